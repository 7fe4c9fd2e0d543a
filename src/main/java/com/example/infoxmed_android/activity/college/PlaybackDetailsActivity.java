/*
 * Reuses SurgicalVideoDetailPageActivity for meeting playback, changing only the layout, the
 * screen title, the detail endpoint and where the id comes from.
 */
package com.example.infoxmed_android.activity.college;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.SurgicalVideoDetailPageActivity;
import com.example.infoxmed_android.net.ApiContacts;

/**
 * 会议回放详情：按 "id"（String）取回放（college/meeting/getPlaybackById）并播放，显示标题与简介。
 * "title" names the screen (收藏里的会议回放传 "会议回放"，"type" 为 "2")。
 */
public class PlaybackDetailsActivity extends SurgicalVideoDetailPageActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_playback_details;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        // An absent or empty "title" extra falls back to "会议回放".
        return TextUtils.isEmpty(title) ? "会议回放" : title;
    }

    @Override
    protected String getDetailUrl() {
        return ApiContacts.getPlaybackById;
    }

    @Override
    protected Object getVideoId() {
        // The id is passed on as the String read from the extras, or null if it is missing.
        return getIntent().getStringExtra("id");
    }
}
