/*
 * Shows the detail page of one 国自然 project whose id arrives in the launching Intent as "gzrID".
 * initView binds the header text views and the tab widgets, initData posts that id to the detail
 * endpoint, and success fills the header from the returned bean and then builds the tabbed pager.
 * Tab titles and their fragments are appended in matching order, so the title at index i labels
 * the fragment at index i. A summary tab is added only when the project has some abstract or
 * report text, so the pager has either three or four pages.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.NationalNatureProjectSummaryFragment;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.NationalNaturalBean;
import com.example.infoxmed_android.fragment.college.CollegeRangeFragment;
import com.example.infoxmed_android.fragment.home.gzr.NationalNaturalResultsPapersFragment;
import com.example.infoxmed_android.fragment.register.RegisterFragment;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

//国自然项目
public class NaturalrelevantpapersActivity extends BaseActivity implements MyView {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private TextView tvTitle;
    private TextView tvProjectNumber;
    private TextView tvSubtitle;
    private TextView tvAmount;
    private TextView tvSupportType;
    private TextView tvSubjectAreas;
    private TextView tvAuthors;
    private TextView tvJournalName;
    private TextView tvOrganization;
    private String mGzrId;
    /**
     * Request body fields; initData puts only "id", which Gson turns into a one-key JSON object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Passes this activity as the MyView, so the response comes back through success or error
     * below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Page fragments, kept in the same order as the title list built in success.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();

    @Override
    public void initView() {
        //标题
        new TitleBuilder(this).setTitleText("国自然查找")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening((View.OnClickListener) view -> finish());
        Intent intent = getIntent();
        // With no Intent or no "gzrID" extra, the method returns before any view is looked up, so
        // every view field stays null.
        if (intent == null) {
            return;
        }
        mGzrId = intent.getStringExtra("gzrID");
        if (mGzrId == null) {
            return;
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProjectNumber = (TextView) findViewById(R.id.tv_project_number);
        tvSubtitle = (TextView) findViewById(R.id.tv_sbtitle);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvSupportType = (TextView) findViewById(R.id.tv_support_type);
        tvSubjectAreas = (TextView) findViewById(R.id.tv_subject_areas);
        tvAuthors = (TextView) findViewById(R.id.tv_authors);
        tvJournalName = (TextView) findViewById(R.id.tv_journal_name);
        tvOrganization = (TextView) findViewById(R.id.tv_organization);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    @Override
    public void initData() {
        //请求参数
        map.put("id", mGzrId);
        //发送请求
        presenter.getpost("medtools/gzr/getGzrjjDetail", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map)), NationalNaturalBean.class);

    }

    @Override
    public void success(Object data) {
        // Only a NationalNaturalBean with a non-null data part changes the screen; anything else
        // is ignored.
        if (data instanceof NationalNaturalBean) {
            NationalNaturalBean nationalNaturalBean = (NationalNaturalBean) data;
            if (nationalNaturalBean.getData() != null) {
                NationalNaturalBean.DataBean dataBean = nationalNaturalBean.getData();
                tvTitle.setText("题目：" + dataBean.getTitle());
                tvSubtitle.setText("负责人：" + dataBean.getOwner());
                tvProjectNumber.setText("项目编号：" + dataBean.getProjectId());
                tvSubjectAreas.setText("执行时间：" + dataBean.getStartTime() + "-" + dataBean.getEndTime());
                tvSupportType.setText("批准年份：" + dataBean.getApproveYear());
                tvAuthors.setText("项目类型：" + dataBean.getProjectType());
                tvAmount.setText("金额：" + dataBean.getAmount() + "万");
                tvJournalName.setText("单位：" + dataBean.getOrganization());
                // Joins only the non-null category levels, each followed by "; ". For example,
                // level 1 "A", level 2 null and level 3 "C" give "一级分类：A; 三级分类：C; ". With all
                // three null the view shows just "学科分类：".
                StringBuilder sb = new StringBuilder();
                if (dataBean.getCategoryName1() != null) {
                    sb.append("一级分类：");
                    sb.append(dataBean.getCategoryName1()+"; ");
                }
                if (dataBean.getCategoryName2() != null) {
                    sb.append("二级分类：");
                    sb.append(dataBean.getCategoryName2()+"; ");
                }
                if (dataBean.getCategoryName3() != null) {
                    sb.append("三级分类：");
                    sb.append(dataBean.getCategoryName3()+"; ");
                }
                tvOrganization.setText("学科分类：" + sb.toString());
                //第一步：绑定数据模型
                List<String> mDataList = new ArrayList<>();
                String abstractEnglish = dataBean.getAbstractEnglish();
                String abstractChinese = dataBean.getAbstractChinese();
                String abstractFinished = dataBean.getAbstractFinished();
                String reportAlbum = dataBean.getReportAlbum();
                // blankj StringUtils.isEmpty is true for null or a zero-length string, so the
                // summary tab appears when at least one of the four texts has content. With all
                // four empty, the tabs are 成果论文, "<owner>的其他基金" and "<owner>发表的文献".
                if (!StringUtils.isEmpty(abstractEnglish) ||
                        !StringUtils.isEmpty(abstractChinese) ||
                        !StringUtils.isEmpty(abstractFinished)||
                        !StringUtils.isEmpty(reportAlbum)) {
                    mDataList.add("项目概括");
                    mListFragment.add(NationalNatureProjectSummaryFragment.newInstance(dataBean));
                }
                // These three tabs are always added. Their order must match the three fragment
                // adds below: results papers by project number, other funds by id, owner and
                // organization, then the owner's publications.
                mDataList.add("成果论文");
                mDataList.add(dataBean.getOwner()+"的其他基金");
                mDataList.add(dataBean.getOwner()+"发表的文献");

                mListFragment.add(NationalNaturalResultsPapersFragment.newInstance(dataBean.getProjectId()));
                // The numeric project id is turned into a String because this fragment factory
                // takes its id as text.
                mListFragment.add(CollegeRangeFragment.newInstance(String.valueOf(dataBean.getId()),dataBean.getOwner(), dataBean.getOrganization()));
                mListFragment.add(RegisterFragment.newInstance(dataBean.getOwner(),dataBean.getOrganization()));

                //第二步：绑定适配器
                PageAdapter mPageAdapter = new PageAdapter(getSupportFragmentManager(),mListFragment, mDataList);
                mViewPager.setAdapter(mPageAdapter);

                CommonNavigator commonNavigator = new CommonNavigator(this);

                // Feeds the top MagicIndicator with one title view per entry in mDataList and a
                // single line indicator.
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        // Uses the title list's size, which matches the pager's page count because
                        // titles and fragments are added in pairs.
                        return mDataList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        // Tab titles are bold 16sp, grey #666666 when not selected and black when
                        // selected.
                        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                        simplePagerTitleView.setText(mDataList.get(index));
                        simplePagerTitleView.setTextSize(16);
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        simplePagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                        simplePagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a title moves the pager to the same index; the index is
                                // captured per title view.
                                mViewPager.setCurrentItem(index);
                            }
                        });
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // MODE_EXACTLY draws the underline at the fixed 30dp width set below, not
                        // at the title's width. The line is 4dp high with 2dp rounded ends.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 4));
                        indicator.setLineWidth(UIUtil.dip2px(context, 30));
                        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setColors(Color.parseColor("#4B639F"));
                        return indicator;
                    }
                });
                mMagicIndicator.setNavigator(commonNavigator);
                // Connects the indicator to the pager so page scrolls and selections move the
                // underline and title colours.
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);

            }
        }

    }

    @Override
    public int intiLayout() {
        // Layout resource that holds the view ids initView looks up.
        return R.layout.activity_naturalrelevantpapers;
    }

    @Override
    public void error(String error) {

    }
}
