/*
 * Opens the page named by the "url" extra in a WebView and bridges the page's microphone requests
 * to Android's runtime permission. initView reads the URL and finds the views; initData configures
 * the WebView and then loads the page. The chrome client copies the page title into the header and
 * drives the progress bar. A permission request from the page is moved onto the UI thread and
 * handled in one of three ways. It is denied if it asks for video or lacks audio, granted at once
 * if RECORD_AUDIO is already held, or otherwise kept in pendingRequest until
 * onRequestPermissionsResult settles it.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

public class AudioWebViewActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the address to load.
     */
    public static final String WEB_URL = "url";
    private ImageView mTitleLeftIco;
    private TextView mTvTitle;
    private ProgressBar mProgressBar;
    private WebView webView;

    // 权限处理
    private PermissionRequest pendingRequest; // 暂存的权限请求
    /**
     * Returned in onRequestPermissionsResult to tell this microphone request apart from any other.
     */
    private static final int REQ_AUDIO = 1001; // 权限请求码
    private String mUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_audio_web_view;
    }

    @Override
    public void initView() {
         mUrl = getIntent().getStringExtra(WEB_URL);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTvTitle = findViewById(R.id.tv_title);
        mProgressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.wb_id);
        mTitleLeftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        initWebView();
        // Settings and the chrome client are applied before loading, so the first page already
        // runs JavaScript and reports its title, progress and permission requests here.
        webView.loadUrl(mUrl);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 启用 JavaScript（WebRTC 必需）
        webSettings.setMediaPlaybackRequiresUserGesture(false);  // 允许自动播放媒体（语音识别必要）
        webSettings.setDomStorageEnabled(true);  // 启用 DOM 存储（部分 WebRTC 实现需要）

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title!=null){
                    mTvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden at 100. Nothing in this class shows it again, so later
                // navigations show no progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // 权限请求回调（确保在主线程处理）
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Handled on the UI thread because the handler may open the system permission
                // dialog through ActivityCompat.
                runOnUiThread(() -> handlePermission(request));
            }
        });
    }

    /**
     * 处理 WebRTC 权限请求的核心方法
     */
    private void handlePermission(PermissionRequest request) {
        String[] resources = request.getResources();
        boolean needAudio = false;
        // 检查请求中是否包含音频权限
        for (String r : resources) {
            // A video resource anywhere in the list denies the whole request at once, even if
            // audio was also asked for; for example, [audio, video] is denied.
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                needAudio = true;
            }
            // 请求视频权限时直接拒绝
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) {
                request.deny();
                return;
            }
        }
        if (!needAudio) {
            // 无音频权限请求，直接拒绝
            request.deny();
            return;
        }

        // 检查麦克风权限是否已授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            // 已授权：立即授予资源
            request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            return;
        }

        // 未授权：暂存请求并触发权限申请
        pendingRequest = request;
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.RECORD_AUDIO},
                REQ_AUDIO
        );
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results that arrive with no stored request, go only
        // to the base class.
        if (requestCode != REQ_AUDIO || pendingRequest == null) return;

        // 判断用户是否授予权限
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            pendingRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
        } else {
            pendingRequest.deny();
        }
        pendingRequest = null; // 重置暂存请求
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁 WebView，避免内存泄漏
        if (webView != null) {
            webView.destroy();
        }
    }
}
