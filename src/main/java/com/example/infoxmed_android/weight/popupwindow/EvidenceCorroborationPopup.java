/*
 * Centered popup that pages through medical-evidence items in a ViewPager with a bar-style page
 * indicator, and records how long it stays open. onCreate sizes the pager, binds the list and
 * content through EvidenceAdapter, and builds one indicator bar per item. Page changes resize and
 * recolor the bars and log a tracking event. onShow stamps the start time. onDismiss turns the
 * elapsed time into whole seconds and sends it as a tracking event.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.EvidenceAdapter;
import com.example.infoxmed_android.bean.home.ai.EvidenceCorroborationBean;
import com.example.infoxmed_android.util.DotUtile;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医学依据佐证
 */
public class EvidenceCorroborationPopup extends CenterPopupView {
    /**
     * Holds the indicator views in page order, so index i matches pager page i.
     */
    private List<View> dotViews = new ArrayList<>();
    private List<EvidenceCorroborationBean> evidenceCorroborationBeanList;
    private ViewPager viewPager;
    private LinearLayout llIndicator;
    private String content;
    /**
     * A value of 0 means no timing is in progress, which stops onDismiss from reporting twice.
     */
    private long mStartTime;
    private long mStayDuration;

    public EvidenceCorroborationPopup(@NonNull Context context, List<EvidenceCorroborationBean> evidenceCorroborationBeanList, String content) {
        super(context);
        this.content = content;
        this.evidenceCorroborationBeanList = evidenceCorroborationBeanList;
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Uses elapsedRealtime so the duration is not affected by wall-clock changes.
        mStartTime = SystemClock.elapsedRealtime(); // 记录显示开始时间
        mStayDuration = 0;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (mStartTime > 0) {
            mStayDuration = SystemClock.elapsedRealtime() - mStartTime;

            // Integer division truncates to whole seconds, so 4,500 ms is reported as "4" and
            // anything under one second as "0".
            DotUtile.addUserUA(getContext(), "AI$037$003", mStayDuration / 1000 + "");

            mStartTime = 0;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // A null or empty list skips all setup, leaving the pager without an adapter and the
        // indicator empty.
        if (evidenceCorroborationBeanList != null && !evidenceCorroborationBeanList.isEmpty()) {
            viewPager = findViewById(R.id.viewPager);
            llIndicator = findViewById(R.id.llIndicator);

            // Fixes the pager at 63% of the screen height; on a 2000-pixel screen, for example,
            // that is 1260 pixels.
            int height = (int) (ScreenUtils.getScreenHeight() * 0.63);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);

            viewPager.setAdapter(new EvidenceAdapter(getContext(), evidenceCorroborationBeanList, content));
            // Setting the limit to size minus one keeps every page alive, so switching pages does
            // not recreate their views.
            viewPager.setOffscreenPageLimit(evidenceCorroborationBeanList.size() - 1);
            // Stops the pager from saving and restoring its own state, so it always starts from
            // the adapter's first page.
            viewPager.setSaveEnabled(false);
            initIndicators(evidenceCorroborationBeanList.size());

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Besides resizing, this sets each bar's selected flag, keeping the view state
                    // in step with the current page.
                    for (int i = 0; i < dotViews.size(); i++) {
                        dotViews.get(i).setSelected(i == position);
                    }

                    setCurrentIndicator(position);

                    DotUtile.addUserUA(getContext(), "AI$037$002");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 初始化数据点指示器
     *
     * @param page
     */
    private void initIndicators(int page) {
        // Clears existing bars first, so calling this again cannot leave duplicates in the layout
        // or the list.
        llIndicator.removeAllViews();
        dotViews.clear();

        int unselectedWidth = ConvertUtils.dp2px(5);
        int selectedWidth = ConvertUtils.dp2px(10);
        int height = ConvertUtils.dp2px(3);
        int margin = ConvertUtils.dp2px(5);

        int colorSelected = ContextCompat.getColor(getContext(), R.color.color_BFFFFFFF);
        int colorUnselected = ContextCompat.getColor(getContext(), R.color.color_66FFFFFF);

        for (int i = 0; i < page; i++) {
            View selected = new View(getContext());
            // The first bar starts wide and bright to match the pager's initial page 0.
            boolean isSelected = i == 0;
            int currentWidth = isSelected ? selectedWidth : unselectedWidth;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(currentWidth, height);
            // Only bars after the first get a 5dp left gap, so the row has no leading space.
            params.leftMargin = i == 0 ? 0 : margin;
            selected.setLayoutParams(params);

            selected.setBackground(getIndicatorDrawable(isSelected ? colorSelected : colorUnselected));
            llIndicator.addView(selected);
            dotViews.add(selected);
        }
    }

    private GradientDrawable getIndicatorDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(ConvertUtils.dp2px(2));
        return drawable;
    }

    /**
     * Every bar is rebuilt on each call: the current one becomes 10dp wide and bright, and the
     * others become 5dp and dim. An index outside the range leaves all bars dim.
     */
    public void setCurrentIndicator(int currentIndex) {
        int colorSelected = ContextCompat.getColor(getContext(), R.color.color_BFFFFFFF);
        int colorUnselected = ContextCompat.getColor(getContext(), R.color.color_66FFFFFF);
        int unselectedWidth = ConvertUtils.dp2px(5);
        int selectedWidth = ConvertUtils.dp2px(10);
        int height = ConvertUtils.dp2px(3);

        for (int i = 0; i < dotViews.size(); i++) {
            View indicator = dotViews.get(i);
            boolean isSelected = (i == currentIndex);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            params.width = isSelected ? selectedWidth : unselectedWidth;
            indicator.setLayoutParams(params);

            indicator.setBackground(getIndicatorDrawable(isSelected ? colorSelected : colorUnselected));
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at the screen width minus 76dp, leaving 38dp on each side when it is
        // centered.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(76);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_pager_drawer;
    }
}
