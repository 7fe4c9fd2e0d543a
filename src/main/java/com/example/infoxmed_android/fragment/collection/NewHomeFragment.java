/*
 * Runs a home screen that stacks a collapsing header, a pull-to-refresh layout and a six-tab pager
 * of child fragments. The header holds search, a remote banner, a daily headline and shortcut
 * cards. initViews binds the views and wires the click and touch listeners, then calls
 * initRefresh; loadData uses those bound views to load the banner and headline and build the
 * pager. A pull-down refresh is finished by a handler message delivered 500 ms later. Pulling
 * further opens a second-level panel, but only for a logged-in user. A draggable floating image
 * snaps to the left or right edge. The app-bar offset listener and the touch handler share
 * isShown, isPopularizeOnLeft and isPopularizeDragging to decide when that image slides partly off
 * screen.
 */
package com.example.infoxmed_android.fragment.collection;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.SplashActivity;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.FindOutActivity;
import com.example.infoxmed_android.activity.home.HomeSearchActivity;
import com.example.infoxmed_android.activity.home.JournalLibraryActivity;
import com.example.infoxmed_android.activity.home.MedicalToolSearchActivity;
import com.example.infoxmed_android.activity.home.NaturalAdvancedSearchActivity;
import com.example.infoxmed_android.activity.home.TodayMorningNewsActivity;
import com.example.infoxmed_android.activity.home.guide.GuiDeClinicalActivity;
import com.example.infoxmed_android.activity.question.HomeQuestionActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.BannerBean;
import com.example.infoxmed_android.bean.my.CommunityContentBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.fragment.HomeFragment;
import com.example.infoxmed_android.fragment.guide.GuideListFragment;
import com.example.infoxmed_android.fragment.home.ConsultingFragment;
import com.example.infoxmed_android.fragment.home.DoctorsEloquentlyFragment;
import com.example.infoxmed_android.fragment.home.InterpretationFragment;
import com.example.infoxmed_android.fragment.home.JournalFragment;
import com.example.infoxmed_android.fragment.home.LiteratureFragment;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.ActivityCollectorUtil;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.home.TodaySelectionView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 新首页
 */
public class NewHomeFragment extends BasesFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Refresh is switched on only while the app bar is fully expanded (see onOffsetChanged), so
     * pulling down never competes with collapsing the header.
     */
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLinearLayoutHeadTop, mLinearLayoutHead;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mHomeViewPager;
    private LinearLayout mLinearLayoutSearch;
    /**
     * Cleared and refilled in loadData; entry i is paired with title i of the home_menu string
     * array when handed to the tab layout.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ClassicsHeader mClassicsHeader;
    private AppBarLayout mAppBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout mCollapsLayout;
    private View mSearchBar;
    private Banner mBanner;
    private ImageView mIvScan;
    private TextView mTvDate, mTvDay1, mTvReturningOldVersion;
    private View mTopView;
    /**
     * Second-level refresh header; its OnTwoLevelListener in loadData decides whether a deep pull
     * opens the daily-selection panel.
     */
    private TwoLevelHeader header;
    private ImageView mSecondFloor;
    private ConstraintLayout mCardAcademy, mCardDailyLottery, mCardNews, mCardCommunity;
    private FrameLayout mSecondFloorContent;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Opened from onClick before the login check, so this card works even when the user is logged
     * out.
     */
    private static final String DAILY_LOTTERY_URL = "https://apph5.clinova.example/newH5pages/#/dailyLottery?isShowTitle=false&token=";
    private LiteratureFragment literatureFragment;
    private JournalFragment journalFragment;
    private GuideListFragment guideFragment;
    private InterpretationFragment interpretationFragment;
    private ConsultingFragment consultingFragment;
    /**
     * Last seen sign of the header offset, so the background swaps in onHeaderMoving run once when
     * a pull starts or ends instead of on every frame.
     */
    private boolean isOffsetPositive = false;
    /**
     * Set true when the state reaches TwoLevelReleased and back to false on TwoLevelFinish.
     */
    private boolean isTwoLevel = false;
    private ImageView ivPopularizeLevitation;
    private static final int OFFSET_THRESHOLD_DP = 10;
    /**
     * Width in dp of the floating image that stays visible when hideDebugButton pushes it past the
     * edge.
     */
    private static final int LEVITATION_EDGE_PEEK_DP = 12;
    /**
     * Last* hold the previous move position for incremental deltas; Down* hold the press position,
     * used to measure total travel against the touch slop.
     */
    private float popularizeLastRawX, popularizeLastRawY, popularizeDownRawX, popularizeDownRawY;
    /**
     * System touch slop in pixels, read in initViews; travel beyond it from the press point turns
     * the gesture into a drag.
     */
    private int popularizeTouchSlop;
    /**
     * Which edge the floating image sits on; recomputed only in snapPopularizeLevitationToEdge and
     * read by the show and hide animations.
     */
    private boolean isPopularizeOnLeft = false;
    /**
     * True from the moment the slop is exceeded until up or cancel; onOffsetChanged skips its
     * slide animations meanwhile so they never fight the finger.
     */
    private boolean isPopularizeDragging = false;

    /**
     * Ends a pull-to-refresh: onRefresh posts message 1 with a 500 ms delay, so the spinner shows
     * for at least half a second before this runs.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only message 1 is acted on; returning false lets the Handler's own handleMessage run
            // too.
            if (msg.what == 1) {
                // Always reports success; the only follow-up work is the host's setLive and the
                // literature tab's setUi.
                mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
                if (getActivity() instanceof NavigationActivity) {
                    ((NavigationActivity) getActivity()).setLive();
                }
                // literatureFragment is null until loadData creates it, so a refresh before that
                // only closes the spinner.
                if (literatureFragment != null) {
                    literatureFragment.setUi();
                }
            }
            return false;
        }
    });

    @Override
    public int getLayout() {
        return R.layout.new_home_layout;
    }

    @Override
    public void initViews(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smarrefresh);
        mLinearLayoutHeadTop = view.findViewById(R.id.linearLayoutHeadTop);
        mLinearLayoutHead = view.findViewById(R.id.linearLayoutHead);
        mSlidingTabLayout = view.findViewById(R.id.tab_layout);
        mHomeViewPager = view.findViewById(R.id.homeViewPager);
        mAppBarLayout = view.findViewById(R.id.app_bar);
        mLinearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        mSearchBar = view.findViewById(R.id.search_bar_container);
        mClassicsHeader = view.findViewById(R.id.classics);
        mCollapsLayout = view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.toolbar);
        mIvScan = view.findViewById(R.id.iv_scan);
        mBanner = view.findViewById(R.id.banner);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvDay1 = view.findViewById(R.id.tv_day1);
        mTopView = view.findViewById(R.id.top_view);
        header = view.findViewById(R.id.header);
        mSecondFloor = view.findViewById(R.id.second_floor);
        mCardAcademy = view.findViewById(R.id.card_academy);
        mTvReturningOldVersion = view.findViewById(R.id.tv_returning_old_version);
        RelativeLayout mRlJournalLibrary = view.findViewById(R.id.rlJournalLibrary),
                mRlClinicalGuidelines = view.findViewById(R.id.rlClinicalGuidelines),
                mRlEvidenceBasedAgents = view.findViewById(R.id.rlEvidenceBasedAgents);
        TextView mTvPharmacopoeiaOnline = view.findViewById(R.id.tvPharmacopoeiaOnline),
                mTvMedicalQuestionBank = view.findViewById(R.id.tvMedicalQuestionBank),
                mTvNaturalScienceFoundation = view.findViewById(R.id.tvNaturalScienceFoundation);
        TextView mTvBrandArea = view.findViewById(R.id.tvBrandArea);
        mCardNews = view.findViewById(R.id.card_news);
        mCardDailyLottery = view.findViewById(R.id.card_daily_lottery);
        mCardCommunity = view.findViewById(R.id.card_community);
        mSecondFloorContent = view.findViewById(R.id.second_floor_content);
        mCoordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        ivPopularizeLevitation = view.findViewById(R.id.iv_popularize_levitation);
        // Made visible here; afterwards its visibility is toggled only by the two-level states in
        // onStateChanged.
        ivPopularizeLevitation.setVisibility(View.VISIBLE);
        TextView mTvBackHomePage = view.findViewById(R.id.tv_back_home_page);

        mRlJournalLibrary.setOnClickListener(this);
        mRlClinicalGuidelines.setOnClickListener(this);
        mRlEvidenceBasedAgents.setOnClickListener(this);
        mTvPharmacopoeiaOnline.setOnClickListener(this);
        mTvMedicalQuestionBank.setOnClickListener(this);
        mTvNaturalScienceFoundation.setOnClickListener(this);
        mCardNews.setOnClickListener(this);
        mCardDailyLottery.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mLinearLayoutSearch.setOnClickListener(this);
        mTvBrandArea.setOnClickListener(this);
        mCardAcademy.setOnClickListener(this);
        mCardCommunity.setOnClickListener(this);
        mTvReturningOldVersion.setOnClickListener(this);
        // The touch listener consumes the whole gesture, so this listener fires only when the
        // touch handler calls performClick after a tap.
        ivPopularizeLevitation.setOnClickListener(this);
        // Read before the touch listener is installed, because handlePopularizeLevitationTouch
        // compares distances against it.
        popularizeTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ivPopularizeLevitation.setOnTouchListener((v, event) -> handlePopularizeLevitationTouch(v, event));
        // Posted so it runs after layout; called earlier, the parent width would still be 0 and
        // the snap would return without moving anything.
        ivPopularizeLevitation.post(() -> snapPopularizeLevitationToEdge(false));
        // Restores the normal top background and closes the second floor; closing drives the
        // header to TwoLevelFinish, where onStateChanged restores the content and buttons.
        mTvBackHomePage.setOnClickListener(v -> {
            mTopView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_new_home_bg_top));
            header.finishTwoLevel();
        });
        // Must follow the lookups above because initRefresh edits the layout params of
        // mSecondFloor and mClassicsHeader.
        initRefresh();
    }


    @Override
    public void loadData() {
        // Content moves down with the header, which lets onHeaderMoving track the pull distance
        // against the second-floor image.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Allows dragging to 5.5 times the header height, giving room to pass the second-level
        // threshold.
        mRefreshLayout.setHeaderMaxDragRate(5.5f);
        // Pads the pinned toolbar by the status bar height so its content sits below the status
        // bar once it becomes visible.
        toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mAppBarLayout.addOnOffsetChangedListener(this);
        // 轮播
        getBannerList();
        // Pattern M月d日 prints month and day without leading zeros, e.g. month 3 day 5 gives 3月5日.
        mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("M月d日")));
        geTodayList();
        // The array must list titles in the same order as the six fragments added below, or tabs
        // and pages will not match.
        String[] meun = getResources().getStringArray(R.array.home_menu);
        literatureFragment = new LiteratureFragment();
        journalFragment = new JournalFragment();
        guideFragment = GuideListFragment.newInstance("全部");
        interpretationFragment = new InterpretationFragment();
        consultingFragment = new ConsultingFragment();
        // Cleared first so that calling loadData again does not add a second set of pages.
        mFragmentList.clear();
        mFragmentList.add(literatureFragment);
        mFragmentList.add(journalFragment);
        mFragmentList.add(guideFragment);
        mFragmentList.add(consultingFragment);
        mFragmentList.add(new DoctorsEloquentlyFragment());
        mFragmentList.add(interpretationFragment);
        // The cast works because mFragmentList was created as an ArrayList.
        mSlidingTabLayout.setViewPager(mHomeViewPager, meun, getActivity(), (ArrayList) mFragmentList);
        // Replaces the listener set in initRefresh with one of identical behaviour: post message 1
        // after 500 ms.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 500);
            }
        });
        // Sizes the top strip to the status bar so the header background covers the area behind
        // it.
        ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mTopView.setLayoutParams(layoutParams);
        // Returning true lets the header open the second floor; returning false for a logged-out
        // user keeps a deep pull from opening it.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                if (isLogin()) {
                    ((NavigationActivity) getActivity()).hideButtons();
                    // A new panel is built on each open; its callback closes the second floor
                    // through the header.
                    TodaySelectionView todaySelectionView = new TodaySelectionView(getActivity(), getActivity());
                    todaySelectionView.setListener(new TodaySelectionView.onListener() {
                        @Override
                        public void OnListener() {
                            header.finishTwoLevel();
                        }
                    });
                    // Old content is removed so only one panel is ever attached.
                    mSecondFloorContent.removeAllViews();
                    mSecondFloorContent.addView(todaySelectionView);
                    // Fades the container to full opacity over 200 ms.
                    mSecondFloorContent.animate().alpha(1.0f).setDuration(200);
                    return true; // 处理二级刷新
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * True while the floating image sits fully inside the screen edge; onOffsetChanged flips it so
     * each slide animation starts only once per transition.
     */
    private boolean isShown = true;//悬浮窗是否完整显示

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = Math.abs(verticalOffset);
        // Forwards the scroll distance so the host activity can animate its own views.
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity)getActivity()).setAnimation(scrollRange);
        }
        // Search bar top within its parent, used as the distance over which the head fades out.
        int maxScroll = mLinearLayoutSearch.getTop();
        if (scrollRange > maxScroll) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Linear fade that reaches 0 when the scroll passes the search bar; the clamp keeps the
        // value between 0 and 1.
        float alpha = 1.0f - (float) scrollRange / maxScroll;
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        mLinearLayoutHead.setAlpha(alpha);
        if (mRefreshLayout != null) {
            // Pull-to-refresh is possible only at full expansion, when verticalOffset is exactly
            // 0.
            mRefreshLayout.setEnableRefresh(verticalOffset == 0);
        }
        // A drag in progress owns the floating image's position, so no slide animation is started.
        if (isPopularizeDragging) {
            return;
        }
        // Expanded shows the image fully at its edge; any collapse tucks it away. The isShown
        // guard stops each offset callback from restarting the animation.
        if (verticalOffset == 0) {
            if (!isShown) {
                showDebugButton(ivPopularizeLevitation);// 悬浮窗完整显示在边缘
                isShown = true;
            }
        } else {
            if (isShown) {
                hideDebugButton(ivPopularizeLevitation);// 悬浮窗移出屏幕，只露出一部分
                isShown = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Search, switch to old version and daily lottery are handled before the login gate; every
        // other shortcut sends a logged-out user to login.
        int id = v.getId();
        if (id == R.id.linearLayoutSearch) {
            startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            if (getActivity() != null) {
                // Replaces the default transition with the search enter and exit animations.
                getActivity().overridePendingTransition(R.anim.search_in, R.anim.search_out);
            }
            return;
        }
        if (id == R.id.tv_returning_old_version) {
            // On confirm, the oldVersion flag is written before all activities are finished, so it
            // is already stored when the splash screen starts again.
            ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getActivity(), "切换旧版", "APP 将自动重启并生效。", "取消", "确定");
            serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                @Override
                public void OnListener() {
                    SpInfoUtil.putBoolean("oldVersion", true);
                    ActivityCollectorUtil.finishAllActivity();
                    startActivity(SplashActivity.class);
                }
            });
            serviceAlertDialog.show();
            return;
        }
        if (id == R.id.card_daily_lottery) {
            JumpUtil.mNewJump(getActivity(), DAILY_LOTTERY_URL);
            return;
        }
        // Gate for every id in the switch below.
        if (!SystemUtil.isLogin()) {
            IntentUtils.getIntents().toLoginActivity(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.card_academy: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "学院");
                IntentUtils.getIntents().Intent(getActivity(), FindOutActivity.class, bundle);
                break;
            }
            case R.id.rlJournalLibrary:
                IntentUtils.getIntents().Intent(getActivity(), JournalLibraryActivity.class, null);
                break;
            case R.id.rlClinicalGuidelines: // 临床指南
                IntentUtils.getIntents().Intent(getActivity(), GuiDeClinicalActivity.class, null);
                break;
            case R.id.rlEvidenceBasedAgents: // 循证代理人
                IntentUtils.getIntents().Intent(getActivity(), EvidenceDecisionAssistantActivity.class,
                        null);
                break;
            case R.id.tvPharmacopoeiaOnline: { // 网上药典
                IntentUtils.getIntents().Intent(getActivity(), MedicalToolSearchActivity.class,
                        null);
                break;
            }
            case R.id.tvBrandArea: { //品牌专区
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://apph5.clinova.example/app-vue-h5pages/#/brandZoneList?isLogin=1");
                IntentUtils.getIntents().Intent(getActivity(), BaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.card_community: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "社区");
                IntentUtils.getIntents().Intent(getActivity(), FindOutActivity.class, bundle);
                break;
            }
            case R.id.card_news:
                IntentUtils.getIntents().Intent(getActivity(), TodayMorningNewsActivity.class, null);
                break;
            // Reached only through performClick from a tap in handlePopularizeLevitationTouch.
            case R.id.iv_popularize_levitation:
                JumpUtil.mNewJump(getActivity(), "https://apph5.clinova.example/app-vue-h5pages/#/promotionRule?token=&isShowTitle=false");
                break;
            // The camera permission request is delegated to the host activity with the title,
            // summary and explanation strings shown.
            case R.id.iv_scan:
                ((NavigationActivity) getActivity()).getRequestPermission("相机",
                        "Clinova需要申请摄像头权限", "Clinova需要申请摄像头权限以便于您能通过扫一扫、上传头像照片。拒绝或取消授权不影响其它服务");
                break;
            case R.id.tvMedicalQuestionBank: // 医学题库
                IntentUtils.getIntents().Intent(getActivity(), HomeQuestionActivity.class, null);
                break;
            case R.id.tvNaturalScienceFoundation: // 自然科学基金
                IntentUtils.getIntents().Intent(getActivity(), NaturalAdvancedSearchActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 获取广告
     */
    private void getBannerList() {
        // Requests banners with argument 8; on success the JSON is parsed, blank or empty data
        // hides the banner, and otherwise an image adapter is attached.
        OkHttpUtil.getBanner(8, new NetworkCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only a String payload is processed; any other type leaves the banner unchanged.
                if (o instanceof String) {
                    String json = (String) o;
                    if (StringUtils.isBlank(json)) {
                        return;
                    }
                    BannerBean bannerBean = new Gson().fromJson(json, BannerBean.class);
                    List<BannerBean.DataBean> data = bannerBean == null ? null : bannerBean.getData();
                    // No items hides the banner so it takes no space.
                    if (data == null || data.isEmpty()) {
                        if (mBanner != null) {
                            mBanner.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Activity activity = NewHomeFragment.this.getActivity();
                    // The reply may arrive after the fragment has left its activity; the guard
                    // stops it from touching views or using a finishing activity as lifecycle
                    // owner.
                    if (activity == null || activity.isFinishing() || isDetached() || !isAdded()) {
                        return;
                    }
                    mBanner.setVisibility(View.VISIBLE);
                    // Maps each item to its picture URL in order, so banner position i still
                    // refers to data item i in the click handler.
                    List<String> list = data.stream().map(BannerBean.DataBean::getPic).collect(Collectors.toList());
                    // The banner is tied to the activity's lifecycle and gets a circle indicator;
                    // each page loads its image with Glide.
                    mBanner.setAdapter(new BannerImageAdapter<String>(list) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            //设置图片圆角角度
                            RoundedCorners roundedCorners = new RoundedCorners(30);
                            //通过RequestOptions扩展功能
                            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                            // Glide uses rounded corners of radius 30 px and binds the image to
                            // the holder's view.
                            Glide.with(holder.itemView).load(data).apply(options).into(holder.imageView);
                        }
                    }).addBannerLifecycleObserver((LifecycleOwner) activity)
                            .setIndicator(new CircleIndicator(activity));
                    // A click records a user event with the item id, then navigates to the item's
                    // Android URL.
                    mBanner.setOnBannerListener((o1, position) -> {
                        DotUtile.addUserUA(activity, "[APP]学院banner", data.get(position).getId() + "");
                        JumpUtil.mNewJump(activity, data.get(position).getAndroidUrl());
                    });
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    // 下拉刷新
    private void initRefresh() {
        // The casts assume both views are direct children of a RelativeLayout; the image and the
        // header are pushed below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSecondFloor.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mSecondFloor.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) mClassicsHeader.getLayoutParams();
        headerParams.height = BarUtils.getStatusBarHeight();
        // One device brand gets an extra 8 dp top margin on the header; all others get exactly the
        // status bar height.
        if (HomeFragment.DeviceUtils.isSamsungBrand()) {
            headerParams.topMargin = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(8);
        } else {
            headerParams.topMargin = BarUtils.getStatusBarHeight();
        }
        mClassicsHeader.setLayoutParams(headerParams);

        // Tracks the header as it moves, swapping backgrounds and sliding the second-floor image,
        // and reacts to the two-level state changes.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // offset is positive while the header is pulled below its rest position.
                boolean newOffsetPositive = offset > 0;
                // 只有有变化的时候才更新背景图
                if (newOffsetPositive != isOffsetPositive) {
                    // Stored before the branch so the next frame with the same sign does nothing.
                    isOffsetPositive = newOffsetPositive;

                    // Pulling makes the top strip transparent, switches the head background and
                    // reveals the second-floor image.
                    if (isOffsetPositive) { // 向下拉
                        mTopView.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(getContext(), R.color.color_00000000)));
                        mLinearLayoutHeadTop.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_new_home_bg_bottom_pull));
                        mSecondFloor.setVisibility(View.VISIBLE);
                    } else {
                        // Back at rest, the original backgrounds return; the second-floor image is
                        // hidden only on TwoLevelReleased.
                        mTopView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_new_home_bg_top));
                        mLinearLayoutHeadTop.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_new_home_bg_bottom));
                    }
                }
                // Keeps the image just above the pulled edge. Example: offset 300, image 200, 20
                // dp = 60 px at density 3, so targetY is 40.
                float targetY = offset - mSecondFloor.getHeight() - ConvertUtils.dp2px(20);
                // Lower limit so the image never slides past the layout bottom: a layout of 2000
                // and an image of 200 cap it at 1800.
                float maxY = mRefreshLayout.getLayout().getHeight() - mSecondFloor.getHeight();
                mSecondFloor.setTranslationY(Math.min(targetY, maxY));
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // On opening the second floor, the pull visuals, the main content and the host's
                // buttons are hidden.
                if (newState == RefreshState.TwoLevelReleased) {
                    mSecondFloor.setVisibility(View.GONE);
                    mClassicsHeader.setVisibility(View.GONE);
                    if (getActivity() instanceof NavigationActivity) {
                        mCoordinatorLayout.setVisibility(View.GONE);
                        ((NavigationActivity) getActivity()).hideButtons();
                    }
                    isTwoLevel = true;
                } else if (newState == RefreshState.TwoLevelFinish) {
                    // Restoring content, header, buttons and the floating image happens only
                    // inside NavigationActivity, the same host for which they were hidden.
                    if (getActivity() instanceof NavigationActivity) {
                        mCoordinatorLayout.setVisibility(View.VISIBLE);
                        mClassicsHeader.setVisibility(View.VISIBLE);
                        ((NavigationActivity) getActivity()).showButtons();
                        ivPopularizeLevitation.setVisibility(View.VISIBLE);
                    }
                    isTwoLevel = false;
                } else if (newState == RefreshState.TwoLevel) {
                    // While the second floor is open, the floating image is hidden.
                    ivPopularizeLevitation.setVisibility(View.GONE);
                }
            }
        });

        // First refresh listener; loadData later installs an equivalent one in its place.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 500);
            }
        });
    }

    // 获取今日精选
    private void geTodayList() {
        // Sends today's date as year-month-day and shows the title of the first returned item in
        // the header.
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "todayBrief/getListByDate", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        if (StringUtils.isNotBlank(result)) {
                            CommunityContentBean bean = new Gson().fromJson(result, CommunityContentBean.class);
                            List<CommunityContentBean.DataBean> list = bean.getData();
                            if (list != null && !list.isEmpty()) {
                                // Only the first item's title is used; an empty or missing list
                                // leaves the text as it was.
                                mTvDay1.setText(list.get(0).getTitle());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * True when Build.MANUFACTURER matches either of two fixed brand names, ignoring case.
     */
    public boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "Redmi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 让悬浮窗完整显示在屏幕边缘
     */
    private void showDebugButton(final View v) {
        // 获取父容器
        final ViewGroup parent = (v.getParent() instanceof ViewGroup) ? (ViewGroup) v.getParent() : null;
        // Slides the image back fully inside its edge; nothing happens without a parent or before
        // layout.
        if (parent == null) {
            return;
        }
        // 获取父容器宽度
        int parentWidth = parent.getWidth();
        // Width is 0 before the first layout pass, when no edge position can be computed.
        if (parentWidth == 0) {
            return;
        }
        // Left edge is x 0; right edge is parent width minus view width, e.g. 1080 - 150 = 930.
        float targetX = isPopularizeOnLeft ? 0 : (parentWidth - v.getWidth());
        // Already within 1 px of the target, so no new animation is started.
        if (Math.abs(v.getX() - targetX) < 1f) {
            return;
        }
        // 创建移动动画
        v.animate()
                .x(targetX)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * 把悬浮窗移出屏幕，只在边缘露出一部分
     */
    private void hideDebugButton(final View v) {
        // 获取父容器
        final ViewGroup parent = (v.getParent() instanceof ViewGroup) ? (ViewGroup) v.getParent() : null;
        // Slides the image mostly off screen so only a strip of LEVITATION_EDGE_PEEK_DP remains;
        // it returns early without a parent or before layout.
        if (parent == null) {
            return;
        }
        // 获取父容器宽度
        int parentWidth = parent.getWidth();
        if (parentWidth == 0) {
            return;
        }
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        final int edgeVisible = ConvertUtils.dp2px(LEVITATION_EDGE_PEEK_DP);
        // Example with view 150 and parent 1080: on the left x = -(150 - 36) = -114; on the right
        // x = 1080 - 36 = 1044.
        float targetX = isPopularizeOnLeft ? -(v.getWidth() - edgeVisible) : (parentWidth - edgeVisible);
        if (Math.abs(v.getX() - targetX) < 1f) {
            return;
        }
        // 创建移动动画
        v.animate()
                .x(targetX)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .start();
    }

    /**
     * Moves the image with the finger inside its parent, separates taps from drags using the slop,
     * and snaps to an edge on release. Returning true for down, move, up and cancel keeps the
     * whole gesture on this view.
     */
    private boolean handlePopularizeLevitationTouch(View v, MotionEvent event) {
        final ViewGroup parent = (v.getParent() instanceof ViewGroup) ? (ViewGroup) v.getParent() : null;
        if (parent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a possible tap.
                isPopularizeDragging = false;
                popularizeLastRawX = event.getRawX();
                popularizeLastRawY = event.getRawY();
                popularizeDownRawX = event.getRawX();
                popularizeDownRawY = event.getRawY();
                // Stops any running slide so the image does not move under the finger.
                v.animate().cancel();
                // Keeps the parent layouts from stealing the gesture to scroll.
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Change since the last applied move, not since the press.
                float deltaX = event.getRawX() - popularizeLastRawX;
                float deltaY = event.getRawY() - popularizeLastRawY;
                // Total travel from the press decides the drag. Example: slop 24 px and travel
                // (15, 20) gives 25 > 24, so dragging starts.
                if (!isPopularizeDragging && Math.hypot(event.getRawX() - popularizeDownRawX, event.getRawY() - popularizeDownRawY) > popularizeTouchSlop) {
                    isPopularizeDragging = true;
                }
                if (isPopularizeDragging) {
                    // Clamped so the image stays fully inside the parent on both axes.
                    float newX = clamp(v.getX() + deltaX, 0, parent.getWidth() - v.getWidth());
                    float newY = clamp(v.getY() + deltaY, 0, parent.getHeight() - v.getHeight());
                    v.setX(newX);
                    v.setY(newY);
                    // Updated only while dragging, so the first drag move applies all travel since
                    // the press and none of it is lost.
                    popularizeLastRawX = event.getRawX();
                    popularizeLastRawY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Returns interception to the parents now that the gesture is over.
                parent.requestDisallowInterceptTouchEvent(false);
                // Counts as a tap only for ACTION_UP with no drag and total travel within the
                // slop; a cancel never counts as a click.
                boolean isClick = event.getActionMasked() == MotionEvent.ACTION_UP && !isPopularizeDragging && Math.hypot(event.getRawX() - popularizeDownRawX, event.getRawY() - popularizeDownRawY) <= popularizeTouchSlop;
                if (isClick) {
                    snapPopularizeLevitationToEdge(false);
                    // Routes to onClick, which opens the promotion page for this view's id.
                    v.performClick();
                } else {
                    // A drag or cancel glides to the nearer edge over 220 ms.
                    snapPopularizeLevitationToEdge(true);
                }
                // The snap leaves the image fully visible, so isShown is reset; the next collapsed
                // offset callback tucks it away again.
                isShown = true;
                isPopularizeDragging = false;
                return true;
            default:
                return false;
        }
    }

    private void snapPopularizeLevitationToEdge(boolean animate) {
        // Picks the side from the image's centre and then moves it to that edge, either at once or
        // animated.
        if (ivPopularizeLevitation == null) {
            return;
        }
        final ViewGroup parent = (ivPopularizeLevitation.getParent() instanceof ViewGroup) ? (ViewGroup) ivPopularizeLevitation.getParent() : null;
        if (parent == null) {
            return;
        }
        int parentWidth = parent.getWidth();
        // Before layout the width is 0 and no edge can be computed.
        if (parentWidth == 0) {
            return;
        }
        int[] location = new int[2];
        // Screen coordinates, so the centre can be compared with the display width rather than the
        // parent.
        ivPopularizeLevitation.getLocationOnScreen(location);
        // 按悬浮窗中心相对屏幕中线的位置决定吸附到左边还是右边
        isPopularizeOnLeft = location[0] + ivPopularizeLevitation.getWidth() / 2f <= getResources().getDisplayMetrics().widthPixels / 2f;
        float targetX = isPopularizeOnLeft ? 0 : (parentWidth - ivPopularizeLevitation.getWidth());
        // Animated after a drag; set directly for taps and the initial post, so nothing visible
        // slides.
        if (animate) {
            ivPopularizeLevitation.animate()
                    .x(targetX)
                    .setDuration(220)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            ivPopularizeLevitation.setX(targetX);
        }
    }

    private float clamp(float value, float min, float max) {
        // When max is below min, as with a parent narrower than the view, min wins and the result
        // is min.
        return Math.max(min, Math.min(value, max));
    }

}
