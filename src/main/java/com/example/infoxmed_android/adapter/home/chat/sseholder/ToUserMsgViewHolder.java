package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.view.View;

import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

/**
 * The user's question bubble of the SSE chat: the holder.ToUserMsgViewHolder bubble, fed from a
 * ChartMessageBean (its text and attachment).
 */
public class ToUserMsgViewHolder extends com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder {

    public ToUserMsgViewHolder(View view) {
        super(view);
    }

    public static void toMsgUserLayout(ToUserMsgViewHolder view, ChartMessageBean chartMessageBean, int position) {
        AiChartMessageBean message = new AiChartMessageBean();
        message.setContent(chartMessageBean.getContent());
        message.setAttachment(chartMessageBean.getAttachment());
        com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder.toMsgUserLayout(view, message, position);
    }
}
