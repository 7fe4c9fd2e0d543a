package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.fragment.search.PharmacopoeiaSearchFragment;

import org.json.JSONObject;

import java.util.Map;

/**
 * 网上药典（新首页卡片）：按关键词检索药品、疾病与临床试验（medtools/searchAll），点开 H5 详情。
 */
public class MedicalToolSearchActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_medical_tool_search;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "网上药典" : title;
    }

    @Override
    protected String getUrl() {
        return "medtools/searchAll";
    }

    @Override
    protected boolean needsKeyword() {
        return true;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("keywords", getKeyword());
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return PharmacopoeiaSearchFragment.newMedtoolsAdapter(this);
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        PharmacopoeiaSearchFragment.openMedtool(this, row);
    }
}
