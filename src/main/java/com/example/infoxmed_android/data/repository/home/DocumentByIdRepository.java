/*
 * Loads the pieces of a literature detail screen: the article, its courseware, figure list,
 * abstract audio and a comment preview. Each method builds a small HashMap body, calls the
 * matching ApiService endpoint and returns an Observable that runs on io and delivers on the main
 * thread. The methods do not depend on each other, so callers can subscribe to them in any order.
 */
package com.example.infoxmed_android.data.repository.home;

import com.example.infoxmed_android.bean.home.AudioDocumentBean;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentMaterialByIdBean;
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
 * 文献详情数据请求层
 */
public class DocumentByIdRepository {

    private ApiService apiService;

    public DocumentByIdRepository() {
        // Each repository instance creates its own ApiService proxy from the shared
        // RetrofitClient.
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<DocumentBean>> getDocumentById(String documentId) {
        //文章信息查询
        HashMap<String, Object> map = new HashMap<>();
        // This endpoint and the audio lookup use the key documentId, while the courseware and
        // figure queries use docId; keep each key as written for its endpoint.
        map.put("documentId", documentId);
        return apiService.getDocumentById(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse<DocumentMaterialByIdBean>> getDocumentMaterialById(String docId) {
        //获取文献文章所属课件查询
        HashMap<String, Object> map = new HashMap<>();
        map.put("docId", docId);
        return apiService.getDocumentMaterialById(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse<List<ChartBean>>> getDocumentFigureListById(String docId) {
        //依据文献文章id查询图表列表
        HashMap<String, Object> map = new HashMap<>();
        map.put("docId", docId);
        return apiService.getDocumentFigureListById(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse<AudioDocumentBean>> getDocAbsTtsDocId(String documentId) {
        //依据文章id获取音频对象
        HashMap<String, Object> map = new HashMap<>();
        map.put("documentId", documentId);
        return apiService.getDocAbsTtsDocId(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

    public Observable<BaseResponse<CommentBean>> getCommentByPmid(String pmid, String password) {
        //获取点评列表
        HashMap<String, Object> map = new HashMap<>();
        // Page number and size are fixed at 1 and 3, so this call only ever asks for the first
        // three comments.
        map.put("pageNum", 1);
        map.put("pageSize", 3);
        map.put("pmid", pmid);
        // pmid and password go into the same body; HashMap accepts a null password and keeps it as
        // a null value.
        map.put("password", password);
        return apiService.getCommentByPmid(map)
                .map(response -> response)
                .compose(applySchedulers());
    }

}
