package com.example.infoxmed_android.weight.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling tab strip bound to a ViewPager: FlycoTabLayout's SlidingTabLayout
 * (setViewPager(pager, titles, activity, fragments) builds the pages too).
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
