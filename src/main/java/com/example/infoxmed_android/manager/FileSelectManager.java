/*
 * Turns a picked document or a camera photo into an uploaded attachment. A missing result is
 * reported at once through onFileUploadFailed. Otherwise the content is copied into cache/upload,
 * the caller's map is cleared and filled with the path and type, and UploadFileHelper uploads the
 * copy. The map belongs to the caller and is reused on every pick, so it only ever describes the
 * latest file. getFileSize is a separate blocking helper.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 知识库文件选择与上传
 * A picked document or a camera photo is copied into the cache directory, uploaded with
 * UploadFileHelper, and reported through OnFileSelectedListener with the attachments map filled
 * in: "path" (local copy), "filetype" (pdf / ppt / pptx / word / excel / image) and "url".
 */
public class FileSelectManager {

    private final Context mContext;
    private final UploadFileHelper mUploadFileHelper;
    /**
     * This is the caller's own map object. It is cleared and refilled on each upload, then handed
     * back in onFileUploadSuccess.
     */
    private final HashMap<String, Object> mAttachments;
    private final OnFileSelectedListener mListener;

    public FileSelectManager(Context context, UploadFileHelper uploadFileHelper, HashMap<String, Object> attachments,
                             OnFileSelectedListener listener) {
        this.mContext = context;
        this.mUploadFileHelper = uploadFileHelper;
        this.mAttachments = attachments;
        this.mListener = listener;
    }

    /**
     * 拍照返回
     */
    public void handleCameraResult(boolean success, Uri imageUri) {
        // A cancelled capture or a missing uri is reported as a failure, and nothing is copied.
        if (!success || imageUri == null) {
            mListener.onFileUploadFailed();
            return;
        }
        upload(imageUri);
    }

    /**
     * 文件选择器返回
     */
    public void handleFileSelectionResultGeneral(ActivityResult result) {
        // A cancelled picker gives no data intent. A break anywhere along result, then data, then
        // uri ends in onFileUploadFailed.
        Uri uri = result != null && result.getData() != null ? result.getData().getData() : null;
        if (uri == null) {
            mListener.onFileUploadFailed();
            return;
        }
        upload(uri);
    }

    /**
     * 远程文件大小（HEAD 的 Content-Length），取不到时为 0。会阻塞，需在子线程调用。
     */
    public long getFileSize(String url) {
        if (TextUtils.isEmpty(url)) return 0;
        // A new client with 10-second timeouts is built on every call. HEAD fetches only the
        // headers, so no body is downloaded.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
            String length = response.header("Content-Length");
            // A missing header gives 0. A non-numeric header or a network error lands in the catch
            // and also gives 0, so 0 cannot tell an empty file from an unknown size.
            return length == null ? 0 : Long.parseLong(length);
        } catch (Exception e) {
            return 0;
        }
    }

    private void upload(Uri uri) {
        final File file = copyToCache(uri);
        // A failed copy or a 0-byte file is rejected before the map is cleared, so the previous
        // entries stay in place.
        if (file == null || file.length() == 0) {
            mListener.onFileUploadFailed();
            return;
        }
        final String path = file.getAbsolutePath();
        // Clearing removes the previous url, and uploadFailed below relies on its absence to count
        // a failure.
        mAttachments.clear();
        mAttachments.put("path", path);
        mAttachments.put("filetype", fileTypeOf(file.getName()));
        mUploadFileHelper.uploadFile(path, new UploadFileHelper.UploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                mAttachments.put("url", url);
                mListener.onFileUploadSuccess(path, mAttachments);
            }

            // Readiness and progress events are ignored. The listener hears only of success or
            // failure.
            @Override
            public void uploadParsingSuccess(String url) {
            }

            @Override
            public void uploadProgress(double progress) {
            }

            @Override
            public void uploadFailed(String msg, int code) {
                // 上传成功后的可访问检查失败不算上传失败
                if (!mAttachments.containsKey("url")) {
                    mListener.onFileUploadFailed();
                }
            }
        });
    }

    private File copyToCache(Uri uri) {
        // A timestamp name such as file_1700000000000 has no extension, so fileTypeOf reports it
        // as image.
        String name = displayName(uri);
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File dir = new File(mContext.getCacheDir(), "upload");
        if (!dir.exists()) dir.mkdirs();
        // getName keeps only the last path segment, so the copy always lands directly in
        // cache/upload. A later file with the same name replaces it.
        File target = new File(dir, new File(name).getName());
        try (InputStream is = mContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(target)) {
            if (is == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }

    private String displayName(Uri uri) {
        // A file: uri is named from its path without asking the content resolver.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    // A name without a dot after its first character gets ".jpg" added. For
                    // example, "IMG_01" becomes "IMG_01.jpg" and is typed as image.
                    return name.indexOf('.') > 0 ? name : name + ".jpg";
                }
            }
        } catch (Exception ignored) {
        }
        // Query errors and empty results return null, and copyToCache then falls back to a
        // timestamp name.
        return null;
    }

    private static String fileTypeOf(String name) {
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts. It is lower-cased with the root locale, so
        // "Report.PDF" maps to pdf whatever the device language. An unlisted or absent extension
        // falls to image.
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "pdf":
                return "pdf";
            case "ppt":
            case "pptx":
                // ppt and pptx keep their own extension as the type, while doc/docx and xls/xlsx
                // are grouped as word and excel.
                return ext;
            case "doc":
            case "docx":
                return "word";
            case "xls":
            case "xlsx":
                return "excel";
            default:
                return "image";
        }
    }

    /**
     * onFileUploadFailed can run directly inside a handle method on the caller's thread, or later
     * from the upload callbacks.
     */
    public interface OnFileSelectedListener {
        void onFileUploadSuccess(String path, HashMap<String, Object> attachmentsMap);

        void onFileUploadFailed();
    }
}
