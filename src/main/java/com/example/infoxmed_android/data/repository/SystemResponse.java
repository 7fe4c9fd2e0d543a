/*
 * Wraps three ApiService calls: like or collect status, collect removal and event logging. Each
 * method builds a HashMap request body and returns the Retrofit Observable, so nothing is sent
 * until a caller subscribes.
 */
package com.example.infoxmed_android.data.repository;

import com.example.infoxmed_android.data.model.DataWrapper;
import com.example.infoxmed_android.net.api.ApiService;
import com.example.infoxmed_android.net.client.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class SystemResponse {

    private ApiService apiService;

    public SystemResponse() {
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * Runs the request on the io scheduler and moves results to the main thread so subscribers can
     * update views directly.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞和收藏获取点赞收藏状态
     * @param category 获取点赞收藏状态分类
     * @param itemId 获取点赞收藏状态项 ID
     * @return Observable<BaseResponse<Boolean>>
     */
    public Observable<BaseResponse<Boolean>> getLikeStatus(String category, String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        //获取点赞状态
        map.put("category", category);
        map.put("itemId", itemId);
        // The request goes to the getCollectStatus endpoint with the keys category and itemId.
        return apiService.getCollectStatus(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * 收藏和取消收藏
     */
    public Observable<BaseResponse<DataWrapper>> removeCollect(String category, String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("itemId", itemId);
        return apiService.removeCollect(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse> trackEvent(String eventName) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("event", eventName);
        // Only subscribeOn is applied, so subscribers receive the response on an io thread and
        // must switch threads before touching views.
        return apiService.uploadLog(parameters)
                .subscribeOn(Schedulers.io());
    }
}
