package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.SearchJobsTest.shown;
import static com.example.infoxmed_android.start.StartApp.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Server;

import java.util.ArrayList;
import java.util.List;

/** Guidelines: browse and filter, search by keyword or issuing body, read one. */
public class GuidelineJobsTest extends JobTest {

    /** The clinical-guideline list shows the newest guidelines; the year filter leaves only that year's. */
    @Test
    public void guidelinesListedNewestFirstAndFilteredByYear() throws Exception {
        open("GuiDeClinicalActivity");
        assertTrue(StartApp.screen(), shows(guide(16).get("titleCn").getAsString()));
        String first = shown("tv_cn_title").get(0);
        for (JsonObject g : guides()) {
            if (g.get("titleCn").getAsString().equals(first)) assertEquals(first, "2024", g.get("year").getAsString());
        }

        StartApp.step("click tv_latest_releases");
        clickText("2017年");
        StartApp.step("click tv_sure");
        assertTrue(StartApp.screen(), shows(guide(1).get("titleCn").getAsString()));
        List<JsonObject> all = guides();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownAre(all, g -> g.get("year").getAsString().equals("2017"), false)));
    }

    /** Rules: the scope filter sends cnStatus (国内 only), and picking a department drops the filters and lists that department. */
    @Test
    public void scopeFilterAndDepartmentChoice() throws Exception {
        open("GuiDeClinicalActivity");
        shows(guide(16).get("titleCn").getAsString());

        StartApp.step("click tv_categories_guidelines");
        clickText("国内指南");
        StartApp.step("click tv_sure");
        List<JsonObject> all = guides();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownAre(all, g -> g.get("cnStatus").getAsInt() == 1, false)));

        clickText("呼吸科");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownAre(all, g -> g.get("ejks").getAsString().equals("呼吸科"), true)));
    }

    /** Rule: scrolling to the end loads the next page (appended), and paging stops after the last page. */
    @Test
    public void listPagesToTheEnd() throws Exception {
        open("GuiDeClinicalActivity");
        shows(guide(16).get("titleCn").getAsString());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) StartApp.find("recyclerView");
        assertEquals(10, list.getAdapter().getItemCount());
        int total = guides().size();
        for (int i = 0; i < 3; i++) {
            int before = list.getAdapter().getItemCount();
            list.scrollBy(0, 100000);
            pullUp("refreshLayout");
            if (before < total) StartApp.runUntil(15000, () -> list.getAdapter().getItemCount() > before);
        }
        assertEquals(total, list.getAdapter().getItemCount());
        List<String> shown = shown("tv_cn_title");
        assertEquals(StartApp.screen(), "2017", yearOf(shown.get(shown.size() - 1)));
    }

    static String yearOf(String titleCn) {
        for (JsonObject g : guides()) if (g.get("titleCn").getAsString().equals(titleCn)) return g.get("year").getAsString();
        return "";
    }

    /** A keyword search lists the matching guidelines; the issuing-body tab lists bodies and opens one body's guidelines. */
    @Test
    public void guidelinesSearchedByKeywordAndByIssuingBody() throws Exception {
        open("GuiDeSearchActivity");
        StartApp.step("type et_content 肺癌");
        StartApp.step("click tv_search");
        List<JsonObject> all = guides();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownAre(all,
                g -> g.get("diseases").getAsString().contains("肺癌") || g.get("titleCn").getAsString().contains("肺癌"), true)));

        clickText("发布机构");
        String body = "中国临床肿瘤学会";
        assertTrue(StartApp.screen(), shows(body));
        clickText(body);
        assertEquals("GuiDeJiGouActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownAre(all, g -> g.get("framer").getAsString().equals(body), true)));
    }

    /** Rule: emptying the search field drops the scope filter, so a new search sorted later lists both scopes. */
    @Test
    public void clearedSearchDropsTheScopeFilter() throws Exception {
        open("GuiDeSearchActivity");
        StartApp.step("type et_content 诊疗指南");
        StartApp.step("click tv_search");
        long domestic = guides().stream().filter(g -> g.get("titleCn").getAsString().contains("诊疗指南") && g.get("cnStatus").getAsInt() == 1).count();
        long both = guides().stream().filter(g -> g.get("titleCn").getAsString().contains("诊疗指南")).count();
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> listed() == both));
        StartApp.step("click tv_categories_guidelines");
        clickTextIn("ll_content", "国内指南");
        StartApp.step("click tv_sure");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> listed() == domestic));

        StartApp.step("type et_content");
        StartApp.step("type et_content 诊疗指南");
        StartApp.step("click tv_search");
        StartApp.step("click tv_sorting");
        clickTextIn("ll_content", "发表时间");
        StartApp.step("click tv_sure");
        StartApp.run(2000);
        assertEquals(StartApp.screen(), both, listed());
    }

    /** The number of guideline rows the search list holds. */
    static long listed() {
        View v = StartApp.find("recyclerView");
        return v == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount();
    }

    /** Rule: a search that matches nothing shows the empty state, not the earlier results. */
    @Test
    public void searchWithoutMatchShowsEmptyState() throws Exception {
        open("GuiDeSearchActivity");
        StartApp.step("type et_content 肺癌");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> !shownGuides().isEmpty()));
        StartApp.step("type et_content 没有这种病");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownGuides().isEmpty() && StartApp.find("noDataLin") != null));
        StartApp.run(1000);
        assertTrue(StartApp.screen(), shownGuides().isEmpty());
    }

    /** Rule: on the home tab's 指南 page a department without guidelines (普外科) lists none, not the guidelines shown before. */
    @Test
    public void homeGuideDepartmentWithoutGuidelinesListsNone() throws Exception {
        open("NavigationActivity");
        clickText("指南");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> !shownGuides().isEmpty()));
        clickText("普外科");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> shownGuides().isEmpty()));
    }

    /** A guideline's details show the server's record, the read is recorded, and collecting it puts it in a folder. */
    @Test
    public void guidelineReadAndCollected() throws Exception {
        signIn("13800000001");
        JsonObject g = guide(3);
        open("GuideDetailsActivity guide_id=3");
        assertTrue(StartApp.screen(), shows(g.get("titleCn").getAsString()));
        assertEquals("制定者：" + g.get("framer").getAsString(), text("tv_framer"));
        assertTrue(StartApp.screen(), shows(g.get("docAbstractZh").getAsString()));

        assertTrue(StartApp.runUntil(10000, () -> api("guideline/getRecordsList", "{\"type\":\"0\",\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("data")
                .toString().contains(g.get("titleCn").getAsString())));

        StartApp.step("click lin_collection");
        StartApp.run(1000);
        clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        assertTrue(StartApp.runUntil(10000, () -> api("system/getCollectStatus", "{\"category\":\"10\",\"itemId\":\"3\"}").get("data").getAsBoolean()));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "1".equals(text("tv_collection_number"))));
    }

    /** Gate: the full text needs login, then membership (a non-member gets the membership offer). */
    @Test
    public void fullTextNeedsLoginThenMembership() throws Exception {
        open("GuideDetailsActivity guide_id=3");
        shows(guide(3).get("titleCn").getAsString());
        StartApp.step("click lin_look_guide");
        assertTrue(StartApp.top().getClass().getSimpleName(), StartApp.top().getClass().getSimpleName().contains("Login"));

        StartApp.step("back");
        StartApp.run(1000);
        signIn("13800000002");
        open("GuideDetailsActivity guide_id=3");
        shows(guide(3).get("titleCn").getAsString());
        StartApp.step("click lin_look_guide");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.find("tv_open_rights") != null));
        assertEquals("GuideDetailsActivity", StartApp.top().getClass().getSimpleName());
    }

    /** Gate: a member is taken from the details to the guideline's original. */
    @Test
    public void memberOpensTheOriginal() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            open("GuideDetailsActivity guide_id=3");
            shows(guide(3).get("titleCn").getAsString());
            StartApp.step("click lin_look_guide");
            assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("DocumentDetailsActivity")));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** Taking back a like shows the count that is left again. */
    @Test
    public void likeTakenBack() throws Exception {
        signIn("13800000001");
        open("GuideDetailsActivity guide_id=5");
        shows(guide(5).get("titleCn").getAsString());
        StartApp.run(1500);
        StartApp.step("click lin_give_like");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "1".equals(text("tv_give_like"))));
        StartApp.step("click lin_give_like");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "点赞".equals(text("tv_give_like"))));
    }

    // ---- helpers shared by the job tests of this part ----

    static JsonObject guide(int id) {
        for (JsonObject g : guides()) if (g.get("id").getAsInt() == id) return g;
        throw new IllegalArgumentException("no guideline " + id);
    }

    /** Every guideline the server holds, read through its own search (no filters). */
    static List<JsonObject> guides() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : api("guideline/searchEs", "{\"pageNum\":1,\"pageSize\":100}").getAsJsonArray("data")) l.add(e.getAsJsonObject());
        return l;
    }

    /** The guideline titles now shown in list rows (tv_cn_title) that are titles of guidelines the server holds. */
    static List<String> shownGuides() {
        List<String> titles = shown("tv_cn_title");
        List<String> shown = new ArrayList<>();
        for (JsonObject g : guides()) {
            if (titles.contains(g.get("titleCn").getAsString())) shown.add(g.get("titleCn").getAsString());
        }
        return shown;
    }

    static boolean shows(String text) {
        return StartApp.runUntil(20000, () -> StartApp.screen().contains(text));
    }

    /**
     * Whether guideline rows are shown and every one shown meets the rule; with all, also whether every guideline
     * that meets it is shown.
     */
    static boolean shownAre(List<JsonObject> guides, java.util.function.Predicate<JsonObject> rule, boolean all) {
        List<String> titles = shown("tv_cn_title");
        boolean any = false;
        for (JsonObject g : guides) {
            boolean shown = titles.contains(g.get("titleCn").getAsString());
            any |= shown;
            if (shown != rule.test(g) && (shown || all)) return false;
        }
        return any;
    }

    static String text(String idName) {
        View v = StartApp.find(idName);
        if (v == null) throw new IllegalStateException("no #" + idName + "\n" + StartApp.screen());
        return ((TextView) v).getText().toString();
    }

    /** The list's pull-up at its end, as the refresh library runs it for a finger (load more). */
    static void pullUp(String idName) {
        View v = StartApp.find(idName);
        if (!(v instanceof com.scwang.smartrefresh.layout.api.RefreshLayout)) throw new IllegalStateException("no #" + idName + "\n" + StartApp.screen());
        System.out.println("> pull up " + idName);
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) v).autoLoadMore();
        StartApp.run(2000);
    }
}
