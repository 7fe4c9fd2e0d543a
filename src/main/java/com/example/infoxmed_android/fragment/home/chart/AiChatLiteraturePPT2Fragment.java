/*
 * Shows a web page for one literature item identified by pmid, but only when the stored "ishy"
 * flag is true; otherwise a NoVipView is placed in frameLayout instead. The WebView exposes this
 * fragment to page scripts under the name "info". When the page calls pptDownload, the URL it
 * passes is posted as an EventBus event with TRANSFER_PPT_UPGRADE_VERSION_CODE.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

public class AiChatLiteraturePPT2Fragment extends BasesFragment {

    private WebView mWebView;

    /**
     * Read from the arguments in initViews and appended to the loaded URL as the id parameter.
     */
    private int pmid;
    public static AiChatLiteraturePPT2Fragment newInstance(int pmid) {
        Bundle args = new Bundle();
        args.putInt("pmid", pmid);
        AiChatLiteraturePPT2Fragment fragment = new AiChatLiteraturePPT2Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayout() {
        return R.layout.layout_ai_chat_literatureppt2_fragment;
    }

    @Override
    public void initViews(View view) {
        pmid = getArguments().getInt("pmid");
        mWebView = view.findViewById(R.id.webView);
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        // Defaults to false when nothing is stored, so the NoVipView is shown in that case.
        boolean aBoolean = SpzUtils.getBoolean("ishy", false);
        if (aBoolean) {
            // Configured before loadUrl so that JavaScript and the "info" bridge are already
            // active when the page first loads.
            initializeWebView();
            mWebView.loadUrl("https://llm.app-host.example:9977/app?id=" + pmid);
            frameLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            NoVipView noVipView = new NoVipView(getContext());
            frameLayout.addView(noVipView);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * WebView calls this method from its own background thread, not the main thread; the thread
     * mode of the EventBus subscriber decides where the event is handled.
     */
    @JavascriptInterface
    public void pptDownload(String url) {
        EventBus.getDefault().post(new EventMessageBean(url, EventBusCode.TRANSFER_PPT_UPGRADE_VERSION_CODE));
    }


    public void initializeWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);  //隐藏滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // Page scripts can reach only the methods marked @JavascriptInterface, which here is
        // pptDownload.
        mWebView.addJavascriptInterface(this, "info");//与js交互
        // 启用 JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置支持 Dom 存储
        mWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network and skip the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //没有缓存
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        mWebView.getSettings().setMinimumFontSize(0);//设置Webview可支持的最小字体大小
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        mWebView.getSettings().setDatabaseEnabled(true); //开启数据库存储
        //设置自支持缩放
        mWebView.getSettings().setSupportZoom(true);
        //设置是否出现缩放工具
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        mWebView.getSettings().setDisplayZoomControls(false);
        // 可以设置 WebViewClient 以处理页面加载事件
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
