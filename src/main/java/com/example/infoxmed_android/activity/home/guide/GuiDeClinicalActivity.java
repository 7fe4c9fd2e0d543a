/*
 * Shows a paged list of clinical guidelines for a chosen department, filtered by disease,
 * publication year and guideline category. Startup fetches the department list first. Once it
 * arrives, a department adapter is installed and the first guide page is requested; tapping a
 * department resets every filter and reloads. Each header tap fetches its filter options once,
 * caches them and opens a popup on a copy, whose confirm or reset callbacks write back to the
 * cache that requestGuideList turns into request parameters. All server replies arrive in success
 * or error, which share pageNum and mLoadingMore with the paging code.
 */
package com.example.infoxmed_android.activity.home.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.GuiDeClinicalOneAdapter;
import com.example.infoxmed_android.adapter.home.ClinicalGuidelinesAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.GuiDeKeShiBean;
import com.example.infoxmed_android.bean.home.GuiDeCategoryListBean;
import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.bean.home.GuiDeKeshiDisListBean;
import com.example.infoxmed_android.bean.home.GuiDeYearsListBean;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.mapper.filter.KeShiDisMapper;
import com.example.infoxmed_android.mapper.filter.YearCategoryMapper;
import com.example.infoxmed_android.mapper.filter.YearTypeMapper;
import com.example.infoxmed_android.net.RequestBodyFactory;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.GuiDeFilterPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, the guide list's item listener, the header click listener and
 * the load-more listener, so every callback lands in this one object.
 */
public class GuiDeClinicalActivity extends BaseActivity implements MyView, BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean>, View.OnClickListener, CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Number of guides asked for per request, sent as pageSize alongside pageNum, which starts at
     * 1.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Department list, filled by handleDepartmentResult.
     */
    private RecyclerView mRecyclerViewOne;
    /**
     * Paged guide list with refresh state, empty view and load-more support.
     */
    private CustomRefreshRecyclerView mRecyclerViewTwo;
    /**
     * Anchor that the filter popups are built against and shown from.
     */
    private LinearLayout mLayoutRoot;
    /**
     * Disease filter header (type 1), highlighted while its popup is open or an effective filter
     * is set.
     */
    private TextView mTvClassification;
    /**
     * Year filter header (type 2).
     */
    private TextView mTvLatest;
    /**
     * Category filter header (type 3), whose options also carry the guide_scope items that drive
     * cnStatus.
     */
    private TextView mTvCategories;
    private ClinicalGuidelinesAdapter mGuideAdapter;
    private MyPresenterImpl presenter;
    /**
     * Disease filter header container and its companion view, both hidden while the 全部 department
     * is selected.
     */
    private View mLayoutDiseases;
    private View mViewDiseases;

    /**
     * Page to request next: reset to 1 by refreshList, incremented by onLoadMore and rolled back
     * by error when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * True only while a load-more request is outstanding, so error knows whether to undo the page
     * increment.
     */
    private boolean mLoadingMore = false;
    /**
     * Sent as cnStatus; set only from the guide_scope items of a confirmed popup, and put back to
     * -1 on a department change or a category reset.
     */
    private int cnStatus = -1; // 1. 国内指南 、0. 国际指南  , 默认全部指南
    /**
     * An empty string sends no department constraint, which is what the 全部 department maps to.
     */
    private String mDepartmentName = "";
    /**
     * These three request lists are cleared and rebuilt in every requestGuideList call, so they
     * never carry earlier choices.
     */
    private List<String> mYear = new ArrayList<>(); // 最新发布
    private List<String> mCategoryId = new ArrayList<>();
    private List<String> mDiseases = new ArrayList<>();
    /**
     * Value handed over by the department adapter's listener, sent as ksId when fetching disease
     * options; -1 until a department is tapped.
     */
    private int ksId = -1;
    private LoadingPopupManager mLoadingPopupManager;
    /**
     * Cached filter options with their checked state; null means not yet fetched for the current
     * department, so the matching header tap fetches them.
     */
    private List<GuiDeFilterBean> mCategoryList;
    private List<GuiDeFilterBean> mKeshiDisList;
    private List<GuiDeFilterBean> mYearList;


    /**
     * Which header opened the current popup (1 disease, 2 year, 3 category); the popup callbacks
     * read it to pick the cached list and header to update.
     */
    private int type = 0;

    /**
     * The presenter gets this activity as its view, so its replies come back through success and
     * error.
     */
    public GuiDeClinicalActivity() {
        this.presenter = new MyPresenterImpl(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_gui_de_clinical;
    }

    @Override
    public void initView() {

        initTitleBar();

        mLayoutRoot=findViewById(R.id.linearLayout);

        mRecyclerViewOne = findViewById(R.id.recyclerViewOne);
        mRecyclerViewTwo = findViewById(R.id.recyclerViewTwo);

        mLayoutDiseases = findViewById(R.id.linearLayoutDiseases);
        mViewDiseases = findViewById(R.id.viewDiseases);

        mTvClassification = findViewById(R.id.tv_classification_diseases);
        mTvLatest = findViewById(R.id.tv_latest_releases);
        mTvCategories = findViewById(R.id.tv_categories_guidelines);



        mTvClassification.setOnClickListener(this);
        mTvLatest.setOnClickListener(this);
        mTvCategories.setOnClickListener(this);




        mRecyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTwo.setItemDecoration(1, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(8));

    }

    private void initTitleBar() {
        new TitleBuilder(this)
                .setTitleText("临床指南")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish())
                .setRightIco(R.mipmap.icon_search_black).setRightIcoListening(v -> {
                    // The tap is ignored whenever NoDoubleClick.check(500) returns true.
                    if (NoDoubleClick.check(500)) {
                        return;
                    }
                    IntentUtils.getIntents().Intent(this, GuiDeSearchActivity.class, null);
                });
        View view = findViewById(R.id.lin_title_bar);
        view.setBackground(ContextCompat.getDrawable(this, R.color.color_F5F7FB));
        // Adds a top margin equal to the status bar height so the title bar is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(view);

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F5F7FB));

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F5F7FB));


    }

    @Override
    public void initData() {
        // The loading popup and guide adapter must exist before the department request, since
        // success uses both.
        mLoadingPopupManager = new LoadingPopupManager(this);

        mGuideAdapter = new ClinicalGuidelinesAdapter(this, R.layout.item_guide, null);
        mGuideAdapter.setOnItemClickListener(this);
        mRecyclerViewTwo.setAdapter(mGuideAdapter);
        mRecyclerViewTwo.setOnLoadMoreListener(this);


        // The guide list is not requested here; it starts only after the department list arrives.
        requestDepartmentList();

    }

    /**
     * 科室获取
     */
    private void requestDepartmentList() {
        // Sends an empty body; the reply comes back to success as a GuiDeKeShiBean.
        mLoadingPopupManager.showLoadingPopup(0);
        Map<String, Object> map = new HashMap<>();
        presenter.getpost("guideline/getKeshiNew", RequestBodyFactory.convert(map), GuiDeKeShiBean.class);
    }

    /**
     * 指南列表请求
     */
    private void requestGuideList() {

        // Reads the cached filter lists plus the shared pageNum, cnStatus and mDepartmentName, so
        // callers must set pageNum first. Example: checked items "2024年" and "2019年以前" give years
        // ["2024","1"].
        Map<String, Object> map = new HashMap<>();
        mYear.clear();
        mDiseases.clear();
        mCategoryId.clear();

        //最新版本
        if (mYearList != null && !mYearList.isEmpty()) {
            for (int i = 0; i < mYearList.size(); i++) {
                if (mYearList.get(i).isChecked() && !mYearList.get(i).isAll()) {
                    // A name containing 以前 is sent as the single value "1"; any other year has 年
                    // removed, so "2023年" becomes "2023".
                    if (mYearList.get(i).getName().contains("以前")){
                        mYear.add("1");
                    }else {
                        mYear.add(mYearList.get(i).getName().replace("年",""));
                    }

                }
            }
        }

        //分类
        if (mCategoryList != null && !mCategoryList.isEmpty()) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                // guide_scope items are left out here because they reach the server through
                // cnStatus instead.
                if (mCategoryList.get(i).isChecked() && !mCategoryList.get(i).isAll() && !mCategoryList.get(i).getGroupId().equals("guide_scope")) {
                    mCategoryId.add(mCategoryList.get(i).getName());
                }
            }
        }

        //疾病
        if (mKeshiDisList != null && !mKeshiDisList.isEmpty()) {
            for (int i = 0; i < mKeshiDisList.size(); i++) {
                if (mKeshiDisList.get(i).isChecked() && !mKeshiDisList.get(i).isAll()) {
                    mDiseases.add(mKeshiDisList.get(i).getName());
                }
            }
        }

        map.put("order", 1);
        map.put("years", mYear);

        map.put("cnStatus", cnStatus);
        map.put("diseases", mDiseases);
        map.put("categorys", mCategoryId);
        map.put("departmentName", mDepartmentName);
        map.put("pageNum", pageNum);
        map.put("pageSize", PAGE_SIZE);
        presenter.getpost("guideline/searchEs", RequestBodyFactory.convert(map), GuiDeListBean.class);
    }

    @Override
    public void success(Object data) {
        // The loading popup is dismissed for every reply type before dispatch. Option replies are
        // mapped to GuiDeFilterBean lists, cached and shown at once, with years in three columns
        // and the others in two.
        mLoadingPopupManager.dismissLoadingPopup();
        if (data instanceof GuiDeKeShiBean) {
            handleDepartmentResult((GuiDeKeShiBean) data);
        }else if (data instanceof GuiDeListBean) {
            handleGuideListResult((GuiDeListBean) data);
        }else if (data instanceof GuiDeYearsListBean) {
            mYearList = new YearTypeMapper().map(((GuiDeYearsListBean) data).getData());
            showFilterPop(mYearList, 3);
        }else if (data instanceof GuiDeCategoryListBean) {
            mCategoryList = new YearCategoryMapper().map(((GuiDeCategoryListBean) data).getData());
            showFilterPop(mCategoryList, 2);
        }else if (data instanceof GuiDeKeshiDisListBean) {
            mKeshiDisList = new KeShiDisMapper().map(((GuiDeKeshiDisListBean) data).getData());
            showFilterPop(mKeshiDisList, 2);
        }
    }

    private void handleDepartmentResult(GuiDeKeShiBean data) {
        // A null or empty reply installs no department adapter and makes no guide request.
        if (data.getData() != null && !data.getData().isEmpty()) {
            GuiDeClinicalOneAdapter mGuideClinicalOneAdapter = new GuiDeClinicalOneAdapter(this, data.getData());
            mGuideClinicalOneAdapter.setListener(new GuiDeClinicalOneAdapter.onListener() {
                @Override
                public void OnListener(int position, String name) {
                    // Switching department discards all cached filter options so each header
                    // refetches them for the new department, and it clears the scope filter.
                    ksId = position;
                    mDiseases.clear();
                    mYearList=null;
                    mKeshiDisList=null;
                    mCategoryList=null;
                    cnStatus=-1;

                    // The 全部 department sends no departmentName and hides the disease filter.
                    boolean equals = "全部".equals(name);
                    mDepartmentName = equals ? "" : name;

                    mLayoutDiseases.setVisibility(equals ? View.GONE : View.VISIBLE);
                    mViewDiseases.setVisibility(equals ? View.GONE : View.VISIBLE);

                    mLoadingPopupManager.showLoadingPopup(0);

                    // All three headers go back to the plain style because their cached choices
                    // were just dropped.
                    updateHeaderUi(mTvClassification, false);
                    updateHeaderUi(mTvLatest, false);
                    updateHeaderUi(mTvCategories, false);

                    refreshList();

                }
            });
            mRecyclerViewOne.setAdapter(mGuideClinicalOneAdapter);
            // First guide request, made once the department adapter is in place.
            refreshList();
        }

    }

    private void handleGuideListResult(GuiDeListBean data) {

        // Page 1 replaces the list or shows the empty view. Later pages append, and an empty later
        // page only shows a toast; finishLoadMore runs in both later-page branches so load-more
        // can fire again.
        mLoadingMore = false;
        List<GuiDeListBean.DataBean> dataList = data.getData();

        if (pageNum==1){
            mRecyclerViewTwo.setRefreshing(false);
            if (dataList == null || dataList.isEmpty())
            {
                mRecyclerViewTwo.showEmptyView();
            }else {
                mRecyclerViewTwo.showRecyclerView();
                mGuideAdapter.refreshAdapter(dataList, true);
            }
        }else {
            if (dataList != null && !dataList.isEmpty()) {
                mGuideAdapter.refreshAdapter(dataList, false);
                mRecyclerViewTwo.finishLoadMore();
            } else {
                ToastUtils.showShort("暂无更多数据");
                mRecyclerViewTwo.finishLoadMore();
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshList() {
        // pageNum must be reset before requestGuideList reads it, and mLoadingMore cleared so a
        // failure here is not rolled back as a load-more.
        pageNum = 1;
        mLoadingMore = false;
        mRecyclerViewTwo.setRecyclerViewTop();
        requestGuideList();
        mLoadingPopupManager.showLoadingPopup(0);
    }

    /**
     * 展示筛选泛型对象 向下类弹出
     *
     * @param response 对象
     * @param spanSize 规格 2 3
     */
    private void showFilterPop(List<GuiDeFilterBean> response, int spanSize) {
        // A null or empty option list opens no popup.
        if (response == null || response.isEmpty()) return;


        // The Gson round trip gives the popup its own objects, so ticking items there leaves the
        // cached list untouched until confirm replaces it.
        Gson gson = new Gson();
        String json = gson.toJson(response);
        List<GuiDeFilterBean> data = gson.fromJson(json, new TypeToken<List<GuiDeFilterBean>>() {
        }.getType());

        GuiDeFilterPopupWindow mFilterPopupWindow = new GuiDeFilterPopupWindow(this, mLayoutRoot, spanSize, data);
        mFilterPopupWindow.setListener(new GuiDeFilterPopupWindow.onListener() {
            @Override
            public void OnDismissListener() {
                // Restores the current type's header: highlighted with the open icon if its cached
                // list still holds an effective choice, otherwise plain.
                switch (type) {
                    case 1:
                        updateHeaderUi(mTvClassification, hasEffectiveFilter(mKeshiDisList));
                        break;
                    case 2:
                        updateHeaderUi(mTvLatest, hasEffectiveFilter(mYearList));
                        break;
                    case 3:
                        updateHeaderUi(mTvCategories, hasEffectiveFilter(mCategoryList));
                        break;
                }
            }

            @Override
            public void OnResetListener() {
                // Reset acts on the cached list rather than the popup copy; a category reset also
                // clears cnStatus, then page 1 is reloaded.
                TextView targetView = null;
                switch (type) {
                    case 1:
                        targetView = mTvClassification;
                        performResetLogic(mKeshiDisList);
                        break;
                    case 2:
                        targetView = mTvLatest;
                        performResetLogic(mYearList);
                        break;
                    case 3:
                        targetView = mTvCategories;
                        performResetLogic(mCategoryList);
                        cnStatus = -1;
                        break;
                }
                if (targetView != null) {
                    updateHeaderUi(targetView, false); // 重置后一定是灰色
                }

                refreshList();
            }

            @Override
            public void OnConfirmListener(List<GuiDeFilterBean> guiDeFilterBeans) {
                // The list returned by the popup replaces the cached list for the current type.
                TextView targetView = null;
                switch (type) {
                    case 1:
                        mKeshiDisList = guiDeFilterBeans;
                        targetView = mTvClassification;
                        break;
                    case 2:
                        mYearList = guiDeFilterBeans;
                        targetView = mTvLatest;

                        break;
                    case 3:
                        mCategoryList = guiDeFilterBeans;
                        targetView = mTvCategories;
                        break;
                }

                // Only guide_scope items affect cnStatus. A checked 国内指南 gives 1 and a checked
                // 国际指南 gives 0, each stopping the loop; any other guide_scope item met before them
                // sets -1. A list with no guide_scope item leaves cnStatus unchanged.
                for (GuiDeFilterBean guiDeFilterBean : guiDeFilterBeans) {

                    if (!StringUtils.isEmpty(guiDeFilterBean.getGroupId()) && "guide_scope".equals(guiDeFilterBean.getGroupId())) {
                        String lastNamePart = guiDeFilterBean.getName().trim();

                        if (guiDeFilterBean.isChecked() && "国内指南".equals(lastNamePart)) {
                            cnStatus = 1;
                            break;
                        } else if (guiDeFilterBean.isChecked() && "国际指南".equals(lastNamePart)) {
                            cnStatus = 0;
                            break;
                        } else {
                            cnStatus = -1;
                        }
                    }
                }
                // After confirm the header is drawn highlighted whatever was chosen.
                if (targetView != null) {
                    updateHeaderUi(targetView, true);
                }

                refreshList();

            }
        });
        mFilterPopupWindow.show(mLayoutRoot);
    }


    @Override
    public void onClick(View v) {
        HashMap<String, Object> map;
        if (v.getId() == R.id.tv_classification_diseases) {
            type = 1;
            mTvClassification.setTextColor(ContextCompat.getColor(this, R.color.color_286BE7));
            mTvClassification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);
            //弹窗
            map = new HashMap<>();
            // Disease options depend on ksId, so they are fetched per department; the other two
            // option lists are fetched without parameters.
            if (mKeshiDisList == null) {
                map.put("ksId", ksId);
                presenter.get("guideline/getKeshiDis", new HashMap<>(), map, GuiDeKeshiDisListBean.class);
            } else {
                showFilterPop(mKeshiDisList, 2);
            }

        } else if (v.getId() == R.id.tv_latest_releases) {
            type = 2;
            mTvLatest.setTextColor(ContextCompat.getColor(this, R.color.color_286BE7));
            mTvLatest.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);
            //弹窗

            if (mYearList == null) {
                presenter.get1("guideline/getYears", GuiDeYearsListBean.class);
            } else {
                showFilterPop(mYearList, 3);
            }


        } else if (v.getId() == R.id.tv_categories_guidelines) {
            type = 3;

            mTvCategories.setTextColor(ContextCompat.getColor(this, R.color.color_286BE7));
            mTvCategories.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_guide_drop_down_true, 0);

            //弹窗
            if (mCategoryList == null) {
                presenter.get1("guideline/getCategoryList", GuiDeCategoryListBean.class);

            } else {
                showFilterPop(mCategoryList, 2);

            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean data, Object tag) {

        // Repeated taps are dropped whenever NoDoubleClick.check(500) returns true.
        if (NoDoubleClick.check(500)) {
            return;
        }
        data.setClick(true);
        mGuideAdapter.notifyItemChanged(position);

        Bundle bundle = new Bundle();
        bundle.putString("guide_id", String.valueOf(data.getId()));
        IntentUtils.getIntents().Intent(this, GuideDetailsActivity.class, bundle);
        DotUtile.requestRetrofit("7", data.getId(), SpzUtils.getStringsUserId());
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean data, Object tag) {

    }

    @Override
    public void error(String data) {
        // Any failed request ends the loader and refresh indicator. Only a failed load-more undoes
        // its page increment, so the next load-more asks for the same page again.
        mLoadingPopupManager.dismissLoadingPopup();
        mRecyclerViewTwo.setRefreshing(false);
        if (mLoadingMore) {
            mLoadingMore = false;
            pageNum--;
            mRecyclerViewTwo.finishLoadMore();
        }
        ToastUtils.showShort(data);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request so the body carries the next page number. A failed load
        // is rolled back in error.
        mLoadingMore = true;
        ++pageNum;
        requestGuideList();
    }

    /**
     * 辅助方法：统一更新箭头图标和文字颜色
     */
    private void updateHeaderUi(TextView tv, boolean hasFilter) {
        // An effective filter gives the highlight colour with the open icon; otherwise the plain
        // colour with the closed drop_down icon.
        int drawableRes = hasFilter ? R.mipmap.icon_guide_drop_open_true : R.mipmap.icon_guide_drop_down;
        int colorRes = hasFilter ? R.color.color_286BE7 : R.color.color_121826;

        tv.setTextColor(ContextCompat.getColor(this, colorRes));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);

    }

    /**
     * 通用判断是否应该显示高亮（蓝色）
     * 逻辑：只要有一个选中（且如果有“全部”，则需不是“全部”）
     */
    public static boolean hasEffectiveFilter(List<GuiDeFilterBean> list) {
        // Example: when the list has an item flagged isAll, [isAll item checked, 2024 unchecked]
        // gives false and [isAll item unchecked, 2024 checked] gives true. Without such an item,
        // any checked item gives true.
        if (list == null || list.isEmpty()) return false;

        boolean hasAll = false;
        for (GuiDeFilterBean it : list) {
            if (it.isAll()) {
                hasAll = true;
                break;
            }
        }

        for (GuiDeFilterBean it : list) {
            if (it.isChecked()) {
                if (!hasAll || !it.isAll()) {
                    return true; // 发现了单项被选
                }
            }
        }
        return false;
    }

    /**
     * 通用重置逻辑：根据是否存在“全部”进行处理
     */
    public static void performResetLogic(List<GuiDeFilterBean> list) {
        // Changes the items in place. Example: [isAll item, A checked, B checked] becomes [isAll
        // item checked, A and B unchecked]; a list with no isAll item ends with nothing checked.
        if (list == null || list.isEmpty()) return;

        // 查找“全部”项
        GuiDeFilterBean allItem = null;
        for (GuiDeFilterBean it : list) {
            if (it.isAll()) {
                allItem = it;
                break;
            }
        }

        for (GuiDeFilterBean it : list) {
            if (allItem != null) {
                // 如果有“全部”，只选“全部”
                it.setChecked(it.isAll());
            } else {
                // 如果没有“全部”，全部取消选择
                it.setChecked(false);
            }
        }
    }
}
