/*
 * Hosts a web page in a WebView and bridges it to native features. Page JavaScript calls the
 * @JavascriptInterface methods exposed under the name "info". Replies go back as javascript: URLs
 * built in one main-thread Handler keyed by message codes 1 to 9. Intent extras set the URL, the
 * title, title-bar visibility, the right-icon action and an optional text pushed into the page
 * after each load. File inputs share one pending callback, uploadMessageAboveL, which is answered
 * by either the gallery picker or the system chooser, and page camera requests are granted only
 * for resources whose Android permission is held.
 */
package com.example.infoxmed_android.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.OpenFileListActivity;
import com.example.infoxmed_android.activity.my.LaborRegistrationActivity;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.net.MyApiServices;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.AiChatPptManager;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.GlideEngine;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.example.infoxmed_android.weight.popupwindow.CreationSharePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ShareBlankSpotsPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.example.infoxmed_android.weight.view.DragFloatActionButton;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles clicks on its own title icons through onClick, dispatched by view id.
 */
public class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the page address; initData may load a rewritten copy of this value
     * while mUrl keeps the original.
     */
    public static final String WEB_URL = "url";
    /**
     * Intent extra key for a text that onPageFinished pushes into the page, Base64-encoded through
     * Handler case 8, after every finished load.
     */
    public static final String AI_CHAT_BLANK_POINT_MINING_KEY = "ai_chat_blank_point_mining_key";
    /**
     * Int extra key: 1 shows the title bar and 2 hides it; a missing extra defaults to 1, and
     * other values leave the layout's own visibility.
     */
    public static final String SHOW_TITLE_BAR = "isShowTitleBar";
    public static final String TITLE = "title";
    /**
     * Extra key for the right icon action; initData and onClick compare it against "shapeWx",
     * "shapeCreation" and "share", and the next two constants hold the first two of these.
     */
    public static final String TITLE_RIGHT_ICON_TYPE = "titleRightIconType";
    public static final String TITLE_RIGHT_TYPE = "shapeCreation";
    public static final String TITLE_RIGHT_TYPE_SHARE_WX = "shapeWx";
    /**
     * * 是否强制开启全屏模式的 Intent 参数键
     */
    public static final String FORCE_FULL_SCREEN = "forceFullScreen";
    /**
     * mUrl keeps the address exactly as received; the "share" icon and the log use it, not the
     * rewritten URL that initData loads.
     */
    private String mUrl, getAiChatBlankPointMiningKey;
    private int isShowTitleBar;
    private String mTitleRightIconType;
    private String title;


    /**
     * Full screen applies only when the caller passed FORCE_FULL_SCREEN as true; a null intent or
     * a missing extra yields false.
     */
    @Override
    protected boolean isUseFullScreenMode() {
        Intent intent = getIntent();
        return intent != null && intent.getBooleanExtra(FORCE_FULL_SCREEN, false);
    }

    /**
     * Name of a page function, set by getFinishListener; Back runs it as javascript:name() through
     * Handler case 6.
     */
    private String mVoidName;
    private RelativeLayout mTitleBar;
    private ImageView mTitleLeftIco, mTitleRightIco;
    private TextView mTvTitle;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private WebSettings webSettings;
    private JsCallAppManager mJsCallAppManager;
    private DragFloatActionButton mBtCopyUrl;
    private LoadingDialog loadingDialog;

    /**
     * Second argument of the $voiceMsg call in Handler case 3, sent after resultBuffer.
     */
    private String mVoice = "";
    /**
     * Once set by getFinishListener, onBackPressed hands Back to the page instead of closing;
     * nothing in this class sets it back to false.
     */
    private boolean isFinishListener = false;
    /**
     * Maximum number of images the gallery picker in showPhoto allows, so with 1 a page file input
     * receives at most one URI from the gallery.
     */
    private int mMultipleChooseNub = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void initView() {
        // Missing string extras stay null here; initData's title and icon checks treat null the
        // same as empty.
        mUrl = getIntent().getStringExtra(WEB_URL);
        getAiChatBlankPointMiningKey = getIntent().getStringExtra(AI_CHAT_BLANK_POINT_MINING_KEY);
        isShowTitleBar = getIntent().getIntExtra(SHOW_TITLE_BAR, 1);
        mTitleRightIconType = getIntent().getStringExtra(TITLE_RIGHT_ICON_TYPE);
        title = getIntent().getStringExtra(TITLE);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTitleRightIco = findViewById(R.id.title_rightIco);
        mTitleRightIco.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.wb_id);
        mProgressBar = findViewById(R.id.progressBar);
        mBtCopyUrl = findViewById(R.id.btDebug);
        // The mapping here is 1 for visible and 2 for gone, which is the reverse of the codes that
        // setShowTitleBar accepts from the page.
        if (isShowTitleBar == 1) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else if (isShowTitleBar == 2) {
            mTitleBar.setVisibility(View.GONE);
        }
        // A page title that arrives later through onReceivedTitle replaces this text.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // JavaScript must be on for the bridge to work; addJavascriptInterface exposes every
        // @JavascriptInterface method of this activity as window.info.<name>, so a page calling
        // info.getToKen() ends up posting Handler message 2.
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "info");
        // LOAD_NO_CACHE sends every load to the network instead of using cached copies; clearCache
        // (Handler message 7) removes whatever the WebView still stores.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Lets page audio or video start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        mTitleLeftIco.setOnClickListener(this);
        mWebView.setWebChromeClient(client);
        mWebView.setWebViewClient(webViewClient);
        // Returning false leaves the long press unconsumed, so the WebView's default long-press
        // handling still runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        // The copy button appears only in debug builds, and it copies the address the WebView
        // currently shows, which can differ from mUrl after redirects or in-page navigation.
        if (SystemUtil.isApkInDebug(BaseWebViewActivity.this)) {
            mBtCopyUrl.setVisibility(View.VISIBLE);
        } else {
            mBtCopyUrl.setVisibility(View.GONE);
        }
        mBtCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mWebView.getUrl();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied URL", url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BaseWebViewActivity.this, "URL 已复制", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {
        // The right icon appears only when a type was passed. "shapeCreation" and "share" both use
        // the share image, while "shapeWx" and unknown types keep the image set in the layout.
        if (!StringUtils.isEmpty(mTitleRightIconType)) {
            mTitleRightIco.setVisibility(View.VISIBLE);
            switch (mTitleRightIconType) {
                case "shapeWx":

                    break;
                case "shapeCreation":
                    mTitleRightIco.setImageResource(R.mipmap.icon_share);
                    break;
                case "share":
                    mTitleRightIco.setImageResource(R.mipmap.icon_share);
                    break;
                default:
            }
        }
        // A title of "PPT预览" takes precedence over night mode: the loaded URL becomes the preview
        // page, with mUrl percent-encoded as its url parameter so characters such as ? and &
        // inside mUrl stay within that one parameter.
        String finalUrl = mUrl;
        boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (!TextUtils.isEmpty(title) && "PPT预览".equals(title)) {
            finalUrl = "https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + Uri.encode(mUrl);
        } else if (nightMode && !mUrl.contains("type=dark")) {
            finalUrl += (mUrl.contains("?") ? "&" : "?") + "type=dark";
        }
        mWebView.loadUrl(finalUrl);
        com.blankj.utilcode.util.LogUtils.d(TAG, "----------加载URL：" + mUrl);
        // Created here and used only by jsCallApp for generic page messages.
        mJsCallAppManager = new JsCallAppManager();
    }

    /**
     * File name from the most recent export call; the observer reads it when the server response
     * arrives, so it names the saved document.
     */
    private String mFileName;

    /**
     * Bridge methods run on a WebView background thread, so this method only posts message 2. The
     * Handler then reads the stored token and calls the page's setToken on the main thread.
     */
    @JavascriptInterface
    public void getToKen() {
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Posts message 5, which replies with the app's version name through $getVersionName.
     */
    @JavascriptInterface
    public void getVersionName() {
        mHandler.sendEmptyMessage(5);
    }

    /**
     * Posts message 7; the Handler clears the WebView cache on the main thread, passing true so
     * disk files are removed as well.
     */
    @JavascriptInterface
    public void clearCache() {
        mHandler.sendEmptyMessage(7);
    }

    /**
     * The current time in milliseconds plus .pptx gives each call a fresh cache file name before
     * the Base64 data is decoded and shared.
     */
    @JavascriptInterface
    public void pptDownload(String base64Data) {

        shareBase64Ppt(BaseWebViewActivity.this, base64Data, TimeUtils.getNowMills() + ".pptx");
    }

    /**
     * Requires the keys path, userName and miniProgramType. Bad JSON or a missing key throws
     * JSONException, which is printed, and then nothing launches.
     */
    @JavascriptInterface
    public void getLaunchMiniProgram(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String path = jsonObject.getString("path");
            String userName = jsonObject.getString("userName");
            int miniProgramType = jsonObject.getInt("miniProgramType");

            // A WeChat API object is created on each call with the given app id, and the launch
            // request carries the page's values unchanged.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path; // 路径可携带参数
            req.miniprogramType = miniProgramType; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses what onShowFileChooser opens: 1, the default, opens the gallery picker; 2 opens the
     * system document chooser; any other value opens nothing. The page sets it through
     * setSelectFileType before its file input fires.
     */
    private int mSelectFileType = 1;

    /**
     * 打开pdf 文件列表页
     */
    @JavascriptInterface
    public void openFileList() {
        IntentUtils.getIntents().Intent(BaseWebViewActivity.this, OpenFileListActivity.class, null);
    }

    @JavascriptInterface
    public void setSelectFileType(int fileType) {
        // Takes effect at the next file chooser request, because onShowFileChooser reads the value
        // only at that point.
        mSelectFileType = fileType;
    }


    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code shared by the document chooser result and the page camera permission request;
     * onActivityResult and onRequestPermissionsResult are separate callbacks, so the two uses do
     * not meet.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;

    private void openSystemChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        startActivityForResult(Intent.createChooser(intent, "选择 PDF 或图片"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and nothing happens if no file chooser callback is
        // pending.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) return;
        if (uploadMessageAboveL != null) {
            Uri[] results = null;
            // A cancel or missing data leaves results null, and that null is still delivered so
            // the WebView knows the chooser has closed.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();

                // Multiple picks arrive as ClipData with one URI per item, so three selected PDFs
                // give a three-element array; a single pick may arrive only through getData.
                if (clipData != null) { // 多选
                    int count = data.getClipData().getItemCount();
                    results = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
            }
            // A file chooser callback may be answered only once; clearing it marks that nothing is
            // pending.
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Chrome client that handles page file inputs, alerts, title and progress updates, and camera
     * or microphone permission requests.
     */
    WebChromeClient client = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier chooser that was never answered is completed with null first, so the
            // WebView stops waiting on it; the new callback then becomes the pending one.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            switch (mSelectFileType) {
                case 1:
                    showPhoto();
                    break;
                case 2:
                    openSystemChooser();
                    break;
                default:
                    break;
            }
            // Returning true tells the WebView that this app will answer the callback, even when
            // the selected type opens nothing.
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 通过result.confirm()放行，否则页面会阻塞
            result.confirm();
            // No dialog is shown, so the alert text is simply dropped.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Null titles are skipped, so the title from the intent stays in place.
            if (title != null) {
                mTvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and nothing here shows it again, so later page loads in the
            // same screen show no progress.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // 处理 h5 的相机权限请求
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Posted to the UI thread if not already on it. Only the CAMERA permission decides the
            // branch. When it is held, only held resources are granted; for example, a request for
            // video and audio with only the camera allowed grants video alone, and nothing held
            // means a deny. Otherwise the request is cached for onRequestPermissionsResult;
            // caching it after requestPermissions is fine, because the result callback runs later
            // on this same main thread.
            runOnUiThread(() -> {
                if (PermissionUtil.hasPermissions(BaseWebViewActivity.this, Manifest.permission.CAMERA)) {
                    // 已经有权限，直接允许
                    String[] held = heldResources(request.getResources());
                    if (held.length > 0) {
                        request.grant(held);
                    } else {
                        request.deny();
                    }
                } else {
                    // 没有权限，申请权限
                    ActivityCompat.requestPermissions(BaseWebViewActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            FILE_CHOOSER_REQUEST_CODE);
                    // 注意：这里权限结果回调后再通知结果
                    pendingWebRequest = request;
                }
            });
        }
    };
    // 用于缓存权限回调
    private PermissionRequest pendingWebRequest;

    // 处理权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is export's storage request. The parked data is cleared before the retry, and
        // export runs again only if the first result is granted; a denial drops the export without
        // notice.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && mPendingExportData != null) {
            String pendingData = mPendingExportData;
            mPendingExportData = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                export(pendingData);
            }
        }
        // Camera branch: granted stays true only if every result is granted. A denied permission
        // whose rationale is no longer offered counts as a permanent denial and opens the settings
        // dialog. Resources are rechecked through heldResources, so even an empty result array
        // grants only what is actually held.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && pendingWebRequest != null) {
            boolean granted = true;
            boolean shouldShowSettings = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // 检查是否是永久拒绝
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        shouldShowSettings = true;
                    }
                }
            }
            String[] held = heldResources(pendingWebRequest.getResources());
            if (granted && held.length > 0) {
                pendingWebRequest.grant(held);
            } else {
                pendingWebRequest.deny();
                if (shouldShowSettings) {
                    showPermissionSettingsDialog();
                }
            }
            // Cleared so that a later result with the same code cannot answer this request a
            // second time.
            pendingWebRequest = null;
        }
    }

    private void showPermissionSettingsDialog() {
        // "去设置" opens this app's detail page in system settings, where the user can allow the
        // camera; "取消" only closes the dialog.
        new AlertDialog.Builder(BaseWebViewActivity.this)
                .setTitle("权限已被禁用")
                .setMessage("请前往设置页面，手动开启相机权限，以正常使用功能。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Filters the resources the page asked for: audio capture is kept only with RECORD_AUDIO,
     * video capture only with CAMERA, and any other resource passes unchecked, in the original
     * order. An empty result makes both callers deny the request.
     */
    private String[] heldResources(String[] resources) {
        ArrayList<String> held = new ArrayList<>();
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            held.add(resource);
        }
        return held.toArray(new String[0]);
    }


    /**
     * Builds the picker's look, then opens an image-only gallery limited to mMultipleChooseNub
     * selections, and answers uploadMessageAboveL with file URIs, or with null on cancel.
     */
    public void showPhoto() {
        //1.先创建默认样式
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        //2.创建顶部样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectText("完成");
        selectMainStyle.setSelectTextColor(getColor(R.color.ffffff));
        selectMainStyle.setMainListBackgroundColor(getColor(R.color.color_393A3E));
        //3.创建底部样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewSelectTextColor(getColor(R.color.ffffff));
        bottomNavBarStyle.setBottomSelectNumTextColor(getColor(R.color.color_393A3E));
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.bottom_select_num_shape);

        //4.创建动画滑入滑出 WindowAnimationStyle样式
        PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
        pictureWindowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);//进入动画
        pictureWindowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);  // 退出动画
        //5.设置给选择器
        selectorStyle.setWindowAnimationStyle(pictureWindowAnimationStyle); // 给选择器设置 Style
        selectorStyle.setBottomBarStyle(bottomNavBarStyle); // 给selectStyle 底部设置 Style
        selectorStyle.setSelectMainStyle(selectMainStyle);//给selectStyle 顶部设置 Style


        // The picker delivers its result asynchronously, so this method returns at once.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle) // 设置相册Style
                .isOriginalControl(true)//是否支持原图功能
                .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .setMaxSelectNum(mMultipleChooseNub)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // A null or empty result returns without answering the pending callback,
                        // which then stays pending until onShowFileChooser completes it with null
                        // at the next file input.
                        if (result == null || result.size() == 0) {
                            return;
                        }
                        Uri[] uris = new Uri[result.size()];
                        for (int ix = 0; ix < result.size(); ix++) {
                            uris[ix] = Uri.fromFile(new File(((LocalMedia) result.get(ix)).getRealPath()));
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(uris);
                            uploadMessageAboveL = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                    }
                });
    }

    /**
     * Export JSON held back while the storage permission is pending; onRequestPermissionsResult
     * uses it and clears it for request code 1.
     */
    private String mPendingExportData;

    @JavascriptInterface
    public void export(String data) {
        // Below Android 10 (API 29) writing requires WRITE_EXTERNAL_STORAGE, so without that
        // permission the data is parked and the request is made, and a grant calls this method
        // again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(BaseWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPendingExportData = data;
            ActivityCompat.requestPermissions(BaseWebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // A Retrofit service is built on each export from Urls.BASEURL, with RxJava and Gson
            // adapters.
            MyApiServices ms = new Retrofit.Builder()
                    //指定基础网络链接
                    .baseUrl(Urls.BASEURL)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    //使用gson转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    //创建
                    .build()
                    //创建业务Service
                    .create(MyApiServices.class);
            try {
                // data must be JSON with "content" and "fileName"; a missing key throws, is
                // printed, and nothing is sent. The values go into the shared map under "content"
                // and "filename", which becomes the JSON POST body.
                JSONObject object = new JSONObject(data.toString());
                String content = object.getString("content");
                mFileName = object.getString("fileName");
                map.put("content", content);
                map.put("filename", mFileName);
                JSONObject jsonObject = new JSONObject(map);
                // The request runs on the io scheduler, and the response reaches the observer on
                // the main thread.
                ms.post("system/generateDocx", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void rws(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, data);
        IntentUtils.getIntents().Intent(BaseWebViewActivity.this, LaborRegistrationActivity.class, bundle);
    }

    /**
     * 下载文件后进行分享
     */
    @JavascriptInterface
    public void shareFile(String fileLink) {
        // Downloads fileLink, and on success shares it through onSharePPT, which derives the file
        // name from the same link; failure and progress are ignored.
        OkHttpUtils.build().download(BaseWebViewActivity.this, fileLink, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                onSharePPT(fileLink);
            }

            @Override
            public void onDownloadFailed() {
            }

            @Override
            public void onDownloading(int progress) {
            }
        });
    }

    @JavascriptInterface
    public void shareBlankSpots(String url) {
        // An empty or null url shows nothing.
        if (!StringUtils.isEmpty(url)) {
            new XPopup.Builder(BaseWebViewActivity.this)
                    .asCustom(new ShareBlankSpotsPopupWindow(BaseWebViewActivity.this, url))
                    .show();
        }
    }

    /**
     * 进行网络请求
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Receives the generated document. A non-empty body is saved under the app's external
     * Downloads/export folder as mFileName, a toast is shown, and message 4 tells the page through
     * $exportSuccess; an empty body produces no file and no message.
     */
    private Observer<ResponseBody> observer = new Observer<ResponseBody>() {

        @Override
        public void onSubscribe(Disposable d) {
            //开始订阅
        }

        @Override
        public void onNext(ResponseBody body) {
            byte[] bytes;
            try {
                // Reading the body can throw IOException, which shows the same network error toast
                // as onError.
                bytes = body.bytes();
                if (bytes.length != 0) {
                    FileUtils.saveByteFile(BaseWebViewActivity.this, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/export/", bytes, mFileName);
                    ToastUtil.showImageToas(BaseWebViewActivity.this, "导出成功");
                    mHandler.sendEmptyMessage(4);
                }

            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showTextErrorToast(BaseWebViewActivity.this, "网络错误");
            }
        }

        @Override
        public void onError(Throwable e) {
            //请求异常
            ToastUtil.showTextErrorToast(BaseWebViewActivity.this, "网络错误");
        }

        @Override
        public void onComplete() {
            //完成

        }
    };

    /****
     * js回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {

        // The Handler was created while the activity was constructed on the main thread, so it
        // runs there, and bridge methods post to it. Codes: 1 share choice, 2 token, 3 voice
        // result, 4 export done, 5 version name, 6 finish listener, 7 clear cache, 8 pushed text,
        // 9 share info request. Apart from code 8, values are inserted directly between single
        // quotes.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mWebView != null) {
                switch (msg.what) {
                    case 1:
                        mWebView.loadUrl("javascript:$shareCallBack('" + msg.obj.toString() + "')");
                        break;
                    case 2:
                        // Reads the stored token and hands it to the page's setToken function.
                        String toKen = SpzUtils.getString("token").toString();
                        mWebView.loadUrl("javascript:setToken('" + toKen + "')");
                        break;
                    case 3:
                        mWebView.loadUrl("javascript:$voiceMsg('" + resultBuffer + "'," + "'" + mVoice + "')");
                        break;
                    case 4:
                        mWebView.loadUrl("javascript:$exportSuccess()");
                        break;
                    case 5:
                        mWebView.loadUrl("javascript:$getVersionName('" + SystemUtil.getVersionName(BaseWebViewActivity.this) + "')");
                        break;
                    case 6:
                        mWebView.loadUrl("javascript:" + mVoidName + "()");
                        break;
                    case 7:
                        mWebView.clearCache(true);
                        break;
                    case 8:
                        // Base64 carries only letters, digits and + / =, so any text, quotes
                        // included, fits inside the quoted JS argument; for example, "ab" is sent
                        // as $pushInfo('YWI=').
                        mWebView.loadUrl("javascript:$pushInfo('" + Base64.getEncoder().encodeToString(msg.obj.toString().getBytes()) + "')");
                        break;
                    case 9:
                        mWebView.loadUrl("javascript:$getShareInfo()");
                        break;
                    default:
                        break;
                }

            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView: loading the URL here and returning true
            // keeps Android from handing it to another app.
            view.loadUrl(url);
            //返回true
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After every finished load the intent's text is pushed through message 8, so each
            // page loaded in this screen receives it.
            if (!StringUtils.isEmpty(getAiChatBlankPointMiningKey)){
                Message message = new Message();
                message.what = 8;
                message.obj = getAiChatBlankPointMiningKey;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * 返回结果的buffer
     */
    private String resultBuffer;
    /**
     * The one pending file input callback, shared by onShowFileChooser, onActivityResult and the
     * gallery picker callbacks; whichever of them answers it sets it back to null.
     */
    public ValueCallback uploadMessageAboveL;

    @JavascriptInterface
    public void getFinish() {
        // Lets the page close this screen, for example after its finish listener has run.
        finish();
    }

    @JavascriptInterface
    public void getFinishListener(String voidName) {
        // Registers the page function that Back will call from now on, in place of closing the
        // screen.
        LogUtil.d("getFinishListener", voidName);
        mVoidName = voidName;
        isFinishListener = true;
    }

    /**
     * 设置标题栏显示状态 1 隐藏标题 2 显示标题
     */
    @JavascriptInterface
    public void setShowTitleBar(int value) {
        // Posted to the UI thread because views can only change there; values other than 1 and 2
        // are ignored.
        runOnUiThread(() -> {
            switch (value) {
                case 1:
                    mTitleBar.setVisibility(View.GONE);
                    break;
                case 2:
                    mTitleBar.setVisibility(View.VISIBLE);
                    break;
            }
        });

    }

    /***
     * js 调用app 进行页面跳转
     */
    @JavascriptInterface
    public void skip(String url) {
        // skip and mJump both pass the page's string unchanged to JumpUtil.mNewJump, which decides
        // the destination.
        JumpUtil.mNewJump(BaseWebViewActivity.this, url);
    }

    /***
     * js 调用app 进行页面跳转
     * @param data json 参数
     */
    @JavascriptInterface
    public void mJump(String data) {
        JumpUtil.mNewJump(BaseWebViewActivity.this, data);
    }

    /***
     * 截图分享 h5调用
     */
    @JavascriptInterface
    public void mScreenshotShare(String data) {
        // Shares the image named by data, passed as a string to UMImage, through callWxLinkShare.
        callWxLinkShare(data);
    }

    /**
     * 语言交互结果返回 js调用
     */
    @JavascriptInterface
    public void getAISearchKeywords(String data) {
        // Forwards the keywords through EventBus with the code AI_SEARCH and then closes this
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("content", data);
        EventMessageBean eventMessageBundle = new EventMessageBean(data, EventBusCode.AI_SEARCH);
        EventBus.getDefault().post(eventMessageBundle);
        finish();
    }

    /**
     * 点击分享
     */
    @JavascriptInterface
    public void mCallWxLinkShare(String data) {
        // Expects share_title, share_subtitle, share_url and share_icon, and an empty icon falls
        // back to the default icon string resource. The choice made in the popup returns to the
        // page through message 1 after 10 ms, as $shareCallBack('<choice>').
        LogUtils.d(TAG, data);
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String shareTitle = jsonObject.getString("share_title");
            String shareSubtitle = jsonObject.getString("share_subtitle");
            String shareUrl = jsonObject.getString("share_url");
            String share_icon = jsonObject.getString("share_icon");
            XPopup.Builder builder = new XPopup.Builder(BaseWebViewActivity.this);
            SharePop pop;
            if (share_icon == null || share_icon.isEmpty()) {
                pop = new SharePop(BaseWebViewActivity.this, shareTitle, shareSubtitle, shareUrl, getString(R.string.share_icon), true);
            } else {
                pop = new SharePop(BaseWebViewActivity.this, shareTitle, shareSubtitle, shareUrl, share_icon, true);
            }
            SharePop sharePop = (SharePop) builder.asCustom(pop);
            sharePop.mOnListener(new SharePop.OnListener() {
                @Override
                public void onChecked(String str) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = str;
                    mHandler.sendMessageDelayed(message, 10);
                }
            });
            sharePop.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取h5访问加载数据
     */
    @JavascriptInterface
    public void jsCallApp(String data) {
        // Hands the raw data, this activity and the WebView to JsCallAppManager.
        LogUtils.d(TAG, "------------" + data);
        mJsCallAppManager.handleMessage(BaseWebViewActivity.this, data, mWebView);
    }

    /**
     * 弹出创作分享弹窗
     */
    @JavascriptInterface
    public void getShareData(String json) {
        // Requires type, title, introduction, targetUrl and content; a missing key is logged and
        // nothing is shown. The popup is built on the UI thread, with dragging turned off.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.getString("type");
                String shareTitle = jsonObject.getString("title");
                String introduction = jsonObject.getString("introduction");
                String targetUrl = jsonObject.getString("targetUrl");
                String content = jsonObject.getString("content");
                runOnUiThread(() -> {
                    CreationSharePopupWindow popupWindow = new CreationSharePopupWindow(this, type, shareTitle, introduction, targetUrl, content);
                    new XPopup.Builder(this).enableDrag(false).asCustom(popupWindow).show();
                });
            } catch (JSONException e) {
                LogUtils.e(TAG, e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, and the guard prevents double registration; registering also
        // delivers the latest sticky event to update.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void callWxLinkShare(String data) {
        // Opens the share panel with WeChat and its moments feed as targets, and reports to
        // umShareListener.
        UMImage image = new UMImage(BaseWebViewActivity.this, data);
        new ShareAction(BaseWebViewActivity.this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Each stage is only logged; an error also logs the throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // 开始分享则调用
            Log.e(TAG, "onError: " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e(TAG, "onError: " + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            Log.e(TAG, "onError: " + share_media);
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e(TAG, "onError: " + share_media);
        }
    };

    /**
     * 分享 Base64 PPT
     * @param context 上下文
     * @param base64Str PPT 文件的 Base64 字符串（可带 data:application/vnd...;base64, 前缀）
     * @param fileName  PPT 文件名（例：测试.pptx）
     */
    public static void shareBase64Ppt(Context context, String base64Str, String fileName) {
        // Anything up to the first comma is dropped as a data-URL prefix, so "abc,XYZ" decodes
        // "XYZ", while a string without a comma decodes whole. The bytes go to
        // cache/share_ppt/<fileName>, replacing any file of that name, and are shared through
        // FileProvider with read access granted. Any failure, such as invalid Base64, is printed
        // and no chooser appears.
        try {
            // 1. 移除可能存在的前缀
            String cleanBase64 = base64Str.contains(",") ? base64Str.substring(base64Str.indexOf(",") + 1) : base64Str;

            // 2. Base64 解码
            byte[] fileBytes = android.util.Base64.decode(cleanBase64, android.util.Base64.DEFAULT);

            // 3. 写入临时文件
            File cacheDir = new File(context.getCacheDir(), "share_ppt");
            if (!cacheDir.exists()) cacheDir.mkdirs();
            File pptFile = new File(cacheDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(pptFile)) {
                fos.write(fileBytes);
                fos.flush();
            }

            // 4. 生成 uri
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pptFile);

            // 5. 封装 Intent 直接调起分享
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(getMimeType(fileName));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 6. 调起分享组件
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ppt/pptx mime-type
     */
    private static String getMimeType(String fileName) {
        String fn = fileName.toLowerCase();
        if (fn.endsWith(".ppt")) {
            return "application/vnd.ms-powerpoint";
        } else if (fn.endsWith(".pptx")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        return "*/*";
    }

    /**
     * 将PPT进行分享
     *
     * @param data data 访问的url
     */
    public void onSharePPT(String data) {
        //拼接文件名字
        String path = getFilesDir().getPath() + "/" + FileUtils.getNameFromUrl(data);
        // The file is looked up in the internal files directory, under the name FileUtils derives
        // from the URL. The FileProvider authority here is a fixed string, and the share type is
        // PDF.
        File file = new File(path);
        //分享文件
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(BaseWebViewActivity.this, "com.example.infoxmed_android.fileprovider", file);
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);

        //指定分享的文件类型
        share_intent.setType("application/pdf");
        startActivity(Intent.createChooser(share_intent, "文件"));
    }

    /*****
     * 点击返回按钮或右上角分享按钮
     *
     */
    @Override
    public void onClick(View v) {
        // The back icon steps through the page's history before closing the screen.
        int id = v.getId();
        if (id == R.id.title_leftIco) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.title_rightIco) {
            // Both "shapeWx" and "shapeCreation" ask the page for share data through message 9
            // ($getShareInfo). "share" downloads and shares the original mUrl through
            // AiChatPptManager, and other types do nothing.
            switch (mTitleRightIconType) {
                case "shapeWx":
                    mHandler.sendEmptyMessage(9);
                    break;
                case "shapeCreation":
                    mHandler.sendEmptyMessage(9);
                    break;
                case "share":
                    final AiChatPptManager pptManager = new AiChatPptManager(v.getContext());
                    pptManager.newHandleFileDownloadAndShare(mUrl);
                    break;
            }
        }

    }


    /**
     * 粘性订阅
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void update(EventMessageBean messageEvent) {
        // Sticky subscription on the main thread; only AI_CHAT_BLANK_POINT_MINING_MESSAGE events
        // are used, with their object cast to String and pushed through message 8, the same way as
        // the intent text.
        if (messageEvent.getId() == EventBusCode.AI_CHAT_BLANK_POINT_MINING_MESSAGE) {
            String html = (String) messageEvent.getObject();
            Message message = new Message();
            message.what = 8;
            message.obj = html;
            mHandler.sendMessage(message);
        }
    }


    @Override
    public void onBackPressed() {
        // With a listener registered, Back runs javascript:<mVoidName>() and leaves the screen
        // open; the page can then close it through getFinish.
        if (isFinishListener) {
            mHandler.sendEmptyMessage(6);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isEnlargeFont() {
        // Returns false for the base class's font-enlarge option.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, destroys the WebView, and drops the references to the
        // settings, the chrome client and the Handler.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webSettings != null) {
            webSettings = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (client != null) {
            client = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }

    }
}
