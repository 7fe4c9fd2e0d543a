package com.example.infoxmed_android.weight.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Outer pager of the assistant menu, which holds horizontally scrolling lists: a sideways drag
 * that starts on an inner view able to scroll keeps going to that view; otherwise the pager pages.
 */
public class OuterViewPager extends ViewPager {

    public OuterViewPager(Context context) {
        super(context);
    }

    public OuterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(android.view.View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Multi-touch pointer index errors of ViewPager are ignored.
            return false;
        }
    }
}
