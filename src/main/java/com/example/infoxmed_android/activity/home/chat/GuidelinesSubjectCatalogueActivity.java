/*
 * Serves two levels of one list screen, chosen by whether the intent carries "contentsId". The
 * overrides give ScreensListActivity the title, URL, paging flag, request parameter and adapter
 * keys for the current level. onRowClick either reopens this activity one level down or hands a
 * guideline to the document or PDF viewer.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * ASCO 指南目录（AI 831）。Opened without extras it lists the subjects
 * (infoxmed20/getAscoGuidelinesContents); a subject reopens it with "contentsId" and "title" to list
 * that subject's guidelines (infoxmed20/getAscoGuidelinesByContentsId). A guideline opens its
 * document, or its PDF.
 */
public class GuidelinesSubjectCatalogueActivity extends ScreensListActivity {

    /**
     * Read from the intent on every call; null marks the top-level subject list.
     */
    private String getContentsId() {
        return getIntent().getStringExtra("contentsId");
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_guidelines_subject_catalogue;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        // A subject screen shows the subject name passed down by its parent list; the top level
        // falls back to the fixed title.
        return TextUtils.isEmpty(title) ? "ASCO指南目录" : title;
    }

    @Override
    protected boolean isPaged() {
        // Only the per-subject guideline list is paged; the subject list loads unpaged.
        return getContentsId() != null;
    }

    @Override
    protected String getUrl() {
        return getContentsId() == null ? ApiContacts.getAscoGuidelinesContents : ApiContacts.getAscoGuidelinesByContentsId;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        if (getContentsId() != null) {
            map.put("contentsId", getContentsId());
        }
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, "publishDate", "titleCn", "titleZh", "title", "name", "contents");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        // Uses the same title keys as the adapter, so the next screen's title matches what the row
        // showed.
        String title = ScreensJsonAdapter.text(row, "titleCn", "titleZh", "title", "name", "contents");
        if (getContentsId() == null) {
            Bundle bundle = new Bundle();
            // The row's "id" becomes the child screen's "contentsId", which switches that screen
            // to the paged guideline list.
            bundle.putString("contentsId", row.optString("id"));
            bundle.putString("title", title);
            IntentUtils.getIntents().Intent(this, GuidelinesSubjectCatalogueActivity.class, bundle);
            return;
        }
        String documentId = ScreensJsonAdapter.text(row, "documentId");
        String url = ScreensJsonAdapter.text(row, "pdfUrl", "fileUrl", "url");
        // A documentId of "0" counts as absent. For example, "0" with a pdfUrl opens the PDF,
        // while "1234" opens the document page whatever URL is present; a row with neither does
        // nothing.
        if (!documentId.isEmpty() && !"0".equals(documentId)) {
            IntentUtils.getIntents().toDocumentDetailsActivity(this, documentId, title);
        } else if (!url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            IntentUtils.getIntents().Intent(this, PDFActivity.class, bundle);
        }
    }
}
