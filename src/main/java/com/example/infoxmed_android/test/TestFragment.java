/*
 * Placeholder tab fragment: newInstance stores the text in its arguments, and initViews reads it
 * back to fill the single TextView.
 */
package com.example.infoxmed_android.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;

/**
 * 占位页：PublicSearchActivity 的第二个标签，尚无内容，只显示传入的文字（空时显示「敬请期待」）。
 */
public class TestFragment extends BasesFragment {

    public static TestFragment newInstance(String text) {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_test;
    }

    @Override
    public void initViews(View view) {
        // Arguments survive the fragment being recreated, so the text travels there rather than in
        // a field. Missing arguments count as empty text.
        String text = getArguments() == null ? null : getArguments().getString("text");
        ((TextView) view.findViewById(R.id.tv_test)).setText(TextUtils.isEmpty(text) ? "敬请期待" : text);
    }

    @Override
    public void loadData() {

    }
}
