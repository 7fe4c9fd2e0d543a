package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * DS患者测验 card of the AI chat (layout_msgfrom_examination): the message title and its text content.
 */
public class FromUserMsgeXaminationViewHolder extends TitleContentMsgViewHolder {

    public FromUserMsgeXaminationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static void FromUserMsgeXaminationViewHolder(FromUserMsgeXaminationViewHolder holder, AiChartMessageBean aiChartMessageBean, int position) {
        bind(holder, aiChartMessageBean);
    }
}
