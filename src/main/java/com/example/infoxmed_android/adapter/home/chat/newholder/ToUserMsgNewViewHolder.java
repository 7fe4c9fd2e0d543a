package com.example.infoxmed_android.adapter.home.chat.newholder;

import android.view.View;

import com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

/**
 * The user's question bubble of the new chat: the ToUserMsgViewHolder bubble, fed from a
 * NewAiChartMessageBean (its text and attachment).
 */
public class ToUserMsgNewViewHolder extends ToUserMsgViewHolder {

    public ToUserMsgNewViewHolder(View view) {
        super(view);
    }

    public static void toMsgUserLayout(ToUserMsgNewViewHolder view, NewAiChartMessageBean chatMessageBean, int position) {
        AiChartMessageBean message = new AiChartMessageBean();
        message.setContent(chatMessageBean.getContent());
        message.setAttachment(chatMessageBean.getAttachment());
        ToUserMsgViewHolder.toMsgUserLayout(view, message, position);
    }
}
