package com.example.infoxmed_android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.example.infoxmed_android.start.StartApp.clickText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.infoxmed_android.SplashActivity;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.my.EnterpriseChoiceActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.activity.my.message.MessageDialog;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import stubserver.Server;

/** Launch, login and account jobs and the rules they rest on. */
public class AccountJobsTest extends JobTest {

    @After
    public void noStandIns() {
        System.clearProperty("standin.captcha");
        System.clearProperty("standin.scan.code");
    }

    /** Refusing the first-run agreement closes the app without going on, and the next launch asks again. */
    @Test
    public void refusingTheAgreementClosesTheAppAndAsksAgain() throws Exception {
        Activity splash = open("SplashActivity");
        assertTrue(SplashActivity.class.isInstance(splash));
        StartApp.step("click tv_no_agree");
        StartApp.run(1000);
        assertTrue(splash.isFinishing());
        assertNull("nothing opened after refusing", StartApp.top());
        assertEquals(0, SharedPreferencesUtil.getInt(splash, "isFirstUse", "isFirstUse", 0));

        open("SplashActivity");
        assertNotNull("agreement asked again", StartApp.find("tv_agree"));
    }

    /** One-click login, whose number check the SDK refuses here, hands over to the login screen. */
    @Test
    public void oneClickLoginFallsBackToLoginScreen() throws Exception {
        open("OneKeyLoginActivity");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), StartApp.top() instanceof LoginActivity);
        assertTrue(SpzUtils.getString("token").isEmpty());
    }

    /** A wrong SMS code is refused; the right one logs in and stores the user. */
    @Test
    public void smsCodeLoginRefusesWrongCodeThenLogsIn() throws Exception {
        System.setProperty("standin.captcha", "pass");
        open("LoginActivity");
        StartApp.step("type et_phone 13800000002");
        StartApp.step("click countDownTimerTextView");
        StartApp.run(1000);
        String code = newCode("13800000002");

        StartApp.step("type et_code " + (code.equals("000000") ? "111111" : "000000"));
        StartApp.step("click cb_selected");
        StartApp.step("click tv_login");
        StartApp.run(1500);
        assertTrue(SpzUtils.getString("token").isEmpty());
        assertTrue(StartApp.top() instanceof LoginActivity);

        StartApp.step("type et_code " + code);
        StartApp.step("click tv_login");
        assertTrue(StartApp.runUntil(5000, () -> !SpzUtils.getString("token").isEmpty()));
        StartApp.run(1000);
        assertEquals("13800000002", SpzUtils.getString("phone"));
        assertEquals("李华", SpzUtils.getName());
        assertFalse(StartApp.top() instanceof LoginActivity);
    }

    /** A wrong password is refused; a user of two enterprises chooses one after the password login. */
    @Test
    public void passwordLoginRefusesWrongPasswordAndLetsEnterpriseUserChoose() throws Exception {
        passwordLogin("13800000003", "wrong999");
        StartApp.run(1000);
        assertTrue(SpzUtils.getString("token").isEmpty());
        assertTrue(StartApp.top() instanceof LoginActivity);

        StartApp.step("type et_password_code test1234");
        StartApp.step("click tv_login");
        assertTrue(StartApp.runUntil(5000, () -> StartApp.top() instanceof EnterpriseChoiceActivity));
        assertTrue(StartApp.runUntil(3000, () -> shows("康成医药") && shows("华济生物")));
        clickText("华济生物");
        assertTrue(StartApp.runUntil(5000, () -> !SpzUtils.getString("token").isEmpty() && !SpzUtils.getName().isEmpty()));
        StartApp.run(500);
        assertEquals("华济生物", SpzUtils.getString("enterpriseName"));
        assertEquals("2", SpzUtils.getString("enterpriseId"));
    }

    /** Register phone → SMS code → password; weak and mismatched passwords are refused first. */
    @Test
    public void registerWithCodeAndPassword() throws Exception {
        System.setProperty("standin.captcha", "pass");
        String phone = "13900000004";
        open("LoginActivity");
        pausedClick("tv_register");
        StartApp.step("type et_phone " + phone);
        StartApp.step("click cb_selected");
        pausedClick("tv_next_step");
        String code = newCode(phone);
        StartApp.runUntil(3000, () -> StartApp.find("splitEdit") != null);     // the code step shows once the code is sent
        StartApp.step("type splitEdit " + code);
        StartApp.step("click tv_next_two");

        StartApp.step("type et_new_password 12345678");
        StartApp.step("type et_confirm_new_password 12345678");
        pausedClick("tv_sure");
        StartApp.run(1200);
        StartApp.step("type et_new_password abc12345");
        StartApp.step("type et_confirm_new_password abc12399");
        pausedClick("tv_sure");
        StartApp.run(1200);
        assertFalse("nothing registered yet", api("user/isRegister", "{\"phone\":\"" + phone + "\"}", "").get("data").getAsBoolean());

        StartApp.step("type et_confirm_new_password abc12345");
        pausedClick("tv_sure");
        assertTrue(StartApp.runUntil(5000, () -> StartApp.top() instanceof NavigationActivity));
        assertEquals(phone, SpzUtils.getString("phone"));
        assertEquals(0, api("user/loginByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"abc12345\"}", "").get("code").getAsInt());
    }

    /** A number that is already registered is sent to log in, and no code is sent. */
    @Test
    public void registeringAKnownNumberSendsToLogin() throws Exception {
        System.setProperty("standin.captcha", "pass");
        open("LoginActivity");
        pausedClick("tv_register");
        StartApp.step("type et_phone 13800000001");
        StartApp.step("click cb_selected");
        pausedClick("tv_next_step");
        StartApp.run(1000);
        assertTrue(shows("该手机号已注册，请前往登录"));
        assertNull(code("13800000001"));
    }

    /** 忘记密码 on the login screen resets the password by SMS code; the new one logs in, the old one no longer. */
    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        System.setProperty("standin.captcha", "pass");
        String phone = newUser("13900000005");
        open("LoginActivity");
        StartApp.step("click tv_password_login");
        pausedClick("tv_password_getcode");
        StartApp.step("type et_phone " + phone);
        StartApp.step("click cb_selected");
        pausedClick("tv_next_step");
        String code = newCode(phone);
        StartApp.runUntil(3000, () -> StartApp.find("splitEdit") != null);     // the code step shows once the code is sent
        StartApp.step("type splitEdit " + code);
        StartApp.step("click tv_next_two");
        StartApp.step("type et_new_password newpass99");
        StartApp.step("type et_confirm_new_password newpass99");
        Activity reset = StartApp.top();
        pausedClick("tv_sure");
        assertTrue(StartApp.runUntil(3000, reset::isFinishing));
        StartApp.run(500);

        assertTrue(StartApp.top() instanceof LoginActivity);
        StartApp.step("type et_phone " + phone);
        StartApp.step("type et_password_code newpass99");
        StartApp.step("click cb_selected");
        StartApp.step("click tv_login");
        assertTrue(StartApp.runUntil(5000, () -> !SpzUtils.getString("token").isEmpty()));
        assertEquals(1, api("user/loginByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"test1234\"}", "").get("code").getAsInt());
    }

    /** In the settings, 修改密码 refuses a password without letters and a mismatch, then changes it. */
    @Test
    public void changePasswordFollowsPasswordRules() throws Exception {
        System.setProperty("standin.captcha", "pass");
        String phone = newUser("13900000015");
        signIn(phone);
        open("ChangePasswordActivity");
        StartApp.step("click countDownTimerTextView");
        String code = newCode(phone);
        StartApp.step("type et_code " + code);
        StartApp.step("type et_new_password 12345678");
        StartApp.step("type et_confirm_new_password 12345678");
        pausedClick("tv_sure");
        StartApp.run(1200);
        StartApp.step("type et_new_password pass5678");
        StartApp.step("type et_confirm_new_password pass5679");
        pausedClick("tv_sure");
        StartApp.run(1200);
        assertFalse(StartApp.find("lin_modified_success") != null && StartApp.find("lin_second") == null);
        assertEquals(0, api("user/loginByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"test1234\"}", "").get("code").getAsInt());

        StartApp.step("type et_confirm_new_password pass5678");
        pausedClick("tv_sure");
        StartApp.run(1500);
        assertEquals(0, api("user/loginByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"pass5678\"}", "").get("code").getAsInt());
    }

    /** The My tab's scan icon reads a web-login code, and 登录 on the approval screen confirms it with the server. */
    @Test
    public void scanApprovesWebLogin() throws Exception {
        signIn("13800000001");
        System.setProperty("standin.scan.code", "weblogin-7f3a9c");
        open("NavigationActivity");
        tab(3);
        StartApp.step("click iv_scan");
        StartApp.step("click tv_permission_ok");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> StartApp.find("tv_cancel_login") != null));
        StartApp.step("click tv_login");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("网页端登录已确认")));
        assertTrue(StartApp.top() instanceof NavigationActivity);
    }

    /** 退出登录 in the settings clears the stored session, and the My tab offers 登录/注册 again. */
    @Test
    public void logoutClearsSession() throws Exception {
        signIn("13800000001");
        open("NavigationActivity");
        tab(3);
        assertTrue(StartApp.runUntil(3000, () -> shows("张明")));
        open("SetUpActivity");
        StartApp.step("click rl_outlogin");
        clickText("确定");
        StartApp.run(1000);
        assertTrue(SpzUtils.getString("token").isEmpty());
        assertTrue(SpzUtils.getName() + SpzUtils.getString("token"), SpzUtils.getName().isEmpty());
        assertTrue(StartApp.top() instanceof NavigationActivity);
        assertTrue(StartApp.runUntil(2000, () -> shows("登录/注册")));
    }

    /** The devices list shows this phone and another; removing the other ends that session. */
    @Test
    public void removeOtherLoginDevice() throws Exception {
        signIn("13800000001");
        String other = api("user/loginByPassword", "{\"phone\":\"13800000001\",\"passWord\":\"test1234\"}", "", "OtherTablet")
                .getAsJsonObject("data").getAsJsonObject("obj").get("token").getAsString();
        open("SetUpActivity");
        StartApp.step("click rl_login_settings_management");
        assertTrue(StartApp.runUntil(3000, () -> shows("OtherTablet")));
        assertNotNull("this phone is marked", StartApp.find("tv_current_equipment"));
        clickText("OtherTablet");
        StartApp.step("click tv_delete");
        clickText("确定");
        StartApp.run(1500);
        assertEquals(401, api("user/getUserInfo", "{}", other).get("code").getAsInt());
        assertFalse(shows("OtherTablet"));
        assertFalse(SpzUtils.getString("token").isEmpty());
    }

    /** 401: a session removed from another device makes the app's next call log it out. */
    @Test
    public void expiredSessionLogsOut() throws Exception {
        signIn("13800000001");
        String mine = SpzUtils.getString("token");
        String other = api("user/loginByPassword", "{\"phone\":\"13800000001\",\"passWord\":\"test1234\"}", "", "OtherTablet")
                .getAsJsonObject("data").getAsJsonObject("obj").get("token").getAsString();
        for (JsonElement d : api("userTokens/getLoginDeviceList", "{}", other).getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("fullToken").getAsString().equals(mine)) {
                api("userTokens/removeLoginDevice", "{\"id\":" + d.getAsJsonObject().get("id") + "}", other);
            }
        }
        open("NavigationActivity");
        tab(3);
        assertTrue(StartApp.runUntil(5000, () -> SpzUtils.getString("token").isEmpty()));
        assertTrue(StartApp.runUntil(2000, () -> shows("登录/注册")));
    }

    /** Changing the bound phone (old-number code, new number and its code, sent to it alone) moves the account and logs out. */
    @Test
    public void changeBoundPhone() throws Exception {
        System.setProperty("standin.captcha", "pass");
        String old = newUser("13900000009"), fresh = "13900000019";
        signIn(old);
        open("ModifyPhoneActivity");
        StartApp.step("click tv_code");
        StartApp.step("type number_code_view " + newCode(old));
        StartApp.run(1000);
        StartApp.step("type et_phone " + fresh);
        StartApp.step("click tv_get_code");
        StartApp.step("type new_number_code " + newCode(fresh));
        assertTrue(StartApp.runUntil(3000, () -> SpzUtils.getString("token").isEmpty()));
        StartApp.run(500);
        assertTrue(StartApp.top() instanceof NavigationActivity);
        assertEquals(0, api("user/loginByPassword", "{\"phone\":\"" + fresh + "\",\"passWord\":\"test1234\"}", "").get("code").getAsInt());
        assertEquals(1, api("user/loginByPassword", "{\"phone\":\"" + old + "\",\"passWord\":\"test1234\"}", "").get("code").getAsInt());
        assertEquals("the new number's 获取验证码 sends no second code to the old one", seen.get(old), code(old));
    }

    /** 注销账户 with the SMS code deletes the account on the server and logs out; the next user's pushes reach the app. */
    @Test
    public void deleteAccount() throws Exception {
        System.setProperty("standin.captcha", "pass");
        String phone = newUser("13900000010");
        signIn(phone);
        open("SetUpActivity");
        StartApp.step("click rl_cancel_account");
        StartApp.step("click countDownTimerTextView");
        String code = newCode(phone);
        StartApp.step("type et_code " + code);
        StartApp.step("click tv_next");
        StartApp.step("click tv_submit");
        assertFalse("not without the agreement ticked", shows("确定要注销账号吗？"));
        StartApp.step("click cb_selected");
        StartApp.step("click tv_submit");
        clickText("确定");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> SpzUtils.getString("token").isEmpty()));
        StartApp.run(500);
        assertTrue(StartApp.top() instanceof NavigationActivity);
        assertFalse(api("user/isRegister", "{\"phone\":\"" + phone + "\"}", "").get("data").getAsBoolean());
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            api("home/getChinesePdfProMax", "{\"documentId\":1,\"category\":1}");
            assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.top() instanceof MessageDialog));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    // ---- helpers ----

    /** Taps a button that drops taps within a second of the last one (by wall-clock time), after a person's pause. */
    static void pausedClick(String idName) throws Exception {
        Thread.sleep(1000);
        StartApp.step("click " + idName);
    }

    /** The login screen in password mode, with this phone and password typed, the agreement ticked and 登录 tapped. */
    static void passwordLogin(String phone, String password) throws Exception {
        open("LoginActivity");
        StartApp.step("click tv_password_login");
        StartApp.step("type et_phone " + phone);
        StartApp.step("type et_password_code " + password);
        StartApp.step("click cb_selected");
        StartApp.step("click tv_login");
    }

    /** Registers a user with password test1234 as another phone would (code, then registerByPassword); returns the phone. */
    static String newUser(String phone) {
        api("user/sendVerifyCode", "{\"phone\":\"" + phone + "\"}", "");
        JsonObject r = api("user/registerByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"test1234\",\"verifyCode\":\""
                + code(phone) + "\",\"enterpriseId\":\"0\"}", "");
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        seen.put(phone, code(phone));
        return phone;
    }

    /** Codes already used, by phone. */
    private static final Map<String, String> seen = new HashMap<>();

    /** Waits for a new SMS code to this phone (one not used before) and returns it. */
    static String newCode(String phone) {
        assertTrue("no code sent to " + phone + "\n" + StartApp.screen(),
                StartApp.runUntil(3000, () -> code(phone) != null && !code(phone).equals(seen.get(phone))));
        seen.put(phone, code(phone));
        return code(phone);
    }

    /** Whether a shown text view holds this text. */
    static boolean shows(String text) {
        return withText(text) != null;
    }

    private static View withText(String text) {
        java.util.List<View> roots = StartApp.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
