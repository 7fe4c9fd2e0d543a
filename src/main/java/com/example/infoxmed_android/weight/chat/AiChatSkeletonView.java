/*
 * A placeholder card that shows fake loading progress. A progress bar animates towards fixed stage
 * targets of 25, 50, 75 and 100, and a status line's trailing dots cycle from none to three every
 * 200 ms. init starts stage 0 and the dot loop right away. Callers then move to later stages with
 * setStageProgress, change the texts with setProgressText, or go back to zero with resetProgress.
 * These calls share currentStageIndex, isAnimating and valueAnimator, and the dot loop reads
 * loadText on every tick. The loop stops on detach and restarts on attach.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.infoxmed_android.R;

/**
 * 骨架图的view
 */
public class AiChatSkeletonView extends LinearLayout {

    private ProgressBar progressbar;

    private TextView tv_title;
    private TextView tvProgressText;
    /**
     * stageTargets and stageDurations are parallel: entry i gives the target percent and the time
     * in ms to reach it.
     */
    private int[] stageTargets = {25, 50, 75, 100}; // 每阶段的进度指标
    private int[] stageDurations = {2000, 2000, 2000, 2000}; // 每阶段动画的时长，单位毫秒
    private boolean isAnimating = false; // 防止频繁触发动画
    private ValueAnimator valueAnimator;
    private Handler ellipsisHandler;
    private Runnable ellipsisRunnable;
    private int currentStageIndex = -1; // 当前阶段的索引
    private String loadText = "阅读文献中";
    private String loadTextTitle = "正在生成PPT：1/3";
    public AiChatSkeletonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_skeleton_diagram_layout, this, true);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        progressbar = findViewById(R.id.progressbar);
        tv_title = findViewById(R.id.tv_title);
        tvProgressText = findViewById(R.id.text);
        tvProgressText.setText(loadText);
        tv_title.setText(loadTextTitle);
        animateEllipsis(tvProgressText);

        progressbar.setProgress(0);
        progressbar.setMax(100);


        // 分阶段动画
        startProgress();
    }

    // 启动进度条动画
    public void startProgress() {
        if (isAnimating) return; // 如果当前正在动画中，则忽略新的请求
        if (currentStageIndex == -1) { // 初始状态
            currentStageIndex = 0;
        }
        isAnimating = true;
        // Animates to the current stage's target; from the initial state that is 25 over 2000 ms.
        animateProgress(stageTargets[currentStageIndex], stageDurations[currentStageIndex]);
    }

    // 手动触发下一阶段的进度
    public void setStageProgress(int targetProgress) {
        // The running animation is cancelled first, so the next one starts from the bar's present
        // value.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel(); // 取消当前动画
        }

        // 确定目标阶段
        int targetStageIndex = getStageIndex(targetProgress);
        // Only exact stage values count: a call with 60 finds no stage and returns, but any
        // running animation has already been cancelled above.
        if (targetStageIndex == -1) return; // 如果目标进度不是预定义阶段，直接返回

        // 只有当目标阶段比当前阶段更高时才执行
        if (targetStageIndex > currentStageIndex) {
            currentStageIndex = targetStageIndex; // 更新为目标阶段的索引
            // Stages may be skipped: from stage 0, setStageProgress(100) animates straight to 100
            // over stage 3's 2000 ms. A target at or below the current stage is ignored.
            animateProgress(stageTargets[currentStageIndex], stageDurations[currentStageIndex]);
        }
    }


    // 修改文本
    public void setProgressText(String text,String textTitle) {
        // loadText is not written to the view here; the dot loop shows it on its next tick, within
        // 200 ms.
        this.loadText = text;
        this.loadTextTitle = textTitle;
        tv_title.setText(textTitle);
    }

    private int getStageIndex(int progress) {
        for (int i = 0; i < stageTargets.length; i++) {
            if (stageTargets[i] == progress) {
                return i;
            }
        }
        return -1; // 返回 -1 表示不是预定义的阶段
    }

    // 动画逻辑
    private void animateProgress(int targetProgress, int duration) {
        // Starts from the bar's current value, so a cancelled run carries on from where it
        // stopped, e.g. from 40 to 75 over 2000 ms.
        valueAnimator = ValueAnimator.ofInt(progressbar.getProgress(), targetProgress);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator()); // 匀速增长

        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            progressbar.setProgress(animatedValue);
        });

        valueAnimator.start();

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator calls onAnimationEnd after a cancel as well, so cancelling also
                // clears the flag.
                isAnimating = false; // 动画结束，标记为不在动画中
            }
        });
    }


    private void animateEllipsis(TextView textView) {
        Handler handler = new Handler(Looper.getMainLooper());
        ellipsisHandler = handler;
        ellipsisRunnable = new Runnable() {
            int dotCount = 0; // 当前省略号的点数

            @Override
            public void run() {
                // 生成点号
                String dots = new String(new char[dotCount]).replace("\0", ".");
                textView.setText(loadText+dots); // 更新文本
                dotCount = (dotCount + 1) % 4; // 点号循环变化: 0 -> 1 -> 2 -> 3 -> 0
                // Re-posts itself, so the loop keeps running on the main thread until
                // removeCallbacks in onDetachedFromWindow.
                handler.postDelayed(this, 200); // 每200毫秒更新一次
            }
        };
        handler.post(ellipsisRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ellipsisHandler != null && ellipsisRunnable != null) {
            // Removing before posting keeps at most one pending copy, so repeated attaches don't
            // speed up the dots.
            ellipsisHandler.removeCallbacks(ellipsisRunnable);
            ellipsisHandler.post(ellipsisRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ellipsisHandler != null && ellipsisRunnable != null) {
            ellipsisHandler.removeCallbacks(ellipsisRunnable);
        }
        super.onDetachedFromWindow();
    }

    // 重置进度条到初始状态
    public void resetProgress() {
        if (valueAnimator != null) {
            valueAnimator.cancel(); // 取消动画（如果正在运行）
        }
        progressbar.setProgress(0); // 重置进度
        currentStageIndex = -1; // 重置阶段索引
        isAnimating = false; // 确保标记为不在动画中
    }
}
