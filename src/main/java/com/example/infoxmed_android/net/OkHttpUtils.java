/*
 * One lazily built client is shared by every instance. Each OkHttpUtils object holds only the
 * request from its last postAsync or getAsync, so one of those must come before setCallback. The
 * download methods ignore that stored request. They stream into a temporary file, report throttled
 * percent progress and move the file into place only once it is complete.
 */
package com.example.infoxmed_android.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.util.FileUtils;
import com.google.gson.Gson;
import com.yf.module_base.util.EncryptUtils;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 旧版网络请求封装
 * Used as OkHttpUtils.build().postAsync(url, map).setCallback(cb): the request is sent when the
 * callback is set. Every request goes through TokenInterceptor (base URL from Config, ToKen and
 * device headers). The body of a POST is the map as a JSON object ({} for a null map). Results
 * are delivered on the main thread: onResponse gets the body text of a 2xx reply, onError gets
 * the network failure or an IOException naming the HTTP status.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Built on first use and shared by every request and download. volatile plus the synchronized
     * double check keeps it to a single instance.
     */
    private static volatile OkHttpClient client;

    /**
     * Set by postAsync or getAsync, and a later call replaces the earlier request.
     */
    private Request request;

    private OkHttpUtils() {
    }

    public static OkHttpUtils build() {
        return new OkHttpUtils();
    }

    private static OkHttpClient client() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new TokenInterceptor(App.appContext))
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * POST 请求，参数以 JSON 对象发送
     */
    public OkHttpUtils postAsync(String url, Map<String, ?> params) {
        // For example, a map of page 1 and size 10 is sent as {"page":1,"size":10}.
        String json = new Gson().toJson(params == null ? new HashMap<String, Object>() : params);
        // A malformed url throws IllegalArgumentException here, on the caller's thread.
        request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        return this;
    }

    /**
     * GET 请求，参数已拼在 url 中
     */
    public OkHttpUtils getAsync(String url) {
        request = new Request.Builder()
                .url(url)
                .get()
                .build();
        return this;
    }

    /**
     * 设置回调并发出请求
     */
    public void setCallback(final OkHttpCallback callback) {
        // Without a prior builder call, nothing is sent and the callback is never called.
        if (request == null) return;
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                // The body is read and closed on the OkHttp worker thread. Only the text and the
                // status code cross to the main thread.
                final int code = response.code();
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : null;
                } catch (IOException e) {
                    MAIN.post(() -> {
                        if (callback != null) callback.onError(e);
                    });
                    return;
                }
                MAIN.post(() -> {
                    if (callback == null) return;
                    // A non-2xx reply becomes an IOException such as "HTTP 500: <body>" and never
                    // reaches onResponse.
                    if (code < 200 || code >= 300) {
                        callback.onError(new IOException("HTTP " + code + (body != null ? ": " + body : "")));
                        return;
                    }
                    // A JSONException from the callback's own parsing goes to onError, but other
                    // runtime exceptions are not caught.
                    try {
                        callback.onResponse(body);
                    } catch (JSONException e) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    /**
     * 下载文件到 getFilesDir()，文件名取链接最后一段
     */
    public void download(Context context, String url, OnDownloadListener listener) {
        // The file name comes from FileUtils.getNameFromUrl.
        download(context, url, FileUtils.getNameFromUrl(url), listener);
    }

    /**
     * 下载文件到 getFilesDir()。isEncrypt 为 true 时文件名为 MD5(链接文件名) + ".pptx"
     * (the name AiChatPptManager looks for).
     */
    public void download(Context context, String url, boolean isEncrypt, OnDownloadListener listener) {
        String name = FileUtils.getNameFromUrl(url);
        // With isEncrypt, the name is the MD5 of the url's file name plus ".pptx", whatever the
        // real file type.
        download(context, url, isEncrypt ? EncryptUtils.encryptMD5(name) + ".pptx" : name, listener);
    }

    /**
     * 下载文件到 getFilesDir()/fileName，进度 0-100 在主线程回调
     */
    public void download(Context context, String url, String fileName, final OnDownloadListener listener) {
        // fileName is joined to getFilesDir() as given, and a finished download replaces any file
        // with that name.
        final File target = new File(context.getFilesDir(), fileName);
        Request downloadRequest;
        try {
            downloadRequest = new Request.Builder()
                    .url(url)
                    // 下载请求保留原始域名
                    .header("X-Download-File", "true")
                    .get()
                    .build();
        } catch (IllegalArgumentException e) {
            // A malformed url is reported to the listener on the main thread instead of throwing.
            MAIN.post(listener::onDownloadFailed);
            return;
        }
        client().newCall(downloadRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body fails before any file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    MAIN.post(listener::onDownloadFailed);
                    return;
                }
                // Bytes go to "<name>.tmp" first, so the final name only ever holds a complete
                // download.
                File temp = new File(target.getPath() + ".tmp");
                // contentLength is -1 when the length is unknown, and then no progress is posted.
                long total = body.contentLength();
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The multiplication is done in long before the cast, so 3,500,000 of
                            // 7,000,000 bytes gives 50. A post happens only when the whole percent
                            // changes, so there are at most 101 posts.
                            final int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                MAIN.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // The partial temp file is removed when reading or writing fails.
                    temp.delete();
                    MAIN.post(listener::onDownloadFailed);
                    return;
                } finally {
                    // The response is closed on every exit from the copy, whether it succeeded or
                    // failed.
                    response.close();
                }
                // Any existing target is deleted before the rename.
                if (target.exists()) {
                    target.delete();
                }
                // If the rename fails, the temp file is deleted and failure is reported. By then
                // the old target is already gone.
                if (!temp.renameTo(target)) {
                    temp.delete();
                    MAIN.post(listener::onDownloadFailed);
                    return;
                }
                MAIN.post(listener::onDownloadSuccess);
            }
        });
    }

    /**
     * 请求回调（主线程）
     */
    public interface OkHttpCallback {
        /**
         * May throw JSONException, which setCallback turns into onError.
         */
        void onResponse(String result) throws JSONException;

        void onError(Exception e);
    }

    /**
     * 下载回调（主线程）
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * progress runs from 0 to 100 and is sent only when the content length is known.
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
