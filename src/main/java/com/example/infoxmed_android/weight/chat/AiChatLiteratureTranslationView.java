/*
 * The constructors differ only in whether category and guidelineId are supplied, with 0 used for
 * any that are omitted. The tab strip is built from three fixed title, indicator and container
 * triples found in the inflated layout. A click on any tab goes through switchFragment, which adds
 * or shows the cached fragment and hides the current one, restyles the tabs and logs an analytics
 * event. Detaching removes every cached fragment. Re-attaching rebuilds the last selected tab from
 * scratch.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.fragment.home.chart.DetailedTranslationDocumentsFragment;
import com.example.infoxmed_android.util.DotUtile;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Three tabs, each hosting a DetailedTranslationDocumentsFragment in the layout's
 * fragment_container, which gets an id of its own per view.
 * Fragments are created lazily, cached, and hidden or shown rather than replaced, so each keeps
 * its state across tab switches.
 */
public class AiChatLiteratureTranslationView extends LinearLayout{


    /** Fragment列表 */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /** Tab底部布局 */
    private LinearLayout[] mTabsLayouts;
    /** Tab底部下划线 */
    private View[] mTabsIndicators;
    /** Tab底部标题 */
    private TextView[] mTabsTitles;
    private SlidingTabLayout mTabLayout;
    private Fragment mCurrentFragment;
    /**
     * One slot per tab index, filled on first selection and cleared as a whole when the view is
     * detached.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * Minus one means no tab has been shown yet. It also lets switchFragment ignore a click on the
     * tab that is already selected.
     */
    private int mLastIndex = -1;
    private ViewPager mTranslationViewPager;
    /** Id given to this view's own fragment container, unique within the activity. */
    private int mContainerId;
    /**
     * Default of 0 when the chosen constructor does not take a category. The same applies to
     * guidelineId.
     */
    private int category = 0;
    private int guidelineId = 0;
    private DocumentBean.DataBean dataBean;


    public AiChatLiteratureTranslationView(Context context,int category,int guidelineId, DocumentBean.DataBean dataBean) {
        super(context);
        this.category = category;
        this.guidelineId = guidelineId;
        this.dataBean = dataBean;
        init();
    }
    public AiChatLiteratureTranslationView(Context context,int category, DocumentBean.DataBean dataBean) {
        super(context);
        this.category = category;
        this.dataBean = dataBean;
        init();
    }
    public AiChatLiteratureTranslationView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();
    }

    private void init() {
        // With no document nothing is inflated, so the view stays empty and has no tabs.
        if (dataBean==null){
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chat_literature_translation, this, true);
        initView();
        switchFragment(0);
    }

    private void initView() {
        mTabsTitles = new TextView[]{findViewById(R.id.tv_title1),findViewById(R.id.tv_title2),findViewById(R.id.tv_title3)};
        mTabsIndicators=new View[]{findViewById(R.id.view1),findViewById(R.id.view2),findViewById(R.id.view3)};
        mTabsLayouts = new LinearLayout[]{findViewById(R.id.lin1),findViewById(R.id.lin2),findViewById(R.id.lin3)};
        // A fresh id per instance means two of these views in one activity do not add their
        // fragments into each other's container, because ft.add finds the container by id.
        mContainerId = View.generateViewId();
        findViewById(R.id.fragment_container).setId(mContainerId);
        for (int i = 0; i < mTabsLayouts.length; i++) {
            final int tabIndex = i;
            mTabsLayouts[i].setOnClickListener(v -> {
                // 执行切换操作
                switchFragment(tabIndex);
            });
        }
    }
    private void switchFragment(int index) {
        if (mLastIndex == index) return;
        // 获取FragmentManager
        FragmentManager fm = getFragmentManager();
        // Without a FragmentActivity in the context chain nothing happens, and mLastIndex keeps
        // its old value.
        if (fm == null) return;

        FragmentTransaction ft = fm.beginTransaction();
        if (mFragments[index] == null) {
            // The first argument is the tab's fragment type. Tab 0 maps to 5, tab 1 to 2 and tab 2
            // to 3.
            mFragments[index] = DetailedTranslationDocumentsFragment.newInstance(index + 1 == 1 ? 5 : (index + 1), category,dataBean.getId(),guidelineId);
        }

        Fragment targetFragment = mFragments[index];
        // A fragment not yet added is attached to this view's container. One already added is
        // simply shown again, keeping its state.
        if (!targetFragment.isAdded()) {
            // 如果 Fragment 还未被添加到容器中，则隐藏当前 Fragment，并添加目标 Fragment
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            ft.add(mContainerId, targetFragment);
        } else {
            // 如果 Fragment 已经添加过，则隐藏当前 Fragment，并显示目标 Fragment
            ft.hide(mCurrentFragment).show(targetFragment);
        }

        // Allowing state loss lets a switch after the activity saved its state go through instead
        // of throwing, at the cost of that transaction not being restored.
        ft.commitAllowingStateLoss();
        mCurrentFragment = targetFragment;
        mLastIndex = index;
        updateTabUI(index);
        // 判断打开的位置，添加统计日志
        handleAnalytics(index);
    }

    private FragmentManager getFragmentManager() {
        // 通过遍历 Context 链找到 Activity，并返回对应的 FragmentManager
        Context context = getContext();
        // Unwraps ContextWrapper layers until a FragmentActivity is found. A chain with none
        // returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the tab that was shown before the view was detached.
        if (dataBean != null && mCurrentFragment == null && mLastIndex >= 0) {
            int index = mLastIndex;
            mLastIndex = -1;
            switchFragment(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FragmentManager fm = getFragmentManager();
        if (fm == null || mCurrentFragment == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        // Every cached fragment is removed and the cache is emptied, so tab content does not
        // survive a detach. New fragments are created on the next switch.
        for (Fragment f : mFragments) {
            if (f != null) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
        mFragments = new Fragment[3];
        mCurrentFragment = null;
    }
    /**
     * The selected tab gets dark bold text and a visible indicator. The others get grey normal
     * text and an INVISIBLE indicator, so the row keeps its layout space.
     */
    private void updateTabUI(int selectedIndex) {
        for (int i = 0; i < mTabsTitles.length; i++) {
            if (i == selectedIndex) {
                mTabsTitles[i].setTextColor(ContextCompat.getColor(getContext(),R.color.color_121826));
                mTabsTitles[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTabsIndicators[i].setVisibility(View.VISIBLE);
            } else {
                mTabsTitles[i].setTextColor(ContextCompat.getColor(getContext(),R.color.color_999BA2));
                mTabsTitles[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabsIndicators[i].setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Logs one fixed analytics event per tab index. Other indices log nothing.
     */
    private void handleAnalytics(int index) {
        switch (index) {
            case 0:
                DotUtile.addUserUA(getContext(), "AI$029$004");
                break;
            case 1:
                DotUtile.addUserUA(getContext(), "AI$029$005");
                break;
            case 2:
                DotUtile.addUserUA(getContext(), "AI$029$006");
                break;
        }
    }
}
