package com.example.infoxmed_android.model;

import com.example.infoxmed_android.callback.MyCallBack;
import com.example.infoxmed_android.net.MyApiServices;
import com.example.infoxmed_android.net.client.RetrofitClient;
import com.example.infoxmed_android.net.exception.ExceptionHandle;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * MVP 的 Model 层
 * Paths are relative to the base URL (Config, via RetrofitClient and TokenInterceptor). The reply
 * body is parsed with Gson into clz and handed to success on the main thread; network and parse
 * failures go to error as readable text (ExceptionHandle).
 */
public class MyModelImpl implements MyModel {

    private final MyApiServices apiServices;

    public MyModelImpl() {
        apiServices = RetrofitClient.getInstance().create(MyApiServices.class);
    }

    @Override
    public void setGet1(String path, Class clz, MyCallBack callBack) {
        handle(apiServices.get1(path), clz, callBack);
    }

    /**
     * The presenter passes the header map first and the query map second, in that order.
     */
    @Override
    public void setget(String path, Map<String, Object> parameter, Map<String, Object> header, Class clz, MyCallBack callBack) {
        handle(apiServices.get(path, nonNull(parameter), nonNull(header)), clz, callBack);
    }

    @Override
    public void setpost(String path, RequestBody requestBody, Class clz, MyCallBack callBack) {
        handle(apiServices.post(path, requestBody), clz, callBack);
    }

    @Override
    public void img(String url, Map<String, RequestBody> params, Class clz, MyCallBack callBack) {
        handle(apiServices.img(url, params == null ? new HashMap<>() : params), clz, callBack);
    }

    private void handle(Observable<ResponseBody> observable, Class clz, MyCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        String json = body.string();
                        return clz == null || clz == String.class ? json : new Gson().fromJson(json, clz);
                    } finally {
                        body.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (callBack != null) callBack.success(result);
                }, throwable -> {
                    if (callBack != null) callBack.error(ExceptionHandle.handleException(throwable));
                });
    }

    private static Map<String, Object> nonNull(Map<String, Object> map) {
        if (map == null) return new HashMap<>();
        // Retrofit refuses null keys and values in header and query maps
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }
}
