package com.example.infoxmed_android.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the simple list screens written in the screens part: a title bar, an optional search
 * row, and a refreshable list filled from one POST endpoint (paged with pageNum/pageSize).
 * The layout must hold refresh_layout, recycler_view and tv_empty; et_search/tv_search are used
 * when present.
 */
public abstract class ScreensListActivity extends BaseActivity {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected TextView mTvEmpty;
    protected EditText mEtSearch;
    protected ScreensJsonAdapter mAdapter;
    protected final HashMap<String, Object> map = new HashMap<>();
    protected int pageNum = 1;
    protected int pageSize = 10;

    protected abstract String getScreenTitle();

    /**
     * Endpoint path relative to Urls.BASEURL.
     */
    protected abstract String getUrl();

    /**
     * Request fields other than pageNum/pageSize.
     */
    protected abstract void putParams(Map<String, Object> map);

    protected abstract ScreensJsonAdapter createAdapter();

    protected void onRowClick(JSONObject row, int position) {
    }

    protected boolean isPaged() {
        return true;
    }

    /**
     * Screens with a search row load nothing until a keyword is given.
     */
    protected boolean needsKeyword() {
        return false;
    }

    protected String getKeyword() {
        return mEtSearch == null ? "" : mEtSearch.getText().toString().trim();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_screens_list;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(getScreenTitle())
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvEmpty = findViewById(R.id.tv_empty);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
        if (mEtSearch != null) {
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        return true;
                    }
                    return false;
                }
            });
            View tvSearch = findViewById(R.id.tv_search);
            if (tvSearch != null) {
                tvSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search();
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        if (!needsKeyword() || !getKeyword().isEmpty()) {
            load();
        }
    }

    protected void search() {
        if (needsKeyword() && getKeyword().isEmpty()) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        hideInput();
        pageNum = 1;
        load();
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
        if (isFinishing()) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        boolean empty = rows == null || rows.isEmpty();
        if (pageNum == 1) {
            mAdapter.refreshAdapter(rows == null ? new java.util.ArrayList<JSONObject>() : rows, true);
        } else if (!empty) {
            mAdapter.refreshAdapter(rows, false);
        }
        if (isPaged()) {
            // A short page is the last one.
            mRefreshLayout.setEnableLoadMore(!empty && rows.size() >= pageSize);
        }
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
