/*
 * Fetches message data for the user: marking new messages read, the common and community message
 * counts, and the feedback list. Every method returns an ApiService Observable composed with
 * applySchedulers, so the request runs on an io thread and the result arrives on the main thread.
 */
package com.example.infoxmed_android.data.repository.my.message;

import com.example.infoxmed_android.bean.my.message.Message2Bean;
import com.example.infoxmed_android.bean.my.message.MessageCount2Bean;
import com.example.infoxmed_android.bean.my.message.MessageNewCount2Bean;
import com.example.infoxmed_android.data.repository.BaseResponse;
import com.example.infoxmed_android.net.api.ApiService;
import com.example.infoxmed_android.net.client.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 消息数据请求层
 */
public class MessageRepository {

    private ApiService apiService;

    /**
     * The ApiService proxy is created once per repository from the shared RetrofitClient.
     */
    public MessageRepository() {
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * The io-to-main switch lets subscribers update views directly in their callbacks.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清除新消息
     * @return Observable<BaseResponse<Boolean>>
     */
    public Observable<BaseResponse<Boolean>> setMessageRead() {
        // The request carries no parameters; the reply is only a Boolean wrapped in BaseResponse.
        return apiService.setMessageRead()
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * 获取消息数量
     * @return Observable<BaseResponse<MessageNewCount2Bean>>
     */
    public Observable<BaseResponse<MessageNewCount2Bean>> getCommonMsgCount() {
        return apiService.getCommonMsgCount()
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * 获取社区消息数量
     * @return Observable<BaseResponse<MessageCount2Bean>>
     */
    public Observable<BaseResponse<MessageCount2Bean>> getCommunityMsgCount() {
        // Community counts come back as MessageCount2Bean, a different type from the common
        // count's MessageNewCount2Bean.
        return apiService.getCommunityMsgCount()
                .map(response -> response)
                .compose(applySchedulers());
    }

    /**
     * 获取我的反馈列表
     * @param params 请求参数
     * @return Observable<BaseResponse<List<Message2Bean>>>
     */
    public Observable<BaseResponse<List<Message2Bean>>> getMyFeedback(Map<String, Object> params) {
        // Accepts any Map implementation and forwards it unchanged as the request parameters.
        return apiService.getMyFeedback(params)
                .map(response -> response)
                .compose(applySchedulers());
    }

}
