/*
 * Wraps a pull-to-refresh layout around a vertical RecyclerView, a loading panel and a no-data
 * panel, all inflated from one layout in init. Callers set an adapter and the refresh and
 * load-more listeners. After each request they call finishRefresh or finishLoadMore and switch
 * panels with showRecyclerView, showEmptyView or setRecyclerView. Those three switches also turn
 * load-more on or off and dismiss the popup that setShowLoading opens.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 封装SmartRefreshLayout + RecyclerView，带空数据布局处理
 */
public class CustomRefreshRecyclerView extends FrameLayout {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingPopupManager loadingDialog;
    private boolean isShowLoading = true;
    /**
     * Loading and no-data panels; each show method sets the loading panel GONE and leaves only one
     * of the list and the no-data panel visible.
     */
    private LinearLayout mLoadDataView,mNoDataLinView;
    private TextView mTvContent;
    private ImageView mIvServiceSearch;
    public CustomRefreshRecyclerView(Context context) {
        this(context,null);
    }

    public CustomRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // lookups below search this wrapper's own subtree. Every later method dereferences these
        // fields, so the ids must exist in that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_refresh_recycler_view, this, true);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLoadDataView = view.findViewById(R.id.loadDataView);
        mNoDataLinView = view.findViewById(R.id.noDataLin);
        mTvContent = view.findViewById(R.id.tv_content);
        mIvServiceSearch = view.findViewById(R.id.iv_service_search);
        // A vertical LinearLayoutManager is fixed here, so callers only supply an adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingDialog = new LoadingPopupManager(context);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(CustomRefreshRecyclerView.OnRefreshListener listener) {
        // The library callback's RefreshLayout argument is dropped, keeping callers free of the
        // library type. The listener is only dereferenced when a refresh fires, so a null one
        // fails at that point rather than here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> listener.onRefresh());
    }

    public void setOnLoadMoreListener(CustomRefreshRecyclerView.OnLoadMoreListener listener) {
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> listener.onLoadMore());
    }
    public void setRecyclerViewTop() {
        //置顶
        mRecyclerView.scrollToPosition(0);
    }

    public void setScrollToPosition(int position) {
        // 使用 smoothScrollToPosition 实现平滑滚动
        mRecyclerView.smoothScrollToPosition(position);
    }

    public void setShowLoading(){
        loadingDialog.showLoadingPopup(0L);
    }
    /**
     * Turns the pull-to-refresh gesture on or off; it does not start or stop a refresh already in
     * progress.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setEnableRefresh(refreshing);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadMore(enabled);
    }

    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore(true);
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * Closes the refresh or load-more that a failed page request left open and returns the page
     * to keep: page 1 stays 1, a later page goes back one, so the next load-more asks for it again.
     */
    public int finishFailedPage(int pageNum) {
        // Page 1 is treated as a refresh and any other page as a load-more, so pages must be
        // numbered from 1. A failed page 0 would close the footer and return -1.
        if (pageNum == 1) {
            finishRefresh();
            return pageNum;
        }
        finishLoadMore();
        return pageNum - 1;
    }

    //ItemDecoration
    //orientation : 分割线方向
    //color : 分割线颜色
    //divWidth : 分割线宽度
    public void setItemDecoration(int orientation,int color,int divWidth){
        // addItemDecoration appends, so each call stacks another divider on the list rather than
        // replacing the previous one.
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(orientation, color, divWidth);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    //ItemDecoration
    //orientation : 分割线方向
    //color : 分割线颜色
    //divWidth : 分割线宽度
    //head : head
    public void setItemDecoration(int orientation, int color, int divWidth, boolean head){
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(orientation, color, divWidth,head);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    //无数据页面处理
    public void showEmptyView() {
        // Disabling load-more keeps an empty result from offering a footer pull. The popup from
        // setShowLoading is closed here, in showRecyclerView or in setRecyclerView.
        mLoadDataView.setVisibility(GONE);
        mRecyclerView.setVisibility(GONE);
        mNoDataLinView.setVisibility(VISIBLE);
        mRefreshLayout.setEnableLoadMore(false);
        loadingDialog.dismissLoadingPopup();
    }

    //有数据页面处理
    public void showRecyclerView() {
        // Mirror of showEmptyView: the list becomes visible and load-more is enabled again for the
        // next page.
        mLoadDataView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        mNoDataLinView.setVisibility(GONE);
        mRefreshLayout.setEnableLoadMore(true);
        loadingDialog.dismissLoadingPopup();
    }

    public void setItemAnimator(){
        // Passing null removes all item add, remove and change animations.
        mRecyclerView.setItemAnimator(null);
    }

    public void hideLoadDataView(){
        mLoadDataView.setVisibility(GONE);
    }

    /**
     * true gives the same state as showEmptyView and false the same as showRecyclerView, so the
     * flag selects the no-data panel, not the list.
     */
    public void setRecyclerView(boolean visibility){
        mLoadDataView.setVisibility(GONE);
        mRecyclerView.setVisibility(visibility ? GONE : VISIBLE);
        mNoDataLinView.setVisibility(visibility ? VISIBLE : GONE);
        mRefreshLayout.setEnableLoadMore(!visibility);
        loadingDialog.dismissLoadingPopup();
    }

    public boolean getIsShowLoading(){
        return isShowLoading;
    }

    public void setServiceSearch(){
        mTvContent.setText("暂无数据,试试人工查找吧!");
        // The icon is only ever made visible. A later setNoDataContent changes the text but leaves
        // the icon shown.
        mIvServiceSearch.setVisibility(View.VISIBLE);
    }

    public void setNoDataContent(String content){
        mTvContent.setText(content);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
