/*
 * Bottom sheet that shares one community post as a web link to WeChat chat or WeChat Moments
 * through the UMeng ShareAction, or opens a report dialog for it. Each share tap first posts the
 * post id to the addShareNum endpoint, then starts the share, then closes the sheet. The server
 * reply calls back into the hosting CreationDetailsActivity to update its share count. The id,
 * title, subtitle, link and icon given to the constructor are the only state, and getUMSharerMedia
 * builds the shared card from them on every tap.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class CommunitySharePop extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private String title, sutitle, url, share_icon;
    private int id;
    private boolean mIsUA;

    public CommunitySharePop(Context context, String share_ID, String share_title, String share_sutitle, String share_url, String shareicon) {
        super(context);
        this.context = context;
        // The id string must be a plain integer such as "15"; anything else makes parseInt throw
        // NumberFormatException and the popup is never built.
        id = Integer.parseInt(share_ID);
        title = share_title;
        sutitle = share_sutitle;
        url = share_url;
        share_icon = shareicon;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.lin_share_wx).setOnClickListener(this);
        findViewById(R.id.lin_share_wxfriend).setOnClickListener(this);
        findViewById(R.id.lin_reporting).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_community_share;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_share_wx:
                // The count request is asynchronous, so it is sent before the share and the sheet
                // closes without waiting for it.
                addShareNum();
                callWxLinkShare();
                dismiss();
                break;
            case R.id.lin_share_wxfriend:
                addShareNum();
                callWxLinkShareCircle();
                dismiss();
                break;
            case R.id.lin_reporting:
                // The report dialog is shown through a new XPopup builder before this sheet
                // dismisses, and it receives the same numeric post id.
                new XPopup.Builder(context)
                        .autoFocusEditText(false)
                        .asCustom(new ReportingPopupWindow(context, id))
                        .show();
                dismiss();
                break;
        }
    }

    //UMShare
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.d("umShareListener", "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onCancel");
        }
    };

    private void callWxLinkShare() {
        // The context given to the constructor must be an Activity, because ShareAction is handed
        // the cast context.
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)//回调监听器
                .share();//执行分享
    }

    private void callWxLinkShareCircle() {
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)//回调监听器
                .share();//执行分享
    }

    private UMWeb getUMSharerMedia() {
        UMImage image = new UMImage(context, share_icon);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // A run of spaces is used as the description when the subtitle is null or empty, so a
        // missing subtitle still yields a non-empty description string.
        web.setDescription(sutitle != null && !sutitle.isEmpty() ? sutitle : "       ");//描述
        return web;
    }

    /*
     * 增加分享次数
     * */
    private void addShareNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "infoxmed20/forums/app/addShareNum", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String success) {
                        ((CreationDetailsActivity) CommunitySharePop.this.getContext()).setShareNumber();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
