// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth), which no registry here serves: the result of fetching the number ahead of the login page.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
