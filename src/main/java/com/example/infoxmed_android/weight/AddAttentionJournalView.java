/*
 * A self-inflating panel that first lists the journals the user already follows, then switches to
 * paged keyword search results when the search text is tapped. Both requests go through one
 * MyPresenterImpl as JSON POST bodies built from a shared HashMap. The presenter calls back
 * success or error on this view, and success tells the two responses apart by their bean class.
 * The RecyclerView swaps between two adapters depending on which response arrived. pageNum is the
 * shared paging state: the search click resets it to 1, load-more raises it before requesting, and
 * a failed load-more steps it back.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.AiJournalAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiAttentionLeadingDynamicAdapter;
import com.example.infoxmed_android.bean.AiAttentionLeadingDynamicBean;
import com.example.infoxmed_android.bean.AiJournalListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddAttentionJournalView extends FrameLayout implements MyView, View.OnClickListener {
    private Context mContext;
    private LoadingPopupManager loadingPopupManager;
    private TextView tvSearch, tvAttention, tvResult;
    private RecyclerView recyclerView;
    private EditTextField editSearch;
    private MyPresenterImpl myPresenter;
    private AiAttentionLeadingDynamicAdapter aiAttentionLeadingDynamicAdapter;
    private AiJournalAdapter aiJournalAdapter;
    /**
     * This map is reused for every request and cleared first, so the type key never leaks into a
     * search body and the search keys never leak into the followed-journal body.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private LinearLayout noDataLin;
    /**
     * pageSize is sent as 20, and the last-page check in success also compares against a literal
     * 20.
     */
    private int pageSize = 20, pageNum = 1;
    private SmartRefreshLayout smartRefreshLayout;

    public AddAttentionJournalView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        loadingPopupManager = new LoadingPopupManager(mContext);
        // The popup opens before the first request and is dismissed in success or error, whichever
        // the presenter calls.
        loadingPopupManager.showLoadingPopup(0L);
        // With attachToRoot true, inflate returns this FrameLayout, so view.findViewById and the
        // plain findViewById below search the same tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_attention_journal_view, this, true);
        recyclerView = view.findViewById(R.id.rv_attention_journal);
        tvSearch = view.findViewById(R.id.tv_ai_search);
        tvSearch.setOnClickListener(this);
        tvAttention = view.findViewById(R.id.tv_attention);
        editSearch = view.findViewById(R.id.edit_search);
        tvResult = view.findViewById(R.id.tv_result);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        noDataLin = findViewById(R.id.noDataLin);
        myPresenter = new MyPresenterImpl(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        aiAttentionLeadingDynamicAdapter = new AiAttentionLeadingDynamicAdapter(true);
        // The adapter receives the followed-list count when it is built, before any data has
        // loaded. success passes the current count through setDataSize after each first search
        // page.
        aiJournalAdapter = new AiJournalAdapter(aiAttentionLeadingDynamicAdapter.getItemCount());
        recyclerView.setAdapter(aiAttentionLeadingDynamicAdapter);
        requestAttentionData();

        // Load-more stays off until a first search page arrives, so scrolling the followed list
        // never fires a search request.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, and error undoes the step if that page
                // fails.
                pageNum++;
                requestData();
            }
        });
    }

    private void requestAttentionData() {
        hashMap.clear();
        hashMap.put("type", "2");
        // JSONObject serialises the map into the body, giving {"type":"2"} with the value as a
        // string.
        myPresenter.getpost("infoxmed20/getMySubtoDocumentJournal", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(hashMap))), AiAttentionLeadingDynamicBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof AiAttentionLeadingDynamicBean) {
            AiAttentionLeadingDynamicBean bean = (AiAttentionLeadingDynamicBean) data;
            // An empty followed list shows the no-data panel and hides both the list and its
            // heading.
            if (bean.getData().isEmpty()) {
                tvAttention.setVisibility(GONE);
                noDataLin.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
            } else {
                tvAttention.setVisibility(VISIBLE);
                noDataLin.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                recyclerView.setAdapter(aiAttentionLeadingDynamicAdapter);
                aiAttentionLeadingDynamicAdapter.setData(bean.getData());
            }
        } else if (data instanceof AiJournalListBean) {
            AiJournalListBean bean = (AiJournalListBean) data;
            tvAttention.setVisibility(GONE);
            tvResult.setVisibility(VISIBLE);
            // Page 1 replaces the list contents and re-enables load-more; later pages append.
            if (pageNum == 1) {
                if (bean.getData().getRecords().isEmpty()) {
                    noDataLin.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);
                } else {
                    noDataLin.setVisibility(GONE);
                    recyclerView.setVisibility(VISIBLE);
                }
                // The count comes from the server total, not from the records in this page; for
                // example, 57 total is shown even though only 20 are listed.
                tvResult.setText("搜索到" + bean.getData().getTotal() + "个相关结果");
                recyclerView.setAdapter(aiJournalAdapter);
                // Load-more is enabled on every first page, even one with fewer than 20 records;
                // the next page then turns it off.
                smartRefreshLayout.setEnableLoadMore(true);
                aiJournalAdapter.setData(bean.getData().getRecords());
                aiJournalAdapter.setDataSize(aiAttentionLeadingDynamicAdapter.getItemCount());
            } else {
                // A page shorter than 20 records is treated as the last one. For example, 45
                // results arrive as 20, 20, then 5, and the 5 disables load-more.
                if (bean.getData().getRecords().size() < 20) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                aiJournalAdapter.addData(bean.getData().getRecords());
                smartRefreshLayout.finishLoadMore();
            }
        }
        loadingPopupManager.dismissLoadingPopup();
    }

    @Override
    public void error(String errorMessage) {
        // Only a failed load-more steps pageNum back and ends the footer as failed. A first-page
        // or followed-list failure only closes the popup.
        if (pageNum > 1) {
            pageNum--;
            smartRefreshLayout.finishLoadMore(false);
        }
        loadingPopupManager.dismissLoadingPopup();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ai_search) {
            // Each search restarts at page 1. The keyword is read again inside requestData, so the
            // request and the keyword handed to the adapter come from the same trimmed text.
            pageNum = 1;
            pageSize = 20;
            requestData();
            if (aiJournalAdapter != null) {
                aiJournalAdapter.setKeyword(editSearch.getText().toString().trim());
            }
        }
    }

    private void requestData() {
        hashMap.clear();
        // The trimmed text is sent as is, so an empty box still sends a request with an empty
        // keywords value.
        hashMap.put("keywords", editSearch.getText().toString().trim());
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        myPresenter.getpost("infoxmed20/getMySubtoJournalSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(hashMap))), AiJournalListBean.class);
    }
}
