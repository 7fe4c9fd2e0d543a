package com.example.infoxmed_android.activity.home.chat;

/**
 * 新对话：专题卡片（TZ_LWZX）打开的智能体对话。It is AiChatRecycleViewActivity with the same extras:
 * "title", "functionId" and "chatContent" (sent as the first question on opening).
 */
public class NewChatActivity extends AiChatRecycleViewActivity {
}
