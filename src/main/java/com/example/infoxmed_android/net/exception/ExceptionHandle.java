/*
 * Turns a network failure into a message for display. HTTP errors first try the server's own JSON
 * message and fall back to a status-code text. Connection, DNS, timeout and JSON-syntax failures
 * map to fixed ErrorMessage strings, and anything else gets the unknown-error text. The class
 * holds no state apart from a shared Gson instance.
 */
package com.example.infoxmed_android.net.exception;

import android.text.TextUtils;

import com.example.infoxmed_android.data.model.request.ErrorBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 将异常转换为用户可读的提示文案
 */
public final class ExceptionHandle {

    private static final Gson GSON = new Gson();

    private ExceptionHandle() {
    }

    /**
     * 根据异常获取对应提示文案
     */
    public static String handleException(Throwable throwable) {
        // A null throwable yields the generic message instead of throwing.
        if (throwable == null) {
            return ErrorMessage.UNKNOWN_ERROR;
        }
        if (throwable instanceof HttpException) {
            return handleHttpException((HttpException) throwable);
        }
        if (throwable instanceof ConnectException) {
            return ErrorMessage.NETWORK_CONNECT_ERROR;
        }
        if (throwable instanceof UnknownHostException) {
            return ErrorMessage.NETWORK_UNAVAILABLE;
        }
        if (throwable instanceof SocketTimeoutException) {
            return ErrorMessage.NETWORK_TIMEOUT;
        }
        if (throwable instanceof JsonSyntaxException) {
            return ErrorMessage.DATA_PARSE_ERROR;
        }
        // The instanceof checks also match subclasses, but other IO failures, such as TLS errors,
        // land here as unknown.
        return ErrorMessage.UNKNOWN_ERROR;
    }

    private static String handleHttpException(HttpException httpException) {
        int code = httpException.code();
        try {
            Response<?> response = httpException.response();
            if (response != null && response.errorBody() != null) {
                // string() consumes the error body, so it can be read only once; later readers of
                // this response would get nothing.
                String body = response.errorBody().string();
                if (!TextUtils.isEmpty(body)) {
                    // Any failure, whether an IO error while reading or malformed JSON, is caught
                    // below and falls through to the status-code text.
                    ErrorBean errorBean = GSON.fromJson(body, ErrorBean.class);
                    // An empty or missing server message is not shown; the code falls back
                    // instead.
                    if (errorBean != null && !TextUtils.isEmpty(errorBean.getMessage())) {
                        return errorBean.getMessage();
                    }
                }
            }
        } catch (Exception ignored) {
            // 忽略解析异常，回退到默认文案
        }
        // e.g. a 502 with an empty body yields "服务器异常（502）".
        return ErrorMessage.serverError(code);
    }
}
