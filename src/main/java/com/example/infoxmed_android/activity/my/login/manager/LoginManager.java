/*
 * Checks that the phone and the code or password are non-empty, picks the endpoint and body by
 * login type, posts asynchronously and hands the parsed LoginBean or an error message to the
 * LoginCallback. Every failure path, whether from validation, a server reply or the network, goes
 * through fail. fail shows the message as an error toast before calling onLoginFailure, so callers
 * do not need to show it again. The context is used only for those toasts.
 */
package com.example.infoxmed_android.activity.my.login.manager;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.bean.LoginBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录
 * type 1 = 验证码登录 (user/login {phone, verifyCode}), type 2 = 密码登录 (user/loginByPassword
 * {phone, passWord}). A reply with code 0 goes to onLoginSuccess (the caller stores the token or
 * opens the enterprise choice); any other reply shows its message and goes to onLoginFailure.
 */
public class LoginManager {

    public static final int TYPE_CODE = 1;
    public static final int TYPE_PASSWORD = 2;

    private final Context mContext;
    private final LoginCallback mCallback;

    public LoginManager(Context context, LoginCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * Any type other than TYPE_PASSWORD is treated as code login. For example, type 0 posts
     * verifyCode and registerFrom to user/login.
     */
    public void performLogin(int type, String phone, String codeOrPassword) {
        if (TextUtils.isEmpty(phone)) {
            fail("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(codeOrPassword)) {
            fail(type == TYPE_PASSWORD ? "请输入密码" : "请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        String path;
        if (type == TYPE_PASSWORD) {
            map.put("passWord", codeOrPassword);
            path = "user/loginByPassword";
        } else {
            map.put("verifyCode", codeOrPassword);
            // 新手机号验证码登录即注册
            map.put("registerFrom", "Android-手机号验证码登录");
            path = "user/login";
        }
        OkHttpUtils.build().postAsync(Urls.BASEURL + path, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                LoginBean bean = null;
                try {
                    bean = new Gson().fromJson(result, LoginBean.class);
                } catch (Exception ignored) {
                }
                // Success needs code 0 and non-null data. A code-0 reply with null data, or an
                // unparseable reply, fails with msg or "登录失败".
                if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                    mCallback.onLoginSuccess(bean);
                } else {
                    fail(bean != null && bean.getMsg() != null ? bean.getMsg() : "登录失败");
                }
            }

            @Override
            public void onError(Exception e) {
                fail("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Single exit for all failures, so the toast and the callback always go together.
     */
    private void fail(String message) {
        ToastUtil.showTextErrorToast(mContext, message);
        mCallback.onLoginFailure(message);
    }

    public interface LoginCallback {
        void onLoginSuccess(LoginBean loginBean);

        void onLoginFailure(String errorMessage);
    }
}
