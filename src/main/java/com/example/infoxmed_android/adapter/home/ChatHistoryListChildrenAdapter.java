/*
 * Shows chat history as a flat list that mixes type 0 header rows, which show a title, with type 1
 * session rows, which show a session title and a display time. getItemViewType takes each item's
 * own getItemType, so every item must return 0 or 1 to match one of the two registered types.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryChildrenItem;

import java.util.List;

public class ChatHistoryListChildrenAdapter extends BaseMultiItemAdapter<ChatHistoryChildrenItem> {

    public ChatHistoryListChildrenAdapter() {
        // 标题 header
        addItemType(0, new OnMultiItemAdapterListener<ChatHistoryChildrenItem, QuickViewHolder>() {
            @Override
            public QuickViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
                return new QuickViewHolder(R.layout.item_chat_history_list_agent_parent, viewGroup);
            }

            @Override
            public void onBind(QuickViewHolder quickViewHolder, int position, ChatHistoryChildrenItem item) {
                // A null item returns early, leaving whatever text the recycled holder last
                // showed.
                if (item == null) {
                    return;
                }
                quickViewHolder.setText(R.id.tvChild, item.title);
            }
        });

        // 内容 child
        addItemType(1, new OnMultiItemAdapterListener<ChatHistoryChildrenItem, QuickViewHolder>() {
            @Override
            public QuickViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
                return new QuickViewHolder(R.layout.item_chat_history_list_children, viewGroup);
            }

            @Override
            public void onBind(QuickViewHolder quickViewHolder, int position, ChatHistoryChildrenItem item) {
                if (item == null) {
                    return;
                }
                quickViewHolder.setText(R.id.tv_content, item.sessionTitle)
                        .setText(R.id.tv_time, item.displayTime);
            }
        });
    }

    @Override
    protected int getItemViewType(int i, @NonNull List<? extends ChatHistoryChildrenItem> list) {
        // The item decides its own view type, so headers and sessions can be interleaved in any
        // order in the list.
        return list.get(i).getItemType();
    }
}
