/*
 * Binds a chat row that lists example questions parsed from the message content and shows action
 * buttons picked by the message's function id. The constructor builds the gradient backgrounds and
 * a vertical nested question list once per holder. bind runs on every reuse: it hides the optional
 * buttons, shows the single button for id 614 or the two-button row for id 615, then parses the
 * content as JSON. Only a JSON object is mapped to AiChartInstructionExampleBean, whose data fills
 * the nested adapter and decides whether the refresh button is visible. Taps go to the
 * OnAiItemClickListener passed at construction, except one button that opens
 * RapidFocusDrillActivity directly.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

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
import com.yf.module_data.home.ai.ChartMessageBean;

public class FromUserMsgQuestionViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null; each button handler below checks it before forwarding.
     */
    private OnAiItemClickListener listener;//点击listener
    private RecyclerView mQuestionRecyclerView;

    private TextView mTvContent4, mTvContent5, mTvContent6, mIvTemplateRefresh;
    private LinearLayout mLinearlayout;

    /**
     * Created once per holder and refilled on every bind, so the nested list always reflects the
     * last message bound.
     */
    private AiChatQuestionAdapter aiChatQuestionAdapter;


    public FromUserMsgQuestionViewHolder(View view, OnAiItemClickListener listener) {
        super(view);
        mQuestionRecyclerView = view.findViewById(R.id.questionRecyclerView);

        mTvContent4 = view.findViewById(R.id.tv_content4);
        mTvContent5 = view.findViewById(R.id.tv_content5);
        mTvContent6 = view.findViewById(R.id.tv_content6);
        mIvTemplateRefresh = view.findViewById(R.id.iv_template_refresh);
        mLinearlayout = view.findViewById(R.id.linearlayout);

        // The three buttons get identical backgrounds: 8dp rounded corners with a left-to-right
        // gradient between the two colours.
        mTvContent4.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvContent5.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvContent6.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));


        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        aiChatQuestionAdapter = new AiChatQuestionAdapter(itemView.getContext(), R.layout.item_ai_chat_question, false, 0);
        // Adds transparent 10dp gaps between the vertical question rows.
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(RecyclerView.VERTICAL, itemView.getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10));
        mQuestionRecyclerView.addItemDecoration(itemDecorationPowerful);
        mQuestionRecyclerView.setAdapter(aiChatQuestionAdapter);
        this.listener = listener;
    }


    /**
     * Resets all view state at the start because holders are recycled across messages; position is
     * not used here.
     */
    public void bind(ChartMessageBean chartMessage, int position) {
        int functionId = chartMessage.getFunctionId();
        // Both are hidden first so a recycled holder never keeps the buttons of a previous
        // message; any id other than 614 or 615 shows neither.
        mTvContent4.setVisibility(View.GONE);
        mLinearlayout.setVisibility(View.GONE);
        if (functionId == 614) {
            mTvContent4.setVisibility(View.VISIBLE);
            mTvContent4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStartPracticingClick();
                    }
                }
            });
        } else if (functionId == 615) {
            mLinearlayout.setVisibility(View.VISIBLE);
            mTvContent5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents()
                            .Intent(v.getContext(), RapidFocusDrillActivity.class, null);
                }
            });
            mTvContent6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPracticeSiteClick();
                    }
                }
            });
        }
        // The refresh listener is attached for every message, but the button's visibility is
        // decided below from the parsed content.
        mIvTemplateRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateRefresh();
                }
            }
        });

        // Clears the list before parsing, so non-object, malformed or null content leaves an empty
        // list instead of the previous message's questions.
        aiChatQuestionAdapter.refreshAdapter(null);
        if (chartMessage.getContent() != null) {
            try {
                // Content is cast to String; a non-String value fails the cast and ends in the
                // catch block, just like malformed JSON.
                JsonElement jsonElement = JsonParser.parseString((String) chartMessage.getContent());
                if (jsonElement.isJsonObject()) {
                    Gson gson = new Gson();
                    AiChartInstructionExampleBean aiChartInstructionExampleBean = gson.fromJson(jsonElement, AiChartInstructionExampleBean.class);
                    // The refresh button appears only when the parsed list is non-null and
                    // non-empty; an object whose list is empty hides it.
                    if (aiChartInstructionExampleBean.getData() != null && !aiChartInstructionExampleBean.getData().isEmpty()) {
                        mIvTemplateRefresh.setVisibility(View.VISIBLE);
                    } else {
                        mIvTemplateRefresh.setVisibility(View.GONE);
                    }
                    aiChatQuestionAdapter.refreshAdapter(aiChartInstructionExampleBean.getData());
                    // The item listener is attached on the view's message queue, after the list
                    // has been filled, and forwards the tapped question text.
                    mQuestionRecyclerView.post(() -> {
                        aiChatQuestionAdapter.setListener(new AiChatQuestionAdapter.onListener() {
                            @Override
                            public void OnItemListener(int position, String questionString) {
                                listener.onItemQuestionClick(questionString);
                            }
                        });
                    });


                } else if (jsonElement.isJsonPrimitive()) {
                    // A primitive value such as a bare JSON string is only logged; no questions
                    // are shown.
                    LogUtils.d("jsonElement", jsonElement.getAsString());
                    mIvTemplateRefresh.setVisibility(View.GONE);
                } else {
                    mIvTemplateRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any parse or cast failure hides the refresh button; the list stays empty because
                // of the earlier clear.
                LogUtils.e("Json解析失败: ", e);
                mIvTemplateRefresh.setVisibility(View.GONE);
            }
        } else {
            mIvTemplateRefresh.setVisibility(View.GONE);
        }
    }
}
