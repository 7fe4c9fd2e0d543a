/*
 * Shows a streamed AI interpretation of one document as markdown, with a loading spinner until
 * text arrives and a copy button. Constructing it with a document sends one request through the
 * shared SSE client. Replies come back as EventBus events on the main thread, are appended to
 * content, and are rendered through a debounced main-thread handler. Stream chunks are accepted
 * only for function id 9 and only from the first link id seen. An error reply swaps in a retry
 * view that clears that link and resends. When the view leaves the window it unregisters and, if a
 * link id was announced, asks the server to stop the reply.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.example.infoxmed_android.weight.home.GeneratingPPTErrorView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;
import com.yf.module_data.home.ai.WSResponseBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiChatInterpretationView extends FrameLayout implements View.OnClickListener {

    /**
     * Handler message code for re-rendering content; any pending copy is removed before each new
     * post, so at most one render is queued.
     */
    private static final int MSG_UPDATE_MARKDOWN = 1;
    private NestedScrollView mNestedScrollView;
    private TextView markdownView;
    private TextView mTvCopy;
    private TextView mTvHint;
    private RelativeLayout mRelativeLayout;
    private FrameLayout mFrameLayout;
    private AiChatIntelligentProgressBarView aiChatIntelligentProgressBarView;
    private HashMap<String, Object> map = new HashMap();
    /**
     * Counts accepted stream chunks and stops at 10; the auto-scroll to the bottom starts only
     * once it reaches 10, so the first short chunks render without moving the scroll.
     */
    private int number = 0;
    /**
     * Last link id announced by an SSE_MESSAGE_LINKID event; stopSseReply uses it when the view
     * detaches.
     */
    private String mLinkId; // 定义通道id
    /**
     * Null until the first accepted chunk claims a link, and reset to null on retry so the new
     * stream can claim it again.
     */
    private String mStreamLinkId; // 本视图请求的通道id，由第一段解读内容确定
    /**
     * Raw markdown source of the whole reply so far; each render passes all of it to Markwon, not
     * just the newest chunk.
     */
    String content = "";//定义变量当前问答的全部消息
    private AIChatManager mAiChatManager;
    private ChatSSEClient mSseClient;
    private AiChatSpeedReadingBean aiChatSpeedReadingBean;
    private DocumentBean.DataBean dataBean;
    private Map<String, String> requestParams; // 请求参数
    private AiChartMessageBean chatMessageBean; // 模型内容
    /**
     * Message id of the latest accepted chunk, sent with the stop request on detach.
     */
    private String messageId;
    private Markwon markDown; // 解析markdown

    /**
     * Bound to the main looper, so the render and the scroll touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_UPDATE_MARKDOWN) {
            markDown.setMarkdown(markdownView, content);
            // 组件自动滚动到最底部
            if (number >= 10) {

                // From the tenth chunk on, each render also schedules a scroll to the bottom.
                autoScroll();
            }
        }
        return true;
    });
    private String mType;

    /**
     * The layout-inflation constructors leave dataBean null, so init returns at once and the view
     * stays empty.
     */
    public AiChatInterpretationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiChatInterpretationView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AiChatInterpretationView(@NonNull Context context, DocumentBean.DataBean dataBean, Markwon markDown) {
        super(context);
        this.dataBean = dataBean;
        this.markDown = markDown;
        init(context);
    }

    /**
     * When type is non-empty it is added as a "type" request parameter; otherwise this behaves
     * like the three-argument constructor.
     */
    public AiChatInterpretationView(@NonNull Context context, String type, DocumentBean.DataBean dataBean, Markwon markDown) {
        super(context);
        this.mType = type;
        this.dataBean = dataBean;
        this.markDown = markDown;
        init(context);
    }

    private void init(Context context) {
        // A view inflated from layout XML has no document: nothing is inflated, registered or asked.
        if (dataBean == null) return;
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_markdown_layout, this, true);
        // Pairs with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        markdownView = findViewById(R.id.markdownView);
        mTvCopy = findViewById(R.id.tv_copy);
        mTvHint = findViewById(R.id.tv_hint);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        mFrameLayout = findViewById(R.id.frameLayout);
        mTvHint.setText("AI解读");
        mRelativeLayout.setVisibility(View.VISIBLE);
        mTvCopy.setOnClickListener(this);
        //初始化加载进度条
        aiChatIntelligentProgressBarView = new AiChatIntelligentProgressBarView(getContext());
        mFrameLayout.addView(aiChatIntelligentProgressBarView);

        //初始化sse
        mSseClient = ChatSSEClient.getInstance();
        mAiChatManager = new AIChatManager(getContext());
        aiChatSpeedReadingBean = new AiChatSpeedReadingBean("", dataBean.getId());
        requestParams = new HashMap<>();
        requestParams.put("documentId", String.valueOf(dataBean.getId()));
        if (!StringUtils.isEmpty(mType)) {
            requestParams.put("type", mType);
        }
        // The request goes out right away with empty content and function id 9, the id that
        // update() filters replies on.
        mSseClient.sendMessage(mAiChatManager.getSendMessageData("", 1,
                9, content, mAiChatManager.getIsNew(), requestParams));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Events are matched by document id, and stream chunks by this view's own link, so
        // several views can be open at once without taking each other's text.
        if (messageEvent.getId() == 1009) { //一篇解读
            // Events with id 1009 must carry an AiChatSpeedReadingBean, or this cast throws.
            AiChatSpeedReadingBean data = (AiChatSpeedReadingBean) messageEvent.getObject();
            if (StringUtils.isEmpty(data.getText())) {
                return;
            }
            // A whole interpretation for another document is ignored.
            if (data.getDocumentId() != dataBean.getId()) {
                return;
            }
            if (mFrameLayout.getChildCount() > 0) {
                if (aiChatIntelligentProgressBarView != null) {
                    aiChatIntelligentProgressBarView.stopRotate();
                }

                mFrameLayout.removeAllViews();
                mFrameLayout.setVisibility(View.GONE);
            }

            String newMessage = data.getText();
            // Appends the text, strips every "[stop]" marker from the whole content, and renders
            // at once rather than through the debounced handler.
            String newText = content + newMessage;
            content = newText;
            if (!StringUtils.isEmpty(newMessage) || newMessage.equals("[stop]")) {
                content = content.replace("[stop]", "");
            }
            markDown.setMarkdown(markdownView, content);
        } else if (messageEvent.getId() == EventBusCode.NEW_SSE_RECEIVE_MESSAGE) {
            // WSResponseBean payloads share this event code but are not part of this stream.
            if (messageEvent.getObject() instanceof WSResponseBean) {
                return;
            }
            chatMessageBean = (AiChartMessageBean) messageEvent.getObject();
            if (chatMessageBean == null) {
                return;
            }
            // Only this view's own stream is taken: the first interpretation chunk after the
            // request names its link, and chunks of any other link (another document's
            // interpretation, a PDF chat) are dropped.
            if (chatMessageBean.getFunctionId() != 9 || mStreamLinkId != null && !mStreamLinkId.equals(chatMessageBean.getLinkId())) {
                return;
            }
            mStreamLinkId = chatMessageBean.getLinkId();
            // The chunk content is expected to be a String; another type makes this cast throw.
            String text = (String) chatMessageBean.getContent();
            if (!StringUtils.isEmpty(text)) {
                // A bare stop marker, even with surrounding whitespace, adds nothing and ends no
                // state here.
                if ("[stop]".equals(text.trim())) {
                    return;
                }

                // A reply containing this error text is not appended; the spinner slot shows an
                // error view with a retry action instead.
                if (text.contains("发生错误")) { // 回复失败时
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.VISIBLE);
                    GeneratingPPTErrorView generatingPPTErrorView = new GeneratingPPTErrorView(getContext(), "AI解读失败，请重试");
                    generatingPPTErrorView.setListener(new GeneratingPPTErrorView.onListener() {
                        @Override
                        public void OnListener() {
                            mFrameLayout.removeAllViews();
                            mFrameLayout.addView(aiChatIntelligentProgressBarView);
                            // Clearing the link lets the first chunk of the new stream claim the
                            // view; the resend carries the content gathered so far and the same
                            // parameters.
                            mStreamLinkId = null;
                            mSseClient.sendMessage(mAiChatManager.getSendMessageData("", 1,
                                    9, content, mAiChatManager.getIsNew(), requestParams));
                        }
                    });
                    mFrameLayout.addView(generatingPPTErrorView);
                } else {
                    // Capped at 10, so the counter cannot grow without bound on long replies.
                    if (number < 10) {

                        number = number + 1;
                    }
                    // Kept for the stop request sent on detach.
                    messageId = chatMessageBean.getMessageId();
                    if (mFrameLayout.getChildCount() > 0) {
                        if (aiChatIntelligentProgressBarView != null) {
                            aiChatIntelligentProgressBarView.stopRotate();
                        }
                        mFrameLayout.removeAllViews();
                        mFrameLayout.setVisibility(View.GONE);
                    }
                    onNewSseMessage(text);
                }
            }
        } else if (messageEvent.getId() == EventBusCode.SSE_MESSAGE_LINKID) {  // 创建通道id
            mLinkId = messageEvent.getMessage();
        }
    }

    /**
     * Appends the chunk, strips stop markers, hides the spinner, then debounces rendering:
     * removing the pending message and posting a new one 40 ms later means three chunks arriving
     * 10 ms apart produce one setMarkdown call about 40 ms after the last, showing all three.
     */
    private void onNewSseMessage(String newMessage) {
        String newText = content + newMessage;
        content = newText;
        if (!StringUtils.isEmpty(newMessage) || newMessage.equals("[stop]")) {
            content = content.replace("[stop]", "");
        }
        if (mFrameLayout.getChildCount() > 0) {
            if (aiChatIntelligentProgressBarView != null) {
                aiChatIntelligentProgressBarView.stopRotate();
            }
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
        handler.removeMessages(MSG_UPDATE_MARKDOWN);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_MARKDOWN, 40);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unregistering, no further events reach the detached view; the stop request
        // follows.
        EventBus.getDefault().unregister(this);
        stopSseReply();

    }

    @Override
    public void onClick(View v) {
        // Copies the TextView's displayed text, which is the rendered markdown without its syntax,
        // not the raw content string.
        if (v.getId() == R.id.tv_copy) {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("label", markdownView.getText().toString());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * 自动滚动到底部
     */
    public void autoScroll() {
        // The scroll waits for the next layout pass so the child's bottom includes the newly
        // rendered text; the listener removes itself, so each call scrolls once.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 停止接口回复
     */
    private void stopSseReply() {
        // Nothing is sent when no link id was announced; on success the client also cancels that
        // link, and errors are ignored.
        if (!StringUtils.isEmpty(mLinkId)) {
            OkHttpUtil.stopSseReply(mLinkId, messageId, 1059, new NetworkCallback() {
                @Override
                public void onSuccess(Object data) {
                    mSseClient.CancelLinks(mLinkId);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }


}
