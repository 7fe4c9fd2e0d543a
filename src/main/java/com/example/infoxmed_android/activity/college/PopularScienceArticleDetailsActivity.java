/*
 * Shows a popular-science article as a web page and lets that page call back into the app.
 * initView reads the extras and configures the WebView, and it registers this activity as the
 * page's JavaScript object "info". initData then shows a loading dialog and loads the page with
 * the article id and the stored token. The WebViewClient closes the dialog when a page finishes
 * loading. The page's calls arrive on the bridge methods: collect requests go through mHandler to
 * an AddFolderDialog, cancel requests become EventBus events, and all other messages go to
 * JsCallAppManager.
 */
package com.example.infoxmed_android.activity.college;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科普-图文详情
 */
public class PopularScienceArticleDetailsActivity extends BaseWebViewActivity {

    private WebView webView;
    private WebSettings settings;
    private String id;
    private JsCallAppManager mJsCallAppManager;
    private LoadingDialog loadingDialog;
    private String title;
    private String subTitle;

    @Override
    public void initView() {
        // The id is used only to build the page URL in initData and the cancel event. title and
        // subTitle are only stored in fields.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        subTitle = getIntent().getStringExtra("subTitle");
        webView = (WebView) findViewById(R.id.webView);
        settings = webView.getSettings();
        //去掉底部滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //webview启用javascript
        settings.setJavaScriptEnabled(true);
        // The WebView exposes only methods marked @JavascriptInterface, so the page can call
        // info.jsCallApp, info.mCallCircleCollect and info.mCallCircleCollectCancel. Registration
        // must happen before initData loads the page.
        webView.addJavascriptInterface(this, "info");
        settings.setDomStorageEnabled(true);
        //软件渲染
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 开启文件访问和内容访问
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setUseWideViewPort(true); // 使用宽视口
        settings.setLoadWithOverviewMode(true); // 加载非常宽的页面，完全缩小适合屏幕
        webView.setWebViewClient(webViewClient);

        mJsCallAppManager = new JsCallAppManager();
    }


    @Override
    public void initData() {
        // The dialog is created before loadUrl, so it always exists by the time onPageFinished
        // calls close on it.
        loadingDialog = new LoadingDialog(this, "加载中");
        loadingDialog.show();

        String urlContent = "https://apph5.infox-med.com/newLw-h5/#/kpArticleDetails?id="
                + id + "&category=1" + "&isShowTitle=false"
                +"&token="+SpzUtils.getString("token");
        webView.loadUrl(urlContent);
    }

    @Override
    @JavascriptInterface
    public void jsCallApp(String msg) {
        LogUtils.d(TAG, "------------" + msg);
        // The activity and the WebView are passed along so the manager can act on the app side and
        // reply to the page.
        mJsCallAppManager.handleMessage(this, msg, webView);
    }

    @JavascriptInterface
    public void mCallCircleCollect(String info) {
        // Bridge calls run on a WebView background thread, not the main thread, so the dialog is
        // shown through mHandler instead of being created here.
        try {
            // The payload is expected to look like {"id":5,"category":2}. If either key is missing
            // or not an int, getInt throws, and the catch only prints the error. The login check
            // comes after parsing, so malformed JSON never opens the login screen.
            JSONObject jsonObjectInfo = new JSONObject(info.toString());
            int itemId = jsonObjectInfo.getInt("id");
            int category = jsonObjectInfo.getInt("category");
            if (SpzUtils.getString("token").isEmpty()) {
                IntentUtils.getIntents().toLoginActivity(this);
                return;
            }

            Message message = new Message();
            message.what = 11;
            // For the example payload, the item id 5 is boxed into obj and category 2 goes into
            // arg1. The handler reads back exactly these two fields.
            message.obj = itemId;
            message.arg1 = category;
            mHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void mCallCircleCollectCancel(String info) {
        // The info argument is ignored. The event carries this activity's own article id so other
        // subscribers can refresh.
        EventBus.getDefault().post(new EventMessageBean(id, EventBusCode.REFRESH_CANCEL_POPULAR_SCIENCE_ARTICLES));
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_popular_science_article_details;
    }

    /**
     * The Handler is created during construction on the main thread, so its callback runs there.
     * The callback ignores msg.what and builds the dialog for every message it receives. Returning
     * false also lets Handler.handleMessage run.
     */
    private final Handler mHandler = new Handler(msg -> {
        AddFolderDialog dialog = new AddFolderDialog(PopularScienceArticleDetailsActivity.this, msg.arg1,(int) msg.obj);
        dialog.setListener(new AddFolderDialog.onListener() {
            @Override
            public void OnListener() {
                if (webView != null) {
                    // This runs the page's global $pushCollectSuccess function so the page can
                    // mark the article as collected.
                    webView.loadUrl("javascript:$pushCollectSuccess('success')");
                }
            }
        });
        dialog.show();
        return false;
    });

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after every page finish, including later navigations, and closes the same
            // dialog each time.
            loadingDialog.close();

        }
    };

}
