/*
 * onMeasure takes its height from the page at mCurrentPosition: it measures that page with
 * unbounded height and caches the result. If the page view cannot be found, it falls back to the
 * cached height, and then to the tallest child. The height found is forced as an EXACTLY spec.
 * resetHeight sets the position and requests layout, so callers must invoke it on each page change
 * for the height to follow.
 */
package com.example.infoxmed_android.weight.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager inside a scrolling page that takes the height of its current page instead of filling
 * the parent. resetHeight(position) re-measures after a page change.
 */
public class WrapContentViewPager extends ViewPager {
    /**
     * The last measured height for each page position, used when that page's view is not located.
     */
    private final Map<Integer, Integer> mHeights = new HashMap<>();
    private int mCurrentPosition = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View current = findPageView(mCurrentPosition);
        if (current != null) {
            // An UNSPECIFIED height lets the page report its full content height instead of being
            // capped by the parent.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = current.getMeasuredHeight();
            mHeights.put(mCurrentPosition, height);
        } else if (mHeights.containsKey(mCurrentPosition)) {
            height = mHeights.get(mCurrentPosition);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // A height of 0 (no children and nothing cached) leaves the parent's spec unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The child showing the page at position, found through the adapter's isViewFromObject.
     */
    private View findPageView(int position) {
        if (getAdapter() == null || getChildCount() == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams && !((LayoutParams) lp).isDecor) {
                int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // The child's distance from where page position should sit. With width 1080, no
                // padding and no margin, position 2 is expected at 2160, so a child at 2160 gives
                // 0.
                int left = child.getLeft() - getPaddingLeft() - position * (clientWidth + getPageMargin());
                // Matches only when position is the pager's current item and the child lies within
                // half a width of the expected slot.
                if (Math.abs(left) < getWidth() / 2 && position == getCurrentItem()) {
                    return child;
                }
            }
        }
        return null;
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }
}
