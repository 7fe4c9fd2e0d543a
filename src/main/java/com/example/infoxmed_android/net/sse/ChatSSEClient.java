/*
 * Process-wide singleton that opens Server-Sent Events streams over OkHttp and turns each "data:"
 * line into a typed SSEEvent: a link id, a message chunk, done, or cancel. The two sendMessage
 * overloads serialize a chat message to JSON and stream it on the I/O scheduler, with callbacks on
 * the main thread. Each stream's Disposable is stored in linkMap under the link id the server
 * sends, so CancelLinks or cancelAllLinks can stop it, and lifecycle changes are posted on
 * EventBus. The AiChartMessageBean path passes chunks through a main-thread queue, so some
 * thinking messages are released one second apart. connect reads the app version through the
 * context stored by init.
 */
package com.example.infoxmed_android.net.sse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.manager.chat.SSEClientManager;
import com.example.infoxmed_android.net.Config;
import com.example.infoxmed_android.util.SystemUtil;
import com.google.gson.Gson;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSSEClient {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChatSSEClient instance;
    /**
     * Shared by every stream. The 20-minute read timeout lets a stream stay silent between lines
     * for a long time before the read fails.
     */
    private final OkHttpClient client;
    private Context mContext;
    /**
     * Keyed by the link id from the server's LINKID frame. A stream that never sends one is absent
     * here and cannot be cancelled by id.
     */
    public final Map<String, Disposable> linkMap = new ConcurrentHashMap<>();
    /**
     * Seconds; applies to the connect timeout only.
     */
    private static final int CONNECT_TIMEOUT = 300;
    /**
     * Raw MESSAGE payloads from the AiChartMessageBean path waiting for processNextMessage. They
     * are added in the main-thread subscriber and drained on the main thread, including runs
     * posted through mainHandler.
     */
    private final Queue<String> messageQueue = new LinkedList<>();
    /**
     * Stays true from the moment a payload is taken until handleMessage returns for it, so later
     * arrivals wait in the queue instead of overtaking a delayed one.
     */
    private boolean isHandling = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChatSSEClient() {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * racing threads from each building one.
     */
    public static ChatSSEClient getInstance() {
        if (instance == null) {
            synchronized (ChatSSEClient.class) {
                if (instance == null) {
                    instance = new ChatSSEClient();
                }
            }
        }
        return instance;
    }
    /**
     * Stores only the application context, so the static singleton does not hold an Activity.
     * Calls after the first are ignored.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * The returned Disposable belongs to the caller and is not added to linkMap. A failure reaches
     * onError as the exception's message, which can be null.
     */
    public Disposable subscribe(String url, RequestBody body, OnSSEEvent onEvent, OnSSEError onError) {
        return connect( url, body) // 传入请求参数
                .subscribeOn(Schedulers.io()) // 在 I/O 线程执行连接
                .observeOn(AndroidSchedulers.mainThread()) // 回调到主线程
                .subscribe(
                        onEvent::onEvent, // 事件回调
                        e -> onError.onError(e.getMessage()) // 错误回调
                );
    }

    /**
     * The bean's message id is sent as "sessionId". In this overload, MESSAGE payloads go straight
     * to SSEClientManager.handleNewMessage, without queueing or delay.
     */
    public void sendMessage(ChartMessageBean chartMessageBeans){
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionId",chartMessageBeans.getMessageId());
        dataMap.put("functionId",chartMessageBeans.getFunctionId());
        dataMap.put("messageType",chartMessageBeans.getMessageType());
        dataMap.put("ts",chartMessageBeans.getTs());
        dataMap.put("content",chartMessageBeans.getContent());
        dataMap.put("attachment",chartMessageBeans.getAttachment());
        dataMap.put("userId",chartMessageBeans.getUserId());
        dataMap.put("isNew",chartMessageBeans.getIsNew());
        // 序列化为 JSON 字符串
        String jsonData = new Gson().toJson(dataMap);
        // 构建请求体
        RequestBody body = RequestBody.create(jsonData, MediaType.parse("application/json"));
        // A one-element array lets the subscriber lambdas refer to their own stream's Disposable.
        // Events are observed on the main thread, so when sendMessage runs there, the slot is
        // filled before the first event is handled.
        final Disposable[] current = new Disposable[1];
        current[0] = connect(Config.getInstance().getNewSseUrl(),
                body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    switch (event.getType()) {
                        case LINKID:
                            String linkId = event.getData();
                            // Registering here is what makes CancelLinks(linkId) able to stop this
                            // stream. The same id is posted on EventBus so other components learn
                            // it.
                            linkMap.put(linkId, current[0]);
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.SSE_MESSAGE_LINKID);
                            eventMessageBean.setMessage(linkId);
                            EventBus.getDefault().post(eventMessageBean);
                            break;
                        case OPEN:
                            // 连接已建立，准备接收消息
                            LogUtils.d("SSE", "SSE Connected");
                            break;
                        case MESSAGE:
                            if (!StringUtils.isEmpty(event.getData())) {
                                SSEClientManager.getInstance().handleNewMessage(event.getData());
                            }
                            break;
                        case CANCEL:
                            // Removing by value drops whichever id maps to this stream, since the
                            // callback does not hold the id. It does nothing if no LINKID arrived.
                            linkMap.values().remove(current[0]);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.CANCEL_SSE_RECEIVE_MESSAGE_PPT));
                            break;
                        case END_MESSAGE:
                            linkMap.values().remove(current[0]);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.END_SSE_RECEIVE_MESSAGE));
                            break;
                        case CLOSED:
                            linkMap.values().remove(current[0]);
                            LogUtils.e("SSE", "SSE CLOSED");
                            break;
                        // ERROR leaves linkMap alone. connect follows it with CLOSED, and that
                        // case removes the entry.
                        case ERROR:
                            LogUtils.e("SSE", "Error: " + event.getData());
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.SSE_MESSAGE_ERROR));
                            break;
                    }
                }, e -> {
                    // Reached when connect signals onError, for example on a non-2xx response.
                    // Nothing is posted on EventBus in this path.
                    linkMap.values().remove(current[0]);
                    LogUtils.e("SSE", "Error: " + e.getMessage());
                });
    }


    /**
     * Builds the same request as the ChartMessageBean overload, but MESSAGE payloads pass through
     * messageQueue and processNextMessage, and CLOSED also disposes the subscription.
     */
    public void sendMessage(AiChartMessageBean chartMessageBeans){
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sessionId",chartMessageBeans.getMessageId());
        dataMap.put("functionId",chartMessageBeans.getFunctionId());
        dataMap.put("messageType",chartMessageBeans.getMessageType());
        dataMap.put("ts",chartMessageBeans.getTs());
        dataMap.put("content",chartMessageBeans.getContent());
        dataMap.put("attachment",chartMessageBeans.getAttachment());
        dataMap.put("userId",chartMessageBeans.getUserId());
        dataMap.put("isNew",chartMessageBeans.getIsNew());
        // 序列化为 JSON 字符串
        String jsonData = new Gson().toJson(dataMap);
        LogUtils.d("发送内容-------",jsonData);
        // 构建请求体
        RequestBody body = RequestBody.create(jsonData, MediaType.parse("application/json"));
        final Disposable[] current = new Disposable[1];
        current[0] = connect(Config.getInstance().getNewSseUrl(),
                body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    switch (event.getType()) {
                        case SENT_SUCCESS:
                            LogUtils.d("SSE",event.getData());
                            break;
                        case LINKID:
                            String linkId = event.getData();
                            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.SSE_MESSAGE_LINKID);
                            eventMessageBean.setMessage(linkId);
                            EventBus.getDefault().post(eventMessageBean);
                            linkMap.put(linkId, current[0]);
                            break;
                        case OPEN:
                            // 连接已建立，准备接收消息
                            LogUtils.d("SSE", "OPEN=========");
                            break;
                        case MESSAGE:
                            if (!StringUtils.isEmpty(event.getData())) {
                                // Enqueue first and then drain, so payloads reach
                                // SSEClientManager.handleMessage in arrival order even while one
                                // is being held back.
                                messageQueue.offer(event.getData());
                                processNextMessage();
                            }
                            break;
                        case CANCEL:
                            linkMap.values().remove(current[0]);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.CANCEL_SSE_RECEIVE_MESSAGE));
                            LogUtils.d("SSE", "CANCEL=========");
                            break;
                        case END_MESSAGE:
                            linkMap.values().remove(current[0]);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.END_SSE_RECEIVE_MESSAGE));
                            LogUtils.d("SSE", "END_MESSAGE=========");
                            break;
                        case CLOSED:
                            linkMap.values().remove(current[0]);
                            LogUtils.d("SSE", "SSE CLOSED");
                            // Disposing runs the cancellable that connect registered, which
                            // cancels the OkHttp call.
                            current[0].dispose();
                            break;
                        case ERROR:
                            LogUtils.e("SSE", "Error: " + event.getData());
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.SSE_MESSAGE_ERROR));
                            break;
                    }
                }, e -> {
                    linkMap.values().remove(current[0]);
                    LogUtils.e("SSE", "Error: " + e.getMessage());
                });
    }

    /**
     * Takes the head of the queue only when nothing is in flight. A payload whose messageType is
     * EVIDENCE_AGENTS_THINKING and whose functionId is AI_CHAT_DRUG_SEE or
     * AI_CHAT_PRODUCT_PIPELINE_ANALYSIS is handled after 1000 ms; any other payload is handled at
     * once. For example, three such thinking chunks arriving together are handled at about 1 s, 2
     * s and 3 s. Any other payload queued behind them waits too.
     */
    private void processNextMessage() {
        if (isHandling || messageQueue.isEmpty()) return;
        isHandling = true;
        String jsonStr = messageQueue.poll();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt yields 0 when the field is missing or not numeric.
            int functionId = json.optInt("functionId");
            int messageType = json.optInt("messageType");
            // 定义 handler
            Runnable continueNext = () -> {
                SSEClientManager.getInstance().handleMessage(jsonStr);
                isHandling = false;
                processNextMessage(); // 处理完成后继续
            };
            if (messageType == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                if (functionId == AIChatConstants.AI_CHAT_DRUG_SEE||functionId == AIChatConstants.AI_CHAT_PRODUCT_PIPELINE_ANALYSIS) {
                    mainHandler.postDelayed(continueNext, 1000);
                } else {
                    continueNext.run(); // 其他立即继续
                }
            } else {
                continueNext.run(); // 其他消息类型无限制
            }

        } catch (JSONException e) {
            // An unparseable payload is dropped without reaching handleMessage. The flag is reset
            // so the rest of the queue is not stalled.
            e.printStackTrace();
            isHandling = false;
            processNextMessage(); // 出错时也继续处理下一条
        }
    }

    /**
     * 断开指定 linkId 的 SSE 连接
     */
    public synchronized void CancelLinks(String linkId) {
        // A null or empty id is ignored.
        if (TextUtils.isEmpty(linkId)) {
            return;
        }
        // Removing before disposing means a repeated call with the same id only logs a warning.
        Disposable disposable = linkMap.remove(linkId); // 一步完成：移除并返回
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing cancels the OkHttp call. The blocked read in connect then fails, but the
            // emitter is already disposed, so no ERROR event is emitted.
            disposable.dispose();
            LogUtils.d("SSE", "linkId " + linkId + " 已断开连接");
        } else {
            LogUtils.w("SSE", "linkId " + linkId + " 没有找到或已经断开");
        }
    }


    /**
     * 取消所有连接
     */
    public synchronized void cancelAllLinks() {
        // Iterating a ConcurrentHashMap tolerates entries removed meanwhile by stream callbacks.
        // Streams that have not yet sent a link id are not in the map and keep running.
        for (Map.Entry<String, Disposable> entry : linkMap.entrySet()) {
            Disposable disposable = entry.getValue();
            String key = entry.getKey();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                LogUtils.d("SSE", "已断开连接: " + key);
            }
        }
        linkMap.clear();
        LogUtils.d("SSE", "所有 SSE 连接已取消");
    }

    /**
     * Receives every SSEEvent from subscribe on the main thread.
     */
    public interface OnSSEEvent {
        void onEvent(SSEEvent event);
    }

    /**
     * Receives the exception message when the stream fails with an error.
     */
    public interface OnSSEError {
        void onError(String error);
    }

    /**
     * Returns a cold Observable: each subscription makes its own HTTP call, POST when body is
     * non-null and GET otherwise. The stored token goes in the "ToKen" header, and the version
     * name is converted to an int for X-API-Version. On success it emits OPEN, then SENT_SUCCESS
     * if there is a body, then one event per non-empty data line, and finally CLOSED before
     * completing.
     */
    public Observable<SSEEvent> connect(String url, RequestBody body) {
        return Observable.create(emitter -> {
            Request.Builder builder = new Request.Builder()
                    .addHeader("ToKen", SpzUtils.getString("token"))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-API-Version", SystemUtil.convertVersionStringToInt(SystemUtil.getVersionName(mContext)))
                    .addHeader("X-Device-Model", SystemUtil.getSystemModel())
                    .addHeader("X-Device-Channel", "app")
                    .url(url);
            if (body != null) {
                builder.post(body);
            }
            Request request = builder.build();
            // Execute the request (actual network call)
            Call call = client.newCall(request);
            // Disposing the subscription cancels the call, which makes a blocked readUtf8Line
            // throw an IOException.
            emitter.setCancellable(call::cancel);
            // try-with-resources closes the body and the response on every exit, releasing the
            // connection.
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
                    while (!emitter.isDisposed()) {
                        String line = responseBody.source().readUtf8Line();
                        if (line == null) {
                            // End of stream => break
                            break;
                        }
                        // Skip empty lines
                        if (StringUtils.isEmpty(line)) {
                            continue;
                        }

                        // Check for "data:"
                        if (line.startsWith("data:")) {
                            if (StringUtils.isEmpty(line)) {
                                continue;
                            }
                            // Remove "data:" prefix
                            String data = line.substring(5).trim();
                            if (!StringUtils.isEmpty(data)) {
                                // Check if it's a LINKID
                                if (data.contains("linkId") && !data.contains("content")) {
                                    // Attempt to parse JSON to extract linkId
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        if (json.has("linkId") && !json.isNull("linkId")) {
                                            String linkIdValue = json.getString("linkId");
                                            emitter.onNext(new SSEEvent(SSEEvent.EventType.LINKID, linkIdValue));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (data.equals("[DONE]")) {
                                    emitter.onNext(new SSEEvent(SSEEvent.EventType.END_MESSAGE));
                                } else if (data.equals("[CANCEL]")) {
                                    emitter.onNext(new SSEEvent(SSEEvent.EventType.CANCEL));
                                } else {
                                    // Otherwise, treat as a MESSAGE
                                    emitter.onNext(new SSEEvent(SSEEvent.EventType.MESSAGE, data));
                                }
                            }
                        }
                    }
                } else {
                    // Once onError is called, the emitter ignores the CLOSED and complete that
                    // follow.
                    emitter.onError(new IOException("Connection failed: " + response.message()));
                }
            } catch (IOException e) {
                // Network failures are reported as an ERROR event
                if (!emitter.isDisposed()) {
                    // I/O failures become an ERROR event with the exception text as data, not an
                    // Rx error. Subscribers then receive CLOSED, and the stream completes
                    // normally.
                    emitter.onNext(new SSEEvent(SSEEvent.EventType.ERROR, null, e.toString()));
                }
            }
            // Runs after every exit from the try block. After a cancel, the emitter is disposed,
            // so this is dropped.
            emitter.onNext(new SSEEvent(SSEEvent.EventType.CLOSED));
            emitter.onComplete();
        });
    }
}
