/*
 * Builds the chat input bar shown under an AI chat screen: a text box with a send, pause or call
 * button, hold-to-talk voice input, a one-file attachment picker, a DeepSeek deep-thinking toggle
 * and two horizontal rows of shortcut chips. Child views are found in initView. Clicks, touches,
 * line-count changes, voice results and attachment deletions all come back into this class, which
 * turns them into calls on the host's onChatBottomListener. The flags isCanSend, isDeepSeek,
 * isUploadattachment and isCallPhone, together with mAttachmentsPath, decide what a tap on send,
 * DeepSeek or the attachment button does. The host sets the listener and drives isCanSend through
 * setCanSendStatus as replies start and end.
 */
package com.example.infoxmed_android.weight.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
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
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity;
import com.example.infoxmed_android.adapter.home.AiBottomAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiCharAssistantAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.manager.chat.AiChatJumpManager;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.AiChatAttachmentsView;
import com.example.infoxmed_android.weight.chat.CustomImageGroupView;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.edittext.chat.CustomChatEditTextBottomViewManager;
import com.example.infoxmed_android.weight.edittext.chat.EditTextLineChecker;
import com.example.infoxmed_android.weight.edittext.chat.VoiceRecognitionManager;
import com.example.infoxmed_android.weight.popupwindow.AiChatEtOpenPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ConfirmationSelectDataPopupWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.manager.xf.EvaluateListener;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is itself the click listener for every button, the line-count listener for the text
 * box, the send listener of the expanded input popup, the delete listener of the attachment
 * preview, the voice result listener and the item listener of the function chip adapter, so each
 * of those paths ends in a method below.
 */
public class CustomChatEditTextBottomView extends LinearLayout implements View.OnClickListener, EditTextLineChecker.OnLineCountExceededListener, AiChatEtOpenPopupWindow.OnEtOpenListener, AiChatAttachmentsView.onAttachmentsListener, EvaluateListener, BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean> {

    private String TAG = "CustomChatEditTextBottomView";

    private EditText mEditText;
    private ImageView   mImageviewOpen;
    private EditTextLineChecker mEditTextLineChecker;
    /**
     * Passed to EditTextLineChecker; when the text runs past this many lines the expand icon is
     * shown through onLineCountExceeded.
     */
    private int maxLineCount = 2;
    /**
     * True while no reply is in progress, so a send tap either sends or calls; false while a reply
     * is running, when a send tap pauses instead. Set from outside through setCanSendStatus and
     * setUploadSuccess.
     */
    private boolean  isCanSend = true;

    private View  mView;
    private LottieAnimationView mAnimationView;
    private LinearLayout mLinearLayoutTalkingAnimation;
    private VoiceToTextManager mVoiceManager;
    private ShapeLinearLayout  mShapeLinearLayout;
    private VoiceRecognitionManager  mVoiceRecognitionManager;
    private TextView  mTvVoiceHint;
    private FrameLayout  mFrameLayout;
    private AiChatAttachmentsView   mAiChatAttachmentsView;
    /**
     * Local path of the single attached file; it lets a send go through with empty text. It is
     * cleared after a send, on delete, and when DeepSeek is toggled while the picker menu is open.
     */
    private String  mAttachmentsPath;

    private onChatBottomListener mChatBottomListener;
    /**
     * Deep-thinking toggle state; while true the attachment button is refused, and a send tap
     * during a reply shows a toast instead of pausing.
     */
    private boolean isDeepSeek = false;
    private TextView  mTvDeepSeek;
    private boolean isSupportDeepSeek = false;
    private ImageView mIvSpeak;
    private ImageView mIvEditText;
    private ImageView mIvSend;
    private ImageView  mIvAttachments;
    private LinearLayout  mAttachmentLinearLayout;
    private RelativeLayout  mRelativeSpeak;
    private LinearLayout mLinearEditText;
    private RelativeLayout  mFunctionalRelativeLayout;
    private LinearLayout  mLinearlayout;
    private TextView  mTvPicture;
    private TextView  mTvPhotos;
    private TextView  mTvFile;

    /**
     * Only one listener is kept; the handlers below check it for null, and handleSendAction does
     * nothing at all until it is set.
     */
    public void setSendContentListener(onChatBottomListener  mSendContentListener){
        this.mChatBottomListener =mSendContentListener;
    }

    /**
     * When true, a send tap with no text and no attachment calls onCallPhoneListener instead of
     * asking for text.
     */
    private boolean isCallPhone = false;
    private boolean isAttachments = false;
    private boolean isConfirmation = false;
    /**
     * Context-only construction passes null attributes, so initView finds no child views; the
     * other methods use those views and need one of the attribute-taking constructors, as used by
     * XML inflation.
     */
    public  CustomChatEditTextBottomView(Context context) {
        super(context);
        initView(null);
    }
    public  CustomChatEditTextBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    public  CustomChatEditTextBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Set by setUploadSuccess and cleared by setCanSendStatus(true) or by deleting the attachment;
     * while true the DeepSeek toggle and a second attachment are refused.
     */
    private boolean  isUploadattachment =false;

    public CustomChatEditTextBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }


    /**
     * Switches the bar into confirmation mode: attachment and DeepSeek controls are hidden and a
     * CustomImageGroupView is placed in the customImageGroupView frame, whose click opens a
     * ConfirmationSelectDataPopupWindow.
     */
    public void setSettingConfirmations(){
        mIvAttachments.setVisibility(GONE);
        mTvDeepSeek.setVisibility(GONE);
        CustomImageGroupView mCustomImageGroupViews =new CustomImageGroupView(getContext());
        mCustomImageGroupView.addView(mCustomImageGroupViews);
        mCustomImageGroupView.setVisibility(VISIBLE);
        mCustomImageGroupView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmationSelectDataPopupWindow  smartAssistantConfirmationWritingEwJsPopupView =new ConfirmationSelectDataPopupWindow(getContext());
                new XPopup.Builder(getContext())
                        .enableDrag(false)
                        .asCustom(smartAssistantConfirmationWritingEwJsPopupView)
                        .show();
                // The listener is attached after show(); on confirmation the image group reloads
                // from local data and the host is told through onConfirmationSelection.
                smartAssistantConfirmationWritingEwJsPopupView.setListener(new ConfirmationSelectDataPopupWindow.onListener() {
                    @Override
                    public void OnListener(List<String> data) {
                        mCustomImageGroupViews.refreshFromLocal();
                        if(mChatBottomListener!=null){
                            mChatBottomListener.onConfirmationSelection();
                        }
                    }
                });
            }
        });
    }

    /**
     * Callbacks the host implements. onBottomFunctionListener receives 0 for no selection and
     * position+1 for a selected chip, as worked out in onItemClick.
     */
    public interface onChatBottomListener {
        void onSendListener(String  mInputContent);
        void onPauseListener();
        void onIsTalking();
        void onCancelTalking();
        void onDeepThinking(boolean  isDeepThinking);
        void onCallPhoneListener();
        void onBottomFunctionListener(int index);
        void onSelectPhotosListener();
        void onSelectPictureListener();
        void onSelectFileListener();
        void onDeleteAttachmentsListenerListener();
        /**
         * Has a default empty body so hosts that never use confirmation mode need not implement
         * it.
         */
        default void onConfirmationSelection() {
        }

    }

    /**
     * 设置底部展示展不展示
     * @param isShow
     */
    public void setSettingDeepSeek(boolean  isShow){
        mTvDeepSeek.setVisibility(isShow?VISIBLE:GONE);
    }


    /**
     * 是否显示电话还是发送小飞机
     */
    public void setSettingPhone(boolean  isCall){
        // Stores the flag and pushes both flags to the line checker, which swaps the send icon as
        // the text changes.
        this.isCallPhone =isCall;
        mEditTextLineChecker.setCanSendStatus(isCanSend,isCallPhone);
    }

    /**
     * Called when the attachment upload finishes: sending is allowed again, the file is marked as
     * uploaded (which blocks DeepSeek and a second file), and the send and attachment icons are
     * set back.
     */
    public void setUploadSuccess() {
            isCanSend =true;
            isUploadattachment =true;
            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
            mIvAttachments.setImageResource(R.mipmap.icon_ai_char_attachments_placement);
    }


    /**
     * 给用户底部输入框设置提示语
     * @param  content
     */
    public void setBottomHinTextView(String  content){
        mEditText.setHint(content);
    }
    public void setAnimationViewProgress(double progress) {
        if(mAiChatAttachmentsView!=null){
            mAiChatAttachmentsView.setAnimationViewProgress(progress);
        }
    }
    /**
     * 设置发送小飞机或者电话能点击状态
     * @param  isCanSend
     */
    public void setCanSendStatus(boolean isCanSend){
        // Only a true value clears the uploaded flag, so the end of a reply releases the one-file
        // limit; passing false leaves it as it was.
        if(isCanSend){
            isUploadattachment =false;
        }
        this.isCanSend =isCanSend;
            // Unlike setSettingPhone, only the can-send flag is passed to the checker here.
            mEditTextLineChecker.setCanSendStatus(isCanSend);
    }

    /**
     * Shows the function chips from the given list; the adapter starts with no data and is filled
     * by refreshAdapter. Setting isBottomFunction makes the voice gesture hide these chips while
     * the user holds to talk and show them again on release.
     */
    public void setBottomFunction(List<AiChatSmartBottomFunctionBean> list){
        isBottomFunction =true;
        aiChatSmartBottomFunctionBeanList =list;
        mAiCharAssistantAdapter =new AiCharAssistantAdapter(getContext(),R.layout.item_ai_char_assistant,null);
        mAssistantRecyclerView.setAdapter(mAiCharAssistantAdapter);
        mAiCharAssistantAdapter.setOnItemClickListener(this);
        mAssistantRecyclerView.setVisibility(VISIBLE);
        mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
    }

    /**
     * The cast requires the list to sit in a RelativeLayout; swapping the right-alignment rule for
     * a left one moves the chips to the start edge.
     */
    public  void  alignRecyclerViewToLeft(){
        if (mAssistantRecyclerView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAssistantRecyclerView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mAssistantRecyclerView.setLayoutParams(layoutParams);
        }
    }


    public void setEditTextContent(){
        mEditText.setText("");
    }

    /**
     * Only rotates the attachment button back from 45 degrees over 300 ms; the picker menu's
     * visibility is left unchanged.
     */
    public void setResetUploadAttachmentButton() {
        mIvAttachments.animate()
                .rotation(0)
                .setDuration(300)
                .start();
    }

    /**
     * Also hides the confirmation image group, so whichever of this and setSettingConfirmations
     * runs last decides whether that group shows.
     */
    public void setShowAttachmentButton(boolean  isShow){
        this.isAttachments =isShow;
        mIvAttachments.setVisibility(isShow?VISIBLE:GONE);
        mCustomImageGroupView.setVisibility(GONE);
    }

    public void setBottomTextView(String content) {
        mEditText.setText(content);
    }

    /**
     * index picks the target: 1 file, 2 photo library, 3 camera picture; any other value does
     * nothing. The direct path needs both storage management and camera permission already
     * granted.
     */
    private void getPermissions(int  index){
        List<IPermission>  aiPermissions =new ArrayList<>();
        aiPermissions.add(PermissionLists.getManageExternalStoragePermission());
        aiPermissions.add(PermissionLists.getCameraPermission());
        if(XXPermissions.isGrantedPermissions(getContext(),aiPermissions)){
            switch (index){
                case 1:{
                    if(mChatBottomListener!=null){
                        mChatBottomListener.onSelectFileListener();
                    }
                    break;
                }
                case 2:{
                    if(mChatBottomListener!=null){
                        mChatBottomListener.onSelectPhotosListener();
                    }
                    break;
                }
                case 3:{
                    if(mChatBottomListener!=null){
                        mChatBottomListener.onSelectPictureListener();
                    }
                    break;
                }
                default:break;
            }
        }else {
            // Without both grants an explanation dialog is shown first, and the system request
            // starts only when its confirm callback runs.
            PermissionsAimDescribeDialog permissionsAimDescribeDialog =new PermissionsAimDescribeDialog(getContext(),"访问摄像头/相册/文件","用于聊天识别上传内容。");
            permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                @Override
                public void OnListener() {
                    XXPermissions.with(getContext())
                            .permission(PermissionLists.getManageExternalStoragePermission())
                            .permission(PermissionLists.getCameraPermission())
                            .request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                            // Proceeds when at least one of the two permissions was granted, so
                            // storage granted with camera denied still reaches the chosen picker.
                            if (!grantedList.isEmpty()) {
                                switch (index){
                                    case 1:{
                                        if(mChatBottomListener!=null){
                                            mChatBottomListener.onSelectFileListener();
                                        }
                                        break;
                                    }
                                    case 2:{
                                        if(mChatBottomListener!=null){
                                            mChatBottomListener.onSelectPhotosListener();
                                        }
                                        break;
                                    }
                                    case 3:{
                                        if(mChatBottomListener!=null){
                                            mChatBottomListener.onSelectPictureListener();
                                        }
                                        break;
                                    }
                                    default:break;
                                }
                            }
                        }
                    });
                }
            });
            permissionsAimDescribeDialog.show();
        }
    }

    private CustomChatEditTextBottomViewManager  uiManager;

    private AiCharAssistantAdapter mAiCharAssistantAdapter;
    private RecyclerView  mAssistantRecyclerView;
    private boolean isBottomFunction =false;
    private List<AiChatSmartBottomFunctionBean>  aiChatSmartBottomFunctionBeanList;
    private RecyclerView bottomRecyclerView;

    private TextView bottomMore;
    private RelativeLayout bottomRelativeLayout;
    private FrameLayout mCustomImageGroupView;

    /**
     * The layout manager, the 8 dp spacing decoration and the rounded background of the More
     * button are set up only while the strip is still hidden; since the strip is made visible
     * right after, later calls do not add another decoration. Each call still builds a new
     * adapter.
     */
    public void setChatBottom(List<HistoryUsageAssistantBean> data){
        if(bottomRelativeLayout.getVisibility()==GONE){
            bottomRecyclerView.setLayoutManager( new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            bottomRecyclerView.addItemDecoration(new ItemDecorationPowerful(0,ContextCompat.getColor(getContext(),R.color.color_00FFFFFF),ConvertUtils.dp2px(8)));
            bottomMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(getContext(), R.color.color_F7F7F8)));
        }
     bottomRelativeLayout.setVisibility(VISIBLE);
         AiBottomAdapter mAiBottomAdapter =new AiBottomAdapter(getContext(),data);
         bottomRecyclerView.setAdapter(mAiBottomAdapter);
         mAiBottomAdapter.setListener(new AiBottomAdapter.onListener() {
             @Override
             public void OnListener(int id) {
                 // A tapped shortcut's id goes to AiChatJumpManager, which handles the navigation
                 // without going through the host listener.
                 AiChatJumpManager.handleFunctionClick(getContext(),id);
             }
         });
    }

    /**
     * Reads four boolean XML attributes, each defaulting to false, then inflates
     * layout_chat_edittext_view into this view, finds the children and wires their listeners.
     */
    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray =getContext().obtainStyledAttributes(attrs, R.styleable.CustomChatEditTextBottomView);
            isCallPhone = typedArray.getBoolean(R.styleable.CustomChatEditTextBottomView_isCallPhone, false);
            isSupportDeepSeek =typedArray.getBoolean(R.styleable.CustomChatEditTextBottomView_isSupportDeepSeek,false);
            isAttachments = typedArray.getBoolean(R.styleable.CustomChatEditTextBottomView_isAttachments, false);
            isConfirmation = typedArray.getBoolean(R.styleable.CustomChatEditTextBottomView_isConfirmation, false);
            // Recycling returns the TypedArray to the framework, so it comes after the last
            // attribute read.
            typedArray.recycle();
            inflate(getContext(), R.layout.layout_chat_edittext_view, this);
            mShapeLinearLayout =findViewById(R.id.shapeLinearLayout);
            mIvAttachments =findViewById(R.id.iv_attachments);
            mEditText =findViewById(R.id.editText);
            mImageviewOpen =findViewById(R.id.imageviewOpen);
            mTvDeepSeek =findViewById(R.id.tv_deepseek);
            mIvSpeak =findViewById(R.id.iv_speak);
            mIvEditText =findViewById(R.id.iv_editText);
            mAttachmentLinearLayout =findViewById(R.id.attachmentLinearLayout);
            mRelativeSpeak =findViewById(R.id.relativeSpeak);
            mLinearEditText =findViewById(R.id.linearEditText);
            mFunctionalRelativeLayout =findViewById(R.id.functionalRelativeLayout);
            mLinearlayout =findViewById(R.id.linearlayout);
            mView =findViewById(R.id.view);
            mTvPicture =findViewById(R.id.tv_picture);
            mTvPhotos =findViewById(R.id.tv_photos);
            mTvFile =findViewById(R.id.tv_file);
            mTvVoiceHint =findViewById(R.id.tv_voice_hint);
            mAnimationView =findViewById(R.id.animationView);
            mLinearLayoutTalkingAnimation =findViewById(R.id.linearLayoutTalkingAnimation);
            mAssistantRecyclerView =findViewById(R.id.assistantRecyclerView);
            mFrameLayout =findViewById(R.id.frameLayout);
            mIvSend =findViewById(R.id.iv_send);
             bottomRelativeLayout =findViewById(R.id.bottomRelativeLayout);
            bottomRecyclerView =findViewById(R.id.bottomRecyclerView);
             bottomMore =findViewById(R.id.bottomMore);
             mCustomImageGroupView =findViewById(R.id.customImageGroupView);

            // These ten views share onClick, which dispatches on the view id.
            mTvDeepSeek.setOnClickListener(this);
            mImageviewOpen.setOnClickListener(this);
            mIvSpeak.setOnClickListener(this);
            mIvEditText.setOnClickListener(this);
            mIvAttachments.setOnClickListener(this);
            mTvPicture.setOnClickListener(this);
            mTvPhotos.setOnClickListener(this);
            mTvFile.setOnClickListener(this);
            mIvSend.setOnClickListener(this);
            bottomMore.setOnClickListener(this);

        // Posted so it runs after layout, when the input shape has its real height; the talking
        // animation gets that height minus 20 dp kept for the voice hint, e.g. a 150 px shape on a
        // 3x screen gives 150 - 60 = 90 px.
        mShapeLinearLayout.post(()->{
            int shapeLinearLayoutHeight = mShapeLinearLayout.getHeight();
            int mTvVoiceHintHeight = ConvertUtils.dp2px(20);
            int subtractedHeight = shapeLinearLayoutHeight - mTvVoiceHintHeight;
            ViewGroup.LayoutParams params = mLinearLayoutTalkingAnimation.getLayoutParams();
            params.height = subtractedHeight;
            mLinearLayoutTalkingAnimation.setLayoutParams(params);
        });

            // Pill background with a 15 dp corner radius, white fill and a 1 dp light grey
            // outline.
            mTvDeepSeek.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(15), ContextCompat.getColor(getContext(), R.color.color_FFFFFF), ContextCompat.getColor(getContext(), R.color.color_EDEDED), ConvertUtils.dp2px(1)));
            mAssistantRecyclerView.setLayoutManager( new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ItemDecorationPowerful  itemDecorationPowerful =new ItemDecorationPowerful(0,ContextCompat.getColor(getContext(),R.color.color_00FFFFFF),ConvertUtils.dp2px(10));
            mAssistantRecyclerView.addItemDecoration(itemDecorationPowerful);

            mAttachmentLinearLayout.setTranslationY(mAttachmentLinearLayout.getHeight());
            // The checker watches the text box, swaps the send icon according to the two flags and
            // reports back when the text runs past maxLineCount lines.
            mEditTextLineChecker =new EditTextLineChecker(isCanSend,isCallPhone, mEditText,mIvSend,maxLineCount, this);
            initSpeakListener();
            // The shared VoiceToTextManager is taken from getInstance and this view registers as
            // its result listener, so onResult and onError arrive here.
            mVoiceManager =VoiceToTextManager.getInstance(getContext());
            mVoiceManager.setEvaluateListener(this);
            // VoiceRecognitionManager drives the hint text and the talking animation during the
            // hold-to-talk gesture and calls back when speaking ends.
            mVoiceRecognitionManager =new VoiceRecognitionManager(getContext(),mVoiceManager,mTvVoiceHint, mAnimationView, mLinearLayoutTalkingAnimation, new VoiceRecognitionManager.onTalkingListener() {
                @Override
                public void onCancelTalkingListener() {
                }

                @Override
                public void onFinishedSpeakingListener() {
                    // isTalking is set on touch release: a release inside the input area sets it
                    // true and the bar returns to text mode so the recognised words can be seen;
                    // after a cancelled release voice mode stays.
                    if(isTalking){
                        mIvSpeak.setVisibility(VISIBLE);
                        mIvEditText.setVisibility(GONE);
                        mLinearEditText.setVisibility(VISIBLE);
                        mRelativeSpeak.setVisibility(GONE);
                        mView.setVisibility(INVISIBLE);
                    }
                    // Empties the text collected by onResult for this utterance.
                    mStringTalkText.setLength(0);
                }
            });

            if(isSupportDeepSeek){
                mTvDeepSeek.setVisibility(VISIBLE);
                uiManager =new CustomChatEditTextBottomViewManager(getContext(),mIvAttachments);
            }else {
                mTvDeepSeek.setVisibility(GONE);
            }

            if(isAttachments){
                mIvAttachments.setVisibility(VISIBLE);
            }else {
                mIvAttachments.setVisibility(GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageviewOpen:{
                // The popup starts with the current text and gets this view as its listener, so
                // its send button reaches handleSendAction through onOpenSendClick.
                AiChatEtOpenPopupWindow inputPopup =new AiChatEtOpenPopupWindow(getContext(),mEditText.getText().toString(),CustomChatEditTextBottomView.this);
                new XPopup.Builder(getContext())
                        // 开启dialog的强制模式：无论dialog里面是否有EditText，都会弹出键盘
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(false) //是否移动到软键盘上面
                        .isDestroyOnDismiss(true)
                        .asCustom(inputPopup)
                        .show();
                break;
            }
            case R.id.tv_deepseek:{
                // Toggling is refused while a reply is in progress and while an uploaded
                // attachment is present.
                if(!isCanSend){
                    ToastUtils.showShort("回复中不可操作");
                    return;
                }
                if(isUploadattachment){
                    ToastUtils.showShort("请先删除文件再开启DeepSeek模式");
                    return;
                }
                this.isDeepSeek =!isDeepSeek;
                // Turning DeepSeek on or off while the picker menu is open closes the menu, turns
                // the button back and drops any attachment path and preview.
                if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                    mAttachmentLinearLayout.setVisibility(GONE);
                    mIvAttachments.animate()
                            .rotation(0)
                            .setDuration(300)
                            .start();
                    mAttachmentsPath =null;
                    mFrameLayout.removeAllViews();
                }
                if(mChatBottomListener!=null){
                    mChatBottomListener.onDeepThinking(isDeepSeek);
                }
                break;
            }
            case R.id.iv_speak:{
                // With microphone permission the bar switches to voice mode: the text row is
                // hidden but keeps its space, and the hold-to-talk area and keyboard button
                // appear.
                if(XXPermissions.isGrantedPermission(getContext(),PermissionLists.getRecordAudioPermission())){
                    mLinearEditText.setVisibility(INVISIBLE);
                    mIvSpeak.setVisibility(GONE);
                    mIvEditText.setVisibility(VISIBLE);
                    mRelativeSpeak.setVisibility(VISIBLE);
                    mView.setVisibility(VISIBLE);
                }else {
                    XXPermissions.with(getContext())
                            .permission(PermissionLists.getRecordAudioPermission())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                    // Only the record audio permission counts; when it is denied
                                    // the dialog's confirm opens the app's permission settings
                                    // instead of asking again.
                                    if (grantedList.contains(PermissionLists.getRecordAudioPermission())) {
                                        mLinearEditText.setVisibility(INVISIBLE);
                                        mIvSpeak.setVisibility(GONE);
                                        mIvEditText.setVisibility(VISIBLE);
                                        mRelativeSpeak.setVisibility(VISIBLE);
                                        mView.setVisibility(VISIBLE);
                                    } else {
                                        PermissionsAimDescribeDialog  permissionsAimDescribeDialog =new PermissionsAimDescribeDialog(getContext(),"访问麦克风","用于语音识别转文字。");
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
                break;
            }
            // Reverses the voice-mode switch, back to text entry.
            case R.id.iv_editText:{
                mIvSpeak.setVisibility(VISIBLE);
                mIvEditText.setVisibility(GONE);
                mLinearEditText.setVisibility(VISIBLE);
                mRelativeSpeak.setVisibility(GONE);
                mView.setVisibility(INVISIBLE);
                break;
            }
            case  R.id.iv_attachments:{
                // Refused in DeepSeek mode and when one file is already uploaded, since only one
                // file is allowed.
                if(isDeepSeek){
                  ToastUtils.showShort("DeepSeek模式下暂不支持上传文件");
                  return;
                }
                if(isUploadattachment){
                    ToastUtils.showShort("当前仅支持上传1个文件");
                    return;
                }
                // Toggles the picker menu, rotating the button to 45 degrees when it opens and
                // back to 0 when it closes, each over 300 ms.
                if (mAttachmentLinearLayout.getVisibility() == GONE) {
                    mAttachmentLinearLayout.setVisibility(VISIBLE);
                    mIvAttachments.animate()
                            .rotation(45)
                            .setDuration(300)
                            .start();
                }else{
                    mAttachmentLinearLayout.setVisibility(GONE);
                    mIvAttachments.animate()
                            .rotation(0)
                            .setDuration(300)
                            .start();
                }
                break;
            }
            case  R.id.tv_picture:{
                getPermissions(3);
                break;
            }
            case  R.id.tv_photos:{
                getPermissions(2);
                break;
            }
            case  R.id.tv_file:{
                getPermissions(1);
                break;
            }
            case  R.id.iv_send:{
                // isFastDoubleClick keyed on the button id drops a tap that follows the previous
                // one too closely; the text is trimmed before sending.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_send)) {
                handleSendAction(mEditText.getText().toString().trim());
                }
                break;
            }
            case  R.id.bottomMore:{
                IntentUtils.getIntents().Intent(getContext(), SmartAssistantMenuActivity.class,null);
                break;
            }
            default:break;
    }
    }

    /**
     * Keeps the path for handleSendAction, closes the picker menu and replaces any earlier preview
     * with one AiChatAttachmentsView, so the frame holds at most one preview. The send icon is set
     * because an attachment alone is enough to send.
     */
    public void setAttachments(String path) {
        this.mAttachmentsPath =path;
        mAttachmentLinearLayout.setVisibility(GONE);
        mFrameLayout.removeAllViews();
        mAiChatAttachmentsView =new AiChatAttachmentsView(getContext(),path);
        mAiChatAttachmentsView.setDeleteAttachmentsListener(this);
        mFrameLayout.addView(mAiChatAttachmentsView);
        mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
    }

    /**
     * Removes the picker buttons from the menu rather than only hiding it, so a later toggle of
     * the attachment button shows the menu without them.
     */
    public  void setHintAttachments(){
        mAttachmentLinearLayout.removeAllViews();
        mAttachmentLinearLayout.setVisibility(GONE);
    }

    public EditText  getEditText(){
        return mEditText;
    }

    public void showAttachmentsBottom(){
        mIvAttachments.setVisibility(VISIBLE);
    }

    /**
     * Clears the preview only; mAttachmentsPath and the uploaded flag stay as they were.
     */
    public void setResetExternalResetAttachment(){
            mFrameLayout.removeAllViews();
    }

    public void setParsingState(){
        if(mAiChatAttachmentsView!=null){
            mAiChatAttachmentsView.setParsingState();
        }
    }

    public void setShowRelativeLayoutReviewWritingView(boolean isShow) {
        mAssistantRecyclerView.setVisibility(isShow?GONE:VISIBLE);
    }

    /**
     * Focus is requested first and the keyboard is shown in a posted task, after the focus change
     * has been applied.
     */
    public  void  setFocusable(){
        mEditText.requestFocus();
        mEditText.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private Handler mHandler =new Handler(Looper.getMainLooper());
    /**
     * Starts true; set on each touch release and read by the speaking-finished callback.
     */
    private boolean  isTalking = true;
    private void initSpeakListener(){
        // Returning true for every event keeps MOVE and UP coming to this listener after DOWN.
        mRelativeSpeak.setOnTouchListener((v, event) -> {
            // Without a login the gesture only opens the login screen and no recognition starts.
            if(!SystemUtil.isLogin()){
                IntentUtils.getIntents().toLoginActivity(getContext());
                return true;
            }
            int action = event.getAction();
            final float x =event.getX();
            final float y =event.getY();
            switch (action) {
                // A press starts recognition, vibrates for 50 ms, passes the first position to the
                // manager, drops the input shadow on Android 9 and later, hides the function chips
                // and tells the host talking began.
                case MotionEvent.ACTION_DOWN: {
                    if(mVoiceManager!=null){
                    mVoiceManager.startRecognize();
                    }
                    VibrateUtils.vibrate(50);
                    mVoiceRecognitionManager.handleActionMove(mShapeLinearLayout, x, y);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mShapeLinearLayout
                                .getShapeDrawableBuilder()
                                .setShadowColor(ContextCompat.getColor(getContext(), R.color.color_00FFFFFF))
                                .intoBackground();
                    }
                            if(isBottomFunction){
                            mAssistantRecyclerView.setVisibility(GONE);
                            }
                 if(mChatBottomListener!=null){
                    mChatBottomListener.onIsTalking();
                 }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Each move is forwarded so the manager can update its hint as the finger
                    // leaves or re-enters the input shape.
                    mVoiceRecognitionManager.handleActionMove(mShapeLinearLayout,x, y);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Puts back the shadow colour that was cleared on press.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mShapeLinearLayout
                                .getShapeDrawableBuilder()
                                .setShadowColor(ContextCompat.getColor(getContext(), R.color.color_20000000))
                                .intoBackground();
                    }
                    // Releasing inside the input area finishes recognition, outside it cancels
                    if (mVoiceRecognitionManager.isWithinBounds(mShapeLinearLayout, x, y)) {
                        isTalking = true;
                        mVoiceManager.stopListening();
                    } else {
                        isTalking = false;
                        mVoiceManager.cancelListening();
                    }
                    // The host is told talking ended whether recognition was finished or
                    // cancelled.
                    if(mChatBottomListener!=null){
                        mChatBottomListener.onCancelTalking();
                    }
                    mVoiceRecognitionManager.handleActionEnd();
                    if(isBottomFunction){
                        mAssistantRecyclerView.setVisibility(VISIBLE);
                    }
                    break;
            }
            return true;
        });
    }

    @Override
    public void onLineCountExceeded() {
        // The expand icon toggles between VISIBLE and INVISIBLE, so it keeps its space and the
        // text box does not shift.
        if (mImageviewOpen.getVisibility() == INVISIBLE) {
            mImageviewOpen.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onLineCountNotExceeded() {
        if (mImageviewOpen.getVisibility() == VISIBLE) {
            mImageviewOpen.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onOpenSendClick(String  content) {
       // Text sent from the expanded popup follows the same rules as the send button.
       handleSendAction(content);
    }

    /**
     * Single decision point for send taps from the bar and from the expanded popup.
     */
    private  void  handleSendAction(String  sendContent){
        if(mChatBottomListener==null){
            return;
        }
        if(!SystemUtil.isLogin()){
            IntentUtils.getIntents().toLoginActivity(getContext());
            return;
        }
        // Example: with isCanSend true, empty text, no attachment and isCallPhone true, the host
        // gets onCallPhoneListener; the same tap with an attachment path set sends the empty text
        // instead, since a file alone is a valid message.
        if(isCanSend){
                //如果时发送小飞机为可点击状态
                if(StringUtils.isEmpty(sendContent)&&StringUtils.isEmpty(mAttachmentsPath)){
                    //如果输入框的内容为空
                    if (isCallPhone){
                        //电话逻辑
                        mChatBottomListener.onCallPhoneListener();
                    } else {
                        //发送小飞机逻辑
                        ToastUtils.showShort("请输入内容");
                    }
                }else {
                    mChatBottomListener.onSendListener(sendContent);
                    // The path is dropped once the send is handed to the host, so the next empty
                    // tap falls back to calling or the prompt.
                    mAttachmentsPath =null;
                }
            }else {
                  // While a reply is running a tap pauses it, except in DeepSeek mode, where a
                  // toast says stopping while thinking is not possible.
                  if(isDeepSeek){
                      ToastUtils.showShort("思考中不能停止");
                  }else {
                      mChatBottomListener.onPauseListener();
                      // After pausing, the icon is chosen again from the current text.
                      updateSendButtonIcon();
                  }
            }
    }

    @Override
    public void onDeleteAttachmentsListener() {
        mAttachmentsPath =null;
        isUploadattachment =false;
            mFrameLayout.removeAllViews();
            if(mChatBottomListener!=null){
                // Shows the send icon when text remains and the call icon when the box is empty,
                // then tells the host the file was removed; with no listener set, only the path,
                // flag and preview are cleared.
                if(!StringUtils.isEmpty(mEditText.getText().toString().trim())){
                    mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                }else {
                    mIvSend.setImageResource(R.mipmap.icon_call_phone);
                }
                mChatBottomListener.onDeleteAttachmentsListenerListener();
            }
    }

    /**
     * Does nothing when isCallPhone is false; otherwise an empty trimmed text gets the call icon
     * and any other text the send icon.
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

    /**
     * Collects the recognised pieces of the current utterance; it is emptied in
     * onFinishedSpeakingListener.
     */
    private  StringBuilder mStringTalkText =new StringBuilder();

    @Override
    public void onResult(String requestText) {
        LogUtils.d("result", requestText);
        mStringTalkText.append(requestText);
        // Each recognised piece is appended to what is already in the box, e.g. typed "Hi " plus
        // result "there" gives "Hi there".
        mEditText.setText(mEditText.getText().toString()+requestText);
    }

    @Override
    public void onError(int speechError) {
        // Every error code gives the same recognition-failed toast.
        ToastUtils.showShort("识别失败");
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object obj) {
             // Acts only when a function list was set and is non-empty.
             if(aiChatSmartBottomFunctionBeanList!=null&&!aiChatSmartBottomFunctionBeanList.isEmpty()){
                 // Checkable chips act as a single-choice group: tapping an unselected one clears
                 // every selection, selects it and reports position+1, e.g. the third chip
                 // (position 2) reports 3.
                 if(data.isCheck()){
                     // Tapping the chip that is already selected clears it and reports 0 only when
                     // it allows reverse selection; otherwise nothing is reported, though the list
                     // is still refreshed.
                     if(data.isClick()){
                         if(data.isClickReverseElection()){
                             aiChatSmartBottomFunctionBeanList.get(position).setClick(false);
                            if(mChatBottomListener!=null){
                                mChatBottomListener.onBottomFunctionListener(0);
                            }
                         }
                     }else {
                         for (int i = 0; i < aiChatSmartBottomFunctionBeanList.size(); i++) {
                             aiChatSmartBottomFunctionBeanList.get(i).setClick(false);
                         }
                         data.setClick(true);
                        if(mChatBottomListener!=null){
                            mChatBottomListener.onBottomFunctionListener(position+1);
                        }
                     }
                     mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
                 }else {
                     // Chips that are not checkable report 0 and leave the selection unchanged.
                     if(mChatBottomListener!=null){
                         mChatBottomListener.onBottomFunctionListener(0);
                     }
                 }
             }
    }

    @Override
    public void onEditTextChange(boolean changed) {

    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, AiChatSmartBottomFunctionBean data, Object obj) {

    }
}
