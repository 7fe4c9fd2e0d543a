/*
 * Shows a meeting's slides in a WebView. After inflating the layout, it configures the WebView for
 * a scripted web page: JavaScript, DOM storage and the database are on, caching is off, pinch zoom
 * works without on-screen controls, and overview mode fits the page to the screen. It then loads a
 * hosted viewer page for the first content item whose type is ppt, in any letter case, with a
 * non-empty resource. All settings are applied before loadUrl, so the first load already uses
 * them.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.MettingByIdBean;

import java.util.List;

public class IMCContentMeetingPPTView extends FrameLayout {
    private Context mContext;
    private List<MettingByIdBean.DataBean.ContentBean> data;
    private WebView mWebView;

    public IMCContentMeetingPPTView(Context context, List<MettingByIdBean.DataBean.ContentBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.imc_meeting_ppt_layout, this, true);
        mWebView = view.findViewById(R.id.webView);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置 缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许JS自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置最小文字显示号
        mWebView.getSettings().setMinimumFontSize(0);
        //缩放至屏幕的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //设置webView支持文件
        mWebView.getSettings().setAllowFileAccess(true);
        //设置支持数据库
        mWebView.getSettings().setDatabaseEnabled(true);
        //设置支持缩放
        mWebView.getSettings().setSupportZoom(true);
        //设置内置的缩放控件
        mWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏系统默认的缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);
        // onPageFinished is empty. Setting a WebViewClient at all keeps navigation inside this
        // WebView instead of handing links to an external browser.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        MettingByIdBean.DataBean.ContentBean pptContent = null;
        if (data != null && !data.isEmpty()) {
            // The loop stops at the first match, so any later ppt items are ignored.
            for (MettingByIdBean.DataBean.ContentBean item : data) {
                if ("ppt".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getResource())) {
                    pptContent = item;
                    break;
                }
            }
        }
        if (pptContent != null) {
            // The page is loaded only when a ppt item exists, otherwise the WebView stays empty.
            // The resource is appended percent-encoded as the value of the url parameter.
            mWebView.loadUrl("https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + Uri.encode(pptContent.getResource()));
        }
    }

}
