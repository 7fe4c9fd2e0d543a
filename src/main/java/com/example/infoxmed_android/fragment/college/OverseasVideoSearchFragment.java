/*
 * Shows overseas video search results for the keyword held in the fragment arguments, paged with
 * load-more. Each request posts keywords, pageNum and pageSize through OkHttpUtils to the video
 * list endpoint and parses the reply with Gson. Page 1 fills the list or shows the empty view, and
 * later pages append. onLoadMore advances pageNum, and failures pass pageNum through
 * finishFailedPage.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.OverseasVideoListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.RemmendsBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OverseasVideoSearchFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener {
    private OverseasVideoListAdapter mOverseasVideoListAdapter;
    private Map<String, Object> map = new HashMap<>();
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * This list backs the adapter from construction onward, so page 1 results are appended to it
     * rather than set.
     */
    private List<RemmendsBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private CustomRefreshRecyclerView mCustomRecyclerView;

    /**
     * Creating the fragment any other way leaves getArguments() null, and updateRecyclerView reads
     * "keywords" from it on every request.
     */
    public static OverseasVideoSearchFragment newInstance(String keywords) {
        Bundle args = new Bundle();
        args.putString("keywords", keywords);
        OverseasVideoSearchFragment fragment = new OverseasVideoSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_community_search;
    }

    @Override
    public void initViews(View vi) {
        this.mCustomRecyclerView = (CustomRefreshRecyclerView) vi.findViewById(R.id.customRecyclerView);
        this.mCustomRecyclerView.setRefreshing(false);
        this.mCustomRecyclerView.setOnLoadMoreListener(this);
        // An orientation of 1 equals RecyclerView.VERTICAL.
        this.mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        this.mOverseasVideoListAdapter = new OverseasVideoListAdapter(getContext(), this.listBeans);
        this.mCustomRecyclerView.setAdapter(this.mOverseasVideoListAdapter);
    }

    @Override
    public void loadData() {
        updateRecyclerView();
    }

    private void updateRecyclerView() {
        // The keyword is re-read from the arguments on every call, together with the current page.
        this.map.clear();
        this.map.put("keywords", getArguments().getString("keywords"));
        this.map.put("pageNum", this.pageNum);
        this.map.put("pageSize", this.pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/new/getHwVideoList", this.map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                // A network failure shows no message; pageNum takes the value finishFailedPage
                // returns.
                OverseasVideoSearchFragment.this.pageNum = OverseasVideoSearchFragment.this.mCustomRecyclerView.finishFailedPage(OverseasVideoSearchFragment.this.pageNum);
            }

            @Override
            public void onResponse(String result) {
                // A blank body returns without touching the list or its refresh and load-more
                // state.
                if (StringUtils.isNotBlank(result)) {
                    LogUtil.d("getAppShareList", "result = " + result);
                    try {
                        RemmendsBean remmendsBean = new Gson().fromJson(result, RemmendsBean.class);
                        List<RemmendsBean.DataBean.ListBean> dataBean = remmendsBean.getData().getList();
                        // First page: items are added, or the empty view is shown; then refresh
                        // ends, and the return skips the load-more handling below.
                        if (OverseasVideoSearchFragment.this.pageNum == 1) {
                            if (dataBean != null && dataBean.size() > 0) {
                                OverseasVideoSearchFragment.this.mOverseasVideoListAdapter.addList(dataBean);
                                OverseasVideoSearchFragment.this.mCustomRecyclerView.showRecyclerView();
                                // For example, 8 results with pageSize 20 means there are no
                                // further pages.
                                if (dataBean.size() < OverseasVideoSearchFragment.this.pageSize) {
                                    OverseasVideoSearchFragment.this.mCustomRecyclerView.setLoadMoreEnabled(false);
                                }
                            } else {
                                OverseasVideoSearchFragment.this.mCustomRecyclerView.showEmptyView();
                            }
                            OverseasVideoSearchFragment.this.mCustomRecyclerView.finishRefresh();
                            return;
                        }
                        // An empty later page turns load-more off and tells the user there is
                        // nothing more.
                        if (dataBean == null || dataBean.size() <= 0) {
                            OverseasVideoSearchFragment.this.mCustomRecyclerView.setLoadMoreEnabled(false);
                            ToastUtils.showShort("暂无更多");
                        } else {
                            OverseasVideoSearchFragment.this.mOverseasVideoListAdapter.addList(dataBean);
                        }
                        OverseasVideoSearchFragment.this.mCustomRecyclerView.finishLoadMore();
                    } catch (Exception e) {
                        // A malformed response, or one without a data field, is caught here,
                        // logged, and the refresh or load-more state is closed.
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                        OverseasVideoSearchFragment.this.pageNum = OverseasVideoSearchFragment.this.mCustomRecyclerView.finishFailedPage(OverseasVideoSearchFragment.this.pageNum);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances the page first; a failure hands it to finishFailedPage.
        this.pageNum++;
        updateRecyclerView();
    }
}
