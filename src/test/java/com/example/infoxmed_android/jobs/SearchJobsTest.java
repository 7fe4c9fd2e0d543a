package com.example.infoxmed_android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.activity.home.AdvancedSearchActivity;
import com.example.infoxmed_android.activity.home.AdvancedSearchPageActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Literature search jobs: keyword search with field, sort, filter and paging, the other content tabs, advanced search. */
public class SearchJobsTest extends JobTest {

    /** A keyword typed on the home search page lists the server's matches for it, with their count. */
    @Test
    public void keywordSearchListsTheServersMatches() throws Exception {
        open("HomeSearchActivity");
        StartApp.step("type et_search cancer");
        StartApp.step("click search");
        JsonObject page = data("search/home/keywords", "{\"keywords\":\"cancer\",\"pageNum\":1,\"pageSize\":10}").getAsJsonObject();
        int total = page.get("total").getAsInt();
        String first = page.getAsJsonArray("records").get(0).getAsJsonObject().get("docTitle").getAsString();

        assertTrue(StartApp.runUntil(5000, () -> shown("tv_title").stream().anyMatch(t -> t.endsWith(first))));
        assertTrue(StartApp.top() instanceof PublicSearchActivity);
        assertEquals("共" + total + "个，前往 ", shown("tv_search_num").get(0));
        assertEquals(total, results().getAdapter().getItemCount());
    }

    /** A query without matches shows the empty state with the AI-search offer; a blank one is not sent. */
    @Test
    public void noMatchesShowTheEmptyStateAndBlankInputIsRefused() throws Exception {
        open("HomeSearchActivity");
        StartApp.step("type et_search   ");
        StartApp.step("click search");
        assertEquals("请输入检索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(StartApp.top() instanceof PublicSearchActivity);

        StartApp.step("type et_search zzqxv");
        StartApp.step("click search");
        assertTrue(StartApp.runUntil(5000, () -> StartApp.find("noDataLin") != null));
        assertEquals("暂无数据,尝试AI搜索吧！", shown("tv_name").get(0));
        assertNotNull(StartApp.find("tv_ai_search"));
        assertEquals("共0个，前往 ", shown("tv_search_num").get(0));
    }

    /** A field tab narrows the matches, and loading more pages adds the rest of them and stops at the last. */
    @Test
    public void fieldNarrowsMatchesAndPagingStopsAtTheLast() throws Exception {
        open("PublicSearchActivity trim=outcomes");
        StartApp.runUntil(5000, () -> results() != null && results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        int all = data("search/home/keywords", "{\"keywords\":\"outcomes\"}").getAsJsonObject().get("total").getAsInt();
        assertEquals("共" + all + "个，前往 ", shown("tv_search_num").get(0));

        clickTextIn("sortRecyclerView", "标题");
        int inTitles = data("search/home/keywords", "{\"keywords\":\"outcomes\",\"field\":\"标题\"}").getAsJsonObject().get("total").getAsInt();
        assertTrue("the title field narrows " + all + " matches, to " + inTitles, inTitles > 10 && inTitles < all);
        assertTrue(StartApp.runUntil(5000, () -> ("共" + inTitles + "个，前往 ").equals(shown("tv_search_num").get(0))));
        assertEquals(10, results().getAdapter().getItemCount());

        loadMore();
        List<String> titles = rowTexts("tv_title");
        assertEquals(inTitles, titles.size());
        for (String t : titles) assertTrue(t, t.toLowerCase().contains("outcomes"));

        loadMore();
        assertEquals("没有更多", ShadowToast.getTextOfLatestToast());
        assertEquals(inTitles, results().getAdapter().getItemCount());
    }

    /** Sorting by impact factor puts the highest first. */
    @Test
    public void sortByImpactFactorPutsTheHighestFirst() throws Exception {
        open("PublicSearchActivity trim=cancer");
        StartApp.runUntil(5000, () -> results() != null && results().getAdapter() != null && results().getAdapter().getItemCount() > 0);

        StartApp.step("click tv_sort");
        StartApp.step("click rl_if");
        double top = 0;
        for (JsonElement d : data("search/home/keywords", "{\"keywords\":\"cancer\"}").getAsJsonObject().getAsJsonArray("records")) {
            top = Math.max(top, d.getAsJsonObject().get("docIf").getAsDouble());
        }
        String first = "IF：" + top;
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> rowTexts("tv_info").stream().findFirst().map(first::equals).orElse(false)));
        List<String> ifs = rowTexts("tv_info");
        for (int i = 1; i < ifs.size(); i++) {
            assertTrue(ifs.toString(), Double.parseDouble(ifs.get(i - 1).substring(3)) >= Double.parseDouble(ifs.get(i).substring(3)));
        }
    }

    /** Reopened after three sort orders were picked in turn, the sort popup marks the last one. */
    @Test
    public void sortPopupReopensOnTheLastPickedOrder() throws Exception {
        open("PublicSearchActivity trim=cancer");
        StartApp.runUntil(5000, () -> results() != null && results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        for (String row : new String[]{"rl_release_date", "rl_if", "rl_adopted"}) {
            StartApp.step("click tv_sort");
            StartApp.step("click " + row);
            StartApp.run(1000);
        }
        StartApp.step("click tv_sort");
        assertTrue(StartApp.screen(), StartApp.find("iv_adopted") != null && StartApp.find("iv_release_date") == null);
    }

    /** The IF filter keeps only matches in its range, on the first page and on the pages loaded after it. */
    @Test
    public void impactFactorFilterHoldsOnEveryPage() throws Exception {
        open("PublicSearchActivity trim=outcomes");
        StartApp.runUntil(5000, () -> results() != null && results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        StartApp.step("click tv_screen");
        StartApp.clickText(">20");
        StartApp.step("click tv_sure");
        int kept = data("search/home/keywords", "{\"keywords\":\"outcomes\",\"filter\":\"$$doc_if$$20$$10000\"}").getAsJsonObject().get("total").getAsInt();
        assertTrue(kept > 10);
        assertTrue(StartApp.runUntil(5000, () -> ("共" + kept + "个，前往 ").equals(shown("tv_search_num").get(0))));

        loadMore();
        loadMore();
        List<String> ifs = rowTexts("tv_info");
        assertEquals(kept, ifs.size());
        for (String ifText : ifs) assertTrue(ifText, Double.parseDouble(ifText.substring(3)) >= 20);
    }

    /** The filter confirmed at once, before its publish types have come, applies its years (5年内 leaves fewer). */
    @Test
    public void filterConfirmedBeforeItsTypesComeApplies() throws Exception {
        open("PublicSearchActivity trim=outcomes");
        StartApp.runUntil(5000, () -> results() != null && results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        int all = data("search/home/keywords", "{\"keywords\":\"outcomes\"}").getAsJsonObject().get("total").getAsInt();
        StartApp.click(StartApp.find("tv_screen"));
        StartApp.click(StartApp.find("ck_two_year"));
        StartApp.click(StartApp.find("tv_sure"));
        assertTrue(StartApp.runUntil(5000, () -> {
            String count = shown("tv_search_num").get(0);
            return Integer.parseInt(count.substring(1, count.indexOf('个'))) < all;
        }));
    }

    /** The same query on the guideline and NSFC tabs lists the server's guidelines and funded projects. */
    @Test
    public void otherTabsSearchGuidelinesAndFundsWithTheSameQuery() throws Exception {
        open("PublicSearchActivity trim=高血压");
        clickTextIn("pagerSlidingTabStrip", "指南");
        JsonArray guides = data("guideline/searchEs", "{\"keywords\":\"高血压\",\"pageNum\":1,\"pageSize\":10}").getAsJsonArray();
        String guide = guides.get(0).getAsJsonObject().get("titleCn").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.screen().contains(guide)));

        clickTextIn("pagerSlidingTabStrip", "国自然");
        JsonArray funds = data("medtools/gzr/gzrjjSearch2", "{\"keywords\":\"高血压\",\"pageNum\":1,\"pageSize\":10}").getAsJsonArray();
        String fund = funds.get(0).getAsJsonObject().get("title").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.screen().contains(fund)));
    }

    /** A condition built field by field is checked by the server and opens its results; NOT leaves the excluded out; 检索历史 lists it. */
    @Test
    public void advancedSearchBuildsACheckedConditionAndListsItsResults() throws Exception {
        signIn("13800000001");
        open("AdvancedSearchPageActivity");
        StartApp.runUntil(3000, () -> StartApp.find("lin_sele_type") != null);
        StartApp.step("click lin_sele_type");
        StartApp.clickText("Title");
        StartApp.step("type edit_content cancer");
        StartApp.step("click tv_add");
        StartApp.step("click lin_sele_type");
        StartApp.clickText("Title");
        StartApp.step("type edit_content breast");
        StartApp.step("click iv_select");
        StartApp.clickText("NOT");
        StartApp.step("click tv_add");
        String condition = shown("edit_condition").get(0);
        assertEquals("(\"cancer\"[Title]) NOT (\"breast\"[Title])", condition);

        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top() instanceof AdvancedSearchActivity));
        JsonObject page = data("search/home/keywords", "{\"keywords\":" + new com.google.gson.Gson().toJson(condition) + "}").getAsJsonObject();
        assertTrue(page.get("total").getAsInt() > 0);
        for (JsonElement d : page.getAsJsonArray("records")) {
            String t = d.getAsJsonObject().get("docTitle").getAsString().toLowerCase();
            assertTrue(t, t.contains("cancer") && !t.contains("breast"));
        }
        String first = page.getAsJsonArray("records").get(0).getAsJsonObject().get("docTitle").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shown("tv_title").stream().anyMatch(t -> t.endsWith(first))));

        StartApp.step("back");
        StartApp.step("click title_rightIco");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shown("tv_title").contains(condition)));
    }

    /** A condition the server finds malformed is refused with its message and opens nothing. */
    @Test
    public void malformedAdvancedConditionIsRefused() throws Exception {
        signIn("13800000002");
        open("AdvancedSearchPageActivity");
        StartApp.step("type edit_condition (\"cancer\"[Title] AND");
        StartApp.step("click tv_search");
        assertTrue(StartApp.runUntil(10000, () -> "括号不匹配".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StartApp.top() instanceof AdvancedSearchPageActivity);
    }

    /** The search conditions are kept by the app across its runs; each test starts without them. */
    @After
    public void clearConditions() {
        SearchScreenListManager.getInstance().clearAll(SearchScreenListManager.StorageType.PERMANENT);
    }

    // ---- helpers ----

    /** The text of the view with this id name in every row of the result list, scrolling through it. */
    private static List<String> rowTexts(String idName) {
        RecyclerView list = results();
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StartApp.run(50);
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The document list of the search page on top. */
    private static RecyclerView results() {
        View smart = StartApp.find("smartRefreshLayout");
        return smart == null ? null : (RecyclerView) StartApp.find(smart, "recycleView");
    }

    /** Pulls the list up past its end, as a finger does, and lets the next page (or the notice that there is none) arrive. */
    private static void loadMore() {
        int rows = results().getAdapter().getItemCount();
        int toasts = ShadowToast.shownToastCount();
        ((SmartRefreshLayout) StartApp.find("smartRefreshLayout")).autoLoadMore();
        StartApp.runUntil(10000, () -> results().getAdapter().getItemCount() != rows || ShadowToast.shownToastCount() != toasts);
        StartApp.run(300);
    }

    /** The texts of the shown views with this id name, top window first. */
    static List<String> shown(String idName) {
        List<String> out = new ArrayList<>();
        List<View> roots = StartApp.windows();
        for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), idName, out);
        return out;
    }

    private static void collect(View v, String idName, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && idName.equals(StartApp.idName(v))) texts.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), idName, texts);
        }
    }
}
