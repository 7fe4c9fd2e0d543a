/*
 * Plays a single Lottie animation centered over an Activity's content view and removes the view
 * when it ends. Calls made with a non-Activity context, or when no content frame is found, do
 * nothing.
 */
package com.example.infoxmed_android.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;

public class LikeLottieAnimation {
    public static void showCenterLottieAnimation(Context mContext) {
        if (!(mContext instanceof Activity)) return;

        // The cast depends on the content container being a FrameLayout.
        final FrameLayout rootView = (FrameLayout) ((Activity) mContext).findViewById(android.R.id.content);
        if (rootView == null) return;

        final LottieAnimationView lottieView = new LottieAnimationView(mContext);
        // The animation JSON and its images are loaded from the app's assets.
        lottieView.setAnimation("lottie/like_data.json");
        lottieView.setImageAssetsFolder("images");
        lottieView.setRepeatCount(0); // 单次播放

        // ✅ 设置 ScaleType，等比不变形，完整显示
        lottieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // ✅ 设置动画容器大小：300dp x 600dp
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ConvertUtils.dp2px(300),
                ConvertUtils.dp2px(600)
        );
        // CENTER_INSIDE inside a centered 300×600 dp box scales the animation down without
        // distortion.
        params.gravity = Gravity.CENTER;
        lottieView.setLayoutParams(params);

        // 添加到 Activity 的 content 根布局
        rootView.addView(lottieView);

        lottieView.playAnimation();

        // Each call adds its own view, and the end listener removes exactly that view, so repeated
        // calls do not leave finished animations in the layout.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(lottieView);
            }
        });
    }
}
