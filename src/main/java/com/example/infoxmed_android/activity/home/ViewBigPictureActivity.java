/*
 * Full-screen mind map viewer: initView sets up the title bar and a WebView, then loads the
 * markmap page; that page's load callback draws the "data" text, and onDestroy releases the
 * WebView.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.gson.Gson;

/**
 * 思维导图全屏：把 AI 生成的导图文本（"data"，Markdown）交给 markmap 页面绘制。
 * Like AiChatMindMappingView, the text is rendered with $renderMarkmap once the page has loaded.
 */
public class ViewBigPictureActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int intiLayout() {
        return R.layout.activity_view_big_picture;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("思维导图")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        final String data = getIntent().getStringExtra("data");
        mWebView = findViewById(R.id.web_view);
        // JavaScript must be enabled, or the javascript: URL that calls $renderMarkmap would not
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With no "data", the page still loads, but nothing is drawn.
                if (!TextUtils.isEmpty(data)) {
                    // Gson.toJson turns the text into a quoted, escaped JavaScript string, so
                    // quotes or newlines in the Markdown cannot break the call. For example, a"b
                    // becomes "a\"b".
                    view.loadUrl("javascript:$renderMarkmap(" + new Gson().toJson(data) + ")");
                }
            }
        });
        // The page is loaded only after the client is set, so onPageFinished is called for this
        // load.
        mWebView.loadUrl(LinkWeb.AI_CHAT_MARKMAP);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // mWebView is still null if initView never assigned it.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
