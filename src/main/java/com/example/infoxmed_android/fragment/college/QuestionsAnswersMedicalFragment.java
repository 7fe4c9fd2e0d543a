/*
 * Shows a horizontal strip of department tabs above a paged, pull-to-refresh list of forum share
 * posts. loadData fixes the request types, then asks for the department names for the tab strip
 * and for page 1 of the list. Refresh, load-more and a tab tap all end in getData, which reads the
 * shared PAGE_NUM, mDepartmentName and requestTypes. A list reply is checked against the page and
 * department captured when it was sent, so stale replies are ignored. An EventBus subscription,
 * registered in initViews and unregistered in onDestroy, updates the collect and like state of
 * posts already shown.
 */
package com.example.infoxmed_android.fragment.college;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.adapter.college.QuestionsAnswersMedicalListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 问答-医学互动问答
 * */
public class QuestionsAnswersMedicalFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener, CustomRefreshRecyclerView.OnRefreshListener, CategoryTabAdapter.onListener {
    private RecyclerView mHeadRecyclerView;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private QuestionsAnswersMedicalListAdapter mQuestionsAnswersMedicalListAdapter;
    /**
     * Used only by getHeadData, which clears it before each request; getData builds its own local
     * map instead.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * One-based page number sent as pageNum. onLoadMore raises it, refresh and a tab change reset
     * it to 1, and a failed request sets it to whatever finishFailedPage returns.
     */
    private int PAGE_NUM = 1;
    /**
     * Sent as pageSize. A first page shorter than this (for example 12 items against 20) turns
     * load-more off.
     */
    private int PAGE_COUNT = 20;
    private CategoryTabAdapter mHeadClassificationAdapter;
    /**
     * Empty until a tab is picked, and sent as "department" in every list request.
     */
    private String mDepartmentName = "";
    /**
     * Still null when initViews hands it to CategoryTabAdapter; getHeadData later builds a new
     * list and passes it to the adapter through setmList.
     */
    private List<String> list;
    private List<Integer> requestTypes;

    @Override
    public int getLayout() {
        return R.layout.layout_questions_answers_medical;
    }


    @Override
    public void initViews(View view) {
        // Registration must happen before any event can reach update; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mHeadRecyclerView = view.findViewById(R.id.head_recyclerView);
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnRefreshListener(this);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10f));

        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; the first page from getData fills it through setList.
        mQuestionsAnswersMedicalListAdapter = new QuestionsAnswersMedicalListAdapter(getContext(), null);
        mCustomRecyclerView.setAdapter(mQuestionsAnswersMedicalListAdapter);
        mCustomRecyclerView.showRecyclerView();

        mHeadClassificationAdapter = new CategoryTabAdapter(getActivity(), list);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        mHeadClassificationAdapter.setListener(this);

        ItemDecorationPowerful mHeadItemDecorationPowerful = new ItemDecorationPowerful(0, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10f));
        mHeadRecyclerView.addItemDecoration(mHeadItemDecorationPowerful);
    }


    @Override
    public void loadData() {
        // Both requests send requestTypes as "types", so it must be set before either call.
        requestTypes = new ArrayList<>();
        requestTypes.add(5);
        // Both requests are asynchronous, so the tab names and the first page may arrive in either
        // order.
        getHeadData();
        getData();
    }


    /*获取科室标签*/
    private void getHeadData() {
        // Clearing first keeps keys from any earlier use of the shared map out of this request.
        map.clear();
        map.put("types", requestTypes);
        String url = Urls.BASEURL + "infoxmed20/forums/getDepartmentList";
        OkHttpUtils.build().postAsync(url, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) throws JSONException {
                if (StringUtils.isNotBlank(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "data" is missing, getJSONArray throws before list is replaced, so the
                    // tab strip keeps its previous names.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objectItem = jsonArray.getJSONObject(i);
                        Iterator<String> iterator = objectItem.keys();  // 获取键的迭代器
                        // 取第一个键名
                        String keyName = iterator.next();
                        // Each array element adds only its first key name as a tab label; the
                        // value under that key is never read.
                        list.add(keyName);
                    }
                    mHeadClassificationAdapter.setmList(list);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 查询分享列表
     */
    private void getData() {
        // A local map, so the shared field cleared by getHeadData cannot change this request's
        // parameters.
        HashMap map = new HashMap();
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        map.put("department", mDepartmentName);
        map.put("types", requestTypes);
        // Example: the user loads page 3 and then pulls to refresh; when the page-3 reply arrives,
        // PAGE_NUM is 1, so the reply is dropped.
        final int requestPage = PAGE_NUM;
        final String requestDepartment = mDepartmentName;
        String url = Urls.BASEURL + "infoxmed20/forums/app/appGetShareNewList";
        OkHttpUtils.build().postAsync(url, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A reply is dropped when the page or the department changed after it was asked
                // for.
                if (requestPage != PAGE_NUM || !StringUtils.equals(requestDepartment, mDepartmentName)) {
                    return;
                }
                // A blank reply leaves the list, the refresh spinner and load-more as they were.
                if (StringUtils.isNotBlank(result)) {
                    LogUtil.d("getAppShareList", "result = " + result);
                    try {
                        Gson gson = new Gson();
                        MyCreationBean mConversationHuanXinBean = gson.fromJson(result, MyCreationBean.class);
                        // If getData() returns null, the call throws and is handled by the catch
                        // below like any other parse failure.
                        List<MyCreationBean.DataBean.ListBean> list = mConversationHuanXinBean.getData().getList();
                        // Page 1 replaces the adapter's contents; later pages are appended.
                        if (PAGE_NUM == 1) {
                            if (list != null && list.size() > 0) {
                                mQuestionsAnswersMedicalListAdapter.setList(list);
                                mCustomRecyclerView.showRecyclerView();
                                if (list.size() < PAGE_COUNT) {
                                    mCustomRecyclerView.setLoadMoreEnabled(false);
                                }
                            } else {
                                // An empty first page shows the empty view but leaves load-more as
                                // it was.
                                mCustomRecyclerView.showEmptyView();
                            }
                            mCustomRecyclerView.finishRefresh();
                        } else {
                            if (list != null && list.size() > 0) {
                                mQuestionsAnswersMedicalListAdapter.addList(list);
                            } else {
                                // An empty later page means the end was reached, so load-more
                                // stays off until a refresh or a tab change turns it on again.
                                mCustomRecyclerView.setLoadMoreEnabled(false);
                                ToastUtils.showShort("暂无更多");
                            }
                            mCustomRecyclerView.finishLoadMore();
                        }
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                        // Any failure while parsing or binding ends up here, and PAGE_NUM takes
                        // the page value that finishFailedPage returns.
                        PAGE_NUM = mCustomRecyclerView.finishFailedPage(PAGE_NUM);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (requestPage != PAGE_NUM || !StringUtils.equals(requestDepartment, mDepartmentName)) {
                    return;
                }
                // Errors that belong to an outdated request are ignored, as in onResponse, so they
                // cannot roll back the current page.
                PAGE_NUM = mCustomRecyclerView.finishFailedPage(PAGE_NUM);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incrementing before the call means getData captures the new page as requestPage.
        PAGE_NUM++;
        getData();
    }

    @Override
    public void onRefresh() {
        PAGE_NUM = 1;
        // Load-more may have been turned off by a short or empty page, so a refresh turns it back
        // on.
        mCustomRecyclerView.setLoadMoreEnabled(true);
        getData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Other event ids are ignored; messages holds the id of the post to update.
        if (messageEvent.getId() == EventBusCode.REFRESH_MY_FINDINGS) {
            int messages = messageEvent.getMessages();
            // The collect and like values are 1 or 0 when set, and -1 when the event carries
            // nothing for them.
            int collect = messageEvent.getObject() != null ? (int) messageEvent.getObject() : -1;
            int like = messageEvent.getObject1() != null ? (int) messageEvent.getObject1() : -1;
            List<MyCreationBean.DataBean.ListBean> dataBeansList = mQuestionsAnswersMedicalListAdapter.getDataBeansList();
            if (dataBeansList != null && !dataBeansList.isEmpty()) {
                for (int i = 0; i < dataBeansList.size(); i++) {
                    if (messages == dataBeansList.get(i).getId()) {
                        // Example: collect = 1 on a post with collectCount 4 gives 5 and sets
                        // ifCollect to 1; like = -1 leaves the like count and flag as they were.
                        if (collect == 1) {
                            dataBeansList.get(i).setCollectCount(dataBeansList.get(i).getCollectCount() + 1);
                        } else if (collect == 0) {
                            dataBeansList.get(i).setCollectCount(dataBeansList.get(i).getCollectCount() - 1);
                        }
                        if (like == 1) {
                            dataBeansList.get(i).setLikeCount(dataBeansList.get(i).getLikeCount() + 1);
                        } else if (like == 0) {
                            dataBeansList.get(i).setLikeCount(dataBeansList.get(i).getLikeCount() - 1);
                        }
                        if (collect != -1) {
                            dataBeansList.get(i).setIfCollect(collect);
                        }
                        if (like != -1) {
                            dataBeansList.get(i).setIfLike(like);
                        }
                        // The loop keeps going after a match, so every shown item with this id is
                        // updated and redrawn.
                        mQuestionsAnswersMedicalListAdapter.notifyItemChanged(i);
                    }
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mQuestionsAnswersMedicalListAdapter = null;
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnListener(String name) {
        mDepartmentName = name;
        // A new department restarts paging at page 1 and re-enables load-more before fetching with
        // the new name. A load-more still pending is closed here, as its reply is dropped.
        PAGE_NUM = 1;
        // Ending the load-more indicator here keeps it from spinning, since the reply it waits for
        // will be dropped.
        mCustomRecyclerView.finishLoadMore();
        mCustomRecyclerView.setLoadMoreEnabled(true);
        getData();
    }
}
