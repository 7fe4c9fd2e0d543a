/*
 * Shows the AI assistants used before as a row of icons with titles, followed by one fixed "more"
 * entry at the end. Titles and icon URLs come from static AIChatManager lookups by function id,
 * and icons load as circles through GlideUtils. A tap reports to the listener either the
 * assistant's function id or -1 for the "more" entry, so the listener tells the two apart by that
 * value.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

public class AiBottomAdapter extends RecyclerView.Adapter<AiBottomAdapter.ViewHolder> {

    private Context context;
    private List<HistoryUsageAssistantBean> historyUsageAssistantBeanList;
    private onListener listener;
    private final AIChatManager aiChatManager;

    public AiBottomAdapter(Context context, List<HistoryUsageAssistantBean> historyUsageAssistantBeanList) {
        this.context = context;
        this.historyUsageAssistantBeanList = historyUsageAssistantBeanList;
        this.aiChatManager = new AIChatManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ai_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // 最后一项显示"更多"
            if (position == getItemCount() - 1) {
                holder.tv_title.setText("更多");
                holder.ivIcon.setImageResource(R.mipmap.icon_child_function_more1);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // -1 marks the "more" entry; the listener must handle it apart from real
                        // function ids.
                        listener.OnListener(-1);
                    }
                });
            } else {
                // Here position is below the list size, so this lookup stays within the list.
                HistoryUsageAssistantBean bean = historyUsageAssistantBeanList.get(position);
                // 设置标题
                holder.tv_title.setText(AIChatManager.getTitleForFunctionId(bean.getFunctionId()));
                // 加载图标
                String headUrl = AIChatManager.getHeadUrl(bean.getFunctionId());
                GlideUtils.loadCircleImage(context, headUrl, holder.ivIcon);
                // 点击事件
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnListener(bean.getFunctionId());
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one item, so only "more" is shown.
        int size = (historyUsageAssistantBeanList != null ? historyUsageAssistantBeanList.size() : 0) + 1; // +1 为"更多"按钮
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private final ImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        /**
         * Receives a function id, or -1 for the "more" entry, as passed by onBindViewHolder.
         */
        void OnListener(int position);
    }
}
