/*
 * Shows a user's creation home page: a profile header, a follow or edit-profile button, and one
 * paged list that switches between notes, favorites, likes and comments, with likes split into an
 * article list and a video list. initView resolves the target user id, falling back to the
 * signed-in user's id, then wires the views and builds three adapters; initData starts the
 * profile, follow-status and first-page requests. The list loaders share the mutable PAGE_NUM,
 * type and a single request map, and each loader installs its own adapter on rvContent when
 * PAGE_NUM is 1. Refresh, load-more and the tab and category listeners reset or advance PAGE_NUM
 * and then dispatch by the current tab.
 */
package com.example.infoxmed_android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.FollowPageActivity;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.adapter.college.MedicalVideoAdapter;
import com.example.infoxmed_android.adapter.college.MyCommentAdapter;
import com.example.infoxmed_android.adapter.home.NewCollegeAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.ShortVideoListBean;
import com.example.infoxmed_android.bean.college.MyCommentListBean;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.LikesAndCollectionsPopupWindow;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity;
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click, refresh, load-more and category-strip listener itself, so every list request
 * starts from one of its callbacks.
 */
public class MyCreationHomeActivity extends BaseActivity implements View.OnClickListener, CustomRefreshRecyclerView.OnRefreshListener, CustomRefreshRecyclerView.OnLoadMoreListener, CategoryTabAdapter.onListener {
    /**
     * The 1-based page that the next request asks for. Every loader treats 1 as a reset that
     * replaces the list, and a failed request sets it to whatever rvContent.finishFailedPage
     * returns.
     */
    private int PAGE_NUM = 1;
    /**
     * Page size sent with each request; a first page shorter than this turns load-more off in
     * getContentData and getLikedVideos.
     */
    private final int PAGE_COUNT = 20;
    private RelativeLayout relative1,relative2,relative3;
    private CustomRefreshRecyclerView rvContent;
    private CommonTabLayout tabLayout;
    private TextView tvAttention,tvName,tvZanCount,tvIp,tvHospitalName,tvDepartmentName,tvAttentionCount,tvForAttentionCount,tvAuthentication;
    private ImageView ivBack,ivHead,ivBg;
    private NewCollegeAdapter mNewCollegeAdapter;
    private MyCommentAdapter mMyCommentAdapter;
    private PersonalBean.DataBean userData;
    private LinearLayout linHead,linearUserInfo,linearUserTitle;
    private LoadingPopupManager loadingPopupManager;
    private int userId = 0;//0为自己，其他为用户id
    private boolean isAttention = false;//是否关注
    /**
     * Sent as showType by getContentData; on the third tab it becomes 3 only while the first
     * header category is selected.
     */
    private int type = 1;//1笔记  2收藏 ，3喜欢，4评论
    /**
     * One map reused by every list request. getMyCommentData and getLikedVideos overwrite only
     * pageNum and pageSize, so userId and showType from the last getContentData call stay in it.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    private CategoryTabAdapter mHeadClassificationAdapter;
    private RecyclerView mHeadRecyclerView;
    /**
     * 0 selects the article list and 1 the video list on the third tab; onRefresh and onLoadMore
     * read it to choose the loader.
     */
    private int headClassificationPosition = 0;
    private MedicalVideoAdapter mMedicalVideoAdapter;
    @Override
    public int intiLayout() {
        return R.layout.activity_my_creation_home;
    }

    @Override
    public boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        // The matching unregister is in onDestroy, and onMessageEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);
        loadingPopupManager = new LoadingPopupManager(this);
        // A missing extra yields 0, which is then replaced by the signed-in id; Integer.parseInt
        // throws NumberFormatException if the stored id is not numeric.
        userId = getIntent().getIntExtra("userId",0);
        if (userId == 0 ){
            userId = Integer.parseInt(SpzUtils.getUserID());
        }
        relative1 = findViewById(R.id.relative1);
        relative2 = findViewById(R.id.relative2);
        relative3 = findViewById(R.id.relative3);
        rvContent = findViewById(R.id.rv_content);
        tabLayout = findViewById(R.id.tab_layout);
        tvAttention = findViewById(R.id.tv_attention);
        tvName = findViewById(R.id.tv_name);
        tvZanCount = findViewById(R.id.tv_zan_count);
        tvIp = findViewById(R.id.tv_ip);
        ivBack = findViewById(R.id.iv_back);
        ivHead = findViewById(R.id.iv_head);
        tvHospitalName = findViewById(R.id.tv_hospital_name);
        tvDepartmentName = findViewById(R.id.tv_department_name);
        tvAttentionCount = findViewById(R.id.tv_attention_count);
        tvForAttentionCount = findViewById(R.id.tv_for_attention_count);
        tvAuthentication = findViewById(R.id.tv_authentication);
        linearUserInfo = findViewById(R.id.linear_user_info);
        linearUserTitle = findViewById(R.id.linear_user_title);
        ivBg = findViewById(R.id.iv_bg);
        linHead = findViewById(R.id.lin_head);
        mHeadRecyclerView = findViewById(R.id.head_recyclerView);
        // The horizontal two-label category strip above the list; it is shown only on the third
        // tab.
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(MyCreationHomeActivity.this, RecyclerView.HORIZONTAL, false));
        List<String> headClassification = new ArrayList<>();
        headClassification.add("图文");
        headClassification.add("视频");
        mHeadClassificationAdapter = new CategoryTabAdapter(this,headClassification);
        mHeadRecyclerView.setAdapter(mHeadClassificationAdapter);
        mHeadClassificationAdapter.setListener(this);
        ItemDecorationPowerful powerful = new ItemDecorationPowerful(0, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mHeadRecyclerView.addItemDecoration(powerful);
        ivBack.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        relative1.setOnClickListener(this);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        // Only one's own page gets the four tabs and the tab listener.
        if (userId == 0 || userId == Integer.parseInt(SpzUtils.getUserID())){
            ArrayList<CustomTabEntity> tab = new ArrayList<>();
            tab.add(newTab("笔记"));
            tab.add(newTab("收藏"));
            tab.add(newTab("赞过"));
            tab.add(newTab("评论"));
            tabLayout.setTabData(tab);
            tabLayout.setCurrentTab(0);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Any tab switch restarts paging and puts the category strip back on its first
                    // label, so the third tab always opens on the article list.
                    PAGE_NUM = 1;
                    mHeadClassificationAdapter.setIndex(0);
                    headClassificationPosition = 0;
                    mHeadRecyclerView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                    switch (position){
                        case 0://笔记
                            type = 1;
                            getContentData();
                            break;
                        case 1://收藏
                            type = 2;
                            getContentData();
                            break;
                        case 2://赞过
                            // headClassificationPosition was just set to 0, so this branch always
                            // loads the type 3 list.
                            if (headClassificationPosition == 0){
                                type = 3;
                                getContentData();
                            }
                            break;
                        case 3://评论
                            type = 4;
                            getMyCommentData();
                            break;
                    }
                }
                @Override
                public void onTabReselect(int position) {}
            });
        }
        rvContent.setOnRefreshListener(this);
        rvContent.setOnLoadMoreListener(this);
        rvContent.setItemDecoration(1, ContextCompat.getColor(this,R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The adapter's third argument is false for another user's page and true for one's own.
        if (userId != 0 && userId != Integer.parseInt(SpzUtils.getUserID())){
            mNewCollegeAdapter = new NewCollegeAdapter(this, null, false);
        }else {
            mNewCollegeAdapter = new NewCollegeAdapter(this, null, true);
        }
        rvContent.setAdapter(mNewCollegeAdapter);
        // The comment and video adapters start empty; each is placed on rvContent only when its
        // loader requests page 1.
        mMyCommentAdapter = new MyCommentAdapter(this,null);
        mMedicalVideoAdapter = new MedicalVideoAdapter(this,null);
    }

    @Override
    public void initData() {
        // On one's own page the button becomes an edit-profile button, white with blue text; for
        // another user the follow-status query styles it once its answer arrives.
        if (userId == 0 || userId == Integer.parseInt(SpzUtils.getUserID())){
            tvAttention.setText("编辑资料");
            tvAttention.setTextColor(ContextCompat.getColor(MyCreationHomeActivity.this, R.color.color_286BE7));
            tvAttention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),ContextCompat.getColor(MyCreationHomeActivity.this,R.color.color_FFFFFF)));
        }else {
            tvAttention.setVisibility(View.VISIBLE);
            getIsAttention();
        }
        // Both callbacks of getUserInfo dismiss this popup, so it closes whether the profile
        // request succeeds or fails.
        loadingPopupManager.showLoadingPopup(0);
        getContentData();
        getUserInfo();
        // 监听页面加载完成
        linHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 页面加载完成后，获取头部布局的高度
                linHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollViewHeight = linHead.getHeight();
                // The background extends 20dp past the header; for example, a 300 px header at a
                // density of 3 gives 300 + 60 = 360 px.
                int val = scrollViewHeight + ConvertUtils.dp2px(20);
                //调整ViewBg的高度
                ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                layoutParams.height = val;
                ivBg.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 判断是否关注
     */
    private void getIsAttention() {
        // Passes changed = false, so the answer only styles the button and leaves the fans count
        // alone; on error nothing changes.
        OkHttpUtil.isCreateCollectAttention(userId, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof CancelSuccesBean){
                    // Boolean.TRUE.equals treats a null data field as not following.
                    boolean aBoolean = Boolean.TRUE.equals(((CancelSuccesBean) result).getData());
                    setAttentionStatus(aBoolean, false);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Tabs are text-only; both icon ids are 0.
     */
    private CustomTabEntity newTab(final String title) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    /**
     * The adapter is installed only on page 1. Switching tabs therefore swaps in the content
     * adapter, while later pages append to the one already shown.
     */
    private void getContentData() {
        if (PAGE_NUM == 1){
            rvContent.setAdapter(mNewCollegeAdapter);
        }
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        map.put("userId",userId);
        map.put("showType",type);
        // Captures page and type at send time so the callbacks can compare them with the current
        // values.
        final int requestPage = PAGE_NUM;
        final int requestType = type;
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/getShareList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String ret) {
                if (!StringUtils.isEmpty(ret)) {
                    MyCreationBean myCreationBean = new Gson().fromJson(ret, MyCreationBean.class);
                    List<MyCreationBean.DataBean.ListBean> list = myCreationBean.getData().getList();
                    // A reply is dropped when its page or type no longer matches the current one.
                    // Page 1 replaces the adapter's items, and any later page appends to them.
                    if (requestPage != PAGE_NUM || requestType != type) {
                        return;
                    }
                    if (PAGE_NUM == 1){
                        if (list == null || list.isEmpty()) {
                            rvContent.showEmptyView();
                        } else {
                            mNewCollegeAdapter.setDataBeans(list);
                            rvContent.showRecyclerView();
                        }
                        // For example, a first page of 20 items keeps load-more on, while 7 items
                        // turns it off.
                        if (list == null || list.size() < PAGE_COUNT) {
                            rvContent.setLoadMoreEnabled(false);
                        } else {
                            rvContent.setLoadMoreEnabled(true);
                        }
                        rvContent.finishRefresh();
                    }else {
                        // On a later page, an empty result turns load-more off and shows a toast
                        // instead of appending.
                        if (list != null && !list.isEmpty()) {
                            mNewCollegeAdapter.addDataBeans(list);
                        } else {
                            rvContent.setLoadMoreEnabled(false);
                            ToastUtils.showShort("暂无更多");
                        }
                        rvContent.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                if (requestPage != PAGE_NUM || requestType != type) {
                    return;
                }
                // finishFailedPage returns the page number to keep after a failure, and PAGE_NUM
                // takes that value.
                PAGE_NUM = rvContent.finishFailedPage(PAGE_NUM);
            }
        });
    }
    /**
     * Page 1 installs the comment adapter and turns load-more on regardless of result size, so
     * this list stops paging only when a later page comes back empty.
     */
    private void getMyCommentData() {
        if (PAGE_NUM == 1){
            rvContent.setAdapter(mMyCommentAdapter);
            rvContent.setLoadMoreEnabled(true);
        }
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/getMyCommentList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String ret) {
                if (!StringUtils.isEmpty(ret)) {
                    MyCommentListBean myCreationBean = new Gson().fromJson(ret, MyCommentListBean.class);
                    List<MyCommentListBean.DataBean.RecordsBean> list = myCreationBean.getData().getRecords();
                    // Branches on the live PAGE_NUM read when the reply arrives.
                    if (PAGE_NUM == 1){
                        if (list == null || list.isEmpty()) {
                            rvContent.showEmptyView();
                        } else {
                            mMyCommentAdapter.setDataBeans(list);
                            rvContent.showRecyclerView();
                        }
                        rvContent.finishRefresh();
                    }else {
                        if (list != null && !list.isEmpty()) {
                            mMyCommentAdapter.addDataBeans(list);
                        } else {
                            rvContent.setLoadMoreEnabled(false);
                            ToastUtils.showShort("暂无更多");
                        }
                        rvContent.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                PAGE_NUM = rvContent.finishFailedPage(PAGE_NUM);
            }
        });
    }

    private void getUserInfo() {
        OkHttpUtil.getUserInfoByUserId(userId, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                // Dismisses the loading popup before anything else so it closes even if the fields
                // below are blank.
                loadingPopupManager.dismissLoadingPopup();
                PersonalBean bean =(PersonalBean)result;
                userData = bean.getData();
                tvName.setText(userData.getName());
                GlideUtils.loadHeadCircleImage(MyCreationHomeActivity.this,userData.getHeader(),ivHead);
                String ip = userData.getProvince();
                if (!StringUtils.isEmpty(ip)){
                    tvIp.setText("IP：" + ip);
                    tvIp.setVisibility(View.VISIBLE);
                }else {
                    tvIp.setVisibility(View.GONE);
                }
                // Certification types 5 and 6 show the company on the hospital line; every other
                // type shows the department name.
                switch (userData.getCertificationType()){
                    case "5":
                    case "6":
                        tvHospitalName.setText(userData.getCompany());
                        break;
                    default:
                        tvHospitalName.setText(userData.getDepartmentName());
                        break;
                }
                tvDepartmentName.setText(userData.getTitle());
                // This counter shows the fans count, which setAttentionStatus later adjusts after
                // a follow or unfollow.
                tvZanCount.setText(String.valueOf(userData.getFansCount()));
                tvAttentionCount.setText(String.valueOf(userData.getGzCount()));
                int like = userData.getSelectLikeCount();
                if (like == 0){
                    like = 0;
                }
                int collect = userData.getSelectCollectCount();
                if (collect == 0){
                    collect = 0;
                }
                // The third counter shows likes plus collects; for example, 12 likes and 3
                // collects show 15.
                int total = like +collect;
                tvForAttentionCount.setText(String.valueOf(total));
                //判断是否认证
                if ("0".equals(userData.getCertificationType()) || "未认证".equals(userData.getCertificationTypeValue())){
                    tvAuthentication.setVisibility(View.GONE);
                    linearUserTitle.setVisibility(View.GONE);
                    linearUserInfo.setVisibility(View.GONE);
                }else {
                    tvAuthentication.setVisibility(View.VISIBLE);
                    linearUserTitle.setVisibility(View.VISIBLE);
                    linearUserInfo.setVisibility(View.VISIBLE);
                    tvAuthentication.setText(userData.getCertificationTypeValue());
                }
            }

            @Override
            public void onError(Exception e) {
                loadingPopupManager.dismissLoadingPopup();
            }
        });
    }

    /**
     * Reloads page 1 of whichever tab is current. The third tab honours the category strip and
     * calls getLikedVideos when video is selected.
     */
    @Override
    public void onRefresh() {
        PAGE_NUM = 1;
        switch (tabLayout.getCurrentTab()){
            case 0://笔记
                type = 1;
                getContentData();
                break;
            case 1://收藏
                type = 2;
                getContentData();
                break;
            case 2://赞过
                if (headClassificationPosition == 0){
                    type = 3;
                    getContentData();
                }else {
                    getLikedVideos();
                }
                break;
            case 3://评论
                type = 4;
                getMyCommentData();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before dispatching; if the request fails, finishFailedPage decides the
        // page to keep.
        PAGE_NUM++;
        switch (tabLayout.getCurrentTab()){
            case 0://笔记
                type = 1;
                getContentData();
                break;
            case 1://收藏
                type = 2;
                getContentData();
                break;
            case 2://赞过
                if (headClassificationPosition == 0){
                    type = 3;
                    getContentData();
                }else {
                    getLikedVideos();
                }
                break;
            case 3://评论
                type = 4;
                getMyCommentData();
                break;
        }
    }

    /**
     * Called by CategoryTabAdapter with the tapped label text. A label matching neither case only
     * resets the page.
     */
    @Override
    public void OnListener(String text) {
        PAGE_NUM = 1;
        switch (text){
            case "图文" :
                headClassificationPosition = 0;
                type = 3;
                getContentData();
                break;
            case "视频" :
                headClassificationPosition = 1;
                getLikedVideos();
                break;
        }
    }
    /**
     * 获取赞过视频列表
     */
    private void getLikedVideos() {
        // Sends no showType, and installs the video adapter on page 1.
        if (PAGE_NUM == 1){
            rvContent.setAdapter(mMedicalVideoAdapter);
        }
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/shortVideo/likedShortVideo", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String ret) {
                if (StringUtils.isEmpty(ret))
                    return;
                ShortVideoListBean videoBean = new Gson().fromJson(ret, ShortVideoListBean.class);
                // The reply's data field is the video list itself, not a wrapper with a list
                // inside.
                List<ShortVideoListBean.DataBean> videoList = videoBean.getData();
                // Paging follows the same rules as getContentData: page 1 replaces the list, later
                // pages append, and an empty later page stops load-more.
                if (PAGE_NUM == 1){
                    if (videoList == null || videoList.isEmpty()) {
                        rvContent.showEmptyView();
                    } else {
                        mMedicalVideoAdapter.setList(videoList);
                        rvContent.showRecyclerView();
                    }
                    if (videoList == null || videoList.size()<PAGE_COUNT){
                        rvContent.setLoadMoreEnabled(false);
                    } else {
                        rvContent.setLoadMoreEnabled(true);
                    }
                    rvContent.finishRefresh();
                }else {
                    if (videoList != null && !videoList.isEmpty()) {
                        mMedicalVideoAdapter.addData(videoList);
                    } else {
                        rvContent.setLoadMoreEnabled(false);
                        ToastUtils.showShort("暂无更多");
                    }
                    rvContent.finishLoadMore();
                }
            }

            @Override
            public void onError(Exception exception) {
                PAGE_NUM = rvContent.finishFailedPage(PAGE_NUM);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean event) {
        // Only the personal-information update id is handled; any other id is ignored.
        int id = event.getId();
        switch (id){
            // Event 1005 reloads the profile and page 1 of the current tab through
            // onRefresh, which reinstalls that tab's adapter.
            case EventBusCode.UPDATE_PERSONAL_INFORMATION:
                getUserInfo();
                onRefresh();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        Bundle bundle ;
        int id = v.getId();
        // Any click other than back first passes the 500 ms double-click check, and a true result
        // drops the click.
        if (id == R.id.iv_back) {// 退出
            finish();
        } else if (id == R.id.relative1) {
            if (NoDoubleClick.check(500)) {
                return;
            }
            // Fans and follow lists open only on one's own page, as tabs 1 and 2 of
            // FollowPageActivity; userId is never 0 here because initView already replaced 0.
            if (userId == Integer.parseInt(SpzUtils.getUserID())){
                bundle = new Bundle();
                bundle.putInt("currentTab", 1);
                IntentUtils.getIntents().Intent(this, FollowPageActivity.class, bundle);
            }
        } else if (id == R.id.relative2){
            if (NoDoubleClick.check(500)) {
                return;
            }
            if (userId == Integer.parseInt(SpzUtils.getUserID())){
                bundle = new Bundle();
                bundle.putInt("currentTab", 2);
                IntentUtils.getIntents().Intent(this, FollowPageActivity.class, bundle);
            }
        } else if (id == R.id.relative3) {// 获赞与收藏
            if (NoDoubleClick.check(500)) {
                return;
            }
            // userData stays null until getUserInfo succeeds, so the popup cannot open before the
            // profile has loaded.
            if (userData == null) {
                return;
            }
            // Passes the forums, like and collect counts as strings.
            new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .asCustom(new LikesAndCollectionsPopupWindow(this, String.valueOf(userData.getSelectForumsCount()),String.valueOf(userData.getSelectLikeCount()),String.valueOf(userData.getSelectCollectCount())))
                    .show();
        } else if (id == R.id.tv_attention) {// 关注
            if (NoDoubleClick.check(500)) {
                return;
            }
            // Uses the same own-page test as initData, so the button's label and its action agree.
            if (userId == 0 || userId == Integer.parseInt(SpzUtils.getUserID())){//编辑资料
                IntentUtils.getIntents().Intent(this, PersonalSettingsActivity.class,null);
            }else {//关注
                // isAttention changes only through setAttentionStatus; until the status query
                // answers, it is false and a tap sends a follow.
                if (isAttention){
                    cancelAttention();
                }else {
                    addAttention();
                }
            }
        }
    }

    private void addAttention() {
        OkHttpUtil.addCreateCollectAttention(userId, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof CancelSuccesBean){
                    CancelSuccesBean bean = (CancelSuccesBean) result;
                    // Only code 0 counts as success; any other code gives no toast and leaves the
                    // state unchanged.
                    if (bean.getCode() == 0){
                        ToastUtils.showShort("关注成功");
                        setAttentionStatus(true, true);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("关注失败");
            }
        });
    }

    private void cancelAttention() {
        OkHttpUtil.cancelCreateCollectAttention(userId, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof CancelSuccesBean){
                    CancelSuccesBean bean = (CancelSuccesBean) result;
                    // Same success rule as addAttention: only code 0 flips the state and lowers
                    // the count.
                    if (bean.getCode() == 0){
                        ToastUtils.showShort("取消关注成功");
                        setAttentionStatus(false, true);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("取消关注失败");
            }
        });
    }

    /**
     * This stores the status that onClick reads to choose between follow and unfollow. It then
     * restyles the button: white background with blue text while following, and blue background
     * with white text otherwise. Only a follow or unfollow the user made (changed) moves the fans
     * count; the check on opening only sets the button.
     */
    private void setAttentionStatus(boolean isAttention, boolean changed) {
        this.isAttention = isAttention;
        if (changed && userData != null) {
            int fansCount = userData.getFansCount() == 0 ? 0 : userData.getFansCount();
            if (isAttention) {
                fansCount++;
            } else {
                // Floors the count at 0; for example, unfollowing with 0 shown still shows 0.
                fansCount--;
                fansCount = Math.max(fansCount, 0);
            }
            tvZanCount.setText(String.valueOf(fansCount));
            // Writes the new count back so the next toggle starts from the number on screen.
            userData.setFansCount(fansCount);
        }
        String attentionText = isAttention ? "   已关注   " : "     关注     ";
        int backgroundResource = isAttention ? R.color.color_FFFFFF : R.color.color_4485FC;
        int textColorResource = isAttention ? R.color.color_286BE7 : R.color.color_FFFFFF;
        tvAttention.setText(attentionText);

        tvAttention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(MyCreationHomeActivity.this, backgroundResource)));
        tvAttention.setTextColor(ContextCompat.getColor(MyCreationHomeActivity.this, textColorResource));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the event subscription made in initView.
        EventBus.getDefault().unregister(this);
    }
}
