/*
 * Points the shared answer screen at tiku/getWrongQuestions for the saved subject, with no extra
 * request fields.
 */
package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.R;

/**
 * 我的错题：当前科目答错的题目，可再做一遍。Callers pass "wrongCount" (shown in the title) and may pass "title".
 */
public class MistakesActivity extends SubjectQuestionsActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_mistakes;
    }

    @Override
    protected String getDefaultTitle() {
        String wrongCount = getIntent().getStringExtra("wrongCount");
        // Used only when "title" is empty. For example, wrongCount "8" gives "我的错题（8）", and a
        // missing extra gives "我的错题".
        return TextUtils.isEmpty(wrongCount) ? "我的错题" : "我的错题（" + wrongCount + "）";
    }

    @Override
    protected String getUrl() {
        return "tiku/getWrongQuestions";
    }
}
