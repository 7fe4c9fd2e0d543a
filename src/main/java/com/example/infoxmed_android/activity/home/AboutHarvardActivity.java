/*
 * Fills a ScreensListActivity list with Harvard video rows from the getHarvardVideo endpoint. The
 * base class calls these hooks for the layout, title, request URL, extra parameters, row adapter
 * and row taps. No extra parameters are sent, and a tapped row opens its video link in
 * BaseWebViewActivity.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 名校在线「Harvard」：哈佛医学视频（harvard/getHarvardVideo），点开在网页中播放。"title" names the screen.
 */
public class AboutHarvardActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_about_harvard;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        // An absent or empty "title" extra falls back to "Harvard", so a caller that passes no
        // title still gets a heading.
        return TextUtils.isEmpty(title) ? "Harvard" : title;
    }

    @Override
    protected String getUrl() {
        return ApiContacts.getHarvardVideo;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, "titleEn", "titleZh", "titleCn", "title");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        String url = ScreensJsonAdapter.text(row, "videoUrl", "url", "link");
        // If none of the three link keys yields text, the tap is ignored rather than opening a web
        // page with no address.
        if (url.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BaseWebViewActivity.WEB_URL, url);
        // The web page title uses the Chinese title keys, while the list rows are built from the
        // keys given to the adapter above.
        bundle.putString(BaseWebViewActivity.TITLE, ScreensJsonAdapter.text(row, "titleZh", "titleCn", "title"));
        IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
    }
}
