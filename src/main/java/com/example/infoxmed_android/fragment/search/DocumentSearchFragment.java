/*
 * Shows paged literature search results for one keyword and re-runs the search whenever the sort,
 * the field tab, the stored filter conditions or a clear event changes. Each change goes through
 * getSearchList, which resets to page 1 and posts the query through the presenter; scrolling to
 * the bottom posts the next page through mHandler instead. Both requests share the map, pageNum,
 * sortType, screenText and field, and both land in success or error, which either replace or
 * append rows depending on isFirstLoad. Ids of opened articles are kept in a local read-status
 * table so matching rows start marked as clicked.
 */
package com.example.infoxmed_android.fragment.search;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.adapter.LiteratureSearchAdapter;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.adapter.home.HomeDocSortAdapter;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.sqlite.ReadStatusDataSource;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (success/error) and as the row-click listener of the result
 * adapter.
 */
public class DocumentSearchFragment extends BasesFragment implements MyView, LiteratureSearchAdapter.onListener {
    private RecyclerView mHeadSortRecyclerView;
    private RecyclerView mRecycleView;
    private RefreshLayout mSmartRefreshLayout;
    private LiteratureSearchAdapter homeLiteratureAdapter;
    /**
     * Request body reused by every call; it is cleared before each fill so keys from the previous
     * request never leak in.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private List<LiteratureBean.DataBean> literatureList;
    /**
     * One-based page index: reset to 1 by getSearchList, raised by the load-more handler, lowered
     * again by error.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean isFirstClick = true;
    private String keywords;
    private String field = "";
    /**
     * True from a fresh search until its first non-empty page arrives; it decides whether results
     * replace the list or are appended to it.
     */
    private boolean isFirstLoad = true;
    private LinearLayout noDataLin;
    private TextView mTvName;
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Sent as "order"; the sort value 5 from either source is stored as 0.
     */
    private int sortType = 0;
    private long startTimes;
    private long entTimes;
    private HomeSearchSortView homeSearchSortview;
    private RelativeLayout rlScreenResult;
    private RecyclerView rvScreenResult;
    private TextView tvClear;
    private long seniorSearchStarTime;
    private long seniorSearchEndTime;
    private LoadingPopupManager loadingDialog;
    private long ultimatelysStarTime;
    private long ultimatelysEndTime;
    /**
     * Filter text taken from the stored screen conditions or the sort view, sent as "filter".
     */
    private String screenText;
    private TextView tv_ai_search;
    private String timeType;
    private ReadStatusDataSource readStatusDataSource;
    private List<String> allReadStatus;
    /**
     * Sent unchanged as "category" on every request.
     */
    private int lanmutype = 3;


    /**
     * Stores the keyword under "trim" and the field under "field"; initViews reads both back, and
     * success reads "trim" again for the sort view.
     */
    public static DocumentSearchFragment newInstance(String s, String field) {
        Bundle args = new Bundle();
        DocumentSearchFragment fragment = new DocumentSearchFragment();
        args.putString("trim", s);
        args.putString("field", field);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // Paired with the unregister in onDestroy; without it onEventMainThread never receives the
        // clear event.
        EventBus.getDefault().register(this);
        keywords = getArguments().getString("trim");
        field = getArguments().getString("field");
        mHeadSortRecyclerView = view.findViewById(R.id.sortRecyclerView);
        mHeadSortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecycleView = view.findViewById(R.id.recycleView);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        homeSearchSortview = view.findViewById(R.id.home_search_sortview);
        noDataLin = view.findViewById(R.id.noDataLin);
        mTvName = view.findViewById(R.id.tv_name);
        rvScreenResult = view.findViewById(R.id.rv_screen_result);
        tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the stored permanent conditions, hides the condition chips, resets the
                // sort view and searches again with the now-empty conditions.
                SearchScreenListManager.getInstance().clearAll(SearchScreenListManager.StorageType.PERMANENT);
                rlScreenResult.setVisibility(View.GONE);
                if (homeSearchSortview != null) {
                    homeSearchSortview.initCondition();
                }
                initSearchScreen();
            }
        });
        rlScreenResult = view.findViewById(R.id.rl_screen_result);
        loadingDialog = new LoadingPopupManager(getActivity());
        tv_ai_search = view.findViewById(R.id.tv_ai_search);
        tv_ai_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Uri.encode percent-encodes the keyword, so spaces or an ampersand in it cannot
                // break the content query parameter.
                bundle.putString("url", LinkWeb.aiSearch + SpzUtils.getString("token") + "&content=" + Uri.encode(keywords));
                IntentUtils.getIntents().Intent(getActivity(), BaseWebViewActivity.class, bundle);
            }
        });
        readStatusDataSource = new ReadStatusDataSource(getActivity());
        readStatusDataSource.open();
        // Read ids are loaded only when the readingSaid setting is 0 or 1; otherwise allReadStatus
        // stays null and success marks no rows. The list is a snapshot taken once here.
        if (SpInfoUtil.getInt("readingSaid", 0) == 0 || SpInfoUtil.getInt("readingSaid", 0) == 1) {
            allReadStatus = readStatusDataSource.getAllReadStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageBean eventMessageBean) {
        // On a clear-conditions event the sort view is reset, the chip row is rebuilt (and hidden
        // once the stored list is empty) and the search is rerun.
        if (eventMessageBean.getId() == EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS) {
            if (homeSearchSortview != null) {
                homeSearchSortview.initCondition();
            }
            initSearchScreenResult();
            initSearchScreen();
        }
    }

    private void initSearchScreen() {
        // Loads the persisted filter, sort and time range, then starts a fresh search; sort 5 is
        // mapped to 0 exactly as in the sort-view listener.
        screenText = String.valueOf(SearchScreenListManager.getInstance().getCondition(SearchScreenListManager.StorageType.PERMANENT));
        if (SearchScreenListManager.getInstance().getSort(SearchScreenListManager.StorageType.PERMANENT) == 5) {
            sortType = 0;
        } else {
            sortType = SearchScreenListManager.getInstance().getSort(SearchScreenListManager.StorageType.PERMANENT);
        }
        startTimes = SearchScreenListManager.getInstance().getStartTime(SearchScreenListManager.StorageType.PERMANENT);
        entTimes = SearchScreenListManager.getInstance().getEndTime(SearchScreenListManager.StorageType.PERMANENT);
        getSearchList();
    }

    private void initSearchScreenResult() {
        // Shows the stored conditions as wrapping chips; with no stored conditions the whole row
        // is hidden.
        if (!SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
            rlScreenResult.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexWrap(FlexWrap.WRAP); // 设置换行
            layoutManager.setFlexDirection(FlexDirection.ROW); // 设置方向
            layoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置对齐方式

            // 设置 RecyclerView 的布局管理器
            rvScreenResult.setLayoutManager(layoutManager);
            SearchScreenResultAdapter adapter = new SearchScreenResultAdapter(getContext(), SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT));
            rvScreenResult.setAdapter(adapter);
        } else {
            rlScreenResult.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more path: unlike getSearchList it keeps isFirstLoad, shows no popup and raises pageNum
     * before posting, e.g. page 1 becomes a request for page 2 with the same filter, sort and
     * keyword. Returning false lets the handler's own handleMessage also run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                pageNum++;
                map.clear();
                map.put("order", sortType);
                map.put("filter", screenText);
                // field is added only when it is non-null and not blank, so a blank field sends no
                // "field" key at all.
                Optional.ofNullable(field).filter(s -> !s.trim().isEmpty()).ifPresent(s -> map.put("field", s));
                map.put("keywords", keywords);
                map.put("category", lanmutype);
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                presenter.getpost("search/home/keywords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NewLiteratureBean.class);
            }
            return false;
        }
    });

    private void initSortList() {
        // The tab labels come from a string array; the entry equal to the literal in OnListener
        // clears field instead of naming one.
        List<String> sortList = Arrays.asList(getResources().getStringArray(R.array.search_condition));
        HomeDocSortAdapter homeDocSortAdapter = new HomeDocSortAdapter(getActivity(), sortList, field);
        mHeadSortRecyclerView.setAdapter(homeDocSortAdapter);
        mHeadSortRecyclerView.addItemDecoration(new ItemDecorationPowerful(0, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        homeDocSortAdapter.setListener(new HomeDocSortAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                homeDocSortAdapter.setSelePosition(position);
                // The matching literal maps to an empty field, which getSearchList then omits from
                // the request. Any other label is sent as the field.
                field = "全部".equals(sortList.get(position)) ? "" : sortList.get(position);
                getSearchList();
                // The chosen label is also handed to the hosting activity when it is a
                // PublicSearchActivity.
                if (getActivity() instanceof PublicSearchActivity) {
                    ((PublicSearchActivity) getActivity()).receiveDataFromFragment(sortList.get(position));
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The condition manager must be initialised before initSearchScreen reads it further down.
        SearchScreenListManager.getInstance().init(getActivity());
        DotUtile.addUserUA(getActivity(), "[APP]文献搜索");
        initSortList();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        // The adapter has to exist before initListener, which sets this fragment as its listener.
        homeLiteratureAdapter = new LiteratureSearchAdapter(getActivity(), literatureList);
        mRecycleView.setAdapter(homeLiteratureAdapter);
        // With a blank keyword nothing is requested and no sort, filter or load-more listeners are
        // attached; the list stays empty.
        if (StringUtils.isNotBlank(keywords)) {
            initSearchScreen();
            initListener();
            initRefresh();
            mTvName.setText("暂无数据,尝试AI搜索吧！");
            tv_ai_search.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        // Pull-to-refresh is off; only load-more is used.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is closed at once rather than when the page arrives, so a slow or
                // failing page does not leave it spinning.
                mSmartRefreshLayout.finishLoadMore(true);
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void initListener() {
        homeLiteratureAdapter.setListener(this);
        homeSearchSortview.setListener(new HomeSearchSortView.onListener() {

            @Override
            public void OnListener(int sort) {
                // Same 5-to-0 mapping as initSearchScreen, so either source gives the same order
                // value.
                sortType = sort == 5 ? 0 : sort;
                getSearchList();
            }

            @Override
            public void OnListenerScreen(String msg, long star, long end) {
                // The time range is stored here but only screenText, sortType and field go into
                // the request map.
                entTimes = end;
                startTimes = star;
                screenText = msg;
                getSearchList();
            }
        });
    }

    @Override
    public void success(Object o) {
        if (o instanceof NewLiteratureBean) {
            NewLiteratureBean bean = (NewLiteratureBean) o;
            if (loadingDialog != null) {
                loadingDialog.dismissLoadingPopup();
            }
            // Rebuilt on each response so the chip row matches the stored conditions after any
            // change.
            initSearchScreenResult();
            literatureList = DocumentManager.mapFromNew(bean);
            if (literatureList != null && literatureList.size() > 0) {
                if (allReadStatus != null && allReadStatus.size() > 0) {
                    // A set gives constant-time lookups per row; ids are compared as strings, the
                    // same form insertReadStatus stores.
                    Set<String> lookReadStatus = new HashSet<>(allReadStatus);
                    for (LiteratureBean.DataBean itemData : literatureList) {
                        if (lookReadStatus.contains(String.valueOf(itemData.getId()))) {
                            itemData.setClick(true);
                        }
                    }
                }
                // First non-empty page: replace the rows, show the sort view with the total from
                // the response and reveal the list.
                if (isFirstLoad) {
                    homeLiteratureAdapter.setData(literatureList);
                    homeSearchSortview.setVisibility(View.VISIBLE);
                    homeSearchSortview.setSearchNum(bean.getData().getTotal());
                    homeSearchSortview.seyTirm(getArguments().getString("trim"));
                    homeSearchSortview.setActivity(getActivity());
                    noDataLin.setVisibility(View.GONE);
                    mRecycleView.setVisibility(View.VISIBLE);
                    isFirstLoad = false;
                    // A short first page means there is nothing more, e.g. 7 results with pageSize
                    // 10 disables load-more. Later pages never disable it; an empty later page
                    // only shows a toast.
                    if (literatureList.size() < pageSize)
                        mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    homeLiteratureAdapter.addData(literatureList);
                }
            } else {
                // An empty first page shows the empty-state block with a count of 0; isFirstLoad
                // stays true, so a later page also takes this branch.
                if (isFirstLoad) {
                    homeSearchSortview.setVisibility(View.VISIBLE);
                    homeSearchSortview.setSearchNum(0);
                    homeSearchSortview.seyTirm(getArguments().getString("trim"));
                    homeSearchSortview.setActivity(getActivity());
                    noDataLin.setVisibility(View.VISIBLE);
                    mRecycleView.setVisibility(View.GONE);
                } else {
                    ToastUtils.show("没有更多");
                }
            }
        }
    }

    @Override
    public void error(String s) {
        // An error dismisses the popup and logs. A failed load-more steps pageNum back so the same
        // page is requested again. The list and load-more state are left as they are.
        if (loadingDialog != null) {
            loadingDialog.dismissLoadingPopup();
        }
        if (!isFirstLoad && pageNum > 1) {
            pageNum--;
        }
        LogUtil.d("error", s);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_search_recycle;
    }

    private void getSearchList() {
        // Every new search starts over at page 1 and replaces rows instead of appending them.
        pageNum = 1;
        isFirstLoad = true;
        map.clear();
        map.put("keywords", keywords);
        map.put("filter", screenText);
        map.put("order", sortType);
        Optional.ofNullable(field).filter(s -> !s.trim().isEmpty()).ifPresent(s -> map.put("field", s));
        map.put("category", lanmutype);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("search/home/keywords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NewLiteratureBean.class);
        // The popup is dismissed by success or error, whichever the presenter calls.
        loadingDialog.showLoadingPopup(0);
        // Re-enabled because a short first page of an earlier search may have turned it off.
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void initEstimateTime() {
        if (startTimes != 0 && entTimes != 0 && seniorSearchStarTime != 0 && seniorSearchEndTime != 0) {
            intersection();
            stringBuilder.append("@@AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(ultimatelysStarTime)) + "$$" + DateUtils.times2(String.valueOf(ultimatelysEndTime)));
        } else if (startTimes != 0 && entTimes != 0) {
            stringBuilder.append("@@AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(startTimes)) + "$$" + DateUtils.times2(String.valueOf(entTimes)));
        } else if (seniorSearchStarTime != 0 && seniorSearchEndTime != 0) {
            if (timeType != null && timeType.equals("AND")) {
                stringBuilder.append("@@AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            } else if (timeType != null && timeType.equals("OR")) {
                stringBuilder.append("@@OR" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            } else if (timeType != null && timeType.equals("NOT")) {
                stringBuilder.append("@@NOT" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            }
        }
        if (screenText != null && !screenText.isEmpty()) {
            stringBuilder.append(screenText);
        }
    }

    private void intersection() {
        ultimatelysStarTime = startTimes > seniorSearchStarTime ? startTimes : seniorSearchStarTime;
        ultimatelysEndTime = seniorSearchEndTime > startTimes ? seniorSearchEndTime : startTimes;
    }

    @Override
    public void OnListener(int position, LiteratureBean.DataBean dataBean) {
        // Only logged-in users can open an article; other taps do nothing here.
        if (isLogin()) {
            // When NoDoubleClick.check(500) reports true, the tap is dropped before any state
            // changes.
            if (NoDoubleClick.check(500)) {
                return;
            }
            // The valid-search event is recorded once per fragment instance, on the first opened
            // article.
            if (isFirstClick) {
                isFirstClick = false;
                DotUtile.addUserUA(getActivity(), "[APP]文献搜索有效");
            }
            // The row is marked and redrawn at once, before the details screen opens.
            dataBean.setClick(true);
            homeLiteratureAdapter.notifyItemChanged(position);
            DotUtile.requestRetrofit("1", dataBean.getId(), SpzUtils.getStringsUserId());
            IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(dataBean.getId()), null);
            // The id is persisted, but allReadStatus is only read in initViews, so later searches
            // in this same fragment do not pick it up from the table.
            readStatusDataSource.insertReadStatus(String.valueOf(dataBean.getId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the read-status source opened in initViews; the null check covers a destroy
        // before initViews ran.
        if (readStatusDataSource != null) {
            readStatusDataSource.close();
        }
        allReadStatus = null;
        // Unregisters the subscription made in initViews so no clear events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
