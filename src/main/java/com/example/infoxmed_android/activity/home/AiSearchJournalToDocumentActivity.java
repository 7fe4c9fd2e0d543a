/*
 * Lists the documents tied to one id passed in the intent, loading 50 per page from
 * "infoxmed20/getMySubtoDocumentJournalByIdList" through the presenter. Pull-to-refresh is
 * disabled; the load-more listener raises pageNum and requests again. success uses pageNum to
 * decide between replacing the data (page 1) and appending to it, and error lowers pageNum back
 * after a failed load-more.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.AiSearchJournalToDocumentAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

/**
 * 搜文章，列出来跳转期刊详情的所有文章
 *
 */
public class AiSearchJournalToDocumentActivity extends BaseActivity implements View.OnClickListener, MyView {


    private static final Logger log = LogManager.getLogger(AiSearchJournalToDocumentActivity.class);
    private String id;
    private String content;
    private TextView tvContent;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLin;
    private String type;
    private LoadingPopupManager loadingPopupManager;
    private AiSearchJournalToDocumentAdapter aiSearchJournalToDocumentAdapter;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Page 1 means replacing the data; any higher page means appending. error lowers this value
     * after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * Sent as "pageSize"; success compares appended page sizes against the literal 50, so both
     * values must change together.
     */
    private int pageSize = 50;

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_search_journal_to_document;
    }

    @Override
    public void initView() {
        loadingPopupManager = new LoadingPopupManager(this);
        findViewById(R.id.title_leftIco).setOnClickListener(this);
        tvContent = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        noDataLin = findViewById(R.id.noDataLin);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        aiSearchJournalToDocumentAdapter = new AiSearchJournalToDocumentAdapter(this);
        recyclerView.setAdapter(aiSearchJournalToDocumentAdapter);
        // Only load-more is enabled; page 1 is loaded once from initData.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that error can step it back.
                pageNum++;
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        // Both branches set the same text, and nothing is shown when type is null.
        if (type != null) {
            if (type.equals("1")) {
                tvContent.setText(content);
            } else {
                tvContent.setText(content);
            }
        }
        // Without an id no request is sent and no loading popup is shown.
        if (id != null) {
            requestData();
            loadingPopupManager.showLoadingPopup(0L);
        }

    }

    private void requestData() {
        // Rebuilt on each call so that only the id and current paging are sent.
        hashMap.clear();
        hashMap.put("id", id);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        presenter.getpost("infoxmed20/getMySubtoDocumentJournalByIdList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(hashMap).toString()), LiteratureBean.class);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_leftIco) {
            finish();
        }
    }

    @Override
    public void success(Object o) {
        loadingPopupManager.dismissLoadingPopup();
        if (o instanceof LiteratureBean) {
            LiteratureBean literatureBean = (LiteratureBean) o;
            // Page 1 either fills the adapter or shows the no-data view; page 1 itself is never
            // checked against the page size.
            if (pageNum == 1) {
                if (!literatureBean.getData().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLin.setVisibility(View.GONE);
                    aiSearchJournalToDocumentAdapter.setData(literatureBean.getData());
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLin.setVisibility(View.VISIBLE);
                }
                smartRefreshLayout.finishRefresh();
            } else {
                aiSearchJournalToDocumentAdapter.addData(literatureBean.getData());
                smartRefreshLayout.finishLoadMore();
                // A short page means there is nothing more to load. For example, 37 items is below
                // 50, so load-more is turned off; exactly 50 items keeps it on.
                if (literatureBean.getData().size() < 50) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

        }
    }

    @Override
    public void error(String msg) {
        loadingPopupManager.dismissLoadingPopup();
        // Only load-more failures roll back. For example, if page 3 fails, pageNum returns to 2
        // and the footer ends as failed. No error message is shown to the user.
        if (pageNum > 1) {
            pageNum--;
            smartRefreshLayout.finishLoadMore(false);
        }
    }
}
