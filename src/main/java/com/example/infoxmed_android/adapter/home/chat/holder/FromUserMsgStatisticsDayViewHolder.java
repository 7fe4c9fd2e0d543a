package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * DS成果统计（每日） card of the AI chat (layout_msgfrom_statistics_day): the message title and its text content.
 */
public class FromUserMsgStatisticsDayViewHolder extends TitleContentMsgViewHolder {

    public FromUserMsgStatisticsDayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static void FromUserMsgStatisticsDayViewHolder(FromUserMsgStatisticsDayViewHolder holder, AiChartMessageBean aiChartMessageBean, int position) {
        bind(holder, aiChartMessageBean);
    }
}
