/*
 * Runs one AI chat conversation screen: it reads the conversation type, session id and earlier
 * messages from ChatDataManager, shows them through ChatAdapter, and sends user text over the
 * singleton ChatSSEClient. Setup in initData first requests prompt examples, and that response (or
 * its error) adds the example card, sends any text passed in the intent and loads history. Replies
 * come back as EventBus events handled in update(), which routes on event id, then message type
 * and conversation type, and either rewrites the last row or appends a new one. The isCanSend flag
 * gates every send path: sending clears it, and end, error, result and stop events set it again.
 * Some PPT and review-writing paths also use the global App.isCanSend. stopSseReply cancels the
 * link on the client and on the server, then may mark the last row as stopped.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.DocumentPPTActivity;
import com.example.infoxmed_android.adapter.home.chat.ChatAdapter;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.manager.chat.ChatDataManager;
import com.example.infoxmed_android.manager.chat.GlobalTimerManager;
import com.example.infoxmed_android.manager.chat.NewChatActivityManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;
import com.example.infoxmed_android.weight.popupwindow.ParameterPPTPopupWindow;
import com.example.infoxmed_android.weight.view.FloatDotView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own title-bar clicks, the bottom input view and the adapter's item
 * callbacks, so every user action ends up in a method of this class.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, CustomChatEditTextBottomView.onChatBottomListener, OnAiItemClickListener {
    private RelativeLayout mTitleBar;
    private RecyclerView mRecyclerviewChat;
    private NestedScrollView mNestedScrollView;
    private CustomChatEditTextBottomView mCustomChatBottomView;
    private ImageView mTitleLeftIcon;
    private ImageView ivDocument;
    public TextView mTvTitleText;
    /**
     * Created in initData with this activity. It supplies the conversation type, sid, title and
     * history, and it builds every message bean that is sent or shown here.
     */
    private ChatDataManager mChatDataManager;
    /**
     * Handles auto-scrolling of mNestedScrollView and keyboard tracking for the bottom input view.
     * It is created after the bottom view and scroll view are found.
     */
    private NewChatActivityManager mAiChatActivityManager;
    private ChatAdapter mChatAdapter;
    /**
     * Taken from ChatSSEClient.getInstance(). Every outgoing message goes through its sendMessage,
     * and stopSseReply cancels links through it.
     */
    private ChatSSEClient mSseClient;
    /**
     * Request parameters for the prompt-example call. It is cleared and refilled on each call, so
     * earlier keys never carry over.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Replaced in initData by the manager's list and passed to the adapter. Row 1 is treated as
     * the example card, and the last row is read when a reply ends or is stopped.
     */
    private List<ChartMessageBean> mChatMessageList = new ArrayList<>();
    /**
     * Local send gate. It is false from the moment a request is sent until an end, error, result
     * or stop path sets it back to true. Input callbacks ignore text while it is false and do not
     * queue it.
     */
    public boolean isCanSend = true;
    /**
     * Message type of the most recent SSE message. onDestroy reads it to decide whether to stop an
     * outline that is still loading.
     */
    private int messageType;
    /**
     * Function id of this conversation, read once in initData. It selects the title, the example
     * set and which reply branches in update() can match.
     */
    public int mCurrentConversationType;
    /**
     * Null until the first SSE message or history load sets it. It is sent with every outgoing
     * message and is the key of the workflow task deleted on pause.
     */
    public String mSessionId;
    /**
     * Link of the current stream. It is set from SSE messages, the SSE_MESSAGE_LINKID event or a
     * continued task, and stopSseReply uses it to cancel.
     */
    private String mLinkId;
    private String mTitleText;
    /**
     * Text of the last message passed to sendMessage. PPT and blank-spot reply beans are built
     * with it.
     */
    private String sendContent;
    /**
     * Value of the "chatContent" intent extra. It is sent automatically once, on the first load
     * only, if the screen can send at that point.
     */
    private String stringExtra;
    /**
     * Sid from the data manager. It keys the history lookup, the global timer task and the
     * workflow-task row deleted on pause.
     */
    private String mSId;
    /**
     * Returns the layout resource that BaseActivity inflates for this screen.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_video_top;
    }

    /**
     * Registers with EventBus before anything else so update() can receive SSE events. The
     * matching unregister happens in onDestroy.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mTitleBar = findViewById(R.id.title_bar);
        mTvTitleText = findViewById(R.id.title_text);
        mTitleLeftIcon = findViewById(R.id.title_leftIcon);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mRecyclerviewChat = findViewById(R.id.recyclerviewChat);
        mCustomChatBottomView = findViewById(R.id.customAiEditTextView);
        ivDocument = findViewById(R.id.title_right);

        mTitleLeftIcon.setOnClickListener(this);
        ivDocument.setOnClickListener(this);
    }

    /**
     * Full-screen mode lets content draw under the status bar, which is why initData pushes the
     * title bar down by the status-bar height.
     */
    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Order matters here. The data manager must exist before the type, sid, list and title are
     * read, and the adapter must be attached before getInstructionExample, because its async
     * response adds rows to the adapter.
     */
    @Override
    public void initData() {
        BarUtils.addMarginTopEqualStatusBarHeight(mTitleBar);
        mChatDataManager = new ChatDataManager(this);
        mCurrentConversationType = mChatDataManager.getCurrentConversationType();
        // Blank-point-judgment conversations have no document shortcut, so the title-bar button
        // that opens DocumentPPTActivity is hidden.
        if(mCurrentConversationType==AIChatConstants.BLANK_POINT_JUDGMENT)
            ivDocument.setVisibility(View.GONE);
        stringExtra = getIntent().getStringExtra("chatContent");
        mSId =mChatDataManager.getSid();

        mChatMessageList = mChatDataManager.getHandleConversationType();
        mAiChatActivityManager = new NewChatActivityManager(this, mCustomChatBottomView, mNestedScrollView);
        mAiChatActivityManager.autoScroll();
        mAiChatActivityManager.initKeyboardListener();
        mCustomChatBottomView.setSendContentListener(this);

        Objects.requireNonNull(mRecyclerviewChat.getItemAnimator()).setChangeDuration(0);
        mChatAdapter = new ChatAdapter(this, mChatMessageList, this);
        mRecyclerviewChat.setAdapter(mChatAdapter);
        mRecyclerviewChat.setItemAnimator(null);
        mRecyclerviewChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Adds a transparent 15dp gap between vertical items.
        mRecyclerviewChat.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_00000000), ConvertUtils.dp2px(15)));
        // Nested scrolling is off, so the outer NestedScrollView does all scrolling and autoScroll
        // works on that view.
        mRecyclerviewChat.setNestedScrollingEnabled(false);
        mTitleText = mChatDataManager.getTitleForFunctionId(mCurrentConversationType);
        mTvTitleText.setText(mTitleText);
        mSseClient = ChatSSEClient.getInstance();
        // Asynchronous. Its response both adds the example card and triggers history loading, so
        // the history appears only after this request completes.
        getInstructionExample(mCurrentConversationType);
        setDisappearKeyboard(false);
        
        // 滚动时刷新适配器
        mRecyclerviewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The full refresh is posted, not run inside onScrolled. RecyclerView throws if it
                // is notified while it is scrolling or computing layout. Any error that still
                // occurs is logged and swallowed.
                recyclerView.post(() -> {
                    try {
                        mChatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("RecyclerViewUpdate", "刷新适配器错误", e);
                    }
                });
            }
        });
    }

    /**
     * The left icon closes the screen. The right icon opens DocumentPPTActivity with no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIcon:
                finish();
                break;
            case R.id.title_right:
                IntentUtils.getIntents().Intent(this, DocumentPPTActivity.class, null);
                break;
        }
    }

    /**
     * Typed text is sent only when no reply is in progress; otherwise it is dropped.
     */
    @Override
    public void onSendListener(String sendContent) {
        if (isCanSend) {
            sendMessage(sendContent, false);
        }
    }

    /**
     * This callback and the others below up to onCallPhoneListener are required by the bottom-view
     * interface and do nothing on this screen.
     */
    @Override
    public void onDeepThinking(boolean isSelect) {
    }

    @Override
    public void onPracticeSiteClick() {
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
    public void onDeleteAttachmentsListenerListener() {
    }

    @Override
    public void onStartPracticingClick() {
    }

    @Override
    public void onCallPhoneListener() {
    }

    /**
     * Stop button. It removes the stored workflow task for the current session and for the sid,
     * updates the floating task dot from the remaining tasks, resets the global send flag, and
     * finally stops the stream with a UI refresh.
     */
    @Override
    public void onPauseListener() {//停止输出
        // mSessionId is null before any SSE message or history load, and then no database work is
        // queued for it.
        if (mSessionId != null) {
            // 删除数据库中的任务并刷新悬浮任务数
            AppThreadManager.getInstance().executeDbTask(
                    () -> {
                        App.getDatabase().MyDao().deleteWorkFlowTaskById(mSessionId);
                        return App.getDatabase().MyDao().getAllWorkFlowTask();
                    },
                    new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                        @Override
                        public void onComplete(List<WorkFlowTaskBean> result) {
                            if (result == null || result.isEmpty()) {
                                FloatDotView.dismiss();
                            } else {
                                FloatDotView.instance.updateTaskCount(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    }
            );
        }

        // The sid has its own timer task, which is stopped only if it is running, before the sid's
        // task row is deleted the same way as above.
        if (mSId != null) {
            if (GlobalTimerManager.getInstance().isTaskRunning(mSId)) {
                GlobalTimerManager.getInstance().stopTask(mSId);
            }

            // 删除数据库中的任务并刷新悬浮任务数
            AppThreadManager.getInstance().executeDbTask(
                    () -> {
                        App.getDatabase().MyDao().deleteWorkFlowTaskById(mSId);
                        return App.getDatabase().MyDao().getAllWorkFlowTask();
                    },
                    new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                        @Override
                        public void onComplete(List<WorkFlowTaskBean> result) {
                            if (result == null || result.isEmpty()) {
                                FloatDotView.dismiss();
                            } else {
                                FloatDotView.instance.updateTaskCount(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    }
            );
        }

        // The global flag is cleared here because stopSseReply resets only the local isCanSend.
        App.isCanSend = true;
        stopSseReply(true);
    }
    /**
     * Literature chosen in the last parameter confirmation. The regenerate and review-writing
     * cases reuse it when they rebuild the document list.
     */
    private List<LiteratureBean.DataBean> documentList = new ArrayList<>();
    /**
     * Text of the last PARAMETER_PPT_GENERATED event. It is sent as the request content and shown
     * in the record row.
     */
    private String object1;
    private Object attachment;
    /**
     * Most recent document list built by createDocList. It is sent as the attachment of parameter
     * and regenerate requests.
     */
    private HashMap<String, Object> docList;
    /**
     * Literature language and time range of the last confirmation. Until a confirmation arrives
     * they keep the defaults "chinese", 0 and 0.
     */
    private String language = "chinese";
    private int startTime = 0;
    private int endTime = 0;
    /**
     * Receives every EventBus message on the main thread and routes it by id. Most send cases
     * first check a send flag, add rows and lock input. Reply cases update or append rows and, for
     * final results, unlock through stopSseReply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            // Session, link and message type are stored from every SSE message before any branch
            // is chosen. The branches are then checked in order, so for a PPT conversation type 7
            // is matched before TEXT_STREAM. A message that matches no branch changes only these
            // three fields.
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE: {
                WSResponseBean wsResponseBean = (WSResponseBean) messageEvent.getObject();
                mSessionId = wsResponseBean.getSessionId();
                mLinkId = wsResponseBean.getLinkId();
                messageType = wsResponseBean.getMessageType();
                // Final PPT result. It is appended as a stopped PPT card, the global flag is
                // reset, and the stream is stopped without rewriting the last row.
                if (mCurrentConversationType == AIChatConstants.AI_CHAT_MEETING_PPT && messageType == 7) {
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(AIChatConstants.ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW, true, "", "", (String) wsResponseBean.getContent(), 0, null);
                    sendMessageData.setStop(true);
                    App.isCanSend = true;
                    mChatAdapter.addChatMessageList(sendMessageData);
                    stopSseReply(false);
                } else if (messageType == AIChatConstants.TEXT_STREAM) {
                    String replyContent = (String) wsResponseBean.getContent();
                    if (!StringUtils.isEmpty(replyContent)) {
                        ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_MSG, mCurrentConversationType, replyContent, mChatDataManager.getIsNew(), wsResponseBean.getAttachment(), null);
                        sendMessageData.setMessageType(messageType);
                        mChatAdapter.notifyLastItem(sendMessageData);
                        mAiChatActivityManager.autoScroll();
                    }
                } else if (mCurrentConversationType == AIChatConstants.AI_CHAT_MEETING_PPT && messageType == AIChatConstants.PPT_OUTLINE_CONTENT) {
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.FROM_USER_MSG, mCurrentConversationType, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    sendMessageData.setStop(true);
                    mChatAdapter.addChatMessageList(sendMessageData);
                    mAiChatActivityManager.autoScroll();
                } else if (mCurrentConversationType == AIChatConstants.AI_CHAT_MEETING_PPT && messageType == AIChatConstants.NEW_PPT_OUTLINE_LOAD) {
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.FROM_USER_LIST, mCurrentConversationType, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    mChatAdapter.notifyLastItem(sendMessageData);
                    mAiChatActivityManager.autoScroll();
                    mCustomChatBottomView.setCanSendStatus(false);
                } else if (mCurrentConversationType == AIChatConstants.AI_CHAT_MEETING_PPT && messageType == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE) {
                    // 隐藏上一条大纲的编辑与生成按钮
                    OptionalInt lastOutline = IntStream.range(0, mChatAdapter.getChatMessageList().size())
                            .filter(i -> mChatAdapter.getChatMessageList().get(i).getMessageType() == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE)
                            .reduce((first, second) -> second);
                    if (lastOutline.isPresent()) {
                        int index = lastOutline.getAsInt();
                        mChatAdapter.getChatMessageList().get(index).setShowEditAndGenerate(false);
                        mChatAdapter.notifyItemChanged(index);
                    }
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.FROM_USER_LIST, mCurrentConversationType, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    mChatAdapter.addChatMessageList(sendMessageData);
                    isCanSend = true;
                    App.isCanSend = true;
                    mCustomChatBottomView.setCanSendStatus(true);
                    mAiChatActivityManager.autoScroll();
                } else if (wsResponseBean.getFunctionId() == AIChatConstants.AI_CHAT_MEETING_PPT && messageType == AIChatConstants.NEW_PPT_LINK_LOAD && mCurrentConversationType == AIChatConstants.AI_CHAT_MEETING_PPT) {
                    OptionalInt lastOutline = IntStream.range(0, mChatAdapter.getChatMessageList().size())
                            .filter(i -> mChatAdapter.getChatMessageList().get(i).getMessageType() == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE)
                            .reduce((first, second) -> second);
                    if (lastOutline.isPresent()) {
                        int index = lastOutline.getAsInt();
                        mChatAdapter.getChatMessageList().get(index).setShowEditAndGenerate(false);
                        mChatAdapter.notifyItemChanged(index);
                    }
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.FROM_USER_LIST, AIChatConstants.AI_CHAT_MEETING_PPT, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    mChatAdapter.notifyLastItem(sendMessageData);
                    mAiChatActivityManager.autoScroll();
                    mCustomChatBottomView.setCanSendStatus(false);
                } else if (mCurrentConversationType == AIChatConstants.BLANK_POINT_JUDGMENT && messageType == AIChatConstants.BLANK_SPOT_REPORT_LOAD) {
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.FROM_USER_LIST, mCurrentConversationType, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    mChatAdapter.notifyLastItem(sendMessageData);
                } else if (mCurrentConversationType == AIChatConstants.BLANK_POINT_JUDGMENT && messageType == AIChatConstants.BLANK_SPOT_REPORT_LOAD_RESULT) {
                    ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, messageType, AIChatConstants.BLANK_SPOT_WORK_RESULT, mCurrentConversationType, wsResponseBean.getContent(), mChatDataManager.getIsNew(), wsResponseBean.getAttachment());
                    mChatAdapter.addChatMessageList(sendMessageData);
                    stopSseReply(false);
                }
                break;
            }
            // Normal end of a stream. Only the local flag is reset here. The last row is replaced
            // by a "[stop]" bean built with the message type of the current last entry of
            // mChatMessageList.
            case EventBusCode.END_SSE_RECEIVE_MESSAGE: {
                isCanSend = true;
                mAiChatActivityManager.autoScroll();
                mCustomChatBottomView.setCanSendStatus(true);
                mChatAdapter.notifyLastItem(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mTitleText, mChatMessageList.get(mChatMessageList.size() - 1).getMessageType(), ChatDataManager.getHeadUrl(mCurrentConversationType), "[stop]", mChatDataManager.getIsNew(), null));
                break;
            }
            // On a stream error the last row shows a timeout text and input is unlocked. The
            // global flag is not changed here.
            case EventBusCode.SSE_MESSAGE_ERROR: {
                isCanSend = true;
                mChatAdapter.notifyLastItem(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "链接超时", mChatDataManager.getIsNew(), null, null));
                mCustomChatBottomView.setCanSendStatus(true);
                break;
            }
            case EventBusCode.SSE_MESSAGE_LINKID:
                mLinkId = messageEvent.getMessage();
                break;
            // A cancel from elsewhere stops the stream and refreshes the last row the same way the
            // stop button does.
            case EventBusCode.CANCEL_WORKFLOW_TASK:
                stopSseReply(true);
                break;
            // A task resumed elsewhere passes a ready bean. Types 42 and 5538134 update the last
            // row. Types 43 and 7 are appended, take the bean's link id when it has one, and stop
            // the stream without a refresh. Any other type is ignored.
            case EventBusCode.WORKFLOW_TASK_CONTINUE_GENERATING: {
                ChartMessageBean chartMessageBean = (ChartMessageBean) messageEvent.getObject();
                if (chartMessageBean.getMessageType() == 42 || chartMessageBean.getMessageType() == 5538134) {
                    mChatAdapter.notifyLastItem(chartMessageBean);
                } else if (chartMessageBean.getMessageType() == 43 || chartMessageBean.getMessageType() == 7) {
                    if (!TextUtils.isEmpty(chartMessageBean.getLinkId())) {
                        mLinkId = chartMessageBean.getLinkId();
                    }
                    mChatAdapter.addChatMessageList(chartMessageBean);
                    stopSseReply(false);
                }
                break;
            }
            // Regenerates a PPT document only when a bean is present and no reply is running. The
            // bean content is serialized to JSON, and the stored literature selection is rebuilt
            // with flag "1". A placeholder titled with the bean's title is added and input is
            // locked. Both break paths end the case the same way.
            case EventBusCode.REGENERATE_PPT_DOCUMENT:
                if (messageEvent.getObject() != null) {
                    if (isCanSend) {
                        ChartMessageBean chartMessageBean = (ChartMessageBean) messageEvent.getObject();
                        String content = GsonUtils.toJson(chartMessageBean.getContent());
                        docList = mChatDataManager.createDocList(documentList, chartMessageBean.isNeed(), "1", language, startTime, endTime);
                        mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mChatDataManager.getIsNew(), docList, null));
                        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, chartMessageBean.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), "", mChatDataManager.getIsNew(), null));
                        isCanSend = false;
                        mCustomChatBottomView.setCanSendStatus(false);
                    }
                }else {
                    break;
                }
                break;
            // The edit action has no send-flag check. The request is sent only for function type
            // 13, but the last two rows are removed and a placeholder is added either way. The
            // document list is rebuilt with flag "0" from the stored selection.
            case EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION://修改按钮
                if (messageEvent.getObject() != null) {
                    ChartMessageBean chartMessageBean = (ChartMessageBean) messageEvent.getObject();
                    HashMap<String, Object> editDocList = mChatDataManager.createDocList(documentList, chartMessageBean.isNeed(), "0", language, startTime, endTime);
                    if (chartMessageBean.getFunctionType() == 13) {
                        mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, 13, mCurrentConversationType, chartMessageBean.getContent().toString(), mChatDataManager.getIsNew(), editDocList, null));
                    }
                    mChatAdapter.removeLastTwoItem();
                    mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, chartMessageBean.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), "", mChatDataManager.getIsNew(), null));
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    mAiChatActivityManager.autoScroll();
                }

                break;
            // Resends the bean's own message type, content and attachment, then appends the bean
            // and a placeholder. autoScroll runs even when the event is ignored because of a null
            // bean or a running reply.
            case EventBusCode.AI_RESPONSE_REGENERATE_FOR_PPT://重新生成
                if (messageEvent.getObject() != null && isCanSend) {
                    ChartMessageBean chartMessageBean = (ChartMessageBean) messageEvent.getObject();
                    mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, chartMessageBean.getMessageType(), AIChatConstants.TO_USER_MSG, mCurrentConversationType, chartMessageBean.getContent().toString(), mChatDataManager.getIsNew(), chartMessageBean.getAttachment(), null));
                    mChatAdapter.addChatMessageList(chartMessageBean);
                    mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, mChatDataManager.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), "", mChatDataManager.getIsNew(), null));
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                }
                mAiChatActivityManager.autoScroll();
                break;
            // Gated on the global App.isCanSend instead of the local flag, and both flags are
            // cleared. They are set back by the next SMART_REVIEW_WRITING_OUTLINE reply or by the
            // stop button.
            case EventBusCode.GENERATE_REVIEW_WRITING:
                if (App.isCanSend) {
                    ChartMessageBean chartMessageBean = (ChartMessageBean) messageEvent.getObject();
                    docList = mChatDataManager.createDocList(documentList, chartMessageBean.isNeed(), "1", language, startTime, endTime);
                    String content = GsonUtils.toJson(chartMessageBean.getContent());
                    mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.SMART_REVIEW_WRITING_OUTLINE, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mChatDataManager.getIsNew(), docList, null));
                    mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, chartMessageBean.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), "", mChatDataManager.getIsNew(), null));
                    isCanSend = false;
                    App.isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    mAiChatActivityManager.autoScroll();
                } else {
                    ToastUtils.showShort("正在生成中");
                }
                break;
                // The event carries the request text as getObject and the attachment as
                // getObject1. Here the placeholder is added before the send, and the function id
                // is fixed to the PPT one.
                case EventBusCode.ENTERPRISE_ASSISTANT_GENERATES_PPT:
                    if (isCanSend) {
                        mCustomChatBottomView.setCanSendStatus(false);
                        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, mTitleText, ChatDataManager.getHeadUrl(mCurrentConversationType), "", 0, null));
                        mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, AIChatConstants.AI_CHAT_MEETING_PPT, (String) messageEvent.getObject(), mChatDataManager.getIsNew(),messageEvent.getObject1(), null));
                        mAiChatActivityManager.autoScroll();
                        isCanSend = false;
                    } else {
                        ToastUtils.showShort("正在生成中");
                    }
                    break;
            case EventBusCode.PARAMETER_PPT_GENERATED: {
                if (!isCanSend) {
                    ToastUtils.showShort("AI正在生成中");
                    break;
                }
                // Selection state is stored in fields. Cases 1107, 1071 and 1081 reuse
                // documentList, language, startTime and endTime from the last 1074 or 1052
                // confirmation. getObject3 must be a non-null Boolean, otherwise unboxing throws.
                List<?> selectionList = (List<?>) messageEvent.getObject();
                object1 = (String) messageEvent.getObject1();
                boolean isNeed = (Boolean) messageEvent.getObject3();
                language = messageEvent.getLanguage();
                startTime = messageEvent.getStartTime();
                endTime = messageEvent.getEndTime();
                documentList = (List<LiteratureBean.DataBean>) messageEvent.getObject2();
                docList = mChatDataManager.createDocList(documentList, isNeed, "0", language, startTime, endTime);
                // Message type 5 is used when the selection list has entries, otherwise 1. For
                // example, a null or empty list sends 1. Two rows follow the send: a
                // function-type-13 record row carrying the document list and isNeed, then the
                // reply placeholder.
                ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(mSessionId, selectionList != null && !selectionList.isEmpty() ? 5 : 1, AIChatConstants.TO_USER_MSG, mCurrentConversationType, object1, mChatDataManager.getIsNew(), docList, null);
                mSseClient.sendMessage(sendMessageData);
                mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(13, mCurrentConversationType, mChatDataManager.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), object1, mChatDataManager.getIsNew(), docList, null, isNeed));
                mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, mTitleText, ChatDataManager.getHeadUrl(mCurrentConversationType), "", 0, null));
                isCanSend = false;
                mAiChatActivityManager.autoScroll();
                mCustomChatBottomView.setCanSendStatus(false);
                break;
            }
            // Opens the literature parameter popup for the given text and list, unless a reply is
            // running. Nothing is sent until the user confirms in the popup.
            case EventBusCode.REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE:
                String content = messageEvent.getMessage();
                List<LiteratureBean.DataBean> dataBeanList =(List<LiteratureBean.DataBean>) messageEvent.getObject();
                if(!isCanSend){
                    ToastUtils.showShort("AI正在生成中");
                    break;
                }
                // The first builder only creates the popup instance so the confirm listener can be
                // attached. The second builder shows that same instance with the lifecycle
                // callback.
                ParameterPPTPopupWindow mParameterPPTPopupWindow = (ParameterPPTPopupWindow) new XPopup.Builder(this)
                        .isViewMode(true)
                        .enableDrag(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new ParameterPPTPopupWindow(this, dataBeanList));
                mParameterPPTPopupWindow.setDetermineParametersListener(new ParameterPPTPopupWindow.onDetermineParametersListener() {
                    @Override
                    public void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList, List<LiteratureBean.DataBean> dataBeanListSelec, boolean isResearchStateEditing, String language, int startTime, int endTime) {
                        // The confirmed selection is kept in fields so later regenerate and edit
                        // events rebuild the same document list. The listener parameters shadow
                        // those fields, so they are assigned through ChatActivity.this.
                        documentList = dataBeanListSelec;
                        ChatActivity.this.language = language;
                        ChatActivity.this.startTime = startTime;
                        ChatActivity.this.endTime = endTime;
                        docList = mChatDataManager.createDocList(dataBeanListSelec, isResearchStateEditing, "0", language, startTime, endTime);
                        // Same rule as the parameter event: type 5 if any literature index was
                        // selected, otherwise 1. The content sent is the event's message text
                        // captured above.
                        mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, mReviewWritingSelectionLiteratureList != null && !mReviewWritingSelectionLiteratureList.isEmpty() ? 5 : 1, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mChatDataManager.getIsNew(), docList, null));
                        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(13, mCurrentConversationType, mChatDataManager.getTitle(), ChatDataManager.getHeadUrl(mCurrentConversationType), content, mChatDataManager.getIsNew(), docList, null, isResearchStateEditing));
                        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, mTitleText, ChatDataManager.getHeadUrl(mCurrentConversationType), "", 0, null));
                        isCanSend = false;
                        mAiChatActivityManager.autoScroll();
                        mCustomChatBottomView.setCanSendStatus(false);
                    }
                });
                new XPopup.Builder(this)
                        .isViewMode(true)
                        .enableDrag(false)
                        .dismissOnBackPressed(false)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {

                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {

                            }

                            // Returning false leaves back handling to the library, and with
                            // dismissOnBackPressed(false) the back key does not close the popup.
                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return false;
                            }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                            }

                            @Override
                            public void onCreated(BasePopupView popupView) {

                            }

                            // The time range and language are set from the triggering event just
                            // before display, not from the stored fields.
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                mParameterPPTPopupWindow.setTime(messageEvent.getStartTime(), messageEvent.getEndTime());
                                mParameterPPTPopupWindow.setLanguage(messageEvent.getLanguage());
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public void onDrag(BasePopupView popupView, int value, float percentX, boolean upOrLeft) {

                            }

                            @Override
                            public void onClickOutside(BasePopupView popupView) {

                            }
                        })
                        .asCustom(mParameterPPTPopupWindow)
                        .show();
                 break;
        }
    }

    /**
     * A tapped suggested question is sent like typed text. The scroll happens here after the send,
     * because passing true makes sendMessage skip its own scroll.
     */
    @Override
    public void onItemQuestionClick(String question) {
        if (isCanSend) {
            sendMessage(question, true);
            mAiChatActivityManager.autoScroll();
        }
    }

    @Override
    public void onItemPPTClick(String attachment, String renderType) {
    }

    /**
     * Re-requests the examples. Once the list has two or more rows, the response only rewrites row
     * 1 and does not load history again.
     */
    @Override
    public void onTemplateRefresh() {
        getInstructionExample(mCurrentConversationType);
    }

    @Override
    public void onIsTalking() {
    }

    @Override
    public void onCancelTalking() {
    }

    @Override
    public void onBottomFunctionListener(int whichOne) {
    }

    /**
     * Locks input, then adds the outgoing row and an empty reply placeholder, clears the edit box,
     * sends over SSE and hides the keyboard. Separate beans are built for the list and for the
     * request, each with the current mSessionId, which may still be null on the first message.
     */
    private void sendMessage(String sendMessage, boolean isClickQuestion) {
        isCanSend = false;
        sendContent = sendMessage;
        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, sendMessage, mChatDataManager.getIsNew(), null, null));
        mChatAdapter.addChatMessageList(mChatDataManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, true, mTitleText, ChatDataManager.getHeadUrl(mCurrentConversationType), "", 0, null));
        if (!isClickQuestion) {
            mAiChatActivityManager.autoScroll();
        }
        mCustomChatBottomView.setCanSendStatus(false);
        mCustomChatBottomView.setEditTextContent();
        mSseClient.sendMessage(mChatDataManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, sendMessage, mChatDataManager.getIsNew(), null, null));
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Posts pageSize 3 and the function id to the prompt-example endpoint. Id 5538134 is sent as
     * 813, and any other id is sent unchanged.
     */
    private void getInstructionExample(int functionId) {
        map.clear();
        map.put("pageSize", 3);
        map.put("functionId", functionId== 5538134?813 : functionId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // Two or more rows means setup has already run, so only the example card in
                    // row 1 gets the new raw response and is redrawn.
                    if (mChatMessageList.size() == 2 || mChatMessageList.size() > 2) {
                        mChatMessageList.get(1).setContent(result);
                        mChatAdapter.notifyItemChanged(1);
                    }else{
                        // First load only. The example card goes in first, then the text passed in
                        // the intent is sent, then history is appended. If this request returns
                        // an empty body, no history loads and the intent text is not sent; a
                        // failed request is handled in onError.
                        ChartMessageBean mIntelligentToolsBean = new ChartMessageBean();
                        // The card keeps the raw response string as its content and is marked new,
                        // so the adapter renders it from that text.
                        mIntelligentToolsBean.setFunctionType(AIChatConstants.FROM_USER_QUESTION);
                        mIntelligentToolsBean.setIsNew(1);
                        mIntelligentToolsBean.setContent(result);
                        mChatAdapter.addChatMessageList(mIntelligentToolsBean);
                        if (!StringUtils.isEmpty(stringExtra) && isCanSend) {
                            sendMessage(stringExtra, false);
                        }
                        handleHistoryChat();
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                // On a failed request, setup still runs if no example card exists yet, but the
                // card is skipped, so history and the intent text load without it.
                if (mChatMessageList.size() < 2) {
                    if (!StringUtils.isEmpty(stringExtra) && isCanSend) {
                        sendMessage(stringExtra, false);
                    }
                    handleHistoryChat();
                }
            }
        });
    }

    /**
     * Loads stored messages for mSId. A result with a single entry, or none, is ignored apart from
     * the scroll. Otherwise the manager is marked as no longer new, all entries are appended, and
     * the session id is taken from entry 1.
     */
    private void handleHistoryChat() {
        mChatDataManager.getChatDetailBySessionId(mSId, new ChatDataManager.Callback() {
            @Override
            public void onResult(List<ChartMessageBean> chartDetailBySessionId) {
                if (chartDetailBySessionId != null && !chartDetailBySessionId.isEmpty()) {
                    if (chartDetailBySessionId.size() > 1){
                        mChatDataManager.setOldIsNew();
                        mChatAdapter.addChatMessageList(chartDetailBySessionId);
                        mSessionId = chartDetailBySessionId.get(1).getMessageId();

                        // For function 319, a last message of type 42 locks input and type 43
                        // unlocks it. Any other last type leaves the current state.
                        if(chartDetailBySessionId.get(1).getFunctionId()==319){
                            if(chartDetailBySessionId.get(chartDetailBySessionId.size()-1).getMessageType() == 42) {
                                isCanSend = false;
                                mCustomChatBottomView.setCanSendStatus(false);
                            }else if(chartDetailBySessionId.get(chartDetailBySessionId.size()-1).getMessageType() == 43){
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                            }
                        }

                        // For function 5538134, a last type 45 locks input and type 7 unlocks it.
                        if(chartDetailBySessionId.get(1).getFunctionId()==5538134){
                            if(chartDetailBySessionId.get(chartDetailBySessionId.size()-1).getMessageType() == 45) {
                                isCanSend = false;
                                mCustomChatBottomView.setCanSendStatus(false);
                            }else if(chartDetailBySessionId.get(chartDetailBySessionId.size()-1).getMessageType() == 7){
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                            }
                        }


                        // 检查任务是否在运行中
                        if (chartDetailBySessionId.get(1).getFunctionId() == 319||chartDetailBySessionId.get(1).getFunctionId() == 5538134) {
                            if (GlobalTimerManager.getInstance().isTaskRunning(chartDetailBySessionId.get(1).getMessageId())) {
                                // 禁用输入框
                                isCanSend = false;
                                mCustomChatBottomView.setCanSendStatus(false);
                            }
                        }
                    }
                }
                mAiChatActivityManager.autoScroll();
            }
        });
    }

    /**
     * 停止回复（SSE链接）
     *
     * @param isNeedUpdate 是否需要更新UI
     */
    private void stopSseReply(boolean isNeedUpdate) {
        // The client link is cancelled and input unlocked right away, before and regardless of the
        // server call.
        mSseClient.CancelLinks(mLinkId);
        isCanSend = true;
        mAiChatActivityManager.autoScroll();
        mCustomChatBottomView.setCanSendStatus(true);
        // With a link id, the server is asked to stop, and the last row is refreshed only after
        // success and only when isNeedUpdate is true; errors do nothing. With no link id the row
        // is refreshed immediately even when isNeedUpdate is false.
        if (!StringUtils.isEmpty(mLinkId)) {
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, mCurrentConversationType, new NetworkCallback() {
                @Override
                public void onSuccess(Object object) {
                    LogUtils.d("stopSseReply", object);
                    if (isNeedUpdate) refreshSseReply();
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } else {
            refreshSseReply();
        }
    }

    /**
     * 刷新最后一条回复
     */
    private void refreshSseReply() {
        // Looks only at the last entry. The three workflow loading types keep their content and
        // attachment and get a stage-specific top hint, a terminated bottom hint and the stopped
        // flag. A placeholder with no content gets the terminated text instead. A row that already
        // has text is left unchanged.
        if (mChatMessageList.get(mChatMessageList.size() - 1).getMessageType() == AIChatConstants.BLANK_SPOT_REPORT_LOAD) {
            ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, mChatMessageList.get(mChatMessageList.size() - 1).getMessageType(), AIChatConstants.FROM_USER_LIST, mCurrentConversationType, mChatMessageList.get(mChatMessageList.size() - 1).getContent(), mChatDataManager.getIsNew(), mChatMessageList.get(mChatMessageList.size() - 1).getAttachment());
            sendMessageData.setWorkFlowTopHint("报告生成中");
            sendMessageData.setWorkFlowBottomHint("[对话终止]");
            sendMessageData.setStop(true);
            mChatAdapter.refreshLastItem(sendMessageData);
        } else if (mChatMessageList.get(mChatMessageList.size() - 1).getMessageType()  == AIChatConstants.NEW_PPT_OUTLINE_LOAD) {
            ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, mChatMessageList.get(mChatMessageList.size() - 1).getMessageType(), AIChatConstants.FROM_USER_LIST, mCurrentConversationType, mChatMessageList.get(mChatMessageList.size() - 1).getContent(), mChatDataManager.getIsNew(), mChatMessageList.get(mChatMessageList.size() - 1).getAttachment());
            sendMessageData.setWorkFlowTopHint("正在思考中");
            sendMessageData.setWorkFlowBottomHint("[对话终止]");
            sendMessageData.setStop(true);
            mChatAdapter.refreshLastItem(sendMessageData);
        } else if (mChatMessageList.get(mChatMessageList.size() - 1).getMessageType()  == AIChatConstants.NEW_PPT_LINK_LOAD) {
            ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, mChatMessageList.get(mChatMessageList.size() - 1).getMessageType(), AIChatConstants.FROM_USER_LIST, mCurrentConversationType, mChatMessageList.get(mChatMessageList.size() - 1).getContent(), mChatDataManager.getIsNew(), mChatMessageList.get(mChatMessageList.size() - 1).getAttachment());
            sendMessageData.setWorkFlowTopHint("正在生成PPT文档中");
            sendMessageData.setWorkFlowBottomHint("[对话终止]");
            sendMessageData.setStop(true);
            mChatAdapter.refreshLastItem(sendMessageData);
        }  else if (mChatMessageList.get(mChatMessageList.size() - 1).getContent() == null || mChatMessageList.get(mChatMessageList.size() - 1).getContent().equals("")) {
            ChartMessageBean sendMessageData = mChatDataManager.getSendMessageData(sendContent, mLinkId, mSessionId, mChatMessageList.get(mChatMessageList.size() - 1).getMessageType(), AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mChatMessageList.get(mChatMessageList.size() - 1).getContent(), mChatDataManager.getIsNew(), mChatMessageList.get(mChatMessageList.size() - 1).getAttachment());
            sendMessageData.setContent("[对话终止]");
            sendMessageData.setStop(true);
            mChatAdapter.refreshLastItem(sendMessageData);
        }
    }

    /**
     * Only a PPT conversation whose latest SSE message was an outline-loading message is stopped
     * here, without a UI refresh. Other streams are not cancelled before the EventBus subscription
     * is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCurrentConversationType==AIChatConstants.AI_CHAT_MEETING_PPT && messageType== AIChatConstants.NEW_PPT_OUTLINE_LOAD)
        stopSseReply(false);

        EventBus.getDefault().unregister(this);
    }
}
