/*
 * Drives the screen state of a hold-to-talk voice input. As the finger moves, handleActionMove
 * uses isWithinBounds to choose between the recording look plus startRecognize on the given
 * VoiceToTextManager, and the cancel look plus stopListening. isWithinBounds tests the touch point
 * against the view's own size, so coordinates must be relative to that view. handleActionEnd hides
 * the talking panel, resets colours and tells the listener speaking has finished. The shorter
 * constructor leaves the speak row and its label null, and each method then skips them.
 */
package com.example.infoxmed_android.weight.edittext.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.manager.xf.VoiceToTextManager;

/**
 * 讯飞语音监听
 * 1、VoiceToTextManager 讯飞语音监听
 */
public class VoiceRecognitionManager2 {
    private Context context;
    private VoiceToTextManager voiceManager;
    private TextView mTvVoiceHint;
    /**
     * Set only by the eight-argument constructor; with the six-argument one, both this and
     * mTvSpeak stay null, and the UI methods check this field alone before touching either.
     */
    private RelativeLayout mSpeakRel;
    private TextView mTvSpeak;
    private LottieAnimationView mAnimationView;
    private LinearLayout mLinearLayoutTalkingAnimation;
    private onTalkingListener mChatResultListener;
    public interface onTalkingListener {
        // 说话结束监听
        void onFinishedSpeakingListener();
        // 点击取消语音识别监听
        void onCancelTalkingListener();
    }
    /**
     * Leaves mSpeakRel and mTvSpeak null, so only the hint, animation and talking panel change;
     * mAnimationView and mTvVoiceHint are used without null checks and must not be null.
     */
    public VoiceRecognitionManager2(Context mContext,
                                   VoiceToTextManager mVoiceManager,
                                   TextView tvVoiceHint,
                                   LottieAnimationView mAnimationView,
                                   LinearLayout mLinearLayoutTalkingAnimation,
                                    onTalkingListener listener
    ) {
        this.context = mContext;
        this.voiceManager = mVoiceManager;
        this.mTvVoiceHint = tvVoiceHint;
        this.mAnimationView = mAnimationView;
        this.mLinearLayoutTalkingAnimation = mLinearLayoutTalkingAnimation;
        this.mChatResultListener = listener;
    }
    public VoiceRecognitionManager2(Context mContext,
                                   VoiceToTextManager mVoiceManager,
                                   TextView tvVoiceHint,
                                   LottieAnimationView mAnimationView,
                                   LinearLayout mLinearLayoutTalkingAnimation,
                                    RelativeLayout mSpeakRel,
                                    TextView mTvSpeak,
                                    onTalkingListener listener
    ) {
        this.context = mContext;
        this.voiceManager = mVoiceManager;
        this.mTvVoiceHint = tvVoiceHint;
        this.mAnimationView = mAnimationView;
        this.mLinearLayoutTalkingAnimation = mLinearLayoutTalkingAnimation;
        this.mChatResultListener = listener;
        this.mSpeakRel = mSpeakRel;
        this.mTvSpeak = mTvSpeak;
    }
    /**
     * 处理滑动逻辑事件
     * @param v   触摸组件
     * @param x   触摸X坐标
     * @param y   触摸Y坐标
     */
    public void handleActionMove(View v,float x, float y) {
        // Runs on each move event, so while the finger stays inside, the recording look is
        // reapplied and startRecognize is called again every time; once outside, each event
        // reapplies the cancel look and calls stopListening.
        if (isWithinBounds(v,x, y)) {
            updateUIForRecording();
            if (voiceManager != null) {
                voiceManager.startRecognize();
            }
        } else {
            updateUIForCancel();
            if (voiceManager != null) {
                voiceManager.stopListening();
            }
        }
    }
    /**
     * 更新UI
     */
    private void updateUIForRecording() {
        if (mLinearLayoutTalkingAnimation != null) {
            mLinearLayoutTalkingAnimation.setVisibility(View.VISIBLE);
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FFFFFF)));
        }
        // The isAnimating test keeps repeated move events from calling playAnimation again while
        // it already runs.
        if (!mAnimationView.isAnimating()) {
            mAnimationView.setVisibility(View.VISIBLE);
            mAnimationView.playAnimation();
        }
        mTvVoiceHint.setText("~ 松手发送，上移取消 ~");
        if (mSpeakRel != null) {
            // The speak row and its label take the recording colours here, the cancel colours in
            // updateUIForCancel and the reset colours in handleActionEnd.
            mSpeakRel.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_EFF5FF)));
            mTvSpeak.setTextColor(ContextCompat.getColor(context, R.color.color_0552D5));
        }
    }
    /**
     * 转态（更新UI）
     */
    private void updateUIForCancel() {
        mTvVoiceHint.setText("~ 滑到按钮区域，恢复录音 ~");
        // Pausing here lets updateUIForRecording see isAnimating as false and make the view
        // visible and play it again when the finger returns.
        mAnimationView.pauseAnimation();
        mAnimationView.setVisibility(View.GONE);
        if (mLinearLayoutTalkingAnimation != null) {
            // This cancel tint stays until the recording state or handleActionEnd resets it to
            // white.
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FCEBEA)));
        }
        if (mSpeakRel != null) {
            mSpeakRel.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FCEBEA)));
            mTvSpeak.setTextColor(ContextCompat.getColor(context, R.color.color_F57058));
        }
    }
    /**
     * 处理按钮up事件
     */
    public void handleActionEnd() {
        // Makes no call on voiceManager; it only resets the panel and the speak row to white with
        // a black label, then notifies the listener if one was given.
        mAnimationView.pauseAnimation();
        if (mLinearLayoutTalkingAnimation != null) {
            mLinearLayoutTalkingAnimation.setVisibility(View.GONE);
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FFFFFF)));
        }
        if (mSpeakRel != null) {
            mSpeakRel.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FFFFFF)));
            mTvSpeak.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
        }
        if(mChatResultListener != null){
            mChatResultListener.onFinishedSpeakingListener();
        }
    }
    /**
     * 判断是否在组件触摸范围里面
     * @param v     触摸组件
     * @param x   触摸X坐标
     * @param y   触摸Y坐标
     * @return    true 在范围内， false 不再范围内
     */
    public boolean isWithinBounds(View v, float x, float y) {
        // Edges count as inside: for a 200 by 80 view, (0, 80) is in bounds, while (210, 40) or a
        // drag above the view giving y = -5 is out. x and y must be in v's own coordinates, with
        // (0, 0) at its top-left corner.
        return x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight();
    }
}
