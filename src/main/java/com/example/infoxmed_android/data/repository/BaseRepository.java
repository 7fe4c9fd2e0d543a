/*
 * Base for repositories: the constructor builds a Retrofit service for the given interface from
 * the shared client. The shown subclasses pass each call through applySchedulers.
 */
package com.example.infoxmed_android.data.repository;

import com.example.infoxmed_android.net.client.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 数据请求层基类：创建接口服务，请求在 io 线程执行，结果回到主线程
 */
public class BaseRepository<S> {

    protected S apiService;

    public BaseRepository(Class<S> serviceClass) {
        apiService = RetrofitClient.getInstance().create(serviceClass);
    }

    /**
     * Returns a transformer meant for compose(), so every repository call gets the same thread
     * switch without repeating it.
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
