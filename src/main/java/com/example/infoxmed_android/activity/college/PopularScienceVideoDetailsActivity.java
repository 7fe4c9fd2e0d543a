/*
 * Shows a popular-science video with its details, like and collect counts, and an embedded web
 * page for the same video. initView sets up the title bar with a share action, binds the views and
 * loads the page. initData requests the video info and wires the like and collect buttons. Every
 * presenter result comes back to success(), which branches on the result type: it fills the screen
 * from the video info, toggles the like state, or clears the collect state. videoInfo is the
 * shared state, and every click handler does nothing until it has been loaded. A single map is
 * reused as the body of each request.
 */
package com.example.infoxmed_android.activity.college;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.college.KpVideoInfoBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 科普-视频详情
 */
public class PopularScienceVideoDetailsActivity extends BaseActivity implements MyView {

    private JzvdStd jzVideoPlayerStandard;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvAuthor;
    private TextView mTvAmountPlayback;
    private ImageView mImageLikes;
    private ImageView mImageCollection;
    private TextView mTvGiveLike;
    private TextView mTvGiveCollection;
    private TextView mTvSource;
    private TextView mTvAmountForwarding;

    private WebView webView;
    private LinearLayout mCollectionLinearlayout;
    private LinearLayout mImageLikesLinearlayout;
    /**
     * Results of each getpost call come back to this activity's success or error methods.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * initData fills this map with the id. Each click handler clears it before adding its own
     * keys.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private String id;
    private WebSettings webSettings = null;
    /**
     * This stays null until the getKpVideoInfo response arrives in success.
     */
    private KpVideoInfoBean.DataBean videoInfo;
    /**
     * This starts from the server's share count in success and is raised locally on each share
     * tap.
     */
    private int mAmountForwarding=0;

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");

        new TitleBuilder(this).setTitleText("视频详情")
                .setLeftIco(R.drawable.icon_back)
                .setRightIco(R.mipmap.icon_share)
                .setRightIcoListening(new View.OnClickListener() {//分享
                    @Override
                    public void onClick(View v) {
                        // Sharing needs the title and cover image from videoInfo, so taps before
                        // it loads are ignored.
                        if (videoInfo == null) {
                            return;
                        }
                        XPopup.Builder builder = new XPopup.Builder(PopularScienceVideoDetailsActivity.this);
                        SharePop sharePop = new SharePop(
                                PopularScienceVideoDetailsActivity.this,
                                videoInfo.getTitle(),
                                "",
                                "https://h5.infox-med.com/#/collegeVideo?videoType=1&videoid=" + id
                                , "",
                                videoInfo.getImgUrl()
                        );
                        builder.asCustom(sharePop).show();

                        // The share is recorded with category 10, and the shown counter goes up
                        // without waiting for the server. The pre-increment means the new value is
                        // displayed: a count of 7 shows "转发量：8".
                        OkHttpUtil.putPageShare(10, id);
                        mTvAmountForwarding.setText("转发量：" + ++mAmountForwarding);
                    }
                })
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        jzVideoPlayerStandard = (JzvdStd) findViewById(R.id.jz_video);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvAuthor = (TextView) findViewById(R.id.tv_author);
        mTvAmountPlayback = (TextView) findViewById(R.id.tv_amount_playback);
        mImageLikes = (ImageView) findViewById(R.id.image_likes);
        mImageCollection = (ImageView) findViewById(R.id.image_collection);
        mImageLikesLinearlayout = (LinearLayout) findViewById(R.id.imageLikesLinearlayout);
        mTvGiveLike = (TextView) findViewById(R.id.tv_give_like);
        mTvGiveCollection = (TextView) findViewById(R.id.tv_give_collection);
        mCollectionLinearlayout = (LinearLayout) findViewById(R.id.collectionLinearlayout);
        mTvSource = (TextView) findViewById(R.id.tv_source);
        webView = (WebView) findViewById(R.id.webview);
        mTvAmountForwarding = (TextView) findViewById(R.id.tv_amount_forwarding);
        webView.getSettings().setJavaScriptEnabled(true);
        // The activity is passed as the Context and is registered as the page's "info" object.
        initializeWebView(this, webView);

        // This page URL differs from the share link, which also carries videoType=1.
        webView.loadUrl("https://h5.infox-med.com/#/collegeVideo?videoid=" + id);
    }

    @Override
    public void initData() {
        map.put("id", id);
        // The KpVideoInfoBean response is handled in the first branch of success.
        presenter.getpost("college/new/getKpVideoInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), KpVideoInfoBean.class);

        mImageLikesLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null) {
                    return;
                }
                // Clearing removes the "id" entry, so the body holds only category "10" and
                // itemId.
                map.clear();
                map.put("category", "10");
                map.put("itemId", id);
                // The request is chosen from the current like state: 0 sends addLike, 1 sends
                // removeLike, and any other value sends nothing. The EventBus event is posted
                // before the request and does not depend on its result. The icon and count change
                // only when the SuccessBean reaches success.
                if (videoInfo.getIfLike() == 0) {
                    //点赞视频
                    EventBus.getDefault().post(new EventMessageBean(id, EventBusCode.REFRESH_POPULAR_SCIENCE_VIDEOS));
                    presenter.getpost("system/addLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                } else if (videoInfo.getIfLike() == 1) {
                    //取消点赞视频
                    EventBus.getDefault().post(new EventMessageBean(id, EventBusCode.REFRESH_CANCEL_POPULAR_SCIENCE_VIDEOS));
                    presenter.getpost("system/removeLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                }
            }
        });

        mCollectionLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null) {
                    return;
                }
                int ifCollect = videoInfo.getIfCollect();
                // When the video is not collected, no request is sent here. The flag, the count
                // and the icon change only when the dialog's listener fires.
                if (ifCollect == 0) {
                    // Integer.parseInt needs a numeric id. A non-numeric id throws
                    // NumberFormatException here.
                    AddFolderDialog dialog = new AddFolderDialog(PopularScienceVideoDetailsActivity.this, 12, Integer.parseInt(id));
                    dialog.setListener(new AddFolderDialog.onListener() {
                        @Override
                        public void OnListener() {
                            videoInfo.setIfCollect(1);
                            videoInfo.setCollectCount(videoInfo.getCollectCount() + 1);
                            mTvGiveCollection.setText(videoInfo.getCollectCount() + "");
                            mImageCollection.setImageDrawable(ContextCompat.getDrawable(PopularScienceVideoDetailsActivity.this, R.mipmap.icon_popular_science_collection_ture));
                        }
                    });
                    dialog.show();
                } else if (ifCollect == 1) {
                    map.clear();
                    map.put("category", "12");
                    map.put("itemId", id);
                    // The body is serialized with org.json instead of Gson, giving the keys
                    // category "12" and itemId. The reply is parsed as CancelSuccesBean, which
                    // success handles in its last branch.
                    presenter.getpost("system/removeCollect", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), CancelSuccesBean.class);
                }
            }
        });

    }

    @Override
    public void success(Object o) {
        if (o instanceof KpVideoInfoBean) {
            // Once this is set, the share, like and collect handlers stop returning early.
            videoInfo = ((KpVideoInfoBean) o).getData();
            //封面
            jzVideoPlayerStandard.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(videoInfo.getImgQn()).into(jzVideoPlayerStandard.posterImageView);
            // The poster comes from getImgQn and the playable source from getVideoIn. The player's
            // title is left empty.
            jzVideoPlayerStandard.setUp(videoInfo.getVideoIn(), "");

            mTvTitle.setText(videoInfo.getTitle());
            // getFaDate is treated as epoch milliseconds and formatted as yyyy-MM-dd.
            String format = TimeUtils.millis2String(videoInfo.getFaDate(), "yyyy-MM-dd");
            mTvTime.setText("时间：" + format);

            mTvSource.setText("视频转自：" + videoInfo.getSource() + " " + videoInfo.getHref());

            mAmountForwarding = videoInfo.getShareCount();
            mTvAmountForwarding.setText("转发量："+mAmountForwarding);

            // Each optional part gets a " | " prefix only when it is non-empty. With author "A",
            // duty "X", no department and hospital "H", the line reads "作者：A | X | H".
            String duty = StringUtils.isEmpty(videoInfo.getDuty()) ? "" : " | " + videoInfo.getDuty();
            String department = StringUtils.isEmpty(videoInfo.getDepartment()) ? "" : " | " + videoInfo.getDepartment();
            String hospital = StringUtils.isEmpty(videoInfo.getHospital()) ? "" : " | " + videoInfo.getHospital();
            mTvAuthor.setText("作者：" + videoInfo.getAuthor() + duty + department + hospital);
            mTvAmountPlayback.setText("播放量：" + videoInfo.getViewCount());

            mTvGiveLike.setText(videoInfo.getLikeCount() + "");
            mTvGiveCollection.setText(videoInfo.getCollectCount() + "");

            // A value other than 0 or 1 leaves the icon from the layout unchanged.
            switch (videoInfo.getIfLike()) {
                case 0:
                    mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_false));
                    break;
                case 1:
                    mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_ture));
                    break;
            }
            switch (videoInfo.getIfCollect()) {
                case 0:
                    mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection));
                    break;
                case 1:
                    mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection_ture));
                    break;
            }
        } else if (o instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) o;
            if (successBean.getCode() == 0) {
                // In this class only addLike and removeLike return a SuccessBean, so a success
                // code means the last like request was applied, and the flag is flipped. With
                // likeCount 5 and ifLike 0, ifLike becomes 1, the view shows 6, and 6 is stored,
                // so the label and the model agree.
                videoInfo.setIfLike(videoInfo.getIfLike() == 0 ? 1 : 0);
                switch (videoInfo.getIfLike()) {
                    case 0:
                        mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_false));
                        mTvGiveLike.setText((videoInfo.getLikeCount() - 1) + "");
                        videoInfo.setLikeCount(videoInfo.getLikeCount() - 1);
                        break;
                    case 1:
                        mTvGiveLike.setText((videoInfo.getLikeCount() + 1) + "");
                        videoInfo.setLikeCount(videoInfo.getLikeCount() + 1);
                        mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_ture));
                        break;
                }
            } else {
                // On a non-zero code the like state is left unchanged and the server message is
                // shown.
                ToastUtils.showShort(successBean.getMsg());
            }
        } else if (o instanceof CancelSuccesBean) {
            CancelSuccesBean cancelSuccesBean = (CancelSuccesBean) o;
            if (cancelSuccesBean.getCode() == 0) {
                // Only removeCollect returns a CancelSuccesBean here, so success means the video
                // is no longer collected. For example, a count of 3 becomes 2.
                videoInfo.setIfCollect(0);
                videoInfo.setCollectCount(videoInfo.getCollectCount() - 1);
                mTvGiveCollection.setText(videoInfo.getCollectCount() + "");
                mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection));
            } else {
                ToastUtils.showShort(cancelSuccesBean.getMsg());
            }
        }
    }

    @Override
    public void error(String code) {
        // The error string is shown as received, without mapping.
        ToastUtils.showShort(code);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_popular_science_video_details;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player uses the back press itself, such as leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released on every pause, so playback does not continue after leaving the
        // screen.
        Jzvd.releaseAllVideos();
    }

    /**
     * This static helper registers the given context as the page's "info" object. With
     * LOAD_NO_CACHE, every load goes to the network.
     */
    public static void initializeWebView(Context context, WebView webView) {
        //去掉底部滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //addJavascriptInterface
        webView.addJavascriptInterface(context, "info");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络加载
        // 设置js可以直接打开窗口，如window.open()，默认为false
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置最小字体
        webView.getSettings().setMinimumFontSize(0);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 允许文件访问
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);

        //支持手势缩放
        webView.getSettings().setSupportZoom(true);
        //显示缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

    }

}
