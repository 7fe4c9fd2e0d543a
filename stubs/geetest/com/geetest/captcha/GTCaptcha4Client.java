// Stand-in for GeeTest captcha 4 (com.geetest.captcha), which no registry here serves. The captcha cannot be loaded from GeeTest's servers here, so verifyWithCaptcha() reports
// a failure (a network error message) to the failure listener, on the main thread, unless the tester
// sets the system property standin.captcha to "pass": then it reports a passed captcha (made-up
// captcha_id, captcha_output, gen_time, lot_number, pass_token) to the success listener. Each add replaces the listener
// before it, so a screen that adds its listener on every tap is answered once, by the listener last added.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GTCaptcha4Client {
    public static final String PASS_PROPERTY = "standin.captcha";

    public interface OnSuccessListener {
        void onSuccess(boolean result, String message);
    }

    public interface OnFailureListener {
        void onFailure(String message);
    }

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ("pass".equals(System.getProperty(PASS_PROPERTY))) {
                    String passed = "{\"captcha_id\":\"standin\",\"captcha_output\":\"standin\",\"gen_time\":\""
                            + System.currentTimeMillis() / 1000 + "\",\"lot_number\":\"standin\",\"pass_token\":\"standin\"}";
                    if (successListener != null) {
                        successListener.onSuccess(true, passed);
                    }
                    return;
                }
                String message = "{\"code\":\"-14460\",\"msg\":\"network error: captcha service unreachable\"}";
                if (failureListener != null) {
                    failureListener.onFailure(message);
                }
            }
        });
        return this;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        successListener = null;
        failureListener = null;
    }
}
