package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Map;

/**
 * 快速演练：当前科目随机抽取的一组题目，从题库首页或 AI 题库卡片（615）打开，无参数。
 */
public class RapidFocusDrillActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_rapid_focus_drill;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "快速演练" : title;
    }

    @Override
    protected String getUrl() {
        return "tiku/quickExercise";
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
