package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Map;

/**
 * 我的错题：当前科目答错的题目。Callers pass "wrongCount" (shown in the title) and may pass "title".
 */
public class MistakesActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_mistakes;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        String wrongCount = getIntent().getStringExtra("wrongCount");
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return TextUtils.isEmpty(wrongCount) ? "我的错题" : "我的错题（" + wrongCount + "）";
    }

    @Override
    protected String getUrl() {
        return "tiku/getWrongQuestions";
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
