/*
 * Serializes a parameter map to JSON with Gson and wraps the result as an OkHttp request body with
 * a UTF-8 JSON media type.
 */
package com.example.infoxmed_android.net;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 参数 Map 转 JSON 请求体
 */
public class RequestBodyFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyFactory() {
    }

    public static RequestBody convert(Map<String, ?> params) {
        // A null map is sent as the empty JSON object {}.
        return RequestBody.create(JSON, new Gson().toJson(params == null ? new HashMap<String, Object>() : params));
    }
}
