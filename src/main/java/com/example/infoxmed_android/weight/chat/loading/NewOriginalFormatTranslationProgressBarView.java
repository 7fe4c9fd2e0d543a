/*
 * A compound view that shows a spinning loading icon next to a translation status line.
 * Construction inflates the layout and schedules an endless rotation of the icon. setProgress
 * rewrites the status text. stopRotate and completeRemainingProgress end the rotation through the
 * shared animator field.
 */
package com.example.infoxmed_android.weight.chat.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;

public class NewOriginalFormatTranslationProgressBarView extends LinearLayout {

    private TextView tv_progress;

    /**
     * Rotation animator shared by the methods below. It stays null until the icon's first layout
     * pass, so stopRotate called before then does nothing, and the spin still starts afterward.
     */
    private ObjectAnimator animator;

    public NewOriginalFormatTranslationProgressBarView(Context context) {
        super(context);
        init();
    }

    public NewOriginalFormatTranslationProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewOriginalFormatTranslationProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.new_original_format_translation_progressbar_layout,this,true);
        ImageView iv_loading = findViewById(R.id.iv_loading);
        tv_progress = findViewById(R.id.tv_progress);
        // One full turn every 1000 ms.
        startRotateInfinite(iv_loading,1000);
    }



    public void setProgress(String progress) {
        // Only an exact match counts. "100%" switches to the finished-and-tidying message.
        // Anything else, e.g. "45%", is wrapped as 翻译中(45%)，请稍等. A null argument fails equals and
        // appears as "null" inside the brackets.
        if ("100%".equals(progress)){
            tv_progress.setText("翻译完成，整理中，请稍等");
        }else{
            tv_progress.setText("翻译中("+progress+")，请稍等");
        }
    }

    public void startRotateInfinite(ImageView imageView, long duration){
        // Setup waits for the global layout callback because getWidth and getHeight return 0
        // before measurement, which would pin the pivot to the top-left corner instead of the
        // center.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the animator is built once, not on every later
                // layout.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageView.setPivotX(imageView.getWidth() / 2f);
                imageView.setPivotY(imageView.getHeight() / 2f);
                // Rotating 0 to 360 degrees with linear timing, infinite repeats and RESTART gives
                // an even, seamless spin; duration is the time of one turn.
                animator = ObjectAnimator.ofFloat(imageView,"rotation",0f,360f);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.start();
            }
        });
    }
    public void stopRotate(){
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes repeated calls no-ops.
            animator = null;
        }
    }
    public void completeRemainingProgress() {
        // The spin is cancelled only if it is running, and the reference is kept; a separate 2000
        // ms linear animator then counts from 90 to 100.
        if (animator != null && animator.isRunning()) {
            // 取消无限旋转动画，为进度条动画让路
            animator.cancel();
        }

        // 启动一个从90到100的动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(90, 100);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();

        });
        valueAnimator.start();
    }

    private void animateEllipsis(TextView textView) {
        Handler handler = new Handler(Looper.getMainLooper());
        String originalText = textView.getText().toString();

        Runnable runnable = new Runnable() {
            int dotCount = 0;
            @Override
            public void run() {
                // 构建新的文本，根据dotCount的值添加相应数量的点
                String dots = new String(new char[dotCount]).replace("\0", ".");
                textView.setText(originalText + dots);

                // 更新dotCount，循环从0到3
                dotCount = (dotCount + 1) % 4;

                // 每隔200毫秒更新一次文本
                handler.postDelayed(this, 200);
            }
        };
        handler.post(runnable);
    }
}
