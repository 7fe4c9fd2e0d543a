/*
 * Shows every page of one PDF as a three-column grid and returns the tapped page to the caller.
 * initData opens the document either by file name (extra "AssetsPdf") from the app's external
 * Documents folder or from the intent's data Uri. It then hands the PdfiumCore and document to
 * GridAdapter with the page count and the selected index. A tap returns pageNum with RESULT_OK.
 * Back, tap and onDestroy all call recycleMemory, which closes the document and clears the shared
 * preview image cache.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.GridAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.PreviewUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;

/**
 * 功能描述：分屏预览
 */
public class SplitScreenActivity extends BaseActivity implements GridAdapter.GridEvent {
    private RecyclerView recyclerView;
    /**
     * 资源文件
     */
    private String assetsFileName;
    /**
     * 选择的是第几页
     */
    private int index;
    /**
     * Set together by a successful load; both stay null when opening fails.
     */
    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("分屏预览")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回收内存
                        recycleMemory();
                        finish();
                    }
                });
        recyclerView = (RecyclerView) findViewById(R.id.rv_grid);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_split_screen;
    }

    @Override
    public void initData() {
        loadPdfFile();
        // Needed because both load paths only print their exceptions; with no document the
        // RecyclerView gets no adapter and stays empty.
        if (pdfiumCore != null && pdfDocument != null) {
            int pageTotal = pdfiumCore.getPageCount(pdfDocument);
            GridAdapter adapter = new GridAdapter(this, pdfiumCore, pdfDocument, assetsFileName, pageTotal, index);
            adapter.setGridEvent(this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 实例化pdf
     */
    private void loadPdfFile() {
        Intent intent = getIntent();
        if (intent != null) {
            assetsFileName = intent.getStringExtra("AssetsPdf");
            // Defaults to 0 when the extra is missing and is passed to the adapter unchanged.
            index = intent.getIntExtra("index", 0);
            LogUtils.e("assetsFileName", assetsFileName);
            // A file name takes priority; the data Uri is tried only when no AssetsPdf extra was
            // given.
            if (assetsFileName != null) {
                loadAssetsPdfFile(assetsFileName);
            } else {
                Uri pdfUri = intent.getData();
                if (pdfUri != null) {
                    loadUriPdfFile(pdfUri);
                }
            }
        }
    }

    void loadAssetsPdfFile(String fileName) {
        try {
            // The name is resolved inside the app-specific external Documents directory, e.g.
            // "a.pdf" opens Documents/a.pdf there, read-only.
            File file = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(
                    new File(file, fileName), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfiumCore = new PdfiumCore(this);
            pdfDocument = pdfiumCore.newDocument(pfd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadUriPdfFile(Uri pdfUri) {
        try {
            ParcelFileDescriptor pfd = null;
            // Opening through the content resolver lets content Uris as well as file Uris be read.
            pfd = getContentResolver().openFileDescriptor(pdfUri, "r");
            pdfiumCore = new PdfiumCore(this);
            pdfDocument = pdfiumCore.newDocument(pfd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGridItemClick(int position) {
        //回收内存
        recycleMemory();
        Intent intent = new Intent();
        intent.putExtra("pageNum", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 回收内存
     */
    private void recycleMemory() {
        // pdfiumCore is nulled after closing, so a second call such as back followed by onDestroy
        // does not close the same document twice.
        if (pdfiumCore != null && pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfiumCore = null;
        }
        // The cache is cleared on every call, even when no document was open.
        PreviewUtils.getInstance().getImageCache().clearCache();
    }

    @Override
    protected void onDestroy() {
        //回收内存
        recycleMemory();
        super.onDestroy();
    }
}
