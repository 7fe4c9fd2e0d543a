/*
 * Opens screens of the app one by one on the StartApp harness and checks that each comes to the
 * front showing an expected text, or that its WebView loads an expected address. Most expected
 * texts come from the first row of a server request, fetched through first before the screen
 * opens, so the checks follow the seeded data instead of fixed titles. Every test except the
 * callback one signs in first. Each check runs start, then a wait or an action, then close. close
 * must run the clock after finishing, so that StartApp's activity stack is back on the earlier
 * screen before the next start.
 */
package com.example.infoxmed_android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.infoxmed_android.activity.college.NaturalActivity;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.activity.college.PlaybackDetailsActivity;
import com.example.infoxmed_android.activity.college.PublicListActivity;
import com.example.infoxmed_android.activity.home.AboutHarvardActivity;
import com.example.infoxmed_android.activity.home.CakeActivity;
import com.example.infoxmed_android.activity.home.HomegrownActivity;
import com.example.infoxmed_android.activity.home.JournalLibraryActivity;
import com.example.infoxmed_android.activity.home.JournalSearchActivity;
import com.example.infoxmed_android.activity.home.MedicalToolSearchActivity;
import com.example.infoxmed_android.activity.home.NaturalAdvancedSearchActivity;
import com.example.infoxmed_android.activity.home.OpenFileListActivity;
import com.example.infoxmed_android.activity.home.PharmacopoeiaActivity;
import com.example.infoxmed_android.activity.home.PlayStationActivity;
import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.activity.home.ResearchSeachActivity;
import com.example.infoxmed_android.activity.home.ReferenceListActivity;
import com.example.infoxmed_android.activity.home.ToolsDiseaseCodeActivity;
import com.example.infoxmed_android.activity.home.ViewBigPictureActivity;
import com.example.infoxmed_android.activity.home.WikipediaActivity;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatClinicalVideosPlayActivity;
import com.example.infoxmed_android.activity.home.chat.AllSurgicalVideoActivity;
import com.example.infoxmed_android.activity.home.chat.ConferenceSummaryDetailsActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.activity.home.chat.GuidelinesSubjectCatalogueActivity;
import com.example.infoxmed_android.activity.home.chat.NewChatActivity;
import com.example.infoxmed_android.activity.home.chat.SummaryAiLiteratureActivity;
import com.example.infoxmed_android.activity.home.chat.SurgicalVideoDetailPageActivity;
import com.example.infoxmed_android.activity.my.ChgFontActivity;
import com.example.infoxmed_android.activity.my.GetCodeCloseActivity;
import com.example.infoxmed_android.activity.my.HospitalActivity;
import com.example.infoxmed_android.activity.my.MembersActivity;
import com.example.infoxmed_android.activity.my.PersonalSettingsActivity;
import com.example.infoxmed_android.activity.my.ReadingSaidActivity;
import com.example.infoxmed_android.activity.my.RealNameActivity;
import com.example.infoxmed_android.activity.my.RedeemActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationAddedActivity;
import com.example.infoxmed_android.activity.question.QuestionSearchActivity;
import com.example.infoxmed_android.activity.service.NationalNaturalCollectionActivity;
import com.example.infoxmed_android.bean.MeetingNoticeBean;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.bean.RetractInfoBean;
import com.example.infoxmed_android.jobs.JobTest;
import com.example.infoxmed_android.wxapi.WXEntryActivity;
import com.example.infoxmed_android.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each screen added after the first commit that no job test opens: opened as its callers open it (their extras),
 * it is on top and shows what the server sent for it, or its main view. Fragments are opened in their host.
 */
public class ScreensTest extends JobTest {

    /** Home, tools and college screens. */
    @Test
    public void homeToolsAndCollegeScreens() throws Exception {
        signIn("13800000001");
        // The expected text is read from the server's first row, so the check holds for whatever
        // title the data has rather than a fixed one.
        JsonObject hw = first("harvard/getHarvardVideo", "{\"pageNum\":1,\"pageSize\":10}");
        shows(AboutHarvardActivity.class, extras("title", "Harvard"), hw.get("title").getAsString());
        JsonObject journal = first("home/getRecommendJournalList", "{\"pageNum\":1,\"pageSize\":10}");
        shows(JournalLibraryActivity.class, null, journal.get("fullName").getAsString());
        // The journal row is turned into the bean the caller passes, through Gson, so the screen
        // gets the same fields the list received; the expected text is built from the search
        // words.
        shows(JournalSearchActivity.class, extras("data", new Gson().fromJson(journal, PeriodicalBean.DataBean.class),
                "mSearchContext", "metformin", "mSearchExhibit", "metformin"), "检索条件：metformin");
        shows(NaturalAdvancedSearchActivity.class, null, "国自然查找");
        shows(OpenFileListActivity.class, null, "本地文件");
        shows(PlayStationActivity.class, extras("id", 1, "title", "已下载文献", "type", 1), "已下载文献");
        // A single item is built from literal JSON and wrapped in an ArrayList, which extras
        // stores with putSerializable because it is neither a String, an Integer nor a Boolean.
        RetractInfoBean.DataBean retracted = new Gson().fromJson("{\"id\":1,\"docTitle\":\"Retracted: metformin trial\"}", RetractInfoBean.DataBean.class);
        ArrayList<RetractInfoBean.DataBean> related = new ArrayList<>();
        related.add(retracted);
        shows(ReferenceListActivity.class, extras("data", related), "Retracted: metformin trial");
        // Search screens go through search: the words are typed into et_search, tv_search is
        // tapped, and the text must then appear within 8 s.
        search(PharmacopoeiaActivity.class, null, "二甲双胍", "二甲双胍片");
        search(MedicalToolSearchActivity.class, null, "二甲双胍", "二甲双胍片");
        search(ToolsDiseaseCodeActivity.class, null, "糖尿病", "2型糖尿病");
        // The clinical-research search's 临床试验 tab (ResearchSeachFragment), and its 研究进展 tab (ClinicalPathwayFragment)
        // on which ClinicalPathwayActivity opens it.
        search(ResearchSeachActivity.class, extras(ResearchSeachActivity.index, 0), "心力衰竭",
                first("medtools/searchClinicByKeywords", "{\"keywords\":\"心力衰竭\",\"pageNum\":1,\"pageSize\":10}").get("titleZh").getAsString());
        JsonObject progress = first("medtools/getResearchProgressList", "{\"pageNum\":1,\"pageSize\":10}");
        // The same screen opened on tab index 2: a progress row's disease is typed as the search
        // words, and that row's title is expected back.
        search(ResearchSeachActivity.class, extras(ResearchSeachActivity.index, 2), progress.get("disease").getAsString(), progress.get("title").getAsString());
        // 项目概括 tab (NationalNatureProjectSummaryFragment) of a national-fund project.
        JsonObject fund = first("medtools/gzr/gzrjjSearch2", "{\"pageNum\":1,\"pageSize\":10}");
        // The project id is read as a String, so extras stores it with putString, not putInt.
        shows(NaturalrelevantpapersActivity.class, extras("gzrID", fund.get("id").getAsString()), fund.get("abstractChinese").getAsString());
        shows(WikipediaActivity.class, null, first("medtools/getDiseaseFisrtLevel", "{}").get("name").getAsString());
        loads(ViewBigPictureActivity.class, extras("data", "# 高血压\n## 诊断"), "$renderMarkmap(\"# 高血压");
        // The expected address holds the token read from SpzUtils, so the check fails unless the
        // page is built with the stored token of the signed-in user.
        loads(HomegrownActivity.class, extras("id", "7"), "newDrugDetails?token=" + SpzUtils.getString("token") + "&id=7");
        loads(CakeActivity.class, null, "birthday?isShowTitle=false&isLogin=true&token=" + SpzUtils.getString("token"));
        // The PDF address is built on the server's base URL, and the WebView must load it inside
        // the fileView address.
        loads(PDFActivity.class, extras("title", "详情", "type", 9999, "url", server.baseUrl() + "files/guide/1.pdf"), "fileView?fileUrl=" + server.baseUrl() + "files/guide/1.pdf");

        JsonObject playback = first("college/meeting/getPlaybackList", "{\"pageNum\":1,\"pageSize\":10}");
        shows(PlaybackDetailsActivity.class, extras("id", playback.get("id").getAsString()), playback.get("title").getAsString());
        JsonObject notice = first("college/meeting/getGlobalMeetingList", "{\"pageNum\":1,\"pageSize\":10}");
        // The expected label joins a fixed prefix with the notice's country field, which shows
        // that the bean's field reaches the screen.
        shows(PublicListActivity.class, extras("data", new Gson().fromJson(notice, MeetingNoticeBean.DataBean.class)), "国家/地区：" + notice.get("meetingCountry").getAsString());
        JsonObject paper = first("medtools/gzr/getDocumentListByXmpzh", "{\"xmpzh\":\"81170000\",\"pageNum\":1,\"pageSize\":10}");
        shows(NationalNaturalCollectionActivity.class, extras("data", new Gson().fromJson(paper, NaturalrelevantpapersBean.DataBean.class)), paper.get("titleZh").getAsString());
    }

    /** Screens opened from the AI chat's cards. */
    @Test
    public void aiCardScreens() throws Exception {
        signIn("13800000001");
        // The first summary row serves twice: it is passed whole as the detail screen's bean, and
        // its title is expected again in the card's more-list.
        JsonObject summary = first("infoxmed20/getAscoPostMeetingHomeList", "{\"pageNum\":1,\"pageSize\":10}");
        shows(ConferenceSummaryDetailsActivity.class, extras("data", new Gson().fromJson(summary, WSResponseConferenceSummaryBean.class)),
                summary.get("titleCn").getAsString());
        AiChartMessageBean card = new AiChartMessageBean();
        // One card bean is reused, and only its message type changes between the two openings;
        // each opening expects a different text.
        card.setMessageType(30);
        shows(AiChaMoreListPagesActivity.class, extras("keyWords", "肺癌", "data", card), summary.get("titleCn").getAsString());
        card.setMessageType(14);   // 国际会议: each meeting with its own dates (seeded ASCO 2023: 1700000000000 on)
        shows(AiChaMoreListPagesActivity.class, extras("keyWords", "ASCO", "data", card), "时间：2023-11-1");
        JsonObject video = first("infoxmed20/getOperationVideoList", "{\"pageNum\":1,\"pageSize\":10}");
        shows(AllSurgicalVideoActivity.class, null, video.get("titleZh").getAsString());
        // The video id is read with getAsInt, so extras uses putInt. The detail and play screens
        // are both checked against this same row.
        shows(SurgicalVideoDetailPageActivity.class, extras("id", video.get("id").getAsInt()), "作者：" + video.get("author").getAsString());
        shows(AiChatClinicalVideosPlayActivity.class, extras("id", video.get("id").getAsInt()), video.get("titleZh").getAsString());
        shows(GuidelinesSubjectCatalogueActivity.class, null, "ASCO指南目录");
        shows(FundProjectActivity.class, null, "#tv_next_steps"); // step 1 of the form
        // Both send their first question on opening; the literature agent (111) answers with the server's matches.
        shows(NewChatActivity.class, extras("title", "文献检索", "functionId", 111, "chatContent", "二甲双胍"), "已为您检索");
        shows(SummaryAiLiteratureActivity.class, extras("content", "二甲双胍"), "总结关于“二甲双胍”的相关文献");
    }

    /** Settings, profile, certification and points screens of the My tab (a refused certification, then the doctor's). */
    @Test
    public void myScreens() throws Exception {
        // Signs in as a second account whose certification was refused, so the page must show the
        // reason text that the check-status call returns.
        signIn("13800000004");
        shows(AuthenticationActivity.class, null, "原因：" + data("identity/getCheckStatus", "{}").getAsJsonObject().get("msg").getAsString());
        // Certification sent again (the stand-in's reviewer decides ~10 s later): the page shows it under review.
        data("identity/uploadInfo", "{\"certificationType\":\"1\",\"trueName\":\"赵磊\",\"hospital\":\"北京朝阳医院\"}");
        // Opened again after uploadInfo, the same screen must now show the submitted state instead
        // of the refusal reason.
        shows(AuthenticationActivity.class, null, "提交成功，审核中");
        SpzUtils.clear(); // signed out, as 设置's 退出登录 does
        signIn("13800000001");
        // One profile fetch feeds three checks (department, real name, certification type), so all
        // of them compare against the same answer.
        JsonObject me = data("user/getUserInfo", "{}").getAsJsonObject();
        shows(PersonalSettingsActivity.class, null, me.get("departmentName").getAsString());
        shows(RealNameActivity.class, null, me.get("trueName").getAsString());
        shows(HospitalActivity.class, null, first("system/getLibHospitalList", "{\"pageNum\":1,\"pageSize\":10}").get("hospitalName").getAsString());
        shows(ChgFontActivity.class, null, "字体大小");
        shows(ReadingSaidActivity.class, null, "阅读标记");
        shows(NaturalActivity.class, null, "夜间模式");
        shows(GetCodeCloseActivity.class, null, "验证码将发送至绑定手机：138****0001");
        shows(RedeemActivity.class, null, first("sign/getProductList", "{\"pageNum\":1,\"pageSize\":10}").get("productName").getAsString());
        // The same screen with a records flag of true: extras calls putBoolean, and the records
        // view's title is expected.
        shows(RedeemActivity.class, extras("records", true), "兑换记录");
        shows(AuthenticationAddedActivity.class, null, "身份：" + me.get("certificationTypeValue").getAsString());
        // The address passed in already holds the token; the check needs only the part up to the
        // token and ignores the trailing parameter.
        loads(MembersActivity.class, extras("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see"),
                "supremeVip/index.html?token=" + SpzUtils.getString("token"));
    }

    /** The question bank's search for the user's subject, and the search page's tabs (fragments). */
    @Test
    public void questionBankAndSearchTabs() throws Exception {
        signIn("13800000001");
        // The first quick-exercise title is kept because it is expected twice: from the question
        // search and from tab 6 of the search page.
        JsonObject q = first("tiku/quickExercise", "{\"pageNum\":1,\"pageSize\":10}");
        String question = q.get("title").getAsString();
        search(QuestionSearchActivity.class, null, "高血压", question);

        // PublicSearchActivity takes the search text as trim and the tab as index; for tab 1 only
        // a placeholder text is expected.
        shows(PublicSearchActivity.class, extras("trim", "二甲双胍", "index", 1), "敬请期待");
        shows(PublicSearchActivity.class, extras("trim", "二甲双胍", "index", 2), "二甲双胍片");
        JsonObject journal = first("home/getRecommendJournalList", "{\"pageNum\":1,\"pageSize\":10}");
        // The journal's short name is searched and its full name is expected, so a match on the
        // short name must be listed under its full name.
        shows(PublicSearchActivity.class, extras("trim", journal.get("shortName").getAsString(), "index", 5), journal.get("fullName").getAsString());
        shows(PublicSearchActivity.class, extras("trim", "高血压", "index", 6), question);
        String analysis = first("home/searchLiteratureAnalysis", "{\"keywords\":\"二甲双胍\",\"pageNum\":1,\"pageSize\":10}").get("title").getAsString();
        shows(PublicSearchActivity.class, extras("trim", "二甲双胍", "index", 8), analysis);
    }

    /** WeChat's callback pages have no UI: WeChat opens them by their fixed names with its result; they hand it on and close. */
    @Test
    public void weChatCallbacksCloseAtOnce() {
        // Each callback page is built with Robolectric's own controller rather than StartApp's
        // stack, since it is expected to finish during setup.
        for (Class<? extends Activity> page : java.util.Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // The intent names the class by its string name, as an outside caller would, and
            // carries the command-type extra the page reads.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), page.getName()).putExtras(extras("_wxapi_command_type", 1));
            // resolveActivity returns null when the manifest does not declare the class, so a page
            // that is reachable only from code fails here.
            assertTrue(page.getSimpleName() + " not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
            // setup takes the page through create, start and resume; isFinishing is true only if
            // the page has called finish by then.
            assertTrue(page.getSimpleName() + " stays open", Robolectric.buildActivity(page, intent).setup().get().isFinishing());
        }
    }

    // ---- helpers ----

    /** Opens cls with these extras and waits until it is on top showing text; then closes it. */
    private static void shows(Class<? extends Activity> cls, Bundle extras, String text) {
        start(cls, extras);
        // The top class must equal cls exactly, not a subclass. The condition is tested every 50
        // ms of the main looper's clock for up to 8000 ms, and on failure the message carries the
        // whole screen dump.
        boolean shown = StartApp.runUntil(8000, () -> StartApp.top() != null && StartApp.top().getClass() == cls && StartApp.screen().contains(text));
        assertTrue(cls.getSimpleName() + " does not show \"" + text + "\":\n" + StartApp.screen(), shown);
        close();
    }

    /** Opens a search screen, types the words into its search row and taps 搜索; the server's match shows. */
    private static void search(Class<? extends Activity> cls, Bundle extras, String words, String text) throws Exception {
        start(cls, extras);
        // Nothing is waited for here: the search screen must already be on top when start returns,
        // or the assertion prints the screen and fails.
        assertEquals(StartApp.screen(), cls, StartApp.top().getClass());
        // Each step finds the id in the front windows, scrolling a list down up to ten times if it
        // is absent, then acts and runs the clock for 500 ms.
        StartApp.step("type et_search " + words);
        StartApp.step("click tv_search");
        assertTrue(cls.getSimpleName() + " does not show \"" + text + "\":\n" + StartApp.screen(),
                StartApp.runUntil(8000, () -> StartApp.screen().contains(text)));
        close();
    }

    /** Opens a web screen; its WebView loads the page whose address holds urlPart. */
    private static void loads(Class<? extends Activity> cls, Bundle extras, String urlPart) {
        start(cls, extras);
        assertEquals(StartApp.screen(), cls, StartApp.top().getClass());
        WebView web = webView(StartApp.top().getWindow().getDecorView());
        // With no WebView in the top window, url stays null and the failure message reads "loaded
        // null".
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        assertTrue(cls.getSimpleName() + " loaded " + url, url != null && url.contains(urlPart));
        close();
    }

    /**
     * Searches depth first and tests each node before its children, returning the first WebView it
     * meets. A plain View skips the loop because the instanceof test fails on the first pass.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static void close() {
        // finish only marks the activity. The 200 ms run lets StartApp's follow pop it, destroy it
        // and resume the one below, so the next start sees the earlier screen back on top.
        StartApp.top().finish();
        StartApp.run(200);
    }

    /** Extras as the callers put them: key, value, key, value... (String, int, boolean or Serializable). */
    private static Bundle extras(Object... kv) {
        // Arguments are read in pairs from index 0. For extras("id", 1, "title", "x") the loop
        // runs with i = 0 and i = 2, calling putInt("id", 1) and then putString("title", "x"). An
        // odd count throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException. Any other value, null included, goes to putSerializable, so a value
        // that is not Serializable fails at the cast.
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else b.putSerializable(k, (Serializable) v);
        }
        return b;
    }

    /** The first row the server answers to this request of the signed-in user (data, data.records or data.list). */
    private static JsonObject first(String path, String json) throws Exception {
        JsonElement data = data(path, json);
        // The data may be an array itself, or an object holding the array under records or else
        // under list. With neither key, get returns null and getAsJsonArray throws
        // NullPointerException.
        if (data.isJsonObject()) data = data.getAsJsonObject().has("records") ? data.getAsJsonObject().get("records") : data.getAsJsonObject().get("list");
        List<JsonElement> rows = new ArrayList<>();
        data.getAsJsonArray().forEach(rows::add);
        // An empty array fails here, and the message names the path; otherwise row 0 is returned
        // as an object.
        assertTrue(path + " answers no rows", !rows.isEmpty());
        return rows.get(0).getAsJsonObject();
    }
}
