/*
 * Loads the comments for a document by pmid through the API service and returns an Observable that
 * already has the io and main thread switch applied.
 */
package com.example.infoxmed_android.data.repository.home;

import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.data.repository.BaseRepository;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.ApiService;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * 文献点评数据请求层
 */
public class CommentRepository extends BaseRepository<ApiService> {

    public CommentRepository() {
        super(ApiService.class);
    }

    /**
     * 根据 pmid 获取点评列表（参数含 pageNum、pageSize、pmid）
     */
    public Observable<BaseResponse<CommentBean>> getCommentByPmid(HashMap<String, Object> params) {
        // The caller fills the map; no key is checked here, so a request without pmid is sent
        // without it.
        return apiService.getCommentByPmid(params)
                .compose(applySchedulers());
    }
}
