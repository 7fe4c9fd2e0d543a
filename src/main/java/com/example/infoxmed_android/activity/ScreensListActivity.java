/*
 * Gives subclasses a searchable list screen: they supply the title, endpoint, parameters and
 * adapter. initView builds the title bar and a ScreensList over the window, whose hooks forward to
 * this activity's overridable methods. It then copies the list's views into protected fields.
 * initData loads at once unless a keyword is required and missing. search, triggered by the
 * keyboard's search action or tv_search, checks the keyword, hides the keyboard, returns to page 1
 * and reloads.
 */
package com.example.infoxmed_android.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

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
    /**
     * Created in initView; search and load rely on it.
     */
    private ScreensList mList;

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
        // Trimmed, so a keyword of only spaces counts as empty. Without et_search in the layout it
        // is always "", so a needsKeyword screen never loads and search only shows the toast.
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
        // The decor view is the root, so ScreensList finds its views anywhere in the window.
        // isShown becomes false once finish() is called, so later replies are dropped.
        mList = new ScreensList(this, getWindow().getDecorView(), createAdapter()) {
            @Override
            String getUrl() {
                return ScreensListActivity.this.getUrl();
            }

            @Override
            void putParams(Map<String, Object> map) {
                ScreensListActivity.this.putParams(map);
            }

            @Override
            void onRowClick(JSONObject row, int position) {
                ScreensListActivity.this.onRowClick(row, position);
            }

            @Override
            boolean isPaged() {
                return ScreensListActivity.this.isPaged();
            }

            @Override
            boolean isShown() {
                return !isFinishing();
            }
        };
        // Copies the references so subclasses can reach the list's views and adapter directly.
        mRefreshLayout = mList.mRefreshLayout;
        mRecyclerView = mList.mRecyclerView;
        mTvEmpty = mList.mTvEmpty;
        mAdapter = mList.mAdapter;
        mEtSearch = findViewById(R.id.et_search);
        if (mEtSearch != null) {
            // Only IME_ACTION_SEARCH is consumed; other editor actions return false and are
            // handled as usual.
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
            // tv_search is wired only when et_search exists.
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
        // Example: when needsKeyword is false the list loads at once; when it is true and the box
        // is empty, nothing loads until search succeeds.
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
        // Resetting to page 1 makes the new results replace the old ones instead of being
        // appended.
        mList.pageNum = 1;
        load();
    }

    /**
     * Subclasses can override load to act before or after the request.
     */
    protected void load() {
        mList.load();
    }
}
