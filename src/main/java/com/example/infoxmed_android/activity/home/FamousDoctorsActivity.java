/*
 * Shows an expert detail H5 page in a WebView, with the page's own title in the header and a share
 * action. initView configures JavaScript, storage and autoplay and installs the chrome client.
 * initData then reads the "id" and "title" extras and loads the page, adding the stored login
 * token to the query. onClick builds the share link from the id field, so sharing depends on
 * initData having run first.
 */
package com.example.infoxmed_android.activity.home;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 大咖链接详情
 */
public class FamousDoctorsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mTitleLeftIco;
    private ImageView mTitleRightIco;
    private TextView mTvTitle;
    private WebView mWebView;
    private WebSettings webSettings;
    private String id;
    private String share_title;

    @Override
    public int intiLayout() {
        return R.layout.activity_famous_doctors;
    }

    @Override
    public void initView() {
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTitleRightIco = findViewById(R.id.title_rightIco);
        mTitleRightIco.setOnClickListener(this);
        mTitleLeftIco.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.wb_id);
        webSettings = mWebView.getSettings();

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // info.
        mWebView.addJavascriptInterface(this, "info");
        //不使用缓存
        webSettings.setCacheMode(2);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        //开启DOM storage用以处理Web Storage API
        webSettings.setDomStorageEnabled(true);
        //是否开启数据库JS对象
        webSettings.setDatabaseEnabled(true);
        //设置是否支持多媒体自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        mTitleLeftIco.setOnClickListener(this);
        mWebView.setWebChromeClient(client);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves long-press handling to the WebView's default behaviour.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        share_title = getIntent().getStringExtra("title");
        // A missing id extra is concatenated into the query as the text null, because Java string
        // concatenation renders null that way.
        mWebView.loadUrl("https://h5.example/h5pages/#/" + "famousDoctorDetails?token=" + SpzUtils.getString("token") + "&id=" + id);
    }

    /**
     * Chrome client installed in initView; it updates the header title and suppresses JavaScript
     * alert dialogs.
     */
    WebChromeClient client = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //设置不弹出对话框
            result.confirm();
            // Confirming and returning true tells the WebView the alert was handled, so page
            // scripts continue as if OK had been pressed and no dialog appears.
            return true;
        }

        //加载网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //设置读取标题
            if (title != null) {
                // Every title the page reports overwrites the header, so navigation inside the
                // page keeps the header current.
                mTvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // 拦截文件选择，不做处理
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_leftIco) {
            finish();
        } else if (viewId == R.id.title_rightIco) {
            // The shared link is the page URL without the token, plus isShare=true, with an empty description.
            SharePop sharePop = (SharePop) new XPopup.Builder(this)
                    .asCustom(new SharePop(this,
                            share_title,
                            "",
                            "https://h5.example/h5pages/#/famousDoctorDetails?id=" + id + "&isShare=true",
                            getString(R.string.share_icon),
                            true));
            // share_title comes from the "title" extra read in initData and is null if that extra
            // was absent.
            sharePop.show();
        }
    }
}
