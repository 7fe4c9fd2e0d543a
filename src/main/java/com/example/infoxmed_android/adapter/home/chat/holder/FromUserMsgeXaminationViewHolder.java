package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * DS患者测验 card of the AI chat (layout_msgfrom_examination): the message title and its text content.
 */
public class FromUserMsgeXaminationViewHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    TextView mTvContent;

    public FromUserMsgeXaminationViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    public static void FromUserMsgeXaminationViewHolder(FromUserMsgeXaminationViewHolder holder, AiChartMessageBean aiChartMessageBean, int position) {
        holder.mTvTitle.setText(aiChartMessageBean.getTitle());
        Object content = aiChartMessageBean.getContent();
        holder.mTvContent.setText(content instanceof String ? (String) content : "");
    }
}
