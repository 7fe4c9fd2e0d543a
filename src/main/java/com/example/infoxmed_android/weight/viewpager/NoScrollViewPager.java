/*
 * Both touch entry points return false while swiping is disabled, so the pager neither intercepts
 * gestures meant for its children nor drags itself. When swiping is enabled, both defer to
 * ViewPager.
 */
package com.example.infoxmed_android.weight.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setScrollEnabled(false)); pages then change only
 * through setCurrentItem. Swiping is off by default.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * False until setScrollEnabled(true) is called.
     */
    private boolean mScrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the short-circuit skips super, so ViewPager's drag tracking never sees
        // the events.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
