/*
 * Submits user feedback through the API service and returns the reply as an Observable with the
 * thread switch applied.
 */
package com.example.infoxmed_android.data.repository.my;

import com.example.infoxmed_android.data.repository.BaseRepository;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.ApiService;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * 我的模块数据请求层
 */
public class MyRepository extends BaseRepository<ApiService> {

    public MyRepository() {
        super(ApiService.class);
    }

    /**
     * 用户反馈提交
     */
    public Observable<BaseResponse> insertSysFeedback(HashMap<String, Object> params) {
        // The reply uses the raw BaseResponse type, so its data comes back untyped.
        return apiService.insertSysFeedback(params)
                .compose(applySchedulers());
    }
}
