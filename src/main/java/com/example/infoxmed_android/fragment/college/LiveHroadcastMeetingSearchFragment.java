/*
 * Searches meetings by the keywords argument under two tabs, which are built from the two-entry
 * list in loadData. Tab 0 pages through college/searchCourse replies as MeetingListBean rows in
 * mMeetingAdapter, and tab 1 pages through college/meeting/getGlobalMeetingList replies as
 * MeetingNoticeBean rows in mMeetingNoticeAdapter. The category field records the selected tab and
 * is shared by the tab listener, onLoadMore and success; success only accepts a reply whose type
 * matches that tab. Both tabs share one CustomRefreshRecyclerView, one request map and one
 * pageNum, and the first page of each tab swaps the matching adapter onto the list.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.MeetingAdapter;
import com.example.infoxmed_android.adapter.MeetingNoticeAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.MeetingListBean;
import com.example.infoxmed_android.bean.MeetingNoticeBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveHroadcastMeetingSearchFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private RecyclerView mRelativeLayoutMenu;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    private int pageSize = 20;
    private MeetingAdapter mMeetingAdapter;
    private MeetingNoticeAdapter mMeetingNoticeAdapter;
    /**
     * Selected tab, 0 or 1. It starts at 0, the tab that loadData loads first, and picks both the
     * request in onLoadMore and the reply branch in success.
     */
    private int category;

    /**
     * The keywords are read back from the arguments on every request from either tab.
     */
    public static LiveHroadcastMeetingSearchFragment newInstance(String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        LiveHroadcastMeetingSearchFragment fragment = new LiveHroadcastMeetingSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    //分类
    private List<String> list = new ArrayList<>();
    //分类Adapter
    private ClassificationConsultingAdapter classificationConsultingAdapter;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;

    @Override
    public void initViews(View view) {
        mRelativeLayoutMenu = view.findViewById(R.id.relativeLayoutMenu);
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        // The tab menu scrolls horizontally, and its adapter is attached later in loadData.
        mRelativeLayoutMenu.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }


    @Override
    public void loadData() {
        //分类
        list.add("会议回放");
        list.add("会议预告");
        // The adapter starts with index 0 marked, which matches the first load at the end of
        // loadData.
        classificationConsultingAdapter = new ClassificationConsultingAdapter(getActivity(), list, 0);
        mRelativeLayoutMenu.setAdapter(classificationConsultingAdapter);
        classificationConsultingAdapter.setListener(new ClassificationConsultingAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // Switching tabs restarts at page 1 and turns load-more back on, because a short
                // last page in the previous tab may have turned it off. The previous tab's pending
                // load-more is closed, as success drops its reply.
                pageNum = 1;
                category = i;
                mCustomRefreshRecyclerView.finishLoadMore();
                mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
                switch (i) {
                    case 0:
                        getDataPopularScienceVideo();
                        classificationConsultingAdapter.setI(i);
                        break;
                    case 1:
                        getDataPopularScienceArticle();
                        classificationConsultingAdapter.setI(i);

                        break;
                }
            }
        });

        // Both adapters are built once and kept. The list starts with mMeetingAdapter, and success
        // swaps in the notice adapter when a non-empty first page arrives for tab 1.
        mMeetingAdapter = new MeetingAdapter(getActivity(), R.layout.item_meeting, null);
        mMeetingNoticeAdapter = new MeetingNoticeAdapter(getActivity(), R.layout.item_meeting_notice, null);
        mCustomRefreshRecyclerView.setAdapter(mMeetingAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10), true);
        // The first fetch is for tab 0, page 1, since category and pageNum still hold their
        // initial values.
        getDataPopularScienceVideo();
    }

    @Override
    public void success(Object msg) {
        // The type check together with category drops a reply that belongs to the other tab, such
        // as a MeetingListBean that arrives after the user switched to tab 1.
        if (msg instanceof MeetingListBean && category == 0) {
            List<MeetingListBean.DataBean> data = ((MeetingListBean) msg).getData();
            if (pageNum == 1) {

                // An empty first page shows the empty view without swapping adapters, so the
                // adapter attached before stays on the list.
                if (data == null || data.isEmpty()) {
                    mCustomRefreshRecyclerView.showEmptyView();
                    return;
                }
                mCustomRefreshRecyclerView.setAdapter(mMeetingAdapter);

                mMeetingAdapter.refreshAdapter(data, true);
                mCustomRefreshRecyclerView.showRecyclerView();
                // A first page shorter than pageSize, such as 7 of 20 rows, switches load-more
                // off.
                if (data.size() < pageSize) {
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // Later pages end the load-more state first. An empty one switches load-more off
                // and shows a toast, while a non-empty one is added with false whatever its size.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (data == null || data.isEmpty()) {
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShort("暂无更多");
                    return;
                }
                mMeetingAdapter.refreshAdapter(data, false);
            }
        } else if (msg instanceof MeetingNoticeBean && category == 1) {
            List<MeetingNoticeBean.DataBean> data = ((MeetingNoticeBean) msg).getData();
            if (pageNum == 1) {

                if (data == null || data.isEmpty()) {
                    mCustomRefreshRecyclerView.showEmptyView();
                    return;
                }
                // The notice adapter goes onto the list only once its first page has rows; the
                // first-page rules are the same as for tab 0.
                mCustomRefreshRecyclerView.setAdapter(mMeetingNoticeAdapter);

                mMeetingNoticeAdapter.refreshAdapter(data, true);
                mCustomRefreshRecyclerView.showRecyclerView();
                if (data.size() < pageSize) {
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // Later notice pages follow the same order as tab 0: the load-more state ends, an
                // empty page stops load-more, and otherwise the rows are added.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (data == null || data.isEmpty()) {
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    ToastUtils.showShort("暂无更多");
                    return;
                }
                mMeetingNoticeAdapter.refreshAdapter(data, false);
            }
        }

    }

    @Override
    public void error(String msg) {
        // A failed request leaves the view as it is and only replaces pageNum with what
        // finishFailedPage returns.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        // The raised page goes to the current tab's request, and any category other than 0 uses
        // the notice request.
        pageNum++;
        if (category == 0) {
            getDataPopularScienceVideo();
        } else {
            getDataPopularScienceArticle();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_medical_science;
    }

    private void getDataPopularScienceVideo() {
        map.clear();
        map.put("keyword", getArguments().getString("keywords"));
        // This request sends the search text under the key keyword and a fixed category of 4 along
        // with the paging values, and Gson serialises the map.
        map.put("category", 4);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("college/searchCourse", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MeetingListBean.class);
    }

    private void getDataPopularScienceArticle() {
        map.clear();
        // The notice request sends the search text under keywords, not keyword as the tab-0
        // request does.
        map.put("keywords", getArguments().getString("keywords"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("college/meeting/getGlobalMeetingList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MeetingNoticeBean.class);
    }
}
