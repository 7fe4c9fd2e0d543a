/*
 * Drives an in-app update in two steps. checkUpdateInfo reads the version text, number and force
 * flag from SpInfoUtil and shows a confirm dialog. Its button calls showDownloadDialog, which
 * reads the download URL, shows a 0-100 progress dialog and hands the download to OkHttpUtils. On
 * success the saved file is passed to installApk, which opens the system installer through a
 * FileProvider URI.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.infoxmed_android.net.OkHttpUtils;

import java.io.File;

/**
 * 应用内更新：下载 SpInfoUtil 中保存的新版安装包（versiondownloadUrl）并调起安装
 * The package is saved as getFilesDir()/UPDATE_APK and shared through the app's FileProvider.
 */
public class UpdateManager {

    public static final String UPDATE_APK = "infoxmed_update.apk";

    private final Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 显示新版本说明，确认后开始下载
     */
    public void checkUpdateInfo() {
        String info = SpInfoUtil.getString("versionInfo");
        String version = SpInfoUtil.getString("latestVersion");
        // With force on, the dialog cannot be cancelled and has no "later" button, so updating is
        // the only way forward.
        final boolean force = SpInfoUtil.getBoolean("versionForceUpdate", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(TextUtils.isEmpty(version) ? "发现新版本" : "发现新版本 " + version)
                .setMessage(TextUtils.isEmpty(info) ? "是否立即更新？" : info)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> showDownloadDialog(force));
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * 下载进度弹窗；isForce 为 true 时弹窗不可取消
     */
    public void showDownloadDialog(boolean isForce) {
        // An empty URL stops here with an error toast, before any dialog is shown.
        String url = SpInfoUtil.getString("versiondownloadUrl");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showTextErrorToast(mContext, "下载地址无效");
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // The force flag also stops the back key from closing the progress dialog.
        progressDialog.setCancelable(!isForce);
        progressDialog.show();
        OkHttpUtils.build().download(mContext, url, UPDATE_APK, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                dismiss(progressDialog);
                // This path must match the file name passed to download above.
                installApk(new File(mContext.getFilesDir(), UPDATE_APK));
            }

            @Override
            public void onDownloading(int progress) {
                // The value is read on the 0-100 scale set by setMax(100).
                progressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                dismiss(progressDialog);
                ToastUtil.showTextErrorToast(mContext, "下载失败");
            }
        });
    }

    private void dismiss(ProgressDialog dialog) {
        // A finishing activity is skipped, and isShowing guards against dismissing a dialog that
        // is already gone.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        if (dialog.isShowing()) dialog.dismiss();
    }

    private void installApk(File apk) {
        // A missing file ends the method with no message to the user.
        if (!apk.exists()) return;
        // The authority must match the provider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets a non-activity
        // context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
