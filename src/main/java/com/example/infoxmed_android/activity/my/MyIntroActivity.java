/*
 * Full-screen five-step feature guide. A pager that does not scroll by swiping holds five
 * MyIntroFragment pages. Above it sits a progress bar of five segments (y0–y4), each with a marker
 * image (iv0–iv4). The first page comes from the saved "gnydStep" value. Every page change
 * repaints the bar through updatingUi. The back key is consumed, so the screen is left through
 * mFinish or nextSteps, which are public.
 */
package com.example.infoxmed_android.activity.my;

import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.my.MyIntroFragment;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.viewpager.NoScrollViewPager;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能引导页
 */
public class MyIntroActivity extends BaseActivity {
    private NoScrollViewPager viewPager;
    private int position = 0;
    private List<View> listView;
    private List<View> listImg;

    /**
     * Plain fragment adapter: page count and pages come straight from fragmentList.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        /**
         * This constructor leaves fragmentList unset, while getItem and getCount read it, so only
         * the two-argument form yields a usable adapter.
         */
        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> listFragment) {
            super(fm);
            fragmentList = listFragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewpager);
        // The adapter is set first, and the progress views are collected afterwards; both must be
        // in place before initData paints the bar.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), showView()));

        listView = new ArrayList<>();
        listView.add(findViewById(R.id.y0));
        listView.add(findViewById(R.id.y1));
        listView.add(findViewById(R.id.y2));
        listView.add(findViewById(R.id.y3));
        listView.add(findViewById(R.id.y4));

        listImg = new ArrayList<>();
        listImg.add(findViewById(R.id.iv0));
        listImg.add(findViewById(R.id.iv1));
        listImg.add(findViewById(R.id.iv2));
        listImg.add(findViewById(R.id.iv3));
        listImg.add(findViewById(R.id.iv4));

        // Repaints the progress bar whenever a page is selected, whether by a swipe or a
        // setCurrentItem call.
        viewPager.setOnPageChangeListener(showPageChange);
        // In full-screen mode the pager would sit under the status bar, so a top margin the height
        // of the status bar is added.
        BarUtils.addMarginTopEqualStatusBarHeight(viewPager);

        // This enabled callback consumes every back press and only logs it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 禁用返回键
                Log.d("TAG", "拦截了返回键");
            }
        });


    }

    @Override
    public void initData() {
        // Paints the bar directly because setCurrentItem to the page already shown (0 on a fresh
        // pager) does not fire onPageSelected.
        updatingUi(SpzUtils.getInt("gnydStep",0));
        viewPager.setCurrentItem(SpzUtils.getInt("gnydStep",0));

    }

    @Override
    protected boolean isUseFullScreenMode() {
        // Asks BaseActivity for full-screen mode, which is why the pager margin above is needed.
        return true;
    }


    /**
     * Out-of-range positions return with nothing changed, so a saved step of 7 leaves the bar as
     * it was.
     */
    private void updatingUi(int position) {
        if (position < 0 || position >= listImg.size()) {
            return;
        }

        // Segments up to and including position turn blue and later ones grey, and only the marker
        // at position shows. For position 2, segments 0–2 are blue, 3–4 grey, and only iv2 is
        // visible.
        for (int i = 0; i < listImg.size(); i++) {
            if (i <= position) {
                if (i == position) {
                    listImg.get(i).setVisibility(View.VISIBLE);
                } else {
                    listImg.get(i).setVisibility(View.INVISIBLE);
                }

                listView.get(i).setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(2.5f), ContextCompat.getColor(this, R.color.color_4485FC)));
            } else {
                listImg.get(i).setVisibility(View.INVISIBLE);
                listView.get(i).setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(2.5f), ContextCompat.getColor(this, R.color.color_F2F2F5)));
            }
        }
    }

    public void mFinish() {
        finish();
    }

    /**
     * Pages are 0–4, so passing 5 (one past the last) closes the guide; any other value jumps to
     * that page.
     */
    public void nextSteps(int position) {
        if (position == 5) {
            finish();
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    private List<Fragment> showView() {
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(MyIntroFragment.newInstance(0));
        listFragment.add(MyIntroFragment.newInstance(1));
        listFragment.add(MyIntroFragment.newInstance(2));
        listFragment.add(MyIntroFragment.newInstance(3));
        listFragment.add(MyIntroFragment.newInstance(4));
        return listFragment;
    }

    ViewPager.OnPageChangeListener showPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the current page index in the activity field before repainting the bar.
            MyIntroActivity.this.position = position;
            updatingUi(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public int intiLayout() {
        return R.layout.my_repository_activity;
    }

}
