/*
 * Fetches the next page of literature results for the AI document search through AiChatService,
 * using the apiService field and applySchedulers helper inherited from BaseRepository.
 */
package com.example.infoxmed_android.data.repository.home;

import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.data.repository.BaseRepository;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.AiChatService;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * AI交互搜索文献加载更多页面数据请求层
 */
public class AIDocumentSearchMoreRepository extends BaseRepository<AiChatService> {
    /**
     * The class passed here matches the AiChatService type argument of BaseRepository.
     */
    public AIDocumentSearchMoreRepository() {
        super(AiChatService.class);
    }

    /**
     * The caller's map is sent unchanged as the request body, so the caller supplies every paging
     * and query key.
     */
    public Observable<BaseResponse<List<LiteratureBean.DataBean>>> getAiDocumentMoreList(HashMap<String, Object> requestBody) {
        return apiService.getAiDocumentMoreList(requestBody)
                .map(response -> response)
                .compose(applySchedulers());
    }
}
