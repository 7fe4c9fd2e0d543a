/*
 * Runs a three-panel phone flow that either registers a new account or resets a password, chosen
 * by the integer "type" intent extra (1 or 2). Panel one takes an 11-character phone number and
 * agreement consent. For registration it first asks the server whether the number exists, then
 * GetCodeManager sends a code and the countdown starts. Panel two posts the 6-character code, and
 * the server's verifyCode is kept for panel three, which posts two matching passwords. Every
 * presenter reply comes back through success, which dispatches on the response class, while
 * currentStep, stepView and three LinearLayouts track which panel is shown.
 */
package com.example.infoxmed_android.activity.my.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.al.open.OnInputListener;
import com.al.open.SplitEditTextView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.my.login.manager.GetCodeManager;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.LoginBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.my.CheckCerifyCodeBean;
import com.example.infoxmed_android.bean.my.RegisterBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.RegexUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ClearableEditText;
import com.example.infoxmed_android.weight.CountDownTimerTextView;
import com.example.infoxmed_android.weight.StepView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.PrivacyAlertPopupWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements MyView so the presenter built with this activity can deliver parsed responses to
 * success and failures to error.
 */
public class NewUserRegistrationActivity extends BaseActivity implements View.OnClickListener, MyView {
    /**
     * Toast texts shown on a phone number that fails RegexUtil, a password that fails
     * RegexUtil.isPassword, and two passwords that differ.
     */
    private static final String PLEASE_PHONE_NUMBER = "请输入正确的手机号";
    private static final String PASSWORD_NOT_SPECIFIED = "密码不规范，重新输入";
    private static final String PASSWORD_MISMATCH = "两次密码输入不一致";
    private ImageView mIvBack;
    private TextView mTvNextStep;
    private ClearableEditText mEtPhone;
    private ImageView mCbSelected;
    private TextView mTvService;
    private LinearLayout mLinFirst;
    private LinearLayout mLinAgreement;
    private TextView mTvPhone;
    private CountDownTimerTextView mCountDownTimerTextView;
    private LinearLayout mLinSecond;
    private StepView stepView;
    private SplitEditTextView mSplitEdit;
    private TextView mTvNextTwo;
    private LinearLayout mLinThree;
    private EditText mEtNewPassword;
    private EditText mEtConfirmNewPassword;
    private TextView mTvSure;
    private GetCodeManager getCodeManager;
    private ImageView mIvHidePassword;
    private ImageView mIvHidePassword1;
    private TextView mTvSure1;
    /**
     * Read from the "type" extra with default 1. Value 1 picks the registration titles and
     * endpoints, and value 2 picks the reset-password ones.
     */
    private int type_business = 1;
    private TextView mTvTypeTitle;
    private ImageView mTitleLeftIco;
    /**
     * Built with this activity as its view, so each getpost result returns to success with the
     * class passed in, such as RegisterBean or LoginBean.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared buffer for every request body. Each request clears it before filling it, so keys such
     * as "enterpriseId" from registration never leak into a later getUserInfo or reset body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * phone is captured when the first next button is tapped and reused by later steps. verifyCode
     * is set only from the checkCerifyCode response, not from what the user typed.
     */
    private String verifyCode, phone;
    /**
     * Agreement consent, toggled by cb_selected or forced true by the privacy popup. The first
     * next step is blocked until it is true.
     */
    private boolean isChecked = false;
    /**
     * Current panel, mirrored into stepView. It increases in onGetCodeSuccess (1 to 2) and on a
     * successful code check (2 to 3), and decreases on the title back arrow.
     */
    private int currentStep = 1;

    /**
     * Show/hide state of the new-password and confirm-password fields. Both start hidden.
     */
    private boolean isPasswordVisible = false, isPasswordVisible1 = false;

    @Override
    public void initView() {
        // Read here because initData, which runs later, branches on it to set the titles.
        type_business = getIntent().getIntExtra("type", 1);
        mIvBack = findViewById(R.id.iv_back);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mEtPhone = findViewById(R.id.et_phone);
        mLinFirst = findViewById(R.id.lin_first);
        mTvNextStep = findViewById(R.id.tv_next_step);
        mCbSelected = findViewById(R.id.cb_selected);
        mTvService = findViewById(R.id.tv_service);
        mLinAgreement = findViewById(R.id.lin_agreement);
        mTvPhone = findViewById(R.id.tv_phone);
        mCountDownTimerTextView = findViewById(R.id.countDownTimerTextView);
        mLinSecond = findViewById(R.id.lin_second);
        stepView = findViewById(R.id.stepView);
        mSplitEdit = findViewById(R.id.splitEdit);
        mTvNextTwo = findViewById(R.id.tv_next_two);
        mLinThree = findViewById(R.id.lin_three);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtConfirmNewPassword = findViewById(R.id.et_confirm_new_password);
        mIvHidePassword = findViewById(R.id.iv_hide_password);
        mIvHidePassword1 = findViewById(R.id.iv_hide_password1);
        mTvSure = findViewById(R.id.tv_sure);
        mTvSure1 = findViewById(R.id.tv_sure1);
        mTvTypeTitle = findViewById(R.id.tv_type_title);
    }

    @Override
    public void initData() {
        // initService builds the clickable agreement text. initTextChanged attaches the watchers
        // that later give the next and confirm buttons their click listener.
        initService();
        initTextChanged();
        mIvBack.setOnClickListener(this);
        mCbSelected.setOnClickListener(this);
        mTitleLeftIco.setOnClickListener(this);
        mIvHidePassword.setOnClickListener(this);
        mIvHidePassword1.setOnClickListener(this);
        // Only the titles differ here. The endpoint choice for the same value happens in onClick.
        switch (type_business) {
            case 1:
                mTvTypeTitle.setText("请设置密码");
                mTvSure.setText("设置完成，注册并登录");
                break;
            case 2:
                mTvTypeTitle.setText("重置密码");
                mTvSure.setText("确定");
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_clinical_case;
    }

    /**
     * The next and confirm buttons start with no listener. refreshTvNextStep, refreshTvNextTwo and refreshTvSure
     * attach this handler only when their input is complete, so the checks here are a second
     * guard.
     */
    @Override
    public void onClick(View view) {
        // The title arrow and iv_back behave differently: the arrow steps back one panel, while
        // iv_back always closes the activity.
        switch (view.getId()) {
            case R.id.title_leftIco:
                switch (currentStep) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        mLinSecond.setVisibility(View.GONE);
                        mLinFirst.setVisibility(View.VISIBLE);
                        // iv_back is hidden again on panel one, undoing what onGetCodeSuccess
                        // shows.
                        mIvBack.setVisibility(View.GONE);
                        break;
                    case 3:
                        mLinThree.setVisibility(View.GONE);
                        mLinSecond.setVisibility(View.VISIBLE);
                        break;
                }
                // The decrement runs after every case of the panel switch, so stepView always
                // follows the visible panel.
                currentStep--;
                stepView.setCurrentStep(currentStep);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_hide_password:
                isPasswordVisible = !isPasswordVisible;

                if (isPasswordVisible) {
                    // TYPE_CLASS_TEXT is combined with the variation because a variation alone
                    // carries no input class.
                    mEtNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword.setImageResource(R.mipmap.icon_hide_passwords_false);
                } else {
                    mEtNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword.setImageResource(R.mipmap.icon_hide_passwords_true);
                }
                // Moves the cursor to the end of the text after the input type has changed.
                mEtNewPassword.setSelection(mEtNewPassword.getText().length());
                break;
            case R.id.iv_hide_password1:
                isPasswordVisible1 = !isPasswordVisible1;
                if (isPasswordVisible1) {
                    mEtConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword1.setImageResource(R.mipmap.icon_hide_passwords_false);
                } else {
                    mEtConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvHidePassword1.setImageResource(R.mipmap.icon_hide_passwords_true);
                }
                mEtConfirmNewPassword.setSelection(mEtConfirmNewPassword.getText().length());
                break;
            case R.id.cb_selected:
                // Only the image changes here. The value read later is isChecked, not any view
                // state.
                isChecked = !isChecked;
                if (isChecked) {
                    mCbSelected.setImageResource(R.drawable.icon_privacy_yes_select);
                } else {
                    mCbSelected.setImageResource(R.drawable.icon_privacy_no_select);
                }
                break;
            case R.id.tv_next_step:
                // The fast-click guard is keyed by this view id, so taps on other buttons do not
                // block this one.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_next_step)) {
                    return; // 防止快速点击
                }
                phone = mEtPhone.getText().toString();
                // Length 11 matches the gate in refreshTvNextStep. Any other length returns silently, while
                // an 11-character number that fails RegexUtil gets a toast.
                if (phone == null || phone.length() != 11) {
                    return;
                }
                // Accepting the popup only ticks the checkbox. The user must tap next again to
                // actually continue.
                if (!isChecked) {
                    PrivacyAlertPopupWindow privacyAlertPopupWindow = new PrivacyAlertPopupWindow(this);
                    privacyAlertPopupWindow.setListener(new PrivacyAlertPopupWindow.onListener() {
                        @Override
                        public void OnListener() {
                            isChecked = true;
                            if (isChecked) {
                                mCbSelected.setImageResource(R.drawable.icon_privacy_yes_select);
                            } else {
                                mCbSelected.setImageResource(R.drawable.icon_privacy_no_select);
                            }
                        }
                    });
                    new XPopup.Builder(NewUserRegistrationActivity.this).popupPosition(PopupPosition.Bottom).enableDrag(false).asCustom(privacyAlertPopupWindow).show();
                    return;
                }
                // Registration checks user/isRegister first, and success continues to
                // startCountDown only for an unregistered number. Any other type sends the code
                // directly.
                if (RegexUtil.isMobileNumber(phone)) {
                    switch (type_business) {
                        case 1:
                            map.clear();
                            map.put("phone", phone);
                            // The map is turned into a JSON object body with the single key
                            // "phone".
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map)));
                            presenter.getpost("user/isRegister", body, RegisterBean.class);
                            break;
                        default:
                            startCountDown();
                            break;
                    }
                } else {
                    Toast.makeText(NewUserRegistrationActivity.this, PLEASE_PHONE_NUMBER, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_next_two:
                // Uses the phone stored at panel one together with the digits currently typed in
                // mSplitEdit.
                map.clear();
                map.put("phone", phone);
                map.put("verifyCode", mSplitEdit.getText().toString());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map)));
                presenter.getpost("user/checkCerifyCode", body, CheckCerifyCodeBean.class);
                break;
            case R.id.tv_sure:
                // Ignores a second tap that comes within 1000 ms.
                if (NoDoubleClick.check(1000L)) return;
                String newPassword = mEtNewPassword.getText().toString();
                String confirmNewPassword = mEtConfirmNewPassword.getText().toString();
                // Format is checked before equality, so a pair that is both malformed and
                // different shows only the format toast.
                if (!(RegexUtil.isPassword(newPassword) && RegexUtil.isPassword(confirmNewPassword))) {
                    Toast.makeText(NewUserRegistrationActivity.this, PASSWORD_NOT_SPECIFIED, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!(newPassword.equals(confirmNewPassword))) {
                    Toast.makeText(NewUserRegistrationActivity.this, PASSWORD_MISMATCH, Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (type_business) {
                    case 1:
                        // The registration body carries the fixed "enterpriseId" "0", a fixed
                        // registerFrom label and the server-returned verifyCode. Its LoginBean
                        // reply continues the login in success.
                        map.clear();
                        map.put("phone", phone);
                        map.put("enterpriseId", "0");
                        map.put("passWord", newPassword);
                        map.put("verifyCode", verifyCode);
                        map.put("registerFrom", "Android-手机号密码注册");
                        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map)));
                        presenter.getpost("user/registerByPassword", body1, LoginBean.class);
                        break;
                    case 2:
                        // The reset body sends phone, new password and verifyCode. The SuccessBean
                        // reply closes the activity on code 0.
                        map.clear();
                        map.put("phone", phone);
                        map.put("passWord", newPassword);
                        map.put("verifyCode", verifyCode);
                        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map)));
                        presenter.getpost("user/resetPassword", body2, SuccessBean.class);

                        break;
                }
                break;
        }
    }

    /**
     * Data from the last successful registration response, read in success to store the token.
     */
    private LoginBean.DataBean loginBeanData;

    @Override
    public void success(Object object) {
        // Each branch handles one endpoint: RegisterBean from isRegister, LoginBean from
        // registerByPassword, PersonalBean from getUserInfo, SuccessBean from resetPassword and
        // CheckCerifyCodeBean from checkCerifyCode.
        if (object instanceof RegisterBean) {
            RegisterBean registerBean = (RegisterBean) object;
            // Boolean.TRUE.equals treats null the same as false. Only an explicit true shows the
            // already-registered dialog, and every other value goes on to send the code.
            Boolean data = (Boolean) registerBean.getData();
            if (Boolean.TRUE.equals(data)) {
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(this, "温馨提示", "该手机号已注册，请前往登录", "取消", "确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Confirming the dialog closes this screen.
                        finish();
                    }
                });
                serviceAlertDialog.show();
            } else {
                startCountDown();
            }
        } else if (object instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) object;
            // The token and trial-tips flag are stored only when data is non-null, but getUserInfo
            // is requested on every code 0 reply.
            if (loginBean.getCode() == 0) {
                loginBeanData = loginBean.getData();
                if (loginBeanData != null) {
                    SpzUtils.putString("token", loginBeanData.getObj().getToken());
                    SpzUtils.putBoolean("isShowTrialVipTips", loginBeanData.getObj().isShowTrialVipTips());
                }
                // Clearing the map first makes the getUserInfo body an empty JSON object.
                map.clear();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map)));
                presenter.getpost("user/getUserInfo", body, PersonalBean.class);
            } else {
                ToastUtil.showTextErrorToast(NewUserRegistrationActivity.this, loginBean.getMsg());
            }
        } else if (object instanceof PersonalBean) {
            PersonalBean personalBean = (PersonalBean) object;
            if (personalBean.getCode() == 0) {
                // Stores the profile, registers the device, opens the WebSocket, broadcasts
                // SUCCESS_LOGIN, runs SystemUtil.isJumpPerfectin, then opens NavigationActivity
                // and closes this screen.
                SpzUtils.putUserInfo(personalBean.getData());
                OkHttpUtil.putDevices(this);
                WebSocketManager.getInstance().initWebSocket();
                EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
                EventBus.getDefault().post(eventMessageBean);
                SystemUtil.isJumpPerfectin(this);
                IntentUtils.getIntents().Intent(NewUserRegistrationActivity.this, NavigationActivity.class, null);
                finish();
            } else {
                ToastUtil.showTextErrorToast(NewUserRegistrationActivity.this, personalBean.getMsg());
            }
        } else if (object instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) object;
            if (successBean.getCode() == 0) {
                // On success a confirmation toast is shown and the activity closes, returning to
                // whatever screen started it.
                ToastUtil.showImageToas(this, "修改成功");
                finish();
            } else {
                ToastUtil.showTextErrorToast(NewUserRegistrationActivity.this, successBean.getMsg());
            }
        } else if (object instanceof CheckCerifyCodeBean) {
            CheckCerifyCodeBean checkCerifyCodeBean = (CheckCerifyCodeBean) object;
            if (checkCerifyCodeBean.getCode() == 0) {
                // The server's verifyCode is kept for the step-three request, then the view moves
                // from panel two to panel three.
                verifyCode = checkCerifyCodeBean.getData().getVerifyCode();
                currentStep++;
                stepView.setCurrentStep(currentStep);
                mLinSecond.setVisibility(View.GONE);
                mLinThree.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showTextErrorToast(NewUserRegistrationActivity.this, checkCerifyCodeBean.getMsg());
            }
        }
    }

    @Override
    public void error(String error) {

    }

    /**
     * Only a RESULT_OK result for request code 1012 broadcasts SUCCESS_LOGIN, runs isJumpPerfectin
     * and closes. Every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
            EventBus.getDefault().post(eventMessageBean);
            SystemUtil.isJumpPerfectin(this);
            finish();
        }
    }

    /**
     * The listener and the enabled look are added only at exactly 11 characters. For example, 10
     * or 12 characters remove the listener, so taps do nothing.
     */
    private void refreshTvNextStep(EditText editable) {
        if (editable.getText().toString().length() == 11) {
            mTvNextStep.setOnClickListener(this);
            mTvNextStep.setBackgroundResource(R.drawable.login_text_shape);
        } else {
            mTvNextStep.setOnClickListener(null);
            mTvNextStep.setBackgroundResource(R.drawable.no_login_text_shape);
        }
    }


    /**
     * Enables the button only when the split field holds exactly 6 characters. Called on every
     * input change and when input finishes.
     */
    private void refreshTvNextTwo() {
        if (mSplitEdit.getText().toString() == null) {
            mTvNextTwo.setOnClickListener(null);
            mTvNextTwo.setBackgroundResource(R.drawable.no_login_text_shape);
            return;
        }
        if (mSplitEdit.getText().toString().length() == 6) {
            mTvNextTwo.setOnClickListener(this);
            mTvNextTwo.setBackgroundResource(R.drawable.login_text_shape);
        } else {
            mTvNextTwo.setOnClickListener(null);
            mTvNextTwo.setBackgroundResource(R.drawable.no_login_text_shape);
        }
    }

    /**
     * Only non-emptiness is checked here. Password format and equality are checked when the button
     * is tapped.
     */
    private void refreshTvSure() {
        String newPassword = mEtNewPassword.getText().toString();
        String confirmNewPassword = mEtConfirmNewPassword.getText().toString();

        if (newPassword != null && !newPassword.isEmpty() &&
                confirmNewPassword != null && !confirmNewPassword.isEmpty()) {
            mTvSure.setOnClickListener(this);
            mTvSure.setBackgroundResource(R.drawable.login_text_shape);
        } else {
            mTvSure.setOnClickListener(null);
            mTvSure.setBackgroundResource(R.drawable.no_login_text_shape);
        }
    }

    /**
     * Builds a new GetCodeManager on every call and asks it to send a code to phone. Only the
     * success callback moves from panel one to panel two.
     */
    public void startCountDown() {
        getCodeManager = new GetCodeManager(this, new GetCodeManager.OnGetCodeListener() {
            @Override
            public void onGetCodeSuccess() {
                // Starts the resend countdown and moves currentStep from 1 to 2 before switching
                // panels.
                mCountDownTimerTextView.startCountDown();
                currentStep++;
                stepView.setCurrentStep(currentStep);
                mLinFirst.setVisibility(View.GONE);
                mLinSecond.setVisibility(View.VISIBLE);
                mIvBack.setVisibility(View.VISIBLE);
                // Shows the destination number only when phone has 11 characters, otherwise the
                // text is empty.
                mTvPhone.setText(phone != null && phone.length() == 11 ? "验证码已发送至 +86" + phone : "");
                mSplitEdit.requestFocus();
                // Focuses the code field and asks for the soft keyboard so the user can type the
                // code at once.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSplitEdit, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            public void onGetCodeFailure(String errorMessage) {
                // On failure the screen stays on panel one and only the server's message is shown.
                ToastUtil.showTextErrorToast(NewUserRegistrationActivity.this, errorMessage);
            }
        });
        getCodeManager.getCode(phone);
    }

    // 初始化监听
    private void initTextChanged() {
        // Refreshes in afterTextChanged, so the check sees the phone field's final text after each
        // edit.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshTvNextStep(mEtPhone);
            }
        });

        // Both callbacks refresh the button, so deleting a digit after input finishes disables it
        // again.
        mSplitEdit.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                refreshTvNextTwo();
            }

            @Override
            public void onInputChanged(String content) {
                refreshTvNextTwo();
            }
        });

        // Both password watchers call refreshTvSure, so editing either field re-checks the pair.
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshTvSure();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshTvSure();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    /**
     * Builds the consent line from a fixed prefix and three bracketed titles joined by " 和 ". Each
     * title carries a ClickableSpan that opens BaseWebViewActivity with a "url" bundle extra.
     */
    private void initService() {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意Demo App");
        SpannableString userAgreementSpan = new SpannableString("《用户服务协议》");
        SpannableString privacySpan = new SpannableString("《隐私条款》");
        SpannableString shareAgreementSpan = new SpannableString("《服务协议》");
        userAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.demo-app.example/app/user.html");
                IntentUtils.getIntents().Intent(NewUserRegistrationActivity.this, BaseWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.demo-app.example/app/privacy.html");
                IntentUtils.getIntents().Intent(NewUserRegistrationActivity.this, BaseWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.demo-app.example/app/gongXiang.html");
                IntentUtils.getIntents().Intent(NewUserRegistrationActivity.this, BaseWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4B639F"));
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userAgreementSpan);
        builder.append(" 和 ");
        builder.append(privacySpan);
        builder.append(" 和 ");
        builder.append(shareAgreementSpan);
        // LinkMovementMethod is what passes taps to the ClickableSpans. The transparent highlight
        // hides the tap background.
        mTvService.setMovementMethod(LinkMovementMethod.getInstance());
        mTvService.setHighlightColor(Color.TRANSPARENT);
        mTvService.setText(builder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCodeManager stays null until startCountDown runs, so this check is needed when no
        // code was ever requested.
        if (getCodeManager != null) {
            getCodeManager.destroy();
        }
    }
}
