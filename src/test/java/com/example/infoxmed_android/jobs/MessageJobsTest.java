package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.AccountJobsTest.pausedClick;
import static com.example.infoxmed_android.jobs.AccountJobsTest.shows;
import static com.example.infoxmed_android.jobs.ProfileJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;

import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.my.MemberCenterActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.Test;

/** Messages, notifications, feedback and settings. */
public class MessageJobsTest extends JobTest {

    /**
     * A new follower shows as an unread count in the message centre; its list names him, and reading it clears the count.
     * A like and a collect of my post show in 赞和收藏 with what was done.
     */
    @Test
    public void messageCentreShowsNewFollower() throws Exception {
        signIn("13800000001");
        api("infoxmed20/forums/user/addGz", "{\"gzUserId\":10001}", token("13800000002"));
        api("system/addLike", "{\"category\":\"0\",\"itemId\":\"1\"}", token("13800000002"));
        api("system/addCollect", "{\"category\":\"0\",\"itemId\":\"1\"}", token("13800000002"));
        open("NavigationActivity");
        tab(3);
        StartApp.step("click lin_message_notification");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> "1".equals(text("tv_new_attention_count"))));
        StartApp.step("click rl_new_attention");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("李华")));
        StartApp.step("back");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.find("tv_new_attention_count") == null));
        StartApp.step("click rl_likes_favorites");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("赞了你的笔记") && shows("收藏了你的笔记")));
    }

    /** The server's unread system messages make the My badge and the hub's 系统消息 count; the list shows them, and reading them clears it. */
    @Test
    public void systemMessagesListedAndRead() throws Exception {
        signIn(AccountJobsTest.newUser("13900000083"));
        open("NavigationActivity");
        tab(3);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "3".equals(text("tv_number"))));
        StartApp.step("click lin_message_notification");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> "3".equals(text("tv_system_message_count"))));
        StartApp.step("click rl_system_message");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("会员日活动") && shows("欢迎使用")));
        StartApp.step("back");
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("tv_number") == null));
    }

    /** 全部已读 clears the unread counts on the server. */
    @Test
    public void markAllRead() throws Exception {
        signIn("13800000001");
        api("infoxmed20/forums/user/addGz", "{\"gzUserId\":10001}", token(AccountJobsTest.newUser("13900000082")));
        open("MessageActivity");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.find("tv_new_attention_count") != null));
        StartApp.step("click title_right");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.find("tv_new_attention_count") == null));
        JsonObject count = api("infoxmed20/forums/app/getMessageCount", "{}", SpzUtils.getString("token")).getAsJsonObject("data");
        assertEquals(0, count.get("addAttentionCount").getAsInt());
    }

    /** Tapping a push notification opens what its GOTO link names (here an H5 page, in the app's web view). */
    @Test
    public void pushNotificationOpensItsLink() throws Exception {
        open("OpenClickActivity cn.jpush.android.NOTIFIACATION_ACTION_EXTRA={\"GOTO\":\"https://h5.portal.example/app/news.html?id=5\"}");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.top() instanceof BaseWebViewActivity));
        assertEquals("https://h5.portal.example/app/news.html?id=5", loadedUrl());
    }

    /** A notification whose link needs login sends a logged-out user to log in, and opens its screen once logged in. */
    @Test
    public void pushNotificationNeedingLoginAsksForIt() throws Exception {
        String push = "OpenClickActivity cn.jpush.android.NOTIFIACATION_ACTION_EXTRA={\"GOTO\":\"activity.my.MemberCenterActivity?isLogin=1\"}";
        open(push);
        assertTrue(StartApp.runUntil(3000, () -> StartApp.top() instanceof LoginActivity));
        signIn("13800000001");
        open(push);
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> StartApp.top() instanceof MemberCenterActivity));
    }

    /** Feedback needs a type and text; a complete one is stored on the server under the user. */
    @Test
    public void sendFeedback() throws Exception {
        signIn("13800000001");
        open("NavigationActivity");
        tab(3);
        StartApp.step("click tv_reporting_feedback");
        StartApp.step("type et_content 检索结果加载慢");
        pausedClick("tv_submit");
        StartApp.run(600);
        assertEquals("[]", myFeedback().toString());
        StartApp.step("click radio_bt2");
        pausedClick("tv_submit");
        assertTrue(StartApp.runUntil(3000, () -> myFeedback().toString().contains("检索结果加载慢")));
        assertTrue(myFeedback().toString().contains("软件错误"));
    }

    /**
     * The settings open the legal and about pages in the app's web view, and keep the reading-mark choice; 夜间 and
     * 日间 set the mode (the screens, recreated in it, restart the app at its splash, which goes on to the main screen).
     */
    @Test
    public void settingsOpenLegalPagesAndKeepReadingMarks() throws Exception {
        StartApp.launch();
        open("SetUpActivity");
        StartApp.step("click rl_user_agreement");
        assertTrue(StartApp.top() instanceof BaseWebViewActivity);
        assertEquals("https://h5.portal.example/app/user.html", loadedUrl());
        StartApp.step("back");
        StartApp.step("click rl_privacy");
        assertEquals("https://h5.portal.example/app/privacy.html", loadedUrl());
        StartApp.step("back");
        StartApp.step("click rl_about");
        assertEquals("https://apph5.portal.example/aboutUs/?v=" + SystemUtil.getVersionName(StartApp.top()), loadedUrl());
        StartApp.step("back");
        StartApp.step("click reading_said");
        StartApp.step("click sw_reading_said");
        assertEquals(2, SpInfoUtil.getInt("readingSaid", 0));
        StartApp.step("back");
        StartApp.step("click rl_night_mode");
        StartApp.step("click rb_night");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.top() instanceof NavigationActivity && night(StartApp.top())));
        open("SetUpActivity");
        StartApp.step("click rl_night_mode");
        StartApp.step("click rb_day");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.top() instanceof NavigationActivity && !night(StartApp.top())));
        assertEquals(2, SpInfoUtil.getInt("isNightMode", 0));
    }

    static boolean night(android.app.Activity a) {
        return (a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- helpers ----

    /** A session of this user on another phone. */
    static String token(String phone) {
        return api("user/loginByPassword", "{\"phone\":\"" + phone + "\",\"passWord\":\"test1234\"}", "")
                .getAsJsonObject("data").getAsJsonObject("obj").get("token").getAsString();
    }

    static String text(String idName) {
        View v = StartApp.find(idName);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    static com.google.gson.JsonElement myFeedback() {
        return api("system/feedback/getMyFeedback", "{\"pageNum\":1,\"pageSize\":10}", SpzUtils.getString("token")).get("data");
    }

    static String loadedUrl() {
        StartApp.run(500);
        WebView web = find(StartApp.top().getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }
}
