/*
 * Shows "my creation" content as four swipeable pages under a tab strip. initData creates one
 * MyCreationFragment per page, with the string arguments "1" to "4", and pairs them with the
 * titles from R.array.my_creation_menu in a PageAdapter. It then builds a CommonNavigator whose
 * tab titles jump to their page when tapped and whose line indicator follows the pager. initData
 * uses mViewPager and mMagicIndicator, so it relies on initView having bound them first.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.my.MyCreationFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyCreationActivity extends BaseActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Filled in initData; position in this list is the page index and matches the title at the
     * same index.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();

    @Override
    public void initData() {
        // Titles come from this resource array, while pages come from mListFragment, so tabs and
        // pages line up only when the array has four entries.
        List<String> mDataList = Arrays.asList(this.getResources().getStringArray(R.array.my_creation_menu));
        // Each page gets its tab number as a string, "1" through "4", to select what that fragment
        // shows.
        mListFragment.add(MyCreationFragment.newInstance(String.valueOf(1)));
        mListFragment.add(MyCreationFragment.newInstance(String.valueOf(2)));
        mListFragment.add(MyCreationFragment.newInstance(String.valueOf(3)));
        mListFragment.add(MyCreationFragment.newInstance(String.valueOf(4)));
        // The adapter receives both the fragments and the titles, so it serves pages and their
        // titles from the same indices.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), mListFragment, mDataList);
        mViewPager.setAdapter(pageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title list, not the fragment list.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab fades between grey (normal) and black (selected) and is drawn bold at
                // 16.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                colorFlipPagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects the page at the same index; the indicator then
                        // follows through the binding below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 30 dp width set below, 4 dp tall with 2
                // dp corner radius, rather than sizing it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setColors(Color.parseColor("#4B639F"));
                return indicator;
            }
        });
        // Attaching the navigator and then binding it to the pager keeps tab highlight and
        // indicator in step with swipes in both directions.
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("我的创作")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // initData needs these two views, so they must be bound here first.
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_creation;
    }

}
