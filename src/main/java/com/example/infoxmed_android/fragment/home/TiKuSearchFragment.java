package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListFragment;
import com.example.infoxmed_android.activity.home.TrainingSearchDetailsActivity;
import com.example.infoxmed_android.bean.TrainingSearchBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

/**
 * 搜索页「题库」：按关键词检索规培题目（tiku/guipei/search），点开 TrainingSearchDetailsActivity。
 */
public class TiKuSearchFragment extends ScreensListFragment {

    private String mKeywords;

    public static TiKuSearchFragment newInstance(String keywords) {
        TiKuSearchFragment fragment = new TiKuSearchFragment();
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
    protected String getUrl() {
        return ApiContacts.guipei_search;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("keywords", mKeywords);
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(getContext(), "typeStr", "title");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new Gson().fromJson(row.toString(), TrainingSearchBean.DataBean.class));
        IntentUtils.getIntents().Intent(getContext(), TrainingSearchDetailsActivity.class, bundle);
    }
}
