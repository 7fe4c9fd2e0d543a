package com.example.infoxmed_android.adapter.home.chat.summary;

import android.view.View;

import com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder;
import com.example.infoxmed_android.bean.home.SummaryAiLiteratureBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * The user's question bubble of the literature-review chat: the ToUserMsgViewHolder bubble, fed
 * from a SummaryAiLiteratureBean (its text and attachment).
 */
public class ToUserMsgSummaryAiLiteratureViewHolder extends ToUserMsgViewHolder {

    public ToUserMsgSummaryAiLiteratureViewHolder(View view) {
        super(view);
    }

    public static void toMsgUserLayout(ToUserMsgSummaryAiLiteratureViewHolder view, SummaryAiLiteratureBean chatMessageBean, int position) {
        AiChartMessageBean message = new AiChartMessageBean();
        message.setContent(chatMessageBean.getContent());
        message.setAttachment(chatMessageBean.getAttachment());
        ToUserMsgViewHolder.toMsgUserLayout(view, message, position);
    }
}
