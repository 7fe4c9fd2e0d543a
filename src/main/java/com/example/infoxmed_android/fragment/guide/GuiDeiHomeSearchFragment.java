/*
 * Lists guideline search results for the keyword passed in the "trim" argument, page by page.
 * getSearchList writes the keyword, page number and page size into map and posts it, and success
 * either replaces the list (page 1) or appends to it (later pages). A filter change replaces map
 * with the filter's parameters and restarts at page 1. Load-more goes through mHandler, which
 * increments pageNum, and error lets the list view decide which page number to keep.
 */
package com.example.infoxmed_android.fragment.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.FilterGuiDeView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuiDeiHomeSearchFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean> {

    /**
     * The keyword is read in loadData and written into map on every request, so it survives a
     * filter replacing the map.
     */
    private String trim;
    /**
     * After a filter change this is the filter view's own map object, and getSearchList then
     * writes paging keys into it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private FilterGuiDeView mFilerGuide;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private GuideAdapter guideAdapter;
    /**
     * Pages are 1-based, and success tests pageNum == 1 to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * A page returning fewer than this many items means there are no more, and load-more is
     * switched off.
     */
    private int pageSize = 10;
    private LoadingPopupManager loadingPopupManager;
    /**
     * The "valid search" event is logged only on the first opened result for each fragment
     * instance.
     */
    private boolean isFirstClick = true;

    /**
     * The fragment must be created here so getArguments() is non-null when loadData reads "trim".
     */
    public static GuiDeiHomeSearchFragment newInstance(String trim) {
        Bundle args = new Bundle();
        args.putString("trim", trim);
        GuiDeiHomeSearchFragment fragment = new GuiDeiHomeSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_guidei_home_search;
    }

    @Override
    public void initViews(View view) {
        mFilerGuide = view.findViewById(R.id.filer_guide);
        mCustomRecyclerView = view.findViewById(R.id.custom_recycler_view);
        loadingPopupManager = new LoadingPopupManager(getActivity());
        mFilerGuide.setListener(new FilterGuiDeView.onListener() {
            @Override
            public void OnListener(HashMap<String, Object> params) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                map = params;
                pageNum = 1;
                getSearchList();
            }
        });
    }

    @Override
    public void loadData() {
        trim = getArguments().getString("trim");
        DotUtile.addUserUA(getActivity(), "[APP]指南普通搜索");
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The adapter starts with null data, and the first page fills it.
        guideAdapter = new GuideAdapter(getActivity(), R.layout.layout_item_guide, null);
        guideAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(guideAdapter);
        getSearchList();

        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The request is posted as a message, so pageNum changes and the request is sent
                // when the handler's looper processes it.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
    }

    // Loads the next page when a load-more message arrives
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageNum++;
                    getSearchList();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean itemData, Object type) {
        // The method returns early when NoDoubleClick.check(500L) is true, and it opens details
        // only when isLogin() is true.
        if (NoDoubleClick.check(500L)) return;
        if (isLogin()) {
            if (isFirstClick) {
                isFirstClick = false;
                DotUtile.addUserUA(getActivity(), "[APP]指南普通搜索有效");
            }
            Bundle bundle = new Bundle();
            bundle.putString("guide_id", String.valueOf(itemData.getId()));
            IntentUtils.getIntents().Intent(getActivity(), GuideDetailsActivity.class, bundle);
            DotUtile.requestRetrofit("7", itemData.getId(), SpzUtils.getStringsUserId());
        }
    }

    @Override
    public void success(Object object) {
        // The loading popup is dismissed before any reply is handled, including an empty one.
        loadingPopupManager.dismissLoadingPopup();
        if (object instanceof GuiDeListBean) {
            List<GuiDeListBean.DataBean> list = ((GuiDeListBean) object).getData();
            if (list != null && list.size() > 0) {
                // With pageSize 10, a first page of 10 items enables load-more; a second page of 4
                // is appended and switches it off.
                if (pageNum == 1) {
                    mCustomRecyclerView.showRecyclerView();
                    guideAdapter.refreshAdapter(list, true);
                    mCustomRecyclerView.setLoadMoreEnabled(list.size() >= pageSize);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    guideAdapter.refreshAdapter(list, false);
                    if (list.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // An empty first page shows the empty view, while an empty later page shows a
                // toast and ends the load-more spinner.
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    ToastUtils.showShort("暂无更多");
                    mCustomRecyclerView.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void error(String error) {
        loadingPopupManager.dismissLoadingPopup();
        // pageNum takes whatever finishFailedPage returns for the page that failed.
        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean itemData, Object type) {

    }

    private void getSearchList() {
        // The popup is shown for every request, including load-more pages.
        loadingPopupManager.showLoadingPopup(0);
        map.put("keywords", trim);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("guideline/searchEs", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuiDeListBean.class);
    }
}
