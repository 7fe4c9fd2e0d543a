/*
 * Builds .docx files with Apache POI and saves them in an "InFoXMed" folder. createWordDocument
 * shows a loading popup, writes one paragraph per sentence to app-specific external storage, and
 * passes the file to shareFile, which releases the popup and opens a system chooser. The table,
 * image and styled builders write to the public Downloads folder; they show no popup and do not
 * share. The static loadingPopup is the only state shared across calls, and it is cleared either
 * in shareFile or when writing fails.
 */
package com.example.infoxmed_android.manager.word;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class WordManager {
    private static final String TAG = "WordManager";
    /**
     * The popup of the call in progress. It is tied to the Context that built it and is released
     * once it has been dismissed.
     */
    private static LoadingPopupView loadingPopup;

    /**
     * longSentence must be non-null because split is called on it. fileName is used as given, so
     * it must carry its own extension.
     */
    public static void createWordDocument(Context mContext, String fileName, String longSentence) {
        // When no popup is held, one is built and shown, which ignores back presses; otherwise the
        // held one has its style reset and is shown again.
        if (WordManager.loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(mContext).dismissOnBackPressed(false).isLightNavigationBar(true)
                    .asLoading("加载...", LoadingPopupView.Style.ProgressBar)
                    .show();
        } else {
            loadingPopup.setStyle(LoadingPopupView.Style.ProgressBar);
            loadingPopup.show();
        }
        XWPFDocument document = new XWPFDocument();

        // 将长句子按句号分割成多个段落
        String[] sentences = longSentence.split("。");

        // 当前段落
        XWPFParagraph paragraph = document.createParagraph();
        // A new paragraph is opened after each written sentence except the last piece, and empty
        // pieces are skipped before that step, so no blank paragraphs appear between sentences.
        // Example: "A。 。B" splits into "A", " " and "B", which gives paragraphs "A。" and "B。". A 。
        // is added even when the text had none at the end.
        for (int i = 0; i < sentences.length; ++i) {
            // 移除句子开头和结尾的空格
            String sentence = sentences[i].trim();
            if (sentence.isEmpty()) {
                continue;
            }

            // 在当前段落中添加句子，并加上句号
            XWPFRun run = paragraph.createRun();
            run.setText(sentence + "。");

            // 每个句号后换行
            if (i < sentences.length - 1) {
                paragraph = document.createParagraph();
            }
        }

        // 保存到应用私有文档目录下的文件夹
        File dir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "InFoXMed");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.write(out);
            out.close();
            document.close();
            Log.d(TAG, "Word document created at " + file.getAbsolutePath());

            // 打开文件分享选项
            shareFile(mContext, file);
        } catch (IOException e) {
            // This runs when the file cannot be opened or written. shareFile is then skipped, so
            // the popup is released here instead.
            if (WordManager.loadingPopup != null) {
                loadingPopup.dismiss();
                loadingPopup = null;
            }
            e.printStackTrace();
            Log.e(TAG, "Error creating Word document", e);
        }
    }

    public static void createWordDocumentWithTable(Context mContext, String fileName) {
        // 创建一个空的Word文档
        XWPFDocument document = new XWPFDocument();

        // 创建一个表格
        XWPFTable table = document.createTable();

        // 表头行
        XWPFTableRow headerRow = table.getRow(0);
        headerRow.getCell(0).setText("Header 1");
        headerRow.addNewTableCell().setText("Header 2");

        // 添加数据行
        XWPFTableRow dataRow = table.createRow();
        dataRow.getCell(0).setText("Row 1, Cell 1");
        dataRow.getCell(1).setText("Row 1, Cell 2");

        // 保存为下载目录下的文件夹
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InFoXMed");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.write(out);
            out.close();
            document.close();
            Log.d(TAG, "Word document with table created at " + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Error creating Word document", e);
        }
    }

    /**
     * The broad catch also covers a missing image file and picture errors from addPicture, and
     * every failure is only logged.
     */
    public static void createWordDocumentWithImage(Context mContext, String fileName, String imagePath) {
        // 创建一个空的Word文档
        XWPFDocument document = new XWPFDocument();
        try {
            // 添加文本到Word文档
            XWPFParagraph paragraph = document.createParagraph();
            XWPFRun run = paragraph.createRun();
            run.setText("This is a Word document with an image.");

            // 添加图片到Word文档
            XWPFParagraph imageParagraph = document.createParagraph();
            XWPFRun imageRun = imageParagraph.createRun();
            try (InputStream pictureData = new FileInputStream(imagePath)) {
                // The image is stored as JPEG named "image.jpg" whatever its source format, at 100
                // by 100 points. toEMU uses 12,700 EMU per point, so each side is 1,270,000 EMU.
                imageRun.addPicture(pictureData, XWPFDocument.PICTURE_TYPE_JPEG, "image.jpg",
                        Units.toEMU(100), Units.toEMU(100));
            }

            // 保存为下载目录下的文件夹
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InFoXMed");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.write(out);
                out.close();
                document.close();
                Log.d(TAG, "Word document with image created at " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error creating Word document with image", e);
        }
    }

    public static void createStyledWordDocument(Context mContext, String fileName, String text) {
        // 创建一个空的Word文档
        XWPFDocument document = new XWPFDocument();

        // 添加文本到Word文档并设置样式
        XWPFParagraph paragraph = document.createParagraph();
        // All the text goes into one run, so the bold setting, the 16-point size and the RRGGBB
        // hex color apply to the whole of it.
        XWPFRun run = paragraph.createRun();
        run.setText(text);
        run.setBold(true);
        run.setFontSize(16);
        run.setColor("FF0000"); // 设置字体颜色为红色

        // 保存为下载目录下的文件夹
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InFoXMed");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.write(out);
            out.close();
            document.close();
            Log.d(TAG, "Styled Word document created at " + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Error creating styled Word document", e);
        }
    }

    /**
     * Releases the loading popup before launching the chooser. getUriForFile throws unless a
     * FileProvider with this authority exposes the file's folder, and the read-grant flag lets the
     * chosen app open the content URI.
     */
    private static void shareFile(Context mContext, File file) {
        if (WordManager.loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.example.infoxmed_android.fileprovider", file));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(Intent.createChooser(shareIntent, "Share PPT via"));
    }
}
