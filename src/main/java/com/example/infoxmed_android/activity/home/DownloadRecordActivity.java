/*
 * Shows download records on two tabs. Each tab is a DownloadRecordFragment created with index 0 or
 * 1, and SlidingTabLayout binds them to the ViewPager. Tab titles come from getTabItem in the same
 * order as the fragments.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.my.DownloadRecordFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class DownloadRecordActivity extends BaseActivity {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("下载记录")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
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
        // The order of the fragments must match getTabItem: index 0 gets "文献" and index 1 gets
        // "指南".
        mFragmentList.add(DownloadRecordFragment.newInstance(0));
        mFragmentList.add(DownloadRecordFragment.newInstance(1));
        // This uses the views found in initView, so it depends on initView running first. The
        // number of titles must equal the number of fragments.
        mTabLayout.setViewPager(mViewPager, getTabItem(), this, mFragmentList);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_download_record;
    }


    private String[] getTabItem() {
        return new String[]{"文献", "指南"};
    }
}
