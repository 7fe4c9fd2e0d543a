/*
 * Shows the user's history as day-grouped expandable lists: recently read items when the "type"
 * argument is 0, recently viewed guides otherwise. loadData posts page 1 as JSON through
 * MyPresenterImpl, and each load-more gesture goes through mHandler, which advances pageNum and
 * posts the next page to the same endpoint. The presenter answers through success or error.
 * success appends the page, merges groups that share a day on later pages, and keeps every group
 * expanded. pageNum, map and first are shared by all these paths, so one request should be in
 * flight at a time.
 */
package com.example.infoxmed_android.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.RecentReadAdapter;
import com.example.infoxmed_android.adapter.my.GuiDeRecordsListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.RecentReadBean;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecentlyReadFragment extends BasesFragment implements MyView {
    private LinearLayout noDataLin;
    private RefreshLayout mRefreshLayout;
    private ExpandableListView expandablelistview;
    /**
     * Page last requested, starting at 1; error rolls it back so the next load-more asks for the
     * same page again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Reused request body; loadData adds to it without clearing, while the handler clears it
     * before each later page.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private RecentReadAdapter recentReadAdapter;
    /**
     * Groups accumulated across pages for each mode; only the list matching the type argument is
     * ever filled.
     */
    private List<RecentReadBean.DataBean> allData = new ArrayList<>();
    private List<GuiDeRecordsListBean.DataBean> mAllGuiDeRecordsListBeanData = new ArrayList<>();

    /**
     * type==0  最近阅读
     * type==!0  最近查看指南
     */
    public static RecentlyReadFragment newInstance(int type) {
        // The stored type is read again in loadData and in the load-more listener, so the
        // arguments must stay set for the fragment's whole life.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RecentlyReadFragment recentlyReadFragment = new RecentlyReadFragment();
        recentlyReadFragment.setArguments(bundle);
        return recentlyReadFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_recently_read;
    }

    @Override
    public void initViews(View view) {
        noDataLin = view.findViewById(R.id.noDataLin);
        mRefreshLayout = view.findViewById(R.id.smarrefresh);
        expandablelistview = view.findViewById(R.id.expandablelistview);
        expandablelistview.setDividerHeight(ConvertUtils.dp2px(10));
        // Pull-down refresh is off, so new data arrives only through load-more paging.
        mRefreshLayout.setEnableRefresh(false);
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning true consumes the header click, so a tap can't collapse a group; with
                // the expandGroup loops in success, every day stays open.
                return true;
            }
        });


    }

    @Override
    public void loadData() {

        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Needs arguments set through newInstance; without them getArguments() returns null here.
        if (getArguments().getInt("type", 0) == 0) {
            presenter.getpost("user/getRecentRead", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), RecentReadBean.class);
        } else {
            // The guide endpoint also gets type 0 in its body; this is separate from the
            // fragment's own type argument.
            map.put("type", 0);
            presenter.getpost("guideline/getRecordsList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuiDeRecordsListBean.class);
        }
        // Installs the load-more listener once the first request has gone out; its choice of
        // endpoint mirrors this branch.
        initRefresh();
    }

    @Override
    public void error(String error) {
        // Undoes the page that failed so a retry requests it again; page 1 is never rolled back.
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishLoadMore(false);
    }

    /**
     * True until the first non-empty page arrives. It decides whether to create the adapter or
     * pass the accumulated list to the existing one, and whether an empty page shows the no-more
     * toast.
     */
    private boolean first = true;

    @Override
    public void success(Object data) {

        if (data instanceof RecentReadBean) {
            RecentReadBean recentReadBean = (RecentReadBean) data;
            List<RecentReadBean.DataBean> dataBeanList = recentReadBean.getData();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                allData.addAll(dataBeanList);
                // The adapter is built from this page's own list; allData already holds the same
                // entries for later merging.
                if (first) {
                    recentReadAdapter = new RecentReadAdapter(getActivity(), dataBeanList);
                    expandablelistview.setAdapter(recentReadAdapter);
                    expandablelistview.setVisibility(View.VISIBLE);
                    noDataLin.setVisibility(View.GONE);
                    expandablelistview.setGroupIndicator(null);
                    first = false;
                } else {
                    // Example: pages 1 and 2 give days [A, B] and [B, C], so allData is [A, B, B2,
                    // C]. B2's subList is appended to B's, B2 is removed, and j steps back so the
                    // element that shifted into slot j is still compared, leaving [A, B, C]. The
                    // scan runs only on pages after the first.
                    for (int i = 0; i < allData.size(); i++) {
                        for (int j = i + 1; j < allData.size(); j++) {
                            if (allData.get(i).getDay().equals(allData.get(j).getDay())) {
                                allData.get(i).getSubList().addAll(allData.get(j).getSubList());
                                allData.remove(j);
                                j--;
                            }
                        }
                        
                    }
                    // Stops the footer spinner as a successful load.
                    mRefreshLayout.finishLoadMore(true);
                    recentReadAdapter.setData_list(allData);
                }
                // Groups start collapsed in an ExpandableListView, so all of them, including new
                // or merged ones, are expanded after each page.
                for (int item = 0; item < allData.size(); item++) {
                    expandablelistview.expandGroup(item);
                }


            } else {
                // An empty first page changes no view; an empty later page ends the footer and
                // shows the no-more toast.
                if (!first) {
                    mRefreshLayout.finishLoadMore(true);
                    ToastUtils.show("暂无更多");
                }
            }
        } else if (data instanceof GuiDeRecordsListBean) {
            GuiDeRecordsListBean guiDeRecordsListBean = (GuiDeRecordsListBean) data;
            List<GuiDeRecordsListBean.DataBean> beans = guiDeRecordsListBean.getData();
            if (beans != null && beans.size() > 0) {
                mAllGuiDeRecordsListBeanData.addAll(beans);
                if (first) {
                    // Unlike the recent-read branch, this adapter gets the accumulated list
                    // itself, so setData_list later passes back the same object.
                    guiDeRecordsListAdapter = new GuiDeRecordsListAdapter(getActivity(), mAllGuiDeRecordsListBeanData);
                    guiDeRecordsListAdapter.setListener(new GuiDeRecordsListAdapter.onListener() {
                        @Override
                        public void OnListener(String id) {
                            // A true result from NoDoubleClick.check(500) drops the tap; otherwise
                            // the clicked id is passed to GuideDetailsActivity under the key
                            // "guide_id".
                            if (NoDoubleClick.check(500)) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("guide_id", id);
                            IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
                        }
                    });
                    expandablelistview.setAdapter(guiDeRecordsListAdapter);
                    expandablelistview.setVisibility(View.VISIBLE);
                    noDataLin.setVisibility(View.GONE);
                    expandablelistview.setGroupIndicator(null);
                    first = false;
                } else {
                    // Same day merge as the recent-read branch, applied to guide records.
                    for (int i = 0; i < mAllGuiDeRecordsListBeanData.size(); i++) {
                        for (int j = i + 1; j < mAllGuiDeRecordsListBeanData.size(); j++) {
                            if (mAllGuiDeRecordsListBeanData.get(i).getDay().equals(mAllGuiDeRecordsListBeanData.get(j).getDay())) {
                                mAllGuiDeRecordsListBeanData.get(i).getSubList().addAll(mAllGuiDeRecordsListBeanData.get(j).getSubList());
                                mAllGuiDeRecordsListBeanData.remove(j);
                                j--;
                            }
                        }
                    }
                    mRefreshLayout.finishLoadMore(true);
                    guiDeRecordsListAdapter.setData_list(mAllGuiDeRecordsListBeanData);
                }
                for (int item = 0; item < mAllGuiDeRecordsListBeanData.size(); item++) {
                    expandablelistview.expandGroup(item);
                }
            } else {
                if (!first) {
                    mRefreshLayout.finishLoadMore(true);
                    ToastUtils.show("暂无更多");
                }
            }
        }
    }


    /**
     * Handles load-more requests from the message queue of the looper that was current when the
     * fragment was constructed. Message 1 fetches the next page of recent reads and message 2 the
     * next page of guide records. The map is cleared first, so only the paging keys, plus type 0
     * for guides, are sent.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    map.clear();
                    // Advances the page before posting; error undoes this if the request fails.
                    pageNum++;
                    map.put("pageNum", pageNum);
                    map.put("pageSize", pageSize);
                    presenter.getpost("user/getRecentRead", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), RecentReadBean.class);
                    break;
                case 2:
                    map.clear();
                    pageNum++;
                    map.put("pageNum", pageNum);
                    map.put("pageSize", pageSize);
                    map.put("type", 0);
                    presenter.getpost("guideline/getRecordsList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuiDeRecordsListBean.class);
                    break;
            }
            return false;
        }
    });
    private GuiDeRecordsListAdapter guiDeRecordsListAdapter;

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // Replaced on each loadData call; it picks the message using the same type argument as
        // loadData, so paging stays on one endpoint.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (getArguments().getInt("type", 0) == 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }
}
