/*
 * Shows a bottom sheet with three share choices: WeChat chat, WeChat Moments, and copying a link.
 * The constructor only stores a JSON string, and onCreate parses it into the title, description
 * and url fields. Each click handler then uses those fields and closes the sheet. Both WeChat
 * choices build the same web-link card and pass it to the share SDK with a callback that only logs
 * the outcome.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.LogUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;

/**
 * 分享弹窗：微信、朋友圈与复制链接
 */
public class ShareBlankSpotsPopupWindow extends BottomPopupView implements View.OnClickListener {

    private String title;
    private String url;
    private String content;
    /**
     * Stored by mOnListener(...).
     */
    public SharePop.OnListener mOnListener;

    private Context context;
    private String strJson;

    /**
     * Each callback only writes a log line, and onStart does nothing, so a failed or cancelled
     * share has no visible effect in this popup.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.d("umShareListener", "onError" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onCancel");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Loads any new address in the same WebView and returns true, so navigation never leaves that
     * view.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 设置加载H5页面，如果打开新网址，在当前打开
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    public ShareBlankSpotsPopupWindow(@NonNull Context context, String strJson) {
        super(context);
        this.context = context;
        this.strJson = strJson;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.lin_share_wx).setOnClickListener(this);
        findViewById(R.id.lin_share_wxfriend).setOnClickListener(this);
        findViewById(R.id.lin_share_link).setOnClickListener(this);
        // A missing key gives an empty string from optString. If the whole string fails to parse,
        // title, content and url keep their earlier values, which are null on first creation.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(strJson);
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            url = jsonObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_share_link:
                // Copies only the url, not the title or description, then shows a toast and closes
                // the sheet.
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", url);
                manager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功");
                dismiss();
                break;
            case R.id.lin_share_wx:
                callWxLinkShare();
                dismiss();
                break;
            case R.id.lin_share_wxfriend:
                callWxLinkShareCircle();
                dismiss();
                break;
        }
    }

    private void callWxLinkShare() {
        // The context given to the constructor must be an Activity, or this cast throws.
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)
                .share();
    }

    private void callWxLinkShareCircle() {
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)
                .share();
    }

    private UMWeb getUMSharerMedia() {
        // Every link card uses this fixed remote thumbnail, whatever the JSON contains.
        UMImage thumb = new UMImage(context, "https://img.share-thumb.example/thumb.png");
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述
        return web;
    }

    /**
     * Shares a single bitmap image with no title, description or link.
     */
    private void callWxLinkShare(Bitmap bytes) {
        UMImage thumb = new UMImage(getContext(), bytes);
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(thumb)
                .setCallback(umShareListener)
                .share();
    }

    private void callWxLinkShareCircle(Bitmap bytes) {
        UMImage thumb = new UMImage(getContext(), bytes);
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(thumb)
                .setCallback(umShareListener)
                .share();
    }

    public void mOnListener(SharePop.OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_blank_spots;
    }

    /**
     * Declares one callback that takes a string.
     */
    public interface OnListener {
        void onChecked(String WebView);
    }
}
