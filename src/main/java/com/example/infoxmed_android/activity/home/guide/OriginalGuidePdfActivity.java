/*
 * Downloads a guide PDF from the URL passed in the intent and shows it in a PDFView with a page
 * counter and an optional share button. initData starts the download through OkHttpUtils. Progress
 * moves the progress bar, success calls showPdf, and failure posts message 2 to handler. showPdf
 * reads the file from the app's files directory and then posts message 1. That message hides the
 * progress bar, shows the page counter and, for type 1, shows the share icon. The share icon finds
 * a file name stored in GuiDeDownloadSQLiteOpenHelper under the guide record's id and sends that
 * file through a FileProvider URI.
 */
package com.example.infoxmed_android.activity.home.guide;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper;
import com.example.infoxmed_android.util.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 原版指南
 */
public class OriginalGuidePdfActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mTitleLeftIco;
    private PDFView mPdfView;
    private TextView mTvPage;
    private ProgressBar mPbfDownload;
    private Map<String, Object> map = new HashMap<>();
    private String mPdfUrl;
    private String mGuideLineId;
    private ImageView mIconSplitScreen;
    private GuiDeRecordsListBean.DataBean.SubListBean subListBean;
    /**
     * These are the intent extra keys that callers use to launch this screen.
     */
    public static String PDF_URL = "pdf_url";
    public static String GUIDE_LINE_ID = "guidelineId";
    public static String GUIDE_DATA = "data";
    public static String GUIDE_TYPE = "type";

    @Override
    public int intiLayout() {
        return R.layout.activity_original_guide_pdf;
    }

    @Override
    public void initView() {
        mPdfUrl = getIntent().getStringExtra(PDF_URL);
        mGuideLineId = getIntent().getStringExtra(GUIDE_LINE_ID);
        // The guide record is read only by the share action, which looks up its id.
        subListBean = (GuiDeRecordsListBean.DataBean.SubListBean) getIntent().getSerializableExtra(GUIDE_DATA);
        // With no PDF URL, the view lookups and click listeners are skipped, so every view field
        // stays null.
        if (StringUtils.isEmpty(mPdfUrl)) {
            return;
        }
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mPdfView = findViewById(R.id.pdfView);
        mTvPage = findViewById(R.id.tv_page);
        mPbfDownload = findViewById(R.id.pb_main_download);
        mIconSplitScreen = findViewById(R.id.icon_split_screen);
        mTitleLeftIco.setOnClickListener(this);
        mIconSplitScreen.setOnClickListener(this);
    }

    @Override
    public void initData() {
        downloadFile();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_split_screen) {
            // The shared file is found by the name recorded in the download database for this
            // record, under getFilesDir. showPdf instead derives the name from the URL.
            GuiDeDownloadSQLiteOpenHelper mGuiDeDownloadHelper = new GuiDeDownloadSQLiteOpenHelper(this);
            String fileName = mGuiDeDownloadHelper.queryFileName(subListBean.getId());
            File file = new File(getFilesDir().getPath() + "/" + fileName);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // A content URI from the app's FileProvider authority lets the receiving app read a
            // file held in private storage. getUriForFile throws if the file lies outside the
            // paths the provider is configured for.
            Uri contentUri = FileProvider.getUriForFile(this, "com.example.infoxmed_android.fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setType("application/pdf");
            // A chooser lets the user pick which app receives the PDF.
            startActivity(Intent.createChooser(intent, "文件"));
        } else if (id == R.id.title_leftIco) {
            finish();
        }
    }

    /**
     * Message 1 marks the PDF as loaded and message 2 marks a download or render failure. Both
     * change views, so they are handled on the looper this handler was created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    //下载成功
                    mPbfDownload.setVisibility(View.GONE);
                    mTvPage.setVisibility(View.VISIBLE);
                    // Only callers that pass type 1 get the share icon. The default of 0 keeps it
                    // hidden.
                    int intExtra = getIntent().getIntExtra(GUIDE_TYPE, 0);
                    if (intExtra == 1) {
                        mIconSplitScreen.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // The null check covers the case where initView returned early and never
                    // looked up the views.
                    if (mPbfDownload != null) {
                        mPbfDownload.setVisibility(View.GONE);
                        mTvPage.setVisibility(View.GONE);
                    }
                    Toast.makeText(OriginalGuidePdfActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载pdf
     */
    private void downloadFile() {
        OkHttpUtils.build()
                .download(this, mPdfUrl, new OkHttpUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        showPdf();
                    }

                    @Override
                    public void onDownloading(final int progress) {
                        mPbfDownload.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        // A failed download goes through the handler, so the view changes and the
                        // toast happen in handleMessage.
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                });

    }

    /**
     * 显示pdf文件
     */
    private void showPdf() {
        // The downloaded copy is read from the app's files directory, under the name
        // FileUtils.getNameFromUrl returns for mPdfUrl.
        mPdfView.fromFile(new File(getFilesDir() + "/" + FileUtils.getNameFromUrl(mPdfUrl)))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(final Canvas canvas, final float pageWidth, final float pageHeight, final int displayedPage) {

                    }
                })
                .onDrawAll(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(final Canvas canvas, final float pageWidth, final float pageHeight, final int displayedPage) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(final int page, final int pageCount) {
                        // page is 0-based, so the first of 12 pages shows as 1/12.
                        mTvPage.setText(page + 1 + "/" + pageCount);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(final Throwable t) {
                        // Load and render errors reuse message 2 and show the same toast as a
                        // failed download.
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                })
                .enableAnnotationRendering(false)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(10)
                .load();

        // Message 1 is posted as soon as load() returns. If rendering fails later, onError still
        // posts message 2 after it.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

}
