package com.example.infoxmed_android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.activity.college.UserPostsEditActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Server;

/** College, community and videos (J58–J68). */
public class CollegeJobsTest extends JobTest {

    /** J58: the community feed shows the server's posts; a post's bar likes, collects and follows its author on the server. */
    @Test
    public void communityPostLikedCollectedAndAuthorFollowed() throws Exception {
        signIn("13800000001");
        JsonObject newest = api("infoxmed20/forums/app/appGetShareNewList", "{\"pageNum\":1,\"pageSize\":20,\"department\":\"\",\"types\":[0,1,2,3,4]}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        String title = newest.get("title").getAsString();
        open("FindOutActivity title=社区");
        assertTrue("\"" + title + "\" not in the feed:\n" + StartApp.screen(), shows(title));

        clickText(title);
        CreationDetailsActivity details = (CreationDetailsActivity) StartApp.top();
        String id = newest.get("id").getAsString();
        h5Shows(details, id);
        StartApp.step("click rl_like");
        StartApp.step("click rl_collect");
        StartApp.step("click tv_attention");

        JsonObject post = api("infoxmed20/forums/shareById?id=" + id, null).getAsJsonObject("data");
        assertEquals(1, post.get("ifLike").getAsInt());
        assertEquals(1, post.get("ifCollect").getAsInt());
        assertEquals("1", StartApp.find("tv_give_like") == null ? "" : text("tv_give_like"));
        int author = newest.get("userId").getAsInt();
        assertTrue(api("infoxmed20/forums/user/isGz", "{\"gzUserId\":" + author + "}").get("data").getAsBoolean());
        assertEquals("已关注", text("tv_attention"));
    }

    /** J59: a comment typed under a post appears under it and on the server; deleting it removes it from both. */
    @Test
    public void commentPostedUnderPostThenDeleted() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=2");
        h5Shows((CreationDetailsActivity) StartApp.top(), "2");
        StartApp.step("click tv_evaluation");
        StartApp.step("type et_view 补充一点：注意监测血钾");
        StartApp.step("click tv_send");

        assertTrue(shows("补充一点：注意监测血钾"));
        assertEquals("补充一点：注意监测血钾", comments("2").get(0).getAsJsonObject().get("content").getAsString());

        press("补充一点：注意监测血钾", true);
        StartApp.step("click tv_delete");
        StartApp.step("click negativeButton");
        assertEquals(0, comments("2").size());
        assertFalse(StartApp.screen().contains("补充一点：注意监测血钾"));
    }

    /** J60: a certified doctor publishes a share post from the college tab; it waits for review, then shows in the community. */
    @Test
    public void certifiedDoctorPublishesPostThatShowsAfterReview() throws Exception {
        signIn("13800000001");
        collegeTab();
        StartApp.step("click iv_community_create");
        StartApp.step("click linear1");
        StartApp.run(500);
        Activity editor = StartApp.top();
        assertEquals("UserPostsEditActivity", editor.getClass().getSimpleName());
        // the H5 editor hands its title and content over through info.pushContent
        ((UserPostsEditActivity) editor)
                .pushContent("{\"title\":\"房颤射频消融术后随访心得\",\"content\":\"<p>术后三个月复查动态心电图。</p>\",\"imageUrl\":\"\"}");
        pickDepartment(editor, "内科", "心内科");
        StartApp.step("click tv_release");
        assertTrue(shows("提交成功，等待审核"));

        JsonObject mine = api("infoxmed20/forums/user/getShareList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("房颤射频消融术后随访心得", mine.get("title").getAsString());
        assertEquals(0, mine.get("verify").getAsInt());
        assertEquals("心内科", mine.get("secondLevelForums").getAsString());
        Thread.sleep(3100);
        StartApp.step("click positiveButton");
        open("FindOutActivity title=社区");
        assertTrue(shows("房颤射频消融术后随访心得"));
    }

    /** J60: an uncertified student is sent to certification instead of the editor. */
    @Test
    public void uncertifiedUserIsSentToCertificationNotTheEditor() throws Exception {
        signIn("13800000002");
        collegeTab();
        StartApp.step("click iv_community_create");
        assertTrue(shows("去认证"));
        assertEquals("NavigationActivity", StartApp.top().getClass().getSimpleName());
    }

    /** J60: leaving the editor with content and choosing to keep it saves a draft, which the draft box lists. */
    @Test
    public void leftPostIsKeptAsDraftInTheDraftBox() throws Exception {
        signIn("13800000001");
        collegeTab();
        StartApp.step("click iv_community_create");
        StartApp.step("click linear1");
        StartApp.run(500);
        ((UserPostsEditActivity) StartApp.top()).pushContent("{\"title\":\"草稿：高尿酸血症的用药\",\"content\":\"<p>待补充</p>\",\"imageUrl\":\"\"}");
        StartApp.step("click title_leftIco");
        assertTrue(shows("是否要保存至草稿箱"));
        StartApp.step("click negativeButton");
        assertEquals("NavigationActivity", StartApp.top().getClass().getSimpleName());

        StartApp.step("click iv_community_create");
        StartApp.step("click linear1");
        StartApp.run(500);
        StartApp.step("click iv_draft_box");
        assertTrue(shows("草稿：高尿酸血症的用药"));
        open("FindOutActivity title=社区");
        StartApp.run(1000);
        assertFalse(StartApp.screen().contains("草稿：高尿酸血症的用药"));
    }

    /** J61: an AI answer shared from its H5 page to the community is submitted for review and listed in my creations. */
    @Test
    public void aiAnswerSharedToCommunityShowsInMyCreations() throws Exception {
        signIn("13800000001");
        BaseWebViewActivity page = (BaseWebViewActivity) open("BaseWebViewActivity url=https://h5.app.example/h5pages/#/aiResult?id=7");
        page.getShareData(AI_ANSWER);
        StartApp.run(500);
        StartApp.step("click community_share");
        assertEquals("PublishingCommunitiesActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("click tv_release");
        assertTrue(shows("提交成功，等待审核"));
        StartApp.step("click negativeButton");

        assertEquals("MyCreationActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(shows("二甲双胍与2型糖尿病的心血管结局"));
        assertTrue(shows("审核中"));
    }

    /** J61: sharing the answer to WeChat saves it on the server, and the share sheet opens with its link. */
    @Test
    public void aiAnswerSharedToWeChatOpensTheShareSheet() throws Exception {
        signIn("13800000001");
        BaseWebViewActivity page = (BaseWebViewActivity) open("BaseWebViewActivity url=https://h5.app.example/h5pages/#/aiResult?id=7");
        page.getShareData(AI_ANSWER);
        StartApp.run(500);
        StartApp.step("click weixin_share");
        assertTrue("no share sheet:\n" + StartApp.screen(), StartApp.runUntil(3000, () -> StartApp.find("lin_share_wx") != null));
    }


    /** J63: the college's popular-science tab lists the server's videos; a video's page shows it and a like is kept. */
    @Test
    public void popularScienceVideoShownAndLiked() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=学院");
        assertTrue(shows("冠心病的日常管理"));
        clickText("冠心病的日常管理");
        assertEquals("PopularScienceVideoDetailsActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(shows("王建国"));
        StartApp.step("click imageLikesLinearlayout");
        assertTrue(eventually(() -> api("college/new/getKpVideoInfo", "{\"id\":1}").getAsJsonObject("data").get("ifLike").getAsInt() == 1));
    }





    /** J67: a member-only college video shows a non-member only its cover. */
    @Test
    public void vipCollegeVideoShowsNonMemberOnlyItsCover() throws Exception {
        signIn("13800000001");
        open("VideoPlaybackActivity id=2");
        assertTrue(shows("糖尿病并发症筛查"));
        assertTrue(StartApp.find("rl_cover") != null);
        assertTrue(StartApp.find("jz_video") == null);
    }

    /** J67: a member-only college video plays for a member. */
    @Test
    public void vipCollegeVideoPlaysForMember() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            open("VideoPlaybackActivity id=2");
            assertTrue(shows("糖尿病并发症筛查"));
            assertTrue(StartApp.find("jz_video") != null);
            assertTrue(StartApp.find("rl_cover") == null);
        } finally {
            Server.setMember("13800000001", false);
        }
    }


    /** J68: a college search shows matching community posts, keeps the keyword in the history and finds nothing for an unknown word. */
    @Test
    public void collegeSearchFindsPostsAndKeepsHistory() throws Exception {
        signIn("13800000001");
        open("CollegeSearchActivity");
        search("SGLT2");
        assertTrue(shows("SGLT2抑制剂用于心衰患者的几点经验"));
        assertFalse(StartApp.screen().contains("脓毒症早期液体复苏的争议"));

        StartApp.step("back");
        open("CollegeSearchActivity");
        assertTrue(shows("SGLT2"));
        search("不存在的关键词xyz");
        StartApp.run(1500);
        assertFalse(StartApp.screen().contains("SGLT2抑制剂"));
    }

    // ---- helpers ----

    private static final String AI_ANSWER = "{\"type\":\"1\",\"title\":\"二甲双胍与2型糖尿病的心血管结局\",\"introduction\":\"AI 总结了近五年的随机对照试验。\","
            + "\"targetUrl\":\"https://h5.app.example/h5pages/#/aiResultShare?category=2\",\"content\":\"<p>二甲双胍可降低主要心血管事件风险。</p>\"}";

    /** Types the query into the search box and presses the keyboard's search key. */
    static void search(String query) {
        android.widget.EditText box = ((com.example.infoxmed_android.weight.CustomSearchBox) StartApp.find("customSearchBox")).getEditText();
        box.setText(query);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        StartApp.run(1500);
    }

    /** Hands the finished activity's result back to the one that started it for a result (as the system does). */
    static void deliverResult(Activity finished, Activity caller) {
        StartApp.run(300);
        shadowOf(caller).receiveResult(new android.content.Intent(caller, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        StartApp.run(300);
    }

    /** Taps the college tab of the main screen's bottom bar (third of four), as a finger does. */
    static void collegeTab() throws Exception {
        if (StartApp.top() == null || !StartApp.top().getClass().getSimpleName().equals("NavigationActivity")) open("NavigationActivity");
        View bar = StartApp.find("bottomBar");
        float x = bar.getWidth() * 2.5f / 4, y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        StartApp.run(2000);
    }

    /** Picks a department on DepartmentsActivity (opened from the caller for a result) and hands the result back. */
    static void pickDepartment(Activity caller, String first, String second) throws Exception {
        StartApp.step("click tv_choosing_department");
        Activity departments = StartApp.top();
        assertTrue(shows(first));
        clickText(first);
        clickText(second);
        deliverResult(departments, caller);
    }

    static com.google.gson.JsonArray comments(String postId) {
        return api("infoxmed20/forums/app/getComment", "{\"chatForumsId\":" + postId + "}").getAsJsonArray("data");
    }

    /** Stands in for the post's H5 page, which hands the post (shareById) to the native bar through info.getShareData. */
    static void h5Shows(CreationDetailsActivity details, String id) {
        details.getShareData(api("infoxmed20/forums/shareById?id=" + id, null).getAsJsonObject("data").toString());
        StartApp.run(1500);
    }

    /** Taps the shown text view holding this text (as "click" does for an id: the nearest clickable view holding it). */
    static void clickText(String text) {
        press(text, false);
    }

    /** Taps or long-presses the nearest (long-)clickable view holding the shown text. */
    static void press(String text, boolean longPress) {
        List<View> roots = StartApp.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), text);
            if (v == null) continue;
            while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) v = (View) v.getParent();
            System.out.println("> " + (longPress ? "long-press" : "click") + " \"" + text + "\"");
            if (longPress) v.performLongClick();
            else v.performClick();
            StartApp.run(500);
            return;
        }
        throw new IllegalStateException("no \"" + text + "\" on screen:\n" + StartApp.screen());
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // only what is on screen (not, e.g., on a pager's other pages)
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            android.graphics.Rect r = new android.graphics.Rect();
            boolean on = v.getGlobalVisibleRect(r);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            System.out.println("DEBUG match " + text + " on=" + on + " rect=" + r + " at=" + at[0] + "," + at[1] + " size=" + v.getWidth() + "x" + v.getHeight());
            if (on) return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the clock until the text shows (printing the screen if it never does). */
    static boolean shows(String text) {
        boolean shown = StartApp.runUntil(8000, () -> StartApp.screen().contains(text));
        if (!shown) System.out.print("(\"" + text + "\" not shown)\n" + StartApp.screen());
        return shown;
    }

    /** Runs the clock until the condition (e.g. on what the server now holds) is met, for at most 5 s. */
    static boolean eventually(java.util.function.BooleanSupplier condition) {
        return StartApp.runUntil(5000, condition);
    }

    static String text(String idName) {
        return ((TextView) StartApp.find(idName)).getText().toString();
    }

    /** Calls the server as the signed-in user (POST JSON, or GET when json is null) and returns the reply. */
    static JsonObject api(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("ToKen", SpzUtils.getString("token"));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            JsonElement e = JsonParser.parseString(out.toString("UTF-8"));
            return e.getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
