/*
 * Lets a logged-in user reset their password with an SMS verification code sent to the phone
 * number kept in preferences. initData reads that number, masks it for display and hooks text
 * watchers to the three inputs. Each edit reruns refresh, which attaches the submit listener only
 * while every field has text. startCountDown asks GetCodeManager for a code and starts the timer
 * view on success. onClick validates the passwords and posts them through MyPresenterImpl, whose
 * reply arrives in success and swaps the form for the success panel.
 */
package com.example.infoxmed_android.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.login.manager.GetCodeManager;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.RegexUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ClearableEditText;
import com.example.infoxmed_android.weight.CountDownTimerTextView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, MyView {
    private TextView mTvPhone;
    private CountDownTimerTextView mCountDownTimerTextView;
    private ClearableEditText mEtCode;
    private ClearableEditText mEtNewPassword;
    private ClearableEditText mEtConfirmNewPassword;
    private LinearLayout mLinSecond;
    private TextView mTvSure;
    /**
     * Stored phone number, read once in initData; it is both sent with the reset request and
     * passed to GetCodeManager, so both use the same number.
     */
    private String phone;
    private MyPresenterImpl presenter=new MyPresenterImpl(this);
    /**
     * Reused request body; onClick clears it before filling, so each submission carries only the
     * four current fields.
     */
    private HashMap<String,Object> map=new HashMap<>();
    private LinearLayout mLinModifiedSuccess;
    /**
     * Created afresh on each startCountDown call and released in onDestroy when present.
     */
    private GetCodeManager getCodeManager;
    @Override
    public int intiLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("修改密码")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mCountDownTimerTextView = (CountDownTimerTextView) findViewById(R.id.countDownTimerTextView);
        mEtCode = (ClearableEditText) findViewById(R.id.et_code);
        mEtNewPassword = (ClearableEditText) findViewById(R.id.et_new_password);
        mEtConfirmNewPassword = (ClearableEditText) findViewById(R.id.et_confirm_new_password);
        mLinSecond = (LinearLayout) findViewById(R.id.lin_second);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mLinModifiedSuccess = (LinearLayout) findViewById(R.id.lin_modified_success);

    }

    @Override
    public void initData() {
        phone = SpzUtils.getString("phone","");
        initTextChanged();
        // Only an 11-character number is masked: the first three and last four characters stay,
        // e.g. 13812345678 becomes 138****5678, while any other length, including an empty one,
        // shows no hint.
        mTvPhone.setText(phone!=null&&phone.length()==11? "将发送验证码至您的手机号"+phone.substring(0,3)+"****"+phone.substring(7,phone.length()):"");
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_sure){
            // When NoDoubleClick.check(1000) reports a repeat tap, the click is dropped before any
            // validation or network request.
            if (NoDoubleClick.check(1000)){
                return;
            }
            String new_password =mEtNewPassword.getText().toString();
            String confirm_new_password =mEtConfirmNewPassword.getText().toString();
            // Both fields must pass RegexUtil.isPassword before they are compared, so a malformed
            // entry gets the format message even if the two also differ.
            if (!RegexUtil.isPassword(new_password)||!RegexUtil.isPassword(confirm_new_password)){
                Toast.makeText(this,"密码不规范，重新输入",Toast.LENGTH_SHORT).show();
                return;
            }
            String code=mEtCode.getText().toString();
            if (new_password.equals(confirm_new_password)){
                // Clearing first keeps the shared map from holding keys left over from an earlier
                // submission.
                map.clear();
                map.put("enterpriseId", SpzUtils.getString("enterpriseId"));
                map.put("phone",phone);
                map.put("passWord",new_password);
                map.put("verifyCode",code);
                // The map is serialised as a JSON object and posted to user/resetPassword; the
                // reply is parsed as SuccessBean and delivered to success.
                presenter.getpost("user/resetPassword", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new JSONObject(map)+""),SuccessBean.class);
            }else {
                Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            SuccessBean bean = (SuccessBean) data;
            // A code of 0 means the reset went through: the input section is hidden and the
            // success panel shown; any other code surfaces the server message in an error toast.
            if (bean.getCode() == 0) {
                mLinSecond.setVisibility(View.GONE);
                mLinModifiedSuccess.setVisibility(View.VISIBLE);
            }else {
                ToastUtil.showTextErrorToast(this, bean.getMsg());
            }
        }
    }

    @Override
    public void error(String error) {

    }
    /**
     * Enables submission only while the code and both password fields are non-empty: the activity
     * becomes the click listener and the active background is set; otherwise the listener is
     * removed, so taps on tv_sure never reach onClick.
     */
    private void refresh(){
        if (mEtCode.getText().toString()!=null&&!mEtCode.getText().toString().isEmpty()
                &&mEtNewPassword.getText().toString()!=null&&!mEtNewPassword.getText().toString().isEmpty()
                &&mEtConfirmNewPassword.getText().toString()!=null&&!mEtConfirmNewPassword.getText().toString().isEmpty()){
            mTvSure.setOnClickListener(ChangePasswordActivity.this);
            mTvSure.setBackgroundResource(R.drawable.lassification_true_shape);
        }else {
            mTvSure.setOnClickListener(null);
            mTvSure.setBackgroundResource(R.drawable.yes_login_text_shape);
        }
    }

    /**
     * Requests an SMS code for the stored phone; the countdown view starts only in the success
     * callback, so a failed request leaves it untouched and shows the error instead.
     */
    public void startCountDown(View view){
        getCodeManager = new GetCodeManager(this, new GetCodeManager.OnGetCodeListener() {
            @Override
            public void onGetCodeSuccess() {
                mCountDownTimerTextView.startCountDown();
            }

            @Override
            public void onGetCodeFailure(String error) {
                ToastUtil.showTextErrorToast(ChangePasswordActivity.this,error);
            }
        });
        getCodeManager.getCode(phone);
    }
    /**
     * Each of the three watchers calls refresh on every text change, keeping the submit button
     * state in step with the inputs.
     */
    private void initTextChanged(){
        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                refresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                refresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtConfirmNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                refresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager exists only after startCountDown has run, hence the null check before
        // releasing it.
        if (getCodeManager != null) {
            getCodeManager.destroy();
        }
    }
}
