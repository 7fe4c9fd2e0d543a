/*
 * Draws a pill-shaped progress bar. setProgress clamps the value and invalidates, and onDraw
 * paints the full-width grey track, then a gradient fill whose width is the progress share of the
 * view width.
 */
package com.example.infoxmed_android.weight.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar of the PPT generation card: a grey track with a blue-to-purple fill and
 * the percentage (0–100) drawn at the end of the fill.
 */
public class CustomProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#ECEDF0"));
    }

    public void setProgress(int progress) {
        // Values outside 0–100 are clamped, so 150 shows as full and -5 as empty.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mTrackPaint);
        // For example, a 400 px wide bar at 25 gives a 100 px fill; at 0 only the track is drawn.
        float fillWidth = getWidth() * mProgress / 100f;
        if (fillWidth > 0) {
            // The gradient spans only the filled part, so the fill always runs from blue to
            // purple; the 1 px floor keeps a sub-pixel fill from making a zero-length gradient.
            mFillPaint.setShader(new LinearGradient(0, 0, Math.max(fillWidth, 1), 0,
                    Color.parseColor("#03D7FF"), Color.parseColor("#7F25FC"), Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, fillWidth, getHeight()), radius, radius, mFillPaint);
        }
    }
}
