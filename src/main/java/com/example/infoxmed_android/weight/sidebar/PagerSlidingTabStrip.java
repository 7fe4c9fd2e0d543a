/*
 * Lays out a horizontally scrolling row of tabs with a fixed AI entry after it. setViewPager keeps
 * the pager and registers a listener that restyles the tabs on each page selection and forwards
 * all three page events to mDelegate; it then builds the tabs. notifyDataSetChanged rebuilds one
 * tab per adapter page from the page title. A tab tap sets the pager's current item, and that
 * change comes back through onPageSelected.
 */
package com.example.infoxmed_android.weight.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Scrolling text tabs of a ViewPager (the page titles), followed by an "AI" entry. A tab tap
 * switches the page; the AI entry reports onPagerImageListener. Page changes are passed on to the
 * listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTabsContainer;
    /**
     * This is null until setViewPager runs, and notifyDataSetChanged builds nothing while it is
     * null.
     */
    private ViewPager mPager;
    /**
     * It is read at event time, so it may be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener mDelegate;
    private onPagerImageListener mImageListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(HORIZONTAL);
        mScrollView.addView(mTabsContainer);
        // Zero width with weight 1 gives the scroll view all the space the AI entry leaves, so the
        // entry stays visible at the right however many tabs there are.
        addView(mScrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView aiEntry = new TextView(context);
        aiEntry.setText("AI");
        aiEntry.setTypeface(Typeface.DEFAULT_BOLD);
        aiEntry.setTextColor(Color.parseColor("#7F25FC"));
        aiEntry.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.dp2px(12);
        aiEntry.setPadding(padding, 0, padding, 0);
        aiEntry.setOnClickListener(v -> {
            if (mImageListener != null) {
                mImageListener.onPagerImageListener();
            }
        });
        addView(aiEntry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDelegate != null) {
                    mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tabs are restyled before the delegate is told, so the delegate sees the new
                // tab already highlighted.
                updateTabs(position);
                if (mDelegate != null) {
                    mDelegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegate != null) {
                    mDelegate.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built here, so a pager whose adapter is set later needs another
        // notifyDataSetChanged call.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Old tabs are removed first, so repeated calls add no duplicates; with no pager or
        // adapter the row is left empty.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            int padding = ConvertUtils.dp2px(12);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // This highlights the page already shown, since building the tabs triggers no
        // onPageSelected for it.
        updateTabs(mPager.getCurrentItem());
    }

    private void updateTabs(int current) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == current;
            tab.setTextColor(Color.parseColor(selected ? "#121826" : "#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                // Posted so positions are read after layout. Scrolling to one tab width before the
                // selected tab's left edge keeps part of the previous tab in view, and the max
                // stops at 0 for the first tab.
                mScrollView.post(() -> mScrollView.smoothScrollTo(Math.max(0, tab.getLeft() - tab.getWidth()), 0));
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mDelegate = listener;
    }

    public void setPagerImageListener(onPagerImageListener listener) {
        this.mImageListener = listener;
    }

    public interface onPagerImageListener {
        void onPagerImageListener();
    }
}
