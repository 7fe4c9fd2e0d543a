/*
 * Shares presentation and other files from the app's private files directory through the system
 * share chooser, downloading them first when needed. handleFileDownloadAndShare looks for a cached
 * copy named by the MD5 of the URL's file name plus .pptx. If the copy is there it shares it at
 * once; otherwise it shows a blocking progress dialog while OkHttpUtils downloads, then shares on
 * success. newHandleFileDownloadAndShare always downloads under the plain file name, then shares
 * whatever is at that path. Both paths expose the file through the same FileProvider authority
 * with a read grant.
 */
package com.example.infoxmed_android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.yf.module_base.util.EncryptUtils;

import java.io.File;

public class AiChatPptManager {

    private Context context;
    private final String TAG = "AiChatPptManager";

    public AiChatPptManager(Context context) {
        this.context = context;
    }

    public void handleFileDownloadAndShare(String fileUrl) {
        String fileName = FileUtils.getNameFromUrl(fileUrl);
        // Hashing gives a name free of URL characters that is the same on every call with the same
        // URL, so a repeat call finds the file and skips the download.
        String encryptedFileName = EncryptUtils.encryptMD5(fileName) + ".pptx";
        File downloadedFile = new File(context.getFilesDir(), encryptedFileName);

        if (downloadedFile.exists()) {
            shareFile(downloadedFile);
        } else {
            downloadAndShareFile(context, fileUrl, downloadedFile);
        }
    }

    public void newHandleFileDownloadAndShare(String url) {
        String fileName = FileUtils.getNameFromUrl(url);
        OkHttpUtils.build().download(context, url, fileName, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LogUtil.d("下载成功----", "onDownloadSuccess");
                // Looks for the file in the files directory under the same name passed to
                // download; a missing file shows a toast instead of sharing.
                String localPath = context.getFilesDir().getPath() + "/" + fileName;
                File file = new File(localPath);
                if (!file.exists()) {
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 文件存在，分享文件
                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri uri = FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The type comes from the suffix, e.g. report.pdf gives application/pdf.
                intent.setType(getMimeTypeBySuffix(fileName));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(intent, "分享文件"));
            }

            @Override
            public void onDownloading(int progress) {
            }

            // Progress is ignored and failure is only logged, so the user sees nothing on either.
            @Override
            public void onDownloadFailed() {
                LogUtil.d("下载失败----", "onDownloadFailed");
            }
        });
    }

    private void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Always typed as a .pptx presentation, matching the suffix given to cached names.
        intent.setType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        // getUriForFile only resolves files under paths configured for this authority in the app's
        // FileProvider setup.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share PPT via"));
    }


    private void downloadAndShareFile(Context context, String fileUrl, File targetFile) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Consumes the back key and, with setCancelable(false), keeps the dialog up until a
        // download callback dismisses it.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpUtils.build().download(context, fileUrl, true, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                progressDialog.dismiss();
                shareFile(targetFile);
            }

            @Override
            public void onDownloading(int progress) {
                progressDialog.setProgress(progress);
                // The dialog can close here before onDownloadSuccess runs, so the dismiss there
                // finds nothing left to close.
                if (progress == 100) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onDownloadFailed() {
                LogUtils.d(TAG, "onDownloadFailed");
                ToastUtils.showShort("下载失败");
                progressDialog.dismiss();
            }
        });
    }

    private String getMimeTypeBySuffix(String fileName) {
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        switch (suffix) {
            case "doc":
            case "docx":
                return "application/msword";
            case "ppt":
            case "pptx":
                return "application/vnd.ms-powerpoint";
            case "xls":
            case "xlsx":
                return "application/vnd.ms-excel";
            case "pdf":
                return "application/pdf";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "txt":
                return "text/plain";
            case "zip":
                return "application/zip";
            default:
                return "*/*";
        }
    }
}
