/*
 * Declares Retrofit endpoints as generic methods, one per HTTP verb, each taking its address
 * through @Url so that one interface serves every path. All of them except download return an
 * RxJava Observable of the raw ResponseBody for the caller to parse.
 */
package com.example.infoxmed_android.net;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MyApiServices {
    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    /**
     * Each map entry becomes one multipart part named by its key.
     */
    @POST
    @Multipart
    Observable<ResponseBody> img(@Url String url, @PartMap Map<String, RequestBody> map);

    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> para);
    @DELETE
    Observable<ResponseBody> delete(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> para);
    @PUT
    Observable<ResponseBody> put(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> para);
    @GET
    Observable<ResponseBody> get1(@Url String url);

    // Streams the response body instead of buffering it in memory
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
