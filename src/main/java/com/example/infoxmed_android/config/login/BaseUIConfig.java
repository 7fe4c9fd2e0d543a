package com.example.infoxmed_android.config.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置
 * uiType 2 is the full-screen portrait page. configAuthPage runs before each getLoginToken; the
 * page itself is drawn by the auth SDK, so here only the host screen's orientation is fixed to
 * match the page type.
 */
public class BaseUIConfig {

    public static final int UI_TYPE_FULL_PORT = 2;

    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;
    protected final int mUiType;

    protected BaseUIConfig(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mUiType = uiType;
        this.mActivity = activity;
        this.mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(uiType, activity, authHelper);
    }

    public void configAuthPage() {
        if (mUiType == UI_TYPE_FULL_PORT && mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
