/*
 * Shows the slide deck generated for one document in a WebView, but only when the stored "ishy"
 * flag is true; otherwise it shows a NoVipView and stops. With the flag set, it puts a skeleton
 * placeholder in the overlay container, sets up the WebView, and asks the server for the deck. A
 * ready URL is loaded into an H5 viewer page. A code-2 result or a network error swaps in a retry
 * view, and code 1 leaves the placeholder waiting. Later progress arrives as EventBus messages on
 * the main thread, which advance the placeholder's stage or load the viewer. Registration in
 * loadData is paired with unregistration in onDestroy.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.home.GeneratedPptBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.chat.AiChatSkeletonView;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.home.GeneratingPPTErrorView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AiChatLiteraturePPTFragment extends BasesFragment {
    private int docId;
    private WebView mWebView;
    /**
     * Compared with the isEnglish field of each progress event, so events for the other language
     * version are ignored.
     */
    private int mIsEnglish;
    private FrameLayout mFrameLayout;
    private AiChatSkeletonView aiChatSkeletonView;
    /**
     * Request parameters, reused on every fetch and retry, which is why getGeneratePPT clears them
     * first.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Both values travel as fragment arguments and are read back in loadData, so they survive
     * fragment re-creation.
     */
    public static AiChatLiteraturePPTFragment newInstance(int docId, int isEnglish) {
        Bundle bundle = new Bundle();
        bundle.putInt("docId", docId);
        bundle.putInt("isEnglish", isEnglish);
        AiChatLiteraturePPTFragment literaturePPTFragment = new AiChatLiteraturePPTFragment();
        literaturePPTFragment.setArguments(bundle);
        return literaturePPTFragment;
    }

    @Override
    public void initViews(View view) {
        mWebView = view.findViewById(R.id.webView);
        mFrameLayout = view.findViewById(R.id.frameLayout);
    }

    @Override
    public void loadData() {
        // Must come before any progress event can arrive; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        docId = getArguments().getInt("docId");
        mIsEnglish = getArguments().getInt("isEnglish");

        // A missing preference counts as false, so only the NoVipView is shown and neither the
        // WebView setup nor the request runs.
        Boolean aBoolean = SpzUtils.getBoolean("ishy", false);
        if (!aBoolean) {
            NoVipView noVipView = new NoVipView(getContext());
            mFrameLayout.addView(noVipView);
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            // Kept in a field because update() drives its stage progress and text.
            aiChatSkeletonView = new AiChatSkeletonView(getContext());
            mFrameLayout.addView(aiChatSkeletonView);
            initializeWebView();
            getGeneratePPT();
        }
    }


    //  获取生成的PPT
    private void getGeneratePPT() {
        // Clearing first keeps the request to exactly documentId and isEnglish on repeat calls.
        map.clear();
        map.put("documentId", docId);
        map.put("isEnglish", mIsEnglish);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "/home/getGeneratedPpt", map).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onResponse(String result) {
                // A blank body is ignored, so whatever placeholder is showing stays.
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("result", result);
                    GeneratedPptBean bean = new Gson().fromJson(result, GeneratedPptBean.class);
                    // Code 0 means the deck exists, 1 means it is still being built and progress
                    // events will follow, and 2 means building failed.
                    if (bean.getCode() == 0) {
                        //  已生成过直接展示
                        String data = bean.getData();
                        if (StringUtils.isNotBlank(data)) {
                            // The container is hidden but its skeleton child is not removed here,
                            // unlike the progress path.
                            mFrameLayout.setVisibility(View.GONE);
                            // Uri.encode percent-escapes the deck URL, so its own ?, & and #
                            // characters stay inside the url parameter instead of splitting the
                            // viewer's hash route.
                            mWebView.loadUrl("https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + Uri.encode(data));
                        }
                    } else if (bean.getCode() == 1) {
                        //  正在生成ppt
                    } else if (bean.getCode() == 2) {
                        //  生成ppt失败
                        showGeneratePPTError();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport failure gets the same retry view as a server code 2.
                showGeneratePPTError();
            }
        });
    }

    //  生成ppt失败：显示失败页，点击重新获取ppt
    private void showGeneratePPTError() {
        // The old skeleton or error view is removed first, so only one child sits in the
        // container; its visibility is left as it was.
        mFrameLayout.removeAllViews();
        GeneratingPPTErrorView pptErrorView = new GeneratingPPTErrorView(getContext());
        pptErrorView.setListener(new GeneratingPPTErrorView.onListener() {
            @Override
            public void OnListener() {
                // The retry replaces the error view with a fresh skeleton and repoints the field,
                // so later progress events update the view actually on screen.
                mFrameLayout.removeAllViews();
                aiChatSkeletonView = new AiChatSkeletonView(getContext());
                mFrameLayout.addView(aiChatSkeletonView);
                //  重新获取ppt
                getGeneratePPT();
            }
        });
        mFrameLayout.addView(pptErrorView);
    }

    //  生成PPT进展
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            //  生成PPT进展
            case EventBusCode.AI_CHART_PPT_PROGRESS:
                String message = messageEvent.getMessage();
                try {
                    JSONObject pptObjectMessage = new JSONObject(message);
                    // A failure code triggers the error view whatever language the event is for.
                    int code = pptObjectMessage.getInt("code");
                    //  生成失败
                    if (code == 2) {
                        showGeneratePPTError();
                    } else {
                        int isEnglish = pptObjectMessage.getInt("isEnglish");
                        if (mIsEnglish != isEnglish) {
                            return;
                        }
                        // pptUrl and progress must be present, or getString throws JSONException;
                        // progress arrives as a string and is parsed here.
                        String pptUrl = pptObjectMessage.getString("pptUrl");
                        int progress = Integer.parseInt(pptObjectMessage.getString("progress"));
                        // A progress of 100 with an empty URL skips this branch, falls to the
                        // switch default and changes nothing.
                        if (progress == 100 && !com.blankj.utilcode.util.StringUtils.isEmpty(pptUrl)) {
                            mFrameLayout.removeAllViews();
                            mFrameLayout.setVisibility(View.GONE);
                            mWebView.loadUrl("https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + Uri.encode(pptUrl));
                        } else {
                            // Server stages map one step ahead on the bar: progress 25 sets the
                            // bar to 50 at stage 1/3, 50 sets 75 at stage 2/3, and 75 sets 100 at
                            // stage 3/3. Any other value, such as 30, leaves the view unchanged.
                            switch (progress) {
                                case 25:
                                    aiChatSkeletonView.setStageProgress(50);
                                    aiChatSkeletonView.setProgressText("阅读文献中", "正在生成PPT：1/3");
                                    break;
                                case 50:
                                    aiChatSkeletonView.setStageProgress(75);
                                    aiChatSkeletonView.setProgressText("分析整理中", "正在生成PPT：2/3");
                                    break;
                                case 75:
                                    aiChatSkeletonView.setStageProgress(100);
                                    aiChatSkeletonView.setProgressText("生成PPT中", "正在生成PPT：3/3");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called before the first fetch so that a fast response can load into a configured WebView.
     */
    public void initializeWebView() {
        //  滚动条关闭
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //  添加供JS调用的Java对象
        mWebView.addJavascriptInterface(getContext(), "info");
        //  支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        //  缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //  自适应屏幕
        mWebView.getSettings().setMinimumFontSize(0);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //  设置可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        //  支持缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // onPageFinished posts PPT_LOAD_COMPLETE with an empty message each time any page in this
        // WebView finishes loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                EventBus.getDefault().post(new EventMessageBean("", EventBusCode.PPT_LOAD_COMPLETE));
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.layout_ai_chat_literatureppt_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
