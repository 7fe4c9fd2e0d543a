/*
 * Declares a streaming GET for a caller-supplied file URL; its X-Download-File header makes
 * TokenInterceptor keep the URL, skip body inspection and strip the header.
 */
package com.example.infoxmed_android.net.api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载接口定义
 */
public interface DownloadApiService {

    @Streaming // 流式响应
    @GET
    @Headers("X-Download-File: true") // 添加特定 Header 标记下载请求
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
