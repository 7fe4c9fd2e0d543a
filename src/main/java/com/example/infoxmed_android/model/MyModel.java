/*
 * Callback-based network operations. Each takes a path or URL, a Class argument and a MyCallBack,
 * plus, depending on the call, parameter and header maps, a single RequestBody, or a map of named
 * RequestBody parts.
 */
package com.example.infoxmed_android.model;

import com.example.infoxmed_android.callback.MyCallBack;

import java.util.Map;

import okhttp3.RequestBody;

public interface MyModel {
    void setGet1(String path, Class clz, MyCallBack callBack);
    void setget(String path, Map<String, Object> parameter, Map<String, Object> header, Class clz, MyCallBack callBack);

    void setpost(String path, RequestBody requestBody, Class clz, MyCallBack callBack);

    void img(String url, Map<String, RequestBody> params, Class clz,MyCallBack callBack);
}
