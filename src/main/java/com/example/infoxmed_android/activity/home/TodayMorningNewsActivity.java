/*
 * Shows the day's morning news page in a full-screen WebView with a today/history tab bar, and
 * adds a points card whose countdown is paused and resumed on screen off/on and by a process
 * lifecycle observer. initView finds the views, configures the WebView and wires the back and
 * share buttons. initData loads today's URL, sets up the tabs and the scroll-driven title bar
 * fade, asks the server for today's count to decide whether to show the card, and registers both
 * pause/resume sources. Sharing only sets a flag; the daily-task report is sent from onResume when
 * the user comes back. onDestroy removes the observer, stops the countdown and unregisters the
 * screen receiver.
 */
package com.example.infoxmed_android.activity.home;

import android.animation.ArgbEvaluator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.lifecycle.PageLifecycleListener;
import com.example.infoxmed_android.manager.DailySharePointsHelper;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.TodayNewsCardView;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class TodayMorningNewsActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private ImageView mIvBack;
    private ImageView mIvShare;
    /**
     * Today's page URL, built once in initDefaultUrl; both tab 0 and the share popup reuse it.
     */
    private String url;
    private RelativeLayout mRlTitleBar;
    // tab布局
    private CommonTabLayout mCommonTabLayout;
    /**
     * Set when the share popup reports a chosen target and cleared in onResume, so each share
     * triggers one task report on return.
     */
    private boolean isSharing = false;
    private TodayNewsCardView mTodayNewsCardView;
    /**
     * Null until registerScreenReceiver runs; unregisterReceiverSafe tolerates that.
     */
    private BroadcastReceiver screenReceiver;
    private JsCallAppManager mJsCallAppManager;
    private WebSettings webSettings;
    private ImageView mIvShareIntegral;
    /**
     * Process-wide observer, so it outlives this activity unless onDestroy removes it.
     */
    private PageLifecycleListener mLifecycleObserver;

    @Override
    public void initView() {
        // Order matters: initWebView and initListeners use views that initViews looks up.
        initViews();
        initWebView();
        initListeners();
    }

    @Override
    public void initData() {
        // Every step here uses views from initView, so initData must run after it.
        initDefaultUrl();
        initTabLayout();
        initScrollBarGradient();
        getTodayBriefData();
        registerLifeCycleReceiver();
        registerScreenReceiver();

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_noted_documents_details;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // Shares today's URL with today's date (yyyy-MM-dd, device time) as a subtitle; the
            // button is hidden on the history tab, so the history page is never shared.
            SharePop popup = (SharePop) new XPopup.Builder(this)
                    .asCustom(new SharePop(this, "百万科研人必看的精选早报！",
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(new Date()),
                            url, getString(R.string.share_icon), true, 1));
            popup.mOnListener(new SharePop.OnListener() {
                @Override
                public void onChecked(String url) {
                    // Only marks the share; the report waits for onResume, which runs when the
                    // user returns from the share target.
                    isSharing = true;
                }
            });
            popup.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 访问接口，然后跳转

        if (isSharing) {

            // The request is fire-and-forget and the flag is cleared right after sending, so a
            // failed request is not retried.
            HashMap<String, String> params = new HashMap<>();
            params.put("taskName", "每日早报分享");
            OkHttpUtils.build()
                    .postAsync(Urls.BASEURL + "sign/finishDailyTask", params)
                    .setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String result) {
                            // A null response is ignored and no notice is shown.
                            if (result == null) return;

                            Gson gson = new Gson();

                            SuccessBean bean = gson.fromJson(result, SuccessBean.class);
                            // Only code 0 opens the notice page, with extra type 1.
                            if (bean.getCode() == 0) {
                                Intent intent = new Intent(App.getContextObject(), BonusPointsCollectionNoticeActivity.class);
                                // The notice is started from the application context rather than
                                // the activity, which requires FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type", 1);
                                App.getContextObject().startActivity(intent);
                            }

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
            isSharing = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mLifecycleObserver);
        }
        // Stops the countdown so its finish callback cannot open the notice page after this screen
        // is gone.
        mTodayNewsCardView.destroyCountDown();
        unregisterReceiverSafe(screenReceiver);
    }

    private void initViews() {
        mWebView = findViewById(R.id.webView);
        mIvBack = findViewById(R.id.iv_back);
        mIvShare = findViewById(R.id.iv_share);
        mRlTitleBar = findViewById(R.id.rl_title_bar);
        mTodayNewsCardView = findViewById(R.id.todayNewsCardView);
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        mIvShareIntegral = findViewById(R.id.iv_share_integral);

        // In full-screen mode the title bar would sit under the status bar; this margin pushes it
        // down by the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTitleBar);
    }

    private void initWebView() {

        webSettings = mWebView.getSettings();


        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // The H5 pages and the "info" bridge below both depend on JavaScript.
        webSettings.setJavaScriptEnabled(true);  // 启用 JavaScript

        webSettings.setDomStorageEnabled(true); // 启用DOM存储
        webSettings.setDatabaseEnabled(true); // 启用数据库
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Page scripts can call only the @JavascriptInterface methods of this activity (jsCallApp)
        // through the object name "info".
        mWebView.addJavascriptInterface(this, "info");
        mWebView.setWebViewClient(webViewClient);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        mWebView.setOnLongClickListener(v -> {
            return true;
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs each time a load reaches 100%, including loads caused by tab switches;
                // DailySharePointsHelper decides for this user id whether the animation is shown.
                if (newProgress == 100){
                    //出现免费领积分动画
                    String uid = SpzUtils.getUserID();
                    DailySharePointsHelper.showIfNeed(TodayMorningNewsActivity.this,
                            uid, mIvShareIntegral);
                }
            }
        });
        // Used by jsCallApp, so it must exist before the page can call the bridge.
        mJsCallAppManager = new JsCallAppManager();
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Returning true for every URL stops the WebView from following navigations the page
        // starts itself; the page changes only through loadUrl calls in this class.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    private void initListeners() {
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);

    }

    private void initDefaultUrl() {

        // The day parameter is today's date in device local time, formatted yyyy-MM-dd.
        String date = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(new Date());
        // 默认为当日早报，拼接参数day为今日日期
        url = "https://h5.app.example/newH5pages/#/newsDetails?day=" + date;
        Log.e("url", url);
        mWebView.loadUrl(url);
    }


    private void initTabLayout() {

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(newTab("今日早报"));
        mTabEntities.add(newTab("历史早报"));

        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 reloads today's page and shows the share button; any other tab hides it
                // and loads the history list.
                if (position == 0) {
                    mWebView.loadUrl(url);
                    mIvShare.setVisibility(View.VISIBLE);
                } else {
                    mIvShare.setVisibility(View.GONE);
                    mWebView.loadUrl("https://h5.app.example/newH5pages/#/historyNews");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    // 设置滚动条渐变
    private void initScrollBarGradient() {

        // Both colors have the same RGB, so the fade changes only alpha, from fully transparent to
        // opaque.
        final int colorStart = Color.parseColor("#00F5F7FB");
        final int colorEnd = Color.parseColor("#FFF5F7FB");
        // 按滚动距离获取从colorStart到colorEnd的渐变值
        ArgbEvaluator evaluator = new ArgbEvaluator();

        mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fraction = scrollY / (title bar height + status bar height), capped at 1; e.g. bar
            // 150 + status bar 50 = 200, so scrollY 100 gives half alpha and scrollY 300 gives
            // full color.
            int currentColor = (int) evaluator.evaluate(Math.min(1, scrollY * 1.0f / (mRlTitleBar.getHeight() + BarUtils.getStatusBarHeight())), colorStart, colorEnd);
            BarUtils.setStatusBarColor(this, currentColor);
            mRlTitleBar.setBackgroundColor(currentColor);
            // Only an exact scroll of 0 restores white icons and tab text; any other offset
            // switches to the dark style.
            if (scrollY == 0) {
                setWhiteTopBarStyle();
            } else {
                setDarkTopBarStyle();
            }
        });
    }

    private void setWhiteTopBarStyle() {
        mIvBack.setImageResource(R.mipmap.icon_back_white);
        mIvShare.setImageResource(R.mipmap.icon_share_white);
        mCommonTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        mCommonTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_99FFFFFF));
        mCommonTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.color_D9FFFFFF));
    }

    private void setDarkTopBarStyle() {
        mIvBack.setImageResource(R.mipmap.icon_back);
        mIvShare.setImageResource(R.mipmap.icon_share);
        mCommonTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.color_121826));
        mCommonTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_515767));
        mCommonTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.color_383A41));
    }

    private void getTodayBriefData() {
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "todayBrief/getJfCount", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // A null response leaves the card in whatever visibility the layout gave
                        // it.
                        if (result == null) return;
                        Gson gson = new Gson();
                        SuccessBean bean = gson.fromJson(result, SuccessBean.class);
                        Object data = bean.getData();
                        // Gson turns a JSON number held in an Object field into a Number, so this
                        // branch runs only when data is numeric; any other data type changes
                        // nothing.
                        if (data instanceof Number) {
                            int jfCount = ((Number) data).intValue();
                            // The count is the number of completed browses today: below 10 the
                            // card is shown with jfCount × 10 points earned (e.g. 3 → 30); 10 or
                            // more hides it.
                            if (jfCount < 10)
                                initTodayNewsCard(jfCount);
                            else
                                mTodayNewsCardView.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    private void initTodayNewsCard(int jfCount) {
        mTodayNewsCardView.setVisibility(View.VISIBLE);
        // Shows the reward rule and points earned so far, e.g. jfCount 3 gives "今日已得\n30 积分".
        mTodayNewsCardView.setMarqueeText("浏览30s\n得10积分", "今日已得\n" + (jfCount * 10) + " 积分");
        // When the countdown ends, the notice page opens, the card text is bumped by one browse (3
        // → 40 points) and the card is hidden before the server is told.
        mTodayNewsCardView.setOnCountDownFinishListener(() -> {

            Intent intent = new Intent(App.getContextObject(), BonusPointsCollectionNoticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContextObject().startActivity(intent);

            // 更新UI
            mTodayNewsCardView.setMarqueeText("浏览30s\n得10积分", "今日已得\n" + (jfCount + 1) * 10 + " 积分");
            mTodayNewsCardView.setVisibility(View.GONE);

            // 给服务器记录
            OkHttpUtils.build()
                    .postAsync(Urls.BASEURL + "todayBrief/putSign", null)
                    .setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String result) throws JSONException {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });


        });

    }

    private void registerLifeCycleReceiver() {
        // The two method references pause and resume the card countdown when the observer fires.
        mLifecycleObserver = new PageLifecycleListener(this::onPauseLogic, this::onResumeLogic);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver);
    }

    /**
     * Screen off pauses the countdown and screen on resumes it, so time with the screen dark does
     * not count toward the reward.
     */
    private void registerScreenReceiver() {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // 屏幕关闭
                    onPauseLogic();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // 屏幕打开
                    onResumeLogic();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered at runtime and paired with unregisterReceiverSafe in onDestroy.
        registerReceiver(screenReceiver, filter);

    }

    private void unregisterReceiverSafe(BroadcastReceiver receiver) {
        if (receiver != null) {
            // Any exception, such as unregistering a receiver that is not registered, is swallowed
            // so onDestroy can finish.
            try {
                unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
    }

    private void onPauseLogic() {
        mTodayNewsCardView.pauseCountDown();
    }

    private void onResumeLogic() {
        mTodayNewsCardView.resumeCountDown();
    }

    @JavascriptInterface
    public void jsCallApp(String message) {
        // Forwards the raw message from the page, together with this activity and the WebView, to
        // JsCallAppManager, which handles it and can reply through the WebView.
        mJsCallAppManager.handleMessage(this, message, mWebView);
    }

    private CustomTabEntity newTab(String title) {
        // Text-only tab: both icon resources return 0, meaning no icon.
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
}
