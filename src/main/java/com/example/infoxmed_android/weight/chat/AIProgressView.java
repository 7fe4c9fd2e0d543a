/*
 * Shows a horizontal progress bar with a percentage label and, above it, a bubble image that
 * cycles through pictures while progress is low. init builds every child view in code and
 * registers a layout listener that records the track width, after which updateProgressWidth sizes
 * the blue fill as a fraction of that width. setProgress, called directly or on each frame of
 * setProgressWithAnim, clamps the value, updates the fill and label, and decides whether the
 * bubble shows and its timer runs. The timer is a Runnable on a main-thread Handler that reposts
 * itself every 3 seconds until stopBubbleTimer removes it.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class AIProgressView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private View progressBar;

    /**
     * Upper bound for clamping and the denominator of the fill ratio; the right label appends "%"
     * to the raw value, so it reads as a percentage only while this stays 100.
     */
    private int max = 100;
    private int progress = 0;
    /**
     * Track width in pixels; it stays 0 until the first layout pass, and updateProgressWidth does
     * nothing while it is 0.
     */
    private int totalWidth = 0;

    private ImageView ivBubble;

    // ===== 气泡循环 =====
    private final int[] group1Res = {
            R.mipmap.ic_bubble_group1_text1,
            R.mipmap.ic_bubble_group1_text2,
            R.mipmap.ic_bubble_group1_text3
    };

    /**
     * Images cycled while progress is 31–50; group1Res is used for 1–30.
     */
    private final int[] group2Res = {
            R.mipmap.ic_bubble_group2_text1,
            R.mipmap.ic_bubble_group2_text2,
            R.mipmap.ic_bubble_group2_text3
    };

    /**
     * Position in the current group's cycle; it is reset to 0 when progress enters a different
     * group and is taken modulo the group length when read.
     */
    private int currentImageIndex = 0;
    /**
     * Bound to the main looper so the timer's Runnable changes views on the UI thread.
     */
    private Handler bubbleHandler = new Handler(Looper.getMainLooper());
    private Runnable bubbleRunnable;

    public AIProgressView(Context context) {
        this(context, null);
    }

    public AIProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setOrientation(VERTICAL);
        setGravity(Gravity.START);
        int padding = ConvertUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);

        // ===== 气泡 =====
        ivBubble = new ImageView(getContext());
        ivBubble.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // INVISIBLE rather than GONE keeps the bubble's space reserved, so the bar below stays put
        // when the first image appears.
        ivBubble.setVisibility(INVISIBLE);

        LayoutParams ivParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        ivParams.bottomMargin = ConvertUtils.dp2px(6);
        addView(ivBubble, ivParams);

        // ===== 底部条 =====
        LinearLayout bottomContainer = new LinearLayout(getContext());
        bottomContainer.setOrientation(HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);

        tvLeft = new TextView(getContext());
        tvLeft.setText("AI正在检索和分析");
        tvLeft.setTextSize(11);
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
        bottomContainer.addView(tvLeft,
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));

        FrameLayout progressContainer = new FrameLayout(getContext());
        progressContainer.setBackground(
                createBgDrawable(
                        ContextCompat.getColor(getContext(), R.color.color_F5F7FB), 20));

        // Width 0 with weight 1 makes the track take whatever horizontal space the two labels
        // leave.
        LinearLayout.LayoutParams progressParams =
                new LinearLayout.LayoutParams(
                        0,
                        ConvertUtils.dp2px(8),
                        1f);
        progressParams.leftMargin = ConvertUtils.dp2px(10);
        progressParams.rightMargin = ConvertUtils.dp2px(10);
        bottomContainer.addView(progressContainer, progressParams);

        progressBar = new View(getContext());
        progressBar.setBackground(
                createBgDrawable(
                        ContextCompat.getColor(getContext(), R.color.color_4485FC), 20));
        progressContainer.addView(progressBar,
                new FrameLayout.LayoutParams(
                        0,
                        LayoutParams.MATCH_PARENT));

        tvRight = new TextView(getContext());
        tvRight.setText("0%");
        tvRight.setTextSize(11);
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4485FC));
        bottomContainer.addView(tvRight,
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));

        addView(bottomContainer);

        // Runs on every global layout, so the fill is rescaled whenever the track's width changes,
        // including the first measurement.
        progressContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            totalWidth = progressContainer.getWidth();
            updateProgressWidth();
        });

        initBubbleTimer();
    }

    // ===== 定时器 =====
    private void initBubbleTimer() {
        // Each run shows the next image and then reposts itself after 3000 ms; the chain is
        // removed only by stopBubbleTimer, which setProgress calls when progress leaves 1–50 and
        // which runs on detach.
        bubbleRunnable = new Runnable() {
            @Override
            public void run() {
                updateBubbleImage();
                bubbleHandler.postDelayed(this, 3000);
            }
        };
    }

    /**
     * Chooses the group from progress: 1–30 uses group1Res, 31–50 uses group2Res, and 0 or above
     * 50 hides the bubble. These are the same ranges as getGroupType.
     */
    private void updateBubbleImage() {

        int[] group = null;

        if (progress > 0 && progress <= 30) {
            group = group1Res;
        } else if (progress > 30 && progress <= 50) {
            group = group2Res;
        }

        if (group != null) {
            ivBubble.setVisibility(VISIBLE);
            // Example: with index 4 and three images, 4 % 3 = 1 shows the second image, and the
            // index then becomes 5.
            int res = group[currentImageIndex % group.length];
            ivBubble.setImageResource(res);
            currentImageIndex++;
        } else {
            ivBubble.setVisibility(INVISIBLE);
            stopBubbleTimer();
        }
    }

    /**
     * Example: going from 20 to 40 moves from group 1 to group 2, so the first group2 image shows
     * at once and the timer is rescheduled. Going from 40 to 70 gives group 0, so the timer stops
     * and the bubble hides.
     */
    public void setProgress(int progress) {

        int oldType = getGroupType(this.progress);
        // Clamps into [0, max]; for example, -5 becomes 0 and 120 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        int newType = getGroupType(this.progress);

        if (oldType != newType) {
            currentImageIndex = 0;

            if (newType != 0) {
                updateBubbleImage();
                startBubbleTimer();
            } else {
                stopBubbleTimer();
                ivBubble.setVisibility(INVISIBLE);
            }
        }

        updateProgressWidth();
        tvRight.setText(this.progress + "%");

        // 首次进入立即显示一张
        if (newType != 0 && ivBubble.getVisibility() != VISIBLE) {
            // Reached only when the group is unchanged and nonzero but the bubble is hidden; it
            // shows one image without starting the timer.
            updateBubbleImage();
        }
    }


    private int getGroupType(int progress) {
        if (progress > 0 && progress <= 30) return 1;
        if (progress > 30 && progress <= 50) return 2;
        return 0;
    }


    /**
     * The caller already shows the first image, so the first timed swap comes 3000 ms later;
     * removing any pending post first keeps a single chain.
     */
    private void startBubbleTimer() {
        bubbleHandler.removeCallbacks(bubbleRunnable);
        bubbleHandler.postDelayed(bubbleRunnable, 3000);
    }

    private void stopBubbleTimer() {
        bubbleHandler.removeCallbacks(bubbleRunnable);
    }

    private GradientDrawable createBgDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ConvertUtils.dp2px(radius));
        return drawable;
    }

    /**
     * Example: a 300 px track at progress 25 of 100 gives a ratio of 0.25 and a 75 px fill; the
     * int cast drops fractions.
     */
    private void updateProgressWidth() {
        if (totalWidth == 0) return;

        float ratio = (float) progress / max;
        int width = (int) (totalWidth * ratio);

        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = width;
        progressBar.setLayoutParams(params);
    }

    public int getProgress() {
        return progress;
    }

    public void setLeftText(String text) {
        if (tvLeft != null) tvLeft.setText(text);
    }

    /**
     * Each call starts a new 600 ms animator from the current value; every frame goes through
     * setProgress, so clamping, the label and the bubble logic run per step.
     */
    public void setProgressWithAnim(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(progress, target);
        animator.setDuration(600);
        animator.addUpdateListener(animation ->
                setProgress((int) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBubbleTimer();
    }
}
