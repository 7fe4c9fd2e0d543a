/*
 * Shows one collected NSFC result from the intent's "data" extra. The Chinese title goes into one
 * view. The other fields are joined into a labelled, line-per-field block, and empty fields are
 * left out.
 */
package com.example.infoxmed_android.activity.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 收藏的国自然成果详情（我的收藏 → 国自然）：显示 "data" 中成果的题目、作者、期刊、单位、发表日期、
 * 学科、资助项目与资助类别。
 */
public class NationalNaturalCollectionActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_national_natural_collection;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("成果详情")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        NaturalrelevantpapersBean.DataBean data = (NaturalrelevantpapersBean.DataBean) getIntent().getSerializableExtra("data");
        // With no extra, the title and content views keep their layout text.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_detail_title)).setText(data.getTitleZh());
        // The fields are appended in a fixed order: authors, journal, organisation, date, field,
        // fund project, support type.
        StringBuilder content = new StringBuilder();
        append(content, "作者", data.getAuthorsStr());
        append(content, "期刊", data.getJournalName());
        append(content, "单位", data.getOrganization());
        append(content, "发表日期", data.getPublishDate());
        append(content, "学科", data.getFieldCodeName());
        append(content, "资助项目", data.getFundProject());
        append(content, "资助类别", data.getSupportTypeName());
        ((TextView) findViewById(R.id.tv_detail_content)).setText(content.toString().trim());
    }

    /**
     * A value "J" with label "期刊" adds "期刊：J\n", while a null or empty value adds nothing. The
     * trim in initView removes the last newline.
     */
    private static void append(StringBuilder builder, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(label).append("：").append(value).append("\n");
        }
    }

    @Override
    public void initData() {

    }
}
