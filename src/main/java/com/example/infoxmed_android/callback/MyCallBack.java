/*
 * Two-way result callback: success receives an untyped payload and error receives a message
 * string.
 */
package com.example.infoxmed_android.callback;

/**
 * Model 层请求回调，结果和错误都在主线程回调
 */
public interface MyCallBack {

    void success(Object json);

    void error(String error);
}
