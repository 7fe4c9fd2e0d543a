/*
 * Runs the guideline search screen: a top-ten list loaded once, a search-history panel, and a
 * paged, filterable result list. A search can start from the search button, a history entry, a
 * suggestion pick or a filter change, and each of these sets pageNum back to 1. Each one posts the
 * shared map as JSON to "guideline/searchEs" through the presenter. Replies come back in success,
 * which uses the reply type and pageNum to decide whether to replace or append rows and when to
 * stop load-more. Load-more goes through a Handler message that raises pageNum before the request,
 * and error lowers it again.
 */
package com.example.infoxmed_android.fragment.guide.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.adapter.home.GuidelineTopAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.GuidelineTopBean;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.FilterGuiDeView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.NetSuggestionProvider;
import com.example.infoxmed_android.weight.SuggestionSearchView;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuiDeSearchFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean>, View.OnClickListener, HistorySearchView.OnListener {

    private EditText mEtContent;
    private LinearLayout mLinearlayoutTop;
    private GuidelineTopAdapter guidelineTopAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private FrameLayout mRecycleviewSearch;
    private GuideAdapter guideAdapter;
    private FrameLayout mFvAssociativeSearch;
    private FilterGuiDeView mFilerGuide;
    private LinearLayout mLinRecycle;

    private HistorySearchView historySearchView;
    private FrameLayout mHistoricalSearchView;

    /**
     * Request parameters shared by every search. The filter view replaces the whole map,
     * getSearchList adds keywords, pageNum and pageSize to it, and clearing the text empties it.
     * loadData also sends it as the body of the top-ten request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this fragment as its MyView, so its replies arrive in success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    /**
     * 1-based page being requested. It is raised before a load-more request and lowered again in
     * error, so a failed page is asked for again.
     */
    private int pageNum = 1;
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private int pageSize = 10;

    /**
     * Ensures the "valid search" event is logged only on the first result click for each fragment
     * instance.
     */
    private boolean isFirstClick = true;  // 是否第一次点击进入指南详情

    @Override
    public int getLayout() {
        return R.layout.layout_guide_search;
    }

    @Override
    public void initViews(View view) {
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        TextView tv_search = (TextView) view.findViewById(R.id.tv_search);
        mLinearlayoutTop = (LinearLayout) view.findViewById(R.id.linearlayout_top);
        mRecycleviewSearch = (FrameLayout) view.findViewById(R.id.recycleview_search);
        mFvAssociativeSearch = (FrameLayout) view.findViewById(R.id.fv_associative_search);
        mLinRecycle = (LinearLayout) view.findViewById(R.id.lin_recycle);
        mFilerGuide = view.findViewById(R.id.filer_guide);
        mHistoricalSearchView = view.findViewById(R.id.historical_searches);

        tv_search.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                ContextCompat.getColor(getContext(), R.color.color_4485FC)));

        //带有下拉、上拉刷新的RecyclerView
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        // The list is created in code rather than in the layout, with pull-to-refresh off; it is
        // then placed into the recycleview_search frame.
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB),
                ConvertUtils.dp2px(10));
        mRecycleviewSearch.addView(mCustomRecyclerView);
        // Starts with no data; rows arrive only through refreshAdapter in success.
        guideAdapter = new GuideAdapter(getActivity(), R.layout.layout_item_guide, null);
        guideAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(guideAdapter);

        mFvAssociativeSearch.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8),
                0, 0, getContext().getColor(R.color.color_FFFFFF)));

        //指南top10
        RecyclerView recycleviewTop = view.findViewById(R.id.recycleview_top);
        guidelineTopAdapter = new GuidelineTopAdapter(getActivity(), R.layout.layout_guideline_top, null);
        recycleviewTop.setAdapter(guidelineTopAdapter);
        recycleviewTop.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recycleviewTop.addItemDecoration(new ItemDecorationPowerful(1, getActivity().getColor(R.color.color_F2F2F5),
                ConvertUtils.dp2px(1)));

        tv_search.setOnClickListener(this);

        showKeyboard(mEtContent);  // 弹出软键盘

        // Load-more does not fetch directly; it posts message what=1, and mHandler raises pageNum
        // and then calls getSearchList.
        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });

        mFilerGuide.setListener(new FilterGuiDeView.onListener() {
            @Override
            public void OnListener(HashMap<String, Object> map) {
                // The filter view hands over a whole new map, so earlier filter keys are dropped;
                // keyword and paging keys are added back in getSearchList. Load-more is turned
                // back on because an earlier short page may have turned it off.
                GuiDeSearchFragment.this.map = map;
                pageNum = 1;
                mCustomRecyclerView.setShowLoading();
                mCustomRecyclerView.setLoadMoreEnabled(true);  // 打开加载更多功能
                getSearchList();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an emptied box resets the screen: paging, filters, rows and the filter view
                // are all cleared and the result area is hidden. Typing non-empty text changes
                // nothing here.
                if (charSequence.toString().isEmpty()) {
                    pageNum = 1;
                    map.clear();
                    guideAdapter.clearAdaper();
                    mLinRecycle.setVisibility(View.GONE);
                    mFilerGuide.performResetAll();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

    }

    /**
     * A null view is ignored. Focus is requested first so the soft input targets this view, and
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    public static void showKeyboard(View v) {
        if (v == null) return;
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void error(String error) {
        // A failed load-more undoes its page increment, so the next scroll retries the same page.
        // For example, if page 3 fails, pageNum goes back to 2 and the next load-more asks for 3
        // again. A failed first page shows the empty view.
        if (pageNum > 1) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        } else {
            mCustomRecyclerView.showEmptyView();
        }
    }

    @Override
    public void success(Object data) {
        // Replies are told apart by type: GuidelineTopBean fills the top-ten list, and
        // GuiDeListBean fills the search results.
        if (data instanceof GuidelineTopBean) {
            GuidelineTopBean bean = (GuidelineTopBean) data;
            if (bean.getData() != null) {
                guidelineTopAdapter.refreshAdapter(bean.getData());
            }

        }else if (data instanceof GuiDeListBean) {
            GuiDeListBean bean = (GuiDeListBean) data;
            List<GuiDeListBean.DataBean> list = bean.getData();

            if (list != null && list.size() > 0) {

                // Page 1 replaces the rows (true) and later pages append (false). With pageSize
                // 10, a page of 10 rows leaves load-more on, while a page of 7 turns it off as the
                // end of the results.
                if (pageNum == 1) {  // 刷新
                    mCustomRecyclerView.showRecyclerView();
                    guideAdapter.refreshAdapter(list, true);
                    // 如果当前请求的数据条数与设置的每一页的条数不一致了，那么表示已经全部加载完数据，不需要在执行加载更多了
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);//关闭加载更多
                    }

                } else {  // 加载更多
                    mCustomRecyclerView.finishLoadMore();
                    guideAdapter.refreshAdapter(list, false);  // 加载更多数据
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);//关闭加载更多
                    }
                }
                // Once results are shown, the suggestion panel is hidden.
                mFvAssociativeSearch.setVisibility(View.GONE);

            } else {
                // An empty first page shows the empty view. An empty later page marks the end, so
                // load-more is closed; pageNum stays at the page that came back empty.
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);//关闭加载更多
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean bean, Object type) {

        // The click is skipped when NoDoubleClick.check(500) returns true.
        if(NoDoubleClick.check(500)){
            return;
        }

        if (isFirstClick) {
            isFirstClick = false;
            DotUtile.addUserUA(getActivity(), "[APP]指南标题搜索有效");
        }

        Bundle bundle = new Bundle();
        // The detail screen gets the guide id as a string under "guide_id".
        bundle.putString("guide_id", String.valueOf(bean.getId()));
        IntentUtils.getIntents().Intent(getActivity(), GuideDetailsActivity.class, bundle);

        // Each opened result is also reported as event "7" with the guide id and the stored user
        // id.
        DotUtile.requestRetrofit("7", bean.getId(), SpzUtils.getStringsUserId());
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean bean, Object type) {

    }

    @Override
    public void loadData() {

        // The history panel is built here and added into its container. It reads from the
        // guide-search history table and calls back onHistorySearchClear and
        // onHistorySearchContent.
        historySearchView = new HistorySearchView(getContext(), SearchHistoryUtils.TABLE_GUIDE_SEARCH);
        historySearchView.mOnListener(this);
        mHistoricalSearchView.addView(historySearchView);

        // The top-ten request body is the JSON of map as it stands when loadData runs.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(type, json);
        presenter.getpost("guideline/getGuidelineTop10", body, GuidelineTopBean.class);
    }


    @Override
    public void onClick(View view) {
        // The button is debounced, and empty text is rejected with a toast before any state
        // changes.
        if (view.getId() == R.id.tv_search) {
            if(NoDoubleClick.check(500)){
                return;
            }

            if (mEtContent.getText().toString().isEmpty()) {
                ToastUtils.show("请输入搜索内容");
                return;
            }
            // Starts page 1 and resets the list to its loading state, turning load-more back on in
            // case a short page closed it earlier.
            pageNum = 1;
            getSearchList();

            guideAdapter.clearAdaper();
            mCustomRecyclerView.setShowLoading();
            mCustomRecyclerView.setLoadMoreEnabled(true);  // 打开加载更多功能
            mLinRecycle.setVisibility(View.VISIBLE);

            // The keyword is saved to the guide history table, and the panel is then reloaded from
            // that table so the new entry appears.
            SearchHistoryUtils.saveSearchHistory(mEtContent.getText().toString(), getActivity(),
                    SearchHistoryUtils.TABLE_GUIDE_SEARCH);
            historySearchView.setHistorySearchContent(SearchHistoryUtils.getSearchHistory(getActivity(),
                    SearchHistoryUtils.TABLE_GUIDE_SEARCH));

            DotUtile.addUserUA(getActivity(), "[APP]指南标题搜索");  // 点击
        }
    }

    private void initSuggestion() {
        // The suggestion view shows its entries inside mFvAssociativeSearch and follows the text
        // of mEtContent.
        SuggestionSearchView suggestionSearchView = new SuggestionSearchView(getActivity(), mFvAssociativeSearch);
        NetSuggestionProvider suggestionProvider = new NetSuggestionProvider();
        suggestionSearchView.setSuggestionProvider(suggestionProvider);
        suggestionSearchView.attachTo(mEtContent);

        suggestionSearchView.setOnSuggestionSelectedListener(content -> {
            // Span tags used for highlighting are stripped before the chosen text is placed in the
            // box. The search then resets the list like the button does, but nothing is written to
            // history.
            suggestionSearchView.setTextContent(SearchHighlightUtile.removeSpanTags(content), false);

            pageNum = 1;
            getSearchList();

            guideAdapter.clearAdaper();
            mCustomRecyclerView.setShowLoading();
            mCustomRecyclerView.setLoadMoreEnabled(true);  // 打开加载更多功能
            mLinRecycle.setVisibility(View.VISIBLE);

            DotUtile.addUserUA(getActivity(), "[APP]指南标题搜索");  // 点击联想
            mFvAssociativeSearch.setVisibility(View.GONE);  // 选择之后不显示联想搜索
        });
    }

    /**
     * 加载更多
     */
    private Handler mHandler = new Handler() {

        // Only what == 1 is handled; any other message is ignored.
        @Override
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    // 请求下一页数据
                    pageNum++;
                    getSearchList();
                    break;
            }
        }
    };

    // 更新搜索结果
    private void getSearchList() {
        // Overwrites the keyword and paging keys in the shared map while leaving any filter keys
        // in place, so one request carries text, page and filters together.
        map.put("keywords", mEtContent.getText().toString());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(type, json);
        presenter.getpost("guideline/searchEs", body, GuiDeListBean.class);
    }

    @Override
    public void onHistorySearchClear() {
        // Passing null empties the history panel's display.
        historySearchView.setHistorySearchContent(null);
    }

    @Override
    public void onHistorySearchContent(String content) {
        // setText fires the TextWatcher, which resets state only if content is empty. The request
        // below repeats the body that getSearchList builds, but the keyword comes from content
        // instead of the box, and no history is saved and no event is logged.
        pageNum = 1;
        mEtContent.setText(content);

        map.put("keywords", content);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(type, json);
        presenter.getpost("guideline/searchEs", body, GuiDeListBean.class);

        // The list is reset to loading with load-more on, the same as after a button search.
        guideAdapter.clearAdaper();
        mCustomRecyclerView.setShowLoading();
        mCustomRecyclerView.setLoadMoreEnabled(true);  // 打开加载更多功能
        mLinRecycle.setVisibility(View.VISIBLE);
    }
}
