/*
 * Specialises the keyword search: it sets the question-bank endpoint, an adapter keyed on typeStr
 * and title, and a row tap that opens the detail page with that row.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensSearchFragment;
import com.example.infoxmed_android.activity.home.TrainingSearchDetailsActivity;
import com.example.infoxmed_android.bean.TrainingSearchBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 搜索页「题库」：按关键词检索规培题目（tiku/guipei/search），点开 TrainingSearchDetailsActivity。
 */
public class TiKuSearchFragment extends ScreensSearchFragment {

    public static TiKuSearchFragment newInstance(String keywords) {
        // Only the keyword goes into the arguments; nothing else is needed, since the endpoint and
        // adapter are fixed.
        return withKeywords(new TiKuSearchFragment(), keywords);
    }

    @Override
    protected String getUrl() {
        return ApiContacts.guipei_search;
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(getContext(), "typeStr", "title");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        // The row's JSON is parsed back into TrainingSearchBean.DataBean with Gson, so the detail
        // activity gets a typed object. Fields that DataBean lacks are dropped.
        bundle.putSerializable("data", new Gson().fromJson(row.toString(), TrainingSearchBean.DataBean.class));
        IntentUtils.getIntents().Intent(getContext(), TrainingSearchDetailsActivity.class, bundle);
    }
}
