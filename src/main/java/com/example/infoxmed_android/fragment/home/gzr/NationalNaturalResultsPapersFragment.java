/*
 * Lists the documents tied to one project identifier, passed in as "xmpzh", ten per page through
 * load-more paging. loadData reads the identifier and asks for page 1, and onLoadMore raises
 * pageNum before each further request. success replaces the adapter data on page 1 and appends on
 * later pages. A page shorter than pageSize is treated as the last one and disables load-more. On
 * error, the page counter is handed to the view's finishFailedPage.
 */
package com.example.infoxmed_android.fragment.home.gzr;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.NaturalrelevantpapersAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NationalNaturalResultsPapersFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private NaturalrelevantpapersAdapter naturalrelevantpapersAdapter;
    private int pageNum = 1;
    /**
     * Last-page threshold: any page returning fewer than this many items ends paging.
     */
    private int pageSize = 10;

    private String xmpzh;

    public static NationalNaturalResultsPapersFragment newInstance(String xmpzh) {
        Bundle bundle = new Bundle();
        bundle.putString("xmpzh", xmpzh);
        NationalNaturalResultsPapersFragment instance = new NationalNaturalResultsPapersFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initViews(View view) {
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        naturalrelevantpapersAdapter = new NaturalrelevantpapersAdapter(getActivity(), null);
        mCustomRefreshRecyclerView.setAdapter(naturalrelevantpapersAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    @Override
    public void loadData() {
        // Read here rather than in initViews, and it must be set before the first request because
        // getGzrListByFzrAndDwmcData sends it in the body.
        xmpzh = getArguments().getString("xmpzh");
        getGzrListByFzrAndDwmcData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof NaturalrelevantpapersBean) {
            NaturalrelevantpapersBean naturalrelevantpapersBean = (NaturalrelevantpapersBean) data;
            List<NaturalrelevantpapersBean.DataBean> dataBeans = naturalrelevantpapersBean.getData();
            if (pageNum == 1) {
                // dataBeans is null-checked on both branches. A null or empty first page shows the
                // empty view and leaves load-more as it was.
                if (null != dataBeans && !dataBeans.isEmpty()) {
                    naturalrelevantpapersAdapter.setData1(dataBeans);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // Example: 7 items is fewer than 10, so load-more is disabled. Exactly 10
                    // keeps it on, so a total of 20 results costs one more request, whose empty
                    // page shows a toast.
                    if (dataBeans.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // Ends the footer's loading state before the result is checked, so it stops even
                // when nothing new arrives.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (null != dataBeans && !dataBeans.isEmpty()) {
                    naturalrelevantpapersAdapter.addData1(dataBeans);
                    if (dataBeans.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // pageNum becomes whatever finishFailedPage returns for the failed page, so the next
        // onLoadMore builds on that value.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_national_natural_results_papers;
    }

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this fragment as its view, which is how success and error receive each response.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public void onLoadMore() {
        pageNum++;
        getGzrListByFzrAndDwmcData();
    }

    /**
     * Rebuilds the shared map from scratch each time, so the body holds only the current xmpzh,
     * pageNum and pageSize.
     */
    private void getGzrListByFzrAndDwmcData() {
        map.clear();
        map.put("xmpzh", xmpzh);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("medtools/gzr/getDocumentListByXmpzh",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                NaturalrelevantpapersBean.class);
    }
}
