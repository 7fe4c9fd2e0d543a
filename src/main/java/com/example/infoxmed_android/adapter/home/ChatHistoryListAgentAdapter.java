/*
 * Shows a column of agent function tabs, where mPosition marks the single selected row. The
 * selected row gets a visible indicator, bold blue title and white background, and the others get
 * a normal gray title on a light background. A click stores the new index and refreshes every row
 * so the old selection reverts. It then passes that row's functionId to the listener. Titles come
 * from the AIChatManager lookup by functionId.
 */
package com.example.infoxmed_android.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryAgentBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatHistoryListAgentAdapter extends RecyclerView.Adapter<ChatHistoryListAgentAdapter.ViewHolder> {

    private  static final Logger log = LogManager.getLogger(ChatHistoryListAgentAdapter.class);

    private List<ChatHistoryAgentBean.DataBean> parentList;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0 so the first tab is selected before any click,
     * and setParentList does not reset it.
     */
    private int mPosition = 0;
    private onListener listener;

    public ChatHistoryListAgentAdapter(Context mContext, List<ChatHistoryAgentBean.DataBean> parentList) {
        this.mContext = mContext;
        this.parentList = parentList;
    }

    public void setParentList(List<ChatHistoryAgentBean.DataBean> parentList) {
        this.parentList = parentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return parentList != null && !parentList.isEmpty() ? parentList.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_list_agent, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 通过 functionId 获取对应的标题
        String functionTitle = AIChatManager.getTitleForFunctionId(parentList.get(position).getFunctionId());
        holder.mTvTitle.setText(functionTitle);
        // Both branches set the indicator, typeface, color and background, so a recycled holder
        // cannot keep the previous row's selected style.
        if (mPosition == position) {
            holder.view.setVisibility(View.VISIBLE);
            holder.mTvTitle.setTypeface(null, Typeface.BOLD); // 设置文字为加粗
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_286BE7));
            holder.relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
        } else {
            holder.view.setVisibility(View.GONE);
            holder.mTvTitle.setTypeface(null, Typeface.NORMAL);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_515767));
            holder.relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F5F7FB));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh is needed because both the previously selected row and the new
                // one must be rebound.
                mPosition = position;
                notifyDataSetChanged();
                // The listener is optional; without one the selection still moves but nothing is
                // reported.
                if (listener!=null){
                    listener.OnListener(parentList.get(position).getFunctionId());
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        RelativeLayout relativeLayout;
        View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            mTvTitle = itemView.findViewById(R.id.tv_title_agent);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the item's functionId, not its list position.
     */
    public interface onListener{
        void OnListener(int parents);
    }

}
