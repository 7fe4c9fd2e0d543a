/*
 * Runs one AI chat screen. Outgoing turns are built through AIChatManager and shown in a
 * RecyclerView, and streamed replies arrive as EventBus events on the main thread.
 * mCurrentConversationType picks the behavior in most methods. A send adds the user bubble and an
 * empty reply placeholder and clears isCanSend; the NEW_SSE_RECEIVE_MESSAGE case of update() fills
 * or replaces that placeholder and sets isCanSend back once the reply ends. initData relies on the
 * manager created in initView, so initView must run first; initData then starts the prompt-example
 * request, whose callback loads history, auto-sends any carried text and sets up the per-type
 * buttons, and presenter results come back through success(). Picker and camera files are uploaded
 * first and travel with the next send in attachmentsMap, while the keyboard listener and the token
 * tip share the scroll view's bottom padding.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.DocumentationActivity;
import com.example.infoxmed_android.activity.home.HomeTrainingAssessmentActivity;
import com.example.infoxmed_android.activity.home.NaturalOrLocalFundSearchActivity;
import com.example.infoxmed_android.activity.question.ExaminationActivity;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ConsultingBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.TodayStatisticsBean;
import com.example.infoxmed_android.bean.UserStatisticsInfoBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.AiChatPptManager;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.FileTypeCheckerUtil;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;
import com.example.infoxmed_android.weight.popupwindow.AICallPhonePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ChooseMedicalQuestionPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ChooseStandardizedExamPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
import com.example.infoxmed_android.weight.popupwindow.PaperPolishingSubstitutionPopupWinDown;
import com.example.infoxmed_android.weight.view.ReviewWritingParameterPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;
import com.yf.module_data.home.ai.AiChatTtdDataListBean;
import com.yf.module_data.home.ai.AscoPostMeetingListByCategoryBean;
import com.yf.module_data.home.ai.OperationVideoListBean;
import com.yf.module_data.home.ai.WSResponseBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Plays four callback roles at once: listener of the bottom input bar (send, attach, call, pause),
 * click handler for the title bar, receiver of item actions from the chat adapter, and the MyView
 * that presenter results are delivered to through success() and error().
 */
public class AiChatRecycleViewActivity extends BaseActivity implements CustomChatEditTextBottomView.onChatBottomListener, View.OnClickListener, OnAiItemClickListener, MyView {

    private TextView mTitleText;
    private TextView mTitleTight;
    private ImageView mTitleRightDocumentation;
    private TextView mTitleRightBlankPoint;
    private ImageView mTitleLeftIco;

    private RecyclerView mRecyclerviewChat;
    private CustomChatEditTextBottomView mCustomChatBottomView;

    private RecyclerviewChatAdapter mRecyclerviewChatAdapter;

    private AIChatManager mAiChatManager;
    /**
     * Read once from the manager in initView; when true, initData opens the soft keyboard on the
     * input field as the screen appears.
     */
    private boolean isShowKeyboard;
    /**
     * Function id that selects behavior in most methods. It starts from the manager, and some
     * bottom function buttons change it in place, so later sends, stream filtering and click
     * statistics all follow the new value.
     */
    private int mCurrentConversationType = 0;
    /**
     * Server-side message id of the current conversation. It is taken from each accepted stream
     * message and from loaded history, and it is passed with outgoing requests and with the stop
     * request.
     */
    private String mSessionId;
    /**
     * Read from the manager in initView and used only to fetch earlier history in
     * handleHistoryChat.
     */
    private String mSId;
    /**
     * Questions parsed from a question-template stream message. They are kept until a review
     * article reply reaches "[stop]", then shown as one card and set to null so the card appears
     * once.
     */
    private List<String> mListQuestionTemplate;

    /**
     * Category name used by type 614, read from the SpzUtils key guipeiCategoryName. It is sent
     * with 614 questions and statistics requests and shown, followed by ">>", in the title's right
     * text.
     */
    private String mGuipeiCategoryName;
    //题库ID
    private int mTikuCategoryId;
    //标准化考试名称用来匹配题库类型的
    private String category;
    //请求参数
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Presenter bound to this activity as its MyView; the beans requested through getpost come
     * back in success().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    //上传文件的工具类
    private UploadFileHelper mUploadFileHelper;
    //输出本地图片uri
    private Uri mImageUri;
    /**
     * Types whose first list card, fetched in getDefaultListOrFunctionButton, triggers the history
     * load from success(). getInstructionExample skips handleHistoryChat for them so that history
     * lands after the list card. Filled in initData.
     */
    private List<Integer> mListType = new ArrayList<>();
    /**
     * Literature chosen in the review-writing popups; the regenerate and generate events reuse it
     * to rebuild the doc list.
     */
    private List<LiteratureBean.DataBean> documentList = new ArrayList<>();
    private String mLanguage;
    /**
     * Evidence lists gathered from EVIDENCE_AGENTS_LIST messages during one streamed answer. They
     * are filtered and attached when that stream's "[stop]" arrives, and then the field is set
     * back to null.
     */
    private List<WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList;

    private NestedScrollView mNestedScrollView;
    private View mTokenConsumeTipLayout;
    private TextView mTokenConsumeTipPrefixText;
    private TextView mTokenConsumeTipText;
    /**
     * The scroll view's bottom padding is the sum of these two values. Each source updates only
     * its own part and calls applyNestedScrollBottomInset, so the keyboard and the token tip do
     * not overwrite each other.
     */
    private int mKeyboardBottomInset = 0;
    private int mTokenTipExtraBottomInset = 0;
    /**
     * Bound to the main looper so the tip's auto-hide runs on the UI thread. The runnable is a
     * single instance, which lets removeCallbacks cancel a pending hide.
     */
    private final Handler mTokenConsumeTipHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideTokenConsumeTipRunnable = () -> hideTokenConsumeTip();

    @Override
    public void initView() {
        // Must stay paired with the unregister in onDestroy; update() receives stream messages
        // only while this registration lasts.
        EventBus.getDefault().register(this);
        // The same client instance is handed to the manager for sending and used again in
        // clearServerSideNotifications to cancel the current link.
        mSseClient = ChatSSEClient.getInstance();
        mAiChatManager = new AIChatManager(this, mSseClient);
        // Keyboard flag, conversation type and history id all come from the manager here, before
        // initData reads them.
        isShowKeyboard = mAiChatManager.getShowKeyboard();
        mCurrentConversationType = mAiChatManager.getCurrentConversationType();
        mSId = mAiChatManager.getSid();

        mTitleText = findViewById(R.id.title_text);
        mTitleTight = findViewById(R.id.title_right);
        mTitleRightBlankPoint = findViewById(R.id.title_right_blank_point);
        mTitleRightDocumentation = findViewById(R.id.title_right_documentation);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTitleBar = findViewById(R.id.title_bar);

        mCustomChatBottomView = findViewById(R.id.customAiEditTextView);
        mRecyclerviewChat = findViewById(R.id.recyclerviewChat);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mTokenConsumeTipLayout = findViewById(R.id.ll_token_consume_tip);
        mTokenConsumeTipPrefixText = findViewById(R.id.tv_token_consume_prefix);
        mTokenConsumeTipText = findViewById(R.id.tv_token_consume_tip);
        // The close button removes the pending auto-hide before hiding. Without that, the hide
        // left over from this tip could close a new tip shown within the next three seconds.
        View closeView = findViewById(R.id.iv_token_consume_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                mTokenConsumeTipHandler.removeCallbacks(mHideTokenConsumeTipRunnable);
                hideTokenConsumeTip();
            });
        }

        mTitleTight.setOnClickListener(this);
        mTitleRightBlankPoint.setOnClickListener(this);
        mTitleRightDocumentation.setOnClickListener(this);
        mTitleLeftIco.setOnClickListener(this);
        mCustomChatBottomView.setSendContentListener(this);
        mCustomChatBottomView.setBottomHinTextView(getString(R.string.please_enter_content));

        // 使用 `android.R.id.content` 作为根视图
        View rootView = findViewById(android.R.id.content);
        // Runs on every layout pass. It detects the soft keyboard from the visible window frame,
        // lifts the input bar above it and pads the scroll view so the last message stays
        // reachable.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // 计算键盘高度
                int screenHeight = ScreenUtils.getAppScreenHeight();
                // Space below the visible frame. Anything above 100 px counts as an open keyboard:
                // with a screen height of 2400 and a frame bottom of 1500, keyboardHeight is 900
                // and the branch below runs.
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight > 100) {
                    // 键盘已弹出
                    int[] location = new int[2];
                    mCustomChatBottomView.getLocationOnScreen(location);
                    // Bottom of the bar at its resting position, with the current translation
                    // removed, so repeated passes give the same answer. Example: resting top 2200,
                    // height 150, frame bottom 1500 gives 2350 and a translation of -850; on the
                    // next pass the top reads 1350, 1350 + 850 + 150 is again 2350, so the
                    // translation stays -850.
                    int customEditTextBottom = location[1] - (int) mCustomChatBottomView.getTranslationY() + mCustomChatBottomView.getHeight();
                    if (customEditTextBottom > r.bottom) {
                        // 将自定义编辑框移到键盘上方
                        mCustomChatBottomView.setTranslationY(r.bottom - customEditTextBottom);
                    } else {
                        mCustomChatBottomView.setTranslationY(0);
                    }

                    // 自动滚动到底部
                    mNestedScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so it runs after this layout pass. The keyboard part of the
                            // padding is the keyboard height plus the status bar height, so the
                            // end of the list can scroll above the keyboard.
                            mKeyboardBottomInset = keyboardHeight + BarUtils.getStatusBarHeight();
                            applyNestedScrollBottomInset();
                            mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                            autoScrolle();
                        }
                    });
                    // For type 2144 a review-writing row in the bar is shown only while the
                    // keyboard is open; the hidden-keyboard branch turns it off again.
                    if (mCurrentConversationType == 2144) {
                        mCustomChatBottomView.setShowRelativeLayoutReviewWritingView(true);
                    }
                } else {
                    // 键盘已隐藏
                    mNestedScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mCustomChatBottomView.setTranslationY(0);
                            mKeyboardBottomInset = 0;
                            applyNestedScrollBottomInset();
                            if (mCurrentConversationType == 2144) {
                                mCustomChatBottomView.setShowRelativeLayoutReviewWritingView(false);
                            }
                        }
                    });
                }
            }
        });


        // Every scroll event posts a full adapter refresh to the main queue. Any exception from
        // that refresh is logged and swallowed so scrolling continues.
        mRecyclerviewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 在主线程队列中执行刷新
                recyclerView.post(() -> {
                    try {
                        mRecyclerviewChatAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("RecyclerViewUpdate", "刷新适配器错误", e);
                    }
                });
            }
        });

    }

    @Override
    public void initData() {

        mTitleText.setText(mAiChatManager.getTitle());
        // registerForActivityResult must run before the activity reaches STARTED, so both
        // launchers are registered here during setup rather than when a picker or the camera is
        // opened.
        initActivityResultLauncher();


        BarUtils.addMarginTopEqualStatusBarHeight(mTitleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFFFFF));

        //初始化上传图片的工具类
        mUploadFileHelper = new UploadFileHelper(this);

        if (isShowKeyboard) {
            showInput(AiChatRecycleViewActivity.this, mCustomChatBottomView.getEditText());
        }

        // Starting list of this type from the manager. The adapter is built on this list, and
        // several methods later read chatMessageList by position, such as the examples card at
        // index 1.
        chatMessageList = mAiChatManager.getHandleConversationType();
        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(AiChatRecycleViewActivity.this, chatMessageList, this);
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);
        // With no item animator, the many last-item updates during streaming redraw without change
        // animations.
        mRecyclerviewChat.setItemAnimator(null);
        mRecyclerviewChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItemDecorationPowerful decorationPowerful = new ItemDecorationPowerful(
                1,
                ContextCompat.getColor(this, R.color.color_00000000),
                ConvertUtils.dp2px(15),
                true);
        mRecyclerviewChat.addItemDecoration(decorationPowerful);
        // Scrolling is left to mNestedScrollView; autoScrolle and the keyboard code move that
        // outer view to the bottom of its child.
        mRecyclerviewChat.setNestedScrollingEnabled(false);

        mListType.add(832);
        mListType.add(833);
        mListType.add(834);
        mListType.add(835);
        mListType.add(617);
        mListType.add(815);
        // Starts the setup chain. The example request's callback adds the examples card, loads
        // history unless the type is in mListType, sends any carried chatContent, and then
        // configures the per-type buttons and lists.
        getInstructionExample(mCurrentConversationType);

        setDisappearKeyboard(false);
    }

    private boolean hasCalledGetInstructionExample = false; // 标志变量

    @Override
    public int intiLayout() {
        return R.layout.activity_recycleview_chat;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void error(String e) {

    }

    @Override
    public void onClick(View v) {
        // Title bar clicks: back closes the screen, and the other three views act according to the
        // current type.
        if (v.getId() == R.id.title_leftIco) {
            finish();
        } else if (v.getId() == R.id.title_right) {
            // The title's right text reopens the chooser of the current type: 614 picks an exam
            // category and 615 a question bank. Other types ignore the click.
            switch (mCurrentConversationType) {
                case 614://标准化考试
                    showSelectionExaminations();
                    break;
                case 615:
                    showMedicalQuestionPopupWindow();
                    break;
            }
        } else if (v.getId() == R.id.title_right_blank_point) {
            // Closes this screen and opens a fresh instance of this activity with functionId 312
            // and the title "科研统计与分析" (research statistics and analysis).
            isBlankPointJump = true;
            finish();


            Bundle bundle = new Bundle();
            bundle.putInt("functionId", 312);
            bundle.putString("title", "科研统计与分析");
            IntentUtils.getIntents().Intent(this, AiChatRecycleViewActivity.class, bundle);
        } else if (v.getId() == R.id.title_right_documentation) {
            // The documentation icon is made visible only for 2131 and 2144 in
            // getDefaultListOrFunctionButton, and each of the two opens its own screen.
            switch (mCurrentConversationType) {
                case 2131:
                    IntentUtils.getIntents().Intent(this, PaperWritingFolderActivity.class, null);
                    break;
                case 2144:
                    IntentUtils.getIntents().Intent(this, DocumentationActivity.class, null);
                    break;
            }
        }
    }

    @Override
    public void onSendListener(String content) {
        // A send from the input bar goes through processingMessages, the same path used by tapped
        // example questions and recommended questions.
        processingMessages(content);
    }

    private boolean isBlankPointJump = false;
    private List<Integer> mReviewWritingSelectionLiteratureList = null;

    @Override
    public void onBottomFunctionListener(int index) {
        //对AI功能按钮进行拦截
        switch (mCurrentConversationType) {
            case 111:
                MesHSearchPopupWinDown poops = new MesHSearchPopupWinDown(this);
                poops.setListener(new MesHSearchPopupWinDown.onListener() {
                    @Override
                    public void OnListener(String content) {
                        // The MeSH popup's result is sent at once; the same bean is displayed,
                        // followed by an empty reply placeholder, and pending attachment data is
                        // cleared one second later.
                        AiChartMessageBean message = mAiChatManager.getSendMessageData(mSessionId, 0, mCurrentConversationType, content, mAiChatManager.getIsNew());
                        mAiChatManager.sendApiMessage(message);
                        mRecyclerviewChatAdapter.addChatMessageList(message);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                        autoScrolle();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> attachmentsMap.clear(), 1000);
                    }
                });
                new XPopup.Builder(this)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(poops).show();
                break;
            case 2131:
                // For 2131 the stored template is the index minus one: tapping button 2 stores
                // "1", while the default branch would store "2".
                template.clear();
                template.put("template", String.valueOf(index - 1));
                break;
            case 212:
            case 215:
            case 216:
                // Buttons 1, 2 and 3 switch among 212, 215 and 216, each with its own input hint.
                // processingMessages treats these three types differently; for example, 216
                // refuses an attached file with no text.
                if (index == 1) {
                    mCurrentConversationType = 212;
                    mCustomChatBottomView.setBottomHinTextView(getString(R.string.please_enter_content));
                } else if (index == 2) {
                    mCurrentConversationType = 215;
                    mCustomChatBottomView.setBottomHinTextView(getString(R.string.enter_content_or_upload_paper));
                } else if (index == 3) {
                    mCurrentConversationType = 216;
                    mCustomChatBottomView.setBottomHinTextView(getString(R.string.enter_review_comments_and_upload_paper));
                }
                break;
            case 414:
            case 412:
            case 416:
                // Buttons 1 to 3 switch among 414, 412 and 416, and each switch also calls
                // setIsNew on the manager before the next send.
                if (index == 1) {
                    mCurrentConversationType = 414;
                    mAiChatManager.setIsNew();
                } else if (index == 2) {
                    mCurrentConversationType = 412;
                    mAiChatManager.setIsNew();
                } else if (index == 3) {
                    mCurrentConversationType = 416;
                    mAiChatManager.setIsNew();
                }
                break;
            case 831:
                // The button for 831 opens the guideline catalogue screen and leaves the chat
                // unchanged.
                IntentUtils.getIntents().Intent(this, GuidelinesSubjectCatalogueActivity.class, null);
                break;
            case 616:
            case 617:
                if (index == 1) {
                    mCurrentConversationType = 617;
                    mAiChatManager.setIsNew();
                } else if (index == 2) {
                    mCurrentConversationType = 616;
                    mAiChatManager.setIsNew();
                }
                break;
            case 317: {
                // 317 and 311 open the same search screen, with type 2 and type 1 respectively and
                // their own titles.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", "省自然搜索");
                IntentUtils.getIntents().Intent(this, NaturalOrLocalFundSearchActivity.class, bundle);
            }
            break;
            case 311: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", "国自然查找");
                IntentUtils.getIntents().Intent(this, NaturalOrLocalFundSearchActivity.class, bundle);
            }
            break;
            default:
                // Any other type stores the raw index. In the default send branch a non-empty
                // template takes priority over attachments.
                template.clear();
                template.put("template", String.valueOf(index));
                break;
        }

    }

    /**
     * TakePicture launcher, registered in initActivityResultLauncher; its result callback reads
     * mImageUri.
     */
    private ActivityResultLauncher mLauncherOriginal;

    @Override
    public void onSelectPictureListener() {
        // 提前初始化 ContentValues 对象
        ContentValues values = new ContentValues();
        // Creates an empty MediaStore image entry named photo_ plus the current milliseconds. The
        // camera writes into that uri, and the result callback resolves mImageUri, so the field
        // must not change before the camera returns.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + TimeUtils.getNowMills());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Depends on mLauncherOriginal having been registered in initData.
        mLauncherOriginal.launch(mImageUri);
    }


    @Override
    public void onSelectPhotosListener() {

        // Any image type through the general content picker; the result goes to
        // mActivityResultLauncher's callback.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivityResultLauncher.launch(intent);
    }

    @Override
    public void onSelectFileListener() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 创建一个 Intent 对象，用于获取内容
        intent.setType("*/*"); // 设置要选择的文件类型

        // 添加类别以指定可打开的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // 设置额外的 MIME 类型
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "image/*",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/pdf"
        });

        mActivityResultLauncher.launch(intent); // 启动活动结果launcher
    }


    @Override
    public void onCallPhoneListener() {

        // With the microphone permission already granted the call popup opens at once; otherwise
        // the permission is requested, and the popup opens only if it is in the granted list.
        if (XXPermissions.isGrantedPermission(this, PermissionLists.getRecordAudioPermission())) {
            new XPopup.Builder(AiChatRecycleViewActivity.this)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromRightBottom)
                    .animationDuration(500)
                    .enableDrag(false)
                    .asCustom(new AICallPhonePopupWindow(this, this))
                    .show();
        } else {
            XXPermissions.with(this)
                    .permission(PermissionLists.getRecordAudioPermission())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                            if (grantedList.contains(PermissionLists.getRecordAudioPermission())) {
                                new XPopup.Builder(AiChatRecycleViewActivity.this)
                                        .popupAnimation(PopupAnimation.ScrollAlphaFromRightBottom)
                                        .animationDuration(500)
                                        .enableDrag(false)
                                        .asCustom(new AICallPhonePopupWindow(AiChatRecycleViewActivity.this, AiChatRecycleViewActivity.this))
                                        .show();
                            } else {
                                // On denial, an explanation dialog (microphone access, used for
                                // talking with the AI) offers to open the system permission page
                                // through XXPermissions.
                                PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(AiChatRecycleViewActivity.this, "访问手机麦克风", "用于与AI对话、聊天。");
                                dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        XXPermissions.startPermissionActivity(AiChatRecycleViewActivity.this);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPauseListener() {
        // The bar's pause action cancels the SSE link and asks the server to stop the reply, as
        // onDestroy does.
        clearServerSideNotifications();
    }

    @Override
    public void onIsTalking() {

    }

    @Override
    public void onCancelTalking() {

    }

    @Override
    public void onConfirmationSelection() {

    }

    @Override
    public void onDeepThinking(boolean isDeepThinking) {

    }

    @Override
    public void onDeleteAttachmentsListenerListener() {
        // Removes each of the three keys when it holds a non-empty value. The non-emptiness of
        // this map decides whether a send carries a file in processingMessages.
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("path", ""))) {
            attachmentsMap.remove("path");
        }
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("url", ""))) {
            attachmentsMap.remove("url");
        }
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("filetype", ""))) {
            attachmentsMap.remove("filetype");
        }
    }


    /**
     * Latest stream message taken from an event; stopSseReply also reuses the field for a local
     * termination bubble.
     */
    private AiChartMessageBean aiChartMessageBean;
    //发送消息
    public boolean isCanSend = true;
    /**
     * Makes the REFRESH_CHAT_HISTORY post happen once per activity instance.
     */
    private boolean isFristSend = true;
    //SSE 链接id，用于停止回复
    private String mLinkId;
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();
    private boolean isStatistics = false;
    /**
     * Doc list built for review-writing requests and replaced by each review-writing event.
     */
    private HashMap<String, Object> docList;
    //部分功能需要传递通用包特殊参数信息
    private Map<String, Object> template = new HashMap<>();
    //文件上传需要使用到的参数（url：链接，path：原始地址，filetype：文件类型）
    private Map<String, String> attachmentsMap = new HashMap<>();

    @Override
    public void onItemQuestionClick(String str) {
        processingMessages(str);
    }

    @Override
    public void onStartPracticingClick() {
        Bundle bundle = new Bundle();
        // Passes the saved 614 category name to the practice screen.
        bundle.putString("mGuipeiCategoryName", mGuipeiCategoryName);
        IntentUtils.getIntents().Intent(this, HomeTrainingAssessmentActivity.class, bundle);
    }

    @Override
    public void onPracticeSiteClick() {
        Bundle bundle = new Bundle();
        // Passes the category loaded from user statistics with ">>" appended, the same format as
        // the title's right text.
        bundle.putString("title", category + ">>");
        IntentUtils.getIntents().Intent(this, ExaminationActivity.class, bundle);
    }

    @Override
    public void onTemplateRefresh() {
        // Requests the examples again. Because the list now holds more than one item, the callback
        // updates the card at index 1 instead of adding a new one.
        getInstructionExample(mCurrentConversationType);
    }

    /**
     * Sends one user turn for the current type. Each sending branch shows the user's bubble and an
     * empty reply placeholder (FROM_USER_MSG with ""), which stream messages later fill, and then
     * shared steps run: statistics, scrolling, clearing the input, disabling send, resetting the
     * attachment view and hiding the keyboard.
     */
    private void processingMessages(String str) {
        switch (mCurrentConversationType) {
            case 212: {
                AiChartMessageBean mAiChartMessageBean;
                // With a file attached, empty text is replaced by the label "智能选刊" for both the
                // request and the bubble, and the bubble also gets attachmentsMap so the file
                // appears in it.
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    //未输入内容时使用默认内容
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, StringUtils.isEmpty(str) ? "智能选刊" : str, mAiChatManager.getIsNew(), attachmentsMap);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, StringUtils.isEmpty(str) ? "智能选刊" : str, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew());
                }
                mAiChatManager.sendApiMessage(mAiChartMessageBean);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                // Unlike the default branch, 212, 215 and 216 do not check isCanSend before
                // sending.
                isCanSend = false;
            }
            break;
            case 215: {
                AiChartMessageBean mAiChartMessageBean;
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    //未输入内容时使用默认内容
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, StringUtils.isEmpty(str) ? "修改意见" : str, mAiChatManager.getIsNew(), attachmentsMap);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, StringUtils.isEmpty(str) ? "修改意见" : str, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew());
                }
                mAiChatManager.sendApiMessage(mAiChartMessageBean);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                isCanSend = false;
            }
            break;
            case 216: {
                AiChartMessageBean mAiChartMessageBean;
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    // 216 needs text when a file is attached. Empty text shows a toast and returns
                    // before anything is sent, so the input and attachment stay as they were.
                    if (StringUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入评审意见");
                        return;
                    }
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew(), attachmentsMap);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), attachmentsMap, null));
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew());
                }
                mAiChatManager.sendApiMessage(mAiChartMessageBean);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                isCanSend = false;
            }
            break;
            case 614:
                // A message containing "答题统计" (answer statistics) asks for today's statistics of
                // the saved category instead of calling the AI. The card arrives later through
                // success(), so no placeholder is added.
                if (str.contains("答题统计")) {
                    map.clear();
                    map.put("level1", mGuipeiCategoryName);
                    presenter.getpost("tiku/guipei/todayStatistics", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TodayStatisticsBean.class);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                } else {
                    // Other 614 messages go to the AI with the category name attached.
                    mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew(), mGuipeiCategoryName));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                }
                break;
            case 615:
                if (str.contains("答题统计")) {
                    map.clear();
                    // Marks the next UserStatisticsInfoBean as a reply card rather than a title
                    // update.
                    isStatistics = true;
                    presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                } else {
                    // Other 615 messages go to the AI with the category taken from the statistics
                    // result.
                    mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew(), category));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                }
                break;
            default: {
                // Busy gate: while a reply is in progress a toast is shown and the method returns,
                // so none of the shared steps run and the typed text stays.
                if (!isCanSend) {
                    ToastUtils.showShort("正在生成中");
                    return;
                }
                AiChartMessageBean mAiChartMessageBean;
                // A non-empty template takes priority. When a template and a file are both
                // present, only the template goes with this request, though the file entries stay
                // in the map.
                if (template != null && !template.isEmpty()) {
                    mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew(), template);
                    mAiChatManager.sendApiMessage(mAiChartMessageBean);
                } else {
                    if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                        mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew(), attachmentsMap);
                        mAiChatManager.sendApiMessage(mAiChartMessageBean);
                    } else {
                        mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, str, mAiChatManager.getIsNew()));
                        // In this path the sent bean and the displayed bean are separate objects;
                        // in the other two paths the same bean is both sent and shown.
                        mAiChartMessageBean = mAiChatManager.getSendMessageData(AIChatConstants.TO_USER_MSG, mCurrentConversationType, null, null, str, mAiChatManager.getIsNew(), null);
                    }
                }
                if (mAiChartMessageBean != null) {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                    isCanSend = false;
                }
            }
            break;
        }
        // Shared steps after any branch that did not return early.
        reportUserActionEvent();
        autoScrolle();
        mCustomChatBottomView.setEditTextContent();
        mCustomChatBottomView.setCanSendStatus(false);
        mCustomChatBottomView.setResetExternalResetAttachment();


        // Only type 1 schedules a delayed clear of attachments here. Other types rely on the clear
        // done when the first stream message arrives, or on the upload-failure path.
        if (mCurrentConversationType == 1) {
            if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                // 延迟清理附件参数
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    attachmentsMap.clear();
                }, 1000);
            }
        }

        // Two seconds after the first send on this screen, REFRESH_CHAT_HISTORY is posted for
        // other subscribers; the flag stops later sends from posting it again.
        if (isFristSend) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_CHAT_HISTORY));
                }
            }, 2000);
            isFristSend = false;
        }

        //收起软键盘
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * ReportUserActionEvent-点击量统计
     */
    private void reportUserActionEvent() {
        // Records only while isNew is 1. setOldIsNew runs first, then the event code of the
        // current type is logged; a type without a case logs nothing but still has the flag reset.
        if (mAiChatManager.getIsNew() == 1) {
            mAiChatManager.setOldIsNew();
            switch (mCurrentConversationType) {
                case 111:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$002");
                    break;
                case 112:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$004");
                    break;
                case 116:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$005");
                    break;
                case 211:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$003");
                    break;
                case 212:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$005");
                    break;
                case 215:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$006");
                    break;
                case 216:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$007");
                    break;
                case 311:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$002");
                    break;
                case 312:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$014$002");
                    break;
                case 314:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$005");
                    break;
                case 315:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$015$002");
                    break;
                case 316:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$015$003");
                    break;
                case 317:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$006");
                    break;
                case 411:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$002");
                    break;
                case 412:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$006");
                    break;
                case 413:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$008");
                    break;
                case 414:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$005");
                    break;
                case 415:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$003");
                    break;
                case 416:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$007");
                    break;
                case 417:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$004");
                    break;
                case 511:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$003");
                    break;
                case 512:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$004");
                    break;
                case 513:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$005");
                    break;
                case 514:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$006");
                    break;
                case 612:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$005");
                    break;
                case 614:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$008");
                    break;
                case 615:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$009");
                    break;
                case 616:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$007");
                    break;
                case 811:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$002");
                    break;
                case 815:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$004");
                    break;
                case 831:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$002");
                    break;
                case 832:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$003");
                    break;
                case 833:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$004");
                    break;
                case 834:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$005");
                    break;
                case 835:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$006");
                    break;
                case 841:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$020$003");
                    break;
                case 842:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$020$004");
                    break;
                case 2131:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$002");
                    break;
                case 2144:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$004");
                    break;
                case 3131:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$004");
                    break;
                case 5538134:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$006");
                    break;
            }
        }
    }

    @Override
    public void onItemPPTClick(String outline, String template) {
        Map<String, Object> params = new HashMap<>();
        params.put("functionId", mCurrentConversationType);
        params.put("outline", outline);
        params.put("template", template);
        // Posts the chosen outline and template for PPT generation. The response is only logged
        // here.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getSparkPpt", params).setCallback(new OkHttpUtils.OkHttpCallback() {
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    LogUtils.d("获取星火的PPT链接" + response);
                }
            }

            public void onError(Exception e) {
            }
        });

        // Removes the last item and shows a please-wait reply in its place.
        mRecyclerviewChatAdapter.removeLastItem();
        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "请稍等，正在为您生成PPT", mAiChatManager.getIsNew(), null));
    }


    /**
     * Text from the AI_CHAT_GET_PPT_TEMPLATE event; getPPT reads the outline that follows its
     * "[ppt-outline]" marker.
     */
    String content;

    /**
     * Main-thread receiver for stream messages and UI events from other components. Cases that
     * return skip the trailing work of their branch, for example the scroll after a stream
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageBean) {
        switch (messageBean.getId()) {
            case EventBusCode.AI_CHAT_DOWNLOAD_PPT: {
                // A non-empty URL is downloaded and shared through AiChatPptManager; an empty one
                // shows a toast.
                String pptUrl = messageBean.getMessage();
                if (!StringUtils.isEmpty(pptUrl)) {
                    new AiChatPptManager(this).handleFileDownloadAndShare(pptUrl);
                    break;
                }
                ToastUtils.showShort("PPT url is null");
            }
            break;
            case EventBusCode.AI_CHAT_GET_PPT_TEMPLATE:
                content = messageBean.getMessage();
                getPPT();
                break;
            case EventBusCode.AI_CHAT_LITERATURE_SEARCH_ANALYSIS: {
                Object object = messageBean.getObject();
                // The analysis request uses AI_LITERATURE_ANALYSIS as its type and an isNew of 0.
                // Stream messages whose functionId is that constant are passed over by the
                // NEW_SSE_RECEIVE_MESSAGE case below.
                mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, AIChatConstants.AI_LITERATURE_ANALYSIS, null, 0, object));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                autoScrolle();
            }
            break;
            case EventBusCode.SHOW_MESH_POPUPWINDOWN: {
                MesHSearchPopupWinDown poops = new MesHSearchPopupWinDown(this);
                poops.setListener(new MesHSearchPopupWinDown.onListener() {
                    @Override
                    public void OnListener(String content) {
                        AiChartMessageBean poop = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, content, mAiChatManager.getIsNew());
                        mAiChatManager.sendApiMessage(poop);
                        mRecyclerviewChatAdapter.addChatMessageList(poop);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                        autoScrolle();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> attachmentsMap.clear(), 1000);
                    }
                });
                new XPopup.Builder(this)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(poops).show();
            }
            break;
            case EventBusCode.AI_CHART_TOUCH_REPLACEMENT: {
                PaperPolishingSubstitutionPopupWinDown polishingSubstitutionPopupWinDown = new PaperPolishingSubstitutionPopupWinDown(this, messageBean.getMessage());
                new XPopup.Builder(this)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .asCustom(polishingSubstitutionPopupWinDown)
                        .show();
            }
            break;
            case EventBusCode.REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE: { //评审意见弹出窗的参数
                // The popup does not open while a reply is being generated.
                if (!isCanSend) {
                    ToastUtils.showShort("AI正在生成中");
                    return;
                }
                int parameterInt = messageBean.getMessages();
                List<LiteratureBean.DataBean> dataBeanList = (List<LiteratureBean.DataBean>) messageBean.getObject();
                ReviewWritingParameterPopupWindow parameterPopupWindow = new ReviewWritingParameterPopupWindow(this, dataBeanList);
                parameterPopupWindow.setDetermineParametersListener(new ReviewWritingParameterPopupWindow.onDetermineParametersListener() {
                    private HashMap<String, Object> docList;

                    @Override
                    public void onGetParametersListener(List<Integer> parameterIntList, List<LiteratureBean.DataBean> dataBeanListSelec, String modification, String language) {
                        //参数添加
                        mLanguage = language;
                        documentList = dataBeanListSelec;
                        // The popup's position is mapped to the message two items earlier in
                        // chatMessageList, and that message's content supplies the title.
                        AiChartMessageBean aiChartMessageBean = chatMessageList.get(parameterInt - 2);
                        String responseData = extractOrReturnInput((String) aiChartMessageBean.getContent());

                        if (mLanguage != null && !mLanguage.isEmpty()) {
                            docList = mAiChatManager.createDocList(dataBeanListSelec, mLanguage, "0");
                        } else {
                            docList = mAiChatManager.createDocList(dataBeanListSelec, mLanguage, "0");
                        }
                        // 提取"题目："之后到换行符之前的内容
                        String mSetTitle = "";
                        if (aiChartMessageBean.getContent().toString().contains("题目")) {
                            // Adding 3 skips the three characters of "题目：", and the title runs up
                            // to the content's first newline: "题目：Asthma\n要求：short" gives
                            // "Asthma".
                            int startIndex = aiChartMessageBean.getContent().toString().indexOf("题目：") + 3; // +3 是为了跳过"题目："
                            int endIndex = aiChartMessageBean.getContent().toString().indexOf("\n");

                            // 检查索引是否有效
                            if (startIndex >= 0 && endIndex > startIndex) {
                                // 提取子字符串
                                mSetTitle = aiChartMessageBean.getContent().toString().substring(startIndex, endIndex);
                            }
                        }

                        // Sends the extracted title when one was found, otherwise the whole
                        // content, with the doc list built from the chosen literature.
                        AiChartMessageBean message = !mSetTitle.isEmpty() ? mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, mSetTitle, mAiChatManager.getIsNew(), docList)
                                : mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, aiChartMessageBean.getContent().toString(), mAiChatManager.getIsNew(), docList);

                        mAiChatManager.sendApiMessage(message);
                        // The displayed bubble combines the title from extractOrReturnInput with
                        // the user's requirement. The literature list is attached only when it is
                        // non-empty.
                        AiChartMessageBean mAiChartMessageBean = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_REVIEW_WRITING, mCurrentConversationType, "题目：" + responseData + "\n" + "要求：" + modification, mAiChatManager.getIsNew(), dataBeanListSelec == null || dataBeanListSelec.isEmpty() ? null : dataBeanListSelec);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                        isCanSend = false;
                        mCustomChatBottomView.setEditTextContent();
                        mCustomChatBottomView.setCanSendStatus(false);
                        autoScrolle();
                    }


                });
                new XPopup.Builder(this)
                        .isViewMode(true)
                        .enableDrag(false)
                        .asCustom(parameterPopupWindow)
                        .show();
            }
            break;
            case EventBusCode.REVIEW_WRITINGEDITING_PARAMETER: {
                String requirement = messageBean.getMessage();
                int position = messageBean.getMessages();
                mLanguage = (String) messageBean.getObject3();
                mReviewWritingSelectionLiteratureList = (List<Integer>) messageBean.getObject();
                List<LiteratureBean.DataBean> selectedList = (List<LiteratureBean.DataBean>) messageBean.getObject2();
                // The item just before the given position supplies the keyword for the request.
                String sunStr = (String) chatMessageList.get(position - 1).getContent();
                // 去掉 "(xxx)" 部分
                String regex = "\\(.*?\\)";
                // The lazy pattern removes each parenthesized part on its own, so "A (x) B (y)"
                // becomes "A  B" once trimmed, instead of losing everything from the first "(" to
                // the last ")".
                String keyStr = sunStr.replaceAll(regex, "").trim(); // trim去除结果中的前后空格
                documentList = selectedList;
                docList = mAiChatManager.createDocList(selectedList, mLanguage, "0");
                AiChartMessageBean liters = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, keyStr, mAiChatManager.getIsNew(), docList);
                mAiChatManager.sendApiMessage(liters);
                String insetRegex = "要求：" + requirement;
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_REVIEW_WRITING, mCurrentConversationType, "题目：" + keyStr + "\n" + insetRegex, mAiChatManager.getIsNew(), selectedList != null && !selectedList.isEmpty() ? selectedList : null));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                isCanSend = false;
                mCustomChatBottomView.setEditTextContent();
                mCustomChatBottomView.setCanSendStatus(false);
                autoScrolle();
            }
            break;
            case EventBusCode.REVIEW_WRITINGEDITING_CLEAR_SELECTED_LITERATURE:
                // Forgets the literature selection kept for the edit popup.
                mReviewWritingSelectionLiteratureList = null;
                break;
            case EventBusCode.NEW_SSE_RECEIVE_MESSAGE: {
                // The same event id also carries the WSResponseBean messages of ChatActivity's
                // stream (a blank-spot or PPT chat opened over this one); they are not this chat's.
                if (messageBean.getObject() instanceof WSResponseBean) break;
                // Any incoming stream message drops pending attachment data, since the request
                // that used it has already gone out.
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    attachmentsMap.clear();
                }
                // The cast assumes that every object still arriving under this id after the check
                // above is an AiChartMessageBean.
                aiChartMessageBean = (AiChartMessageBean) messageBean.getObject();
                int functionId = aiChartMessageBean.getFunctionId();
                int messageType = aiChartMessageBean.getMessageType();
                // Type 999 carries a token-usage figure for the tip and leaves the chat list
                // untouched.
                if (messageType == 999) {
                    showTokenConsumeTip(aiChartMessageBean);
                    break;
                }
                // Type 24 is ignored, and the method returns without scrolling.
                if (messageType == 24) {
                    return;
                }
                // Messages from the analysis function, or with one of these result types, fall
                // through to the return at the end of this case and are not shown here. Other
                // messages are handled only when their functionId equals the current type; all
                // others break with nothing done.
                if ((aiChartMessageBean.getFunctionId() != AIChatConstants.AI_LITERATURE_ANALYSIS)
                        && (messageType != AIChatConstants.DATA_MINING_RESULT)
                        && (messageType != AIChatConstants.RELATED_RESEARCH_CONTEXT)
                        && (messageType != AIChatConstants.TOP3_CITED_LITERATURE)
                        && (messageType != AIChatConstants.SCIENTIFIC_RESEARCH_SUMMARY)
                        && (messageType != AIChatConstants.MOLECULAR_MECHANISM_APPLICATION)
                        && (aiChartMessageBean.getMessageType() != AIChatConstants.TOPIC_DIRECTION_ANALYSIS)) {
                    if (functionId == mCurrentConversationType) {
                        // The session id follows every accepted message of the current type.
                        mSessionId = aiChartMessageBean.getMessageId();
                        switch (messageType) {
                            case AIChatConstants.TEXT_STREAM:
                            case AIChatConstants.CLINICAL_TEXT_STREAM: {
                                AiChartMessageBean lastMessage = mRecyclerviewChatAdapter.getLastMessage();
                                // A chunk updates the last item in place when that item is already
                                // a text stream; otherwise a new stream item is added with the
                                // chunk's text.
                                if (lastMessage != null && lastMessage.getMessageType() == AIChatConstants.TEXT_STREAM) {
                                    mRecyclerviewChatAdapter.notifyLastItem(aiChartMessageBean);
                                } else {
                                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, AIChatConstants.TEXT_STREAM, String.valueOf(aiChartMessageBean.getContent())));
                                }
                                mSessionId = aiChartMessageBean.getMessageId();
                                // The text "[stop]" ends the stream: gathered evidence is filtered
                                // and attached, and sending is enabled again.
                                if (((String) aiChartMessageBean.getContent()).equals("[stop]")) {
                                    if (mWsResponseEvidenceAgentsListBeanList != null && !mWsResponseEvidenceAgentsListBeanList.isEmpty()) {
                                        String str = (String) lastMessage.getContent();
                                        List<String> suffixes = new ArrayList<>();
                                        // 编译正则表达式
                                        Pattern pattern = Pattern.compile("\\[.*?]\\((.*?)\\)");
                                        Matcher matcher = pattern.matcher(str);

                                        // 查找所有匹配项
                                        while (matcher.find()) {
                                            String suffix = matcher.group(1);
                                            suffixes.add(suffix);
                                        }


                                        // 去重
                                        suffixes = suffixes.stream().distinct().collect(Collectors.toList());
                                        // 转换为Set
                                        Set<String> suffixSet = new HashSet<>(suffixes);

                                        // 使用迭代器安全地遍历和修改列表
                                        Iterator<WSResponseEvidenceAgentsListBean> itBeans = mWsResponseEvidenceAgentsListBeanList.iterator();
                                        // Keeps each DataBean that has at least one match sentence
                                        // whose id is in the set. An evidence bean left with no
                                        // items is removed; otherwise its data is replaced by the
                                        // kept items.
                                        while (itBeans.hasNext()) {
                                            WSResponseEvidenceAgentsListBean bean = itBeans.next();
                                            List<WSResponseEvidenceAgentsListBean.DataBean> data = bean.getData();
                                            List<WSResponseEvidenceAgentsListBean.DataBean> filteredData = new ArrayList<>();

                                            for (WSResponseEvidenceAgentsListBean.DataBean dataBean : data) {
                                                boolean found = false;
                                                for (WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean sentence : dataBean.getMatch_sentences()) {
                                                    if (suffixSet.contains(sentence.getId())) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (found) {
                                                    filteredData.add(dataBean);
                                                }
                                            }

                                            if (filteredData.isEmpty()) {
                                                itBeans.remove(); // 安全删除当前元素
                                            } else {
                                                bean.setData(filteredData);
                                            }
                                        }
                                        // The filtered list is attached to the streamed message
                                        // and also shown as its own list card, and the field is
                                        // then reset for the next answer.
                                        lastMessage.setAttachment(mWsResponseEvidenceAgentsListBeanList);
                                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_LIST, mCurrentConversationType, AIChatConstants.EVIDENCE_AGENTS_LIST, mWsResponseEvidenceAgentsListBeanList));
                                        mWsResponseEvidenceAgentsListBeanList = null;
                                    }
                                    //停止生成
                                    isCanSend = true;
                                    mCustomChatBottomView.setCanSendStatus(true);
                                }
                            }
                            break;
                            case AIChatConstants.TEXT:
                                // TEXT is a complete reply. It is marked as stopped and replaces
                                // the placeholder, except for AI_CHAT_DRUG_SEE, where it is added
                                // as a new item.
                                aiChartMessageBean.setStop(true);
                                //正常返回的数据
                                if (functionId == AIChatConstants.AI_CHAT_DRUG_SEE) {
                                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                                } else {
                                    mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                }
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                                break;
                            // Type 7 replaces the last item and enables sending again.
                            case 7:
                                mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                                break;
                            // Type 28: "成功" (success) refreshes the last item without enabling
                            // sending; "数据发送完成" (data sending complete) is shown as "成功" and
                            // enables sending; any other content changes nothing.
                            case 28:
                                if (aiChartMessageBean.getContent().equals("成功")) {
                                    mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                } else if (aiChartMessageBean.getContent().equals("数据发送完成")) {
                                    aiChartMessageBean.setContent("成功");
                                    mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                    isCanSend = true;
                                    mCustomChatBottomView.setCanSendStatus(true);
                                }
                                break;
                            case AIChatConstants.SMART_REVIEW_WRITING_OUTLINE: {
                                // 使用索引范围和reduce方法获取最后一个匹配的索引
                                OptionalInt lastEditableIndex = IntStream.range(0, mRecyclerviewChatAdapter.getChatMessageList().size())
                                        .filter(i -> mRecyclerviewChatAdapter.getChatMessageList().get(i).getMessageType() == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE)
                                        .reduce((first, second) -> second);

                                lastEditableIndex.ifPresent(index -> {
                                    mRecyclerviewChatAdapter.getChatMessageList().get(index).setShowEditAndGenerate(false);
                                    mRecyclerviewChatAdapter.notifyItemChanged(index);
                                });
                                mRecyclerviewChatAdapter.getLastMessage();
                                mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                            }
                            break;
                            case AIChatConstants.SMART_REVIEW_WRITING_ARTICLE: {
                                // 使用索引范围和reduce方法获取最后一个匹配的索引
                                OptionalInt lastEditableIndex = IntStream.range(0, mRecyclerviewChatAdapter.getChatMessageList().size())
                                        .filter(i -> mRecyclerviewChatAdapter.getChatMessageList().get(i).getMessageType() == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE)
                                        .reduce((first, second) -> second);

                                // 检查是否包含值，然后进行更新动作
                                lastEditableIndex.ifPresent(index -> {
                                    mRecyclerviewChatAdapter.getChatMessageList().get(index).setShowEditAndGenerate(false);
                                    mRecyclerviewChatAdapter.notifyItemChanged(index);
                                });
                                mRecyclerviewChatAdapter.notifyLastItem(aiChartMessageBean);
                                mSessionId = aiChartMessageBean.getMessageId();
                                if (aiChartMessageBean.getContent().equals("[stop]")) {
                                    //停止生成
                                    aiChartMessageBean.setStop(true);
                                    isCanSend = true;
                                    mCustomChatBottomView.setCanSendStatus(true);

                                    // A pending question template is shown once the article is
                                    // complete, then cleared so that it appears only once.
                                    if (mListQuestionTemplate != null && !mListQuestionTemplate.isEmpty()) {
                                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mCurrentConversationType, AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE, mListQuestionTemplate));
                                        mListQuestionTemplate = null;
                                    }
                                }
                            }
                            break;
                            case AIChatConstants.EVIDENCE_AGENTS_THINKING://逐字显示
                                // Each thinking message replaces the last item.
                                mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                break;
                            case AIChatConstants.EVIDENCE_AGENTS_LIST:
                                // Lists are gathered across messages and shown only when the text
                                // stream stops.
                                if (mWsResponseEvidenceAgentsListBeanList == null) {
                                    mWsResponseEvidenceAgentsListBeanList = new ArrayList<>();
                                }
                                mWsResponseEvidenceAgentsListBeanList.addAll((List<WSResponseEvidenceAgentsListBean>) aiChartMessageBean.getContent());
                                break;
                            // Drug and pipeline data arrive as complete cards: each is added as a
                            // new item and ends the reply.
                            case AIChatConstants.MEDICINE_SEE_DATA:
                            case AIChatConstants.PRODUCT_PIPELINE_DATA:

                                mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);


                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);

                                break;
                            case AIChatConstants.SMART_REVIEW_WRITING_QUESTION_TEMPLATE:
                                // Added only when the content is non-null and is not the
                                // two-character text "\"\"".
                                if (aiChartMessageBean.getContent() != null && !aiChartMessageBean.getContent().equals("\"\"")) {
                                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                                }
                                break;
                            // Citation messages are accepted but change nothing here.
                            case AIChatConstants.REVIEW_WRITING_CITATION:
                                break;
                            case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE://问题模版
                                // The content is expected to be a JSON array of objects with a
                                // "question" field: [{"question":"A"},{"question":"B"}] gives
                                // ["A","B"], and elements that are not objects are skipped. Null,
                                // non-string or blank content returns from update before
                                // autoScrolle runs; a parse error is logged.
                                try {
                                    // 空值校验（针对 aiChartMessageBean 和其 content 属性）
                                    if (aiChartMessageBean == null || aiChartMessageBean.getContent() == null) {
                                        return;
                                    }

                                    // 类型校验：确保 content 是 String 类型
                                    Object contentObj = aiChartMessageBean.getContent();
                                    if (!(contentObj instanceof String)) {
                                        return;
                                    }

                                    String jsonString = (String) contentObj;

                                    // JSON 空字符串检查
                                    if (jsonString.trim().isEmpty()) {
                                        return;
                                    }
                                    JsonElement jsonElement = JsonParser.parseString(jsonString);

                                    // 结构校验：确保为 JSON 数组
                                    if (jsonElement == null || !jsonElement.isJsonArray()) {
                                        break;
                                    }

                                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                                    // A fresh list is created before the elements are checked, so
                                    // an array with no questions leaves an empty list, which the
                                    // article's stop check treats as nothing to show.
                                    mListQuestionTemplate = new ArrayList<>();

                                    for (JsonElement element : jsonArray) {
                                        if (element == null || !element.isJsonObject()) {
                                            continue;
                                        }

                                        JsonObject jsonObject = element.getAsJsonObject();
                                        if (jsonObject.has("question") && !jsonObject.get("question").isJsonNull()) {
                                            String question = jsonObject.get("question").getAsString();
                                            mListQuestionTemplate.add(question);
                                        }
                                    }
                                } catch (JsonSyntaxException e) {
                                    Log.e("JSON_ERROR", "JSON 语法异常: " + e.getMessage());
                                } catch (Exception e) {
                                    Log.e("GENERAL_ERROR", "解析过程出现错误", e);
                                }
                                break;
                            case AIChatConstants.BLANK_POINT_MINING_THINKING: {
                                AiChartMessageBean lastMessage = mRecyclerviewChatAdapter.getLastMessage();
                                // The first thinking chunk replaces the last item with a new
                                // thinking item. Later chunks are appended to it on a new line and
                                // refreshed with the PAYLOAD_THINKING_UPDATE payload for a partial
                                // bind.
                                if (lastMessage.getFunctionType() != AIChatConstants.BLANK_POINT_MINING_THINKING) {
                                    mRecyclerviewChatAdapter.removeLastItem();
                                    AiChartMessageBean aiChartMessageBeanNew = mAiChatManager.getSendMessageData(
                                            mSessionId,
                                            AIChatConstants.BLANK_POINT_MINING_THINKING,
                                            mCurrentConversationType,
                                            (String) aiChartMessageBean.getContent(),
                                            mAiChatManager.getIsNew()
                                    );
                                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBeanNew);
                                } else {
                                    lastMessage.setContent((String) lastMessage.getContent() + "\n" + aiChartMessageBean.getContent());
                                    int lastPosition = mRecyclerviewChatAdapter.getItemCount() - 1;
                                    mRecyclerviewChatAdapter.notifyItemChanged(lastPosition, "PAYLOAD_THINKING_UPDATE");
                                }
                            }
                            break;
                            default:
                                // Any other type replaces the placeholder and ends the reply; type
                                // 46 also adds an empty reply bubble after it.
                                mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                                if (messageType == 46) {
                                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, "", mAiChatManager.getIsNew()));
                                }
                                isCanSend = true;
                                mCustomChatBottomView.setCanSendStatus(true);
                                break;
                        }
                        // Scrolls after each handled message of the current type.
                        autoScrolle();
                    }
                    break;
                }
                // Reached only for the analysis-related messages filtered above; it returns
                // without scrolling.
                return;
            }
            case EventBusCode.SSE_MESSAGE_LINKID:
                // Kept for stopSseReply and CancelLinks.
                mLinkId = messageBean.getMessage();
                break;
            case EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION:
                if (messageBean.getObject() != null) {
                    AiChartMessageBean clickedMessage = (AiChartMessageBean) messageBean.getObject();
                    // Regenerating a review-writing message rebuilds the doc list with the saved
                    // language, or the clicked message's language when none is saved. It resends
                    // the title between "题目：" and the first newline, or the whole content, and
                    // replaces the last item with a new placeholder.
                    if (clickedMessage.getFunctionType() == AIChatConstants.FROM_USER_REVIEW_WRITING) {
                        HashMap<String, Object> languageDocList = mAiChatManager.createDocList(documentList, mLanguage == null || mLanguage.isEmpty() ? clickedMessage.getLanguage() : mLanguage, "0");
                        if (clickedMessage.getContent().toString().contains("题目")) {
                            int startIndex = clickedMessage.getContent().toString().indexOf("题目：") + 3;
                            int endIndex = clickedMessage.getContent().toString().indexOf("\n");
                            if (startIndex >= 0 && endIndex > startIndex) {
                                String title = clickedMessage.getContent().toString().substring(startIndex, endIndex);
                                mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_REVIEW_WRITING, mCurrentConversationType, title, mAiChatManager.getIsNew(), languageDocList));
                            }
                        } else {
                            mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.FROM_USER_REVIEW_WRITING, mCurrentConversationType, clickedMessage.getContent().toString(), mAiChatManager.getIsNew(), languageDocList));
                        }
                        mRecyclerviewChatAdapter.removeLastItem();
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                    } else {
                        // Other messages are resent with the same attachment; the clicked message
                        // is shown again, followed by a new placeholder.
                        mAiChatManager.sendApiMessage(mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, (String) clickedMessage.getContent(), mAiChatManager.getIsNew(), clickedMessage.getAttachment()));
                        mRecyclerviewChatAdapter.addChatMessageList(clickedMessage);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                    }
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    autoScrolle();
                }
                break;
            case EventBusCode.GENERATE_REVIEW_WRITING:
                // Generating an article from an outline runs only when not busy. The outline
                // content is serialized to JSON as the request text, and the doc list is built
                // with "2" where the other review requests use "0".
                if (isCanSend) {
                    AiChartMessageBean aichartMessage = (AiChartMessageBean) messageBean.getObject();
                    docList = mAiChatManager.createDocList(documentList, mLanguage != null && !mLanguage.isEmpty() ? mLanguage : aichartMessage.getLanguage(), "2");
                    String jsonParameter = GsonUtils.toJson(aichartMessage.getContent());
                    AiChartMessageBean liters = mAiChatManager.getSendMessageData(mSessionId, AIChatConstants.TO_USER_MSG, mCurrentConversationType, AIChatConstants.SMART_REVIEW_WRITING_OUTLINE, jsonParameter, mAiChatManager.getIsNew(), docList);
                    mAiChatManager.sendApiMessage(liters);

                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                    isCanSend = false;
                    mCustomChatBottomView.setCanSendStatus(false);
                    autoScrolle();
                } else {
                    com.hjq.toast.ToastUtils.show("正在生成中");
                }

                break;
            case EventBusCode.SEND_BOTTOM_TEXT_CONTENT:
                // Fills the input bar's text from the event.
                mCustomChatBottomView.setBottomTextView(messageBean.getMessage());
                break;
            case EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED:
                // A recommended question is sent only when the event's object equals the current
                // type; the int cast assumes that object is an Integer.
                if ((int) messageBean.getObject() == mCurrentConversationType) {
                    processingMessages(messageBean.getMessage());
                }
                break;
        }
    }

    /**
     * 提取或返回输入字符串中的部分内容
     *
     * @param input 输入的字符串
     * @return 提取到的字符串，或原始输入字符串
     */
    public static String extractOrReturnInput(String input) {
        // Returns the text after "题目：" up to the next newline, trimmed. "题目：Heart failure \n要求：x"
        // gives "Heart failure", "题目：Asthma" gives "Asthma", text without the marker comes back
        // unchanged, and null gives null.
        if (input == null) {
            return null;
        }
        // 查找 "题目：" 的起始位置
        int startIndex = input.indexOf("题目：");

        // 如果没有找到 "题目："，直接返回输入的字符串
        if (startIndex == -1) {
            return input;
        }
        // The newline is searched from the marker, so a newline earlier in the text does not cut
        // the title short.
        int endIndex = input.indexOf("\n", startIndex); // 从"题目："开始查找
        if (endIndex == -1) {
            endIndex = input.length(); // 如果没有换行符，则到字符串末尾
        }
        return input.substring(startIndex + 3, endIndex).trim(); // +3 是为了跳过 "题目："，并且trim()去除前后空格
    }

    @Override
    public void success(Object pojo) {
        // Presenter results are told apart by their bean class.
        if (pojo instanceof TodayStatisticsBean) {
            TodayStatisticsBean statisticsBean = (TodayStatisticsBean) pojo;
            if (statisticsBean != null) {
                // Today's statistics card, requested by a 614 statistics question.
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_STATISTICS_DAY, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), statisticsBean, null));
            }
        } else if (pojo instanceof UserStatisticsInfoBean) {
            UserStatisticsInfoBean bean = (UserStatisticsInfoBean) pojo;
            // Only a code of 0 is handled; any other code changes nothing.
            if (bean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                category = bean.getData().getCategory();
                // isStatistics is true only after a 615 statistics question: the result is shown
                // as a card with function type 11 and the flag is reset. Otherwise the request
                // came from setup or from the bank chooser and only updates the title's right
                // text.
                if (isStatistics) {
                    isStatistics = false;
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(11, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), bean, null));
                } else {

                    mTitleTight.setText(bean.getData().getCategory() + ">>");
                }
            }
        } else if (pojo instanceof AiChatTtdDataListBean) {
            AiChatTtdDataListBean aiChatTtdDataListBeanBean = (AiChatTtdDataListBean) pojo;
        } else if (pojo instanceof ConsultingBean) {
            ConsultingBean consultingBean = (ConsultingBean) pojo;
            if (consultingBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (consultingBean.getData() != null && consultingBean.getData().size() > 0) {
                    List<ConsultingBean.DataBean> data = consultingBean.getData();
                    List<WSResponseInformationBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ConsultingBean.DataBean dataBean = data.get(i);
                        // publishDate arrives as text and must be a decimal number for
                        // Long.parseLong.
                        long publishDate = Long.parseLong(dataBean.getPublishDate());
                        list.add(new WSResponseInformationBean(
                                dataBean.getId(),
                                1,
                                dataBean.getCategory(),
                                dataBean.getTitle(),
                                dataBean.getCover(),
                                dataBean.getSubtitle(),
                                publishDate,
                                dataBean.getViewcount()
                        ));
                    }
                    AiChartMessageBean mAiChartMessageBean = new AiChartMessageBean();
                    // Title and head icon are chosen per information type; any other type leaves
                    // them unset.
                    switch (mCurrentConversationType) {
                        case AIChatConstants.AI_CHAT_REAL_TIME_INFORMATION:
                            mAiChartMessageBean.setTitle("实时资讯");
                            mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu29.png");
                            break;
                        case AIChatConstants.AI_CHAT_PHARMACEUTICAL_DEVELOPMENT:
                            mAiChartMessageBean.setTitle("医药资讯");
                            mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu30.png");
                            break;
                        case AIChatConstants.AI_CHAT_GLOBAL_INSIGHT:
                            mAiChartMessageBean.setTitle("全球洞察");
                            mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu31.png");
                            break;
                        case AIChatConstants.AI_CHAT_NATIONAL_POLICY:
                            mAiChartMessageBean.setTitle("政策资讯");
                            mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu32.png");
                            break;
                    }
                    mAiChartMessageBean.setFunctionId(mCurrentConversationType);
                    mAiChartMessageBean.setMessageType(AIChatConstants.INFORMATION_LIST);
                    mAiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                    mAiChartMessageBean.setIsNew(1);
                    mAiChartMessageBean.setContent(list);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                    // For this bean, history is loaded after the list card only when there were
                    // items.
                    handleHistoryChat();
                }
            }
        } else if (pojo instanceof OperationVideoListBean) {
            OperationVideoListBean operationVideoListBean = (OperationVideoListBean) pojo;
            if (operationVideoListBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (operationVideoListBean.getData() != null && operationVideoListBean.getData().size() > 0) {

                    List<OperationVideoListBean.DataBean> dataBeanList = operationVideoListBean.getData();
                    List<WSResponseSurgeryVideoBean> beanList = new ArrayList<>();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        OperationVideoListBean.DataBean dataBean = dataBeanList.get(i);
                        WSResponseSurgeryVideoBean wsResponseSurgeryVideoBean = new WSResponseSurgeryVideoBean(dataBean.getId(), dataBean.getCoverSo(), dataBean.getAuthor(), dataBean.getTitleZh(), dataBean.getDuration());
                        beanList.add(wsResponseSurgeryVideoBean);
                    }
                    AiChartMessageBean mAiChartMessageBean = new AiChartMessageBean();
                    mAiChartMessageBean.setFunctionId(AIChatConstants.AI_CHAT_SURGERY_VIDEO);
                    mAiChartMessageBean.setMessageType(AIChatConstants.SURGERY_VIDEO_LIST);
                    mAiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                    mAiChartMessageBean.setTitle("临床操作视频");
                    mAiChartMessageBean.setIsNew(1);
                    mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu43.png");
                    mAiChartMessageBean.setContent(beanList);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                }
                // Video and meeting results load history on code 0 even when the list is empty.
                handleHistoryChat();
            }
        } else if (pojo instanceof AscoPostMeetingListByCategoryBean) {
            AscoPostMeetingListByCategoryBean consultingBean = (AscoPostMeetingListByCategoryBean) pojo;
            if (consultingBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (consultingBean.getData() != null && consultingBean.getData().size() > 0) {
                    List<AscoPostMeetingListByCategoryBean.DataBean> data = consultingBean.getData();
                    List<WSResponseConferenceSummaryBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        AscoPostMeetingListByCategoryBean.DataBean dataBean = data.get(i);
                        WSResponseConferenceSummaryBean pastMeetingBeanWsResponseBean = new WSResponseConferenceSummaryBean(
                                dataBean.getId(),
                                1,
                                dataBean.getDocumentId(),
                                dataBean.getAscoPastMeetingId(),
                                dataBean.getTitle(),
                                dataBean.getTitleCn(),
                                dataBean.getAuthor(),
                                dataBean.getAscoPastMeetingTitle(),
                                dataBean.getAscoPastMeetingTitleCn(),
                                dataBean.getCategoryDetailCn(),
                                dataBean.getCreatedTime(),
                                dataBean.getModifiedTime(),
                                dataBean.getPublishDate()
                        );
                        list.add(pastMeetingBeanWsResponseBean);
                    }
                    AiChartMessageBean mAiChartMessageBean = new AiChartMessageBean();
                    mAiChartMessageBean.setFunctionId(AIChatConstants.AI_CHAT_CONFERENCE_SUMMARY);
                    mAiChartMessageBean.setMessageType(AIChatConstants.SECOND_EDITION_ABSTRACT_LIST);
                    mAiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                    mAiChartMessageBean.setTitle("会议摘要");
                    mAiChartMessageBean.setIsNew(1);
                    mAiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_menu44.png");
                    mAiChartMessageBean.setContent(list);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                }
                handleHistoryChat();
            }
        }
    }

    private void handleHistoryChat() {
        // The manager delivers the earlier messages of mSId to this callback.
        mAiChatManager.getChatDetailBySessionId(mSId, new AIChatManager.Callback() {
            @Override
            public void onResult(List<AiChartMessageBean> list) {
                // Needs at least two messages. The session id is taken from the second message,
                // the conversation is marked as not new through setOldIsNew, and the whole list is
                // appended.
                if (list != null && !list.isEmpty() && list.size() > 1) {
                    mSessionId = list.get(1).getMessageId();
                    mAiChatManager.setOldIsNew();
                    mRecyclerviewChatAdapter.addChatMessageList(list);
                    autoScrolle();
                }
            }
        });
    }

    /**
     * 获取指导例子
     */
    private void getInstructionExample(int currentConversationType) {
        // Clears the shared map so this request carries only pageSize 3 and functionId.
        map.clear();
        map.put("pageSize", 3);
        map.put("functionId", currentConversationType);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            public void onResponse(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // True only when the list holds 0 or 1 items. The first load then adds the
                    // examples card; a later call, such as a refresh, updates the card at index 1.
                    if (chatMessageList.size() != 2 && chatMessageList.size() <= 2) {
                        AiChartMessageBean message = new AiChartMessageBean();
                        message.setFunctionType(AIChatConstants.FROM_USER_QUESTION);
                        message.setIsNew(1);
                        message.setFunctionId(currentConversationType);
                        message.setContent(result);
                        mRecyclerviewChatAdapter.addChatMessageList(message);
                        // For types in mListType, history is loaded after the list result in
                        // success() rather than here.
                        if (!mListType.contains(currentConversationType)) {
                            handleHistoryChat();
                        }
                        // Text carried in by the opening Intent under chatContent is sent right
                        // after the examples card appears.
                        if (!StringUtils.isEmpty(getIntent().getStringExtra("chatContent"))) {
                            processingMessages(getIntent().getStringExtra("chatContent"));//跳转进来时直接发送携带的内容
                        }
                        getDefaultListOrFunctionButton();
                    } else {
                        // Assumes the examples card sits at index 1.
                        chatMessageList.get(1).setContent(result);
                        mRecyclerviewChatAdapter.notifyItemChanged(1);
                    }
                }
            }

            public void onError(Exception e) {
            }
        });
    }

    /**
     * Shows the token-usage line with the formatted count, then hides it after three seconds.
     */
    private void showTokenConsumeTip(AiChartMessageBean messageBean) {
        long tokenConsumeValue = parseTokenConsumeValue(messageBean);
        if (mTokenConsumeTipPrefixText != null) {
            mTokenConsumeTipPrefixText.setText("小in：本次服务共消耗");
        }
        String tokenConsumeText = formatTokenValue(tokenConsumeValue) + " 哦～";
        if (mTokenConsumeTipText != null) {
            mTokenConsumeTipText.setText(tokenConsumeText);
        }
        if (mTokenConsumeTipLayout != null) {
            mTokenConsumeTipLayout.setVisibility(View.VISIBLE);
            mTokenConsumeTipLayout.post(() -> {
                // Posting lets layout finish, so getHeight returns the measured height. The inset
                // is that height plus 12 dp and is applied only when it changes: 120 px plus 36 px
                // (12 dp at 3x density) gives 156.
                int tipTotalHeight = mTokenConsumeTipLayout.getHeight() + ConvertUtils.dp2px(12);
                if (tipTotalHeight > 0 && mTokenTipExtraBottomInset != tipTotalHeight) {
                    mTokenTipExtraBottomInset = tipTotalHeight;
                    applyNestedScrollBottomInset();
                    autoScrolle();
                }
            });
        }
        LogUtils.d("TokenConsumeTip", "show, value = " + tokenConsumeValue
                + ", messageType = " + messageBean.getMessageType()
                + ", rawContent = " + messageBean.getContent());
        // Each new tip restarts the three-second timer instead of adding a second hide.
        mTokenConsumeTipHandler.removeCallbacks(mHideTokenConsumeTipRunnable);
        mTokenConsumeTipHandler.postDelayed(mHideTokenConsumeTipRunnable, 3000);
    }

    private void hideTokenConsumeTip() {
        if (mTokenConsumeTipLayout != null) {
            mTokenConsumeTipLayout.setVisibility(View.GONE);
        }
        // Only the tip's part of the padding is reset; the keyboard part stays.
        if (mTokenTipExtraBottomInset != 0) {
            mTokenTipExtraBottomInset = 0;
            applyNestedScrollBottomInset();
        }
    }

    private void applyNestedScrollBottomInset() {
        if (mNestedScrollView == null) {
            return;
        }
        // Example: keyboard part 900 + 75 = 975 and tip part 156 give a bottom padding of 1131.
        mNestedScrollView.setPadding(0, 0, 0, mKeyboardBottomInset + mTokenTipExtraBottomInset);
    }

    /**
     * 从消息的内容或附件中解析token消耗值
     */
    private long parseTokenConsumeValue(AiChartMessageBean messageBean) {
        // The content is tried first, and the attachment only when the content yields 0 or less.
        if (messageBean == null) {
            return 0L;
        }
        long contentValue = parseTokenFromObject(messageBean.getContent());
        if (contentValue > 0L) {
            return contentValue;
        }
        return parseTokenFromObject(messageBean.getAttachment());
    }

    private long parseTokenFromObject(Object object) {
        long tokenValue = 0L;
        if (object == null) {
            return 0L;
        }
        // Numbers convert directly; longValue drops any fraction.
        if (object instanceof Number) {
            return ((Number) object).longValue();
        }
        if (object instanceof String) {
            String text = ((String) object).trim();
            if (StringUtils.isEmpty(text)) {
                return 0L;
            }
            // 纯数字直接解析，否则按JSON解析
            if (text.matches("^-?\\d+$")) {
                try {
                    tokenValue = Long.parseLong(text);
                } catch (Exception e) {
                }
                return tokenValue;
            }
            try {
                tokenValue = parseTokenFromJson(new JSONObject(text));
            } catch (Exception e) {
            }
            return tokenValue;
        }
        try {
            // Other objects are serialized with Gson and read as a JSON object; an array or a
            // plain value fails in JSONObject and yields 0.
            String json = GsonUtils.toJson(object);
            if (!StringUtils.isEmpty(json)) {
                tokenValue = parseTokenFromJson(new JSONObject(json));
            }
        } catch (Exception e) {
        }
        return tokenValue;
    }

    private long parseTokenFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return 0L;
        }
        // Keys are checked in this order and the first one present decides, even if its value is
        // not numeric: {"totalToken":"x","value":5} gives 0 because optLong falls back to 0.
        String[] keys = {"totalToken", "tokenConsume", "consumeToken", "tokenCost", "costToken", "tokenNum", "value"};
        for (String key : keys) {
            if (jsonObject.has(key)) {
                return jsonObject.optLong(key, 0L);
            }
        }
        return 0L;
    }

    private String formatTokenValue(long value) {
        // Negative values are clamped to 0 and digits are grouped for the default locale: 1234567
        // becomes "1,234,567" in an English locale.
        return String.format(Locale.getDefault(), "%,d", Math.max(value, 0L));
    }

    /**
     * 自动滚动到最底部
     */
    private void autoScrolle() {
        // One-shot listener: the scroll waits for the next layout so newly added items are
        // measured, and the listener then removes itself so later layouts do not scroll again.
        // Each call adds its own listener.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    //初始化文件选择与拍照
    private void initActivityResultLauncher() {
        mActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK with a data uri is handled; a cancelled picker leaves the
                        // current attachment alone.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri uri = data.getData();
                                if (uri != null) {
                                    // A filesystem path is needed for the upload. When none can be
                                    // resolved, a toast is shown and nothing is attached.
                                    String mString = getRealPathFromURI(uri);
                                    LogUtils.d(TAG, mString);
                                    if (StringUtils.isEmpty(mString)) {
                                        ToastUtils.showShort("访问失败");
                                        return;
                                    } else {
                                        // The map is reset to the new path before uploading.
                                        // filetype is "image" or "file" according to
                                        // FileTypeCheckerUtil, and any other result leaves
                                        // filetype absent.
                                        mCustomChatBottomView.setAttachments(mString);

                                        attachmentsMap.clear();
                                        attachmentsMap.put("path", mString);
                                        switch (FileTypeCheckerUtil.getFileType(mString)) {
                                            case "jpg":
                                            case "png":
                                            case "jpeg":
                                            case "heic":
                                                attachmentsMap.put("filetype", "image");
                                                break;
                                            case "Word":
                                            case "PowerPoint":
                                            case "PDF":
                                                attachmentsMap.put("filetype", "file");
                                                break;
                                        }
                                        //上传文件
                                        mUploadFileHelper.uploadFile(mString, new UploadFileHelper.UploadFileListener() {
                                            @Override
                                            public void uploadSuccess(String url) {
                                                // The url is added once the upload succeeds; sending
                                                // is enabled only when the parsing success arrives.
                                                attachmentsMap.put("url", url);

                                            }

                                            @Override
                                            public void uploadParsingSuccess(String url) {
                                                mCustomChatBottomView.setParsingState();
                                                isCanSend = true;
                                            }

                                            @Override
                                            public void uploadProgress(double progress) {
                                                mCustomChatBottomView.setAnimationViewProgress(progress);
                                            }

                                            @Override
                                            public void uploadFailed(String msg, int code) {
                                                // A failure enables sending, drops the attachment
                                                // data, restores the hint and shows the message.
                                                isCanSend = true;
                                                attachmentsMap.clear();
                                                mCustomChatBottomView.setHintAttachments();
                                                ToastUtils.showShort(msg);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
        mLauncherOriginal = registerForActivityResult(
                new ActivityResultContracts.TakePicture(), result -> {
                    // true means the camera saved into mImageUri. Sending stays disabled until the
                    // upload is parsed or fails.
                    if (result && mImageUri != null) {
                        isCanSend = false;
                        String mString = getRealPathFromURI(mImageUri);
                        mCustomChatBottomView.setAttachments(mString);
                        mUploadFileHelper.uploadFile(mString, new UploadFileHelper.UploadFileListener() {
                            @Override
                            public void uploadSuccess(String url) {
                                //保存链接
                                attachmentsMap.clear();

                                attachmentsMap.put("url", url);
                                attachmentsMap.put("path", mString);
                                attachmentsMap.put("filetype", "image");
                            }

                            @Override
                            public void uploadParsingSuccess(String url) {
                                mCustomChatBottomView.setParsingState();
                                isCanSend = true;
                            }

                            @Override
                            public void uploadProgress(double progress) {
                                mCustomChatBottomView.setAnimationViewProgress(progress);
                            }

                            @Override
                            public void uploadFailed(String msg, int code) {
                                isCanSend = true;
                                attachmentsMap.clear();
                                mCustomChatBottomView.setHintAttachments();
                            }
                        });
                    }
                });
    }

    /**
     * Resolves a uri to a filesystem path through MediaStore's DATA column and returns null when
     * that is not possible.
     */
    public String getRealPathFromURI(Uri contentUri) {
        LogUtils.d(TAG, contentUri.toString());
        String res = null;
        if (DocumentsContract.isDocumentUri(this, contentUri)) {
            // 如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(contentUri);
            // A document id such as "image:42" gives the type "image" and row 42 in the image
            // table. An id without a colon is used whole, and a type not listed below leads to no
            // query and a null result.
            String[] split = docId.split(":");
            String type = split[0];
            LogUtils.d(TAG, type);
            // 根据类型确定媒体存储的Uri
            Uri externalContentUri = null;
            if ("image".equals(type)) {
                externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("msword".equals(type) || "document".equals(type) || "application".equals(type)) {
                externalContentUri = MediaStore.Files.getContentUri("external");
            } else if ("ppt".equals(type) || "application/vnd.ms-powerpoint".equals(type)) {
                externalContentUri = MediaStore.Files.getContentUri("external");
            } else if ("pdf".equals(type) || "application/pdf".equals(type)) {
                externalContentUri = MediaStore.Files.getContentUri("external");
            }
            // 查询完整路径
            String[] selectionArgs = new String[]{split.length > 1 ? split[1] : docId};
            Cursor cursor = externalContentUri == null ? null : getContentResolver().query(externalContentUri, null, "_id=?", selectionArgs, null);
            if (cursor != null) {
                // The path comes from the first row's DATA column.
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst()) {
                    res = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if (contentUri != null && "content".equalsIgnoreCase(contentUri.getScheme())) {
            // 如果URI是Content URI，则使用传统的查询方式
            String[] projection = {MediaStore.Images.Media.DATA};
            // Other content uris are queried directly for DATA; a missing column is logged and the
            // result stays null.
            Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        res = cursor.getString(columnIndex);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Error", "Column '_data' does not exist: " + e.getMessage());
                } finally {
                    cursor.close();
                }
            } else {
                Log.e("Error", "Cursor is null");
            }
        } else if (contentUri.getScheme().equalsIgnoreCase("file")) {
            // File URI
            res = contentUri.getPath();
        }
        return res;
    }

    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    private RelativeLayout mTitleBar;

    @Override
    protected void onDestroy() {
        // The tip timer is cancelled, the SSE link is cancelled and the reply stopped, the adapter
        // is dropped and EventBus is unregistered. stopSseReply's delayed runnable checks the
        // adapter for null because of this.
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        mTokenConsumeTipHandler.removeCallbacks(mHideTokenConsumeTipRunnable);
        clearServerSideNotifications();
        mRecyclerviewChatAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    private ChatSSEClient mSseClient;

    public void getPPT() {
        // Fetches the PPT templates and adds a template card whose attachment holds the outline
        // taken from content.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getSparkPptTemplate", null).setCallback(new OkHttpUtils.OkHttpCallback() {
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                if (!StringUtils.isEmpty(response)) {
                    AiChartMessageBean mAiChartMessageBean = new AiChartMessageBean();
                    mAiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_PPT_STENCIL);
                    mAiChartMessageBean.setFunctionId(mCurrentConversationType);
                    mAiChartMessageBean.setTitle(mAiChatManager.getTitle());
                    mAiChartMessageBean.setContent(response);
                    mAiChartMessageBean.setIsNew(mAiChatManager.getIsNew());
                    if (!StringUtils.isEmpty(content)) {
                        int index = content.indexOf("[ppt-outline]");
                        // index + 13 skips the 13 characters of "[ppt-outline]":
                        // "intro[ppt-outline]# Title" gives "# Title". Without the marker the card
                        // is added with no outline, and it is added only when content is
                        // non-empty.
                        if (index != -1 && index + 1 < content.length()) {
                            mAiChartMessageBean.setAttachment(content.substring(index + 13));
                        }
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChartMessageBean);
                        autoScrolle();
                    }
                }
            }

            public void onError(Exception e) {
            }
        });
    }

    /**
     * 根据功能ID设置对应的默认列表及功能按钮状态
     */
    private void getDefaultListOrFunctionButton() {

        // Per-type setup after the examples arrive: input hints, bottom buttons, title icons, and
        // first list requests whose results go to success().
        switch (mCurrentConversationType) {
            case 0:
                mCustomChatBottomView.setBottomHinTextView(getString(R.string.please_enter_content));
                break;
            case 1:
            case 2:
            case 3: {
                List<AiChatSmartBottomFunctionBean> bottomFunctionBeans = new ArrayList<>();
                // Types 1 to 3 get a single mode button aligned to the left.
                bottomFunctionBeans.add(new AiChatSmartBottomFunctionBean("DeepSeek+医学版", null, false, true));
                mCustomChatBottomView.setBottomFunction(bottomFunctionBeans);
                mCustomChatBottomView.alignRecyclerViewToLeft();
            }
            break;
            case 111: {
                List<AiChatSmartBottomFunctionBean> list = new ArrayList<>();
                list.add(new AiChatSmartBottomFunctionBean("MeSH检索式"));
                mCustomChatBottomView.setBottomFunction(list);
            }
            break;
            case 112:
            case 211:
            case 315:
            case 316:
            case 417:
                // These types only show the attachment button.
                mCustomChatBottomView.showAttachmentsBottom();
                break;
            case 212: {
                List<AiChatSmartBottomFunctionBean> list = new ArrayList<>();
                list.add(new AiChatSmartBottomFunctionBean("智能选刊", true, false));
                list.add(new AiChatSmartBottomFunctionBean("修改意见", false, false));
                list.add(new AiChatSmartBottomFunctionBean("审稿回复", false, false));
                mCustomChatBottomView.setBottomFunction(list);
            }
            break;
            case 311: {
                List<AiChatSmartBottomFunctionBean> bottomFunctionBeanLists = new ArrayList<>();
                bottomFunctionBeanLists.add(new AiChatSmartBottomFunctionBean("高级搜索"));
                mCustomChatBottomView.setBottomFunction(bottomFunctionBeanLists);
                // 311 and 5538134 also show the title link that opens type 312.
                mTitleRightBlankPoint.setVisibility(View.VISIBLE);
            }
            break;
            case 414: {
                List<AiChatSmartBottomFunctionBean> list = new ArrayList<>();
                list.add(new AiChatSmartBottomFunctionBean("研究进展", true, false));
                list.add(new AiChatSmartBottomFunctionBean("最新疗法", false, false));
                list.add(new AiChatSmartBottomFunctionBean("病例报告", false, false));
                mCustomChatBottomView.setBottomFunction(list);
            }
            break;
            case 617: {
                List<AiChatSmartBottomFunctionBean> list = new ArrayList<>();
                list.add(new AiChatSmartBottomFunctionBean("手术视频", true, false));
                list.add(new AiChatSmartBottomFunctionBean("临床检查", false, false));
                mCustomChatBottomView.setBottomFunction(list);
                // For 617, pageSize 6 overwrites the example request's 3 in the shared map; the
                // videos arrive in success().
                map.put("pageNum", 1);
                map.put("pageSize", 6);
                presenter.getpost("infoxmed20/getOperationVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), OperationVideoListBean.class);
            }
            break;
            case 815:
                // 815 sends the shared map unchanged, that is, pageSize 3 and functionId from the
                // example request.
                presenter.getpost("infoxmed20/getAscoPostMeetingHomeList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AscoPostMeetingListByCategoryBean.class);
                break;
            case 2131:
            case 2144:
                mTitleRightDocumentation.setVisibility(View.VISIBLE);
                break;
            case 5538134: {
                List<AiChatSmartBottomFunctionBean> bottomFunctionBeanList = new ArrayList<>();
                bottomFunctionBeanList.add(new AiChatSmartBottomFunctionBean("选择文献"));
                mCustomChatBottomView.setBottomFunction(bottomFunctionBeanList);
                mTitleRightBlankPoint.setVisibility(View.VISIBLE);
            }
            break;
            case 614:
                mTitleTight.setVisibility(View.VISIBLE);
                // A saved category is shown in the title; if there is none, the chooser opens and
                // cannot be dismissed.
                if (!StringUtils.isEmpty(mGuipeiCategoryName = SpzUtils.getString("guipeiCategoryName"))) {
                    mTitleTight.setText(mGuipeiCategoryName + ">>");
                } else {
                    showSelectionExaminations();
                }
                break;
            case 615:
                // A bank id of 0 means none has been chosen, so the chooser opens; otherwise
                // statistics are loaded with isStatistics false, which only sets the title.
                mTikuCategoryId = SpzUtils.getInt("tikuCategoryId", 0);
                if (mTikuCategoryId == 0) { //题库id
                    showMedicalQuestionPopupWindow();
                } else {
                    presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                }
                mTitleTight.setVisibility(View.VISIBLE);
                break;
            case 317: {
                List<AiChatSmartBottomFunctionBean> bottomFunctionBeanLists = new ArrayList<>();
                bottomFunctionBeanLists.add(new AiChatSmartBottomFunctionBean("高级搜索"));
                mCustomChatBottomView.setBottomFunction(bottomFunctionBeanLists);
            }
            break;
            case 831: {
                List<AiChatSmartBottomFunctionBean> bottomFunctionBeanListGuide = new ArrayList<>();
                bottomFunctionBeanListGuide.add(new AiChatSmartBottomFunctionBean("专题目录"));
                mCustomChatBottomView.setBottomFunction(bottomFunctionBeanListGuide);
            }
            break;
            case 832:
                // 832 to 835 use the same news endpoint with categories 1 to 4 and pageSize 10,
                // and each result is handled as a ConsultingBean.
                map.put("category", 1);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ConsultingBean.class);
                break;
            case 833:
                map.put("category", 2);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ConsultingBean.class);
                break;
            case 834:
                map.put("category", 3);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ConsultingBean.class);
                break;
            case 835:
                map.put("category", 4);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ConsultingBean.class);
                break;
        }
    }

    /**
     * 显示选择标准化考试的弹出窗口
     */
    private void showSelectionExaminations() {
        ((ChooseStandardizedExamPopupWindow) new XPopup.Builder(this)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .asCustom(new ChooseStandardizedExamPopupWindow(this))
                .show())
                .setListener(new ChooseStandardizedExamPopupWindow.onListener() {
                    // The exam popup cannot be closed by an outside tap or by back. After a
                    // choice, the saved name is read again and the title is updated when it is
                    // non-empty.
                    @Override
                    public void OnListener() {
                        if (!StringUtils.isEmpty(mGuipeiCategoryName = SpzUtils.getString("guipeiCategoryName"))) {
                            mTitleTight.setText(mGuipeiCategoryName + ">>");
                        }
                    }
                });
    }

    /**
     * The bank chooser is likewise blocking; after a choice, statistics are requested with
     * isStatistics false so the title shows the new category.
     */
    private void showMedicalQuestionPopupWindow() {
        ((ChooseMedicalQuestionPopupWindow) new XPopup.Builder(this)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .asCustom(new ChooseMedicalQuestionPopupWindow(this, "123"))
                .show())
                .setListener(new ChooseMedicalQuestionPopupWindow.onListener() {
                    @Override
                    public void OnListener() {
                        presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                    }
                });
    }

    /**
     * 停止AI的回复
     */
    private void stopSseReply() {
        // With a link id, the server is asked to stop. 300 ms after success, string content of the
        // last item gets "[对话终止]" (conversation ended) appended, and a thinking item is replaced
        // by an ended bubble; an error only enables sending again.
        if (!StringUtils.isEmpty(mLinkId)) {
            OkHttpUtil.stopSseReply(mLinkId, mSessionId, mCurrentConversationType, new NetworkCallback() {
                @Override
                public void onSuccess(Object obj) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter may already be null when onDestroy triggered this stop.
                            AiChartMessageBean lastMessage = null;
                            if (mRecyclerviewChatAdapter != null) {
                                lastMessage = mRecyclerviewChatAdapter.getLastMessage();
                            } else {
                                Log.e("ChatError", "Adapter 还没初始化就调用了 getLastMessage");
                            }
                            if (lastMessage == null) return;

                            if (lastMessage.getContent() instanceof String) {
                                String content = (String) lastMessage.getContent();
                                lastMessage.setContent(!StringUtils.isEmpty(content) ? content + "[对话终止]" : "[对话终止]");
                                lastMessage.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(lastMessage);
                            } else if (lastMessage.getMessageType() == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                                AiChartMessageBean aiChartMessageBean = mAiChatManager.getSendMessageData(AIChatConstants.FROM_USER_MSG, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "[对话终止]", mAiChatManager.getIsNew(), null);
                                aiChartMessageBean.setStop(true);
                                mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
                            }
                            isCanSend = true;
                            mCustomChatBottomView.setCanSendStatus(true);
                            autoScrolle();
                        }
                    }, 300);
                }

                @Override
                public void onError(Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        isCanSend = true;
                        mCustomChatBottomView.setCanSendStatus(true);
                    });
                }
            });
        } else {
            // Without a link id, the last item is replaced by a local TEXT bubble marked as ended;
            // this also overwrites aiChartMessageBean.
            aiChartMessageBean = new AiChartMessageBean();
            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
            aiChartMessageBean.setMessageType(AIChatConstants.TEXT);
            aiChartMessageBean.setContent("[对话终止]");
            aiChartMessageBean.setStop(true);

            mRecyclerviewChatAdapter.refreshLastItem(aiChartMessageBean);
            isCanSend = true;
            mCustomChatBottomView.setCanSendStatus(true);
            autoScrolle();
        }
    }

    /**
     * 清除服务端通知并停止服务器响应
     */
    private void clearServerSideNotifications() {
        // The link is cancelled first, then the reply is stopped; both steps use mLinkId.
        mSseClient.CancelLinks(mLinkId);
        this.stopSseReply();
    }

}
