/*
 * Places children left to right and wraps them into new rows. onMeasure measures each visible
 * child with its margins, closes a row when the next child would overflow, and records per-row
 * counts in mLineChildCounts. onLayout repeats the same wrap test to position the children. GONE
 * children take no space in either pass. The layout-params overrides make children carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.example.infoxmed_android.weight.searchhistory.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, wrapping when the next child does not fit (keyword and tag
 * lists). Child margins are respected. It remembers how many children went into each row, so
 * subclasses can report the row count.
 */
public class FlowLayout extends ViewGroup {
    // Number of children placed in each row by the last measure.
    protected final List<Integer> mLineChildCounts = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the row width inside the padding. With an UNSPECIFIED spec the size means
        // nothing, so wrapping is turned off and all children share one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        mLineChildCounts.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        int lineCount = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Used space is passed as 0 so each child may take the whole inner width; the wrap
            // decision comes afterwards.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row is closed only if it already holds a child, so a child wider than maxWidth
            // gets a row of its own instead of leaving an empty row. Example: maxWidth 300 and
            // three 120 px children give rows [2, 1], width 240.
            if (!unbounded && lineWidth + cw > maxWidth && lineCount > 0) {
                mLineChildCounts.add(lineCount);
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                lineCount = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            lineCount++;
        }
        // The last open row is added here. With no visible children the list stays empty and the
        // size is just the padding.
        if (lineCount > 0) {
            mLineChildCounts.add(lineCount);
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize honours an EXACTLY spec, caps the content size by an AT_MOST spec, and uses
        // the content size as is when UNSPECIFIED.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same test as in onMeasure, written against absolute x; left >
            // paddingLeft means the row already has a child.
            if (left + cw > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and advancing by cw puts the next child
            // past this one's right margin.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this returns false, addView converts the params through
        // generateLayoutParams(LayoutParams), so the casts in the measure and layout passes get
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
