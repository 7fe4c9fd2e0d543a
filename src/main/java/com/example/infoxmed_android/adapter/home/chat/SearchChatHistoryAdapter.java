/*
 * Shows chat-history search results grouped under headings, one row per group, each holding a
 * nested list of that group's entries. Each bind creates a fresh ChatHistoryListTwoAdapter for the
 * group's entries with the current keyword. Entry clicks are forwarded to the listener set through
 * setListener. setParentList swaps the list and keyword together and redraws all rows.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

/**
 * 用于封装搜索结果
 */
public class SearchChatHistoryAdapter extends RecyclerView.Adapter<SearchChatHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<ChatHistoryBean.DataBean> parentList;
    private onListener onListener;
    private String keyword;

    public SearchChatHistoryAdapter(Context mContext, List<ChatHistoryBean.DataBean> parentList, String keyword) {
        this.mContext = mContext;
        this.parentList = parentList;
        this.keyword = keyword;
    }

    public void setParentList(List<ChatHistoryBean.DataBean> parentList, String keyword) {
        this.parentList = parentList;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return parentList == null || parentList.isEmpty() ? 0 : parentList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_list_parent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvParent.setText(parentList.get(position).getGroupName());
        //重置数据
        ChatHistoryListTwoAdapter chatHistoryerListTwoAdapter = new ChatHistoryListTwoAdapter(mContext, parentList.get(position).getGroupList(), keyword);
        holder.mLevelTwoRecyclerView.setAdapter(chatHistoryerListTwoAdapter);
        chatHistoryerListTwoAdapter.setListener(new ChatHistoryListTwoAdapter.onListener() {
            @Override
            public void OnListener(String dialogName, int functionId) {
                // Clicks are dropped when no listener has been set. Delete callbacks from the
                // child are ignored here.
                if (onListener != null) {
                    onListener.OnListener(dialogName, functionId);
                }
            }

            @Override
            public void OnDeleteListener() {
            }
        });
    }

    /**
     * Only stores the keyword; rows already bound keep the old one until they are bound again.
     */
    public void setKeyWord(String keyWord) {
        this.keyword = keyWord;
    }

    public void setListener(onListener onListener) {
        this.onListener = onListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvParent;
        //跳转
        RecyclerView mLevelTwoRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            //标题
            tvParent = itemView.findViewById(R.id.tvParent);
            //跳转任务列表
            mLevelTwoRecyclerView = itemView.findViewById(R.id.mLevelTwoRecyclerView);
            LinearLayoutManager managerTwo = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            //添加间距
            mLevelTwoRecyclerView.addItemDecoration(new ItemDecorationPowerful(1, ContextCompat.getColor(mContext, R.color.color_FFFFFF), ConvertUtils.dp2px(16), true));
            mLevelTwoRecyclerView.setLayoutManager(managerTwo);
        }
    }

    public interface onListener {
        void OnListener(String dialogName, int functionId);
    }

}
