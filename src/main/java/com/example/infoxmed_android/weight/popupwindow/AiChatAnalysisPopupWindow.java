package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * "AI analysis" of the listed results (funds, registrations): tells how many items will be
 * analysed and takes an optional question. "开始分析" opens the AI chat with the question as the
 * message to send ("chatContent") and the item ids ("ids"); keywords, when given, go first in the
 * default question.
 */
public class AiChatAnalysisPopupWindow extends BottomPopupView {
    private final int mCount;
    private final String mKeywords;
    private final List<Integer> mIds;

    public AiChatAnalysisPopupWindow(@NonNull Context context, int count, String keywords, List<Integer> ids) {
        super(context);
        this.mCount = count;
        this.mKeywords = keywords;
        this.mIds = ids;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("AI分析");
        ((TextView) findViewById(R.id.tv_content)).setText("将对当前" + mCount + "条结果进行AI分析");
        EditText etInput = findViewById(R.id.et_input);
        etInput.setVisibility(VISIBLE);
        etInput.setHint("请输入您想了解的问题（选填）");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText("开始分析");
        tvConfirm.setOnClickListener(v -> {
            String question = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                question = (TextUtils.isEmpty(mKeywords) ? "" : mKeywords + " ") + "请分析这" + mCount + "条结果的研究方向与特点";
            }
            Bundle bundle = new Bundle();
            bundle.putString("chatContent", question);
            bundle.putIntegerArrayList("ids", mIds == null ? new ArrayList<>() : new ArrayList<>(mIds));
            IntentUtils.getIntents().Intent(getContext(), AiChatRecycleViewActivity.class, bundle);
            dismiss();
        });
    }
}
