/*
 * Searches courses for the "keywords" argument, pageSize items per page, posting through
 * OkHttpUtils and parsing the JSON string with Gson inside the callback. loadData fetches page 1,
 * and onLoadMore increments pageNum before fetching again. The callback shows the list, the empty
 * view or a no-more toast depending on pageNum and the result size. Clicking an item requires
 * login, reports the view through DotUtile and opens PDFActivity with the item's id, title and
 * author.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.adapter.college.PublicDataAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.PublicDataBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CollegeSearchFragment extends BasesFragment implements
        CustomRefreshRecyclerView.OnLoadMoreListener,
        BaseViewHolder.OnItemClickListener<PublicDataBean.DataBean> {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private PublicDataAdapter mPublicDataAdapter;
    private Map<String, Object> map = new HashMap<>();
    /**
     * pageNum is read by the callback when the response arrives, so it decides whether the result
     * is treated as the first page.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    public static CollegeSearchFragment newInstance(String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        CollegeSearchFragment fragment = new CollegeSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.college_search_layout;
    }

    @Override
    public void initViews(View inflate) {
        mCustomRecyclerView = inflate.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1,
                ContextCompat.getColor(getContext(), R.color.color_F5F7FB),
                ConvertUtils.dp2px(10));
        // The adapter starts with null data and is filled by refreshAdapter from the callback.
        mPublicDataAdapter = new PublicDataAdapter(getActivity(), R.layout.item_public_list, null);
        mCustomRecyclerView.setAdapter(mPublicDataAdapter);
        mPublicDataAdapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        updateRecyclerView();
    }

    private void updateRecyclerView() {
        map.clear();
        // The "keywords" argument is sent under the key "keyword", together with category 2 and
        // the paging values.
        map.put("keyword", getArguments().getString("keywords"));
        map.put("category", 2);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "college/searchCourse", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // A null or blank body returns before parsing, leaving the list and paging
                        // state unchanged.
                        if (!StringUtils.isNotBlank(result)) return;

                        LogUtil.d("getAppShareList", "result = " + result);
                        // Any exception in parsing or updating the list lands in the catch below,
                        // such as a NullPointerException when Gson returns null.
                        try {
                            Gson gson = new Gson();
                            PublicDataBean publicDataBean = gson.fromJson(result, PublicDataBean.class);
                            List<PublicDataBean.DataBean> dataBeans = publicDataBean.getData();
                            if (pageNum == 1) {
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    mPublicDataAdapter.refreshAdapter(dataBeans,true);
                                    mCustomRecyclerView.showRecyclerView();
                                    // Example: with pageSize 20, a first page of 12 items is the
                                    // last, so load-more is disabled.
                                    if (dataBeans.size() < pageSize) {
                                        mCustomRecyclerView.setLoadMoreEnabled(false);
                                    }
                                } else {
                                    mCustomRecyclerView.showEmptyView();
                                }
                                // finishRefresh runs in both first-page outcomes, including the
                                // empty view.
                                mCustomRecyclerView.finishRefresh();
                            } else {
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    mPublicDataAdapter.refreshAdapter(dataBeans,true);
                                } else {
                                    // An empty later page is taken as the end: load-more is
                                    // disabled and a toast is shown.
                                    mCustomRecyclerView.setLoadMoreEnabled(false);
                                    ToastUtils.showShort("暂无更多");
                                }
                                // finishLoadMore runs whether the later page had data or not.
                                mCustomRecyclerView.finishLoadMore();
                            }
                        } catch (Exception e) {
                            // Parse failures are logged and the refresh or load-more state is closed.
                            LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                            pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
                        }
                    }

                    @Override
                    public void onError(Exception errorMessage) {
                        // Network failures hand back pageNum the same way as parse failures, so
                        // both paths leave paging in the state finishFailedPage chooses.
                        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request so the new value goes into the body built by
        // updateRecyclerView.
        pageNum++;
        updateRecyclerView();
    }


    @Override
    public void onItemClick(BaseViewHolder baseViewHolder, int i, PublicDataBean.DataBean dataBean, Object o) {
        //判断是否登录
        if (!SystemUtil.isLogin()) {
            // Without a login the user is sent to the login screen and no view is reported.
            IntentUtils.getIntents().toLoginActivity(getActivity());
            return;
        }
        // The view is reported with "4", the item id and the stored user id before PDFActivity is
        // opened.
        DotUtile.requestRetrofit("4", dataBean.getId(), SpzUtils.getStringsUserId());
        Bundle bundle = new Bundle();
        // The numeric id is converted with String.valueOf so all three extras are strings.
        bundle.putString("id", String.valueOf(dataBean.getId()));
        bundle.putString("title", dataBean.getTitle());
        bundle.putString("author", dataBean.getAuthor());
        IntentUtils.getIntents().Intent(getActivity(), PDFActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder baseViewHolder, int i, PublicDataBean.DataBean dataBean, Object o) {
    }

}
