/*
 * Shows a document's streaming reading page in a WebView, taking the document from the arguments
 * set by newInstance. When the stored "ishy" flag is false (its default), a NoVipView is added to
 * the frame layout and the WebView is neither configured nor loaded. Otherwise the WebView loads
 * the page for the document id and saved token, with JavaScript, DOM storage and no caching, and
 * exposes this fragment to the page as "info". Only links on the reading page's own host stay
 * inside the WebView.
 */
package com.example.infoxmed_android.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

public class LiteraturePdfOriginalStreamingFragment extends BasesFragment {
    private WebView mWebView;

    private FrameLayout mFrameLayout;
    private DocumentBean.DataBean dataBean;
    private WebSettings webSettings;

    /**
     * The bean is stored under "dataBean", the key initViews reads back, so its class has to be
     * Serializable.
     */
    public static LiteraturePdfOriginalStreamingFragment newInstance(DocumentBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        LiteraturePdfOriginalStreamingFragment fragment = new LiteraturePdfOriginalStreamingFragment();
        bundle.putSerializable("dataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getLayout() {
        return R.layout.layout_literature_pdf_original_streaming;
    }

    @Override
    public void initViews(View view) {
        mWebView = view.findViewById(R.id.webView);
        mFrameLayout = view.findViewById(R.id.frameLayout);
        if (!SpzUtils.getBoolean("ishy", false)) {
            mFrameLayout.addView(new NoVipView(getContext()));
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            webSettings = mWebView.getSettings();
            //水平不显示
            mWebView.setHorizontalScrollBarEnabled(false);
            //垂直不显示
            mWebView.setVerticalScrollBarEnabled(false);
            //启用js
            webSettings.setJavaScriptEnabled(true);
            /**
             * 绑定js
             * */
            mWebView.addJavascriptInterface(this, "info");
            //不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //缩放至屏幕大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            //网页存储处理优化
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // webViewClient is set by a field initializer, so it already exists by the time
            // initViews runs.
            mWebView.setWebViewClient(webViewClient);
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed, so the WebView's own
                    // long-press handling still runs.
                    return false;
                }
            });
            dataBean = (DocumentBean.DataBean) getArguments().getSerializable("dataBean");
            mWebView.loadUrl("https://apph5.vendor.example/newH5pages/#/pdfFlowRead?docId=" + dataBean.getId() + "&token=" + SpzUtils.getString("token"));
        }
    }

    /**
     * The annotation lets page script call this as info.setHandGesture, and the WebView invokes it
     * off the main thread. The flag is posted on the default EventBus as the event's object under
     * SLIDING_PROHIBITED_LITERATURE_DETAILS.
     */
    @JavascriptInterface
    public void setHandGesture(boolean open) {   //与JS约定好参数
            EventMessageBean chatBeanEvent = new EventMessageBean(null, EventBusCode.SLIDING_PROHIBITED_LITERATURE_DETAILS);
            chatBeanEvent.setObject(open);
            EventBus.getDefault().post(chatBeanEvent);
    }

    @Override
    public void loadData() {

    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The parsed host is compared exactly, not as a URL prefix. Since both branches return
            // true, the WebView never follows a link on its own.
            if ("apph5.vendor.example".equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            } else {
                // Other sites open outside, away from the "info" bridge.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };
}
