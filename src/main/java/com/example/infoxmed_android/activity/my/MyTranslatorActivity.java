/*
 * Hosts a two-tab translation page for literature and guidelines. Each tab is backed by its own
 * fragment inside a ViewPager bound to a SlidingTabLayout. initView only finds the two views, and
 * initData builds the fragment list and binds it. initData therefore relies on initView having run
 * first; otherwise mTabLayout and mViewPager are still null.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.my.translator.MyGuidelinesTranslatorFragment;
import com.example.infoxmed_android.fragment.my.translator.MyLiteratureTranslatorFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的翻译
 */
public class MyTranslatorActivity extends BaseActivity {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Order matters: index 0 is the literature fragment and index 1 the guidelines fragment,
     * matched by position to the titles from getTabItem.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("我的翻译")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        mTabLayout = findViewById(R.id.tabLayout); //tabLayout
        mViewPager = findViewById(R.id.viewPager); //viewPager
    }

    @Override
    public void initData() {
        mFragmentList.add(new MyLiteratureTranslatorFragment()); //tab 文献 和 指南的fragment
        mFragmentList.add(new MyGuidelinesTranslatorFragment());
        mTabLayout.setViewPager(mViewPager, getTabItem(), this, mFragmentList);//数组,当前页面
    }

    //tab菜单显示的文字数据
    private String[] getTabItem(){
        // Titles line up with mFragmentList by index, so a new tab needs an entry both here and in
        // initData.
        return new String[] {"文献","指南"};
    }

    @Override
    public int intiLayout() {
        // Reuses the layout resource named for the Harvard online screen, so that layout must
        // contain the tabLayout and viewPager ids looked up in initView.
        return R.layout.activity_harvard_online;
    }
}
