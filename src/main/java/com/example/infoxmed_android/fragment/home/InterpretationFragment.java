/*
 * Pages a literature-analysis list into a RecyclerView, with load-more only and an empty-state
 * text. setUi restarts at page one and increments a generation counter. load builds the POST body
 * from putParams plus the page fields and captures the current page and generation. showList drops
 * replies from an older generation and then replaces or extends the list. Subclasses change the
 * endpoint through getUrl and add request fields through putParams.
 */
package com.example.infoxmed_android.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.LiteratureInterpretationAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.LiteratureAnalysisBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页「解读」页：文献解读列表（home/literatureAnalysis），分页加载，点开 LiteratureInterpretationDetailActivity。
 * The home page's pull-to-refresh reloads it through setUi().
 */
public class InterpretationFragment extends BasesFragment {

    protected SmartRefreshLayout mRefreshLayout;
    protected TextView mTvEmpty;
    protected LiteratureInterpretationAdapter mAdapter;
    /**
     * Reused for every request; load clears it first so fields from the previous call do not carry
     * over.
     */
    protected final HashMap<String, Object> map = new HashMap<>();
    protected int pageNum = 1;
    /**
     * Also the threshold for load-more: a page with fewer rows than this ends paging.
     */
    protected final int pageSize = 10;
    /**
     * Counts restarts made through setUi. Each request captures it, so a reply that started before
     * the latest restart is discarded.
     */
    private int mGeneration;

    @Override
    public int getLayout() {
        return R.layout.fragment_screens_list;
    }

    @Override
    public void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiteratureInterpretationAdapter(getContext(), new ArrayList<LiteratureAnalysisBean.DataBean>());
        recyclerView.setAdapter(mAdapter);
        // The home page owns pull-to-refresh; this list only loads more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; pageNum stays advanced even if the request
                // then fails.
                pageNum++;
                load();
            }
        });
    }

    @Override
    public void loadData() {
        setUi();
    }

    /**
     * 重新加载第一页
     */
    public void setUi() {
        mGeneration++;
        pageNum = 1;
        load();
    }

    protected String getUrl() {
        return ApiContacts.literatureAnalysis;
    }

    protected void putParams(HashMap<String, Object> map) {
    }

    protected void load() {
        map.clear();
        // putParams runs before the page fields are added, so pageNum and pageSize override any
        // same-named keys a subclass puts.
        putParams(map);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Captured because pageNum and mGeneration can change before the reply arrives.
        final int page = pageNum;
        final int generation = mGeneration;
        OkHttpUtils.build().postAsync(Urls.BASEURL + getUrl(), map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                LiteratureAnalysisBean bean = result == null ? null : new Gson().fromJson(result, LiteratureAnalysisBean.class);
                // A null body or a code other than 0 becomes a null list, which showList treats as
                // empty.
                showList(generation, page, bean != null && bean.getCode() == 0 ? bean.getData() : null);
            }

            @Override
            public void onError(Exception e) {
                showList(generation, page, null);
            }
        });
    }

    private void showList(int generation, int page, List<LiteratureAnalysisBean.DataBean> list) {
        // Drops replies that arrive after the fragment is detached or before initViews has created
        // the adapter.
        if (!isAdded() || mAdapter == null) {
            return;
        }
        // Runs before the generation check, so the load-more spinner stops even for a stale reply.
        mRefreshLayout.finishLoadMore();
        if (generation != mGeneration) {
            return;
        }
        boolean empty = list == null || list.isEmpty();
        // Page 1 replaces the list, and an empty result clears it. A later page appends only when
        // it has rows, so an empty later page keeps what is shown.
        if (page == 1) {
            mAdapter.setData1(empty ? new ArrayList<LiteratureAnalysisBean.DataBean>() : new ArrayList<>(list));
        } else if (!empty) {
            mAdapter.addData1(list);
        }
        // Load-more stays on only after a full page: 10 rows enable it, 7 rows or none disable it.
        mRefreshLayout.setEnableLoadMore(!empty && list.size() >= pageSize);
        // Based on the adapter's total, so an empty later page does not show the empty text over
        // rows already loaded.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
