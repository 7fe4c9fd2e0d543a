package com.example.infoxmed_android.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

/**
 * A ScreensListFragment that searches by the "keywords" argument: it sends them as "keywords"
 * and stays empty while there are none.
 */
public abstract class ScreensSearchFragment extends ScreensListFragment {

    protected String mKeywords;

    /**
     * Gives the fragment its "keywords" argument; newInstance of the subclasses.
     */
    protected static <T extends ScreensSearchFragment> T withKeywords(T fragment, String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        mKeywords = getArguments() == null ? null : getArguments().getString("keywords");
        super.loadData();
    }

    @Override
    protected boolean canLoad() {
        return !TextUtils.isEmpty(mKeywords);
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("keywords", mKeywords);
    }
}
