/*
 * Turns the fixed phrases 《用户服务协议》, 《隐私条款》 and 《服务协议》 inside an existing TextView's text into
 * tappable links. The constructor reads the view's current text, stores the three phrases, then
 * calls makeSpannableString to wrap each phrase's first occurrence in a ClickableSpan. Tapping a
 * phrase opens BaseWebViewActivity with that page's address under the "url" key. The CheckBox
 * argument is accepted but not stored or read here.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.util.IntentUtils;

/**
 * 设置协议部分字体为蓝色
 */
public class AgreementTextView {

    private Context context;
    private TextView textView;
    private String fullText, agreementText1, agreementText2, agreementText3;

    private CheckBox checkBox;
    
    public AgreementTextView(Context context, TextView textView, CheckBox checkBox) {
        this.context = context;
        this.textView = textView;
        // The text already shown in the view is the source for the phrase search, so the layout
        // must set it before this object is created.
        this.fullText = textView.getText().toString();
        this.agreementText1 = "《用户服务协议》";
        this.agreementText2 = "《隐私条款》";
        this.agreementText3 = "《服务协议》";
        // Must come after the phrase fields are set, because makeSpannableString reads them.
        this.textView.setText(makeSpannableString());
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan onClick
        // handlers.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each phrase must appear in fullText: the span range is indexOf plus the phrase length. For a
     * text like "同意《隐私条款》", that gives start 2 and end 8.
     */
    private SpannableStringBuilder makeSpannableString() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(this.fullText);
        // 设置 agreementText1 部分字体颜色为蓝色

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The web view screen reads the page to load from the "url" entry of this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.portal.example/app/user.html");
                IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class,bundle);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the app's button colour and removes the default link underline, so the
                // phrase looks styled rather than like a plain hyperlink.
                ds.setColor(ContextCompat.getColor(context, R.color.color_btn_3B5FBA));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.portal.example/app/privacy.html");
                IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_btn_3B5FBA));
                ds.setUnderlineText(false);
            }

        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.portal.example/app/gongXiang.html");
                IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_btn_3B5FBA));
                ds.setUnderlineText(false);
            }
        };


        // indexOf finds only the first occurrence, so a phrase that appears twice is linked once.
        // 《服务协议》 is not found inside 《用户服务协议》, because there the 用户 characters follow the opening
        // bracket.
        int start1 = fullText.indexOf(agreementText1);
        int end1 = start1 + agreementText1.length();

        int start2 = fullText.indexOf(agreementText2);
        int end2 = start2 + agreementText2.length();

        int start3 = fullText.indexOf(agreementText3);
        int end3 = start3 + agreementText3.length();

        // With EXCLUSIVE_EXCLUSIVE, text inserted right at either edge of a phrase is not added to
        // its link.
        spannableString.setSpan(clickableSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan3, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
