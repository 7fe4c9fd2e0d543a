/*
 * Runs a keyword search against a paged endpoint and shows the results in a RecyclerView, loading
 * further pages when the user scrolls to the last row. loadData sends page 1 and shows a loading
 * dialog, and the scroll listener installed by initUpdata calls updateRecyclerView, which advances
 * pageNum and sets loadingMore before sending the next request. success hands the first non-empty
 * page to the adapter through setData1 and later pages through updateList. error closes the dialog
 * and rolls back pageNum only for a failed load-more. The flags first, ISDECLINE, refreshFooter
 * and loadingMore carry the paging state between these callbacks.
 */
package com.example.infoxmed_android.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.CountryNatureSearchAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CountryNatureSearchFragment extends BasesFragment implements MyView {
    private RecyclerView rvSearch;
    private LinearLayout noDataLin;
    private String trim;
    private CountryNatureSearchAdapter countryNatureSearchAdapter;

    private HashMap<String, Object> map = new HashMap<>();
    private com.example.infoxmed_android.persenter.MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Stays false until the first non-empty page arrives, and it chooses between setData1 and
     * updateList.
     */
    private boolean first = false;
    private LoadingDialog loadingDialog;
    private List<NaturalBean.DataBean> naturalList = new ArrayList<>();
    /**
     * Set once the user reaches the bottom; after that, an empty response counts as the end of the
     * data instead of as no results.
     */
    private boolean ISDECLINE = false;
    /**
     * Cleared by an empty later page, after which reaching the bottom sends no more requests.
     */
    private boolean refreshFooter = true;
    /**
     * True while a next-page request is in flight; it blocks duplicate requests and tells error
     * whether to roll back pageNum.
     */
    private boolean loadingMore = false;
    /**
     * Refreshed in onScrolled and compared with the adapter size when scrolling stops.
     */
    private int lastVisibleItem = 0;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void initViews(@NonNull View view) {
        rvSearch = view.findViewById(R.id.rv_search);
        noDataLin = view.findViewById(R.id.noDataLin);
        noDataLin.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), "加载中");
        rvSearch.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL,
                getActivity().getColor(R.color.color_F5F7FB),
                ConvertUtils.dp2px(10),true));
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSearch.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void loadData() {
        trim = getArguments().getString("trim");
        map.put("keywords", trim);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The first request uses the map with page 1 and is sent before the adapter is created and
        // attached.
        presenter.getpost("medtools/gzr/gzrjjSearch2", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),NaturalBean.class);
        loadingDialog.show();
        countryNatureSearchAdapter = new CountryNatureSearchAdapter(getActivity(), naturalList);
        rvSearch.setAdapter(countryNatureSearchAdapter);

        initUpdata();
    }
    public static CountryNatureSearchFragment newInstance(String  trim) {
        Bundle bundle = new Bundle();
        bundle.putString("trim", trim);
        CountryNatureSearchFragment fragment = new CountryNatureSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.country_nature_search_layout;
    }

    @Override
    public void success(Object date) {
        if (date instanceof NaturalBean) {
            NaturalBean naturalBean = (NaturalBean) date;
            // The dialog is closed on every success, including load-more responses.
            loadingDialog.close();
            loadingMore = false;
            // After this assignment, naturalList holds only the latest page, not every item loaded so
            // far.
            naturalList = naturalBean.getData();

            // Null and empty data both take the else branch.
            if (naturalList!=null&&naturalList.size()>0){
                noDataLin.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                countryNatureSearchAdapter.setkeywords(trim);
                if (first) {
                    countryNatureSearchAdapter.updateList(naturalList);
                } else {
                    first = true;
                    countryNatureSearchAdapter.setData1(naturalList);
                }
            }else {
                // An empty page after the bottom was reached stops further paging; otherwise the
                // no-data layout replaces the list.
                if (ISDECLINE) {
                    refreshFooter = false;
                    ToastUtils.show("没有更多");
                } else {
                    noDataLin.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    ToastUtils.show("没搜到~");
                }

            }

        }
    }

    @Override
    public void error(String error) {
        loadingDialog.close();
        // A failed first load leaves pageNum at 1, so only a failed load-more is undone.
        if (loadingMore) {
            pageNum--;
            loadingMore = false;
        }
        ToastUtils.show(error);
    }

    private void initUpdata() {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops on the last row; for example, with 20 rows and last
                // visible position 19, 19 + 1 equals 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItem + 1) == countryNatureSearchAdapter.getItemCount()) {
                    // Set even when the request below is suppressed.
                    ISDECLINE = true;
                    if (refreshFooter && !loadingMore) {
                        //HTTP请求
                        updateRecyclerView();
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on every scroll for the idle check above.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void updateRecyclerView() {
        // Advanced before the body is built, and the shared map is cleared so that only the three
        // current keys are sent.
        pageNum++;
        loadingMore = true;
        map.clear();
        map.put("keywords", trim);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("medtools/gzr/gzrjjSearch2", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),NaturalBean.class);
    }
}
