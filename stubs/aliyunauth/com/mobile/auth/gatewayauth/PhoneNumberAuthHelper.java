// Stand-in for Aliyun one-click login (com.mobile.auth.gatewayauth), which no registry here serves. One-click login needs a SIM and the carrier's gateway, neither of which is here: the
// environment check, the pre-fetch and getLoginToken all fail with the SDK's "cellular network
// not available" code 600008 (callbacks on the main thread), so the app falls back to its other
// login. It never hands out a token.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String NO_CELLULAR =
            "{\"code\":\"600008\",\"msg\":\"移动网络未开启\",\"vendorName\":\"\"}";
    private static PhoneNumberAuthHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener checkListener;
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.checkListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail(checkListener);
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed("", NO_CELLULAR);
                }
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        fail(authListener);
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void fail(final TokenResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(NO_CELLULAR);
                }
            }
        });
    }
}
