/*
 * Instance-based SSE client with caller-chosen timeouts and token. It streams any URL and emits
 * each "data:" line as a MESSAGE tagged with the most recent "event:" name. subscribe runs connect
 * on the I/O scheduler and delivers on the main thread. Unlike ChatSSEClient, it keeps no
 * registry, does not interpret payloads, and reports I/O failures as Rx errors.
 */
package com.example.infoxmed_android.net.sse;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class SSEClient {
    private final OkHttpClient client;

    /**
     * Both timeouts are in seconds. A stream that stays silent longer than readTimeout fails with
     * an IOException.
     */
    public SSEClient(long connectTimeout, long readTimeout) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The caller holds the returned Disposable, and disposing it cancels the HTTP call.
     */
    public Disposable subscribe(String url,String token, RequestBody body, OnSSEEvent onEvent, OnSSEError onError) {
        return connect(url, token, body) // 传入请求参数
                .subscribeOn(Schedulers.io()) // 在 I/O 线程执行连接
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                .subscribe(
                        onEvent::onEvent, // 事件回调
                        e -> onError.onError(e.getMessage()) // 错误回调
                );
    }

    public interface OnSSEEvent {
        void onEvent(SSEEvent event);
    }

    public interface OnSSEError {
        void onError(String error);
    }

    public Observable<SSEEvent> connect(String url, String token, RequestBody body) {
        return Observable.create(emitter -> {
            Request.Builder builder = new Request.Builder()
                    .addHeader("Authorization", token)
                    .addHeader("Content-Type", "application/json")
                    .url(url);
            
            // 如果有请求体，设置为 POST 请求
            if (body != null) {
                builder.post(body);
            }

            Request request = builder.build();

            // Execute the request (actual network call)
            Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);

            LogUtils.e("Request Method: " + request.method());
            LogUtils.e("Request URL: " + request.url());
            // The logged copy has Authorization removed, so the token is not written to the log.
            LogUtils.e("Request Headers: " + request.headers().newBuilder().removeAll("Authorization").build());
            LogUtils.e("Request BODY: " + bodyToString(body));


            try (Response response = call.execute(); ResponseBody responseBody = response.body()) {
                // Connection open callback
                if (response.isSuccessful() && responseBody != null) {
                    // We have a valid response, emit "OPEN"
                    emitter.onNext(new SSEEvent(SSEEvent.EventType.OPEN));
                    // If there's a request body, assume it's been sent. Emit "SENT_SUCCESS"
                    if (body != null && response.isSuccessful()) {
                        emitter.onNext(new SSEEvent(SSEEvent.EventType.SENT_SUCCESS, "Message sent successfully!"));
                    }

                    // Read SSE lines from the response
                    String currentEvent = null;
                    while (!emitter.isDisposed()) {
                        String line = responseBody.source().readUtf8Line();
                        if (line == null) {
                            break;
                        }

                        if (line.startsWith("event:")) {
                            currentEvent = line.substring(6).trim();
                        }
                        // Check for "data:"
                        else if (line.startsWith("data:")) {
                            // Remove "data:" prefix
                            String data = line.substring(5).trim();

                            // Each data line becomes its own event; consecutive data lines are not
                            // joined.
                            emitter.onNext(new SSEEvent(SSEEvent.EventType.MESSAGE, currentEvent, data));

                        } else if (line.isEmpty()) {
                            // A blank line ends the current event
                            currentEvent = null;
                        }
                    }
                } else {
                    emitter.onError(new IOException("Connection failed: " + response.message()));
                }
            } catch (IOException e) {
                if (!emitter.isDisposed()) {
                    // onError disposes the emitter, so the finally block emits no CLOSED
                    // afterwards. This also holds after the non-2xx onError above.
                    emitter.onError(e);
                }
            } finally {
                // When the stream ends or is closed, emit "CLOSED"
                if (!emitter.isDisposed()) {
                    emitter.onNext(new SSEEvent(SSEEvent.EventType.CLOSED));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. A null body gives "", and a
     * failed write returns error text instead of throwing.
     */
    private String bodyToString(final RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            if(requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            }
            else return "";
        } catch (final IOException e) {
            return "Error reading body: " + e.getMessage();
        }
    }
}
