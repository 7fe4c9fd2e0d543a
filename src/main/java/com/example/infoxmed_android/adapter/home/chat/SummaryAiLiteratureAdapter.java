/*
 * Displays a chat-style list of AI literature-summary messages, choosing one of three row layouts
 * from each item's function type. Callers change the list through the append, replace-last,
 * remove-last and notifyLastItem methods, and the list they change is the same one passed to the
 * constructor. notifyLastItem is the streaming path: each incoming text chunk is joined onto the
 * last message until a "[stop]" chunk marks it finished. A single Markwon renderer is built in the
 * constructor, with images loaded through Glide, and is handed to every markdown-capable row
 * holder.
 */
package com.example.infoxmed_android.adapter.home.chat;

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
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.summary.FromUserMsgLiteratureSummaryAiLiteratureViewHolder;
import com.example.infoxmed_android.adapter.home.chat.summary.FromUserMsgSummaryAiLiteratureViewHolder;
import com.example.infoxmed_android.adapter.home.chat.summary.ToUserMsgSummaryAiLiteratureViewHolder;
import com.example.infoxmed_android.bean.home.SummaryAiLiteratureBean;
import com.yf.module_base.constants.aichat.AIChatConstants;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

public class SummaryAiLiteratureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "RecyclerviewChatAdapter";

    private Context mContext;

    private List<SummaryAiLiteratureBean> chatMessageList;

    /**
     * Shared slot that onCreateViewHolder fills and returns; for a view type that matches no case,
     * it returns whatever this slot already holds.
     */
    RecyclerView.ViewHolder holder = null;

    /**
     * Passed only to the literature-list row holder, which handles item clicks.
     */
    private OnAiItemClickListener mAiItemListener;
    private Markwon markDown;

    public SummaryAiLiteratureAdapter(Context context, List<SummaryAiLiteratureBean> chatMessageList, OnAiItemClickListener aiItemListener) {
        this.mContext = context;
        this.mAiItemListener = aiItemListener;
        this.chatMessageList = chatMessageList;
        // Three GlideImagesPlugin instances are registered; the last one uses a custom GlideStore
        // tied to this adapter's context.
        this.markDown = Markwon.builder(context)
                // 添加对 Markdown 图像的支持
                .usePlugin(GlideImagesPlugin.create(mContext))
                .usePlugin(GlideImagesPlugin.create(Glide.with(mContext)))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        // On cancel, Glide clears the target so that a pending image request stops
                        // delivering into a drawable that is no longer shown.
                        Glide.with(mContext).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        // The Markdown image's destination string is used directly as the Glide
                        // load source.
                        return Glide.with(mContext).load(drawable.getDestination());
                    }
                }))
                .build();
    }

    public List<SummaryAiLiteratureBean> getChatMessageList() {
        return chatMessageList;
    }

    /**
     * 追加新的 ChatMessageBean 列表，并通知适配器更新
     *
     * @description 追加新的 ChatMessageBean 列表，并通知适配器更新
     * @param chatMessageBeans 要追加的ChatMessageBean列表
     */
    public void addChatMessageList(List<SummaryAiLiteratureBean> chatMessageBeans) {
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        chatMessageList.addAll(chatMessageBeans);
        notifyDataSetChanged();
    }

    /**
     * 追加新的 ChatMessageBean 列表，并通知适配器更新
     *
     * @description 追加新的 ChatMessageBean 列表，并通知适配器更新
     * @param chartMessageBean 要追加的ChatMessageBean
     */
    public void addChatMessageList(SummaryAiLiteratureBean chartMessageBean) {
        // The single bean is wrapped in a one-element list so it can go through addAll in the same
        // way as the bulk overload.
        List<SummaryAiLiteratureBean> chatMessageBeans = new ArrayList<>();
        chatMessageBeans.add(chartMessageBean);
        chatMessageList.addAll(chatMessageBeans);
        notifyDataSetChanged();  // 通知适配器更新
    }

    /**
     * 刷新最后一个消息
     *
     * @description 刷新最后一个消息，替换最后一个消息为新的消息，并只刷新最后一个消息
     * @param chartMessageBean 新的ChatMessageBean对象
     */
    public void refreshLastItem(SummaryAiLiteratureBean chartMessageBean) {
        // The list must not be empty here: on an empty list the index is -1 and set throws
        // IndexOutOfBoundsException.
        chatMessageList.set(chatMessageList.size() - 1, chartMessageBean);
        notifyItemChanged(chatMessageList.size() - 1);
    }

    /**
     * 移除列表中的最后一项元素
     * <p>
     * 如果列表不为空，则移除列表的最后一个元素，并通知适配器数据集发生了改变
     * （影响到移除的元素位置）。
     * </p>
     */
    public void removeLastItem() {
        // On an empty list lastPosition is -1, so the guard below skips removal and no
        // notification is sent.
        int lastPosition = chatMessageList.size() - 1;
        if (lastPosition >= 0) {
            chatMessageList.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    /**
     * 通知适配器更新，并设置AI消息的停止状态或追加内容
     *
     * @description 通知适配器更新最后一行数据，并处理AI消息的停止状态或内容追加
     * @param aiChartMessageBean AI消息的Bean对象
     */
    public void notifyLastItem(SummaryAiLiteratureBean aiChartMessageBean) {
        // An empty list has no message to stream into, so the chunk is dropped.
        if (chatMessageList.isEmpty()) {
            return;
        }
        SummaryAiLiteratureBean chatMessageBean = chatMessageList.get(chatMessageList.size() - 1);
        // 获取现有内容和新接收的内容
        String existingContent = chatMessageBean.getContent() instanceof String ? (String) chatMessageBean.getContent() : null;
        // Content is typed loosely, so any non-String value, on either side, is treated as null.
        String incomingContent = aiChartMessageBean.getContent() instanceof String ? (String) aiChartMessageBean.getContent() : null;
        // 处理内容
        if (!"[stop]".equals(incomingContent)) {
            // 追加新内容或直接设置内容
            String updatedContent = !StringUtils.isEmpty(existingContent) ? existingContent + incomingContent : incomingContent;
            // For example, existing "Hel" plus incoming "lo" gives "Hello"; when the existing text
            // is null or empty, the incoming chunk replaces it.
            chatMessageBean.setContent(updatedContent);
            chatMessageBean.setStop(false);
        } else {
            // 设置停止状态
            chatMessageBean.setStop(true);
        }
        // 通知适配器更新最后一个项目
        notifyItemChanged(chatMessageList.size() - 1);
    }

    public SummaryAiLiteratureBean getLastItem() {
        if (chatMessageList.isEmpty()) {
            return null;
        }
        return chatMessageList.get(chatMessageList.size() - 1);
    }

    /**
     * 创建并返回一个ViewHolder实例。
     *
     * @description 根据不同的viewType创建不同的ViewHolder实例，以展示不同类型的消息视图。
     * @param parent 父视图组，用来在其中添加ViewHolder的布局。
     * @param viewType 消息的类型，表示不同的消息样式或模式。
     * @return 返回创建的ViewHolder实例。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据消息类型加载不同的布局文件，以创建对应的ViewHolder实例
        switch (viewType) {
            // Each case inflates its own layout; the holder type created here must match the cast
            // in onBindViewHolder for the same constant.
            case AIChatConstants.TO_USER_MSG: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new ToUserMsgSummaryAiLiteratureViewHolder(view);
                break;
            }
            case AIChatConstants.FROM_USER_LIST: {   // 处理消息来自用户的情况，加载相应布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_literaturec_item, parent, false);
                // The literature-list row gets the click listener rather than the Markdown
                // renderer.
                holder = new FromUserMsgLiteratureSummaryAiLiteratureViewHolder(view, mAiItemListener);
                break;
            }
            case AIChatConstants.FROM_USER_MSG: {   // 处理消息来自用户的情况，加载相应布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_summary_literature_from_list_item, parent, false);
                // The summary row gets the shared Markwon instance, so it can render Markdown with
                // Glide images.
                holder = new FromUserMsgSummaryAiLiteratureViewHolder(view, markDown);
                break;
            }
            default:
                break;
        }

        return holder;
    }


    /**
     * 绑定视图到指定的ViewHolder。
     *
     * @description 根据ViewHolder的不同类型，调用相应的方法将数据显示到视图上。
     * @param holder   要绑定的ViewHolder实例。
     * @param position 当前数据项的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取当前位置的聊天消息对象
        SummaryAiLiteratureBean chatMessageBean = chatMessageList.get(position);
        // 获取ViewHolder对应的视图类型
        int viewType = getItemViewType(position);
        // 根据视图类型处理数据绑定
        switch (viewType) {
            // This cast matches the holder that onCreateViewHolder created for the same function
            // type; the adapter is passed in so the holder can call back into it.
            case AIChatConstants.FROM_USER_MSG:
                FromUserMsgSummaryAiLiteratureViewHolder.fromMsgUserLayout((FromUserMsgSummaryAiLiteratureViewHolder) holder, chatMessageBean, position, this);
                break;
            case AIChatConstants.TO_USER_MSG:
                ToUserMsgSummaryAiLiteratureViewHolder.toMsgUserLayout((ToUserMsgSummaryAiLiteratureViewHolder) holder, chatMessageBean, position);
                break;
            case AIChatConstants.FROM_USER_LIST:
                FromUserMsgLiteratureSummaryAiLiteratureViewHolder.fromMsgUserLiteratureLayout((FromUserMsgLiteratureSummaryAiLiteratureViewHolder) holder, chatMessageBean, position);
                break;
            default:
                break;

        }
    }

    /**
     * 获取指定位置的消息视图类型。
     *
     * @description 根据指定位置消息的functionType获取视图类型，用于RecyclerView的视图类型分类。
     * @param position 消息在列表中的位置。
     * @return 返回指定位置消息的视图类型。
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's functionType is used directly as the view type, so only TO_USER_MSG,
        // FROM_USER_MSG or FROM_USER_LIST get a dedicated holder.
        return chatMessageList.get(position).getFunctionType();
    }

    /**
     * 返回聊天消息列表的项数量。
     *
     * @description 计算并返回聊天消息列表的大小，以确定UI中需要显示的项的数量。
     * @return chatMessageList列表的项数量。
     */
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return chatMessageList != null ? chatMessageList.size() : 0;
    }

}
