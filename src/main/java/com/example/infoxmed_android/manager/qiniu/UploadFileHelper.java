/*
 * Runs each upload as a chain of three asynchronous steps: the token request, the put through the
 * shared UploadManager, then the QiniuFileChecker poll. Each step starts from the previous step's
 * callback. post keeps listener calls on the main thread whichever thread a step finishes on. One
 * listener can therefore receive uploadSuccess followed by uploadFailed when the poll gives up.
 */
package com.example.infoxmed_android.manager.qiniu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.Gson;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yf.module_data.qiniu.QiNiuTokenBean;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * 七牛文件上传
 * For each file an upload token is asked from system/getTokenBybucket, the file is put under
 * "appFile/<time>-android-<name>" and its public URL (IMG_HOST + key) goes to uploadSuccess. Once
 * the URL answers (QiniuFileChecker), uploadParsingSuccess reports that the file is ready for the
 * server to parse. Failures go to uploadFailed(message, code). All callbacks run on the main
 * thread.
 */
public class UploadFileHelper {

    /**
     * The object key is appended directly to this base to form the returned url.
     */
    public static final String IMG_HOST = "https://img.medimages.example/";
    /**
     * Prefix of every object key.
     */
    private static final String KEY_DIR = "appFile/";

    private final Context mContext;
    private final UploadManager uploadManager;
    private final QiniuFileChecker fileChecker = new QiniuFileChecker();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UploadFileHelper(Context context) {
        this.mContext = context;
        // Connect and response timeouts of 90 seconds, HTTPS, automatic region lookup, and
        // resumable uploads sent in three parallel parts.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)
                .useHttps(true)
                .useConcurrentResumeUpload(true)
                .concurrentTaskCount(3)
                .responseTimeout(90)
                .zone(new AutoZone())
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 上传单个文件
     */
    public void uploadFile(String path, UploadFileListener listener) {
        // A missing path or file fails with code -1 before any token is requested.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            post(() -> listener.uploadFailed("文件不存在", -1));
            return;
        }
        final File file = new File(path);
        // For example, a.pdf at time 1700000000000 gives appFile/1700000000000-android-a.pdf. The
        // timestamp keeps repeat uploads of the same name apart.
        final String key = KEY_DIR + System.currentTimeMillis() + "-android-" + file.getName();
        // OkHttpUtils already delivers its callbacks on the main thread, so the failures here call
        // the listener directly instead of going through post.
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "system/getTokenBybucket?bucket=infoxmed", new HashMap<String, Object>())
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        QiNiuTokenBean tokenBean = null;
                        try {
                            // Unparseable JSON leaves tokenBean null, and it is handled like a bad
                            // reply.
                            tokenBean = new Gson().fromJson(result, QiNiuTokenBean.class);
                        } catch (Exception ignored) {
                        }
                        if (tokenBean == null || tokenBean.getCode() != 0 || tokenBean.getData() == null) {
                            // The server's msg and code are passed on when present. Otherwise the
                            // generic text is used, with code -1.
                            listener.uploadFailed(tokenBean != null && tokenBean.getMsg() != null ? tokenBean.getMsg() : "上传失败", tokenBean != null ? tokenBean.getCode() : -1);
                            return;
                        }
                        put(file, key, tokenBean.getData().getToken(), listener);
                    }

                    @Override
                    public void onError(Exception e) {
                        listener.uploadFailed("网络异常，上传失败", -1);
                    }
                });
    }

    /**
     * 依次上传多个文件，每个成功的文件各回调一次 uploadSuccess
     */
    public void uploadFile(UploadFileListener listener, String... paths) {
        // Every path starts its own chain straight away, without waiting for the previous one.
        // Results can arrive in any order, and there is no signal that all are done.
        if (paths == null) return;
        for (String path : paths) {
            uploadFile(path, listener);
        }
    }

    private void put(File file, String key, String token, UploadFileListener listener) {
        // No extra params or mime type, CRC checking on, progress forwarded to the main thread as
        // 0 to 1, and a cancellation signal that never cancels.
        UploadOptions options = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String k, double percent) {
                post(() -> listener.uploadProgress(percent));
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                // The captured key is used, so the url always matches the key that was put.
                onComplete(key, info, listener);
            }
        }, options);
    }

    private void onComplete(String key, ResponseInfo info, UploadFileListener listener) {
        // Any non-OK or null ResponseInfo becomes a generic failure with code -1, and the SDK's
        // own status is not passed on.
        if (info == null || !info.isOK()) {
            post(() -> listener.uploadFailed("上传失败", -1));
            return;
        }
        final String url = IMG_HOST + key;
        post(() -> {
            // uploadSuccess fires before the poll starts, so the caller has the url at once. Only
            // a later onAccessible or onNotAccessible reports readiness.
            listener.uploadSuccess(url);
            fileChecker.isFileAccessible(url, new QiniuFileChecker.FileCheckListener() {
                @Override
                public void onAccessible() {
                    listener.uploadParsingSuccess(url);
                }

                @Override
                public void onNotAccessible() {
                    listener.uploadFailed("文件解析失败", -1);
                }
            });
        });
    }

    private void post(Runnable runnable) {
        // Runs inline on the main thread and posts otherwise, so calls already on the main thread
        // are not deferred.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public interface UploadFileListener {
        /**
         * 上传完成，url 为文件地址
         */
        void uploadSuccess(String url);

        /**
         * 文件已可访问，可以开始解析
         */
        void uploadParsingSuccess(String url);

        /**
         * 上传进度 0-1
         */
        void uploadProgress(double progress);

        void uploadFailed(String msg, int code);
    }
}
