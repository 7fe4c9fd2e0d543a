package com.example.infoxmed_android.adapter.home.chat;

/**
 * Clicks inside the AI answer cards, reported from the chat view holders to the screen that hosts
 * the conversation.
 */
public interface OnAiItemClickListener {
    /** A suggested follow-up question was tapped; the host sends it as the next question. */
    void onItemQuestionClick(String question);

    void onStartPracticingClick();

    void onPracticeSiteClick();

    /** The "换一换" of the example questions. */
    void onTemplateRefresh();

    void onItemPPTClick(String attachment, String renderType);
}
