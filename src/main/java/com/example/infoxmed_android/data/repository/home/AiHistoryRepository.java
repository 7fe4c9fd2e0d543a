/*
 * Fetches the paged chat history list through the shared API service and returns an Observable for
 * the caller to subscribe to.
 */
package com.example.infoxmed_android.data.repository.home;

import com.example.infoxmed_android.bean.home.ai.ChatHistoryList3Bean;
import com.example.infoxmed_android.data.repository.BaseRepository;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.ApiService;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

/**
 * AI 历史会话数据请求层
 */
public class AiHistoryRepository extends BaseRepository<ApiService> {

    public AiHistoryRepository() {
        super(ApiService.class);
    }

    /**
     * 聊天历史分页列表
     */
    public Observable<BaseResponse<List<ChatHistoryList3Bean>>> getChatHistoryList3(Map<String, Object> params) {
        // params goes to the service unchanged; compose adds the io and main thread switch, and no
        // request runs until someone subscribes.
        return apiService.getChatHistoryList3(params)
                .compose(applySchedulers());
    }
}
