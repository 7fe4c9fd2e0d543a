/*
 * Does for a fragment what ScreensListActivity does: initViews builds a ScreensList on the
 * fragment's view, forwards its hooks to this fragment's overridable methods, and copies its views
 * into protected fields. isShown follows isAdded, so replies that arrive after the fragment is
 * detached are dropped. loadData always restarts at page 1 and either requests data or, when
 * canLoad is false, empties the list.
 */
package com.example.infoxmed_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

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
    /**
     * Set in initViews; loadData uses it, so loadData depends on initViews having run first.
     */
    private ScreensList mList;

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
        // Uses the fragment's context for the layout manager.
        mList = new ScreensList(getContext(), view, createAdapter()) {
            @Override
            String getUrl() {
                return ScreensListFragment.this.getUrl();
            }

            @Override
            void putParams(Map<String, Object> map) {
                ScreensListFragment.this.putParams(map);
            }

            @Override
            void onRowClick(JSONObject row, int position) {
                ScreensListFragment.this.onRowClick(row, position);
            }

            @Override
            boolean isPaged() {
                return ScreensListFragment.this.isPaged();
            }

            @Override
            boolean isShown() {
                return isAdded();
            }
        };
        mRefreshLayout = mList.mRefreshLayout;
        mRecyclerView = mList.mRecyclerView;
        mTvEmpty = mList.mTvEmpty;
        mAdapter = mList.mAdapter;
    }

    @Override
    public void loadData() {
        // Reset first so that the reply, or the empty result below, replaces the current rows.
        mList.pageNum = 1;
        if (canLoad()) {
            load();
        } else {
            // With pageNum at 1, showRows(null) puts an empty list in the adapter, shows tv_empty
            // and, in paged mode, turns load-more off.
            mList.showRows(null);
        }
    }

    protected void load() {
        mList.load();
    }
}
