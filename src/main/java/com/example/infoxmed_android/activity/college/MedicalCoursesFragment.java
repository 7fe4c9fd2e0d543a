/*
 * Lists medical courses matching a keyword, one page at a time. newInstance puts the keyword into
 * the arguments. loadData and onLoadMore both call updateRecyclerView, which posts the keyword,
 * pageNum and pageSize to college/new/getKcCourseList and parses the reply as KcCourseListBean.
 * Page 1 decides between the list and the empty view; later pages hand their items to the adapter
 * or turn load-more off. On a failure, pageNum is replaced by what finishFailedPage returns.
 */
package com.example.infoxmed_android.activity.college;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.MedicalCoursesAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.KcCourseListBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 医学课程
 */

public class MedicalCoursesFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener {

    /**
     * Request body rebuilt on every call, so it holds only keywords, pageNum and pageSize.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Page numbers start at 1. onLoadMore raises this before each request, and the failure paths
     * reset it from finishFailedPage.
     */
    private int pageNum = 1;
    /**
     * A first page with fewer than this many items turns load-more off at once.
     */
    private int pageSize = 20;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private MedicalCoursesAdapter mMedicalCoursesAdapter;

    /**
     * The keyword must arrive through this factory: updateRecyclerView reads it from
     * getArguments(), which would be null for a fragment created without arguments.
     */
    public static MedicalCoursesFragment newInstance(String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        MedicalCoursesFragment fragment = new MedicalCoursesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_community_search;
    }

    @Override
    public void initViews(View view) {


        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The adapter starts with no data; items are supplied later through setData2.
        mMedicalCoursesAdapter = new MedicalCoursesAdapter(getContext(), null);
        mCustomRecyclerView.setAdapter(mMedicalCoursesAdapter);

    }

    @Override
    public void loadData() {

        updateRecyclerView();

    }

    private void updateRecyclerView() {
        map.clear();
        map.put("keywords", getArguments().getString("keywords"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/new/getKcCourseList", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {

                    @Override
                    public void onResponse(String result) {


                        // A blank reply skips all handling, including finishRefresh and
                        // finishLoadMore.
                        if (StringUtils.isNotBlank(result)) {
                            LogUtil.d("getAppShareList", "result = " + result);
                            try {
                                KcCourseListBean kcThoracicPedictilleAtlas = new Gson().fromJson(result, KcCourseListBean.class);
                                // A missing data object makes getList throw, which the catch below
                                // handles like any other parse failure.
                                List<KcCourseListBean.DataBean.ListBean> note = kcThoracicPedictilleAtlas.getData().getList();

                                // On page 1 with pageSize 20, 12 items fill the list and disable
                                // load-more, 20 items leave it enabled, and 0 items or a null list
                                // show the empty view.
                                if (pageNum == 1) {
                                    if (note != null && note.size() > 0) {
                                        mMedicalCoursesAdapter.setData2(note);
                                        // 显示 RecyclerView
                                        mCustomRecyclerView.showRecyclerView();


                                        if (note.size() < pageSize) {
                                            mCustomRecyclerView.setLoadMoreEnabled(false);
                                        }
                                    } else {
                                        // 显示空状态
                                        mCustomRecyclerView.showEmptyView();
                                    }
                                    mCustomRecyclerView.finishRefresh();
                                } else {
                                    // On later pages an empty or null list means the end:
                                    // load-more is turned off and a "no more" toast is shown.
                                    if (note != null && note.size() > 0) {
                                        mMedicalCoursesAdapter.setData2(note);
                                    } else {

                                        mCustomRecyclerView.setLoadMoreEnabled(false);
                                        ToastUtils.showShort("暂无更多");
                                    }
                                    mCustomRecyclerView.finishLoadMore();
                                }


                            } catch (Exception e) {
                                // Parse failures are logged and the refresh or load-more state is closed.
                                LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                                // finishFailedPage receives the page that failed and returns the
                                // page number to keep, so the next load-more builds on it.
                                pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
                    }
                });


    }

    @Override
    public void onLoadMore() {

        // The increment comes before the request so the map carries the next page number.
        pageNum++;

        updateRecyclerView();
    }
}
