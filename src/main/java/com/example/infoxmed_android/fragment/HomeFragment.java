/*
 * Builds and runs the home tab: a collapsing header with search, scan, check-in, mood and
 * AI-search entries, a banner or Wednesday-special block, a KingKongView nav row, and a ViewPager
 * of six content pages behind a sliding tab strip. initViews finds views and wires listeners.
 * loadData and the EventBus handler update() then fetch status over the network and write the
 * replies into fields such as taskStatusBean and into the views. A two-level pull-to-refresh
 * header opens a "second floor" holding a TodaySelectionView, and the isTwoLevel flag tracks
 * whether it is open. mHandler is the shared message loop: refresh completion (what 1) and the
 * KingKong update flag computed on a worker thread (what 3) both pass through it. A draggable
 * floating promotion button snaps to the nearer screen edge, and it slides partly off-screen while
 * the app bar is scrolled.
 */
package com.example.infoxmed_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.SplashActivity;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.HomeSearchActivity;
import com.example.infoxmed_android.activity.home.SelectionTodayActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.adapter.MyAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.BannerBean;
import com.example.infoxmed_android.bean.DocumentStatusBean;
import com.example.infoxmed_android.bean.InfoMedBean;
import com.example.infoxmed_android.bean.PopTodayMode;
import com.example.infoxmed_android.bean.TabEntity;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.fragment.guide.GuideListFragment;
import com.example.infoxmed_android.fragment.home.ConsultingFragment;
import com.example.infoxmed_android.fragment.home.DoctorsEloquentlyFragment;
import com.example.infoxmed_android.fragment.home.InterpretationFragment;
import com.example.infoxmed_android.fragment.home.JournalFragment;
import com.example.infoxmed_android.fragment.home.LiteratureFragment;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.test.TestActivity;
import com.example.infoxmed_android.util.ActivityCollectorUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.CheckInDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.home.KingKongView;
import com.example.infoxmed_android.weight.home.TodaySelectionView;
import com.example.infoxmed_android.weight.home.WednesdaySpecialView;
import com.example.infoxmed_android.weight.popupwindow.PopWindow;
import com.example.infoxmed_android.weight.popupwindow.UserEnterpriseWelcomePopupWindown;
import com.example.infoxmed_android.weight.view.DragFloatActionButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own app-bar offset listener, click listener for the header views and page-change
 * listener for the content pager, so those three callbacks read and write the same fragment
 * fields.
 */
public class HomeFragment extends BasesFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Container for the second-floor content; the TodaySelectionView is added to it the first time
     * the two-level header opens.
     */
    private FrameLayout mSecondFloorContent;
    /**
     * Image that trails the refresh header while it is pulled; onHeaderMoving moves it with
     * translationY, and it is hidden once the second floor is released.
     */
    private ImageView mSecondFloor;
    /**
     * Status-bar spacer; its height is set to the status bar height, and its background switches
     * between white and transparent as the header is pulled.
     */
    private View mTopView;
    /**
     * Header bar whose background becomes a 16dp rounded rectangle while the refresh header is
     * pulled down, and a plain white shape otherwise.
     */
    private LinearLayout mTopLinearLayout;

    /**
     * Pager index last reported by onPageSelected. The refresh handler uses it to choose which
     * child page reloads; it starts at 0 to match the first page.
     */
    private int currentSelected = 0;
    private Banner mBanner;
    /**
     * Tab titles read from R.array.home_menu; Arrays.asList gives a fixed-size list, so it cannot
     * be added to.
     */
    private List<String> mDataList;
    /**
     * AppBarLayout
     */
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private ViewPager indentViewpager;
    private SlidingTabLayout tab_layout;
    /**
     * Created lazily on the first two-level open and then reused, so later opens only fade the
     * container in.
     */
    private TodaySelectionView todaySelectionView;
    private MyAdapter adapter;

    private LinearLayout mKingKong;
    /**
     * Nav row built in initViews; its setNavs flag arrives through handler message 3, and logout
     * sets it to false.
     */
    private KingKongView kingKongView;
    private LiteratureFragment literatureFragment;
    private JournalFragment journalFragment;
    private GuideListFragment guideFragment;
    private InterpretationFragment interpretationFragment;
    private ConsultingFragment consultingFragment;
    /**
     * Page order fixes the index that onPageSelected and the refresh handler switch on: 0
     * literature, 1 journal, 2 guide, 3 consulting, 4 doctors, 5 interpretation.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * One TabEntity per title, appended in initViews; the tab strip itself is set up from the
     * string array, not from this list.
     */
    private ArrayList<CustomTabEntity> list = new ArrayList<CustomTabEntity>();
    private LinearLayout mLinSearch;
    private ImageView mIvCheckIn;
    private CoordinatorLayout mCoordinatorLayout;
    private View toolbarClose;
    private ImageView mIvToday;
    private LinearLayout mLinToday;
    private ImageView mIvAiSearch;
    private TextView mTvQiyeTitle;
    private ImageView mLightingAnimationView;
    private LinearLayout mLinearLayout;
    private ImageView ivPopularizeLevitation;
    private DragFloatActionButton btDebug;
    /**
     * Pull-to-refresh container whose header is the two-level header below; both refresh and
     * second-floor transitions are reported through its multi-purpose listener.
     */
    private SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader classicsHeader;
    private TwoLevelHeader header;

    /**
     * Finds the views, wires the click, touch and refresh listeners, sizes the views that depend
     * on the status bar, builds the six pages with their tab strip, and installs the second-floor
     * listener. loadData and update() use the fields assigned here.
     */
    @Override
    public void initViews(View rootView) {
        EventBus.getDefault().register(this);
        btDebug = rootView.findViewById(R.id.btDebug);
        mTopView = rootView.findViewById(R.id.top_view);
        mSecondFloor = rootView.findViewById(R.id.second_floor);
        mTopLinearLayout = rootView.findViewById(R.id.top_linearLayout);
        mRefreshLayout = rootView.findViewById(R.id.smarrefresh);
        indentViewpager = rootView.findViewById(R.id.homeViewPager);
        mLinSearch = rootView.findViewById(R.id.lin_search);
        appBar = rootView.findViewById(R.id.app_bar);
        toolbar = rootView.findViewById(R.id.toolbar);
        mCoordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        toolbarClose = rootView.findViewById(R.id.include_toolbar_close);
        ImageView ivOpenScan = rootView.findViewById(R.id.iv_open_scan);
        ImageView ivCloseScan = rootView.findViewById(R.id.iv_close_scan);
        mIvCheckIn = rootView.findViewById(R.id.iv_checkin);
        mLinToday = rootView.findViewById(R.id.lin_today);
        mIvToday = rootView.findViewById(R.id.iv_today_status);
        mBanner = rootView.findViewById(R.id.banner);
        // Container for the Wednesday-special block; initIsVip makes it visible and adds a
        // WednesdaySpecialView to it.
        wednesdaySpecial = rootView.findViewById(R.id.wednesdaySpecial);
        mKingKong = rootView.findViewById(R.id.king_kong);
        mTvQiyeTitle = rootView.findViewById(R.id.tv_qiye_title);
        mIvAiSearch = rootView.findViewById(R.id.iv_ai_search);
        mLightingAnimationView = rootView.findViewById(R.id.lighting_animation_view);
        mLinearLayout = rootView.findViewById(R.id.linearLayout);
        RelativeLayout rl_home_head = rootView.findViewById(R.id.rl_home_head);
        ivPopularizeLevitation = rootView.findViewById(R.id.iv_popularize_levitation);
        TextView tv_returning_new_version = rootView.findViewById(R.id.tv_returning_new_version); // 切换新版
        TextView tv_back_home_page = rootView.findViewById(R.id.tv_back_home_page); // 从二楼返回首页
        header = rootView.findViewById(R.id.header);
        mSecondFloorContent = rootView.findViewById(R.id.second_floor_content);

        toolbarClose.setOnClickListener(this);
        mLinSearch.setOnClickListener(this);
        btDebug.setOnClickListener(this);
        mIvCheckIn.setOnClickListener(this);
        ivOpenScan.setOnClickListener(this);
        ivCloseScan.setOnClickListener(this);
        mLinToday.setOnClickListener(this);
        mIvAiSearch.setOnClickListener(this);
        ivPopularizeLevitation.setOnClickListener(this);
        // System touch slop in pixels; a gesture on the promotion button becomes a drag only after
        // the finger moves farther than this from where it went down.
        popularizeTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The listener consumes every gesture from DOWN onward by returning true. The view's own
        // click detection therefore never runs, and handlePopularizeLevitationTouch calls
        // performClick itself.
        ivPopularizeLevitation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handlePopularizeLevitationTouch(v, event);
            }
        });
        // Deferred until after layout, because snapping needs the parent's width; if it ran now,
        // the width would still be 0 and snapPopularizeLevitationToEdge would return early.
        ivPopularizeLevitation.post(new Runnable() {
            @Override
            public void run() {
                snapPopularizeLevitationToEdge(false);
            }
        });
        // Registers onOffsetChanged, which drives the toolbar visibility and the promotion
        // button's slide-out as the header collapses.
        appBar.addOnOffsetChangedListener(this);
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Must be found before initRefresh runs, because initRefresh reads and changes this
        // header's layout params.
        classicsHeader = (ClassicsHeader) header.findViewById(R.id.classics);
        //从二楼返回首页
        tv_back_home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the white spacer first, because onHeaderMoving may have made it
                // transparent while the header was pulled down.
                mTopView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                header.finishTwoLevel();
            }
        });

        //兼容刘海屏
        ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
        // Matches the spacer to the real status bar height, so the header starts below a notch or
        // cutout.
        layoutParams.height = BarUtils.getStatusBarHeight();
        mTopView.setLayoutParams(layoutParams);

        //切换新版并重启
        tv_returning_new_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm callback runs the steps below; cancel just closes it.
                ServiceAlertDialog dialog = new ServiceAlertDialog(getActivity(), "切换新版", "APP 将自动重启并生效。", "取消", "确定");
                dialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // The preference is written before the activities are finished, so the
                        // flow started from SplashActivity reads the new value.
                        SpInfoUtil.putBoolean("oldVersion", false);
                        ActivityCollectorUtil.finishAllActivity();
                        startActivity(SplashActivity.class);
                    }
                });
                dialog.show();
            }
        });
        // Runs here and again on login and authentication events; each call reapplies the same
        // visibility, image and click target.
        setupLuckyWheelEntry();
        // Created before any data load, so that handler message 3 and the logout branch find a
        // view to update.
        kingKongView = new KingKongView(getActivity());
        mKingKong.addView(kingKongView);
        //初始化刷新
        initRefresh();
        // 初始化标题列表
        mDataList = Arrays.asList(getResources().getStringArray(R.array.home_menu));
        // 初始化 Fragment 实例
        literatureFragment = new LiteratureFragment();
        journalFragment = new JournalFragment();
        // Unlike the other pages, this one is built through a factory that takes a text argument.
        guideFragment = GuideListFragment.newInstance("全部");
        interpretationFragment = new InterpretationFragment();
        consultingFragment = new ConsultingFragment();
        // Clearing first keeps exactly six pages if the view is rebuilt and this method runs
        // again.
        fragmentList.clear();
        fragmentList.add(literatureFragment);
        fragmentList.add(journalFragment);
        fragmentList.add(guideFragment);
        fragmentList.add(consultingFragment);
        // Not kept in a field, so the refresh handler has no case for index 4.
        fragmentList.add(new DoctorsEloquentlyFragment());
        fragmentList.add(interpretationFragment);
        tab_layout = rootView.findViewById(R.id.tab_layout);

        for (int i = 0; i < mDataList.size(); i++) {
            list.add(new TabEntity(mDataList.get(i)));
        }
        // Titles and pages are paired by index, so the order of the string array must match the
        // order of fragmentList.
        tab_layout.setViewPager(indentViewpager, getResources().getStringArray(R.array.home_menu), getActivity(), fragmentList);
        indentViewpager.addOnPageChangeListener(this);

        // Called when the header reaches the second floor. Returning true lets the header go on
        // into its two-level state.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                ((NavigationActivity) getActivity()).hideButtons();
                if (todaySelectionView == null) {
                    todaySelectionView = new TodaySelectionView(getActivity(), getActivity());
                    todaySelectionView.setListener(new TodaySelectionView.onListener() {
                        @Override
                        public void OnListener() {
                            // Lets the selection view close the second floor, which ends in the
                            // TwoLevelFinish state handled in initRefresh.
                            header.finishTwoLevel();
                        }
                    });
                    mSecondFloorContent.addView(todaySelectionView);
                }

                // Same view as mSecondFloorContent; fades it to full opacity over 200 ms (2000 /
                // 10).
                rootView.findViewById(R.id.second_floor_content).animate().alpha(1).setDuration(2000 / 10);
                return true;
            }
        });

        // The debug entry is shown only when SystemUtil reports a debug build.
        if (SystemUtil.isApkInDebug(getActivity())) {
            btDebug.setVisibility(View.VISIBLE);
        } else {
            btDebug.setVisibility(View.GONE);
        }
    }

    /**
     * Positions the second-floor image and the classic header below the status bar, then installs
     * the listeners that react to pulling, state changes and refresh.
     */
    private void initRefresh() {
        // The casts to RelativeLayout.LayoutParams require both views to sit directly in a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSecondFloor.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mSecondFloor.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) classicsHeader.getLayoutParams();
        headerParams.height = BarUtils.getStatusBarHeight();
        // When DeviceUtils.isSamsungBrand() is true, the header sits a further 8dp lower;
        // otherwise it sits exactly one status bar height down.
        if (DeviceUtils.isSamsungBrand()) {
            headerParams.topMargin = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(8);
        } else {
            headerParams.topMargin = BarUtils.getStatusBarHeight();
        }
        classicsHeader.setLayoutParams(headerParams);

        // Handles both the pull animation and the two-level state changes in one listener.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                // True whenever the header is pulled down at all. This local shadows the field of
                // the same name and never changes it.
                boolean isTwoLevel = offset > 0;
                // Backgrounds are swapped only when the sign of the offset flips, not on every
                // movement frame.
                if (isTwoLevel != isOffsetPositive) {
                    isOffsetPositive = isTwoLevel;
                    if (isOffsetPositive) {
                        mTopView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00FFFFFF));
                        mTopLinearLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(16), ContextCompat.getColor(getContext(), R.color.color_FFFFFF)));
                        // Once shown, the image stays visible until the state reaches
                        // TwoLevelReleased.
                        mSecondFloor.setVisibility(View.VISIBLE);
                    } else {
                        mTopView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                        mTopLinearLayout.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(getContext(), R.color.color_FFFFFF)));
                    }
                }
                // Keeps the image 20dp above the header's pulled edge, capped at the layout
                // bottom. Example at density 3: offset 300, image height 200, 20dp = 60 gives 300
                // - 200 - 60 = 40; with a layout height of 2000 the cap is 1800, so Y is 40.
                mSecondFloor.setTranslationY(Math.min(offset - mSecondFloor.getHeight() - ConvertUtils.dp2px(20), mRefreshLayout.getLayout().getHeight() - mSecondFloor.getHeight()));
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Second floor fully opened: hides the trailing image, the header and, in a
                // NavigationActivity, the main coordinator content and the host's buttons. The
                // field isTwoLevel is set to true for isTwoLevel() to report.
                if (newState == RefreshState.TwoLevelReleased) {
                    mSecondFloor.setVisibility(View.GONE);
                    classicsHeader.setVisibility(View.GONE);
                    if (getActivity() instanceof NavigationActivity) {
                        mCoordinatorLayout.setVisibility(View.GONE);
                        ((NavigationActivity) getActivity()).hideButtons();
                    }
                    isTwoLevel = true;
                } else if (newState == RefreshState.TwoLevelFinish) {
                    if (getActivity() instanceof NavigationActivity) {
                        mCoordinatorLayout.setVisibility(View.VISIBLE);
                        classicsHeader.setVisibility(View.VISIBLE);
                        ((NavigationActivity) getActivity()).showButtons();
                        ivPopularizeLevitation.setVisibility(View.VISIBLE);
                    }
                    isTwoLevel = false;
                } else if (newState == RefreshState.TwoLevel) {
                    // The promotion button is hidden as soon as the header reaches the two-level
                    // state, and shown again only on TwoLevelFinish.
                    ivPopularizeLevitation.setVisibility(View.GONE);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh work runs 500 ms later through mHandler message 1, which also ends
                // the refresh animation.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 500);
            }
        });
    }

    /**
     * Created only once initIsVip sees the Wednesday flag; login and logout events refresh it only
     * if it exists.
     */
    private WednesdaySpecialView wednesdaySpecialView;

    /**
     * Check-in status, today's mood and the subscription count load only for a logged-in user.
     * User info, enterprise info and the Wednesday-special or banner choice load in every case.
     */
    @Override
    public void loadData() {
        if (SystemUtil.isLogin()) {
            mCheckInStatus();
            setSelectionToday();
            getSubscribePeriodicals();
        }
        getUserInfo();
        OkHttpUtil.getUserEnterpriseInfo(getActivity());
        initIsVip();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the index for the refresh handler and logs a UA event for pages 1, 2, 3 and 5; pages
     * 0 and 4 log nothing.
     */
    @Override
    public void onPageSelected(int position) {
        currentSelected = position;
        switch (position) {
            case 1://期刊推荐
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Journal_Recommendation_Page));
                break;
            case 2://最新指南
                DotUtile.addUserUA(getActivity(), "[APP]最新指南");
                break;
            case 5://文献解读
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Literature_interpretation));
                break;
            case 3://最新资讯
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Latest_News));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Without an explicit looper, the handler binds to the thread that constructs the fragment.
     * The worker thread in getSubscribePeriodicals posts here so that kingKongView is updated on
     * that thread. Codes: 1 ends a refresh and reloads, 2 only ends a refresh, 3 carries a Boolean
     * nav flag, 4 has no action.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Called before the host check, so the refresh animation stops even when the
                    // host is not a NavigationActivity.
                    mRefreshLayout.finishRefresh(true);
                    if (!(getActivity() instanceof NavigationActivity)) {
                        break;
                    }
                    ((NavigationActivity) getActivity()).setLive();
                    // Re-reads the Wednesday flag from the server; depending on the reply, this
                    // shows the special block or loads the banner.
                    isVipDay();
                    if (isLogin()) {
                        getSubscribePeriodicals();
                    }
                    // Only pages 0, 1, 3 and 5 have a reload call; the guide page (2) and the
                    // doctors page (4) are left unchanged.
                    switch (currentSelected) {
                        case 0:
                            if (literatureFragment != null) {
                                literatureFragment.setUi();
                            }
                            break;
                        case 1:
                            if (journalFragment != null) {
                                journalFragment.setUi(0);
                            }
                            break;
                        case 5:
                            if (interpretationFragment != null) {
                                interpretationFragment.setUi();
                            }
                            break;
                        case 3:
                            if (consultingFragment != null) {
                                consultingFragment.setUi();
                            }
                            break;
                    }
                    break;
                case 2:
                    mRefreshLayout.finishRefresh(true);
                    break;
                case 3:
                    // The sender stores a Boolean in obj; the cast unboxes it, so a non-Boolean
                    // obj would throw here.
                    boolean update = (boolean) msg.obj;
                    if (kingKongView != null) {
                        if (kingKongView != null) {
                            kingKongView.setNavs(update);
                        }
                    }
                    break;
                case 4:
                    break;
            }
            return false;
        }
    });


    /**
     * True from TwoLevelReleased until TwoLevelFinish, that is, while the second floor is open;
     * isTwoLevel() returns it.
     */
    private boolean isTwoLevel = false;

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * With a total range of 400, an offset of -150 gives 150 <= 200, so the toolbar is hidden;
     * -250 shows it. The promotion button slides fully in only at offset 0.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int aplphaOffset = Math.abs(verticalOffset);
        int totalRange = appBarLayout.getTotalScrollRange();
        ((NavigationActivity) getActivity()).setAnimation(aplphaOffset);
        if (aplphaOffset <= totalRange / 2) {//小于等于50%
            toolbar.setVisibility(View.GONE);
        } else {//大于50%
            toolbar.setVisibility(View.VISIBLE);
        }

        // While the user drags the promotion button, the scroll-driven slide is skipped so it does
        // not fight the finger.
        if (isPopularizeDragging) {
            return;
        }
        if (verticalOffset == 0) {
            // isShown records the button's last slide direction, so the animation starts only when
            // the state flips, not on every offset callback.
            if (!isShown) {
                showDebugButton(ivPopularizeLevitation);
                isShown = true;
            }
        } else {
            if (isShown) {
                hideDebugButton(ivPopularizeLevitation);
                isShown = false;
            }
        }
    }

    private boolean isOffsetPositive = false;
    private boolean isShown = true;
    /**
     * Set only by snapPopularizeLevitationToEdge; the show and hide animations read it to pick
     * which edge to use.
     */
    private boolean isPopularizeOnLeft = false;
    private boolean isPopularizeDragging = false;
    private float popularizeDownRawX;
    private float popularizeDownRawY;
    private float popularizeLastRawX;
    private float popularizeLastRawY;
    private int popularizeTouchSlop;

    /**
     * Slides the button back to a fully visible position on its current side. It returns early if
     * the parent is not laid out yet or if the button is already within 1 px of the target.
     */
    private void showDebugButton(View view) {
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent == null || parent.getWidth() == 0) {
            return;
        }
        // Left side is x 0; right side puts the view's right edge on the parent's right edge.
        float targetX = isPopularizeOnLeft ? 0 : parent.getWidth() - view.getWidth();
        if (Math.abs(view.getX() - targetX) < 1) {
            return;
        }
        view.animate().x(targetX).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Slides the button mostly off its current edge, leaving LEVITATION_EDGE_PEEK_DP visible so it
     * can still be seen.
     */
    private void hideDebugButton(View view) {
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent == null || parent.getWidth() == 0) {
            return;
        }
        float visibleWidth = ConvertUtils.dp2px(LEVITATION_EDGE_PEEK_DP);
        // Example at density 3 with a view 150 px wide and a parent 1080 px wide: the peek is 36
        // px, so the right-side target is 1080 - 36 = 1044 and the left-side target is -(150 - 36)
        // = -114.
        float targetX = isPopularizeOnLeft ? -(view.getWidth() - visibleWidth) : parent.getWidth() - visibleWidth;
        if (Math.abs(view.getX() - targetX) < 1) {
            return;
        }
        view.animate().x(targetX).setDuration(300).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    /**
     * Handles the whole gesture itself: a short tap becomes a click, and a longer move drags the
     * button within the parent and then snaps it to an edge.
     */
    private boolean handlePopularizeLevitationTouch(View view, MotionEvent event) {
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Cancelling any running slide lets the drag start from where the view is now.
            // Disallowing intercept keeps the scrolling parents from taking over the gesture.
            case MotionEvent.ACTION_DOWN:
                isPopularizeDragging = false;
                popularizeLastRawX = event.getRawX();
                popularizeLastRawY = event.getRawY();
                popularizeDownRawX = event.getRawX();
                popularizeDownRawY = event.getRawY();
                view.animate().cancel();
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last applied position, so each move adds only the
                // new movement.
                float dx = event.getRawX() - popularizeLastRawX;
                float dy = event.getRawY() - popularizeLastRawY;
                // Dragging starts once the total distance from the down point passes the slop;
                // with a slop of 24, a move of (20, 15) gives 25 and starts it.
                if (!isPopularizeDragging && Math.hypot(event.getRawX() - popularizeDownRawX, event.getRawY() - popularizeDownRawY) > popularizeTouchSlop) {
                    isPopularizeDragging = true;
                }
                if (isPopularizeDragging) {
                    // Clamping keeps the whole button inside the parent on both axes.
                    float newX = clamp(view.getX() + dx, 0, parent.getWidth() - view.getWidth());
                    float newY = clamp(view.getY() + dy, 0, parent.getHeight() - view.getHeight());
                    view.setX(newX);
                    view.setY(newY);
                    // The last position is updated only while dragging, so the first drag move
                    // also applies the distance travelled before the slop was passed.
                    popularizeLastRawX = event.getRawX();
                    popularizeLastRawY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                // UP and CANCEL both end the gesture. An UP is a click only if no drag started
                // and the finger stayed within the slop. A click snaps without animation and then
                // calls performClick, which reaches onClick for this view. A drag animates to the
                // nearer edge.
                boolean isClick = event.getActionMasked() == MotionEvent.ACTION_UP && !isPopularizeDragging && Math.hypot(event.getRawX() - popularizeDownRawX, event.getRawY() - popularizeDownRawY) <= popularizeTouchSlop;
                // A tap snaps without animation; a drag, or a CANCEL, animates to the nearer edge.
                if (isClick) {
                    snapPopularizeLevitationToEdge(false);
                    view.performClick();
                } else {
                    snapPopularizeLevitationToEdge(true);
                }
                // After either snap the button is fully visible, so isShown is set to match for
                // the next offset change.
                isShown = true;
                isPopularizeDragging = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Chooses a side from the button's on-screen center and moves it flush to that side of its
     * parent. Example: screen 1080, left edge at 400, width 150 gives a center of 475 <= 540, so
     * it goes left to x 0.
     */
    private void snapPopularizeLevitationToEdge(boolean animate) {
        if (ivPopularizeLevitation == null) {
            return;
        }
        ViewGroup parent = ivPopularizeLevitation.getParent() instanceof ViewGroup ? (ViewGroup) ivPopularizeLevitation.getParent() : null;
        if (parent == null || parent.getWidth() == 0) {
            return;
        }
        int[] location = new int[2];
        ivPopularizeLevitation.getLocationOnScreen(location);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The side is judged in screen coordinates, while the target below is in parent
        // coordinates.
        isPopularizeOnLeft = location[0] + ivPopularizeLevitation.getWidth() / 2F <= screenWidth / 2F;
        float targetX = isPopularizeOnLeft ? 0 : parent.getWidth() - ivPopularizeLevitation.getWidth();
        if (animate) {
            ivPopularizeLevitation.animate().x(targetX).setDuration(220).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            ivPopularizeLevitation.setX(targetX);
        }
    }

    /**
     * Bounds value to [min, max]; if max is below min, which happens when the parent is smaller
     * than the view, the result is min.
     */
    private float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }


    /**
     * Last parsed reply of the task-status request. It is null until the first reply and again
     * after logout; onClick reads it to choose between the check-in dialog and the poster screen.
     */
    private TaskStatusBean taskStatusBean;
    private static final String DAILY_LOTTERY_URL = "https://h5.medapp.example/newH5pages/#/dailyLottery?isShowTitle=false&token=";
    /**
     * Width, in dp, of the promotion button left showing when hideDebugButton slides it off an
     * edge.
     */
    private static final int LEVITATION_EDGE_PEEK_DP = 12;

    /**
     * Dispatches on view id. Header entries open screens or ask the host for a permission; entries
     * marked for login check it first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_search://头部搜索按钮
            case R.id.include_toolbar_close://头部搜索收起按钮
                // Both the expanded search bar and the collapsed toolbar button open search with
                // the same custom transition.
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                getActivity().overridePendingTransition(R.anim.search_in, R.anim.search_out);
                break;
            case R.id.iv_open_scan:
            case R.id.iv_close_scan:
                // 扫一扫发起申请摄像头权限
                ((NavigationActivity) getActivity()).getRequestPermission("相机", "MedReader需要申请摄像头权限", "MedReader需要申请摄像头权限以便于您能通过扫一扫、上传头像照片。拒绝或取消授权不影响其它服务");
                break;
            case R.id.lin_today://今日精选按钮
                // With no login, the tap does nothing.
                if (isLogin()) {
                    DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_home_selection_today));
                    IntentUtils.getIntents().Intent(getActivity(), SelectionTodayActivity.class, null);
                }
                break;
            case R.id.iv_ai_search://AI搜索
                // Unlike the entries that call isLogin(), this one sends a user who is not logged
                // in to the login screen.
                if (SystemUtil.isLogin()) {
                    Bundle android = new Bundle();
                    android.putString("title", "文献检索");
                    android.putInt("functionId", 111);
                    IntentUtils.getIntents().Intent(getActivity(), AiChatRecycleViewActivity.class, android);
                } else {
                    IntentUtils.getIntents().toLoginActivity(getActivity());
                }
                break;
            case R.id.iv_checkin://签到按钮
                if (isLogin()) {
                    // A null taskStatusBean (not loaded yet, or cleared after log out) goes to the
                    // poster screen, as does an error reply without data. So does a taskSign other
                    // than 0.
                    if (taskStatusBean != null && taskStatusBean.getData() != null && taskStatusBean.getData().getDailyTask().getTaskSign() == 0) {
                        DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Home_sign_in));
                        CheckInDialog dialog = new CheckInDialog(getActivity(), taskStatusBean);
                        dialog.mOnListener(new CheckInDialog.OnListener() {
                            @Override
                            public void onChecked() {
                                // Marks the local bean as signed, so the next tap goes to the
                                // poster screen. The posted event has a null message, so this
                                // fragment's own update() then re-reads the status from the
                                // server.
                                mIvCheckIn.setImageResource(R.mipmap.icon_no_checkin);
                                taskStatusBean.getData().getDailyTask().setTaskSign(1);
                                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS));
                            }
                        });
                        dialog.show();
                    } else {
                        IntentUtils.getIntents().Intent(getActivity(), MovablePosterActivity.class, null);
                    }
                }
                break;
            case R.id.iv_popularize_levitation://推广按钮
                JumpUtil.mNewJump(getActivity(), "https://h5.medapp.example/vue-h5pages/#/promotionRule?token=&isShowTitle=false");
                break;
            // Debug popup with one entry; position 0 opens TestActivity.
            case R.id.btDebug:
                List<PopTodayMode> todayList = new ArrayList<>();
                todayList.add(new PopTodayMode(R.mipmap.icon_nlbz, "测试页面"));
                PopWindow popWindow = new PopWindow(getActivity(), getActivity(), todayList);
                popWindow.setListener(new PopWindow.onListener() {
                    @Override
                    public void OnListener(int position) {
                        if (position == 0) {
                            IntentUtils.getIntents().Intent(getActivity(), TestActivity.class, null);
                        }
                    }
                });
                popWindow.setDropDownBtn(btDebug);
                popWindow.showPopView();
                break;
        }
    }

    /**
     * Posts the task-status request with no body and keeps the parsed reply in taskStatusBean even
     * when the code is not 0. Only a code-0 reply with data updates the icon and stores the sign
     * value; errors keep the previous bean.
     */
    private void mCheckInStatus() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "sign/getTaskStatus", null).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                taskStatusBean = gson.fromJson(result, TaskStatusBean.class);
                if (taskStatusBean.getCode() == 0) {
                    if (taskStatusBean.getData() != null) {
                        // taskSign 1 means today's sign-in is done and gets icon_no_checkin; any
                        // other value gets icon_checkin.
                        if (taskStatusBean.getData().getDailyTask().getTaskSign() == 1) {
                            mIvCheckIn.setImageResource(R.mipmap.icon_no_checkin);
                        } else {
                            mIvCheckIn.setImageResource(R.mipmap.icon_checkin);
                        }
                        SpzUtils.putInt("sign", taskStatusBean.getData().getDailyTask().getTaskSign());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Runs on the main thread. Each branch matches one event id: sign status, login, logout,
     * switch to journals, mood change, subscription change, enterprise info and authentication.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.UPDATE_SIGN_STATUS) {
            // The logout message on the sign-status event resets the icon and clears the bean; any
            // other message re-reads the status from the server.
            if (messageEvent.getMessage() != null && messageEvent.getMessage().equals("退出登录")) {
                mIvCheckIn.setImageResource(R.mipmap.icon_checkin);
                taskStatusBean = null;
            } else {
                mCheckInStatus();
            }
        } else if (messageEvent.getId() == EventBusCode.SUCCESS_LOGIN) {
            if (wednesdaySpecialView != null) {
                wednesdaySpecialView.refreshStatus();
            }
            // After login, the nav flag and the lucky-wheel entry are recomputed for the new user.
            getSubscribePeriodicals();
            setupLuckyWheelEntry();
        } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
            // Logout hides the mood and enterprise title, resets check-in state and sets the nav
            // flag to false without any network call.
            mIvToday.setVisibility(View.GONE);
            mTvQiyeTitle.setVisibility(View.GONE);
            mTvQiyeTitle.setText("");
            mIvCheckIn.setImageResource(R.mipmap.icon_checkin);
            taskStatusBean = null;
            if (wednesdaySpecialView != null) {
                wednesdaySpecialView.refreshStatus();
            }
            if (kingKongView != null) {
                kingKongView.setNavs(false);
            }
        } else if (messageEvent.getId() == EventBusCode.SUBSCRIBE_DISCIPLINES_VIEW_JOURNALS) {
            // Index 1 is the journal page in fragmentList.
            indentViewpager.setCurrentItem(1);
        } else if (messageEvent.getId() == EventBusCode.CHANGE_TODAY) {
            setSelectionToday();
        } else if (messageEvent.getId() == EventBusCode.SUBSCRIBE_PERIODICALS) {
            getSubscribePeriodicals();
        } else if (messageEvent.getId() == EventBusCode.ENTERPRISE_USER_INFO) {
            // The title text is built from the enterprise names stored in SpzUtils.
            mTvQiyeTitle.setText(SpzUtils.getString("enterpriseNames") + "为您提供数据库服务支持");
            mTvQiyeTitle.setVisibility(View.VISIBLE);
            // The welcome popup appears only when isShowEnterprise (default 1) is 1 and isSale
            // (default 0) is -1; it cannot be dismissed with back or by dragging.
            if (SpzUtils.getInt("isShowEnterprise", 1) == 1) {
                //企业欢迎弹窗
                if (SpzUtils.getInt("isSale", 0) == -1) {
                    new XPopup.Builder(getActivity()).popupPosition(PopupPosition.Bottom).enableDrag(false).dismissOnBackPressed(false).isLightStatusBar(true).asCustom(new UserEnterpriseWelcomePopupWindown(getActivity())).show();
                }
            }
        } else if (messageEvent.getId() == EventBusCode.SUCCESSFUL_AUTHENTICATION) {
            setupLuckyWheelEntry();
        }
    }

    /**
     * Maps the stored mood string to its icon. An empty value or the end-state value hides the
     * icon; a value not listed leaves the current image unchanged.
     */
    private void setSelectionToday() {
        String nullStu = SpzUtils.getString("todayMood");
        if (nullStu.isEmpty() || nullStu.equals("结束状态")) {
            mIvToday.setVisibility(View.GONE);
        } else {
            switch (nullStu) {
                case "今日闭关":
                    mIvToday.setImageResource(R.mipmap.icon_jrbg);
                    break;
                case "加油哦！":
                    mIvToday.setImageResource(R.mipmap.icon_jyo);
                    break;
                case "活力满满":
                    mIvToday.setImageResource(R.mipmap.icon_hlmm);
                    break;
                case "学习完了":
                    mIvToday.setImageResource(R.mipmap.icon_xxwl);
                    break;
                case "正在发呆":
                    mIvToday.setImageResource(R.mipmap.icon_zzfd);
                    break;
                case "正在学习":
                    mIvToday.setImageResource(R.mipmap.icon_home_currently_learning);
                    break;
                case "努力搬砖":
                    mIvToday.setImageResource(R.mipmap.icon_nlbz);
                    break;
            }
        }
    }

    private RelativeLayout wednesdaySpecial;

    /**
     * Reads the cached Wednesday flag. When it is set, the special block is shown and its view is
     * created once and then only refreshed; otherwise the banner is loaded instead.
     */
    private void initIsVip() {
        if (SpInfoUtil.getBoolean("isVipday", false)) {
            wednesdaySpecial.setVisibility(View.VISIBLE);
            if (wednesdaySpecialView == null) {
                wednesdaySpecialView = new WednesdaySpecialView(getActivity());
                wednesdaySpecial.addView(wednesdaySpecialView);
            } else {
                wednesdaySpecialView.refreshStatus();
            }
        } else {
            getBannerList();
        }
    }

    /**
     * Fetches user info, caches its Wednesday flag for initIsVip to read, and then takes the same
     * branch as initIsVip. Errors leave the cached flag unchanged.
     */
    public void isVipDay() {
        OkHttpUtil.getUserInfo(getActivity(), new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                InfoMedBean infoMedBean = (InfoMedBean) result;
                SpInfoUtil.putBoolean("isVipday", infoMedBean.getData().isVipday());
                if (infoMedBean.getData().isVipday()) {
                    initIsVip();
                } else {
                    getBannerList();
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * The reply is a subscription count. A count of 0 turns the nav flag off right away; any other
     * count is compared with the newest stored document on a worker thread.
     */
    private void getSubscribePeriodicals() {
        OkHttpUtil.getAllSubscribePeriodicals(new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof Integer) {
                    if ((Integer) result == 0) {//无订阅出版物
                        if (kingKongView != null) {
                            kingKongView.setNavs(false);
                        }
                    } else {
                        // The database read runs off the calling thread, and the result returns
                        // through mHandler message 3.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DocumentStatusBean lastDocument = App.getDatabase().MyDao().getLastInsertedDocument();
                                Message message = new Message();
                                message.what = 3;
                                if (lastDocument != null) {
                                    // Example: if today's newest document has update_number 5, a
                                    // count of 7 gives true and a count of 5 gives false. A
                                    // document from another day, or none at all, gives true.
                                    if (DateUtils.isSameDay(lastDocument.getTime(), System.currentTimeMillis())) {//最后插入的数据是今天的
                                        if ((Integer) result > lastDocument.getUpdate_number()) {
                                            message.obj = true;
                                        } else {
                                            message.obj = false;
                                        }
                                    } else {
                                        message.obj = true;
                                    }
                                } else {
                                    message.obj = true;
                                }
                                mHandler.sendMessageDelayed(message, 0);
                            }
                        }).start();

                    }
                }
            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }

    /**
     * Loads banner slot 8. A reply that is not a String, or is blank, leaves the banner as it is;
     * an empty list hides it; otherwise the images are shown with a click-through.
     */
    private void getBannerList() {
        OkHttpUtil.getBanner(8, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof String)) return;
                String jsonData = (String) result;
                if (StringUtils.isBlank(jsonData)) return;
                BannerBean bannerBean = new Gson().fromJson(jsonData, BannerBean.class);
                List<BannerBean.DataBean> list = bannerBean == null ? null : bannerBean.getData();
                if (list == null || list.isEmpty()) {
                    if (mBanner != null) {
                        mBanner.setVisibility(View.GONE);
                    }
                    return;
                }
                Activity activity = getActivity();
                // Skips binding when the fragment is no longer attached or the activity is
                // finishing, because the adapter and indicator need a live activity.
                if (activity == null || activity.isFinishing() || isDetached() || !isAdded()) {
                    return;
                }
                // 1. 设置数据
                mBanner.setVisibility(View.VISIBLE);
                // URLs are built in list order, so the click position below indexes the same list
                // entry the image came from.
                List<String> bannerImageUrls = list.stream().map(BannerBean.DataBean::getPic).collect(Collectors.toList());
                // 2. 设置适配器 + 生命周期自动绑定
                mBanner.setAdapter(new BannerImageAdapter<String>(bannerImageUrls) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        Glide.with(holder.itemView).load(data)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver((LifecycleOwner) activity).setIndicator(new CircleIndicator(activity));
                // 3. 点击跳转
                mBanner.setOnBannerListener((data, position) -> {
                    DotUtile.addUserUA(activity, "[APP]学院banner", list.get(position).getId() + "");
                    JumpUtil.mNewJump(activity, list.get(position).getAndroidUrl());
                });
            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }

    /**
     * 配置大转盘入口图标。
     */
    private void setupLuckyWheelEntry() {
        if (mLightingAnimationView == null) {
            return;
        }
        mLightingAnimationView.setVisibility(View.VISIBLE);
        mLightingAnimationView.setImageResource(R.drawable.icon_lucky_wheel);
        mLightingAnimationView.setOnClickListener(v -> JumpUtil.mNewJump(getActivity(), DAILY_LOTTERY_URL));
    }

    /**
     * Closes the second floor from outside the fragment, which ends in the TwoLevelFinish state.
     */
    public void finish() {
        header.finishTwoLevel();
    }

    /**
     * Lets callers know whether the second floor is open.
     */
    public boolean isTwoLevel() {
        return isTwoLevel;
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        OkHttpUtil.getUser(new NetworkCallback() {
            @Override
            public void onSuccess(Object o) {
                Message message = new Message();
                message.what = 4;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Device checks based on android.os.Build; a null field is treated as an empty string, so it
     * never matches.
     */
    public class DeviceUtils {
        /**
         * Lower-cases Build.MANUFACTURER and checks it for the name in the literal.
         */
        public static boolean isSamsung() {
            String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase() : "";
            return manufacturer.contains("samsung");
        }

        /**
         * Same check against Build.BRAND; initRefresh uses this one to add the extra header
         * margin.
         */
        public static boolean isSamsungBrand() {
            String brand = Build.BRAND != null ? Build.BRAND.toLowerCase() : "";
            return brand.contains("samsung");
        }
    }
}
