/*
 * Builds one equal-width child per CustomTabEntity and keeps mCurrentTab as the selected index.
 * setTabData copies the entities and rebuilds the children; setCurrentTab and taps restyle them
 * through updateTabs; onDraw paints the indicator under the current child. Children and
 * mTabEntities are filled in the same order, which updateTabs relies on when it looks up entities
 * by child index.
 */
package com.example.infoxmed_android.weight.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity;
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs (icon above title when the entity has icons) with a short bar under the
 * current one. A tap selects the tab and reports it; tapping the current tab reports a reselect.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab = 0;
    private int mSelectColor = Color.parseColor("#286BE7");
    private int mUnselectColor = Color.parseColor("#515767");
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this the indicator would not be
        // drawn.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(mSelectColor);
    }

    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        if (tabEntities != null) {
            mTabEntities.addAll(tabEntities);
        }
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // An icon view is added only when at least one icon is set, and updateTabs sets its
            // image later.
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                tab.addView(icon, new LayoutParams(ConvertUtils.dp2px(22), ConvertUtils.dp2px(22)));
            }
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the current tab reports a reselect and changes nothing. Any other tab is
                // selected first, so the listener already sees the new getCurrentTab.
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A kept index past the new tab count falls back to the first tab; an index that still
        // fits is kept across rebuilds.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.mCurrentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof ImageView) {
                    int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                    if (icon != 0) {
                        ((ImageView) child).setImageResource(icon);
                    }
                } else if (child instanceof TextView) {
                    ((TextView) child).setTextColor(selected ? mSelectColor : mUnselectColor);
                    ((TextView) child).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }
        // Invalidating lets onDraw move the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Values of setCurrentTab outside the children draw no indicator.
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        int width = ConvertUtils.dp2px(16);
        int height = ConvertUtils.dp2px(3);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // Example: a tab from 0 to 360 px centres the bar at 180, reaching 8 dp either side, 3 dp
        // tall and flush with the bottom edge.
        canvas.drawRect(center - width / 2f, getHeight() - height, center + width / 2f, getHeight(), mIndicatorPaint);
    }
}
