/*
 * Inflates ai_chat_intelligent_progress_bar_layout into this frame and, when the layout has an
 * iv_loading view, spins that icon one full turn per second with no end. The spin runs from
 * construction until stopRotate is called or the view leaves its window.
 */
package com.example.infoxmed_android.weight.chat.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.infoxmed_android.R;

/**
 * "AI is working" placeholder (ai_chat_intelligent_progress_bar_layout): a turning loading icon
 * over a progress bar, shown until the first answer text arrives; stopRotate ends the turning.
 */
public class AiChatIntelligentProgressBarView extends FrameLayout {
    /**
     * Stays null when the layout has no iv_loading view, which is why stopRotate checks it before
     * cancelling.
     */
    private ObjectAnimator mAnimator;

    public AiChatIntelligentProgressBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ai_chat_intelligent_progress_bar_layout, this, true);
        ImageView ivLoading = findViewById(R.id.iv_loading);
        if (ivLoading != null) {
            // "rotation" animates the view's rotation in degrees. Going from 0 to 360 with linear
            // timing and infinite repeats gives a steady spin with no visible jump at each
            // restart.
            mAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        }
    }

    public void stopRotate() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Cancelling here means an infinite animator does not keep running for a view that is no
     * longer shown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotate();
    }
}
