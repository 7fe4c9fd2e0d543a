/*
 * Builds the bottom input bar of an AI chat screen: a text row and a press-to-talk button that
 * swap places, an attachment menu with a one-item preview slot, and an optional horizontal row of
 * selectable function chips. User actions become calls on one onChatBottomListener, covering
 * sending text or recognized speech, stopping, calling, picking files, photos or camera, and
 * choosing a function. The send button depends on isCanManipulate. A send or setSendColor sets it
 * and shows the termination icon; a stop tap, setAiReplyComplete or the no-argument setAttachments
 * clears it. Speech fragments from VoiceToTextManager collect in a buffer and are sent one second
 * after the finger lifts on the button. File, photo and camera actions check or request
 * permissions through XXPermissions first.
 */
package com.example.infoxmed_android.weight.edittext;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiCharAssistantAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.AiChatAttachmentsView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.yf.module_base.manager.xf.EvaluateListener;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

import java.util.ArrayList;
import java.util.List;

//与ai对话底部输入视图
public class CustomChatBottomView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, EvaluateListener, BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean>, AiChatAttachmentsView.onAttachmentsListener {


    private ImageView mIvSpeak;
    private EditText mEditText;
    private ImageView mIvSend;
    private ImageView mIvEdittext;
    private RelativeLayout mRelativeSpeak;
    private TextView mTvSpeak;
    private LottieAnimationView mAnimationView;
    private TextView mTvVoiceHint;
    private LinearLayout mLinearlayout;
    private ImageView mIvAttachments;//附件按钮
    private LinearLayout mParentLayout;
    private LinearLayout mAttachmentLinearLayout;
    private LinearLayout mLinearEditText;
    private LinearLayout mRelativeLayout;
    private TextView mTvFile;
    private TextView mTvPhotos;
    private TextView mTvPicture;
    private FrameLayout mFrameLayout;//容纳附件的布局
    private VoiceToTextManager voiceManager; // 语音转文字
    private AiChatAttachmentsView aiChatAttachmentsView;
    /**
     * Holds the path set by setAttachments; an empty or null value means no attachment is pending,
     * which is what the send logic checks.
     */
    private String mAttachmentsPath;//附件路径
    private RecyclerView mAssistantRecyclerView;
    private RelativeLayout modulesRelativeLayout;
    private AiCharAssistantAdapter mAiCharAssistantAdapter;
    /**
     * Same list reference given to setBottomFunction; onItemClick changes its items' click flags
     * in place and re-submits it to the adapter.
     */
    private List<AiChatSmartBottomFunctionBean> aiChatSmartBottomFunctionBeanList;
    private TextView mTvBottomFunctionName;
    /**
     * Set once setBottomFunction runs, so that a voice press hides the function row and its
     * release shows it again.
     */
    private boolean isBottomFunction = false;
    /**
     * Cleared when a press ends outside the button and set again by updateUIForRecording; the
     * delayed send in handleActionEnd only fires while it is true.
     */
    private boolean isTalking = true;

    /**
     * Collects recognition fragments from onResult across one press; the delayed runnable in
     * handleActionEnd sends it and then empties it.
     */
    private StringBuilder mStringTalkText = new StringBuilder();
    /**
     * Bound to the main looper so the delayed send runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * All constructors go through initView; the one-argument form passes null attrs, so both
     * styled values fall back to their defaults and the full interactive setup runs.
     */
    public CustomChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CustomChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomChatBottomView(Context context) {
        super(context);
        initView(null);
    }

    private onChatBottomListener mChatBottomListener;

    private void initView(AttributeSet attrs) {
        // Index 0 is read as a boolean display-only flag and index 1 as a hint override; the array
        // is recycled before inflating because nothing else is read from it.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AiCharBottomStyle);
        boolean hintValue = array.getBoolean(0, false);
        String hintString = array.getString(1);
        array.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_edittext_view, this, true);

        mLinearlayout = findViewById(R.id.linearlayout);
        mAnimationView = findViewById(R.id.animationView);
        mTvVoiceHint = findViewById(R.id.tv_voice_hint);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        mLinearEditText = findViewById(R.id.linearEditText);
        mParentLayout = findViewById(R.id.parentLayout);
        mIvSpeak = findViewById(R.id.iv_speak);
        mEditText = findViewById(R.id.editText);
        mIvSend = findViewById(R.id.iv_send);
        mIvEdittext = findViewById(R.id.iv_edittext);
        mRelativeSpeak = findViewById(R.id.relativeSpeak);
        mTvSpeak = findViewById(R.id.tv_speak);
        mIvAttachments = findViewById(R.id.iv_attachments);
        mAttachmentLinearLayout = findViewById(R.id.attachmentLinearLayout);
        mTvFile = findViewById(R.id.tv_file);
        mTvPhotos = findViewById(R.id.tv_photos);
        mTvPicture = findViewById(R.id.tv_picture);
        TextView tvHint = findViewById(R.id.tv_hint);
        mFrameLayout = findViewById(R.id.frameLayout);
        mAssistantRecyclerView = findViewById(R.id.assistantRecyclerView);
        modulesRelativeLayout = findViewById(R.id.modulesRelativeLayout);
        mTvBottomFunctionName = findViewById(R.id.tv_bottom_function_name);

        if (!StringUtils.isEmpty(hintString)) {
            mEditText.setHint(hintString);
        }
        // When the flag is true only the hint label is shown and setup stops here, so no click,
        // touch, focus or text listeners are attached and voiceManager stays null.
        if (hintValue) {
            tvHint.setVisibility(VISIBLE);
            return;
        }
        // The animation is started once at twice normal speed; the recording UI only toggles its
        // visibility later.
        mAnimationView.playAnimation();
        mAnimationView.setSpeed(2f);
        mIvSpeak.setOnClickListener(this);
        mTvFile.setOnClickListener(this);
        mTvPhotos.setOnClickListener(this);
        mTvPicture.setOnClickListener(this);
        mIvSend.setOnClickListener(this);
        mIvAttachments.setOnClickListener(this);
        mIvEdittext.setOnClickListener(this);
        // The voice manager comes from getInstance, with this view registered as its listener so
        // recognized text arrives in onResult.
        voiceManager = VoiceToTextManager.getInstance(getContext());
        voiceManager.setEvaluateListener(this);
        mEditText.setOnFocusChangeListener(this);
        onTextChangedListener();
        initSpeakListener();
        modulesRelativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_FFFFFF)));
        mAssistantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(RecyclerView.HORIZONTAL, ContextCompat.getColor(getContext(), R.color.color_00FFFFFF), ConvertUtils.dp2px(10));
        mAssistantRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setBottomHinTextView(String content) {
        mEditText.setHint(content);
    }

   //是否展示打电话
    private boolean isCallPhone = false;
    /**
     * isCallPhone is set only here and never cleared in this class. From then on, a send tap with
     * no text and no attachment calls onCallPhone, and the icon switches between call and send as
     * the text changes.
     */
    public void setShowCallPhone() {
        isCallPhone = true;
        mIvSend.setVisibility(VISIBLE);
        if (isCallPhone) {
            mIvSend.setImageResource(R.mipmap.icon_call_phone);
        } else {
            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
        }
    }

    //可以隐藏底部视图
    public void setVisibilityAttachment() {
        // Removes the attachment preview and closes the menu; mAttachmentsPath keeps its value.
        if (mFrameLayout.getChildCount() > 0) {
            mFrameLayout.removeAllViews();
        }
        if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
            mAttachmentLinearLayout.setVisibility(GONE);
        }
    }

    public void setShowRelativeLayoutReviewWritingView(boolean isShow) {
        // The flag works in reverse: true hides the function row and false shows it.
        mAssistantRecyclerView.setVisibility(isShow ? GONE : VISIBLE);
    }


    //是否打开深度思考的标识
    private int reasoning = 0;
    /**
     * Only the value 1 is tested, in onClick, where it stops a send while an attachment is
     * pending.
     */
    public void setChooseThinkDeeply(int reasoning) {
        this.reasoning = reasoning;
    }

    //设置底部功能
    public void setBottomFunction(List<AiChatSmartBottomFunctionBean> list) {
        isBottomFunction = true;
        aiChatSmartBottomFunctionBeanList = list;
        // The adapter is built with no data and filled right after by refreshAdapter; this view
        // handles chip clicks in onItemClick.
        mAiCharAssistantAdapter = new AiCharAssistantAdapter(getContext(), R.layout.item_ai_char_assistant, null);
        mAssistantRecyclerView.setAdapter(mAiCharAssistantAdapter);
        mAiCharAssistantAdapter.setOnItemClickListener(this);
        mAssistantRecyclerView.setVisibility(VISIBLE);
        mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
    }

    public void alignRecyclerViewToLeft() {
        if (mAssistantRecyclerView != null) {
            // The cast assumes the row sits in a RelativeLayout; the right-alignment rule is
            // swapped for left alignment and reapplied through setLayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAssistantRecyclerView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mAssistantRecyclerView.setLayoutParams(layoutParams);
        }
    }

    public EditText getEditText(){
        return mEditText;
    }

    private void initSpeakListener() {
        mRelativeSpeak.setOnTouchListener((v, event) -> {
            Context context = getContext();
            // Runs on every touch event, release included, before the action switch; it needs an
            // Activity context.
            if (context instanceof Activity) {
                if (voiceManager != null) {
                    voiceManager.startRecognize();
                }
            }
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN -> {
                    // A press vibrates for 50 ms and then applies the same inside/outside check as
                    // a move, so a press starts in the recording state.
                    VibrateUtils.vibrate(50); // 震动 50ms
                    handleActionMove(v, x, y);
                    if (isBottomFunction) {
                        mAssistantRecyclerView.setVisibility(GONE);
                    }
                }
                case MotionEvent.ACTION_MOVE -> handleActionMove(v, x, y);
                // Lifting inside the button stops listening so the final results reach onResult.
                // Lifting outside clears isTalking and cancels, so the delayed send in
                // handleActionEnd is skipped.
                case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isWithinBounds(v, x, y)) {
                        voiceManager.stopListening();
                    } else {
                        isTalking = false;
                        voiceManager.cancelListening();
                    }
                    handleActionEnd();
                    if (isBottomFunction) {
                        mAssistantRecyclerView.setVisibility(VISIBLE);
                    }
                }
            }
            // Consuming every event keeps the MOVE, UP and CANCEL events of the gesture coming to
            // this listener.
            return true;
        });
    }

    /**
     * Latest text of the edit box, updated in afterTextChanged; the call-mode icon choice reads
     * it.
     */
    private String stringContent;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_speak) {
            // The speak button only swaps in the press-to-talk bar once microphone permission is
            // held, either already or after this request.
            if (XXPermissions.isGrantedPermission(getContext(), PermissionLists.getRecordAudioPermission())) {
                // INVISIBLE rather than GONE keeps the text row's space, so the bar does not
                // change size when switching modes.
                mLinearEditText.setVisibility(INVISIBLE);
                mRelativeSpeak.setVisibility(VISIBLE);
                if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                    mAttachmentLinearLayout.setVisibility(GONE);
                }
            } else {
                XXPermissions.with(getContext())
                        .permission(PermissionLists.getRecordAudioPermission())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (grantedList.contains(PermissionLists.getRecordAudioPermission())) {
                                    mLinearEditText.setVisibility(INVISIBLE);
                                    mRelativeSpeak.setVisibility(VISIBLE);
                                    if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                                        mAttachmentLinearLayout.setVisibility(GONE);
                                    }
                                } else {
                                    // Shown when the microphone is denied; its confirm action
                                    // opens the app's system permission page instead of asking
                                    // again.
                                    PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(getContext(), "访问手机麦克风", "用于与AI对话、聊天。");
                                    permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                        @Override
                                        public void OnListener() {
                                            XXPermissions.startPermissionActivity(getContext());
                                        }
                                    });
                                    permissionsAimDescribeDialog.show();
                                }
                            }
                        });
            }
        } else if (v.getId() == R.id.iv_edittext) {
            // Switches back to typing; the speak bar becomes INVISIBLE so the layout height stays
            // the same.
            mLinearEditText.setVisibility(VISIBLE);
            mRelativeSpeak.setVisibility(INVISIBLE);
        } else if (v.getId() == R.id.iv_send) {
            // Nothing happens on a send tap until a listener has been set through
            // setSendContentListener.
            if (mChatBottomListener != null) {
                // In the termination state, a tap stops the reply only when no attachment is
                // pending; with a pending attachment the tap does nothing.
                if (isCanManipulate) {
                    if (StringUtils.isEmpty(mAttachmentsPath)) {
                        isCanManipulate = false;
                        mChatBottomListener.onTermination();
                        if (isCallPhone) {
                            if (StringUtils.isEmpty(stringContent)) {
                                mIvSend.setImageResource(R.mipmap.icon_call_phone);
                            } else {
                                mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                            }
                        }
                    }
                } else {
                    // Emptiness is tested on trimmed text, so blank input counts as empty. Once an
                    // attachment is pending, though, the untrimmed text is sent, even if it is
                    // blank.
                    if (StringUtils.isEmpty(mEditText.getText().toString().trim()) && StringUtils.isEmpty(mAttachmentsPath)) {
                        if (isCallPhone) {
                            mChatBottomListener.onCallPhone();
                        } else {
                            ToastUtils.showShort("请输入内容");
                        }
                    } else {
                        // With reasoning 1 and a pending attachment, a toast is shown and nothing
                        // is sent; text and attachment stay in place.
                        if (reasoning == 1 && !StringUtils.isEmpty(mAttachmentsPath)) {
                            ToastUtils.showShort("deepseek模式暂不支持上传附件");
                            return;
                        }
                        // The text goes out before the attachment path is cleared; the host must
                        // read the attachment state it already holds from setAttachments.
                        mChatBottomListener.onSendContentListener(mEditText.getText().toString());
                        //清空附件信息
                        if (!StringUtils.isEmpty(mAttachmentsPath)) {
                            mAttachmentsPath = "";
                        }
                        // Setting the flag before clearing the text matters: setText(null) fires
                        // afterTextChanged, which sees the flag and shows the termination icon
                        // while sliding the microphone back.
                        isCanManipulate = true;
                        // The text is cleared only when non-empty. When only an attachment was
                        // sent, the icon and microphone are updated directly.
                        if (!StringUtils.isEmpty(mEditText.getText().toString())) {
                            mEditText.setText(null);
                        } else {
                            mIvSend.setImageResource(R.mipmap.icon_termination);
                            setHideMicrophoneButton(null);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.iv_attachments) {
            // Toggles only between VISIBLE and GONE; if the menu were INVISIBLE neither branch
            // would match and the tap would do nothing.
            if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                mAttachmentLinearLayout.setVisibility(GONE);
            } else if (mAttachmentLinearLayout.getVisibility() == GONE) {
                mAttachmentLinearLayout.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.tv_file) {
            // Codes 1, 2 and 3 pick file, photos and camera in getPermissions.
            getPermissions(1);
        } else if (v.getId() == R.id.tv_photos) {
            getPermissions(2);
        } else if (v.getId() == R.id.tv_picture) {
            getPermissions(3);
        }
    }

    private void onTextChangedListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit slides the microphone: non-empty text moves the bar left by the
                // microphone's width, empty text brings it back.
                stringContent = s.toString();
                setHideMicrophoneButton(stringContent);
                // The termination icon wins over text changes. In normal mode the icon is
                // otherwise left alone; only call mode swaps call and send by whether the text is
                // empty.
                if (isCanManipulate) {
                    mIvSend.setImageResource(R.mipmap.icon_termination);
                } else {
                    if (isCallPhone) {
                        if (StringUtils.isEmpty(stringContent)) {
                            mIvSend.setImageResource(R.mipmap.icon_call_phone);
                        } else {
                            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                        }
                    }
                }
            }
        });
    }

    /**
     * True between a send or setSendColor and a stop tap, setAiReplyComplete or the no-argument
     * setAttachments; onClick and afterTextChanged use it to choose between stopping and sending.
     */
    private boolean isCanManipulate = false;

    /**
     * Puts the button in the termination state from outside, so the next tap calls onTermination.
     */
    public void setSendColor() {
        isCanManipulate = true;
        mIvSend.setImageResource(R.mipmap.icon_termination);
    }

    /**
     * Restores the send state; in call mode the icon depends on stringContent, so an empty box
     * shows the call icon again.
     */
    public void setAiReplyComplete() {
        this.isCanManipulate = false;
        if (isCallPhone) {
            if (StringUtils.isEmpty(stringContent)) {
                mIvSend.setImageResource(R.mipmap.icon_call_phone);
            } else {
                mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
            }
        } else {
            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Closes the attachment menu when the text box gains focus; losing focus changes nothing.
        if (hasFocus) {
            if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                mAttachmentLinearLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Recognition errors are ignored; the buffer keeps any fragments that have already arrived.
     */
    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onResult(String result) {
        // Fragments are appended in arrival order, with no separator, to the buffer that
        // handleActionEnd later sends.
        mStringTalkText.append(result);
        LogUtils.a("------------", result);
    }

    /**
     * Called on press and on every move, so crossing the edge in either direction switches the UI
     * and restarts or stops recognition each time.
     */
    private void handleActionMove(View v, float x, float y) {
        if (isWithinBounds(v, x, y)) {
            updateUIForRecording();
            voiceManager.startRecognize();
        } else {
            updateUIForCancel();
            voiceManager.stopListening();
        }
    }

    /**
     * Coordinates are local to the touched view. For a 300 by 100 bar, a point at x 150 and y -20
     * lies above the top edge and returns false, which counts as a cancel.
     */
    private boolean isWithinBounds(View v, float x, float y) {
        return x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight();
    }

    private void updateUIForRecording() {
        // Re-arms the delayed send, which a previous release outside the button may have disabled.
        isTalking = true;
        mTvSpeak.setText("按住说话");
        mTvVoiceHint.setText("~ 松手发送，上移取消 ~");
        mIvEdittext.setVisibility(INVISIBLE);
        mLinearlayout.setVisibility(View.VISIBLE);
        mAnimationView.setVisibility(View.VISIBLE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_FFFFFF));
        mRelativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(25), getContext().getColor(R.color.color_0552D5)));
        mLinearlayout.setBackground(ShapeUtils.createRoundRect(0, getContext().getColor(R.color.color_F5F7FB), getContext().getColor(R.color.color_00FFFFFF), GradientDrawable.Orientation.BOTTOM_TOP));
    }

    /**
     * Only text, colour and animation change here; isTalking stays true until the finger is
     * actually lifted outside.
     */
    private void updateUIForCancel() {
        mTvSpeak.setText("松手取消");
        mTvVoiceHint.setText("~ 滑到按钮区域，恢复录音 ~");
        mAnimationView.setVisibility(GONE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_FFFFFF));
        mRelativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(25), getContext().getColor(R.color.color_FC493A)));
    }

    /**
     * Restores the idle look right away, but sending waits one second so late recognition results
     * can reach the buffer first.
     */
    private void handleActionEnd() {
        mTvSpeak.setText("按住说话");
        mLinearlayout.setVisibility(GONE);
        mIvEdittext.setVisibility(VISIBLE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_000000));
        mRelativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(25), getContext().getColor(R.color.color_FFFFFF)));
        // 延迟发送，等待识别结果返回
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is called without a null check, so one must be set before a press
                // ends with recognized text. The buffer is emptied either way, so a cancelled
                // press leaves nothing behind for the next one.
                if (!StringUtils.isEmpty(mStringTalkText.toString()) && isTalking) {
                    mChatBottomListener.onSendContentListener(mStringTalkText.toString());
                    LogUtils.a("onSendContentListener--------", mStringTalkText.toString());
                }
                mStringTalkText.setLength(0);
            }
        }, 1000);
    }

  

    @Override
    public void onItemClick(BaseViewHolder baseViewHolder, int position, AiChatSmartBottomFunctionBean data, Object obj) {
        // Nothing to do without a function list
        if (aiChatSmartBottomFunctionBeanList == null || aiChatSmartBottomFunctionBeanList.isEmpty()) {
            return;
        }

        // Selectable chips work as single choice. Tapping an unselected one clears every flag,
        // selects it and reports position plus one; for example, the chip at index 2 reports 3.
        if (data.isCheck()) {  // Check if the item is selectable
            if (data.isClick()) {  // Check if the item is already clicked/selected
                // A selected chip is deselected only when reverse selection is allowed, reporting
                // 0. Otherwise nothing changes, but the adapter is still refreshed.
                if (data.isClickReverseElection()) {  // Check if re-elect is allowed
                    aiChatSmartBottomFunctionBeanList.get(position).setClick(false); // Unselect the item
                    if (mChatBottomListener != null) {
                        mChatBottomListener.onBottomFunctionListener(0); // Notify listener that no selection is made
                    }
                }
            } else {
                // Unselect all items and select the clicked one
                for (int i = 0; i < aiChatSmartBottomFunctionBeanList.size(); i++) {
                    aiChatSmartBottomFunctionBeanList.get(i).setClick(false);
                }
                data.setClick(true); // Mark the clicked item as selected
                if (mChatBottomListener != null) {
                    mChatBottomListener.onBottomFunctionListener(position + 1); // Notify listener of the selection
                }
            }
            // Refresh the adapter to reflect changes
            mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
        } else {
            // A chip that cannot be selected only reports 0; the flags and the adapter are left as
            // they are.
            if (mChatBottomListener != null) {
                mChatBottomListener.onBottomFunctionListener(0); // Notify listener that no selection is made
            }
        }
    }


    /**
     * Only one attachment is kept: the path is replaced, the menu is closed, the microphone slides
     * away, and any previous preview is removed before the new one is added.
     */
    public void setAttachments(String absolutePath) {//添加附件状态
        mAttachmentsPath = absolutePath;
        mAttachmentLinearLayout.setVisibility(GONE);
        setHideMicrophoneButton("附件");
        mFrameLayout.removeAllViews();
        aiChatAttachmentsView = new AiChatAttachmentsView(getContext(), absolutePath);
        // This view receives the preview's delete callback in onDeleteAttachmentsListener.
        aiChatAttachmentsView.setDeleteAttachmentsListener(this);
        mFrameLayout.addView(aiChatAttachmentsView);
    }

    /**
     * Leaves the termination state without calling the listener and shows the send icon.
     */
    public void setAttachments() {
        isCanManipulate = false;
        mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
    }

    /**
     * Forwarded to the most recently created preview; this does nothing until setAttachments has
     * run once.
     */
    public void setAnimationViewProgress(double progress) {
        if (aiChatAttachmentsView != null) {
            aiChatAttachmentsView.setAnimationViewProgress(progress);
        }
    }

    public void setParsingState() {
        if (aiChatAttachmentsView != null) {
            aiChatAttachmentsView.setParsingState();
        }
    }

    /**
     * Removes only the preview view; mAttachmentsPath and the microphone offset keep their values.
     */
    public void removeAttachments() {//删除附件视图
        mFrameLayout.removeAllViews();
    }

    /**
     * Null or empty content puts the bar back at 0; anything else moves it left by the microphone
     * width.
     */
    private void setHideMicrophoneButton(String contentString) {
        float targetTranslationX;
        if (StringUtils.isEmpty(contentString)) {
            targetTranslationX = 0;
        } else {
            targetTranslationX = -mIvSpeak.getWidth();
        }

        float currentTranslationX = mParentLayout.getTranslationX();
        // Returns early when already at the target, so typing more characters does not restart the
        // animation. With a 120 px microphone, the first character animates from 0 to -120 and
        // later characters return here.
        if (currentTranslationX == targetTranslationX) {
            return;
        }
        // Starts from the current offset, so a change in the middle of an animation continues from
        // where the bar is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mParentLayout,
                "translationX",
                currentTranslationX,
                targetTranslationX);

        animator.setDuration(100);
        animator.start();
    }

    public void showAttachmentsBottom() {
        mIvAttachments.setVisibility(VISIBLE);
    }

    @Override
    public void onDeleteAttachmentsListener() {//删除底部待发送的附件
        // Clears the preview, the path and the microphone offset, so an empty send tap is treated
        // as empty again.
        mFrameLayout.removeAllViews();
        mAttachmentsPath = "";
        setHideMicrophoneButton(null);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setSendContentListener(onChatBottomListener mSendContentListener) {
        this.mChatBottomListener = mSendContentListener;
    }

    /**
     * Callbacks fire on the UI thread, from clicks, touch handling, the delayed voice send or
     * permission results.
     */
    public interface onChatBottomListener {
        void onSendContentListener(String content);

        void onTermination();

        void onCallPhone();

        void onSelectFile();

        void onSelectPhotos();

        void onSelectPicture();

        /**
         * type is 0 when no function is selected, otherwise the selected chip's position plus one.
         */
        void onBottomFunctionListener(int type);

        void onDeleteAttachmentsListener();
    }

    //申请权限后选择文件、相册或拍照
    private void getPermissions(int type) {
        //摄像头和手机存储的权限
        List<IPermission> permissions = new ArrayList<>();
        // Camera and storage are both requested, but only code 3 needs both; codes 1 and 2 check
        // storage alone.
        permissions.add(PermissionLists.getCameraPermission());
        permissions.add(PermissionLists.getManageExternalStoragePermission());
        if (type == 3) {
            if (XXPermissions.isGrantedPermissions(getContext(), permissions)) {
                if (mChatBottomListener != null) {
                    mChatBottomListener.onSelectPicture();
                }
            } else {
                XXPermissions.with(getContext())
                        .permissions(permissions)
                        .request((grantedList, deniedList) -> {
                            // The camera picker opens only when both permissions are granted; a
                            // partial grant shows the explanation dialog.
                            if (grantedList.contains(PermissionLists.getCameraPermission())
                                    && grantedList.contains(PermissionLists.getManageExternalStoragePermission())) {
                                if (mChatBottomListener != null) {
                                    mChatBottomListener.onSelectPicture();
                                }
                            } else {
                                PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(getContext(), "访问摄像头和本地文件", "用于聊天识别上传文件。");
                                permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        XXPermissions.startPermissionActivity(getContext());
                                    }
                                });
                                permissionsAimDescribeDialog.show();
                            }
                        });
            }
        } else {
            // Codes 1 and 2 call onSelectFile and onSelectPhotos; any other code does nothing once
            // storage is granted.
            if (XXPermissions.isGrantedPermission(getContext(), PermissionLists.getManageExternalStoragePermission())) {
                switch (type) {
                    case 1:
                        if (mChatBottomListener != null) {
                            mChatBottomListener.onSelectFile();
                        }
                        break;
                    case 2:
                        if (mChatBottomListener != null) {
                            mChatBottomListener.onSelectPhotos();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                XXPermissions.with(getContext())
                        .permission(PermissionLists.getManageExternalStoragePermission())
                        .request((grantedList, deniedList) -> {
                            if (grantedList.contains(PermissionLists.getManageExternalStoragePermission())) {
                                switch (type) {
                                    case 1:
                                        if (mChatBottomListener != null) {
                                            mChatBottomListener.onSelectFile();
                                        }
                                        break;
                                    case 2:
                                        if (mChatBottomListener != null) {
                                            mChatBottomListener.onSelectPhotos();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A storage denial shows a dialog whose confirm opens the system
                                // permission page.
                                PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(getContext(), "访问本地文件", "用于聊天识别上传文件。");
                                permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        XXPermissions.startPermissionActivity(getContext());
                                    }
                                });
                                permissionsAimDescribeDialog.show();
                            }
                        });
            }
        }
    }

    /**
     * Long presses on function chips are ignored.
     */
    @Override
    public void onItemLongClick(BaseViewHolder baseViewHolder, int i, AiChatSmartBottomFunctionBean aiChatSmartRecommendBean, Object o) {

    }
}
