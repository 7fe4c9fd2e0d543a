/*
 * Shows what the user follows in three tabs: tab 1 (tv_search), tab 2 (tv_journal) and tab 3
 * (tv_all), a paged list of documents grouped under date headers. Clicks, pull-to-refresh,
 * load-more, restarts and an EventBus event all go through requestData, which highlights the tab,
 * fills the shared hashMap and posts through the presenter. The reply reaches success, which picks
 * a branch by the bean class it gets. Tabs 1 and 2 fill one adapter in a single request. Tab 3
 * feeds each page through mergeGroupedData, which keeps groupedData between pages so later rows
 * can join an earlier date group.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiAttentionLeadingDynamicAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiLeadingEdgeListAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.AiAttentionLeadingDynamicBean;
import com.example.infoxmed_android.bean.AiLeadingEdgeGroupBean;
import com.example.infoxmed_android.bean.AiLeadingEdgeListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AiAttentionLeadingDynamicActivity extends BaseActivity implements View.OnClickListener, MyView {

    /**
     * Shows one of two adapters: the grouped list adapter for tab 3, or the dynamic adapter for
     * tabs 1 and 2. success swaps between them.
     */
    private RecyclerView recyclerView;
    private TextView tvAddAttention,tvAddAttention1, tvAll, tvSearch, tvJournal;
    private LinearLayout noDataLin;
    private AiAttentionLeadingDynamicAdapter aiAttentionLeadingDynamicAdapter;
    private AiLeadingEdgeListAdapter aiLeadingEdgeListAdapter;
    private static final Logger log = LogManager.getLogger(AiAttentionLeadingDynamicActivity.class);
    private LoadingPopupManager loadingPopupManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page length for tab 3; a page with fewer records than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * 1-based page of tab 3. Load-more raises it before the request and error lowers it again on
     * failure.
     */
    private int pageNum = 1;
    /**
     * Count of followed items from the latest non-empty tab 1/2 reply or count request. It is
     * passed to AiAddAttentionLeadingActivity and stays unchanged when a reply is empty.
     */
    private int size = 0;
    private TextView tvName;
    private MyPresenterImpl presenter = new MyPresenterImpl(AiAttentionLeadingDynamicActivity.this);

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_attention_leading_dyanmic;
    }

    @Override
    public void initView() {

        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);
        BarUtils.addMarginTopEqualStatusBarHeight((RelativeLayout) findViewById(R.id.title_bar));
        tvAddAttention = findViewById(R.id.tv_add_attention);
        tvAddAttention1 = findViewById(R.id.tv_add_attention1);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvAddAttention.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_attention_leading_dynamic);
        findViewById(R.id.title_leftIco).setOnClickListener(this);
        tvAll = findViewById(R.id.tv_all);
        tvSearch = findViewById(R.id.tv_search);
        tvJournal = findViewById(R.id.tv_journal);
        noDataLin = findViewById(R.id.noDataLin);
        tvName = findViewById(R.id.tv_name);
        tvAll.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvJournal.setOnClickListener(this);
        tvAddAttention1.setOnClickListener(this);
        aiAttentionLeadingDynamicAdapter = new AiAttentionLeadingDynamicAdapter(false);
        aiLeadingEdgeListAdapter = new AiLeadingEdgeListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list adapter is attached first because tab 3 is the default. success reattaches
        // whichever adapter matches the reply.
        recyclerView.setAdapter(aiLeadingEdgeListAdapter);
        loadingPopupManager = new LoadingPopupManager(this);
        // Pull-down restarts tab 3 at page 1, so success clears groupedData and replaces the list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            requestData(3);
        });
        // Raises pageNum before requesting. If the request fails, error rolls it back so the next
        // load-more asks for the same page again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum++;
            requestData(3);
        });


    }

    @Override
    public void initData() {
        // Only fills size; this reply does not touch the views or the loading popup.
        getFollowedDocumentJournalCount();
        requestData(3);
    }

    private void getFollowedDocumentJournalCount() {
        OkHttpUtil.getMySubtoDocumentJournal(new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                // 处理成功响应
                if (data instanceof AiAttentionLeadingDynamicBean) {
                    AiAttentionLeadingDynamicBean aiAttentionLeadingDynamicBean = (AiAttentionLeadingDynamicBean) data;
                    // An empty or null list leaves size at its previous value.
                    if (aiAttentionLeadingDynamicBean.getData() != null && !aiAttentionLeadingDynamicBean.getData().isEmpty()){
                        AiAttentionLeadingDynamicActivity.this.size = aiAttentionLeadingDynamicBean.getData().size();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // 获取关注期刊错误
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageBean messageBean) {
        // Event 1079 reloads whichever tab is active. Tab 3 restarts at page 1.
        if (messageBean.getId() == EventBusCode.REFRESH_FOLLOWING_FRONTIER) {
            // Tabs 1 and 2 are not paged, so only tab 3 needs pageNum reset.
            if (type == 1) {
                requestData(1);
            }else if (type == 2){
                requestData(2);
            }else {
                pageNum = 1;
                requestData(3);
            }
        }
    }


    /**
     * Current tab: 1, 2 or 3. requestData does not set it, so callers must assign it before
     * requesting; its parameter of the same name hides this field.
     */
    private int type = 3;  // 1 搜索 2 期刊 3 全部
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putInt("type_key",type);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab selection and reloads it when it is not tab 3. Default is 3 (all).
        type = savedInstanceState.getInt("type_key",3);
        // Tab 3 is not requested here.
        if (type != 3) {
            requestData(type);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the active tab whenever the activity returns to the foreground, for example
        // after the add-attention screen, so changes made there show up.
        if (type == 1) {
            requestData(1);
        }else if (type == 2){
            requestData(2);
        }else {
            pageNum = 1;
            requestData(3);
        }
    }

    /**
     * One map reused by every request. Each branch adds its own keys and removes the other
     * branch's. For example, after tab 3 page 2 the body is {"pageNum":2,"pageSize":10}, and
     * switching to tab 1 sends only {"type":"1"}.
     */
    HashMap<String, Object> hashMap = new HashMap<>();//请求参数
    private void requestData(int type) {
        // Each success and error call dismisses this popup.
        loadingPopupManager.showLoadingPopup(0L);
        if (type == 1) {
            hashMap.put("type", "1");
            setSelect(tvSearch);
            setNoSelect(tvJournal);
            setNoSelect(tvAll);
            // Drops paging keys left by tab 3, and turns off refresh and load-more because tabs 1
            // and 2 load in one request.
            hashMap.remove("pageNum");
            hashMap.remove("pageSize");
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            presenter.getpost("infoxmed20/getMySubtoDocumentJournal", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(hashMap))), AiAttentionLeadingDynamicBean.class);
        }else if (type == 2){
            hashMap.put("type", "2");
            setSelect(tvJournal);
            setNoSelect(tvAll);
            setNoSelect(tvSearch);
            hashMap.remove("pageNum");
            hashMap.remove("pageSize");
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            presenter.getpost("infoxmed20/getMySubtoDocumentJournal", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(hashMap))), AiAttentionLeadingDynamicBean.class);
        }else {
            // Drops the type key left by tabs 1 and 2. The reply is an AiLeadingEdgeListBean, so
            // success takes the grouped-list branch.
            hashMap.remove("type");
            setSelect(tvAll);
            setNoSelect(tvJournal);
            setNoSelect(tvSearch);
            hashMap.put("pageNum", pageNum);
            hashMap.put("pageSize", pageSize);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            presenter.getpost("infoxmed20/getMySubtoDocumentJournalListNew21", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(hashMap))), AiLeadingEdgeListBean.class);
        }
    }


    //未选中设置字体颜色 和背景颜色
    private void setNoSelect(TextView tvJournal) {
        tvJournal.setTextColor(getResources().getColor(R.color.color_000000));//字体颜色
        tvJournal.setBackgroundResource(R.drawable.bg_ffffff_shape_8);//背景颜色
    }

    //选中设置字体颜色 和背景颜色
    private void setSelect(TextView tvJournal) {
        tvJournal.setTextColor(getResources().getColor(R.color.color_FFFFFF));//字体颜色
        tvJournal.setBackgroundResource(R.drawable.bg_3b5fba_shape_8);//背景颜色
    }

    @Override

    public void onClick(View view) {
        // Both add buttons open the same screen with the current tab and followed count.
        if (view.getId() == R.id.tv_add_attention||view.getId() == R.id.tv_add_attention1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("size", size);
            IntentUtils.getIntents().Intent(this, AiAddAttentionLeadingActivity.class, bundle);
        } else if (view.getId() == R.id.title_leftIco) {
            finish();
        } else if (view.getId() == R.id.tv_all) {
            // Switching to tab 3 restarts at page 1 so success clears the old groups. Tabs 1 and 2
            // leave pageNum alone.
            type = 3;
            pageNum = 1;
            requestData(3);
        } else if (view.getId() == R.id.tv_search) {
            type = 1;
            requestData(1);
        } else if (view.getId() == R.id.tv_journal) {
            type = 2;
            requestData(2);
        }
    }


    @Override
    public void success(Object data) {
        // Replies are told apart by bean class: AiAttentionLeadingDynamicBean comes from tabs 1
        // and 2, AiLeadingEdgeListBean from tab 3.
        loadingPopupManager.dismissLoadingPopup();
        if (data != null) {
            if (data instanceof AiAttentionLeadingDynamicBean) {
                AiAttentionLeadingDynamicBean aiAttentionLeadingDynamicBean = (AiAttentionLeadingDynamicBean) data;
                if (aiAttentionLeadingDynamicBean.getData() != null && !aiAttentionLeadingDynamicBean.getData().isEmpty()){
                    size = aiAttentionLeadingDynamicBean.getData().size();
                    noDataLin.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    aiAttentionLeadingDynamicAdapter.setData(aiAttentionLeadingDynamicBean.getData());
                    // Swaps in the dynamic adapter, replacing the grouped list of tab 3.
                    recyclerView.setAdapter(aiAttentionLeadingDynamicAdapter);
                }else {
                    noDataLin.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append("您尚未关注任何内容");

                    ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_515767));
                    // The first span runs from 0 to the end of the first sentence: 13 dp, since
                    // the second argument true means dip units.
                    spannableString.setSpan(firstColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(13, true);
                    spannableString.setSpan(firstSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // start is the index of the newline. The second spans begin at start + 1, so
                    // they cover only the second sentence at 11 dp.
                    int start = spannableString.length();
                    spannableString.append("\n");
                    spannableString.append("关注后有新文献发表时，会提醒您。");

                    ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999BA2));
                    spannableString.setSpan(secondColorSpan, start + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(11, true);
                    spannableString.setSpan(secondSizeSpan, start + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvName.setText(spannableString);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (data instanceof AiLeadingEdgeListBean){
                AiLeadingEdgeListBean aiLeadingEdgeListBean = (AiLeadingEdgeListBean) data;
                // A non-zero code skips every branch below, including the finishRefresh and
                // finishLoadMore calls.
                if (aiLeadingEdgeListBean.getCode() == 0){
                    if (aiLeadingEdgeListBean.getData().getStatus() == 0){
                        if(aiLeadingEdgeListBean.getData().getRecords() != null && !aiLeadingEdgeListBean.getData().getRecords().getRecords().isEmpty()){  //判断无数据状态
                            // Page 1 reattaches the list adapter, clears groupedData and replaces
                            // the rows. Later pages append only the rows mergeGroupedData returns.
                            if (pageNum == 1){
                                recyclerView.setAdapter(aiLeadingEdgeListAdapter);
                                groupedData.clear();
                                aiLeadingEdgeListAdapter.setData(mergeGroupedData(groupedData,aiLeadingEdgeListBean.getData().getRecords().getRecords()));
                            }else {
                                aiLeadingEdgeListAdapter.addData(mergeGroupedData(groupedData,aiLeadingEdgeListBean.getData().getRecords().getRecords()));
                                // With pageSize 10, a page of 7 records ends load-more. A full
                                // page of 10 leaves it on, and an empty next page is caught at the
                                // pageNum > 1 branch below.
                                if (aiLeadingEdgeListBean.getData().getRecords().getRecords().size() < pageSize){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            noDataLin.setVisibility(View.GONE);
                            tvAddAttention1.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }else if (pageNum>1){//没有更多数据了
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else if (aiLeadingEdgeListBean.getData().getStatus() == -1){//没关注任何内容
                        refreshLayout.setVisibility(View.GONE);
                        noDataLin.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        spannableString.append("您尚未关注任何内容");

                        ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_515767));
                        spannableString.setSpan(firstColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(13, true);
                        spannableString.setSpan(firstSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int start = spannableString.length();
                        spannableString.append("\n");
                        spannableString.append("关注后有新文献发表时，会提醒您。");

                        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999BA2));
                        spannableString.setSpan(secondColorSpan, start + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(11, true);
                        spannableString.setSpan(secondSizeSpan, start + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvName.setText(spannableString);
                    }else if (aiLeadingEdgeListBean.getData().getStatus() == -2){  //没文献
                        noDataLin.setVisibility(View.VISIBLE);
                        tvName.setText("今天暂无最新发表文献");
                        refreshLayout.setVisibility(View.GONE);
                        tvAddAttention1.setVisibility(View.GONE);
                    }
                    // Runs for every status once code is 0, so the pull-down or load-more spinner
                    // stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

        }

    }


    @Override
    public void error(String msg) {
        loadingPopupManager.dismissLoadingPopup();
        // Undoes the increment from the load-more listener. For example, a failed page 3 puts
        // pageNum back to 2 so the next load-more asks for page 3 again. A failed pull-down leaves
        // it at 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Date groups built across all loaded pages of tab 3. mergeGroupedData appends to it and
     * success clears it on page 1.
     */
    private List<AiLeadingEdgeGroupBean> groupedData = new ArrayList<>();


    /**
     * Turns one page of records into the rows to add to the adapter and updates current in place.
     * A record whose date already has a group adds only itself; a new date adds its header and
     * then the record. With current empty and records dated D1, D1, D2, the rows are [groupD1, r1,
     * r2, groupD2, r3] and current gets two groups. If page 2 starts with a D2 record, it returns
     * just that record, which follows the D2 rows already shown.
     */
    public static List<Object> mergeGroupedData(List<AiLeadingEdgeGroupBean> current, List<AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean> newData) {
        // today and rawDate are both cut to yyyy-MM-dd, so the isToday test compares plain
        // strings.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputSdf = new SimpleDateFormat("MM-dd", Locale.getDefault());

        // 建索引优化
        Map<String, Integer> dateIndexMap = new HashMap<>();
        // Maps each group's raw date to its position so a date is found without scanning the
        // groups. New groups are added to this map as well.
        for (int i = 0; i < current.size(); i++) {
            dateIndexMap.put(current.get(i).getRawDate(), i);
        }
        List<Object> rowsToAppend = new ArrayList<>();
        for (AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean item : newData) {
            //先映射成2024-04-01比较用
            String rawDate = item.getDocPublishTime() == null ? "" : item.getDocPublishTime();
            if (rawDate.length() >= 10) {
                rawDate = rawDate.substring(0, 10);
            }
            boolean isToday = rawDate.equals(today);

            //展示的时间
            String publishTimeDisplay;
            try {
                Date date = inputSdf.parse(rawDate);
                // A record from today gets a fixed label. Any other date shows as MM-dd followed
                // by the weekday name from getWeek.
                String week = getWeek(date);

                if (isToday) {
                    publishTimeDisplay = "今日最新发表";
                } else {
                    publishTimeDisplay = outputSdf.format(date) + " " + week;
                }
            } catch (Exception e) {
                // If the date fails to parse, the raw text is shown as the label.
                publishTimeDisplay = rawDate;
            }

            //展示该时间下的列表
            if (dateIndexMap.containsKey(rawDate)) {
                int index = dateIndexMap.get(rawDate);
                // Rewrites the existing group's label with the one for this record, and adds the
                // record to that group's docList as well as to the returned rows.
                current.get(index).setDocPublishTime(publishTimeDisplay);
                current.get(index).getDocList().add(item);
                rowsToAppend.add(item);
            } else {// 展示时间
                AiLeadingEdgeGroupBean newGroup = new AiLeadingEdgeGroupBean();
                newGroup.setRawDate(rawDate);
                newGroup.setDocPublishTime(publishTimeDisplay);
                newGroup.setToday(isToday);
                List<AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean> list = new ArrayList<>();
                list.add(item);
                newGroup.setDocList(list);
                current.add(newGroup);
                // 手动更新索引
                dateIndexMap.put(rawDate, current.size() - 1);
                rowsToAppend.add(newGroup);
                rowsToAppend.add(item);
            }
        }
        return rowsToAppend;
    }


    public static String getWeek(Date date) {
        String[] weekArr = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, and subtracting 1 gives an
        // index from 0 to 6 into weekArr. For example, MONDAY = 2 maps to index 1.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekArr[index];
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
