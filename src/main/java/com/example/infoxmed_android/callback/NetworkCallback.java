package com.example.infoxmed_android.callback;

/**
 * OkHttpUtil 的请求回调：onSuccess 收到解析后的 bean（或其中的数据），onError 收到网络异常。
 * Both are called on the main thread.
 */
public interface NetworkCallback {

    void onSuccess(Object data);

    void onError(Exception e);
}
