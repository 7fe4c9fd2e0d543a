/*
 * Feeds the literature-review data into the existing literature card. The SummaryAiLiteratureBean
 * is converted into an AiChartMessageBean through a Gson JSON round trip, then handed to the
 * parent's fromMsgUserLiteratureLayout together with the position.
 */
package com.example.infoxmed_android.adapter.home.chat.summary;

import android.view.View;

import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgLiteratureViewHolder;
import com.example.infoxmed_android.bean.home.SummaryAiLiteratureBean;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * Literature card of the literature-review chat: the FromUserMsgLiteratureViewHolder card, fed
 * from a SummaryAiLiteratureBean (copied field by field into an AiChartMessageBean).
 */
public class FromUserMsgLiteratureSummaryAiLiteratureViewHolder extends FromUserMsgLiteratureViewHolder {

    public FromUserMsgLiteratureSummaryAiLiteratureViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView, listener);
    }

    public static void fromMsgUserLiteratureLayout(FromUserMsgLiteratureSummaryAiLiteratureViewHolder holder, SummaryAiLiteratureBean chatMessageBean, int position) {
        Gson gson = new Gson();
        // Writing the bean to JSON and reading it back as AiChartMessageBean copies each field
        // whose JSON name matches; fields the summary bean lacks keep their defaults, and fields
        // the target lacks are dropped. A new Gson instance is built on every bind.
        AiChartMessageBean message = gson.fromJson(gson.toJson(chatMessageBean), AiChartMessageBean.class);
        FromUserMsgLiteratureViewHolder.fromMsgUserLiteratureLayout(holder, message, position, null);
    }
}
