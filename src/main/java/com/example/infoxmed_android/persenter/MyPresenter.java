package com.example.infoxmed_android.persenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * All methods return nothing. Results arrive later through the view's success or error callback,
 * and cls names the type the response is parsed into.
 */
public interface MyPresenter {

    /**
     * GET请求
     * @param url       请求地址
     * @param head      请求头
     * @param params    请求参数
     * @param cls       解析类型
     */
    void get(String url , Map<String, Object> head, Map<String, Object> params, Class cls );

    /**
     * GET请求
     * @param url       请求地址
     * @param cls       解析类型
     */
    void get1(String url , Class cls );

    /**
     * POST请求
     * @param url       请求地址
     * @param cls       解析类型
     */
    void getpost1(String url , HashMap<String,Object> hashMap,Class cls );

    /**
     * POST请求
     * @param url       请求地址
     * @param route       请求
     */
    void getpost(String url ,RequestBody route,Class cls);

    /*
    * POST 请求传图片
    * */
    void image(String url , Map<String, RequestBody> map,Class cls);
}
