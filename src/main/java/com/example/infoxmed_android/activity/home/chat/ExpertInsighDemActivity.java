/*
 * Shows two entry points and routes a tap on either one through IntentUtils with a Bundle of
 * extras. One opens the expert list for the user's enterprise. The other opens the agent chat for
 * function 821. onClick tells the two apart by view id.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 专家洞察（AI 821，企业用户）：进入本企业的专家列表（ListExpertsActivity，"eid" 为用户的 enterpriseId），
 * 或进入 821 智能体对话。AiChatJumpManager has already checked the enterprise permission.
 */
public class ExpertInsighDemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as "functionId" so that AiChatRecycleViewActivity talks to the expert-insight agent.
     */
    private static final int EXPERT_INSIGHTS = 821;

    @Override
    public int intiLayout() {
        return R.layout.activity_expert_insigh_dem;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("专家洞察")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Both entry views share this activity as their listener, and onClick separates them by
        // id.
        findViewById(R.id.tv_expert_list).setOnClickListener(this);
        findViewById(R.id.tv_expert_ask).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // A new Bundle is built on each tap; a tap on any other view builds it but starts nothing.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.tv_expert_list) {
            // The enterprise id is read from SpzUtils storage at tap time, not cached in a field.
            bundle.putString("eid", SpzUtils.getString("enterpriseId"));
            IntentUtils.getIntents().Intent(this, ListExpertsActivity.class, bundle);
        } else if (v.getId() == R.id.tv_expert_ask) {
            bundle.putInt("functionId", EXPERT_INSIGHTS);
            bundle.putString("title", "专家洞察");
            IntentUtils.getIntents().Intent(this, AiChatRecycleViewActivity.class, bundle);
        }
    }
}
