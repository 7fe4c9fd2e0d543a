/*
 * Shows a paged feed fetched directly with OkHttpUtils, filtered by a department picked from a
 * horizontal tab row, and keeps collect and like counts in step with EventBus messages. loadData
 * sets a fixed list of types, then sends the department-list request and the first feed request.
 * Tab taps, pull-to-refresh and load-more each change PAGE_NUM or mDepartmentName and then call
 * getData. getData's callbacks compare the page and department captured when the request was sent
 * with the current fields, so they drop replies that no longer apply. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy.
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
import com.example.infoxmed_android.adapter.home.NewCollegeAdapter;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalFriendsCircleFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener, CustomRefreshRecyclerView.OnRefreshListener, CategoryTabAdapter.onListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;

    private RecyclerView mHeadRecyclerView;

    /**
     * Used only by getHeadData. getData builds its own map, so feed requests never change the
     * department-list body.
     */
    Map<String, Object> map = new HashMap<>();

    //当前页码与每页显示条目
    private int PAGE_NUM = 1;
    private int PAGE_COUNT = 20;
    //查询条件 科室
    private String mDepartmentName = "";

    /**
     * Null when initViews builds the tab adapter; a successful department-list reply replaces it
     * with a fresh list.
     */
    private List<String> list;

    private CategoryTabAdapter mHeadClassificationAdapter;

    /**
     * Set in loadData and sent as "types" in both requests; it is null before loadData runs.
     */
    private List<Integer> requestTypes;

    private NewCollegeAdapter mNewCollegeAdapter;

    @Override
    public void initViews(View view) {
        // Registered here and unregistered in onDestroy, so update receives events for the whole
        // time in between.
        EventBus.getDefault().register(this);
        mHeadRecyclerView = view.findViewById(R.id.head_recyclerView);
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnRefreshListener(this);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));

        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // 设置列表
        mNewCollegeAdapter = new NewCollegeAdapter(getContext(), null, false);
        mCustomRecyclerView.setAdapter(mNewCollegeAdapter);
        // list is still null at this point; the tab names arrive later through setmList.
        mHeadClassificationAdapter = new CategoryTabAdapter(getActivity(), list);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        mHeadClassificationAdapter.setListener(this);

        ItemDecorationPowerful divider = new ItemDecorationPowerful(0,ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mHeadRecyclerView.addItemDecoration(divider);

    }

    @Override
    public int getLayout() {
        return R.layout.layout_medical_friends_circle;
    }

    @Override
    public void loadData() {

        // The types 0 to 4 go unchanged into every department-list and feed request.
        requestTypes = new ArrayList<>();
        requestTypes.add(0);
        requestTypes.add(1);
        requestTypes.add(2);
        requestTypes.add(3);
        requestTypes.add(4);

        // The two requests are sent one after the other without waiting; the feed's first page
        // does not depend on the tab reply.
        getHeadData();
        getData();
    }

    private void getHeadData() {
        map.clear();
        map.put("types", requestTypes);

        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/getDepartmentList", map)
                .setCallback(new  OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) throws JSONException {
                        if (StringUtils.isNotBlank(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // getJSONArray throws JSONException when "data" is missing or is not
                            // an array, and onResponse declares that exception.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            list = new ArrayList<>();
                            for(int i = 0;i < jsonArray.length();i++) {
                                // 获取对象中的键（假设只有一个键）
                                String key = jsonArray.getJSONObject(i).keys().next();
                                list.add(key);

                            }
                            // Replaces the adapter's whole tab list with the names in reply order.
                            mHeadClassificationAdapter.setmList(list);

                        }
                    }

                    // A failed department request leaves the tab row as it was.
                    @Override
                    public void onError(Exception e) {

                    }
                });

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the reply check in getData compares against
        // this new value.
        PAGE_NUM += 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and turns load-more back on, since a past empty page may have
        // turned it off.
        PAGE_NUM = 1;
        mCustomRecyclerView.setLoadMoreEnabled(true);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only REFRESH_MY_FINDINGS messages are handled, and getMessages carries the id of the
        // changed item.
        if (messageEvent.getId() == EventBusCode.REFRESH_MY_FINDINGS){
            int messages = messageEvent.getMessages();

            int ifCollect;

            int ifLike;

            // Each flag must be an Integer: 1 adds one to the count, 0 subtracts one, and a null
            // object becomes -1, which leaves both the count and the flag unchanged.
            if (messageEvent.getObject() != null) {
                ifCollect = (int) messageEvent.getObject();
            }else {
                ifCollect = -1;
            }

            if (messageEvent.getObject1() != null) {
                ifLike = (int) messageEvent.getObject1();
            }else {
                ifLike = -1;
            }

            List<MyCreationBean.DataBean.ListBean> dataBeansList = mNewCollegeAdapter.getDataBeansList();
            if (dataBeansList != null && !dataBeansList.isEmpty()){
                for (int i = 0; i < dataBeansList.size(); i++) {
                    // For example, id 42 with collect 1 and no like object raises a collect count
                    // of 5 to 6, sets ifCollect to 1 and leaves the likes alone.
                    if (messages == dataBeansList.get(i).getId()){
                        if (ifCollect  == 1){
                            dataBeansList.get(i).setCollectCount(dataBeansList.get(i).getCollectCount() + 1);
                        }else if (ifCollect == 0) {
                            dataBeansList.get(i).setCollectCount(dataBeansList.get(i).getCollectCount() - 1);
                        }

                        if (ifLike  == 1){
                            dataBeansList.get(i).setLikeCount(dataBeansList.get(i).getLikeCount() + 1);
                        }else if (ifLike == 0) {
                            dataBeansList.get(i).setLikeCount(dataBeansList.get(i).getLikeCount() - 1);
                        }

                        if (ifCollect != -1) {
                            dataBeansList.get(i).setIfCollect(ifCollect);
                        }
                        if (ifLike != -1) {
                            dataBeansList.get(i).setIfLike(ifLike);
                        }
                        // The loop does not stop at the first match, so every row with this id is
                        // updated and redrawn.
                        mNewCollegeAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void OnListener(String departmentName) {
        // A new department restarts paging at 1 and re-enables load-more before reloading. A
        // load-more still pending is closed here, as its reply is dropped.
        mDepartmentName = departmentName;
        PAGE_NUM = 1;
        mCustomRecyclerView.finishLoadMore();
        mCustomRecyclerView.setLoadMoreEnabled(true);
        getData();
    }

    private void getData() {
        // A new map is built for each call, so a request already in flight keeps its own
        // parameters.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageNum", PAGE_NUM);
        requestParams.put("pageSize", PAGE_COUNT);
        requestParams.put("department", mDepartmentName);
        requestParams.put("types", requestTypes);
        // Captured for the reply checks. For example, a load-more for page 3 followed by a refresh
        // sets PAGE_NUM back to 1, so the page-3 reply sees 3 != 1 and is ignored.
        final int requestPage = PAGE_NUM;
        final String requestDepartment = mDepartmentName;

        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/appGetShareNewList", requestParams)
                .setCallback(new  OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // A reply is dropped when the page or the department changed after it was
                        // asked for.
                        if (requestPage != PAGE_NUM || !StringUtils.equals(requestDepartment, mDepartmentName)) {
                            return;
                        }
                        if (StringUtils.isNotBlank(result)) {
                            LogUtil.d("getAppShareList",  "result = " +result);
                            try {
                                List<MyCreationBean.DataBean.ListBean> list = new Gson().fromJson(result, MyCreationBean.class).getData().getList();

                                // Page 1 replaces the adapter rows and closes the refresh
                                // indicator; later pages append and close the load-more indicator.
                                if (PAGE_NUM == 1) {
                                    if (list != null && list.size() > 0) {
                                        mNewCollegeAdapter.setDataBeans(list);
                                        mCustomRecyclerView.showRecyclerView();
                                        // For example, a first page of 15 rows is under 20, so
                                        // load-more is turned off.
                                        if (list.size() < PAGE_COUNT){
                                            mCustomRecyclerView.setLoadMoreEnabled(false);
                                        }
                                    } else {
                                        mCustomRecyclerView.showEmptyView();
                                    }
                                    mCustomRecyclerView.finishRefresh();
                                } else {
                                    if (list != null && list.size() > 0) {
                                        mNewCollegeAdapter.addDataBeans(list);
                                    } else {
                                        // On later pages only an empty reply turns load-more off;
                                        // a short non-empty page leaves it on.
                                        mCustomRecyclerView.setLoadMoreEnabled(false);
                                        ToastUtils.showShort("暂无更多");
                                    }
                                    mCustomRecyclerView.finishLoadMore();
                                }
                            } catch (Exception e) {
                                // Parse errors, and a missing data or list, are logged here, and
                                // the refresh or load-more state is closed.
                                LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                                // The return value of finishFailedPage becomes PAGE_NUM, so the
                                // next load-more starts from the page the list view hands back.
                                PAGE_NUM = mCustomRecyclerView.finishFailedPage(PAGE_NUM);
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The same check as for replies keeps a stale failure from changing the
                        // current page.
                        if (requestPage != PAGE_NUM || !StringUtils.equals(requestDepartment, mDepartmentName)) {
                            return;
                        }
                        PAGE_NUM = mCustomRecyclerView.finishFailedPage(PAGE_NUM);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNewCollegeAdapter = null;
        // After unregistering, EventBus no longer calls update on this fragment.
        EventBus.getDefault().unregister(this);
    }
}
