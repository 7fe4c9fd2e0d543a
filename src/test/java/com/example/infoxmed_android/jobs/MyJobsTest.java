package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.shows;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DownloadRecordAdapter;
import com.example.infoxmed_android.bean.DownloadRecordsBean;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** My page, favourite folders, knowledge base, downloads and records, translations, orders. */
public class MyJobsTest extends JobTest {

    /** The My page shows the signed-in user and the server's menu grid, whose 知识库 entry opens the knowledge base. */
    @Test
    public void myPageShowsUserAndServerMenu() throws Exception {
        signIn("13800000001");
        open("NavigationActivity");
        myTab();
        assertTrue(StartApp.screen(), shows("张明"));
        assertTrue(StartApp.screen(), shows("知识库"));
        clickText("知识库");
        assertEquals("MyNewRepositoryActivity", StartApp.top().getClass().getSimpleName());
    }

    /** Branches: logged out the header asks to log in; a member doctor sees the VIP and 医生 badges. */
    @Test
    public void myPageHeaderFollowsLoginAndMembership() throws Exception {
        open("NavigationActivity");
        myTab();
        assertTrue(StartApp.screen(), shows("登录/注册"));

        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            open("NavigationActivity");
            myTab();
            assertTrue(StartApp.screen(), shows("尊享VIP"));
            assertTrue(StartApp.screen(), StartApp.screen().contains("\"医生\""));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** A long press on the info社区 code before its image has loaded leaves the popup open. */
    @Test
    public void communityCodePressedBeforeItLoads() throws Exception {
        open("NavigationActivity");
        myTab();
        StartApp.step("click lin_communitys");
        StartApp.step("press longhold");
        assertTrue(StartApp.screen(), shows("info社区"));
    }

    /** A new favourite folder is listed and held by the server; a collected item moved there is in that folder. */
    @Test
    public void folderCreatedAndItemMovedIntoIt() throws Exception {
        signIn("13800000001");
        api("system/addCollect", "{\"category\":\"1\",\"itemId\":\"1\"}");
        String title = docTitle(1);

        open("FolderListActivity");
        assertTrue(StartApp.screen(), shows("默认收藏夹"));
        StartApp.step("click tv_add_folder");
        StartApp.step("type et_folder 心血管");
        StartApp.step("click negativeButton");
        assertTrue(StartApp.screen(), shows("心血管"));
        assertTrue(StartApp.runUntil(10000, () -> api("system/collect/getFolderList", "{}").toString().contains("心血管")));

        clickText("默认收藏夹");
        assertEquals("CollectionActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows(title));
        StartApp.step("click tv_manage");
        StartApp.step("click rl_all_select");
        StartApp.step("click tv_move");
        assertEquals("CollectSelectFolderActivity", StartApp.top().getClass().getSimpleName());
        assertTrue("the folder the item is in is marked:\n" + StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("iv_current_folder") != null));
        View mark = StartApp.find("iv_current_folder");
        View row = (View) mark.getParent();
        assertEquals("默认收藏夹", ((android.widget.TextView) row.findViewById(com.example.infoxmed_android.R.id.tv_name)).getText().toString());
        clickText("心血管");
        assertTrue(StartApp.runUntil(10000, () -> api("system/collect/getFolderCollectList", "{\"category\":\"1\",\"folderName\":\"心血管\",\"pageNum\":1,\"pageSize\":10}")
                .toString().contains(title)));
    }

    /** After a search in a folder each tab still lists its own kind; the 临床路径 tab shows the collected clinical pathway. */
    @Test
    public void folderSearchKeepsEveryTab() throws Exception {
        signIn("13800000001");
        api("system/addCollect", "{\"category\":\"17\",\"itemId\":\"1\"}");
        open("CollectionActivity folderName=默认收藏夹");
        search("糖尿病");
        clickText("临床路径");
        assertTrue(StartApp.screen(), shows("2型糖尿病临床路径（2019年版）"));
    }

    /** A collected document (tab 文档) opens its PDF from the folder. */
    @Test
    public void folderDocumentOpensItsPdf() throws Exception {
        signIn("13800000001");
        api("system/addCollect", "{\"category\":\"4\",\"itemId\":\"1\"}");
        open("CollectionActivity folderName=默认收藏夹");
        clickText("文档");
        assertTrue(StartApp.screen(), shows("高血压基层诊疗规范"));
        clickText("高血压基层诊疗规范");
        assertEquals(StartApp.screen(), "PDFActivity", StartApp.top().getClass().getSimpleName());
    }

    /** Rules: a renamed folder keeps its items on the server; the default folder is not deleted; a deleted folder is gone. */
    @Test
    public void folderRenamedAndDeletedButDefaultKept() throws Exception {
        signIn("13800000002");
        api("system/collect/addFolder", "{\"folderName\":\"待读\"}");
        api("system/collect/addCollectToFolder", "{\"category\":\"1\",\"itemId\":\"5\",\"folderName\":\"待读\"}");
        open("FolderListActivity");
        assertTrue(StartApp.screen(), shows("待读"));

        StartApp.step("press 待读");
        clickText("重命名");
        StartApp.step("type et_folder 精读");
        StartApp.step("click negativeButton");
        assertTrue(StartApp.screen(), shows("精读"));
        String five = docTitle(5);
        assertTrue(StartApp.runUntil(10000, () -> api("system/collect/getFolderCollectList", "{\"category\":\"1\",\"folderName\":\"精读\",\"pageNum\":1,\"pageSize\":10}")
                .toString().contains(five)));

        StartApp.step("press 默认收藏夹");
        clickText("删除");
        clickText("确定");
        StartApp.run(1000);
        assertTrue(api("system/collect/getFolderList", "{}").toString().contains("默认收藏夹"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("默认收藏夹"));

        StartApp.step("press 精读");
        clickText("删除");
        clickText("确定");
        assertTrue(StartApp.runUntil(10000, () -> !api("system/collect/getFolderList", "{}").toString().contains("精读")));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> !StartApp.screen().contains("精读")));
    }

    /** A new knowledge-base folder is listed and held by the server; a file picked into it is uploaded and listed with the size its address gives. */
    @Test
    public void knowledgeBaseFolderCreatedAndFileUploaded() throws Exception {
        signIn("13800000001");
        open("MyNewRepositoryActivity");
        StartApp.step("click iv_next");
        assertEquals("MyRepositoryActivity2", StartApp.top().getClass().getSimpleName());
        StartApp.step("click tv_new_repository");
        StartApp.step("type edit_content 课题资料");
        StartApp.step("click tv_sure");
        assertTrue(StartApp.screen(), shows("课题资料"));
        assertTrue(StartApp.screen(), shows("\" | " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        assertTrue(StartApp.runUntil(10000, () -> api("knowledge/getFolderList", "{}").toString().contains("课题资料")));

        clickText("课题资料");
        assertEquals("MyRepositoryFileActivity", StartApp.top().getClass().getSimpleName());
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "protocol.pdf");
        Files.write(f.toPath(), "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.pick", f.getPath());
        try {
            StartApp.step("click iv_add_file");
            StartApp.step("click rl_file");
        } finally {
            System.clearProperty("start.pick");
        }
        StartApp.run(2500);
        assertTrue(StartApp.screen(), shows("protocol") && shows("\" | 13.00B | \""));
        assertTrue(StartApp.runUntil(10000, () -> api("knowledge/getFileList", "{\"pageNum\":1,\"pageSize\":20}").toString().contains("\"name\":\"protocol\",\"fileSize\":13")));
    }

    /** Rules: files picked in one knowledge-base folder move to another on the server, and deleted files are gone. */
    @Test
    public void knowledgeBaseFilesMovedAndDeleted() throws Exception {
        signIn("13800000002");
        int a = api("knowledge/saveOrUpdateFolder", "{\"name\":\"文献A\",\"pid\":0}").getAsJsonObject("data").get("id").getAsInt();
        int b = api("knowledge/saveOrUpdateFolder", "{\"name\":\"文献B\",\"pid\":0}").getAsJsonObject("data").get("id").getAsInt();
        for (String name : new String[]{"草稿", "终稿"}) {
            api("knowledge/saveOrUpdateFile", "{\"name\":\"" + name + "\",\"fileSize\":100,\"fileType\":\"pdf\",\"url\":\"x\",\"folderId\":" + a + "}");
        }
        open("MyRepositoryActivity2");
        clickText("文献A");
        assertTrue(StartApp.screen(), shows("终稿"));
        StartApp.step("click iv_add_file");
        StartApp.step("click rl_multiple");
        StartApp.step("click rl_all_select");
        StartApp.step("click tv_move");
        assertEquals("RepositorySelectFolderActivity", StartApp.top().getClass().getSimpleName());
        clickText("文献B");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("MyRepositoryFileActivity")));
        assertTrue(StartApp.runUntil(10000, () -> {
            String inB = api("knowledge/getFileList", "{\"folderId\":" + b + ",\"pageNum\":1,\"pageSize\":20}").toString();
            return inB.contains("草稿") && inB.contains("终稿");
        }));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> !StartApp.screen().contains("终稿")));

        StartApp.step("back");
        StartApp.run(1000);
        clickText("文献B");
        assertTrue(StartApp.screen(), shows("终稿"));
        StartApp.step("click iv_add_file");
        StartApp.step("click rl_multiple");
        StartApp.step("click rl_all_select");
        StartApp.step("click tv_delete");
        clickText("确定");
        assertTrue(StartApp.runUntil(10000, () -> !api("knowledge/getFileList", "{\"folderId\":" + b + ",\"pageNum\":1,\"pageSize\":20}").toString().contains("终稿")));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> !StartApp.screen().contains("终稿")));
    }

    /** A file long-pressed and then kept (取消) is not deleted with the next file long-pressed and deleted. */
    @Test
    public void knowledgeBaseFileKeptWhenAnotherIsDeleted() throws Exception {
        signIn("13800000002");
        int a = api("knowledge/saveOrUpdateFolder", "{\"name\":\"文献C\",\"pid\":0}").getAsJsonObject("data").get("id").getAsInt();
        for (String name : new String[]{"草稿", "终稿"}) {
            api("knowledge/saveOrUpdateFile", "{\"name\":\"" + name + "\",\"fileSize\":100,\"fileType\":\"pdf\",\"url\":\"x\",\"folderId\":" + a + "}");
        }
        open("MyRepositoryActivity2");
        clickText("文献C");
        assertTrue(StartApp.screen(), shows("终稿"));
        StartApp.step("press 草稿");
        clickText("取消");
        StartApp.step("press 终稿");
        clickText("确定");
        String files = "{\"folderId\":" + a + ",\"pageNum\":1,\"pageSize\":20}";
        assertTrue(StartApp.runUntil(10000, () -> !api("knowledge/getFileList", files).toString().contains("终稿")));
        assertTrue("the file kept with 取消 is deleted too: " + api("knowledge/getFileList", files), api("knowledge/getFileList", files).toString().contains("草稿"));
    }

    /** The download records list the papers the user downloaded, and under 指南 the guidelines, which open from there. */
    @Test
    public void downloadRecordsListed() throws Exception {
        signIn("13800000001");
        api("guideline/putDownRead", "{\"documentId\":\"2\",\"type\":\"1\"}");
        api("guideline/putDownRead", "{\"guidelineId\":\"5\",\"type\":\"1\"}");
        String title = docTitle(2);
        String guide = GuidelineJobsTest.guide(5).get("titleCn").getAsString();
        open("DownloadRecordActivity");
        assertTrue(StartApp.screen(), shows(title));
        clickText("指南");
        assertTrue(StartApp.screen(), shows(guide));
        clickText(guide);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("GuideDetailsActivity")));
        assertEquals("5", StartApp.top().getIntent().getStringExtra("guide_id"));
    }

    /** A download record from a channel other than the app's (0) or the web's (1) still shows its row. */
    @Test
    public void downloadRecordOfOtherChannelShown() throws Exception {
        DownloadRecordsBean records = new Gson().fromJson("{\"data\":[{\"day\":\"2025-06-01\",\"subList\":[{\"id\":2,\"doc_title\":\"Heart failure\",\"channel\":2}]}]}", DownloadRecordsBean.class);
        Activity activity = open("DownloadRecordActivity");
        View row = new DownloadRecordAdapter(activity, records.getData()).getChildView(0, 0, true, null, new FrameLayout(activity));
        assertEquals(".Heart failure", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The file name of a document that was never downloaded is none. */
    @Test
    public void fileNameOfUndownloadedDocumentIsNone() throws Exception {
        assertNull(new DownloadSQliteOpenHelper(RuntimeEnvironment.getApplication()).queryFileName(2));
    }

    /** The translation records (the My grid's 翻译记录) list the documents the user had translated. */
    @Test
    public void translationRecordsListed() throws Exception {
        signIn("13800000001");
        api("home/getChinesePdfUltra", "{\"documentId\":\"4\",\"category\":\"1\",\"useSignScore\":\"1\"}");
        String title = docTitle(4);
        tab(3);
        clickText("翻译记录");
        assertTrue(StartApp.screen(), shows(title));
    }

    /** A membership order (never paid) is listed under 购买订单 (the My grid's 订单记录) with its number, and not under 兑换订单. */
    @Test
    public void membershipOrderListed() throws Exception {
        signIn("13800000001");
        api("wallet/buyCardByZfbPay", "{\"cardId\":\"3\"}");
        JsonElement order = api("user/getOLpenVipList", "{}").getAsJsonArray("data").get(0);
        String no = order.getAsJsonObject().get("orderNo").getAsString();
        tab(3);
        clickText("订单记录");
        assertTrue(StartApp.screen(), shows("订单编号：" + no));
        assertEquals("年卡VIP", text("tv_card_type"));
        clickText("兑换订单");
        StartApp.run(1000);
        assertFalse(StartApp.screen(), StartApp.screen().contains("订单编号：" + no));
        assertFalse("membership stays unpaid", api("user/getUserInfo", "{}").getAsJsonObject("data").get("isHy").getAsBoolean());
    }

    /** Taps the bottom bar's 我的 tab, as a finger does. */
    private static void myTab() throws Exception {
        StartApp.step("tap bottomBar 0.875 0.5");
        StartApp.run(500);
    }

    /** A document's title, from the server's document list. */
    static String docTitle(int id) {
        for (JsonElement d : api("home/hotDocument", "{\"pageNum\":1,\"pageSize\":100}").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("id").getAsInt() == id) return d.getAsJsonObject().get("docTitle").getAsString();
        }
        throw new IllegalArgumentException("no document " + id);
    }
}
