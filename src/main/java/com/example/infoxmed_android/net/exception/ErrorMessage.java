/*
 * Holds fixed user-facing network error messages for ExceptionHandle, plus serverError, which
 * embeds a status code, e.g. 500 gives "服务器异常（500）".
 */
package com.example.infoxmed_android.net.exception;

/**
 * 网络异常统一提示文案
 */
public final class ErrorMessage {

    private ErrorMessage() {
    }

    public static final String NETWORK_CONNECT_ERROR = "网络连接失败，请检查网络";
    public static final String NETWORK_TIMEOUT = "连接服务器超时，请稍后重试";
    public static final String NETWORK_UNAVAILABLE = "当前网络不可用";
    public static final String DATA_PARSE_ERROR = "数据解析异常";
    public static final String UNKNOWN_ERROR = "发生未知错误，请稍后重试";

    public static String serverError(int code) {
        return "服务器异常（" + code + "）";
    }
}
