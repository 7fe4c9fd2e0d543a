package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Map;

/**
 * 考点练习：当前科目（SpzUtils "tikuCategoryId"）的考点题目。Callers pass "title" (the subject name followed by ">>").
 */
public class ExaminationActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_examination;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "考点练习" : title;
    }

    @Override
    protected String getUrl() {
        return "tiku/keyPointExercise";
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("categoryId", SpzUtils.getInt("tikuCategoryId", 0));
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return QuestionSearchActivity.questionAdapter(this);
    }
}
