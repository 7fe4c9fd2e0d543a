/*
 * Drives the press-to-talk panel from touch coordinates passed in by the host. handleActionMove
 * shows the recording look while the point is inside the view and the cancel look once it leaves.
 * handleActionEnd hides the panel, resets its white background and calls
 * onFinishedSpeakingListener. Any of the views may be null, and each is then skipped.
 */
package com.example.infoxmed_android.weight.edittext.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.manager.xf.VoiceToTextManager;

/**
 * 按住说话的界面状态（输入框底部）
 * The host starts recognition on ACTION_DOWN and stops or cancels it on release; this class only
 * switches the hint, the talking animation and the panel tint while the finger moves in or out of
 * the talk bar, and reports the end of a session through onTalkingListener.
 */
public class VoiceRecognitionManager {
    /**
     * Used only to resolve the panel background colours.
     */
    private final Context context;
    private final VoiceToTextManager voiceManager;
    private final TextView mTvVoiceHint;
    private final LottieAnimationView mAnimationView;
    private final LinearLayout mLinearLayoutTalkingAnimation;
    /**
     * May be null; in that case handleActionEnd only resets the UI.
     */
    private final onTalkingListener mChatResultListener;

    public interface onTalkingListener {
        // 说话结束监听
        void onFinishedSpeakingListener();

        // 点击取消语音识别监听
        void onCancelTalkingListener();
    }

    public VoiceRecognitionManager(Context mContext,
                                   VoiceToTextManager mVoiceManager,
                                   TextView tvVoiceHint,
                                   LottieAnimationView mAnimationView,
                                   LinearLayout mLinearLayoutTalkingAnimation,
                                   onTalkingListener listener) {
        this.context = mContext;
        this.voiceManager = mVoiceManager;
        this.mTvVoiceHint = tvVoiceHint;
        this.mAnimationView = mAnimationView;
        this.mLinearLayoutTalkingAnimation = mLinearLayoutTalkingAnimation;
        this.mChatResultListener = listener;
    }

    /**
     * 手指按下或移动：在按钮范围内显示录音状态，移出范围显示“松手取消”状态
     */
    public void handleActionMove(View v, float x, float y) {
        // x and y must be local to v, as MotionEvent.getX/getY give for events delivered to v.
        if (isWithinBounds(v, x, y)) {
            updateUIForRecording();
        } else {
            updateUIForCancel();
        }
    }

    /**
     * Safe to call on every move event: the panel is re-shown and re-tinted white, and the
     * animation is started only when it is not already playing.
     */
    private void updateUIForRecording() {
        if (mLinearLayoutTalkingAnimation != null) {
            mLinearLayoutTalkingAnimation.setVisibility(View.VISIBLE);
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FFFFFF)));
        }
        // The isAnimating check stops every move event from restarting the animation.
        if (mAnimationView != null && !mAnimationView.isAnimating()) {
            mAnimationView.setVisibility(View.VISIBLE);
            mAnimationView.playAnimation();
        }
        if (mTvVoiceHint != null) {
            mTvVoiceHint.setText("~ 松手发送，上移取消 ~");
        }
    }

    /**
     * Hides the animation and tints the panel with color_FCEBEA, but leaves the panel visible so
     * the user can slide back and resume.
     */
    private void updateUIForCancel() {
        if (mTvVoiceHint != null) {
            mTvVoiceHint.setText("~ 松手取消，滑到按钮区域恢复录音 ~");
        }
        if (mAnimationView != null) {
            mAnimationView.pauseAnimation();
            mAnimationView.setVisibility(View.GONE);
        }
        if (mLinearLayoutTalkingAnimation != null) {
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FCEBEA)));
        }
    }

    /**
     * 手指抬起：收起录音界面并回调结束
     */
    public void handleActionEnd() {
        if (mAnimationView != null) {
            mAnimationView.pauseAnimation();
        }
        if (mLinearLayoutTalkingAnimation != null) {
            mLinearLayoutTalkingAnimation.setVisibility(View.GONE);
            // Resetting to white means a session released in the cancel state does not leave the
            // next one starting with the cancel tint.
            mLinearLayoutTalkingAnimation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), context.getColor(R.color.color_FFFFFF)));
        }
        // Called whether the finger was released inside or outside the view. The host decides
        // between sending and cancelling.
        if (mChatResultListener != null) {
            mChatResultListener.onFinishedSpeakingListener();
        }
    }

    /**
     * 触摸点是否在组件范围内（含边界）
     */
    public boolean isWithinBounds(View v, float x, float y) {
        // Edges count as inside. On a 200x100 view, (200, 100) is inside, while (-1, 50) and
        // (200.5, 0) are outside.
        return x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight();
    }
}
