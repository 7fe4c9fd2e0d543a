/*
 * Bottom sheet that uses its own layout: the title is set in code, the close mark dismisses the
 * sheet, and the web view starts loading the notes page as soon as the sheet is created.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Sheet with the Token usage notes (token_user_speech_layout): a title, the notes page in a web
 * view, and a close mark.
 */
public class TokenUserSpeechPopupWindow extends BottomPopupView {
    private static final String NOTES_URL = "https://h5.portal.example/app/tokenUsage.html";

    public TokenUserSpeechPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.token_user_speech_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("Token使用说明");
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(NOTES_URL);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of the screen height; on a screen 2000 pixels tall that is 1600
        // pixels.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
    }
}
