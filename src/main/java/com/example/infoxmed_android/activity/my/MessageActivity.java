/*
 * Shows four message entries, each with an unread badge fetched from the server, and lets the user
 * mark everything read. Counts load in onResume, so they refresh on first show and again after
 * returning from any of the four list screens. They also reload when MessageModel's LiveData
 * reports success after 全部已读. On destroy an EventBus event is posted so another screen can update
 * its own badge. Network errors are ignored, so the previous badges stay as they were.
 */
package com.example.infoxmed_android.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.message.NewAttentionActivity;
import com.example.infoxmed_android.activity.my.message.NewCommentsActivity;
import com.example.infoxmed_android.activity.my.message.ReceivedLikesFavoritesActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.message.MessageCountBean;
import com.example.infoxmed_android.model.message.MessageModel;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 消息中心（我的 → 消息通知）：系统消息、赞和收藏、新增关注、评论四个入口及各自未读数
 * （infoxmed20/forums/app/getMessageCount）。「全部已读」marks everything read (MessageModel); the
 * counts are reloaded whenever the screen comes back, and 1094 tells My to refresh its badge.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by showCount, which hides a badge whose count is zero.
     */
    private TextView tvSystemCount, tvLikesCount, tvAttentionCount, tvCommentsCount;
    /**
     * Observed with this activity as lifecycle owner, so updates stop reaching it once it is
     * destroyed.
     */
    private MessageModel messageModel;

    @Override
    public int intiLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("消息通知")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        TextView tvAllRead = findViewById(R.id.title_right);
        tvAllRead.setVisibility(View.VISIBLE);
        tvAllRead.setText("全部已读");
        tvAllRead.setOnClickListener(this);
        tvSystemCount = findViewById(R.id.tv_system_message_count);
        tvLikesCount = findViewById(R.id.tv_likes_favorites_count);
        tvAttentionCount = findViewById(R.id.tv_new_attention_count);
        tvCommentsCount = findViewById(R.id.tv_new_comments_count);
        findViewById(R.id.rl_system_message).setOnClickListener(this);
        findViewById(R.id.rl_likes_favorites).setOnClickListener(this);
        findViewById(R.id.rl_new_attention).setOnClickListener(this);
        findViewById(R.id.rl_new_comments).setOnClickListener(this);

        messageModel = new MessageModel();
        messageModel.successBeanMutableLiveData.observe(this, success -> {
            // Boolean.TRUE.equals treats both null and false as failure, so only a confirmed
            // mark-read triggers a reload.
            if (Boolean.TRUE.equals(success)) {
                getMessageCount();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData is empty, so this is the only place counts load besides the mark-read observer.
        // Badges are refetched after each visit to a list screen.
        getMessageCount();
    }

    private void getMessageCount() {
        // The body is an empty map. The callback can arrive after the screen has started closing.
        OkHttpUtils.build().postAsync(Urls.BASEURL + ApiContacts.getMessageCount, new HashMap<String, Object>())
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // An empty response is dropped before parsing. isFinishing keeps a late
                        // reply from writing into a closing screen.
                        if (TextUtils.isEmpty(result) || isFinishing()) {
                            return;
                        }
                        MessageCountBean bean = new Gson().fromJson(result, MessageCountBean.class);
                        // Badges change only for code 0 with data present; otherwise they keep
                        // their last values.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            showCount(tvSystemCount, bean.getData().getStstemCount());
                            showCount(tvLikesCount, bean.getData().getLikeAndSaveCount());
                            showCount(tvAttentionCount, bean.getData().getAddAttentionCount());
                            showCount(tvCommentsCount, bean.getData().getCommentCount());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * For example, 0 hides the badge, 5 shows "5" and 150 shows "99+"; negative counts are hidden
     * too.
     */
    private static void showCount(TextView textView, int count) {
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_right) {
            // The badges are not cleared here; the observer set up in initView reloads the counts
            // once the model reports success.
            messageModel.fetchReadMessage();
        } else if (id == R.id.rl_system_message) {
            IntentUtils.getIntents().Intent(this, SystemMessagesListActivity.class, null);
        } else if (id == R.id.rl_likes_favorites) {
            IntentUtils.getIntents().Intent(this, ReceivedLikesFavoritesActivity.class, null);
        } else if (id == R.id.rl_new_attention) {
            IntentUtils.getIntents().Intent(this, NewAttentionActivity.class, null);
        } else if (id == R.id.rl_new_comments) {
            IntentUtils.getIntents().Intent(this, NewCommentsActivity.class, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every exit, whether or not anything was marked read.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
    }
}
