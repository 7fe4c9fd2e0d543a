/*
 * Hosts HomeMedicalQuestionBankFragment under a title bar showing the "title" extra or "医学题库",
 * with the back icon finishing the activity. The fragment does all the loading, so initData is
 * empty.
 */
package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.exam.HomeMedicalQuestionBankFragment;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 医学题库（新首页卡片）：承载 HomeMedicalQuestionBankFragment（选科目、统计、错题、考点练习、快速演练、收藏）。
 */
public class HomeQuestionActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_home_question;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? "医学题库" : title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // When the container already holds a fragment, such as one the fragment manager restored
        // after the activity was recreated, no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_home_question) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_home_question, new HomeMedicalQuestionBankFragment())
                    .commit();
        }
    }

    @Override
    public void initData() {

    }
}
