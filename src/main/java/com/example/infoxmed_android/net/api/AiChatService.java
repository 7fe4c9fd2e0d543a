/*
 * Declares one Retrofit endpoint that posts a parameter map as a JSON body to home/search and
 * emits the literature list wrapped in BaseResponse.
 */
package com.example.infoxmed_android.net.api;

import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.data.repository.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AiChatService {

    @POST("home/search")
        //获取文献信息
    Observable<BaseResponse<List<LiteratureBean.DataBean>>> getAiDocumentMoreList(@Body HashMap<String, Object> paramsMap);


}
