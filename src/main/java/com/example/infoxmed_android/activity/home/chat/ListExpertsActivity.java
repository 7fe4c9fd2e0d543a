/*
 * Shows a paged list of experts filtered by department ids, and lets the user narrow it through a
 * department tree popup. On start it fetches the default department ids, then the department tree,
 * and requests page 1 only after both succeed; if either request fails, no list request is sent
 * from here. dataTidsList holds the active id filter and pageNum holds the current page. Filter,
 * reset and load-more each change these and then call getSpecialList, whose result comes back
 * through success or error.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.DeptTreeHintAdapter;
import com.example.infoxmed_android.adapter.home.chat.ExpertInsighDemAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.DepartmentLevelFilterPopupWinDown;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.home.ai.expert_insight.ChildrenHintBean;
import com.yf.module_data.home.ai.expert_insight.DeptTreeBean;
import com.yf.module_data.home.ai.expert_insight.GetidsBean;
import com.yf.module_data.home.ai.expert_insight.SpecialListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ListExpertsActivity extends BaseActivity implements MyView, View.OnClickListener, DepartmentLevelFilterPopupWinDown.onListener, CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private ExpertInsighDemAdapter expertInsighDemAdapter;
    private TextView mTvCreening;
    private RelativeLayout mRelativeLayoutCreening;
    private RecyclerView mRecyclerViewCreening;
    private DeptTreeHintAdapter deptTreeHintAdapter;
    /**
     * Request parameters, cleared and refilled on every getSpecialList call so no key from an
     * earlier request survives.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1, pageSize = 10;
    /**
     * Department ids sent as deptIds. The list starts as the default ids, a filter choice replaces
     * them, and a reset restores them.
     */
    private List<Integer> dataTidsList = new ArrayList<>();
    /**
     * Null until the department tree arrives, so neither way of opening the filter does anything
     * before then.
     */
    private DepartmentLevelFilterPopupWinDown departmentLevelFilterPopupWinDown;
    /**
     * Default ids from getids, kept so OnResetListener can restore them.
     */
    private List<Integer> getidsBeanData;
    private List<DeptTreeBean.DataBean> deptTreeBeanData;
    private String eid;

    @Override
    public int intiLayout() {
        return R.layout.activity_list_experts;
    }


    @Override
    public void initView() {
        //设置TITLE
        new TitleBuilder(this).setTitleText("专家列表")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        eid = getIntent().getStringExtra("eid");
        mRelativeLayoutCreening = findViewById(R.id.relativeLayoutCreening);
        mTvCreening = findViewById(R.id.tv_creening);
        mRecyclerViewCreening = findViewById(R.id.recyclerViewCreening);
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mCustomRefreshRecyclerView.setItemDecoration(LinearLayout.VERTICAL, getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10f));

        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);

        mRecyclerViewCreening.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        deptTreeHintAdapter = new DeptTreeHintAdapter(null, this);
        mRecyclerViewCreening.setAdapter(deptTreeHintAdapter);

        // Tapping the chip row reopens the current popup. The chip row only has entries after a
        // filter was applied through a popup whose listener onClick had already set.
        deptTreeHintAdapter.setListener(new DeptTreeHintAdapter.onListener() {
            @Override
            public void OnListener(int Position) {
                if (departmentLevelFilterPopupWinDown != null) {
                    new XPopup.Builder(ListExpertsActivity.this).popupPosition(PopupPosition.Bottom)
                            .enableDrag(false)
                            .dismissOnBackPressed(false)
                            .isLightStatusBar(true)
                            .asCustom(departmentLevelFilterPopupWinDown)
                            .show();
                }
            }
        });

        mTvCreening.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The filter bar is shown only when the stored isSale value is 0; a missing value defaults
        // to 1 and hides it.
        if (SpzUtils.getInt("isSale", 1) == 0) {
            mRelativeLayoutCreening.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayoutCreening.setVisibility(View.GONE);
        }

        //获取进来的一级Id
        OkHttpUtil.getids(new NetworkCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof GetidsBean) {
                    GetidsBean getidsBean = (GetidsBean) o;
                    getidsBeanData = getidsBean.getData();
                    // The elements are copied into the separate dataTidsList, so later clear calls
                    // leave getidsBeanData intact for reset.
                    dataTidsList.addAll(getidsBeanData);

                    OkHttpUtil.getDeptTree(new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof DeptTreeBean) {
                                DeptTreeBean deptTreeBean = (DeptTreeBean) o;
                                deptTreeBeanData = deptTreeBean.getData();
                                departmentLevelFilterPopupWinDown = new DepartmentLevelFilterPopupWinDown(ListExpertsActivity.this, deptTreeBeanData);

                                // First page request; pageNum is still 1 at this point.
                                getSpecialList(dataTidsList);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });

                }
            }

            @Override
            public void onError(Exception e) {
            }
        });


        expertInsighDemAdapter = new ExpertInsighDemAdapter(this, R.layout.item_ai_chat_expert_insigh, null, true);
        mCustomRefreshRecyclerView.setAdapter(expertInsighDemAdapter);
    }

    /**
     * 筛选获取数据
     *
     * @param childrenHintBeanArrayList
     */
    @Override
    public void OnListener(List<ChildrenHintBean> childrenHintBeanArrayList) {
        // Replaces the filter with the ids of the chosen items; an empty choice sends an empty
        // deptIds list.
        dataTidsList.clear();
        for (int i = 0; i < childrenHintBeanArrayList.size(); i++) {
            dataTidsList.add(childrenHintBeanArrayList.get(i).getId());
        }

        // Paging restarts at page 1 so success treats the response as a fresh list rather than a
        // later page.
        pageNum = 1;
        deptTreeHintAdapter.setChildrenHintBeans(childrenHintBeanArrayList);
        mTvCreening.setVisibility(View.GONE);
        getSpecialList(dataTidsList);
        // Re-enabled because a short or empty page under the previous filter may have turned load
        // more off.
        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
    }


    /**
     * 重置过滤
     */
    @Override
    public void OnResetListener() {
        pageNum = 1;
        dataTidsList.clear();
        // Restores the default ids fetched at start.
        dataTidsList.addAll(getidsBeanData);
        getSpecialList(dataTidsList);
        deptTreeHintAdapter.setChildrenHintBeans(null);
        mTvCreening.setVisibility(View.VISIBLE);
        // A new popup built from the same tree data replaces the old one. It has no listener until
        // onClick sets one, and that works because the filter text is made visible again just
        // above.
        departmentLevelFilterPopupWinDown = null;
        departmentLevelFilterPopupWinDown = new DepartmentLevelFilterPopupWinDown(ListExpertsActivity.this, deptTreeBeanData);
        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page advances before the request; if the request fails, error passes this number to
        // finishFailedPage and stores what it returns.
        pageNum++;
        getSpecialList(dataTidsList);
    }

    @Override
    public void success(Object data) {
        if (data instanceof SpecialListBean) {
            SpecialListBean SpecialListBean = (SpecialListBean) data;
            // A non-empty page shorter than pageSize means the end was reached. With pageSize 10,
            // a page of 7 turns load more off, while a full page of 10 leaves it on.
            if (SpecialListBean != null && SpecialListBean.getData() != null && SpecialListBean.getData().getList() != null && SpecialListBean.getData().getList().size() > 0 && SpecialListBean.getData().getList().size() < pageSize) {
                mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
            }

            // Page 1 passes true to refreshAdapter and later pages pass false; showRecyclerView is
            // called only when page 1 has items.
            if (pageNum == 1) {
                if (!(SpecialListBean == null || SpecialListBean.getData() == null || SpecialListBean.getData().getList() == null || SpecialListBean.getData().getList().size() <= 0)) {
                    mCustomRefreshRecyclerView.showRecyclerView();
                }
                expertInsighDemAdapter.refreshAdapter(SpecialListBean.getData() == null ? null : SpecialListBean.getData().getList(), true);
            } else {
                // An empty later page also turns load more off. finishLoadMore runs either way to
                // close the loading state.
                if (SpecialListBean == null || SpecialListBean.getData() == null || SpecialListBean.getData().getList() == null || SpecialListBean.getData().getList().size() <= 0) {
                    mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                }
                mCustomRefreshRecyclerView.finishLoadMore();
                expertInsighDemAdapter.refreshAdapter(SpecialListBean.getData() == null ? null : SpecialListBean.getData().getList(), false);
            }
        }
    }

    @Override
    public void error(String data) {
        // The current page becomes finishFailedPage's return value, so the next onLoadMore counts
        // from it.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    /**
     * 获取专家列表
     *
     * @param integers
     */
    private void getSpecialList(List<Integer> integers) {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("eid", eid);
        // The id list goes into the JSON body as deptIds, and org.json writes the collection as a
        // JSON array.
        map.put("deptIds", integers);
        // Defaults to 0 when isSale is unset, unlike initData, which defaults to 1.
        map.put("isSale", SpzUtils.getInt("isSale", SpzUtils.getInt("isSale", 0)));
        // The parsed SpecialListBean or the failure arrives later in success or error.
        presenter.getpost("userEnterprise/getSpecialList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SpecialListBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_creening) {
            // Sets this activity as the listener each time before showing, which covers a popup
            // recreated by reset.
            if (departmentLevelFilterPopupWinDown != null) {
                departmentLevelFilterPopupWinDown.setListener(ListExpertsActivity.this);
                new XPopup.Builder(ListExpertsActivity.this).popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .dismissOnBackPressed(false)
                        .isLightStatusBar(true)
                        .asCustom(departmentLevelFilterPopupWinDown)
                        .show();
            }
        }
    }
}
