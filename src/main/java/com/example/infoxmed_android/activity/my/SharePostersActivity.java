/*
 * Shows an invitation poster drawn by a web page and lets the user save it to the gallery or share
 * it to WeChat. initData loads the invitation page with the stored token and the shareType extra,
 * and picks the button images for that type. The page can call back through the JavaScript object
 * "info" to replace those button images, and the handler applies them on the main thread. Save and
 * share both capture the WebView into bitmapFromView. Saving first checks storage permissions and
 * writes a PNG under DCIM; sharing opens the share panel, and a completed share reports a daily
 * task to the server.
 */
package com.example.infoxmed_android.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：分享海报
 */
public class SharePostersActivity extends BaseActivity implements MyView, View.OnClickListener {
    /**
     * Body for the daily-task request, filled only in the share success callback.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Created while the activity object is constructed; its results arrive in success and error,
     * which both ignore them here.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Empty unless the launching intent carries a non-blank shareType; it selects both the page
     * variant and the button images.
     */
    private String shareType = "";
    /**
     * Prefixes completed with the share type and ".png", e.g. shareType 2 gives left_btn_2.png;
     * "1" is used when no type is given.
     */
    private String saveBtn = "https://img.app-host.example/webImg/appH5/invite/public/left_btn_";
    private String shareBtn = "https://img.app-host.example/webImg/appH5/invite/public/right_btn_";
    private WebView mWebView;
    private WebSettings webSettings;
    private ImageView mSaveAlbum, mSharePoster;
    /**
     * Button image URLs pushed by the web page through setShareImage.
     */
    private String url, url1;
    /**
     * Last captured poster; saving reuses it once it exists, while sharing always captures again.
     */
    private Bitmap bitmapFromView;

    /**
     * Message 1 means new button URLs have arrived; Glide loads them here because
     * JavascriptInterface calls run off the main thread. Nothing loads once mWebView is null.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mWebView != null) {
                switch (msg.what) {
                    case 1:
                        GlideUtils.loadImage(SharePostersActivity.this, url, mSaveAlbum);
                        GlideUtils.loadImage(SharePostersActivity.this, url1, mSharePoster);
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // by default.
            return false;
        }
    });

    /**
     * Keeps every link navigation inside this WebView instead of passing it to an external
     * browser.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("邀请好友")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mSaveAlbum = (ImageView) findViewById(R.id.iv_save_album);
        mSharePoster = (ImageView) findViewById(R.id.iv_share_poster);
        mSaveAlbum.setOnClickListener(this);
        mSharePoster.setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.webView);
        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);// 可用JS（最重要的方法）
        // Exposes this activity to page scripts as window.info; only methods annotated
        // @JavascriptInterface, here setShareImage, are callable.
        mWebView.addJavascriptInterface(this, "info");
        webSettings.setDomStorageEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings.setAllowFileAccess(true); // 可用访问文件
        webSettings.setAllowContentAccess(true);
        mWebView.setWebViewClient(webViewClient);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_share_posters;
    }

    @Override
    public void initData() {
        // A null or blank extra becomes "", so the URL ends with "&shareType=" and the default
        // button images are chosen.
        shareType = StringUtils.isNotBlank(getIntent().getStringExtra("shareType")) ? getIntent().getStringExtra("shareType") : "";
        // The logged URL shows *** where the token goes, so the token itself is not written to the
        // log.
        LogUtils.e("url--------------", LinkWeb.invitationShare + "***" + "&shareType=" + shareType);
        // The token is appended directly after LinkWeb.invitationShare, so that constant must end
        // where the token value belongs.
        mWebView.loadUrl(LinkWeb.invitationShare + SpzUtils.getString("token") + "&shareType=" + shareType);
        GlideUtils.loadImage(this, StringUtils.isNotBlank(shareType) ? saveBtn + shareType + ".png":saveBtn+"1.png", mSaveAlbum);
        GlideUtils.loadImage(this, StringUtils.isNotBlank(shareType) ? shareBtn + shareType + ".png":shareBtn+"1.png", mSharePoster);
    }

    @JavascriptInterface
    public void setShareImage(String url, String url1) {
        this.url = url;
        this.url1 = url1;
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Only onResult does work: a successful share reports the task named 分享海报 to
     * sign/finishDailyTask; errors and cancels send nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功
            map.put("taskName", "分享海报");
            presenter.getpost("sign/finishDailyTask", RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e(TAG, "onError: " + platform);
        }
    };

    // 图片分享
    private void callWxLinkShare() {
        // Wraps the bitmap just captured in onClick; the panel offers only WeChat chat and
        // Moments, and outcomes go to umShareListener.
        UMImage image = new UMImage(SharePostersActivity.this, bitmapFromView);
        new ShareAction(SharePostersActivity.this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the view and has the view draw itself into it;
     * 1080×1920 needs about 8.3 MB. Zero width or height makes createBitmap throw, which is
     * printed, and null is returned.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            mWebView.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, mWebView.getMeasuredHeight(), paint);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Forwards activity results to the share SDK so it can complete the share and call
     * umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void success(Object dataBean) {
    }

    @Override
    public void error(String result) {
    }

    //图片保存到系统相册
    public void saveToSystemGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "picture");
        // mkdirs creates the "picture" folder and any missing parents under external storage.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The millisecond timestamp gives each save a distinct file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100; a write failure is only printed, and the MediaStore insert and
            // scan below still run.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // Adds the saved file to MediaStore with the file name as title; a missing file throws
            // FileNotFoundException, which is only printed.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast carries a file Uri for the saved path so gallery apps pick it up.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    // 生成的验证码
    public String makeCheckCode() {
        // Appends five independent random digits 0–9, so leading zeros stay, e.g. draws 0, 4, 7,
        // 1, 8 give "04718".
        StringBuffer sb = new StringBuffer();
        // 验证码位数
        int verifyCodeLength = 5;
        for (int i = 0; i < verifyCodeLength; i++) {
            int digit = (int) (Math.random() * 10);
            sb.append(digit);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save_album:
                // Both read and write storage permissions are checked; the callback either saves
                // or shows an explanation dialog.
                PermissionUtils.checkMorePermissions(SharePostersActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                // Reuses an earlier capture from a share or a previous save, so
                                // repeated saves write the same picture under new timestamp names.
                                if (bitmapFromView == null) {
                                    bitmapFromView = getBitmapFromView(mWebView);
                                }
                                saveBitmap(bitmapFromView, System.currentTimeMillis() + ".jpg");

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                // Shown after a plain denial; its button opens the app's system
                                // settings page.
                                PermissionsAimDescribeDialog dialog1 = new PermissionsAimDescribeDialog(SharePostersActivity.this,
                                        "访问相册", "用于保存海报、便于分享。");
                                dialog1.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        PermissionUtils.toAppSetting(SharePostersActivity.this);
                                    }
                                });
                                dialog1.show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                // Shown after a denial with don't-ask-again; its button requests
                                // only the write permission again, with request code 1.
                                PermissionsAimDescribeDialog dialog2 = new PermissionsAimDescribeDialog(SharePostersActivity.this,
                                        "访问相册", "用于保存海报、便于分享。");
                                dialog2.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        PermissionUtils.requestPermission(SharePostersActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                                    }
                                });
                                dialog2.show();
                            }
                        });
                break;
            case R.id.iv_share_poster:
                // Captures afresh on every share, replacing the bitmap that later saves reuse.
                bitmapFromView = getBitmapFromView(mWebView);
                callWxLinkShare();
                break;
        }
    }

    /*** 保存方法*/
    public void saveBitmap(Bitmap bitmap, String bitName) {
        String fileName;
        File file;
        // Devices whose Build.BRAND is exactly "Xiaomi" save to DCIM/Camera; all others save
        // directly into DCIM under the external storage root.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else { // Meizu 、Oppo
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }
        file = new File(fileName);
        // A file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value 90; only a successful compress leads to the MediaStore
            // insert and the success toast, while a false result shows nothing.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), bitName, null);
                ToastUtils.show("保存成功");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }
}
