package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.SearchJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.BonusPointsCollectionNoticeActivity;
import com.example.infoxmed_android.activity.home.ConsultingDetailsActivity;
import com.example.infoxmed_android.activity.home.SelectionTodayActivity;
import com.example.infoxmed_android.activity.home.TodayMorningNewsActivity;
import com.example.infoxmed_android.adapter.home.JournalZkyAdapter;
import com.example.infoxmed_android.bean.home.ZkyPartitionBean;
import com.example.infoxmed_android.fragment.HomeFragment;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Server;

/** Home jobs: the dashboard, member-day gift, today's selection and mood, morning news, journals, news, lectures, interpretations. */
public class HomeJobsTest extends JobTest {

    @After
    public void calendarAndMembership() {
        Server.setVipday(null);
        Server.setMember("13800000001", false);
        Server.setMember("13800000002", false);
    }

    /** The home tab shows the server's hottest papers, recommended journals and today's brief; the old home can be chosen. */
    @Test
    public void homeShowsHotPapersJournalsAndTodaysBrief() throws Exception {
        StartApp.launch();
        String hot = data("home/hotDocument", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject().get("docTitle").getAsString();
        String journal = data("home/getRecommendJournalList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject().get("fullName").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shown("tv_title").stream().anyMatch(t -> t.endsWith(hot)) && shown("tv_title").contains(journal)));

        StartApp.step("click tv_returning_old_version");
        StartApp.clickText("确定");
        assertTrue(StartApp.runUntil(30000, () -> StartApp.top() instanceof NavigationActivity && !StartApp.top().isFinishing()
                && ((NavigationActivity) StartApp.top()).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment)));
        assertTrue(SpInfoUtil.getBoolean("oldVersion", false));
    }

    /** Rule: a grid entry the server marks isLogin sends a logged-out user to log in, and a logged-in one to its screen. */
    @Test
    public void homeGridEntryMarkedIsLoginNeedsLogin() throws Exception {
        SpInfoUtil.putBoolean("oldVersion", true);
        StartApp.launch();
        StartApp.clickText("今日精选");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.top().getClass().getSimpleName().contains("Login")));

        signIn("13800000001");
        while (StartApp.top().getClass().getSimpleName().contains("Login")) {
            StartApp.top().finish();
            StartApp.run(500);
        }
        assertTrue(StartApp.screen(), StartApp.top() instanceof NavigationActivity);
        StartApp.clickText("今日精选");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.top() instanceof SelectionTodayActivity));
    }

    /** On the member day a member opens the day's paper and then claims the gift, which the server records once. */
    @Test
    public void memberClaimsTheMemberDayGiftAfterReadingThePaper() throws Exception {
        Server.setVipday(true);
        Server.setMember("13800000001", true);
        signIn("13800000001");
        SpInfoUtil.putBoolean("oldVersion", true);
        int points = data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt();
        StartApp.launch();
        JsonObject status = data("user/getVipdayGiftStatus", "{}").getAsJsonObject();
        String paper = status.getAsJsonObject("document").get("docTitle").getAsString();
        openMemberDayCard();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shown("vip_day_docTitle").contains(paper)));

        StartApp.step("click tv_learn_now");
        assertTrue(StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("DocumentDetailsActivity")));
        StartApp.step("back");
        StartApp.step("click tv_learn_now");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_learn_now").contains("已领取，点击收起")));
        assertTrue(data("user/getVipdayGiftStatus", "{}").getAsJsonObject().get("status").getAsBoolean());
        assertEquals(points + 50, data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt());
    }

    /** The member-day card folds into its 会员日 bar a second after it shows; a person opens it again with the bar's arrow. */
    private static void openMemberDayCard() throws Exception {
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.find("iv_vip_day_down") != null));
        StartApp.step("click iv_vip_day_down");
        StartApp.run(1000);
    }

    /** A user who is not a member is offered membership instead of the gift, and the server holds no claim. */
    @Test
    public void nonMemberIsOfferedMembershipInsteadOfTheGift() throws Exception {
        Server.setVipday(true);
        signIn("13800000002");
        SpInfoUtil.putBoolean("oldVersion", true);
        StartApp.launch();
        openMemberDayCard();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.find("tv_learn_now") != null));
        StartApp.step("click tv_learn_now");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.find("tv_open_rights") != null));
        assertTrue(StartApp.top() instanceof NavigationActivity);
        assertFalse(data("user/getVipdayGiftStatus", "{}").getAsJsonObject().get("status").getAsBoolean());
    }

    /** Today's selection lists the server's hot papers and online count; a chosen mood is stored by the server and shown. */
    @Test
    public void todaysSelectionShowsPicksAndStoresTheChosenMood() throws Exception {
        signIn("13800000001");
        open("SelectionTodayActivity");
        JsonArray hot = data("today/getTodayHotDocument", "{}").getAsJsonArray();
        String first = hot.get(0).getAsJsonObject().get("docTitle").getAsString();
        int online = data("today/getTodayOnlineNo", "{}").getAsInt();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains(first) && !shown("tv_number_people").get(0).isEmpty()));
        assertEquals("Info每日甄选，助力医生成长，" + online + "人在线学习中", shown("tv_number_people").get(0));

        StartApp.step("click lin_study_state");
        StartApp.clickText("正在学习");
        assertTrue(StartApp.runUntil(10000, () -> "正在学习".equals(shown("tv_today").get(0))));
        assertTrue(StartApp.runUntil(10000, () -> GuidelineJobsTest.api("user/getUserInfo", "{}").toString().contains("\"todayMood\":\"正在学习\"")));
        assertEquals("正在学习", SpzUtils.getString("todayMood"));
        assertTrue(StartApp.top() instanceof SelectionTodayActivity);
    }

    /** Staying on the morning news earns the reading points, which the server adds and counts for the day. */
    @Test
    public void readingTheMorningNewsEarnsPoints() throws Exception {
        signIn("13800000002");
        int points = data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt();
        open("TodayMorningNewsActivity");
        assertTrue(StartApp.runUntil(35000, () -> StartApp.top() instanceof BonusPointsCollectionNoticeActivity));
        assertTrue(StartApp.runUntil(10000, () -> GuidelineJobsTest.api("todayBrief/getJfCount", "{}").get("data").getAsInt() == 1));
        assertEquals(points + 10, data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt());
        assertEquals(1, data("todayBrief/getJfCount", "{}").getAsInt());
    }

    /** After the day's ten reads the points card is gone and staying on the news earns nothing more. */
    @Test
    public void noMorePointsAfterTheDaysTenReads() throws Exception {
        signIn("13800000001");
        for (int i = 0; i < 10; i++) data("todayBrief/putSign", "{}");
        int points = data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt();
        open("TodayMorningNewsActivity");
        StartApp.run(5000);
        assertTrue(StartApp.top() instanceof TodayMorningNewsActivity);
        assertNull(StartApp.find("todayNewsCardView"));
        assertEquals(points, data("user/getUserInfo", "{}").getAsJsonObject().get("signScore").getAsInt());
    }

    /** Leaving the morning news stops its points card's turning lines, which no longer run behind the closed page. */
    @Test
    public void leftMorningNewsStopsThePointsCardsLines() throws Exception {
        signIn("13800000002");
        open("TodayMorningNewsActivity");
        assertTrue(StartApp.runUntil(10000, () -> StartApp.find("todayNewsCardView") != null));
        android.view.View card = StartApp.find("todayNewsCardView");
        StartApp.step("click iv_back");
        StartApp.run(1000);
        assertFalse(StartApp.top() instanceof TodayMorningNewsActivity);
        android.os.Handler handler = ReflectionHelpers.getField(card, "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(card, "marqueeRunnable")));
    }

    /**
     * On a journal's page (期刊 tab › its cover) subscribing is held by the server and shown, and cancelling removes
     * it; 刊内检索 finds the journal's own papers on the words.
     */
    @Test
    public void subscribeCancelAndSearchInAJournal() throws Exception {
        signIn("13800000001");
        StartApp.launch();
        clickTextIn("tab_layout", "期刊");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.find("iv_cover") != null));
        StartApp.step("click iv_cover");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("lin_subscribed") != null));
        String journal = shown("tv_journal_name").get(0);
        StartApp.step("click lin_subscribed");
        assertTrue(StartApp.runUntil(10000, () -> "已订阅".equals(shown("tv_subscribed").get(0))));
        assertTrue(StartApp.runUntil(10000, () -> data("home/getSubscribedJournalList", "{}").toString().contains(journal)));

        StartApp.step("click lin_subscribed");
        assertTrue(StartApp.runUntil(10000, () -> !"已订阅".equals(shown("tv_subscribed").get(0))));
        assertTrue(StartApp.runUntil(10000, () -> !data("home/getSubscribedJournalList", "{}").toString().contains(journal)));

        StartApp.step("click tv_search_in_journal");
        StartApp.step("type edit_condition asthma");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.screen().contains("哮喘患者使用肠道菌群的长期结局")));
        assertEquals(StartApp.screen(), "共1个，前往 ", shown("tv_search_num").get(0));
    }

    /**
     * Rule: the chosen subjects (期刊 tab › 订阅学科) are saved on the server, and the subject screen opens again with them
     * chosen; a chosen subject's tag lists its own journals only.
     */
    @Test
    public void subscribedSubjectsSavedAndChosenOnReturn() throws Exception {
        signIn("13800000002");
        StartApp.launch();
        clickTextIn("tab_layout", "期刊");
        StartApp.runUntil(15000, () -> StartApp.find("subscription") != null);
        StartApp.step("click subscription");
        StartApp.clickText("肿瘤学");
        StartApp.clickText("内分泌学");
        assertEquals("已订阅：2", shown("choose_subject").get(0));
        StartApp.step("click save");
        assertTrue(StartApp.runUntil(10000, () -> java.util.stream.StreamSupport.stream(GuidelineJobsTest.api("home/getCustomCategoryList2", "{}")
                .getAsJsonArray("data").spliterator(), false).map(c -> c.getAsJsonObject().get("id").getAsInt()).collect(java.util.stream.Collectors.toList())
                .equals(java.util.Arrays.asList(2, 4))));
        StartApp.clickText("知道了");
        assertTrue(StartApp.runUntil(5000, () -> !(StartApp.top() instanceof com.example.infoxmed_android.activity.home.SubscribeSubjectActivity)));
        StartApp.clickText("内分泌学");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_title").contains("Diabetes Care") && !shown("tv_title").contains("BMJ")));

        StartApp.step("click subscription");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> "已订阅：2".equals(shown("choose_subject").get(0))));
        // a saved subject swapped for another keeps the count, and leaving still asks to save the change
        StartApp.clickText("肿瘤学");
        StartApp.clickText("综合医学");
        StartApp.step("click back");
        assertTrue(StartApp.screen(), shown("message").contains("订阅未保存，是否保存？"));
    }

    /** Journals subscribed one after another from a subject tag of the 期刊 tab are shown in a single 我的订阅 row above its list. */
    @Test
    public void journalsSubscribedInASubjectShowOneSubscribedRow() throws Exception {
        signIn("13800000004");
        StartApp.launch();
        clickTextIn("tab_layout", "期刊");
        StartApp.runUntil(15000, () -> StartApp.find("subscription") != null);
        StartApp.step("click subscription");
        StartApp.clickText("肿瘤学");
        StartApp.step("click save");
        StartApp.clickText("知道了");
        StartApp.clickText("肿瘤学");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_title").contains("The Lancet Oncology")));
        for (String journal : new String[]{"Journal of Clinical Oncology", "The Lancet Oncology"}) {
            StartApp.clickText(journal);
            assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("lin_subscribed") != null && shown("tv_subscribed").size() > 0));
            StartApp.step("click lin_subscribed");
            assertTrue(StartApp.runUntil(10000, () -> "已订阅".equals(shown("tv_subscribed").get(0))));
            StartApp.step("back");
            StartApp.run(2000);
        }
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_title").contains("The Lancet Oncology")));
        assertEquals(StartApp.screen(), 1, shown("tv_title").stream().filter("我的订阅"::equals).count());
    }

    /** A journal's CAS partition row names its large subject, not the subject's zone. */
    @Test
    public void journalPartitionNamesLargeSubject() throws Exception {
        ZkyPartitionBean row = new ZkyPartitionBean();
        row.setBig_subject("医学");
        row.setBig_subject_qu("1区");
        JournalZkyAdapter adapter = new JournalZkyAdapter(RuntimeEnvironment.getApplication(), java.util.Collections.singletonList(row));
        JournalZkyAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("大类学科：医学", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The news tab lists the server's news of its category with their days; a story opens and can be collected into a folder. */
    @Test
    public void newsTabListsTheCategorysNewsAndAStoryIsCollected() throws Exception {
        signIn("13800000001");
        StartApp.launch();
        clickTextIn("tab_layout", "资讯");
        JsonArray news = data("news/getLatestNewsByCategory", "{\"category\":4,\"pageNum\":1,\"pageSize\":10}").getAsJsonArray();
        JsonObject story = news.get(0).getAsJsonObject();
        String title = story.get("title").getAsString();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(story.get("publishDate").getAsLong()));
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains(title) && shown("tv_time").contains(day)));

        StartApp.clickText(title);
        assertTrue(StartApp.runUntil(10000, () -> StartApp.top() instanceof ConsultingDetailsActivity));
        StartApp.step("click title_rightIco");
        StartApp.clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        String id = story.get("id").getAsString();
        assertTrue(StartApp.runUntil(10000, () -> GuidelineJobsTest.api("system/getCollectStatus", "{\"category\":\"2\",\"itemId\":\"" + id + "\"}").get("data").getAsBoolean()));
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.find("title_yes_rightIco") != null));
    }

    /** On the old home the 资讯 tab shows the news, and a pull reloads that page: a story read meanwhile shows its new reading count. */
    @Test
    public void oldHomeNewsTabShowsTheNewsAndAPullReloadsIt() throws Exception {
        signIn("13800000001");
        SpInfoUtil.putBoolean("oldVersion", true);
        StartApp.launch();
        clickTextIn("tab_layout", "资讯");
        JsonObject story = data("news/getLatestNewsByCategory", "{\"category\":4,\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject();
        String title = story.get("title").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.withText(title) != null));

        StartApp.clickText(title);
        assertTrue(StartApp.runUntil(10000, () -> StartApp.top() instanceof ConsultingDetailsActivity));
        StartApp.step("back");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) StartApp.find("smarrefresh")).autoRefresh();
        String read = "阅读量：" + (story.get("viewcount").getAsInt() + 1);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_reading").indexOf(read) == 0));
    }

    /** A story opened without logging in is shared to WeChat under its own title. */
    @Test
    public void storySharedWithoutLoginCarriesItsTitle() throws Exception {
        StartApp.launch();
        clickTextIn("tab_layout", "资讯");
        String title = data("news/getLatestNewsByCategory", "{\"category\":4,\"pageNum\":1,\"pageSize\":10}").getAsJsonArray()
                .get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains(title)));

        StartApp.clickText(title);
        assertTrue(StartApp.runUntil(10000, () -> StartApp.top() instanceof ConsultingDetailsActivity));
        StartApp.run(2000);
        StartApp.step("click title_share");
        StartApp.step("click lin_share_wx");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("umengshare").stream().anyMatch(l -> l.msg.endsWith(" \"" + title + "\"")));
    }

    /** The lecture tab lists the server's famous-doctor lectures with their publishing days; 心内科 lists its own lectures only. */
    @Test
    public void lectureTabListsTheServersLectures() throws Exception {
        StartApp.launch();
        clickTextIn("tab_layout", "名医说");
        JsonObject first = data("publicAccounts/getList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject();
        String lecture = first.get("title").getAsString();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(first.get("publishTime").getAsLong() * 1000));
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains(lecture) && StartApp.screen().contains(day)));

        StartApp.clickText("心内科");
        java.util.List<String> cardiology = new java.util.ArrayList<>(), others = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement l : data("publicAccounts/getList", "{\"pageNum\":1,\"pageSize\":50}").getAsJsonArray()) {
            ("心内科".equals(l.getAsJsonObject().get("ejks").getAsString()) ? cardiology : others).add(l.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_title").containsAll(cardiology)
                && shown("tv_title").stream().noneMatch(others::contains)));
    }

    /** The interpretation tab lists the server's interpretations; one opens with its article. */
    @Test
    public void interpretationTabListsAndOpensInterpretations() throws Exception {
        StartApp.launch();
        clickTextIn("tab_layout", "文献解读");
        JsonObject first = data("home/literatureAnalysis", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject();
        String title = first.get("title").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains(title)));
        StartApp.clickText(title);
        Activity detail = StartApp.top();
        assertEquals(StartApp.screen(), "LiteratureInterpretationDetailActivity", detail.getClass().getSimpleName());
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.screen().contains(first.get("article").getAsString().substring(0, 10))));
    }
}
