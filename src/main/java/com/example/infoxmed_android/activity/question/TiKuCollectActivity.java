package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Map;

/**
 * 收藏题目：用户收藏的题目。Callers may pass "title" and "wrongCount".
 */
public class TiKuCollectActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_ti_ku_collect;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "收藏题目" : title;
    }

    @Override
    protected String getUrl() {
        return "tiku/guipei/getUserCollectQuestionList";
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
