/*
 * Renders an AI chat thread in which each message's functionType selects one of five
 * AIChatConstants view types, each with its own layout and holder. A reply is streamed by adding a
 * message and then passing chunks to notifyLastItem. notifyLastItem appends text to the last
 * message until a "[stop]" chunk marks it finished. refreshLastItem and removeLastItem replace or
 * drop the last row. A Markwon renderer with Glide image loading is built once and passed to the
 * FROM_USER_MSG holders.
 */
package com.example.infoxmed_android.adapter;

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
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.newholder.FromUserMsgHintNewViewHolder;
import com.example.infoxmed_android.adapter.home.chat.newholder.FromUserMsgLiteratureNewViewHolder;
import com.example.infoxmed_android.adapter.home.chat.newholder.FromUserMsgNewViewHolder;
import com.example.infoxmed_android.adapter.home.chat.newholder.FromUserMsgQuestionNewViewHolder;
import com.example.infoxmed_android.adapter.home.chat.newholder.ToUserMsgNewViewHolder;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

public class ChatNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "RecyclerviewChatAdapter";
    private final Context mContext;
    /**
     * Holds the list given to the constructor. The getter returns that same list, so changes made
     * through it are not reported to the view by this adapter.
     */
    private List<NewAiChartMessageBean> chatMessageList = new ArrayList<>();
    private OnAiItemClickListener mAiItemListener;
    private final Markwon markDown;

    public List<NewAiChartMessageBean> getChatMessageList() {
        return chatMessageList;
    }

    public void addChatMessageList(NewAiChartMessageBean chatMessageBean) {
        int oldSize = chatMessageList.size();
        chatMessageList.add(chatMessageBean);
        // Notifies only the new position, so existing rows keep their bindings.
        notifyItemInserted(oldSize);
    }

    public void refreshLastItem(NewAiChartMessageBean chatMessageBean) {
        int size = chatMessageList.size();
        // Needs at least one message; unlike removeLastItem, this method has no empty check.
        chatMessageList.set(size - 1, chatMessageBean);
        notifyItemChanged(size - 1);
    }

    public void removeLastItem() {
        int size = chatMessageList.size();
        if (size - 1 >= 0) {
            chatMessageList.remove(size - 1);
            notifyItemRemoved(size - 1);
        }
    }

    /**
     * Merges a streamed chunk into the last message. For example, last content "Hel" plus chunk
     * "lo" becomes "Hello" with stop false. A "[stop]" chunk adds no text and sets stop to true.
     * Content that is not a String is treated as null.
     */
    public void notifyLastItem(NewAiChartMessageBean chatMessageBean) {
        if (0 == chatMessageList.size()) {
            return;
        }

        NewAiChartMessageBean oldMessageBean = chatMessageList.get(chatMessageList.size() - 1);

        String oldContent = null;
        if(oldMessageBean.getContent() instanceof String){
            oldContent = (String)oldMessageBean.getContent();
        }

        String newContent = null;
        if(chatMessageBean.getContent() instanceof String){
            newContent = (String)chatMessageBean.getContent();
        }

        if (!"[stop]".equals(newContent)) {
            // When the last message has no text yet, the chunk becomes its content instead of
            // being appended.
            if (StringUtils.isEmpty(oldContent)) {
                oldContent = newContent;
            } else {
                oldContent += newContent;
            }
            oldMessageBean.setContent(oldContent);
            oldMessageBean.setStop(false);
        }
        else {
            oldMessageBean.setStop(true);
        }
        String sourceTitle = oldContent;
        // Runs only after a stop chunk. Final text containing "[full_text_document]" has the
        // marker removed and typeButton set to 1, so "Summary[full_text_document]" becomes
        // "Summary".
        if (oldMessageBean.isStop()&&sourceTitle!=null&&sourceTitle.contains("[full_text_document]")){
            sourceTitle=sourceTitle.replace("[full_text_document]","");
            oldMessageBean.setContent(sourceTitle);
            oldMessageBean.setTypeButton(1);
        }

        // Redraws the last row whether its text grew or only the stop flag changed.
        notifyItemChanged(this.chatMessageList.size() - 1);
    }

    /**
     * Returns null on an empty list, so callers must check the result before using it.
     */
    public NewAiChartMessageBean getLastItem() {
        if (0 == chatMessageList.size()) {
            return null;
        }
        return chatMessageList.get(chatMessageList.size() - 1);
    }

    public ChatNewAdapter(Context context, List<NewAiChartMessageBean> chartMessageBeans, OnAiItemClickListener mDeleteListener) {
        mContext = context;
        mAiItemListener = mDeleteListener;
        chatMessageList = chartMessageBeans;

        //创建markdown对象

        markDown = Markwon.builder(mContext)
                .usePlugin(GlideImagesPlugin.create(mContext))
                .usePlugin(GlideImagesPlugin.create(Glide.with(mContext)))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(mContext).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide.with(mContext).load(drawable.getDestination());
                    }
                })).build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case AIChatConstants.FROM_USER_MSG: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                viewHolder = new FromUserMsgNewViewHolder(itemView,markDown);
                break;
            }
            case AIChatConstants.FROM_USER_HINT: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_hint_item, parent, false);
                viewHolder = new FromUserMsgHintNewViewHolder(itemView);
                break;
            }
            case AIChatConstants.FROM_USER_QUESTION: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_question_item, parent, false);
                viewHolder = new FromUserMsgQuestionNewViewHolder(itemView,mAiItemListener);
                break;
            }
            case AIChatConstants.FROM_USER_LIST: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_literaturec_item, parent, false);
                viewHolder = new FromUserMsgLiteratureNewViewHolder(itemView,mAiItemListener);
                break;
            }
            case AIChatConstants.TO_USER_MSG: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                viewHolder = new ToUserMsgNewViewHolder(itemView);
                break;
            }
            default: {
                viewHolder = null;
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewAiChartMessageBean chatMessageBean = chatMessageList.get(position);
        // The view type comes from functionType, so binding dispatches to the same holder class
        // that onCreateViewHolder created. Each holder's static method then fills it from the
        // message at this position.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case AIChatConstants.FROM_USER_MSG: {
                FromUserMsgNewViewHolder.fromMsgUserLayout((FromUserMsgNewViewHolder) holder, chatMessageBean, position, this);
                break;
            }
            case AIChatConstants.FROM_USER_HINT: {
                FromUserMsgHintNewViewHolder.fromMsgUserHintLayout((FromUserMsgHintNewViewHolder) holder, chatMessageBean, position);
                break;
            }
            case AIChatConstants.FROM_USER_QUESTION: {
                FromUserMsgQuestionNewViewHolder.fromMsgUserQuestionLayout((FromUserMsgQuestionNewViewHolder) holder, chatMessageBean, position);
                break;
            }
            case AIChatConstants.FROM_USER_LIST: {
                FromUserMsgLiteratureNewViewHolder.fromMsgUserLiteratureLayout((FromUserMsgLiteratureNewViewHolder) holder, chatMessageBean, position);
                break;
            }
            case AIChatConstants.TO_USER_MSG: {
                ToUserMsgNewViewHolder.toMsgUserLayout((ToUserMsgNewViewHolder) holder, chatMessageBean, position);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewAiChartMessageBean chatMessageBean = chatMessageList.get(position);
        // functionType is used directly as the view type, so it must equal one of the five
        // AIChatConstants values handled above.
        return chatMessageBean.getFunctionType();
    }

    @Override
    public int getItemCount() {
        return chatMessageList!=null?chatMessageList.size():0;
    }
}
