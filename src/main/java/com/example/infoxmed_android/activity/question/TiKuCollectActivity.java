package com.example.infoxmed_android.activity.question;

import com.example.infoxmed_android.R;

/**
 * 收藏题目：用户收藏的题目。Callers may pass "title" and "wrongCount".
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
