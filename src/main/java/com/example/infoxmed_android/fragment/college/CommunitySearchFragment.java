/*
 * Shows search results for the keyword given at creation in one paged list that switches between
 * two feeds, picked by a two-tab header. initViews builds the list and the tab strip, and loadData
 * makes the video adapter and asks for page 1 of the first feed. Tab taps and load-more calls
 * share pageNum, headClassificationPosition and map, and each request remembers its own page, so a
 * reply that arrives after the tab or page has moved on is ignored. Page 1 of a feed puts that
 * feed's adapter into the list and replaces its rows. Later pages append rows, and a short or
 * empty page turns load-more off.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.adapter.college.MedicalVideoAdapter;
import com.example.infoxmed_android.adapter.home.NewCollegeAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.ShortVideoListBean;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CommunitySearchFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener,
        CategoryTabAdapter.onListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private NewCollegeAdapter mNewCollegeAdapter;
    /**
     * Both request methods reuse this map and clear it first, so the article search's "title" key
     * is never sent with the video search's "keywords" key, or the other way round.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Page numbers start at 1. OnListener resets this to 1, onLoadMore raises it, and a failed
     * request replaces it with finishFailedPage's result.
     */
    private int pageNum = 1;
    /**
     * A page with fewer rows than this is taken as the last one, so load-more is turned off.
     */
    private int pageSize = 20;
    private RecyclerView mHeadRecyclerView;
    private CategoryTabAdapter mHeadClassificationAdapter;
    private int headClassificationPosition = 0;//头部分类选中位置 0 图文 1 视频
    /**
     * Created in loadData rather than initViews. It only goes into the list when page 1 of the
     * video tab is requested.
     */
    private MedicalVideoAdapter mMedicalVideoAdapter;

    /**
     * The keyword is stored under "keywords" in the arguments, and both requests read it back from
     * there, so the fragment needs to be made through this method.
     */
    public static CommunitySearchFragment newInstance(String keywords) {
        CommunitySearchFragment fragment = new CommunitySearchFragment();
        Bundle args = new Bundle();
        args.putString("keywords", keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_community_search;
    }

    @Override
    public void initViews(View rootView) {
        //列表
        mCustomRecyclerView = rootView.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setRefreshing(false);//设置下拉刷新
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // Starts with no rows. They arrive through setDataBeans when the first article page comes
        // back.
        mNewCollegeAdapter = new NewCollegeAdapter(getContext(), null,false);
        mCustomRecyclerView.setAdapter(mNewCollegeAdapter);

        //分类
        mHeadRecyclerView = rootView.findViewById(R.id.head_recyclerView);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // OnListener switches on these exact labels, so a label changed here must also be changed
        // in that switch.
        List<String> headerClassificationList = new ArrayList<>();
        headerClassificationList.add("图文");
        headerClassificationList.add("视频");
        mHeadClassificationAdapter = new CategoryTabAdapter(getActivity(), headerClassificationList);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        // A tap on a tab calls OnListener with that tab's label.
        mHeadClassificationAdapter.setListener(this);
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(RecyclerView.HORIZONTAL, ContextCompat.getColor(getActivity(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mHeadRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void loadData() {
        // The first request is always the article feed, because headClassificationPosition starts
        // at 0.
        mMedicalVideoAdapter = new MedicalVideoAdapter(getActivity(), null );
        updateRecyclerView();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the request fails, the value is replaced by
        // the result of finishFailedPage.
        pageNum++;
        // Load-more follows the tab that is currently selected. Any other position sends nothing,
        // but the page has still been raised.
        switch (headClassificationPosition) {
            case 0:
                updateRecyclerView();
                break;
            case 1:
                getLikedVideos();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnListener(String talk) {
        // Any tab tap restarts at page 1, so the request attaches that tab's adapter and replaces
        // its rows. A load-more still pending is closed here, as its reply is dropped.
        pageNum = 1;
        mCustomRecyclerView.finishLoadMore();
        switch (talk) {
            case "图文":
                headClassificationPosition = 0;
                updateRecyclerView();
                break;
            case "视频":
                headClassificationPosition = 1;
                getLikedVideos();
                break;
            default:
                break;
        }
    }

    private void updateRecyclerView() {
        // Only page 1 swaps the adapter in. Later pages append to whichever adapter is already
        // shown.
        if (pageNum == 1)
            mCustomRecyclerView.setAdapter(mNewCollegeAdapter);
        map.clear();
        // The article search sends the keyword as "title", while the video search sends it as
        // "keywords".
        map.put("title", getArguments().getString("keywords"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Example: while page 2 is in flight, the user taps the video tab, so pageNum becomes 1
        // and the position becomes 1. The page-2 reply then fails both checks below and is
        // dropped.
        final int requestPage = pageNum;
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/appGetShareNewList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A reply is dropped when the tab or the page changed after it was asked for.
                if (requestPage != pageNum || headClassificationPosition != 0) {
                    return;
                }
                // A blank reply changes nothing in the list.
                if (StringUtils.isNotBlank(result)) {
                    LogUtil.d("getAppShareList", "result = " + result);
                    try {
                        MyCreationBean myCreationBean = new Gson().fromJson(result, MyCreationBean.class);
                        // The rows sit two levels down in the reply. A missing data object throws
                        // here and ends up in the catch below.
                        List<MyCreationBean.DataBean.ListBean> list = myCreationBean.getData().getList();
                        if (pageNum == 1) {
                            if (list != null && list.size() > 0) {
                                mNewCollegeAdapter.setDataBeans(list);
                                mCustomRecyclerView.showRecyclerView();
                                // Example: a first page of 12 rows is under 20, so there is no
                                // second page to ask for.
                                if (list.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);
                            } else {
                                // An empty first page shows the empty view and leaves the
                                // load-more setting as it was.
                                mCustomRecyclerView.showEmptyView();
                            }
                            mCustomRecyclerView.finishRefresh();
                        } else {
                            if (list != null && list.size() > 0) {
                                mNewCollegeAdapter.addDataBeans(list);
                            } else {
                                // An empty later page turns load-more off and shows a short toast.
                                mCustomRecyclerView.setLoadMoreEnabled(false);
                                ToastUtils.showShort("暂无更多");
                            }
                            mCustomRecyclerView.finishLoadMore();
                        }
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                        // A reply that fails to parse is handled like a failed request: the page
                        // is replaced by finishFailedPage's result.
                        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                // Errors are filtered the same way as replies, so a late failure cannot change the
                // page of a newer request.
                if (requestPage != pageNum || headClassificationPosition != 0) {
                    return;
                }
                pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
            }
        });
    }

    private void getLikedVideos() {
        if (pageNum == 1)
            mCustomRecyclerView.setAdapter(mMedicalVideoAdapter);
        // 封装参数
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The video search reads the same keyword argument, but sends it under "keywords".
        map.put("keywords", getArguments().getString("keywords"));
        final int requestPage = pageNum;
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/shortVideo/searchShortVideo", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (requestPage != pageNum || headClassificationPosition != 1) {
                    return;
                }
                if (!com.blankj.utilcode.util.StringUtils.isEmpty(result)) {
                    ShortVideoListBean shortVideoListBean = new Gson().fromJson(result, ShortVideoListBean.class);
                    // Here the rows are the data field itself, not a list nested one level further
                    // down.
                    List<ShortVideoListBean.DataBean> rows = shortVideoListBean.getData();
                    if (pageNum == 1) {
                        if (rows != null && !rows.isEmpty()) {
                            mMedicalVideoAdapter.setList(rows);
                            mCustomRecyclerView.showRecyclerView();
                        } else {
                            mCustomRecyclerView.showEmptyView();
                        }
                        // Unlike the article feed, this check also runs for an empty but non-null
                        // page. For example, 0 rows is under 20, so load-more is turned off as
                        // well.
                        if (rows != null && rows.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);
                        mCustomRecyclerView.finishRefresh();
                    } else {
                        if (rows != null && !rows.isEmpty()) {
                            mMedicalVideoAdapter.addData(rows);
                        } else {
                            mCustomRecyclerView.setLoadMoreEnabled(false);
                            ToastUtils.showShort("暂无更多");
                        }
                        // Every appended page ends the load-more indicator, whether or not it
                        // brought rows.
                        mCustomRecyclerView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (requestPage != pageNum || headClassificationPosition != 1) {
                    return;
                }
                pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
            }
        });
    }
}
