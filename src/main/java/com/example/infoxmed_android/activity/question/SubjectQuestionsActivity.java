package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Map;

/**
 * Base of the question lists of the current subject (SpzUtils "tikuCategoryId"), shown with
 * QuestionSearchActivity's question rows. The title is the "title" extra, else getDefaultTitle.
 */
public abstract class SubjectQuestionsActivity extends ScreensListActivity {

    protected abstract String getDefaultTitle();

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? getDefaultTitle() : title;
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
