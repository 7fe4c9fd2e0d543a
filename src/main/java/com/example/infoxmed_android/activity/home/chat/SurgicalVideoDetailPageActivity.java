/*
 * Loads one video record by id and plays it in a VideoView fitted with the platform
 * MediaController. initData posts {"id": getVideoId()} to Urls.BASEURL plus getDetailUrl(). A
 * reply with code 0 and a data object goes to showVideo, which fills the title and info text and
 * starts playback. The title, endpoint and id come from protected methods, so a subclass can reuse
 * the screen for another endpoint. Playback is paused in onPause and released in onDestroy.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 手术视频详情：按 "id"（int）取视频（infoxmed20/getOperationVideoById）并播放。
 */
public class SurgicalVideoDetailPageActivity extends BaseActivity {

    /**
     * Protected so that subclasses can reach the player.
     */
    protected VideoView mVideoView;
    private TextView mTvTitle, mTvInfo;

    @Override
    public int intiLayout() {
        return R.layout.activity_surgical_video_detail_page;
    }

    protected String getScreenTitle() {
        return "手术视频";
    }

    protected String getDetailUrl() {
        return ApiContacts.getOperationVideoById;
    }

    /**
     * The chat cards pass the id as an int.
     */
    protected Object getVideoId() {
        // A missing extra yields 0, and that value is still sent to the server.
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(getScreenTitle())
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mVideoView = findViewById(R.id.video_view);
        mTvTitle = findViewById(R.id.tv_video_title);
        mTvInfo = findViewById(R.id.tv_video_info);
        // The controller adds play, pause and seek controls over the video view.
        mVideoView.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getVideoId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + getDetailUrl(), map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) throws JSONException {
                // An empty body gives a null json and the generic failure toast; a body that is
                // not valid JSON makes the constructor throw JSONException out of the callback.
                JSONObject json = TextUtils.isEmpty(result) ? null : new JSONObject(result);
                // Any code other than 0 counts as failure, including a missing code, which reads
                // as -1; so does a missing data object. The server's msg is shown when present.
                JSONObject data = json == null || json.optInt("code", -1) != 0 ? null : json.optJSONObject("data");
                if (data == null) {
                    ToastUtils.show(json == null ? "加载失败" : json.optString("msg", "加载失败"));
                    return;
                }
                showVideo(data);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("加载失败");
            }
        });
    }

    protected void showVideo(JSONObject data) {
        // The reply can arrive after the user has left, so the views are not touched once the
        // activity is finishing.
        if (isFinishing()) {
            return;
        }
        mTvTitle.setText(ScreensJsonAdapter.text(data, "titleZh", "title", "titleOriginal"));
        // Author, duration and summary are added only when non-empty, and trim removes the
        // trailing newline when no summary follows.
        StringBuilder info = new StringBuilder();
        String author = ScreensJsonAdapter.text(data, "author");
        if (!author.isEmpty()) {
            info.append("作者：").append(author).append("\n");
        }
        String duration = ScreensJsonAdapter.text(data, "duration", "vedioLength");
        if (!duration.isEmpty()) {
            info.append("时长：").append(duration).append("\n");
        }
        String summary = ScreensJsonAdapter.text(data, "introduction", "summary", "abstracts", "description");
        if (!summary.isEmpty()) {
            info.append(summary);
        }
        mTvInfo.setText(info.toString().trim());
        // With no video URL the text is still shown, but nothing plays.
        String url = ScreensJsonAdapter.text(data, "videoQiniuUrl", "videoUrl", "url", "videoSo");
        if (!url.isEmpty()) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            // Stops playback while the screen is not in the foreground.
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releases the player's media resources along with the screen.
            mVideoView.stopPlayback();
        }
    }
}
