/*
 * Sends three kinds of usage reports to the backend through the Dot Retrofit interface: a view
 * count for an item, accumulated usage time, and a page visit. Each method builds its own
 * OkHttpClient and Retrofit instance on Urls.BASEURL. Each client has 20-second timeouts,
 * TokenInterceptor for headers and retry on connection failure. Each method then enqueues its call
 * asynchronously. Only the usage-time upload acts on the outcome: both of its callbacks clear the
 * stored counter. Page-visit reports share one static bean across calls.
 */
package com.example.infoxmed_android.util;

import android.content.Context;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.bean.DotBean;
import com.example.infoxmed_android.bean.PutPageViewBean;
import com.example.infoxmed_android.bean.UsedTimeBean;
import com.example.infoxmed_android.net.Dot;
import com.example.infoxmed_android.net.TokenInterceptor;
import com.example.infoxmed_android.net.Urls;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上报用的方法
 */
public class DotUtile {
    private static String TAG = "DotUtile";


    /**
     * Static and reassigned by addUserUA, so when a call passes neither one nor two strings, the
     * bean left by the previous call (null if there was none) is sent.
     */
    private static PutPageViewBean putPageViewBean;

    /**
     * 上报浏览次数
     */
    public static void requestRetrofit(String category, int itemid, String userId) {
        // A new client and Retrofit instance are built on every call; nothing is cached between
        // reports.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(20, TimeUnit.SECONDS)//设置请求超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .addInterceptor(new TokenInterceptor(App.appContext))//添加header
                .retryOnConnectionFailure(true)//错误重连
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Urls.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        Dot request = retrofit.create(Dot.class);
        Call<DotBean> call = request.addUser("system/putViewcount", new DotBean(category, itemid, userId));
        // Both callbacks are empty, so the response is ignored and a failed view-count report is
        // not retried.
        call.enqueue(new Callback<DotBean>() {
            @Override
            public void onResponse(Call<DotBean> call, Response<DotBean> response) {

            }

            @Override
            public void onFailure(Call<DotBean> call, Throwable t) {

            }
        });
    }

    /**
     * 上传使用时长，完成后清零
     */
    public static void UsedTime() {
        // Nothing is sent for a logged-out user, and the stored counter is left as it is.
        if (!SystemUtil.isLogin()) {
            return;
        }
        // Uploads only when the value stored under "time" exceeds 10; smaller totals keep
        // accumulating until a later call.
        if (SharedPreferencesUtils.getLong("time",0)>10){
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .connectTimeout(20, TimeUnit.SECONDS)//设置请求超时时间
                    .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                    .addInterceptor(new TokenInterceptor(App.appContext))//添加header
                    .retryOnConnectionFailure(true)//错误重连
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Urls.BASEURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            Dot request = retrofit.create(Dot.class);
            // The counter is read again here for the request body, so the amount sent is whatever
            // is stored at this moment.
            Call<UsedTimeBean> call = request.usedTime("system/upsertUsedTime", new UsedTimeBean(SpzUtils.getString("userId"), SharedPreferencesUtils.getLong("time",0)));
            call.enqueue(new Callback<UsedTimeBean>() {
                @Override
                public void onResponse(Call<UsedTimeBean> call, Response<UsedTimeBean> response) {
                    // Clearing both here and in onFailure means the counter restarts from 0 after
                    // every attempt, so time from a failed upload is not sent again.
                    SharedPreferencesUtils.putLong("time",0L);
                }

                @Override
                public void onFailure(Call<UsedTimeBean> call, Throwable t) {
                    SharedPreferencesUtils.putLong("time",0L);
                }
            });
        }

    }


    /**
     * 上报页面访问
     *
     */
    public static void addUserUA(Context context, String... str) {


        // Unlike the other two reports, this client also logs full request and response bodies
        // through HttpLoggingInterceptor at BODY level.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(20, TimeUnit.SECONDS)//设置请求超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .addInterceptor(new TokenInterceptor(App.appContext))//添加header
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .retryOnConnectionFailure(true)//错误重连
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Urls.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        Dot request = retrofit.create(Dot.class);
        // The id from SystemUtil.getUUID(context) identifies the visitor; no login check is made
        // for this report.
        String id = SystemUtil.getUUID(context);
        // With one argument the third field is "0", and two arguments fill both fields; e.g.
        // addUserUA(ctx, "home") builds (id, "home", "0").
        if (str.length == 1) {
            putPageViewBean = new PutPageViewBean(id, str[0], "0");
        } else if (str.length == 2) {
            putPageViewBean = new PutPageViewBean(id, str[0], str[1]);
        }

        Call<PutPageViewBean> call = request.putPageView("system/putPageView", putPageViewBean);
        call.enqueue(new Callback<PutPageViewBean>() {
            @Override
            public void onResponse(Call<PutPageViewBean> call, Response<PutPageViewBean> response) {

            }

            @Override
            public void onFailure(Call<PutPageViewBean> call, Throwable t) {

            }
        });
    }


}
