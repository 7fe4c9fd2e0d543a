/*
 * Checks the phone number, runs a GeeTest captcha and, once the captcha passes, posts the captcha
 * fields with the phone to request an SMS code. Results go back through the one OnGetCodeListener
 * given at construction. The captcha client is built on the first getCode that passes validation
 * and is reused until destroy clears it. Each getCode registers success and failure listeners on
 * that client before verifyWithCaptcha starts the challenge.
 */
package com.example.infoxmed_android.activity.my.login.manager;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.bean.GetCodeBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.RegexUtil;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码
 * The phone must be a valid mobile number (spaces are ignored). The user first passes the GeeTest
 * captcha, then user/sendVerifyCode is posted with the phone and the captcha result (captchaId,
 * captchaOutput, genTime, lotNumber, passToken), as ModifyPhoneActivity does. Code 0 calls
 * onGetCodeSuccess, anything else onGetCodeFailure with the message.
 */
public class GetCodeManager {

    private final Context mContext;
    private final OnGetCodeListener mListener;
    /**
     * Null until the first validated getCode, then reused by later calls. destroy releases it and
     * resets it to null, so the next getCode builds a fresh client.
     */
    private GTCaptcha4Client gtCaptcha4Client;

    public GetCodeManager(Context context, OnGetCodeListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void getCode(String phone) {
        // Spaces are stripped, so "138 0000 0000" is checked and sent as "13800000000". A null
        // phone becomes "" and stops at the empty check below.
        final String mobile = phone == null ? "" : phone.replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            mListener.onGetCodeFailure("手机号不能为空");
            return;
        }
        if (!RegexUtil.isMobileNumber(mobile)) {
            mListener.onGetCodeFailure("请输入正确的手机号");
            return;
        }
        if (gtCaptcha4Client == null) {
            GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                    .setDebug(false)
                    .setLanguage("zh")
                    .setTimeOut(10000)
                    .setCanceledOnTouchOutside(false)
                    .build();
            // Building the client only when the field is null means repeated taps share one
            // captcha client and its configuration.
            gtCaptcha4Client = GTCaptcha4Client.getClient(mContext).init("YOUR_CAPTCHA_ID", config);
        }
        // Listeners are registered again on every call. The captured mobile is the number
        // validated in this call.
        gtCaptcha4Client.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean result, String message) {
                // A false result returns without calling the listener, so the caller receives
                // neither success nor failure for it.
                if (!result) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                try {
                    // message is the captcha's JSON result. Any of the five fields missing throws
                    // JSONException, which reports failure and skips the SMS request.
                    JSONObject jsonObject = new JSONObject(message);
                    map.put("captchaId", jsonObject.getString("captcha_id"));
                    map.put("captchaOutput", jsonObject.getString("captcha_output"));
                    map.put("genTime", jsonObject.getString("gen_time"));
                    map.put("lotNumber", jsonObject.getString("lot_number"));
                    map.put("passToken", jsonObject.getString("pass_token"));
                } catch (JSONException e) {
                    mListener.onGetCodeFailure("验证失败，请重试");
                    return;
                }
                map.put("phone", mobile);
                // The body sent holds the five captcha fields plus phone.
                sendCode(map);
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                mListener.onGetCodeFailure("验证失败，请重试");
            }
        });
        gtCaptcha4Client.verifyWithCaptcha();
    }

    private void sendCode(Map<String, Object> map) {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "user/sendVerifyCode", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                GetCodeBean bean = null;
                try {
                    bean = new Gson().fromJson(result, GetCodeBean.class);
                } catch (Exception ignored) {
                }
                // A reply that Gson cannot parse leaves bean null and is reported with the default
                // "验证码发送失败". A non-zero code uses the server's msg when one is present.
                if (bean != null && bean.getCode() == 0) {
                    mListener.onGetCodeSuccess();
                } else {
                    mListener.onGetCodeFailure(bean != null && bean.getMsg() != null ? bean.getMsg() : "验证码发送失败");
                }
            }

            @Override
            public void onError(Exception e) {
                mListener.onGetCodeFailure("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Releases the captcha client. A later getCode creates a new one.
     */
    public void destroy() {
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.destroy();
            gtCaptcha4Client = null;
        }
    }

    public interface OnGetCodeListener {
        void onGetCodeSuccess();

        void onGetCodeFailure(String error);
    }
}
