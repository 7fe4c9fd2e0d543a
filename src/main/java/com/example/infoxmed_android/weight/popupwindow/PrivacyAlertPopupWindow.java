/*
 * Centered consent dialog whose text contains three tappable document links. onCreate makes the
 * decline button close the dialog and the agree button call the registered onListener and then
 * close. When no listener is set, tapping agree does nothing and the dialog stays open.
 * initService then builds the consent text from a plain prefix followed by three ClickableSpan
 * pieces. Each piece opens BaseWebViewActivity with its own page address under the "url" key.
 * setListener must be called before the user taps agree, or the consent is never reported.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 隐私声明提醒弹窗
 */
public class PrivacyAlertPopupWindow extends CenterPopupView {


    private TextView mTvService;
    private onListener listener;

    public PrivacyAlertPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_no_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss sits inside this check, so agreeing only closes the dialog after the
                // listener has been told.
                if (listener!=null){
                    listener.OnListener();
                    dismiss();
                }
            }
        });
        mTvService=findViewById(R.id.tv_privacy);
        // Must run after mTvService is found, because initService writes directly into that view.
        initService();
    }
    private void initService() {
        // The prefix has no spans; only the three pieces appended below respond to taps.
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意Sample Hub");
        SpannableString service = new SpannableString("《用户服务协议》");
        SpannableString privacy = new SpannableString("《隐私条款》");
        SpannableString service2 = new SpannableString("《服务协议》");
        // Each span covers its piece from 0 to its full length; appending the piece to ssb keeps
        // the span and moves it to the piece's new offset.
        service.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://h5.sample.example/app/user.html");
                // The page to open travels in the bundle under "url"; the three spans differ only
                // in this value.
                IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws every link in the same parsed blue and removes the underline that
                // ClickableSpan draws by default.
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        },0,service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://h5.sample.example/app/privacy.html");
                IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        },0,privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://h5.sample.example/app/gongXiang.html");
                IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        },0,service2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(service);
        ssb.append(privacy);
        ssb.append(service2);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan
        // objects.
        mTvService.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the press highlight that LinkMovementMethod would otherwise paint behind a tapped
        // link.
        mTvService.setHighlightColor(Color.TRANSPARENT);
        mTvService.setText(ssb);
    }

    public void setListener(onListener listener){
        this.listener=listener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_no_agree, tv_agree and tv_privacy, which onCreate looks up by
        // id.
        return R.layout.layout_privacy_alert;
    }

    public interface onListener{
        void OnListener();
    }
}
