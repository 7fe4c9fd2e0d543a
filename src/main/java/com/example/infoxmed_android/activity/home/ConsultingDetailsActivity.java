/*
 * Shows one news item in a WebView and lets the user collect it, uncollect it and share it.
 * initView reads the numeric id from the intent and uses it in the page URL, in every request body
 * and in the share link. initData sends a collect-status request, only when a login token is
 * stored, and then a news-details request. Every presenter reply arrives in success, which checks
 * the bean type and either switches the two collect icons or stores the title and subtitle used by
 * the share popup. All request bodies are built from one shared map, which is cleared before each
 * use.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.CollectStatusBean;
import com.example.infoxmed_android.bean.NewsByIdBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

//咨询详情页
public class ConsultingDetailsActivity extends BaseActivity implements View.OnClickListener, MyView {

    /**
     * titleRightIco and titleYesRightIco work as a pair. Every branch that changes them makes one
     * visible and the other invisible, so the visible one shows whether the item is collected.
     */
    private ImageView titleLeftIco, titleRightIco, titleYesRightIco, title_share;
    private WebView webView;
    /**
     * Parsed once in initView and then used for the page URL, the collect and news request bodies,
     * the folder dialog and the share link.
     */
    private int id;
    private ProgressBar progressBar;


    /**
     * Reused for every request body. Each use clears it first, so keys left from one request are
     * not sent with the next.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Both stay null until a NewsByIdBean with data arrives, so the share popup has fallbacks for
     * them.
     */
    private String title, subtitle;

    @Override
    public void initView() {
        DotUtile.addUserUA(ConsultingDetailsActivity.this, getResources().getString(R.string.ua_Information_details_page));
        // Integer.parseInt throws NumberFormatException when the "id" extra is missing or not a
        // number. The screen therefore needs a numeric string extra to start.
        id = Integer.parseInt(getIntent().getStringExtra("id"));
        titleLeftIco = findViewById(R.id.title_leftIco);
        titleRightIco = findViewById(R.id.title_rightIco);
        titleYesRightIco = findViewById(R.id.title_yes_rightIco);
        title_share = findViewById(R.id.title_share);
        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.wb_id);
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // client is an instance field, so it is already set when the constructor finishes and is
        // not null by the time initView runs.
        webView.setWebChromeClient(client);

        titleLeftIco.setOnClickListener(this);
        titleRightIco.setOnClickListener(this);
        titleYesRightIco.setOnClickListener(this);
        title_share.setOnClickListener(this);

        // Blocks http sub-resources inside the https page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);
        // The page gets the same id as its newsId query parameter, so the web content matches the
        // item that the collect and news requests refer to.
        webView.loadUrl("https://h5.newsapp.example/app-news-h5/index.html?newsId=" + id);
    }

    @Override
    public void initData() {

        // Collect status is only requested when a login token exists. The news details are
        // requested either way, so title and subtitle are filled without a login.
        if (!SpzUtils.getString("token").isEmpty()) {
            map.clear();
            // The same category value "2" is passed to AddFolderDialog and sent in the
            // removeCollect body, so status, collect and uncollect all refer to the same item
            // type.
            map.put("category", "2");
            map.put("itemId", id);
            JSONObject object = new JSONObject(map);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
            presenter.getpost("system/getCollectStatus", requestBody, CollectStatusBean.class);
        }
        // Cleared again so the news body holds only newsId. Without this it would also carry
        // category and itemId from the status request.
        map.clear();
        map.put("newsId", id);
        JSONObject newsObject = new JSONObject(map);

        RequestBody newsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(newsObject));
        presenter.getpost("news/getNewsById", newsBody, NewsByIdBean.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_consulting_details;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.title_rightIco:
                // A user without a login token is sent to the login screen, and no folder dialog
                // is opened.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().Intent(ConsultingDetailsActivity.this, OneKeyLoginActivity.class, null);
                } else {
                    AddFolderDialog dialog = new AddFolderDialog(ConsultingDetailsActivity.this, 2, id);
                    // The dialog does the collecting itself. This callback only shows the
                    // collected icon once the dialog reports back.
                    dialog.setListener(new AddFolderDialog.onListener() {
                        @Override
                        public void OnListener() {
                            titleYesRightIco.setVisibility(View.VISIBLE);
                            titleRightIco.setVisibility(View.INVISIBLE);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.title_yes_rightIco:
                map.clear();
                map.put("category", "2");
                map.put("itemId", id);
                JSONObject object = new JSONObject(map);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
                // The reply is parsed as CancelSuccesBean. In success, code 0 shows a toast and
                // restores the not-collected icon.
                presenter.getpost("system/removeCollect", requestBody, CancelSuccesBean.class);
                break;
            case R.id.title_share:
                // The title falls back to "资讯" when it is null or empty, and the subtitle falls
                // back to the title. For example, title "A" with subtitle "" shares "A" and "A".
                // The link is the share_consult string followed by the id.
                new XPopup.Builder(this)
                        .asCustom(new SharePop(this, title != null && !title.isEmpty() ? title : "资讯", subtitle != null && !subtitle.isEmpty() ? subtitle : title, getString(R.string.share_consult) + id, ""
                                , getString(R.string.share_icon)))
                        .show();
                break;
        }
    }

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
            progressBar.setProgress(newProgress);
            // The bar is hidden once loading reaches 100. Lower values only move the bar forward.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    public void success(Object data) {
        // The presenter returns every reply through this one method, so the bean class decides
        // which request the reply belongs to.
        if (data instanceof CollectStatusBean) {
            if (((CollectStatusBean) data).isData()) {
                titleYesRightIco.setVisibility(View.VISIBLE);
                titleRightIco.setVisibility(View.INVISIBLE);
            } else {
                titleYesRightIco.setVisibility(View.INVISIBLE);
                titleRightIco.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof SuccessBean) {
            // Only code 0 counts as success. Any other code leaves the icons unchanged and shows
            // no message.
            if (((SuccessBean) data).getCode() == 0) {
                ToastUtil.showImageToas(ConsultingDetailsActivity.this, "收藏成功");
                titleYesRightIco.setVisibility(View.VISIBLE);
                titleRightIco.setVisibility(View.INVISIBLE);
            }
        } else if (data instanceof CancelSuccesBean) {
            if (((CancelSuccesBean) data).getCode() == 0) {
                ToastUtil.showImageToas(ConsultingDetailsActivity.this, "已取消收藏");
                titleYesRightIco.setVisibility(View.INVISIBLE);
                titleRightIco.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof NewsByIdBean) {
            // A reply with null data leaves title and subtitle as they were, so sharing keeps its
            // fallbacks.
            if (((NewsByIdBean) data).getData() != null) {
                NewsByIdBean.DataBean newsData = ((NewsByIdBean) data).getData();
                title = newsData.getTitle();
                subtitle = newsData.getSubtitle();
            }
        }
    }

    /**
     * Failed requests are ignored, so the icons and the share fields keep their current values.
     */
    @Override
    public void error(String error) {

    }
}
