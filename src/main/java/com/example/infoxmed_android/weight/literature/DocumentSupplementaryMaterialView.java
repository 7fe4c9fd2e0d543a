/*
 * Shows supplementary files one at a time in a WebView, with a HorizontalSelectView of tab names
 * built from the map, where each key is a file URL and its value the tab label. Selecting a tab
 * loads a viewer page for that file and records its URL. The download button then opens that URL
 * through a browser chooser. The page can call back into the app through jsCallApp, exposed as the
 * "info" object.
 */
package com.example.infoxmed_android.weight.literature;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.weight.HorizontalSelectView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class: DocumentSupplementaryMaterialView
 * Description: 相关资料的VIEW
 */
public class DocumentSupplementaryMaterialView extends LinearLayout {

    private WebView mWebView;
    private JsCallAppManager mJsCallAppManager;
    private Map<String, String> mMaterialMap;
    private WebSettings webSettings;

    private String url;

    /**
     * @param map key 为文件 URL，value 为页签名
     */
    public DocumentSupplementaryMaterialView(Context context, Map<String, String> map) {
        super(context);
        mMaterialMap = map;
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_document_supplementary_material, this, true);

        HorizontalSelectView horizontalSelectView = findViewById(R.id.horizontalSelectView);
        TextView downloadView = findViewById(R.id.tv_download);
        mWebView = findViewById(R.id.webview);
        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // 使能够支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开js
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(true); // 开启 DOM 存储（localStorage）
        webSettings.setDatabaseEnabled(true);
        // Exposes this view's @JavascriptInterface methods, here jsCallApp, to page scripts under
        // the name "info".
        mWebView.addJavascriptInterface(this, "info");

        mJsCallAppManager = new JsCallAppManager();
        List<String> materialNames=new ArrayList<>();
        List<String> materialUrls=new ArrayList<>();
        // Both lists are filled in one pass, so the tab name at index i matches the URL at index
        // i, in the map's own iteration order.
        for (Map.Entry<String, String> entry : mMaterialMap.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            materialUrls.add(k);
            materialNames.add(v);
        }

        horizontalSelectView.setItems(materialNames);
        horizontalSelectView.setSelectedIndex(0); // 设置默认选中

        // 用外部浏览器打开当前文件
        downloadView.setOnClickListener(view -> {
            // url stays null only when the map is empty, so the button then does nothing.
            if (url != null) ActivityUtils.startActivity(
                Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "请选择浏览器"));
        });
        // 设置点击回调 (可选)
        horizontalSelectView.setOnItemSelectedListener((position, item) -> {
            url = materialUrls.get(position);
            // The file URL is percent-encoded so its own ? and & stay inside the fileUrl
            // parameter; the stored token is appended as is.
            mWebView.loadUrl("https://www.fileportal.example/20/#/fileView?fileUrl=" + Uri.encode(materialUrls.get(position))+ "&token="+SpzUtils.getString("token"));
        });

        // An empty map leaves the WebView blank.
        if(!materialUrls.isEmpty()){
            url = materialUrls.get(0);
            mWebView.loadUrl("https://www.fileportal.example/20/#/fileView?fileUrl=" + Uri.encode(materialUrls.get(0))+ "&token="+SpzUtils.getString("token"));
        }
    }

    @JavascriptInterface
    public void jsCallApp(String dataMap) {
        LogUtils.d("PictureSelector", "------------" + dataMap);
        mJsCallAppManager.handleMessage(getContext(), dataMap,mWebView);
    }

}
