/*
 * Helpers for downloads and images: deriving a file name from a URL, deleting recursively,
 * removing a downloaded PDF under ApiContacts.FILE_PATH, writing bytes into a directory, and
 * saving a bitmap as a JPEG into the shared Pictures collection. Failures are logged through
 * LogUtil and reported as false or null. saveToSystemGallery is the exception: it reports its
 * outcome with a toast either way.
 */
package com.example.infoxmed_android.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.example.infoxmed_android.net.ApiContacts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 取链接最后一段作为文件名，去掉查询参数和锚点。
     * e.g. "https://host/a/b/report.pdf?e=1" gives "report.pdf". Downloads are stored under
     * getFilesDir() with this name.
     */
    public static String getNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String name = url;
        // The query is cut first, then the fragment, and only then is the last path segment taken,
        // so a URL ending in '/' yields an empty name.
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        int slash = name.lastIndexOf('/');
        if (slash >= 0) name = name.substring(slash + 1);
        return name;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDirOrFile(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are removed first because File.delete fails on a non-empty
                    // directory; their individual results are ignored.
                    deleteDirOrFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 删除文献下载文件。Same naming as download/DownloadManager: FILE_PATH/name.pdf, with names
     * longer than 200 characters cut to 200.
     */
    public static boolean deleteDownLoadFile(String fileName) {
        if (fileName == null) return false;
        // For example, a 250-character title becomes its first 200 characters plus ".pdf". A null
        // name returns false before any file access.
        String name = fileName.length() > 200 ? fileName.substring(0, 200) : fileName;
        File file = new File(ApiContacts.FILE_PATH, name + ".pdf");
        return file.exists() && file.delete();
    }

    /**
     * 保存字节到 dirPath/fileName，目录不存在时创建
     */
    public static File saveByteFile(Context context, String dirPath, byte[] bytes, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked. If the directory cannot be made, the
            // FileOutputStream constructor throws and null is returned. An existing file of the
            // same name is overwritten.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
            fos.flush();
            return file;
        } catch (IOException e) {
            LogUtil.e("FileUtils", "saveByteFile: " + e.getMessage());
            return null;
        }
    }

    /**
     * 保存图片到系统相册（Pictures 目录），成功或失败都会提示
     */
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) return;
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        boolean saved = false;
        try {
            // From Android 10 the image is inserted through MediaStore under RELATIVE_PATH
            // Pictures. Older versions write straight into the public Pictures directory and
            // broadcast a media scan so the gallery lists the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                        // saved stays false if the stream cannot be opened or compress fails; 100
                        // is the highest JPEG quality.
                        saved = os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    }
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) dir.mkdirs();
                File file = new File(dir, fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            LogUtil.e("FileUtils", "saveToSystemGallery: " + e.getMessage());
        }
        if (saved) {
            ToastUtil.showImageToas(context, "已保存到相册");
        } else {
            ToastUtil.showTextErrorToast(context, "保存失败");
        }
    }
}
