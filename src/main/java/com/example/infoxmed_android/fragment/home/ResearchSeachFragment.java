/*
 * Adds a trial category to the base keyword search. newInstance stores the type next to the
 * keyword. loadData reads it back before the base class loads. putParams sends it along with the
 * base parameters.
 */
package com.example.infoxmed_android.fragment.home;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensSearchFragment;
import com.example.infoxmed_android.net.ApiContacts;

import java.util.Map;

/**
 * 科研检索「临床试验」：按关键词检索临床试验（medtools/searchClinicByKeywords），显示试验名称与登记信息。
 * "type" is sent along as the trial category (0 all).
 */
public class ResearchSeachFragment extends ScreensSearchFragment {

    private int mType;

    public static ResearchSeachFragment newInstance(int type, String keywords) {
        ResearchSeachFragment fragment = withKeywords(new ResearchSeachFragment(), keywords);
        fragment.getArguments().putInt("type", type);
        return fragment;
    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            // Read before super.loadData, so any request the base class starts there already
            // carries this type.
            mType = getArguments().getInt("type");
        }
        // Missing arguments leave mType at 0.
        super.loadData();
    }

    @Override
    protected String getUrl() {
        return ApiContacts.searchClinicByKeywords;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // The base parameters go in first, then the type is added to the same map.
        super.putParams(map);
        map.put("type", mType);
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(getContext(), "registrationNumber", "titleZh", "title", "name");
    }
}
