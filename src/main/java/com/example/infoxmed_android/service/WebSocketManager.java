/*
 * Keeps one app-wide WebSocket open and hands each incoming text frame to PushMessageManager. A
 * main-looper Handler drives two timers. The heartbeat sends "ping" every 10 seconds while
 * isConnected is true. The reconnect reopens the socket after onFailure, with a delay that doubles
 * from 3 s up to 60 s and drops back to 3 s on the next successful open. Callers get the
 * singleton, call initWebSocket to connect and closeWebSocket for a normal close. They call
 * destroy to tear down the client and let a later getInstance build a fresh manager.
 */
package com.example.infoxmed_android.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.net.TokenInterceptor;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    /**
     * getInstance creates it with double-checked locking, and destroy sets it back to null.
     */
    private static WebSocketManager instance;
    private WebSocket mWebSocket;
    private boolean isConnected = false;

    // 心跳设置
    private static final long HEARTBEAT_INTERVAL = 10000; // 10秒心跳间隔
    private Handler handler;
    private Runnable heartBeatRunnable;

    // 重连设置
    private static final long INITIAL_RECONNECT_DELAY = 3000; // 初始3秒重连延迟
    private static final long MAX_RECONNECT_DELAY = 60000; // 最大60秒重连延迟
    /**
     * Holds the current wait before the next reconnect attempt. reconnect grows it and onOpen
     * resets it.
     */
    private long reconnectDelay = INITIAL_RECONNECT_DELAY;
    /**
     * A read timeout of 0 disables it, so an idle socket is not dropped. The ping heartbeat keeps
     * traffic flowing instead. TokenInterceptor sends the socket to Config's base host, as it does
     * every API request.
     */
    private OkHttpClient mClient = new OkHttpClient.Builder()
            .addInterceptor(new TokenInterceptor(App.getContextObject()))
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    /**
     * Built once per instance from the saved token and SystemUtil.getUUID. A token change
     * therefore reaches the URL only after destroy lets getInstance create a new manager. The
     * token is URL-encoded so characters such as + or / survive in the query string.
     */
    private String url = "https://api.medsite.example/ws/endpoint2?token=" + URLEncoder.encode(SpzUtils.getString("token")) + "&sessionId=" + SystemUtil.getUUID(App.getContextObject());

    private WebSocketManager() {
        handler = new Handler(Looper.getMainLooper());
        // The runnable re-posts itself after each ping, so one post from startHeartbeat keeps the
        // heartbeat going. It stops once the socket is no longer connected or stopHeartbeat
        // removes it.
        heartBeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (isConnected && mWebSocket != null) {
                    mWebSocket.send("ping");
                    handler.postDelayed(this, HEARTBEAT_INTERVAL);
                } else {
                    LogUtils.e(TAG, "Heartbeat stopped: WebSocket not connected");
                    stopHeartbeat();
                }
            }
        };
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    public void initWebSocket() {
        Request request = new Request.Builder().url(url).build();

        // Each call opens a new socket and replaces mWebSocket. The listener callbacks below
        // update the shared connection flag and the timers.
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                isConnected = true;
                // A successful open resets the backoff, so the next failure waits 3 s again.
                resetReconnectDelay();
                startHeartbeat();
                LogUtils.d(TAG, "WebSocket 连接");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                PushMessageManager.getInstance().handleMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Closing and closed only stop the heartbeat and never call reconnect. A close
                // started by closeWebSocket or by the server is therefore not retried.
                isConnected = false;
                stopHeartbeat();
                LogUtils.d(TAG, "WebSocket closing: " + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                isConnected = false;
                stopHeartbeat();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                isConnected = false;
                stopHeartbeat();
                Log.e("WebSocket", "连接失败: " + t.getMessage(), t);
                if (response != null) {
                    Log.e("WebSocket", "服务器返回码: " + response.code());
                    Log.e("WebSocket", "服务器返回消息: " + response.message());
                }
                // Only a failure leads to a reconnect attempt.
                reconnect();
            }
        });
    }

    private void startHeartbeat() {
        if (isConnected && mWebSocket != null) {
            // The first ping goes out one interval after opening, not immediately.
            handler.postDelayed(heartBeatRunnable, HEARTBEAT_INTERVAL);
        }
    }

    private void stopHeartbeat() {
        // removeCallbacks drops only pending heartbeat posts and leaves a scheduled reconnect in
        // place.
        handler.removeCallbacks(heartBeatRunnable);
    }

    public void closeWebSocket() {
        if (mWebSocket != null) {
            // Code 1000 is the normal-closure status in the WebSocket protocol.
            mWebSocket.close(1000, "Client closed");
            stopHeartbeat();
        }
    }

    private void reconnect() {
        // A shut-down dispatcher executor marks a manager that destroy has torn down, so no
        // reconnect is scheduled after that.
        if (!isConnected && !mClient.dispatcher().executorService().isShutdown()) {
            stopHeartbeat();
            handler.postDelayed(() -> {
                LogUtils.d(TAG, "Attempting to reconnect...");
                initWebSocket();
                // The delay doubles after each attempt and is capped: 3000, 6000, 12000, 24000,
                // 48000 ms, then 60000 ms for every later failure until an open resets it.
                reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY);
            }, reconnectDelay);
        }
    }

    private void resetReconnectDelay() {
        reconnectDelay = INITIAL_RECONNECT_DELAY;
    }

    public void destroy() {
        closeWebSocket();
        // Removing every callback cancels both a pending heartbeat and a scheduled reconnect.
        handler.removeCallbacksAndMessages(null);
        mClient.dispatcher().executorService().shutdown();
        // Clearing the singleton lets the next getInstance build a new client and URL, since this
        // client's dispatcher executor is now shut down.
        instance = null;
    }
}
