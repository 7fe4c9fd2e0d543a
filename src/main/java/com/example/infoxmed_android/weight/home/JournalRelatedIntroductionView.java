/*
 * Builds a journal introduction panel once, in the constructor, from one data bean. Text rows fall
 * back to "暂无数据" when a value is null or empty, and the homepage and submission links are shown or
 * hidden depending on which URLs are non-blank. A JSON map of year to value becomes a smoothed
 * line chart, or its container is hidden when there is no data. Two partition lists fill
 * RecyclerViews, and spacer views are sized from the measured heights of that content so the lines
 * beside them match.
 */
package com.example.infoxmed_android.weight.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.JournalWosAdapter;
import com.example.infoxmed_android.adapter.home.JournalZkyAdapter;
import com.example.infoxmed_android.bean.JournalFullInfoBean;
import com.example.infoxmed_android.bean.home.ZkyPartitionBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 期刊学术策略-期刊相关介绍
 */
public class JournalRelatedIntroductionView extends LinearLayout {
    private Context mContext;
    private TextView mTvChineseTranslation, mTvLanguage, mTvPost, mTvStartYears, mTvReviewCycle, mTvPublicationCycle, mTvCountryPublication, mTvPublisher, mTvChinesePublication,
            mTvJournalHomePage, mTvSubmissionUrl;
    private LinearLayout mLinStraight, mLinPublisher;
    private RecyclerView mRecyclerviewZky, mRecyclerviewWos;
    private View mViewPublisher, mViewPublishers;
    private JournalFullInfoBean.DataBean mData;
    private LineChart mLineChart;

    /**
     * mData must be non-null: initView reads it at once, and there is no later update path, so new
     * data means a new view.
     */
    public JournalRelatedIntroductionView(Context context, JournalFullInfoBean.DataBean mData) {
        super(context);
        mContext = context;
        this.mData = mData;
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.journal_related_introduction_layout, this);
        mTvChineseTranslation = findViewById(R.id.tv_chinese_translation);
        mTvLanguage = findViewById(R.id.tv_language);
        mTvPost = findViewById(R.id.tv_post);
        mTvStartYears = findViewById(R.id.tv_start_years);
        mTvReviewCycle = findViewById(R.id.tv_review_cycle);
        mRecyclerviewZky = findViewById(R.id.recyclerviewZky);
        mRecyclerviewWos = findViewById(R.id.recyclerviewWos);
        mTvPublicationCycle = findViewById(R.id.tv_publication_cycle);
        mTvCountryPublication = findViewById(R.id.tv_country_publication);
        mTvPublisher = findViewById(R.id.tv_publisher);
        mTvChinesePublication = findViewById(R.id.tv_chinese_publication);
        mLinStraight = findViewById(R.id.lin_straight);
        mTvJournalHomePage = findViewById(R.id.tv_journal_home_page);
        mTvSubmissionUrl = findViewById(R.id.tv_submission_url);
        mLineChart = findViewById(R.id.lineChart);
        mLinPublisher = findViewById(R.id.lin_publisher);
        mViewPublisher = findViewById(R.id.view_publisher);
        mViewPublishers = findViewById(R.id.view_publishers);
        View vieZky = findViewById(R.id.view);
        View viewWos = findViewById(R.id.view1);
        TextView tvNoZky = findViewById(R.id.tv_no_zky);
        TextView tvNoWos = findViewById(R.id.tv_no_wos);

        mRecyclerviewZky.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerviewWos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        RecyclerView.ItemDecoration divider = new ItemDecorationPowerful(DividerItemDecoration.VERTICAL, mContext.getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mRecyclerviewZky.addItemDecoration(divider);
        mRecyclerviewWos.addItemDecoration(divider);

        // The zky-areas list fills the Wos RecyclerView and alone decides whether the "no Wos"
        // placeholder shows.
        List<JournalFullInfoBean.DataBean.ZkyAreasBean> wosAreas = mData.getZkyAreas();
        String zkyPartition = mData.getZkyPartition();
        JournalWosAdapter journalWosAdapter = new JournalWosAdapter(mContext, wosAreas);
        mRecyclerviewWos.setAdapter(journalWosAdapter);

        initRelatedIntroduction();
        // 初始化表格
        initGraph();
        // 初始化点击
        initOnClick();

        // Null and empty lists both show the placeholder.
        tvNoWos.setVisibility(wosAreas == null || wosAreas.isEmpty() ? VISIBLE : GONE);
        if (!StringUtils.isEmpty(zkyPartition)) {
            Gson gson = new Gson();
            // The partition string must be a JSON array of ZkyPartitionBean; the zky list is
            // filled only when that string is non-empty.
            List<ZkyPartitionBean> zkyPartitionArea = gson.fromJson(zkyPartition, new TypeToken<List<ZkyPartitionBean>>() {
            }.getType());
            JournalZkyAdapter journalZkyAdapter = new JournalZkyAdapter(mContext, zkyPartitionArea);
            mRecyclerviewZky.setAdapter(journalZkyAdapter);
            // measure(0,0) is UNSPECIFIED in both directions, which gives the full content height
            // before any layout; the spacer then gets that height plus 20dp, e.g. 300px plus 60px
            // at density 3 is 360.
            mRecyclerviewZky.measure(0, 0);
            int zkyHeight = mRecyclerviewZky.getMeasuredHeight();

            ViewGroup.LayoutParams zkyParams = vieZky.getLayoutParams();
            zkyParams.height = zkyHeight + ConvertUtils.dp2px(20);
            vieZky.setLayoutParams(zkyParams);

            mRecyclerviewWos.measure(0, 0);
            int wosHeight = mRecyclerviewWos.getMeasuredHeight();
            ViewGroup.LayoutParams wosParams = viewWos.getLayoutParams();
            // The Wos spacer is sized here only when zky data exists, with a 37dp margin.
            wosParams.height = wosHeight + ConvertUtils.dp2px(37);
            viewWos.setLayoutParams(wosParams);
        } else {
            tvNoZky.setVisibility(VISIBLE);

            // Without zky data both spacers follow the placeholder text heights, plus 20dp and
            // 25dp, even when the Wos list has items.
            tvNoZky.measure(0, 0);
            tvNoWos.measure(0, 0);
            int zkyHeight = tvNoZky.getMeasuredHeight();
            int wosHeight = tvNoWos.getMeasuredHeight();

            ViewGroup.LayoutParams zkyParams = vieZky.getLayoutParams();
            zkyParams.height = zkyHeight + ConvertUtils.dp2px(20);
            vieZky.setLayoutParams(zkyParams);

            ViewGroup.LayoutParams wosParams = viewWos.getLayoutParams();
            wosParams.height = wosHeight + ConvertUtils.dp2px(25);
            viewWos.setLayoutParams(wosParams);
        }

    }

    /**
     * 初始化点击
     */
    private void initOnClick() {
        // Covers four cases: both blank hides both links; only the homepage blank hides the
        // homepage link; only the submission URL blank hides that link and relabels the homepage
        // one; both present leaves both as laid out.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(mData.getHomePage()) || org.apache.commons.lang3.StringUtils.isNotBlank(mData.getLinks())) {
            if (!org.apache.commons.lang3.StringUtils.isNotBlank(mData.getHomePage())) {
                mTvJournalHomePage.setVisibility(GONE);
            } else if (!org.apache.commons.lang3.StringUtils.isNotBlank(mData.getLinks())) {
                mTvSubmissionUrl.setVisibility(GONE);
                mTvJournalHomePage.setText("期刊主页");
            }
        } else {
            mTvJournalHomePage.setVisibility(GONE);
            mTvSubmissionUrl.setVisibility(GONE);
        }
        mTvJournalHomePage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on tap, and the string is opened as-is through an ACTION_VIEW
                // intent.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(mData.getHomePage())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mData.getHomePage()));
                    mContext.startActivity(intent);
                }

            }
        });
        mTvSubmissionUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (org.apache.commons.lang3.StringUtils.isNotBlank(mData.getLinks())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mData.getLinks()));
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initRelatedIntroduction() {
        // Each row shows the raw value, or "暂无数据" when it is null or empty; hit rate and review
        // cycle keep their label prefix in both cases.
        mTvChineseTranslation.setText(mData.getFullCname() != null && !mData.getFullCname().isEmpty()
                ? mData.getFullCname() : "暂无数据");
        mTvPost.setText(mData.getHitRate() != null && !mData.getHitRate().isEmpty()
                ? "投稿命中率：" + mData.getHitRate() : "投稿命中率：暂无数据");
        mTvStartYears.setText(mData.getStartYear() != null && !mData.getStartYear().isEmpty()
                ? mData.getStartYear() : "暂无数据");
        mTvChinesePublication.setText(mData.getChinesePublishVol() != null && !mData.getChinesePublishVol().isEmpty()
                ? mData.getChinesePublishVol() : "暂无数据");
        mTvLanguage.setText(mData.getLanguage() != null && !mData.getLanguage().isEmpty()
                ? mData.getLanguage() : "暂无数据");
        mTvPublicationCycle.setText(mData.getFrequency() != null && !mData.getFrequency().isEmpty()
                ? mData.getFrequency() : "暂无数据");
        mTvCountryPublication.setText(mData.getCountry() != null && !mData.getCountry().isEmpty()
                ? mData.getCountry() : "暂无数据");

        mTvPublisher.setText(mData.getPublisher() != null && !mData.getPublisher().isEmpty()
                ? mData.getPublisher() : "暂无数据");
        mTvReviewCycle.setText(mData.getAuditCycle() != null && !mData.getAuditCycle().isEmpty()
                ? "审稿周期：" + mData.getAuditCycle() : "审稿周期：暂无数据");


        mLinPublisher.measure(0, 0);
        // Half the publisher row's unconstrained height; the listener below reuses it as the base
        // height for the second spacer.
        int heightPublisher = mLinPublisher.getMeasuredHeight() / 2;
        ViewGroup.LayoutParams layoutParams = mViewPublisher.getLayoutParams();
        layoutParams.height = heightPublisher;
        mViewPublisher.setLayoutParams(layoutParams);

        // 监听文本高度。来根据文本高度展示线的高度
        // 监听 TextView 的布局变化
        mTvPublisher.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取 TextView 的行数
                int lineCount = mTvPublisher.getLineCount();
                System.out.println("TextView 的行数为：" + lineCount);

                ViewGroup.LayoutParams layoutParamss = mViewPublishers.getLayoutParams();
                // Four or more lines adds 30dp to the base height; fewer lines keep just the base.
                if(lineCount >= 4){
                    layoutParamss.height = heightPublisher + ConvertUtils.dp2px(30);
                }else {
                    layoutParamss.height = heightPublisher;
                }
                mViewPublishers.setLayoutParams(layoutParamss);
                // 移除监听器以避免重复调用
                mTvPublisher.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 初始化表格
     */
    private void initGraph() {
        mLineChart.setBackgroundColor(Color.WHITE);
        //关闭description
        mLineChart.getDescription().setEnabled(false);
        //可触摸
        mLineChart.setTouchEnabled(true);

        //不绘制网格背景
        mLineChart.setDrawGridBackground(false);
        //可以拖拽
        mLineChart.setDragEnabled(true);
        //缩放
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(true);
        //双指缩放
        mLineChart.setPinchZoom(true);
        // Chart styling comes first; initGraphData then adds the data or hides the chart block.
        initGraphData();
    }
    /**
     * Rounds to at most one decimal with a '.' separator whatever the device locale, so
     * Float.parseFloat can read the result back; 4.87 becomes "4.9".
     */
    DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

    List<Entry> list = new ArrayList<>();
    /**
     * Collects each x value parsed from the trend keys, in map order.
     */
    List<Float> year = new ArrayList<>();
    private LineDataSet one;
    private void initGraphData() {
        // With no trend string the whole chart container is hidden and no dataset is built.
        if (mData.getIndexTrend() != null && !mData.getIndexTrend().isEmpty()) {
            // 创建一个 Gson 对象
            Gson gson = new Gson();

            // 定义要解析的类型
            Type type = new TypeToken<Map<String, Float>>() {}.getType();

            // 使用 Gson 进行解析
            Map<String, Float> map = gson.fromJson(mData.getIndexTrend(), type);

            entryList = new ArrayList<>();
            // 遍历映射
            for (Map.Entry<String, Float> entry : map.entrySet()) {
                float key = Float.parseFloat(entry.getKey());
                System.out.println(entry.getValue());
                // Each y value is rounded to one decimal before plotting.
                Float value = Float.parseFloat(df.format(entry.getValue()));

                // Entries keep the JSON map's order, so x order follows the source string.
                entryList.add(new Entry(key, value));
                year.add(key);
            }

            // Single dataset labelled "影响因子", with a smoothed cubic line and solid dots.
            one = new LineDataSet(entryList, "影响因子");
            one.setCircleColor(Color.parseColor("#FC493A"));
            one.setColor(Color.parseColor("#4B639F"));
            one.setDrawCircles(true);
            one.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            one.setDrawCircleHole(false);

            // Axes are set up before the data is attached.
            initChartBackground();
            initChart();

        } else {
            mLinStraight.setVisibility(GONE);
        }
    }


    //设置坐标轴
    private void initChartBackground() {
        XAxis xAxis = mLineChart.getXAxis();
        //X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //设置网格的颜色
        xAxis.setGridColor(Color.WHITE);
        YAxis rightAxis = mLineChart.getAxisRight();  //右侧Y轴，这里不需要所以被隐藏
        YAxis leftAxis = mLineChart.getAxisLeft();

        // Only the left Y axis shows values.
        rightAxis.setEnabled(false);
        //设置左侧Y轴网格线的颜色
        leftAxis.setGridColor(Color.parseColor("#9C27B0"));
    }

    private List<Entry> entryList;



    /**
     * 画折线
     */
    private void initChart() {
        // Wraps the one dataset built in initGraphData; it is called only after that dataset
        // exists.
        LineData data = new LineData();
        data.addDataSet(one);
        mLineChart.setData(data);
    }
}
