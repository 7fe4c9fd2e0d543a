/*
 * Shows the details of one provincial fund project, passed as a DfjjSearchBean.DataBean in the
 * "data" extra. initView stores the bean in itemData and fills labelled text rows from its fields.
 * initData then builds a single-tab pager listing the leader's papers through
 * LocalFundDetailsFragment, with a MagicIndicator tab bar bound to it. initData reads itemData, so
 * initView must run first.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.college.LocalFundDetailsFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView;
import com.yf.module_data.home.ai.DfjjSearchBean;

import java.util.ArrayList;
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
 * description：自然检索详情页面
 **/
public class LocalFundDetailsActivity extends BaseActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    /**
     * Set in initView and read again in initData to build the tab title and fragment arguments.
     */
    private DfjjSearchBean.DataBean itemData;

    @Override
    public int intiLayout() {
        return R.layout.activity_local_fund_details;
    }


    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("详情")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The rows below read fields straight from this bean, so the extra must be present.
        itemData = (DfjjSearchBean.DataBean) getIntent().getSerializableExtra("data");

        TextView tvTitle = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.viewPager);
        mMagicIndicator = findViewById(R.id.magic_indicator);

        // Plain fields such as title, code, year, leader, province, unit and type are shown as
        // returned, with a Chinese label prefix.
        tvTitle.setText(itemData.getTitle());
        TextView tv_project_number = findViewById(R.id.tv_project_number);
        tv_project_number.setText("项目批准号：" + itemData.getProjectCode());

        TextView tv_year_approval = findViewById(R.id.tv_year_approval);
        // An approval year of "2020" is shown as "批准年份：2020年".
        tv_year_approval.setText("批准年份：" + itemData.getApproveYear() + "年");

        TextView tv_in_charge = findViewById(R.id.tv_in_charge);
        tv_in_charge.setText("负责人：" + itemData.getLeader());

        TextView tv_amount_funding = findViewById(R.id.tv_amount_funding);
        // An empty amount, or the exact string "0", shows "暂无". Otherwise the value gets "万"
        // appended: "50" shows "资助金额：50万", and "0.0" does not equal "0", so it shows "0.0万".
        if (StringUtils.isEmpty(itemData.getAmount()) || itemData.getAmount().equals("0")) {
            tv_amount_funding.setText("资助金额：暂无");
        } else {
            tv_amount_funding.setText("资助金额：" + itemData.getAmount()  +"万");
        }
        TextView tv_provinces = findViewById(R.id.tv_provinces);
        tv_provinces.setText("申报省市：" + itemData.getProvince());
        TextView tv_subject_classification = findViewById(R.id.tv_subject_classification);
        // Only an empty subject falls back to "暂无"; any other value is shown as is.
        if (StringUtils.isEmpty(itemData.getSubject())) {
            tv_subject_classification.setText("学科分类：暂无");
        } else{
            tv_subject_classification.setText("学科分类：" +itemData.getSubject() );
        }
        TextView tv_reporting_unit = findViewById(R.id.tv_reporting_unit);
        tv_reporting_unit.setText("依托单位：" + itemData.getUnit());
        TextView tv_project_type = findViewById(R.id.tv_project_type);
        tv_project_type.setText("项目类型：" + itemData.getProjectType());

    }

    @Override
    public void initData() {

        // The one tab title is the leader's name followed by "发表的文献".
        List<String> mDataList = new ArrayList<>();
        mDataList.add(itemData.getLeader() + "发表的文献");
        // A single fragment, given the leader and unit, keeps the pager and navigator counts both
        // at 1.
        mListFragment.add(LocalFundDetailsFragment.newInstance(itemData.getLeader(),itemData.getUnit()));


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
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // The title setup matches the citation page, except the text size is 16 here.
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置文字加粗
                colorTransitionPagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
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
                // MODE_EXACTLY keeps the line at the fixed 30dp width set below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The indicator color is parsed from a hex literal rather than read from
                // resources.
                int color = Color.parseColor("#4B639F");
                indicator.setColors(color);

                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
