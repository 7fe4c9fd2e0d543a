package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.AiJobsTest.answered;
import static com.example.infoxmed_android.jobs.AiJobsTest.ask;
import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.AiJobsTest.closeActivities;
import static com.example.infoxmed_android.jobs.AiJobsTest.openAiTab;
import static com.example.infoxmed_android.jobs.AiJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.activity.home.chat.NewChatActivity;
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity;
import com.example.infoxmed_android.activity.my.message.MessageDialog;
import com.example.infoxmed_android.activity.home.chat.ExpertInsighDemActivity;
import com.example.infoxmed_android.activity.home.chat.ListExpertsActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectGenerationActivity;
import com.example.infoxmed_android.activity.home.chat.PaperWritingDocumentationDetailsActivity;
import com.example.infoxmed_android.activity.home.chat.PaperWritingFolderActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.home.ai.expert_insight.SpecialListBean;
import com.example.infoxmed_android.start.StartApp;

import org.junit.After;
import org.junit.Test;

/** The AI assistant's specialist agents and tools. */
public class AiAgentJobsTest extends JobTest {
    private static final String DOCTOR = "13800000001";

    @After
    public void closeApp() {
        closeActivities();
    }

    /**
     * The agent catalogue (AI tab › drawer › 智能体) shows agent cards with their subtitles; a card opens its own
     * chat, and its answer is the agent's own (the polishing agent polishes).
     */
    @Test
    public void specialistAgentAnswers() throws Exception {
        openCatalogue(DOCTOR);
        assertTrue(StartApp.screen(), shows("语法校对与语言优化"));
        clickText("论文润色");
        assertTrue(StartApp.screen(), StartApp.top() instanceof AiChatRecycleViewActivity);
        ask("metformin lowers blood glucose in type 2 diabetes");
        assertTrue(StartApp.screen(), answered("Metformin lowers blood glucose in type 2 diabetes."));
    }

    /** Literature retrieval from the AI tab's agent grid, with a MeSH term picked in the MeSH helper: the found documents show as a card. */
    @Test
    public void literatureRetrievalWithMesh() throws Exception {
        openAiTab(DOCTOR);
        clickText("文献检索");
        assertTrue(StartApp.screen(), StartApp.top() instanceof AiChatRecycleViewActivity);
        clickText("MeSH检索式");
        StartApp.step("type et_search diabetes");
        StartApp.step("click tv_search");
        String term = data("home/mesh/getSearchWords", "{\"keywords\":\"diabetes\"}").getAsJsonArray().get(0).getAsJsonObject().get("term").getAsString();
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows(term)));
        StartApp.click(AiJobsTest.textView(term));   // the row shows the term with its Chinese name
        assertTrue(StartApp.screen(), answered("二甲双胍对2型糖尿病患者临床结局的影响"));
    }

    /** The evidence-based decision assistant answers from the documents it found. */
    @Test
    public void evidenceAssistantAnswers() throws Exception {
        openAiTab(DOCTOR);
        StartApp.step("click title_left");
        StartApp.run(1000);
        clickTextIn("left_drawer_container", "循证智能体");
        assertTrue(StartApp.screen(), StartApp.top() instanceof EvidenceDecisionAssistantActivity);
        ask("他汀类药物与高血压");
        assertTrue(StartApp.screen(), answered("他汀类药物与高血压风险"));
    }

    /**
     * A PPT asked for in the AI tab is handed to the PPT agent (the AI's routing card), which generates it as a
     * background task; the open chat shows its PPT when it is done, the push opens the "PPT生成成功" notice, whose 去查看
     * opens the PPT, and 文档记录 lists it.
     */
    @Test
    public void meetingPptIsGeneratedInBackgroundAndPushed() throws Exception {
        openAiTab(DOCTOR);
        ask("帮我生成一份关于心力衰竭的PPT");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top() instanceof ChatActivity));
        assertTrue(StartApp.screen(), StartApp.runUntil(60000, () -> StartApp.top() instanceof MessageDialog));
        assertTrue(StartApp.screen(), shows("PPT生成成功"));
        String url = StartApp.top().getIntent().getStringExtra("url");
        assertTrue(url.endsWith(".pdf"));
        StartApp.step("click tv_view");
        assertTrue(StartApp.screen(), StartApp.top() instanceof BaseWebViewActivity);
        assertEquals(url, StartApp.top().getIntent().getStringExtra("url"));
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.find("rl_ppt") != null);
        StartApp.step("click title_right");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shows("帮我生成一份关于心力衰竭的PPT")));
    }

    /** Literature picked by hand for a PPT (文献库 tab): a sixth pick is refused, as the screen's cap of 5 says. */
    @Test
    public void pptLiteraturePickStopsAtFive() throws Exception {
        signIn(DOCTOR);
        open("PPTGeneratedSelectLiteratureActivity");
        StartApp.step("type et_search outcomes");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("iv_let_me_select") != null));
        RecyclerView list = (RecyclerView) StartApp.find(StartApp.find("customRecyclerView"), "recyclerView");
        for (int i = 0; i < 6; i++) {
            list.scrollToPosition(i);
            StartApp.run(300);
            StartApp.click(StartApp.find(list.findViewHolderForAdapterPosition(i).itemView, "iv_let_me_select"));
        }
        assertEquals(StartApp.screen(), "已选文献 ( 5 )", ((TextView) StartApp.find("tv_select_number")).getText().toString());
    }

    /** Blank-spot mining (the AI tab's grid) runs as a background task; its report is pushed when done, and 去查看 opens it in its session. */
    @Test
    public void blankSpotMiningIsPushedWhenDone() throws Exception {
        openAiTab(DOCTOR);
        clickText("空白点挖掘");
        ask("脓毒症");
        assertTrue(StartApp.screen(), StartApp.runUntil(80000, () -> StartApp.top() instanceof MessageDialog));
        assertEquals("科研空白点挖掘", StartApp.top().getIntent().getStringExtra("messageSender"));
        StartApp.step("click tv_view");
        assertTrue(StartApp.screen(), StartApp.top() instanceof ChatActivity);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("rl_spot_result") != null));
    }

    /** Keywords added to the literature feed (the catalogue's 文献订阅) bring the documents that match them; a deleted one's documents go. */
    @Test
    public void keywordFeedShowsMatchingDocuments() throws Exception {
        openCatalogue(DOCTOR);
        clickText("文献订阅");
        StartApp.step("click iv_customize");
        StartApp.step("type et_keyWords metformin");
        StartApp.step("click tv_sure_add");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("metformin")));
        StartApp.step("type et_keyWords anticoagulation");
        StartApp.step("click tv_sure_add");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("anticoagulation")));
        StartApp.step("click iv_delete");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> !shows("metformin")));
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("抗凝治疗与缺血性脑卒中风险")));
        assertFalse(StartApp.screen(), shows("二甲双胍对2型糖尿病患者临床结局的影响"));
    }

    /** A journal followed in frontier tracking (the catalogue's 关注前沿动态) is listed, and the feed brings its new documents. */
    @Test
    public void followedJournalFeedsFrontier() throws Exception {
        openCatalogue(DOCTOR);
        clickText("关注前沿动态");
        StartApp.step("click tv_journal");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("tv_add_attention") != null || StartApp.find("tv_add_attention1") != null));
        StartApp.step(StartApp.find("tv_add_attention") != null ? "click tv_add_attention" : "click tv_add_attention1");
        StartApp.step("type edit_search Nature Medicine");
        StartApp.step("click tv_ai_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("Nat Med")));
        clickText("Nat Med");
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("Nature Medicine")));
        StartApp.step("click tv_all");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("运动训练影响新型冠状病毒肺炎进展的机制")));
    }

    /** A search expression built in frontier tracking with a field beyond the default ones (Keyword) is followed. */
    @Test
    public void searchExpressionWithAnOptionalFieldIsFollowed() throws Exception {
        openCatalogue(DOCTOR);
        clickText("关注前沿动态");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.find("tv_add_attention") != null || StartApp.find("tv_add_attention1") != null));
        StartApp.step(StartApp.find("tv_add_attention") != null ? "click tv_add_attention" : "click tv_add_attention1");
        StartApp.step("click lin_sele_type");
        clickText("Keyword");
        StartApp.step("type edit_content metformin");
        StartApp.step("click tv_add");
        StartApp.step("click tv_sure_add");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> data("infoxmed20/getMySubtoDocumentJournal", "{\"type\":\"1\"}")
                .toString().contains("\\\"metformin\\\"[Keyword]")));
    }

    /** The AI fund search (国自然查找 in the AI tab's grid) finds the funds whose titles hold the words asked. */
    @Test
    public void aiFundSearchMatchesTheWordsAsked() throws Exception {
        openAiTab(DOCTOR);
        AiJobsTest.clickTextIn("agentRecyclerView", "国自然查找");
        assertTrue(StartApp.screen(), StartApp.top() instanceof AiChatRecycleViewActivity);
        StartApp.step("type editText 免疫治疗");
        StartApp.step("click iv_send");
        assertTrue(StartApp.screen(), answered("免疫治疗在哮喘中的作用机制研究"));
    }

    /** The meeting-PPT agent is web-hosted: picked from the drawer's recent agents it opens in the app's web view at its address. */
    @Test
    public void webHostedAgentOpensInWebView() throws Exception {
        openAiTab(DOCTOR);
        StartApp.step("click title_left");
        StartApp.run(1000);
        clickTextIn("left_drawer_container", "最近智能体");
        StartApp.run(500);
        clickTextIn("left_drawer_container", "参会PPT");
        assertTrue(StartApp.screen(), StartApp.top() instanceof BaseWebViewActivity);
        assertEquals("https://llm.service.example:9944/", StartApp.top().getIntent().getStringExtra("url"));
    }

    /** An enterprise user (who picks the enterprise at login) opens enterprise insight and sees the enterprise's experts. */
    @Test
    public void enterpriseUserSeesExperts() throws Exception {
        open("OneKeyLoginActivity");
        StartApp.runUntil(10000, () -> StartApp.find("tv_password_login") != null);
        StartApp.step("click tv_password_login");
        StartApp.step("type et_phone 13800000003");
        StartApp.step("type et_password_code test1234");
        StartApp.step("click cb_selected");
        StartApp.step("click tv_login");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("华济生物")));
        clickText("康成医药");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "康成医药".equals(SpzUtils.getString("enterpriseNames"))));
        closeActivities();
        tab(1);
        catalogueTab("企业助手");
        clickText("专家洞察");
        assertTrue(StartApp.screen(), StartApp.top() instanceof ExpertInsighDemActivity);
        StartApp.step("click tv_expert_list");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("王建国")));
        assertFalse("another enterprise's expert", shows("周文博"));
    }

    /** Enterprise insight is refused to a user with no enterprise. */
    @Test
    public void enterpriseInsightIsRefusedWithoutEnterprise() throws Exception {
        openAiTab(DOCTOR);
        catalogueTab("企业助手");
        clickText("专家洞察");
        assertTrue(StartApp.screen(), StartApp.top() instanceof SmartAssistantMenuActivity);
    }

    /** An expert page answered without data, first or later, leaves the expert list open. */
    @Test
    public void expertPageWithoutDataKeepsListOpen() throws Exception {
        ListExpertsActivity list = (ListExpertsActivity) open("ListExpertsActivity eid=1");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("王建国")));
        list.success(new SpecialListBean());
        list.onLoadMore();
        list.success(new SpecialListBean());
        assertTrue(StartApp.screen(), StartApp.top() == list && !list.isFinishing());
    }

    /**
     * A 论文撰写 question in the AI tab is handed to the paper-writing agent (the AI's routing card); its draft is
     * saved (after confirming) to the writing documents and listed there.
     */
    @Test
    public void paperWritingIsSavedToDocuments() throws Exception {
        openAiTab(DOCTOR);
        ask("他汀类药物与高血压的论文撰写");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top() instanceof NewChatActivity));
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> StartApp.find("iv_saving_documents") != null));
        StartApp.step("click iv_saving_documents");
        StartApp.step("click negativeButton");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> canvasDocs("2131").contains("他汀类药物与高血压风险")));
        StartApp.step("click title_right_documentation");
        assertTrue(StartApp.screen(), StartApp.top() instanceof PaperWritingFolderActivity);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("他汀类药物与高血压")));
    }

    /**
     * A writing document opened from the documents, edited and saved is updated in place, not stored again as a
     * second document.
     */
    @Test
    public void editedWritingDocumentIsUpdated() throws Exception {
        signIn(DOCTOR);
        data("infoxmed20/saveAllCanvasDoc", "{\"content\":\"他汀类药物与高血压的论文\",\"functionId\":\"2131\"}");
        String list = "{\"pageNum\":1,\"pageSize\":20,\"functionId\":\"2131\"}";
        int docs = data("infoxmed20/getAllCanvasDocList", list).getAsJsonArray().size();
        open("PaperWritingFolderActivity");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("他汀类药物与高血压")));
        StartApp.step("tap customRefreshRecyclerView 0.5 0.05");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> StartApp.top() instanceof PaperWritingDocumentationDetailsActivity));
        StartApp.step("page setCanvasFocus {\"selectText\":\"\",\"htmlAll\":\"<p>他汀类药物与血压控制的论文</p>\",\"textAll\":\"他汀类药物与血压控制的论文\",\"canRedo\":false,\"canUndo\":true}");
        StartApp.step("click title_leftIco");
        StartApp.step("clicktext 保存");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> canvasDocs("2131").contains("血压控制")));
        assertEquals(canvasDocs("2131"), docs, data("infoxmed20/getAllCanvasDocList", list).getAsJsonArray().size());
    }

    /**
     * The review agent (from the AI tab's grid) streams a review draft built from the matching documents; once it
     * has ended, its save button stores it in the review documents.
     */
    @Test
    public void literatureReviewDraftIsWritten() throws Exception {
        openAiTab(DOCTOR);
        clickText("综述撰写");
        assertTrue(StartApp.screen(), StartApp.top() instanceof AiChatRecycleViewActivity);
        ask("SGLT2抑制剂与脓毒症");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("脓毒症患者使用SGLT2抑制剂的长期结局")));
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> StartApp.find("iv_saving_documents") != null));
        StartApp.step("click iv_saving_documents");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> reviewDocs().contains("脓毒症患者使用SGLT2抑制剂的长期结局")));
    }

    /** The user's saved review drafts, as the server lists them. */
    private static String reviewDocs() {
        try {
            return data("infoxmed20/getZszxHistory", "{\"pageNum\":1,\"pageSize\":20}").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fund application drafted through the fund screens (from the research agents' grid): the form, a title
     * picked from the candidates the server built from the matching documents, the abstract typed, the draft
     * streamed from them, saved to the writing documents.
     */
    @Test
    public void fundApplicationIsDraftedAndSaved() throws Exception {
        openAiTab(DOCTOR);
        clickText("基金撰写");
        assertTrue(StartApp.screen(), StartApp.top() instanceof FundProjectActivity);
        StartApp.step("type et_research_direction 2型糖尿病");
        StartApp.step("type et_research_foundation 已建立二甲双胍治疗队列");
        StartApp.step("type et_work_conditions 具备内分泌实验室");
        StartApp.step("click rl_project_category");
        StartApp.step("click tv_confirm");
        StartApp.step("click rl_project_year");
        StartApp.step("click tv_confirm");
        StartApp.step("click tv_next_steps");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> AiJobsTest.textIn("rv_candidates", "的机制研究") != null));
        String title = AiJobsTest.textIn("rv_candidates", "的机制研究").getText().toString();
        assertTrue(title, title.startsWith("二甲双胍对2型糖尿病"));
        clickTextIn("rv_candidates", title);
        StartApp.step("click tv_next");
        assertEquals(StartApp.screen(), title, ((TextView) StartApp.find("et_title")).getText().toString());
        // the project abstract holds what the user types
        StartApp.step("type et_abstract 评价二甲双胍对2型糖尿病患者心血管结局的影响");
        assertEquals(StartApp.screen(), "评价二甲双胍对2型糖尿病患者心血管结局的影响", ((TextView) StartApp.find("et_abstract")).getText().toString());
        StartApp.step("click tv_next");
        assertTrue(StartApp.screen(), StartApp.top() instanceof FundProjectGenerationActivity);
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> StartApp.find("tv_saving_document") != null));
        StartApp.step("click tv_saving_document");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> canvasDocs("3131").contains(title)));
        assertTrue(canvasDocs("3131").contains("立项依据"));
    }

    /** The user's saved writing documents of one writing agent, as the server lists them. */
    private static String canvasDocs(String functionId) {
        try {
            return data("infoxmed20/getAllCanvasDocList", "{\"pageNum\":1,\"pageSize\":20,\"functionId\":\"" + functionId + "\"}").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in and opens the agent catalogue as a person does: AI tab › drawer › 智能体. */
    static void openCatalogue(String phone) throws Exception {
        openAiTab(phone);
        catalogueTab(null);
    }

    /** From the AI tab opens the agent catalogue (drawer › 智能体) and, given one, its tab. */
    static void catalogueTab(String tab) throws Exception {
        StartApp.step("click title_left");
        StartApp.run(1000);
        StartApp.step("click tv_title4");
        assertTrue(StartApp.screen(), StartApp.top() instanceof SmartAssistantMenuActivity);
        if (tab != null) {
            clickText(tab);
            StartApp.run(500);
        }
    }
}
