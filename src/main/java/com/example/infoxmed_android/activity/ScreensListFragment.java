package com.example.infoxmed_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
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
 * Fragment twin of ScreensListActivity: a refreshable list filled from one POST endpoint, paged
 * with pageNum/pageSize, on fragment_screens_list.
 */
public abstract class ScreensListFragment extends BasesFragment {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected TextView mTvEmpty;
    protected ScreensJsonAdapter mAdapter;
    protected final HashMap<String, Object> map = new HashMap<>();
    protected int pageNum = 1;
    protected int pageSize = 10;

    protected abstract String getUrl();

    protected abstract void putParams(Map<String, Object> map);

    protected abstract ScreensJsonAdapter createAdapter();

    protected void onRowClick(JSONObject row, int position) {
    }

    protected boolean isPaged() {
        return true;
    }

    /**
     * False leaves the list empty (for example, a search with no keyword).
     */
    protected boolean canLoad() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_screens_list;
    }

    @Override
    public void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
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

    @Override
    public void loadData() {
        pageNum = 1;
        if (canLoad()) {
            load();
        } else {
            showRows(null);
        }
    }

    protected void load() {
        map.clear();
        putParams(map);
        if (isPaged()) {
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
        }
        OkHttpUtils.build().postAsync(Urls.BASEURL + getUrl(), map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                showRows(ScreensJsonAdapter.rows(result));
            }

            @Override
            public void onError(Exception e) {
                showRows(null);
            }
        });
    }

    protected void showRows(List<JSONObject> rows) {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        boolean empty = rows == null || rows.isEmpty();
        if (pageNum == 1) {
            mAdapter.refreshAdapter(rows == null ? new ArrayList<JSONObject>() : rows, true);
        } else if (!empty) {
            mAdapter.refreshAdapter(rows, false);
        }
        if (isPaged()) {
            mRefreshLayout.setEnableLoadMore(!empty && rows.size() >= pageSize);
        }
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
