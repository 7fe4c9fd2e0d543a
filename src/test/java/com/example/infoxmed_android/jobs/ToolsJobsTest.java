package com.example.infoxmed_android.jobs;

import static com.example.infoxmed_android.jobs.GuidelineJobsTest.api;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.clickText;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.shows;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.start;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.text;
import static com.example.infoxmed_android.jobs.GuidelineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.example.infoxmed_android.activity.home.NaturalOrLocalFundSearchActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.start.StartApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Clinical pathways, clinical tools, drug targets, funds, question bank and residency training (J37–J42). */
public class ToolsJobsTest extends JobTest {

    /** J37: clinical pathways are listed by department; one opens with its details and can be collected. */
    @Test
    public void clinicalPathwaysByDepartmentOpenedAndCollected() throws Exception {
        signIn("13800000001");
        open("ResearchProgressActivity");
        assertTrue(StartApp.screen(), shows("2型糖尿病临床路径（2019年版）"));

        clickText("心内科");
        StartApp.run(1000);
        String screen = StartApp.screen();
        assertTrue(screen, screen.contains("高血压临床路径（2020年版）"));
        assertFalse(screen, screen.contains("2型糖尿病临床路径（2019年版）"));

        clickText("高血压临床路径（2020年版）");
        assertEquals("ClinicalPathwayHomeDetailsActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("制定者：国家卫生健康委员会"));
        assertEquals("高血压临床路径（2020年版）", text("tv_title"));

        StartApp.step("click iv_collection");
        clickText("默认收藏夹");
        StartApp.step("click tv_determine");
        assertTrue(api("system/getCollectStatus", "{\"category\":\"17\",\"itemId\":\"2\"}").get("data").getAsBoolean());
    }

    /** J37: research progress lists the server's reviews. */
    @Test
    public void researchProgressListed() throws Exception {
        open("ClinicalPathwayActivity");
        assertTrue(StartApp.screen(), shows("Research progress in type 2 diabetes"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("Research progress in Alzheimer disease"));
    }

    /** J38: the clinical-tools grid opens the guideline and pathway screens; a drug class lists its drugs. */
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

    /** J39: a drug-target search lists the matching targets and a tap opens the target's analysis page (which needs login). */
    @Test
    public void drugTargetSearchedAndOpened() throws Exception {
        open("TargetAnalysisActivity");
        StartApp.step("type et_search EGFR");
        clickText("EGFR");
        assertTrue(StartApp.top().getClass().getSimpleName(), StartApp.top().getClass().getSimpleName().contains("Login"));

        signIn("13800000001");
        open("TargetAnalysisActivity");
        StartApp.step("type et_search EGFR");
        assertTrue(StartApp.screen(), shows("EGFR"));
        assertFalse(StartApp.screen(), StartApp.screen().contains("KRAS"));
        clickText("EGFR");
        StartApp.run(1000);
        assertEquals("BaseWebViewActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.top().getIntent().getExtras().toString(), StartApp.top().getIntent().getExtras().toString().contains("targetAnalysis?id=1"));
    }

    /** J40: the provincial-fund form finds the funds whose name holds the words; the national search opens a project's details. */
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
        for (String owner : texts("tv_sbtitle")) assertEquals(StartApp.screen(), "负责人：王建国", owner);
        clickText("题目：二甲双胍在2型糖尿病中的作用机制研究");
        assertEquals("NaturalrelevantpapersActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("题目：二甲双胍在2型糖尿病中的作用机制研究"));
        assertEquals("负责人：王建国", text("tv_sbtitle"));
    }

    /** J41: the question bank shows the server's statistics for the user's subject; switching the subject is stored on the server and shown. */
    @Test
    public void questionBankSubjectSwitched() throws Exception {
        signIn("13800000001");
        open("HomeQuestionActivity");
        assertTrue(StartApp.screen(), shows("临床执业医师>>"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("执业医师资格考试报名将于下月开始"));

        StartApp.step("click tv_category");
        assertEquals("ChooseSubjectsActivity", StartApp.top().getClass().getSimpleName());
        clickText("护士执业资格");
        StartApp.run(1000);
        assertEquals("HomeQuestionActivity", StartApp.top().getClass().getSimpleName());
        assertEquals(3, api("user/getUserInfo", "{}").getAsJsonObject("data").get("tikuCategoryId").getAsInt());
        assertTrue(StartApp.screen(), shows("护士执业资格>>"));
    }

    /** J42: the 规培 assistant asks for an exam first; the choice is stored on the server, and 开始练习 opens the training on its subjects. */
    @Test
    public void residencyExamChosenAndTrainingShown() throws Exception {
        signIn("13800000001");
        Bundle b = new Bundle();
        b.putInt("functionId", 614);
        start(AiChatRecycleViewActivity.class, b);
        clickText("内科");
        StartApp.run(1000);
        assertEquals("内科", api("user/getUserInfo", "{}").getAsJsonObject("data").get("guipeiCategoryName").getAsString());
        assertEquals("内科>>", text("title_right"));

        StartApp.step("click tv_content4");
        assertEquals("HomeTrainingAssessmentActivity", StartApp.top().getClass().getSimpleName());
        assertTrue(StartApp.screen(), shows("心血管内科"));
        assertTrue(StartApp.screen(), StartApp.screen().contains("内分泌科"));
    }
}
