/*
 * Renders the Markdown article from the intent into a TextView with Markwon, under its title. The
 * button below opens the source document; it is shown only when an id was passed.
 */
package com.example.infoxmed_android.activity.home.document;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;

import io.noties.markwon.Markwon;

/**
 * 文献解读详情：显示解读文章（"data"，Markdown）与标题（"title"），底部按钮打开被解读文献（"id"）。
 */
public class LiteratureInterpretationDetailActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_literature_interpretation_detail;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("文献解读")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Declared final so that the click listener can capture them.
        final String title = getIntent().getStringExtra("title");
        String article = getIntent().getStringExtra("data");
        final String documentId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_interpretation_title)).setText(title);
        TextView tvContent = findViewById(R.id.tv_interpretation_content);
        // A missing "data" renders as an empty body instead of passing null to Markwon.
        Markwon.create(this).setMarkdown(tvContent, article == null ? "" : article);
        View tvSeeDocument = findViewById(R.id.tv_see_document);
        // The button is GONE for a null or empty id, so the listener below only fires with a
        // non-empty id.
        tvSeeDocument.setVisibility(TextUtils.isEmpty(documentId) ? View.GONE : View.VISIBLE);
        tvSeeDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No title is passed to the document page.
                IntentUtils.getIntents().toDocumentDetailsActivity(LiteratureInterpretationDetailActivity.this, documentId, null);
            }
        });
    }

    @Override
    public void initData() {

    }
}
