/*
 * Opens a previously downloaded literature PDF offline. The "id" extra is looked up in the
 * download table to get a stored file name. That name is resolved under ApiContacts.FILE_PATH,
 * first as stored and then with ".pdf" appended. If no readable file is found, or the viewer
 * cannot be created, the empty-state view is shown instead of a document.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.util.TitleBuilder;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * 离线阅读已下载的文献 PDF（我的下载）。"id" is the document id; its file name comes from the
 * download database and the file from the app's files directory, where DownloadManager saved it.
 * "title" names the screen.
 */
public class PlayStationActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_play_station;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? "文献" : title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        File file = null;
        // A missing "id" extra defaults to 0, which simply yields no file name for the lookup
        // below.
        int id = getIntent().getIntExtra("id", 0);
        try {
            String fileName = new DownloadSQliteOpenHelper(this).queryFileName(id);
            if (!TextUtils.isEmpty(fileName)) {
                file = new File(ApiContacts.FILE_PATH, fileName);
                // The stored name may lack an extension, e.g. "12345" is tried first and then
                // "12345.pdf".
                if (!file.exists()) {
                    file = new File(ApiContacts.FILE_PATH, fileName + ".pdf");
                }
            }
        } catch (RuntimeException e) {
            // The download table can't be read.
            e.printStackTrace();
        }
        // Covers three failures with one empty state: no table row, an empty file name, or neither
        // file variant on disk.
        if (file == null || !file.exists()) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            return;
        }
        FrameLayout container = findViewById(R.id.fl_pdf);
        try {
            // The viewer is created in code rather than inflated from XML, so a failure to
            // construct it is caught here and does not break layout inflation.
            PDFView pdfView = new PDFView(this, null);
            container.addView(pdfView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Vertical scrolling with double-tap zoom, opening on the first page.
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .load();
        } catch (Throwable e) {
            // The PDF renderer needs its native library.
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        }
    }
}
