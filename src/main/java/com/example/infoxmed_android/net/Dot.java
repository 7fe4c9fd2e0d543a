package com.example.infoxmed_android.net;

import com.example.infoxmed_android.bean.DotBean;
import com.example.infoxmed_android.bean.PutPageViewBean;
import com.example.infoxmed_android.bean.UsedTimeBean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 打点/统计接口（路径由调用方给出，相对 Urls.BASEURL）
 */
public interface Dot {

    /**
     * 无参数的 POST，返回原始结果（如 system/getDepartmentList）
     */
    @POST
    Call<ResponseBody> add(@Url String url);

    /**
     * 浏览次数 system/putViewcount
     */
    @POST
    Call<DotBean> addUser(@Url String url, @Body DotBean bean);

    /**
     * 页面访问 system/putPageView
     */
    @POST
    Call<PutPageViewBean> putPageView(@Url String url, @Body PutPageViewBean bean);

    /**
     * 使用时长 system/upsertUsedTime
     */
    @POST
    Call<UsedTimeBean> usedTime(@Url String url, @Body UsedTimeBean bean);
}
