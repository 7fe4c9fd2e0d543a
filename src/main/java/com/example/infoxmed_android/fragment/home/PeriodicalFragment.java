/*
 * Shows a paged journal list for one category, optionally headed by a block of subscribed
 * journals, and opens a journal's details when an item is tapped. loadData first fetches the
 * subscribed list, all of it when categoryId is 0 and otherwise for that menu id, and only after
 * it answers requests page 1 of the category's journals, so the header row can be decided when the
 * first page arrives. The TYPE flag records whether the first page has been shown, choosing
 * between building the list with its header and passing a later page to updateList. Refresh and
 * load-more go through mHandler, which adjusts pageNum and TYPE before re-requesting, and an
 * EventBus event refreshes only the header.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.adapter.PeriodicalSubscribedJounrnalAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.bean.SubscribedJournalList;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块名称：期刊
 */
public class PeriodicalFragment extends BasesFragment implements MyView, PeriodicalSubscribedJounrnalAdapter.onListener {
    private RecyclerView mRecycleView;
    private RefreshLayout mRefreshLayout;
    private List<PeriodicalBean.DataBean> dataBeans;
    private PeriodicalSubscribedJounrnalAdapter periodicalAdapter;
    /**
     * Request body shared by every call; each request clears and refills it before sending.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;      //当前页数
    /**
     * Also the end-of-data test: a reply with fewer items than this disables load-more.
     */
    private int pageSize = 10;    //当前条数
    /**
     * False until the first journal page has been rendered; pull-to-refresh and onDestroy set it
     * back to false so the next page is rebuilt with its header.
     */
    private boolean TYPE = false;
    /**
     * 0 selects the all-subscriptions path in loadData and in update.
     */
    private int categoryId;
    private LinearLayout mNoData;
    /**
     * Filled by whichever subscribed-list request answered last; when non-empty the first page
     * gets a header row and the adapter receives it.
     */
    private List<SubscribedJournalList.DataDTO> subscribedList;
    private int size;

    @Override
    public int getLayout() {
        return R.layout.periodical_layout;
    }

    /**
     * categoryId travels in the arguments bundle so loadData can read it back after re-creation.
     */
    public static PeriodicalFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        PeriodicalFragment fragment = new PeriodicalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        LogUtil.d("view", "view");
        mNoData = (LinearLayout) view.findViewById(R.id.lin_nodata);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        periodicalAdapter = new PeriodicalSubscribedJounrnalAdapter(getActivity(), null);
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        mRecycleView.setAdapter(periodicalAdapter);
        periodicalAdapter.setListener(this);
    }

    @Override
    public void loadData() {
        LogUtil.d("loadData", "loadData");
        // Expects the bundle from newInstance; getArguments() is null without it.
        categoryId = getArguments().getInt("categoryId");
        // EventBus throws when the same subscriber registers twice, so a repeated loadData checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (categoryId == 0) {
            getAllList();
        } else {
            map.put("menuId", categoryId);
            presenter.getpost("home/getSubscribedJournalListByMenuId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SubscribedJournalList.class);
        }
        initRefresh();
    }

    @Override
    public void success(Object data) {
        // The presenter calls this for both request types; the result class tells which one
        // answered.
        if (data instanceof PeriodicalBean) {
            PeriodicalBean periodicalBean = (PeriodicalBean) data;
            mNoData.setVisibility(View.GONE);
            List<PeriodicalBean.DataBean> pageJournals = periodicalBean.getData();
            if (TYPE) {
                periodicalAdapter.updateList(periodicalBean.getData());
                if (pageJournals != null) {
                    // A short page, e.g. 7 items with pageSize 10, is taken as the last one and
                    // load-more is switched off; a full page of 10 leaves it on.
                    if (pageJournals.size() < pageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } else {
                TYPE = true;
                // The header is a placeholder bean flagged by setHead(true), placed first and only
                // when at least one subscription exists.
                List<PeriodicalBean.DataBean> dataBeans = new ArrayList<>();
                if (subscribedList != null && subscribedList.size() > 0) {
                    PeriodicalBean.DataBean dataBean = new PeriodicalBean.DataBean();
                    dataBean.setHead(true);
                    dataBeans.add(dataBean);
                }
                if (pageJournals != null) {
                    dataBeans.addAll(pageJournals);
                }
                periodicalAdapter.setData1(dataBeans, subscribedList);
                if (pageJournals != null) {
                    if (pageJournals.size() < pageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else if (data instanceof SubscribedJournalList) {
            // Menu-scoped subscriptions arrive first; the journal page is requested only now so
            // the header decision above can see them.
            subscribedList = ((SubscribedJournalList) data).getData();
            getJournalListByCategory();
        }
    }

    @Override
    public void error(String error) {
        LogUtil.e("error", error);
        ToastUtils.show(error);
    }

    /**
     * Re-requests the current pageNum through the presenter; the reply lands in success, where
     * TYPE decides whether it is treated as a first page.
     */
    private void updateRecyclerView() {
        map.clear();
        map.put("categoryId", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("home/getJournalListByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), PeriodicalBean.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.SUBSCRIBE_PERIODICALS) {
            if (categoryId == 0) {
                updateRecyclerViewss();
            } else {
                updateRecyclerViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resets paging state so a later loadData starts again at page 1 and rebuilds the header.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        map.clear();
        mRecycleView = null;
        subscribedList = null;
        TYPE = false;
        pageNum = 1;
    }

    /**
     * Same request as updateRecyclerView but through OkHttpUtils, with the reply parsed here and
     * handled the same way success handles a PeriodicalBean; failures are only logged.
     */
    private void getJournalListByCategory() {
        map.clear();
        map.put("categoryId", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getJournalListByCategory", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                Log.e("TAG", "onResponse: " + error.toString());
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    PeriodicalBean periodicalBean = new Gson().fromJson(response, PeriodicalBean.class);
                    mNoData.setVisibility(View.GONE);
                    List<PeriodicalBean.DataBean> pageJournals = periodicalBean.getData();
                    if (TYPE) {
                        periodicalAdapter.updateList(periodicalBean.getData());
                        if (pageJournals != null) {
                            if (pageJournals.size() < pageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        TYPE = true;
                        List<PeriodicalBean.DataBean> dataBeans = new ArrayList<>();
                        if (subscribedList != null && subscribedList.size() > 0) {
                            PeriodicalBean.DataBean dataBean = new PeriodicalBean.DataBean();
                            dataBean.setHead(true);
                            dataBeans.add(dataBean);
                        }
                        if (pageJournals != null) {
                            dataBeans.addAll(pageJournals);
                        }
                        periodicalAdapter.setData1(dataBeans, subscribedList);
                        if (pageJournals != null) {
                            if (pageJournals.size() < pageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Path for categoryId 0: all subscribed journals are fetched with an empty body, then the
     * first journal page is requested through the presenter so its reply reaches success.
     */
    private void getAllList() {
        map.clear();
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getSubscribedJournalList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                Log.e("TAG", "onResponse: " + error.toString());
                // The journal page is still loaded, without the subscribed header.
                getJournalListByCategory();
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    SubscribedJournalList subscribedJournalList = new Gson().fromJson(response, SubscribedJournalList.class);
                    subscribedList = subscribedJournalList.getData();
                    // Refilled here because the subscribed-list request went out with the map
                    // emptied.
                    map.clear();
                    map.put("categoryId", categoryId);
                    map.put("pageNum", pageNum);
                    map.put("pageSize", pageSize);
                    presenter.getpost("home/getJournalListByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), PeriodicalBean.class);
                }
            }
        });
    }

    /**
     * Menu-scoped header refresh: only refreshHead is called, leaving TYPE, pageNum and the
     * journal rows untouched.
     */
    private void updateRecyclerViews() {
        map.clear();
        map.put("menuId", categoryId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getSubscribedJournalListByMenuId", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                Log.e("TAG", "onResponse: " + error.toString());
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    SubscribedJournalList subscribedJournalList = new Gson().fromJson(response, SubscribedJournalList.class);
                    subscribedList = subscribedJournalList.getData();
                    periodicalAdapter.refreshHead(subscribedList);
                }
            }
        });
    }

    /**
     * Same as updateRecyclerViews but for all subscriptions, sent with an empty body as in
     * getAllList.
     */
    private void updateRecyclerViewss() {
        map.clear();
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getSubscribedJournalList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception error) {
                Log.e("TAG", "onResponse: " + error.toString());
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    SubscribedJournalList subscribedJournalList = new Gson().fromJson(response, SubscribedJournalList.class);
                    subscribedList = subscribedJournalList.getData();
                    periodicalAdapter.refreshHead(subscribedList);
                }
            }
        });
    }

    /**
     * Both gestures post a message to mHandler instead of requesting directly, so the page
     * counters change in handleMessage before updateRecyclerView runs.
     */
    private void initRefresh() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * what 1 advances one page and what 2 returns to page 1 with TYPE cleared and load-more
     * re-enabled; either way the resulting page is then requested, e.g. two load-mores after the
     * first page ask for page 3.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pageNum++;
                    // The loading indicator is closed as soon as the message is handled, before
                    // the next page's reply comes back.
                    mRefreshLayout.finishLoadMore(true);
                    break;
                case 2:
                    pageNum = 1;
                    TYPE = false;
                    mRefreshLayout.finishRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);    //加载完毕重新打开上拉加载
                    break;
            }
            updateRecyclerView();
        }
    };


    @Override
    public void OnListener(int position, PeriodicalBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dataBean.getId()));
        IntentUtils.getIntents().Intent(getActivity(), JournalDetailsActivity.class, bundle);
    }
}
