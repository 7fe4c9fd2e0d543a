/*
 * Runs a paged literature keyword search and shows the results in a list. The query and type come
 * from the intent, and the sort, filter text and time range come from the PERMANENT storage of
 * SearchScreenListManager. requestData always restarts at page 1, and each caller that starts a
 * new search sets isFirst to true beforehand. success uses isFirst to choose between replacing the
 * adapter data and appending a page. onLoadMore reuses the same request map with only pageNum
 * raised, and error lowers the page number again after a failed load-more.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureSearchAdapter;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 文献搜索类
 *
 */
public class AdvancedSearchActivity extends BaseActivity implements MyView, HomeSearchSortView.onListener, LiteratureSearchAdapter.onListener, CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Request body fields, rebuilt by requestData and shared with onLoadMore, which changes only
     * "pageNum" before posting again.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Starts at 1 in requestData, rises in onLoadMore and falls back in error when a load-more
     * fails.
     */
    private int PAGE_NUM = 1;  //页码
    private int PAGE_COUNT = 20;//每页加载数
    private LiteratureSearchAdapter homeLiteratureAdapter;
    private String condition;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private HomeSearchSortView mHomeSearchSortview;
    private TextView mSearchCriteria;
    private LinearLayout mNoDatalayout;
    /**
     * Makes the "文献搜索有效" event log only on the first result tap of this activity instance.
     */
    private boolean isFirstClick = true;
    private List<LiteratureBean.DataBean> pageItems = new ArrayList<>();
    private LoadingPopupManager loadingPopupManager;
    private RecyclerView rvScreenResult;
    private RelativeLayout rlScreenResult;
    private TextView tvClear;
    //筛选条件中的
    private String mFilterText;
    private long startTimes;
    private long entTimes;
    private long ultimatelysStarTime;
    private long ultimatelysEndTime;
    /**
     * Set to true before every fresh search and cleared after its first response, so that later
     * responses are treated as appended pages.
     */
    private boolean isFirst = true;//首次加载
    /**
     * Sent as "order"; a sort value of 5 from storage or from the sort view is stored as 0.
     */
    private int sortType = 0;//排行  //默认相关性排行
    private SearchScreenResultAdapter searchScreenResultAdapter;
    private StringBuilder mKeyWords;
    /**
     * The default "doc" is overwritten in initView by the intent extra, which is null when the
     * extra is absent.
     */
    private String type = "doc";

    @Override
    public int intiLayout() {
        return R.layout.activity_advanced_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("高级搜索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // May be null; the search criteria text is set only when it is non-empty, but it is still
        // sent as "keywords".
        condition = getIntent().getStringExtra("condition");
        type = getIntent().getStringExtra("type");

        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mHomeSearchSortview = findViewById(R.id.home_search_sortview);
        mSearchCriteria = findViewById(R.id.searchCriteria);
        mNoDatalayout = findViewById(R.id.noDataLin);
        rvScreenResult = findViewById(R.id.rv_screen_result);
        tvClear = findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing must come before initSearchScreen, so the re-read sort, filter and
                // times are the cleared values and the next request uses them.
                SearchScreenListManager.getInstance().clearAll(SearchScreenListManager.StorageType.PERMANENT);
                rvScreenResult.setVisibility(View.GONE);
                if (mHomeSearchSortview != null) {
                    mHomeSearchSortview.initCondition();
                }
                // Forces the next response to replace the list instead of appending to the old
                // results.
                isFirst = true;
                initSearchScreen();
                requestData();
                // The same clear event is posted again from onDestroy.
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));
            }
        });
        rlScreenResult = findViewById(R.id.rl_screen_result);
        if (condition != null && !condition.isEmpty()) {
            mSearchCriteria.setText(condition);
        }
        mHomeSearchSortview.setisshow();
        mHomeSearchSortview.setActivity(this);
        mHomeSearchSortview.setListener(this);
        homeLiteratureAdapter = new LiteratureSearchAdapter(this, pageItems);

        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setServiceSearch();
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setAdapter(homeLiteratureAdapter);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10f));

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);//创建布局管理
        layoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        layoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置子项在主轴上的对齐方式
        rvScreenResult.setLayoutManager(layoutManager);
        // The chip row starts from the stored condition list; initSearchScreenResult refreshes it
        // on each successful response.
        searchScreenResultAdapter = new SearchScreenResultAdapter(this, SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT));
        rvScreenResult.setAdapter(searchScreenResultAdapter);
    }

    @Override
    public void initData() {
        // Logs a page visit event before the first search starts.
        DotUtile.addUserUA(this, "[APP]文献搜索");
        loadingPopupManager = new LoadingPopupManager(this);
        //初始化筛选条件
        initSearchScreen();
        requestData();
        // The result tap listener is attached after the first request has been sent; a tap only
        // matters once data has arrived.
        homeLiteratureAdapter.setListener(this);
    }


    /**
     * 初始化筛选条件
     *
     */
    private void initSearchScreen() {
        //筛选
        mFilterText = String.valueOf(SearchScreenListManager.getInstance().getCondition(SearchScreenListManager.StorageType.PERMANENT));

        // The stored sort 5 is mapped to 0. For example, a stored 5 gives order 0, and a stored 2
        // gives order 2.
        if (SearchScreenListManager.getInstance().getSort(SearchScreenListManager.StorageType.PERMANENT) == 5) {
            sortType = 0;
        } else {
            sortType = SearchScreenListManager.getInstance().getSort(SearchScreenListManager.StorageType.PERMANENT);
        }
        startTimes = SearchScreenListManager.getInstance().getStartTime(SearchScreenListManager.StorageType.PERMANENT);
        entTimes = SearchScreenListManager.getInstance().getEndTime(SearchScreenListManager.StorageType.PERMANENT);
    }

    /**
     * 初始化筛选的数据
     *
     */
    private void initSearchScreenResult() {

        // The chip row is hidden when nothing is stored; otherwise the adapter gets the current
        // stored list.
        if (!SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
            searchScreenResultAdapter.setList(SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT));
            rlScreenResult.setVisibility(View.VISIBLE);
            rvScreenResult.setVisibility(View.VISIBLE);
        } else {
            rlScreenResult.setVisibility(View.GONE);
        }

    }

    @Override
    public void success(Object data) {
        if (data instanceof NewLiteratureBean) {
            // Only NewLiteratureBean responses dismiss the popup and update the list; other
            // response types are ignored here.
            loadingPopupManager.dismissLoadingPopup();
            NewLiteratureBean literatureBean = ((NewLiteratureBean) data);
            //搜索条件
            initSearchScreenResult();
            // pageItems holds only this page's mapped items, not the running list; the adapter keeps
            // the accumulated data.
            pageItems = DocumentManager.mapFromNew(literatureBean);
            // First page: a non-empty page replaces the adapter data and shows the total, and an
            // empty page shows the empty view and clears the count.
            if (isFirst) {
                if (pageItems != null && pageItems.size() > 0) {
                    mCustomRecyclerView.showRecyclerView();
                    mNoDatalayout.setVisibility(View.GONE);
                    homeLiteratureAdapter.setData(pageItems);
                    mHomeSearchSortview.setSearchNum(literatureBean.getData().getTotal());
                } else {
                    mCustomRecyclerView.showEmptyView();
                    mHomeSearchSortview.setclearAwayNum();
                }
                isFirst = false;
            } else {
                // Load-more page: ends the footer spinner and appends the page, even when the page
                // is empty.
                mCustomRecyclerView.finishLoadMore();
                homeLiteratureAdapter.addData(pageItems);
                mHomeSearchSortview.setSearchNum(literatureBean.getData().getTotal());
            }
        }
    }

    @Override
    public void error(String msg) {
        loadingPopupManager.dismissLoadingPopup();
        // Only a failed load-more changes paging. For example, if page 3 fails, PAGE_NUM goes back
        // to 2, so the next scroll requests page 3 again. A failed first page leaves isFirst true.
        if (!isFirst) {
            PAGE_NUM--;
            mCustomRecyclerView.finishLoadMore();
        }
        ToastUtils.showShort(msg);
    }

    public void revampOnclike(View v) {
        finish();
    }

    @Override
    public void OnListener(int type) {
        isFirst = true;
        // 5 is the sort view's value for the default order, and it is sent as 0.
        if (type == 5) {
            //相关性排行
            sortType = 0;
        } else {
            sortType = type;
        }
        requestData();
    }

    @Override
    public void OnListenerScreen(String s, long startTime, long entTime) {
        isFirst = true;
        // With empty filter text and zero start and end times, the filter text is reset to an
        // empty string.
        if ((s != null && !s.isEmpty()) || startTime != 0 || entTime != 0) {
            // The start and end times are only stored in fields; requestData does not put them
            // into the map.
            mFilterText = s;
            entTimes = entTime;
            startTimes = startTime;

        } else {
            // Only the filter text is reset on this branch; the previously stored times are kept.
            mFilterText = "";
        }
        requestData();
    }

    @Override
    public void OnListener(int i, LiteratureBean.DataBean dataBean) {

        // Taps that NoDoubleClick.check(500) flags are dropped before any logging or navigation.
        if (NoDoubleClick.check(500)) {
            return;
        }

        if (isFirstClick) {
            isFirstClick = false;
            DotUtile.addUserUA(this, "[APP]文献搜索有效");
        }

        Bundle bundle = new Bundle();
        // The detail screen receives the document id as a string under
        // DocumentDetailsActivity.DOCUMENT_ID.
        bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(dataBean.getId()));
        IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);

    }

    public void requestData() {
        // The popup is dismissed by success for NewLiteratureBean or by error; onLoadMore does not
        // show it.
        loadingPopupManager.showLoadingPopup(0L);
        PAGE_NUM = 1;
        // Clearing first means no field from an earlier search can survive into this request.
        map.clear();
        map.put("keywords", condition);
        map.put("order", sortType);
        map.put("filter", mFilterText);
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        map.put("type", type);
        // The map is serialized as a JSON object and posted as a UTF-8 JSON body; the result is
        // parsed as NewLiteratureBean and delivered to success or error.
        presenter.getpost("search/home/keywords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()), NewLiteratureBean.class);
    }

    @Override
    public void onLoadMore() {
        // Raised before the post, so error can undo it if the request fails.
        PAGE_NUM++;
        map.put("pageNum", PAGE_NUM);
        presenter.getpost("search/home/keywords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()), NewLiteratureBean.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other subscribers that the advanced search conditions are cleared when this screen
        // closes.
        EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));

    }
}
