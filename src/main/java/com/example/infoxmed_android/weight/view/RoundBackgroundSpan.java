/*
 * Replaces the covered text with a circular badge. getSize reports the badge diameter as the
 * span's width. draw paints a circle of that diameter, centred vertically on the surrounding text,
 * and writes the text centred inside it. Both methods work on a copy of the line's paint set to
 * mTextSize, so the paint passed in is left unchanged.
 */
package com.example.infoxmed_android.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Draws the covered text (an author's initial) on a round badge: background colour, text colour
 * and text size in sp.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int mBgColor;
    private final int mTextColor;
    private final float mTextSize;
    /**
     * A 3 dp gap between the text and the circle edge on each side.
     */
    private final int mPadding;

    public RoundBackgroundSpan(Context context, int bgColor, int textColor, int textSizeSp) {
        this.mBgColor = bgColor;
        this.mTextColor = textColor;
        this.mTextSize = ConvertUtils.sp2px(textSizeSp);
        this.mPadding = ConvertUtils.dp2px(3);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(mTextSize);
        float textWidth = textPaint.measureText(text, start, end);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The diameter is the larger of the text width and the text height, plus padding on both
        // sides: width 30, height 40 and padding 9 give 58 px. fm is left untouched, so the line
        // height comes from the surrounding text.
        float diameter = Math.max(textWidth, metrics.descent - metrics.ascent) + mPadding * 2;
        return (int) diameter;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        float size = getSize(paint, text, start, end, null);
        // The vertical middle of the surrounding text, taken from the line paint's ascent
        // (negative) and descent around the baseline y.
        float centerY = y + (paint.ascent() + paint.descent()) / 2;
        RectF rect = new RectF(x, centerY - size / 2, x + size, centerY + size / 2);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(mBgColor);
        // A corner radius of half the side turns the square rect into a circle.
        canvas.drawRoundRect(rect, size / 2, size / 2, bgPaint);
        textPaint.setColor(mTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent puts the glyphs' visual centre on
        // centerY.
        canvas.drawText(text, start, end, x + size / 2, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
