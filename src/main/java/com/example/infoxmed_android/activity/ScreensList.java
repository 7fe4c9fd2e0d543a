/*
 * Holds the list logic that ScreensListActivity and ScreensListFragment wrap. The constructor
 * finds the three views, attaches the adapter, and wires pull-to-refresh (pageNum back to 1) and
 * load-more (pageNum + 1), both of which call load. load rebuilds the request from putParams plus
 * the paging fields and posts it asynchronously; the reply goes through ScreensJsonAdapter.rows
 * into showRows. showRows replaces the rows on page 1 and appends them on later pages. The owning
 * screen supplies the endpoint, parameters, click handling, paging flag and the isShown check.
 */
package com.example.infoxmed_android.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list shared by ScreensListActivity and ScreensListFragment: a refreshable list filled from
 * one POST endpoint (paged with pageNum/pageSize) into a ScreensJsonAdapter, with an empty hint.
 * The view must hold refresh_layout, recycler_view and tv_empty.
 */
abstract class ScreensList {

    final SmartRefreshLayout mRefreshLayout;
    final RecyclerView mRecyclerView;
    final TextView mTvEmpty;
    final ScreensJsonAdapter mAdapter;
    /**
     * Reused for every request and cleared at the start of load, so fields from an earlier
     * putParams call do not carry over.
     */
    final HashMap<String, Object> map = new HashMap<>();
    /**
     * Page numbers start at 1; owners reset this to 1 before a fresh load so the reply replaces
     * the list.
     */
    int pageNum = 1;
    int pageSize = 10;

    abstract String getUrl();

    abstract void putParams(Map<String, Object> map);

    abstract void onRowClick(JSONObject row, int position);

    abstract boolean isPaged();

    /**
     * False once the screen holding the list is gone; replies arriving then are dropped.
     */
    abstract boolean isShown();

    /**
     * isPaged is called during construction, so an override must not rely on state that is set
     * only afterwards.
     */
    ScreensList(Context context, View root, ScreensJsonAdapter adapter) {
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mTvEmpty = root.findViewById(R.id.tv_empty);
        mAdapter = adapter;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
                onRowClick(data, position);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
            }
        });
        // This initial setting only follows isPaged; showRows tightens it once a page's size is
        // known.
        mRefreshLayout.setEnableLoadMore(isPaged());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                load();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                load();
            }
        });
    }

    void load() {
        map.clear();
        putParams(map);
        // Endpoints that are not paged receive no pageNum or pageSize.
        if (isPaged()) {
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
        }
        OkHttpUtils.build().postAsync(Urls.BASEURL + getUrl(), map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // rows returns an empty list for a non-zero code or unreadable JSON, so such
                // replies count as an empty page.
                showRows(ScreensJsonAdapter.rows(result));
            }

            @Override
            public void onError(Exception e) {
                // null marks a failed request; showRows treats it like an empty page.
                showRows(null);
            }
        });
    }

    void showRows(List<JSONObject> rows) {
        // A reply for a screen that is gone leaves its views alone, including the refresh
        // indicators.
        if (!isShown()) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        boolean empty = rows == null || rows.isEmpty();
        // Example with pageSize 10: page 2 returning 4 rows appends them and turns load-more off,
        // because 4 < 10. A full page of 10 keeps load-more on. An empty later page keeps the rows
        // already shown.
        if (pageNum == 1) {
            mAdapter.refreshAdapter(rows == null ? new ArrayList<JSONObject>() : rows, true);
        } else if (!empty) {
            mAdapter.refreshAdapter(rows, false);
        }
        if (isPaged()) {
            // A short page is the last one.
            mRefreshLayout.setEnableLoadMore(!empty && rows.size() >= pageSize);
        }
        // The hint depends on the adapter's total row count, not on the last page alone.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
