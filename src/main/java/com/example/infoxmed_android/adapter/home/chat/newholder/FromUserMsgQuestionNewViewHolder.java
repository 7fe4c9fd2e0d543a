/*
 * Binds the AI card that offers drill buttons and a list of suggested questions. The constructor
 * wires each holder's question list once and stores the click listener in a static field, so the
 * listener given to the most recently created holder receives the clicks of every holder. The
 * static bind chooses the buttons by functionId, then parses the message content as JSON and maps
 * a JSON object to AiChartInstructionExampleBean whose data feeds the question adapter. Question,
 * refresh and drill clicks go to that listener, except the quick drill button, which opens
 * RapidFocusDrillActivity directly.
 */
package com.example.infoxmed_android.adapter.home.chat.newholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.question.RapidFocusDrillActivity;
import com.example.infoxmed_android.adapter.home.AiChatQuestionAdapter;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yf.module_data.home.ai.AiChartInstructionExampleBean;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

/**
 * Card for drill buttons and suggested questions. The recycler, the refresh button and the adapter
 * belong to each holder, so the binder updates the views of the holder it is given.
 */
public class FromUserMsgQuestionNewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static and overwritten by every constructor call; the click handlers read it when clicked,
     * not when bound.
     */
    static OnAiItemClickListener listener;

    /**
     * Runs once per inflated item, so the layout manager, the 10dp spacing decoration and the
     * adapter are attached once; adding the decoration during bind would stack spacing on each
     * rebind.
     */
    public FromUserMsgQuestionNewViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView);

        mQuestionRecyclerView = itemView.findViewById(R.id.questionRecyclerView);
        mTvContent4 = itemView.findViewById(R.id.tv_content4);
        mTvContent5 = itemView.findViewById(R.id.tv_content5);
        mTvContent6 = itemView.findViewById(R.id.tv_content6);
        mIvTemplateRefresh = itemView.findViewById(R.id.iv_template_refresh);

        mLinearlayout = itemView.findViewById(R.id.linearlayout);

        // All three drill buttons get the same 8dp rounded left-to-right gradient.
        mTvContent4.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF),
                itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));

        mTvContent5.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF),
                itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvContent6.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF),
                itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));

        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        aiChatQuestionAdapter = new AiChatQuestionAdapter(itemView.getContext(), R.layout.item_ai_chat_question, false, 0);
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(RecyclerView.VERTICAL,
                itemView.getContext().getColor(R.color.color_00FFFFFF), ConvertUtils
                .dp2px(10));
        mQuestionRecyclerView.addItemDecoration(itemDecorationPowerful);
        mQuestionRecyclerView.setAdapter(aiChatQuestionAdapter);
        FromUserMsgQuestionNewViewHolder.listener = listener;
    }


    /**
     * functionId 614 shows only the single practice button and hides the row layout, 615 does the
     * reverse; any other id leaves both visibilities as the previous bind set them.
     */
    public static void fromMsgUserQuestionLayout(FromUserMsgQuestionNewViewHolder holder, NewAiChartMessageBean message, int position){
        //渲染快速演练或专攻演练
        if (message.getFunctionId() == 614) {
            //专攻演练
            holder.mTvContent4.setVisibility(View.VISIBLE);
            holder.mLinearlayout.setVisibility(View.GONE);
            holder.mTvContent4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onStartPracticingClick();
                }
            });
        } else if (message.getFunctionId() == 615) {
            //快速演练
            holder.mLinearlayout.setVisibility(View.VISIBLE);
            holder.mTvContent4.setVisibility(View.GONE);
            // Opens RapidFocusDrillActivity with no extras, without going through the listener.
            holder.mTvContent5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().Intent(v.getContext(), RapidFocusDrillActivity.class,
                            null);
                }
            });

            holder.mTvContent6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onPracticeSiteClick();
                }
            });
        }

        holder.mIvTemplateRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTemplateRefresh();
            }
        });

        // Content must be a JSON String. A JSON object shows the refresh button only when its data
        // list is non-empty and refreshes the adapter with that data; a JSON primitive is only
        // logged, leaving list and button unchanged; null content hides the button.
        if (message.getContent() != null) {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse((String) message.getContent());
            if (jsonElement.isJsonObject()) {
                AiChartInstructionExampleBean bean = new Gson().fromJson(jsonElement, AiChartInstructionExampleBean.class);
                if (bean.getData() != null && !bean.getData().isEmpty())
                    holder.mIvTemplateRefresh.setVisibility(View.VISIBLE);
                else holder.mIvTemplateRefresh.setVisibility(View.GONE);
                holder.aiChatQuestionAdapter.refreshAdapter(bean.getData());
                // The item listener is set inside a post on the recycler, so it is attached after
                // the current bind returns; the clicked position is ignored and only the question
                // text is forwarded.
                holder.mQuestionRecyclerView.post(() -> holder.aiChatQuestionAdapter.setListener(new AiChatQuestionAdapter.onListener() {
                    @Override
                    public void OnItemListener(int position, String content) {
                        listener.onItemQuestionClick(content);
                    }
                }));
            } else if (jsonElement.isJsonPrimitive()) {
                LogUtils.d("jsonElement", jsonElement.getAsString());
            }
        } else {
            holder.mIvTemplateRefresh.setVisibility(View.GONE);
        }
    }

    private RecyclerView mQuestionRecyclerView;
    private TextView mTvContent4;
    private TextView mTvContent5;
    private TextView mTvContent6;
    private TextView mIvTemplateRefresh; // 模板刷新

    private AiChatQuestionAdapter aiChatQuestionAdapter;
    private LinearLayout mLinearlayout;
}
