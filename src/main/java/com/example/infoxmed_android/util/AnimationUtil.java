/*
 * Plays paired enter and exit animations for a dropdown panel: the background fades while the
 * content slides vertically by its own height, both over 250 ms. The exit callback waits for the
 * content slide to end, or fires at once when there is no content view.
 */
package com.example.infoxmed_android.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 下拉筛选弹窗的进出动画：背景渐显/渐隐，内容从上方滑入/滑出
 */
public class AnimationUtil {

    private static final long DURATION = 250L;

    private AnimationUtil() {
    }

    /**
     * @param isShow   true 进场，false 出场（结束后回调 animEnd）
     * @param bgView   半透明背景
     * @param content  内容区
     * @param listener 出场结束回调，可为 null
     */
    public static void createAnimation(boolean isShow, View bgView, View content, AnimInterface listener) {
        AlphaAnimation alpha = isShow ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        alpha.setDuration(DURATION);
        // fillAfter keeps the final alpha once the animation ends, so an exited background stays
        // transparent without any visibility change.
        alpha.setFillAfter(true);
        // Y values are fractions of the view's own height, so -1 is one full height above the
        // resting place: entering moves from -1 to 0 and exiting from 0 to -1.
        TranslateAnimation translate = isShow
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        translate.setDuration(DURATION);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the exit reports its end; the end of an enter animation is ignored.
                if (!isShow && listener != null) {
                    listener.animEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (bgView != null) bgView.startAnimation(alpha);
        if (content != null) {
            content.startAnimation(translate);
        } else if (!isShow && listener != null) {
            // With no content to animate, the exit callback runs immediately, before the
            // background fade has finished.
            listener.animEnd();
        }
    }

    public interface AnimInterface {
        void animEnd();
    }
}
