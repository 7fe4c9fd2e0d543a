/*
 * Shows a bottom sheet holding a WebView that loads a chart-detail page for a document id and
 * chart index. Messages the page sends through the "info" JavaScript bridge are passed, with the
 * WebView, to a JsCallAppManager.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.lxj.xpopup.core.BottomPopupView;

public class ChartLiteraturePopupWindow extends BottomPopupView {

    private WebSettings webSettings;
    private WebView mWebView;
    private JsCallAppManager mJsCallAppManager;
    /**
     * With the one-argument constructor both index and docId stay 0, and those zeros go into the
     * page query.
     */
    private int index = 0;
    private int docId;

    public ChartLiteraturePopupWindow(@NonNull Context context) {
        super(context);
    }

    public ChartLiteraturePopupWindow(@NonNull Context context, int docId,int index) {
        super(context);
        this.docId = docId;
        this.index = index;
    }

    @Override
    protected int getMaxHeight() {

            // The sheet is capped at screen height minus 115dp, for example 2400 - 345 = 2055 px
            // at density 3.
            return (getContext().getResources().getDisplayMetrics().heightPixels-ConvertUtils.dp2px(115));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate() {
        super.onCreate();
        mWebView = (WebView)findViewById(R.id.webView);
        webSettings = mWebView.getSettings();

        // 设置WebView属性
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true); // 开启JavaScript
        // Page scripts can reach this object as "info", and only its @JavascriptInterface methods
        // are callable.
        mWebView.addJavascriptInterface(this, "info"); // 监听js交互

        // 数据缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存读取
        // 是否允许JavaScript打开新窗口 待定
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //允许媒体无需用户手势自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // docId and index are passed as query parameters in the page's hash route.
        mWebView.loadUrl("https://h5.app.example/h5pages/#/chartDetails?docId=" +docId+"&index="+index);
        // jsCallApp needs this manager to handle page messages.
        mJsCallAppManager = new JsCallAppManager();
    }

    /**
     * 供web调用的js
     */
    @JavascriptInterface
    public void jsCallApp(String message) {
        LogUtils.d("PictureSelector", "------------" + message);
        mJsCallAppManager.handleMessage(getContext(),message,mWebView);
    }

}
