/*
 * Reuses the interpretation list for keyword search. Only the endpoint and one request field
 * differ, and the adapter is given the keyword to highlight.
 */
package com.example.infoxmed_android.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.infoxmed_android.fragment.home.InterpretationFragment;
import com.example.infoxmed_android.net.ApiContacts;

import java.util.HashMap;

/**
 * 搜索页「解读」：按关键词检索文献解读（home/searchLiteratureAnalysis），关键词高亮。
 */
public class LiteratureInterpretationSearchFragment extends InterpretationFragment {

    private String mKeywords;

    public static LiteratureInterpretationSearchFragment newInstance(String keywords) {
        LiteratureInterpretationSearchFragment fragment = new LiteratureInterpretationSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Read after super.initViews because mAdapter exists only once the base class has created
        // it.
        mKeywords = getArguments() == null ? null : getArguments().getString("keywords");
        mAdapter.setkeywords(mKeywords);
    }

    @Override
    public void setUi() {
        // With no keyword, neither loadData nor an outside call to setUi sends a request, and the
        // list stays as first built.
        if (TextUtils.isEmpty(mKeywords)) {
            return;
        }
        super.setUi();
    }

    @Override
    protected String getUrl() {
        return ApiContacts.searchLiteratureAnalysis;
    }

    @Override
    protected void putParams(HashMap<String, Object> map) {
        // Called from load after the map is cleared and before the page fields are added, so each
        // request carries the keyword.
        map.put("keywords", mKeywords);
    }
}
