/*
 * Shows downloaded files in two swipeable tabs, literature and guides, each backed by its own
 * fragment in a ViewPager linked to a SlidingTabLayout. The caller can open directly on the guides
 * tab by passing type 1.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.my.DownloadFragment;
import com.example.infoxmed_android.fragment.my.GuideDownloadFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class DownloadActivity extends BaseActivity{
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("本地PDF")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        mFragmentList.add(new DownloadFragment());
        mFragmentList.add(new GuideDownloadFragment());
        // Tab titles pair with fragments by index, so "文献" labels DownloadFragment and "指南" labels
        // GuideDownloadFragment.
        mTabLayout.setViewPager(mViewPager, getTabItem(), this, mFragmentList);
        // Any type other than 1, including no extra, opens on the first tab.
        if(getIntent().getIntExtra("type",0)==1){
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_download;
    }

    /**
     * Order must match the fragment list built in initData.
     */
    private String[] getTabItem() {
        String[] mTitles = {"文献", "指南"};
        return mTitles;
    }
}
