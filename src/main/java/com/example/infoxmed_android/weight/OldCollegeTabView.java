/*
 * Builds the college section: a remote image banner above a MagicIndicator tab strip and a
 * four-page ViewPager. init inflates the layout, starts the banner request, loads the tab titles
 * from a string-array resource, creates four fragments, and attaches them through PageAdapter
 * before building the indicator. The banner is filled later, inside the request's success
 * callback. Taps on banner images and on tab titles both log a user-action event before
 * navigating. The context must be a FragmentActivity for the fragment manager and a LifecycleOwner
 * for the banner.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.bean.BannerBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.fragment.college.ExpertInformationFragment;
import com.example.infoxmed_android.fragment.college.FamousSchoolsOnlineFragment;
import com.example.infoxmed_android.fragment.college.MedicalDataFragment;
import com.example.infoxmed_android.fragment.college.MedicalSciencePopularizationFragment;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OldCollegeTabView extends RelativeLayout {

    public Banner mBanner;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private List<Fragment> mListFragment = new ArrayList<>();
    /**
     * Titles from R.array.college_kingkong_menu. Their count sets the number of tabs, and they
     * pair by index with mListFragment.
     */
    private List<String> mDataList;

    public OldCollegeTabView(Context context) {
        super(context);
        init(context);
    }

    public OldCollegeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OldCollegeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_old_college_tab, this, true);
        mBanner = findViewById(R.id.banner);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.popularScienceViewPager);
        // The request is asynchronous, so the banner stays empty until onSuccess runs. The tab
        // setup below does not wait for it.
        getBanner();
        mDataList = Arrays.asList(getResources().getStringArray(R.array.college_kingkong_menu));
        mListFragment.add(new MedicalSciencePopularizationFragment());
        mListFragment.add(new MedicalDataFragment());
        mListFragment.add(new ExpertInformationFragment());
        mListFragment.add(new FamousSchoolsOnlineFragment());
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        PageAdapter adapter = new PageAdapter(supportFragmentManager, mListFragment, mDataList);
        mViewPager.setAdapter(adapter);
        // Runs after the pager has its adapter, so the indicator can bind to a pager that already
        // has pages.
        setupMagicIndicator(context);
    }

    private void setupMagicIndicator(Context context) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, not from the fragment list.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected titles use color_666666 and the selected title uses color_000000, all
                // in bold at 16.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                colorFlipPagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
                colorFlipPagerTitleView.setOnClickListener(view -> {

                    // Tab indices 0 to 5 each log their own event code. Any other index logs
                    // nothing and still switches the page.
                    switch (index) {
                        case 0:
                            DotUtile.addUserUA(context, "AI$022$001");
                            break;
                        case 1:
                            DotUtile.addUserUA(context, "AI$023$001");
                            break;
                        case 2:
                            DotUtile.addUserUA(context, "AI$025$001");
                            break;
                        case 3:
                            DotUtile.addUserUA(context, "AI$026$001");
                            break;
                        case 4:
                            DotUtile.addUserUA(context, "AI$027$001");
                            break;
                        case 5:
                            DotUtile.addUserUA(context, "AI$028$001");
                            break;
                        default:

                            break;
                    }
                    // Switching the page also moves the indicator, because bind links the pager's
                    // scroll events to it.
                    mViewPager.setCurrentItem(index);
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp line whatever the title width. The 2dp radius is
                // half the 4dp height, so the ends are fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());

                // 设置指示器颜色
                indicator.setColors(Color.parseColor("#4B639F"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void getBanner() {
        // Requests the banner list with type 1. The result arrives as a JSON string that is parsed
        // with Gson.
        OkHttpUtil.getBanner(1, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                String body = (String) result;
                Gson gson = new Gson();
                BannerBean bannerBean = gson.fromJson(body, BannerBean.class);
                List<BannerBean.DataBean> banners = bannerBean.getData();
                // Only the picture URLs go to the adapter. Their order matches banners, so the click
                // position below indexes banners directly.
                mBanner.setAdapter(new BannerImageAdapter<String>(banners.stream().map(BannerBean.DataBean::getPic).collect(Collectors.toList())) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                //图片圆角为30
                                Glide.with(holder.itemView)
                                        .load(data)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                        .into(holder.imageView);
                            }
                        })


                        .addBannerLifecycleObserver((LifecycleOwner) getContext())//添加生命周期观察者
                        .setIndicator(new CircleIndicator(getContext()));
                // The listener is set in the same callback, after the adapter, so banners is in
                // scope for the click lookup.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position is the index into banners. The item id is sent with the click
                        // event before the jump.
                        DotUtile.addUserUA(getContext(), "[APP]学院banner", banners.get(position).getId() + "");
                        JumpUtil.mNewJump(getContext(), banners.get(position).getAndroidUrl());
                    }
                });
            }

            // On error the banner stays empty and no click listener is set.
            @Override
            public void onError(Exception ex) {

            }
        });
    }

}
