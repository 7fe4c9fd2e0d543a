/*
 * Renders a chat conversation in a RecyclerView, with one row per ChartMessageBean and the row
 * layout chosen by the message's functionType. Callers grow the list with the add methods and
 * stream replies into the last row through notifyLastItem. That method either appends text chunks
 * or, for certain pairs of function id and message type, hands off to updateLastItemForWorkFlow,
 * which replaces the row or ticks off progress steps. Workflow starts are also saved to the
 * database through AppThreadManager, and the stored task list then updates the floating dot view.
 * Several mutations act on the last element, so they depend on the list not being empty.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromMsgGeneratePptProgressViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromMsgShowPptViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromUserMsgBlankSpotWorkResultViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromUserMsgHintViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromUserMsgLiteratureNewViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromUserMsgQuestionViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.FromUserMsgViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.ToUserMsgGeneratingPptViewHolder;
import com.example.infoxmed_android.adapter.home.chat.sseholder.ToUserMsgViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.weight.popupwindow.ParameterPPTPopupWindow;
import com.example.infoxmed_android.weight.view.FloatDotView;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Passed on to the question and literature holders so their clicks reach the screen that owns
     * the adapter.
     */
    private OnAiItemClickListener mAiItemListener;
    /**
     * Shared with the caller: the constructor stores the given list object itself, so this initial
     * empty ArrayList is replaced, and changes made here are seen by whoever passed the list in,
     * and the reverse.
     */
    private List<ChartMessageBean> chatMessageList = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the Activity alive; it is read only when the
     * workflow task count is shown after a database write.
     */
    private final WeakReference<Activity> weakActivity;
    /**
     * Markdown renderer with Glide image loading, built once and handed to every
     * FromUserMsgViewHolder.
     */
    private final Markwon markDown;

    private String TAG = "ChatAdapter";

    /**
     * The context must be an Activity, because it is cast to one for weakActivity; any other
     * Context throws ClassCastException here.
     */
    public ChatAdapter(Context context, List<ChartMessageBean> chatMessageList, OnAiItemClickListener onAiItemClickListener) {
        mContext = context;
        mAiItemListener = onAiItemClickListener;
        this.chatMessageList = chatMessageList;
        weakActivity = new WeakReference<>((Activity) mContext);
        markDown = Markwon.builder(context)
                .usePlugin(GlideImagesPlugin.create(context)) // Default Glide
                .usePlugin(GlideImagesPlugin.create(Glide.with(context))) // You can pass in a generated Glide singleton
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        // Cancels the Glide request behind an image target when Markwon no longer
                        // needs it.
                        Glide.with(mContext).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        // Loads whatever destination the markdown image tag points to.
                        return Glide.with(mContext).load(drawable.getDestination());
                    }
                })) // Or use a custom GlideStore
                .build();
    }

    public List<ChartMessageBean> getChatMessageList() {
        return chatMessageList;
    }
 /**
  * Notifies only the new row: size is read before adding, so it is the new element's index; with 3
  * existing items the insert is reported at index 3.
  */
 public void addChatMessageList(ChartMessageBean chartMessageBean) {
        int size = chatMessageList.size();
        chatMessageList.add(chartMessageBean);
        notifyItemInserted(size);
    }
    /**
     * Appends a batch and redraws every row, since the whole data set is reported as changed.
     */
    public void addChatMessageList(List<ChartMessageBean> chatMessageList) {
        this.chatMessageList.addAll(chatMessageList);
        notifyDataSetChanged();
    }

    /**
     * Replaces, rather than merges, the last element; the list must hold at least one item,
     * because on an empty list set(-1) throws IndexOutOfBoundsException.
     */
    public void refreshLastItem(ChartMessageBean aiChartMessageBean) {
        int size = this.chatMessageList.size();
        chatMessageList.set(size - 1, aiChartMessageBean);
        notifyItemChanged(size - 1);
    }

    /**
     * Does nothing on an empty list, because the computed index is then -1.
     */
    public void removeLastItem() {
        int size = chatMessageList.size() - 1;
        if (size >= 0) {
            chatMessageList.remove(size);
            notifyItemRemoved(size);
        }
    }


    /**
     * The last element is removed first so that index size - 2 still points at the second-to-last
     * one; with 5 items, indexes 4 then 3 are removed and rows 3 to 4 are reported removed. Fewer
     * than two items leaves the list untouched.
     */
    public void removeLastTwoItem() {
        int size = this.chatMessageList.size();
        if (size >= 2) {  // 确保列表中至少有两个元素
            chatMessageList.remove(size - 1);  // 删除最后一个元素
            chatMessageList.remove(size - 2);  // 删除倒数第二个元素
            notifyItemRangeRemoved(size - 2, 2);  // 通知适配器删除了两个元素
        }
    }
    /**
     * Merges one streamed chunk into the last row. Three fixed pairs of function id and message
     * type mark workflow updates; these get top and bottom hint text and go to
     * updateLastItemForWorkFlow. Any other chunk is text appended to the last row's content,
     * unless it is the [stop] marker, which only flags the row as finished.
     */
    public void notifyLastItem(ChartMessageBean aiChartMessageBean) {
        if (chatMessageList.isEmpty()){
            return;
        }
        // Holds the row as it was before this chunk; the workflow path uses it to find progress
        // entries to mark done.
        ChartMessageBean bean = chatMessageList.get(chatMessageList.size() - 1);

        if (aiChartMessageBean.getFunctionId() == 319 && aiChartMessageBean.getMessageType() == 42) { //文档生成流程
            aiChartMessageBean.setWorkFlowTopHint("报告生成中");
            aiChartMessageBean.setWorkFlowBottomHint("报告生成共需约 10 步，预计耗时 5-15 分钟，处理时间较长。已加入任务进程,您可以先退出使用其他功能");
            updateLastItemForWorkFlow(aiChartMessageBean, bean);
        } else if (aiChartMessageBean.getFunctionId() == 5538134 && aiChartMessageBean.getMessageType() == 44) {
            aiChartMessageBean.setWorkFlowTopHint("正在思考中");
            aiChartMessageBean.setWorkFlowBottomHint("");
            updateLastItemForWorkFlow(aiChartMessageBean, bean);
        } else if (aiChartMessageBean.getFunctionId() == 5538134 && aiChartMessageBean.getMessageType() == 45) {
            aiChartMessageBean.setWorkFlowTopHint("正在生成PPT文档中");
            aiChartMessageBean.setWorkFlowBottomHint("生成PPT文档共需约 6 步，预计耗时 5-15 分钟，已加入任务进程,您可以先退出使用其他功能。");
            updateLastItemForWorkFlow(aiChartMessageBean, bean);
        } else {
            // Non-string content counts as null here, so the text path ignores structured
            // payloads.
            String content = bean.getContent() instanceof String ? (String) bean.getContent() : null;
            String newAppendContent = aiChartMessageBean.getContent() instanceof String ? (String) aiChartMessageBean.getContent() : null;
            if (!"[stop]".equals(newAppendContent)) {
                // With last content "Hel" and chunk "lo" the row becomes "Hello"; an empty or null
                // existing content is replaced by the chunk instead of being joined to it.
                String text = StringUtils.isEmpty(content) ? newAppendContent : content + newAppendContent;
                bean.setContent(text);
                bean.setStop(false);
                // Message type and attachment follow the latest chunk, but functionType is not
                // copied, so the row keeps its layout.
                bean.setMessageType(aiChartMessageBean.getMessageType());
                bean.setAttachment(aiChartMessageBean.getAttachment());
            } else {
                // Only the flag changes; the text already received is kept as it is.
                bean.setStop(true);
            }

            if (bean.getContent() instanceof String) {
                String s = (String) bean.getContent();
//                识别流式结果中的特定关键符号（@@），拦截该关键符号不进行渲染，展示引导用户选择文献的卡片
                if (bean.isStop() && s.contains("@@")) {
                    // The whole answer text is replaced by a prompt to pick literature, and the
                    // original text s survives only inside the popup callback below.
                    bean.setContent("请选择文献，我将根据文献为您生成PPT大纲");
                    bean.setTypeButton(2);
                    // Shown in view mode with dragging and back-press dismissal turned off, so the
                    // user has to act inside the popup.
                    ParameterPPTPopupWindow popupWindow = (ParameterPPTPopupWindow) new XPopup.Builder(mContext)
                            .isViewMode(true)
                            .enableDrag(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new ParameterPPTPopupWindow(mContext)) //加载自定义的弹窗view
                            .show();
                    // Runs when the user confirms the parameters and posts one event carrying the
                    // chosen literature and options, with the original answer text s as its
                    // message.
                    popupWindow.setDetermineParametersListener((mReviewWritingSelectionLiteratureList, dataBeanListSelec, isNeed, language, startTime, entTime) -> {
                        EventMessageBean bean1 = new EventMessageBean(s, EventBusCode.PARAMETER_PPT_GENERATED);
                        bean1.setObject(mReviewWritingSelectionLiteratureList);
                        // Read when the user confirms, not when the popup opens, so it takes the
                        // content of whichever row is second to last at that moment; the list must
                        // have at least two rows by then.
                        bean1.setObject1(chatMessageList.get(chatMessageList.size() - 2).getContent());
                        bean1.setObject2(dataBeanListSelec);
                        bean1.setObject3(isNeed);
                        bean1.setLanguage(language);
                        bean1.setStartTime(startTime);
                        bean1.setEndTime(entTime);
                        EventBus.getDefault().post(bean1);
                    });
                }
            }
        }
        // Redraws the last row on every path, including the workflow ones, which have also
        // notified it inside refreshLastItem.
        notifyItemChanged(chatMessageList.size() - 1);
    }

    /**
     * Handles only WSResponseBlankSpotLoadBean payloads and does nothing for any other content;
     * the payload type 1 starts a workflow, type 2 completes one of its steps, and other type
     * values are ignored.
     */
    private void updateLastItemForWorkFlow(ChartMessageBean aiChartMessageBean, ChartMessageBean lastMessageBean) {
        if (aiChartMessageBean.getContent() instanceof WSResponseBlankSpotLoadBean) {
            if (((WSResponseBlankSpotLoadBean) aiChartMessageBean.getContent()).getType() == 1) {
                // Message type 44 also reaches this point but is not persisted; only 42 and 45
                // create or update a stored task, with status 1.
                if (aiChartMessageBean.getMessageType() == 42 || aiChartMessageBean.getMessageType() == 45) {
                    insertOrUpdateWorkflow(aiChartMessageBean, 1);
                }
                // The incoming message, payload included, takes over the last row.
                refreshLastItem(aiChartMessageBean);
            } else if (((WSResponseBlankSpotLoadBean) aiChartMessageBean.getContent()).getType() == 2) {
                // Steps are ticked on the row already on screen, so its earlier payload must also
                // be a WSResponseBlankSpotLoadBean; otherwise the update is dropped.
                if (lastMessageBean.getContent() != null && lastMessageBean.getContent() instanceof WSResponseBlankSpotLoadBean) {
                    List<WSResponseBlankSpotLoadBean.ProgressBean> progressBeanList = ((WSResponseBlankSpotLoadBean) lastMessageBean.getContent()).getProgress();
                    for (int i = 0; i < progressBeanList.size(); i++) {
                        // Matches on the first progress entry of the incoming payload, which must
                        // hold at least one; for row steps with ids 1, 2, 3 and incoming id 2,
                        // step 2 is set completed and the rest stay as they were.
                        if (progressBeanList.get(i).getId() == ((WSResponseBlankSpotLoadBean) aiChartMessageBean.getContent()).getProgress().get(0).getId()) {
                            progressBeanList.get(i).setCompleted(true);
                        }
                    }
                    // Refreshes with the mutated existing object, not the incoming message, so
                    // steps already ticked stay completed.
                    refreshLastItem(lastMessageBean);
                }
            }
        }

    }

    /**
     * Stores or overwrites the workflow task looked up by the message id, then reloads all tasks
     * to update the floating dot count. A null, empty or blank message id skips everything.
     */
    private synchronized void insertOrUpdateWorkflow(ChartMessageBean aiChartMessageBean, int status) {
        String linkId = aiChartMessageBean.getMessageId();
        if (linkId == null || linkId.trim().isEmpty()) return;

        // The first lambda does the reads and writes, and its returned task list is what
        // onComplete receives.
        AppThreadManager.getInstance().executeDbTask(
                () -> {
                    WorkFlowTaskBean taskBean = new WorkFlowTaskBean();
                    WorkFlowTaskBean bean = App.getDatabase().MyDao().getWorkFlowTaskByTaskId(linkId);
                    // An existing task keeps its stored session, id, name, description and icon,
                    // and takes only the new status.
                    if (bean != null) {
                        taskBean.setSessionId(bean.getSessionId());
                        taskBean.setTaskId(bean.getTaskId());
                        taskBean.setTaskName(bean.getTaskName());
                        taskBean.setTaskDesc(bean.getTaskDesc());
                        taskBean.setTaskIcon(bean.getTaskIcon());
                        taskBean.setTaskStatus(status);
                    } else {
                        // A new task is built from the message: the message id becomes the session
                        // id and the link id becomes the task id.
                        taskBean.setTaskDesc(aiChartMessageBean.getSendContent());
                        taskBean.setSessionId(linkId);
                        taskBean.setTaskId(aiChartMessageBean.getLinkId());
                        taskBean.setTaskName(aiChartMessageBean.getTitle());
                        taskBean.setTaskIcon(aiChartMessageBean.getHeadUrl());
                        taskBean.setTaskStatus(status);
                    }
                    // The insert is followed by a full read so that the callback gets the complete
                    // task list, not just this row.
                    App.getDatabase().MyDao().insertWorkFlowTask(taskBean);
                    return App.getDatabase().MyDao().getAllWorkFlowTask();
                },
                new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                    @Override
                    public void onComplete(List<WorkFlowTaskBean> data) {
                        // WeakReference.get returns null once the Activity has been collected, and
                        // that value is passed to show unchanged.
                        FloatDotView.show(weakActivity.get());
                        FloatDotView.instance.updateTaskCount(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures are only printed; the floating dot is not updated.
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Returns null on an empty list, so callers must check before using the result.
     */
    public ChartMessageBean getLastItem() {
        if (chatMessageList.isEmpty()) {
            return null;
        }
        return chatMessageList.get(chatMessageList.size() - 1);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            //系统消息
            case AIChatConstants.FROM_USER_MSG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                holder = new FromUserMsgViewHolder(view, markDown);
                break;
            //文本问句
            case AIChatConstants.TO_USER_MSG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new ToUserMsgViewHolder(view);
                break;
            case AIChatConstants.FROM_USER_HINT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_hint_item, parent, false);
                holder = new FromUserMsgHintViewHolder(view);
                break;
            case AIChatConstants.FROM_USER_QUESTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_question_item, parent, false);
                holder = new FromUserMsgQuestionViewHolder(view, mAiItemListener);
                break;
            case AIChatConstants.FROM_USER_LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_literaturec_item, parent, false);
                holder = new FromUserMsgLiteratureNewViewHolder(view, mAiItemListener);
                break;
            case AIChatConstants.ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_enterprise_assistant_generates_ppt_show, parent, false);
                holder = new FromMsgShowPptViewHolder(view);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ppt_msgfrom_review_writing, parent, false);
                holder = new ToUserMsgGeneratingPptViewHolder(view);
                break;
            case AIChatConstants.FROM_USER_GENERATE_PPT_PROGRESS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_generate_ppt_progress, parent, false);
                holder = new FromMsgGeneratePptProgressViewHolder(view);
                break;
            case AIChatConstants.BLANK_SPOT_WORK_RESULT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_blank_spot_result, parent, false);
                holder = new FromUserMsgBlankSpotWorkResultViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        ChartMessageBean chatMessageBean = chatMessageList.get(position);
        switch (getItemViewType(position)) {
            case AIChatConstants.FROM_USER_HINT:
                FromUserMsgHintViewHolder.fromMsgUserHintLayout((FromUserMsgHintViewHolder) holder, chatMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_MSG:
                FromUserMsgViewHolder.fromMsgUserLayout((FromUserMsgViewHolder) holder, chatMessageBean, position, this, mContext);
                break;
            case AIChatConstants.FROM_USER_QUESTION:
                ((FromUserMsgQuestionViewHolder) holder).bind(chatMessageBean, position);
                break;
            //问题
            case AIChatConstants.TO_USER_MSG:
                ToUserMsgViewHolder.toMsgUserLayout((ToUserMsgViewHolder) holder, chatMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_LIST:
                FromUserMsgLiteratureNewViewHolder.fromMsgUserLiteratureLayout((FromUserMsgLiteratureNewViewHolder) holder, chatMessageBean, position, this);
                break;
            case AIChatConstants.ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW:
                FromMsgShowPptViewHolder.fromMsgShowPptLayout((FromMsgShowPptViewHolder) holder, chatMessageBean, position, this);
                break;
            case 13:
                ToUserMsgGeneratingPptViewHolder.toMsgGeneratingPptLayout((ToUserMsgGeneratingPptViewHolder) holder, chatMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_GENERATE_PPT_PROGRESS:
                FromMsgGeneratePptProgressViewHolder.fromMsgGeneratePptProgressLayout((FromMsgGeneratePptProgressViewHolder) holder, chatMessageBean, position);
                break;
            case AIChatConstants.BLANK_SPOT_WORK_RESULT:
                FromUserMsgBlankSpotWorkResultViewHolder.fromMsgUserBlankspotResultLayout((FromUserMsgBlankSpotWorkResultViewHolder) holder, chatMessageBean, position);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        ChartMessageBean chatMessageBean = chatMessageList.get(position);
        return chatMessageBean.getFunctionType();
    }

    @Override
    public int getItemCount() {
        return chatMessageList != null ? chatMessageList.size() : 0;
    }
}
