/*
 * Hosts a chat about one PDF document: it shows an introduction card with fetched prompt examples,
 * sends questions through the shared SSE client, and fills in the reply as streamed chunks arrive
 * over EventBus. Each question adds the user message plus an empty reply entry and locks the input
 * until a "[stop]" chunk, a non-streamed reply or a stop request unlocks it. The flags isCanSend
 * and isFristSend and the ids mSessionId and mLinkId are shared by the send path, the EventBus
 * handler and the stop path. Other EventBus events load a saved history, regenerate a reply or
 * reset the view when the current session is deleted. Registration with EventBus happens during
 * construction and ends when the view is detached.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;
import com.example.infoxmed_android.weight.home.WrapContentLinearLayoutManager;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiChatConversationPDFView extends RelativeLayout implements CustomChatEditTextBottomView.onChatBottomListener, OnAiItemClickListener {
    private CustomChatEditTextBottomView mCustomChatBottomView;
    private RecyclerView mRecyclerviewChat;
    private RecyclerviewChatAdapter mRecyclerviewChatAdapter;
    /**
     * Appended to a reply that the user stopped; stopSseReply checks endsWith so the tag is never
     * added twice.
     */
    public String endTag = "[对话终止]";
    private ChatSSEClient mSseClient;
    /**
     * Null until the first streamed reply or a loaded history supplies it; sent with each question
     * so the server continues the same session.
     */
    private String mSessionId;
    /**
     * Link of the reply in flight, needed by stopSseReply to ask the server to stop it; when
     * empty, stopping is handled locally only.
     */
    private String mLinkId;
    private NestedScrollView mNestedScrollView;
    private AIChatManager mAiChatManager;
    /**
     * Last streamed message received; stopSseReply reuses it when no link id is known yet.
     */
    private AiChartMessageBean chatMessageBean;

    /**
     * Request parameters for getInstructionExample, cleared and refilled on every call.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();
    /**
     * Lock against sending while a reply is still in flight.
     */
    private boolean isCanSend = true;
    /**
     * True while the introduction card is on screen: streamed events are ignored and the next send
     * first clears the card.
     */
    private boolean isFristSend = true;
    private DocumentBean.DataBean dataBean;

    /**
     * The document bean is kept because each question and regenerate request carries its id.
     */
    public AiChatConversationPDFView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();


    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_conversation_pdf_layout, this, true);
        // Registered here and unregistered in onDetachedFromWindow, so update() receives events
        // for the whole time the view is attached.
        EventBus.getDefault().register(this);
        mRecyclerviewChat = findViewById(R.id.recyclerviewChat);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mCustomChatBottomView = findViewById(R.id.customAiEditTextView);
        mCustomChatBottomView.setBottomHinTextView("请输入内容");
        WrapContentLinearLayoutManager mChatLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerviewChat.setLayoutManager(mChatLinearLayoutManager);
        mRecyclerviewChat.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_00000000), ConvertUtils.dp2px(14)));
        // 设置底部聊天输入框回调器
        mCustomChatBottomView.setSendContentListener(this);

        // Introduction card at index 0; the prompt examples fetched next go at index 1.
        chatMessageList.add(getSendMessageData(AIChatConstants.FROM_USER_HINT, AIChatConstants.AI_DIALOG_PDF, "对话PDF", "https://img.example/icon_ai_chat_menu.png", "你想了解PDF中的任何内容都可以问我。", 1, true));
        // The request is asynchronous and its callback uses mRecyclerviewChatAdapter, which is
        // assigned just below.
        getInstructionExample(11);

        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(getContext(), chatMessageList, this);
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);

        View rootView = findViewById(R.id.relativeLayout);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detects the soft keyboard by comparing the visible window frame with the full
                // app screen height.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getAppScreenHeight();
                // For example, with a screen height of 2400 and a visible bottom of 1500,
                // keypadHeight is 900, above the 100 px threshold, so the keyboard counts as open.
                int keypadHeight = screenHeight - r.bottom;
                int keyboardHeight = 100;
                if (keypadHeight > keyboardHeight) {
                    int[] location = new int[2];
                    mCustomChatBottomView.getLocationOnScreen(location);
                    // getLocationOnScreen includes the current translation, so subtracting it
                    // gives the untranslated bottom edge; e.g. top 2200, translation 0, height 150
                    // gives y = 2350.
                    int y = location[1] - (int) mCustomChatBottomView.getTranslationY() + mCustomChatBottomView.getHeight();
                    if (y > r.bottom) {
                        // With y = 2350 and r.bottom = 1500 the offset is -850, lifting the input
                        // bar just above the keyboard.
                        int offset = r.bottom - y;
                        mCustomChatBottomView.setTranslationY(offset);
                    } else {
                        mCustomChatBottomView.setTranslationY(0);
                    }
                    autoScrolle();

                } else {
                    // Keyboard closed: the reset is posted so it runs after the current layout
                    // pass rather than inside it.
                    mRecyclerviewChat.post(new Runnable() {
                        @Override
                        public void run() {
                            mCustomChatBottomView.setTranslationY(0); // 恢复原始位置或不改变
                            mRecyclerviewChat.setPadding(0, 0, 0, 0); // 恢复原始padding
                        }
                    });
                }
            }
        });
        mRecyclerviewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The refresh is posted so it runs after the scroll callback instead of inside it,
                // where RecyclerView can reject adapter changes; the catch logs a failure instead
                // of crashing.
                recyclerView.post(() -> {
                    try {
                        mRecyclerviewChatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("RecyclerViewUpdate", "刷新适配器错误", e);
                    }
                });
            }
        });
        // Shared client instance; the PDF view tells its own replies apart by functionId 11 in
        // update().
        mSseClient = ChatSSEClient.getInstance();
        mAiChatManager = new AIChatManager(getContext());
    }

    /**
     * Fetches three prompt examples for the given function id and shows them as the entry after
     * the introduction card.
     */
    private void getInstructionExample(int mCurrentConversationType) {
        map.clear();
        map.put("pageSize", 3);
        map.put("functionId", mCurrentConversationType);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // True only for sizes 0 or 1: with just the card present (size 1) the examples
                    // are appended, otherwise index 1 is overwritten and redrawn in place.
                    if (chatMessageList.size() != 2 && chatMessageList.size() <= 2) {
                        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                        aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_QUESTION);
                        aiChartMessageBean.setIsNew(1);
                        aiChartMessageBean.setFunctionId(mCurrentConversationType);
                        aiChartMessageBean.setContent(result);
                        mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                    } else {
                        chatMessageList.get(1).setContent(result);
                        mRecyclerviewChatAdapter.notifyItemChanged(1);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onSendListener(String content) {
        sendMessage(content);
    }

    @Override
    public void onCancelTalking() {

    }

    @Override
    public void onIsTalking() {

    }

    /**
     * Pause button of the input bar; stops the reply that is still streaming.
     */
    @Override
    public void onPauseListener() {
        // Sending stays locked until the stop has gone through: stopSseReply unlocks it once the
        // stopped reply is closed, so a new question never gets the old reply's stop edit or chunks.
        stopSseReply();
    }

    @Override
    public void onSelectFileListener() {

    }

    @Override
    public void onSelectPhotosListener() {

    }

    @Override
    public void onSelectPictureListener() {

    }

    @Override
    public void onCallPhoneListener() {

    }

    @Override
    public void onDeleteAttachmentsListenerListener() {

    }

    @Override
    public void onDeepThinking(boolean isDeepThinking) {

    }

    @Override
    public void onBottomFunctionListener(int Template) {

    }

    /**
     * Ignored while a reply is in flight; the first send also clears the introduction card and,
     * two seconds later, asks for the chat history list to refresh.
     */
    private void sendMessage(String content) {
        if (!isCanSend) {
            return;
        }
        if (isFristSend) {
            mRecyclerviewChatAdapter.clearAllMessages();
            isFristSend = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_CHAT_HISTORY));
                }
            }, 2000);
        }

        mCustomChatBottomView.setEditTextContent();
        mCustomChatBottomView.getEditText().clearFocus();
        // 发送普通聊天消息
        AiChartMessageBean clientMessageBeanVoice = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, 11, content, mAiChatManager.getIsNew(), Integer.valueOf(dataBean.getId()));
        mSseClient.sendMessage(clientMessageBeanVoice);
        // Called after building the request so only the first message of a session carries the
        // current isNew value.
        mAiChatManager.setOldIsNew();
        mRecyclerviewChatAdapter.addChatMessageList(clientMessageBeanVoice);
        // Empty reply entry that later stream chunks fill through notifyLastItem, which updates
        // the last item.
        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, 11, "", mAiChatManager.getIsNew()));
        // Sending stays locked until a "[stop]" chunk, a non-streamed reply, or a completed stop arrives.
        isCanSend = false;
        mCustomChatBottomView.setCanSendStatus(false);
        mCustomChatBottomView.setResetExternalResetAttachment();
        autoScrolle();
    }

    /**
     * Scrolls to the bottom after the next layout, when newly added items have been measured; the
     * listener removes itself so each call scrolls once.
     */
    private void autoScrolle() {
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Runs on the main thread, so view and adapter updates here need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.SSE_MESSAGE_LINKID) { // 获取linkId 成功
            mLinkId = messageEvent.getMessage();
        } else if (messageEvent.getId() == EventBusCode.NEW_SSE_RECEIVE_MESSAGE) { // sse 马上开始接收返回数据
            // While the introduction card is shown, stream events belong to no question from this
            // view and are dropped.
            if (isFristSend) return;
            if (messageEvent.getObject() instanceof WSResponseBean) return;
            chatMessageBean = (AiChartMessageBean) messageEvent.getObject();
            if (chatMessageBean == null) return;
            mLinkId = chatMessageBean.getLinkId();
            // Only replies for function 11 are handled; other function ids leave this view
            // unchanged.
            if (chatMessageBean.getFunctionId() == 11) {
                if (chatMessageBean.getMessageType() == AIChatConstants.TEXT_STREAM || chatMessageBean.getMessageType() == 38 || chatMessageBean.getMessageType() == AIChatConstants.CLINICAL_TEXT_STREAM) {
                    mRecyclerviewChatAdapter.notifyLastItem(chatMessageBean);
                    mSessionId = chatMessageBean.getMessageId();
                    // "[stop]" marks the end of the stream: sending unlocks and listeners get 1
                    // for finished, while every other chunk posts 0.
                    if (((String) chatMessageBean.getContent()).equals("[stop]")) {
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                        EventBus.getDefault().post(new EventMessageBean(1, EventBusCode.NOTIFICATION_PDF_DIALOGUE_REPLY));
                    } else {
                        EventBus.getDefault().post(new EventMessageBean(0, EventBusCode.NOTIFICATION_PDF_DIALOGUE_REPLY));
                    }
                    autoScrolle();
                } else {
                    // A non-streamed reply replaces the placeholder entry completely and ends the
                    // exchange at once.
                    mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                    isCanSend = true;
                    mCustomChatBottomView.setCanSendStatus(true);
                }
            }
        } else if (messageEvent.getId() == EventBusCode.CONVERSATION_PDF_HISTORY) {
            // The event carries the session id to open; the view changes only if the loaded list
            // is non-empty.
            mSessionId = messageEvent.getMessage();
            mAiChatManager.getChatDetailBySessionId(mSessionId, new AIChatManager.Callback() {
                @Override
                public void onResult(List<AiChartMessageBean> chatMessages) {
                    if (chatMessages != null && !chatMessages.isEmpty()) {
                        // The session id is taken from the first loaded message. The loaded list
                        // then becomes chatMessageList, which later resets add to.
                        mSessionId = chatMessages.get(0).getMessageId();
                        mAiChatManager.setOldIsNew();
                        mRecyclerviewChatAdapter.getChatMessageList().clear();
                        chatMessageList = chatMessages;
                        mRecyclerviewChatAdapter.addChatMessageList(chatMessages);
                        // Marks the card as gone so the next send does not clear the loaded
                        // history and stream events are handled.
                        isFristSend = false;
                        autoScrolle();
                    }
                }
            });

        } else if (messageEvent.getId() == EventBusCode.AI_RESPONSE_REGENERATE_FOR_PDF) {
            // Sends the given message's content again under its message id as session id, then
            // adds the message and a fresh empty reply entry and locks sending, like sendMessage.
            AiChartMessageBean message = (AiChartMessageBean) messageEvent.getObject();
            AiChartMessageBean clientMessageBeanVoice = mAiChatManager.getSendMessageData(message.getMessageId(), AIChatConstants.TO_USER_MSG, 11, (String) message.getContent(), mAiChatManager.getIsNew(), Integer.valueOf(dataBean.getId()));
            mSseClient.sendMessage(clientMessageBeanVoice);
            mAiChatManager.setOldIsNew();
            mRecyclerviewChatAdapter.addChatMessageList(message);
            mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, 11, "", mAiChatManager.getIsNew()));
            isCanSend = false;
            mCustomChatBottomView.setCanSendStatus(false);
            mCustomChatBottomView.setResetExternalResetAttachment();
            autoScrolle();
        } else if (messageEvent.getId() == EventBusCode.DIALOG_PDF_DELETION) {
            String deleteSessionId = messageEvent.getMessage();
            // Only deleting the session on screen resets the view; deleting any other session
            // changes nothing.
            if (!StringUtils.isEmpty(mSessionId) && mSessionId.equals(deleteSessionId)) {
                // Back to the first-question state: new session flag, no ids, and the introduction
                // card shown again.
                mAiChatManager.setIsNew();
                mSessionId = null;
                mLinkId = null;
                isFristSend = true;
                // 清空快捷入口添加对话PDF说明. chatMessageList itself is cleared, as it is the list shown
                // below; after a loaded history the adapter shows another list with the same messages.
                chatMessageList.clear();
                chatMessageList.add(getSendMessageData(AIChatConstants.FROM_USER_HINT, AIChatConstants.AI_DIALOG_PDF, "对话PDF", "https://img.example/icon_ai_chat_menu.png", "你想了解PDF中的任何内容都可以问我。", 1, true));
                // Called before the list is handed to the adapter; the list then holds only the
                // card, so the examples are appended.
                getInstructionExample(11);
                mRecyclerviewChatAdapter.setChatMessageList(chatMessageList);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPracticeSiteClick() {

    }

    @Override
    public void onStartPracticingClick() {

    }

    @Override
    public void onItemQuestionClick(String content) {
        sendMessage(content);

    }

    @Override
    public void onItemPPTClick(String fileId, String templateId) {

    }

    /**
     * Refetches examples with function id 113; when the list already holds two or more entries the
     * result overwrites index 1.
     */
    @Override
    public void onTemplateRefresh() {
        getInstructionExample(113);
    }

    /**
     * With a known link id the server is asked to stop and the reply is closed on success; without
     * one the reply is closed locally and sending unlocks at once.
     */
    private void stopSseReply() {
        if (!StringUtils.isEmpty(mLinkId)) {
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, 11, new NetworkCallback() {
                @Override
                public void onSuccess(Object response) {
                    // The edit runs 300 ms later on the main thread, after CancelLinks below has
                    // already dropped the link; on error nothing runs and the lock stays.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AiChartMessageBean lastChatBean = mRecyclerviewChatAdapter.getLastMessage();
                            if (lastChatBean.getContent() instanceof String) {
                                String content = (String) lastChatBean.getContent();
                                if (!StringUtils.isEmpty(content)) {
                                    // For example, content "Hello" becomes "Hello" + endTag, an
                                    // empty content becomes endTag alone, and a content already
                                    // ending with endTag stays as is.
                                    if (!content.endsWith(endTag)) {
                                        content = content + endTag;
                                    }
                                } else {
                                    content = endTag;
                                }
                                lastChatBean.setContent(content);
                                lastChatBean.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(lastChatBean);
                            } else if (lastChatBean.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                                String content = endTag;
                                AiChartMessageBean actionMessage = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, 11, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(11), content, mAiChatManager.getIsNew(), null);
                                actionMessage.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(actionMessage);
                            }
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                        }
                    }, 300);
                    mSseClient.CancelLinks(mLinkId);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            // No link yet means no chunk has arrived; the last streamed bean, or a new one,
            // becomes a plain text entry holding endTag.
            if (chatMessageBean == null) chatMessageBean = new AiChartMessageBean();
            chatMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
            chatMessageBean.setMessageType(AIChatConstants.TEXT);
            chatMessageBean.setContent(endTag);
            chatMessageBean.setStop(true);
            mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
            isCanSend = true;
            mCustomChatBottomView.setCanSendStatus(true);
        }
    }

    /**
     * Builds a display-only message, used here for the introduction card; the timestamp is the
     * current time in milliseconds.
     */
    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String title, String headUrl, String content, int inNew, Boolean isClickable) {
        AiChartMessageBean clientMessageBean = new AiChartMessageBean();
        clientMessageBean.setFunctionType(functionType);
        clientMessageBean.setFunctionId(functionId);
        clientMessageBean.setMessageType(AIChatConstants.TEXT_STREAM);
        clientMessageBean.setTitle(title);
        clientMessageBean.setAttachment("");
        clientMessageBean.setContent(content);
        clientMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        // The stored user id is parsed as a number; an empty stored id gives 0.
        clientMessageBean.setUserId(!StringUtils.isEmpty(SpzUtils.getUserID()) ? Integer.parseInt(SpzUtils.getUserID()) : 0);
        clientMessageBean.setIsNew(inNew);
        clientMessageBean.setReasoningContent("");
        clientMessageBean.setHeadUrl(headUrl);
        // A null isClickable is treated as false.
        clientMessageBean.setClickable(isClickable != null ? isClickable : false);
        return clientMessageBean;
    }
}
