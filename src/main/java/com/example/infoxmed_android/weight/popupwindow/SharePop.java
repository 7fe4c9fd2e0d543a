/*
 * Bottom sheet that shares either a web link or an image to WeChat chat or Moments, copies the
 * link, and for the AI chat title can render a share image in an embedded WebView. The
 * constructors store the title, subtitle, URL and icon, plus an optional bitmap, record id,
 * tracking flag and type. onCreate wires the buttons and, for the chat title, the WebView and its
 * 'info' JavaScript bridge. Generating a picture loads the share page; onPageFinished posts
 * message 2 to mHandler, which reveals the preview and a second later runs $screenshot(). The
 * bridge method decodes the returned base64 and posts message 1, storing the bitmap that the share
 * and save buttons then use.
 */
package com.example.infoxmed_android.weight.popupwindow;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yf.module_base.util.sp.SpzUtils;

import dev.utils.app.BarUtils;

import java.util.HashMap;

/**
 * 自定义底部弹窗
 */
public class SharePop extends BottomPopupView implements View.OnClickListener {
    /**
     * Both the page loaded for picture generation and the reference used by isSharePageUrl: only
     * URLs with this scheme and host are followed inside the WebView.
     */
    private static final String SHARE_IMAGE_PAGE = "https://h5.example/newH5pages/#/aiGenerateImages";
    private Context context;
    private String title;
    private String  sutitle;
    private String url;
    private String share_icon;
    /**
     * Set by the bitmap constructor or by a decoded share image. When non-null the WeChat buttons
     * share the image instead of the link; when null the save button saves nothing.
     */
    private Bitmap bitmap;
    private WebView webView;
    private LoadingPopupManager mLoadingPopupManager;
    /**
     * When true, each share button reports a query string with pageName and shareType 1, 2 or 3 to
     * mOnListener before sharing.
     */
    private boolean mIsUA;//用户行为埋点

    /**
     * Only the last constructor sets this. At the default 0 every share start posts the daily
     * share task, while 1 skips it.
     */
    private int mType = 0;
    public void mOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }
    public OnListener mOnListener;
    private LinearLayout mLinshareLink;
    private LinearLayout linCreatePicture;
    /**
     * Record id for the share image page. Only the seven-argument constructor sets it, and it must
     * parse as an int when the create-picture button is tapped.
     */
    private String mID;
    private CardView web_container;
    private LinearLayout mLinshareSaveImage;

    /**
     * Image-only variant: onCreate hides the copy-link button because there is no URL to copy.
     */
    public SharePop(@NonNull Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
    }
    public SharePop(@NonNull Context context, String title,String sub_title,String url,String shareIcon) {
        super(context);
        this.context = context;
        this.title = title;
        this.sutitle = sub_title;
        this.url = url;
        this.share_icon = shareIcon;
    }
    public SharePop(@NonNull Context context, String title, String s, String fileUrl, String join, String shareIcon) {
        super(context);
        this.context = context;
        this.title = title;
        this.sutitle = join;
        this.url = fileUrl;
        this.share_icon = shareIcon;
    }
    public SharePop(@NonNull Context context, String title, String s, String fileUrl, String join, String shareIcon, String id) {
        super(context);
        this.context = context;
        this.title = title;
        this.sutitle = s;
        this.url = fileUrl;
        this.share_icon = shareIcon;
        this.mID = id;
    }
    public SharePop(@NonNull Context context, String title, String s, String fileUrl, String shareIcon, boolean isUA) {
        super(context);
        this.context = context;
        this.title = title;
        this.sutitle = s;
        this.url = fileUrl;
        this.share_icon = shareIcon;
        this.mIsUA = isUA;
    }

    public SharePop(Context context, String title, String sutitle, String url, String shareIcon, boolean isUA, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.sutitle = sutitle;
        this.url = url;
        this.share_icon = shareIcon;
        this.mIsUA = isUA;
        this.mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.lin_share_wx).setOnClickListener(this);
        findViewById(R.id.lin_share_wxfriend).setOnClickListener(this);
        mLinshareLink = findViewById(R.id.lin_share_link);
        // Only the bitmap constructor has bitmap set at this point, so copying is hidden just for
        // image shares.
        if (bitmap != null) {
            mLinshareLink.setVisibility(View.GONE);
        }
        mLinshareLink.setOnClickListener(this);
        linCreatePicture = findViewById(R.id.lin_create_picture);
        // webView, web_container and mLinshareSaveImage are assigned only in this branch, so the
        // create-picture flow and the handler's message 2 depend on this exact title.
        if (!TextUtils.isEmpty(title)&&title.equals("和 Info X Med 的对话")){
            linCreatePicture.setVisibility(View.VISIBLE);
            linCreatePicture.setOnClickListener(this);
            webView=findViewById(R.id.web_share);
            web_container = findViewById(R.id.web_container);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
            // Exposes this popup to page scripts as 'info'; only methods marked
            // @JavascriptInterface, here getAIChatShareImage, are callable from the page.
            webView.addJavascriptInterface(this, "info");
            mLinshareSaveImage = findViewById(R.id.lin_share_save_image);
            mLinshareSaveImage.setOnClickListener(this);
            // Pushes the preview card below the status bar: at density 3 with a 72 px status bar,
            // topMargin becomes 57 + 72 = 129 px. The margin is applied only when the params are
            // RelativeLayout ones.
            int statusBarHeight = BarUtils.getStatusBarHeight();
            ViewGroup.LayoutParams lps = web_container.getLayoutParams();
            if (lps instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lps).topMargin = ConvertUtils.dp2px(19)+statusBarHeight;
            }
            web_container.setLayoutParams(lps);

            // The cast assumes the button row sits in a RelativeLayout; the row is pinned to the
            // bottom of its parent once the preview is part of the layout.
            RelativeLayout.LayoutParams lps2 = (RelativeLayout.LayoutParams) findViewById(R.id.linearlayout).getLayoutParams();
            lps2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            findViewById(R.id.linearlayout).setLayoutParams(lps2);
        }



    }
    /**
     * Built without a Looper, so callbacks run on the thread that creates the popup, which lets
     * the bridge and WebView callbacks hand UI work back to it. Returning false lets the Handler's
     * own handleMessage run too, which does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Result of getAIChatShareImage. The bitmap may be null when decoding failed, and
                // the loading popup closes either way.
                case 1:
                    bitmap = (Bitmap) msg.obj;
                    if (mLoadingPopupManager!=null)mLoadingPopupManager.dismissLoadingPopup();
                    break;
                // Sent from onPageFinished. It swaps the action row for the preview and save
                // button, then waits one second before asking the page for its screenshot; the
                // null check covers a dismiss during that delay.
                case 2:
                    web_container.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    mLinshareLink.setVisibility(View.GONE);
                    linCreatePicture.setVisibility(View.GONE);
                    mLinshareSaveImage.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                          if (webView != null) webView.loadUrl("javascript:$screenshot()");
                    }, 1000);
                    break;
            }
            return false;
        }
    });
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_share_wx:
                // Tracking runs before the share and only if both the flag and a listener are set.
                if (mIsUA){
                    if (mOnListener != null) {
                        mOnListener.onChecked("pageName=邀请好友&shareType=1");
                    }
                }
                // A supplied or decoded bitmap wins over the link. Because bitmap is cleared on
                // dismiss, a reopened instance shares the link again.
                if (bitmap!=null){
                    callWxLinkShare(bitmap);
                }else {
                    callWxLinkShare();
                }
                dismiss();
                break;
            case R.id.lin_share_wxfriend:
                if (mIsUA){
                    if (mOnListener != null) {
                        mOnListener.onChecked("pageName=邀请好友&shareType=2");
                    }
                }
                if (bitmap!=null){
                    callWxLinkShareCircle(bitmap);
                }else {
                    callWxLinkShareCircle();
                }
                dismiss();
                break;
            case R.id.lin_share_link:
                if (mIsUA){
                    if (mOnListener != null) {
                        mOnListener.onChecked("pageName=邀请好友&shareType=3");
                    }
                }
                // For the chat title the clipboard text is the prefix, the title and the URL
                // joined with no separators, e.g. 点击链接查看和 Info X Med 的对话 followed directly by the
                // url. Otherwise it is just the URL.
                ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(title)&&title.equals("和 Info X Med 的对话")) {
                    ClipData myClip = ClipData.newPlainText("label", "点击链接查看"+title + url);
                    myClipboard.setPrimaryClip(myClip);
                }else{
                    ClipData myClip = ClipData.newPlainText("label",  url);
                    myClipboard.setPrimaryClip(myClip);
                }

                ToastUtils.showShort("复制成功");
                dismiss();
                break;

            case R.id.lin_create_picture:
                mLoadingPopupManager = new LoadingPopupManager(getContext());
                // Integer.parseInt throws NumberFormatException when mID is null or not numeric,
                // and it drops leading zeros, so id "042" becomes 42 in the query. The token is
                // read from SpzUtils under the key token. The loading popup stays open until
                // message 1 arrives.
                webView.loadUrl(SHARE_IMAGE_PAGE + "?id="+ Integer.parseInt(mID)+"&token="+ SpzUtils.getString("token"));
                mLoadingPopupManager.showLoadingPopup(0,"正在生成");
                break;

            case R.id.lin_share_save_image:
                // Saving is skipped without a bitmap, but the popup closes in both cases.
                if (bitmap != null) {
                    FileUtils.saveToSystemGallery(getContext(),bitmap);
                }
                dismiss();
                break;

        }

    }

    /**
     * 分享 网页
     */
    private void callWxLinkShare() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)
                .share();
    }
    private void callWxLinkShareCircle() {
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(getUMSharerMedia())
                .setCallback(umShareListener)
                .share();
    }
    /**
     * Builds the link card from url, title, share_icon as the thumbnail and the subtitle. A null
     * or empty subtitle is replaced by spaces, so a description is always set.
     */
    private UMWeb getUMSharerMedia() {
        UMImage thumb = new UMImage(context, share_icon);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription((this.sutitle != null && !this.sutitle.isEmpty()) ? this.sutitle : "       " );
        return web;
    }
    /**
     * 分享圖片
     */
    private void callWxLinkShare(Bitmap bitmap) {
        // The parameter shadows the field, so these overloads share exactly the bitmap the caller
        // passes.
        UMImage image = new UMImage(getContext(), bitmap);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .setCallback(umShareListener)
                .share();
    }
    private void callWxLinkShareCircle(Bitmap bitmap) {
        UMImage image = new UMImage(getContext(), bitmap);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Shared by all four share calls. The daily task is posted when sharing starts, not when it
     * succeeds, and its result is only logged; onResult, onError and onCancel only log.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mType != 1) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("taskName", "分享文献");
                OkHttpUtils.build().postAsync(Urls.BASEURL + "sign/finishDailyTask", map)
                        .setCallback(new OkHttpUtils.OkHttpCallback() {
                            @Override
                            public void onError(Exception e) {
                                Log.e(TAG, "onResponse: " + e.toString());
                            }

                            @Override
                            public void onResponse(String result) {
                                Log.e(TAG, "onResponse: " + result);
                            }
                        });
            }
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

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in every case stops the WebView's own navigation. A link on the share
            // page's scheme and host is reloaded explicitly, and any other link is dropped.
            if (isSharePageUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires for each finished page load, so each reload of the share page repeats the
            // reveal and the screenshot request.
            mHandler.sendEmptyMessage(2);
        }
    };

    private static boolean isSharePageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(SHARE_IMAGE_PAGE);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost());
    }

    //分享埋点回调
    public interface OnListener {
        void onChecked(String mShareType);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share;
    }

    /***
     * AI 对话分享返回图片
     * @param base64
     */
    @JavascriptInterface
    public void getAIChatShareImage(String base64) {
        // Bridge calls arrive on a WebView background thread, so the loading popup is closed
        // through mHandler. Decoding stays on this thread.
        // Null when decoding fails. Save then does nothing, and the share buttons fall back to the
        // link.
        Bitmap decoded = SharePop.this.decodeBase64ToBitmap(base64);
        mHandler.obtainMessage(1, decoded).sendToTarget();
    }

    /**
     * Accepts raw base64 or a data URL: data:image/png;base64,iVBOR is stripped to iVBOR before
     * decoding. Null input, bad base64 and undecodable bytes all end as null, the first two
     * through the catch.
     */
    private Bitmap decodeBase64ToBitmap(String base64Str) {
        try {
            // 移除Base64前缀（如果有）
            String cleanBase64 = base64Str.replaceFirst("^data:image/[^;]+;base64,", "");

            // 解码Base64为字节数据
            byte[] imageBytes = Base64.decode(cleanBase64, Base64.DEFAULT);

            // 配置Bitmap选项
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps alpha and full colour for the saved or shared image.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // 解码为Bitmap
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        } catch (Exception e) {
            Log.e("LongImageView", "Decode error: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Releases the popup's references; later taps on a reused instance share the link because
        // bitmap is null.
        this.webView = null;
        this.bitmap = null;
    }
}
