package com.example.infoxmed_android.weight.chat.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;

/**
 * State line of a long-running AI assistant task (blank-spot mining): state 0 running (spinner and
 * the message text), 1 done, 2 failed.
 */
public class AiChatIntelligentAssistantLoadingView extends LinearLayout {

    public AiChatIntelligentAssistantLoadingView(Context context, AiChartMessageBean message, int state) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ConvertUtils.dp2px(14);
        setPadding(padding, padding, padding, padding);
        if (state == 0) {
            ProgressBar progressBar = new ProgressBar(context);
            addView(progressBar, new LayoutParams(ConvertUtils.dp2px(18), ConvertUtils.dp2px(18)));
        }
        TextView tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(ConvertUtils.dp2px(8));
        addView(tvState, lp);
        switch (state) {
            case 1:
                tvState.setText("任务已完成");
                tvState.setTextColor(Color.parseColor("#1BA75B"));
                break;
            case 2:
                tvState.setText("任务失败，请稍后重试");
                tvState.setTextColor(Color.parseColor("#F57058"));
                break;
            default:
                Object content = message == null ? null : message.getContent();
                tvState.setText(content instanceof String && !((String) content).isEmpty() ? (String) content : "正在处理中…");
                tvState.setTextColor(Color.parseColor("#515767"));
                break;
        }
    }
}
