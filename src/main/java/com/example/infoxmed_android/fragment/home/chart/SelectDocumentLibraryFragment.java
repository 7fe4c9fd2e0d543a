/*
 * Lets the user search a literature library page by page and tick documents to hand to the hosting
 * screen, which is either a review-writing or a PPT-generation selection activity. Search box,
 * field tabs, filter popup, sort popup and load-more each update shared query state (keywords,
 * field, sortType, filter values, pageNum) and then call getSearchList, which builds a JSON body
 * and posts it through the presenter. The result arrives in success, which maps it to list items
 * and re-marks each one as selected or not from dataBeanListSelect. Selection changes flow out to
 * the host activity directly, and flow back in through updateSelectData, clearSelection and
 * EventBus events. setMaxSelection must run before loadData for the labels to match the mode.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.SettingCommonTypesActivity;
import com.example.infoxmed_android.activity.home.chat.AiReviewWritingSelectionLiteratureActivity;
import com.example.infoxmed_android.activity.home.chat.PPTGeneratedSelectLiteratureActivity;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.adapter.home.HomeDocSortAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.LiteratureRankingPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.SearchFilterPopwindow;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through MyView (success/error), paging through OnLoadMoreListener,
 * row taps through OnItemClickListener, and taps on the search, filter and sort labels through
 * OnClickListener.
 */
public class SelectDocumentLibraryFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener,
        BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>, View.OnClickListener {
    private RecyclerView mHeadSortRecyclerView;

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private DocumentAdapter mDocumentAdapter;
    private TextView mTvSearchNum;
    private RelativeLayout mRelativeLayout;
    //搜索文本框
    private EditText mEtSearch;
    /**
     * Sent as "keywords" on every request, even while still empty, for example when a field tab is
     * tapped before any search.
     */
    private String mKeyWords = "";
    private TextView mTvSearch;

    private TextView mTvScreen;
    private TextView mTvSort;
    private LiteratureRankingPopupWindow mLiteratureRankingPopupWindow;
    private TextView mTvAdvancedSearch;
    private TextView mTvSelectionGenerateReview;
    private LoadingPopupManager loadingPopupManager;
    /**
     * Set by the filter popup and cleared by its cancel; initEstimateTime appends this text to the
     * filter string only when it is non-empty.
     */
    private String screenText;
    /**
     * Filter date range from the popup; zero means unset, and the range is added only when both
     * ends are non-zero.
     */
    private long startTimes, entTimes;
    private SearchFilterPopwindow searchFilterPopwindow;
    /**
     * Reused request map, cleared on every request so that optional keys such as "filter" or
     * "field" from an earlier query do not linger.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Page index starting at 1. Each new search trigger resets it to 1, load-more increments it,
     * and an error replaces it with what finishFailedPage returns; success uses 1 to decide
     * between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    //等于5时是文献库生成PPT,等于10是文献库生成综述
    private int MAX_SELECTION = 10;
    private String field = "";
    /**
     * Sent unchanged as "category" on every request.
     */
    private int lanmutype = 3;
    //排序
    private int sortType = 0;

    /**
     * The fragment's own copy of the selected items. It restores marks after each page load
     * (letMeSelect 2 = selected, 1 = not) and is passed in full to the host's addSelectData.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelect = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.layout_select_document_library;
    }

    @Override
    public void initViews(View view) {
        // Registers for the events handled by update(), delivered on the main thread.
        EventBus.getDefault().register(this);
        mHeadSortRecyclerView = view.findViewById(R.id.sortRecyclerView);
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mTvSearchNum = view.findViewById(R.id.tv_search_num);
        mRelativeLayout = view.findViewById(R.id.relativeLayout);
        mTvSearch = view.findViewById(R.id.tv_search);
        mEtSearch = view.findViewById(R.id.et_search);
        mTvScreen = view.findViewById(R.id.tv_screen);
        mTvSort = view.findViewById(R.id.tv_sort);
        mTvAdvancedSearch = view.findViewById(R.id.tv_advanced_search);
        mTvSelectionGenerateReview = view.findViewById(R.id.tv_selection_generate_review);
        mTvSearch.setOnClickListener(this);
        mTvScreen.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        loadingPopupManager = new LoadingPopupManager(getActivity());
        mHeadSortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCustomRecyclerView.setRefreshing(false);
        //设置上拉加载更多监听
        mCustomRecyclerView.setOnLoadMoreListener(this);
        //设置增加分割线
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled here; it is consumed (true) whether or not
                // the text is empty, while other actions return false so default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        mKeyWords = mEtSearch.getText().toString().trim();
                        // Resetting to page 1 makes success replace the list instead of appending
                        // to it.
                        pageNum = 1;
                        getSearchList();
                        mEtSearch.clearFocus();
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // Focuses the search box and forces the keyboard up as soon as the view opens.
        showInput(getActivity(), mEtSearch);
    }

    /**
     * Sets the selection cap; 5 selects the PPT labels in loadData and any other value selects the
     * review labels.
     */
    public void setMaxSelection(int maxSelection) {
        MAX_SELECTION = maxSelection;
    }

    @Override
    public void loadData() {
        if (MAX_SELECTION == 5) {
            mTvAdvancedSearch.setText("");
            mTvSelectionGenerateReview.setText("搜索并选择要生成PPT的文献");
        } else {
            mTvAdvancedSearch.setText("，最多选" + "10" + "个要生成综述的文献");
            mTvSelectionGenerateReview.setText("搜索并选择要生成综述的文献");
        }

        // The tab labels come from a string array. The "全部" tab maps to an empty field, and
        // getSearchList then leaves "field" out of the request.
        List<String> headList = Arrays.asList(getResources().getStringArray(R.array.search_condition));
        HomeDocSortAdapter homeDocSortAdapter = new HomeDocSortAdapter(getActivity(), headList, field);
        mHeadSortRecyclerView.setAdapter(homeDocSortAdapter);
        mHeadSortRecyclerView.addItemDecoration(new ItemDecorationPowerful(0, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        homeDocSortAdapter.setListener(new HomeDocSortAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                pageNum = 1;
                homeDocSortAdapter.setSelePosition(position);
                field = "全部".equals(headList.get(position)) ? "" : headList.get(position);
                getSearchList();
            }
        });
        // Starts with no data and an empty view with blank text, so nothing is shown until the
        // first search returns.
        mDocumentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        mDocumentAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(mDocumentAdapter);
        mCustomRecyclerView.showEmptyView();
        //设置空数据提示内容
        mCustomRecyclerView.setNoDataContent("");
        // Tapping the select control reports state 1 to add the row and state 2 to remove it; the
        // position is checked against the current list size before the row is read.
        mDocumentAdapter.setSeeListener(new DocumentAdapter.onSeeListener() {
            // Caches of the host activity cast, refilled on every callback.
            private AiReviewWritingSelectionLiteratureActivity aiActivity;
            private PPTGeneratedSelectLiteratureActivity pptActivity;

            @Override
            public void OnSeeListener(int pos, int state) {
                if (dataBeanListSelect != null && mDocumentAdapter.getDataList() != null && pos < mDocumentAdapter.getDataList().size()) {
                    //条目的数据
                    LiteratureBean.DataBean dataBean = mDocumentAdapter.getDataList().get(pos);
                    int id = dataBean.getId();
                    //区分综述和PPT的activity
                    FragmentActivity activity = getActivity();
                    // The host's type decides which activity gets the change; any other host makes
                    // the tap do nothing.
                    if (activity instanceof AiReviewWritingSelectionLiteratureActivity) {
                        aiActivity = (AiReviewWritingSelectionLiteratureActivity) activity;
                        if (aiActivity == null) {
                            return;
                        }
                        if (state == 1) {
                            // The cap compares against the host's count, not this list's size, so
                            // documents selected elsewhere also count. With MAX_SELECTION 10 and a
                            // host count of 10, the toast "最大选择10篇" appears and nothing changes.
                            if (aiActivity.getSelectNumber() < MAX_SELECTION) {
                                // contains relies on DataBean equality, while removal below
                                // matches by id.
                                if (!dataBeanListSelect.contains(dataBean)) {
                                    dataBeanListSelect.add(dataBean);
                                    //替换为选中状态
                                    dataBean.setLetMeSelect(2);
                                    mDocumentAdapter.refreshAdapter(pos);
                                    //调用方法添加选中项
                                    aiActivity.addSelectData(dataBeanListSelect);
                                    // Records the selection with a fixed code through DotUtile
                                    // before returning.
                                    DotUtile.addUserUA(getContext(), "AI$012$009");
                                }
                            } else {
                                ToastUtils.show("最大选择" + MAX_SELECTION + "篇");
                            }
                        } else if (state == 2) {
                            // 先移除 dataBeanListSelect 中与 dataBean 匹配的项
                            boolean removed = dataBeanListSelect.removeIf(cell -> cell.getId() == id);
                            // 如果成功移除，调用 aiActivity.removeSelectData 方法
                            if (removed) {
                                dataBean.setLetMeSelect(1);
                                mDocumentAdapter.refreshAdapter(pos);
                                aiActivity.removeSelectData(id);
                            }

                        }
                    } else if (activity instanceof PPTGeneratedSelectLiteratureActivity) {
                        pptActivity = (PPTGeneratedSelectLiteratureActivity) activity;

                        if (pptActivity == null) {
                            return;
                        }

                        // The same cap as the review branch, against the activity's own count.
                        if (state == 1) {
                            // Same add flow as the review branch, with the cap tested first
                            // against the PPT activity's count.
                            if (pptActivity.getSelectNumber() >= MAX_SELECTION) {
                                ToastUtils.show("最大选择" + MAX_SELECTION + "篇");
                            } else if (!dataBeanListSelect.contains(dataBean)) {
                                dataBeanListSelect.add(dataBean);
                                //替换为选中状态
                                dataBean.setLetMeSelect(2);
                                mDocumentAdapter.refreshAdapter(pos);
                                //调用方法添加选中项
                                pptActivity.addSelectData(dataBeanListSelect);
                                DotUtile.addUserUA(getContext(), "AI$012$010");
                            }
                        } else if (state == 2) {
                            // 先移除 dataBeanListSelect 中与 dataBean 匹配的项
                            boolean removed = dataBeanListSelect.removeIf(cell -> cell.getId() == id);
                            // 如果成功移除，调用 pptActivity.removeSelectData 方法
                            if (removed) {
                                dataBean.setLetMeSelect(1);
                                mDocumentAdapter.refreshAdapter(pos);
                                pptActivity.removeSelectData(id);
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void success(Object data) {
        // Only NewLiteratureBean responses are handled, and the loading popup is dismissed only on
        // this path.
        if (data instanceof NewLiteratureBean) {
            loadingPopupManager.dismissLoadingPopup();
            NewLiteratureBean literatureBean = (NewLiteratureBean) data;
            // The "search and select" prompt is hidden from the first response onward.
            mTvSelectionGenerateReview.setVisibility(View.GONE);

            List<LiteratureBean.DataBean> pageItems = DocumentManager.mapFromNew(literatureBean);


            if (pageItems != null && !pageItems.isEmpty()) {
                // 当前页面不为空
                if (!dataBeanListSelect.isEmpty()) {
                    // 更新当前页面中的数据项状态
                    for (LiteratureBean.DataBean item : pageItems) {
                        boolean isSelected = dataBeanListSelect.stream()
                                .anyMatch(selectItem -> selectItem.getId() == (item.getId()));
                        item.setLetMeSelect(isSelected ? 2 : 1);
                    }
                } else {
                    for (LiteratureBean.DataBean item : pageItems) {
                        item.setLetMeSelect(1);
                    }
                }

                // Page 1 replaces the list and shows the total; later pages are appended after
                // ending the load-more state.
                if (pageNum == 1) {
                    //第一页
                    mDocumentAdapter.refreshAdapter(pageItems, true);
                    // The total is shown with thousands grouping, so 12345 becomes "约12,345个".
                    String formattedTotal = qianweifenge(literatureBean.getData().getTotal());
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mTvSearchNum.setText("约" + formattedTotal + "个");
                    mCustomRecyclerView.showRecyclerView();
                } else {
                    //加载更多
                    mCustomRecyclerView.finishLoadMore();
                    mDocumentAdapter.refreshAdapter(pageItems, false);
                }
            } else {
                // 当前页面为空的处理
                if (pageNum == 1) {
                    // 在刷新页面时为空，显示空布局
                    mTvSearchNum.setText("约0个");
                    mCustomRecyclerView.showEmptyView();
                    //设置空数据提示内容
                    mCustomRecyclerView.setNoDataContent("暂无数据");
                } else {
                    // 加载更多时为空，提示用户无法再加载更多数据
                    ToastUtils.show("暂无更多");
                    mCustomRecyclerView.finishLoadMore();
                }
            }

        }
    }

    @Override
    public void error(String erro) {
        // Dismisses the loading popup and sets pageNum to the value finishFailedPage returns for
        // the failed page.
        loadingPopupManager.dismissLoadingPopup();
        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, because getSearchList reads pageNum when it builds the
        // body.
        pageNum++;
        getSearchList();
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean data, Object type) {
        // Opens the document details by id, but only when isLogin() reports true.
        if (isLogin()) {
            IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(data.getId()), null);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean data, Object type) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // Unlike the IME path, this path takes the text without trimming it.
            if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
                mKeyWords = mEtSearch.getText().toString();
                pageNum = 1;
                getSearchList();
            } else {
                ToastUtils.show("请输入搜索内容");
            }


        } else if (v.getId() == R.id.tv_screen) {//筛选
            // Created lazily and reused; cancel() sets it to null so the next tap builds a new
            // one. A new listener is attached on every show.
            if (searchFilterPopwindow == null) {
                searchFilterPopwindow = new SearchFilterPopwindow(getActivity(), false);
            }
            searchFilterPopwindow.showPopupWindow(mRelativeLayout);
            searchFilterPopwindow.setListener(new SearchFilterPopwindow.onListener() {
                @Override
                public void setOommonTypes(List<SearchAgeBean> mCommonTypes) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) mCommonTypes);
                    IntentUtils.getIntents().Intent(getActivity(), SettingCommonTypesActivity.class, bundle);
                }

                @Override
                public void OnListener(String data, long startTime, long entTime) {
                    startTimes = startTime;
                    entTimes = entTime;
                    screenText = data;
                    if (data != null && !data.isEmpty()) {
                        mTvScreen.setTextColor(Color.parseColor("#4B639F"));
                        mTvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        mTvScreen.setTextColor(Color.parseColor("#666666"));
                        mTvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    pageNum = 1;
                    getSearchList();
                }

                @Override
                public void cancel() {
                    startTimes = 0;
                    entTimes = 0;
                    screenText = "";
                    mTvScreen.setTextColor(Color.parseColor("#666666"));
                    mTvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    searchFilterPopwindow = null;
                    pageNum = 1;
                    getSearchList();
                }
            });
        } else if (v.getId() == R.id.tv_sort) {//排序
            // Built once from the current sortType. The listener is attached only here, and later
            // taps just show the same popup again.
            if (mLiteratureRankingPopupWindow == null) {
                mLiteratureRankingPopupWindow = new LiteratureRankingPopupWindow(getActivity(), sortType);
                new XPopup.Builder(getActivity()).isLightStatusBar(true).atView(v).popupPosition(PopupPosition.Bottom).asCustom(mLiteratureRankingPopupWindow).show();
                mLiteratureRankingPopupWindow.setListener(new LiteratureRankingPopupWindow.onListener() {
                    @Override
                    public void OnListener(int position) {
                        // Maps menu position to the "order" value: 0 and 1 both give 0, 2 → 1, 3 →
                        // 2, 4 → 3. Position 0 returns the label to grey and the others use the
                        // accent colour.
                        switch (position) {
                            case 0: //默认排序
                                sortType = 0;
                                mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                                break;
                            case 1:
                                sortType = 0;
                                mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_4B639F));

                                break;
                            case 2:
                                sortType = 1;
                                mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_4B639F));
                                break;
                            case 3:
                                sortType = 2;
                                mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_4B639F));
                                break;
                            case 4:
                                sortType = 3;
                                mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_4B639F));
                                break;
                        }
                        pageNum = 1;
                        getSearchList();
                    }
                });
            } else {
                new XPopup.Builder(getActivity()).isLightStatusBar(true).atView(v).popupPosition(PopupPosition.Bottom).asCustom(mLiteratureRankingPopupWindow).show();
            }

        }
    }

    /**
     * Buffer for the "filter" string, reused across requests and emptied at the start of each one.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    private void getSearchList() {
        // Each request shows the loading popup, rebuilds the filter string, refills the map and
        // posts it.
        loadingPopupManager.showLoadingPopup(0);
        //清除stringBuilder中的所有内容
        stringBuilder.delete(0, stringBuilder.length());
        initEstimateTime();
        map.clear();
        map.put("keywords", mKeyWords);
        // initEstimateTime always appends a fixed segment, so the buffer is never empty and
        // "filter" is always sent.
        Optional.ofNullable(stringBuilder.toString())
                .filter(s -> !s.trim().isEmpty())
                .ifPresent(s -> map.put("filter", s));
        map.put("order", sortType);
        Optional.ofNullable(this.field)
                .filter(s -> !s.trim().isEmpty())
                .ifPresent(s -> map.put("field", s));
        map.put("category", lanmutype);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        /**MediaType.parse("application/json; charset=utf-8")定义json请求类型*/
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The response is parsed into NewLiteratureBean and delivered to success, or a message is
        // delivered to error.
        presenter.getpost("search/home/keywords", requestBody, NewLiteratureBean.class);
    }

    private void initEstimateTime() {
        if (startTimes != 0 && entTimes != 0) {
            stringBuilder.append("@@AND$$doc_publish_time$$" + DateUtils.times2(String.valueOf(startTimes)) + "$$" + DateUtils.times2(String.valueOf(entTimes)));
        }
        stringBuilder.append("@@AND$$qiniu_url$$1");
        if (screenText != null && !screenText.isEmpty()) {
            stringBuilder.append(screenText);
        }
    }

    /**
     * The "#,##0" pattern drops the fraction and groups thousands; with the default half-even
     * rounding, 1234567.6 becomes "1,234,568".
     */
    public static String qianweifenge(double number) {
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(number);
    }

    /**
     * The soft-input mode is set on the host activity's window, so it applies to the whole window
     * and not only to this field.
     */
    public void showInput(Activity activity, EditText editText) {
        // 设置EditText获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // 设置输入法显示
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Replaces the selection with the given list. A null or empty list returns early and leaves
     * the old selection in place, so clearing goes through clearSelection. Before loadData has
     * created the adapter, only the list changes, and the marks are applied on the next success.
     */
    public void updateSelectData(List<LiteratureBean.DataBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // 更新dataBeanListSelect列表
        dataBeanListSelect.clear();
        dataBeanListSelect.addAll(dataList);
        if (mDocumentAdapter == null) {
            return;
        }
        // 更新适配器数据的选中状态
        for (LiteratureBean.DataBean item : mDocumentAdapter.getDataList()) {
            boolean isSelected = dataBeanListSelect.stream()
                    .anyMatch(selectItem -> selectItem.getId() == item.getId());
            item.setLetMeSelect(isSelected ? 2 : 1);
            // 通知适配器更新
            mDocumentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Resets every row mark and empties the selection without notifying the host. It dereferences
     * mDocumentAdapter, so it must not be called before loadData.
     */
    public void clearSelection() {
        List<LiteratureBean.DataBean> dataList = mDocumentAdapter.getDataList();
        if (dataList != null) {
            for (LiteratureBean.DataBean item : dataList) {
                item.setLetMeSelect(1);
            }
        }
        dataBeanListSelect.clear();
        // 通知适配器数据发生变化
        mDocumentAdapter.notifyDataSetChanged();
    }


    /**
     * Keeps the selection in step with adds and removes made on the document details screen;
     * getMessages carries the document id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE: // 文献列表详情移除操作
                // The rows are refreshed only when an entry with that id was actually removed.
                if (removeDataById(messageEvent.getMessages())) {
                    updateSelectionStatus();
                }
                break;


            case EventBusCode.REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE: // 文献列表详情添加操作
                // Duplicates by id are ignored; the event object is cast to DataBean and added as
                // it is.
                if (!isDataExist(messageEvent.getMessages())) {
                    LiteratureBean.DataBean dataBean = (LiteratureBean.DataBean) messageEvent.getObject();
                    dataBeanListSelect.add(dataBean);
                    updateSelectionStatus();
                }
                break;
        }
    }


    /**
     * Linear scan of the selection by id.
     */
    private boolean isDataExist(int messages) {
        for (LiteratureBean.DataBean dataBean : dataBeanListSelect) {
            if (dataBean.getId() == messages) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with the matching id, through the iterator so the list is not
     * modified during iteration.
     */
    private boolean removeDataById(int messages) {
        Iterator<LiteratureBean.DataBean> iterator = dataBeanListSelect.iterator();
        while (iterator.hasNext()) {
            LiteratureBean.DataBean dataBean = iterator.next();
            if (dataBean.getId() == messages) {
                iterator.remove(); // 安全地删除元素
                return true;
            }
        }
        return false;
    }


    /**
     * Collects the selected ids into a set so each row is a single lookup, then re-marks every
     * loaded row and redraws the whole list; mDocumentAdapter must already exist.
     */
    private void updateSelectionStatus() {
        // 使用 Set 提高查询效率
        Set<Integer> selectedIds = new HashSet<>();
        for (LiteratureBean.DataBean item : dataBeanListSelect) {
            selectedIds.add(item.getId());
        }

        // 更新适配器数据的选中状态
        for (LiteratureBean.DataBean item : mDocumentAdapter.getDataList()) {
            boolean isSelected = selectedIds.contains(item.getId());
            item.setLetMeSelect(isSelected ? 2 : 1);
        }

        mDocumentAdapter.notifyDataSetChanged();
    }

}
