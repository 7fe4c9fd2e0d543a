package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * DS成果统计（每日） card of the AI chat (layout_msgfrom_statistics_day): the message title and its text content.
 */
public class FromUserMsgStatisticsDayViewHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    TextView mTvContent;

    public FromUserMsgStatisticsDayViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    public static void FromUserMsgStatisticsDayViewHolder(FromUserMsgStatisticsDayViewHolder holder, AiChartMessageBean aiChartMessageBean, int position) {
        holder.mTvTitle.setText(aiChartMessageBean.getTitle());
        Object content = aiChartMessageBean.getContent();
        holder.mTvContent.setText(content instanceof String ? (String) content : "");
    }
}
