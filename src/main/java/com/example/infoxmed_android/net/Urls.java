package com.example.infoxmed_android.net;

/**
 * 接口地址前缀
 * Requests built on these go through TokenInterceptor, which swaps scheme, host and port for
 * Config.getInstance().getBaseUrl(), so the stored environment decides where they really go.
 */
public class Urls {

    /**
     * 主接口地址（与 Config 的默认正式环境一致）
     */
    public static final String BASEURL = "https://api.portal.example/";

    /**
     * 科室/专家洞察接口地址（system/dept/*）
     */
    public static final String NEWBASEURL = "https://api.portal.example/";

    private Urls() {
    }
}
