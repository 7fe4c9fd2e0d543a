/*
 * Binds one AI reply row in a chat RecyclerView: header, answer body, a collapsible reasoning
 * panel and a toolbar whose buttons call the network layer, open popups or activities, copy to the
 * clipboard or post EventBus events. fromMsgUserLayout picks one of three states: reasoning still
 * streaming (reasoning text without a closing "</think>"), answer text present, or neither, which
 * shows a loading animation. The holder keeps state across binds: a Handler-driven second counter
 * for reasoning time, the last touch point used to place the text-selection popup, and the parsed
 * reference list that the save button reads. The helpers strip Markdown and turn a "(key：value；…)"
 * parameter string into the map sent as JSON with saved documents.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LiteratureWritingCanvasActivity;
import com.example.infoxmed_android.activity.home.chat.PaperWritingDocumentationDetailsActivity;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.ContentAttachmentBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.AiDocItem;
import com.example.infoxmed_android.bean.home.SaveReviewWritingDocumentsBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ReferenceListView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.example.infoxmed_android.weight.view.ReviewWritingParameterPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import love.isuper.selectabletexthelper.java.SelectableTextHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * AI消息
 */
public class FromUserMsgViewHolder extends RecyclerView.ViewHolder {

    /**
     * Header row with avatar and title; hidden when the message has no head URL, and also for
     * messageType 1 with functionId 862 even when a URL exists.
     */
    private final LinearLayout linTitle;
    private ImageView mImageHead;//AI头像
    private TextView mTvTitle;//AI标题

    /**
     * Answer body, rendered through Markwon; for typeButton 2 the rendering is replaced by plain
     * text plus a clickable icon, and for functionId 6 or 8 it carries a ContentAttachmentBean as
     * its view tag.
     */
    private TextView mTvContent;

    /**
     * Loading animation, played in an endless loop while content is an empty String and paused and
     * hidden once answer text arrives.
     */
    private final LottieAnimationView lottieAnimationView;
    /**
     * Answer container; hidden while only reasoning streams and made visible once content is a
     * non-empty String.
     */
    private LinearLayout mLinearlayout;
    private ImageView mTvSubstitution;//替换
    private ImageView mIvCopy;//复制
    private ImageView mTvSavingDocuments;//保存文档
    private ImageView mTvEditing;//编辑
    /**
     * Toolbar row; visible only after message.isStop() and always hidden for typeButton 2
     * messages.
     */
    private RelativeLayout mLinearlayoutCopy;


    /**
     * Reference block; reset to GONE on every bind that has answer text and shown again only when
     * the attachment yields at least one reference.
     */
    private LinearLayout mRlReferenceList;
    /**
     * Host for a ReferenceListView created on each bind; it is emptied before each add so a
     * recycled holder does not stack lists.
     */
    private FrameLayout mFlReferenceList;


    /**
     * Reasoning panel; its visibility also gates the timer, which starts only when the panel goes
     * from not visible to visible.
     */
    private LinearLayout mThinkLinearlayout;
    private TextView mTvThinkingTime;//思考时间
    private ImageView mIvExpand;//展开思考内容
    private TextView mTvThinkContent;//思考内容
    /**
     * Its height is set after layout to the reasoning text height minus 25dp.
     */
    private final View mLeftLine;//思考的左边线
    /**
     * Body of the reasoning panel, shown and hidden by the mIvExpand toggle.
     */
    private LinearLayout mThinkContentLinearlayout;//显示思考内容布局

    /**
     * The tags of the praise and tread views hold the strings "true" or "false", read with
     * Boolean.parseBoolean; the network callbacks keep the two mutually exclusive.
     */
    private ImageView mIvPraise;//点赞
    private ImageView mIvTread;//点踩

    /**
     * Share button; shown only on the last item and only when the message has a non-empty
     * messageId.
     */
    private final ImageView ivShare;
    /**
     * Regenerate button; shown on the last item unless messageType is 52.
     */
    private final ImageView ivRebuild;

    /**
     * Edit and save row; shown only for functionId 2144 with messageType 52 after the stream has
     * stopped.
     */
    private final RelativeLayout rlEditWord;
    private final TextView tvEditWord;
    private final TextView tvSaveWord;


    /**
     * Markwon instance passed in by the constructor and used for every body render in this holder.
     */
    Markwon markDown;

    /**
     * Last touch point inside mTvContent, written by its touch listener and read by the long-press
     * listener to place the selection popup.
     */
    private int mTouchX = 0;
    private int mTouchY = 0;

    /**
     * Seconds counted while reasoning streams; the timer runnable adds one per tick, the "finished
     * thinking" label shows it, and it is then reset to 0.
     */
    private int time=0;
    /**
     * A Handler built with no arguments uses the Looper of the constructing thread, so the timer
     * ticks run on that thread, normally the main thread.
     */
    private Handler handler=new Handler();

    /**
     * Looks up every child view once; the reasoning panel then gets a white rounded-rectangle
     * background with three 14dp radii and one 4dp radius.
     */
    public FromUserMsgViewHolder(View view, Markwon markDown) {
        super(view);
        this.markDown = markDown;
        linTitle = view.findViewById(R.id.lin_title);
        mImageHead = view.findViewById(R.id.imageHead);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        mLinearlayout = view.findViewById(R.id.linearlayout);
        mTvSubstitution = view.findViewById(R.id.iv_substitution);
        mIvCopy = view.findViewById(R.id.iv_copy);
        mTvSavingDocuments = view.findViewById(R.id.iv_saving_documents);
        mTvEditing = view.findViewById(R.id.iv_editing);
        mLinearlayoutCopy = view.findViewById(R.id.linearlayoutCopy);
        mRlReferenceList = view.findViewById(R.id.rl_reference_list);
        mFlReferenceList = view.findViewById(R.id.fl_reference_list);
        mThinkLinearlayout = view.findViewById(R.id.thinkLinearlayout);
        mTvThinkingTime = view.findViewById(R.id.tv_thinking_time);
        mIvExpand = view.findViewById(R.id.iv_expand);
        mTvThinkContent = view.findViewById(R.id.tv_think_content);
        mLeftLine = view.findViewById(R.id.leftLine);
        mThinkContentLinearlayout = view.findViewById(R.id.thinkContentLinearlayout);
        mIvPraise = view.findViewById(R.id.iv_praise);
        mIvTread = view.findViewById(R.id.iv_tread);
        ivShare = view.findViewById(R.id.iv_share);
        ivRebuild = view.findViewById(R.id.iv_rebuild);
        rlEditWord = view.findViewById(R.id.rl_editWord);
        tvEditWord = view.findViewById(R.id.tv_editWord);
        tvSaveWord = view.findViewById(R.id.tv_saveWord);

        mThinkLinearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14)
                , ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                itemView.getContext().getColor(R.color.color_FFFFFF), 0));

    }

    /**
     * References parsed from the attachment on this holder's latest bind with answer text; set to
     * null at the start of that parsing, so the save-word button adds sources only when the latest
     * bind found some.
     */
    private List<AiDocItem> texts;


    /**
     * 接收AI消息
     *
     * @param message 消息数据
     */
    public void fromMsgUserLayout(final FromUserMsgViewHolder holder, final AiChartMessageBean message
            , String param, final int position, RecyclerviewChatAdapter recyclerviewChatAdapter) {

        //头像和标题
        if (!TextUtils.isEmpty(message.getHeadUrl())) {
            // Title and circular avatar load only when a head URL exists; the later check hides
            // the row again for messageType 1 with functionId 862.
            holder.linTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(message.getTitle());
            GlideUtils.loadCircleImage(holder.itemView.getContext(), message.getHeadUrl(), holder.mImageHead);
            if (message.getMessageType() == 1 && message.getFunctionId() == 862) {
                holder.linTitle.setVisibility(View.GONE);
            }

        } else {
            holder.linTitle.setVisibility(View.GONE);
        }

        // Rating, share, regenerate and copy appear only on the newest adapter item. Both branches
        // set visibility explicitly because RecyclerView reuses holders, and older items also hide
        // edit and save.
        if (position == recyclerviewChatAdapter.getItemCount() - 1) {
            //内容包含全文文档标记时去掉标记，并显示编辑和保存按钮
            if (message.isStop() && message.getContent().toString().contains("[full_text_document]")) {
                message.setContent(message.getContent().toString().replace("[full_text_document]", ""));
                message.setTypeButton(1);
            }
            holder.mIvPraise.setVisibility(View.VISIBLE);
            holder.mIvTread.setVisibility(View.VISIBLE);
            holder.ivRebuild.setVisibility(View.VISIBLE);
            holder.mIvCopy.setVisibility(View.VISIBLE);
            // messageType 52 hides regenerate even on the last item.
            if (message.getMessageType() == 52) {
                holder.ivRebuild.setVisibility(View.GONE);
            }
            // Clicks are debounced per view id by ButtonUtils. The server call
            // saveChatDetailPartBySid runs first, and the share popup is built only from its
            // result.
            if (!StringUtils.isEmpty(message.getMessageId())) {
                holder.ivShare.setVisibility(View.VISIBLE);
                holder.ivShare.setOnClickListener(v -> {
                    if (!ButtonUtils.isFastDoubleClick(R.id.iv_share)) {
                        OkHttpUtil.saveChatDetailPartBySid(message.getMessageId(), new NetworkCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                SuccessBean result = (SuccessBean) o;
                                String imageUrl = "";
                                // Only numeric data is used. Its int value becomes both the id in
                                // the share page address and the last popup argument; for example
                                // data 1234.0 gives "1234". Any other data leaves the id empty.
                                if (result.getData() instanceof Number) {
                                    imageUrl = String.valueOf(((Number) result.getData()).intValue());
                                }
                                SharePop sharePop = (SharePop) new XPopup.Builder(holder.itemView.getContext())
                                        .asCustom(new SharePop(holder.itemView.getContext(), "和 Sample App 的对话", "点击查看对话内容"
                                                , "https://apph5.example/newH5pages/#/shareAiMessage?id=" + imageUrl,
                                                "", holder.itemView.getContext().getString(R.string.share_icon), imageUrl));

                                sharePop.show();
                            }

                            // A failed share request leaves the UI unchanged and shows no message.
                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                });
            } else {
                holder.ivShare.setVisibility(View.GONE);
            }

            //初始化点赞点踩
            holder.mIvPraise.setTag("false");
            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);

            holder.mIvTread.setTag("false");
            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
        } else {
            holder.mIvPraise.setVisibility(View.GONE);
            holder.mIvTread.setVisibility(View.GONE);
            holder.ivRebuild.setVisibility(View.GONE);
            holder.ivShare.setVisibility(View.GONE);
            holder.mIvCopy.setVisibility(View.GONE);
            holder.mTvEditing.setVisibility(View.GONE);
            holder.mTvSavingDocuments.setVisibility(View.GONE);
        }

        // The body is cleared before any branch runs, so a recycled holder never keeps the
        // previous message's text.
        markDown.setMarkdown(holder.mTvContent, "");
        //设置内容
        if (!StringUtils.isEmpty(message.getReasoningContent()) && !message.getReasoningContent().contains("</think>")) {
            //只有思考的情况
            if (holder.mThinkLinearlayout.getVisibility() != View.VISIBLE) {
                stopThinkingTimer();
                time=0;
                runnable=new Runnable() {
                    @Override
                    public void run() {
                        time++;
                        handler.postDelayed(this,1000);
                    }
                };
                handler.postDelayed(runnable,1);
                holder.mThinkLinearlayout.setVisibility(View.VISIBLE);
            }
            // If the stream stops while there is still only reasoning, the counter stops but the
            // panel stays visible.
            if (message.isStop()) {
                stopThinkingTimer();
            }
            if (holder.mLinearlayout.getVisibility() != View.GONE) {
                holder.mLinearlayout.setVisibility(View.GONE);
            }

            holder.mTvThinkingTime.setText("深度思考中…");
            // Only the opening "<think>" tag is stripped here, because the closing tag has not
            // arrived in this branch.
            holder.mTvThinkContent.setText(message.getReasoningContent().replace("<think>", ""));
            // The height is read inside post() so the text has been laid out. The left line is
            // 25dp shorter than the text; for example, 300px of text at density 2 gives a 250px
            // line.
            holder.mTvThinkContent.post(new Runnable() {
                @Override
                public void run() {
                    int height = holder.mTvThinkContent.getHeight();
                    holder.mLeftLine.getLayoutParams().height = height - ConvertUtils.dp2px(25);
                    holder.mLeftLine.requestLayout();
                }
            });

            // Toggles the reasoning body. Expanding animates the arrow from 180 to 0 degrees and
            // collapsing from 90 to 180, both over 250 ms with linear timing; setRotation(0) first
            // clears any angle left by the previous run.
            holder.mIvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mThinkContentLinearlayout.getVisibility() == View.GONE) {
                        holder.mThinkContentLinearlayout.setVisibility(View.VISIBLE);

                        holder.mIvExpand.setRotation(0);
                        // 创建ObjectAnimator用于动画化rotation属性
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mIvExpand, "rotation", 180, 0);
                        // 设置动画的持续时间
                        animator.setDuration(250);
                        // 设置动画插值器
                        animator.setInterpolator(new LinearInterpolator());

                        // 启动动画
                        animator.start();
                    } else if (holder.mThinkContentLinearlayout.getVisibility() == View.VISIBLE) {
                        holder.mThinkContentLinearlayout.setVisibility(View.GONE);

                        holder.mIvExpand.setRotation(0);
                        // 创建ObjectAnimator用于动画化rotation属性
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mIvExpand, "rotation", 90, 180);
                        // 设置动画的持续时间
                        animator.setDuration(250);
                        // 设置动画插值器
                        animator.setInterpolator(new LinearInterpolator());

                        // 启动动画
                        animator.start();
                    }
                }
            });
        } else {
            // This branch needs content to be a non-empty String; an empty String falls to the
            // loading branch, and other content types are not rendered at all.
            if (message.getContent() != null && message.getContent() instanceof String && !StringUtils.isEmpty((String) message.getContent())) {
                // 思考已结束：只在首次显示用时，之后刷新不再覆盖
                if (!StringUtils.isEmpty(message.getReasoningContent()) ) {
                    if (!holder.mTvThinkingTime.getText().toString().contains("已深度思考")){
                        holder.mTvThinkingTime.setText("已深度思考，用时："+time+"s");
                    }
                    // Both think tags are stripped here, since the reasoning is complete.
                    String originalString = message.getReasoningContent().replace("<think>", "").replace("</think>", "");
                    holder.mTvThinkContent.setText(originalString);
                    holder.mThinkLinearlayout.setVisibility(View.VISIBLE);
                    stopThinkingTimer();
                    time=0;
                }else {
                    holder.mThinkLinearlayout.setVisibility(View.GONE);
                    stopThinkingTimer();
                }
                holder.mLinearlayout.setVisibility(View.VISIBLE);
                //设置文档附件
                if ((message.getFunctionId() == 6 || message.getFunctionId() == 8)
                        && message.getAttachment() instanceof ContentAttachmentBean) {
                    holder.mTvContent.setTag((ContentAttachmentBean) message.getAttachment());
                }
                markDown.setMarkdown(holder.mTvContent, (String) message.getContent());
                //设置长按事件
                View convertView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.view_select_text_operate, null);
                final SelectableTextHelper helper = new SelectableTextHelper(convertView, R.drawable.select_text_view_arrow);
                TextView textView = convertView.findViewById(R.id.it_copy);
                textView.setOnClickListener(v -> {
                    helper.copyText();
                    helper.dismiss();
                });

                // Returning true consumes the long press after the selection view opens at the
                // last recorded touch point.
                holder.mTvContent.setOnLongClickListener(v -> {
                    //在最近一次触摸的位置显示选择框
                    helper.showSelectView(holder.mTvContent, mTouchX, mTouchY);
                    return true;
                });

                // Returns false so the TextView still handles clicks, long presses and spans after
                // the coordinates are recorded.
                holder.mTvContent.setOnTouchListener((view, motionEvent) -> {
                    mTouchX = (int) motionEvent.getX();
                    mTouchY = (int) motionEvent.getY();
                    return false;
                });
                // A plain tap clears the selection and hides the selection view.
                holder.mTvContent.setOnClickListener(v -> {
                    helper.resetSelectionInfo();
                    helper.hideSelectView();
                });

                //关闭加载动画
                if (holder.lottieAnimationView.getVisibility() != View.GONE) {
                    holder.lottieAnimationView.setVisibility(View.GONE);
                    holder.lottieAnimationView.pauseAnimation();
                }
                //判断是否是ai消息结束 显示工具条
                holder.mLinearlayoutCopy.setVisibility(message.isStop() ? View.VISIBLE : View.GONE);
                // typeButton 1 shows edit and save only on the last item; the not-last case
                // already hid them earlier in this method.
                if (message.getTypeButton() == 1) {
                    if (position == recyclerviewChatAdapter.getItemCount() - 1) {
                        holder.mTvEditing.setVisibility(View.VISIBLE);
                        holder.mTvSavingDocuments.setVisibility(View.VISIBLE);
                    }
                } else if (message.getTypeButton() == 2) {
                    // Three spaces are appended and the last one is replaced by the settings icon.
                    // For content "abc" (length 3), the text is "abc   " and both spans cover [5,
                    // 6), the final space. The plain text set here replaces the Markdown
                    // rendering.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(((String) message.getContent()) + "   ");
                    ImageSpan imageSpan = new ImageSpan(holder.itemView.getContext(), R.mipmap.icon_review_writing_setting_parameters);
                    spannableString.setSpan(imageSpan, ((String) message.getContent()).length() + 2, ((String) message.getContent()).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The popup opens in view mode, cannot be dragged and ignores the back
                            // key. The chosen parameters are posted as a
                            // REVIEW_WRITINGEDITING_PARAMETER event carrying the content, this
                            // position, the selected literature ids, the selected beans and the
                            // language.
                            ReviewWritingParameterPopupWindow reviewWritingParameterPopupWindow = (ReviewWritingParameterPopupWindow) new XPopup.Builder(view.getContext())
                                    .isViewMode(true)
                                    .enableDrag(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new ReviewWritingParameterPopupWindow(view.getContext()));
                            reviewWritingParameterPopupWindow.show();
                            reviewWritingParameterPopupWindow.setDetermineParametersListener(new ReviewWritingParameterPopupWindow.onDetermineParametersListener() {
                                @Override
                                public void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList, List<LiteratureBean.DataBean> dataBeanListSelec, String content, String lang) {
                                    EventMessageBean eventMessageBean = new EventMessageBean(content, EventBusCode.REVIEW_WRITINGEDITING_PARAMETER);
                                    eventMessageBean.setMessages(position);
                                    eventMessageBean.setObject(mReviewWritingSelectionLiteratureList);
                                    eventMessageBean.setObject2(dataBeanListSelec);
                                    eventMessageBean.setObject3(lang);
                                    EventBus.getDefault().post(eventMessageBean);
                                }
                            });
                        }
                    }, ((String) message.getContent()).length() + 2, ((String) message.getContent()).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvContent.setText(spannableString);
                    // This message type never shows the toolbar, even after the stream stops.
                    holder.mLinearlayoutCopy.setVisibility(View.GONE);
                } else {
                    // Any other typeButton value hides edit and save.
                    holder.mTvEditing.setVisibility(View.GONE);
                    holder.mTvSavingDocuments.setVisibility(View.GONE);
                }

                // Opens the writing canvas. The text comes from the last message in the adapter's
                // list at click time, not from this message. If a saved-document bean is already
                // attached, its id is used at once; otherwise the text is saved first and the
                // canvas opens on success.
                holder.tvEditWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked example: param "x(写作语言：中文；篇幅长度：3000字)" gives the inner text
                        // "写作语言：中文；篇幅长度：3000字", then the map {"写作语言：":"中文", "篇幅长度：":"3000字"}, then
                        // the same pairs as JSON. Key order follows the HashMap.
                        String s = extractContentInParentheses(param);
                        Map<String, String> stringStringMap = extractKeyValues(s);
                        Gson gson = new Gson();
                        String json = gson.toJson(stringStringMap);

                        String savedText = recyclerviewChatAdapter.getChatMessageList().get(recyclerviewChatAdapter.getChatMessageList().size() - 1).getContent().toString();
                        if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", savedText);
                            bundle.putString("param", json);
                            bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);
                            SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                            bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                            IntentUtils.getIntents().Intent(holder.itemView.getContext(), LiteratureWritingCanvasActivity.class, bundle);
                        } else {
                            OkHttpUtil.saveDocuments(removeMarkdown(savedText), json, new NetworkCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Storing the result on the message makes later clicks take
                                    // the already-saved path. The cast that follows relies on the
                                    // result being a SaveReviewWritingDocumentsBean.
                                    message.setAttachment(result);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", savedText);
                                    bundle.putString("param", json);
                                    bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);

                                    SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                                    bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), LiteratureWritingCanvasActivity.class, bundle);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // On failure nothing is attached, so the next click tries to
                                    // save again.
                                    ToastUtils.showShort("保存失败");
                                }
                            });
                        }
                    }
                });
                // functionId 2144 uses the same flow as the edit-word button, but with this
                // message's content. functionId 2131 saves through savePaperWritingDocuments with
                // the fixed "2131" and "txt" arguments and no param JSON, then opens the
                // paper-writing details screen. Other ids do nothing.
                holder.mTvEditing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getFunctionId() == 2144) {
                            String s = extractContentInParentheses(param);
                            Map<String, String> stringStringMap = extractKeyValues(s);
                            Gson gson = new Gson();
                            String json = gson.toJson(stringStringMap);
                            if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                                Bundle bundle = new Bundle();
                                bundle.putString("content", String.valueOf(message.getContent()));
                                bundle.putString("param", json);
                                bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);
                                SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                                bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                                IntentUtils.getIntents().Intent(holder.itemView.getContext(), LiteratureWritingCanvasActivity.class, bundle);
                            } else {
                                OkHttpUtil.saveDocuments(removeMarkdown((String) message.getContent()), json, new NetworkCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // Caches the saved result so the next click opens the
                                        // canvas without saving again.
                                        message.setAttachment(result);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("content", String.valueOf(message.getContent()));
                                        bundle.putString("param", json);
                                        bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);

                                        SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                                        bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                                        IntentUtils.getIntents().Intent(holder.itemView.getContext(), LiteratureWritingCanvasActivity.class, bundle);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtils.showShort("保存失败");
                                    }
                                });
                            }
                        } else if (message.getFunctionId() == 2131) {
                            if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                                Bundle bundle = new Bundle();
                                bundle.putString("content", String.valueOf(message.getContent()));
                                bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);

                                SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                                bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                                IntentUtils.getIntents().Intent(holder.itemView.getContext(), PaperWritingDocumentationDetailsActivity.class, bundle);
                            } else {
                                OkHttpUtil.savePaperWritingDocuments(removeMarkdown((String) message.getContent()), "2131", "txt", new NetworkCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // Same caching for paper-writing documents; the following
                                        // cast relies on the same bean type.
                                        message.setAttachment(result);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("content", String.valueOf(message.getContent()));
                                        bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);

                                        SaveReviewWritingDocumentsBean attachment = (SaveReviewWritingDocumentsBean) message.getAttachment();
                                        bundle.putInt(LiteratureWritingCanvasActivity.ID, attachment.getData());
                                        IntentUtils.getIntents().Intent(holder.itemView.getContext(), PaperWritingDocumentationDetailsActivity.class, bundle);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtils.showShort("保存失败");
                                    }
                                });
                            }
                        }

                    }
                });
                // For 2144, saves unless a saved-document bean is already attached, in which case
                // it only shows a toast. For 2131, it first asks for confirmation in a dialog and
                // saves only after the user confirms. Other functionIds do nothing.
                holder.mTvSavingDocuments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getFunctionId() == 2144) {
                            String s = extractContentInParentheses(param);
                            Map<String, String> stringStringMap = extractKeyValues(s);
                            Gson gson = new Gson();
                            String json = gson.toJson(stringStringMap);
                            if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                                ToastUtils.showShort("已保存文档，在文档记录中查看");
                            } else {
                                OkHttpUtil.saveDocuments(removeMarkdown((String) message.getContent()), json, new NetworkCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // The attached result marks the message as saved for later
                                        // clicks.
                                        message.setAttachment(result);
                                        ToastUtils.showShort("已保存文档，在文档记录中查看");
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtils.showShort("保存失败");
                                    }
                                });
                            }
                        } else if (message.getFunctionId() == 2131) {
                            if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                                ToastUtils.showShort("已保存至文档记录");
                            } else {
                                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(holder.itemView.getContext(), "提示",
                                        "确认保存PPT至文档记录", "取消", "确定");
                                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        OkHttpUtil.savePaperWritingDocuments(removeMarkdown((String) message.getContent()), "2131", "txt", new NetworkCallback() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                // Saved only after the dialog's confirm callback;
                                                // cancelling the dialog leaves the message unsaved.
                                                message.setAttachment(result);
                                                ToastUtils.showShort("保存成功");
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                ToastUtils.showShort("保存失败");
                                            }
                                        });
                                    }
                                });
                                serviceAlertDialog.show();
                            }
                        }

                    }
                });
                // Saves the last message's content with the references appended, then strips
                // Markdown. If a saved-document bean is already attached, it only shows the
                // confirmation toast.
                holder.tvSaveWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        String s = extractContentInParentheses(param);
                        Map<String, String> stringStringMap = extractKeyValues(s);
                        Gson gson = new Gson();
                        String json = gson.toJson(stringStringMap);
                        String savedText;
                        // texts is read at click time, so it reflects this holder's latest bind.
                        // With two references A and B, the text gets "\n参考来源\n\nA\n\nB\n\n"
                        // appended.
                        if(texts!=null&&!texts.isEmpty()){
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("\n参考来源\n\n");
                            for (int i=0;i<texts.size();i++){
                                AiDocItem contentItem=texts.get(i);
                                stringBuilder.append(contentItem.getText()+"\n\n");
                            }
                            savedText = recyclerviewChatAdapter.getChatMessageList().get(recyclerviewChatAdapter.getChatMessageList().size() - 1).getContent().toString()+stringBuilder.toString();
                        }else {
                            savedText = recyclerviewChatAdapter.getChatMessageList().get(recyclerviewChatAdapter.getChatMessageList().size() - 1).getContent().toString();
                        }
                        if (message.getAttachment() != null && message.getAttachment() instanceof SaveReviewWritingDocumentsBean) {
                            ToastUtils.showShort("已保存文档，在文档记录中查看");
                        } else {
                            OkHttpUtil.saveDocuments(removeMarkdown(savedText), json, new NetworkCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Storing the result prevents a second upload on the next
                                    // click.
                                    message.setAttachment(result);
                                    ToastUtils.showShort("已保存文档，在文档记录中查看");
                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtils.showShort("保存失败");
                                }
                            });
                        }
                    }
                });

                // Substitution is offered only for functionId 211 on the last item.
                holder.mTvSubstitution.setVisibility(message.getFunctionId() == 211 && position == recyclerviewChatAdapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);

                // References are cleared on every bind with answer text, so a recycled holder
                // cannot show or save another message's sources.
                holder.mRlReferenceList.setVisibility(View.GONE);
                texts = null;
                // The attachment may be a Map or a JSON string; both forms must hold an object
                // whose "res" array contains objects with "text" and "docId".
                if (message.getFunctionId() == 2144 && message.getMessageType() == 52 && message.isStop()) {
                    holder.rlEditWord.setVisibility(View.VISIBLE);
                    Object attachment = message.getAttachment();
                    JsonObject jsonObject = new JsonObject();
                    if (attachment instanceof Map) {
                        // The Map is turned into a Gson tree so the same field access works. A
                        // missing or empty "res" leaves texts as an empty list, not null, so no
                        // list is shown.
                        JsonElement jsonElementConvert = new Gson().toJsonTree(attachment);
                        JsonObject jsonObject2 = jsonElementConvert.getAsJsonObject();
                        JsonArray jsonArray = jsonObject2.getAsJsonArray("res");
                        texts = new ArrayList<>();
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject resItem = jsonArray.get(i).getAsJsonObject();
                                String text = resItem.get("text").getAsString();
                                String docId = resItem.get("docId").getAsString();
                                AiDocItem item = new AiDocItem();
                                item.setText(text);
                                item.setId(docId);
                                texts.add(item);
                            }
                        }
                        if (!texts.isEmpty()) {
                            holder.mRlReferenceList.setVisibility(View.VISIBLE);
                            holder.mFlReferenceList.setVisibility(View.VISIBLE);
                            // Old list views are removed before the new one is added; the list is
                            // filled after it is attached.
                            mFlReferenceList.removeAllViews();
                            ReferenceListView referenceListView = new ReferenceListView(holder.itemView.getContext());
                            mFlReferenceList.addView(referenceListView);
                            referenceListView.setData(texts);
                        }
                    }

                    if (attachment instanceof String) {
                        // The string is trimmed first, and an empty one is skipped. Non-object
                        // JSON is ignored. Any exception while parsing is caught and dropped,
                        // leaving texts as filled so far.
                        String jsonString = ((String) attachment).trim();  // 检查字符串是否非空
                        if (!jsonString.isEmpty()) {
                            try {
                                JsonElement jsonElement = JsonParser.parseString(jsonString);


                                // 检查是否为有效的 JSON 对象（即以 { 开始）
                                if (jsonElement.isJsonObject()) {
                                    JsonObject jsonObject2 = jsonElement.getAsJsonObject();
                                    JsonArray jsonArray = jsonObject2.getAsJsonArray("res");
                                    texts = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject resItem = jsonArray.get(i).getAsJsonObject();
                                        String text = resItem.get("text").getAsString();
                                        String docId = resItem.get("docId").getAsString();
                                        AiDocItem item = new AiDocItem();
                                        item.setText(text);
                                        item.setId(docId);
                                        texts.add(item);
                                    }
                                    if (!texts.isEmpty()) {
                                        holder.mRlReferenceList.setVisibility(View.VISIBLE);
                                        holder.mFlReferenceList.setVisibility(View.VISIBLE);
                                        mFlReferenceList.removeAllViews();
                                        ReferenceListView referenceListView = new ReferenceListView(holder.itemView.getContext());
                                        mFlReferenceList.addView(referenceListView);
                                        referenceListView.setData(texts);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                } else {
                    // For other messages the edit row is hidden, and texts stays null from the
                    // reset above.
                    holder.rlEditWord.setVisibility(View.GONE);
                }
                // Posts the Markdown-stripped answer as an AI_CHART_TOUCH_REPLACEMENT event, but
                // only when the content is a non-empty String.
                holder.mTvSubstitution.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getContent() instanceof String) {
                            String text = (String) message.getContent();
                            if (!StringUtils.isEmpty(text)) {
                                EventBus.getDefault().post(new EventMessageBean(removeMarkdown(text
                                ), EventBusCode.AI_CHART_TOUCH_REPLACEMENT));
                            }
                        }
                    }
                });
                // Copies the Markdown-stripped answer to the clipboard, again only for non-empty
                // String content.
                holder.mIvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.getContent() instanceof String) {
                            String text = (String) message.getContent();
                            if (!StringUtils.isEmpty(text)) {
                                ClipboardUtils.copyText(removeMarkdown(text));
                                ToastUtils.showShort("已复制");
                            }
                        }
                    }
                });
                // If not praised, sends a rating of "1" with empty reason fields; on success it
                // marks praise and clears an active tread. If already praised, cancelDialogueTread
                // resets praise. The icon and tag change only after the server answers.
                holder.mIvPraise.setOnClickListener(v -> {
                    if (!Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                        OkHttpUtil.dialogueTread(message, "", "", "1", new NetworkCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                                holder.mIvPraise.setTag("true");
                                if (Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                                    holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                                    holder.mIvTread.setTag("false");
                                }
                                ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                            }
                        });
                    } else {
                        OkHttpUtil.cancelDialogueTread(message, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                holder.mIvPraise.setTag("false");
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                            }
                        });
                    }
                });

                // A tread first opens a feedback popup. The "0" rating is sent with the chosen
                // reason and text only when the user submits, and success clears an active praise.
                // Cancelling a tread works like cancelling a praise.
                holder.mIvTread.setOnClickListener(v -> {
                    if (!Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                        AiFeedbackPop aiFeedbackPop = new AiFeedbackPop(holder.itemView.getContext(), (msg, content) -> {
                            OkHttpUtil.dialogueTread(message, msg, content, "0", new NetworkCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                    holder.mIvTread.setTag("true");
                                    if (Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                                        holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                        holder.mIvPraise.setTag("false");
                                    }
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                                }
                            });
                        });
                        new XPopup.Builder(holder.itemView.getContext())
                                .hasShadowBg(true)
                                .enableDrag(false)
                                .asCustom(aiFeedbackPop)
                                .show();
                    } else {
                        OkHttpUtil.cancelDialogueTread(message, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                                holder.mIvTread.setTag("false");
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                            }
                        });
                    }
                });

                holder.ivRebuild.setOnClickListener(v -> {
                    // The reduce keeps the second of each pair, so it yields the last user message
                    // in the list. For example, user(8), reply, user(11), reply gives the user(11)
                    // message.
                    AiChartMessageBean lastUserMsg = recyclerviewChatAdapter.getChatMessageList().stream()
                            .filter(msg -> msg.getFunctionType() == AIChatConstants.TO_USER_MSG)
                            .reduce((first, second) -> second)
                            .orElse(null);
                    if (lastUserMsg != null) {
                        // Picks the event from that message's functionId: 2144 and any unlisted id
                        // post AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION, ids 8, 2, 3, 110 and
                        // 0 post AI_RESPONSE_REGENERATE, 11 posts the PDF variant and 6 posts
                        // PROOF_REGENERATED. If there is no user message, nothing is posted.
                        if (lastUserMsg.getFunctionId() == 2144) {
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
                            eventMessageBean.setObject(lastUserMsg);
                            EventBus.getDefault().post(eventMessageBean);
                        } else if (Set.of(8, 2, 3, 110, 0)
                                .contains(lastUserMsg.getFunctionId())) {
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE);
                            eventMessageBean.setObject(lastUserMsg);
                            EventBus.getDefault().post(eventMessageBean);
                        } else if (lastUserMsg.getFunctionId() == 11) {
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_PDF);
                            eventMessageBean.setObject(lastUserMsg);
                            EventBus.getDefault().post(eventMessageBean);
                        } else if (lastUserMsg.getFunctionId() == 6) {
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.PROOF_REGENERATED);
                            eventMessageBean.setObject(lastUserMsg);
                            EventBus.getDefault().post(eventMessageBean);
                        } else {
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
                            eventMessageBean.setObject(lastUserMsg);
                            EventBus.getDefault().post(eventMessageBean);
                        }

                    }
                });
            } else {
                // Only String content (here empty) shows the loading state; other content types
                // leave the already-cleared body as it is.
                if (message.getContent() instanceof String) {
                    holder.mTvContent.setText((String) message.getContent());
                    // The animation loops endlessly at 1.5x speed, the reasoning panel is hidden
                    // and emptied, and the toolbar is hidden.
                    holder.lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    holder.lottieAnimationView.setSpeed(1.5f);
                    holder.lottieAnimationView.playAnimation();
                    holder.lottieAnimationView.setVisibility(View.VISIBLE);
                    holder.mThinkLinearlayout.setVisibility(View.GONE);
                    holder.mTvThinkContent.setText("");
                    // The counter keeps running if reasoning text exists, so reasoning time is not
                    // lost between refreshes.
                    if (StringUtils.isEmpty(message.getReasoningContent())) {
                        stopThinkingTimer();
                    }
                    holder.mLinearlayoutCopy.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The current counter task, or null when no counter is running.
     */
    private Runnable runnable;

    /**
     * The runnable reposts itself only when it runs, so removing its pending post ends the chain
     * of ticks.
     */
    private void stopThinkingTimer() {
        handler.removeCallbacks(runnable);
        runnable = null;
    }

    //去除markdown格式
    public String removeMarkdown(String markdownText) {
        // 移除标题标记
        String cleanText = markdownText.replaceAll("#+", "");

        // 移除加粗和斜体标记
        cleanText = cleanText.replaceAll("[*_]{1,2}", "");

        // 移除链接，但保留链接文本
        cleanText = cleanText.replaceAll("\\[([^\\]]+)\\]\\(([^\\)]+)\\)", "$1");

        // 移除代码标记
        cleanText = cleanText.replaceAll("```[\\s\\S]*?```", "");
        // Runs after heading marks (every run of "#" anywhere, so "C#" becomes "C"), "*" and "_"
        // pairs, links reduced to their text, and fenced code blocks removed with their contents.
        // Because "*" and "_" are removed before links are matched, underscores inside link
        // targets are gone by then.
        cleanText = cleanText.replaceAll("`+", "");

        // 去除可能的空白字符
        cleanText = cleanText.trim();

        // Worked example: "## **Hi** [doc](u)" becomes " Hi [doc](u)", then " Hi doc", then "Hi
        // doc" after trimming. Text that is only markup returns "". A null argument throws
        // NullPointerException when replaceAll is called on it.
        return cleanText;
    }

    // 提取 (和 ) 之间的内容
    public String extractContentInParentheses(String input) {
        // Uses the first "(" and the first ")"; for example "a(b)c(d)" gives "b" and "(x(y)z)"
        // gives "x(y". Null input or a missing bracket gives "". The first ")" must come after the
        // first "(" for substring to succeed.
        if (input != null && input.contains("(") && input.contains(")")) {
            int startIndex = input.indexOf("(");
            int endIndex = input.indexOf(")");
            return input.substring(startIndex + 1, endIndex);
        } else {
            return ""; // 如果没有括号，返回空字符串
        }
    }

    // 提取 key-value 的方法
    public Map<String, String> extractKeyValues(String content) {
        // Pairs are split on the full-width "；" and key from value on the full-width "："; the
        // half-width ";" and ":" are not recognised. Empty content yields one empty pair that
        // matches no key, so the map is empty.
        Map<String, String> keyValueMap = new HashMap<>();
        // 使用 "；" 分隔每一对 key-value
        String[] pairs = content.split("；");

        for (String pair : pairs) {
            // 使用 "：" 分割 key 和 value
            String[] keyValue = pair.split("：");

            // Only the two listed keys are kept. Each must be followed by a value after the colon,
            // because index 1 is read without a check.
            if (keyValue[0].trim().equals("写作语言") || keyValue[0].trim().equals("篇幅长度")) {
                String key = keyValue[0].trim();
                String value = keyValue[1].trim();
                // The key is stored with a full-width colon appended, for example "篇幅长度：". A
                // repeated key keeps its last value.
                keyValueMap.put(key + "：", value);
            }
        }
        // The caller serialises this map with Gson and sends it as the document parameter JSON.
        return keyValueMap;
    }
}
