/*
 * Shows paged literature search results for a query and type taken from the launching intent. It
 * posts a JSON body to "home/advancedSearchPubMed" through the presenter, and responses come back
 * through success and error into a recycler adapter. Sort order, filter text and time range start
 * from the shared AiSearchScreenListManager singleton, and callbacks from the sort view later
 * override them. requestData resets to page 1 and rebuilds the request map; onLoadMore reuses that
 * map with the next page number, so requestData must run first. The isFirst flag decides whether a
 * response replaces the list or is appended to it.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiChatLiteratureReadingAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.AiHomeSearchSortView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AiAdvancedSearchActivity extends BaseActivity implements MyView, HomeSearchSortView.onListener, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>, CustomRefreshRecyclerView.OnLoadMoreListener {

    private StringBuilder mKeyWords;
    private String mContext;
    private TextView mSearchCriteria;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private AiHomeSearchSortView mHomeSearchSortview;
    /**
     * Request parameters for the current search; requestData rebuilds them all, while onLoadMore
     * and error change only "pageNum".
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LinearLayout mNoDatalayout;
    /**
     * One-based page number: reset by requestData, raised by onLoadMore and lowered again when a
     * load-more request fails.
     */
    private int PAGE_NUM = 1;
    private int PAGE_COUNT = 20;
    private boolean isFirstClick = true;
    /**
     * Holds only the page from the latest response, not every item shown so far.
     */
    private List<LiteratureBean.DataBean> pageItems = new ArrayList<>();
    private AiChatLiteratureReadingAdapter homeLiteratureAdapter;
    /**
     * True while the next response starts a new result set, so success replaces the list, shows
     * the empty view if needed and sets the hit count.
     */
    private boolean isFirst = true;
    private LoadingPopupManager loadingPopupManager;
    private long startTimes, entTimes;
    /**
     * Order value sent to the server; a sort value of 5 is always stored as 0, both here and in
     * initSearchScreen.
     */
    private int sortType = 0;
    private String mFilterText;

    private String condition;
    private String type;

    private RecyclerView rvScreenResult;
    private TextView tvClear;
    private RelativeLayout rlScreenResult;
    private long ultimatelysStarTime, ultimatelysEndTime;

    private Calendar calendar;
    private Date mBefore;
    private long seniorSearchStarTime, seniorSearchEndTime;
    private String timeType;

    @Override
    public int intiLayout() {
        return R.layout.ai_activity_advanced_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("高级搜索")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Either extra may be null; condition is sent as the query whether or not it is shown in
        // the criteria label.
        condition = getIntent().getStringExtra("condition");
        type = getIntent().getStringExtra("type");
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mHomeSearchSortview = findViewById(R.id.home_search_sortview);
        mSearchCriteria = findViewById(R.id.searchCriteria);
        mNoDatalayout = findViewById(R.id.noDataLin);

        //筛选结果相关
        rvScreenResult = findViewById(R.id.rv_screen_result);
        tvClear = findViewById(R.id.tv_clear);
        // The order matters: the manager is cleared before initSearchScreen re-reads it, so the
        // new request uses the cleared sort, filter and times rather than the old ones.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiSearchScreenListManager.getInstance().clearAll();
                rvScreenResult.setVisibility(View.GONE);
                if (mHomeSearchSortview != null) {
                    mHomeSearchSortview.initCondition();
                }
                isFirst = true;
                initSearchScreen();
                requestData();
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));
            }
        });
        rlScreenResult = findViewById(R.id.rl_screen_result);
        if (condition != null && !condition.isEmpty()) {
            mSearchCriteria.setText(condition);
        }
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10f));
        mHomeSearchSortview.setisshow();
        mHomeSearchSortview.setActivity(this);
        mHomeSearchSortview.setListener(this);
        // The adapter starts with no data; success fills it through refreshAdapter.
        homeLiteratureAdapter = new AiChatLiteratureReadingAdapter(this, R.layout.item_ai_chat_literature_reading, null);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setServiceSearch();
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setAdapter(homeLiteratureAdapter);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10f));
    }

    @Override
    public void initData() {
        DotUtile.addUserUA(this, "[APP]文献搜索");
        // Must be created before requestData, which shows this popup; success and error dismiss
        // it.
        loadingPopupManager = new LoadingPopupManager(this);
        initSearchScreen();
        requestData();
    }

    private void initSearchScreen() {
        // String.valueOf turns whatever the manager stores as its condition into the filter text
        // sent with the request.
        mFilterText = String.valueOf(AiSearchScreenListManager.getInstance().getCondition());
        if (AiSearchScreenListManager.getInstance().getSort() == 5) {
            sortType = 0;
        } else {
            sortType = AiSearchScreenListManager.getInstance().getSort();
        }

        // The times are copied for later callbacks; requestData does not put them in the request
        // map.
        startTimes = AiSearchScreenListManager.getInstance().getStartTime();
        entTimes = AiSearchScreenListManager.getInstance().getEndTime();
    }

    private void initSearchScreenResult() {
        // The filter chips appear only when the manager holds conditions. Each call builds a new
        // left-aligned, wrapping flexbox layout and a new adapter over the manager's list.
        if (!AiSearchScreenListManager.getInstance().getList().isEmpty()) {
            rlScreenResult.setVisibility(View.VISIBLE);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(AiAdvancedSearchActivity.this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvScreenResult.setLayoutManager(flexboxLayoutManager);
            rvScreenResult.setAdapter(new SearchScreenResultAdapter(AiAdvancedSearchActivity.this, AiSearchScreenListManager.getInstance().getList()));
        } else {
            rlScreenResult.setVisibility(View.GONE);
        }

    }

    @Override
    public void success(Object data) {
        if (data instanceof LiteratureBean) {
            loadingPopupManager.dismissLoadingPopup();
            //展示筛选结果
            initSearchScreenResult();
            pageItems = ((LiteratureBean) data).getData();
            // Captured before isFirst is cleared below, so the first page of a new search replaces
            // the list and later pages are appended.
            boolean replaceList = isFirst;
            if (isFirst) {
                if (pageItems != null && pageItems.size() > 0) {
                    mCustomRecyclerView.showRecyclerView();
                    mNoDatalayout.setVisibility(View.GONE);
                    // The total hit count is read from the first item's text, parsed as a double
                    // and formatted, e.g. "12345" becomes "12,345".
                    mHomeSearchSortview.setSearchNum(qianweifenge(Double.parseDouble(pageItems.get(0).getTotalHits())));
                } else {
                    mCustomRecyclerView.showEmptyView();
                    mHomeSearchSortview.setclearAwayNum();
                }
                isFirst = false;
            } else {
                mCustomRecyclerView.finishLoadMore();
                if (pageItems == null || pageItems.size() <= 0) {
                    // An empty load-more page leaves the adapter unchanged and keeps PAGE_NUM at
                    // the page just asked for.
                    return;
                } else {
                    mHomeSearchSortview.setSearchNum(qianweifenge(Double.parseDouble(pageItems.get(0).getTotalHits())));
                }
            }
            homeLiteratureAdapter.refreshAdapter(pageItems, replaceList);
        }
    }

    public static String qianweifenge(double num) {
        // Uses comma grouping and no decimals, so 1234567.6 is shown as "1,234,568".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0");
        return decimalFormat.format(num);
    }

    public void revampOnclike(View view) {
        finish();
    }

    @Override
    public void error(String error) {
        loadingPopupManager.dismissLoadingPopup();
        // The page is rolled back only for a failed load-more. For example, if page 3 fails,
        // PAGE_NUM and "pageNum" return to 2, so the next load-more asks for page 3 again. A
        // failed first request leaves isFirst true.
        if (!isFirst) {
            mCustomRecyclerView.finishLoadMore();
            PAGE_NUM--;
            map.put("pageNum", PAGE_NUM);
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void OnListener(int type) {
        // A new sort starts a fresh result set at page 1 that replaces the current list.
        isFirst = true;
        if (type == 5) {
            sortType = 0;
        } else {
            sortType = type;
        }
        requestData();
    }

    @Override
    public void OnListenerScreen(String msg, long startTime, long entTime) {
        // Any filter change also restarts from page 1 and replaces the list.
        isFirst = true;
        // With an empty message and zero start and end times, only the filter text is cleared. The stored
        // start and end times keep their earlier values.
        if ((msg != null && !msg.isEmpty()) || startTime != 0 || entTime != 0) {
            mFilterText = msg;
            entTimes = entTime;
            startTimes = startTime;
        } else {
            mFilterText = "";
        }
        requestData();
    }

    public void requestData() {
        loadingPopupManager.showLoadingPopup(0);
        PAGE_NUM = 1;
        // Clearing first drops any page number left by onLoadMore or error before the parameters
        // are rebuilt from the current fields.
        map.clear();
        map.put("query", condition);
        map.put("order", sortType);
        map.put("filter", mFilterText);
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        map.put("type", type);
        // The map is serialized with JSONObject and sent as a UTF-8 JSON body, and the response is
        // parsed as LiteratureBean.
        presenter.getpost("home/advancedSearchPubMed", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);
    }

    @Override
    public void onLoadMore() {
        // Only the page number changes, so appended pages use the same query, order, filter and
        // type as the list already shown.
        PAGE_NUM++;
        map.put("pageNum", PAGE_NUM);
        presenter.getpost("home/advancedSearchPubMed", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the same clear event as the clear button, so listeners drop the advanced search
        // conditions when this screen is destroyed.
        EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean bean, Object extra) {
        if (isQiniuUrlAvailable(bean.getQiniuUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(bean.getId()));
            IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);
        } else {
            IntentUtils.getIntents().toDocumentDetailsActivity(this, String.valueOf(bean.getId()), null);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean bean, Object extra) {

    }

    /**
     * 判断是否有合法七牛链接
     */
    private boolean isQiniuUrlAvailable(String url) {
        // True only for the exact string "1"; the null check comes first so equals is never called
        // on null.
        return url != null && !url.isEmpty() && url.equals("1");
    }
}
