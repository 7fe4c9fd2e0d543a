/*
 * Shows a meeting session's attachments in a WebView. It reads the resource list from the "data"
 * extra and maps each item's type code to a Chinese label for a horizontal tab strip. It then
 * opens the first resource of the selected item through a remote file-viewer URL that carries the
 * stored token. The loading popup is shown once at start and dismissed when a page finishes or
 * when there is nothing to load. onDestroy detaches and tears down the WebView.
 */
package com.example.infoxmed_android.activity.home;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.MettingSessionByIdBean;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.weight.HorizontalSelectView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMCDetailAttachmentsActivity extends BaseActivity {
    private WebSettings webSettings;
    private WebView mWebView;
    private LoadingPopupManager loadingPopupManager;
    @Override
    public int intiLayout() {
        return R.layout.activity_imcdetail_attachments;
    }

    @Override
    public void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("会议材料")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IMCDetailAttachmentsActivity.this.finish();
                    }
                });
        // The popup is created before the WebView client and the early return, because both of
        // them dismiss it.
        loadingPopupManager = new LoadingPopupManager(this);

        // Show loading popup
        loadingPopupManager.showLoadingPopup(0L, "加载中");
        mWebView=findViewById(R.id.webview);
        webSettings=mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //滚动条垂直不显示
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置与js的交互
        mWebView.addJavascriptInterface(this, "info");
        // 优先使用缓存，缓存不可用时从网络获取
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 支持js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Every finished page dismisses the popup, but showLoadingPopup runs only once here, so
        // later loads from tab switches show no popup.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stop loading popup when page is finished loading
                if (loadingPopupManager != null) {
                    loadingPopupManager.dismissLoadingPopup();
                }
            }
        });
        List<MettingSessionByIdBean.DataBean.ResourceJsonBean.ResourceBean> data = (List<MettingSessionByIdBean.DataBean.ResourceJsonBean.ResourceBean>) getIntent().getSerializableExtra("data");

        // A missing or empty extra leaves a blank page and an empty tab strip.
        if (data == null || data.isEmpty()){
            loadingPopupManager.dismissLoadingPopup();
            return;
        }


        // 创建映射关系
        Map<String, String> mappings = new HashMap<>();
        mappings.put("video", "视频");
        mappings.put("mp4", "视频");
        mappings.put("audio", "音频");
        mappings.put("ppt", "PPT");
        mappings.put("pdf", "PDF");
        mappings.put("img", "图片");

// 使用映射关系处理 list
        List<String> transformedList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The labels keep the order and size of data, so a tab position indexes data directly.
            // For example, "mp4" and "video" both show 视频, and a type such as "doc" shows 未知.
            transformedList.add(mappings.getOrDefault(data.get(i).getType(), "未知"));
        }
        HorizontalSelectView horizontalSelectView = findViewById(R.id.horizontalSelectView);
        horizontalSelectView.setItems(transformedList);
        horizontalSelectView.setSelectedIndex(0);
        horizontalSelectView.setOnItemSelectedListener((position, item) -> {
            // Only the first entry of an item's resource list is opened; an item with no resources
            // leaves the current page showing.
            if (!data.get(position).getResource().isEmpty()) {
                mWebView.loadUrl(buildFileViewUrl(String.valueOf(data.get(position).getResource().get(0))));
            }
        });

        // Mirrors the initial selection at index 0; when that item has no resources the popup is
        // dismissed here, since no page will finish.
        if (!data.get(0).getResource().isEmpty()) {
            mWebView.loadUrl(buildFileViewUrl(String.valueOf(data.get(0).getResource().get(0))));
        } else {
            loadingPopupManager.dismissLoadingPopup();
        }
    }

    private String buildFileViewUrl(String fileUrl) {
        // Uri.encode keeps the file URL's own "?" and "&" from splitting the outer query, so "a
        // b.pdf" becomes "a%20b.pdf"; the token is appended without encoding.
        return "https://www.host.example/20/#/fileView?fileUrl=" + Uri.encode(fileUrl) + "&token=" + SpzUtils.getString("token");
    }

    @Override
    public void initData() {

    }

    // 重写onDestroy方法，销毁WebView
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
