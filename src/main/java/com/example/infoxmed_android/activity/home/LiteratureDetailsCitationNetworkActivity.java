/*
 * Shows a document's citation relations as three swipeable tabs, all fed the same "documentId"
 * extra. The first tab is a related-literature fragment, and the other two are
 * ListCitedReferencesFragment1 built with modes 1 and 2. Tab titles come from the references_menu
 * string array, which drives both the pager adapter and the MagicIndicator navigator. The
 * navigator is bound to the ViewPager, and the page opened first comes from the "index" extra.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.college.ListCitedReferencesFragment1;
import com.example.infoxmed_android.fragment.home.RelatedLiteratureFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @Description 引文关系
 */
public class LiteratureDetailsCitationNetworkActivity extends BaseActivity {

    /**
     * The fragment list is kept in the same order as the titles in references_menu, so that
     * position i pairs title i with page i.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;

    @Override
    public int intiLayout() {
        return R.layout.activity_business_assistant_assistant;
    }

    @Override
    public void initView() {
        //自定义Title
        new TitleBuilder(this).setTitleText("引文关系").setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.popularScienceViewPager);
    }

    @Override
    public void initData() {
        // The navigator's tab count is this list's size while the pager has three fragments, so
        // the array must hold three entries.
        List<String> mDataList = Arrays.asList(getResources().getStringArray(R.array.references_menu));
        mListFragment.add(RelatedLiteratureFragment.newInstance(getIntent().getStringExtra("documentId"), true));
        // The second and third tabs differ only in the first argument, 1 or 2.
        mListFragment.add(ListCitedReferencesFragment1.newInstance(1, getIntent().getStringExtra("documentId")));
        mListFragment.add(ListCitedReferencesFragment1.newInstance(2, getIntent().getStringExtra("documentId")));
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), mListFragment, mDataList);
        mViewPager.setAdapter(pageAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A ColorFlipPagerTitleView, held as SimplePagerTitleView, switches between the
                // normal (666666) and selected (000000) colors as pages change.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置文字加粗
                colorTransitionPagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
                // index is final and captured, so each tab's click opens its own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, not at the width
                // of the tab text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating interpolator shapes how the line's leading edge moves while the
                // page scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                int color = ContextCompat.getColor(LiteratureDetailsCitationNetworkActivity.this, R.color.color_4B639F);
                indicator.setColors(color);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so tabs
        // follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // This runs after binding so the indicator matches the starting page; a missing "index"
        // opens tab 0, and ViewPager clamps values past the last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
