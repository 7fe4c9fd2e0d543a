/*
 * A bottom dialog that hosts a WebView showing the AI translation page. One constructor takes a
 * document id and uses category 1. The other takes a category and raw text. The URL is built from
 * the stored token, docId, category and, in night mode, a dark type flag. For category 2, once the
 * page reports full progress, the text is passed to the page's $setContent function. Dismissing
 * the dialog calls $closedWs in the page.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

/**
 * 描述：ai翻译
 */
public class AiTranslationDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private WebView mWebView;
    private Context context;
    private WebSettings webSettings;
    /**
     * Stays 0 when the content constructor is used, and that 0 is still sent as docId.
     */
    private int mDocId;
    //    类型 1:文献 2:自定义
    private int mCategory = 1;
    /**
     * Null when the document constructor is used. It is only read when mCategory is 2.
     */
    private String mContent;

    public AiTranslationDialog(Context context, int doc_id) {
        super(context);
        this.context = context;
        mDocId = doc_id;
        initView();
    }

    public AiTranslationDialog(Context context, int category, String content) {
        super(context);
        this.context = context;
        mCategory = category;
        mContent = content;
        initView();
    }


    private void initView() {
        mWebView = mDialog.findViewById(R.id.webView);// WebView对象
        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        // Makes this dialog object reachable from page scripts under the name info.
        mWebView.addJavascriptInterface(this, "info");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setAllowContentAccess(true);
        mDialog.setOnDismissListener(this);
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Masks uiMode down to its night bits so that only the night setting is compared.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            mWebView.loadUrl(LinkWeb.aiTranslate + SpzUtils.getString("token") + "&docId=" + mDocId + "&category=" + mCategory + "&type=dark");
        } else {
            mWebView.loadUrl(LinkWeb.aiTranslate + SpzUtils.getString("token") + "&docId=" + mDocId + "&category=" + mCategory);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The text is pushed only for category 2 and only when loading reports 100.
                if (newProgress == 100 && mCategory == 2) {
                    Log.d("TAG", "onProgressChanged: " + mContent);
                    // 内容作为 JS 字符串字面量转义后传入
                    mWebView.loadUrl("javascript:$setContent(" + JSONObject.quote(mContent) + ")");
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, however the dialog was closed.
        mWebView.loadUrl("javascript:$closedWs()");
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_translation_layout;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }
}
