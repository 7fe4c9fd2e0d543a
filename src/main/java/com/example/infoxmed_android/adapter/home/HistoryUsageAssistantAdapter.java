/*
 * Lists assistant functions the user has used before, keyed by function id. Each row's icon and
 * title come from static AIChatManager lookups, and its subtitle comes from the AIChatManager
 * instance passed in. A recommendation badge is shown on every row or on none, depending on the
 * flag given at construction. Tapping a row passes its function id to the listener set through
 * setListener.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class HistoryUsageAssistantAdapter extends RecyclerView.Adapter<HistoryUsageAssistantAdapter.ViewHolder> {

    private List<HistoryUsageAssistantBean> historyUsageAssistantBeanList;
    private Context mContext;
    /**
     * Applies to all rows at once and stays fixed for the adapter's lifetime, since nothing here
     * changes it.
     */
    private boolean isShow;
    /**
     * Used only for subtitles, but it must be non-null before any row is bound.
     */
    private AIChatManager aiChatManager;

    public HistoryUsageAssistantAdapter(Context mContext, List<HistoryUsageAssistantBean> historyUsageAssistantBeanList, boolean isShow, AIChatManager aiChatManager) {
        this.historyUsageAssistantBeanList = historyUsageAssistantBeanList;
        this.mContext = mContext;
        this.isShow = isShow;
        this.aiChatManager = aiChatManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ai_chat_home_views, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryUsageAssistantAdapter.ViewHolder holder, int position) {

        GlideUtils.loadImage(mContext, AIChatManager.getHeadUrl(historyUsageAssistantBeanList.get(position).getFunctionId()), holder.iv_icon);

        holder.tv_title.setText(AIChatManager.getTitleForFunctionId(historyUsageAssistantBeanList.get(position).getFunctionId()));

        holder.tv_sub_title.setText(aiChatManager.getSubTitleForFunctionId(historyUsageAssistantBeanList.get(position).getFunctionId()));

        // Both branches set visibility, so a recycled row never keeps a stale badge state.
        if (isShow) {
            holder.tv_recommendations.setVisibility(View.VISIBLE);

            // Context.getColor(int) needs API level 23 or newer.
            holder.tv_recommendations.setBackground(
                    ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(3), mContext.getColor(R.color.color_DCE6FF),
                            mContext.getColor(R.color.color_4B639F),
                            ConvertUtils.dp2px(1)
                    ));

        } else {
            holder.tv_recommendations.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing. The click uses the position captured
                // at bind time, so it matches the tapped row only while the list is unchanged
                // since that bind.
                if (listener != null) {
                    listener.OnListener(historyUsageAssistantBeanList.get(position).getFunctionId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return (historyUsageAssistantBeanList != null && !historyUsageAssistantBeanList.isEmpty()) ? historyUsageAssistantBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_sub_title;
        private TextView tv_recommendations;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_recommendations = itemView.findViewById(R.id.tv_recommendations);

        }
    }

    /**
     * Stays null until setListener is called.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        /**
         * Receives the function id of the tapped row.
         */
        void OnListener(int id);
    }

}
