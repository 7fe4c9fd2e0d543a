/*
 * Lists the articles for one id in a paged bottom sheet: pull-to-refresh reloads page 1 and
 * load-more fetches the next page of 20. Both gestures set pageNum and call getData, which posts
 * id, pageNum and pageSize. On success the adapter's items are replaced for page 1 or appended for
 * later pages. On any failed load, finishOnFailure undoes the page step so a retry asks for the
 * same page again, and a loading popup covers the first request started from onCreate.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClientSeeArticlePopAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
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

public class ClientSeeArticlePop extends BottomPopupView {

    private Context mContext;
    /**
     * Sent as the "id" parameter of every request.
     */
    private int id;
    private ClientSeeArticlePopAdapter clientSeeArticlePopAdapter;
    private int pageSize = 20;
    /**
     * A 1-based page counter: load-more raises it before the request, and finishOnFailure lowers
     * it again when that request fails.
     */
    private int pageNum = 1;

    /**
     * Reused for every request; each call overwrites the same three keys, so the map always
     * describes the current page.
     */
    private HashMap<String,Object> hashMap = new HashMap<>();
    /**
     * Starts as the adapter's empty list, then is reassigned to the latest page's items after each
     * successful response rather than to everything shown.
     */
    private List<LiteratureBean.DataBean> data = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingPopupManager loadingPopupManager;
    public ClientSeeArticlePop(@NonNull Context context, int id) {
        super(context);
        mContext = context;
        this.id = id;
    }

    @Override
    protected int getMaxHeight() {
        // The screen height minus 115dp; for example, 2400px at 3x density gives 2400 − 345 =
        // 2055px.
        return getContext().getResources().getDisplayMetrics().heightPixels - ConvertUtils.dp2px(115);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.client_see_article_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.rv_publish_article);
        findViewById(R.id.iv_close).setOnClickListener(v->{
            dismiss();
        });
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        clientSeeArticlePopAdapter = new ClientSeeArticlePopAdapter(mContext, data);
        recyclerView.setAdapter (clientSeeArticlePopAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                pageNum = 1;
                pageSize = 20;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so a failed load must bring it back down, which
                // finishOnFailure does.
                pageNum++;
                pageSize = 20;
                getData();
            }
        });

        loadingPopupManager = new LoadingPopupManager(mContext);
        // Shown with no delay; both the error and the response callbacks dismiss it, including on
        // later pages.
        loadingPopupManager.showLoadingPopup(0L);
        getData();

    }
    private void getData() {

        hashMap.put("id",id);
        hashMap.put("pageNum",pageNum);
        hashMap.put("pageSize",pageSize);

        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "infoxmed20/getDoctorSearchByIdNewList", hashMap)
                .setCallback(new OkHttpUtils.OkHttpCallback()
                {
                    @Override
                    public void onError(Exception e)
                    {
                        loadingPopupManager.dismissLoadingPopup();
                        finishOnFailure();
                    }

                    @Override
                    public void onResponse(String s)
                    {
                        loadingPopupManager.dismissLoadingPopup();
                        if (!StringUtils.isEmpty(s)) {
                            LiteratureBean literatureBean = GsonUtils.fromJson(s, LiteratureBean.class);
                            // Code 0 is the only success; any other code, an empty body or a
                            // network error all end in finishOnFailure.
                            if (literatureBean.getCode() == 0) {
                                data = literatureBean.getData();
                                if (pageNum==1)
                                {
                                    // A refresh turns load-more back on, since an earlier short
                                    // page may have switched it off.
                                    smartRefreshLayout.setEnableLoadMore(true);
                                    clientSeeArticlePopAdapter.setNewData(data);
                                    smartRefreshLayout.finishRefresh();
                                }else {
                                    clientSeeArticlePopAdapter.addData(data);
                                    // A page with fewer than 20 items is taken as the last one:
                                    // pages of 20 and then 7 stop after page 2. Page 1 is never
                                    // checked this way, so a short first page still allows one
                                    // more load-more.
                                    if (data.size() < 20) {
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        smartRefreshLayout.finishLoadMore();
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                finishOnFailure();
                            }
                        } else {
                            finishOnFailure();
                        }
                    }


                });

    }

    private void finishOnFailure() {
        // A pageNum above 1 means a load-more was in flight, so it steps back; a failed page 3
        // leaves pageNum at 2, and the next load-more asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
            smartRefreshLayout.finishLoadMore(false);
        } else {
            smartRefreshLayout.finishRefresh(false);
        }
    }
}
