// Stand-in for LightingAnimationView (com.welneza.view), which no registry here serves (the
// project keeps its R.java): a view with a light band sweeping across it, within rounded corners
// of la_radius. It reads la_duration, la_radius, la_w and la_repeat from the layout.
package com.welneza.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class LightingAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int duration = 2000;
    private float radius;
    private float bandWidth;
    private int repeat = ValueAnimator.INFINITE;
    private float progress;
    private ValueAnimator animator;

    public LightingAnimationView(Context context) {
        this(context, null);
    }

    public LightingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandWidth = 40 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LightingAnimationView);
            duration = a.getInt(R.styleable.LightingAnimationView_la_duration, duration);
            radius = a.getDimension(R.styleable.LightingAnimationView_la_radius, 0);
            bandWidth = a.getDimension(R.styleable.LightingAnimationView_la_w, bandWidth);
            repeat = a.getInt(R.styleable.LightingAnimationView_la_repeat, repeat);
            a.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, duration));
        animator.setRepeatCount(repeat);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float x = -bandWidth + (w + 2 * bandWidth) * progress;
        paint.setShader(new LinearGradient(x - bandWidth / 2, 0, x + bandWidth / 2, 0,
                new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawRect(x - bandWidth / 2, 0, x + bandWidth / 2, h, paint);
        canvas.restore();
    }
}
