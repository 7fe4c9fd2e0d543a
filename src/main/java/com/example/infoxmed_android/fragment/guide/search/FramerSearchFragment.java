/*
 * Shows guideline-making organizations in an A–Z indexed list and lets the user search them by
 * keyword with paging. On load it posts the shared map to "guideline/getJigou", and processData
 * groups the reply by the first letter of each category on a background thread, then updateUI
 * shows it with sticky headers and a side-bar index. A search posts keywords, pageNum and pageSize
 * to "guideline/searchJigou", and the paged results replace the indexed list until the text box is
 * emptied. Both requests answer through success or error, and isFirst tells a first search page
 * from a load-more page.
 */
package com.example.infoxmed_android.fragment.guide.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.guide.GuiDeJiGouActivity;
import com.example.infoxmed_android.adapter.home.FramerSearchAdapter;
import com.example.infoxmed_android.adapter.home.GuideJiGouAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.ContactsBean;
import com.example.infoxmed_android.bean.home.GuidelineJiGouBean;
import com.example.infoxmed_android.bean.home.GuidelineJiGouSearchBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;
import com.example.infoxmed_android.weight.sidebar.SideBar;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint({"NotifyDataSetChanged"})
public class FramerSearchFragment extends BasesFragment implements MyView, View.OnClickListener, BaseViewHolder.OnItemClickListener<GuidelineJiGouSearchBean.DataBean>, HistorySearchView.OnListener {
    private EditText mEtContent;
    private RecyclerView mRecycleview;
    private FramerSearchAdapter framerSearchAdapter;
    // pageNum counts search pages from 1. pageSize is both the request size and the end-of-data
    // test: a page with fewer than 20 items turns load-more off.
    private int pageNum = 1, pageSize = 20;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    // isFirst is true while the next search reply is page one. isFirstClick lets the "effective
    // search" event be logged only once per fragment instance.
    private boolean isFirst = true,isFirstClick = true;
    private FrameLayout mRecycleViewSearch, mHistoricalSearchView;
    private RelativeLayout mRelativelayout;
    private HistorySearchView mHistorySearchView;
    // The same map object is sent with every request and is cleared before each search request is
    // built.
    private HashMap<String, Object> map = new HashMap();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LoadingPopupManager mLoadingPopupManager;
    private SideBar sbIndex;
    // Refilled in place by updateUI rather than replaced; it is the list handed to
    // GuideJiGouAdapter and the list the side bar scans.
    private List<ContactsBean> namelist = new ArrayList<>();
    private GuideJiGouAdapter guideJiGouAdapter;

    @Override
    public int getLayout() {
        return R.layout.layout_framer_search;
    }

    @Override
    public void initViews(View view) {
        mEtContent = view.findViewById(R.id.et_content);
        TextView tvSearch = view.findViewById(R.id.tv_search);
        mRecycleview = view.findViewById(R.id.recycleview);
        sbIndex = view.findViewById(R.id.sb_index);
        mRelativelayout = view.findViewById(R.id.relativelayout);
        mRecycleViewSearch = view.findViewById(R.id.recycleView_search);
        mHistoricalSearchView = view.findViewById(R.id.historical_searches);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tvSearch.setOnClickListener(this);
        tvSearch.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
        // The paged search list is built in code and placed inside the mRecycleViewSearch frame,
        // separate from the indexed mRecycleview.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F1F1F1), ConvertUtils.dp2px(1));
        mRecycleViewSearch.addView(mCustomRecyclerView);
        framerSearchAdapter = new FramerSearchAdapter(getActivity(), R.layout.item_framer_search, null);
        framerSearchAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(framerSearchAdapter);
        // Load-more goes through mHandler with what = 1, which advances pageNum and requests the
        // next page.
        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a fully emptied box resets paging, clears the results and shows the indexed
                // list again; other edits leave the results until a new search is started.
                if (s.toString().isEmpty()) {
                    isFirst = true;
                    pageNum = 1;
                    framerSearchAdapter.clearAdaper();
                    mRelativelayout.setVisibility(View.VISIBLE);
                    mRecycleViewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        mLoadingPopupManager = new LoadingPopupManager(getActivity());
        mLoadingPopupManager.showLoadingPopup(0);
        mHistorySearchView = new HistorySearchView(getContext(), SearchHistoryUtils.TABLE_MAKER_SEARCH);
        mHistorySearchView.mOnListener(this);
        mHistoricalSearchView.addView(mHistorySearchView);
        sbIndex.setOnTouchingLetterChangedListener(mSBTouchListener);
        // Initial request for the whole organization list; its reply is routed to processData by
        // success.
        presenter.getpost("guideline/getJigou", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuidelineJiGouBean.class);
    }

    @Override
    public void success(Object data) {
        // Replies are told apart by type: GuidelineJiGouBean is the full list,
        // GuidelineJiGouSearchBean is one search page.
        if (data instanceof GuidelineJiGouBean) {
            processData((GuidelineJiGouBean) data);
            // processData returns once the grouping task is queued, so the popup closes before the
            // list is actually shown; it also closes when the reply holds no data.
            mLoadingPopupManager.dismissLoadingPopup();
        } else if (data instanceof GuidelineJiGouSearchBean) {
            List<GuidelineJiGouSearchBean.DataBean> list = ((GuidelineJiGouSearchBean) data).getData();
            if (list != null && list.size() > 0) {
                // A first page switches from the loading state to the list; a later page first
                // closes the load-more footer. isFirst is passed to refreshAdapter so it can tell
                // the two cases apart. Example: 45 matches arrive as pages of 20, 20 and 5, and
                // the 5-item page turns load-more off.
                if (isFirst) {
                    mCustomRecyclerView.showRecyclerView();
                    framerSearchAdapter.refreshAdapter(list, isFirst);
                    isFirst = false;
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    framerSearchAdapter.refreshAdapter(list, isFirst);
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            } else {
                // An empty first page shows the empty view. An empty later page closes the
                // load-more footer and turns load-more off.
                if (isFirst)
                    mCustomRecyclerView.showEmptyView();
                else {
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }

    private void processData(GuidelineJiGouBean responseData) {
        // A null reply or null data leaves the current indexed list unchanged.
        if (responseData == null || responseData.getData() == null) {
            return;
        }

        // 获取单线程执行器
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // A new single-thread executor is created on each call; shutdown right after execute lets
        // the queued task finish and then ends the thread.
        executor.execute(() -> {
            List<GuidelineJiGouBean.DataBean> allItems = responseData.getData();
            Map<Character, List<ContactsBean>> categoryMap = new LinkedHashMap<>();

            // 1. 预初始化A-Z分组（保持字母顺序）
            for (char c = 'A'; c <= 'Z'; c++) {
                categoryMap.put(c, new ArrayList<>());
            }
            categoryMap.put('#', new ArrayList<>());

            // 2. 后台线程完成分组和排序
            for (GuidelineJiGouBean.DataBean item : allItems) {
                char category;
                if (item.getCategory() == null || item.getCategory().length() == 0) {
                    category = '#';
                } else {
                    // Only the first character of the category is used, upper-cased, so "b…" goes
                    // to 'B'. A null or empty category goes to '#'.
                    category = Character.toUpperCase(item.getCategory().charAt(0));
                }

                ContactsBean contact = new ContactsBean(
                        item.getId(),
                        item.getAssociation(),
                        item.getCategory()
                );

                // A first character outside A–Z, such as a digit or a non-Latin letter, has no
                // key, so the contact falls back to the '#' group. Within a group the server order
                // is kept; nothing is sorted there.
                List<ContactsBean> group = categoryMap.get(category);
                if (group != null) {
                    group.add(contact);
                } else {
                    categoryMap.get('#').add(contact);
                }
            }
            // 3. 组装排序结果
            List<ContactsBean> sortedList = new ArrayList<>(allItems.size());
            for (List<ContactsBean> group : categoryMap.values()) {
                sortedList.addAll(group);
            }

            // 4. 切换回主线程更新UI
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> updateUI(sortedList));
            }
        });
        executor.shutdown();
    }

    // 5. 更新UI
    private void updateUI(List<ContactsBean> sortedList) {
        // Runs on the UI thread, so namelist is only changed there, and the side-bar listener
        // reads it on the same thread.
        namelist.clear();
        namelist.addAll(sortedList);
        // The first call builds the divider, sticky headers and adapter; later calls only refresh
        // the existing adapter.
        if (guideJiGouAdapter == null) {
            mRecycleview.setHasFixedSize(true);
            // The divider is added only when the list has no decorations yet, which keeps it from
            // being stacked.
            if (mRecycleview.getItemDecorationCount() == 0) {
                ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(
                        /* orientation= */ 1,
                        /* dividerColor= */ ContextCompat.getColor(getActivity(), R.color.color_F2F2F5),
                        /* dividerSize= */ ConvertUtils.dp2px(1)
                );
                mRecycleview.addItemDecoration(itemDecoration);
            }
            guideJiGouAdapter = new GuideJiGouAdapter(getActivity(), namelist);
            StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(guideJiGouAdapter);
            mRecycleview.addItemDecoration(stickyHeaderDecoration);
            mRecycleview.setAdapter(guideJiGouAdapter);
        } else {
            guideJiGouAdapter.notifyDataSetChanged();
        }
        // The index bar stays hidden until the first grouped list has been shown.
        sbIndex.setVisibility(View.VISIBLE);
    }

    //SideBar 滑动更新RecycleView监听
    private SideBar.OnTouchingLetterChangedListener mSBTouchListener = s -> {
        // Finds the first entry whose category field equals the touched letter and scrolls it to
        // the top with offset 0. The match is exact, and a letter with no entries causes no
        // scroll.
        char targetLetter = s.charAt(0);
        for (int i = 0; i < namelist.size(); i++) {
            if (namelist.get(i).category == targetLetter) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleview.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pageNum++;
                getSearchList();
            }
        }
    };

    //搜索
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // Taps within 500 ms of the last checked click are ignored. An empty box only shows a
            // toast and sends no request.
            if (NoDoubleClick.check(500)) return;
            if (mEtContent.getText().toString().isEmpty())
                ToastUtils.show("请输入搜索内容");
            else {
                // Paging restarts at page one for the new keyword before the request is built from
                // pageNum.
                isFirst = true;
                pageNum = 1;
                getSearchList();
                mCustomRecyclerView.setShowLoading();
                mRelativelayout.setVisibility(View.GONE);
                // Load-more is turned back on because the previous search may have turned it off
                // at its last page.
                mCustomRecyclerView.setLoadMoreEnabled(true);
                mRecycleViewSearch.setVisibility(View.VISIBLE);
                // The keyword is saved first and the history is then read back, so the history
                // view includes the new entry.
                SearchHistoryUtils.saveSearchHistory(mEtContent.getText().toString(), getActivity(), SearchHistoryUtils.TABLE_MAKER_SEARCH);
                mHistorySearchView.setHistorySearchContent(SearchHistoryUtils.getSearchHistory(getActivity(), SearchHistoryUtils.TABLE_MAKER_SEARCH));
                DotUtile.addUserUA(getActivity(),"[APP]指南制定者搜索");
            }
        }
    }


    @Override
    public void error(String err) {
        mLoadingPopupManager.dismissLoadingPopup();
        // A failed later page rolls pageNum back so the next load-more asks for the same page
        // again; for example, if page 3 fails, pageNum returns to 2 and the next load-more
        // requests 3. While isFirst is true, which includes the initial list request, the empty
        // view is shown instead.
        if (!isFirst) {
            mCustomRecyclerView.finishLoadMore();
            pageNum--;
        } else {
            mCustomRecyclerView.showEmptyView();
        }
        ToastUtils.show(err);
    }

    // Builds the request from the current text box and pageNum and passes the same keyword to the
    // result adapter.
    private void getSearchList() {
        map.clear();
        map.put("keywords", mEtContent.getText().toString());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        framerSearchAdapter.setKeyWords(mEtContent.getText().toString());
        presenter.getpost("guideline/searchJigou", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuidelineJiGouSearchBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing namelist empties the list that the index adapter and the side bar work from.
        namelist.clear();
    }

    //recycleViewItem点击事件
    @Override
    public void onItemClick(BaseViewHolder holder, int p, GuidelineJiGouSearchBean.DataBean classic, Object data) {
        // Uses the same 500 ms guard as the search button. Only the first item opened in this
        // fragment logs the "effective search" event.
        if (NoDoubleClick.check(500)) return;
        if (isFirstClick) {
            isFirstClick = false;
            DotUtile.addUserUA(getActivity(),"[APP]指南制定者搜索有效");
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the organization name as "title" and its id as "framerId".
        bundle.putString("title", classic.getAssociation());
        bundle.putInt("framerId", classic.getId());
        IntentUtils.getIntents().Intent(getActivity(), GuiDeJiGouActivity.class, bundle);
    }


    @Override
    public void onItemLongClick(BaseViewHolder holder, int p, GuidelineJiGouSearchBean.DataBean classic, Object data) {

    }

    @Override
    public void onHistorySearchClear() {
        // Passing null clears the entries shown by the history view after the user clears the
        // history.
        mHistorySearchView.setHistorySearchContent(null);
    }

    @Override
    public void onHistorySearchContent(String str) {
        // Runs the tapped history entry like the search button but does not save it to history
        // again. The request uses whatever value pageNum currently holds.
        isFirst = true;
        mCustomRecyclerView.setShowLoading();
        mRelativelayout.setVisibility(View.GONE);
        mCustomRecyclerView.setLoadMoreEnabled(true);
        mRecycleViewSearch.setVisibility(View.VISIBLE);
        map.clear();
        framerSearchAdapter.setKeyWords(str);
        // setText fires the TextWatcher; a non-empty entry changes nothing there, so the results
        // panel stays visible.
        mEtContent.setText(str);
        map.put("keywords", str);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("guideline/searchJigou", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuidelineJiGouSearchBean.class);

    }
}
