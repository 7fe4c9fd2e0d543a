/*
 * Builds the chat input bar: it inflates its own layout, switches between typing and hold-to-talk
 * voice input, shows an attachment panel and file chip, and reports sends, pauses, pickers and
 * function choices to an onChatBottomListener that the host sets. Keyboard inset changes, text
 * changes, speech results and state setters all feed updateInputLayout. It picks one of four
 * handlers from keyboard visibility and empty text, and each handler applies buttonLayout rule
 * sets to cached RelativeLayout params. Flags such as isCanSend, isUploadattachment,
 * mSettingDatabase and lastKeyboardVisible select the branch, so setters change them before a
 * relayout.
 */
package com.example.infoxmed_android.weight.edittext;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity;
import com.example.infoxmed_android.adapter.home.AiBottomAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiCharAssistantAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.manager.chat.AiChatJumpManager;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.SearchModeSelectorView;
import com.example.infoxmed_android.weight.chat.AiChatAttachmentsView;
import com.example.infoxmed_android.weight.chat.CustomImageGroupView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.edittext.chat.CustomChatEditTextBottomViewManager;
import com.example.infoxmed_android.weight.edittext.chat.EditTextLineChecker;
import com.example.infoxmed_android.weight.edittext.chat.VoiceRecognitionManager2;
import com.example.infoxmed_android.weight.popupwindow.AiChatEtOpenPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ChoosingDepartmentPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ConfirmationSelectDataPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.EvidenceModelSelectionPopupWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.manager.xf.EvaluateListener;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部输入框
 */
public class NewAgentChatEditTextBottomView extends LinearLayout implements View.OnClickListener, EditTextLineChecker.OnLineCountExceededListener, AiChatEtOpenPopupWindow.OnEtOpenListener, AiChatAttachmentsView.onAttachmentsListener, EvaluateListener, BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean> {
    private EditText mEditText;
    private ImageView mIvAttachments;
    private LinearLayout mLinearLayoutTalkingAnimation;
    private ImageView mIvSpeak;
    private ImageView mImageviewOpen;
    private VoiceToTextManager mVoiceManager;
    private ImageView mIvSend;
    private LottieAnimationView mAnimationView;
    private TextView mTvVoiceHint;
    private TextView mTvPicture;
    private TextView mTvPhotos;
    private TextView mTvFile;
    private EditTextLineChecker mEditTextLineChecker;
    /**
     * Line limit handed to EditTextLineChecker at construction. The int is passed by value, so
     * changing this field afterwards would not reach the checker.
     */
    private int maxLineCount = 2;
    /**
     * True while a new message may be sent and false while a reply is in progress. When false, the
     * send button acts as pause and most controls refuse to act. Hosts can read it, but
     * setCanSendStatus is the setter that also rebuilds the layout.
     */
    public boolean isCanSend = true;
    private boolean isSupportDeepSeek = false;
    private SearchModeSelectorView mTvDeepSeek;
    private boolean isCallPhone = false;
    private TextView tvSpeak;
    private TextView tvPhone;
    public boolean isAttachments = false;
    private VoiceRecognitionManager2 mVoiceRecognitionManager;
    private onChatBottomListener mChatBottomListener;
    private CustomChatEditTextBottomViewManager uiManager;
    private ImageView mIvEditText;
    private LinearLayout mAttachmentLinearLayout;
    /**
     * Path of the attachment chosen through setAttachments. handleSendAction allows a send with
     * empty text while this is non-empty. It is cleared after each send, on delete, and whenever
     * voice or text mode closes the attachment panel.
     */
    private String mAttachmentsPath;
    private RelativeLayout speakRelativeLayout;
    private FrameLayout mFrameLayout;
    private FrameLayout mCustomImageGroupView;
    /**
     * When true, bottom-aligned layouts 5, 6 and 7 rebuild the image-group view under the edit
     * text. Centred layouts 3 and 4 clear it instead.
     */
    public boolean mSettingDatabase = false;
    /**
     * Function id set through setSettingDatabase. It selects the menu tab index in setChatBottom,
     * and ids 6 and 8 clear the image group after each send attempt.
     */
    private int mFunctionId;
    private boolean isConfirmation = false;
    private AiChatAttachmentsView mAiChatAttachmentsView;
    private boolean isListenKeyboard = true;
    private boolean isShowCallPhone = true;
    /**
     * Set by setUploadSuccess once a file has uploaded. It keeps send visible with empty text,
     * hides the shortcut list while the keyboard is down, and blocks a second upload.
     * setCanSendStatus(true) and deleting the attachment clear it.
     */
    public boolean isUploadattachment = false;
    private NestedScrollView nestedScrollView;
    private ShapeLinearLayout mShapeLinearLayout;
    /**
     * Speech pieces collected during one press. onResult appends to it and the recognition
     * manager's finish callback empties it, so a send carries everything recognised since the last
     * finish.
     */
    private StringBuilder mStringTalkText = new StringBuilder();
    /**
     * Whether a press counts as a completed utterance. ACTION_MOVE sets it false, and release sets
     * it true only inside the input box bounds. onResult sends only while it is true, and the
     * finish callback uses it to choose text or voice mode.
     */
    private boolean isTalking = true;
    private RelativeLayout bottomRelativeLayout;
    private RecyclerView bottomRecyclerView;
    private LinearLayout mLinearlayout;
    private RecyclerView mAssistantRecyclerView;
    private AiCharAssistantAdapter mAiCharAssistantAdapter;
    /**
     * Set by setBottomFunction. Only then does a voice press hide the assistant function list and
     * restore it on release.
     */
    private boolean isBottomFunction = false;
    private boolean hasInput;
    private boolean isVoiceTouchHiding = false;
    private List<AiChatSmartBottomFunctionBean> aiChatSmartBottomFunctionBeanList;
    private TextView mTvChoosingDepartment;
    public boolean isSendComplete = true;
    private OnGetFunctionIdListener listener;
    public int templateModel = 0; // 置信模板
    /**
     * Last keyboard state seen by the inset listener. Text changes, speech results,
     * setCanSendStatus and attachment deletion get no fresh inset event, so they reuse this value
     * to lay out for what is on screen.
     */
    private boolean lastKeyboardVisible = false;

    /**
     * initView returns at once when attrs is null. With this constructor nothing is inflated and
     * every view field stays null, so only the XML constructors below give a working bar.
     */
    public NewAgentChatEditTextBottomView(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public NewAgentChatEditTextBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NewAgentChatEditTextBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public NewAgentChatEditTextBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    public void setOnGetFunctionIdkListener(OnGetFunctionIdListener listener) {
        this.listener = listener;
    }

    public void setNestedScrollView(final NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    /**
     * Reads the boolean attributes, inflates the layout, and wires clicks, voice input and the
     * line checker. It then caches button LayoutParams and posts the keyboard listener and the
     * first layout pass. Public setters touch the view fields directly, so this must have run
     * first.
     */
    private void initView(AttributeSet attrs) {
        if (attrs == null) return;

        // Attributes are read by raw position within the CustomChatEditTextBottomView styleable
        // rather than by named constants. Each index must match the position of the attribute
        // whose flag it fills.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomChatEditTextBottomView);
        isCallPhone = typedArray.getBoolean(1, false);
        isSupportDeepSeek = typedArray.getBoolean(3, false);
        isAttachments = typedArray.getBoolean(0, false);
        isConfirmation = typedArray.getBoolean(2, false);
        isListenKeyboard = typedArray.getBoolean(6, true);
        isShowCallPhone = typedArray.getBoolean(7, true);
        typedArray.recycle();
        // Passing true attaches the inflated tree to this LinearLayout, so the findViewById calls
        // below reach the children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_new_agent_edittext_view, this, true);

        mShapeLinearLayout = findViewById(R.id.shapeLinearLayout);
        mIvAttachments = findViewById(R.id.iv_attachments);
        mEditText = findViewById(R.id.editText);
        tvSpeak = findViewById(R.id.tv_speak);
        mImageviewOpen = findViewById(R.id.imageviewOpen);
        mTvDeepSeek = findViewById(R.id.mSearchModeSelectorView);
        mIvSpeak = findViewById(R.id.iv_speak);
        mIvEditText = findViewById(R.id.iv_editText);
        mAttachmentLinearLayout = findViewById(R.id.attachmentLinearLayout);
        speakRelativeLayout = findViewById(R.id.relativeLayout);
        mLinearlayout = findViewById(R.id.linearlayout);
        mTvPicture = findViewById(R.id.tv_picture);
        mTvPhotos = findViewById(R.id.tv_photos);
        mTvFile = findViewById(R.id.tv_file);
        tvPhone = findViewById(R.id.tv_phone);
        mTvVoiceHint = findViewById(R.id.tv_voice_hint);
        mAnimationView = findViewById(R.id.animationView);
        mLinearLayoutTalkingAnimation = findViewById(R.id.linearLayoutTalkingAnimation);
        mAssistantRecyclerView = findViewById(R.id.assistantRecyclerView);
        mFrameLayout = findViewById(R.id.frameLayout);
        mIvSend = findViewById(R.id.iv_send);
        bottomRelativeLayout = findViewById(R.id.bottomRelativeLayout);
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        mCustomImageGroupView = findViewById(R.id.customImageGroupView);
        mTvChoosingDepartment = findViewById(R.id.tv_choosing_department);

        // Every one of these clicks goes through onClick, which first sends logged-out users to
        // the login screen.
        mImageviewOpen.setOnClickListener(this);
        mIvSpeak.setOnClickListener(this);
        mIvEditText.setOnClickListener(this);
        mIvAttachments.setOnClickListener(this);
        mTvPicture.setOnClickListener(this);
        mTvPhotos.setOnClickListener(this);
        mTvFile.setOnClickListener(this);
        mIvSend.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        mTvChoosingDepartment.setOnClickListener(this);

        tvPhone.setVisibility(isShowCallPhone ? VISIBLE : GONE);

        // Height is known only after the first layout pass, so this runs posted. It makes the
        // talking-animation overlay exactly as tall as the input box it covers while recording.
        mShapeLinearLayout.post(() -> {
            int height = mShapeLinearLayout.getHeight();
            ViewGroup.LayoutParams layoutParams = mLinearLayoutTalkingAnimation.getLayoutParams();
            layoutParams.height = height;
            mLinearLayoutTalkingAnimation.setLayoutParams(layoutParams);
        });
        // 水平滑动
        mAssistantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // 初始位置在底部屏幕外（不可见）
        mAttachmentLinearLayout.setTranslationY(mAttachmentLinearLayout.getHeight());

        // Gets isCanSend and isCallPhone as they are now, plus this view as listener. Later
        // changes reach the checker only through the setCanSendStatus calls in setSettingPhone and
        // setCanSendStatus.
        mEditTextLineChecker = new EditTextLineChecker(isCanSend, isCallPhone, mEditText, mIvSend, maxLineCount, this);

        initSpeakListener();

        // Recognition results and errors come back through this view's onResult and onError.
        mVoiceManager = VoiceToTextManager.getInstance(getContext());
        mVoiceManager.setEvaluateListener(this);
        // Drives the recording UI (hint text, Lottie animation, speak container) and tests whether
        // the finger stayed inside the box. Its finish callback below restores the input mode.
        mVoiceRecognitionManager = new VoiceRecognitionManager2(getContext(), mVoiceManager, mTvVoiceHint, mAnimationView, null, speakRelativeLayout, tvSpeak, new VoiceRecognitionManager2.onTalkingListener() {
            @Override
            public void onFinishedSpeakingListener() {
                // isTalking true means the press ended inside the box, so the bar returns to text
                // mode. Otherwise it stays in voice mode with the hold-to-talk label, using
                // centred layout 3 when attachments are enabled and layout 4 when not.
                if (isTalking) {
                    mIvEditText.setVisibility(GONE);
                    tvSpeak.setVisibility(GONE);
                    mEditText.setVisibility(VISIBLE);
                } else {
                    mIvEditText.setVisibility(VISIBLE);
                    tvSpeak.setVisibility(VISIBLE);
                    mEditText.setVisibility(GONE);
                    if (isAttachments) {
                        buttonLayout3();
                    } else {
                        buttonLayout4();
                    }
                }
                // Clearing here makes the next press start from empty accumulated text.
                mStringTalkText.setLength(0);
            }

            @Override
            public void onCancelTalkingListener() {

            }
        });

        // The helper manager is created only when the selector is supported, so uiManager stays
        // null otherwise.
        if (isSupportDeepSeek) {
            mTvDeepSeek.setVisibility(VISIBLE);
            uiManager = new CustomChatEditTextBottomViewManager(getContext(), mIvAttachments);
        } else {
            mTvDeepSeek.setVisibility(GONE);
        }

        if (isAttachments) {
            mIvAttachments.setVisibility(VISIBLE);
        } else {
            mIvAttachments.setVisibility(GONE);
        }

        // 完整参数缓存
        speakParams = (RelativeLayout.LayoutParams) mIvSpeak.getLayoutParams();
        // These are the very params objects the views hold, kept so the buttonLayout methods can
        // edit them in place. The fields are declared further down with the other cached params.
        attachParams = (RelativeLayout.LayoutParams) mIvAttachments.getLayoutParams();
        openParams = (RelativeLayout.LayoutParams) mImageviewOpen.getLayoutParams();
        deepSeekParams = (LinearLayout.LayoutParams) mTvDeepSeek.getLayoutParams();
        customImageGroupViewParams = (RelativeLayout.LayoutParams) mCustomImageGroupView.getLayoutParams();
        sendParams = (RelativeLayout.LayoutParams) mIvSend.getLayoutParams();
        ivEditTextLayoutParams = (RelativeLayout.LayoutParams) mIvEditText.getLayoutParams();

        // Posting defers the call until the view is attached. getRootView then reaches the
        // window's root instead of this view.
        post(this::initKeyboardListener);
        // The first layout pass assumes a hidden keyboard. The inset listener corrects it when the
        // first insets arrive.
        post(() -> updateInputLayout(false));
        // While the text field has focus, the history shortcut row is hidden to leave room above
        // the keyboard. Losing focus shows it again, without the fade that setViewVisible would
        // apply.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                bottomRelativeLayout.setVisibility(GONE);
            } else {
                bottomRelativeLayout.setVisibility(VISIBLE);
            }
        });
    }

    /* ---------------- 统一键盘监听 ---------------- */
    private void initKeyboardListener() {
        // The root view holds a single insets listener, so this one replaces any set earlier.
        // Returning the insets unconsumed lets the rest of the hierarchy still apply them.
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), (v, insets) -> {
            // The bottom IME inset is the keyboard height in pixels; 0 means the keyboard is
            // hidden.
            int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

            if (keyboardHeight > 0) {
                lastKeyboardVisible = true;
                handleKeyboardShow(keyboardHeight);
                // Keyboard and attachment panel are kept apart: when the keyboard appears, an open
                // panel is closed and the plus icon rotated back to 0 degrees.
                if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                    mAttachmentLinearLayout.setVisibility(GONE);
                    mIvAttachments.animate().rotation(0).setDuration(300).start();
                }
            } else {
                lastKeyboardVisible = false;
                handleKeyboardHide();
            }
            return insets;
        });
    }

    /* ---------------- 键盘事件处理 ---------------- */
    private void handleKeyboardShow(int keyboardHeight) {
        // The layout is rebuilt on every show event even when isListenKeyboard is false. Only the
        // margin and scroll handling below depend on that flag.
        updateInputLayout(true);

        if (isListenKeyboard) {
            // The box is lifted by the keyboard height less 60dp. For the ROM matched by the
            // RomUtils check, the status bar height is not subtracted as well.
            if (RomUtils.isHuawei()) {
                animateBottomMargin(
                        mShapeLinearLayout,
                        keyboardHeight - ConvertUtils.dp2px(60)
                );
            } else {
                // Example: a 900px keyboard, 60dp at density 3 = 180px, and a 72px status bar give
                // a bottom margin of 900 - 180 - 72 = 648px.
                animateBottomMargin(
                        mShapeLinearLayout,
                        keyboardHeight - ConvertUtils.dp2px(60) - BarUtils.getStatusBarHeight()
                );
            }

            // Padding the scroll view by the keyboard height and scrolling to its first child's
            // bottom keeps the latest content above the keyboard. Both run posted, after this
            // inset callback returns.
            if (nestedScrollView != null) {
                nestedScrollView.post(() -> {
                    nestedScrollView.setPadding(0, 0, 0, keyboardHeight);
                    nestedScrollView.smoothScrollTo(0, nestedScrollView.getChildAt(0).getBottom());
                });
            }
        }
    }

    private void handleKeyboardHide() {
        // Margin and padding are reset whatever isListenKeyboard says. This leaves them unchanged
        // when they were never raised.
        animateBottomMargin(mShapeLinearLayout, 0);

        if (nestedScrollView != null) {
            nestedScrollView.post(() -> nestedScrollView.setPadding(0, 0, 0, 0));
        }

        // While isVoiceTouchHiding is true, the hidden-keyboard layout is skipped and the current
        // buttons stay as they are.
        if (!isVoiceTouchHiding) {
            updateInputLayout(false);
        }
    }

    /* ---------------- 设置底部 Margin ---------------- */
    private void animateBottomMargin(final View view, final int targetMargin) {
        // Sets the margin in one step, with no animation. The early return skips setLayoutParams,
        // and the relayout it requests, when repeated inset events carry the same height.
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        if (params.bottomMargin == targetMargin) return;

        params.bottomMargin = targetMargin;
        view.setLayoutParams(params);
    }

    /* ---------------- 布局总入口 ---------------- */
    public void updateInputLayout(boolean isKeyboardVisible) {
        // Text is trimmed first, so a field holding only spaces gets the no-input layouts.
        hasInput = !TextUtils.isEmpty(mEditText.getText().toString().trim());

        // Pins the expand button top-end with 12dp margins before any handler runs. addRule
        // replaces an existing rule of the same verb, so repeating this on every pass is harmless.
        setOpenParamsKeyboard();

        // Four cases: keyboard up with text, keyboard up and empty, keyboard down with text,
        // keyboard down and empty.
        if (isKeyboardVisible) {
            if (hasInput) handleKeyboardVisibleWithInput();
            else handleKeyboardVisibleWithoutInput();
        } else {
            if (hasInput) handleKeyboardHiddenWithInput();
            else handleKeyboardHiddenWithoutInput();
        }

        // The handlers only edit the cached params; re-setting them on the views requests the new
        // layout.
        applyAllLayoutParams();
    }

    /* ---------------- 键盘弹出 + 有输入 ---------------- */
    private void handleKeyboardVisibleWithInput() {
        // Keyboard up with text: speak, selector and shortcut row are hidden and only send
        // remains. Layout 5 puts send at the end below the text, with the attachment to its left.
        setViewVisible(mIvSpeak, false);
        setViewVisible(mTvDeepSeek, false);
        setViewVisible(bottomRelativeLayout, false);
        setViewVisible(mIvSend, true);

        buttonLayout5();
    }

    /* ---------------- 键盘弹出 + 无输入 ---------------- */
    private void handleKeyboardVisibleWithoutInput() {
        setViewVisible(mIvSpeak, false);
        setViewVisible(mTvDeepSeek, false);
        setViewVisible(bottomRelativeLayout, false);

        // While sending is allowed, an empty field shows send only when a file is uploaded (layout
        // 5). Otherwise the attachment sits alone below the text (layout 6).
        if (isCanSend) {
            setViewVisible(mIvSend, false);
            buttonLayout6();
            if (isUploadattachment) {
                setViewVisible(mIvSend, true);
                buttonLayout5();
            } else {
                setViewVisible(mIvSend, false);
                buttonLayout6();
            }
        } else {
            // During a reply the send button stays visible, because tapping it pauses the reply
            // through handleSendAction.
            setViewVisible(mIvSend, true);
            buttonLayout5();
        }
    }

    /* ---------------- 键盘隐藏 + 有输入 ---------------- */
    private void handleKeyboardHiddenWithInput() {
        // Keyboard down with text: the shortcut row returns unless a file is uploaded, and speak
        // and send both show. Layout 7 chains send, attachment and speak below the text; layout 8
        // puts speak left of send.
        setViewVisible(bottomRelativeLayout, !isUploadattachment);  // 上传文件时隐藏 bottomRelativeLayout
        if (isSupportDeepSeek) setViewVisible(mTvDeepSeek, true);
        setViewVisible(mIvSpeak, true);
        setViewVisible(mIvSend, true);

        if (isAttachments) {
            buttonLayout7();
        } else {
            buttonLayout8();
        }
        // In voice mode this final call hides speak, selector and send again, overriding the
        // visibility set above.
        showIvEditText();
    }

    /* ---------------- 键盘隐藏 + 无输入 ---------------- */
    private void handleKeyboardHiddenWithoutInput() {
        // Keyboard down and empty: the expand button is hidden, since a blank field has nothing to
        // expand.
        setViewVisible(bottomRelativeLayout, !isUploadattachment);  // 上传文件时隐藏 bottomRelativeLayout
        if (isSupportDeepSeek) setViewVisible(mTvDeepSeek, true);
        setViewVisible(mImageviewOpen, false);
        setViewVisible(mIvSpeak, true);
        // Attachment visibility follows isAttachments first, so the check below chooses layout 3
        // or 4 from it.
        setViewVisible(mIvAttachments, isAttachments);

        if (isCanSend) {
            if (mIvAttachments.getVisibility() == GONE) {
                buttonLayout4();
            } else {
                buttonLayout3();
            }

            // With an uploaded file, send is shown and layout 1 lines up send, attachment and
            // speak from the end, all vertically centred.
            if (isUploadattachment) {
                setViewVisible(mIvSend, true);
                buttonLayout1();
            } else {
                setViewVisible(mIvSend, false);
            }
            // These force attachment and speak visible after the layout choice, even when
            // isAttachments is false.
            setViewVisible(mIvAttachments, true);
            setViewVisible(mIvSpeak, true);
        } else {
            // During a reply only send, acting as pause, remains visible. Layout 2 or 1 is chosen
            // by isAttachments, but with attachment and speak hidden only send's position shows.
            setViewVisible(mIvSend, true);
            setViewVisible(mIvAttachments, false);
            setViewVisible(mIvSpeak, false);
            if (!isAttachments) {
                buttonLayout2();
            } else {
                buttonLayout1();
            }
        }
        showIvEditText();
    }

    /* ---------------- 工具方法 ---------------- */
    private void setViewVisible(View v, boolean visible) {
        // Null views are ignored.
        if (v == null) return;

        // Only the shortcut row and the speak button fade, over 100 ms; every other view switches
        // at once.
        if (v == bottomRelativeLayout || v == mIvSpeak) {
            // 底部列表和语音按钮使用淡入淡出
            v.animate().cancel();
            // Cancelling first drops any pending fade-out. A cancelled ViewPropertyAnimator does
            // not run its end action, so a view faded out and then shown again is not set GONE
            // afterwards.
            if (visible) {
                // Alpha restarts at 0 only when the view was not visible. A view already visible,
                // or halfway through a fade-out, fades up from its current alpha.
                if (v.getVisibility() != VISIBLE) {
                    v.setAlpha(0f);
                    v.setVisibility(VISIBLE);
                }
                v.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .start();
            } else {
                // Fade-out runs only for a VISIBLE view, and GONE is set when it ends, so an
                // INVISIBLE view keeps its state.
                if (v.getVisibility() == VISIBLE) {
                    v.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .withEndAction(() -> v.setVisibility(GONE))
                            .start();
                }
            }
        } else {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /* -------- 预缓存 LayoutParams -------- */
    private RelativeLayout.LayoutParams sendParams;
    private RelativeLayout.LayoutParams attachParams;
    private RelativeLayout.LayoutParams speakParams;
    private RelativeLayout.LayoutParams openParams;
    private RelativeLayout.LayoutParams ivEditTextLayoutParams;
    private RelativeLayout.LayoutParams customImageGroupViewParams;
    private LinearLayout.LayoutParams deepSeekParams;

    /**
     * Keeps the expand button in the top-end corner; the line checker callbacks set its visibility
     * separately.
     */
    private void setOpenParamsKeyboard() {
        openParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        openParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        openParams.topMargin = ConvertUtils.dp2px(12);
        openParams.setMarginEnd(ConvertUtils.dp2px(12));
    }

    /* -------- 应用布局 -------- */
    private void applyAllLayoutParams() {
        mIvSend.setLayoutParams(sendParams);
        mIvAttachments.setLayoutParams(attachParams);
        mIvSpeak.setLayoutParams(speakParams);
        mImageviewOpen.setLayoutParams(openParams);
        mTvDeepSeek.setLayoutParams(deepSeekParams);
    }

    /* ---------------- 垂直居中布局 ---------------- */
    private void buttonLayout1() {
        // Centred row: send at the end (17dp), attachment left of send, speak left of attachment
        // (13dp each). Each rule set first removes rules a previous layout may have left on the
        // same reused params, such as BELOW from the bottom layouts, because RelativeLayout keeps
        // every rule until it is removed.
        sendParams.removeRule(RelativeLayout.BELOW);
        sendParams.removeRule(RelativeLayout.LEFT_OF);
        sendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        sendParams.topMargin = 0;
        sendParams.setMarginEnd(ConvertUtils.dp2px(17));

        attachParams.removeRule(RelativeLayout.BELOW);
        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        attachParams.addRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.topMargin = 0;
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

        speakParams.removeRule(RelativeLayout.BELOW);
        speakParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_attachments);
        speakParams.addRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.topMargin = 0;
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    private void buttonLayout2() {
        // Centred row without the attachment: send at the end and speak directly to its left.
        sendParams.removeRule(RelativeLayout.BELOW);
        sendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        sendParams.topMargin = 0;
        sendParams.setMarginEnd(ConvertUtils.dp2px(17));

        speakParams.removeRule(RelativeLayout.BELOW);
        speakParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        speakParams.addRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.topMargin = 0;
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    private void buttonLayout3() {
        // While the image group is active, the centred layouts clear it, because it is placed only
        // under the text in the bottom-aligned layouts.
        if (mSettingDatabase) {
            mCustomImageGroupView.removeAllViews();
            mCustomImageGroupView.setVisibility(GONE);
        }

        // Attachment at the end, with speak and the keyboard toggle both ruled left of it. In
        // voice mode speak is hidden, so the toggle takes that slot.
        attachParams.removeRule(RelativeLayout.BELOW);
        attachParams.removeRule(RelativeLayout.LEFT_OF);
        attachParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.addRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.topMargin = 0;
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

        speakParams.removeRule(RelativeLayout.BELOW);
        speakParams.removeRule(RelativeLayout.LEFT_OF);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_attachments);
        speakParams.addRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.topMargin = 0;
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

        ivEditTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        ivEditTextLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_attachments);
        ivEditTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivEditTextLayoutParams.topMargin = 0;
        ivEditTextLayoutParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    private void buttonLayout4() {
        if (mSettingDatabase) {
            mCustomImageGroupView.removeAllViews();
            mCustomImageGroupView.setVisibility(GONE);
        }

        // Layout 4 hides the image group even when mSettingDatabase is false.
        mCustomImageGroupView.setVisibility(GONE);

        attachParams.removeRule(RelativeLayout.BELOW);
        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.addRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.topMargin = 0;
        attachParams.bottomMargin = 0;
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

        speakParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        speakParams.removeRule(RelativeLayout.LEFT_OF);
        speakParams.addRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_attachments);
        speakParams.topMargin = 0;
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

        // The keyboard toggle takes the end slot at 17dp, so in voice mode without attachments it
        // stands at the right edge.
        ivEditTextLayoutParams.removeRule(RelativeLayout.BELOW);
        ivEditTextLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        ivEditTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        ivEditTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivEditTextLayoutParams.topMargin = 0;
        ivEditTextLayoutParams.setMarginEnd(ConvertUtils.dp2px(17));
    }

    /* ---------------- 垂直居中结束 ---------------- */

    /* ---------------- 垂直居下布局 ---------------- */
    private void buttonLayout5() {
        // Bottom-aligned layouts put buttons under the edit text with 3dp above and 15dp below.
        // When the image group is active it is rebuilt and placed under the text at the left, on
        // the same row as the buttons.
        if (mSettingDatabase) {
            setSettingConfirmations(mFunctionId);
            customImageGroupViewParams.addRule(RelativeLayout.BELOW, R.id.editText);
            customImageGroupViewParams.leftMargin = ConvertUtils.dp2px(17);
            customImageGroupViewParams.topMargin = ConvertUtils.dp2px(3);
            customImageGroupViewParams.bottomMargin = ConvertUtils.dp2px(15);
        }

        // Send at the end under the text, attachment to its left.
        sendParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        sendParams.removeRule(RelativeLayout.LEFT_OF);
        sendParams.addRule(RelativeLayout.BELOW, R.id.editText);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        sendParams.topMargin = ConvertUtils.dp2px(3);
        sendParams.bottomMargin = ConvertUtils.dp2px(15);
        sendParams.setMarginEnd(ConvertUtils.dp2px(17));

        attachParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.removeRule(RelativeLayout.LEFT_OF);
        attachParams.addRule(RelativeLayout.BELOW, R.id.editText);
        attachParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        attachParams.topMargin = ConvertUtils.dp2px(3);
        attachParams.bottomMargin = ConvertUtils.dp2px(15);
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    private void buttonLayout6() {
        // Layout 6 has no send button, so the attachment takes the end slot at 17dp.
        if (mSettingDatabase) {
            setSettingConfirmations(mFunctionId);
            customImageGroupViewParams.addRule(RelativeLayout.BELOW, R.id.editText);
            customImageGroupViewParams.leftMargin = ConvertUtils.dp2px(17);
            customImageGroupViewParams.topMargin = ConvertUtils.dp2px(3);
            customImageGroupViewParams.bottomMargin = ConvertUtils.dp2px(15);
        }

        attachParams.removeRule(RelativeLayout.LEFT_OF);
        attachParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.addRule(RelativeLayout.BELOW, R.id.editText);
        attachParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.topMargin = ConvertUtils.dp2px(3);
        attachParams.bottomMargin = ConvertUtils.dp2px(15);
        attachParams.setMarginEnd(ConvertUtils.dp2px(17));

    }

    private void buttonLayout7() {
        // When the image group is inactive, layout 7 removes any stale one before placing the
        // buttons.
        if (!mSettingDatabase) {
            mCustomImageGroupView.removeAllViews();
            mCustomImageGroupView.setVisibility(GONE);
        } else {
            setSettingConfirmations(mFunctionId);
            customImageGroupViewParams.addRule(RelativeLayout.BELOW, R.id.editText);
            customImageGroupViewParams.leftMargin = ConvertUtils.dp2px(17);
            customImageGroupViewParams.topMargin = ConvertUtils.dp2px(3);
            customImageGroupViewParams.bottomMargin = ConvertUtils.dp2px(15);
        }

        // Chain from the end: send, then attachment left of send, then speak left of attachment.
        sendParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        sendParams.addRule(RelativeLayout.BELOW, R.id.editText);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        sendParams.topMargin = ConvertUtils.dp2px(3);
        sendParams.bottomMargin = ConvertUtils.dp2px(15);
        sendParams.setMarginEnd(ConvertUtils.dp2px(17));

        attachParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.removeRule(RelativeLayout.LEFT_OF);
        attachParams.addRule(RelativeLayout.BELOW, R.id.editText);
        attachParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        attachParams.topMargin = ConvertUtils.dp2px(3);
        attachParams.bottomMargin = ConvertUtils.dp2px(15);
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

        speakParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        speakParams.removeRule(RelativeLayout.LEFT_OF);
        speakParams.addRule(RelativeLayout.BELOW, R.id.editText);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_attachments);
        speakParams.topMargin = ConvertUtils.dp2px(3);
        speakParams.bottomMargin = ConvertUtils.dp2px(15);
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    private void buttonLayout8() {
        // Send at the end with speak left of it; the attachment is also ruled left of send.
        sendParams.removeRule(RelativeLayout.LEFT_OF);
        sendParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        sendParams.addRule(RelativeLayout.BELOW, R.id.editText);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        sendParams.topMargin = ConvertUtils.dp2px(3);
        sendParams.bottomMargin = ConvertUtils.dp2px(15);
        sendParams.setMarginEnd(ConvertUtils.dp2px(17));

        speakParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        speakParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        speakParams.addRule(RelativeLayout.BELOW, R.id.editText);
        speakParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        speakParams.topMargin = ConvertUtils.dp2px(3);
        speakParams.bottomMargin = ConvertUtils.dp2px(15);
        speakParams.setMarginEnd(ConvertUtils.dp2px(13));

        attachParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        attachParams.removeRule(RelativeLayout.LEFT_OF);
        attachParams.addRule(RelativeLayout.BELOW, R.id.editText);
        attachParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
        attachParams.topMargin = ConvertUtils.dp2px(3);
        attachParams.bottomMargin = ConvertUtils.dp2px(15);
        attachParams.setMarginEnd(ConvertUtils.dp2px(13));

    }

    /* ---------------- 垂直居下结束 ---------------- */

    /**
     * 置信视图可见时清空并隐藏
     */
    public void setVisibleFalseImageGroupView() {
        // Clears only when not already GONE. The children are removed, so the next
        // setSettingConfirmations builds a fresh view.
        if (mCustomImageGroupView.getVisibility() != GONE) {
            mCustomImageGroupView.removeAllViews();
            mCustomImageGroupView.setVisibility(GONE);
        }
    }

    /**
     * 语音输入模式下隐藏语音、发送按钮并重新排布
     */
    public void showIvEditText() {
        // A visible keyboard toggle means voice mode, with the hold-to-talk label in place of the
        // text field. Speak, selector and send are then hidden and the centred layout is chosen by
        // attachment visibility.
        if (mIvEditText.getVisibility() == VISIBLE) {
            setViewVisible(mIvSpeak, false);
            setViewVisible(mTvDeepSeek, false);
            setViewVisible(mIvSend, false);
            if (mIvAttachments.getVisibility() == VISIBLE) {
                buttonLayout3();
            } else {
                buttonLayout4();
            }
        }
    }

    /**
     * 设置底部列表
     */
    public void setChatBottom(List<HistoryUsageAssistantBean> historyUsageAssistantBeanList) {
        // A null list hides the shortcut row and drops its adapter. A non-null list, even an empty
        // one, gets a new adapter and a faded-in row.
        if (historyUsageAssistantBeanList != null) {
            bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setViewVisible(bottomRelativeLayout, true);
            AiBottomAdapter aiBottomAdapter = new AiBottomAdapter(getContext(), historyUsageAssistantBeanList);
            bottomRecyclerView.setAdapter(aiBottomAdapter);
            aiBottomAdapter.setListener(new AiBottomAdapter.onListener() {
                @Override
                public void OnListener(int id) {
                    // Id -1 opens the assistant menu with a tab index derived from mFunctionId: 1
                    // gives 0, 3 gives 1, 2 gives 2, 6 gives 3. Any other function id passes an
                    // empty bundle.
                    if (id == -1) {
                        Bundle bundle = new Bundle();
                        if (mFunctionId == 1) {
                            bundle.putInt("index", 0);
                        } else if (mFunctionId == 3) {
                            bundle.putInt("index", 1);
                        } else if (mFunctionId == 2) {
                            bundle.putInt("index", 2);
                        } else if (mFunctionId == 6) {
                            bundle.putInt("index", 3);
                        }
                        IntentUtils.getIntents().Intent(getContext(), SmartAssistantMenuActivity.class, bundle);
                    } else if (id == 6) {
                        IntentUtils.getIntents().Intent(getContext(), EvidenceDecisionAssistantActivity.class, null);
                    } else {
                        AiChatJumpManager.handleFunctionClick(getContext(), id);
                    }
                }
            });
            bottomRecyclerView.setVisibility(VISIBLE);
        } else {
            bottomRecyclerView.setAdapter(null);
            bottomRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Stores the mode and function id, then rebuilds the layout as if the keyboard were hidden,
     * whatever its real state.
     */
    public void setSettingDatabase(boolean aiSend, int id) {
        mSettingDatabase = aiSend;
        mFunctionId = id;
        updateInputLayout(false);
    }

    public void setSettingConfirmations(int id) {
        // Replaces the container's contents with a new CustomImageGroupView built from the current
        // templateModel, so a mode picked earlier shows on the next rebuild.
        CustomImageGroupView customImageGroupView = new CustomImageGroupView(getContext(), templateModel);
        mCustomImageGroupView.removeAllViews();
        mCustomImageGroupView.addView(customImageGroupView);
        mCustomImageGroupView.setVisibility(VISIBLE);
        // Each call sets a new click listener on the container, replacing the previous one.
        mCustomImageGroupView.setOnClickListener(new OnClickListener() {
            private ConfirmationSelectDataPopupWindow confirmationSelectDataPopupWindow;

            @Override
            public void onClick(View v) {
                // Clicks do nothing unless an OnGetFunctionIdListener has been set. During a reply
                // only a toast appears.
                if (listener != null) {
                    if (!isCanSend) {
                        ToastUtils.showShort("AI正在回复中，请先停止对话");
                        return;
                    }

                    confirmationSelectDataPopupWindow = new ConfirmationSelectDataPopupWindow(getContext(), templateModel);
                    new XPopup.Builder(getContext())
                            .enableDrag(false)
                            .asCustom(confirmationSelectDataPopupWindow)
                            .show();
                    confirmationSelectDataPopupWindow.setListener(new ConfirmationSelectDataPopupWindow.onListener() {
                        @Override
                        public void onModeSelected(int mode) {
                            if (mChatBottomListener != null) {
                                // templateModel changes only when the chat listener exists, and
                                // the host is then told the chosen mode.
                                templateModel = mode;
                                mChatBottomListener.onConfirmationSearchEngine(mode);
                            }

                        }
                    });
                }
            }
        });
    }

    public void setSettingPhone(boolean aiSend) {
        // Updates call-phone mode and passes both the current send state and the new mode to the
        // line checker.
        this.isCallPhone = aiSend;
        mEditTextLineChecker.setCanSendStatus(isCanSend, aiSend);
    }

    public void setUploadSuccess() {
        // Marks the bar sendable with one uploaded file, switches both icons and hides the
        // shortcut row. It then applies the hidden-keyboard empty-field handler directly, whose
        // upload branch shows send in layout 1.
        isCanSend = true;
        isUploadattachment = true;
        setViewVisible(mIvSend, true);
        mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
        mIvAttachments.setImageResource(R.mipmap.icon_ai_char_attachments_placement);
        setViewVisible(bottomRelativeLayout, false);
        handleKeyboardHiddenWithoutInput();
    }

    /**
     * 动态设置提示文本内容
     */
    public void setBottomHinTextView(String str) {
        mEditText.setHint(str);
    }

    /**
     * 动态设置文本内容
     */
    public void setBottomTextView(String str) {
        mEditText.setText(str);
    }

    /**
     * Forwards upload progress to the attachment chip; ignored until setAttachments has created
     * one.
     */
    public void setAnimationViewProgress(double progress) {
        if (mAiChatAttachmentsView != null) mAiChatAttachmentsView.setAnimationViewProgress(progress);
    }

    /**
     * A true value also ends the uploaded-file state. The layout is rebuilt for the last known
     * keyboard state and the current text.
     */
    public void setCanSendStatus(boolean aiSend) {
        this.isCanSend = aiSend;
        if (aiSend) {
            isUploadattachment = false;
        }
        updateInputLayout(lastKeyboardVisible);
        // The checker gets only the new send state here; setSettingPhone is the call that also
        // passes call-phone mode.
        mEditTextLineChecker.setCanSendStatus(aiSend);
    }

    public void setBottomFunction(List<AiChatSmartBottomFunctionBean> bottomFunction) {
        // Marks that a function list exists, so voice presses hide it and restore it.
        this.isBottomFunction = true;
        this.aiChatSmartBottomFunctionBeanList = bottomFunction;
        // The adapter starts without data and is filled from the list stored here. onItemClick
        // edits that same list and refreshes the adapter again.
        mAiCharAssistantAdapter = new AiCharAssistantAdapter(getContext(), R.layout.item_ai_char_assistant, null);
        mAssistantRecyclerView.setAdapter(mAiCharAssistantAdapter);
        mAiCharAssistantAdapter.setOnItemClickListener(this);
        mAssistantRecyclerView.setVisibility(VISIBLE);
        mAiCharAssistantAdapter.refreshAdapter(this.aiChatSmartBottomFunctionBeanList);
    }

    /**
     * 切换方法，将 RecyclerView 对齐到左侧
     */
    public void alignRecyclerViewToLeft() {
        if (mAssistantRecyclerView != null) {
            // 获取当前的布局参数
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAssistantRecyclerView.getLayoutParams();
            // 移除对父布局右侧的对齐规则
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // 添加对父布局左侧的对齐规则
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // 设置新的布局参数
            mAssistantRecyclerView.setLayoutParams(params);
        }
    }

    public void setEditTextContent() {
        mEditText.setText("");
    }

    /**
     * 还原上传文件按钮
     */
    public void setResetUploadAttachmentButton() {
        // Rotates the attachment icon back to 0 degrees; the panel's visibility is left unchanged.
        mIvAttachments.animate().rotation(0).setDuration(300).start();
    }

    /**
     * 设置是否显示上传文件按钮
     */
    public void setShowAttachmentButton(boolean aiSend) {
        this.isAttachments = aiSend;
        // No relayout happens here; the next updateInputLayout uses the new isAttachments. The
        // image group is hidden but keeps its children.
        mIvAttachments.setVisibility(aiSend ? VISIBLE : GONE);
        mCustomImageGroupView.setVisibility(GONE);
    }

    /**
     * 还原外部文件状态
     */
    public void setResetExternalResetAttachment() {
        // Removes the attachment chip but leaves mAttachmentsPath and isUploadattachment
        // unchanged.
        this.mFrameLayout.removeAllViews();
    }

    public void setFocusable() {
        // 请求焦点
        this.mEditText.requestFocus();
        // 弹出软键盘
        this.mEditText.post(() -> {
            // Posted so the keyboard request runs after requestFocus has taken effect.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public void setTitleRightShow(boolean showEnterprise) {
        if (showEnterprise) {
            // The saved department type defaults to 0. Values 1 to 4 pick one of four fixed
            // labels; 0 or any other value leaves the current text.
            int choosingDepartment = SPUtils.getInstance().getInt("choosing_department_type", 0);
            if (choosingDepartment != 0) {
                int choosingDepartmentType = SPUtils.getInstance().getInt("choosing_department_type", 0);
                switch (choosingDepartmentType) {
                    case 1:
                        mTvChoosingDepartment.setText("市场部");
                        break;
                    case 2:
                        mTvChoosingDepartment.setText("研发部");
                        break;
                    case 3:
                        mTvChoosingDepartment.setText("医学部");
                        break;
                    case 4:
                        mTvChoosingDepartment.setText("销售部");
                        break;
                }
            }
        }
        // Visibility follows the flag even when no department type has been saved.
        mTvChoosingDepartment.setVisibility(showEnterprise ? VISIBLE : GONE);
    }

    /**
     * Every click is gated on login, so a logged-out user is sent to the login screen and no
     * button acts.
     */
    @Override
    public void onClick(View v) {
        //判断是否登录
        if (!SystemUtil.isLogin()) {
            IntentUtils.getIntents().toLoginActivity(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.iv_speak:
                // Without microphone permission it is requested first. A denial shows an
                // explanation dialog whose button opens the system permission page when the
                // context is an Activity.
                if (!XXPermissions.isGrantedPermission(getContext(), PermissionLists.getRecordAudioPermission())) {
                    XXPermissions.with(getContext()).permission(PermissionLists.getRecordAudioPermission()).request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                            if (grantedList.contains(PermissionLists.getRecordAudioPermission())) {
                                // Voice mode is entered only while sending is allowed. The text
                                // field is swapped for the hold-to-talk label, and an open
                                // attachment panel is closed, dropping its chosen path and chip.
                                if (isCanSend) {
                                    setViewVisible(mIvSpeak, false);
                                    mIvEditText.setVisibility(VISIBLE);
                                    tvSpeak.setVisibility(VISIBLE);
                                    mEditText.setVisibility(GONE);
                                    showIvEditText();
                                    if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                                        mAttachmentLinearLayout.setVisibility(GONE);
                                        mIvAttachments.animate().rotation(0).setDuration(300).start();
                                        mAttachmentsPath = null;
                                        mFrameLayout.removeAllViews();
                                    }
                                }
                            } else {
                                PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getContext(), "访问麦克风", "用于语音识别转文字。");
                                dialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        if (getContext() instanceof Activity) {
                                            XXPermissions.startPermissionActivity(getContext());
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                } else {
                    // With permission already granted, the same switch to voice mode runs at once.
                    if (isCanSend) {
                        setViewVisible(mIvSpeak, false);
                        mIvEditText.setVisibility(VISIBLE);
                        tvSpeak.setVisibility(VISIBLE);
                        mEditText.setVisibility(GONE);
                        showIvEditText();
                        if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                            mAttachmentLinearLayout.setVisibility(GONE);
                            mIvAttachments.animate().rotation(0).setDuration(300).start();
                            mAttachmentsPath = null;
                            mFrameLayout.removeAllViews();
                        }

                        // When the image group is active, it is hidden and the attachment moves to
                        // the centred end slot at 17dp.
                        if (mSettingDatabase) {
                            mCustomImageGroupView.setVisibility(GONE);
                            attachParams.removeRule(RelativeLayout.BELOW);
                            attachParams.removeRule(RelativeLayout.LEFT_OF);
                            attachParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            attachParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            attachParams.topMargin = 0;
                            attachParams.setMarginEnd(ConvertUtils.dp2px(17));
                        }
                    }
                }

                break;
            case R.id.imageviewOpen:
                // 展开输入框
                AiChatEtOpenPopupWindow openPopupWindow = new AiChatEtOpenPopupWindow(getContext(), mEditText.getText().toString(), this);
                // The expanded editor starts from the current text; its send comes back through
                // onOpenSendClick.
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(openPopupWindow)
                        .show();
                break;
            case R.id.iv_attachments:
                // 底部上传按钮
                if (isUploadattachment) {
                    // Only one file may be uploaded, so while one is held the panel does not open.
                    com.hjq.toast.ToastUtils.show("当前仅支持上传1个文件");
                } else {
                    if (mAttachmentLinearLayout.getVisibility() == GONE) {
                        // The keyboard is hidden before the panel opens, and the inset listener
                        // closes the panel when the keyboard returns. The icon turns 45 degrees
                        // while the panel is open.
                        KeyboardUtils.hideSoftInput(mAttachmentLinearLayout);
                        mAttachmentLinearLayout.setVisibility(VISIBLE);
                        mIvAttachments.animate().rotation(45).setDuration(300).start();
                    } else {
                        mAttachmentLinearLayout.setVisibility(GONE);
                        mIvAttachments.animate().rotation(0).setDuration(300).start();
                    }
                }
                break;
            case R.id.tv_choosing_department:
                // 选择部门
                ChoosingDepartmentPopupWindow choosingDepartmentPopupWindow = new ChoosingDepartmentPopupWindow(getContext());
                new XPopup.Builder(getContext())
                        .enableDrag(false)
                        .asCustom(choosingDepartmentPopupWindow)
                        .show();
                // The label update and host notification need the chat listener. Types outside 1
                // to 4 keep the old label but still notify the host.
                choosingDepartmentPopupWindow.setListener(new ChoosingDepartmentPopupWindow.onListener() {
                    @Override
                    public void OnListener(int choosingDepartmentType) {
                        if (mChatBottomListener != null) {
                            switch (choosingDepartmentType) {
                                case 1:
                                    mTvChoosingDepartment.setText("市场部");
                                    break;
                                case 2:
                                    mTvChoosingDepartment.setText("研发部");
                                    break;
                                case 3:
                                    mTvChoosingDepartment.setText("医学部");
                                    break;
                                case 4:
                                    mTvChoosingDepartment.setText("销售部");
                                    break;
                            }
                            mChatBottomListener.onTitleBarEnterpriseRightListener();
                        }
                    }
                });
                break;
            case R.id.tv_deepseek:
                // The model selection popup opens above the tapped view, and only while sending is
                // allowed.
                if (isCanSend) {
                    new XPopup.Builder(getContext())
                            .enableDrag(false)
                            .atView(v)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Top)
                            .asCustom(new EvidenceModelSelectionPopupWindow(getContext()))
                            .show();
                } else {
                    ToastUtils.showShort("回复中不可操作");
                }
                break;
            case R.id.iv_editText:
                // Returns to text mode while sending is allowed. With an uploaded file, send is
                // shown and the attachment moves left of it.
                if (isCanSend) {
                    setViewVisible(mIvSpeak, true);
                    mIvEditText.setVisibility(GONE);
                    tvSpeak.setVisibility(GONE);
                    mEditText.setVisibility(VISIBLE);
                    if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                        mAttachmentLinearLayout.setVisibility(GONE);
                        mIvAttachments.animate().rotation(0).setDuration(300).start();
                        mAttachmentsPath = null;
                        mFrameLayout.removeAllViews();
                    }
                    if (isUploadattachment) {
                        mIvSend.setVisibility(VISIBLE);
                        attachParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                        attachParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_send);
                        attachParams.setMarginEnd(ConvertUtils.dp2px(13));
                    }
                }
                break;
            case R.id.iv_send:
                // ButtonUtils filters rapid repeat taps keyed on the send id, so a quick double
                // tap sends once.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_send)) {
                    handleSendAction(mEditText.getText().toString().trim());
                }
                break;
            case R.id.tv_picture:
                // Type codes for getPermissions: 3 is picture (camera and storage), 2 is photos
                // and 1 is file (storage only).
                getPermissions(3);
                break;
            case R.id.tv_phone:
                mChatBottomListener.onCallPhoneListener();
                break;
            case R.id.tv_photos:
                getPermissions(2);
                break;
            case R.id.tv_file:
                getPermissions(1);
                break;
        }
    }

    /**
     * 初始化语音监听对讲事件
     */
    private void initSpeakListener() {
        // Returns true for every event so this view keeps receiving MOVE and UP after DOWN.
        // Logged-out users are sent to login instead.
        tvSpeak.setOnTouchListener((v, action) -> {
            //判断是否登录
            if (!SystemUtil.isLogin()) {
                IntentUtils.getIntents().toLoginActivity(getContext());
                return true;
            }
            int actionType = action.getAction();
            float x = action.getX();
            float y = action.getY();
            switch (actionType) {
                // Press: show the recording overlay, hide all buttons and the shortcut row, start
                // recognition, vibrate for 50 ms, and pass the touch point to the recognition
                // manager.
                case MotionEvent.ACTION_DOWN:
                    mLinearLayoutTalkingAnimation.setVisibility(VISIBLE);
                    bottomRelativeLayout.setVisibility(GONE);
                    mIvEditText.setVisibility(GONE);
                    setViewVisible(mIvSpeak, false);
                    mIvAttachments.setVisibility(GONE);
                    setViewVisible(mIvSend, false);

                    if (mVoiceManager != null) {
                        mVoiceManager.startRecognize();
                    }
                    VibrateUtils.vibrate(50);
                    mVoiceRecognitionManager.handleActionMove(mShapeLinearLayout, x, y);

                    // The input box's shadow colour is swapped to another colour resource while
                    // talking and restored on release, on API 28 and up only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mShapeLinearLayout.getShapeDrawableBuilder().setShadowColor(ContextCompat.getColor(getContext(), R.color.color_00FFFFFF)).intoBackground();
                    }

                    if (isBottomFunction) {
                        mAssistantRecyclerView.setVisibility(GONE);
                    }

                    if (mChatBottomListener != null) {
                        mChatBottomListener.onIsTalking();
                    }

                    // A press also discards an attachment that was chosen in the open panel but
                    // not sent.
                    if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                        mAttachmentLinearLayout.setVisibility(GONE);
                        mIvAttachments.animate().rotation(0).setDuration(300).start();
                        mAttachmentsPath = null;
                        mFrameLayout.removeAllViews();
                    }
                    break;
                // Any move marks the press as not completed until release decides; the buttons
                // stay hidden throughout.
                case MotionEvent.ACTION_MOVE:
                    bottomRelativeLayout.setVisibility(GONE);
                    setViewVisible(mIvEditText, false);
                    setViewVisible(mIvSpeak, false);
                    setViewVisible(mIvAttachments, false);
                    setViewVisible(mIvSend, false);
                    setViewVisible(mTvDeepSeek, false);
                    mVoiceRecognitionManager.handleActionMove(mShapeLinearLayout, x, y);
                    isTalking = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel: the overlay is hidden, the shortcut row shown, and the
                    // attachment shown when enabled.
                    mLinearLayoutTalkingAnimation.setVisibility(GONE);
                    bottomRelativeLayout.setVisibility(VISIBLE);
                    if (isAttachments) {
                        mIvAttachments.setVisibility(VISIBLE);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mShapeLinearLayout.getShapeDrawableBuilder().setShadowColor(ContextCompat.getColor(getContext(), R.color.color_20000000)).intoBackground();
                    }

                    // Released inside the input box, recognition is stopped so its result is
                    // delivered and sent. Released outside, it is cancelled and the selector
                    // hidden.
                    if (mVoiceRecognitionManager.isWithinBounds(mShapeLinearLayout, x, y)) {
                        isTalking = true;
                        mVoiceManager.stopListening();
                        setViewVisible(tvSpeak, true);
                    } else {
                        mTvDeepSeek.setVisibility(GONE);
                        isTalking = false;
                        mVoiceManager.cancelListening();
                    }

                    // The host is told the press ended, whichever way it ended.
                    if (mChatBottomListener != null) {
                        mChatBottomListener.onCancelTalking();
                    }

                    mVoiceRecognitionManager.handleActionEnd();
                    if (isBottomFunction) {
                        mAssistantRecyclerView.setVisibility(VISIBLE);
                    }
                    break;
            }
            return true;
        });
    }

    /**
     * 安全设置可见性
     */
    private void safeSetVisibility(View view, int visibility) {
        // Changes visibility only when it differs from the current one.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Line checker callback: shows the expand button. The not-exceeded callback makes it
     * INVISIBLE, so it keeps its space in the layout.
     */
    @Override
    public void onLineCountExceeded() {
        mImageviewOpen.setVisibility(VISIBLE);
    }

    @Override
    public void onLineCountNotExceeded() {
        mImageviewOpen.setVisibility(INVISIBLE);
    }

    /**
     * Each text change rebuilds the layout for the last known keyboard state; updateInputLayout
     * measures the trimmed text itself.
     */
    @Override
    public void onEditTextChange(boolean inputEmpty) {
        updateInputLayout(lastKeyboardVisible);
    }

    /**
     * Text from the expanded editor takes the same send path as the send button.
     */
    @Override
    public void onOpenSendClick(String str) {
        handleSendAction(str);
    }

    /**
     * Replaces any existing chip with a new one for this path, closes the panel and sets the send
     * icon. isUploadattachment is left for setUploadSuccess to set.
     */
    public void setAttachments(String attachments) {
        this.mAttachmentsPath = attachments;
        mAttachmentLinearLayout.setVisibility(GONE);
        mFrameLayout.removeAllViews();
        mAiChatAttachmentsView = new AiChatAttachmentsView(getContext(), attachments);
        mAiChatAttachmentsView.setDeleteAttachmentsListener(this);
        mFrameLayout.addView(mAiChatAttachmentsView);
        mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
    }

    /**
     * Removes the panel's child views as well as hiding it.
     */
    public void setHintAttachments() {
        mAttachmentLinearLayout.removeAllViews();
        mAttachmentLinearLayout.setVisibility(GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void showAttachmentsBottom() {
        mIvAttachments.setVisibility(VISIBLE);
    }

    public void setParsingState() {
        if (mAiChatAttachmentsView != null) {
            mAiChatAttachmentsView.setParsingState();
        }
    }

    public void setShowRelativeLayoutReviewWritingView(boolean showReviewWriting) {
        mAssistantRecyclerView.setVisibility(showReviewWriting ? GONE : VISIBLE);
    }

    /**
     * Deleting the chip clears the path and the upload flag. A layout for the current keyboard
     * state and text is then chosen directly, without updateInputLayout.
     */
    @Override
    public void onDeleteAttachmentsListener() {
        this.mAttachmentsPath = null;
        this.isUploadattachment = false;
        mFrameLayout.removeAllViews();

        // Layout changes and the host callback need a chat listener. The shortcut row and icon
        // below change either way.
        if (mChatBottomListener != null) {
            if (lastKeyboardVisible) {
                if (!StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                    handleKeyboardVisibleWithInput(); // 关闭上传文件状态
                } else {
                    setViewVisible(mIvSend, false);
                    buttonLayout6();
                }
            } else {
                if (!StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                    handleKeyboardHiddenWithInput(); // 关闭上传文件状态
                } else {
                    setViewVisible(mIvSpeak, true);
                    setViewVisible(mIvSend, false);
                    buttonLayout3();
                    showIvEditText();
                }
            }
            mChatBottomListener.onDeleteAttachmentsListenerListener();
        }
        // The shortcut row comes back only when the keyboard is hidden.
        setViewVisible(bottomRelativeLayout, !lastKeyboardVisible);
        mIvAttachments.setImageResource(R.mipmap.icon_ai_char_attachments);
    }

    /**
     * Speech callback: each result is appended to the buffer. While isTalking is true, a non-empty
     * piece sends the whole accumulated text, earlier pieces included.
     */
    @Override
    public void onResult(String result) {
        LogUtils.d("result", result);
        mStringTalkText.append(result);
        if (isTalking) {
            if (!TextUtils.isEmpty(result)) {
                //识别结束后发送累计的识别文本
                handleSendAction(mStringTalkText.toString());
            }
        }
        // The layout is rebuilt for the last known keyboard state after every result.
        updateInputLayout(lastKeyboardVisible);
    }

    @Override
    public void onError(int i) {
        // On failure a toast appears and the speak button fades back in.
        ToastUtils.showShort("识别失败");
        setViewVisible(mIvSpeak, true);
    }

    /**
     * Only items marked isCheck act as a selectable group; any other item just reports index 0 to
     * the host.
     */
    @Override
    public void onItemClick(BaseViewHolder baseViewHolder, int i, AiChatSmartBottomFunctionBean aiChatSmartBottomFunctionBean, Object o) {
        if (aiChatSmartBottomFunctionBeanList != null && !aiChatSmartBottomFunctionBeanList.isEmpty()) {
            // Tapping the selected item deselects it only when isClickReverseElection allows, and
            // then reports 0. Otherwise nothing is reported.
            if (aiChatSmartBottomFunctionBean.isCheck()) {
                if (aiChatSmartBottomFunctionBean.isClick()) {
                    if (aiChatSmartBottomFunctionBean.isClickReverseElection()) {
                        aiChatSmartBottomFunctionBeanList.get(i).setClick(false);
                        if (mChatBottomListener != null) {
                            mChatBottomListener.onBottomFunctionListener(0);
                        }
                    }
                } else {
                    // Selecting clears every item and then marks this one, so at most one stays
                    // selected. The host gets the position plus one: the third item (i = 2)
                    // reports 3.
                    for (int i2 = 0; i2 < aiChatSmartBottomFunctionBeanList.size(); i2++) {
                        aiChatSmartBottomFunctionBeanList.get(i2).setClick(false);
                    }
                    aiChatSmartBottomFunctionBean.setClick(true);
                    if (mChatBottomListener != null) {
                        mChatBottomListener.onBottomFunctionListener(i + 1);
                    }
                }
                mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
            } else {
                if (mChatBottomListener != null) {
                    mChatBottomListener.onBottomFunctionListener(0);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder baseViewHolder, int i, AiChatSmartBottomFunctionBean aiChatSmartBottomFunctionBean, Object o) {
    }

    /**
     * 发送内容，回复中时切换为暂停
     */
    private void handleSendAction(String sendContent) {
        // Without a chat listener nothing happens, not even the login check.
        if (mChatBottomListener == null) return;
        if (!SystemUtil.isLogin()) {
            IntentUtils.getIntents().toLoginActivity(getContext());
            return;
        }
        if (isCanSend) {
            // With empty text and no attachment, call-phone mode starts a call instead; otherwise
            // a toast asks for input.
            if (StringUtils.isEmpty(sendContent) && StringUtils.isEmpty(mAttachmentsPath)) {
                if (isCallPhone) {
                    mChatBottomListener.onCallPhoneListener();
                } else {
                    ToastUtils.showShort("请输入内容");
                }
            } else {
                // Sends the text, which may be empty when only an attachment is held, and then
                // forgets the attachment path.
                mChatBottomListener.onSendListener(sendContent);
                mAttachmentsPath = null;
            }
        } else {
            // During a reply the same button pauses it and refreshes the icon.
            mChatBottomListener.onPauseListener();
            updateSendButtonIcon();
        }
        // For function ids 8 and 6, the image group is cleared after every attempt, whether or not
        // anything was sent.
        if (mFunctionId == 8 || mFunctionId == 6) {
            setVisibleFalseImageGroupView();
        }
    }

    /**
     * In call-phone mode the icon is the phone when the field is empty and the send arrow
     * otherwise. Outside that mode the icon is left unchanged.
     */
    private void updateSendButtonIcon() {
        if (isCallPhone) {
            if (StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                mIvSend.setImageResource(R.mipmap.icon_call_phone);
            } else {
                mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
            }
        }
    }

    private void getPermissions(int type) {
        List<IPermission> permissionList = new ArrayList<>();
        // Storage and camera are both listed, but only type 3 uses the pair; the other types
        // request storage alone.
        permissionList.add(PermissionLists.getManageExternalStoragePermission());
        permissionList.add(PermissionLists.getCameraPermission());
        if (type == 3) {
            // 获取当前权限
            if (XXPermissions.isGrantedPermissions(getContext(), permissionList)) {
                if (mChatBottomListener != null) {
                    mChatBottomListener.onSelectPictureListener();
                }
            } else {
                XXPermissions.with(getContext()).permissions(permissionList).request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                        // Picture selection needs both grants; a partial grant shows the
                        // explanation dialog.
                        if (grantedList.contains(PermissionLists.getCameraPermission()) && grantedList.contains(PermissionLists.getManageExternalStoragePermission())) {
                            if (mChatBottomListener != null) {
                                mChatBottomListener.onSelectPictureListener();
                            }
                        } else {
                            PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getContext(), "访问摄像头/相册/文件", "用于聊天识别上传内容。");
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
        } else {
            // 获取当前权限
            if (XXPermissions.isGrantedPermission(getContext(), PermissionLists.getManageExternalStoragePermission())) {
                // Type 1 opens the file picker and type 2 the photo picker; other values do
                // nothing.
                if (type == 1) {
                    if (mChatBottomListener != null) {
                        mChatBottomListener.onSelectFileListener();
                    }
                } else if (type == 2) {
                    if (mChatBottomListener != null) {
                        mChatBottomListener.onSelectPhotosListener();
                    }
                }
            } else {
                XXPermissions.with(getContext()).permission(PermissionLists.getManageExternalStoragePermission()).request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                        if (grantedList.contains(PermissionLists.getManageExternalStoragePermission())) {
                            if (type == 1) {
                                if (mChatBottomListener != null) {
                                    mChatBottomListener.onSelectFileListener();
                                }
                            } else if (type == 2) {
                                if (mChatBottomListener != null) {
                                    mChatBottomListener.onSelectPhotosListener();
                                }
                            }
                        } else {
                            PermissionsAimDescribeDialog dialog = new PermissionsAimDescribeDialog(getContext(), "访问本地文件", "用于聊天识别上传文件。");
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
    }

    /**
     * 对外开放的发送完成状态
     */
    public void setSendComplete(boolean sendComplete) {
        // Stores the flag only; no relayout follows.
        this.isSendComplete = sendComplete;
    }

    /**
     * 对外开放置信特征模型
     */
    public void setTemplateModel(int templateModel) {
        this.templateModel = templateModel;
    }

    /**
     * 用于发送内容的监听器
     */
    public void setSendContentListener(onChatBottomListener sendContentListener) {
        // Most actions need this listener: without it, sends, pauses, picker requests and voice
        // notifications are dropped.
        this.mChatBottomListener = sendContentListener;
    }

    /**
     * Host callbacks; the last three have empty default bodies, so implementers may leave them
     * out.
     */
    public interface onChatBottomListener {

        /**
         * 应答底部功能
         *
         * @param index 选中功能的位置加一，0 表示取消选中
         */
        void onBottomFunctionListener(int index);

        /**
         * 当前正在对话结束
         */
        void onCancelTalking();

        /**
         * 选择相册
         */
        void onSelectPhotosListener();

        /**
         * 选择照片
         */
        void onSelectPictureListener();

        /**
         * 选择文件
         */
        void onSelectFileListener();

        /**
         * 删除当前已选择的文件
         */
        void onDeleteAttachmentsListenerListener();

        /**
         * 是否为深度思考状态
         *
         * @param deepThinking 深度思考
         */
        void onDeepThinking(boolean deepThinking);

        /**
         * 拨打电话
         */
        void onCallPhoneListener();

        /**
         * 应答发送
         *
         * @param sendContentListener 发送内容
         */
        void onSendListener(String sendContentListener);

        /**
         * 当前正在对话
         */
        void onIsTalking();

        /**
         * 当前是切换暂停按钮
         */
        void onPauseListener();

        /**
         * 置信模板
         *
         * @param mode 当前的模板
         */
        default void onConfirmationSearchEngine(int mode) {
        }

        ;

        /**
         * 置信指标
         *
         * @param mode 当前的指标
         */
        default void onConfirmationSelection(List<String> mode) {
        }

        ;


        default void onTitleBarEnterpriseRightListener() {
        }

        ;
    }

    /**
     * Set through setOnGetFunctionIdkListener. In this view, its presence is what lets the image
     * group respond to clicks.
     */
    public interface OnGetFunctionIdListener {
        int functionId();

    }
}
