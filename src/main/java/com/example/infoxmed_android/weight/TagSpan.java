/*
 * A ReplacementSpan works in two steps. getSize reserves the label's width plus an end margin.
 * draw paints a blue rounded rectangle with white text at 80% of the line's text size, centred on
 * the line's glyphs. draw uses the width stored by getSize, and getSize leaves the font metrics
 * alone, so the line height does not change.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Draws the question type ("单选题", "多选题"…) as a small rounded label in front of the question
 * title. The span replaces exactly the characters of the type text.
 */
public class TagSpan extends ReplacementSpan {
    private final String mText;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mPadding = ConvertUtils.dp2px(5);
    private final int mMarginEnd = ConvertUtils.dp2px(6);
    private final float mRadius = ConvertUtils.dp2px(3);
    /**
     * Set by getSize and zero until it has run; draw uses it for the rectangle's width.
     */
    private int mWidth;

    public TagSpan(Context context, String text) {
        mText = text == null ? "" : text;
        mBgPaint.setColor(Color.parseColor("#3D7EFF"));
        mTextPaint.setColor(Color.WHITE);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: a 20 px line gives 16 px label text. If that text measures 48 px, the label is
        // 48 plus twice the 5 dp padding wide.
        mTextPaint.setTextSize(paint.getTextSize() * 0.8f);
        mWidth = (int) (mTextPaint.measureText(mText) + mPadding * 2);
        // The reserved width includes mMarginEnd, but only mWidth is painted, which leaves a blank
        // gap before the title text.
        return mWidth + mMarginEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        mTextPaint.setTextSize(paint.getTextSize() * 0.8f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The baseline y plus the average of the negative ascent and the descent gives the
        // vertical middle of the line's glyphs.
        float centerY = y + (paint.ascent() + paint.descent()) / 2;
        // The rectangle reaches 2 px above and below the label text's height.
        RectF rect = new RectF(x, centerY - textHeight / 2 - 2, x + mWidth, centerY + textHeight / 2 + 2);
        canvas.drawRoundRect(rect, mRadius, mRadius, mBgPaint);
        // The baseline is set so the middle of the label text falls on centerY.
        canvas.drawText(mText, x + mPadding, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
