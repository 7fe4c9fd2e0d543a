/*
 * Serves the herbal pharmacopoeia screen: a department list, sub-item lists, clinical path
 * details, plus collect status and removal for an item. Lookup methods take a caller-built
 * HashMap, while the two collect methods build their own category and itemId body. All results are
 * switched from io to the main thread through applySchedulers.
 */
package com.example.infoxmed_android.data.repository.home;

import com.example.infoxmed_android.data.model.DataWrapper;
import com.example.infoxmed_android.data.model.bean.home.ClinicalPathInfoBean;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.ApiService;
import com.example.infoxmed_android.net.client.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 主页中药药典界面数据请求层
 */
public class PharmacopoeiaOnlineRepository {

    private ApiService apiService;

    public PharmacopoeiaOnlineRepository() {
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no request body; the reply is a plain list of strings.
     */
    public Observable<BaseResponse<List<String>>> getClinicalPathKS() {
        return apiService.getClinicalPathKS()
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * The map is forwarded as is, so the caller owns its keys and values.
     */
    public Observable<BaseResponse<List<PharmacopoeiaSubItemBean>>> getPharmacopoeiaSubList(HashMap<String, Object> map) {
        return apiService.getPharmacopoeiaSubList(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse<ClinicalPathInfoBean>> getClinicalPathInfo(HashMap<String, Object> map) {
        return apiService.getClinicalPathInfo(map)
                .map(response -> response)
                .compose(applySchedulers());
    }
    /**
     * Builds the same category and itemId body as SystemResponse.getLikeStatus and calls the same
     * getCollectStatus endpoint.
     */
    public Observable<BaseResponse<Boolean>> getCollectStatus(String category, String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        //获取点赞状态
        map.put("category", category);
        map.put("itemId", itemId);
        return apiService.getCollectStatus(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * 收藏和取消收藏
     */
    public Observable<BaseResponse<DataWrapper>> removeCollect(String category, String itemId) {
        // Reuses the category and itemId keys of getCollectStatus, so one pair identifies the item
        // for both the status check and the removal.
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("itemId", itemId);
        return apiService.removeCollect(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

}
