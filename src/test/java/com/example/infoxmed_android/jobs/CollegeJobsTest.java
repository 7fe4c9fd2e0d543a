package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.weight.information.ImageTextViewUploadGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Server;

/** College, community and videos. */
public class CollegeJobsTest extends JobTest {

    /** The community feed shows the server's posts; a post's bar likes, collects and follows its author on the server. */
    @Test
    public void communityPostLikedCollectedAndAuthorFollowed() throws Exception {
        signIn("13800000001");
        // the newest post by someone else he does not follow yet (this class's other tests publish as this user)
        JsonObject newest = null;
        for (JsonElement e : api("infoxmed20/forums/app/appGetShareNewList", "{\"pageNum\":1,\"pageSize\":20,\"department\":\"\",\"types\":[0,1,2,3,4]}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            int by = e.getAsJsonObject().get("userId").getAsInt();
            if (newest == null && by != 10001 && !api("infoxmed20/forums/user/isGz", "{\"gzUserId\":" + by + "}").get("data").getAsBoolean()) newest = e.getAsJsonObject();
        }
        String title = newest.get("title").getAsString();
        open("FindOutActivity title=社区");
        assertTrue("\"" + title + "\" not in the feed:\n" + StartApp.screen(), shows(title));

        clickText(title);
        String id = newest.get("id").getAsString();
        h5Shows(id);
        StartApp.step("click rl_like");
        StartApp.step("click rl_collect");
        StartApp.step("click tv_attention");

        assertTrue(eventually(() -> "已关注".equals(text("tv_attention")) && "1".equals(text("tv_give_like"))));
        JsonObject post = api("infoxmed20/forums/shareById?id=" + id, null).getAsJsonObject("data");
        assertEquals(1, post.get("ifLike").getAsInt());
        assertTrue(eventually(() -> api("infoxmed20/forums/shareById?id=" + id, null).getAsJsonObject("data").get("ifCollect").getAsInt() == 1));
        int author = newest.get("userId").getAsInt();
        assertTrue(api("infoxmed20/forums/user/isGz", "{\"gzUserId\":" + author + "}").get("data").getAsBoolean());
    }

    /** A like given on a post opened from the community feed shows in its feed row on return; its collect adds no like. */
    @Test
    public void likeOnPostShowsInItsFeedRow() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=社区");
        clickText("科研交流：真实世界研究的设计要点");
        h5Shows("8");
        StartApp.step("click rl_like");
        StartApp.step("click rl_collect");
        assertTrue(eventually(() -> "1".equals(text("tv_give_like")) && "1".equals(text("tv_collection_number"))));
        StartApp.step("back");
        View row = findText("科研交流：真实世界研究的设计要点");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(StartApp.screen(), ((TextView) StartApp.find(row, "tv_look_num")).getText().toString().contains(" · 1点赞 · "));
    }

    /** A comment typed under a post appears under it and on the server; deleting it removes it from both. */
    @Test
    public void commentPostedUnderPostThenDeleted() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=2");
        h5Shows("2");
        StartApp.step("click tv_evaluation");
        StartApp.step("type et_view 补充一点：注意监测血钾");
        StartApp.step("click tv_send");

        assertTrue(shows("补充一点：注意监测血钾"));
        assertEquals("补充一点：注意监测血钾", comments("2").get(0).getAsJsonObject().get("content").getAsString());

        StartApp.press(findText("补充一点：注意监测血钾"));
        StartApp.run(500);
        StartApp.step("click tv_delete");
        StartApp.step("click negativeButton");
        assertTrue(eventually(() -> comments("2").size() == 0));
        assertNull(findText("补充一点：注意监测血钾"));
    }

    /** A department tab of the feed shows only that department's posts. */
    @Test
    public void communityDepartmentTabFiltersPosts() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=社区");
        assertTrue(shows("科研交流：真实世界研究的设计要点"));
        clickText("心内科");
        assertTrue(shows("脓毒症早期液体复苏的争议"));
        assertNull(findText("科研交流：真实世界研究的设计要点"));
    }

    /** A logged-out reader tapping a post is sent to login instead of the post. */
    @Test
    public void loggedOutReaderIsSentToLogin() throws Exception {
        open("FindOutActivity title=社区");
        assertTrue(shows("科研交流：真实世界研究的设计要点"));
        clickText("科研交流：真实世界研究的设计要点");
        assertTrue(StartApp.top().getClass().getSimpleName().contains("Login"));
    }

    /** Sharing a post counts the share on the server and in its bar; reporting needs a reason, then is accepted. */
    @Test
    public void postSharedAndReported() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=3");
        h5Shows("3");
        StartApp.step("click rl_share");
        StartApp.step("click lin_share_wx");
        assertTrue(eventually(() -> "1".equals(text("tv_share"))));
        assertEquals(1, api("infoxmed20/forums/shareById?id=3", null).getAsJsonObject("data").get("shareNum").getAsInt());

        StartApp.step("click rl_share");
        StartApp.step("click lin_reporting");
        StartApp.step("click radio_bt6");
        StartApp.step("click tv_submit");
        assertTrue(StartApp.find("tv_submit") != null);          // 其他 needs a description
        StartApp.step("click radio_bt2");
        StartApp.step("click tv_submit");
        assertTrue(eventually(() -> StartApp.find("tv_submit") == null));
    }

    /** A link in a post's page, handed to the app in the call's data as its other calls are, opens in a browser. */
    @Test
    public void postLinkOpensInBrowser() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=2");
        h5Shows("2");
        StartApp.page("jsCallApp", "{\"functionId\":1013,\"data\":{\"url\":\"https://web.example/help/index.html\"}}");
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://web.example/help/index.html", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** A post by a researcher (certification 5) shows the company of the author's certification, not the hospital. */
    @Test
    public void researcherPostShowsAuthorsCompany() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=3");
        JsonObject post = api("infoxmed20/forums/shareById?id=3", null).getAsJsonObject("data");
        post.addProperty("certificationtype", 5);
        post.addProperty("company", "中国医学科学院药物研究所");
        post.addProperty("hospital", "北京协和医院");
        StartApp.step("page getShareData " + post);
        StartApp.run(1000);
        assertEquals("中国医学科学院药物研究所", text("tv_hospital"));
    }

    /** A reply to a comment is kept under that comment. */
    @Test
    public void replyNestsUnderComment() throws Exception {
        signIn("13800000001");
        open("CreationDetailsActivity id=4");
        h5Shows("4");
        StartApp.step("click tv_evaluation");
        StartApp.step("type et_view 这篇笔记很有帮助");
        StartApp.step("click tv_send");
        assertTrue(eventually(() -> StartApp.find("et_view") == null));
        assertTrue(shows("这篇笔记很有帮助"));
        StartApp.step("click fragment");   // a tap on the comment answers it
        StartApp.step("type et_view 同意，补充一篇相关研究");
        StartApp.step("click tv_send");
        assertTrue(eventually(() -> StartApp.find("et_view") == null));
        assertTrue(shows("同意，补充一篇相关研究"));

        com.google.gson.JsonArray all = comments("4");
        assertEquals(1, all.size());
        com.google.gson.JsonArray children = all.get(0).getAsJsonObject().getAsJsonArray("children");
        assertEquals(1, children.size());
        assertEquals("同意，补充一篇相关研究", children.get(0).getAsJsonObject().get("content").getAsString());
    }

    /** A certified doctor publishes a share post from the college tab; it waits for review, then shows in the community. */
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
        StartApp.step("page pushContent {\"title\":\"房颤射频消融术后随访心得\",\"content\":\"<p>术后三个月复查动态心电图。</p>\",\"imageUrl\":\"\"}");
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

    /** An uncertified student is sent to certification instead of the editor. */
    @Test
    public void uncertifiedUserIsSentToCertificationNotTheEditor() throws Exception {
        signIn("13800000002");
        collegeTab();
        StartApp.step("click iv_community_create");
        assertTrue(shows("去认证"));
        assertEquals("NavigationActivity", StartApp.top().getClass().getSimpleName());
    }

    /** On the certification form one photo slot's own limit leaves the other slots taking their two photos. */
    @Test
    public void certificationPhotoSlotsKeepTheirOwnLimits() throws Exception {
        signIn("13800000002");
        open("AuthenticationActivity");
        StartApp.step("click lin_submit");
        assertTrue(StartApp.screen(), eventually(() -> StartApp.find("imageTextViewUploadGroup1") != null));
        ((ImageTextViewUploadGroup) StartApp.find("imageTextViewUploadGroup")).setMaxImages(1);
        ImageTextViewUploadGroup title = (ImageTextViewUploadGroup) StartApp.find("imageTextViewUploadGroup1");
        title.addImageWithText("https://img.medimages.example/t1.png", "上传职称证照片", true);
        title.addImageWithText("https://img.medimages.example/t2.png", "上传职称证照片", true);
        assertFalse(ShadowToast.showedToast("已达到最大图片数量"));
    }

    /** Leaving the editor with content and choosing to keep it saves a draft, which the draft box lists. */
    @Test
    public void leftPostIsKeptAsDraftInTheDraftBox() throws Exception {
        signIn("13800000001");
        collegeTab();
        StartApp.step("click iv_community_create");
        StartApp.step("click linear1");
        StartApp.run(500);
        StartApp.step("page pushContent {\"title\":\"草稿：高尿酸血症的用药\",\"content\":\"<p>待补充</p>\",\"imageUrl\":\"\"}");
        StartApp.step("click title_leftIco");
        assertTrue(shows("是否要保存至草稿箱"));
        StartApp.step("click negativeButton");
        assertTrue(eventually(() -> StartApp.top().getClass().getSimpleName().equals("NavigationActivity")));

        StartApp.step("click iv_community_create");
        StartApp.step("click linear1");
        StartApp.run(500);
        StartApp.step("click iv_draft_box");
        assertTrue(shows("草稿：高尿酸血症的用药"));
        open("FindOutActivity title=社区");
        StartApp.run(1000);
        assertNull(findText("草稿：高尿酸血症的用药"));
    }

    /** An AI answer shared from its H5 page to the community is submitted for review and listed in my creations. */
    @Test
    public void aiAnswerSharedToCommunityShowsInMyCreations() throws Exception {
        signIn("13800000001");
        open("BaseWebViewActivity url=https://h5.app.example/h5pages/#/aiResult?id=7");
        StartApp.step("page getShareData " + AI_ANSWER);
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

    /** Sharing an answer to WeChat, from the chat and from its H5 page, saves it on the server; the chat's link carries its id. */
    @Test
    public void aiAnswerSharedToWeChatOpensTheShareSheet() throws Exception {
        AiJobsTest.openAiTab("13800000001");
        AiJobsTest.ask("他汀类药物与高血压");
        assertTrue(AiJobsTest.answered("以上内容由库内资料整理"));
        StartApp.step("click iv_share");
        StartApp.step("click lin_share_wx");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("umengshare").stream().anyMatch(l -> l.msg.matches(".*shareAiMessage\\?id=\\d+ .*")));
        open("BaseWebViewActivity url=https://h5.app.example/h5pages/#/aiResult?id=7");
        StartApp.step("page getShareData " + AI_ANSWER);
        StartApp.run(500);
        StartApp.step("click weixin_share");
        assertTrue("no share sheet:\n" + StartApp.screen(), StartApp.runUntil(3000, () -> StartApp.find("lin_share_wx") != null));
    }

    /** The community's video tab shows the server's short videos; the player opens on the tapped one, whose like lands on it. */
    @Test
    public void shortVideoFeedOpensPlayerOnTappedVideo() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=社区");
        clickText("医学视频");
        clickText("高血压患者如何正确测血压");
        assertEquals("ShortVideoActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(shows("医学科普短视频：高血压患者如何正确测血压"));
        StartApp.step("click iv_like");
        assertEquals("12", text("tv_count"));
        // the server's liked short videos hold the tapped one, not the feed's first
        assertTrue(eventually(() -> api("college/shortVideo/likedShortVideo", "{}").toString().contains("高血压患者如何正确测血压")));
        assertFalse(api("college/shortVideo/likedShortVideo", "{}").toString().contains("三分钟看懂心电图"));
    }

    /** The college's popular-science tab lists the server's videos across the screen; the second one's page shows it, a like is
     *  kept, and a collect is counted when the page is opened again. */
    @Test
    public void popularScienceVideoShownAndLiked() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=学院");
        assertTrue(shows("甲状腺结节要不要手术"));
        // The second video's row, touched at its right side.
        StartApp.step("tap recyclerView 0.85 0.3");
        assertEquals("PopularScienceVideoDetailsActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(shows("李雪梅"));
        StartApp.step("click imageLikesLinearlayout");
        assertTrue(eventually(() -> api("college/new/getKpVideoInfo", "{\"id\":2}").getAsJsonObject("data").get("ifLike").getAsInt() == 1));
        StartApp.step("click collectionLinearlayout");
        clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        StartApp.step("click tv_confirm");
        StartApp.step("back");
        StartApp.step("tap recyclerView 0.85 0.3");
        assertTrue(StartApp.screen(), eventually(() -> "1".equals(text("tv_give_collection"))));
    }

    /** A like given on a video opened from the college search's 科普 tab shows in that tab's row on return. */
    @Test
    public void likeOnSearchedPopularScienceVideoShowsInItsRow() throws Exception {
        signIn("13800000001");
        open("CollegeSearchActivity");
        search("冠心病");
        clickText("科普");
        assertTrue(shows("点赞量：5"));
        clickText("冠心病的日常管理");
        assertEquals("PopularScienceVideoDetailsActivity", StartApp.top().getClass().getSimpleName());
        StartApp.run(1000);
        StartApp.step("click imageLikesLinearlayout");
        StartApp.step("back");
        assertTrue(StartApp.screen(), shows("点赞量：6"));
    }

    /** The medical-data tab lists documents, and a category shows only its own. */
    @Test
    public void medicalDocumentsFilteredByCategory() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=学院");
        clickText("医学资料");
        assertTrue(shows("高血压基层诊疗规范"));
        clickText("操作手册");
        assertTrue(shows("糖尿病胰岛素使用手册"));
        assertNull(findText("高血压基层诊疗规范"));
    }

    /** A non-member tapping 马上预约 on a master gets the membership prompt and books nothing. */
    @Test
    public void nonMemberCannotBookMaster() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=学院");
        clickText("专家资讯");
        assertTrue(shows("王建国"));
        clickText("王建国");
        assertEquals("MasterListDetailActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("click tv_make");
        assertTrue("no membership prompt:\n" + StartApp.screen(), eventually(() -> StartApp.find("tv_open_rights") != null));
        assertEquals("MasterListDetailActivity", StartApp.top().getClass().getSimpleName());
        assertEquals("未预约", api("college/meetMaster/getSubscribeStatus", "{\"meetMasterId\":1}").get("msg").getAsString());
    }

    /** A member books a master through the appointment form; the page then shows 已预约, also when opened again; then cancels. */
    @Test
    public void memberBooksMaster() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            open("FindOutActivity title=学院");
            clickText("专家资讯");
            assertTrue(shows("王建国"));
            clickText("王建国");
            Activity master = StartApp.top();
            StartApp.step("click tv_make");
            Activity form = StartApp.top();
            assertEquals("MakeAppointmentActivity", form.getClass().getSimpleName());
            StartApp.step("type et_appointment_name 张明");
            StartApp.step("type et_appointment_phone 13800000001");
            StartApp.step("type et_appointment_content 咨询肺癌术后随访");
            StartApp.step("click tv_submit");
            assertTrue(eventually(() -> StartApp.top() == master));
            assertEquals("已预约", text("tv_make"));
            assertEquals("已预约", api("college/meetMaster/getSubscribeStatus", "{\"meetMasterId\":1}").get("msg").getAsString());

            StartApp.step("back");
            clickText("王建国");
            assertTrue(StartApp.runUntil(3000, () -> "已预约".equals(text("tv_make"))));

            // tapping it again offers to cancel; confirming cancels on the server
            StartApp.step("click tv_make");
            assertTrue(shows("您确定取消预约吗？"));
            StartApp.step("click negativeButton");
            assertTrue(eventually(() -> "马上预约".equals(text("tv_make"))));
            assertEquals("未预约", api("college/meetMaster/getSubscribeStatus", "{\"meetMasterId\":1}").get("msg").getAsString());
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** The famous-schools tab lists the schools; a school opens its news from the server, and a news item its story. */
    @Test
    public void famousSchoolOpensItsNews() throws Exception {
        signIn("13800000001");
        open("FindOutActivity title=学院");
        clickText("名校在线");
        assertTrue(shows("Johns Hopkins University"));
        clickText("Johns Hopkins University");
        assertEquals("HarvardNewsActivity", StartApp.top().getClass().getSimpleName());
        JsonObject row = api("harvard/getNewsBySource", "{\"source\":1,\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("data")
                .get(0).getAsJsonObject();
        String news = row.get("title").getAsString();
        String otherSchools = api("harvard/getNewsBySource", "{\"source\":2,\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(shows(news));
        assertNull("another school's news shown", findText(otherSchools));
        clickText(news);
        assertEquals("ConsultingDetailsActivity", StartApp.top().getClass().getSimpleName());
        assertEquals(row.get("id").getAsString(), StartApp.top().getIntent().getStringExtra("id"));
    }

    /** A member-only college video shows a non-member only its cover. */
    @Test
    public void vipCollegeVideoShowsNonMemberOnlyItsCover() throws Exception {
        signIn("13800000001");
        open("VideoPlaybackActivity id=2");
        assertTrue(shows("糖尿病并发症筛查"));
        assertTrue(StartApp.find("rl_cover") != null);
        assertTrue(StartApp.find("jz_video") == null);
    }

    /** A member-only college video plays for a member. */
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

    /** A course found in the college search opens its page, where a like is kept on the server; an overseas video opens on itself. */
    @Test
    public void courseFromSearchOpenedAndLiked() throws Exception {
        signIn("13800000001");
        open("CollegeSearchActivity");
        search("心电图");
        clickText("课程");
        assertTrue(shows("心电图判读入门"));
        clickText("心电图判读入门");
        assertEquals("MedicalCoursesDetailsActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("click imageLikesLinearlayout");
        assertTrue(eventually(() -> api("college/new/getKcCourseInfo", "{\"id\":1}").getAsJsonObject("data").get("ifLike").getAsInt() == 1));
        StartApp.step("back");
        search("Heart");
        clickText("海外视频");
        clickText("Heart failure management");
        assertEquals("VideoPlaybackActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(eventually(() -> "Heart failure management".equals(text("tv_title"))));
    }

    /** A college search shows matching community posts, keeps the keyword in the history and finds nothing for an unknown word. */
    @Test
    public void collegeSearchFindsPostsAndKeepsHistory() throws Exception {
        signIn("13800000001");
        open("CollegeSearchActivity");
        search("SGLT2");
        assertTrue(shows("SGLT2抑制剂用于心衰患者的几点经验"));
        assertNull(findText("脓毒症早期液体复苏的争议"));

        StartApp.step("back");
        open("CollegeSearchActivity");
        assertTrue(shows("SGLT2"));
        search("不存在的关键词xyz");
        assertTrue(eventually(() -> findText("SGLT2抑制剂") == null));
        StartApp.run(1000);
        assertNull(findText("SGLT2抑制剂"));
    }

    /** My home page's 赞过 › 视频 lists exactly the short videos the server holds as my likes. */
    @Test
    public void likedShortVideosListedOnMyHomePage() throws Exception {
        signIn("13800000001");
        api("system/addLike", "{\"itemId\":3,\"category\":\"8\"}");
        open("MyCreationHomeActivity");
        StartApp.step("tap tab_layout 0.625 0.5");
        clickText("视频");
        assertTrue(shows("糖尿病足的早期识别"));
        for (JsonElement e : api("college/shortVideo/getShortVideoList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("data")) {
            String title = e.getAsJsonObject().get("title").getAsString();
            assertEquals(title, e.getAsJsonObject().get("isLike").getAsInt() == 1, findText(title) != null);
        }
    }

    // ---- helpers ----

    private static final String AI_ANSWER = "{\"type\":\"1\",\"title\":\"二甲双胍与2型糖尿病的心血管结局\",\"introduction\":\"AI 总结了近五年的随机对照试验。\","
            + "\"targetUrl\":\"https://h5.app.example/h5pages/#/aiResultShare?category=2\",\"content\":\"<p>二甲双胍可降低主要心血管事件风险。</p>\"}";

    /** Taps the college tab of the main screen's bottom bar (third of four), as a finger does. */
    static void collegeTab() throws Exception {
        tab(2);
    }

    /** Picks a department on DepartmentsActivity (opened from the caller for a result), which hands it back. */
    static void pickDepartment(Activity caller, String first, String second) throws Exception {
        StartApp.step("click tv_choosing_department");
        assertTrue(shows(first));
        clickText(first);
        clickText(second);
        assertTrue(StartApp.screen(), eventually(() -> StartApp.top() == caller));
    }

    static com.google.gson.JsonArray comments(String postId) {
        return api("infoxmed20/forums/app/getComment", "{\"chatForumsId\":" + postId + "}").getAsJsonArray("data");
    }

    /** The post's H5 page hands the post (shareById) to the native bar through info.getShareData. */
    static void h5Shows(String id) throws Exception {
        StartApp.step("page getShareData @infoxmed20/forums/shareById?id=" + id);
        StartApp.run(1000);
    }

    /** The shown text view holding this text, searching the windows from the top one down. */
    static View findText(String text) {
        List<View> roots = StartApp.windows();
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = withText(roots.get(i), text, exact);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown text view whose text is (exact) or holds this text. */
    private static View withText(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            // only a pager's current page is shown (its other pages are kept beside it)
            if (v instanceof androidx.viewpager.widget.ViewPager && !child.getClass().getName().contains("PagerTitle")
                    && (int) org.robolectric.util.ReflectionHelpers.getField(child.getLayoutParams(), "position")
                    != ((androidx.viewpager.widget.ViewPager) v).getCurrentItem()) continue;
            View found = withText(child, text, exact);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the clock until the text shows (printing the screen if it never does). */
    static boolean shows(String text) {
        boolean shown = StartApp.runUntil(8000, () -> findText(text) != null);
        if (!shown) System.out.print("(\"" + text + "\" not shown)\n" + StartApp.screen());
        return shown;
    }

    /** Runs the clock until the condition (e.g. on what the server now holds) is met, for at most 8 s. */
    static boolean eventually(java.util.function.BooleanSupplier condition) {
        return StartApp.runUntil(8000, condition);
    }

    static String text(String idName) {
        return ((TextView) StartApp.find(idName)).getText().toString();
    }
}
