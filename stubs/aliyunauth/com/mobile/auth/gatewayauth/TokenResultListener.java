// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth), which no registry here serves: results as JSON strings (TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
