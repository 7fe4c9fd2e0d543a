/*
 * Shows a paged list of recommended journals, filtered by a bar of category tabs. setUi chooses
 * the tab labels: a logged-in user with the hasCustomCategory flag gets them from
 * getSubscribeSubject, and anyone else gets a single 全部 label with category 0. Each tab change or
 * load-more calls initLodging, which posts categoryId, pageNum and pageSize. The first page goes
 * to setData1 and later pages go to updateList. On a first page with a non-zero category it also
 * calls getSubscribePeriodicals, which puts a head row at the top of the list. The async callbacks
 * share id, pageNum, isFirst, the label list and mJournalList, and EventBus login, logout and
 * subscription events restart the flow through setUi(1).
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.adapter.PeriodicalSubscribedJounrnalAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.CustomCategoryListBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.bean.SubscribedJournalList;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.view.HomeJournalSubjectView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JournalFragment extends BasesFragment implements MyView, PeriodicalSubscribedJounrnalAdapter.onListener {


    private RecyclerView mRecycleView;
    private LinearLayout mData;
    private LinearLayout linNodata;
    private RelativeLayout mSubjectView;
    private PeriodicalSubscribedJounrnalAdapter periodicalSubscribedJounrnalAdapter;
    private HomeJournalSubjectView homeJournalSubjectView;
    /**
     * Request parameters shared by all three network calls. initLodging and
     * getSubscribePeriodicals clear it first, while getSubscribeSubject posts it as it stands.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True until the first page of the current category is shown, so that response replaces the
     * adapter data instead of going to updateList.
     */
    private boolean isFirst = true;
    /**
     * Category sent as categoryId. Zero stands for the 全部 or 推荐 tab and also stops the
     * subscribed-journal lookup.
     */
    private int id = 0;
    private List<CustomCategoryListBean.DataBean> categoryList;
    /**
     * Tab labels shown by HomeJournalSubjectView. They line up with categoryList, shifted by one
     * when a leading 推荐 or 全部 label is present.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void initViews(View view) {
        // Registration happens here, so EventBus events reach update only after the views are
        // bound.
        EventBus.getDefault().register(this);
        mSubjectView = view.findViewById(R.id.subjectView);
        mRecycleView = view.findViewById(R.id.recycleView);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mData = view.findViewById(R.id.lin_data);
        linNodata = view.findViewById(R.id.lin_nodata);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }


    @Override
    public void loadData() {


        // The adapter starts with the list instance held at this moment. initLodging later swaps
        // the field and hands the new list over through setData1 or updateList.
        periodicalSubscribedJounrnalAdapter = new PeriodicalSubscribedJounrnalAdapter(getActivity(), mJournalList);
        periodicalSubscribedJounrnalAdapter.setListener(this);
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        mRecycleView.setAdapter(periodicalSubscribedJounrnalAdapter);
        // DELETE 0 means getSubscribeSubject builds labels only if no tab view exists yet.
        setUi(0);
        initRefresh();
    }

    @Override
    public void success(Object data) {
        if (data instanceof PeriodicalBean) {
            PeriodicalBean mBean = (PeriodicalBean) data;

        }
    }

    @Override
    public void error(String error) {

    }

    /**
     * Builds a fresh tab view from the current labels, replacing any previous one. Nothing happens
     * if the fragment has no context.
     */
    private void initSubject() {
        if (getContext() != null) {
            mSubjectView.removeAllViews();
            homeJournalSubjectView = new HomeJournalSubjectView(getContext(), list);
            mSubjectView.addView(homeJournalSubjectView);

            homeJournalSubjectView.setListener(new HomeJournalSubjectView.onSeleListener() {
                @Override
                public void OnListener(int position) {

                    // Tab positions map into categoryList. When the bar starts with an extra label, tab 0
                    // is that label and the rest shift by one. For example, with ["推荐", a, b], tab
                    // 2 reads categoryList[1].
                    if (list.size() == 1 && list.get(0) != "全部") {
                        id = categoryList.get(position).getId();
                    } else if ("全部".equals(list.get(0)) || "推荐".equals(list.get(0)) && position == 0) {
                        id = 0;
                    } else {
                        id = categoryList.get(position - 1).getId();
                    }
                    // A tab switch restarts paging, so the next response replaces the list instead
                    // of being treated as a later page.
                    isFirst = true;
                    pageNum = 1;
                    initLodging();

                }
            });
        }
    }


    private RefreshLayout mSmartRefreshLayout;
    /**
     * Load-more passes through this handler, so pageNum is incremented and the next page requested
     * from a posted message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pageNum++;
            initLodging();
        }
    };

    private void initRefresh() {
        // Only load-more is enabled, and pages are never pulled down to refresh.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner closes at once, before the next page has returned.
                mSmartRefreshLayout.finishLoadMore(true);
                mHandler.sendEmptyMessage(1);
            }
        });


    }

    /**
     * Set by setUi. A value of 1 makes getSubscribeSubject rebuild the labels even when a tab view
     * already exists.
     */
    private int DELETE = 0;

    public void setUi(int i) {
        pageNum = 1;
        isFirst = true;
        DELETE = i;
        // Only a forced rebuild clears the labels. getSubscribeSubject then appends a complete new
        // set.
        if (i == 1) {
            list.clear();
        }
        if (SystemUtil.isLogin()&&SpzUtils.getBoolean("hasCustomCategory",false)) {
            getSubscribeSubject();
        } else {
            // Fallback for guests or users without custom categories: one 全部 tab, category 0, and
            // the journals loaded at once.
            id = 0;
            list.clear();
            list.add("全部");
            initLodging();
            initSubject();

        }

    }

    private List<PeriodicalBean.DataBean> mJournalList = new ArrayList<>();
    /**
     * The placeholder head row last inserted, kept so the next subscribed-journal response can
     * remove it before adding its own.
     */
    private PeriodicalBean.DataBean headBean;

    private void initLodging() {
        map.clear();
        map.put("categoryId", id);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getRecommendJournalList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                LogUtils.d("result", result);
                // An empty or null body leaves the list and visibility unchanged.
                if (result == null || result.isEmpty()) {
                    return;
                }
                PeriodicalBean bean = new Gson().fromJson(result, PeriodicalBean.class);

                // The response list becomes mJournalList. getSubscribePeriodicals later inserts its
                // header row into this same list.
                mJournalList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                mData.setVisibility(View.VISIBLE);
                linNodata.setVisibility(View.GONE);
                if (periodicalSubscribedJounrnalAdapter != null) {
                    if (isFirst) {
                        isFirst = false;
                        periodicalSubscribedJounrnalAdapter.setData1(mJournalList);
                        // Subscribed journals are fetched only for a specific category, and only
                        // with the first page.
                        if (id != 0) {
                            getSubscribePeriodicals(id);
                        }
                    } else {
                        periodicalSubscribedJounrnalAdapter.updateList(mJournalList);
                    }

                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    private void getSubscribeSubject() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getCustomCategoryList2", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                CustomCategoryListBean bean = new Gson().fromJson(result, CustomCategoryListBean.class);
                categoryList = bean.getData();
                // Labels are built on a forced rebuild or the first time. For example,
                // categoryList [A, B] gives [推荐, A, B] with id 0, [A] gives [A] with id A's id,
                // and an empty list gives [全部].
                if (DELETE == 1 || homeJournalSubjectView == null) {
                    if (categoryList != null && categoryList.size() > 0) {
                        if (categoryList.size() != 1) {
                            list.add("推荐");
                        }
                        for (CustomCategoryListBean.DataBean category : categoryList) {
                            list.add(category.getSecondCategory());
                        }
                    } else {
                        list.add("全部");
                    }
                    if ("全部".equals(list.get(0)) || "推荐".equals(list.get(0))) {
                        id = 0;
                    } else {
                        id = categoryList.get(0).getId();
                    }
                    initSubject();
                }
                // Journals load after every category response, even when the labels were kept,
                // using the current id.
                initLodging();

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void getSubscribePeriodicals(int categoryId) {
        map.clear();
        map.put("menuId", categoryId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getSubscribedJournalListByMenuId", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                SubscribedJournalList list = new Gson().fromJson(result, SubscribedJournalList.class);
                if (list.getData() != null && list.getData().size() > 0) {
                    PeriodicalBean.DataBean bean = new PeriodicalBean.DataBean();
                    // Removing the old head keeps exactly one head row when this runs again for
                    // the same list.
                    if (headBean != null) {
                        mJournalList.remove(headBean);
                    }
                    headBean = bean;
                    // Both branches leave the new row at index 0, which the next line marks as the
                    // head.
                    if (mJournalList.size() > 0) {
                        mJournalList.add(0, bean);
                    } else {
                        mJournalList.add(bean);
                    }
                    mJournalList.get(0).setHead(true);
                    if (periodicalSubscribedJounrnalAdapter != null) {
                        // The adapter receives the subscribed journals separately, to render
                        // inside the head row.
                        periodicalSubscribedJounrnalAdapter.setData2(list.getData());
                    }
                } else {
                    // With no subscriptions the first row is unflagged, so the head is not shown.
                    if (mJournalList != null && mJournalList.size() > 0) {
                        mJournalList.get(0).setHead(false);
                    }
                }

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.SUCCESS_LOGIN) {
            setUi(1);
        } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
            setUi(1);
        } else if (messageEvent.getId() == EventBusCode.SUBJECT_SUBSCRIPTION) {
            setUi(1);
        } else if (messageEvent.getId() == EventBusCode.SUBSCRIBE_PERIODICALS) {
            // A periodical subscription change refreshes only the head row of the current
            // category, not the whole list.
            if (id != 0) {
                getSubscribePeriodicals(id);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.clinical_layout;
    }

    @Override
    public void OnListener(int position, PeriodicalBean.DataBean dataBean) {
        // The details screen receives the journal id as a string under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dataBean.getId()));
        IntentUtils.getIntents().Intent(getActivity(), JournalDetailsActivity.class, bundle);
    }


}
