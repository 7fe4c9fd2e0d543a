/*
 * Lists the app's Retrofit endpoints, all POST to relative paths resolved against the Retrofit
 * base URL. Each method returns an RxJava Observable, so nothing is sent until a caller
 * subscribes. Parameters go as a map that the configured converter serializes into the request
 * body. Each response is unwrapped from BaseResponse, whose payload type is set per method.
 */
package com.example.infoxmed_android.net.api;

import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.bean.home.AudioDocumentBean;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryList3Bean;
import com.example.infoxmed_android.bean.my.IdentityUserCheckBean;
import com.example.infoxmed_android.bean.my.message.Message2Bean;
import com.example.infoxmed_android.bean.my.message.MessageCount2Bean;
import com.example.infoxmed_android.bean.my.message.MessageNewCount2Bean;
import com.example.infoxmed_android.data.model.DataWrapper;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.data.model.bean.home.ClinicalPathInfoBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentBean;
import com.example.infoxmed_android.data.model.bean.home.DocumentMaterialByIdBean;
import com.example.infoxmed_android.data.model.bean.home.PharmacopoeiaSubItemBean;
import com.example.infoxmed_android.data.repository.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("home/getdocumentMaterialById")//文档课件生成
    Observable<BaseResponse<DocumentMaterialByIdBean>> getDocumentMaterialById(@Body HashMap<String, Object> hashMap);

    @POST("search/getDocAbsTtsDocId")//文档摘要-生成音频
    Observable<BaseResponse<AudioDocumentBean>> getDocAbsTtsDocId(@Body HashMap<String, Object> hashMap);

    @POST("college/document/userReview")//根据pmid获取评论列表
    Observable<BaseResponse<CommentBean>> getCommentByPmid(@Body HashMap<String, Object> hashMap);

    /**
     * The method name says List3 but it calls the getChatHistoryList4 path, and it accepts any Map
     * rather than only a HashMap.
     */
    @POST("infoxmed20/getChatHistoryList4")//获取聊天消息
    Observable<BaseResponse<List<ChatHistoryList3Bean>>> getChatHistoryList3(@Body Map<String, Object> hashMap);

    /**
     * The payload is a bare Boolean, so a missing or null data field comes through as null rather
     * than false.
     */
    @POST("system/getCollectStatus")
        //获取收藏状态
    Observable<BaseResponse<Boolean>> getCollectStatus(@Body HashMap<String, Object> paramsMap);

    @POST("search/getDocumentByIdNew")
    Observable<BaseResponse<DocumentBean>> getDocumentById(@Body HashMap<String, Object> hashMap);

    @POST("document/getFigureListByDocId")//根据docid获取图表
    Observable<BaseResponse<List<ChartBean>>> getDocumentFigureListById(@Body HashMap<String, Object> hashMap);

    @POST("medtools/new/getClinicalList")//临床指南列表
    Observable<BaseResponse<List<PharmacopoeiaSubItemBean>>> getPharmacopoeiaSubList(@Body HashMap<String, Object> hashMap);

    /**
     * Takes no parameters; the department names come back as plain strings.
     */
    @POST("medtools/new/getDepartmentList")//临床路径科室
    Observable<BaseResponse<List<String>>> getClinicalPathKS();

    @POST("medtools/new/getClinicalPathInfo")
    Observable<BaseResponse<ClinicalPathInfoBean>> getClinicalPathInfo(@Body HashMap<String, Object> hashMap);

    @POST("system/getHomeCustomMenu2")
        //获取首页自定义菜单
    Observable<BaseResponse<HomeCustomMenuBean>> getHomeCustomMenu2(@Body HashMap<String, Object> paramsMap);


    /**
     * Returns a DataWrapper payload instead of a plain flag, so callers read the outcome from that
     * wrapper.
     */
    @POST("system/removeCollect")//取消收藏
    Observable<BaseResponse<DataWrapper>> removeCollect(@Body HashMap<String, Object> hashMap);

    /**
     * Declared with a raw BaseResponse, so its payload is untyped and callers can only inspect the
     * wrapper fields.
     */
    @POST("home/hotDocument")//用户日志
    Observable<BaseResponse> uploadLog(@Body HashMap<String, Object> hashMap);

    /**
     * Also uses a raw BaseResponse; only the wrapper's status fields are usable.
     */
    @POST("system/feedback/insertSysFeedback")
        //用户反馈提交
    Observable<BaseResponse> insertSysFeedback(@Body HashMap<String, Object> paramsMap);

    @POST("sign/getTaskStatus")
        //获取签到任务状态
    Observable<BaseResponse<TaskStatusBean>> getTaskStatus(@Body HashMap<String, Object> paramsMap);

    @POST("identity/getUserCheck")
        //获取用户的认证状态
    Observable<BaseResponse<IdentityUserCheckBean>> getUserCheck(@Body HashMap<String, Object> paramsMap);

    @POST("system/feedback/getMyFeedback")
        //反馈历史记录列表
    Observable<BaseResponse<List<Message2Bean>>> getMyFeedback(@Body Map<String, Object> hashMap);

    /**
     * Takes no parameters; the server identifies the user from the request's headers.
     */
    @POST("system/message/getReleasedMessageNewCount")
        //未读消息的概况
    Observable<BaseResponse<MessageNewCount2Bean>> getCommonMsgCount();


    /**
     * Unlike the other message calls, this counter lives under the forums path.
     */
    @POST("infoxmed20/forums/app/getMessageCount")
        //社区消息数量
    Observable<BaseResponse<MessageCount2Bean>> getCommunityMsgCount();

    /**
     * Carries no body, so it cannot name particular messages; the result is a Boolean payload.
     */
    @POST("system/message/all/isRead")
        //设置消息为已读
    Observable<BaseResponse<Boolean>> setMessageRead();

}
