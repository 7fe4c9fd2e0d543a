package com.example.infoxmed_android.activity.question;

import com.example.infoxmed_android.R;

/**
 * 考点练习：当前科目（SpzUtils "tikuCategoryId"）的考点题目。Callers pass "title" (the subject name followed by ">>").
 */
public class ExaminationActivity extends SubjectQuestionsActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_examination;
    }

    @Override
    protected String getDefaultTitle() {
        return "考点练习";
    }

    @Override
    protected String getUrl() {
        return "tiku/keyPointExercise";
    }
}
