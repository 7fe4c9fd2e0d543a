/*
 * Lists news for one school through the ScreensListActivity hooks. The caller's "position" extra
 * is sent to getHarvardNews as "source", and the adapter builds rows from the given JSON keys. A
 * tapped row opens ConsultingDetailsActivity with that row's id and Chinese title as strings.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 名校在线的学校资讯：FamousSchoolsOnlineAdapter 的第 1–10 行，"position" 即资讯来源
 * （harvard/getNewsBySource 的 source），点开资讯详情（ConsultingDetailsActivity，同收藏的名校资讯）。
 */
public class HarvardNewsActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_harvard_news;
    }

    @Override
    protected String getScreenTitle() {
        return "名校资讯";
    }

    @Override
    protected String getUrl() {
        return ApiContacts.getHarvardNews;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // Without a "position" extra the request asks for source 1.
        map.put("source", getIntent().getIntExtra("position", 1));
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, "publishDate", "titleZh", "titleCn", "title");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        // The id is read as text and passed as a String extra, so ConsultingDetailsActivity must
        // read "id" with getStringExtra.
        bundle.putString("id", ScreensJsonAdapter.text(row, "id"));
        bundle.putString("title", ScreensJsonAdapter.text(row, "titleZh", "titleCn", "title"));
        IntentUtils.getIntents().Intent(this, ConsultingDetailsActivity.class, bundle);
    }
}
