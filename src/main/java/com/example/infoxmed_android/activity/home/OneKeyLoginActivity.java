/*
 * Runs a carrier one-tap phone-number login through the gateway auth SDK and falls back to
 * LoginActivity whenever a step fails. onCreate initialises the SDK, and its environment check, on
 * code 600024, starts a number pre-fetch with an 8000 ms timeout. A successful pre-fetch then
 * opens the auth page with a 500 ms timeout. When the auth page returns token code 600000, the
 * token is posted to "user/onelogin". A type-1 reply stores the app token and then requests
 * "user/getUserInfo". The user-info reply saves the profile, starts session services, posts login
 * events and opens the page named by the "classUrl" extra.
 */
package com.example.infoxmed_android.activity.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.bean.my.OneLoginBean;
import com.example.infoxmed_android.config.login.BaseUIConfig;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 一键登录
 */
public class OneKeyLoginActivity extends Activity implements MyView{
    /**
     * Destination passed to JumpUtil once login fully succeeds; read from the "classUrl" Intent
     * extra.
     */
    private String classUrl;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mCheckListener;
    private TokenResultListener mTokenResultListener;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private String token;
    /**
     * Shared by both posts and cleared before each one, so keys from the one-login body never
     * reach the user-info body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private BaseUIConfig mUIConfig;
    private int mUIType;
    private boolean sdkAvailable = true;//号码认证是否可用
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A colour of 0 is fully transparent, letting the layout show under the status bar; the
        // light flag is used with dark status icons.
        BarUtils.setStatusBarColor(this, 0);
        StatusBarUtil.setLightStatusBar(this, true, false);
        Intent intent = getIntent();
        classUrl = intent.getStringExtra("classUrl");
        sdkInit("YOUR_AUTH_SDK_SECRET");
        // Runs after sdkInit because it needs the helper instance that sdkInit assigns.
        mUIConfig = BaseUIConfig.init(2, this, mPhoneNumberAuthHelper);
    }

    /**
     * 初始化SDK，为后续各个接口调用准备环境参数
     */
    public void sdkInit(String secretInfo) {
        // The helper is created with mCheckListener as its result listener. That listener handles
        // the environment check started at the end of this method.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String ret) {
                try {
                    Log.i(TAG, "onTokenSuccess：" + ret);
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    String resultCode = tokenRet.getCode();
                    // Any other success code is only logged, leaving this activity open with no
                    // next step.
                    if ("600024".equals(resultCode)) {
                        //请注意:600024 当前接口已完成初始化且终端支持号码认证
                        accelerateLoginPage(8000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                // The environment check failed, so the user is sent to the ordinary LoginActivity
                // and this activity closes.
                sdkAvailable = false;
                IntentUtils.getIntents().Intent(OneKeyLoginActivity.this, LoginActivity.class,null);
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            }
        });
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        // Starts the asynchronous environment check; its outcome arrives in the listener above.
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    /**
     * 预取号
     *
     * @param timeOut：取号超时时间，单位ms
     */
    public void accelerateLoginPage(int timeOut) {
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {

            @Override
            public void onTokenSuccess(final String ret) {
                Log.e(TAG, "预取号成功: " + ret);
                //这里关闭第一个页面
                finish();
                getLoginToken(500);//获取token
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                sdkAvailable = false;
                IntentUtils.getIntents().Intent(OneKeyLoginActivity.this, LoginActivity.class,null);
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            }
        });
    }

    /**
     * 拉起授权页
     *
     * @param timeOut：超时时间，单位毫秒
     */
    public void getLoginToken(int timeOut) {
        // Applies the custom auth page settings before the page is requested below.
        mUIConfig.configAuthPage();
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // 600001 only means the auth page appeared and is just logged. 600000 carries
                    // the login token, which is used below.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功");
                        token = tokenRet.getToken();

                        map.clear();
                        map.put("accessToken",token);
                        // Sends the carrier token plus a fixed registration-source label; the
                        // JSONObject is turned into JSON text by string concatenation.
                        map.put("registerFrom", "安卓-手机号一键注册");
                        presenter.getpost("user/onelogin", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new JSONObject(map) + ""), OneLoginBean.class);

                        // Clears the listener right after the first token is sent, so further SDK
                        // callbacks cannot post "user/onelogin" again.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e(TAG, "获取token失败：" + ret);
                // Stops the auth page's loading state before deciding where to go next.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    final TokenRet tokenRet = TokenRet.fromJson(ret);
                    switch (tokenRet.getCode()) {
                        // 700000 returns without opening LoginActivity. Every other code opens
                        // LoginActivity before finishing.
                        case "700000"://切换到验证码登录
                            finish();
                            break;
                        default://切换其他登录方式失败
                            IntentUtils.getIntents().Intent(OneKeyLoginActivity.this, LoginActivity.class,null);
                            mPhoneNumberAuthHelper.quitLoginPage();
                            finish();
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for every failure, even when TokenRet parsing throws, so the auth page is
                // closed and the listener cleared in all cases.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void success(Object data) {
        if (data instanceof OneLoginBean) {
            // Closes the SDK page whatever the reply holds. Only type 1 with a non-null obj goes
            // on; otherwise the flow stops here with no further request.
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();//关闭授权页
            OneLoginBean oneLoginBean = (OneLoginBean) data;
            OneLoginBean.DataBean oneLoginBeanData = oneLoginBean.getData();
            if (null != oneLoginBeanData) {
                int type = oneLoginBeanData.getType();
                OneLoginBean.DataBean.ObjBean obj = oneLoginBeanData.getObj();
                if (1 == type && null != obj) {
                    //存储token
                    String token = obj.getToken();
                    boolean showTrialVipTips = obj.isShowTrialVipTips();
                    // The app token and trial-tips flag are stored before the user-info request,
                    // and map is emptied first, so that request sends "{}".
                    SpzUtils.putString("token",token);
                    SpzUtils.putBoolean("isShowTrialVipTips",showTrialVipTips);
                    map.clear();
                    presenter.getpost("user/getUserInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new JSONObject(map) + ""), PersonalBean.class);

                }
            }
        } else if (data instanceof PersonalBean) {
            PersonalBean personalBean = (PersonalBean) data;
            // A reply without user data stops here, with no toast, no stored profile and no
            // finish.
            if (null == personalBean.getData()) {
                return;
            }
            ToastUtil.showImageToas(this, "登录成功");
            // Saves the profile first. Then it registers the device, starts the WebSocket, jumps
            // to classUrl and posts SUCCESS_LOGIN. It then checks for profile completion, posts
            // sign-status and today-change events and loads the enterprise info. Only after all of
            // this does the activity finish.
            SpzUtils.putUserInfo(personalBean.getData());
            OkHttpUtil.putDevices(this);
            WebSocketManager.getInstance().initWebSocket();
            JumpUtil.mNewJump(OneKeyLoginActivity.this,classUrl);
            EventMessageBean mess = new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
            EventBus.getDefault().post(mess);
            SystemUtil.isJumpPerfectin(this);
            EventMessageBean signStatusEvent = new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS);
            EventMessageBean changeTodayEvent = new EventMessageBean(null, EventBusCode.CHANGE_TODAY);
            EventBus.getDefault().post(signStatusEvent);
            EventBus.getDefault().post(changeTodayEvent);
            //存储用户企业信息
            OkHttpUtil.getUserEnterpriseInfo(App.getContextObject());
            finish();
        }

    }

    @Override
    public void error(String error) {

    }

    private static final String TAG = "OneKeyLoginActivity";
    private static final Logger log = LogManager.getLogger(OneKeyLoginActivity.class);

}
