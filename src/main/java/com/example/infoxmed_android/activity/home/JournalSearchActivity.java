/*
 * Shows document results for a query built elsewhere. The title comes from the journal bean in
 * "data", the condition line from "mSearchExhibit", and the query string in "mSearchContext" goes
 * to a DocumentSearchFragment placed in the frame.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.fragment.search.DocumentSearchFragment;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 刊内检索结果：JournalDetailsSearchActivity 组好的检索式（"mSearchContext"，已带期刊限定）交给
 * DocumentSearchFragment 检索文献；顶部显示用户输入的条件（"mSearchExhibit"），标题为期刊名（"data"）。
 */
public class JournalSearchActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_journal_search;
    }

    @Override
    public void initView() {
        PeriodicalBean.DataBean data = (PeriodicalBean.DataBean) getIntent().getSerializableExtra("data");
        // Falls back to "检索结果" when there is no bean or its full name is empty.
        String title = data != null && !TextUtils.isEmpty(data.getFullName()) ? data.getFullName() : "检索结果";
        new TitleBuilder(this).setTitleText(title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        String exhibit = getIntent().getStringExtra("mSearchExhibit");
        ((TextView) findViewById(R.id.tv_search_exhibit)).setText("检索条件：" + (exhibit == null ? "" : exhibit));
        // When the activity is recreated, the fragment manager restores the fragment already in
        // the frame; the check keeps that fragment instead of replacing it with a fresh one that
        // would start the search again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_journal_search) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_journal_search, DocumentSearchFragment.newInstance(getIntent().getStringExtra("mSearchContext"), ""))
                    .commit();
        }
    }

    @Override
    public void initData() {

    }
}
