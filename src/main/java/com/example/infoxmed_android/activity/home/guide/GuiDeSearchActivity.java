/*
 * Two-tab pager. A FragmentPagerAdapter creates a search fragment for each tab when the pager
 * needs it, and TabLayout takes its labels from getPageTitle. The count and labels come from
 * TITLES, while getItem maps position 0 to the guideline search and any other position to the
 * publisher search.
 */
package com.example.infoxmed_android.activity.home.guide;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.guide.search.FramerSearchFragment;
import com.example.infoxmed_android.fragment.guide.search.GuiDeSearchFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.android.material.tabs.TabLayout;

/**
 * 指南搜索（临床指南 → 搜索）：两页，按关键词搜指南（GuiDeSearchFragment）与按发布机构找指南
 * （FramerSearchFragment），各自带搜索框。
 */
public class GuiDeSearchActivity extends BaseActivity {

    /**
     * The order must match getItem: index 0 is the guideline fragment and index 1 the publisher
     * fragment.
     */
    private static final String[] TITLES = {"指南", "发布机构"};

    @Override
    public int intiLayout() {
        return R.layout.activity_gui_de_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("指南搜索")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Fixed mode spreads both tabs evenly across the full width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, so work a page does in onResume runs when its tab is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new GuiDeSearchFragment() : new FramerSearchFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Must come after setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }
}
