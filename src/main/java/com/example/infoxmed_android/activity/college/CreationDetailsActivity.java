/*
 * Shows one creation post: the body is an H5 page loaded into a WebView, and the native header,
 * counters and comment list are built around it. initData loads the page with the post id and
 * login token and exposes this activity to page script as "info". The page hands back the post as
 * JSON through getShareData, which parses it into mCommunityDetailsBean and sends message 1 to
 * mHandler, and that fills the views on the main thread. Until that message runs the bean is null,
 * and the click handlers read it, so they rely on the page having sent its data first. Like,
 * collect and follow clicks call network APIs, then update the bean, both mirrored view sets and,
 * for likes and collects, an EventBus refresh event.
 */
package com.example.infoxmed_android.activity.college;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.community.CommunityDetailsBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.LikeLottieAnimation;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.CertificationUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.weight.community.CommentsComponentView;
import com.example.infoxmed_android.weight.popupwindow.CommunitySharePop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CreationDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the post id; initData and the click handlers read the same "id" extra
     * as a string.
     */
    public static final String ID="id";
    /**
     * Intent extra key for a comment id, read with getIntExtra and default 0 when the comments
     * view is created.
     */
    public static final String COMMENT_ID="CommentId";
    private LinearLayout linear;
    private RelativeLayout mTitleBar;
    private RelativeLayout mRelativeHead,mRelativeHead1;
    private LinearLayout linearUserTitle,linearUserTitle1;
    private TextView tvAttention,tvAttention1;
    private LinearLayout linearUserInfo,linearUserInfo1;
    private TextView tvHospital,tvHospital1;
    private BaseTextView mTvTitle;
    private BaseTextView mTvQuestionsAnswersTitle,mTvQuestionsAnswersTitle1;
    private LinearLayout linQuestionsAnswersTitle,linQuestionsAnswersTitle1;
    private CircleImageView iv_head,iv_head1;
    private TextView mTvName,mTvName1,mTvUserTitle,mTvUserTitle1,mTvHospital,mTvHospital1,mTvOccupation,mTvOccupation1;
    private LinearLayout llFuncation;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ImageView mIvGiveLike,mIvCollection;
    private TextView mTvGiveLikeNumber,mTvCollectionNumber,mTvShare,mTvCommentsNumber;
    private FrameLayout mFlComment;
    private CommunityDetailsBean mCommunityDetailsBean;
    private NestedScrollView mNestedScrollView;
    private WebSettings webSettings;
    private CommentsComponentView mCommentsComponentView;
    /**
     * Request body for the collect calls; the collect handlers overwrite "category" and "itemId"
     * before each post, so the same map is reused on every call.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Local copy of whether the user follows the author; it picks which follow API a tap on either
     * follow button calls.
     */
    private boolean isAttention=false;
    /**
     * id is the numeric form of the "id" extra, used by the like APIs; commentId is not assigned
     * anywhere in this class.
     */
    private int id,commentId;
    private JsCallAppManager mJsCallAppManager;
    /**
     * Scroll offset at which the sticky header is fully shown, measured once after layout in
     * initView; while it is 0 the scroll listener changes nothing.
     */
    private  int maxScroll;
    private int bottomOnScreen;
    /**
     * Scroll offset where the page title has fully faded and the sticky header starts to fade in.
     */
    private int cutScroll;
    /**
     * Loading popup shown in initView and dismissed once the WebView reports 100 percent progress.
     */
    private LoadingPopupManager loadingPopupManager;

    /**
     * Binds the views, wires clicks, shows the loading popup and, after the first layout pass,
     * measures the two scroll thresholds the fade effect needs.
     */
    @Override
    public void initView() {
         linear = findViewById(R.id.linear);
        mTitleBar = findViewById(R.id.title_bar);
        TextView mTitleText=findViewById(R.id.title_text);
        mRelativeHead =  findViewById(R.id.relative_head);
        mRelativeHead1 =  findViewById(R.id.relative_head1);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // Cross-fades the page title and the sticky header: below cutScroll the title fades out
        // and the header stays hidden; above it the header fades in over the range up to
        // maxScroll.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both guards matter: maxScroll is 0 until measured, and the bean is null until
                // the page sends its data.
                if (maxScroll>0 && mCommunityDetailsBean != null){
                    float alpha=scrollY*1.0f;
                    Math.min(1f, Math.max(0f, alpha/maxScroll));
                    // Example with cutScroll 300 and maxScroll 600: scrollY 150 gives title alpha
                    // 1 - 150/300 = 0.5; scrollY 450 gives header alpha (450-300)/300 = 0.5;
                    // scrollY 700 clamps to 1.
                    if (scrollY < cutScroll){
                        float alphaTitle = (1f-(scrollY*1.0f / (cutScroll)));
                        mTitleText.setAlpha(alphaTitle);
                        // Post type 5 uses the question-and-answer title row as its sticky header
                        // instead of the author header.
                        if (mCommunityDetailsBean.getType()==5) linQuestionsAnswersTitle1.setAlpha(0);
                        else mRelativeHead.setAlpha(0);
                    }else {
                        mTitleText.setAlpha(0);
                        // Math.min caps the alpha at 1 once scrollY passes maxScroll.
                        float alphaTitle = Math.min(1f, (scrollY-cutScroll)*1f /(maxScroll-cutScroll));
                        if (mCommunityDetailsBean.getType()==5) linQuestionsAnswersTitle1.setAlpha(alphaTitle);
                        else mRelativeHead.setAlpha(alphaTitle);
                    }

                }
            }
        });
        linearUserTitle = (LinearLayout) findViewById(R.id.linear_user_title);
        linearUserTitle1 = (LinearLayout) findViewById(R.id.linear_user_title1);
        linearUserInfo = (LinearLayout) findViewById(R.id.linear_user_info);
        linearUserInfo1 = (LinearLayout) findViewById(R.id.linear_user_info1);
        mTvTitle = (BaseTextView) findViewById(R.id.tv_title);
        mTvQuestionsAnswersTitle = (BaseTextView) findViewById(R.id.tv_questions_answers_title);
        mTvQuestionsAnswersTitle1 = (BaseTextView) findViewById(R.id.tv_questions_answers_title1);
        linQuestionsAnswersTitle = (LinearLayout) findViewById(R.id.lin_questions_answers_title);
        linQuestionsAnswersTitle1 = (LinearLayout) findViewById(R.id.lin_questions_answers_title1);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        iv_head1 = (CircleImageView) findViewById(R.id.iv_head1);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvName1 = (TextView) findViewById(R.id.tv_name1);
        mTvUserTitle = (TextView) findViewById(R.id.tv_user_title);
        mTvUserTitle1 = (TextView) findViewById(R.id.tv_user_title1);
        mTvHospital = (TextView) findViewById(R.id.tv_hospital);
        mTvHospital1 = (TextView) findViewById(R.id.tv_hospital1);
        mTvOccupation =  findViewById(R.id.tv_occupation);
        mTvOccupation1 =  findViewById(R.id.tv_occupation1);
        tvAttention =  findViewById(R.id.tv_attention);
        tvAttention1 =  findViewById(R.id.tv_attention1);
        tvHospital =  findViewById(R.id.tv_hospital);
        tvHospital1 =  findViewById(R.id.tv_hospital1);
        llFuncation =  findViewById(R.id.ll_function);
        mWebView =  findViewById(R.id.webView);
        mProgressBar =  findViewById(R.id.progressBar);
        mIvGiveLike = (ImageView) findViewById(R.id.iv_give_like);
        mTvGiveLikeNumber =  findViewById(R.id.tv_give_like);
        mIvCollection = (ImageView) findViewById(R.id.iv_collection);
        mTvCollectionNumber =  findViewById(R.id.tv_collection_number);
        mTvShare =  findViewById(R.id.tv_share);
        mFlComment =  findViewById(R.id.fl_comment);
        mTvCommentsNumber = (TextView) findViewById(R.id.tv_comments_number);
        mRelativeHead.setOnClickListener(this);
        mRelativeHead1.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvAttention1.setOnClickListener(this);
        tvAttention1.setOnClickListener(this);
        findViewById(R.id.rl_like).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_collect).setOnClickListener(this);
        findViewById(R.id.tv_comments).setOnClickListener(this);
        findViewById(R.id.title_leftIco).setOnClickListener(this);
        findViewById(R.id.rl_comments).setOnClickListener(this);
        loadingPopupManager = new LoadingPopupManager(this);
        loadingPopupManager.showLoadingPopup(0);
        // Returning true for ACTION_MOVE consumes drag moves before the WebView handles them, so
        // the WebView does not scroll its own content.
        mWebView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        // post() defers the measurement until the view is laid out and has a height. Example:
        // bottom edge at 800 + 200 = 1000 on screen, status bar 60, title bar 140, so maxScroll =
        // 800.
        mRelativeHead1.post(() -> {
            int[] location = new int[2];
            mRelativeHead1.getLocationOnScreen(location);//是相对于屏幕顶端的距离[a,b]
            int absoluteHeadShowHide = location[1] + mRelativeHead1.getHeight();
            maxScroll = absoluteHeadShowHide - BarUtils.getStatusBarHeight() - mTitleBar.getHeight();
        });

        // Same measurement on the author name, but with the status bar height subtracted twice, so
        // cutScroll comes out one status bar height smaller than the plain difference.
        mTvName1.post(() -> {
            int[] location = new int[2];
            mTvName1.getLocationOnScreen(location);//是相对于屏幕顶端的距离[a,b]
            int absoluteHeadShowHide = location[1] + mTvName1.getHeight();
            cutScroll = absoluteHeadShowHide - BarUtils.getStatusBarHeight() - BarUtils.getStatusBarHeight() - mTitleBar.getHeight();
        });
    }

    /**
     * Configures the WebView and loads the post page. The page script reaches back into this
     * activity through the "info" bridge.
     */
    @Override
    public void initData() {
        // The map is filled here before id is parsed below; the collect handlers put fresh
        // "category" and "itemId" values before each request.
        map.put("category", 0);
        map.put("itemId", id);
        webSettings = mWebView.getSettings();
        //取消水平滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        //取消垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        // Registers this activity under the name "info", so page script can call the
        // @JavascriptInterface methods getShareData and jsCallApp.
        mWebView.addJavascriptInterface(this, "info");
        // LOAD_NO_CACHE makes each load come from the network rather than the WebView cache, so
        // counts shown in the page are fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        //启用WebView内部文件访问
        webSettings.setAllowFileAccess(true);

        //启用DOM存储功能
        webSettings.setDomStorageEnabled(true);

        //启用数据库存储功能
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(client);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        mJsCallAppManager = new JsCallAppManager();

        // The page URL carries category 2, the post id from the intent and the stored login token;
        // in night mode "&type=dark" is appended so the page can pick its dark style.
        mWebView.loadUrl(SystemUtil.isNight(this) ? "https://h5.creation.example/h5pages/#/" +
                "aiResultShare?category=2&id=" +getIntent().getStringExtra("id")+"&token=" + SpzUtils.getString("token")+"&type=dark" :
                "https://h5.creation.example/h5pages/#/" + "aiResultShare?category=2&id=" +getIntent().getStringExtra("id")+"&token=" + SpzUtils.getString("token"));
        // Integer.parseInt throws NumberFormatException if the "id" extra is missing or not a
        // decimal integer.
        id = Integer.parseInt(getIntent().getStringExtra("id"));
    }


    /**
     * Keeps navigation on the post host inside this WebView and hands every other URL to the
     * system through ACTION_VIEW.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // getHost() can return null for a malformed or relative URL; comparing from the string
            // literal keeps that case out of the in-app branch.
            if ("h5.creation.example".equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            } else {
                // Other sites open outside, away from the "info" bridge.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            // Returning true tells the WebView that this code has handled the navigation itself,
            // so it does not also load the URL.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };


    /**
     * Drives the progress bar and reveals the native content once the page has loaded.
     */
    WebChromeClient client = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            // At 100 percent the progress bar is removed, the scroll view holding the header and
            // comments is shown, and the loading popup from initView is closed.
            if (newProgress==100){
                mProgressBar.setVisibility(View.GONE);
                mNestedScrollView.setVisibility(View.VISIBLE);
                loadingPopupManager.dismissLoadingPopup();
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * //评论数量
     */
        public void setCommentsNumber(int number) {
    // Shows the plain label when there are no comments, otherwise the count as text, for example
    // 12 shows "12".
    mTvCommentsNumber.setText(number == 0 ? "评论" : number + "");
}

    /**
     * //分享数量
     */
    public void setShareNumber() {
        // Bumps the stored share count first and then shows it, so the view always displays the
        // value after the increment.
        mCommunityDetailsBean.setShareNum(mCommunityDetailsBean.getShareNum() + 1);
        mTvShare.setText(mCommunityDetailsBean.getShareNum() == 0 ? "分享" : mCommunityDetailsBean.getShareNum() + "");
}

    /**
     * //点击评论
     */
    public void setIsSliding() {
        // The 100 ms delay lets pending layout settle before the visibility check. The first tap
        // scrolls the comment area into view, and a tap while it is already visible opens the
        // comment input.
        mNestedScrollView.postDelayed(() -> {
            Rect frame = new Rect();
            boolean bounds = mFlComment.getLocalVisibleRect(frame);
            // getLocalVisibleRect returns false when no part of mFlComment is on screen.
            if (!bounds) {
                mNestedScrollView.smoothScrollTo(0, mFlComment.getTop());
            } else {
                mCommentsComponentView.setEnterCommentPopup();
            }
        }, 100);
}

    /**
     * Asks the server whether the user follows the post author and sets both follow buttons to
     * match.
     */
    private void isAttention() {
        OkHttpUtil.isCreateCollectAttention(mCommunityDetailsBean.getUserId(), new NetworkCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof CancelSuccesBean) {
                    CancelSuccesBean cancelSuccesBean = (CancelSuccesBean) o;
                    // The buttons change only for code 0 with a Boolean payload. Any other reply,
                    // or an error, leaves the current text and isAttention as they were.
                    if (cancelSuccesBean.getCode() == 0 && cancelSuccesBean.getData() instanceof Boolean) {
                        if (cancelSuccesBean.getData().equals(true)) {
                            isAttention = true;
                            tvAttention.setText("已关注");
                            tvAttention1.setText("已关注");
                            tvAttention.setVisibility(View.VISIBLE);
                            tvAttention1.setVisibility(View.VISIBLE);
                            tvAttention.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_999999));
                            tvAttention1.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_999999));
                        } else {
                            isAttention = false;
                            tvAttention.setText("关注");
                            tvAttention1.setText("关注");
                            tvAttention.setVisibility(View.VISIBLE);
                            tvAttention1.setVisibility(View.VISIBLE);
                            tvAttention.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                            tvAttention1.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                        }
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
            }
        });
}

    /**
     * H5 调用原生功能的入口
     */
    @JavascriptInterface
    public void jsCallApp(String jsonParam) {

        // Runs on the WebView bridge thread, not the main thread; the raw JSON and the WebView are
        // passed to JsCallAppManager, which handles the request.
        LogUtils.d(TAG, "------------" + jsonParam);
        mJsCallAppManager.handleMessage(CreationDetailsActivity.this, jsonParam, mWebView);
    }

    /**
     * Created during activity construction on the main thread, so this callback runs on the main
     * looper. Messages sent from the bridge thread are handled here, where touching views is
     * allowed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1 is sent by getShareData once mCommunityDetailsBean holds the parsed post.
            if (msg.what == 1) {
                // The user ID from SpzUtils is compared as a string with the author ID; on a match
                // the follow buttons are hidden, because users do not follow themselves.
                if (SpzUtils.getUserID().equals(mCommunityDetailsBean.getUserId() + "")) {
                    tvAttention.setVisibility(View.GONE);
                    tvAttention1.setVisibility(View.GONE);
                } else {
                    // A logged-out user sees the "not followed" state straight away, before the
                    // isAttention() query below answers.
                    if (SystemUtil.isLogin()==false){
                        isAttention = false;
                        tvAttention.setText("关注");
                        tvAttention1.setText("关注");
                        tvAttention.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                        tvAttention1.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                    }
                    // Posting to the queue runs the follow-status query after this message has
                    // finished filling the views.
                    mHandler.post(() -> isAttention());
                }
                mTvName.setText(mCommunityDetailsBean.getName());
                mTvName1.setText(mCommunityDetailsBean.getName());
                tvHospital.setText(mCommunityDetailsBean.getHospital());
                tvHospital1.setText(mCommunityDetailsBean.getHospital());
                mTvTitle.setText(mCommunityDetailsBean.getTitle());
                mTvQuestionsAnswersTitle.setText(mCommunityDetailsBean.getTitle());
                mTvQuestionsAnswersTitle1.setText(mCommunityDetailsBean.getTitle());
                GlideUtils.loadHeadImage(CreationDetailsActivity.this, mCommunityDetailsBean.getHeader(), iv_head);
                GlideUtils.loadHeadImage(CreationDetailsActivity.this, mCommunityDetailsBean.getHeader(), iv_head1);
                // Liked posts show the count with the filled icon; otherwise a count of 0 shows
                // the plain label. The collect block below follows the same rule.
                if (mCommunityDetailsBean.getIfLike() == 1) {
                    mTvGiveLikeNumber.setText(mCommunityDetailsBean.getLikeCount() + "");
                    mIvGiveLike.setImageResource(R.mipmap.icon_creation_like_true);
                } else {
                    if (mCommunityDetailsBean.getLikeCount() == 0) {
                        mTvGiveLikeNumber.setText("点赞");
                    } else {
                        mTvGiveLikeNumber.setText(mCommunityDetailsBean.getLikeCount() + "");
                    }
                    mTvGiveLikeNumber.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_666666));
                    mIvGiveLike.setImageResource(R.mipmap.icon_community_thumbs);
                }
                if (mCommunityDetailsBean.getIfCollect() == 1) {
                    mTvCollectionNumber.setText(mCommunityDetailsBean.getCollectCount() + "");
                    mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                } else {
                    if (mCommunityDetailsBean.getCollectCount() == 0) {
                        mTvCollectionNumber.setText("收藏");
                    } else {
                        mTvCollectionNumber.setText(mCommunityDetailsBean.getCollectCount() + "");
                    }
                    mTvCollectionNumber.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_666666));
                    mIvCollection.setImageResource(R.mipmap.icon_community_collection);
                }
                mTvShare.setText(mCommunityDetailsBean.getShareNum() == 0 ? "分享" : mCommunityDetailsBean.getShareNum() + "");
                mTvUserTitle.setText(CertificationUtils.getCertificationName(mCommunityDetailsBean.getCertificationtype()));
                mTvUserTitle1.setText(CertificationUtils.getCertificationName(mCommunityDetailsBean.getCertificationtype()));
                // Certification types 1 to 8 fill the second line from different bean fields, and
                // any other type hides both user title rows and both info rows.
                switch (mCommunityDetailsBean.getCertificationtype()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // For types 1 to 4, the second level and user title are shown only when
                        // both are non-empty; if either is empty, neither is shown.
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getUserTitle()) && !StringUtils.isEmpty(mCommunityDetailsBean.getSecondLevel())) {
                            mTvHospital.setText(mCommunityDetailsBean.getSecondLevel());
                            mTvHospital1.setText(mCommunityDetailsBean.getSecondLevel());
                            mTvOccupation.setText(mCommunityDetailsBean.getUserTitle());
                            mTvOccupation1.setText(mCommunityDetailsBean.getUserTitle());
                        }
                        break;
                    case 5:
                    case 6:
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getCompany())) {
                            mTvHospital.setText(mCommunityDetailsBean.getCompany());
                            mTvHospital1.setText(mCommunityDetailsBean.getCompany());
                        }
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getUserTitle())) {
                            mTvOccupation.setText(mCommunityDetailsBean.getUserTitle());
                            mTvOccupation1.setText(mCommunityDetailsBean.getUserTitle());
                        }
                        break;
                    case 7:
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getSchool())) {
                            mTvHospital.setText(mCommunityDetailsBean.getSchool());
                            mTvHospital1.setText(mCommunityDetailsBean.getSchool());
                        }
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getMajor())) {
                            mTvOccupation.setText(mCommunityDetailsBean.getMajor());
                            mTvOccupation1.setText(mCommunityDetailsBean.getMajor());
                        }
                        break;
                    case 8:
                        if (!StringUtils.isEmpty(mCommunityDetailsBean.getCompany())) {
                            mTvHospital.setText(mCommunityDetailsBean.getCompany());
                            mTvHospital1.setText(mCommunityDetailsBean.getCompany());
                        }
                        break;
                    // Also covers certification type 0 or any value outside 1 to 8.
                    default:
                        linearUserTitle.setVisibility(View.GONE);
                        linearUserTitle1.setVisibility(View.GONE);
                        linearUserInfo.setVisibility(View.GONE);
                        linearUserInfo1.setVisibility(View.GONE);
                        break;
                }
                // Type 5 posts show the question-and-answer title row in place of the plain title.
                if (mCommunityDetailsBean.getType() == 5) {
                    mTvTitle.setVisibility(View.GONE);
                    linQuestionsAnswersTitle.setVisibility(View.VISIBLE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    linQuestionsAnswersTitle.setVisibility(View.GONE);
                }
                // The like, collect, share and comment bar and the comment list are shown only
                // when verify is 1.
                if (mCommunityDetailsBean.getVerify() == 1) {
                    llFuncation.setVisibility(View.VISIBLE);
                    linear.setVisibility(View.VISIBLE);
                    // The comment view gets the post id, the author id and the optional comment id
                    // from the intent, which defaults to 0 when the extra is missing.
                    mCommentsComponentView = new CommentsComponentView(CreationDetailsActivity.this, mNestedScrollView, mCommunityDetailsBean.getId(), mCommunityDetailsBean.getUserId(), getIntent().getIntExtra(COMMENT_ID, 0));
                    mFlComment.addView(mCommentsComponentView);
                } else {
                    llFuncation.setVisibility(View.GONE);
                }
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });


    /**
     * Entry point the page calls with the post JSON; it runs on the bridge thread, so it only
     * parses and leaves all view work to mHandler.
     */
    @JavascriptInterface
    public void getShareData(String data) {
        // Null or empty data is ignored, which leaves the bean as it was; malformed JSON makes
        // Gson throw JsonSyntaxException.
        if (!StringUtils.isEmpty(data)) {
            mCommunityDetailsBean = new Gson().fromJson(data, CommunityDetailsBean.class);
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Handles every click in the screen. Most branches read mCommunityDetailsBean, which
     * getShareData must already have set.
     */
    @Override
    public void onClick(View v) {
        // The login check comes before the switch, so every click, the back icon included, opens
        // the one-key login screen for a logged-out user.
        if (SystemUtil.isLogin() == false){
            IntentUtils.getIntents().Intent(this, OneKeyLoginActivity.class,null);
            return;
        }
        switch (v.getId()) {
            case R.id.relative_head:
            case R.id.relative_head1:
                Bundle bundle = new Bundle();
                bundle.putInt("userId", mCommunityDetailsBean.getUserId());
                IntentUtils.getIntents().Intent(CreationDetailsActivity.this, MyCreationHomeActivity.class,bundle);
                break;
            case R.id.tv_attention:
            case R.id.tv_attention1:
                // isAttention picks cancel or add. On success both buttons switch text and color,
                // and errors are ignored.
                if (isAttention) {
                    OkHttpUtil.cancelCreateCollectAttention(mCommunityDetailsBean.getUserId(), new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            isAttention = false;
                            tvAttention.setText("关注");
                            tvAttention1.setText("关注");
                            tvAttention.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                            tvAttention1.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_2855C3));
                            ToastUtils.showShort("取消关注成功");
                        }

                        @Override
                        public void onError(Exception exception) {
                        }
                    });
                } else {
                    OkHttpUtil.addCreateCollectAttention(mCommunityDetailsBean.getUserId(), new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            isAttention = true;
                            tvAttention.setText("已关注");
                            tvAttention1.setText("已关注");
                            tvAttention.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_999999));
                            tvAttention1.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_999999));
                            ToastUtils.showShort("关注成功");
                        }

                        @Override
                        public void onError(Exception exception) {
                        }
                    });
                }
                break;
            case R.id.title_leftIco:
                finish();
                break;
            // Collect toggles on the bean's ifCollect flag; the itemId sent is the raw string
            // extra, not the parsed int id.
            case R.id.rl_collect: //收藏
                if (mCommunityDetailsBean.getIfCollect() == 1) {
                    map.put("category", 0);
                    map.put("itemId", getIntent().getStringExtra("id"));
                    OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String result) {
                            // A null response or a non-zero code returns before any change, so the
                            // view and bean stay in their old state.
                            if (result == null) return;
                            CancelSuccesBean mCancelSuccesBean = new Gson().fromJson(result, CancelSuccesBean.class);
                            if (mCancelSuccesBean.getCode() != 0) return;
                            // Example: a count of 1 drops to 0, so the label shows instead of "0";
                            // a count of 5 shows "4".
                            if (mCommunityDetailsBean.getCollectCount()-1== 0) {
                                mTvCollectionNumber.setText("收藏");
                            } else {
                                mTvCollectionNumber.setText(mCommunityDetailsBean.getCollectCount()-1+ "");
                            }
                            mTvCollectionNumber.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_666666));
                            mIvCollection.setImageResource(R.mipmap.icon_community_collection);
                            mCommunityDetailsBean.setIfCollect(0);
                            mCommunityDetailsBean.setCollectCount(mCommunityDetailsBean.getCollectCount()-1);
                            // The refresh event carries the post id; setObject holds the new
                            // collect state, while the like branch uses setObject1 for its state.
                            EventMessageBean eventMessageBean = new EventMessageBean(mCommunityDetailsBean.getId(), EventBusCode.REFRESH_MY_FINDINGS);
                            eventMessageBean.setObject(0);
                            EventBus.getDefault().post(eventMessageBean);
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });

                } else {
                    map.put("category", 0);
                    map.put("itemId", getIntent().getStringExtra("id"));

                    OkHttpUtils.build().postAsync(Urls.BASEURL + "system/addCollect", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String result) {
                            if (result == null) return;
                            CancelSuccesBean mCancelSuccesBean = new Gson().fromJson(result, CancelSuccesBean.class);
                            if (mCancelSuccesBean.getCode() != 0) return;
                            // The view shows count + 1 before the bean is updated on the next
                            // lines, so both end at the same value, for example 4 becomes 5.
                            mTvCollectionNumber.setText(mCommunityDetailsBean.getCollectCount()+1 + "");
                            mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                            mCommunityDetailsBean.setIfCollect(1);
                            mCommunityDetailsBean.setCollectCount(mCommunityDetailsBean.getCollectCount()+1);
                            EventMessageBean eventMessageBean = new EventMessageBean(mCommunityDetailsBean.getId(), EventBusCode.REFRESH_MY_FINDINGS);
                            eventMessageBean.setObject(1);
                            EventBus.getDefault().post(eventMessageBean);
                        }
                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
                break;
            // The bottom-bar comment entry scrolls first (see setIsSliding); tv_comments below
            // opens the input popup directly.
            case R.id.rl_comments: //评论
                setIsSliding();
                break;
            case R.id.tv_comments: //评论
                mCommentsComponentView.setEnterCommentPopup();
                break;
            case R.id.rl_share: //分享
                if (SystemUtil.isLogin()) {
                } else {
                    IntentUtils.getIntents().Intent(CreationDetailsActivity.this, OneKeyLoginActivity.class,null);
                    return;
                }
                // The shared link uses the same page with "isWx=true" and no token, together with
                // the post title, introduction and the app's share icon.
                new XPopup.Builder(CreationDetailsActivity.this)
                        .asCustom(new CommunitySharePop(CreationDetailsActivity.this, getIntent().getStringExtra("id"), mCommunityDetailsBean.getTitle(), mCommunityDetailsBean.getIntroduction(), "https://h5.creation.example/h5pages/#/aiResultShare?category=2&isWx=true&id=" + getIntent().getStringExtra("id"), CreationDetailsActivity.this.getString(R.string.share_icon))).show();
                break;
            // Like uses the parsed int id with category 0; the count and icon change only in
            // onSuccess, and errors leave them unchanged.
            case R.id.rl_like: //点赞
                if (mCommunityDetailsBean.getIfLike() == 1) {
                    OkHttpUtil.removeLike(id, 0, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Example: 1 like removed leaves 0, so the label replaces the number;
                            // 3 removed shows "2".
                            if (mCommunityDetailsBean.getLikeCount()-1 == 0) {
                                mTvGiveLikeNumber.setText("点赞");
                            } else {
                                mTvGiveLikeNumber.setText(mCommunityDetailsBean.getLikeCount()-1 + "");
                            }
                            mTvGiveLikeNumber.setTextColor(ContextCompat.getColor(CreationDetailsActivity.this, R.color.color_666666));
                            mIvGiveLike.setImageResource(R.mipmap.icon_community_thumbs);
                            mCommunityDetailsBean.setIfLike(0);
                            mCommunityDetailsBean.setLikeCount(mCommunityDetailsBean.getLikeCount()-1);
                            EventMessageBean eventMessageBean = new EventMessageBean(mCommunityDetailsBean.getId(), EventBusCode.REFRESH_MY_FINDINGS);
                            eventMessageBean.setObject1(0);
                            EventBus.getDefault().post(eventMessageBean);
                        }

                        @Override
                        public void onError(Exception exception) {

                        }
                    });
                } else {
                    OkHttpUtil.addLike(id, 0, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            mTvGiveLikeNumber.setText(mCommunityDetailsBean.getLikeCount()+1 + "");
                            mIvGiveLike.setImageResource(R.mipmap.icon_creation_like_true);
                            mCommunityDetailsBean.setIfLike(1);
                            mCommunityDetailsBean.setLikeCount(mCommunityDetailsBean.getLikeCount()+1);

                            // The centered animation plays only when a like is added, not when one
                            // is removed.
                            LikeLottieAnimation.showCenterLottieAnimation(CreationDetailsActivity.this);

                            EventMessageBean eventMessageBean = new EventMessageBean(mCommunityDetailsBean.getId(), EventBusCode.REFRESH_MY_FINDINGS);
                            eventMessageBean.setObject1(1);
                            EventBus.getDefault().post(eventMessageBean);

                        }

                        @Override
                        public void onError(Exception exception) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Detaches the "info" bridge before destroying the WebView, then drops queued Handler work so
     * a pending message 1 does not touch destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("info");
            mWebView.destroy();
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mWebView = null;
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_creation_details;
    }


}
