/*
 * Lists the surgical video library with ScreensListActivity. Without a keyword it pages through
 * all videos; with one it pages through search results, the endpoint being chosen on every
 * request. Rows show the title plus an author and duration line, and a click passes the video's
 * int id to the detail screen.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 手术视频库：分页列出手术视频（infoxmed20/getOperationVideoList），可按关键词搜索
 * （infoxmed20/searchOperationVideo），点开 SurgicalVideoDetailPageActivity。
 */
public class AllSurgicalVideoActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_all_surgical_video;
    }

    @Override
    protected String getScreenTitle() {
        return "手术视频库";
    }

    @Override
    protected String getUrl() {
        return getKeyword().isEmpty() ? ApiContacts.getOperationVideoList : ApiContacts.searchOperationVideo;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // The browse endpoint gets no keyword parameter at all, rather than an empty one.
        if (!getKeyword().isEmpty()) {
            map.put("keywords", getKeyword());
        }
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, null, "titleZh", "title") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                super.bind(holder, itemData, position);
                String author = text(itemData, "author");
                String duration = text(itemData, "duration");
                // Joined with two spaces and trimmed, e.g. author "" and duration "12:30" give
                // "12:30"; when both are empty the line is hidden.
                String content = (author + "  " + duration).trim();
                holder.setVisibility(R.id.tv_content, !content.isEmpty());
                holder.setText(R.id.tv_content, content);
            }
        };
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        // optInt yields 0 when the row has no numeric id.
        bundle.putInt("id", row.optInt("id"));
        IntentUtils.getIntents().Intent(this, SurgicalVideoDetailPageActivity.class, bundle);
    }
}
