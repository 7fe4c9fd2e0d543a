/*
 * Finds tv_title and tv_content once on creation, and its static bind fills them from an
 * AiChartMessageBean for the subclass holders that reuse it.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * Base of the AI chat cards that show only the message title (tv_title) and its text content
 * (tv_content).
 */
public class TitleContentMsgViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so the static bind and the holders in this package can reach them.
     */
    TextView mTvTitle;
    TextView mTvContent;

    public TitleContentMsgViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    static void bind(TitleContentMsgViewHolder holder, AiChartMessageBean aiChartMessageBean) {
        holder.mTvTitle.setText(aiChartMessageBean.getTitle());
        // getContent returns an Object, and only a String is shown; any other value, null
        // included, sets the text to "", so a recycled row never keeps an old text.
        Object content = aiChartMessageBean.getContent();
        holder.mTvContent.setText(content instanceof String ? (String) content : "");
    }
}
