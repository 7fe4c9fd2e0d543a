/*
 * Configures the inherited subject-questions screen with its own layout, the default title "收藏题目"
 * and the endpoint path that lists the user's collected questions.
 */
package com.example.infoxmed_android.activity.question;

import com.example.infoxmed_android.R;

/**
 * 收藏题目：当前科目中用户在答题页收藏的题目，可再做一遍或取消收藏。Callers may pass "title".
 */
public class TiKuCollectActivity extends SubjectQuestionsActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_ti_ku_collect;
    }

    @Override
    protected String getDefaultTitle() {
        return "收藏题目";
    }

    @Override
    protected String getUrl() {
        return "tiku/guipei/getUserCollectQuestionList";
    }
}
