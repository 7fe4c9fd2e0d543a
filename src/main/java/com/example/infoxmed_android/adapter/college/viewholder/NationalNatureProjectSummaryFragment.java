/*
 * Builds one styled text block from a NationalNaturalBean.DataBean that newInstance stores in the
 * fragment arguments under the key data, and sets it on tv_project_summary. initViews reads the
 * bean back and appends up to four sections in a fixed order. Each section is a bold heading line
 * followed by its text. loadData does nothing, so the page shows only what was serialized into the
 * arguments.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.home.NationalNaturalBean;

/**
 * 国自然项目详情的「项目概括」页：中文摘要、英文摘要、结题摘要与结题报告，有内容的才显示。
 */
public class NationalNatureProjectSummaryFragment extends BasesFragment {

    public static NationalNatureProjectSummaryFragment newInstance(NationalNaturalBean.DataBean dataBean) {
        NationalNatureProjectSummaryFragment fragment = new NationalNatureProjectSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_national_nature_project_summary;
    }

    @Override
    public void initViews(View view) {
        // Missing arguments or a missing bean leave the builder empty, so the text view ends up
        // cleared.
        NationalNaturalBean.DataBean data = getArguments() == null ? null
                : (NationalNaturalBean.DataBean) getArguments().getSerializable("data");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (data != null) {
            section(builder, "中文摘要", data.getAbstractChinese());
            section(builder, "英文摘要", data.getAbstractEnglish());
            section(builder, "结题摘要", data.getAbstractFinished());
            section(builder, "结题报告", data.getReportAlbum());
        }
        ((TextView) view.findViewById(R.id.tv_project_summary)).setText(builder);
    }

    private static void section(SpannableStringBuilder builder, String title, String content) {
        // Empty or null content drops the whole section, heading included.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // start marks where the heading begins, so only the heading and its newline turn bold.
        // Example: the first section's heading of 4 characters plus a newline gets the span 0 to
        // 5; content "abc" plus two newlines then brings the length to 10, which becomes the next
        // start.
        int start = builder.length();
        builder.append(title).append("\n");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the content appended right after the span from inheriting
        // the bold style.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The two newlines leave a blank line before the next section.
        builder.append(content).append("\n\n");
    }

    @Override
    public void loadData() {

    }
}
