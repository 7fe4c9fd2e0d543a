/*
 * Shows up to three ASCO guideline results in a vertical list, under a header that gives the count
 * and the source. When there are more than three results, it also shows a "more" link. All the
 * work happens once in init, called from the constructor; a null or empty list inflates nothing
 * and leaves the view empty. The "more" link opens AiChaMoreListPagesActivity with the chat
 * message and its keywords.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatAscoGuiDelinesAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AscoGuidelinesBean;

import java.util.List;
import java.util.Map;

public class AiChatAscoGuidelinesView extends FrameLayout {
    /**
     * When the list has more than three elements, init replaces it with its first three, so after
     * construction it may be a subList view of the caller's list.
     */
    List<AscoGuidelinesBean> ascoGuidelinesBeans;
    private AiChartMessageBean chartMessage;


    public AiChatAscoGuidelinesView(Context context, List<AscoGuidelinesBean> ascoGuidelinesBeans, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.chartMessage = aiChartMessageBean;
        this.ascoGuidelinesBeans = ascoGuidelinesBeans;

        init();
    }

    private void init() {
        if (ascoGuidelinesBeans == null || ascoGuidelinesBeans.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);

        TextView tvNumber = findViewById(R.id.tv_number);
        RecyclerView recyclerview = findViewById(R.id.recyclerView);
        TextView tvMore = findViewById(R.id.tv_more);

        tvNumber.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));
        // More than three results gets a generic "found related content" header; three or fewer
        // states the exact count.
        tvNumber.setText(ascoGuidelinesBeans.size() > 3 ? "已为您找到相关内容 来源：ASCO指南" : "已为您检索" + ascoGuidelinesBeans.size() + "条 来源：ASCO指南");
        // Uses the size before the trim below, so the link appears only when results were actually
        // cut.
        tvMore.setVisibility(ascoGuidelinesBeans.size() > 3 ? VISIBLE : GONE);
        if (ascoGuidelinesBeans.size() > 3) {
            ascoGuidelinesBeans = ascoGuidelinesBeans.subList(0, 3);
        }
        // The adapter is created without data and filled through refreshAdapter.
        AiChatAscoGuiDelinesAdapter adapter = new AiChatAscoGuiDelinesAdapter(getContext(), R.layout.item_ai_chat_asco_guidelines, null);
        recyclerview.setAdapter(adapter);
        adapter.refreshAdapter(ascoGuidelinesBeans);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the message has no attachment; otherwise the attachment is
                // read as a Map, and a missing "keywords" entry yields an empty string.
                if (chartMessage.getAttachment() != null) {
                    String keyword=(String)((Map) chartMessage.getAttachment()).getOrDefault("keywords","");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", chartMessage);
                    bundle.putString("keyWords",keyword);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                }
            }
        });
    }
}
