/*
 * Walks the user through changing the bound phone number in four steps, each shown by swapping
 * which container is visible. A captcha must pass before each verification code is sent, first to
 * the stored number and later to the typed new one. The codes go to user/validateCode and then
 * user/changePhone. Every request is built from the shared map and sent through presenter, and
 * success() picks the next step by the class of the response bean. A final success clears the
 * local session and data, posts a logout event and opens NavigationActivity.
 */
package com.example.infoxmed_android.activity.my;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.AllCategoryBean;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.GetCodeBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SPUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.NumberCodeView;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener, MyView {

    /**
     * Step containers in order: lin_one (send code to the current number), lin_two (enter that
     * code), lin_there (type the new number), lin_four (enter the new code), lin_succes (done);
     * success() hides one and shows the next.
     */
    private LinearLayout linOne, lin_two, lin_there, lin_four, lin_succes;
    private TextView tv_get_code, tv_new_phone_code, tv_new_dow_code;
    /**
     * Bound to the same R.id.lin_two as lin_two, so both fields refer to one view.
     */
    private LinearLayout linTwo;
    private TextView tvPhone;
    private TextView tvCode;
    private TextView tvPhoneCode;
    private TextView tvDowCode;

    /**
     * Shared by both countdowns, so starting either one cancels whichever is running.
     */
    private CountDownTimer timer;
    private NumberCodeView mNumberCodeView, newNumberCode;
    /**
     * mInputCode and mInputCodes hold the old-number and new-number codes; mobile is the stored
     * current number and maskNumber its masked display form.
     */
    private String mInputCode, mInputCodes, mobile, maskNumber;
    private TextView tvTherephone;
    private EditText et_phone;

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("修改手机号")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        GTCaptcha4Config config = new GTCaptcha4Config.Builder()
                .setDebug(false)  // 设置是否开启debug模式
                .setLanguage("zh") // 设置语言
                .setTimeOut(10000)  // 设置超时时长，单位ms
                .setCanceledOnTouchOutside(false)  // 设置触摸弹出框外部是否可以取消弹出框
                .build();

        // Configured once here; each sendCode call then reuses this client for a new challenge.
        gtCaptcha4Client = GTCaptcha4Client.getClient(this).init("YOUR_CAPTCHA_ID", config);

        linOne = findViewById(R.id.lin_one);
        linTwo = findViewById(R.id.lin_two);
        tvPhone = findViewById(R.id.tv_phone);
        tvCode = findViewById(R.id.tv_code);
        tvPhoneCode = findViewById(R.id.tv_phone_code);
        tvDowCode = findViewById(R.id.tv_dow_code);
        tvTherephone = findViewById(R.id.tv_therephone);
        et_phone = findViewById(R.id.et_phone);
        tv_get_code = findViewById(R.id.tv_get_code);
        lin_two = findViewById(R.id.lin_two);
        lin_there = findViewById(R.id.lin_there);
        lin_four = findViewById(R.id.lin_four);
        tv_new_phone_code = findViewById(R.id.tv_new_phone_code);
        tv_new_dow_code = findViewById(R.id.tv_new_dow_code);
        lin_succes = findViewById(R.id.lin_succes);

        tvCode.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);

        mobile = SpzUtils.getString("phone");
        // Keeps the first three and last four digits: "13812345678" becomes "138" + "****" +
        // "5678". A stored number shorter than seven characters makes substring throw.
        maskNumber = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        tvPhone.setText(maskNumber);



        mNumberCodeView = findViewById(R.id.number_code_view);
        mNumberCodeView.setOnNumberInputListener(mNumberInputListener);

        newNumberCode = findViewById(R.id.new_number_code);
        newNumberCode.setOnNumberInputListener(new NumberCodeView.OnNumberInputListener() {
            @Override
            public void onInputIng() {

            }

            @Override
            public void onInputFinish() {
                // Second code entry: submits the typed new number with its code to
                // user/changePhone.
                mInputCodes = newNumberCode.getInputCode();
                // Cleared first so captcha fields left from sendCode are not sent along.
                map.clear();
                map.put("phone", et_phone.getText().toString());
                map.put("verifyCode", mInputCodes);

                JSONObject jsonObject = new JSONObject(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
                // CancelSuccesBean is the class success() reads as the result of the final step.
                presenter.getpost("user/changePhone", body, CancelSuccesBean.class);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sends to the stored number, so no input check is needed here.
        if (id == R.id.tv_code) {
            sendCode(true);
        } else if (id == R.id.tv_get_code) {
            // The empty check runs first, so the regex only sees non-empty text.
            if (et_phone.getText().toString() == null || et_phone.getText().toString().isEmpty()) {
                ToastUtils.show("手机号不能为空");
                return;
            }
            if (!isMobile(et_phone.getText().toString())) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            sendCode(false);
        }
    }

    /**
     * i == true targets the stored number (step one); false targets the number typed in et_phone
     * (step three).
     */
    private void sendCode(boolean i) {
        // Wiping the map here drops any earlier phone or code keys before the captcha fields are
        // added.
        map.clear();
        gtCaptcha4Client.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean result, String message) {
                // When the captcha does not pass, no request is sent and nothing is shown; the
                // failure listener is empty as well.
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // Copies the captcha result fields from the snake_case JSON into camelCase
                        // request keys.
                        map.put("captchaId", jsonObject.getString("captcha_id"));
                        map.put("captchaOutput", jsonObject.getString("captcha_output"));
                        map.put("genTime", jsonObject.getString("gen_time"));
                        map.put("lotNumber", jsonObject.getString("lot_number"));
                        map.put("passToken", jsonObject.getString("pass_token"));
                        // Both branches call the same endpoint; only the response class differs
                        // (GetCodeBean vs AllCategoryBean), and that class is how success() tells
                        // the old-number send from the new-number send.
                        if (i) {
                            map.put("phone", mobile);
                            JSONObject objects = new JSONObject(map);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(objects));
                            presenter.getpost("user/sendVerifyCode", body, GetCodeBean.class);
                        } else {
                            map.put("phone", et_phone.getText().toString());
                            JSONObject objects = new JSONObject(map);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(objects));
                            presenter.getpost("user/sendVerifyCode", body, AllCategoryBean.class);
                        }

                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String message) {
            }
        });

        // 触发验证
        gtCaptcha4Client.verifyWithCaptcha();
    }


    /**
     * One map is reused by every request on this screen, which is why each sender clears it first.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private GTCaptcha4Client gtCaptcha4Client;
    /**
     * Built with this activity as its MyView, so replies return through success() and error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public void error(String e) {

    }

    @Override
    public void success(Object obj) {
        if (obj instanceof GetCodeBean) {
            if (((GetCodeBean) obj).getCode() == 0) {
                // Shows the masked old number, since this branch follows the code sent to it.
                tvPhoneCode.setText("以发送至" + maskNumber);
                linOne.setVisibility(View.GONE);
                linTwo.setVisibility(View.VISIBLE);
                ToastUtils.show("发送成功");
                initCountDown();
            }
        } else if (obj instanceof SuccessBean) {
            if (((SuccessBean) obj).getCode() == 0) {
                lin_two.setVisibility(View.GONE);
                lin_there.setVisibility(View.VISIBLE);
                tvTherephone.setText("您的账号目前绑定的手机号是" + maskNumber + "，请输入您希望绑定的新手机号。");
            }
        } else if (obj instanceof AllCategoryBean) {
            if (((AllCategoryBean) obj).getCode() == 0) {
                lin_there.setVisibility(View.GONE);
                lin_four.setVisibility(View.VISIBLE);
                tv_new_phone_code.setText("以发送至" + et_phone.getText().toString());
                initNewCountDown();
            }
        } else if (obj instanceof CancelSuccesBean) {
            CancelSuccesBean bean = (CancelSuccesBean) obj;
            // Final step: the number has changed, so the local session is torn down before
            // leaving.
            if (bean.getCode() == 0) {
                lin_four.setVisibility(View.GONE);
                lin_succes.setVisibility(View.VISIBLE);
                //上次时间
                DotUtile.UsedTime();
                //删除数据库
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        App.getDatabase().MyDao().deleteAllChPdf();
                    }
                }).start();
                //关闭ws
                WebSocketManager.getInstance().destroy();
                // Both preference stores are cleared, which also removes the "phone" value this
                // screen read on start.
                SpzUtils.clear();
                SPUtils.clear();
                EventMessageBean logoutEvent = new EventMessageBean("退出登录", EventBusCode.OUT_LOGIN);
                EventBus.getDefault().post(logoutEvent);
                IntentUtils.getIntents().Intent(this, NavigationActivity.class, null);
            } else {
                // On failure the server message is shown and the user stays on the new-code step
                // to try again.
                ToastUtil.showTextErrorToast(this, bean.getMsg());
            }
        }

    }

    /**
     * 验证码倒计时
     */
    private void initNewCountDown() {
        // Stops any running countdown so two timers never write at once.
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60 s, ticking every 1 s; with 45000 ms left the label reads 45000 / 1000 = "45s".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                // Puts back the R.string.code label once the minute has passed.
                tv_new_dow_code.setText(R.string.code);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv_new_dow_code.setText(millisUntilFinished / 1000 + "s");
            }
        }.start();
    }

    /**
     * 验证码倒计时
     */
    private void initCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                tvDowCode.setText(R.string.code);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvDowCode.setText(millisUntilFinished / 1000 + "s");
            }
        }.start();
    }

    /**
     * First code entry: validates the code sent to the stored number; a SuccessBean reply moves to
     * the new-number step.
     */
    private NumberCodeView.OnNumberInputListener mNumberInputListener = new NumberCodeView.OnNumberInputListener() {
        @Override
        public void onInputIng() {

        }

        @Override
        public void onInputFinish() {
            mInputCode = mNumberCodeView.getInputCode();
            map.clear();
            map.put("phone", mobile);
            map.put("verifyCode", mInputCode);

            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
            presenter.getpost("user/validateCode", body, SuccessBean.class);
        }
    };


    /**
     * Eleven digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more. "13812345678" matches;
     * "12812345678" fails on its second digit.
     */
    public static final String REGEX_MOBILE = "^[1][345789][0-9]{9}$";

    /**
     * 验证手机号
     */
    public static boolean isMobile(String strInput) {
        return Pattern.matches(REGEX_MOBILE, strInput);
    }

    @Override
    protected void onDestroy() {
        // The captcha client is destroyed and the timer cancelled so neither calls back into this
        // activity after it is gone.
        super.onDestroy();
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
