/*
 * Shows one day's morning-post H5 page in a WebView, with a title bar that starts transparent and
 * fades to an opaque light colour as the page scrolls. The page address comes from the "day"
 * intent extra. initView sets up the WebView, the JavaScript bridge named "info" and the back and
 * share clicks. initData then loads the page and installs the scroll listener, so it needs the
 * views found in initView. Page scripts call jsCallApp, which passes the message and the WebView
 * to JsCallAppManager, and the share button sends the same day and URL to a SharePop.
 */
package com.example.infoxmed_android.activity.home;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.weight.TodayNewsCardView;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.lxj.xpopup.XPopup;

public class HistoryMorningPostActivity extends BaseActivity implements View.OnClickListener {


    private WebView mWebView;
    private WebSettings webSettings;
    private JsCallAppManager mJsCallAppManager;
    private ImageView mIvBack;
    private ImageView mIvShare;
    /**
     * Both are set in initData and stay null until then; url is read only by the share popup.
     */
    private String url, day;
    private TextView mTvTitle;
    private RelativeLayout mRlTitleBar;
    private TodayNewsCardView mTodayNewsCardView;

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Block navigation away from the loaded page
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_history_morning_post;
    }


    @Override
    public void initView() {

        mWebView = findViewById(R.id.webView);
        mIvBack = findViewById(R.id.iv_back);
        mIvShare = findViewById(R.id.iv_share);
        mRlTitleBar = findViewById(R.id.rl_title_bar);
        mTvTitle = findViewById(R.id.tv_title);

        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false); // 水平方向滚动条

        mWebView.setVerticalScrollBarEnabled(false); // 垂直方向滚动条

        webSettings.setJavaScriptEnabled(true);// 设置是否支持Javascript
        // Registers the activity itself under the name "info", so page scripts reach the
        // @JavascriptInterface method below as info.jsCallApp(json).
        mWebView.addJavascriptInterface(this, "info");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);// 是否全屏显示
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });
        mJsCallAppManager = new JsCallAppManager();
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        day = getIntent().getStringExtra("day");
        // This string repeats the address loaded on the next line; both must change together,
        // because sharing sends url, not the page actually loaded.
        url = "https://h5.app.example/newH5pages/#/newsDetails?day=" + day;
        mWebView.loadUrl("https://h5.app.example/newH5pages/#/newsDetails?day=" + day);

        // Adds a top margin equal to the status bar height so the title bar sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTitleBar);

        // Both colours are the same F5F7FB shade and differ only in alpha, from 00 (transparent)
        // to FF (opaque), so the fade changes opacity and not hue.
        int colorStart = Color.parseColor("#00F5F7FB");
        int colorEnd = Color.parseColor("#FFF5F7FB");
        ArgbEvaluator evaluator = new ArgbEvaluator();

        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the very top position counts as unscrolled; at that point the bar is
                // transparent over the page, so white icons and title are used, and any other
                // offset switches to the dark variants.
                if (scrollY == 0) {
                    mIvBack.setImageResource(R.mipmap.icon_back_white);
                    mIvShare.setImageResource(R.mipmap.icon_share_white);
                    mTvTitle.setTextColor(ContextCompat.getColor(HistoryMorningPostActivity.this, R.color.color_FFFFFF));
                } else {
                    mIvBack.setImageResource(R.mipmap.icon_back);
                    mIvShare.setImageResource(R.mipmap.icon_share);
                    mTvTitle.setTextColor(ContextCompat.getColor(HistoryMorningPostActivity.this, R.color.color_121826));
                }

                // The fade finishes after scrolling the bar height plus the status bar height. For
                // example, with a 44 px bar and a 24 px status bar the divisor is 68: scrollY 34
                // gives 0.5, and any scrollY of 68 or more is capped at 1.
                float alpha = Math.min(1.0f, scrollY * 1.0f / (mRlTitleBar.getHeight() + BarUtils.getStatusBarHeight()));

                // At fraction 0.5 the alpha channel lands about halfway between 00 and FF, and the
                // colour channels stay F5F7FB.
                int currentColor = (int) evaluator.evaluate(alpha, colorStart, colorEnd);

                // The status bar and the title bar get the same colour so they read as one band.
                BarUtils.setStatusBarColor(HistoryMorningPostActivity.this, currentColor);
                mRlTitleBar.setBackgroundColor(currentColor);

            }
        });
    }


    @JavascriptInterface
    public void jsCallApp(String json) {
        // Methods annotated with @JavascriptInterface are called on the WebView's JavaScript
        // thread, not the main thread, so work done in handleMessage runs there too.
        mJsCallAppManager.handleMessage(this, json, mWebView);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            // Shares a fixed headline, the current day, the loaded page address and the share_icon
            // string resource.
            new XPopup.Builder(this)
                    .asCustom(new SharePop(this, "百万科研人必看的精选早报！", day, url, getString(R.string.share_icon), false))
                    .show();
        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

}
