package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.AccountJobsTest.pausedClick;
import static com.example.infoxmed_android.jobs.AccountJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.LaborRegistrationActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.activity.my.MyIntroActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubserver.Server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Profile and identity jobs. */
public class ProfileJobsTest extends JobTest {

    /** Sex, e-mail, department and work unit edited from 个人资料 are saved on the server and shown on return; a malformed address is refused. */
    @Test
    public void editSexAndEmail() throws Exception {
        signIn("13800000002");
        open("SetUpActivity");
        StartApp.step("click rl_information");
        assertTrue(shows("u10002@mail.example"));
        clickText("性别");
        StartApp.step("click rl_female");
        StartApp.step("click tv_sure");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), shows("女"));

        clickText("邮箱");
        StartApp.step("type et_nick_name lihua@");
        StartApp.step("click tv_sure");
        StartApp.run(800);
        assertEquals("u10002@mail.example", me().get("email").getAsString());
        StartApp.step("type et_nick_name lihua@med.example");
        StartApp.step("click tv_sure");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), shows("lihua@med.example"));

        clickText("科室");
        StartApp.step("type et_search 呼吸");
        StartApp.run(1000);
        clickText("呼吸科");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), shows("呼吸科"));

        JsonObject me = me();
        assertEquals(0, me.get("sex").getAsInt());
        assertEquals("lihua@med.example", me.get("email").getAsString());
        assertEquals("呼吸科", me.get("departmentName").getAsString());

        // 单位 saved, then opened again: it shows the unit just saved.
        clickText("单位");
        StartApp.step("type et_nick_name 协和医药科技");
        StartApp.step("click tv_sure");
        StartApp.run(1000);
        assertEquals("协和医药科技", me().get("company").getAsString());
        clickText("单位");
        assertEquals("协和医药科技", CollegeJobsTest.text("et_nick_name"));
    }

    /** A certified doctor opening 认证 from the My tab is shown the server's approval. */
    @Test
    public void certifiedUserSeesApproval() throws Exception {
        signIn("13800000001");
        open("NavigationActivity");
        tab(3);
        StartApp.step("click rl_certification");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("您已成功认证为医生！")));
    }

    /**
     * An uncertified user gets the identity form (doctor's rows first), not sent while empty; the doctor form's ID
     * photo slot takes the photo picked in the gallery (the device's photo). As 学生 (school, major and education instead
     * of 科室), with name, ID number, both ID photos and the student card photo, each uploaded and shown in its slot from
     * the image host, 提交 sends identity/uploadInfo with those addresses, and 认证 reopened shows it pending review.
     */
    @Test
    public void uncertifiedUserGetsCertifiedWithPhoto() throws Exception {
        signIn("13800000002");
        open("AuthenticationActivity");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("选择您当前的身份") && shows("科室")));
        StartApp.step("click lin_submit");
        StartApp.run(1000);
        assertEquals(-1, data("identity/getCheckStatus", "{}").getAsJsonObject().get("status").getAsInt());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new Random(7).ints(320 * 200).toArray(), 320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("start.pick", photo.getPath());
        try {
            pick("iv_identity_front");
            clickText("学生");
            assertTrue(StartApp.screen(), shows("学校") && shows("专业") && shows("学历") && !shows("科室"));
            clickText("姓名");
            StartApp.step("type et_real_name 李华");
            StartApp.step("click tv_sure");
            // 学历 opens a picker whose first level 确定 takes.
            for (String[] row : new String[][]{{"学校", "协和医学院"}, {"专业", "临床医学"}, {"学历", "确定"}}) {
                clickText(row[0]);
                clickText(row[1]);
            }
            StartApp.step("type et_identification_number 11010519491231002X");
            pick("iv_identity_front");
            pick("iv_identity_back");
            pick("imageView"); // the student card slot
        } finally {
            System.clearProperty("start.pick");
        }
        StartApp.step("click lin_submit");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("提交成功，审核中")));
        JsonObject sent = data("identity/getInfoNew", "{}").getAsJsonObject();
        String address = "https://img\\.photo-cdn\\.example/certificationImg/\\d+-android-licence\\.png";
        assertTrue(sent.toString(), sent.get("idCardImg").getAsString().matches(address) && sent.get("idCardBackImg").getAsString().matches(address)
                && sent.getAsJsonArray("certificationImg").get(0).getAsString().matches(address));
        assertEquals("7 李华 协和医学院 11010519491231002X", sent.get("certificationType").getAsString() + " " + sent.get("trueName").getAsString()
                + " " + sent.get("school").getAsString() + " " + sent.get("idCardNumber").getAsString());
        assertEquals(0, data("identity/getCheckStatus", "{}").getAsJsonObject().get("status").getAsInt());
        clickText("我知道了");
        open("AuthenticationActivity");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("提交成功，审核中") && !shows("选择您当前的身份")));
    }

    /** 劳务登记 on the My tab opens the H5 registration page with the user's token for a certified user. */
    @Test
    public void laborRegistrationOpensH5WithToken() throws Exception {
        signIn("13800000001");
        open("NavigationActivity");
        tab(3);
        StartApp.step("click lin_registration");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.top() instanceof LaborRegistrationActivity));
        WebView web = find(StartApp.top().getWindow().getDecorView(), WebView.class);
        assertEquals("https://h5.example/newLw-h5/#/?token=" + SpzUtils.getString("token"), shadowOf(web).getLastLoadedUrl());
    }

    /** Gate: an uncertified user is asked to get certified first, and 去认证 opens the certification screen. */
    @Test
    public void laborRegistrationAsksUncertifiedUserToCertify() throws Exception {
        signIn("13800000002");
        open("NavigationActivity");
        tab(3);
        StartApp.step("click lin_registration");
        assertTrue(StartApp.runUntil(3000, () -> shows("去认证")));
        assertFalse(StartApp.top() instanceof LaborRegistrationActivity);
        clickText("去认证");
        assertTrue(StartApp.runUntil(3000, () -> StartApp.top() instanceof AuthenticationActivity));
    }

    /** Another user's home page shows the server's profile and fans count; 关注 follows (one more fan, listed in my follows) and a second tap unfollows. */
    @Test
    public void followAndUnfollowFromUserHomePage() throws Exception {
        signIn("13800000002");
        // The follow check answers only after his user info has shown, as on a slow network (it then only sets the button).
        Map<String, Server.H> routes = ReflectionHelpers.getStaticField(Server.class, "ROUTES");
        Server.H check = routes.get("infoxmed20/forums/user/isGz");
        CountDownLatch shown = new CountDownLatch(1);
        routes.put("infoxmed20/forums/user/isGz", r -> {
            shown.await(5, TimeUnit.SECONDS);
            return check.handle(r);
        });
        Activity home;
        try {
            home = start(MyCreationHomeActivity.class, "userId", 10001);
            assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("张明") && shows("主治医师")));
        } finally {
            shown.countDown();
            routes.put("infoxmed20/forums/user/isGz", check);
        }
        // Both answers are in once the follow check has styled the button (the layout's bare "关注" is gone).
        assertTrue(StartApp.runUntil(2000, () -> !"关注".equals(CollegeJobsTest.text("tv_attention"))));
        assertEquals("his one fan in the seed (王芳)", "1", CollegeJobsTest.text("tv_zan_count"));
        pausedClick("tv_attention");
        assertTrue(StartApp.runUntil(3000, () -> shows("已关注")));
        assertTrue(isFollowing(10001));
        assertEquals("2", CollegeJobsTest.text("tv_zan_count"));

        // My own home page → 关注 lists him.
        start(MyCreationHomeActivity.class, "userId", 10002);
        pausedClick("relative1");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("张明")));
        StartApp.step("back");
        StartApp.step("back");
        StartApp.run(500);

        assertTrue(StartApp.top() == home);
        pausedClick("tv_attention");
        assertTrue(StartApp.runUntil(3000, () -> !shows("已关注")));
        assertFalse(isFollowing(10001));
    }

    /** Deleting a post on my home page moves my question (title first) up; the post taking its row shows its author above its title again. */
    @Test
    public void postTakingAQuestionsRowShowsItsAuthorFirst() throws Exception {
        signIn("13800000002");
        start(MyCreationHomeActivity.class, "userId", 10002);
        assertTrue(StartApp.screen(), StartApp.runUntil(8000, () -> shows("肺癌免疫治疗相关肺炎的处理")));
        StartApp.step("press 科研交流：真实世界研究的设计要点");
        clickText("确定");
        assertTrue(StartApp.runUntil(3000, () -> CollegeJobsTest.findText("科研交流：真实世界研究的设计要点") == null));
        View title = CollegeJobsTest.findText("SGLT2抑制剂用于心衰患者的几点经验");
        assertEquals(R.id.linear_head, ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRule(RelativeLayout.BELOW));
    }

    /**
     * From My › 每日签到 (checked in) › 功能引导 去完成, the new-user popup opens the guide, which walks through its
     * five pages; each step is recorded on the server (10 points each) and the guide closes.
     */
    @Test
    public void newUserGuideRecordsEachStep() throws Exception {
        signIn("13800000002");
        tab(3);
        StartApp.step("click rl_daily_checkin");
        StartApp.step("click tv_check_in");
        StartApp.run(1000);
        StartApp.step("back");
        StartApp.step("click rl_daily_checkin");
        StartApp.run(1500);
        int before = me().get("signScore").getAsInt();
        View task = CollegeJobsTest.findText("功能引导");
        while (StartApp.find(task, "tv_go") == null) task = (View) task.getParent();
        StartApp.find(task, "tv_go").performClick();
        StartApp.run(800);
        StartApp.step("click tv_confirmation");
        StartApp.run(1000);
        Activity guide = StartApp.top();
        assertTrue(StartApp.screen(), guide instanceof MyIntroActivity);
        StartApp.step("back");
        assertFalse("back does not leave the guide", guide.isFinishing());
        for (int page = 1; page <= 5; page++) {
            final int step = page;
            currentPage().findViewById(guide.getResources().getIdentifier("tv_next_steps", "id", guide.getPackageName())).performClick();
            assertTrue("step " + page, StartApp.runUntil(3000, () -> SpzUtils.getInt("gnydStep", 0) == step));
            Thread.sleep(1000); // a person's pause: the guide drops taps within a second of the last
        }
        assertTrue(guide.isFinishing());
        JsonObject me = me();
        assertEquals(5, me.get("gnydStep").getAsInt());
        assertEquals(before + 50, me.get("signScore").getAsInt());
    }

    // ---- helpers ----

    /** Picks the device's photo for this photo slot in the gallery (ticked, confirmed), until the slot shows it. */
    static void pick(String slot) throws Exception {
        StartApp.step("click " + slot);
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.find("btnCheck") != null));
        StartApp.step("click btnCheck");
        StartApp.step("click ps_tv_complete");
        assertTrue(slot, StartApp.runUntil(8000, () -> ((ImageView) StartApp.find(slot)).getDrawable() instanceof BitmapDrawable));
    }

    /** The signed-in user as the server holds it. */
    static JsonObject me() {
        return api("user/getUserInfo", "{}", SpzUtils.getString("token")).getAsJsonObject("data");
    }

    static boolean isFollowing(int userId) {
        return api("infoxmed20/forums/user/isGz", "{\"gzUserId\":" + userId + "}", SpzUtils.getString("token")).get("data").getAsBoolean();
    }

    /** Starts an activity (from the top one, if any) with an int extra, as its callers do. */
    static Activity start(Class<? extends Activity> cls, String key, int value) {
        Context from = StartApp.top() != null ? StartApp.top() : RuntimeEnvironment.getApplication();
        from.startActivity(new Intent(from, cls).putExtra(key, value).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        StartApp.run(1000);
        return StartApp.top();
    }

    /** The view of the guide's current page (its pager keeps the neighbour pages laid out too). */
    static View currentPage() {
        ViewPager pager = find(StartApp.top().getWindow().getDecorView(), ViewPager.class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
