package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.eventually;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.findText;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.shows;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.example.infoxmed_android.activity.my.SharePostersActivity;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Membership, points and tokens, the information-service order and server-configured links. */
public class MemberJobsTest extends JobTest {

    /** Buying membership with WeChat Pay from the My page creates an order that stays unpaid; the user is no member. */
    @Test
    public void weChatMembershipOrderStaysUnpaid() throws Exception {
        signIn("13800000001");
        int before = orders().size();
        buyMembership("微信支付");
        assertTrue(eventually(() -> orders().size() == before + 1));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("微信支付", order.get("channel").getAsString());
        assertEquals("未支付", order.get("statusName").getAsString());
        assertFalse(api("user/getUserInfo", "{}").getAsJsonObject("data").get("isHy").getAsBoolean());
        assertFalse(SpzUtils.getBoolean("ishy", false));
    }

    /** Buying with Alipay likewise leaves an unpaid order and no membership. */
    @Test
    public void alipayMembershipOrderStaysUnpaid() throws Exception {
        signIn("13800000001");
        int before = orders().size();
        buyMembership("支付宝支付");
        assertTrue(eventually(() -> orders().size() == before + 1));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("支付宝", order.get("channel").getAsString());
        assertEquals("未支付", order.get("statusName").getAsString());
        StartApp.run(1000);
        assertFalse(api("user/getUserInfo", "{}").getAsJsonObject("data").get("isHy").getAsBoolean());
        assertFalse(SpzUtils.getBoolean("ishy", false));
    }

    /** Signing in on the points page raises the points by 5, and signing again the same day gives nothing more. */
    @Test
    public void dailySignInRaisesPointsOncePerDay() throws Exception {
        signIn("13800000001");
        int points = taskStatus().get("signScore").getAsInt();
        open("MovablePosterActivity");
        assertTrue(eventually(() -> String.valueOf(points).equals(text("tv_points"))));
        StartApp.step("click tv_sign_in_now");
        assertTrue(eventually(() -> String.valueOf(points + 5).equals(text("tv_points"))));
        assertEquals(points + 5, taskStatus().get("signScore").getAsInt());
        assertEquals(1, taskStatus().getAsJsonObject("dailyTask").get("taskSign").getAsInt());

        StartApp.run(1500);
        StartApp.step("click tv_sign_in_now");
        StartApp.run(1000);
        assertEquals(points + 5, taskStatus().get("signScore").getAsInt());
        assertEquals(String.valueOf(points + 5), text("tv_points"));
    }

    /** The My page's check-in opens the check-in dialog; signing there shows in the points record, and the next tap opens the points page. */
    @Test
    public void myPageCheckInRecordedInPoints() throws Exception {
        signIn("13800000002");
        int points = taskStatus().get("signScore").getAsInt();
        tab(3);
        assertTrue(eventually(() -> StartApp.find("iv_check_in") != null));
        StartApp.step("click iv_check_in");
        assertTrue(eventually(() -> StartApp.find("tv_check_in") != null));
        StartApp.step("click tv_check_in");
        assertTrue(eventually(() -> taskStatus().get("signScore").getAsInt() == points + 5));

        open("ExistingPointsActivity");
        assertTrue(shows("每日签到"));
        assertEquals("+5", text("tv_number"));
        StartApp.step("click iv_back");
        StartApp.run(1000);
        StartApp.step("click iv_check_in");
        assertEquals("MovablePosterActivity", StartApp.top().getClass().getSimpleName());
    }

    /** Redeeming points for a product lowers them by its price and lists it in the records; one dearer than the points is refused with the server's reason. */
    @Test
    public void redeemPointsForProduct() throws Exception {
        signIn("13800000002");
        int points = taskStatus().get("signScore").getAsInt();
        open("MovablePosterActivity");
        StartApp.step("click tv_redeem");
        assertTrue(shows("定制笔记本"));
        clickText("定制笔记本");
        clickText("确定");
        assertTrue(StartApp.runUntil(8000, () -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(points, taskStatus().get("signScore").getAsInt());

        clickText("全文翻译券");
        clickText("确定");
        assertTrue(eventually(() -> taskStatus().get("signScore").getAsInt() == points - 50));
        StartApp.step("click title_right");
        assertTrue(shows("全文翻译券"));
        assertNull(findText("定制笔记本"));
    }

    /** Sharing the invitation poster to WeChat adds the points its task row shows (+50), once a day however often it is shared. */
    @Test
    public void posterShareAddsPointsOnce() throws Exception {
        signIn("13800000001");
        int points = taskStatus().get("signScore").getAsInt();
        SharePostersActivity posters = (SharePostersActivity) open("SharePostersActivity");
        posters.setShareImage(server.baseUrl() + "files/img/post1.png", server.baseUrl() + "files/img/post2.png");
        StartApp.run(500);
        StartApp.step("click iv_share_poster");
        StartApp.step("tap select_dialog_listview 0.5 0.25");   // the board's first row, 微信
        assertTrue(eventually(() -> taskStatus().get("signScore").getAsInt() == points + 50));
        StartApp.step("click iv_share_poster");
        StartApp.step("tap select_dialog_listview 0.5 0.25");
        StartApp.run(1000);
        assertEquals(points + 50, taskStatus().get("signScore").getAsInt());
        assertEquals(1, taskStatus().getAsJsonObject("dailyTask").get("taskFxhb").getAsInt());
    }

    /** The My page shows the server's token balance, and tapping it opens the token account page with the user's token. */
    @Test
    public void tokenBalanceShownAndAccountOpened() throws Exception {
        signIn("13800000001");
        tab(3);
        String points = String.format("%,d", taskStatus().get("signScore").getAsInt());
        assertTrue(eventually(() -> StartApp.find("tv_coupons_number") != null && "5w".equals(text("tv_coupons_number"))
                && points.equals(text("tv_integral_number"))));
        StartApp.step("click ll_coupons");
        assertEquals("BaseWebViewActivity", StartApp.top().getClass().getSimpleName());
        WebView page = (WebView) StartApp.top().findViewById(com.example.infoxmed_android.R.id.wb_id);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("tokenAccount?token=" + SpzUtils.getString("token")));
    }

    /** The My page's server-configured 信息服务 entry opens the order form; a complete form is submitted, an incomplete one is refused. */
    @Test
    public void informationServiceOrderFromMyPage() throws Exception {
        signIn("13800000001");
        tab(3);
        assertTrue(shows("信息服务"));
        clickText("信息服务");
        Activity form = StartApp.top();
        assertEquals("SubmitActivity", form.getClass().getSimpleName());
        StartApp.step("type et_name 张明");
        StartApp.step("click tv_sub");
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        StartApp.step("click tv_service");
        clickText("确定");
        assertEquals("基础SCI服务", text("tv_service"));
        StartApp.step("type et_email u10001@mail.example");
        StartApp.step("type et_wx zhangming");
        StartApp.step("type et_field 心血管");
        StartApp.step("type et_hospital_name 北京协和医院");
        StartApp.step("click tv_sub");
        assertTrue(eventually(form::isFinishing));
    }

    /**
     * A server-configured link that needs login sends a logged-out user to login instead of the screen; signed in,
     * the help page's share call (on its bridge thread) shows the share popup, whose 微信 shares the page's link.
     */
    @Test
    public void loginLinkSendsLoggedOutUserToLogin() throws Exception {
        tab(3);
        assertTrue(shows("信息服务"));
        clickText("信息服务");
        assertTrue(eventually(() -> StartApp.top().getClass().getSimpleName().contains("Login")));

        signIn("13800000001");
        tab(3);
        StartApp.step("click lin_using_help");
        StartApp.step("page mCallWxLinkShare {\"share_title\":\"使用帮助\",\"share_subtitle\":\"检索\",\"share_url\":\"https://web.example/help/index.html\",\"share_icon\":\"\"}");
        StartApp.step("click lin_share_wx");
        assertTrue(ShadowLog.getLogsForTag("umengshare").stream().anyMatch(l -> l.msg.equals("shared to WEIXIN: web https://web.example/help/index.html \"使用帮助\"")));
    }

    /** The help page, opened without the app's title bar, shows it through its bridge (2) and hides it again (1). */
    @Test
    public void helpPageHidesAndShowsTitleBar() throws Exception {
        signIn("13800000001");
        tab(3);
        StartApp.step("click lin_using_help");
        View titleBar = StartApp.top().findViewById(com.example.infoxmed_android.R.id.title_bar);
        assertEquals(View.GONE, titleBar.getVisibility());
        StartApp.step("page setShowTitleBar 2");
        assertEquals(StartApp.screen(), View.VISIBLE, titleBar.getVisibility());
        StartApp.step("page setShowTitleBar 1");
        assertEquals(StartApp.screen(), View.GONE, titleBar.getVisibility());
    }

    // ---- helpers ----

    /** My page 会员中心 → the member page, whose H5 asks to pay for card 1 (info.infoPay), then the payment sheet's choice. */
    private static void buyMembership(String channel) throws Exception {
        tab(3);
        assertTrue(shows("会员中心"));
        clickText("会员中心");
        StartApp.step("page infoPay 1");
        clickText(channel);
        StartApp.run(1000);
    }

    private static JsonArray orders() {
        return api("user/getOLpenVipList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("data");
    }

    private static JsonObject taskStatus() {
        return api("sign/getTaskStatus", "{}").getAsJsonObject("data");
    }
}
