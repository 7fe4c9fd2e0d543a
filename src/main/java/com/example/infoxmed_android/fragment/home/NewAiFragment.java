/*
 * Runs an AI chat screen: typed or event-driven questions go through sendMessage, which builds a
 * request bean with AIChatManager, pushes it on the shared ChatSSEClient and appends the question
 * plus an empty reply row to RecyclerviewChatAdapter. Streamed answers come back as EventBus
 * events handled on the main thread in update(), which routes each bean by message type. Text
 * chunks grow the last row, evidence-agent lists and entity-recognition results are buffered, and
 * both are attached when the "[stop]" chunk arrives. The shared flags isCanSend and isFristSend
 * gate sending and event handling, while mSessionId and mLinkId tie requests, history loading and
 * the stop endpoint to one server conversation. A new screen first shows prompt examples fetched
 * from the server; one opened with a session id shows the stored history instead.
 */
package com.example.infoxmed_android.fragment.home;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.ContentAttachmentBean;
import com.example.infoxmed_android.bean.EntityRecognitionBean;
import com.example.infoxmed_android.bean.PromptExamplesBean;
import com.example.infoxmed_android.bean.home.ai.EvidenceCorroborationBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.manager.chat.AiChatDataManager;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.AIProgressView;
import com.example.infoxmed_android.weight.chat.FileSelectorHelper;
import com.example.infoxmed_android.weight.chat.titlebar.AiChatHomeTitleBarView;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mass.wheelview.util.PixelUtil;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;
import com.yf.module_data.home.ai.WSResponseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for the bottom input view, the file upload helper, adapter
 * items and the title bar, so those views call straight back into the fields and methods below.
 */
public class NewAiFragment extends BasesFragment
        implements NewAgentChatEditTextBottomView.onChatBottomListener, BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean>,
        AiChatHomeTitleBarView.onChatTitleBarListener, OnAiItemClickListener, FileSelectorHelper.OnFileUploadSuccessListener {
    private RecyclerviewChatAdapter mRecyclerviewChatAdapter;
    private NewAgentChatEditTextBottomView mCustomChatBottomView;
    //消息
    private RecyclerView mRecyclerviewChat;
    private NestedScrollView mNestedScrollView;

    /**
     * Function id passed to each request this class builds and compared with every incoming
     * message's functionId; nothing in this class reassigns it, so it stays 6 and sendMessage
     * always takes the selection-library branch.
     */
    private int mCurrentConversationType = 6;// 当前选中的功能ID
    private AIChatManager mAiChatManager;
    private AiChatDataManager mAiChatDataManager;
    /**
     * Marker appended to the last reply when a reply is stopped; the server-stop path checks
     * endsWith before appending, the cancel-event path appends without checking.
     */
    private String endTag = "[对话终止]";
    //判断是否是第一次发送
    private boolean isFristSend = true;
    // SSE客户端
    private ChatSSEClient mSseClient;
    /**
     * Null for a new chat; filled from index 1 of loaded history or from the messageId of each
     * TEXT_STREAM chunk, and passed both to getSendMessageData and to the stop endpoint.
     */
    private String mSessionId;// 当前会话ID
    /**
     * Updated from every incoming chat bean and from SSE_MESSAGE_LINKID events; when it is empty,
     * stopSseReply only rewrites the screen and makes no network call.
     */
    private String mLinkId;//停止链接
    //判断是否深度思考
    private boolean isDeepThinking = false;
    // 消息列表
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();
    // 图片上传工具
    private UploadFileHelper mUploadFileHelper;
    private FileSelectorHelper mFileSelectorHelper;

    // 当前拍照的结果URI
    private Uri mImageUri;
    /**
     * Buffered from an ENTITY_RECOGNITION message until the "[stop]" chunk, then attached to the
     * answer and cleared; onPauseListener also clears it so a stopped reply cannot pass it to the
     * next one.
     */
    private EntityRecognitionBean mEntityRecognitionBean;
    // 当前存储的参数信息（用于携带后续请求）
    private Map<String, Object> mAttachmentsMap = new HashMap<>();
    // 发送的内容
    private String mContent;
    /**
     * Shows 30 while evidence agents think and 50 once text streams, then is hidden and reset to 0
     * when a reply ends or is stopped.
     */
    private AIProgressView mAiProgressView;
    /**
     * Question text shown with evidence confirmation: taken from history (nearest user message
     * before the type-61 row) or copied from mContent when a live type-61 message arrives.
     */
    private String sendContent;
    /**
     * 0 selects model "2.0" and 1 selects "2.5" in mAttachmentsMap; other values leave the model
     * key as it was.
     */
    private int templateModel = 0;
    /**
     * Parsed from type-61 JSON; other components read it through the getter after this class posts
     * EVIDENCE_CONFIRMATION, so it must be assigned before that post.
     */
    private List<EvidenceCorroborationBean> evidenceCorroborationBeanList;
    /**
     * Accumulates every EVIDENCE_AGENTS_LIST payload of one reply, is filtered down to the sources
     * cited in the finished text, and is reset to null after being attached or when the user
     * stops.
     */
    private List<WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList;
    /**
     * Filled by a CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE message and turned into one suggestion
     * bubble after "[stop]", then set to null.
     */
    private List<String> mListQuestionTemplate;//被推荐的问题
    public int getMCurrentConversationType() {
        return mCurrentConversationType;
    }

    /**
     * Returns the live field, so callers see the list parsed by the most recent type-61 message or
     * history load.
     */
    public List<EvidenceCorroborationBean> getEvidenceCorroborationBeanList() {
        return evidenceCorroborationBeanList;
    }


    /**
     * Returns the question text in sendContent, not a send flag.
     */
    public String getIsCanSend() {
        return sendContent;
    }
    // 是否可以发送
    private boolean isCanSend = true;

    /**
     * When true, a CANCEL_SSE_RECEIVE_MESSAGE event rewrites the last row with endTag after 200
     * ms; setNewChat sets it false so the next cancel event skips that rewrite, and every cancel
     * event sets it back to true.
     */
    private boolean isShowStopCanSend = true;

    /**
     * Last chat bean received from the stream; the cancel handler compares its functionId, and the
     * local stop path in stopSseReply reuses and mutates it.
     */
    private AiChartMessageBean chatMessageBean;
    /**
     * Make the 50 and 30 progress steps fire once per reply; sendMessage resets both to false
     * before each question.
     */
    private boolean hasReached50 = false;
    private boolean hasReached30 = false;





    // 注册拍照 Launcher
    private final ActivityResultLauncher<Uri> mCameraResultLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::handleCameraResult);
    /**
     * Both launchers are created in field initializers, which satisfies the Activity Result API
     * rule that launchers be registered before the fragment starts.
     */
    private final ActivityResultLauncher<Intent> mFileResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleFileSelectionResult);


    /**
     * An empty or null sId makes loadData show prompt examples; any other value makes it load that
     * session's history.
     */
    public static NewAiFragment newInstance(String sId) {
        Bundle args = new Bundle();
        args.putString("sId", sId);
        NewAiFragment fragment = new NewAiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_new_ai;
    }

    /**
     * Registers on EventBus here and unregisters in onDestroy, so the two calls must stay paired
     * or update() keeps receiving events after the view is gone.
     */
    @Override
    public void initViews(View view) {
        EventBus.getDefault().register(this);
        mRecyclerviewChat = view.findViewById(R.id.recyclerviewChat);
        mCustomChatBottomView = view.findViewById(R.id.customAiEditTextView);
        mNestedScrollView = view.findViewById(R.id.nestedScrollView);
        mAiProgressView = view.findViewById(R.id.aiProgressView);

        // Any down or move touch on the scroll container hides the keyboard while the scroll
        // itself continues.
        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
                return false; // 返回 false，让滚动继续生效
            }
        });
        // The keyboard is hidden only when the down touch falls outside the focused EditText,
        // tested by comparing the raw touch point with the field's global visible rectangle.
        mRecyclerviewChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View currentFocus = getActivity().getCurrentFocus();
                    if (currentFocus instanceof EditText) {
                        Rect outRect = new Rect();
                        currentFocus.getGlobalVisibleRect(outRect);
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            // 点击在EditText外部，清除焦点并隐藏键盘
                            currentFocus.clearFocus();
                            KeyboardUtils.hideSoftInput(getActivity());
                        }
                    }
                }
                return false; // 返回 false，让滚动继续生效
            }
        });

        // Every scroll callback posts a full notifyDataSetChanged; with the item animator set to
        // null this redraws rows without animation, and any exception is logged instead of thrown.
        mRecyclerviewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 用post确保UI刷新在正确的生命周期（例如切换回来后自动触发）
                recyclerView.post(() -> {
                    try {
                        mRecyclerviewChatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("RecyclerViewUpdate", "刷新适配器错误", e);
                    }
                });
            }
        });
        // The bottom view asks for the function id through this callback each time, instead of
        // holding its own copy.
        mCustomChatBottomView.setOnGetFunctionIdkListener(() -> {
            return mCurrentConversationType;
        });
    }

    /**
     * Managers, adapter and helpers are created before handleHistoryChat or getInstructionExample
     * run, because both touch mAiChatManager and the adapter from their callbacks.
     */
    @Override
    public void loadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSseClient = ChatSSEClient.getInstance();
        mAiChatManager = new AIChatManager(getActivity());
        mAiChatDataManager = new AiChatDataManager(getActivity());
        // The manager is told the function id before any send or history load so the beans it
        // builds carry it.
        mAiChatManager.setCurrentConversationType(mCurrentConversationType);
        // 构造适配器
        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(getActivity(), chatMessageList, this);
        // 初始化图片上传工具
        mUploadFileHelper = new UploadFileHelper(getActivity());
        // The adapter is built over chatMessageList, but later code also reassigns
        // chatMessageList, so the adapter's own list is the one that reflects the screen.
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);
        mRecyclerviewChat.setItemAnimator(null);
        mRecyclerviewChat.setLayoutManager(linearLayoutManager);

        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        // Adds a transparent 19 dp gap between chat rows.
        mRecyclerviewChat.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_00000000), PixelUtil.dip2px(getContext(), 19.0F), true));

        // Nested scrolling is off so the NestedScrollView scrolls the whole list; autoScroll
        // therefore scrolls that view, not the RecyclerView.
        mRecyclerviewChat.setNestedScrollingEnabled(false);

        // The helper receives this fragment's mAttachmentsMap reference, and upload results are
        // also merged in through onFileUploadSuccess, so sendMessage sees them on the next send.
        mFileSelectorHelper = new FileSelectorHelper(getContext(), mCustomChatBottomView, mUploadFileHelper, mAttachmentsMap);
        mFileSelectorHelper.setUploadSuccess(this);
        mCustomChatBottomView.setSendContentListener(this);
        //专业数据库
        mCustomChatBottomView.setSettingDatabase(true, mCurrentConversationType);
        // 写死默认mAttachmentsMap
        mAttachmentsMap.put("model", "2.0");

        // getArguments() must be non-null here, so the fragment is expected to be created through
        // newInstance.
        String sId = getArguments().getString("sId");
        if (!StringUtils.isEmpty(sId)) {
            handleHistoryChat(sId);
        } else {
            //获取智能预览列表
            getInstructionExample();
        }
    }

    /**
     * 新对话
     */
    public void setNewChat() {
        // The hide event and the progress reset run before any state check, so even the "already
        // new" path hides the evidence confirmation.
        EventBus.getDefault().post(new EventMessageBean(EventBusCode.HIDE_EVIDENCE_CONFIRMATION));
        mAiProgressView.setVisibility(View.GONE);
        mAiProgressView.setProgress(0);
        // isFristSend still true means nothing was sent in this conversation, so only a toast is
        // shown.
        if (isFristSend) {
            ToastUtils.showShort("当前已是新对话");
        } else {
            // isCanSend false means a reply is still streaming; the reset is refused and the
            // screen is left untouched.
            if (!isCanSend) {
                //如果不能发送，就不能停止问答流
                ToastUtils.showShort("思考中不能停止");
                return;
            }
            // Makes the cancel event that may follow this reset skip appending endTag to a row
            // that is about to be cleared.
            isShowStopCanSend = false;
            isCanSend = true;
            mCustomChatBottomView.setCanSendStatus(true);
            // Clears both the fragment list and the adapter's data and views, then drops session
            // and link ids so the next send opens a new server conversation.
            chatMessageList.clear();
            mAiChatManager.setCurrentConversationType(mCurrentConversationType);
            // 全部清除处理
            mRecyclerviewChatAdapter.clearAllMessages();
            mRecyclerviewChatAdapter.clearAllViews(mRecyclerviewChat);

            // 将会话ID和link ID清空
            isFristSend = true;
            mSessionId = null;
            mLinkId = null;
            // Marks the manager's next request as the start of a new conversation; sendMessage
            // flips it back with setOldIsNew after sending.
            mAiChatManager.setIsNew();
            //恢复键盘可输入
            mCustomChatBottomView.setFocusable();

            // 获取智能引导提示
            getInstructionExample();
        }
    }


    /**
     * 通过sid来获取历史对话内容
     *
     * @param mSId
     */
    private void handleHistoryChat(String mSId) {
        // 调用根据会话ID、功能ID获取历史对话内容
        mAiChatManager.getChatDetailBySessionId(mSId, new AIChatManager.Callback() {
            @Override
            public void onResult(List<AiChartMessageBean> chatDetailBySessionId) {
                // A null or empty history leaves the screen unchanged, without prompt examples.
                if (chatDetailBySessionId == null || chatDetailBySessionId.isEmpty()) {
                    return;
                }
                
                // Scans from the end so the last type-61 row (evidence data) wins if several
                // exist.
                int targetIndex = -1;
                AiChartMessageBean targetItem = null;

                // 1. 查找messageType为61的位置
                // 从 size() - 1 开始倒序遍历到 0，找到最后一个类型为61的元素
                for (int i = chatDetailBySessionId.size() - 1; i >= 0; i--) {
                    AiChartMessageBean item = chatDetailBySessionId.get(i);
                    if (item != null && item.getMessageType() == 61) {
                        targetIndex = i;
                        targetItem = item;
                        break; // 找到后立即停止循环
                    }
                }

                // Walks backward from just before the type-61 row and stops at the first row whose
                // messageId is "0" and type is 1, taking it as the question; e.g. rows [welcome,
                // question, answer, type 61] give targetIndex 3, and the scan checks index 2, then
                // index 1, whose content becomes sendContent.
                if (targetIndex != -1) {
                    for (int i = targetIndex - 1; i >= 0; i--) {
                        // 2. 取出当前索引的元素
                        AiChartMessageBean item = chatDetailBySessionId.get(i);
                        if (item != null) {
                            String msgId = item.getMessageId();
                            int msgType = item.getMessageType();
                            if ("0".equals(msgId) && msgType == 1) {
                                sendContent = (String) item.getContent();
                                break;
                            }
                        }
                    }
                    if (targetIndex != -1) {
                        // The evidence row is removed so it is not drawn as a chat row; this
                        // changes the indexes used below.
                        chatDetailBySessionId.remove(targetIndex);
                    }
                    if (targetItem != null) {
                        // The row content is expected to be a JSON string; it is parsed into the
                        // evidence list and EVIDENCE_CONFIRMATION is posted so listeners read it
                        // through the getter.
                        Object stringContent = (String) targetItem.getContent();

                        String json = (String) stringContent;
                        if (!StringUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<EvidenceCorroborationBean>>() {
                            }.getType();
                            evidenceCorroborationBeanList = gson.fromJson(json, type);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.EVIDENCE_CONFIRMATION));
                        }
                    }
                }

                // At least two rows must remain after removing the evidence row; the session id
                // comes from index 1, so a history of [welcome, question, answer] uses the
                // question's messageId.
                if (chatDetailBySessionId.size() > 1) {
                    mSessionId = chatDetailBySessionId.get(1).getMessageId();
                    mAiChatManager.setOldIsNew();
                    // 处理对话列表数据
                    mRecyclerviewChatAdapter.getChatMessageList().clear(); // 先清除旧的
                    chatMessageList = chatDetailBySessionId;
                    // Marks the conversation as started so stream events are handled and the next
                    // send does not wipe the loaded rows.
                    isFristSend = false;
                    // 更新适配器数据
                    mRecyclerviewChatAdapter.addChatMessageList(chatDetailBySessionId);
                    autoScroll();
                }
            }
        });
    }


    // --- 核心回调逻辑处理 ---

    // 处理相册或文件选择后的结果
    private void handleFileSelectionResult(ActivityResult result) {
        // 委托给 Helper 处理
        mFileSelectorHelper.handleFileSelectionResult(result);
    }

    // 处理拍照回调
    private void handleCameraResult(Boolean isSuccess) {
        // 委托给 Helper 处理
        mFileSelectorHelper.handleCameraResult(isSuccess, mImageUri);
    }
    // FileSelectorHelper 上传成功回调
    @Override
    public void onFileUploadSuccess(String path, Map<String, Object> attachments) {
        // 将上传成功后的附件信息集中到 mAttachmentsMap
        if (attachments != null && !attachments.isEmpty()) {
            // putAll overwrites keys already present; sendMessage later strips path, filetype and
            // url one second after each send.
            mAttachmentsMap.putAll(attachments);
        }
        // Tells the input view the upload finished so it can update its attachment state.
        mCustomChatBottomView.setUploadSuccess();
    }


    //发送内容发送
    @Override
    public void onSendListener(String sendContent) {
        // All typed text goes through sendMessage, which drops it while a reply is streaming.
        sendMessage(sendContent);
    }

    //拍照
    @Override
    public void onSelectPictureListener() {
        // 1. 准备MediaStore ContentValues，用于存储新媒体文件
        ContentValues values = new ContentValues();
        // A millisecond timestamp keeps each photo's display name distinct in MediaStore.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_" + TimeUtils.getNowMills());
        // Inserting this entry into MediaStore yields the Uri the camera writes into; it is kept
        // in mImageUri so handleCameraResult can pass it to the helper.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // 2. 在MediaStore中创建一个新的媒体文件条目，并获取到Uri
        mImageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );

        // 3. 使用Launcher启动相机并接收返回结果
        mCameraResultLauncher.launch(mImageUri);
        // The attachment button is reset as soon as the camera opens, not when the photo comes
        // back.
        mCustomChatBottomView.setResetUploadAttachmentButton();
    }


    /**
     * 相册
     */
    @Override
    public void onSelectPhotosListener() {
        // 直接启动相册
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // ACTION_GET_CONTENT with an image type limits the picker to images; the result reaches
        // the same file handler as documents.
        pickIntent.setType("image/*"); // 仅允许选择图片

        // The result is delivered to handleFileSelectionResult, which passes it on to
        // FileSelectorHelper.
        mFileResultLauncher.launch(pickIntent);
        mCustomChatBottomView.setResetUploadAttachmentButton();

    }

    /**
     * 文件
     */
    @Override
    public void onSelectFileListener() {
        // 启动文件选择器，支持多种文档类型
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // The generic type is required for the intent, while EXTRA_MIME_TYPES narrows the picker
        // to images, Word, PowerPoint and PDF; CATEGORY_OPENABLE asks for files that can be opened
        // as streams.
        pickIntent.setType("*/*"); // 允许所有文件类型
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // 指定允许的文档类型
        String[] mimeTypes = {
                "image/*", // 图片
                "application/msword", // Word 文档
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // Word 文档
                "application/vnd.ms-powerpoint", // PPT
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // PPT
                "application/pdf", // PDF
        };
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // The same launcher as the image picker is used, so both results go through
        // handleFileSelectionResult.
        mFileResultLauncher.launch(pickIntent);
        mCustomChatBottomView.setResetUploadAttachmentButton();

    }
    //停止AI回答
    @Override
    public void onPauseListener() {
        // stopSseReply runs first, using mLinkId and mSessionId; the buffered evidence, entity and
        // question data are then cleared so they cannot attach to the next reply.
        stopSseReply();
        mWsResponseEvidenceAgentsListBeanList = null;
        mEntityRecognitionBean = null;
        mListQuestionTemplate = null;
        // Re-enables the delayed endTag rewrite for the next cancel event and unlocks input at
        // once, without waiting for the server stop response.
        isShowStopCanSend = true;
        isCanSend = true;
        mCustomChatBottomView.setCanSendStatus(true);
        mCustomChatBottomView.setSendComplete(true);
    }

    /**
     * 重置attachments
     */
    @Override
    public void onDeleteAttachmentsListenerListener() {
        // Only the file path is dropped; model, tools and any other upload keys stay in the map.
        mAttachmentsMap.remove("path");
    }

    /**
     * 确认搜索引擎样式
     *
     * @param selectIndex
     */
    @Override
    public void onConfirmationSearchEngine(int selectIndex) {
        // 模型 2.0 或者 2.5
        templateModel = selectIndex;
        // Index 0 maps to "2.0" and 1 to "2.5"; the model key is written before setNewChat, so it
        // changes even when setNewChat refuses because a reply is streaming.
        if (templateModel == 0) {
            mAttachmentsMap.put("model", "2.0");
        } else if (templateModel == 1) {
            mAttachmentsMap.put("model", "2.5");
        }
        setNewChat();// 新对话
    }

    /**
     * Shared by the two event-driven send paths for a 2-second throttle; typed messages through
     * onSendListener do not update or check it.
     */
    private long lastSendTime = 0;

    private void sendMessage(String sendContent) {
        // Sending is locked from the moment a question goes out until a reply ends, is stopped or
        // fails; calls during that time are dropped silently.
        if (!isCanSend) { // 回复未完成时不能发送
            return;
        }
        // Kept so a later type-61 message can copy the question into sendContent.
        mContent = sendContent;
        // 1. 隐藏键盘
        KeyboardUtils.hideSoftInput(getActivity());
        // 2. 清空输入框
        mCustomChatBottomView.setEditTextContent();
        // 3. 清除输入框焦点
        mCustomChatBottomView.getEditText().clearFocus();
        // 如果是第一次发送，清除欢迎信息和推荐的卡片
        if (isFristSend) {
                // The first send clears the welcome row and prompt examples, and clearing
                // isFristSend lets update() start handling stream events.
                mRecyclerviewChatAdapter.clearAllMessages(); // 使用 clearAllMessages 清除数据和视图
                isFristSend = false;
                DotUtile.addUserUA(getActivity(), "AI$032$001");
        }
        // 处理不同功能ID下的Selectionlibrary
        if (mCurrentConversationType == 6) {
            if (mAiChatDataManager.getSelectionLibrary(mCurrentConversationType) != null) {
                mAiChatDataManager.getSelectionLibrary(mCurrentConversationType).isEmpty();
            }
        } else {
            //在其他传递功能Id下清空工具
            mAttachmentsMap.remove("tools");
        }
        AiChartMessageBean sendMessageData;
        // Chooses the overload that carries attachments when the map has entries; nothing in this
        // class removes "model", so after loadData the attachment overload is the one used.
        if (mAttachmentsMap != null && !mAttachmentsMap.isEmpty()) {
            sendMessageData = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, sendContent, mAiChatManager.getIsNew(), mAttachmentsMap);
        } else {
            sendMessageData = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, sendContent, mAiChatManager.getIsNew());

        }
        // The bean is sent on the SSE client before being shown; setOldIsNew afterwards means only
        // the first request of a conversation carries the new flag.
        mSseClient.sendMessage(sendMessageData);
        mAiChatManager.setOldIsNew();
        mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);
        // Adds an empty reply row right after the question so the first stream chunk and progress
        // updates have a row to work on.
        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", mAiChatManager.getIsNew()));
        isCanSend = false;

        // Re-arms the one-time 30 and 50 progress steps for this reply.
        hasReached30 = false;
        hasReached50 = false;
        mCustomChatBottomView.setCanSendStatus(false);
        mCustomChatBottomView.setSendComplete(false);
        mCustomChatBottomView.setResetExternalResetAttachment();
        // One second after sending, the per-file keys path, filetype and url are removed while
        // model and tools stay, so the next question goes without the file unless another one is
        // uploaded.
        if (mAttachmentsMap != null && !mAttachmentsMap.isEmpty()) {
            // 延迟执行清理操作
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (mAttachmentsMap.containsKey("path")) {
                    mAttachmentsMap.remove("path");
                }
                if (mAttachmentsMap.containsKey("filetype")) {
                    mAttachmentsMap.remove("filetype");
                }
                if (mAttachmentsMap.containsKey("url")) {
                    mAttachmentsMap.remove("url");
                }
            }, 1000);
        }
        // Three seconds after each send a history refresh is requested through EventBus.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_CHAT_HISTORY));
            }
        }, 3000); // 3000毫秒 = 3秒
        autoScroll();
    }
    /**
     * Runs on the main thread, so every branch can touch views and the adapter directly; returns
     * inside a case skip the autoScroll at its end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            // Passes text from the event to the bottom view's label.
            case EventBusCode.SEND_BOTTOM_TEXT_CONTENT://获取底部按钮的文字更改底部按钮
                mCustomChatBottomView.setBottomTextView(messageEvent.getMessage());
                break;
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE://收到AI推送的消息
                // Before the first send of a conversation, stream messages are ignored, so late
                // chunks from a reset chat do not reach the cleared list.
                if (isFristSend) { //新对话状态下不处理
                    return;
                }
                // Payloads that are not chat beans are ignored; the cast below assumes an
                // AiChartMessageBean or null.
                if (messageEvent.getObject() instanceof WSResponseBean) {
                    // 处理WSResponseBean类型的数据
                    return;
                }
                chatMessageBean = (AiChartMessageBean) messageEvent.getObject();
                if (chatMessageBean == null) {
                    return;
                }
                // The link id is refreshed before any filtering, so a stop request uses the latest
                // link even when this message is skipped below.
                mLinkId = chatMessageBean.getLinkId();
                int functionId = chatMessageBean.getFunctionId();
                // Messages of type 999, the three analysis message types or the
                // literature-analysis function are dropped before the function-id check.
                if (chatMessageBean.getMessageType() == 999 || chatMessageBean.getFunctionId() == AIChatConstants.AI_LITERATURE_ANALYSIS
                        || chatMessageBean.getMessageType() == AIChatConstants.SCIENTIFIC_RESEARCH_SUMMARY || chatMessageBean.getMessageType() == AIChatConstants.MOLECULAR_MECHANISM_APPLICATION || chatMessageBean.getMessageType() == AIChatConstants.TOPIC_DIRECTION_ANALYSIS) {
                    // 消息类型为999、31、32、33或功能ID为117，跳过处理
                    return;
                }

                // Only messages for this screen's function id (6) reach the handling below.
                if (functionId != mCurrentConversationType) {
                    return;
                }
                // 处理消息类型为8的逻辑
                if (chatMessageBean.getMessageType() == AIChatConstants.TEXT_STREAM) {
                    // 获取最新的消息
                    AiChartMessageBean lastMessage = mRecyclerviewChatAdapter.getLastMessage();
                    // When the last row is already a text stream, the chunk goes to it through
                    // notifyLastItem; otherwise a new TEXT_STREAM row is appended from the chunk
                    // content, which is how the first chunk starts the answer.
                    if (lastMessage != null && lastMessage.getMessageType() == AIChatConstants.TEXT_STREAM) {
                        mRecyclerviewChatAdapter.notifyLastItem(chatMessageBean);
                        // The 50 step fires on the second chunk of a reply, the first one that
                        // finds a text-stream row already present.
                        if (!hasReached50) {
                            // 确保只触发一次
                            hasReached50 = true;
                            mAiProgressView.setProgressWithAnim(50);
                            mAiProgressView.setLeftText("AI正在回答内容");
                        }
                    } else {
                        // The appended row carries the chunk content as text; later chunks then
                        // find it as the last row.
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, AIChatConstants.TEXT_STREAM, String.valueOf(chatMessageBean.getContent())));
                    }
                    // 获取会话id
                    mSessionId = chatMessageBean.getMessageId();
                    // The literal "[stop]" chunk marks the end of the answer; content is assumed
                    // to be a String here.
                    if (((String) chatMessageBean.getContent()).equals("[stop]")) {
                        // 获取证据标记agent
                        boolean hasEvidence = mWsResponseEvidenceAgentsListBeanList != null && !mWsResponseEvidenceAgentsListBeanList.isEmpty();
                        // Evidence and entity data are attached only when at least one of them was
                        // buffered during this reply.
                        boolean hasEntity = mEntityRecognitionBean != null;

                        if (hasEvidence || hasEntity) {
                            // 获取lastMessage内的text
                            //获取content内容
                            String fullText = (String) lastMessage.getContent();
                            // 1. 提取所有 [xxx](id) 的 id
                            List<String> allIds = new ArrayList<>();
                            // Collects the text inside the parentheses of each markdown-style
                            // link; e.g. "see [1](a3), [2](b7) and [1](a3)" gives [a3, b7, a3],
                            // and after distinct the id set is {a3, b7}.
                            Pattern pattern = Pattern.compile("\\[.*?]\\((.*?)\\)");
                            Matcher matcher = pattern.matcher(fullText);
                            while (matcher.find()) {
                                allIds.add(matcher.group(1));
                            }
                            // 去重
                            List<String> uniqueIds = allIds.stream()
                                    .distinct()
                                    .collect(Collectors.toList());

                            // 2. 转为 Set 方便快速查找
                            Set<String> idSet = new HashSet<>(uniqueIds);
                            // 3. 筛选 evidence 列表
                            if (hasEvidence) {
                                // An explicit iterator is used so agents can be removed while the
                                // list is being walked.
                                Iterator<WSResponseEvidenceAgentsListBean> iterator = mWsResponseEvidenceAgentsListBeanList.iterator();
                                while (iterator.hasNext()) {
                                    WSResponseEvidenceAgentsListBean agent = iterator.next();
                                    List<WSResponseEvidenceAgentsListBean.DataBean> filteredData = new ArrayList<>();
                                    // A source is kept when any of its match sentences has an id
                                    // cited in the text; e.g. sources d1 (match x9) and d2 (match
                                    // a3) leave only d2, and an agent left with no sources is
                                    // removed.
                                    for (WSResponseEvidenceAgentsListBean.DataBean dataBean : agent.getData()) {
                                        boolean hasMatch = false;
                                        for (WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean match : dataBean.getMatch_sentences()) {
                                            if (idSet.contains(match.getId())) {
                                                hasMatch = true;
                                                break;
                                            }
                                        }
                                        if (hasMatch) {
                                            filteredData.add(dataBean);
                                        }
                                    }
                                    // 如果 filteredData 为空，说明没有一个 DataBean 的 match_sentences 包含任何 uniqueIds
                                    if (filteredData.isEmpty()) {
                                        // 将整个 WSResponseEvidenceAgentsListBean 对象从列表中移除
                                        iterator.remove();
                                    } else {
                                        // 否则，用过滤后的列表替换原有的 data 列表
                                        agent.setData(filteredData);
                                    }
                                }
                            }
                            //发送证据标记
                            lastMessage.setAttachment(new ContentAttachmentBean(mWsResponseEvidenceAgentsListBeanList, mEntityRecognitionBean));
                            // The evidence list row is added even when only entity data was
                            // buffered, in which case the list passed here may be null.
                            mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_LIST, mCurrentConversationType, AIChatConstants.EVIDENCE_AGENTS_LIST, mWsResponseEvidenceAgentsListBeanList));
                            // 置空
                            mWsResponseEvidenceAgentsListBeanList = null;
                            // Both buffers are cleared after attaching so the next reply starts
                            // empty.
                            mEntityRecognitionBean = null;
                        }

                        // The finished answer unlocks input and marks the send as complete in the
                        // bottom view.
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                        mCustomChatBottomView.setSendComplete(true);

                        // The view is hidden first, then set to 100 and straight back to 0 with
                        // the searching label, so the next reply starts from 0.
                        mAiProgressView.setVisibility(View.GONE);
                        mAiProgressView.setProgressWithAnim(100);
                        mAiProgressView.setLeftText("AI回答完成");
                        mAiProgressView.setProgressWithAnim(0);
                        mAiProgressView.setLeftText("AI正在检索和分析");

                        // The suggested questions become one row after the answer and are cleared
                        // so they appear once.
                        if (mListQuestionTemplate != null && !mListQuestionTemplate.isEmpty()) {
                            mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mCurrentConversationType, AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mListQuestionTemplate));
                            mListQuestionTemplate = null; // 确保只触发一次
                        }

                    }
                } else if (chatMessageBean.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                    // The first thinking message of a reply makes the progress view visible again.
                    if (mAiProgressView.getVisibility() == View.GONE) {
                        mAiProgressView.setVisibility(View.VISIBLE);
                    }
                    // Jumps to 30 on the first thinking message only.
                    if (!hasReached30) {
                        // 确保只触发一次
                        hasReached30 = true;
                        mAiProgressView.setProgressWithAnim(30);
                        mAiProgressView.setLeftText("AI正在检索");
                    }

                    // Thinking updates replace the last row, which is the empty reply row added by
                    // sendMessage.
                    mRecyclerviewChatAdapter.EVIDENCErefreshLastItem(chatMessageBean);
                } else if (chatMessageBean.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_LIST) {
                    //1.记录所有Agent 2.数量统计
                    if (mWsResponseEvidenceAgentsListBeanList == null) {
                        // The list is created on the first agent list of a reply and grows with
                        // each later one.
                        mWsResponseEvidenceAgentsListBeanList = new ArrayList<>();
                    }
                    // The content is cast to a list of agents without checking, so any other
                    // payload for this type throws here.
                    mWsResponseEvidenceAgentsListBeanList.addAll((List<WSResponseEvidenceAgentsListBean>) chatMessageBean.getContent());
                    if (mWsResponseEvidenceAgentsListBeanList != null && !mWsResponseEvidenceAgentsListBeanList.isEmpty()) {
                        // Sums getNumber over all agents buffered so far; e.g. agents reporting 3
                        // and 5 set 8 as the last row's attachment before refreshing it.
                        int analysisTotalNumber = 0;
                        for (int a = 0; a < mWsResponseEvidenceAgentsListBeanList.size(); a++) {
                            analysisTotalNumber += mWsResponseEvidenceAgentsListBeanList.get(a).getNumber();
                        }

                        AiChartMessageBean inQuiryMessageBean = mRecyclerviewChatAdapter.getLastMessage();
                        inQuiryMessageBean.setAttachment(analysisTotalNumber);
                        mRecyclerviewChatAdapter.EVIDENCErefreshLastItem(inQuiryMessageBean);
                    }
                } else if (chatMessageBean.getMessageType() == AIChatConstants.ENTITY_RECOGNITION) {
                        // Entity markers are applied only while the last row is a streaming
                        // answer; the bean is also buffered for the attachment added at "[stop]".
                        if (mRecyclerviewChatAdapter.getLastMessage().getMessageType() == AIChatConstants.TEXT_STREAM) {
                            mEntityRecognitionBean = (EntityRecognitionBean) chatMessageBean.getContent();
                            String oldText = (String) mRecyclerviewChatAdapter.getLastMessage().getContent();
                            EntityRecognitionBean dataBean = (EntityRecognitionBean) chatMessageBean.getContent();
                            String newText = buildMarkedContent(oldText, dataBean);
                            // The last list row is checked again and, if it is still a text
                            // stream, its text is replaced with the marked text and redrawn.
                            if (mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size() - 1).getMessageType() == AIChatConstants.TEXT_STREAM) {
                                AiChartMessageBean messageData = mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size() - 1);
                                messageData.setContent(newText);
                                mRecyclerviewChatAdapter.notifyLastItem(messageData);
                            } else if (mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size()).getMessageType() == AIChatConstants.TEXT_STREAM) {
                                AiChartMessageBean messageData = mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size());
                                messageData.setContent(newText);
                                mRecyclerviewChatAdapter.notifyLastItem(messageData);
                            }
                        }


                } else if (chatMessageBean.getMessageType() == 61) {
                    // Type 61 carries the evidence-confirmation data as a JSON string.
                    String json = (String) chatMessageBean.getContent();
                    LogUtils.d("content", json);
                    if (!StringUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<EvidenceCorroborationBean>>() {
                        }.getType();
                        // The question just sent is copied into sendContent before the list is
                        // parsed and the confirmation event is posted.
                        sendContent = this.mContent;
                        evidenceCorroborationBeanList = gson.fromJson(json, type);
                        EventBus.getDefault().post(new EventMessageBean(EventBusCode.EVIDENCE_CONFIRMATION));
                    }
                }  else if (chatMessageBean.getMessageType() == AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE) {
                        // Any exception while parsing the question template is logged and leaves
                        // the earlier value of mListQuestionTemplate in place.
                        try {
                            // 1. 深度防御：空值校验
                            // 检查整个对象及其包裹的内容是否存在
                            if (chatMessageBean == null || chatMessageBean.getContent() == null) {
                                return;
                            }

                            Object contentObj = chatMessageBean.getContent();
                            
                            // 2. 类型与格式检查
                            // 目标解析逻辑仅支持 JSON String，如果类型不匹配直接退出，避免 ClassCastException
                            if (!(contentObj instanceof String)) {
                                return;
                            }

                            String jsonStr = (String) contentObj;
                            
                            // 3. 空白字符过滤（避免解析空字符串）
                            if (jsonStr.trim().isEmpty()) {
                                return;
                            }

                            // 4. 解析为 JsonElement
                            JsonElement rootElement = JsonParser.parseString(jsonStr);

                            // 5. 逻辑校验：确保根节点是数组
                            if (rootElement != null && rootElement.isJsonArray()) {
                                // A new list replaces the old one only when the root is an array;
                                // e.g. [{"question":"A"},{"x":1},{"question":null}] gives ["A"],
                                // and a question whose value is an object or array makes
                                // getAsString throw, which the general catch logs.
                                JsonArray questionArr = rootElement.getAsJsonArray();
                                mListQuestionTemplate = new ArrayList<>();

                                // 6. 安全遍历
                                for (JsonElement item : questionArr) {
                                    // 检查项是否是对象
                                    if (item == null || !item.isJsonObject()) {
                                        continue;
                                    }

                                    JsonObject itemObj = item.getAsJsonObject();

                                    // 核心校验：防止对不存在的 Key 或 Null 值调用 getAsString()
                                    if (itemObj.has("question")) {
                                        JsonElement questionElement = itemObj.get("question");

                                        // 确保不是 "question": null
                                        if (!questionElement.isJsonNull()) {
                                            String questionStr = questionElement.getAsString();
                                            mListQuestionTemplate.add(questionStr);
                                        }
                                    }
                                }
                            }

                        } catch (JsonSyntaxException e) {
                            // 特别捕获 Gson 语法错误，通常是因为传入的 String 并不是合法的 JSON
                            Log.e("JSON_ERROR", "JSON 语法异常: " + e.getMessage());
                        } catch (Exception e) {
                            // 捕获其他潜在崩溃
                            Log.e("GENERAL_ERROR", "解析过程出现错误", e);
                        }
                } else {
                    // Any other message type is treated as a whole reply: it replaces the last row
                    // and unlocks input.
                    mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                    isCanSend = true;
                    mCustomChatBottomView.setCanSendStatus(true);
                    mCustomChatBottomView.setSendComplete(true);
                }
                // Scrolls after each message that reached a handler, so the view follows the
                // stream.
                autoScroll();
                break;
            //保存停止链接用的link ID
            case EventBusCode.SSE_MESSAGE_LINKID:
                // Keeps the link id sent on its own so a later stop can name this link.
                mLinkId = messageEvent.getMessage();
                break;
            //更改功能id
            case EventBusCode.NEW_CHAT:
                // Resets to the manager's default rows for this function; unlike setNewChat it
                // does not check isCanSend or fetch prompt examples.
                mRecyclerviewChatAdapter.clearAllMessages();
                mAiChatManager.setCurrentConversationType(mCurrentConversationType);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());
                isFristSend = true;
                mSessionId = null;
                mLinkId = null;
                mAiChatManager.setIsNew();
                break;
            //新对话
            case EventBusCode.SEND_MESSAGES_ANSWER_INTELLIGENT_QUESTIONS:
                // Rejects a second send within 2000 ms of the last throttled one; e.g. events at 0
                // ms and 1500 ms send once, and a third at 2100 ms sends again.
                long currentTime = System.currentTimeMillis();
                // 只有超过 2 秒才允许执行发送逻辑
                if (currentTime - lastSendTime >= 2000) {
                    lastSendTime = currentTime; // 记录这次执行的时间
                    sendMessage(messageEvent.getMessage());
                }
                break;
            //发送功能id
            case EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED:
                long currentTime1 = System.currentTimeMillis();
                // 只有超过 2 秒才允许执行发送逻辑
                if (currentTime1 - lastSendTime >= 2000) {
                    lastSendTime = currentTime1; // 记录这次执行的时间
                    // The event object must be an Integer function id; the question is sent only
                    // when it matches this screen, but the throttle time is recorded either way.
                    int targetFunctionId = (int) messageEvent.getObject();
                    if (targetFunctionId == mCurrentConversationType) {
                        sendMessage(messageEvent.getMessage());
                    }
                }
                break;
            case EventBusCode.DIALOG_PDF_DELETION://点击新对话
                String mId = messageEvent.getMessage();
                // Acts only while a session is active: drops ids, unlocks input, clears the
                // adapter's list directly and reloads prompt examples.
                if (!StringUtils.isEmpty(mSessionId)) {
                    if (mId.equals(mId)) {
                        mAiChatManager.setIsNew();
                        // 将会话ID和link ID清空
                        mSessionId = null;
                        mLinkId = null;
                        isFristSend = true;
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                        mCustomChatBottomView.setSendComplete(true);
                        mRecyclerviewChatAdapter.getChatMessageList().clear();
                        // 获取智能引导提示
                        getInstructionExample();
                    }
                }
                break;
            // Resends a stored question, using its messageId as the session id, without clearing
            // the input box, removing attachment keys, resetting progress flags or requesting a
            // history refresh as sendMessage does.
            case EventBusCode.PROOF_REGENERATED:
                if (messageEvent.getObject() != null) {
                    AiChartMessageBean sendContent = (AiChartMessageBean) messageEvent.getObject();
                    AiChartMessageBean sendMessageData = mAiChatManager.getSendMessageData(sendContent.getMessageId(), AIChatConstants.TO_USER_MSG, mCurrentConversationType, (String) sendContent.getContent(), mAiChatManager.getIsNew());
                    mSseClient.sendMessage(sendMessageData);
                    mAiChatManager.setOldIsNew();
                    mRecyclerviewChatAdapter.addChatMessageList(sendContent);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", mAiChatManager.getIsNew()));
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    mCustomChatBottomView.updateInputLayout(false);
                    mCustomChatBottomView.setResetExternalResetAttachment();
                    autoScroll();
                }
                break;
            case EventBusCode.CANCEL_SSE_RECEIVE_MESSAGE://停止回复
                // A cancel event is ignored when the last received message belonged to another
                // function.
                if (chatMessageBean != null && chatMessageBean.getFunctionId() != mCurrentConversationType) {
                    return;
                }
                // After 200 ms the last row gets endTag and input is unlocked, unless setNewChat
                // just turned this off.
                if (isShowStopCanSend) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the adapter's last item; nothing is rewritten when the list
                            // is empty when the 200 ms delay ends.
                            AiChartMessageBean stopReplyMessage = mRecyclerviewChatAdapter.getLastMessage();
                            if (stopReplyMessage != null && stopReplyMessage.getContent() instanceof String) {
                                String currentContent = (String) stopReplyMessage.getContent();
                                String newContent;
                                // "abc" becomes "abc" followed by endTag and empty text becomes
                                // endTag alone; unlike stopSseReply there is no check for an
                                // existing endTag.
                                if (!StringUtils.isEmpty(currentContent)) {
                                    newContent = currentContent + endTag;
                                } else {
                                    newContent = endTag;
                                }
                                // A new stop bean replaces the last row rather than editing the
                                // old one.
                                AiChartMessageBean stopMessage = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", "", newContent, mAiChatManager.getIsNew(), null);
                                stopMessage.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(stopMessage);

                            }
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            mCustomChatBottomView.setSendComplete(true);
                            autoScroll();
                        }
                    }, 200); // 延迟200ms（单位：毫秒）
                }
                // Always set back to true, so only the cancel event right after setNewChat skips
                // the rewrite.
                isShowStopCanSend = true;
                break;


        }

    }

    //滚动到底部
    public void autoScroll() {
        // 监听NestedScrollView的布局完成
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A one-shot layout listener waits until newly added rows are laid out, scrolls to the
            // bottom of the scroll view's first child, then removes itself; each autoScroll call
            // adds its own listener.
            @Override
            public void onGlobalLayout() {
                // 自动滚动到底部
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                // 移除监听
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Appends a footnote marker after every occurrence of each disease name, then each drug name;
     * e.g. text "aspirin twice, aspirin daily" with drug "aspirin" and id 7 puts "[^药品7]" after
     * both occurrences, and empty text or a null bean returns the text unchanged.
     */
    public static String buildMarkedContent(String text, EntityRecognitionBean bean) {
        if (TextUtils.isEmpty(text) || bean == null) return text;

        // 处理疾病
        if (bean.getDiseases() != null) {
            for (EntityRecognitionBean.DiseasesBean disease : bean.getDiseases()) {
                String name = disease.getDisease_name();
                if (!TextUtils.isEmpty(name) && text.contains(name)) {
                    String marked = name + "[^疾病" + disease.getId() + "]";
                    text = text.replace(name, marked);
                }
            }
        }

        // 处理药品
        if (bean.getDrugs() != null) {
            for (EntityRecognitionBean.DrugsBean drug : bean.getDrugs()) {
                String name = drug.getMed_name();
                if (!TextUtils.isEmpty(name) && text.contains(name)) {
                    String marked = name + "[^药品" + drug.getId() + "]";
                    text = text.replace(name, marked);
                }
            }
        }

        return text;
    }

    /**
     * 停止联网
     */
    private void stopSseReply() {
        // With a link id the server stop endpoint is called and the SSE link cancelled; without
        // one only the last row is rewritten locally.
        if (!StringUtils.isEmpty(mLinkId)) {
            //停止接口
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, mCurrentConversationType, new NetworkCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The screen update waits 300 ms, while CancelLinks below runs right after
                    // scheduling it, so the link is cancelled before the row is rewritten.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AiChartMessageBean lastMsg = mRecyclerviewChatAdapter.getLastMessage();
                                // A text row gets endTag once, because the endsWith check skips
                                // rows already marked.
                                if (lastMsg.getContent() instanceof String) {
                                    String currentContent = (String) lastMsg.getContent();
                                    String newContent;
                                    if (!StringUtils.isEmpty(currentContent)) {
                                        newContent = currentContent.endsWith(endTag) ? currentContent : currentContent + endTag;
                                    } else {
                                        newContent = endTag;
                                    }
                                    lastMsg.setContent(newContent);
                                    lastMsg.setStop(true);
                                    mRecyclerviewChatAdapter.refreshLastItem(lastMsg);
                                }  else if (lastMsg.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                                    String currentContent = endTag;
                                    AiChartMessageBean stopMessage = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), currentContent, mAiChatManager.getIsNew(), null);
                                    stopMessage.setStop(true);
                                    mRecyclerviewChatAdapter.refreshLastItem(stopMessage);
                                }
                            // Unlocks input and hides the progress view once the stop succeeds.
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            autoScroll();
                            mAiProgressView.setVisibility(View.GONE);
                        }
                    }, 300); // 延迟300ms（单位：毫秒）
                    mSseClient.CancelLinks(mLinkId);
                }

                @Override
                public void onError(Exception e) {
                    // On failure the link is cancelled anyway and a toast is shown; the row and
                    // input state are left to onPauseListener.
                    mSseClient.CancelLinks(mLinkId);
                    ToastUtils.showShort("停止失败");
                }
            });

        } else {
            // Without a link id the last received bean is reused, or a new one made, and turned
            // into a plain text row holding endTag.
            if (chatMessageBean == null) {
                chatMessageBean = new AiChartMessageBean();
            }
            chatMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
            chatMessageBean.setMessageType(AIChatConstants.TEXT);
            chatMessageBean.setContent(endTag);
            chatMessageBean.setStop(true);
            mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
            isCanSend = true;
            mCustomChatBottomView.setCanSendStatus(true);
            autoScroll();
        }
    }



    /**
     * Requests five prompt examples for this function id; an empty response leaves the list
     * unchanged.
     */
    private void getInstructionExample() {
        Map<String, Object> data = new HashMap<>();
        data.put("pageSize", 5);
        data.put("functionId", mCurrentConversationType);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", data)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String s) {
                        if (!StringUtils.isEmpty(s)) {
                            PromptExamplesBean bean = new Gson().fromJson(s, PromptExamplesBean.class);
                            // chatMessageList is replaced by the manager's default rows, whose
                            // first row must exist to receive the examples data before all rows go
                            // to the adapter.
                            chatMessageList = mAiChatManager.getHandleConversationType();
                            AiChartMessageBean aiChartMessageBean = chatMessageList.get(0);
                            aiChartMessageBean.setContent(bean.getData());
                            //将chatMessageList的第一项获取内容设置
                            mRecyclerviewChatAdapter.addChatMessageList(chatMessageList);
                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }



    @Override
    public void onCancelTalking() {

    }

    @Override
    public void onIsTalking() {

    }

    @Override
    public void onCallPhoneListener() {

    }

    @Override
    public void onDeepThinking(boolean isDoubleTap) {

    }


    @Override
    public void onBottomFunctionListener(int id) {

    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object extraData) {

    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object selectedId) {

    }

    @Override
    public void onTitleBarLeftListener() {

    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onTitleBarSwitchListener(int functionId) {

    }

    @Override
    public void onItemPPTClick(String id, String s) {

    }

    @Override
    public void onItemQuestionClick(String question) {

    }

    /**
     * stopSseReplyOnLeave gets mSessionId as an argument before it is set to null below, so the
     * stop request still names the session.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSseReplyOnLeave();
        mSessionId = null;
        EventBus.getDefault().unregister(this);
    }
    //离开界面调用停止联网
    private void stopSseReplyOnLeave() {
        // Only a live link is stopped; a successful stop just cancels the SSE link and touches no
        // views, since the screen is being destroyed.
        if (!StringUtils.isEmpty(mLinkId)) {
            //停止接口
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, mCurrentConversationType, new NetworkCallback() {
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

    @Override
    public void onStartPracticingClick() {

    }
    @Override
    public void onPracticeSiteClick() {

    }

    @Override
    public void onTemplateRefresh() {

    }
}
