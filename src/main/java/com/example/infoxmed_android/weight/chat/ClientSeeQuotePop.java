/*
 * Shows a bottom popup that pages through quote records for one id, fetched from a POST endpoint
 * into a RecyclerView wrapped by a SmartRefreshLayout. onCreate wires pull-to-refresh and
 * load-more so that each sets pageNum and calls getData, then shows a loading popup and fetches
 * page 1. On success getData replaces the adapter's items for page 1 or appends them for later
 * pages. On any failure finishFailedRequest ends the gesture and rolls pageNum back, so pageNum is
 * the state that the listeners and callbacks share.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ClientSeeQuotePopAdapter;
import com.example.infoxmed_android.bean.ClientSeeQuoteDataBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClientSeeQuotePop extends BottomPopupView {
    private LoadingPopupManager loadingPopupManager;
    /**
     * pageNum is 1-based; pageSize is always reset to 20, which matches the 20-row threshold
     * getData uses to decide whether more pages exist.
     */
    private int pageSize = 20, pageNum = 1;
    /**
     * One map is reused by every request; each call overwrites the same three keys, so no stale
     * paging values remain.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private List<ClientSeeQuoteDataBean.DataData> data = new ArrayList<>();
    private ClientSeeQuotePopAdapter clientSeeQuotePopAdapter;
    private Context mContext;
    private SmartRefreshLayout smartRefreshLayout;
    private int id;

    public ClientSeeQuotePop(Context context, int id) {
        super(context);
        this.id = id;
        this.mContext = context;
    }

    @Override
    protected int getMaxHeight() {
        // Example: a 2400px-tall screen at density 3 gives 115dp = 345px, so the popup can grow to
        // at most 2055px.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // 设置固定高度，留出 115dp 的空间
        int fixedHeightDp = 115; // 115dp
        int fixedHeightPx = ConvertUtils.dp2px(fixedHeightDp);
        return (screenHeight - fixedHeightPx);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvPublishArticle = findViewById(R.id.rv_publish_article);
        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss()); // 点击关闭按钮关闭弹窗

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvPublishArticle.setLayoutManager(new LinearLayoutManager(mContext));
        clientSeeQuotePopAdapter = new ClientSeeQuotePopAdapter(mContext, data);
        rvPublishArticle.setAdapter(clientSeeQuotePopAdapter);

        // Refresh restarts at page 1, so the response callback replaces the list instead of
        // appending to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                pageSize = 20;
                getData();
            }
        });
        // Load-more advances pageNum before fetching; if the request fails, finishFailedRequest
        // steps it back so the next attempt asks for the same page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 处理加载更多的逻辑
                pageNum += 1;
                pageSize = 20;
                getData();
            }
        });
        // The loading popup is dismissed in both onError and onResponse, so it closes whatever the
        // outcome.
        loadingPopupManager = new LoadingPopupManager(mContext);
        loadingPopupManager.showLoadingPopup(0L);
        getData();

    }

    private void getData() {
        hashMap.put("id", id);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/doctorSearchQuoteByIdList", hashMap).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                loadingPopupManager.dismissLoadingPopup();
                finishFailedRequest();
            }

            @Override
            public void onResponse(String response) {
                loadingPopupManager.dismissLoadingPopup();
                if (!StringUtils.isEmpty(response)) {
                    ClientSeeQuoteDataBean clientSeeQuoteDataBean = GsonUtils.fromJson(response, ClientSeeQuoteDataBean.class);
                    // A non-empty body with code 0 is the only success path; an empty body or any
                    // other code falls through to finishFailedRequest.
                    if (clientSeeQuoteDataBean.getCode() == 0) {
                        data = clientSeeQuoteDataBean.getData();
                        // Page 1 re-enables load-more, which an earlier short page may have
                        // switched off, and shows the rows as a new data set.
                        if (pageNum == 1) {
                            smartRefreshLayout.setEnableLoadMore(true);
                            clientSeeQuotePopAdapter.setNewData(data);
                            smartRefreshLayout.finishRefresh();
                        } else {
                            // Fewer than 20 rows marks the last page: for example, 12 rows on page
                            // 3 are appended, the footer shows no more data and load-more is
                            // switched off, while exactly 20 rows finish normally and keep it on.
                            if (data.size() < 20) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            clientSeeQuotePopAdapter.addData(data);
                            if (data.size() >= 20) {
                                smartRefreshLayout.finishLoadMore();
                                smartRefreshLayout.setEnableLoadMore(true);
                            }

                        }
                        return;
                    }
                }
                finishFailedRequest();
            }
        });

    }

    /**
     * On page 1 only the refresh animation is ended as failed; on later pages pageNum is
     * decremented so that a retry reloads the page that did not arrive.
     */
    private void finishFailedRequest() {
        if (pageNum == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            pageNum -= 1;
            smartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.client_see_quote_pop;
    }
}
