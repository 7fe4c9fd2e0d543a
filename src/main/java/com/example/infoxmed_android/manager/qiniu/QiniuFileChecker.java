/*
 * Polls a url with asynchronous HEAD requests on OkHttp's worker threads until one gets a 2xx
 * reply or the tries run out. Each retry is scheduled on a main-thread Handler, which then sends
 * the next request. State for a run lives only in the parameters passed along, so several checks
 * can run at once on one instance.
 */
package com.example.infoxmed_android.manager.qiniu;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检查七牛上传后的文件能否访问
 * A freshly uploaded file can take a moment to be served, so the URL is asked with HEAD up to
 * MAX_TRIES times, RETRY_DELAY apart. onAccessible / onNotAccessible are called on the main thread.
 */
public class QiniuFileChecker {

    /**
     * Ten tries with 1000 ms between them means at least 9 seconds before giving up, and more when
     * requests time out.
     */
    private static final int MAX_TRIES = 10;
    private static final long RETRY_DELAY = 1000L;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public QiniuFileChecker() {
    }

    public void isFileAccessible(String url, FileCheckListener listener) {
        // Attempts are counted from 1, so MAX_TRIES counts requests, not retries.
        check(url, listener, 1);
    }

    private void check(String url, FileCheckListener listener, int attempt) {
        Request request;
        try {
            request = new Request.Builder().url(url).head().build();
        } catch (IllegalArgumentException e) {
            // A malformed url makes url() throw. It is reported as not accessible at once, without
            // retrying.
            handler.post(listener::onNotAccessible);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retryOrFail(url, listener, attempt);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed to free the connection, and only the status is kept. Any
                // non-2xx reply, such as a 404 while the file is not yet served, leads to another
                // try.
                boolean ok = response.isSuccessful();
                response.close();
                if (ok) {
                    handler.post(listener::onAccessible);
                } else {
                    retryOrFail(url, listener, attempt);
                }
            }
        });
    }

    private void retryOrFail(String url, FileCheckListener listener, int attempt) {
        // For example, attempt 3 schedules attempt 4 after 1000 ms, and a failure on attempt 10
        // ends with onNotAccessible.
        if (attempt >= MAX_TRIES) {
            handler.post(listener::onNotAccessible);
        } else {
            handler.postDelayed(() -> check(url, listener, attempt + 1), RETRY_DELAY);
        }
    }

    public interface FileCheckListener {
        void onAccessible();

        void onNotAccessible();
    }
}
