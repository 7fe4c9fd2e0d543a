/*
 * Pages through national foundation projects. The form conditions are read once and stay fixed;
 * load() sends them with the keyword box and pageNum to the presenter, which answers through
 * success or error. pageNum is shared state: search() resets it to 1, load-more raises it before
 * loading, and error() takes it back. success replaces the list on page 1 and appends on later
 * pages.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.NaturalAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 国自然项目检索结果（medtools/gzr/gzrjjSearch2）。Conditions come in "etEnterProjectName",
 * "etResponsiblePersonName" and "etUnitName"; "isShow" shows the keyword row (default true) and
 * "isShowAdvancedSearch" the 高级搜索 entry. Rows open NaturalrelevantpapersActivity (NaturalAdapter).
 */
public class NaturalSearchActivity extends BaseActivity implements MyView {

    /**
     * Built with this activity as its MyView, so results come back to success and error here.
     */
    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Reused by every load() and cleared first so no key from an earlier request is left over.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private EditText mEtSearch;
    private NaturalAdapter mAdapter;
    private String projectName, responsiblePerson, unitName;
    /**
     * The 1-based page being requested, and the one success() and error() judge against.
     */
    private int pageNum = 1;
    /**
     * Also the threshold in success(): a page shorter than this ends load-more.
     */
    private final int pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_natural_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("国自然查找")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        projectName = getIntent().getStringExtra("etEnterProjectName");
        responsiblePerson = getIntent().getStringExtra("etResponsiblePersonName");
        unitName = getIntent().getStringExtra("etUnitName");
        // The keyword row shows unless the caller passes isShow false, as the fund form does.
        findViewById(R.id.lin_search_row).setVisibility(getIntent().getBooleanExtra("isShow", true) ? View.VISIBLE : View.GONE);
        if (getIntent().getBooleanExtra("isShowAdvancedSearch", false)) {
            TextView tvRight = findViewById(R.id.title_right);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("高级搜索");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the form with no extras; NaturalAdvancedSearchActivity fixes it to
                    // type 1.
                    IntentUtils.getIntents().Intent(NaturalSearchActivity.this, NaturalAdvancedSearchActivity.class, null);
                }
            });
        }
        // Example: project name "A" and unit "B" give [项目名称]“A”[依托单位]“B”; with no conditions the
        // line is hidden.
        StringBuilder condition = new StringBuilder();
        if (!TextUtils.isEmpty(projectName)) condition.append("[项目名称]“").append(projectName).append("”");
        if (!TextUtils.isEmpty(responsiblePerson)) condition.append("[负责人]“").append(responsiblePerson).append("”");
        if (!TextUtils.isEmpty(unitName)) condition.append("[依托单位]“").append(unitName).append("”");
        TextView tvCondition = findViewById(R.id.tv_search_condition);
        tvCondition.setText(condition);
        tvCondition.setVisibility(condition.length() > 0 ? View.VISIBLE : View.GONE);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mTvEmpty = findViewById(R.id.tv_empty);
        mEtSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NaturalAdapter(this, new ArrayList<NaturalBean.DataBean>());
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off; only load-more at the bottom fetches further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before loading so the request asks for the next page; error() undoes it.
                pageNum++;
                load();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    public void initData() {
        // The first load runs with an empty keyword and only the form conditions.
        load();
    }

    private void search() {
        // A keyword search needs text, though the first load sends an empty keyword.
        if (mEtSearch.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        hideInput();
        // Back to page 1 so success() replaces the list instead of appending to it.
        pageNum = 1;
        load();
    }

    private void load() {
        map.clear();
        map.put("keywords", mEtSearch.getText().toString().trim());
        // Null conditions go out as "", so every key is present in the JSON body.
        map.put("xmmc", projectName == null ? "" : projectName);
        map.put("fzr", responsiblePerson == null ? "" : responsiblePerson);
        map.put("dwmc", unitName == null ? "" : unitName);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The map goes out as a JSON body with keys keywords, xmmc, fzr, dwmc, pageNum and
        // pageSize; success() only acts when it gets a NaturalBean back.
        presenter.getpost("medtools/gzr/gzrjjSearch2", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NaturalBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof NaturalBean) {
            List<NaturalBean.DataBean> list = ((NaturalBean) data).getData();
            mRefreshLayout.finishLoadMore();
            boolean empty = list == null || list.isEmpty();
            if (pageNum == 1) {
                // Page 1 replaces the rows with a new list copied from the reply, or with an empty
                // list when the reply has none.
                mAdapter.setData1(empty ? new ArrayList<NaturalBean.DataBean>() : new ArrayList<>(list));
            } else if (!empty) {
                mAdapter.addData1(list);
            }
            // Load-more stays on only after a full page. Example: 10 rows keep it on; 7 rows, or
            // none, turn it off.
            mRefreshLayout.setEnableLoadMore(!empty && list.size() >= pageSize);
            // Based on the adapter's count, so an empty later page keeps earlier rows and the
            // empty text stays hidden.
            mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void error(String error) {
        mRefreshLayout.finishLoadMore();
        // Taken back so the next load-more asks for the same page again; page 1 is never lowered.
        if (pageNum > 1) pageNum--;
    }
}
