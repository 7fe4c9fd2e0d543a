/*
 * Binds a suggestion message: a vertical list of prompt items, a refresh button, and extra action
 * buttons for a few function ids. Content is either a JSON object mapped to
 * AiChartInstructionExampleBean or, for message type 53, plain text with prompts separated by
 * "$$". Button taps and prompt taps are forwarded to the OnAiItemClickListener given at
 * construction. The one exception is the drill button, which opens RapidFocusDrillActivity
 * directly. The list adapter is created once per holder and refilled on every bind.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Styling, the layout manager, spacing and the adapter are set up once in the constructor, and
 * bind only changes visibility, click handlers and list data.
 */
public class FromUserMsgQuestionViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvIssue;
    private RecyclerView mQuestionRecyclerView;
    private TextView mTvContent4;
    private TextView mTvContent5;
    private TextView mTvContent6;
    /**
     * Shared by every message bound to this holder. Each bind first empties it and then refills
     * it.
     */
    private AiChatQuestionAdapter aiChatQuestionAdapter;
    private TextView mIvTemplateRefresh;
    private LinearLayout mLinearlayout;

    /**
     * The button click handlers check it for null before calling it.
     */
    OnAiItemClickListener listener;

    public FromUserMsgQuestionViewHolder(@NonNull View itemView, OnAiItemClickListener listener) {
        super(itemView);
        mQuestionRecyclerView = itemView.findViewById(R.id.questionRecyclerView);
        mTvContent4 = itemView.findViewById(R.id.tv_content4);
        mTvContent5 = itemView.findViewById(R.id.tv_content5);
        mTvContent6 = itemView.findViewById(R.id.tv_content6);
        mIvTemplateRefresh = itemView.findViewById(R.id.iv_template_refresh);
        mLinearlayout = itemView.findViewById(R.id.linearlayout);
        this.tvIssue = itemView.findViewById(R.id.tv_issue);

        // The three action buttons get the same left-to-right two-color gradient with 8dp corners.
        mTvContent4.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvContent5.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvContent6.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), itemView.getContext().getColor(R.color.color_03D7FF), itemView.getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        aiChatQuestionAdapter = new AiChatQuestionAdapter(itemView.getContext(), R.layout.item_ai_chat_question, false, 0);

        // Adds spacing between prompt items using a fully transparent color and a 10dp size.
        ItemDecorationPowerful powerful = new ItemDecorationPowerful(1, itemView.getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(10));
        mQuestionRecyclerView.addItemDecoration(powerful);

        mQuestionRecyclerView.setAdapter(aiChatQuestionAdapter);

        this.listener = listener;

    }


    /**
     * Sets button visibility and handlers from the function id, then fills the prompt list from
     * the content. Work stops early when content is null, and any parsing failure is swallowed.
     */
    public void bind(AiChartMessageBean tbub, int position) {
        // Ids 617 and 815 hide the question label here. A JSON object with a non-empty list later
        // in this method sets it visible again.
        if (tbub.getFunctionId() == 617 || tbub.getFunctionId() == 815) {
            tvIssue.setVisibility(View.GONE);
        }
        int functionId = tbub.getFunctionId();
        // ID 614 shows the start-practice button, and 615 shows the row with the drill and
        // practice-site buttons. Other IDs show neither.
        mTvContent4.setVisibility(View.GONE);
        mLinearlayout.setVisibility(View.GONE);
        // Both button areas are set to GONE before this branch, so a recycled holder does not keep
        // the buttons of the message it bound before.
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
                    // Starts the drill screen directly, with no extras, instead of going through
                    // the listener.
                    IntentUtils.getIntents().Intent(v.getContext(), RapidFocusDrillActivity.class, null);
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

        // The refresh handler is attached on every bind, even when the content later hides the
        // button.
        mIvTemplateRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateRefresh();
                }
            }
        });

        // Any exception, such as non-String content or malformed JSON, is caught and printed. The
        // list is emptied first, so it then shows nothing.
        aiChatQuestionAdapter.refreshAdapter(null);
        // Everything below runs inside one try block, so a failure at any step leaves the views as
        // they were when it happened.
        try {
            // A non-String content throws ClassCastException here, and the catch below handles it.
            String content = (String) tbub.getContent();
            // Null content hides the refresh button and returns with the list empty. The question
            // label is left in whatever state it had.
            if (content == null) {
                mIvTemplateRefresh.setVisibility(View.GONE);
                return;
            }

            // Trimming first lets JSON surrounded by whitespace or newlines pass the brace and
            // bracket test.
            content = content.trim();
            // Only text wrapped in braces or brackets is parsed as JSON. An array parses but only
            // a JSON object is bound, so "[...]" content leaves the list empty.
            if ((content.startsWith("{") && content.endsWith("}"))
                    || (content.startsWith("[") && content.endsWith("]"))) {

                // Malformed JSON makes the parser throw, and the list stays empty.
                JsonElement jsonElement = JsonParser.parseString(content);
                if (jsonElement.isJsonObject()) {
                    // Gson maps the object into the bean, whose data list holds one entry per
                    // prompt.
                    AiChartInstructionExampleBean data = new Gson()
                            .fromJson(jsonElement, AiChartInstructionExampleBean.class);

                    // 列表为空时隐藏刷新按钮和标题
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        mIvTemplateRefresh.setVisibility(View.VISIBLE);
                        tvIssue.setVisibility(View.VISIBLE);
                    } else {
                        mIvTemplateRefresh.setVisibility(View.GONE);
                        tvIssue.setVisibility(View.GONE);
                    }

                    // A null list is passed the same way as the initial reset.
                    aiChatQuestionAdapter.refreshAdapter(data.getData());
                    // The item listener is attached in a post to the list view, so it is set after
                    // the current message handling finishes rather than during bind.
                    mQuestionRecyclerView.post(() -> {
                        aiChatQuestionAdapter.setListener(new AiChatQuestionAdapter.onListener() {
                            @Override
                            public void OnItemListener(int position, String content) {
                                // The content here is the text of the tapped prompt, not the
                                // message content, and the item position is not forwarded.
                                listener.onItemQuestionClick(content);
                            }
                        });
                    });
                }
            } else {
                // Plain text is used only for message type 53, and other plain text leaves the
                // list empty. Items are split on "$$": "A$$B$$C" gives three prompts, each
                // marked clickable (isClick 1). Trailing empty pieces are dropped, so "A$$B$$"
                // gives two.
                if (tbub.getMessageType() == 53) {
                    tvIssue.setVisibility(View.GONE);
                    mIvTemplateRefresh.setVisibility(View.GONE);
                    // "$" is a regex metacharacter, so both are escaped. A string with no "$$"
                    // becomes a single prompt.
                    String[] split = content.split("\\$\\$");
                    AiChartInstructionExampleBean data = new AiChartInstructionExampleBean();
                    List<AiChartInstructionExampleBean.DataBean> dataBeans = new ArrayList<>();
                    for (String s : split) {
                        AiChartInstructionExampleBean.DataBean dataBean = new AiChartInstructionExampleBean.DataBean();
                        dataBean.setPrompt(s);
                        // Every prompt from plain text is marked clickable, since the text carries
                        // no per-item flag.
                        dataBean.setIsClick(1);
                        dataBeans.add(dataBean);
                    }
                    data.setData(dataBeans);
                    aiChatQuestionAdapter.refreshAdapter(data.getData());
                    mQuestionRecyclerView.post(() -> {
                        aiChatQuestionAdapter.setListener(new AiChatQuestionAdapter.onListener() {
                            @Override
                            public void OnItemListener(int position, String content) {
                                listener.onItemQuestionClick(content);
                            }
                        });
                    });
                }
            }
        } catch (Exception e) {
            // The error is printed and not rethrown, so the row stays showing whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }
}
