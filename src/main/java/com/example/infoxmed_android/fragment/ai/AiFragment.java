/*
 * Drives an AI chat screen: a RecyclerView of messages inside an outer NestedScrollView, a title
 * bar for switching agent types and opening the navigation drawer, and a bottom input view for
 * text, attachments, the camera and voice calls. sendMessage asks AIChatManager to build a
 * request, hands it to the shared ChatSSEClient, appends the user message and a loading
 * placeholder, and locks input through isCanSend. Replies come back as EventBus events on the main
 * thread in update, which switches on the message type. Text is streamed into the last item, while
 * evidence lists, entity recognition and question templates are buffered until the stop marker
 * arrives and input is unlocked. Agent switches, logout and new-chat actions reset mSessionId,
 * mLinkId and isFristSend and call setIsNew, so the next send opens a fresh conversation.
 */
package com.example.infoxmed_android.fragment.ai;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.ContentAttachmentBean;
import com.example.infoxmed_android.bean.EntityRecognitionBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.manager.chat.AiChatDataManager;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.JsonUtils;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.FileSelectorHelper;
import com.example.infoxmed_android.weight.chat.titlebar.AiChatHomeTitleBarView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;
import com.example.infoxmed_android.weight.popupwindow.AICallPhonePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.CallDurationPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ChoosingDepartmentPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.OperationalActivitiesPopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;
import com.yf.module_data.home.ai.WSResponseBean;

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
 * The fragment is its own listener for the bottom input view, the title bar, the chat adapter
 * items and the file-upload helper, so most of the callbacks below are invoked by those views
 * rather than by this class.
 */
@SuppressLint("CheckResult")
public class AiFragment extends BasesFragment implements NewAgentChatEditTextBottomView.onChatBottomListener, BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean>, AiChatHomeTitleBarView.onChatTitleBarListener, OnAiItemClickListener, FileSelectorHelper.OnFileUploadSuccessListener {

    /**
     * Initial title text. initViews applies it, and later switches replace it with the paired
     * title from mPositionToConversationType or with the manager's title.
     */
    private String title = "科研智能体";
    private AiChatHomeTitleBarView mAiChatHomeTitleBarView;
    /**
     * Shown when isAutoScrollEnabled is false and hidden when it is true, through
     * updateArrowVisibility.
     */
    private View mArrowView;

    //适配器
    private RecyclerviewChatAdapter mRecyclerviewChatAdapter;
    /**
     * Message list. Its adapter is created in loadData, so the scroll listener added in initViews
     * can only fire after loadData has assigned mRecyclerviewChatAdapter.
     */
    private RecyclerView mRecyclerviewChat;  //主要展示
    /**
     * Recently used agents, most recent first, with no repeated function id and at most MAX_SIZE
     * entries, kept that way by insertHistoryUsageBean.
     */
    private List<HistoryUsageAssistantBean> historyUsageAssistantBeanList = new ArrayList<>();//平铺智能体

    // 添加一个标志位用于控制是否允许自动滚动
    private boolean isAutoScrollEnabled = false;
    /**
     * Outer scroller that holds the RecyclerView. Nested scrolling on the list is turned off, so
     * autoScroll moves this view rather than the list.
     */
    private NestedScrollView mNestedScrollView;

    /**
     * Input bar. Its setCanSendStatus and setSendComplete calls are kept in step with isCanSend
     * each time a reply starts or ends.
     */
    private NewAgentChatEditTextBottomView mCustomChatBottomView;

    //会话和业务id
    private String mSessionId;
    /**
     * Stream link id, taken from SSE_MESSAGE_LINKID events and from every received message.
     * stopSseReply can only ask the server to stop a reply when this is non-empty.
     */
    private String mLinkId;
    /**
     * Marker appended to the last reply when the user stops generation or a cancel event arrives.
     * stopSseReply checks endsWith on it so that it is not appended twice.
     */
    private String endTag = "[对话终止]";
    /**
     * A text-stream chunk whose content equals this string ends the reply. At that point buffered
     * evidence, entities and templates are attached and input is unlocked.
     */
    private String stopTag = "[stop]"; //AI传来的终止标识符
    /**
     * True while the intro messages are shown and nothing has been sent. The first send clears the
     * intro and sets it false, and NEW_SSE_RECEIVE_MESSAGE events are ignored while it is true.
     */
    private boolean isFristSend = true;  //是否是第一次，区分新旧历史记录
    /**
     * Created in loadData and handed to FileSelectorHelper, which performs the uploads.
     */
    private UploadFileHelper mUploadFileHelper;

    //发送类型
    private int mCurrentConversationType = 110;
    /**
     * Builds intro lists and outgoing or placeholder messages for one agent type. Several paths
     * call setCurrentConversationType before getHandleConversationType so that the intro list
     * matches the new type.
     */
    private AIChatManager mAiChatManager;
    /**
     * Supplies the per-type selection library that is sent under the "tools" key for types 8 and
     * 6.
     */
    private AiChatDataManager mAiChatDataManager;
    /**
     * Evidence collected from an EVIDENCE_AGENTS_LIST message. It is held until the stop tag,
     * filtered to the ids cited in the reply, then attached and cleared. onPauseListener also
     * clears it.
     */
    private List<WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList;

    //模版问题
    private List<String> mListQuestionTemplate;

    //聊天消息列表
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();

    /**
     * Capacity of historyUsageAssistantBeanList. trimToMaxSize drops entries from the tail beyond
     * this count.
     */
    private static int MAX_SIZE = 4;
    /**
     * Shared stream client. Requests are sent through it, and CancelLinks closes a stream by link
     * id when a reply is stopped.
     */
    private ChatSSEClient mSseClient;
    //检测接收
    private boolean isCanSend = true;
    /**
     * Gate for CANCEL_SSE_RECEIVE_MESSAGE. Setting it false makes the next cancel event skip its
     * delayed end-marker update. That handler always sets it back to true, so only one event is
     * skipped.
     */
    private boolean isShowStopCanSend = true;

    /**
     * Extra payload sent with each message when non-empty, using keys such as "tools",
     * "reasoning", "path", "filetype" and "url". The same map object is given to
     * FileSelectorHelper, whose upload results are merged in here through onFileUploadSuccess.
     */
    private Map<String, Object> mAttachmentsMap = new HashMap<>();

    // 注册拍照结果处理器
    private final ActivityResultLauncher<Uri> mCameraResultLauncher =
            registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                this::handleCameraResult
            );

    // 注册文件选择结果处理器
    private final ActivityResultLauncher<Intent> mFileResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::handleFileSelectionResult
            );

    /**
     * MediaStore entry created in onSelectPictureListener before the camera starts.
     * handleCameraResult passes it on, because the TakePicture result only reports success.
     */
    private Uri mImageUri;
    /**
     * Handles results from the picker and the camera, uploads files and fills mAttachmentsMap. It
     * is built in loadData, so the result handlers depend on loadData having run.
     */
    private FileSelectorHelper mFileSelectorHelper;

    /**
     * Maps an agent type id to a pair of that same id and its display title. A lookup that returns
     * null makes onItemClick and onTitleBarSwitchListener ignore the request.
     */
    private Map<Integer, Pair<Integer, String>> mPositionToConversationType;

    @Override
    public int getLayout() {
        return R.layout.fragment_ai;
    }

    /**
     * Exposes the active agent type to other code. The value changes on agent switches,
     * CHAT_CONTINUE_READING and REFRESH_HOME_ASSISTANT.
     */
    public int getMCurrentConversationType() {
        return mCurrentConversationType;
    }

    /**
     * Binds views and registers listeners only. The adapter, managers and type map are created
     * later in loadData.
     */
    @Override
    public void initViews(View view) {
        mArrowView = view.findViewById(R.id.arrowView);
        mAiChatHomeTitleBarView = view.findViewById(R.id.aiChatHomeTitleBarView);
        mRecyclerviewChat = view.findViewById(R.id.recyclerviewChat);
        mNestedScrollView = view.findViewById(R.id.nestedScrollView);
        mCustomChatBottomView = view.findViewById(R.id.customAiEditTextView);
        mAiChatHomeTitleBarView.setChatTitleBarListener(this);
        mCustomChatBottomView.setSendContentListener(this);

        mAiChatHomeTitleBarView.setTitleText(title);

        // The lambda reads isCanSend each time it is called, so the title bar sees the live
        // generating state rather than the value at setup time.
        mAiChatHomeTitleBarView.setOnTitleClickListener(() -> isCanSend);

        // Likewise returns the current agent type at each call, so the bottom view follows later
        // switches without being told.
        mCustomChatBottomView.setOnGetFunctionIdkListener(() -> mCurrentConversationType);

        initScrollBehavior();

        // Clears the focused input and hides the keyboard when a touch on the list starts outside
        // the focused EditText.
        mRecyclerviewChat.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //如果输入框正获取焦点，并且点击位置不在输入框位置上，则隐藏键盘隐藏键盘
                    if (getActivity().getCurrentFocus() instanceof EditText) {
                        View currentFocus = getActivity().getCurrentFocus();
                        Rect rect = new Rect();
                        currentFocus.getGlobalVisibleRect(rect);
                        // Raw coordinates are screen-based, matching the screen-based rectangle
                        // from getGlobalVisibleRect. For example, a tap at raw y 1800 with the
                        // input spanning 1700 to 1760 counts as outside.
                        if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                            //清除输入框焦点
                            currentFocus.clearFocus();
                            KeyboardUtils.hideSoftInput(getActivity());
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so list scrolling and item clicks
                // still work.
                return false;
            }
        });

        // On every scroll callback, a full adapter refresh is posted to run after the current
        // scroll pass. RecyclerView throws IllegalStateException when notified while it is
        // scrolling or computing a layout.
        mRecyclerviewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                recyclerView.post(() -> {
                    try {
                        // Any exception from the refresh is logged, so a failed rebind cannot
                        // crash the scroll handling.
                        mRecyclerviewChatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("RecyclerViewUpdate", "刷新适配器错误", e);
                    }
                });
            }
        });
    }

    /**
     * Set-up order matters here: the managers and adapter must exist before the intro list is
     * fetched, and the type map must be filled before any title-bar or item switch arrives.
     */
    @Override
    public void loadData() {
        // 确保顶部栏正确避开状态栏
        BarUtils.addMarginTopEqualStatusBarHeight(mAiChatHomeTitleBarView);
        //设置状态栏
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.color_00FFFFFF);
        //初始化
        @SuppressLint("WrongConstant") LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        //初始化connection
        mSseClient = ChatSSEClient.getInstance();
        // The manager is given the starting type (110) before getHandleConversationType is used
        // below, so the intro matches that agent.
        mAiChatManager = new AIChatManager(getActivity());
        mAiChatDataManager = new AiChatDataManager(getActivity());
        mAiChatManager.setCurrentConversationType(mCurrentConversationType);
        // The fragment passes itself as the item listener, which routes question, PPT and practice
        // clicks to the callbacks further down.
        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(getActivity(), chatMessageList, this);
        //初始化发送文件
        mUploadFileHelper = new UploadFileHelper(getActivity());
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);
        //---很有用，需要开启局部刷新
        mRecyclerviewChat.setItemAnimator(null);
        //布局
        mRecyclerviewChat.setLayoutManager(linearLayoutManager);
        //设置正轴，在聊天返回位置
        linearLayoutManager.setReverseLayout(false);//是否翻转布局
        // Both flags are false, so items are laid out top to bottom from the first message and new
        // messages appear at the end.
        linearLayoutManager.setStackFromEnd(false);//是否从底部开始堆叠
        //设置recyclerview的item间隔局
        ItemDecorationPowerful decoration = new ItemDecorationPowerful(
                1,   //列数
                ContextCompat.getColor(getContext(), R.color.color_00000000),  //颜色
                ConvertUtils.dp2px(15f) //间隔高度
        );
        // The decoration uses one column with a transparent divider and a 15dp gap between
        // messages. Nested scrolling on the list is then turned off, so the outer NestedScrollView
        // handles all scrolling, which autoScroll relies on.
        mRecyclerviewChat.addItemDecoration(decoration);
        //禁止嵌套滚动
        mRecyclerviewChat.setNestedScrollingEnabled(false);

        //显示默认的第一会话
        List<AiChartMessageBean> sendMessageData = mAiChatManager.getHandleConversationType();
        //设置第一条信息
        sendMessageData.get(0).setContent(1);
        // The first intro item's content is set to 1 before display. onTitleBarRightSwitchListener
        // later toggles that value between 1 and 2. The get(0) call requires the intro list to be
        // non-empty.
        mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);

        // The helper receives the bottom view, the uploader and the fragment's own attachment map,
        // and writes into that same map.
        mFileSelectorHelper = new FileSelectorHelper(getContext(), mCustomChatBottomView, mUploadFileHelper, mAttachmentsMap);

        mFileSelectorHelper.setUploadSuccess(this);

        // Keys must match the type values sent by the title bar and item clicks. Every key equals
        // its pair's first value, so a switch can use either.
        mPositionToConversationType = new HashMap<>();
        mPositionToConversationType.put(8, new Pair<>(8, getContext().getString(R.string.ai_chart_intelligent_question_answering)));
        // Type 7 is registered only in debug builds. In release builds a request for type 7 finds
        // no pair and is ignored.
        if(AppUtils.isAppDebug()) {
            mPositionToConversationType.put(7, new Pair<>(7, "PPT智能体2.0"));
        }
        // String resources are read through getContext(), so this map can only be built while the
        // fragment is attached.
        mPositionToConversationType.put(110, new Pair<>(110, getContext().getString(R.string.ai_chart_research_assistant)));
        mPositionToConversationType.put(3, new Pair<>(3, getContext().getString(R.string.ai_chart_library_assistant)));
        mPositionToConversationType.put(2, new Pair<>(2, getContext().getString(R.string.ai_chart_business_assistant)));
        mPositionToConversationType.put(6, new Pair<>(6, getContext().getString(R.string.ai_chart_confirming_agent)));

        // Preloads "tools" for the starting type when the data manager has a non-empty selection.
        // sendMessage applies the per-type rule for "tools" again before each send.
        if (mAiChatDataManager.getSelectionLibrary(mCurrentConversationType) != null && !mAiChatDataManager.getSelectionLibrary(mCurrentConversationType).isEmpty()) {
            mAttachmentsMap.put("tools", mAiChatDataManager.getSelectionLibrary(mCurrentConversationType));
        }

    }


    // 处理文件选择结果
    private void handleFileSelectionResult(ActivityResult result) {
        // Registered as the StartActivityForResult callback, so it runs for both the image picker
        // and the document picker.
        mFileSelectorHelper.handleFileSelectionResult(result);
    }

    // 处理拍照结果
    private void handleCameraResult(Boolean success) {
        // Uses mImageUri from the launch, because the TakePicture contract returns only a Boolean.
        mFileSelectorHelper.handleCameraResult(success, mImageUri);
    }

    /**
     * 设置注册
     */
    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second registration, which EventBus rejects. Registration is kept
        // until onDestroy, so reply chunks still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册EventBus
        }
    }

    /**
     * Unregisters only if registered, which pairs with the guarded register in onStart. Events
     * posted after this point no longer reach update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 取消注册
        }
    }

    /**
     * 选择首页功能
     *
     * @param viewHolder
     * @param position
     * @param data
     * @param type
     */
    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object type) {
        //获取当前项的数据（包含Pair）
        Pair<Integer, String> pair = mPositionToConversationType.get(type);
        //获取type
        if (pair == null) {
            // The click's type object is used directly as the map key. An id with no entry, such
            // as 7 in release builds, stops here with no change.
            return;
        }
        //调整重复点击
        if (mCurrentConversationType == pair.first)
            return;

        // Switching is refused while a reply is still streaming, because incoming chunks are
        // matched against mCurrentConversationType.
        if (!isCanSend) {
            ToastUtils.showShort("生成中不能切换");
            return;
        }

        // The agent type is updated first, and the list is then cleared and refilled with the
        // manager's intro messages.
        mCurrentConversationType = pair.first;
        //切换
        mRecyclerviewChatAdapter.clearAllMessages();

        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());

        //设置标题
        mAiChatHomeTitleBarView.setTitleText(pair.second);

        //重置,以方便用户输入触发新会话
        isFristSend = true;
        // Clearing the session and link ids and calling setIsNew makes the next sendMessage start
        // a new server conversation rather than continuing the old one.
        mSessionId = null;
        mLinkId = null;
        mAiChatManager.setIsNew();

    }

    /**
     * 标题栏左侧按钮点击事件
     */
    @Override
    public void onTitleBarLeftListener() {
        // The drawer cannot open while a reply is streaming, so a history selection from it cannot
        // interrupt the active stream.
        if (!isCanSend) {
            ToastUtils.showShort("生成中不能切换");
            return;
        }
        // The keyboard is hidden before the drawer opens. The cast requires the host activity to
        // be a NavigationActivity, otherwise a ClassCastException is thrown.
        KeyboardUtils.hideSoftInput(getActivity());
        ((NavigationActivity) requireActivity()).openDrawer();
    }

    /**
     * 标题栏右侧按钮点击事件 (新建对话)
     */
    @Override
    public void onTitleBarRightListener() {
        // 只有在非新对话状态下才新建对话
        if (isFristSend) {
            // When nothing has been sent yet, only a toast is shown and no state changes.
            ToastUtils.showShort("当前已是新对话");
        } else {
            if(!isCanSend) {
                ToastUtils.showShort("生成中不能切换");
                return;
            }
            // Setting this flag false makes the next cancel event skip its delayed end-marker
            // write, so that write cannot land on the fresh intro list.
            isShowStopCanSend = false;
            isCanSend = true;

            //清除数据
            chatMessageList.clear();

            //切换数据以获取其他数据
            mAiChatManager.setCurrentConversationType(mCurrentConversationType);
            // Adapter messages are cleared before clearAllViews removes the attached item views
            // and animations. Only then is the new intro added.
            mRecyclerviewChatAdapter.clearAllMessages();
            //关闭动画和删除weight
            mRecyclerviewChatAdapter.clearAllViews(mRecyclerviewChat);

            //获取初始对象数据
            List<AiChartMessageBean> sendMessageData = mAiChatManager.getHandleConversationType();
            //设置第一条信息
            sendMessageData.get(0).setContent(1);
            // Same intro set-up as in loadData: the first item's content is set to 1 before it is
            // added.
            mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);

            //重置,以方便用户输入触发新会话
            isFristSend = true;
            mSessionId = null;
            mLinkId = null;
            mAiChatManager.setIsNew();

            // Re-enables the send button and returns focus to the input, ready for the first
            // message of the new chat.
            mCustomChatBottomView.setCanSendStatus(true);
            mCustomChatBottomView.setFocusable();
        }
    }

    /**
     * 标题栏右侧开关
     */
    @Override
    public void onTitleBarRightSwitchListener() {
        // The toggle only acts while the intro is shown. After the first send, item 0 is a real
        // message and the toggle does nothing.
        if (isFristSend) {
            List<AiChartMessageBean> chatMessageList = mRecyclerviewChatAdapter.getChatMessageList();
            // The first item's content must be an Integer here. The intro set-up stores 1 in it,
            // and this toggle keeps it at 1 or 2.
            int charactersType = (int) chatMessageList.get(0).getContent();
            // Flips the value both on the item and in the adapter. For example, 1 becomes 2, and a
            // later tap turns 2 back into 1.
            chatMessageList.get(0).setContent(charactersType == 1 ? 2 : 1);
            mRecyclerviewChatAdapter.setCharactersType(charactersType == 1 ? 2 : 1);
    }
    }

    /**
     * 标题栏企业相关的按钮点击事件
     */
    @Override
    public void onTitleBarEnterpriseRightListener() {
        //暂时没有
    }

    /**
     * 切换类型
     * @param type
     */
    @Override
    public void onTitleBarSwitchListener(int type) {
        // Switching is refused while generating. Unknown ids and the already-active id return
        // without changes.
        if(!isCanSend) {
           ToastUtils.showShort("生成中不能切换");
           return;
        }

        //获取当前项的数据（包含Pair）
        Pair<Integer, String> pair = mPositionToConversationType.get(type);
        //获取type
        if (pair == null) {
            return;
        }

        if (mCurrentConversationType == pair.first)
            return;

        if(!isCanSend) {
            ToastUtils.showShort("生成中不能切换");
            return;
        }

        //更新数据
        mCurrentConversationType = pair.first;

        // The right-hand title element is hidden by default. Only case 2 below shows it again.
        mCustomChatBottomView.setTitleRightShow(false);



        //切换功能
        mAiChatManager.setCurrentConversationType(mCurrentConversationType);
        //清除数据
        switch (type) {
            // Agent 1: enables attachments and, for a logged-in user, asks the server about a
            // first-use task.
            case 1:
                mCustomChatBottomView.setShowAttachmentButton(true);

                //检测登陆-----
                if(SystemUtil.isLogin()) {
                    //首次任务
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "首次任务");
                    // Sends a POST whose "type" parameter names the task. Only the response code
                    // decides whether a popup is shown.
                    OkHttpUtils.build().postAsync(Urls.BASEURL + "user/activity38", params).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                        public void onResponse(String result) {
                        // Parsing is null-tolerant: a response that cannot be parsed yields null
                        // and is ignored.
                        SuccessBean bean = JsonUtils.fromJsonSafe(result, SuccessBean.class);
                        if (null == bean)
                            return;

                        // Only code 38 opens the operational-activity popup, with the first-use
                        // task type. Any other code does nothing.
                        if (bean.getCode() == 38) {
                            new XPopup.Builder(getActivity()).autoFocusEditText(false).asCustom(new OperationalActivitiesPopupWindow(getActivity(), OperationalActivitiesPopupWindow.TYPE_TASK_FIRST_USE)).show();
                        }
                            }

                    @Override
                    public void onError(Exception e) {

                        }
                    });
                }
                break;
            // Agent 2: shows the right-hand title and attachments, and asks for a department if
            // none has been chosen.
            case 2:
                mCustomChatBottomView.setTitleRightShow(true);
                mCustomChatBottomView.setShowAttachmentButton(true);

                //检索是否出现了企业选择框
                int isInformation= SPUtils.getInstance().getInt("choosing_department_type", 0);
                // The stored int defaults to 0 when it has never been saved, so the chooser
                // appears until another value is stored.
                if(isInformation == 0) {
                    ChoosingDepartmentPopupWindow choosingDepartmentPopupWindow = new ChoosingDepartmentPopupWindow(getActivity());
                    //选择科室
                    new XPopup.Builder(getActivity()).enableDrag(false).asCustom(choosingDepartmentPopupWindow).show();
                    // The listener is attached after show(). Its only effect is to make the
                    // right-hand title visible again.
                    choosingDepartmentPopupWindow.setListener(new ChoosingDepartmentPopupWindow.onListener() {
                        @Override
                        public void OnListener(int type) {
                            //当前选择企业
                            mCustomChatBottomView.setTitleRightShow(true);
                    }
                    });
                }
                break;
            // Agent 8: hides attachments and phone settings, then rebuilds the intro list for the
            // new type with the first item's content set to 1.
            case 8:
                mCustomChatBottomView.setShowAttachmentButton(false);
                mCustomChatBottomView.setSettingPhone(false);

                mRecyclerviewChatAdapter.clearAllMessages();
                mRecyclerviewChatAdapter.clearAllViews(mRecyclerviewChat);
                List<AiChartMessageBean> sendMessageData = mAiChatManager.getHandleConversationType();
                //设置第一条信息
                sendMessageData.get(0).setContent(1);
                mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);
                break;
            // Agent 110 rebuilds the intro list without setting the first item's content. Types
            // with no case here (3, 6 and 7 in the map) keep the current list and only have their
            // title and session state reset below.
            case 110:

                mCustomChatBottomView.setShowAttachmentButton(false);
                mCustomChatBottomView.setSettingPhone(false);

                mRecyclerviewChatAdapter.clearAllMessages();
                mRecyclerviewChatAdapter.clearAllViews(mRecyclerviewChat);
                //重新展示
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());
                break;
        }


        //切换数据以获取其他数据
        mAiChatHomeTitleBarView.setTitleText(pair.second);

        //重置,以方便用户输入触发新会话
        isFristSend = true;
        // The session is reset the same way as the other switch paths, and then the input layout
        // is updated with false.
        mSessionId = null;
        mLinkId = null;
        mAiChatManager.setIsNew();
        mCustomChatBottomView.updateInputLayout(false);
    }

    /**
     * 底部view发送内容
     *
     * @param content
     */
    @Override
    public void onSendListener(String content) {
        // Text from the bottom view goes through the same sendMessage path as messages posted by
        // events.
        sendMessage(content);
    }

    /**
     * 底部view的功能列表
     * @param function
     */
    @Override
    public void onBottomFunctionListener(int function) {
       
    }

    /**
     * 选择相机
     */
    @Override
    public void onSelectPictureListener() {
        // 创建图片文件
        ContentValues values = new ContentValues();
        // The display name includes the current time in milliseconds, so each capture gets its own
        // name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + TimeUtils.getNowMills());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A new empty image row is inserted into the external MediaStore, and its Uri is where the
        // camera app writes the photo.
        mImageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );
        // 启动相机
        mCameraResultLauncher.launch(mImageUri);
        // After the camera is launched, the bottom view's upload-attachment button is reset.
        mCustomChatBottomView.setResetUploadAttachmentButton();

    }

    /**
     * 选择图片库
     */
    @Override
    public void onSelectPhotosListener() {
        // 启动文件选择器（使用系统文档选择器）
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Restricted to image types. The result goes through handleFileSelectionResult.
        intent.setType("image/*"); // 只选择图片类型
        mFileResultLauncher.launch(intent);
        mCustomChatBottomView.setResetUploadAttachmentButton();
    }

    /**
     * 选择文档库
     */
    @Override
    public void onSelectFileListener() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 确保可打开

        // MIME类型过滤（图片、Word、PPT和PDF）
        String[] mimeTypes = {"image/*", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        mFileResultLauncher.launch(intent);
        mCustomChatBottomView.setResetUploadAttachmentButton();
    }

    /**
     * 拨打电话
     */
    @Override
    public void onCallPhoneListener() {
        // The call popup opens immediately only if microphone permission is already granted.
        // Otherwise the permission is requested first.
        if (XXPermissions.isGrantedPermission(getActivity(), PermissionLists.getRecordAudioPermission())) {
            new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.ScrollAlphaFromRightBottom).animationDuration(500).enableDrag(false).asCustom(new AICallPhonePopupWindow(getContext(), this)).show();
        } else {
            XXPermissions.with(getContext()).permission(PermissionLists.getRecordAudioPermission()).request(new OnPermissionCallback() {
                @Override
                public void onResult(List<IPermission> granted, List<IPermission> denied) {
                    // The popup opens only when the granted list contains the microphone
                    // permission. AiFragment.this is needed because `this` here is the callback
                    // object.
                    if (granted.contains(PermissionLists.getRecordAudioPermission())) {
                        new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.ScrollAlphaFromRightBottom).animationDuration(500).enableDrag(false).asCustom(new AICallPhonePopupWindow(getContext(), AiFragment.this)).show();
                    } else {
                        //需要权限描述
                        PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getActivity(), "访问手机麦克风", "用于与AI对话、聊天。");
                        dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                            @Override
                            public void OnListener() {
                                XXPermissions.startPermissionActivity(getContext());
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * 暂停回复Link 由底部view触发
     */
    @Override
    public void onPauseListener() {
        // The server-side stop runs first. The buffered evidence, entities and question templates
        // are then dropped so they cannot attach to a later reply.
        stopSseReply();
        mWsResponseEvidenceAgentsListBeanList = null;
        mEntityRecognitionBean = null;
        mListQuestionTemplate = null;
        // Reset to true so the next cancel event is handled, and input is unlocked at once rather
        // than waiting for stopSseReply's delayed update.
        isShowStopCanSend = true;
        isCanSend = true;
        mCustomChatBottomView.setCanSendStatus(true);
        mCustomChatBottomView.setSendComplete(true);
    }


    /**
     * 是否在讲话
     */
    @Override
    public void onIsTalking() {

    }

    /**
     * 是否取消说话
     */
    @Override
    public void onCancelTalking() {

    }

    /**
     * 聊天界面长按
     *
     * @param viewHolder
     * @param position
     * @param data
     * @param type
     */
    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object type) {

    }


    /**
     * 智能体建议问题
     *
     * @param text
     */
    @Override
    public void onItemQuestionClick(String text) {

    }


    /**
     * 使用范文模版
     *
     * @param attachment
     * @param key
     */
    @Override
    public void onItemPPTClick(String attachment, String key) {

    }

    /**
     * 确定实操场地按钮点击事件
     */
    @Override
    public void onPracticeSiteClick() {

    }

    /**
     * 模版刷新按钮点击事件
     */
    @Override
    public void onTemplateRefresh() {

    }

    /**
     * 开始实操考试按钮点击事件
     */
    @Override
    public void onStartPracticingClick() {

    }

    /**
     * Only "path" is removed. Other upload keys such as "filetype" and "url" stay until
     * sendMessage's delayed clean-up.
     */
    @Override
    public void onDeleteAttachmentsListenerListener() {
        mAttachmentsMap.remove("path");
    }

    @Override
    public void onDeepThinking(boolean value) {
        // While deep thinking is on, every send carries "reasoning" set to 1. sendMessage's
        // clean-up does not remove this key, so it stays until the toggle is switched off.
        if (value) {
            mAttachmentsMap.put("reasoning", 1);
            mCustomChatBottomView.setFocusable();
        } else {
            mAttachmentsMap.remove("reasoning");
        }
    }

    /**
     * 上传成功后回调
     *
     * @param path
     */
    @Override
    public void onFileUploadSuccess(String path, Map<String, Object> map) {
        // Upload results are merged into the payload, and keys the map already has are
        // overwritten. A null or empty map only marks the upload as successful.
        if (map != null && !map.isEmpty()) {
            mAttachmentsMap.putAll(map);
        }
        mCustomChatBottomView.setUploadSuccess();
    }


    /**
     * Sequence: drop the intro on the first send, prepare "tools", build and send the request,
     * append the user message and a placeholder, lock input, then schedule clean-up of the
     * attachment keys.
     */
    private void sendMessage(String content) {
        // A second send while a reply streams is ignored. Input is unlocked by the stop tag, the
        // stop paths, cancel events and some message types.
        if (!isCanSend)
            return;

        // On the first send the intro messages are removed, and a REFRESH_CHAT_HISTORY event is
        // posted 2000 ms later so the history list can pick up the new session.
        if (isFristSend) {
            mRecyclerviewChatAdapter.clearAllMessages();
            isFristSend = false;
            mAiChatHomeTitleBarView.setNewChat(false);

            //发送通知更新左侧列表------------刚开始就更新
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_CHAT_HISTORY));
                }
            }, 2000);
        }

        // The keyboard is hidden and the input is cleared and loses focus before the request is
        // built.
        KeyboardUtils.hideSoftInput(getActivity());
        mCustomChatBottomView.setEditTextContent();
        mCustomChatBottomView.getEditText().clearFocus();

        //只有这两种类型携带本地选择的工具
        if (mCurrentConversationType != 8 && mCurrentConversationType != 6) {
            // Only types 8 and 6 send "tools". When their selection is null or empty, any "tools"
            // entry already in the map is left in place.
            mAttachmentsMap.remove("tools");
        } else if (mAiChatDataManager.getSelectionLibrary(mCurrentConversationType) != null && !mAiChatDataManager.getSelectionLibrary(mCurrentConversationType).isEmpty()) {
            //获取数据
            mAttachmentsMap.put("tools", mAiChatDataManager.getSelectionLibrary(mCurrentConversationType));
        }

        //发送对话内容
        AiChartMessageBean messageData;
        // With no attachments, the plain overload is used. Otherwise the map goes along too.
        // mSessionId is null on the first send of a new chat.
        if (mAttachmentsMap == null || mAttachmentsMap.isEmpty()) {
            messageData = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mAiChatManager.getIsNew());
        } else {
            messageData = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mAiChatManager.getIsNew(), mAttachmentsMap);
        }

        //发送
        mSseClient.sendMessage(messageData);
        //更新
        mAiChatManager.setOldIsNew();

        // getIsNew is read before setOldIsNew, so the first request is flagged new. The
        // placeholder built next is created after setOldIsNew and is not flagged new.
        mRecyclerviewChatAdapter.addChatMessageList(messageData);

        //展示的是最后加载的丸子
        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", mAiChatManager.getIsNew()));

        // Input is locked until the reply finishes, is stopped, or is cancelled.
        isCanSend = false;
        mCustomChatBottomView.setCanSendStatus(false);
        mCustomChatBottomView.setSendComplete(false);

        //--重置,不然再删除
        mCustomChatBottomView.setResetExternalResetAttachment();

        // One second after sending, the one-shot file keys "path", "filetype" and "url" are
        // removed. "tools" and "reasoning" remain for later sends.
        if (mAttachmentsMap != null && !mAttachmentsMap.isEmpty()) {
            // 延迟1秒执行删除操作
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // 删除所有相关key
                if (mAttachmentsMap.containsKey("path")) {
                    mAttachmentsMap.remove("path");
                }
                if (mAttachmentsMap.containsKey("filetype")) {
                    mAttachmentsMap.remove("filetype");
                }
                if (mAttachmentsMap.containsKey("url")) {
                    mAttachmentsMap.remove("url");
                }
            }, 1000); // 1000ms延迟
        }
        // Scrolls to the bottom once the new messages have been laid out.
        autoScroll();
    }


    /**
     * 监控广播
     */

    //接收chat数据
    private AiChartMessageBean chatMessageBean;

    /**
     * All chat traffic arrives here on the main thread, including SSE reply chunks, session
     * changes, login state and call results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        //会话与id参数设置
        switch (messageEvent.getId()) {
            // Resends the question from an earlier message, using its message id as the session
            // id. Like sendMessage it appends the question and a placeholder and locks input, but
            // it does not check isCanSend first.
            case EventBusCode.AI_RESPONSE_REGENERATE:   //预输入发送参数
                //调用 sendMessage
                if (messageEvent.getObject() != null) {
                    AiChartMessageBean data = (AiChartMessageBean) messageEvent.getObject();
                    AiChartMessageBean send = mAiChatManager.getSendMessageData(data.getMessageId(), AIChatConstants.TO_USER_MSG, mCurrentConversationType, (String) data.getContent(), mAiChatManager.getIsNew());
                    //发送对话内容----------------发送对话内容----------------
                    mSseClient.sendMessage(send);

                    //修改是否为新会话
                    mAiChatManager.setOldIsNew();
                    //添加到消息中-------------添加问题消息内容----------------
                    mRecyclerviewChatAdapter.addChatMessageList(data);
                    //展示的是最后加载的丸子---------添加加载节点----------------
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", mAiChatManager.getIsNew()));
                    //限制发送
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    //更新状态
                    mCustomChatBottomView.updateInputLayout(false);
                    //--重置,不然再删除
                    mCustomChatBottomView.setResetExternalResetAttachment();
                    autoScroll();
                }
                break;
            case EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED:   //指定功能的页面发送
                // The event object must be an Integer agent type. The text is sent only when that
                // type matches the active one.
                if (((Integer) messageEvent.getObject()).intValue() == mCurrentConversationType) {
                    sendMessage(messageEvent.getMessage());
                }
                break;
            case EventBusCode.AI_FRAGMENT_SENDS_MESSAGE: //登陆跳转登录完成界面
                // The pending text is sent only if isLogin() reports a logged-in user.
                if (isLogin()) {
                    sendMessage(messageEvent.getMessage());
                }
                break;
            case EventBusCode.SEND_BOTTOM_TEXT_CONTENT: //设置底部文字
                mCustomChatBottomView.setBottomTextView(messageEvent.getMessage());
                break;
            case EventBusCode.SUCCESS_LOGIN: {//登录
                //重新左侧数据
                mAiChatHomeTitleBarView.setLogin(true);
            }
            break;
            // On logout the list returns to the intro of the current type, the title comes from
            // the static lookup, and the session is reset.
            case EventBusCode.OUT_LOGIN: //退出登陆
                //重新左侧数据
                mAiChatHomeTitleBarView.setLogin(false);

                //当前选择文库选择
                mRecyclerviewChatAdapter.clearAllMessages();
                mAiChatManager.setCurrentConversationType(mCurrentConversationType);

                mAiChatHomeTitleBarView.setTitleText(AIChatManager.getTitleForFunctionId(mCurrentConversationType));
                mCustomChatBottomView.setTitleRightShow(false);

                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());

                //重置,以方便用户输入触发新会话
                isFristSend = true;
                mSessionId = null;
                mLinkId = null;
                mAiChatManager.setIsNew();

                //更新
                mCustomChatBottomView.setCanSendStatus(true);
                break;
            // Opens a saved conversation: the object carries the session id and getMessages the
            // agent type. Any reply still streaming is stopped first.
            case EventBusCode.CHAT_CONTINUE_READING:             //- 获取 id 和 文字
                if (!isCanSend) stopSseReply();
                isFristSend = false;
                isShowStopCanSend = false;

                //获取历史记录参数
                mSessionId = (String) messageEvent.getObject();
                // Replaces the active type with the history's type without checking
                // mPositionToConversationType, so any type the event carries is accepted.
                mCurrentConversationType = messageEvent.getMessages();
                //不用更改，可能以后会有其他操作
                mAiChatManager.setOldIsNew();

                //重新展示
                mRecyclerviewChatAdapter.clearAllMessages();

                //查询历史数据
                mAiChatManager.getChatDetailBySessionId(mSessionId, new AIChatManager.Callback() {
                    // Filled asynchronously: the list stays empty until the callback swaps in the
                    // loaded messages as both chatMessageList and the adapter data.
                    @Override
                    public void onResult(List<AiChartMessageBean> result) {
                        // 更新数据源并通知Adapter刷新
                        chatMessageList = result;
                        // 重新展示
                        mRecyclerviewChatAdapter.setChatMessageList(chatMessageList);
                    }
                });

                //触发对话框获取焦点，取消选择【因为代码放在切换chat前】
                mCustomChatBottomView.setFocusable();
                //切换数据以获取其他数据
                mAiChatManager.setCurrentConversationType(mCurrentConversationType);

                //显示选择
                if (mCurrentConversationType == 2) {
                    // Only agent 2 shows the right-hand title element. Agent 6 always gets its
                    // fixed title, and every other type gets the manager's title.
                    mCustomChatBottomView.setTitleRightShow(true);
                } else {
                    mCustomChatBottomView.setTitleRightShow(false);
                }

                //医疗程序标题变成《循证智能体》
                if (mCurrentConversationType == 6) {
                    mAiChatHomeTitleBarView.setTitleText("循证智能体");
                } else {
                    mAiChatHomeTitleBarView.setTitleText(mAiChatManager.getTitle());
                }
                //选择icon图标会选中
                mAiChatHomeTitleBarView.setSelectAgent(mCurrentConversationType);
                // Marks the title bar as not showing a new chat, matching isFristSend being false
                // for a loaded history.
                mAiChatHomeTitleBarView.setNewChat(false);

                break;

            // Resets to the intro of the current type. Unlike onTitleBarRightListener it does not
            // check isCanSend or change isShowStopCanSend.
            case EventBusCode.NEW_CHAT:
                //重新展示
                mRecyclerviewChatAdapter.clearAllMessages();
                //切换数据以获取其他数据
                mAiChatManager.setCurrentConversationType(mCurrentConversationType);

                mAiChatHomeTitleBarView.setTitleText(mAiChatManager.getTitle());


                // The intro is fetched after setCurrentConversationType so it matches the active
                // type.
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());

                //重置,以方便用户输入触发新会话
                isFristSend = true;
                mSessionId = null;
                mLinkId = null;
                mAiChatManager.setIsNew();

                break;

            // Keeps the link id so that a later pause can ask the server to stop this stream.
            case EventBusCode.SSE_MESSAGE_LINKID:
                //获取link保存，做暂停回复用
                mLinkId = messageEvent.getMessage();
                break;

            // The update is skipped when the last received chunk belongs to another agent. A null
            // chatMessageBean does not block it.
            case EventBusCode.CANCEL_SSE_RECEIVE_MESSAGE:
                //回复已停止，只处理当前功能的消息
                if (chatMessageBean != null && chatMessageBean.getFunctionId() != mCurrentConversationType) {
                    return;
                }
                if (isShowStopCanSend) {
                    // After 200 ms the last item's text gets the end marker. For example, "abc"
                    // becomes "abc" followed by the marker, and empty text becomes the marker
                    // alone. The list must be non-empty for the get call.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //获取最后一个item
                            AiChartMessageBean lastBean = chatMessageList.get(chatMessageList.size() - 1);
                            if (lastBean.getContent() instanceof String) {
                                String content = (String) lastBean.getContent();
                                //追加终止标识
                                String stopContent = !StringUtils.isEmpty(content) ? content + "[对话终止]" : "[对话终止]";
                                // The end-marked text goes into a newly built message that
                                // replaces the last item and is flagged stopped. Non-text items
                                // are left untouched, but input is still unlocked.
                                AiChartMessageBean stopMessageData = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", "", stopContent, mAiChatManager.getIsNew(), null);
                                stopMessageData.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(stopMessageData);
                            }
                            //限制发送
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            mCustomChatBottomView.setSendComplete(true);
                            autoScroll();
                        }
                    }, 200);
                }
                // Always re-armed, so a skipped cancel only ever suppresses one event.
                isShowStopCanSend = true;
                break;


            // Reply chunks are filtered in order: the intro state, WSResponseBean objects, a null
            // bean, type 999, analysis result types, and chunks from another agent. Only what
            // remains reaches the type switch.
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE:
                if (isFristSend)
                    break;

                // A WSResponseBean object returns at once, before it can be cast to
                // AiChartMessageBean.
                if(messageEvent.getObject() instanceof WSResponseBean) {
                    return;
                }

                //后台回复消息
                this.chatMessageBean = (AiChartMessageBean) messageEvent.getObject();
                if (chatMessageBean == null) {
                    break;
                }
                //设置link
                mLinkId = chatMessageBean.getLinkId();
                //获取实际返回的功能type
                int functionType = chatMessageBean.getFunctionId();

                if (chatMessageBean.getMessageType() == 999) {
                    return;
                }

                // Chunks of the literature-analysis function and of these result message types are
                // not shown by this screen.
                if (chatMessageBean.getFunctionId() == AIChatConstants.AI_LITERATURE_ANALYSIS || chatMessageBean.getMessageType() == AIChatConstants.DATA_MINING_RESULT || chatMessageBean.getMessageType() == AIChatConstants.RELATED_RESEARCH_CONTEXT || chatMessageBean.getMessageType() == AIChatConstants.TOP3_CITED_LITERATURE || chatMessageBean.getMessageType() == AIChatConstants.SCIENTIFIC_RESEARCH_SUMMARY || chatMessageBean.getMessageType() == AIChatConstants.MOLECULAR_MECHANISM_APPLICATION || chatMessageBean.getMessageType() == AIChatConstants.TOPIC_DIRECTION_ANALYSIS)
                    return;


                //防止用户切换后，之前功能的内容还在返回
                if (functionType != mCurrentConversationType)
                    return;

                switch (chatMessageBean.getMessageType()) {
                    // Text chunks: if the last item is already a stream, it is updated with the
                    // chunk. Otherwise a new stream item is added with this chunk, for example the
                    // first chunk after the placeholder.
                    case AIChatConstants.TEXT_STREAM:    // 取出最后一条消息
                    case 38:
                    case AIChatConstants.CLINICAL_TEXT_STREAM:
                        AiChartMessageBean lastMessage = mRecyclerviewChatAdapter.getLastMessage();
                        if (lastMessage != null && lastMessage.getMessageType() == AIChatConstants.TEXT_STREAM) {
                            //更新最后一个条目
                            mRecyclerviewChatAdapter.notifyLastItem(chatMessageBean);
                        } else {
                            //增加只给新的当前后台输出数据用于展示
                            mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, AIChatConstants.TEXT_STREAM, String.valueOf(chatMessageBean.getContent())));
                        }
                        //设置会话标识符
                        mSessionId = chatMessageBean.getMessageId();
                        //收到结束标识
                        if (((String) chatMessageBean.getContent()).equals(stopTag)) {
                            // When the chunk equals the stop tag and evidence or entities are
                            // buffered, those results are first filtered against the ids the reply
                            // cites and then attached. The chunk content must be a String for this
                            // check.
                            boolean EvidenceNotEmpty = mWsResponseEvidenceAgentsListBeanList != null && !mWsResponseEvidenceAgentsListBeanList.isEmpty();
                            boolean EntityNotEmpty = mEntityRecognitionBean != null;
                            if( EvidenceNotEmpty || EntityNotEmpty) {
                                // 原始字符串（包含各种标记）
                                String originalTitle = (String) lastMessage.getContent();
                                // 提取所有ID
                                List<String> allIds = new ArrayList<>();
                                // 使用正则表达式匹配所有格式为[...](ID)的片段                               格式:[标记](ID)
                                String regex = "\\[.*?]\\((.*?)\\)";
                                Pattern pattern = Pattern.compile(regex);
                                Matcher matcher = pattern.matcher(originalTitle);
                                while (matcher.find()) {
                                    allIds.add(matcher.group(1)); // 提取ID部分
                                }
                                allIds.stream().distinct().collect(Collectors.toList());
                                //转为集合去重
                                Set<String> idSet = new HashSet<>(allIds);
                                // 存储符合条件的 DataBean 对象
                                if (mWsResponseEvidenceAgentsListBeanList != null) {
                                    // Each evidence group keeps only the entries that have at
                                    // least one match sentence whose id was cited. A group with no
                                    // kept entries is removed from the list.
                                    for (Iterator<WSResponseEvidenceAgentsListBean> iterator = mWsResponseEvidenceAgentsListBeanList.iterator(); iterator.hasNext(); ) {
                                        WSResponseEvidenceAgentsListBean bean = iterator.next();
                                        List<WSResponseEvidenceAgentsListBean.DataBean> dataList = bean.getData();
                                        List<WSResponseEvidenceAgentsListBean.DataBean> filteredDataList = new ArrayList<>();
                                        //检测是否有这个id存在，没有就不要
                                        // 遍历每个 DataBean 中的 match_sentences
                                        for (WSResponseEvidenceAgentsListBean.DataBean dataBean : dataList) {
                                            // For example, with cited ids {a12}, an entry whose
                                            // match sentences have ids b3 and a12 is kept, while
                                            // one with only c9 is dropped.
                                            boolean isContainsId = false;
                                            List<WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean> matchSentences = dataBean.getMatch_sentences();
                                            // 检查 match_sentences 中的 id 是否在 idSet 中
                                            for (WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean sentenceBean : matchSentences) {
                                                if (idSet.contains(sentenceBean.getId())) {
                                                    isContainsId = true;
                                                    break;
                                                }
                                            }
                                            // 如果找到匹配的 id，则将该 DataBean 添加到结果列表
                                            if (isContainsId) {
                                                filteredDataList.add(dataBean);
                                            }
                                        }
                                        //防止外层为空
                                        if (filteredDataList.isEmpty()) {
                                            // The iterator's remove is used so the list can shrink
                                            // while it is being walked without a
                                            // ConcurrentModificationException.
                                            iterator.remove();
                                        }else {
                                            bean.setData(filteredDataList);
                                        }
                                    }
                                }
                                //附加证据和实体识别结果
                                lastMessage.setAttachment(new ContentAttachmentBean(mWsResponseEvidenceAgentsListBeanList, mEntityRecognitionBean));
                                // The filtered evidence is stored on the streamed reply together
                                // with the entity result, and then also shown as a separate
                                // evidence-list item below it.
                                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_LIST, mCurrentConversationType, AIChatConstants.EVIDENCE_AGENTS_LIST, mWsResponseEvidenceAgentsListBeanList));

                                mWsResponseEvidenceAgentsListBeanList = null;
                                mEntityRecognitionBean = null;
                            }

                            //添加模版中的问题---------------------------------------
                            if (mListQuestionTemplate != null && !mListQuestionTemplate.isEmpty()) {
                                // Suggested questions from a template message are appended after
                                // the evidence, then cleared so they show only once.
                                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mCurrentConversationType, AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mListQuestionTemplate));
                                mListQuestionTemplate = null;
                            }
                            //限制发送
                            isCanSend = true;
                            // Input is unlocked only here, on the stop tag. Ordinary chunks keep
                            // the input locked.
                            mCustomChatBottomView.setCanSendStatus(true);
                            mCustomChatBottomView.setSendComplete(true);
                        }
                        break;
                    case 7:
                        // Message type 7 replaces the last item and finishes the reply in one
                        // step.
                        mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                        //限制发送
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                        mCustomChatBottomView.setSendComplete(true);
                        break;
                    case 28:
                        // A success status replaces the last item but keeps input locked. The
                        // completion status is rewritten to the success text, shown, and then
                        // unlocks input.
                        if (chatMessageBean.getContent().equals("成功")) {
                            mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                        } else if (chatMessageBean.getContent().equals("数据发送完成")) {
                            chatMessageBean.setContent("成功");
                            mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                            //限制发送
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            mCustomChatBottomView.setSendComplete(true);
                        }
                        break;
                    // The list is copied into a new buffer. The entries' getNumber values are
                    // summed onto the last item as its attachment, so numbers 3 and 5 show 8.
                    case AIChatConstants.EVIDENCE_AGENTS_LIST:  //证据列表
                        mWsResponseEvidenceAgentsListBeanList = new ArrayList<WSResponseEvidenceAgentsListBean>();
                        mWsResponseEvidenceAgentsListBeanList.addAll((List<WSResponseEvidenceAgentsListBean>) chatMessageBean.getContent());
                        if (mWsResponseEvidenceAgentsListBeanList != null && !mWsResponseEvidenceAgentsListBeanList.isEmpty()) {
                            //最后一个聊天对象
                            int count = 0;
                            for (int i = 0; i < mWsResponseEvidenceAgentsListBeanList.size(); i++) {
                                //添加检索内容
                                count += mWsResponseEvidenceAgentsListBeanList.get(i).getNumber();
                            }
                            AiChartMessageBean messageBean = mRecyclerviewChatAdapter.getLastMessage();
                            messageBean.setAttachment(count);
                            mRecyclerviewChatAdapter.EVIDENCErefreshLastItem(messageBean);
                            }
                            break;
                    // Thinking updates for evidence replace the last item through the adapter's
                    // evidence-specific refresh.
                    case AIChatConstants.EVIDENCE_AGENTS_THINKING:
                        mRecyclerviewChatAdapter.EVIDENCErefreshLastItem(chatMessageBean);
                        break;

                    // Type 24 returns without auto-scrolling.
                    case 24:
                        return;
                    case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE:  //问题模版
                        String originalTitle = (String) chatMessageBean.getContent();
                        // 使用 Gson 解析 JSON
                        JsonArray jsonArray = new JsonParser().parse(originalTitle).getAsJsonArray();
                        mListQuestionTemplate = new ArrayList<>();
                        for (JsonElement element : jsonArray) {
                            JsonObject obj = element.getAsJsonObject();
                            // 取出问题
                            if (obj.has("question")) {
                                mListQuestionTemplate.add(obj.get("question").getAsString());
                            }
                        }
                        break;
                    // The entity result is applied only when the last item is a text stream. The
                    // result is also kept for the stop tag.
                    case AIChatConstants.ENTITY_RECOGNITION:  //医疗实体识别
                        //如果最后一个对象不是AI的内容，就不需要进行插入
                        if (mRecyclerviewChatAdapter.getLastMessage().getMessageType() != AIChatConstants.TEXT_STREAM) {
                            break;
                        }
                        mEntityRecognitionBean = (EntityRecognitionBean) chatMessageBean.getContent();
                        //打标[^标识id]
                        String markedContent = buildMarkedContent((String) mRecyclerviewChatAdapter.getLastMessage().getContent(), (EntityRecognitionBean) chatMessageBean.getContent());
                        // When the last item is a stream, its text is replaced with the marked
                        // version and only that row is notified.
                        if (mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size() - 1).getMessageType() == AIChatConstants.TEXT_STREAM) {
                            AiChartMessageBean lastItem = mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size() - 1);
                            //安全插入内容
                            lastItem.setContent(markedContent);
                            mRecyclerviewChatAdapter.notifyLastItem(lastItem);
                        } else if (mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size()).getMessageType() == AIChatConstants.TEXT_STREAM) {
                            AiChartMessageBean lastItem = mRecyclerviewChatAdapter.getChatMessageList().get(mRecyclerviewChatAdapter.getChatMessageList().size());
                            //安全插入内容
                            lastItem.setContent(markedContent);
                            mRecyclerviewChatAdapter.notifyLastItem(lastItem);
                        }
                        break;
                    // The first thinking chunk removes the last item, usually the loading
                    // placeholder, and adds a thinking message in its place. Later chunks are
                    // appended to that message on a new line.
                    case AIChatConstants.BLANK_POINT_MINING_THINKING:
                        AiChartMessageBean message = mRecyclerviewChatAdapter.getLastMessage();
                        if (message.getFunctionType() != AIChatConstants.BLANK_POINT_MINING_THINKING) {
                            // 删除最后一个条目
                            mRecyclerviewChatAdapter.removeLastItem();
                            // 实际重新插入消息
                            AiChartMessageBean deepSeekR1ChartMessageData = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.BLANK_POINT_MINING_THINKING, mCurrentConversationType, (String) chatMessageBean.getContent(), mAiChatManager.getIsNew());
                            // 重新添加到消息列表
                            mRecyclerviewChatAdapter.addChatMessageList(deepSeekR1ChartMessageData);
                        } else {
                            message.setContent(message.getContent() + "\n" + chatMessageBean.getContent());
                            // 明确只更新最后一项，并传递说明参数
                            int lastIndex = mRecyclerviewChatAdapter.getItemCount() - 1;
                            // The payload lets the adapter rebind just the thinking text of the
                            // last row rather than the whole item.
                            mRecyclerviewChatAdapter.notifyItemChanged(lastIndex, "PAYLOAD_THINKING_UPDATE");
                        }
                        break;
                    // Any other type replaces the last item with the chunk and re-enables the
                    // bottom view's send controls.
                    default:
                        //单纯进行更新item数据
                        mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                        //更新状态
                        mCustomChatBottomView.setCanSendStatus(true);
                        mCustomChatBottomView.setSendComplete(true);
                        break;
                }
                //自动更新fragment
                autoScroll();
                break;

            case EventBusCode.CALL_END_MESSAGE:   //呼叫时间
                int callSeconds = messageEvent.getMessages();
                // The popup is placed below the title bar: title height, plus status bar height,
                // plus 10dp. For example, 150 + 60 + 30 px gives 240 px at 3x density.
                XPopup.Builder builder = new XPopup.Builder(getActivity()).hasShadowBg(false).hasBlurBg(true).isClickThrough(true).popupAnimation(PopupAnimation.TranslateAlphaFromTop).dismissOnTouchOutside(false).isLightStatusBar(true).isCenterHorizontal(true).
                        // 位置在titleBar的下方
                                offsetY(mAiChatHomeTitleBarView.getHeight() + BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(10f));
                // The call length in seconds from the event is shown in a non-modal popup that
                // lets touches pass through.
                CallDurationPopupWindow txtCustomPop = new CallDurationPopupWindow(getActivity(), callSeconds);
                builder.asCustom(txtCustomPop).show();
                break;
            // Switches to agent 6. It refuses if agent 6 is already active or if a reply is
            // streaming, and otherwise resets the session like the other switch paths.
            case EventBusCode.REFRESH_HOME_ASSISTANT:
                //切换到循证智能体
                if (mCurrentConversationType == 6) {
                    ToastUtils.showShort("已在当前页");
                    return;
                }
                if (!isCanSend) {
                    ToastUtils.showShort("生成中不能切换");
                    return;
                }
                mCustomChatBottomView.setShowAttachmentButton(false);
                mCustomChatBottomView.setSettingPhone(false);
                mCurrentConversationType = 6;
                mAiChatManager.setCurrentConversationType(6);

                mRecyclerviewChatAdapter.clearAllMessages();
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getHandleConversationType());

                //设置标题
                mAiChatHomeTitleBarView.setTitleText("循证智能体");
                //重置,以方便用户输入触发新会话
                isFristSend = true;
                mSessionId = null;
                mLinkId = null;
                mAiChatManager.setIsNew();
                break;
        }
    }

    /**
     * With a link id, the server is asked to stop and the UI is updated on the main thread.
     * Without one, the last item is marked stopped at once, because the stream has not reported
     * its link yet.
     */
    private void stopSseReply() {
        if (!StringUtils.isEmpty(mLinkId)) {
            // The current link, session and agent type are passed to the stop request.
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, mCurrentConversationType, new NetworkCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The stream is cancelled right away, and the last-item update runs 300 ms
                    // later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //获取最后一个item
                            AiChartMessageBean chatMessageBean = mRecyclerviewChatAdapter.getLastMessage();
                            // Text replies get the end marker unless they already end with it. For
                            // example, "abc" becomes "abc" plus the marker, and empty text becomes
                            // the marker alone.
                            if (chatMessageBean.getContent() instanceof String) {
                                String content = (String) chatMessageBean.getContent();
                                //判断当前返回是否 【结尾】结束
                                if(!StringUtils.isEmpty(content)) {
                                    if (!content.endsWith(endTag)) {
                                        content += endTag;
                                    }
                                } else {
                                    content = endTag;
                                }
                                chatMessageBean.setContent(content);
                                chatMessageBean.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
                            } else if (chatMessageBean.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                                String content = endTag;
                                AiChartMessageBean stopChatMessageData = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), content, mAiChatManager.getIsNew(), null);
                                stopChatMessageData.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(stopChatMessageData);
                            }
                            //限制发送
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            autoScroll();
                        }
                    }, 300);
                    //强制停止退出
                    mSseClient.CancelLinks(mLinkId);
                }

                // On failure the link is still cancelled and input is unlocked on the main thread,
                // but the last item gets no end marker.
                @Override
                public void onError(Exception e) {
                    Log.e("AiFragment", "stopSseReply failed", e);
                    mSseClient.CancelLinks(mLinkId);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                    });
                }
            });
        } else {
            //过于快速
            if (chatMessageBean == null) {
                // The last received chunk is reused as the stop item, or a new bean is created if
                // none has arrived yet. It becomes a plain text message whose content is the end
                // marker.
                chatMessageBean = new AiChartMessageBean();
            }
            chatMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
            chatMessageBean.setMessageType(AIChatConstants.TEXT);
            chatMessageBean.setContent(endTag);
            chatMessageBean.setStop(true);

            // The stop item replaces the last item, normally the loading placeholder, and input is
            // unlocked straight away.
            mRecyclerviewChatAdapter.refreshLastItem(chatMessageBean);
            //限制发送
            isCanSend = true;
            mCustomChatBottomView.setCanSendStatus(true);
            autoScroll();
        }
    }


    /**
     * Moves a bean to the front, removing the first earlier entry with the same function id. For
     * example, inserting B' into [A,B,C,D] gives [B',A,C,D], and inserting E gives [E,A,B,C] after
     * trimming.
     */
    public void insertHistoryUsageBean(HistoryUsageAssistantBean newBean) {
        //非法数据
        if (newBean == null)
            return;

        //如果有该功能id，就删除
        for (int i = 0; i < historyUsageAssistantBeanList.size(); i++) {
            // The loop stops after the first match, so at most one older entry is removed per
            // insert.
            if (historyUsageAssistantBeanList.get(i).getFunctionId() == newBean.getFunctionId()) {
                historyUsageAssistantBeanList.remove(i);
                break;
            }
        }
        // 添加到列表开头
        historyUsageAssistantBeanList.add(0, newBean);
        // 裁剪到最大数量
        trimToMaxSize();
    }

    /**
     * Beans are inserted one at a time in list order, so the last one ends up first. For example,
     * [X,Y] leaves Y at the front, followed by X.
     */
    public void insertHistoryUsageBeans(List<HistoryUsageAssistantBean> newBeans) {
        if (newBeans == null || newBeans.isEmpty()) return;

        // 批量插入
        for (HistoryUsageAssistantBean bean : newBeans) {
            // A null bean in the batch is skipped by insertHistoryUsageBean's null check.
            insertHistoryUsageBean(bean);
        }
    }

    //检测最大数

    private void trimToMaxSize() {
        // 移除超出容量的旧数据（从列表末尾移除）
        while (historyUsageAssistantBeanList.size() > MAX_SIZE) {
            // Entries are removed from the tail, which drops the least recently used agents first.
            historyUsageAssistantBeanList.remove(historyUsageAssistantBeanList.size() - 1);
        }
    }



    /**
     * 触摸滚动区域时隐藏键盘
     */
    private void initScrollBehavior() {
        // The keyboard is hidden as soon as the user touches or drags the scroll area.
        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 用户手指按下或滑动时
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                }

                // Returning false lets NestedScrollView carry on with its normal scrolling.
                return false; // 不拦截事件，让子View正常处理滑动
            }
        });
    }

    /**
     * 更新箭头显示状态
     */
    private void updateArrowVisibility() {
        // Nothing happens if the arrow view was not found in the layout.
        if (mArrowView == null)
            return;

        // The arrow is hidden while auto-scroll is enabled and shown otherwise, as a cue that
        // newer content is below.
        if (isAutoScrollEnabled) {
            mArrowView.setVisibility(View.GONE);
        } else {
            mArrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 时时自动滚动检测方法
     */
    public void autoScroll() {
        //刷新监听检测
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the next layout pass, once new items have their size, and scrolls to
                // the bottom of the scroll view's only child.
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                // The listener removes itself after one use. Each autoScroll call adds one
                // listener and triggers one scroll.
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    /**
     * Entity result from ENTITY_RECOGNITION. It is kept for the stop tag and cleared there or in
     * onPauseListener.
     */
    private EntityRecognitionBean mEntityRecognitionBean;

    /**
     * Returns the text with diseases marked first and then drugs. Empty text or a null bean
     * returns the input unchanged, and entity names that are empty or absent from the text are
     * skipped.
     */
    public static String buildMarkedContent(String content, EntityRecognitionBean bean) {
        // 校验输入合法性
        if (TextUtils.isEmpty(content) || bean == null) {
            return content;
        }

        // 处理疾病标记
        if (bean.getDiseases() != null) {
            for (EntityRecognitionBean.DiseasesBean disease : bean.getDiseases()) {
                String name = disease.getDisease_name();
                if (!TextUtils.isEmpty(name) && content.contains(name)) {
                    // 格式：原词[^疾病ID]
                    String marked = name + "[^疾病" + disease.getId() + "]";
                    // replace() marks every occurrence. For example, "fever and fever" with
                    // disease "fever", id 5 gives both words the marker ending in 5. A later name
                    // found inside an earlier marker's text would be marked too.
                    content = content.replace(name, marked);
                }
            }
        }

        // 处理药物标记
        if (bean.getDrugs() != null) {
            // Drug names are matched against text that may already contain disease markers.
            for (EntityRecognitionBean.DrugsBean drug : bean.getDrugs()) {
                String name = drug.getMed_name();
                if (!TextUtils.isEmpty(name) && content.contains(name)) {
                    // 格式：原词[^药品ID]
                    String marked = name + "[^药品" + drug.getId() + "]";
                    content = content.replace(name, marked);
                }
            }
        }

        // The returned text is what the ENTITY_RECOGNITION case writes into the last stream item.
        return content;
    }
}
