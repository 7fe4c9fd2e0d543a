/*
 * Runs the code step of closing an account. Tapping the countdown view creates a GetCodeManager
 * that sends a code to the stored phone and starts the countdown on success. The next button
 * forwards the trimmed code to CloseAccountActivity and closes this screen. Only the latest
 * manager is kept: an earlier one is destroyed before a new one is made, and again in onDestroy.
 */
package com.example.infoxmed_android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.login.manager.GetCodeManager;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.CountDownTimerTextView;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 注销账户第一步：向绑定手机发送验证码（GetCodeManager），填好后带 "code" 进入 CloseAccountActivity。
 */
public class GetCodeCloseActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCode;
    private CountDownTimerTextView mCountDownTimerTextView;
    private GetCodeManager getCodeManager;

    @Override
    public int intiLayout() {
        return R.layout.activity_get_code_close;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("账号注销")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        String phone = SpzUtils.getString("phone");
        // An 11-character number is masked as the first three characters, four stars and the last
        // four: 13812345678 becomes 138****5678. Other lengths, or null, are shown as they are.
        String shown = phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至绑定手机：" + shown);
        etCode = findViewById(R.id.et_code);
        mCountDownTimerTextView = findViewById(R.id.countDownTimerTextView);
        mCountDownTimerTextView.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.countDownTimerTextView) {
            // Destroys the previous manager first, so only one manager is live at a time.
            if (getCodeManager != null) {
                getCodeManager.destroy();
            }
            getCodeManager = new GetCodeManager(this, new GetCodeManager.OnGetCodeListener() {
                @Override
                public void onGetCodeSuccess() {
                    // The countdown starts only after the send succeeds; a failure shows the error
                    // message instead.
                    mCountDownTimerTextView.startCountDown();
                }

                @Override
                public void onGetCodeFailure(String errorMessage) {
                    ToastUtil.showTextErrorToast(GetCodeCloseActivity.this, errorMessage);
                }
            });
            // The code goes to the phone stored in SpzUtils, the same number shown masked above.
            getCodeManager.getCode(SpzUtils.getString("phone"));
        } else if (v.getId() == R.id.tv_next) {
            String code = etCode.getText().toString().trim();
            // Only emptiness after trimming is checked here.
            if (code.isEmpty()) {
                ToastUtils.show("请输入验证码");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            IntentUtils.getIntents().Intent(this, CloseAccountActivity.class, bundle);
            // finish removes this step, so going back from CloseAccountActivity does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its timer ends with the screen.
        mCountDownTimerTextView.stopCountDown();
        if (getCodeManager != null) {
            getCodeManager.destroy();
        }
    }
}
