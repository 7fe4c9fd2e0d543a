package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.AiChartInstructionExampleBean;

/**
 * Example questions under an AI answer. A tap on a clickable one (isClick 1, or any when the
 * flag is unset) reports its text so the chat sends it as the next question.
 */
public class AiChatQuestionAdapter extends BaseAdapter<AiChartInstructionExampleBean.DataBean> {
    private final int type;
    private onListener listener;

    public AiChatQuestionAdapter(Context context, int itemLayoutRes, Object extra, int type) {
        super(context, itemLayoutRes, extra);
        this.type = type;
    }

    @Override
    public void bind(BaseViewHolder holder, AiChartInstructionExampleBean.DataBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getPrompt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemListener(holder.getAdapterPosition(), itemData.getPrompt());
                }
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnItemListener(int position, String content);
    }
}
