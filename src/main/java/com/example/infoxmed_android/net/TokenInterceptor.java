/*
 * Rewrites each outgoing request, attaches the session and device headers, and checks each
 * response for an expired-login or membership code. Unless a request carries X-Download-File:
 * true, its scheme, host and port are replaced with those of Config's base URL; download requests
 * keep their URL and only lose that marker header. After the call, non-download bodies are copied
 * and parsed as BaseEntity. A code of 401 or 403 posts a message to a main-looper Handler, which
 * does the UI and storage side effects on the main thread.
 */
package com.example.infoxmed_android.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.base.BaseEntity;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

/**
 * token失效拦截器
 */
public class TokenInterceptor implements Interceptor {

    //处理token失效或会员过期
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread because it was built on Looper.getMainLooper(), so the toast and
        // EventBus post are safe even though intercept runs on an OkHttp worker thread.
        @Override
        public void handleMessage(Message msg) {
            // 10004 (sent for code 401) shows a toast, resets the stored "time" to 0, clears every
            // SpzUtils value (the token included) and broadcasts the logout event; 10003 (sent for
            // code 403) only rewrites the "ishy" and "vipStatus" flags.
            if (msg.what == 10004) {
                ToastUtil.showTextErrorToast(App.appContext, "登录过期");
                SharedPreferencesUtils.putLong("time", 0L);
                SpzUtils.clear();
                EventBus.getDefault().post(new EventMessageBean("退出登录", EventBusCode.OUT_LOGIN));

            } else if (msg.what == 10003) {
                SpzUtils.putBoolean("ishy", false);
                SpzUtils.putInt("vipStatus", 3);
            }
        }
    };


    /**
     * Always the application context, because the constructor ignores its argument; it is only
     * used to read the app version name for X-API-Version.
     */
    private final Context mContext;

    public TokenInterceptor(Context context) {
        mContext = App.appContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取原始请求
        Request originalRequest = chain.request();
        // 创建新请求构建器，基于原始请求
        Request.Builder builder = originalRequest.newBuilder();
        // 检查是否为下载请求
        String downloadHeader = originalRequest.header("X-Download-File");
        // Only the exact string "true" marks a download; a missing header (null) or any other
        // value takes the URL-rewrite path.
        if (!"true".equals(downloadHeader)) {
            // 动态修改URL：替换为Config.getInstance().getBaseUrl()的协议、域名和端口
            HttpUrl originalUrl = originalRequest.url();
            // If the base URL fails to parse, HttpUrl.parse returns null and the original URL is
            // sent unchanged.
            HttpUrl newBaseUrl = HttpUrl.parse(Config.getInstance().getBaseUrl());
            if (newBaseUrl != null) {
                HttpUrl newUrl = originalUrl.newBuilder()
                        .scheme(newBaseUrl.scheme()) // 设置协议（http/https）
                        .host(newBaseUrl.host())      // 设置域名
                        .port(newBaseUrl.port())      // 设置端口
                        .build();
                builder.url(newUrl); // 更新请求URL
            }
        } else {
            // 移除自定义请求头，防止发送到服务器
            builder.removeHeader("X-Download-File");
        }

        // 添加通用请求头
        builder.addHeader("ToKen", SpzUtils.getString("token", ""))
                .addHeader("X-Device-Model", SystemUtil.getSystemModel())
                .addHeader("X-Device-Channel", "app")
                .addHeader("X-API-Version", SystemUtil.convertVersionStringToInt(SystemUtil.getVersionName(mContext)))
                .addHeader("User-Agent", SystemUtil.getUserAgent());
        // 执行请求
        Request request = builder.build();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // Downloads are skipped so a streaming file body is never buffered whole into memory here.
        if (responseBody != null && !"true".equals(downloadHeader)) {
            BufferedSource source = responseBody.source();
            // Loads the entire body into the source's buffer; reading from a clone below leaves
            // that buffer unconsumed, so the caller still receives the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Uses the Content-Type charset when one is declared, otherwise UTF-8.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String responseBodyString = buffer.clone().readString(charset);
            // Bodies that are not JSON, or do not match BaseEntity, throw inside Gson; the
            // exception is only logged and the response passes through untouched.
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(responseBodyString, BaseEntity.class);
                int code = 0;
                if (baseEntity != null) {
                    code = baseEntity.getCode();

                    // Only 401 and 403 trigger side effects; every other code, including the
                    // default 0 when parsing yields null, is ignored.
                    if (code == 401) {
                        handler.sendEmptyMessage(10004);
                    } else if (code == 403) {
                        handler.sendEmptyMessage(10003);
                    }
                }
            } catch (Exception e) {
                LogUtils.e("TokenInterceptor", "解析异常: " + e.getMessage());
                // 解析失败时仅记录日志
            }
        }
        // The original response is returned in every case; the 401/403 handling never blocks or
        // alters it.
        return response;
    }
}
