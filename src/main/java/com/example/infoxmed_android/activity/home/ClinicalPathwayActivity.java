/*
 * Lists research progress items page by page from "medtools/getResearchProgressList", with
 * pull-to-refresh and load-more. initData sends the first page request and wires the refresh
 * listeners. Each gesture posts a delayed message whose handler moves pageNum and calls initLoad.
 * The presenter answers through success or error: success replaces or appends the adapter's
 * content depending on the type flag, and error steps pageNum back after a failed load-more. The
 * right title icon opens the search screen.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClinicalPathwayAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ResearchProgressListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ClinicalPathwayActivity extends BaseActivity implements MyView {

    /**
     * Request body parameters, rebuilt from pageNum and pageSize before each request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * The 1-based page being requested; a refresh resets it to 1, and load-more raises it before
     * the request goes out.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * False until a non-empty page has been shown since the last refresh. It decides whether the
     * next success replaces or appends, and whether an empty result shows the no-data view.
     */
    private boolean type = false;
    private RecyclerView rvList;
    private LinearLayout noDataLin;
    private TextView tvTime;
    private ClinicalPathwayAdapter clinicalPathwayAdapter;
    private RefreshLayout mRefreshLayout;

    /**
     * Runs the delayed gesture messages on the main thread: what 1 is a refresh, what 2 is a
     * load-more. Both stop the refresh layout's indicator before the request is sent, not when its
     * answer arrives.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Refresh re-enables load-more, which an earlier short or empty page may have
                    // switched off, and resets paging so the next success replaces the list.
                    mRefreshLayout.finishRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                    pageNum = 1;
                    type = false;
                    initLoad();
                    break;
                case 2:
                    // Example: after pages 1 and 2 are shown, pageNum goes to 3 and page 3 is
                    // requested; if that request fails, error brings it back to 2.
                    pageNum++;
                    mRefreshLayout.finishLoadMore(true);
                    initLoad();
                    break;
            }
            return false;
        }
    });
    private List<ResearchProgressListBean.DataBean> pageItems = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_clinical_pathway;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("研究进展")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIco(R.drawable.icon_clinicalcase)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Tells the search screen which section to search, using that screen's own
                        // index key.
                        bundle.putInt(ResearchSeachActivity.index, 2);
                        IntentUtils.getIntents().Intent(ClinicalPathwayActivity.this, ResearchSeachActivity.class, bundle);
                    }
                })
        ;
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvList = findViewById(R.id.rv_list);
        tvTime = findViewById(R.id.tv_time);
        noDataLin = findViewById(R.id.noDataLin);
        noDataLin.setVisibility(View.GONE);
        clinicalPathwayAdapter = new ClinicalPathwayAdapter(this, pageItems);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(clinicalPathwayAdapter);
    }

    @Override
    public void initData() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Same request as initLoad, sent with the initial pageNum of 1.
        presenter.getpost("medtools/getResearchProgressList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ResearchProgressListBean.class);
        initRefresh();
    }

    @Override
    public void success(Object data) {
        if (data instanceof ResearchProgressListBean) {
            // pageItems is replaced by the latest page only, so it does not hold the whole list shown.
            pageItems = ((ResearchProgressListBean) data).getData();
            if (pageItems != null && pageItems.size() > 0) {
                noDataLin.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                // A page shorter than pageSize (20) is taken as the last one, so load-more is
                // turned off; for example, 13 items end paging.
                if (pageItems.size() < 20) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (!type) {
                    clinicalPathwayAdapter.setContent(pageItems);
                } else {
                    clinicalPathwayAdapter.addData1(pageItems);
                }
                // Any later page in this cycle is appended.
                type = true;
            } else {
                // Shown for empty pages on both first load and load-more; the no-data view
                // replaces the list only when nothing has been shown yet.
                ToastUtils.show("暂无");
                if (!type) {
                    noDataLin.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void error(String error) {
        // Only load-more pages are undone, so the next attempt asks for the same page again. A
        // failed first page leaves pageNum at 1 and the list unchanged.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Message message = new Message();
                message.what = 1;
                // After a gesture, the request starts only once this 700 ms delay has passed.
                mHandler.sendMessageDelayed(message, 700);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessageDelayed(message, 700);
            }
        });
    }

    private void initLoad() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("medtools/getResearchProgressList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ResearchProgressListBean.class);
    }
}
