/*
 * Renders one tab title that can be recoloured part-way across as a pager swipes. Measuring always
 * assumes bold text, so the size stays put when selection turns bold on or off and only a redraw
 * is needed. onEnter and onLeave store a direction and a fraction that onDraw turns into a clip
 * rectangle. Inside it the text is drawn again in the clip colour over the base colour. The
 * getContent* methods report where the text sits so an indicator can line up with it.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 带文本的裁剪，粗体文本
 */
public class BoldClipPagerTitleView extends View implements IMeasurablePagerTitleView {

    private String mText;
    /**
     * Font metrics from the last measure or text-size change; onDraw and getContentTop/Bottom read
     * them, so a measure pass must come first.
     */
    private Paint.FontMetrics mFontMetrics;
    private Paint mPaint;
    /**
     * Pixel bounds of mText as measured in bold; stays empty while mText is null.
     */
    private Rect mTextBounds = new Rect();
    private int mTextColor;
    private int mClipColor;
    /**
     * Share of the width, from 0 to 1, painted in mClipColor; set by onEnter and onLeave.
     */
    private float mClipPercent;
    /**
     * True when the clip grows from the left edge, false when it grows from the right.
     */
    private boolean mLeftToRight;

    public BoldClipPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        int textSize = UIUtil.dip2px(context, 16);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        // Only horizontal padding, so the wrap width is text width plus 20dp and the wrap height
        // is the text height alone.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bold is forced just for measuring and the earlier state is restored, so bounds always
        // fit the wider bold text whether or not the tab is selected.
        boolean wasFakeBold = mPaint.isFakeBoldText();
        mPaint.setFakeBoldText(true);
        measureTextBounds();
        mFontMetrics = mPaint.getFontMetrics();
        mPaint.setFakeBoldText(wasFakeBold);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int val = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
                // Text width plus padding, capped by the parent; e.g. 48px of text plus 30px on
                // each side gives 108, or 100 if the limit is 100.
                result = mTextBounds.width() + getPaddingLeft() + getPaddingRight();
                result = Math.min(result, val);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = mTextBounds.width() + getPaddingLeft() + getPaddingRight();
                break;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int val = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
                // Height comes from the tight glyph bounds, not the font ascent and descent, and
                // top and bottom padding are zero.
                result = mTextBounds.height() + getPaddingTop() + getPaddingBottom();
                result = Math.min(result, val);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = mTextBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
        }
        return result;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bold-measured width horizontally, so non-bold text sits slightly right of
        // true centre.
        int x = (getWidth() - mTextBounds.width()) / 2;
        // Baseline that centres the font box: top is negative, so with height 100, top -40 and
        // bottom 10 this gives (100-10+40)/2 = 65.
        int y = (int) ((getHeight() - mFontMetrics.bottom - mFontMetrics.top) / 2);
        // 画底层的颜色(没有被覆盖的)
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        // 画被覆盖的颜色
        canvas.save();
        if (mLeftToRight) {
            // With width 200 and mClipPercent 0.3, only x 0 to 60 gets the second colour.
            canvas.clipRect(0, 0, getWidth() * mClipPercent, getHeight());
        } else { // RTL
            // Mirror case: with the same numbers, x 140 to 200 is coloured.
            canvas.clipRect(getWidth() * (1 - mClipPercent), 0, getWidth(), getHeight());
        }
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mPaint.setFakeBoldText(true);
        invalidate(); // 粗体不需要重新测量，走 onDraw
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mPaint.setFakeBoldText(false);
        invalidate(); // 普通字体不需要重新测量，走 onDraw
    }

    // 离开时裁剪方向与滑动方向相反，裁剪比例为剩余部分
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leaving tab clears from the side it was filled from, so the direction is flipped and
        // the coloured share shrinks; leavePercent 0.25 leaves 0.75 coloured.
        mLeftToRight = !leftToRight;
        mClipPercent = 1.0f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mLeftToRight = leftToRight;
        // Entering fills in the swipe direction, growing with enterPercent.
        mClipPercent = enterPercent;
        invalidate();
    }

    private void measureTextBounds() {
        if(mText != null){
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        }
    }


    public void setText(String text){
        mText = text;
        requestLayout();
    }

    public float getTextSize(){
        return mPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        // Skips work when the size is unchanged; otherwise bounds and metrics are refreshed now
        // and the requested layout measures again in bold.
        if (mPaint.getTextSize() != textSize) {
            mPaint.setTextSize(textSize);
            measureTextBounds();
            mFontMetrics = mPaint.getFontMetrics();
            requestLayout();
        }
    }
    public void setTextColor(int color){
        mTextColor = color;
        invalidate();
    }
    public void setClipColor(int color){
        mClipColor = color;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // Text edges in the parent's coordinates, centred on the view's midpoint and using the
        // bold width.
        return getLeft() + getWidth() / 2 - mTextBounds.width() / 2;
    }

    @Override
    public int getContentTop() {
        // Measured from the view's own top edge with the full font height, unlike the left and
        // right edges.
        return (int) (getHeight() / 2 - (mFontMetrics.bottom - mFontMetrics.top) / 2f);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + mTextBounds.width() / 2;
    }

    @Override
    public int getContentBottom() {
        return (int) (getHeight() / 2+ (mFontMetrics.bottom - mFontMetrics.top) / 2f);
    }
}
