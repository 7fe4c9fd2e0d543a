/*
 * Streams an AI-generated mind map for one document and renders it in a WebView page. Once the
 * page has loaded, a function-10 request goes out through the shared ChatSSEClient. Reply chunks
 * come back as EventBus events on the main thread and are appended to contentBuilder. A Handler
 * then re-renders the whole accumulated text through a JavaScript call one second after each
 * chunk, and immediately when "[stop]" arrives. An error chunk swaps the progress bar for a retry
 * view. Detaching unregisters the view, asks the server to stop the stream when a link id is
 * known, and drops the WebView and Handler. The page can call back through a JsBridge, which is
 * gated by a storage-permission check.
 */
package com.example.infoxmed_android.weight.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ViewBigPictureActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.home.GeneratingPPTErrorView;
import com.example.infoxmed_android.weight.webview.CustomWebView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI逐字生成导图
 */

public class AiChatMindMappingView extends RelativeLayout {


    /**
     * Stays null until onPageFinished runs, so the retry listener depends on the page having
     * loaded first.
     */
    private ChatSSEClient mSseClient;
    private RelativeLayout mRelativeLayout;
    private TextView mTvFullscreen;
    private TextView mTvDownload;
    /**
     * Comes from the SSE_MESSAGE_LINKID event; stopSseReply does nothing while it is empty.
     */
    private String mLinkId;
    /**
     * Overwritten with the message id of each accepted function-10 chunk, and sent with the stop
     * request.
     */
    private String mSessionId;
    private CustomWebView mWebView;
    private DocumentBean.DataBean dataBean;
    private FrameLayout mFrameLayout;
    private JsCallAppManager mJsCallAppManager;
    /**
     * Holds the full map text received so far. Every render and the fullscreen view read this text
     * as a whole, not the latest chunk.
     */
    private StringBuilder contentBuilder = new StringBuilder();
    /**
     * startPeriodicSend checks this flag before scheduling a render. It is cleared on "[stop]" and
     * on error, and set again on retry.
     */
    private boolean isRunning = true;//控制发送消息的标志
    /**
     * While this is true, update also drops every function-10 chunk, until the retry listener
     * clears it.
     */
    private boolean isMindMapErrorState = false;//是否是思维导图生成失败的状态，如果不是就移除进度条
    /**
     * Set true only when the speed-reading request succeeds; until then update ignores
     * speed-reading events.
     */
    private boolean type = false;
    private AIChatManager mAiChatManager;
    /**
     * Request parameters for the speed-reading call; only documentId is put in.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Case 1 always renders contentBuilder and ignores msg.obj. Gson's toJson turns the text into
     * a quoted, escaped JavaScript string literal, e.g. a"b becomes "a\"b", so quotes and newlines
     * cannot break the injected call.
     */
    private Handler mHandler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // mWebView is nulled on detach, so messages delivered after that are dropped here.
            if (mWebView != null)
                switch (msg.what) {
                    case 1: //加载生成的文本
                        if (contentBuilder.length() > 0) {
                            String quotedContent = new Gson().toJson(contentBuilder.toString());
                            mWebView.loadUrl("javascript:$renderMarkmap(" + quotedContent + ")");
                        }
                        break;
                    case 2://下载图片
                        mWebView.loadUrl("javascript:$createImgToBase64()");
                        break;
                }
            // Returning false lets the Handler's own handleMessage run as well, which a plain
            // Handler leaves empty.
            return false;
        }
    });


    /**
     * The prompt text sent with the request. It starts empty, and the speed-reading branch
     * rewrites it.
     */
    String content = "";

    public AiChatMindMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiChatMindMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The constructor that builds a working view: dataBean is set before init, which returns early
     * without it.
     */
    public AiChatMindMappingView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();
    }

    private void init() {
        // A view inflated from layout XML has no document: nothing is inflated, registered or asked.
        if (dataBean == null) return;

        // Registration happens only here and is undone in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chat_mind_mapping, this, true);

        mRelativeLayout = findViewById(R.id.relativeLayout);
        mTvFullscreen = findViewById(R.id.tv_fullscreen);
        mTvDownload = findViewById(R.id.tv_download);
        mWebView = findViewById(R.id.webView);
        mFrameLayout = findViewById(R.id.frameLayout);
        mJsCallAppManager = new JsCallAppManager();

        // This progress view stays until the first non-error chunk arrives or an error view
        // replaces it.
        mFrameLayout.addView(new AiChatIntelligentProgressBarView(getContext()));

        initializeWebView();
        // loadUrl returns before the page loads, so the client set just below is already in place
        // when onPageFinished fires. Each time it fires, a new manager is made and another request
        // is sent.
        mWebView.loadUrl("https://apph5.h5host.example/app-vue-h5pages/#/markmap");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mAiChatManager = new AIChatManager(getContext());

                //初始化SSE数据流
                mSseClient = ChatSSEClient.getInstance();
                //发送请求
                mSseClient.sendMessage(mAiChatManager.getSendMessageData("", 1, 10, content, 0, dataBean.getId()));

            }
        });

        //全屏观看
        mTvFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fullscreen page only once some text exists, and hands it the raw map
                // text rather than an image.
                if (contentBuilder.length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", contentBuilder.toString());
                    IntentUtils.getIntents().Intent(getContext(), ViewBigPictureActivity.class, bundle);
                }
            }
        });

        //下载图片
        mTvDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download goes through the Handler as message 2, so the JavaScript call runs on
                // the main thread.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessageDelayed(message, 0);
            }
        });

    }


    /**
     * Unregistering first stops new chunks. The stop request follows, and then the WebView and
     * Handler references are dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        stopSseReply();
        mWebView = null;
        mHandler = null;

    }


    /**
     * Events are delivered on the main thread, so the views and Handler can be touched directly;
     * the event id selects the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {


        if (messageEvent.getId() == EventBusCode.AI_CHAT_SPEED_READING_SUCCESS) {

            // Handled only for this view's document, and only after a successful speed-reading
            // request has set type.
            AiChatSpeedReadingBean object = (AiChatSpeedReadingBean) messageEvent.getObject();

            if (object.getDocumentId() == dataBean.getId()) {

                if (this.type) {

                    String data = object.getText();

                    // The chunk is appended even when it is "[stop]", and then stripped, e.g. "A",
                    // "B", "[stop]" gives the builder "AB[stop]" and content "AB".
                    contentBuilder.append(data);
                    content += data;
                    if (!StringUtils.isEmpty(data))
                        if (data.equals("[stop]")) {
                            content = contentBuilder.toString().replace("[stop]", "");
                            object.setText(content);
                            DocumentDetailsActivity.isReturnCompletion = true;
                            DocumentDetailsActivity.mSpeedReading = object;
                            LogUtils.d("存入本地");
                        }

                    // Once the shared completion flag is set and the stored text is not blank,
                    // every later chunk triggers a render and posts event 8888.
                    if (DocumentDetailsActivity.isReturnCompletion && StringUtils.isNotBlank(DocumentDetailsActivity.mSpeedReading.getText())) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = content;
                        mHandler.sendMessageDelayed(message, 0);
                        EventMessageBean bean = new EventMessageBean(8888);
                        EventBus.getDefault().post(bean);
                    }
                }

            }

        } else if (messageEvent.getId() == 9999) {
            //获取文档速读
            if (StringUtils.isNotBlank(DocumentDetailsActivity.mSpeedReading.getText())) {
                // This branch calls getText on the shared speed-reading bean with no null check,
                // so the bean must already be set when event 9999 arrives.
                Message message = new Message();
                message.what = 1;
                message.obj = DocumentDetailsActivity.mSpeedReading.getText();
                mHandler.sendMessageDelayed(message, 0);
            }

        } else if (messageEvent.getId() == EventBusCode.DETAILS_LITERATURE_MIND_CODE) {

            // WSResponseBean objects under this event id are ignored; only chat message beans
            // carry map chunks.
            if (messageEvent.getObject() instanceof WSResponseBean) {
                return;
            }

            AiChartMessageBean message = (AiChartMessageBean) messageEvent.getObject();
            if (message == null) {
                return;
            }

            //思维导图
            if (message.getFunctionId() == 10) {

                //生成导图的内容
                String data = (String) message.getContent();

                // 如果导图生成失败，就不接受新的数据了
                if (isMindMapErrorState) {
                    return;
                }

                //记录会话id
                mSessionId = message.getMessageId();

                // Empty chunks change nothing, including the progress bar.
                if (!TextUtils.isEmpty(data)) {
                    // An error is detected by this substring anywhere in the chunk text.
                    if (data.contains("发生错误")) {//生成思维导图发送错误
                        //停止发送数据
                        mHandler.removeMessages(1);
                        // Dropping queued renders and clearing isRunning freezes the map. The
                        // frame is made visible again because an earlier chunk may have hidden it.
                        isRunning = false;
                        isMindMapErrorState = true;
                        mFrameLayout.removeAllViews();
                        mFrameLayout.setVisibility(VISIBLE);
                        GeneratingPPTErrorView generatingPptError = new GeneratingPPTErrorView(getContext(), "思维导图生成失败，请重试");
                        generatingPptError.setListener(new GeneratingPPTErrorView.onListener() {
                            //错误状态重试
                            @Override
                            public void OnListener() {
                                // Retry restores the progress bar, clears the text, and resends
                                // the same request. The flags are then reset so the new chunks are
                                // accepted again.
                                mFrameLayout.removeAllViews();
                                mFrameLayout.addView(new AiChatIntelligentProgressBarView(getContext()));
                                // The new map is built from its own chunks, not after the failed one's.
                                contentBuilder.setLength(0);
                                mSseClient.sendMessage(mAiChatManager.getSendMessageData("", 1, 10, content, 0, dataBean.getId()));
                                isRunning = true;
                                isMindMapErrorState = false;
                            }
                        });
                        mFrameLayout.addView(generatingPptError);
                    } else if ("[stop]".equals(data)) {//生成完毕导图
                        //停止发送数据
                        mHandler.removeMessages(1);
                        // A "[stop]" chunk removes the queued delayed renders, shows the two
                        // action buttons, and queues one final render of the complete text.
                        isRunning = false;
                        mTvFullscreen.setVisibility(VISIBLE);
                        mTvDownload.setVisibility(VISIBLE);
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessageDelayed(msg, 0);
                    } else {
                        // Every chunk queues its own render one second later, e.g. two chunks "#
                        // A" and "\n## B" queue two renders, and each one draws the builder as it
                        // is then.
                        contentBuilder.append(data);
                        //开始发送数据
                        startPeriodicSend();
                    }
                    //移除内容的进度条
                    if (!isMindMapErrorState && mFrameLayout.getChildCount() > 0) {
                        // The progress bar is removed on the first accepted chunk, "[stop]"
                        // included; the child-count check makes this a one-time step.
                        mFrameLayout.removeAllViews();
                        mFrameLayout.setVisibility(GONE);
                    }
                }

            }
        } else if (messageEvent.getId() == EventBusCode.SSE_MESSAGE_LINKID) {
            // Kept only so stopSseReply can name the stream to stop.
            mLinkId = messageEvent.getMessage();
        }
    }

    /**
     * 一秒后刷新一次导图
     */
    private void startPeriodicSend() {
        // Despite the name, each call queues a single render and nothing repeats on its own, so
        // renders happen only as chunks arrive.
        if (isRunning) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * JavaScript must be enabled for the $renderMarkmap and $createImgToBase64 calls. The bridge
     * is exposed to the page under the name "info", and both are set up before init loads the
     * page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        // 开启硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 缩放至屏幕大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 使用宽视口
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置渲染优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 隐藏滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        //给webView设置一个内部调用类
        mWebView.addJavascriptInterface(new JsBridge(), "info");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(mWebView.getSettings().LOAD_DEFAULT);
        mWebView.getSettings().setMinimumFontSize(0);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    //获取文档速读
    private void getSpeedReading() {
        // The first call sends the request; success sets type and the shared request flag, so
        // later calls skip the request. Later calls instead render the stored text once the shared
        // completion flag is set. A blank reply and onError change nothing.
        if (!DocumentDetailsActivity.isRequestSpeedReading) { //未请求过则请求接口
            map.put("documentId", dataBean.getId());
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getWenxiansudu", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onResponse(String json) {
                    if (StringUtils.isNotBlank(json)) {
                        SuccessBean bean = new Gson().fromJson(json, SuccessBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            LogUtils.d("请求接口");
                            type = true;
                            DocumentDetailsActivity.isRequestSpeedReading = true;
                        } else {
                            ToastUtils.showShort(bean != null ? bean.getMsg() : "服务器错误");
                        }
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            if (DocumentDetailsActivity.isReturnCompletion) {
                //判断文本内容是否为空
                if (DocumentDetailsActivity.mSpeedReading != null && !StringUtils.isEmpty(DocumentDetailsActivity.mSpeedReading.getText())) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = DocumentDetailsActivity.mSpeedReading.getText();
                    mHandler.sendMessageDelayed(message, 0);

                }
            }
        }

    }

    /**
     * 停止输出
     */
    private void stopSseReply() {
        // Only runs once a link id has arrived. mSessionId can still be null if no function-10
        // chunk was accepted.
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(mLinkId)) {
            LogUtils.d("mLinkId===========", mLinkId);
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, 10, new NetworkCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The shared client itself: mSseClient is only set once the page has loaded.
                    ChatSSEClient.getInstance().CancelLinks(mLinkId);
                }

                @Override
                public void onError(Exception error) {

                }
            });
        }
    }

    //H5和原生交互
    public class JsBridge {

        /**
         * WebView calls this on a background thread, not the main thread, so the check and its
         * dialogs are posted to the main thread.
         */
        @JavascriptInterface
        public void jsCallApp(String json) {
            // The JSON is handled only while the storage permission is held. Otherwise a dialog
            // explains the need: in one denial case it leads to the app settings, and in the other
            // it requests the permission again with request code 1.
            LogUtils.e("---------", json);
            post(() -> PermissionUtils.checkPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    // The page's JSON and the current WebView are handed to JsCallAppManager,
                    // which acts on the request.
                    mJsCallAppManager.handleMessage(getContext(), json, mWebView);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getContext(), "访问相册", "用于保存图片、便于分享。");
                    dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                        @Override
                        public void OnListener() {
                            PermissionUtils.toAppSetting(getContext());
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getContext(), "访问相册", "用于保存图片、便于分享。");
                    dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                        @Override
                        public void OnListener() {
                            PermissionUtils.requestPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", 1);
                        }
                    });
                    dialog.show();
                }
            }));
        }
    }

}
