/*
 * Shows a blank-spot research report page in a WebView and links it with native code. initView
 * reads the page address and a JSON string from the launching Intent and configures the view, and
 * initData then loads the page, adding type=dark in night mode. Each time a page finishes loading,
 * the JSON is Base64-encoded and passed to the page's $initData function through mHandler, which
 * also carries the share request and the page's own back handler. The page calls back through the
 * methods exposed under the name info: jsCallApp, getShareData and getFinishListener.
 */
package com.example.infoxmed_android.activity.blankspot;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.popupwindow.CreationSharePopupWindow;
import com.lxj.xpopup.XPopup;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class BlankSpotLoadResultActivity extends BaseActivity {
    /**
     * Intent extra keys: JSON_DATA holds the string passed to the page, and WEB_URL holds the page
     * address.
     */
    public static final String JSON_DATA = "json";
    public static final String WEB_URL = "url";
    private String url;
    private String finalUrl;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private WebSettings webSettings;
    private JsCallAppManager jsCallAppManager;
    /**
     * Data for the page. initView replaces it with the JSON_DATA extra, which is null if that
     * extra is absent.
     */
    private String content = "";
    /**
     * Set once the page registers a back handler through getFinishListener. Nothing here clears
     * it, so from then on system back is handed to the page.
     */
    private boolean isFinishListener = false;
    private String mVoidName;


    @Override
    public int intiLayout() {
        return R.layout.blank_spot_load_result_layout;
    }

    @Override
    public void initView() {

        //标题栏
        new TitleBuilder(this)
                .setTitleText("空白点研究报告")
                .setLeftIco(R.drawable.icon_back)
                .setRightIco(R.mipmap.icon_share)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title-bar back button walks the WebView history first and closes the
                        // activity only when there is no earlier page.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share data is not built natively. Message 2 asks the page for its share
                        // info, which the page can return through getShareData.
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                });
        url = getIntent().getStringExtra(WEB_URL);
        content = getIntent().getStringExtra(JSON_DATA);
        mWebView = (WebView) findViewById(R.id.wb_id);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Script must be on before the page loads, because the page reaches this activity's
        // @JavascriptInterface methods through the object named info.
        webSettings.setJavaScriptEnabled(true);


        //webSettings参数配置
        mWebView.addJavascriptInterface(this, "info");
        // With caching off, each load fetches the report again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(client);

        //自定义WebClient
        mWebView.setWebViewClient(webViewClient);


        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    /**
     * Runs on the main thread, where WebView calls must be made. Message 1 passes the page data to
     * $initData, 2 calls $getShareInfo, and 3 calls the function the page registered in
     * getFinishListener. Messages that arrive while mWebView is null are dropped.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (mWebView != null) {
                if (message.what == 1) {
                    // Base64 keeps quotes and line breaks in the JSON from ending the script
                    // string. The bytes use the platform default charset, and the page has to
                    // decode them.
                    mWebView.loadUrl("javascript:$initData('" + Base64.getEncoder().encodeToString(message.obj.toString().getBytes()) + "')");
                } else if (message.what == 2) {
                    mWebView.loadUrl("javascript:$getShareInfo()");
                } else if (message.what == 3) {
                    mWebView.loadUrl("javascript:" + mVoidName + "()");
                }
            }
            return false;
        }
    });

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only links on the same host as the launch address stay in this WebView. A link to
            // any other host, or a link with no host, is passed to an ACTION_VIEW intent instead.
            String allowedHost = Uri.parse(BlankSpotLoadResultActivity.this.url).getHost();
            if (TextUtils.equals(Uri.parse(url).getHost(), allowedHost)) {
                view.loadUrl(url);
            } else {
                // Other sites open outside, away from the "info" bridge.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            // Returning true means the WebView never navigates on its own, so every load is the
            // explicit one above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // This runs for every finished page, including same-host pages reached by links, so
            // the data is sent to the page again each time.
            Message message = new Message();
            message.what = 1;
            message.obj = content;
            mHandler.sendMessage(message);
        }
    };

    WebChromeClient client = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            // The bar is hidden at 100 percent and is not shown again for later loads.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    };


    @Override
    public void initData() {
        // When the system is in night mode, the page is asked for its dark style through
        // appendParam. For example, an address with no query gets ?type=dark added.
        int mode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        boolean isDarkMode = mode == Configuration.UI_MODE_NIGHT_YES;
        if (isDarkMode) {
            mWebView.loadUrl(appendParam(url, "type", "dark"));
        } else {
            mWebView.loadUrl(url);
        }
        // jsCallApp forwards the page's messages to this manager.
        jsCallAppManager = new JsCallAppManager();
    }

    /**
     * 根据传入的key值 用于处理自定义标签的url问题
     *
     * @param url 原URL
     * @param key 标签
     * @param val 标签值
     * @return 返回新URL
     */
    public static String appendParam(String url, String key, String val) {

        // Null or empty input gives an empty string. Otherwise the pair is appended without
        // encoding: an address containing a question mark gets &key=val, and any other address
        // gets ?key=val. For example, page?id=5 becomes page?id=5&type=dark.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);

        String newUrl;

        if (url.contains("?")) {
            newUrl = url + "&" + key + "=" + val;
        } else {
            newUrl = url + "?" + key + "=" + val;
        }
        return newUrl;
    }

    /**
     * Called by the page as info.jsCallApp(message). The message is logged and passed, together
     * with this activity and the WebView, to JsCallAppManager.
     */
    @JavascriptInterface
    public void jsCallApp(String message) {
        LogUtils.d(TAG, "------------" + message);
        //处理接收的消息
        jsCallAppManager.handleMessage(this, message, mWebView);
    }

    @JavascriptInterface
    public void getShareData(String data) {
        // Expects JSON with all five keys: type, title, introduction, targetUrl and content.
        // getString throws if any key is missing, and then the error is logged and no popup
        // appears. Null or empty data does nothing.
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.getString("type");
                String title = jsonObject.getString("title");
                String introduction = jsonObject.getString("introduction");
                String targetUrl = jsonObject.getString("targetUrl");
                String content = jsonObject.getString("content");
                CreationSharePopupWindow creationSharePopupWindow = new CreationSharePopupWindow(BlankSpotLoadResultActivity.this,type, title,introduction,targetUrl,content);
                new XPopup.Builder(BlankSpotLoadResultActivity.this)
                        .enableDrag(false)
                        .asCustom(creationSharePopupWindow)
                        .show();
            } catch (JSONException e) {
                LogUtils.e(TAG, e);
            }

        }
    }

    @JavascriptInterface
    public void getFinishListener(String voidName) {
        // Stores the name of a page function. From then on, onBackPressed calls that function
        // instead of closing the activity.
        mVoidName = voidName;
        isFinishListener = true;
    }

    @Override
    public void onBackPressed() {
        // System back: when the page has registered a handler, the page decides what back does and
        // the activity stays open. Otherwise the default behaviour runs.
        if (isFinishListener){
            mHandler.sendEmptyMessage(3);
        }else {
            super.onBackPressed();
        }
    }
}
