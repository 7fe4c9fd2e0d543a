/*
 * Points the shared answer screen at tiku/quickExercise for the saved subject, titled "快速演练"
 * unless a "title" extra overrides it.
 */
package com.example.infoxmed_android.activity.question;

import com.example.infoxmed_android.R;

/**
 * 快速演练：当前科目的一组题目（未做过的在前），从题库首页或 AI 题库卡片（615）打开，无参数。
 */
public class RapidFocusDrillActivity extends SubjectQuestionsActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_rapid_focus_drill;
    }

    @Override
    protected String getDefaultTitle() {
        return "快速演练";
    }

    @Override
    protected String getUrl() {
        return "tiku/quickExercise";
    }
}
