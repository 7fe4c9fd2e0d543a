package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.findText;
import static com.example.infoxmed_android.jobs.CollegeJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.example.infoxmed_android.manager.chat.AiChatJumpManager;
import com.example.infoxmed_android.start.StartApp;

import org.junit.Test;

import stubserver.Server;

/** International conferences and ASCO summaries. */
public class ConferenceJobsTest extends JobTest {

    /** A certified member opens the conferences from the AI agents; an edition lists its own sessions only. */
    @Test
    public void memberBrowsesConferenceEditionSessions() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            conferences();
            assertEquals("IMCHomeActivity", StartApp.top().getClass().getSimpleName());
            assertTrue(shows("ASCO Annual Meeting 2023"));
            clickText("ASCO Annual Meeting 2023");
            assertEquals("IMCListActivity", StartApp.top().getClass().getSimpleName());
            assertTrue(shows("metformin in type 2 diabetes"));
            assertTrue(shows("anticoagulation in COVID-19"));
            assertNull(findText("SGLT2 inhibitors in hypertension"));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** Picking a conference type shows that type's past editions; the upcoming tab holds no past edition and has no search. */
    @Test
    public void conferenceTypeAndUpcomingTabNarrowEditions() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            conferences();
            assertTrue(shows("ASCO Annual Meeting 2024"));
            clickText("ESC");
            assertTrue(shows("ESC Annual Meeting 2023"));
            assertNull(findText("ASCO Annual Meeting 2024"));
            clickText("会议预告");
            android.view.View empty = StartApp.find("subCustomRefreshRecyclerView").findViewById(com.example.infoxmed_android.R.id.noDataLin);
            assertTrue(StartApp.runUntil(8000, () -> empty.getVisibility() == android.view.View.VISIBLE));
            assertNull(findText("ESC Annual Meeting 2023"));
            assertNull(StartApp.find("lin_search"));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** A non-member gets the membership prompt instead of the conferences. */
    @Test
    public void nonMemberIsRefusedConferences() throws Exception {
        signIn("13800000001");
        conferences();
        assertNotNull(StartApp.find("tv_open_rights"));
        assertEquals("NavigationActivity", StartApp.top().getClass().getSimpleName());
    }

    /** An uncertified member is asked to get certified first. */
    @Test
    public void uncertifiedMemberIsSentToCertification() throws Exception {
        Server.setMember("13800000002", true);
        try {
            signIn("13800000002");
            conferences();
            assertTrue(shows("去认证"));
            assertEquals("NavigationActivity", StartApp.top().getClass().getSimpleName());
        } finally {
            Server.setMember("13800000002", false);
        }
    }

    /** Searching a conference type's history finds that type's sessions with the word, and nothing for an unknown word. */
    @Test
    public void conferenceSearchFindsSessionsOfTheType() throws Exception {
        Server.setMember("13800000001", true);
        try {
            signIn("13800000001");
            conferences();
            StartApp.step("click lin_search");
            assertEquals("IMCSearchActivity", StartApp.top().getClass().getSimpleName());
            search("metformin");
            assertTrue(shows("type 2 diabetes"));
            assertNull(findText("rheumatoid arthritis"));   // an ADA session
            search("nosuchword");
            assertTrue(StartApp.runUntil(8000, () -> findText("type 2 diabetes") == null));
        } finally {
            Server.setMember("13800000001", false);
        }
    }

    /** A session page shows the session and its agenda; an agenda item's materials open the server's PDF in the file viewer. */
    @Test
    public void sessionAgendaOpensAttachments() throws Exception {
        signIn("13800000001");
        open("IMCDetailNewPageActivity id=1");
        assertTrue(shows("二甲双胍治疗2型糖尿病：最新突破性研究"));
        assertTrue(shows("查看会议材料"));
        clickText("查看会议材料");
        assertEquals("IMCDetailAttachmentsActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(shows("PDF"));
        WebView viewer = (WebView) StartApp.find("webview");
        assertTrue(shadowOf(viewer).getLastLoadedUrl().contains("fileUrl=" + Uri.encode(server.baseUrl() + "files/doc/1.pdf")));
    }

    /** An edition's session list can be narrowed to sessions with materials or to abstracts only. */
    @Test
    public void editionSessionsFilteredByMaterials() throws Exception {
        signIn("13800000001");
        open("IMCListActivity id=1 title=ASCO sub_title=2023");
        assertTrue(shows("metformin in type 2 diabetes"));
        assertTrue(shows("anticoagulation in COVID-19"));
        StartApp.step("click tv_attachments");
        assertTrue(StartApp.runUntil(8000, () -> findText("anticoagulation in COVID-19") == null));
        assertTrue(shows("metformin in type 2 diabetes"));
        StartApp.step("click tv_summary_only");
        assertTrue(shows("anticoagulation in COVID-19"));
        assertNull(findText("metformin in type 2 diabetes"));
    }

    /** The ASCO summaries open with a tab per category; a category tab shows only its summaries. */
    @Test
    public void ascoSummariesByCategory() throws Exception {
        signIn("13800000001");
        open("AiChatAllASCOMeetingActivity");
        assertTrue(shows("乳腺癌"));
        clickText("乳腺癌");
        assertTrue(shows("SGLT2抑制剂治疗晚期乳腺癌"));
        assertNull(findText("二甲双胍治疗晚期肺癌"));
    }

    /** Taps the AI assistant's international-conference agent (function 10004) on the main screen. */
    private static void conferences() throws Exception {
        open("NavigationActivity");
        StartApp.run(1000);
        AiChatJumpManager.handleFunctionClick(StartApp.top(), 10004);
        StartApp.run(1500);
    }
}
