package com.example.infoxmed_android.adapter.home.chat.newholder;

import android.view.View;

import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgLiteratureViewHolder;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

/**
 * Literature answer card of the new chat: the FromUserMsgLiteratureViewHolder card, fed from a
 * NewAiChartMessageBean (copied field by field into an AiChartMessageBean). Views that edit the
 * list through the chat adapter get none here.
 */
public class FromUserMsgLiteratureNewViewHolder extends FromUserMsgLiteratureViewHolder {

    public FromUserMsgLiteratureNewViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView, listener);
    }

    public static void fromMsgUserLiteratureLayout(FromUserMsgLiteratureNewViewHolder holder, NewAiChartMessageBean chatMessageBean, int position) {
        Gson gson = new Gson();
        AiChartMessageBean message = gson.fromJson(gson.toJson(chatMessageBean), AiChartMessageBean.class);
        FromUserMsgLiteratureViewHolder.fromMsgUserLiteratureLayout(holder, message, position, null);
    }
}
