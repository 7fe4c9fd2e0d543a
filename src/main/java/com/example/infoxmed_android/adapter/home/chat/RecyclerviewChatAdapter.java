/*
 * Renders an AI chat conversation as a RecyclerView list in which each message's functionType
 * picks both the view type and the holder class. The adapter keeps the caller's message list by
 * reference, and its add, remove, refresh and clear methods change that list in place and then
 * send the matching RecyclerView notification. While an answer streams in, notifyLastItem merges
 * each incoming chunk into the last message and rewrites citation markers into markdown links.
 * When a "[stop]" chunk arrives, it strips control markers and may post EventBus events or open a
 * parameter popup. One Markwon instance, built in the constructor with Glide image loading and
 * custom link spans, is handed to FromUserMsgViewHolder, and a map of cached thinking data is
 * handed to every thought-process holder.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.CollegeShortVideoViewHolder;
import com.example.infoxmed_android.adapter.college.viewholder.ZTViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.BlankPointMiningThinkingViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.EvidenceQuestionTemplateViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.EvidenceThoughtProcessesViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgHintViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgLiteratureViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgPptShowViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgQuestionViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgStatisticsDayViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgeBlankSpotLoadingViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgeXaminationViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.util.CustomLinkSpan;
import com.example.infoxmed_android.weight.view.ReviewWritingParameterPopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.commonmark.node.Link;
import org.greenrobot.eventbus.EventBus;

/**
 * AI问答聊天消息
 */

public class RecyclerviewChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //markdown支持图片显示
    private final Markwon markDown;
    /**
     * Same list object the caller passed in, so changes made here are visible to the caller and
     * the other way round. Mutating methods assume it is non-null; only getItemCount,
     * getLastMessage and getIndexMessage test for null.
     */
    private List<AiChartMessageBean> chatMessageList;
    private final Context mContext;
    private OnAiItemClickListener mAiItemListener;
    private String TAG = "RecyclerviewChatAdapter";
    /**
     * Set only when onCreateViewHolder builds a FROM_USER_HINT holder. setCharactersType reads it,
     * so it stays null until such a row has been created.
     */
    private FromUserMsgHintViewHolder fromUserMsgHintViewHolder;
    /**
     * onCreateViewHolder fills this slot and returns it, so it keeps the last created holder
     * between calls.
     */
    RecyclerView.ViewHolder holder = null;

    /**
     * 用于缓存思考数据
     */
    private final Map<String, List<WSResponseEvidenceAgentsThinkingBean>> thinkingDataMap = new HashMap<>();

    /**
     * Builds the Markwon renderer once, so every bind reuses it instead of rebuilding plugins for
     * each row.
     */
    public RecyclerviewChatAdapter(Context mContext, List<AiChartMessageBean> chatMessageList, OnAiItemClickListener mAiItemListener) {
        this.mContext = mContext;
        this.mAiItemListener = mAiItemListener;
        this.chatMessageList = chatMessageList;
        markDown = Markwon.builder(mContext)
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        // Cancelling an image request clears its Glide target, so a recycled view
                        // does not receive an image meant for an earlier row.
                        Glide.with(mContext).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        // Loads the image straight from the markdown image destination; for
                        // example, ![x](u) loads u.
                        return Glide.with(mContext).load(drawable.getDestination());
                    }
                }))
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // Every markdown link is rendered as a CustomLinkSpan built from the link
                        // destination and two theme colours, in place of Markwon's default link
                        // span.
                        builder.setFactory(Link.class, (configuration, props) -> {
                            // require fails when the link destination prop is missing, rather than
                            // passing null on.
                            String url = CoreProps.LINK_DESTINATION.require(props);
                            return new Object[]{new CustomLinkSpan(url, ContextCompat.getColor(mContext, R.color.color_4B639F),
                                    ContextCompat.getColor(mContext, R.color.color_F5F7FB), false)};
                        });
                    }
                })
                .build();
    }

    public List<AiChartMessageBean> getChatMessageList() {
        return chatMessageList;
    }

    /**
     * Replaces the backing list reference rather than copying into it, then redraws every row.
     */
    public void setChatMessageList(List<AiChartMessageBean> chatMessageList) {
        this.chatMessageList = chatMessageList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list and refreshes everything rather than sending a range insert.
     */
    public void addChatMessageList(List<AiChartMessageBean> chatMessageList) {
        this.chatMessageList.addAll(chatMessageList);
        notifyDataSetChanged();
    }

    /**
     * The new item's position equals the size before adding; for example, a list of 3 inserts at
     * index 3.
     */
    public void addChatMessageList(AiChartMessageBean chatMessageList) {
        int lastIndex = this.chatMessageList.size();
        this.chatMessageList.add(chatMessageList);
        notifyItemInserted(lastIndex);
    }

    /**
     * Does nothing on an empty list.
     */
    public void removeLastItem() {
        int lastIndex = chatMessageList.size() - 1;
        if (lastIndex >= 0) {
            chatMessageList.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    public void clearAllMessages() {
        // Empties the caller's list too, since it is the same object.
        chatMessageList.clear();
        notifyDataSetChanged();
    }

    public AiChartMessageBean getLastMessage() {
        // Returns null for a missing or empty list instead of throwing.
        return chatMessageList == null || chatMessageList.isEmpty() ? null : chatMessageList.get(chatMessageList.size() - 1);
    }

    public AiChartMessageBean getIndexMessage(int index) {
        // index counts back from the end and is valid from 1 to size: 1 gives the last message, 2
        // the one before it.
        return chatMessageList == null || chatMessageList.isEmpty() ? null : chatMessageList.get(chatMessageList.size() - index);
    }

    public void refreshLastItem(AiChartMessageBean aiChartMessageBean) {
        // Requires a non-empty list. It replaces the last element with a new object rather than
        // merging into it, unlike notifyLastItem.
        int lastIndex = this.chatMessageList.size();
        this.chatMessageList.set(lastIndex - 1, aiChartMessageBean);
        notifyItemChanged(lastIndex - 1);
    }

    /**
     * 渲染式更新最近一条消息。
     *
     * @param aiChartMessageBean 要更新的聊天消息。
     */
    public void EVIDENCErefreshLastItem(AiChartMessageBean aiChartMessageBean) {
        // Same steps as refreshLastItem: replace the last element, then rebind only that row.
        int lastIndex = this.chatMessageList.size();
        this.chatMessageList.set(lastIndex - 1, aiChartMessageBean);
        notifyItemChanged(lastIndex - 1); // 渲染式更新
    }

    /**
     * Merges one streamed chunk into the last message in place. Reasoning text is appended when
     * present. Otherwise the chunk's content is appended, or a "[stop]" content marks the stream
     * as finished and the end-of-answer markers are handled. On an empty list it returns before
     * any notification.
     */
    public void notifyLastItem(AiChartMessageBean chatMessage) {
        if (this.chatMessageList.isEmpty()) {
            return; // 如果列表为空，直接返回
        }

        // 获取最后一条消息
        AiChartMessageBean lastMessage = this.chatMessageList.get(this.chatMessageList.size() - 1);
        // Message type 52 is copied onto the last message; any other type leaves its existing type
        // unchanged.
        if (chatMessage.getMessageType() == 52) {
            lastMessage.setMessageType(52);
        }
        // The message id always follows the latest chunk.
        lastMessage.setMessageId(chatMessage.getMessageId());

        // A chunk that carries reasoning text only extends the reasoning. Its content is ignored
        // and none of the stop handling below runs; for example, "Let me" plus " think" gives "Let
        // me think".
        if (!StringUtils.isEmpty(chatMessage.getReasoningContent())) {
            lastMessage.setReasoningContent(lastMessage.getReasoningContent() + chatMessage.getReasoningContent());
        } else {
            // 获取原始内容
            String content = lastMessage.getContent() instanceof String ? (String) lastMessage.getContent() : null;
            String chatMessageContent = chatMessage.getContent() instanceof String ? (String) chatMessage.getContent() : null;

            // 在方法中添加获取 reasoning_content 的逻辑
            String reasoningContent = lastMessage.getReasoningContent();
            // 检查 reasoning_content 是否非空
            if (!StringUtils.isEmpty(reasoningContent)) {
                lastMessage.setReasoningContent(reasoningContent);
            }

            // 仅在 chatMessageContent 不为 "[stop]" 时更新内容
            if (!"[stop]".equals(chatMessageContent)) {
                // With no earlier text, the chunk becomes the whole content. A null chunk counts
                // as "", so "Hel" plus null stays "Hel".
                String updatedContent = StringUtils.isEmpty(content) ? StringUtils.null2Length0(chatMessageContent) : content + StringUtils.null2Length0(chatMessageContent);


                // The rewrite runs over the whole accumulated text each time, so a marker split
                // across chunks is converted once its closing bracket arrives, and converted links
                // are left alone because they no longer contain "[^". If any "$$" is present,
                // patternNew turns "[^ref$$1]" into "[ 1 ](ref)", and plain markers are not
                // rewritten in that pass. Otherwise "[^ref]" becomes "[❞](ref)".
                updatedContent = updatedContent.contains("$$") ? updatedContent.replaceAll(patternNew, "[ $2 ]($1)") : updatedContent.replaceAll("\\[\\^([^\\n\\]]+)]", "[❞]($1)");
                // 更新内容
                lastMessage.setContent(updatedContent);
                // The attachment is taken from the chunk and replaces the previous one rather than
                // merging with it.
                lastMessage.setAttachment(chatMessage.getAttachment());
                // 标记为非停止状态
                lastMessage.setStop(false);
            } else {
                // The stop chunk's own content is not appended; only its attachment is kept.
                lastMessage.setAttachment(chatMessage.getAttachment());
                // 如果以 "[stop]" 结束，标记为停止状态
                lastMessage.setStop(true);
            }

            // 如果消息停止且 functionId 为 116 或 5538134
            if (lastMessage.isStop() && (lastMessage.getFunctionId() == 116 || lastMessage.getFunctionId() == 5538134)) {
                handlePptTemplate(lastMessage);
            }

            // [document-review] 文献综述
            String name = (String) lastMessage.getContent();
            if (lastMessage.isStop() && name != null) {
                // The marker is removed from the displayed text, typeButton is set to 1, and an
                // event asks listeners to clear the selected literature.
                if (name.contains("[document-review]")) {
                    name = name.replace("[document-review]", "");
                    lastMessage.setContent(name);
                    lastMessage.setTypeButton(1);
                    EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.REVIEW_WRITINGEDITING_CLEAR_SELECTED_LITERATURE));
                }
            }
            // name already has "[document-review]" removed, so these checks run on the cleaned
            // text.
            if (lastMessage.isStop()) {
                if (name != null) {
                    // Same stripping as above, but without posting any event.
                    if (name.contains("[full_text_document]")) {
                        name = name.replace("[full_text_document]", "");
                        lastMessage.setContent(name);
                        lastMessage.setTypeButton(1);
                    }
                    // Any "@@" in the finished answer replaces the whole text with a fixed prompt,
                    // sets typeButton to 2 and opens the review-writing parameter popup.
                    if (name.contains("@@")) {
                        lastMessage.setContent("正在为您打开参数，明确更多的内容。AI将为您撰写~");
                        lastMessage.setTypeButton(2);
                        // The popup runs in view mode with drag disabled, and the back key does
                        // not dismiss it.
                        ReviewWritingParameterPopupWindow mPopupWindow = (ReviewWritingParameterPopupWindow) new XPopup.Builder(mContext)
                                .isViewMode(true)
                                .enableDrag(false)
                                .dismissOnBackPressed(false)
                                .asCustom(new ReviewWritingParameterPopupWindow(mContext)).show();
                        mPopupWindow.setDetermineParametersListener(new ReviewWritingParameterPopupWindow.onDetermineParametersListener() {
                            @Override
                            public void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList, List<LiteratureBean.DataBean> dataBeanListSelec, String messageOne, String database) {
                                // The chosen parameters travel in one event: messageOne as text,
                                // the last row's index, the integer selection list, the selected
                                // literature beans and the database string. The index is read when
                                // the user confirms, not when the popup opened.
                                EventMessageBean eventMessageBean = new EventMessageBean(messageOne, EventBusCode.REVIEW_WRITINGEDITING_PARAMETER);
                                eventMessageBean.setMessages(getItemCount() - 1);
                                eventMessageBean.setObject(mReviewWritingSelectionLiteratureList);
                                eventMessageBean.setObject2(dataBeanListSelec);
                                eventMessageBean.setObject3(database);
                                EventBus.getDefault().post(eventMessageBean);
                            }
                        });
                    }
                }
            }

        }

        // 发送 item 更新通知
        notifyItemChanged(this.chatMessageList.size() - 1);
    }

    /**
     * Content must be a non-null String. The event receives the full text with "[ppt-outline]"
     * still in it, while the message keeps the version returned by AIChatManager.removePptOutline.
     */
    private void handlePptTemplate(AiChartMessageBean ppt) {
        String content = (String) ppt.getContent();
        if (content.contains("[ppt-outline]")) {
            EventBus.getDefault().post(new EventMessageBean(content, EventBusCode.AI_CHAT_GET_PPT_TEMPLATE));
        }
        // 调用 AIChatManager.removePptOutline 移除 [ppt-outline]
        content = AIChatManager.removePptOutline(content);

        // 更新 ppt 的 content
        ppt.setContent(content);
    }

    /**
     * 清除所有 EvidenceThoughtProcessesViewHolder 的数据
     */
    public void clearAllViews(RecyclerView recyclerView) {
        // Walks only the children currently attached to the RecyclerView, so holders sitting in
        // the recycled pool are not cleared.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);

            if (viewHolder instanceof EvidenceThoughtProcessesViewHolder) {
                ((EvidenceThoughtProcessesViewHolder) viewHolder).clear();
            }
        }
    }

    /**
     * A FROM_USER_HINT row must have been created first, because the call goes to the holder
     * recorded at that time.
     */
    public void setCharactersType(int type) {
        fromUserMsgHintViewHolder.setType(type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the message's functionType from getItemViewType, and each case pairs a
        // layout with a holder class. FROM_USER_LIST, 5 and FROM_USER_PPT_STENCIL share the
        // literature layout and holder.
        switch (viewType) {
            case AIChatConstants.FROM_USER_MSG:
                View viewMsgFrom = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                holder = new FromUserMsgViewHolder(viewMsgFrom, markDown);
                break;
            case AIChatConstants.TO_USER_MSG:
                View viewMsgTo = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new ToUserMsgViewHolder(viewMsgTo);
                break;
            case AIChatConstants.FROM_USER_LIST:
            case 5:
            case AIChatConstants.FROM_USER_PPT_STENCIL:
                //请求文献时
                View viewMsgFromFrom_Literatrue = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_literaturec_item, parent, false);
                holder = new FromUserMsgLiteratureViewHolder(viewMsgFromFrom_Literatrue, mAiItemListener);
                break;
            case AIChatConstants.FROM_USER_HINT:
                //请求提示
                View viewMsgFromQuestion_Hint = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_hint_item, parent, false);
                // The field receives its own holder object built on the same inflated view,
                // separate from the one returned to RecyclerView.
                fromUserMsgHintViewHolder = new FromUserMsgHintViewHolder(viewMsgFromQuestion_Hint);
                holder = new FromUserMsgHintViewHolder(viewMsgFromQuestion_Hint);
                break;
            case AIChatConstants.FROM_USER_QUESTION:
                //请求问题时
                View viewMsgFromQuestion = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_question_item, parent, false);
                holder = new FromUserMsgQuestionViewHolder(viewMsgFromQuestion, mAiItemListener);
                break;
            case AIChatConstants.FROM_USER_PPT_SHOW:
                //DS的PPT预览
                View viewMsgFrom_PPTShow = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_ppt_show, parent, false);
                holder = new FromUserMsgPptShowViewHolder(viewMsgFrom_PPTShow);
                break;
            case AIChatConstants.FROM_USER_STATISTICS_DAY:
                //DS成果统计-每日
                View viewMsgFrom_statistics_day = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_statistics_day, parent, false);
                holder = new FromUserMsgStatisticsDayViewHolder(viewMsgFrom_statistics_day);
                break;
            case AIChatConstants.FROM_USER_EXAMINATION:
                //DS患者测验页
                View viewMsgFrom_Examination = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_examination, parent, false);
                holder = new FromUserMsgeXaminationViewHolder(viewMsgFrom_Examination);
                break;
            case AIChatConstants.FROM_USER_BLANK_SPOT_LOADING:
                //DS空白章节加载时
                View viewMsgFrom_BlankSpotLoading = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_blank_spot_loading, parent, false);
                holder = new FromUserMsgeBlankSpotLoadingViewHolder(viewMsgFrom_BlankSpotLoading);
                break;
            case AIChatConstants.FROM_USER_REVIEW_WRITING:
                //DS文献综述
                View viewMsgFrom_ReviewWriting = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_review_writing, parent, false);
                holder = new CollegeShortVideoViewHolder(viewMsgFrom_ReviewWriting);
                break;
            case AIChatConstants.FROM_USER_TZ:
                //DS智瞳
                View viewMsgFrom_ZT = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_zt, parent, false);
                holder = new ZTViewHolder(viewMsgFrom_ZT);
                break;
            case AIChatConstants.BLANK_POINT_MINING_THINKING:
                //OS时争分夺秒（AI思考）ThinkingPortrayal
                View viewMsgFrom_BlankPointMiningThinking = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_blank_point_mining_thinking, parent, false);
                holder = new BlankPointMiningThinkingViewHolder(viewMsgFrom_BlankPointMiningThinking);
                break;
            case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE:
                //OS时争分夺秒（AI问题模板）
                View viewMsgFrom_EvidenceQuestionTemplate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_evidence_question_template, parent, false);
                holder = new EvidenceQuestionTemplateViewHolder(viewMsgFrom_EvidenceQuestionTemplate);
                break;

            case AIChatConstants.EVIDENCE_THOUGHT_PROCESSES:
                //OS时争分夺秒（AI思考过程）
                View viewMsgFrom_EvidenceThoughtProcesses = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_evidence_thought_processes, parent, false);
                holder = new EvidenceThoughtProcessesViewHolder(viewMsgFrom_EvidenceThoughtProcesses);
                break;
        }
        return holder;
    }

    // 添加局部刷新支持
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only BlankPointMiningThinkingViewHolder consumes payloads, so notifyItemChanged with a
        // payload can update it partly. Other holders go through super, which calls the full bind
        // below.
        if (holder instanceof BlankPointMiningThinkingViewHolder) {
            AiChartMessageBean aiChartMessageBean = chatMessageList.get(position);
            ((BlankPointMiningThinkingViewHolder) holder).bind(aiChartMessageBean, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Switches on the view type again rather than on the holder class, so the cases here must
        // match onCreateViewHolder for the casts to hold.
        AiChartMessageBean aiChartMessageBean = chatMessageList.get(position);
        switch (getItemViewType(position)) {
            case AIChatConstants.FROM_USER_MSG:
                String questionFrom = "";
                // The preceding message's text is passed as the question this reply answers. The
                // first row, or a row whose predecessor is not a String, gets "".
                if (position > 0 && chatMessageList != null && chatMessageList.size() > position) {
                    if (chatMessageList.get(position - 1).getContent() instanceof String) {
                        questionFrom = (String) chatMessageList.get(position - 1).getContent();
                    }
                }
                FromUserMsgViewHolder fromUserMsgViewHolder = (FromUserMsgViewHolder) holder;
                fromUserMsgViewHolder.fromMsgUserLayout(fromUserMsgViewHolder, aiChartMessageBean, questionFrom, position, RecyclerviewChatAdapter.this);
                break;
            case AIChatConstants.TO_USER_MSG:
                ToUserMsgViewHolder.toMsgUserLayout((ToUserMsgViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_HINT:
                FromUserMsgHintViewHolder fromUserMsgHintHolder = (FromUserMsgHintViewHolder) holder;
                fromUserMsgHintHolder.fromMsgUserHintLayout(fromUserMsgHintHolder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_LIST:
            case 5:
            case AIChatConstants.FROM_USER_PPT_STENCIL:
                // Passes the adapter itself so the holder can call back into it.
                FromUserMsgLiteratureViewHolder.fromMsgUserLiteratureLayout((FromUserMsgLiteratureViewHolder) holder, aiChartMessageBean, position, RecyclerviewChatAdapter.this);
                break;
            case AIChatConstants.FROM_USER_QUESTION:
                ((FromUserMsgQuestionViewHolder) holder).bind(aiChartMessageBean, position);
                break;
            case AIChatConstants.EVIDENCE_THOUGHT_PROCESSES:
                ((EvidenceThoughtProcessesViewHolder) holder).bind(aiChartMessageBean, thinkingDataMap);
                break;
            case AIChatConstants.FROM_USER_EXAMINATION:
                FromUserMsgeXaminationViewHolder.FromUserMsgeXaminationViewHolder((FromUserMsgeXaminationViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_STATISTICS_DAY:
                FromUserMsgStatisticsDayViewHolder.FromUserMsgStatisticsDayViewHolder((FromUserMsgStatisticsDayViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_PPT_SHOW:
                FromUserMsgPptShowViewHolder.fromMsgUserPptShowLayout((FromUserMsgPptShowViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_BLANK_SPOT_LOADING:
                FromUserMsgeBlankSpotLoadingViewHolder.fromMsgBlankSpotLoadingLayout((FromUserMsgeBlankSpotLoadingViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_REVIEW_WRITING:
                CollegeShortVideoViewHolder.fromMsgBlankSpotLoadingLayout((CollegeShortVideoViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_TZ:
                ZTViewHolder.fromMsgZTLayout((ZTViewHolder) holder, aiChartMessageBean, position);
                break;
            case AIChatConstants.BLANK_POINT_MINING_THINKING:
                ((BlankPointMiningThinkingViewHolder) holder).bind(aiChartMessageBean);
                break;
            case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE:
                ((EvidenceQuestionTemplateViewHolder) holder).bind(aiChartMessageBean);
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Hint holders are stopped when their view is recycled.
        if (holder instanceof FromUserMsgHintViewHolder) {
            ((FromUserMsgHintViewHolder) holder).stop();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's functionType doubles as the view type, so onCreateViewHolder and
        // onBindViewHolder both key off it.
        return chatMessageList.get(position).getFunctionType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chatMessageList != null ? chatMessageList.size() : 0;
    }

    /**
     * Matches citation markers with a $$ separator: group 1 is the text before $$ and group 2 is
     * the text after it up to the closing bracket. notifyLastItem emits them as "[ $2 ]($1)".
     */
    public static String patternNew = "\\[\\^([^$]+)\\$\\$([^\\]]+)]";
    public static String patternOld = "\\\\[\\\\^([^\\\\n\\\\]]+)]";
}
