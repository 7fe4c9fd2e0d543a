/*
 * Draws a circular loading indicator: a light ring as the track, with a 72-degree blue arc that
 * turns around it. A repeating ValueAnimator writes the current angle into rotationAngle and
 * invalidates the view, and onDraw reads that angle on each frame. The animator does not start by
 * itself, so callers must call startAnimation, and detaching from the window cancels it.
 */
package com.example.infoxmed_android.weight.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RotatingArcView extends View {

    private Paint paint;
    private RectF arcRect;
    private float rotationAngle = 0f;
    private final float sweepAngle = 72f;
    private ValueAnimator animator;

    public RotatingArcView(Context context) {
        super(context);
        init();
    }

    public RotatingArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotatingArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);

        arcRect = new RectF();

        // One full turn every 2000 ms at a constant speed, repeated without end. The value is in
        // degrees, and drawArc puts 0 at three o'clock and grows clockwise.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(animation -> {
            rotationAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the update listener from invalidating a view that is no longer in
        // a window.
        if (animator != null && animator.isRunning()) {
            stopAnimation();
        }
    }


    public void startAnimation() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widthDp = 3f; // 3dp 将 dp 转成像素
        // The stroke width is recomputed from 3 dp on every draw, so at a density of 2.0 it is 6
        // px.
        float widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
        paint.setStrokeWidth(widthPx);
        float strokeWidth = widthPx;
        // Strokes are centred on the path, so insetting the oval by half the stroke keeps the
        // whole ring inside the view: a 6 px stroke gives a 3 px inset on each side.
        float padding = strokeWidth / 2;
        arcRect.set(
                padding,
                padding,
                getWidth() - padding,
                getHeight() - padding
        );
        // 画浅蓝色的底圆
        paint.setColor(Color.parseColor("#B7D2FF")); // 浅蓝色
        canvas.drawArc(arcRect, 0, 360, false, paint);
        // 画转动的弧线
        paint.setColor(Color.parseColor("#478BFF")); // 蓝色
        // Drawn after the track so it covers that part of the ring. It starts at rotationAngle and
        // spans sweepAngle degrees.
        canvas.drawArc(arcRect, rotationAngle, sweepAngle, false, paint);
    }

}
