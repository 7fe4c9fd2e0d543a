/*
 * Runs a spoken conversation with the AI in a bottom popup. It reads a greeting aloud, then takes
 * turns between speech recognition and reading replies. Recognized text becomes a chat bubble and
 * goes to the send listener that the constructor received. Reply chunks then arrive as EventBus
 * messages in update, which cuts them into sentences and queues them in speakContentList. The TTS
 * callbacks onSpeakStart and onSpeakDone read that queue one sentence at a time, using readIndex
 * as the cursor, and restart recognition once it is empty. A main-thread counter tracks elapsed
 * seconds, which onDismiss posts as the call length before it releases TTS, recognition and the
 * EventBus registration.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiCallPhoneAdapter;
import com.example.infoxmed_android.bean.home.ai.AiCallPhoneBean;
import com.example.infoxmed_android.util.Utils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.manager.xf.EvaluateListener;
import com.yf.module_base.manager.xf.TTSManager;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own TTS listener, recognition-result listener and click listener, so every
 * callback reads and changes the same fields below.
 */
public class AICallPhonePopupWindow extends BottomPopupView implements EvaluateListener, TTSManager.TTSListener, View.OnClickListener {

    private Context mContext;
    private VoiceToTextManager voiceManager;
    private LottieAnimationView mLottieAnimationView;
    private LottieAnimationView mAnimationView;
    private NewAgentChatEditTextBottomView.onChatBottomListener mChatBottomListener;
    private CustomChatEditTextBottomView.onChatBottomListener onChatBottomListener;
    private String mSpeechResult;
    private AiCallPhoneAdapter mAiCallPhoneAdapter;
    private RecyclerView mChatRecyclerView;
    /**
     * Backs the chat bubbles and is handed to the adapter in initView; each add here is followed
     * by notifyDataSetChanged so the bubble appears.
     */
    private List<AiCallPhoneBean> mChatList = new LinkedList<>();
    private ImageView mIvTermination;
    private TextView mTvTermination;
    /**
     * True while the user has paused the call; the pause control in onClick flips it.
     */
    private boolean isTermination = false;
    /**
     * Index into speakContentList of the sentence being read. onSpeakDone advances it, and it goes
     * back to 0 whenever the queue is cleared.
     */
    private int readIndex = 0;
    /**
     * Stays true until the greeting has been read. The first onSpeakDone uses it to set up
     * recognition instead of advancing the queue, and onSpeakStart uses it to skip the greeting.
     */
    private boolean isWelcome = true;
    private TextView mTvTips;

    // 播报
    private TTSManager ttsManager;
    /**
     * Holds trailing reply text that does not yet end with sentence punctuation. It waits here
     * until a later chunk completes the sentence or an end marker flushes it.
     */
    private String speakContent = "";
    /**
     * Sentences waiting to be read, in arrival order; entries before readIndex have already been
     * spoken.
     */
    private List<String> speakContentList = new ArrayList<>();

    /**
     * The two constructors differ only in which listener type receives recognized text, and
     * onResult calls whichever one is non-null.
     */
    public AICallPhonePopupWindow(Context context, CustomChatEditTextBottomView.onChatBottomListener onChatBottomListener) {
        super(context);
        mContext = context;
        this.onChatBottomListener = onChatBottomListener;
    }

    public AICallPhonePopupWindow(Context context, NewAgentChatEditTextBottomView.onChatBottomListener onChatBottomListener) {
        super(context);
        mContext = context;
        mChatBottomListener = onChatBottomListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_ai_call_phone_popuwindow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with the unregister at the end of onDismiss.
        EventBus.getDefault().register(this);
        initView();
        // The call-length count starts when the popup is created, not when the greeting ends.
        startTimer();
    }

    private void initView() {
        ttsManager = new TTSManager(getContext(), this);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        mAnimationView = (LottieAnimationView) findViewById(R.id.animationView);
        mIvTermination = (ImageView) findViewById(R.id.iv_termination);
        mTvTermination = (TextView) findViewById(R.id.tv_termination);
        mChatRecyclerView = (RecyclerView) findViewById(R.id.chatRecyclerView);
        LinearLayout mLlEnd = (LinearLayout) findViewById(R.id.ll_end);
        LinearLayout mLlTermination = (LinearLayout) findViewById(R.id.ll_termination);
        mAiCallPhoneAdapter = new AiCallPhoneAdapter(mContext, mChatList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Stacks items from the bottom, so the newest bubbles sit next to the controls.
        linearLayoutManager.setStackFromEnd(true);
        mChatRecyclerView.setLayoutManager(linearLayoutManager);
        mChatRecyclerView.setAdapter(mAiCallPhoneAdapter);
        mLlEnd.setOnClickListener(this);
        mLlTermination.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
        mLottieAnimationView.playAnimation();
        mAnimationView.playAnimation();
        mAnimationView.setSpeed(2f);
        // 播报启动语音
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Runs once, after 200 ms. Because isWelcome is still true, the onSpeakDone that
                // follows starts recognition rather than reading the queue.
                ttsManager.speakTxt("你好，请问有什么我可以帮助到你的吗？");
                mChatList.add(new AiCallPhoneBean("你好，请问有什么我可以帮助到你的吗？", true));
                mAiCallPhoneAdapter.notifyDataSetChanged();
            }
        }.start();
    }

    @Override
    public void onSpeakStart() {
        // 朗读开始
        if (!isWelcome && readIndex < speakContentList.size()) {
            // Adds each reply sentence as a bubble just as reading of it begins, so the text
            // appears in step with the voice. The greeting is left out here because initView
            // already added its bubble.
            mChatList.add(new AiCallPhoneBean(speakContentList.get(readIndex), true));
            mAiCallPhoneAdapter.notifyDataSetChanged();
            mChatRecyclerView.scrollToPosition(mAiCallPhoneAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSpeakDone() {
        // 朗读完成了
        if (isWelcome) {
            // The greeting has finished: set up the recognizer once, hide the prompt as soon as
            // input volume goes above 2, and start listening.
            setTips("请开始说话", View.VISIBLE);
            voiceManager = VoiceToTextManager.getInstance(getContext());
            voiceManager.setOnSpeechChange(new VoiceToTextManager.OnSpeechChange() {
                @Override
                public void onVolumeChanged(int volume) {
                    if (volume > 2) {
                        setTips("请开始说话", View.INVISIBLE);
                    }
                }
            });
            voiceManager.setEvaluateListener(this);
            voiceManager.startRecognize();
            isWelcome = false;
        } else {
            // Moves to the next queued sentence. It is spoken only while the popup is showing;
            // otherwise the reading chain stops here.
            readIndex++;
            if (readIndex < speakContentList.size()) {
                if (isShow()) {
                    ttsManager.speakTxt(speakContentList.get(readIndex));
                }
            } else {
                // The queue is exhausted. For example, with three queued sentences readIndex
                // reaches 3 after the third one. Reset, and hand the turn back to the user.
                setTips("请开始说话", View.VISIBLE);
                // 每次播报完恢复成初始状态
                readIndex = 0;
                speakContentList.clear();
                voiceManager.startRecognize();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_end) {// 结束
            dismiss();
        } else if (id == R.id.ll_termination) {// 暂停
            // Resumes the animation and the speech from where they were paused.
            if (isTermination) {
                mAnimationView.resumeAnimation();
                mTvTermination.setText("暂停");
                mIvTermination.setImageResource(R.mipmap.icon_end);
                isTermination = false;
                // 恢复播报
                ttsManager.setResumeSpeak();
            } else {
                // Pausing affects TTS only if it is currently speaking; recognition is left
                // running as it was.
                mAnimationView.pauseAnimation();
                isTermination = true;
                mTvTermination.setText("开始");
                mIvTermination.setImageResource(R.mipmap.icon_call_phone_continue);
                // 停止播报
                if (ttsManager.isSpeaking()) {
                    ttsManager.setPauseSpeak();
                }
            }
        } else if (id == R.id.tv_tips) {// 提示
            if (!StringUtils.isEmpty(mTvTips.getText().toString())) {
                // Only update sets this text, while a reply is coming in. Tapping it then drops
                // the rest of the reply, both the speech in progress and the queued sentences, and
                // goes back to listening.
                if (mTvTips.getText().toString().equals("点击打断")) {
                    if (ttsManager!=null){
                        ttsManager.setStopSpeak();
                        if (speakContentList!=null){
                            speakContentList.clear();
                            readIndex = 0;
                        }
                        if (voiceManager!=null){
                            setTips("请开始说话", View.VISIBLE);
                            voiceManager.startRecognize();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Each streamed chunk of the AI reply arrives here on the main thread.
        if (messageEvent.getId() == EventBusCode.NEW_SSE_RECEIVE_MESSAGE) {// AI返回聊天内容
            AiChartMessageBean aiChartMessageBean = (AiChartMessageBean) messageEvent.getObject();
            if (aiChartMessageBean == null) return;
            // The fields below are read from a new bean that createChatMessageBean fills from the
            // posted one.
            AiChartMessageBean copiedMessage = createChatMessageBean(aiChartMessageBean);
            // Type 8 carries reply text. Every other type is answered with the fixed notice in the
            // else branch.
            if (copiedMessage.getMessageType() == 8) {
                // 文本
                String text = "";
                if (copiedMessage.getContent() instanceof String) {
                    text = (String) copiedMessage.getContent();
                }
                // Content that is empty or not a String is dropped without any change of state.
                if (StringUtils.isEmpty(text)) return;
                String plainText = Utils.removeMarkdown(text);
                // Queue size before this chunk adds anything. A value of 0 means no sentence is
                // waiting, so this chunk has to start reading itself.
                int queuedBefore = speakContentList.size();
                // An end marker flushes any unfinished text as the last sentence. If there is
                // nothing to flush and nothing is being spoken, listening restarts at once.
                if (plainText.equals("[stop]") || plainText.equals("[DONE]")) {
                    if (!StringUtils.isEmpty(speakContent.trim())) {
                        speakContentList.add(speakContent.trim());
                        speakContent = "";
                        if (queuedBefore == 0) {
                            ttsManager.speakTxt(speakContentList.get(0));
                        }
                    } else if (!ttsManager.isSpeaking()) {
                        // 如果数据发送完毕并且当前未在朗读中则重新开启录音
                        voiceManager.startRecognize();
                    }
                } else {
                    // Ordinary chunks build up here until punctuation lets them be split.
                    speakContent += plainText;
                }
                // Shows the interrupt prompt that onClick checks for.
                setTips("点击打断", View.VISIBLE);
                // For example, with speakContent "好的。请" the lookbehind split gives "好的。" and "请":
                // the first is queued and "请" stays behind. For "好的。" alone, split drops the
                // trailing empty string, so the single element is queued whole by the else branch.
                if (plainText.matches(".*[。？！?!].*")) {
                    // 使用正则表达式分割句子
                    String[] sentences = speakContent.split("(?<=[。？！?!])");
                    // 如果分割的句子数组的长度大于1，则说明speakContent中包含中英文标点符号
                    if (sentences.length > 1) {
                        // 遍历分割后的句子数组（不包括最后一个元素，因为它可能是空字符串或者不足以构成一个完整的句子）
                        for (int i = 0; i < sentences.length - 1; i++) {
                            // 将分割出来的句子添加到speakContentList中，并去除两端的空白字符
                            speakContentList.add(sentences[i].trim());
                        }
                        // 将最后一个分割出来的句子（可能是空字符串或者不足以构成一个完整的句子）赋值给speakContent，并去除两端的空白字符
                        speakContent = sentences[sentences.length - 1].trim();

                    } else {
                        // 如果分割的句子数组的长度不大于1，则说明speakContent可能不包含中英文标点符号或者只有一个句子
                        // 将整个speakContent添加到speakContentList中，并去除两端的空白字符
                        speakContentList.add(speakContent.trim());
                        // 清空speakContent，因为它已经被完全处理
                        speakContent = "";
                    }
                    // A speak call is made only when the queue goes from empty to filled. Later entries
                    // are reached through onSpeakDone and readIndex.
                    if (queuedBefore == 0 && !speakContentList.isEmpty()) {
                        ttsManager.speakTxt(speakContentList.get(0));
                    }
                }
            } else {
                // Any non-text message type produces this fixed spoken notice and a matching
                // bubble.
                ttsManager.speakTxt("您的结果已找到，请在结束通话后查看详细信息。");
                mChatList.add(new AiCallPhoneBean("您的结果已找到，请在结束通话后查看详细信息。", true));
                mAiCallPhoneAdapter.notifyDataSetChanged();
                mChatRecyclerView.scrollToPosition(mAiCallPhoneAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Builds a new bean from six copied fields. The timestamp is converted with + "", which yields
     * "null" for a null value.
     */
    public AiChartMessageBean createChatMessageBean(AiChartMessageBean aiChartMessageBean) {
        AiChartMessageBean currentBean = new AiChartMessageBean();
        currentBean.setFunctionId(aiChartMessageBean.getFunctionId());
        currentBean.setMessageType(aiChartMessageBean.getMessageType());
        currentBean.setTs(aiChartMessageBean.getTs() + "");
        currentBean.setAttachment(aiChartMessageBean.getAttachment());
        currentBean.setContent(aiChartMessageBean.getContent());
        currentBean.setReasoningContent(aiChartMessageBean.getReasoningContent());
        return currentBean;
    }

    @Override
    public void onResult(String evaluate) {
        // Only a non-empty result ends the user's turn: listening stops, any old queue is dropped,
        // and the prompt shows thinking until reply chunks arrive.
        if (!StringUtils.isEmpty(evaluate)) {
            voiceManager.stopListening();
            speakContentList.clear();
            setTips("小In思考中…", View.VISIBLE);
            mChatList.add(new AiCallPhoneBean(evaluate, false));
            mAiCallPhoneAdapter.notifyDataSetChanged();
            mSpeechResult = evaluate;
            // Both listeners are checked, but each constructor sets only one of them.
            if (onChatBottomListener != null && !StringUtils.isEmpty(evaluate)) {
                onChatBottomListener.onSendListener(mSpeechResult);
            }
            if (mChatBottomListener != null && !StringUtils.isEmpty(mSpeechResult)) {
                mChatBottomListener.onSendListener(mSpeechResult);
            }
        }
    }

    @Override
    public void onError(int error) {
        // Errors are only logged; recognition is not restarted here.
        LogUtils.e("--------onError：" + error);
    }

    /**
     * Bound to the main looper, so timerRunnable and every change to seconds run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int seconds = 0;

    // 定时器任务
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts started seconds. The first run happens right on post, so seconds is 1 at once
            // and about 4 after three seconds.
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    public void startTimer() {
        // Resets the count before the first post, so each call starts from zero.
        seconds = 0;
        handler.post(timerRunnable);
    }

    public void stopTimer() {
        // Removing the pending reschedule ends the chain, so seconds stops increasing.
        handler.removeCallbacks(timerRunnable);
    }

    private void setTips(String txt, int visibility) {
        // Moves the update onto the main thread, so callers on any thread can use it, including
        // the recognizer volume callback and the TTS callbacks.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvTips.setText(txt);
                mTvTips.setVisibility(visibility);
            }
        });
    }

    @Override
    protected boolean onBackPressed() {
        // A back press asks for confirmation. Returning true consumes it, so the popup closes only
        // when the user confirms.
        ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getContext(), "提示", "确定要挂断当前通话么?", "取消", "确认");
        serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
            @Override
            public void OnListener() {
                dismiss();
            }
        });
        serviceAlertDialog.show();
        return true;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Posts the elapsed seconds as the call length, which is why this happens before seconds
        // is reset below.
        EventBus.getDefault().post(new EventMessageBean(seconds, EventBusCode.CALL_END_MESSAGE));
        // 若仍在朗读则停止
        if (ttsManager.isSpeaking()) {
            ttsManager.setStopSpeak();
        }
        // voiceManager is still null if the greeting never finished; otherwise recognition is
        // stopped and then cancelled.
        if (voiceManager != null) {
            voiceManager.stopListening();
            voiceManager.cancelListening();
        }
        seconds = 0;
        stopTimer();
        // Unregistering last means update can still receive messages until the teardown above is
        // done.
        EventBus.getDefault().unregister(this);
    }
}
