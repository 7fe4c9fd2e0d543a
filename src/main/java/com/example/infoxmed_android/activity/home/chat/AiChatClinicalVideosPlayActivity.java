/*
 * Plays a clinical video by reusing SurgicalVideoDetailPageActivity, overriding only the layout,
 * the title and the endpoint that loads the video by its int "id".
 */
package com.example.infoxmed_android.activity.home.chat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.ApiContacts;

/**
 * 临床视频播放：按 "id"（int）取临床视频（infoxmed20/getClinicalVideoById）并播放，与手术视频详情同样展示。
 */
public class AiChatClinicalVideosPlayActivity extends SurgicalVideoDetailPageActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_chat_clinical_videos_play;
    }

    @Override
    protected String getScreenTitle() {
        return "临床视频";
    }

    @Override
    protected String getDetailUrl() {
        return ApiContacts.getClinicalVideoById;
    }
}
