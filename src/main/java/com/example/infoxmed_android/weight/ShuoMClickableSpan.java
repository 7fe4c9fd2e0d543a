package com.example.infoxmed_android.weight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.IntentUtils;

/**
 * Clickable text that opens a web page: type 5 is the account cancellation notice
 * (LinkWeb.logoutText), type 3 the link the text itself holds (a video's source link). The text
 * keeps its own colour and gets no underline.
 */
public class ShuoMClickableSpan extends ClickableSpan {
    private final int type;
    private final String content;
    private final Context context;

    public ShuoMClickableSpan(int type, String content, Context context) {
        this.type = type;
        this.content = content;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = type == 5 ? LinkWeb.logoutText : content;
        if (url == null || url.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
