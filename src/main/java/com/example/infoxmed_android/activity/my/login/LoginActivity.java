/*
 * Runs the phone login screen in two modes, verification code and password, which onClick switches
 * through LOGIN_TYPE. Every field edit calls isClick, which enables the login button only when the
 * fields for the current mode are filled. onLoginClick hands the phone number and secret to
 * LoginManager, but first requires the privacy checkbox to be ticked or consent to be given in a
 * popup; LoginManager answers through onLoginSuccess. A single-enterprise result stores the token
 * and asks the presenter for user info, which arrives in success, where the profile is saved,
 * devices and the websocket are refreshed, events are posted and the page closes. A
 * multi-enterprise result moves to EnterpriseChoiceActivity instead.
 */
package com.example.infoxmed_android.activity.my.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.EnterpriseChoiceActivity;
import com.example.infoxmed_android.activity.my.login.manager.GetCodeManager;
import com.example.infoxmed_android.activity.my.login.manager.LoginManager;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LoginBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.PhoneTextWatcher;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.AgreementTextView;
import com.example.infoxmed_android.weight.CountDownTimerTextView;
import com.example.infoxmed_android.weight.popupwindow.PrivacyAlertPopupWindow;
import com.example.infoxmed_android.wxapi.WXEntryActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements MyView so the presenter reports back through success and error, and
 * LoginManager.LoginCallback so login outcomes reach onLoginSuccess and onLoginFailure.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, MyView, LoginManager.LoginCallback {
    private ImageView ivBack;//返回按钮
    private TextView tvLogin;//登录
    private EditText etPhone;//手机号输入
    private EditText etCode;//验证码输入
    private TextView tvQuickLogin;//快速登录
    private TextView tvPasswordLogin;//密码登录
    private RelativeLayout rlPassword, rlCode;// 密码登录布局，快速登录布局
    private TextView tvPasswordGetcode;// 忘记密码
    private EditText etPasswordCode;// 输入密码
    private CountDownTimerTextView mCountDownTimerTextView;//定时器
    private ImageView ivDelPhone;// 清空手机号
    private TextView tvPhoneTitle;// 手机号前缀
    private ImageView mIvHidePassword;// 显示隐藏密码
    /**
     * Starts false, matching a hidden password; each tap on the eye icon flips it, and the new
     * value picks the input type.
     */
    boolean isPasswordVisible = false;
    private TextView agreementTextView;//同意协议
    private LoginManager loginManager;
    private TextView tvRegister;// 立即注册
    /**
     * Target handed to JumpUtil.mNewJump after a successful login; it comes from the classUrl
     * intent extra and is null when the caller sets none.
     */
    private String classUrl;
    /**
     * Created anew on each startCountDown call, so onDestroy releases the most recently created
     * instance.
     */
    private GetCodeManager getCodeManager;

    private ImageView mCbSelected;//同意隐私协议
    /**
     * Starts false, so the first login attempt shows the privacy popup unless the user ticked the
     * box first.
     */
    private boolean isChecked = false;

    /**
     * Bound to this activity as its MyView; the user-info reply it fetches comes back through
     * success.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Source of the user-info request body; it is cleared before each use, so new JSONObject(map)
     * serialises to the empty object {}.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    private LinearLayout linAgreement;// 同意协议布局

    private TextView mIpName;// IP账户名称
    private LinearLayout mLinId2;// 隐藏账号的布局
    private LinearLayout mLinIpLogin;// ip登录布局

    @Override
    public void initView() {
        classUrl = getIntent().getStringExtra("classUrl");
        mLinId2 = findViewById(R.id.lin_id2);
        ivBack = findViewById(R.id.iv_back);
        etPhone = findViewById(R.id.et_phone);
        tvQuickLogin = findViewById(R.id.tv_quick_login);
        tvPasswordLogin = findViewById(R.id.tv_password_login);
        rlPassword = findViewById(R.id.rl_password);
        rlCode = findViewById(R.id.rl_code);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        ivDelPhone = findViewById(R.id.iv_del_phone);
        etPasswordCode = findViewById(R.id.et_password_code);
        etCode = findViewById(R.id.et_code);
        tvLogin = findViewById(R.id.tv_login);
        tvPasswordGetcode = findViewById(R.id.tv_password_getcode);
        tvRegister = findViewById(R.id.tv_register);
        linAgreement = findViewById(R.id.lin_agreement);
        mIvHidePassword = findViewById(R.id.iv_hide_password);
        agreementTextView = findViewById(R.id.agreementTextView);
        mCountDownTimerTextView = findViewById(R.id.countDownTimerTextView);
        mCbSelected = findViewById(R.id.cb_selected);
        mIpName = findViewById(R.id.ip_name);
        mLinIpLogin = findViewById(R.id.lin_ip_login);


        tvPasswordGetcode.setOnClickListener(this);
        mCbSelected.setOnClickListener(this);
        tvQuickLogin.setOnClickListener(this);
        tvPasswordLogin.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivDelPhone.setOnClickListener(this);
        mIvHidePassword.setOnClickListener(this);

        // Stays disabled until isClick finds the required fields for the current mode filled.
        tvLogin.setEnabled(false);


        //监听输入手机号
        etPhone.addTextChangedListener(new PhoneTextWatcher(etPhone, ivDelPhone, this::isClick));

        // Password edits re-run isClick so the button follows this field in password mode; in code
        // mode isClick does not look at it.
        etPasswordCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });

        // Code edits re-run isClick; in password mode this field has no effect on the button.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });

        //同意协议开始跳转
        new AgreementTextView(this, this.agreementTextView, null);

        //计时器
        mCountDownTimerTextView.setOnCountDownListener(new CountDownTimerTextView.OnCountDownListener() {
            @Override
            public void onCountDownStart() {
                // 倒计时开始时触发的操作
                LogUtil.d("mCountDownTimerTextView", "倒计时开始时触发的操作");
            }

            @Override
            public void onCountDownFinish() {
                // 倒计时结束时触发的操作
                LogUtil.d("mCountDownTimerTextView", "倒计时结束时触发的操作");
            }
        });

        // 微信登录
        findViewById(R.id.wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        // LoginManager reports back to this activity through the LoginCallback methods.
        loginManager = new LoginManager(this, this);
        // A stored partner-IP flag swaps the normal login button for the IP login layout and puts
        // the stored account name in brackets in the banner; without the flag the name is never
        // read.
        boolean isPartnerIp = SharedPreferencesUtil.getBoolean(this, "vipIp", "isPartnerIp", false);
        if (isPartnerIp) {
            mIpName.setText("【" + SharedPreferencesUtil.getString(this, "vipIp", "isPartnerIpName", "") + "】已获IP认证，登录使用权益");
            mLinIpLogin.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
        } else {
            mLinIpLogin.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Code mode shows the code row and the hidden-account layout and hides the password
            // row. The forgot-password link becomes INVISIBLE, so it keeps its space, and isClick
            // re-evaluates the button for the new mode.
            case R.id.tv_quick_login:  // 快速登录
                LOGIN_TYPE = 1;
                tvQuickLogin.setVisibility(View.GONE);
                tvPasswordLogin.setVisibility(View.VISIBLE);
                rlPassword.setVisibility(View.GONE);
                tvPasswordGetcode.setVisibility(View.INVISIBLE);
                rlCode.setVisibility(View.VISIBLE);
                tvPhoneTitle.setVisibility(View.VISIBLE);
                mLinId2.setVisibility(View.VISIBLE);
                isClick();
                break;
            // Password mode reverses this and makes the phone prefix INVISIBLE rather than GONE,
            // so the row keeps its spacing.
            case R.id.tv_password_login: // 密码登录
                LOGIN_TYPE = 2;
                tvPasswordLogin.setVisibility(View.GONE);
                rlCode.setVisibility(View.GONE);
                tvQuickLogin.setVisibility(View.VISIBLE);
                rlPassword.setVisibility(View.VISIBLE);
                tvPasswordGetcode.setVisibility(View.VISIBLE);
                tvPhoneTitle.setVisibility(View.INVISIBLE);
                mLinId2.setVisibility(View.GONE);
                isClick();
                break;
            case R.id.iv_back: // 返回
                finish();
                break;
            // Clearing the text also hides the clear icon straight away.
            case R.id.iv_del_phone: // 清空手机号
                etPhone.setText("");
                ivDelPhone.setVisibility(View.INVISIBLE);
                break;
            // A tap is dropped while NoDoubleClick.check(1000) returns true. Type 2 opens
            // NewUserRegistrationActivity for setting a new password, while the register button
            // below opens the same screen with type 1.
            case R.id.tv_password_getcode: // 忘记密码
                if (NoDoubleClick.check(1000)) return;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                startActivity(NewUserRegistrationActivity.class, bundle2); /*跳转到设置新密码页面*/
                break;
            case R.id.iv_hide_password: // 显示隐藏密码
                // Changing the input type can reset the cursor, so afterwards the selection is
                // moved back to the end of the text.
                isPasswordVisible = !isPasswordVisible;
                if (isPasswordVisible) {
                    etPasswordCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword.setImageResource(R.mipmap.icon_hide_passwords_false);
                } else {
                    etPasswordCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword.setImageResource(R.mipmap.icon_hide_passwords_true);
                }
                // 设置光标位置
                etPasswordCode.setSelection(etPasswordCode.getText().length());
                break;
            case R.id.tv_register:
                if (NoDoubleClick.check(1000)) return;
                DotUtile.addUserUA(this, getResources().getString(R.string.ua_register_button));// 注册新用户按钮
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(NewUserRegistrationActivity.class, bundle);
                break;
            // Only the flag and its icon change here; onLoginClick reads isChecked to decide
            // whether the consent popup is needed.
            case R.id.cb_selected: // 同意隐私协议
                isChecked = !isChecked;
                if (isChecked) {
                    mCbSelected.setImageResource(R.drawable.icon_privacy_yes_select);
                } else {
                    mCbSelected.setImageResource(R.drawable.icon_privacy_no_select);
                }
                break;
        }
    }

    /**
     * 个人用户信息返回
     *
     * @param data
     */
    @Override
    public void success(Object data) {
        // Only a PersonalBean result is acted on, and that is the user-info reply requested in
        // onLoginSuccess; other data types fall through untouched.
        if (data instanceof PersonalBean) {
            PersonalBean personalBean = (PersonalBean) data;
            // The profile is saved first, ahead of the device upload, the websocket setup and the
            // broadcast events that follow.
            SpzUtils.putUserInfo(personalBean.getData());

            //更新用户推送设备
            OkHttpUtil.putDevices(this);

            //更新websocket
            WebSocketManager.getInstance().initWebSocket();

            // Opens the classUrl target passed in by the caller; the login page itself closes at
            // the end through finish.
            JumpUtil.mNewJump(this, classUrl);

            // 刷新状态
            EventMessageBean loginEvent= new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
            EventBus.getDefault().post(loginEvent);

            SystemUtil.isJumpPerfectin(LoginActivity.this);

            // After isJumpPerfectin, two more events follow the earlier SUCCESS_LOGIN, so
            // subscribers receive SUCCESS_LOGIN, then UPDATE_SIGN_STATUS, then CHANGE_TODAY.
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS));
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.CHANGE_TODAY));

            // 获取用户的企业信息
            OkHttpUtil.getUserEnterpriseInfo(App.getContextObject());

            finish();
        }
    }

    /**
     * Recomputes the login button for the current mode. In code mode the button is enabled only
     * when both the code and the phone text are non-empty, and the countdown view's updateText
     * gets true only when the phone has a non-space character, so "   " gives false. The button
     * check uses the raw phone text, so spaces alone count as filled there. In password mode the
     * password takes the code's place in the check, and the countdown view is left alone.
     */
    @SuppressLint("WrongViewCast")
    private void isClick() {
        if (LOGIN_TYPE == 1) { // 快速登录
            if (TextUtils.isEmpty(etCode.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) { // 有空
                tvLogin.setEnabled(false);
                tvLogin.setBackgroundResource(R.drawable.no_login_text_shape);
            } else { // 都没空
                tvLogin.setBackgroundResource(R.drawable.login_text_shape);
                tvLogin.setEnabled(true);
            }

            if (TextUtils.isEmpty(etPhone.getText().toString().replace(" ", ""))) {
                mCountDownTimerTextView.updateText(false);
            } else {
                mCountDownTimerTextView.updateText(true);
            }
        } else if (LOGIN_TYPE == 2) { // 密码登录
            if (TextUtils.isEmpty(etPasswordCode.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) { // 有空
                tvLogin.setEnabled(false);
                tvLogin.setBackgroundResource(R.drawable.no_login_text_shape);
            } else { // 都没空
                tvLogin.setBackgroundResource(R.drawable.login_text_shape);
                tvLogin.setEnabled(true);
            }

        }
    }

    @Override
    public void error(String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已登录则关闭登录页面
        if (SpzUtils.getString("token") != null && !SpzUtils.getString("token").isEmpty()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1012 posts SUCCESS_LOGIN and runs
        // isJumpPerfectin. This path does not call finish; the page closes in the following
        // onResume if a token is stored by then.
        if (resultCode == RESULT_OK && requestCode == 1012) {
            EventMessageBean loginEvent = new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
            EventBus.getDefault().post(loginEvent);
            SystemUtil.isJumpPerfectin(LoginActivity.this);

        }
    }

    /**
     * Requests a code for the phone number as typed, spaces included. The timer starts only from
     * onGetCodeSuccess, and a failure shows the message as an error toast and leaves the timer
     * idle.
     */
    public void startCountDown(View view) {
        // 在需要启动倒计时时调用该方法
        getCodeManager = new GetCodeManager(this, new GetCodeManager.OnGetCodeListener() {
            @Override
            public void onGetCodeSuccess() {
                mCountDownTimerTextView.startCountDown();
            }

            @Override
            public void onGetCodeFailure(String errorMessage) {
                ToastUtil.showTextErrorToast(LoginActivity.this, errorMessage);
            }
        });

        getCodeManager.getCode(etPhone.getText().toString());
    }

    /**
     * Defaults to 1, code mode, until the password tab is tapped; isClick, onLoginClick and
     * onLoginSuccess all branch on it.
     */
    private int LOGIN_TYPE = 1; // 登录类型 1.快速登录 2.密码登录

    /**
     * Spaces are stripped from the phone number before sending, and LOGIN_TYPE chooses the secret;
     * for example, type 2 sends the password. All three values are read now, so text edited while
     * the privacy popup is open is not used.
     */
    public void onLoginClick(View view) {

        String phone = etPhone.getText().toString().replace(" ", "");
        String code = etCode.getText().toString();
        String password = etPasswordCode.getText().toString();

        if (isChecked) { // 已勾选用户协议
            loginManager.performLogin(LOGIN_TYPE, phone, LOGIN_TYPE == 1 ? code : password);
        } else { // 未勾选用户协议 需要用户手动勾选
            // Without the tick, a bottom popup that cannot be dragged asks for consent. Accepting
            // sets isChecked, updates the icon and runs the same login with the values captured
            // above.
            PrivacyAlertPopupWindow popupOrderDetails = new PrivacyAlertPopupWindow(this);
            popupOrderDetails.setListener(new PrivacyAlertPopupWindow.onListener() {
                @Override
                public void OnListener() {
                    isChecked = true;
                    if (isChecked) {
                        mCbSelected.setImageResource(R.drawable.icon_privacy_yes_select);
                        loginManager.performLogin(LOGIN_TYPE, phone, LOGIN_TYPE == 1 ? code : password);
                    } else {
                        mCbSelected.setImageResource(R.drawable.icon_privacy_no_select);
                    }
                }
            });

            new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Bottom)
                    .enableDrag(false)
                    .asCustom(popupOrderDetails)
                    .show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Any type other than 1 or 2 does nothing.
        switch (loginBean.getData().getType()) {
            case 1: // 单企业用户
                // The token and the trial-VIP flag are stored before the user-info request, whose
                // reply arrives in success.
                SpzUtils.putString("token", loginBean.getData().getObj().getToken());
                SpzUtils.putBoolean("isShowTrialVipTips", loginBean.getData().getObj().isShowTrialVipTips());
                map.clear();
                presenter.getpost("user/getUserInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), PersonalBean.class);
                break;
            case 2: // 多企业用户
                // The phone number is passed as typed, and the secret goes under the key "code" in
                // either mode, so in password mode that key holds the password. The enterprise
                // list is passed too, and the page then closes.
                Bundle bundle = new Bundle();
                bundle.putString("phone", etPhone.getText().toString());
                if (LOGIN_TYPE == 1) {
                    bundle.putString("code", etCode.getText().toString());
                } else if (LOGIN_TYPE == 2) {
                    bundle.putString("code", etPasswordCode.getText().toString());
                }
                bundle.putSerializable("data", (Serializable) loginBean.getData().getList());
                startActivity(EnterpriseChoiceActivity.class, bundle);
                finish();
                break;

        }
    }

    @Override
    public void onLoginFailure(String errorMessage) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginManager != null) {
            // 释放 LoginManager 相关资源（如果有的话）
            loginManager = null;
        }

        // Stopping the countdown and destroying the code manager keep both from running on after
        // the page is gone.
        if (mCountDownTimerTextView != null) {
            mCountDownTimerTextView.stopCountDown();
        }

        if (getCodeManager != null) {
            getCodeManager.destroy();
        }
    }

    @Subscribe
    public void onEventMainThread(WXEntryActivity.WxLoginEvent event) {
    }
}
