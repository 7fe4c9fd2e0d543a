/*
 * Shows chat history in groups: each row displays a group name above a nested vertical list, which
 * a ChatHistoryListTwoAdapter fills with that group's entries. Selecting an entry in a nested list
 * is passed up through this adapter's onListener with its session id and function id. A delete
 * reported by a nested list removes the whole group once it has no entries left.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

public class ChatHistoryListAdapter extends RecyclerView.Adapter<ChatHistoryListAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The group list: setParentList replaces this reference, while addParentList appends to it and
     * so needs it to be non-null.
     */
    private List<ChatHistoryBean.DataBean> parentList;
    private onListener listener;

    public ChatHistoryListAdapter(Context context, List<ChatHistoryBean.DataBean> parentList) {
        mContext = context;
        this.parentList = parentList;
    }

    /**
     * Stores the given list object itself and redraws all rows.
     */
    public void setParentList(List<ChatHistoryBean.DataBean> parentList) {
        this.parentList = parentList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which must not be null, and redraws every row.
     */
    public void addParentList(List<ChatHistoryBean.DataBean> parentList) {
        this.parentList.addAll(parentList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (parentList == null || parentList.isEmpty()) {
            return 0;
        } else {
            return parentList.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_list_parent, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvParent.setText(parentList.get(position).getGroupName());
        // A fresh child adapter is created on every bind over this group's entry list.
        ChatHistoryListTwoAdapter adapter = new ChatHistoryListTwoAdapter(mContext, parentList.get(position).getGroupList(), "");
        holder.mLevelTwoRecyclerView.setAdapter(adapter);
        adapter.setListener(new ChatHistoryListTwoAdapter.onListener() {
            @Override
            public void OnListener(String sessionId, int functionId) {
                // Forwarded only if an outer listener has been set.
                if (listener != null) {
                    listener.OnListener(sessionId, functionId);
                }
            }

            @Override
            public void OnDeleteListener() {
                // position is the value captured at bind time; removing the group and calling
                // notifyDataSetChanged rebinds all rows, so each listener then captures its new
                // position.
                if (parentList.get(position).getGroupList().isEmpty()) {
                    parentList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });


    }


    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        /**
         * Receives the session id and function id of the selected history entry.
         */
        void OnListener(String sessionId, int functionId);
    }

    /**
     * An inner, non-static class, so its constructor can read mContext for the decoration color.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParent;
        RecyclerView mLevelTwoRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvParent = itemView.findViewById(R.id.tvParent);
            mLevelTwoRecyclerView = itemView.findViewById(R.id.mLevelTwoRecyclerView);
            // The layout manager and decoration are set once per holder here, not in
            // onBindViewHolder, so rebinding does not stack another decoration each time.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            mLevelTwoRecyclerView.setLayoutManager(mLayoutManager);
            RecyclerView.ItemDecoration mItemDecoration = new ItemDecorationPowerful(
                    1, ContextCompat.getColor(mContext, R.color.color_FFFFFF), ConvertUtils.dp2px(26));
            mLevelTwoRecyclerView.addItemDecoration(mItemDecoration);
        }
    }

}
