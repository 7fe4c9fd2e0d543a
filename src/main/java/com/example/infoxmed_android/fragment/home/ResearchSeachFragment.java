package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListFragment;
import com.example.infoxmed_android.net.ApiContacts;

import java.util.Map;

/**
 * 科研检索「临床试验」：按关键词检索临床试验（medtools/searchClinicByKeywords），显示试验名称与登记信息。
 * "type" is sent along as the trial category (0 all).
 */
public class ResearchSeachFragment extends ScreensListFragment {

    private int mType;
    private String mKeywords;

    public static ResearchSeachFragment newInstance(int type, String keywords) {
        ResearchSeachFragment fragment = new ResearchSeachFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mKeywords = getArguments().getString("keywords");
        }
        super.loadData();
    }

    @Override
    protected boolean canLoad() {
        return !TextUtils.isEmpty(mKeywords);
    }

    @Override
    protected String getUrl() {
        return ApiContacts.searchClinicByKeywords;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("keywords", mKeywords);
        map.put("type", mType);
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(getContext(), "registrationNumber", "titleZh", "title", "name");
    }
}
