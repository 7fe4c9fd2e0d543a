/*
 * Shows one journal. initView reads the "id" extra and adds a subscribe view, initData posts that
 * id to getJournalFullInfo, and showJournal fills in the name, the info line and the introduction.
 * The callback drops empty replies, replies that arrive while the screen is finishing, and replies
 * whose code isn't 0. The in-journal search entry is shown and wired only once data has arrived.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.JournalFullInfoBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.home.JournalRelatedIntroductionView;
import com.example.infoxmed_android.weight.home.SubscribePeriodicalsView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

/**
 * 期刊详情：按 "id" 取期刊完整信息（home/getJournalFullInfo），显示名称、影响因子、订阅按钮
 * （SubscribePeriodicalsView）与期刊介绍（JournalRelatedIntroductionView），并可刊内检索
 * （JournalDetailsSearchActivity）。
 */
public class JournalDetailsActivity extends BaseActivity {

    /**
     * The "id" extra, set in initView and read by initData, so initView must run first; it may be
     * null.
     */
    private String mJournalId;

    @Override
    public int intiLayout() {
        return R.layout.activity_journal_details;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("期刊详情")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mJournalId = getIntent().getStringExtra("id");
        // Without an id the subscribe view is left out, but initData still sends whatever
        // mJournalId holds.
        if (!TextUtils.isEmpty(mJournalId)) {
            ((FrameLayout) findViewById(R.id.fl_subscribe)).addView(new SubscribePeriodicalsView(this, mJournalId));
        }
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mJournalId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + ApiContacts.getJournalFullInfo, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // The reply can arrive after the user leaves, so it is skipped once the activity
                // is finishing.
                if (TextUtils.isEmpty(result) || isFinishing()) {
                    return;
                }
                JournalFullInfoBean bean = new Gson().fromJson(result, JournalFullInfoBean.class);
                // A code other than 0, or missing data, shows nothing and no toast; only onError
                // tells the user.
                if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                    showJournal(bean.getData());
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isFinishing()) {
                    ToastUtils.show("网络异常，请稍后重试");
                }
            }
        });
    }

    private void showJournal(final JournalFullInfoBean.DataBean data) {
        ((TextView) findViewById(R.id.tv_journal_name)).setText(data.getFullName());
        // Parts are joined with two spaces, and trim() removes the trailing gap. Example: short
        // name "ABC", IF 3.5 and no ISSN give "ABC  IF: 3.5". An IF of 0 or less is left out.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(data.getShortName())) {
            info.append(data.getShortName()).append("  ");
        }
        if (data.getImportFactor() > 0) {
            info.append("IF: ").append(data.getImportFactor()).append("  ");
        }
        if (!TextUtils.isEmpty(data.getIssn())) {
            info.append("ISSN: ").append(data.getIssn());
        }
        ((TextView) findViewById(R.id.tv_journal_info)).setText(info.toString().trim());
        FrameLayout introduction = findViewById(R.id.fl_journal_introduction);
        // Clearing first keeps a repeated call from stacking a second introduction view.
        introduction.removeAllViews();
        introduction.addView(new JournalRelatedIntroductionView(this, data));
        View tvSearch = findViewById(R.id.tv_search_in_journal);
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                bundle.putString("fullName", data.getFullName());
                // The bean is converted by round-tripping it through JSON with Gson: fields with
                // the same names carry over into PeriodicalBean.DataBean, and the rest keep their
                // defaults.
                bundle.putSerializable("data", gson.fromJson(gson.toJson(data), PeriodicalBean.DataBean.class));
                IntentUtils.getIntents().Intent(JournalDetailsActivity.this, JournalDetailsSearchActivity.class, bundle);
            }
        });
    }
}
