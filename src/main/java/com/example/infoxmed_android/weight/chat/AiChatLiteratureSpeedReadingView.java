/*
 * Shows an AI-generated speed-reading summary of one document as Markdown, with a copy button and
 * a loading placeholder. Construction inflates the layout, registers with EventBus and calls
 * getSpeedReading, which either posts one HTTP request or reuses the result cached in
 * DocumentDetailsActivity's static fields. The HTTP reply only acknowledges the request. The text
 * arrives later in chunks through EventBus events handled by update, which appends them,
 * re-renders, and writes the finished text back to the shared static fields so later views of the
 * same page skip the request.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.example.infoxmed_android.weight.home.GeneratingPPTErrorView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be detached from the window to be unregistered from EventBus, because the registration made
 * in init is undone only in onDetachedFromWindow.
 */
public class AiChatLiteratureSpeedReadingView  extends RelativeLayout implements View.OnClickListener {
    private final String TAG = AiChatLiteratureSpeedReadingView.class.getSimpleName();

    private Markwon markDown;
    private TextView markdownView;
    private TextView mTvHint,mTvCopy;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mRelativeLayout;
    String content;//AI返回的内容
    /**
     * Becomes true only when this instance's own request is accepted by the server. Until then
     * update ignores streamed chunks, so a view that reused another view's pending request never
     * appends them.
     */
    private boolean type = false;
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Holds every chunk received so far, including the final "[stop]" marker, which is stripped
     * whenever the text is rendered or stored.
     */
    StringBuilder contentBuilder = new StringBuilder();//接数据
    private DocumentBean.DataBean dataBean;
    private FrameLayout mFrameLayout;
    public AiChatLiteratureSpeedReadingView(Context context, DocumentBean.DataBean dataBean, Markwon markwon) {
        super(context);
        this.dataBean = dataBean;
        this.markDown = markwon;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_markdown_layout, this, true);
        EventBus.getDefault().register(this);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        markdownView = findViewById(R.id.markdownView);
        mTvCopy = findViewById(R.id.tv_copy);
        mTvHint = findViewById(R.id.tv_hint);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        mFrameLayout = findViewById(R.id.frameLayout);
        mTvHint.setText("文献速读");
        mRelativeLayout.setVisibility(VISIBLE);
        mTvCopy.setOnClickListener(this);
        // The placeholder is added before getSpeedReading runs so that the cache branch and the
        // first streamed chunk have something to remove.
        mFrameLayout.addView(new AiChatIntelligentProgressBarView(getContext()));

        getSpeedReading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {

        if (messageEvent.getId() == EventBusCode.AI_CHAT_SPEED_READING_SUCCESS) { //收到AI返回的文献速读内容
            AiChatSpeedReadingBean object = (AiChatSpeedReadingBean) messageEvent.getObject();
            // Chunks for other documents are dropped by comparing the event's document id with
            // this view's dataBean id. Empty chunks are dropped as well.
            if (!StringUtils.isEmpty(object.getText()) && object.getDocumentId() == dataBean.getId()) { //判空
                if (type) { //只在本视图发起的速读请求成功后填写数据
                    // Only the first accepted chunk finds the placeholder still present, so the
                    // removal and the log happen once per stream.
                    if (mFrameLayout.getChildCount() > 0) {//获取FrameLayout中子View的数量，大于0表示有子View
                        mFrameLayout.removeAllViews();//从父view中移除所有子view（骨架图）
                        mFrameLayout.setVisibility(GONE);
                        LogUtils.d(TAG, "移除骨架图");
                    }
                    String text = object.getText();
                    contentBuilder.append(text); //存放AI返回的内容
                    // A chunk that is exactly "[stop]" ends the stream. The accumulated text,
                    // minus the marker, becomes the cached result, and isReturnCompletion lets
                    // later calls to getSpeedReading render it directly.
                    if ("[stop]".equals(text)) { //是否返回结束
                        content = contentBuilder.toString().replace("[stop]", ""); //过滤[stop]
                        object.setText(content);
                        DocumentDetailsActivity.mSpeedReading = object; //存放到公用数据中 多次复用
                        DocumentDetailsActivity.isReturnCompletion = true;
                        EventMessageBean obj=new EventMessageBean(9999); //通知保存文献速读数据
                        EventBus.getDefault().post(obj);
                    } else {
                        // For an unfinished stream the shared bean is updated with whatever
                        // content currently holds. That is the last finished text, or null before
                        // any stream has finished, not the partial buffer.
                        object.setText(content);
                        DocumentDetailsActivity.mSpeedReading = object; //存放到公用数据中 多次复用
                    }
                    // Each chunk re-renders the whole buffer rather than appending, then scrolls
                    // to the bottom of the scroll view's single child. For example, chunks "A",
                    // "B" and "[stop]" render "A", then "AB", then "AB".
                    mNestedScrollView.post(() -> {
                        markDown.setMarkdown(markdownView, contentBuilder.toString().replace("[stop]", ""));
                        View  childAt  = mNestedScrollView.getChildAt(0);
                        if (childAt!=null){
                            mNestedScrollView.smoothScrollTo(0,childAt.getBottom());
                        }
                    });
                }
            }
        }else if (messageEvent.getId()==8888){//更新文献速读
            // This event carries no payload. It redraws from the shared
            // DocumentDetailsActivity.mSpeedReading and drops the placeholder if it is still
            // shown.
            markDown.setMarkdown(markdownView, DocumentDetailsActivity.mSpeedReading.getText());
            if (mFrameLayout.getChildCount() > 0) {//获取FrameLayout中子View的数量，大于0表示有子View
                mFrameLayout.removeAllViews();//从父view中移除所有子view（骨架图）
                mFrameLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() { //当视图与窗口分离时会调用
        super.onDetachedFromWindow();
        // 这里取消事件注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_copy) {
            // Copies the TextView's displayed text, which is the rendered Markdown output rather
            // than the raw Markdown source.
            ClipboardManager clipboardManager = AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("label", markdownView.getText().toString());
            //添加ClipData对象到剪切板中
            clipboardManager.setPrimaryClip(clipData);
            //显示一个消息提示
            ToastUtils.showShort("复制成功");
        }
    }

    //region 获取文献速读  为避免重复调接口 采取公用数据的方式
    private void getSpeedReading() {
        // Once any view has issued the request, no second call is made. The cached text is drawn
        // only if the stream has completed. Otherwise the placeholder stays and this view, with
        // type still false, waits for an 8888 event.
        if (DocumentDetailsActivity.isRequestSpeedReading) {
            if (DocumentDetailsActivity.isReturnCompletion && DocumentDetailsActivity.mSpeedReading != null && !StringUtils.isEmpty(DocumentDetailsActivity.mSpeedReading.getText())) {
                mFrameLayout.removeAllViews();//从父view中移除所有子view（骨架图）
                mFrameLayout.setVisibility(GONE);
                markDown.setMarkdown(markdownView, DocumentDetailsActivity.mSpeedReading.getText());
            }
            return;
        }

        // The map is reused by retries from the error view, so it is cleared before the single
        // documentId entry is put.
        map.clear();
        map.put("documentId", dataBean.getId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getWenxiansudu", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);

                    // Code 0 means the server accepted the request. The summary itself is not in
                    // this response. Setting the shared flag here stops other views from
                    // requesting again.
                    if (bean != null && bean.getCode() == 0) { //接口返回成功的情况
                        type = true;
                        DocumentDetailsActivity.isRequestSpeedReading = true;
                    } else {
                        // A reply that parses to null shows a fixed fallback message instead of
                        // the server's msg.
                        ToastUtils.showShort(bean!=null?bean.getMsg():"服务器错误");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // 请求失败时显示失败页，点击重新获取速读
                mFrameLayout.removeAllViews();
                GeneratingPPTErrorView errorView = new GeneratingPPTErrorView(getContext(), "文献速读失败，请重试");
                // Retry swaps the error view back to a progress placeholder and re-enters
                // getSpeedReading. The shared flags are rechecked there, so a request issued
                // meanwhile by another view is not repeated.
                errorView.setListener(() -> {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(new AiChatIntelligentProgressBarView(getContext()));
                    getSpeedReading();
                });
                mFrameLayout.addView(errorView);
            }
        });
    }

    //endregion
}
