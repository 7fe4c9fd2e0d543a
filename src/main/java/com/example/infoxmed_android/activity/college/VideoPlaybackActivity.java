/*
 * Shows a course video's detail page. It posts the intent's id to college/video/getById, and the
 * presenter hands the parsed VideoBean back to success(). From there the page either sets up the
 * player or shows a cover image, then shows the intro either as a picture or as a web page that is
 * filled in by a JavaScript call once it loads. If a token exists, it also asks for the collect
 * status. The collect and uncollect icons swap visibility based on that status, the add-folder
 * dialog callback, or the removal response. The video field is set by the first response and read
 * by every later click and request. Share and collect clicks do nothing until it is set. The
 * player is released on pause and gets the first chance to handle back presses.
 */
package com.example.infoxmed_android.activity.college;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.my.MembersActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.CollectStatusBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.VideoBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ShuoMClickableSpan;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 *  回放方法
 */
public class VideoPlaybackActivity extends BaseActivity implements View.OnClickListener, MyView {
    //上一个界面传过来的视频id
    private String id;

    private RelativeLayout rlCover;
    private ImageView ivCover;
    private JzvdStd jzVideoPlayerStandard;
    private ImageView ivTransmit;
    private WebView webView;
    private TextView tv_title, tv_subtitle, tv_link;
    private HashMap<String, Object> map = new HashMap<>();
    private VideoBean.DataBean video;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private WebSettings webSettings = null;

    private ImageView titleShare, titleLeftIco, titleRightIco, iv_id, titleYesRightIco;

    @Override
    public void initView() {
        DotUtile.addUserUA(this,getResources().getString(R.string.ua_Video_details_page));
        // The id extra is sent as videoId and is also appended to the share link.
        id = getIntent().getStringExtra("id");
        jzVideoPlayerStandard = findViewById(R.id.jz_video);
        iv_id = findViewById(R.id.iv_id);
        tv_title = findViewById(R.id.tv_title);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        tv_link = findViewById(R.id.tv_link);
        titleShare = findViewById(R.id.title_share);
        titleLeftIco = findViewById(R.id.title_leftIco);
        titleRightIco = findViewById(R.id.title_rightIco);
        titleYesRightIco = findViewById(R.id.title_yes_rightIco);
        rlCover = findViewById(R.id.rl_cover);
        ivCover = findViewById(R.id.iv_cover);
        ivTransmit = findViewById(R.id.iv_transmit);
        webView = findViewById(R.id.wb_id);

        titleLeftIco.setOnClickListener(this);
        titleRightIco.setOnClickListener(this);
        titleYesRightIco.setOnClickListener(this);
        titleShare.setOnClickListener(this);
        ivTransmit.setOnClickListener(this);
        //webView开始
        webSettings = webView.getSettings();
        // JavaScript must be on, because onPageFinished calls vm.getInfo inside the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启动硬件加速
        if (MembersActivity.shouldOpenHardware()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Exposes this activity to page scripts under the name "info". On Android 4.2 and later,
        // only methods marked @JavascriptInterface can be reached this way.
        webView.addJavascriptInterface(this, "info");
        webView.setWebChromeClient(client);
    }

    @Override
    public void initData() {
        //获取这个视频的信息
        map.put("videoId", id);
        // Serializes the map to {"videoId": id}. The presenter posts it and delivers the result to
        // success() as a VideoBean.
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
        presenter.getpost("college/video/getById", body, VideoBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_transmit:

                // A null or empty token sends the user to login; any other token opens the member
                // dialog.
                if (SpzUtils.getString("token") == null || SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().Intent(this, OneKeyLoginActivity.class, null);
                } else {
                    new MmemberDialog(this).builder().show();
                }

                break;

            case R.id.title_leftIco:
                finish();
                break;
                //添加收藏
            case R.id.title_rightIco:
                // video stays null until the getById response arrives, so clicks before that do
                // nothing.
                if (video == null) {
                    return;
                }
                // With no token the user is sent to login. Otherwise the click is logged and the
                // add-folder dialog opens for category 3 with the video's id.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().Intent(this, OneKeyLoginActivity.class, null);
                } else {
                    DotUtile.addUserUA(this,"[APP]课程收藏",video.getId()+"");
                    AddFolderDialog addFolderDialog = new AddFolderDialog(this, 3, video.getId());
                    addFolderDialog.setListener(new AddFolderDialog.onListener() {
                        @Override
                        public void OnListener() {
                            // Runs when the dialog reports the item was added, so the icons swap
                            // without waiting for a new status query.
                            titleYesRightIco.setVisibility(View.VISIBLE);
                            titleRightIco.setVisibility(View.INVISIBLE);
                        }
                    });
                    addFolderDialog.show();
                }
                break;
                //取消收藏
            case R.id.title_yes_rightIco:
                // Clearing drops videoId and the earlier keys, so the removal body carries only
                // category 3 and itemId. The reply comes back to success() as a CancelSuccesBean.
                map.clear();
                map.put("category", "3");
                map.put("itemId", video.getId());
                JSONObject object = new JSONObject(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
                presenter.getpost("system/removeCollect", body, CancelSuccesBean.class);
                break;
            case R.id.title_share:
                if (video == null) {
                    return;
                }
                DotUtile.addUserUA(this,"[APP]课程分享",video.getId()+"");
                // The shared link is the share_video string plus the intent id, not video.getId().
                new XPopup.Builder(this)
                        .asCustom(new SharePop(this, video.getTitle(), video.getCourceIntroduction(), getString(R.string.share_video) + id, "", video.getVideoPic()))
                        .show();

                break;
        }
    }
    @Override
    public void success(Object success) {
        if (success instanceof VideoBean) {
            video = ((VideoBean) success).getData();
            // For isVip 1, the player is shown only if a non-empty token exists and "ishy" is
            // true. "ishy" defaults to true when it was never stored. In every other VIP case the
            // cover layout and picture appear instead, and non-VIP videos always get the player.
            if (video.getIsVip() == 1) {
                if (SpzUtils.getString("token") != null && !SpzUtils.getString("token").isEmpty()) {
                    Boolean ishy = SpzUtils.getBoolean("ishy", true);
                    if (ishy) {
                        jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                        jzVideoPlayerStandard.setUp(video.getVideoUrl(), "");
                    } else {
                        rlCover.setVisibility(View.VISIBLE);
                        Glide.with(this).load(video.getVideoPic()).into(ivCover);
                    }
                } else {
                    rlCover.setVisibility(View.VISIBLE);
                    Glide.with(this).load(video.getVideoPic()).into(ivCover);
                }

            } else {
                jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                jzVideoPlayerStandard.setUp(video.getVideoUrl(), "");
            }
            tv_title.setText(video.getTitle());
            tv_subtitle.setText(video.getSubTitle());
            //可以点击文字旁边的文字
            SpannableString spannableString = new SpannableString(video.getOriginLink());
            spannableString.setSpan(new ShuoMClickableSpan(3, video.getOriginLink(), this), 0, video.getOriginLink().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_link.append("视频转子互联网");
            tv_link.append(spannableString);
            //专门应对特殊字符问题，写了一个写过滤的字符
            String courceIntroduction = stringFilter(video.getCourceIntroduction());

            Glide.with(this).load(video.getVideoPic()).into(jzVideoPlayerStandard.posterImageView);
            /**
             * 判断是图片需要显示图片，不需要显示webview就行
             */
            if (video.getCourseIntroductionPic() == null || video.getCourseIntroductionPic().isEmpty()) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://h5.videoapp.example/videoEtails-h5/index.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // JSONObject.quote wraps each value in double quotes and escapes it. For
                        // example, He said "hi" becomes "He said \"hi\"", so the javascript: URL
                        // stays one valid call with three string arguments. String.valueOf turns a
                        // null title or catalog into "null".
                        webView.loadUrl("javascript:vm.getInfo(" + JSONObject.quote(String.valueOf(video.getTitle())) + "," + JSONObject.quote(courceIntroduction) + "," + JSONObject.quote(String.valueOf(video.getCatalog())) + ")");
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling means any SSL error stops that load rather than continuing.
                        handler.cancel();
                    }
                });


            } else {
                Glide.with(this).load(video.getCourseIntroductionPic()).into(iv_id);
                iv_id.setVisibility(View.VISIBLE);
            }
            //查询收藏状态
            if (SpzUtils.getString("token").isEmpty()) {
                return;
            }
            // The map still holds videoId from initData, so this body carries videoId, category 3
            // and itemId.
            map.put("category", "3");
            map.put("itemId", video.getId());
            JSONObject object = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
            presenter.getpost("system/getCollectStatus", body, CollectStatusBean.class);

        } else if (success instanceof CollectStatusBean) {
            //查询这个课程是否已收藏
            boolean data = ((CollectStatusBean) success).isData();
            // True shows the collected icon; false shows the add icon.
            if (data) {
                titleYesRightIco.setVisibility(View.VISIBLE);
                titleRightIco.setVisibility(View.INVISIBLE);
            } else {
                titleYesRightIco.setVisibility(View.INVISIBLE);
                titleRightIco.setVisibility(View.VISIBLE);
            }
        } else if (success instanceof SuccessBean) {
            // Only code 0 shows the toast and switches to the collected icon.
            if (((SuccessBean) success).getCode() == 0) {
                ToastUtil.showImageToas(this, "收藏成功");
                titleYesRightIco.setVisibility(View.VISIBLE);
                titleRightIco.setVisibility(View.INVISIBLE);
            }
        } else if (success instanceof CancelSuccesBean) {
            // Only code 0 shows the toast and switches back to the add icon.
            if (((CancelSuccesBean) success).getCode() == 0) {
                ToastUtil.showImageToas(this, "已取消收藏");
                titleYesRightIco.setVisibility(View.INVISIBLE);
                titleRightIco.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void error(String error) {}


    /**
     * Alerts from the page fall through to WebChromeClient's default handling.
     */
    WebChromeClient client = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    };

    @Override
    public void onBackPressed() {
        // When the player takes the back press (it returns true), the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees every Jzvd player whenever the page pauses, so playback stops when it leaves the
        // screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_video_playback;
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        // 去掉冒号、问号和单引号
        String regEx = "[:?']";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // replaceAll with an empty string removes every match, not just the first.
        return m.replaceAll("");
    }

}
