package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.SearchJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.fragment.home.LiteraturePdfOriginalFragment;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.weight.StateRecyclerView;
import com.example.infoxmed_android.weight.literature.AudioDocumentView;
import com.example.infoxmed_android.weight.literature.tranlation.NewOriginalFormatTranslationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Server;

/** Paper jobs: details, the original PDF, full-text translation, AI on a paper, collect and like, notes, error report and full-text request. */
public class LiteratureJobsTest extends JobTest {

    @After
    public void noMembers() {
        Server.setMember("13800000001", false);
        Server.setMember("13800000002", false);
    }

    /** A paper opens with the server's record (titles, DOI, PMID, views) and the tabs its full text allows. */
    @Test
    public void paperShowsTheServersRecordAndItsTabs() throws Exception {
        signIn("13800000002");
        openPaper(4);
        JsonObject doc = data("search/getDocumentByIdNew", "{\"id\":\"4\"}").getAsJsonObject();
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_title").contains(doc.get("docTitle").getAsString())));
        assertEquals(doc.get("docTitleZh").getAsString(), shown("tv_ch_title").get(0));
        assertEquals("DOI：" + doc.get("docDoi").getAsString(), shown("tv_doi").get(0));
        assertEquals("PMID：" + doc.get("pmid").getAsString(), shown("tv_pmid").get(0));
        // This visit and the one above were counted; the page shows the count with this visit.
        int views = data("home/getStatsById", "{\"id\":\"4\"}").getAsJsonObject().get("viewCount").getAsInt();
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_browse_number").contains(String.valueOf(views))));
        assertEquals(Arrays.asList("详情", "原文", "翻译", "图表", "对话PDF", "生成PPT", "AI解读", "思维导图"), shown("tv_tab_title"));
    }

    /** A paper without full text has only its details tab; a logged-out tap on a search result asks for login first. */
    @Test
    public void paperWithoutFullTextHasOnlyDetailsAndResultsNeedLogin() throws Exception {
        open("PublicSearchActivity trim=cancer");
        assertTrue(StartApp.runUntil(10000, () -> !shown("tv_zh_title").isEmpty()));
        StartApp.clickText(shown("tv_zh_title").get(0));
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.top() instanceof LoginActivity));

        signIn("13800000002");
        openPaper(30);
        assertTrue(StartApp.runUntil(10000, () -> !shown("tv_ch_title").isEmpty()));
        assertTrue("no tab bar for the one details tab", StartApp.find("tabLayout") == null);
        assertNotNull(StartApp.find("tv_original_request"));
    }

    /** A member's original tab fetches the PDF from the server, which records the download. */
    @Test
    public void memberReadsTheOriginalPdf() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(4);
        clickTextIn("tabLayout", "原文");
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.find("tv_download") != null && StartApp.find("tv_open_rights") == null
                && dir.listFiles((d, n) -> n.endsWith(".pdf")).length == 1));
        File[] pdfs = dir.listFiles((d, n) -> n.endsWith(".pdf"));
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertTrue(dayIds(data("user/getDownloadRecords", "{\"type\":\"1\"}")).contains(4));
    }

    /** A member's 下载 of a paper whose earlier download broke off halfway leaves the whole PDF on the device, once. */
    @Test
    public void memberDownloadsAPaperWhoseDownloadBrokeOff() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        byte[] pdf;
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "files/doc/4.pdf").openStream()) {
            pdf = in.readAllBytes();
        }
        String name = LiteraturePdfOriginalFragment.stringFilter(MyJobsTest.docTitle(4));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), (name.length() > 200 ? name.substring(0, 200) : name) + ".pdf");
        Files.write(file.toPath(), Arrays.copyOf(pdf, pdf.length / 2));
        openPaper(4);
        clickTextIn("tabLayout", "原文");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.find("tv_download") != null && StartApp.find("tv_open_rights") == null));
        StartApp.step("click tv_download");
        DownloadSQliteOpenHelper downloads = new DownloadSQliteOpenHelper(RuntimeEnvironment.getApplication());
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> downloads.queryProgress(4) == 2));
        assertTrue("the PDF as the server sends it, " + pdf.length + " bytes, not " + file.length(), Arrays.equals(pdf, Files.readAllBytes(file.toPath())));
    }

    /** A non-member is shown the membership offer on the original and translation tabs, and neither the PDF nor a translation is asked for. */
    @Test
    public void nonMemberIsRefusedTheFullTextAndItsTranslation() throws Exception {
        signIn("13800000002");
        openPaper(4);
        clickTextIn("tabLayout", "原文");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("tv_open_rights") != null));
        clickTextIn("tabLayout", "翻译");
        StartApp.run(3000);
        assertNotNull(StartApp.find("tv_open_rights"));
        assertTrue(StartApp.find("tv_progress") == null);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        assertEquals("no PDF fetched", 0, dir.listFiles((d, n) -> n.endsWith(".pdf")).length);
    }

    /** A member's translation tab runs the server's translation task to the end, the server keeps the record, and 分享 hands on the PDF as one. */
    @Test
    public void memberGetsTheFullTextTranslation() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(7);
        clickTextIn("tabLayout", "翻译");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shown("tv_progress").stream().anyMatch(t -> t.startsWith("翻译中"))));
        assertTrue(StartApp.screen(), StartApp.runUntil(60000, () -> StartApp.find("tv_progress") == null));
        assertTrue(dayIds(data("user/getUserChinesePdfRecordss", "{\"category\":\"1\"}")).contains(7));
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.find("tv_share") != null));
        StartApp.click(StartApp.find("tv_share"));
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /** A translation taken off the screen while a status request of its task is out asks no more, and fetches no file. */
    @Test
    public void translationLeftWhileItsStatusIsAskedPollsNoMore() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(7);
        clickTextIn("tabLayout", "翻译");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("tv_progress") != null));
        TextView progress = (TextView) StartApp.find("tv_progress");
        View view = progress;
        while (!(view instanceof NewOriginalFormatTranslationView)) view = (View) view.getParent();
        View translation = view;
        // A status reply writes the progress; the view leaves then, before that reply's callback queues the next check.
        progress.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) {
                if (translation.getParent() != null) ((ViewGroup) translation.getParent()).removeView(translation);
            }
        });
        assertTrue(StartApp.runUntil(20000, () -> translation.getParent() == null));
        StartApp.run(30000);
        assertNull(ReflectionHelpers.getField(translation, "mZhFile"));
    }

    /**
     * The AI interpretation tab streams the server's reading of this paper, the PDF chat answers a question from
     * it, and the mind-map tab asks the server for its map (once its page has loaded); the paper then closes without a crash.
     */
    @Test
    public void aiTabsAnswerFromThePaper() throws Exception {
        signIn("13800000002");
        openPaper(4);
        Activity paper = StartApp.top();
        clickTextIn("tabLayout", "AI解读");
        String zh = data("search/getDocumentByIdNew", "{\"id\":\"4\"}").getAsJsonObject().get("docAbstractZh").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> shown("markdownView").stream().anyMatch(t -> t.contains(zh.substring(0, 20)))));

        clickTextIn("tabLayout", "对话PDF");
        StartApp.step("type customAiEditTextView 这项研究的随访时间多长？");
        StartApp.step("click iv_send");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> shown("tv_content").stream().anyMatch(t -> t.contains("本文的相关内容如下") && t.contains(zh))));
        clickTextIn("tabLayout", "思维导图");
        assertTrue(StartApp.runUntil(10000, () -> data("infoxmed20/getChatHistoryFunctionCount", "{}").toString().contains("\"functionId\":10")));
        StartApp.step("back");
        StartApp.run(1000);
        assertTrue(paper.isDestroyed());
    }

    /** A second paper's AI reading streams while the first one's page stays open: back on the first, it shows its own reading only. */
    @Test
    public void aiReadingKeepsToItsOwnPaper() throws Exception {
        signIn("13800000002");
        String four = data("search/getDocumentByIdNew", "{\"id\":\"4\"}").getAsJsonObject().get("docAbstractZh").getAsString().substring(0, 20);
        String five = data("search/getDocumentByIdNew", "{\"id\":\"5\"}").getAsJsonObject().get("docAbstractZh").getAsString().substring(0, 20);
        openPaper(4);
        clickTextIn("tabLayout", "AI解读");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> shown("markdownView").stream().anyMatch(t -> t.contains(four))));
        openPaper(5);
        clickTextIn("tabLayout", "AI解读");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> shown("markdownView").stream().anyMatch(t -> t.contains(five))));
        StartApp.step("back");
        assertTrue(StartApp.screen(), shown("markdownView").stream().anyMatch(t -> t.contains(four)));
        assertFalse(StartApp.screen(), shown("markdownView").stream().anyMatch(t -> t.contains(five)));
    }

    /** A chat with the PDF whose answer is still being written (here on the same paper's first page) opens from its history with the question. */
    @Test
    public void pdfChatWithOnlyItsQuestionOpensFromHistory() throws Exception {
        signIn("13800000002");
        openPaper(4);
        clickTextIn("tabLayout", "对话PDF");
        // the server holds the answer after its first part, as a slow model does: the session has only the question
        System.setProperty("standin.stream.hold", "true");
        try {
            StartApp.step("type customAiEditTextView 这项研究纳入了多少患者？");
            StartApp.step("click iv_send");
            StartApp.run(2000);
            openPaper(4);
            clickTextIn("tabLayout", "对话PDF");
            StartApp.step("click title_history");
            StartApp.step("clicktext 这项研究纳入了多少患者？");
            StartApp.run(2000);
            assertTrue(StartApp.screen(), StartApp.top() instanceof DocumentDetailsActivity && shown("tv_content").contains("这项研究纳入了多少患者？"));
        } finally {
            System.clearProperty("standin.stream.hold");
        }
    }

    /** A PDF chat answer is stopped and the next question, typed meanwhile, sent before the stop has gone through (a slow network): that question gets its whole answer. */
    @Test
    public void pdfChatQuestionSentDuringAStopGetsItsWholeAnswer() throws Exception {
        signIn("13800000002");
        openPaper(4);
        clickTextIn("tabLayout", "对话PDF");
        System.setProperty("standin.stream.hold", "true");
        try {
            StartApp.step("type customAiEditTextView 这项研究纳入了多少患者？");
            StartApp.step("click iv_send");
            StartApp.run(2000);
            StartApp.step("type customAiEditTextView 这项研究的随访时间多长？");
            // 停止, then 发送 a second later (the button drops taps within a second, wall clock), with the clock held
            Thread.sleep(1000);
            StartApp.click(StartApp.find("iv_send"));
            Thread.sleep(1000);
            StartApp.click(StartApp.find("iv_send"));
        } finally {
            System.clearProperty("standin.stream.hold");
        }
        StartApp.run(2000);
        Thread.sleep(1000);
        StartApp.step("click iv_send");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> shown("tv_content").stream().anyMatch(t -> t.contains("关于「这项研究的随访时间多长？」"))));
        assertTrue(StartApp.screen(), shown("tv_content").stream().noneMatch(t -> t.contains("关于「这项研究的随访时间多长？」") && t.contains("[对话终止]")));
    }

    /** A PDF chat, once answered, opened from its history on the same paper and deleted there: back on the paper, the chat starts anew, without it. */
    @Test
    public void pdfChatDeletedFromHistoryStartsAnew() throws Exception {
        signIn("13800000002");
        openPaper(4);
        clickTextIn("tabLayout", "对话PDF");
        StartApp.step("type customAiEditTextView 这项研究纳入了多少患者？");
        StartApp.step("click iv_send");
        StartApp.run(3000);
        StartApp.step("click title_history");
        StartApp.step("clicktext 这项研究纳入了多少患者？");
        StartApp.run(2000);
        StartApp.step("click title_history");
        StartApp.step("press 这项研究纳入了多少患者？");
        StartApp.clickText("删除");
        StartApp.step("click negativeButton");
        StartApp.run(2000);
        StartApp.step("back");
        StartApp.run(2000);
        assertTrue(StartApp.screen(), StartApp.top() instanceof DocumentDetailsActivity && shown("tv_content").stream().noneMatch(t -> t.contains("这项研究纳入了多少患者？")));
    }

    /** The mind map's page saves its picture without storage access: the app explains why it asks, and 取消 closes that. */
    @Test
    public void mindMapSaveWithoutStorageAccessExplainsAndCloses() throws Exception {
        signIn("13800000002");
        openPaper(4);
        clickTextIn("tabLayout", "思维导图");
        StartApp.run(3000);
        StartApp.step("page jsCallApp {\"functionId\":1011,\"shareType\":3,\"data\":\"iVBORw0KGgo=\"}");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shown("tv_permission_title").contains("访问相册")));
        StartApp.step("click tv_permission_cancel");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shown("tv_permission_title").isEmpty()));
    }

    /** A paper is collected into a folder and uncollected, and liked; the server holds each state and the page counts it. */
    @Test
    public void collectUncollectAndLikeAPaper() throws Exception {
        signIn("13800000001");
        openPaper(5);
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_collection_number").contains("收藏")));
        StartApp.step("click lin_collection");
        StartApp.clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_collection_number").contains("1")));
        assertTrue(data("system/getCollectStatus", "{\"category\":\"1\",\"itemId\":\"5\"}").getAsBoolean());
        JsonArray folder = data("system/collect/getFolderCollectList", "{\"category\":\"1\",\"folderName\":\"默认收藏夹\"}").getAsJsonArray();
        assertEquals(5, folder.get(0).getAsJsonObject().get("id").getAsInt());

        StartApp.clickText("知道了");
        StartApp.step("click lin_collection");
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_collection_number").contains("收藏")));
        assertFalse(data("system/getCollectStatus", "{\"category\":\"1\",\"itemId\":\"5\"}").getAsBoolean());

        StartApp.step("click lin_give_like");
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_give_like").contains("1")));
        JsonObject stats = data("home/getStatsById", "{\"id\":\"5\"}").getAsJsonObject();
        assertEquals(1, stats.get("likeCount").getAsInt());
        assertEquals(1, stats.get("ifLike").getAsInt());
    }

    /** The star in the paper's title bar collects it into a folder too. */
    @Test
    public void titleBarStarCollectsAPaper() throws Exception {
        signIn("13800000001");
        openPaper(7);
        assertTrue(StartApp.runUntil(10000, () -> shown("tv_collection_number").contains("收藏")));
        StartApp.step("click title_collect");
        StartApp.clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        StartApp.run(2000);
        assertTrue(data("system/getCollectStatus", "{\"category\":\"1\",\"itemId\":\"7\"}").getAsBoolean());
    }

    /** A note written on the PDF is kept by the server and listed in the paper's notes, where it can be deleted. */
    @Test
    public void noteOnThePdfIsListedAndDeleted() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(9);
        clickTextIn("tabLayout", "原文");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.find("tv_notes") != null));
        StartApp.step("click tv_notes");
        StartApp.step("type et_content 运动处方的剂量值得关注");
        StartApp.step("click tv_submit");
        assertTrue(StartApp.runUntil(10000, () -> notesOf(9).size() == 1));
        JsonArray notes = notesOf(9);
        assertEquals("运动处方的剂量值得关注", notes.get(0).getAsJsonObject().get("noteText").getAsString());

        StartApp.step("click tv_notes");
        StartApp.step("click tv_histor_notes");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.screen().contains("运动处方的剂量值得关注")));
        assertEquals("1 个笔记", shown("tv_all_size").get(0));

        StartApp.step("click iv_more");
        StartApp.step("click tv_delete");
        StartApp.clickText("确定");
        assertTrue(StartApp.runUntil(10000, () -> notesOf(9).size() == 0));
    }

    /** A reader reports an error in the original, and asks for the full text of a paper that has none; the server accepts both. */
    @Test
    public void reportAnErrorAndRequestTheFullText() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(4);
        clickTextIn("tabLayout", "原文");
        assertTrue(StartApp.screen(), StartApp.runUntil(20000, () -> StartApp.find("tv_error_correction") != null));
        StartApp.step("click tv_error_correction");
        StartApp.step("click rl_original_content_incomplete");
        StartApp.step("click tv_submit");
        assertTrue(StartApp.runUntil(10000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the report dialog closed", StartApp.find("tv_submit") == null);

        openPaper(30);
        assertTrue(StartApp.runUntil(10000, () -> StartApp.find("tv_original_request") != null));
        StartApp.step("click tv_original_request");
        assertTrue(StartApp.runUntil(10000, () -> "已成功催更，将列入优先更新原文队列。".equals(ShadowToast.getTextOfLatestToast())));
        String pmid = data("search/getDocumentByIdNew", "{\"id\":\"30\"}").getAsJsonObject().get("pmid").getAsString();
        assertTrue(new com.google.gson.Gson().toJson(SpInfoUtil.getList("original")).contains(pmid));
    }

    /** A paper whose full text the reader already asked for still shows its figures when opened again. */
    @Test
    public void requestedPaperStillShowsItsFigures() throws Exception {
        signIn("13800000002");
        openPaper(30);
        assertTrue(StartApp.runUntil(10000, () -> StartApp.find("tv_original_request") != null));
        StartApp.step("click tv_original_request");
        assertTrue(StartApp.runUntil(10000, () -> "已成功催更，将列入优先更新原文队列。".equals(ShadowToast.getTextOfLatestToast())));
        openPaper(30);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("lin_chart") != null));
    }

    /** A paper's audio abstract taken off the screen after its reply but before its player connects keeps no player. */
    @Test
    public void audioAbstractLeftBeforeItsPlayerConnectsKeepsNoPlayer() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(4);
        Activity paper = StartApp.top();
        AudioDocumentView audio = new AudioDocumentView(paper, 4, "");
        // The reply's play count is the last text it fills; the view leaves right after, ahead of the player's connection.
        ((TextView) audio.findViewById(R.id.tv_number)).addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) {
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> ((ViewGroup) audio.getParent()).removeView(audio));
            }
        });
        ((ViewGroup) paper.findViewById(android.R.id.content)).addView(audio);
        assertTrue(StartApp.runUntil(10000, () -> audio.getParent() == null));
        StartApp.run(1000);
        assertNull(ReflectionHelpers.getField(audio, "controller"));
    }

    /** A paper's audio abstract taken off the screen and put back opens its player page on the player it has now. */
    @Test
    public void audioAbstractPutBackOpensItsPageOnItsNewPlayer() throws Exception {
        Server.setMember("13800000001", true);
        signIn("13800000001");
        openPaper(4);
        ViewGroup content = StartApp.top().findViewById(android.R.id.content);
        AudioDocumentView audio = new AudioDocumentView(StartApp.top(), 4, "");
        for (int i = 0; i < 2; i++) {
            if (i == 1) content.removeView(audio);
            content.addView(audio);
            assertTrue(StartApp.runUntil(10000, () -> ReflectionHelpers.getField(audio, "controller") != null));
            StartApp.click(audio.findViewById(R.id.linearLayout));
            StartApp.run(1000);
        }
        assertSame(ReflectionHelpers.getField(audio, "controller"), ReflectionHelpers.getField(ReflectionHelpers.getField(audio, "myPopup"), "controller"));
    }

    /** The all-comments list shows the empty message it is given. */
    @Test
    public void allCommentsListShowsTheEmptyMessageItIsGiven() throws Exception {
        open("AllCommentActivity pmid=36016476 title=全部评论");
        StateRecyclerView list = (StateRecyclerView) StartApp.find("stateRecyclerView");
        list.setEmptyMessage("暂无评论");
        list.showData(false);
        assertEquals("暂无评论", ((TextView) StartApp.find(list, "tv_content")).getText().toString());
    }

    // ---- helpers ----

    /** The item ids in a reply of records grouped by day ([{day, subList:[…]}]). */
    private static java.util.List<Integer> dayIds(JsonElement days) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement day : days.getAsJsonArray()) {
            for (JsonElement row : day.getAsJsonObject().getAsJsonArray("subList")) ids.add(row.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /** Opens a paper as its list rows do (the document id as a string extra), with the media session a member's audio abstract binds to. */
    private static void openPaper(int id) throws Exception {
        open("DocumentDetailsActivity documentId=" + id);
        StartApp.run(1000);
        assertTrue(StartApp.top() instanceof DocumentDetailsActivity);
    }

    /** The signed-in user's notes on this paper, as the server holds them. */
    private static JsonArray notesOf(int documentId) {
        try {
            return data("home/note/getNotesByDocumentId", "{\"documentId\":\"" + documentId + "\"}").getAsJsonArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
