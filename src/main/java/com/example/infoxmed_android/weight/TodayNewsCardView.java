/*
 * Shows a floating card that counts down 30 seconds on a progress bar, flips between two marquee
 * lines every 2 seconds, and can be dragged within its parent before snapping to the nearer side
 * edge. Both timers start in the constructor. A linear ValueAnimator drives the progress and
 * reports to the finish listener when it ends, while a Runnable that re-posts itself on a Handler
 * runs the marquee. The isPaused and isDestroyed flags are shared between the public pause, resume
 * and destroy calls and the animator's end callback to decide whether the finish is reported;
 * destroyCountDown stops both timers.
 */
package com.example.infoxmed_android.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class TodayNewsCardView extends LinearLayout {
    private ImageView ivCover;
    private ProgressBar progressBar;
    private ValueAnimator animator;
    private OnCountDownFinishListener finishListener;

    // 跑马灯相关变量
    private TextView tvMarquee1, tvMarquee2;
    /**
     * A Handler built with no Looper binds to the thread constructing the view, so the marquee
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private int currentSecond = 0;
    private boolean isFirst = true; // 当前显示的是第一个文本
    private boolean isDestroyed = false;
    private boolean isPaused = false;
    private float lastX, lastY;
    private int parentWidth, parentHeight;
    /**
     * Each run slides the visible line up by its own height and brings the other in from one
     * height below; isFirst tracks which line is showing.
     */
    private Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFirst) {
                // 第一个文本向上滚出，第二个文本从下方滚入
                tvMarquee2.setTranslationY(tvMarquee1.getHeight());
                tvMarquee2.setVisibility(VISIBLE);
                tvMarquee1.animate().translationY(-(tvMarquee1.getHeight())).setDuration(300);
                tvMarquee2.animate().translationY(0).setDuration(300);
            } else {
                // 第二个文本向上滚出，第一个文本从下方滚入
                tvMarquee1.setTranslationY(tvMarquee2.getHeight());
                tvMarquee1.setVisibility(VISIBLE);
                tvMarquee2.animate().translationY(-(tvMarquee2.getHeight())).setDuration(300);
                tvMarquee1.animate().translationY(0).setDuration(300);
            }
            isFirst = !isFirst;
            // Re-posting itself keeps the flip going every 2 seconds until destroyCountDown
            // removes the callback.
            handler.postDelayed(this, 2000);
        }
    };
    /**
     * Both the progress bar maximum and the animator duration come from this value when
     * startCountDown runs.
     */
    private int totalSeconds = 30; // 总时长30秒

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public TodayNewsCardView(Context context) {
        super(context);
        init(context);
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    public TodayNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayNewsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true puts the layout's views inside this card, so
        // findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.today_report_card_view, this, true);

        ivCover = findViewById(R.id.ivCover);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        progressBar = findViewById(R.id.progress);
        tvMarquee1 = findViewById(R.id.tvMarquee1);
        tvMarquee2 = findViewById(R.id.tvMarquee2);
        linearLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(2), ContextCompat.getColor(getContext(), R.color.color_99000000)));
        // 启动倒计时和跑马灯
        startCountDown();
        startMarquee();

    }

    public void setCover(int coverRes) {
        ivCover.setImageResource(coverRes);
    }

    public void startCountDown() {
        // Listeners are removed before cancel, because cancel fires onAnimationEnd and would
        // otherwise report a finish for the countdown being replaced.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        isDestroyed = false;
        // 设置进度条最大值（30秒转换为毫秒）
        progressBar.setMax(totalSeconds * 1000);
        progressBar.setProgress(0);

        // 创建属性动画，从0到1（代表进度比例）
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(totalSeconds * 1000); // 持续30秒
        animator.setInterpolator(new LinearInterpolator()); // 线性插值，匀速变化

        // 监听动画更新，更新进度条进度
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue(); // 获取动画进度比例(0-1)
            // Maps the fraction onto the bar's range: at 0.5 the progress is 15000 of 30000.
            progressBar.setProgress((int) (fraction * (totalSeconds * 1000))); // 转换为进度条的值
        });

        // 监听动画结束，触发完成回调
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Catches the end event that cancel raises inside destroyCountDown, so a destroyed
                // card never reports finishing.
                if(isDestroyed) {
                    return; // 如果已经销毁，直接返回
                }
                if (finishListener != null && !isPaused) { // 暂停时不回调
                    finishListener.onFinish();
                }
            }
        });

        animator.start();
        // Set after start so a card paused before a restart counts as running again.
        isPaused = false; // 重置暂停状态
    }

    // 暂停倒计时
    public void pauseCountDown() {
        // Only a running animator is paused; otherwise isPaused stays false and resumeCountDown
        // does nothing.
        if (animator != null && animator.isRunning()) {
            animator.pause();
            isPaused = true;
        }
    }

    // 恢复倒计时
    public void resumeCountDown() {
        if (animator != null && isPaused) {
            animator.resume();
            isPaused = false;
        }
    }
    public void destroyCountDown() {
            // The flag is set before cancel so the end callback triggered by cancel returns early.
            isDestroyed = true;
        if (animator != null) {
        animator.cancel();
        animator.removeAllUpdateListeners(); // 移除监听
        animator.removeAllListeners(); // 移除监听器
        // With the animator null, pause and resume do nothing until startCountDown builds a new
        // one.
        animator = null;
    }
        // 停止跑马灯，不再持有视图
        handler.removeCallbacks(marqueeRunnable);
    }

    private void startMarquee() {
        // The first flip comes 2 seconds after construction; after that the runnable schedules
        // itself.
        handler.postDelayed(marqueeRunnable, 2000); // 每2秒滚动一次
    }

    // 对外暴露方法：设置跑马灯文本
    public void setMarqueeText(String text1, String text2) {
        tvMarquee1.setText(text1);
        tvMarquee2.setText(text2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取父容器尺寸
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because they do not shift as the card moves,
                // unlike coordinates relative to the view.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - lastX;
                float deltaY = event.getRawY() - lastY;

                // 计算新位置（限制在父容器范围内）
                float newX = getX() + deltaX;
                float newY = getY() + deltaY;

                // Clamps to the parent: with a parent width of 1080, a width of 300 and newX 900,
                // the result is min(900, 780) = 780; if the card is wider than the parent, max
                // forces 0.
                float boundedX = Math.max(0, Math.min(newX, parentWidth - getWidth()));
                float boundedY = Math.max(0, Math.min(newY, parentHeight - getHeight()));

                // 更新位置
                setX(boundedX);
                setY(boundedY);

                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 自动吸附到左右边缘
                if (getX() + getWidth() / 2 > parentWidth / 2) {
                    animate().x(parentWidth - getWidth())
                            .setDuration(300)
                            .start();
                } else {
                    animate().x(0)
                            .setDuration(300)
                            .start();
                }
                break;
        }
        // Returning true consumes the whole gesture, so this view keeps receiving MOVE and UP
        // after DOWN.
        return true;
    }

}
