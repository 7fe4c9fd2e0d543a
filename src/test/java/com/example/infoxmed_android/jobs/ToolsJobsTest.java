package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.start.StartApp.clickText;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.shows;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.text;
import static com.example.infoxmed_android.jobs.SearchJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.example.infoxmed_android.activity.home.NaturalOrLocalFundSearchActivity;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Clinical pathways, clinical tools, drug targets, funds, question bank and residency training. */
public class ToolsJobsTest extends JobTest {

    /** Clinical pathways are listed by department; one opens with its details and can be collected. */
    @Test
    public void clinicalPathwaysByDepartmentOpenedAndCollected() throws Exception {
        signIn("13800000001");
        open("ResearchProgressActivity");
        assertTrue(StartApp.screen(), shows("2型糖尿病临床路径（2019年版）"));

        clickText("心内科");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains("高血压临床路径（2020年版）")
                && !StartApp.screen().contains("2型糖尿病临床路径（2019年版）")));

        clickText("高血压临床路径（2020年版）");
        assertEquals("ClinicalPathwayHomeDetailsActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("制定者：国家卫生健康委员会"));
        assertEquals("高血压临床路径（2020年版）", text("tv_title"));

        StartApp.step("click iv_collection");
        clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        assertTrue(StartApp.runUntil(10000, () -> api("system/getCollectStatus", "{\"category\":\"17\",\"itemId\":\"2\"}").get("data").getAsBoolean()));
    }

    /** Research progress lists the server's reviews. */
    @Test
    public void researchProgressListed() throws Exception {
        open("ClinicalPathwayActivity");
        assertTrue(StartApp.screen(), shows("Research progress in type 2 diabetes"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("Research progress in Alzheimer disease"));
    }

    /** The clinical-tools grid opens the guideline and pathway screens; a drug class lists its drugs. */
    @Test
    public void clinicalToolsOpenTheirScreens() throws Exception {
        open("ClinicalToolsActivity");
        StartApp.step("click linearLayout2");
        assertEquals("GuiDeClinicalActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("back");
        StartApp.run(500);
        StartApp.step("click linearLayout3");
        assertEquals("ResearchProgressActivity", StartApp.top().getClass().getSimpleName());

        open("SecondDetailsActivity title=常用药 name=降糖药 parentId=1");
        assertTrue(StartApp.screen(), shows("二甲双胍片"));
        String screen = StartApp.screen();
        assertTrue(screen, screen.contains("奥希替尼片"));
        assertFalse(screen, screen.contains("阿托伐他汀钙片"));
    }

    /** The pharmacopoeia (from the tools grid) finds drugs by name, and a found drug opens its details page. */
    @Test
    public void pharmacopoeiaFindsADrugAndOpensIt() throws Exception {
        open("PharmacopoeiaActivity");
        StartApp.step("type et_search 二甲双胍");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains("二甲双胍片") && !StartApp.screen().contains("奥希替尼片")));
        clickText("二甲双胍片");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("BaseWebViewActivity")));
        assertTrue(StartApp.top().getIntent().getExtras().toString(), StartApp.top().getIntent().getStringExtra("url").endsWith("drugDetails?entryMode=list&token=&drugId=1"));
    }

    /** The surgery-video library finds the videos whose titles hold the words typed; disease codes show each disease's code. */
    @Test
    public void surgeryVideosAndDiseaseCodesSearched() throws Exception {
        open("AllSurgicalVideoActivity");
        StartApp.step("type et_search 穿刺");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains("腰椎穿刺术") && !StartApp.screen().contains("气管插管术")));
        open("ToolsDiseaseCodeActivity");
        StartApp.step("type et_search 高血压");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), shows("编码：I10"));
    }

    /** A drug-target search lists the matching targets and a tap opens the target's analysis page (which needs login). */
    @Test
    public void drugTargetSearchedAndOpened() throws Exception {
        open("TargetAnalysisActivity");
        StartApp.step("type et_search EGFR");
        clickText("EGFR");
        assertTrue(StartApp.top().getClass().getSimpleName(), StartApp.top().getClass().getSimpleName().contains("Login"));

        signIn("13800000001");
        open("TargetAnalysisActivity");
        StartApp.step("type et_search EGFR");
        assertTrue(StartApp.screen(), StartApp.runUntil(15000, () -> StartApp.screen().contains("EGFR") && !StartApp.screen().contains("KRAS")));
        clickText("EGFR");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("BaseWebViewActivity")));
        assertTrue(StartApp.top().getIntent().getExtras().toString(), StartApp.top().getIntent().getExtras().toString().contains("targetAnalysis?id=1"));
    }

    /** The provincial-fund form finds the funds whose name holds the words; the national search opens a project's details. */
    @Test
    public void fundsSearchedAndProjectOpened() throws Exception {
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putString("title", "省自然搜索");
        start(NaturalOrLocalFundSearchActivity.class, b);
        StartApp.step("click tv_fund_search");
        assertEquals("NaturalOrLocalFundSearchActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("type et_enter_project_name 二甲双胍");
        StartApp.step("click tv_fund_search");
        assertEquals("LocalFundListActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("2型糖尿病患者二甲双胍临床研究"));
        String screen = StartApp.screen();
        assertTrue(screen, screen.contains("类风湿关节炎患者二甲双胍临床研究"));
        assertFalse(screen, screen.contains("高血压患者SGLT2抑制剂临床研究"));

        b = new Bundle();
        b.putInt("type", 1);
        start(NaturalOrLocalFundSearchActivity.class, b);
        StartApp.step("type et_responsible_person_name 王建国");
        StartApp.step("click tv_fund_search");
        assertEquals("NaturalSearchActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("题目：二甲双胍在2型糖尿病中的作用机制研究"));
        for (String owner : shown("tv_sbtitle")) assertEquals(StartApp.screen(), "负责人：王建国", owner);
        clickText("题目：二甲双胍在2型糖尿病中的作用机制研究");
        assertEquals("NaturalrelevantpapersActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("题目：二甲双胍在2型糖尿病中的作用机制研究"));
        assertEquals("负责人：王建国", text("tv_sbtitle"));
    }

    /** The question bank shows the server's statistics for the user's subject; switching the subject is stored on the server and shown. */
    @Test
    public void questionBankSubjectSwitched() throws Exception {
        signIn("13800000001");
        open("HomeQuestionActivity");
        assertTrue(StartApp.screen(), shows("临床执业医师>>"));
        assertTrue(StartApp.screen(), shows("执业医师资格考试报名将于下月开始"));

        StartApp.step("click tv_category");
        assertEquals("ChooseSubjectsActivity", StartApp.top().getClass().getSimpleName());
        clickText("护士执业资格");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("HomeQuestionActivity")));
        assertTrue(StartApp.runUntil(10000, () -> api("user/getUserInfo", "{}").getAsJsonObject("data").get("tikuCategoryId").getAsInt() == 3));
        assertTrue(StartApp.screen(), shows("护士执业资格>>"));
    }

    /**
     * 快速演练 shows a question without its answer; a wrong option is marked wrong with the explanation, the next
     * drill starts with a question not yet answered, and a right option is marked right; the answers are recorded, the
     * question bank counts them today and 错题 lists the question answered wrong.
     */
    @Test
    public void questionBankDrillAnsweredAndRecorded() throws Exception {
        signIn("13800000002");
        open("HomeQuestionActivity");
        StartApp.step("click iv_rapid_focus_drill");
        assertTrue(StartApp.screen(), shows("高血压的诊断标准为诊室血压≥140/90 mmHg"));
        assertFalse(StartApp.screen(), StartApp.screen().contains("正确答案"));

        clickText("B.错误");
        assertTrue(StartApp.screen(), shows("您的答案：B"));
        assertEquals("正确答案：A", text("tv_correct_answer"));
        assertTrue(StartApp.screen(), text("tv_answer").startsWith("诊室血压收缩压≥140 mmHg和/或舒张压≥90 mmHg"));
        StartApp.step("back");

        StartApp.step("click iv_rapid_focus_drill");
        assertTrue(StartApp.screen(), shows("2型糖尿病一线用药为二甲双胍"));
        clickText("A.正确");
        assertTrue(StartApp.screen(), shows("您的答案：A"));
        assertEquals("正确答案：A", text("tv_correct_answer"));
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "2".equals(text("tv_today"))));
        assertEquals("50%", text("tv_correct"));

        StartApp.step("click iv_wrong");
        assertTrue(StartApp.screen(), shows("高血压的诊断标准为诊室血压≥140/90 mmHg"));
        assertEquals("我的错题（1）", text("title_text"));
        assertEquals("1/1", text("tv_answer_progress"));
    }

    /** 考点练习 lists the subject's test points and practises the chosen one; a question collected there shows under 收藏. */
    @Test
    public void questionBankTestPointPractisedAndCollected() throws Exception {
        signIn("13800000002");
        open("HomeQuestionActivity");
        StartApp.step("click iv_examination");
        assertTrue(StartApp.screen(), shows("心力衰竭（1题）"));
        assertFalse(StartApp.screen(), StartApp.screen().contains("基础护理"));
        clickText("心力衰竭（1题）");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "心力衰竭  1/1".equals(text("tv_answer_progress"))));
        clickText("C.美托洛尔");
        assertTrue(StartApp.screen(), shows("您的答案：C"));
        StartApp.step("click title_right");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "已收藏".equals(text("title_right"))));
        StartApp.step("back");

        StartApp.step("click tv_collect_topic");
        assertTrue(StartApp.screen(), shows("射血分数降低的心力衰竭患者，能降低死亡率的药物是"));
        assertEquals("1/1", text("tv_answer_progress"));
        StartApp.step("click title_right");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "收藏".equals(text("title_right"))));
        assertEquals(0, data("tiku/guipei/getUserCollectQuestionList", "{}").getAsJsonArray().size());
    }

    /**
     * The 规培 assistant (the agent catalogue's 规培习题) asks for an exam first; the choice is stored on the server,
     * 开始练习 opens the training on its subjects, and a question of a topic is answered and counted.
     */
    @Test
    public void residencyExamChosenAndTrainingShown() throws Exception {
        AiAgentJobsTest.openCatalogue("13800000001");
        clickText("医生助手");
        StartApp.run(500);
        clickText("规培习题");
        clickText("内科");
        assertTrue(StartApp.runUntil(10000, () -> api("user/getUserInfo", "{}").toString().contains("\"guipeiCategoryName\":\"内科\"")));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> "内科>>".equals(text("title_right"))));

        StartApp.step("click tv_content4");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("HomeTrainingAssessmentActivity")));
        assertTrue(StartApp.screen(), shows("心血管内科"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("内分泌科"));

        clickText("高血压的诊断");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("PlanAnswerSheetActivity")));
        assertTrue(StartApp.screen(), shows("高血压的诊断标准为诊室血压≥140/90 mmHg"));
        clickText("A.正确");
        assertTrue(StartApp.runUntil(10000, () -> api("tiku/guipei/todayStatistics", "{}").getAsJsonObject("data").get("todayCount").getAsInt() > 0));
        JsonObject today = api("tiku/guipei/todayStatistics", "{}").getAsJsonObject("data");
        assertEquals(today.toString(), 1, today.get("todayCount").getAsInt());
        assertEquals(today.toString(), 1, today.get("rightCount").getAsInt());
    }

    /**
     * Rules: a user with no exam saved is shown the exams in 规培考试 (old home) and chooses one there; the training
     * then shows where the last exercise stopped and continues there.
     */
    @Test
    public void residencyExamChosenInTrainingAndLastExerciseContinued() throws Exception {
        signIn("13800000002");
        api("tiku/guipei/uploadYkbExerciseRecord", "{\"ykbMenuId\":\"121\",\"isRight\":\"1\"}");
        SpInfoUtil.putBoolean("oldVersion", true);
        StartApp.launch();
        clickText("规培考试");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("HomeTrainingAssessmentActivity")));
        assertTrue(StartApp.screen(), shows("外科"));
        clickText("内科");
        assertTrue(StartApp.runUntil(10000, () -> api("user/getUserInfo", "{}").toString().contains("\"guipeiCategoryName\":\"内科\"")));
        assertTrue(StartApp.screen(), shows("心血管内科"));
        assertTrue(StartApp.screen(), shows("上次做到：糖尿病"));
        StartApp.step("click iv_continue");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> StartApp.top().getClass().getSimpleName().equals("PlanAnswerSheetActivity")));
    }

    /** The pathway search finds pathways by words in their titles. */
    @Test
    public void clinicalPathwaysSearched() throws Exception {
        open("ResearchProgressActivity");
        StartApp.step("click title_rightIco");
        assertEquals("ResearchSeachActivity", StartApp.top().getClass().getSimpleName());
        StartApp.step("type et_search 心力衰竭");
        StartApp.step("click tv_search");
        assertTrue(StartApp.screen(), shows("心力衰竭临床路径（2023年版）"));
        assertFalse(StartApp.screen(), StartApp.screen().contains("2型糖尿病临床路径（2019年版）"));
    }
}
