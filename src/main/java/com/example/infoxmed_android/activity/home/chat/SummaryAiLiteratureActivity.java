package com.example.infoxmed_android.activity.home.chat;

import android.text.TextUtils;

/**
 * AI 总结文献：文献卡片的「AI总结」。"content" holds the search keywords; the screen is the literature
 * retrieval agent (111) of AiChatRecycleViewActivity, asked at once to summarise the literature on
 * them.
 */
public class SummaryAiLiteratureActivity extends AiChatRecycleViewActivity {

    @Override
    public void initView() {
        String content = getIntent().getStringExtra("content");
        getIntent().putExtra("functionId", 111);
        getIntent().putExtra("title", "AI总结文献");
        if (!TextUtils.isEmpty(content)) {
            getIntent().putExtra("chatContent", "总结关于“" + content + "”的相关文献");
        }
        super.initView();
    }
}
