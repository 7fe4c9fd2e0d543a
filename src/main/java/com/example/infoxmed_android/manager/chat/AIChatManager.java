/*
 * Builds and interprets the messages of an AI chat screen. It maps numeric function ids to titles,
 * subtitles, avatar URLs and welcome text, and assembles outgoing AiChartMessageBean objects. It
 * also converts server responses into typed content chosen by message type, and rebuilds a past
 * conversation from the session-detail endpoint. The launching Intent supplies functionId, sId and
 * isShowKeyboard, and setCurrentConversationType can override the id. Outgoing messages leave
 * either as JSON posted on EventBus or through the injected ChatSSEClient, and rebuilt history
 * comes back asynchronously through Callback.
 */
package com.example.infoxmed_android.manager.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.ContentAttachmentBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ai.AiReviewWriteOutLineBean;
import com.example.infoxmed_android.bean.home.ai.ChatDetailBySessionIdBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;
import com.yf.module_data.home.ai.AscoGuidelinesBean;
import com.yf.module_data.home.ai.WSResponseBean;
import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;
import com.yf.module_data.home.ai.WSResponseDiseaseBean;
import com.yf.module_data.home.ai.WSResponseDrugBean;
import com.yf.module_data.home.ai.WSResponseDrugMarketBean;
import com.yf.module_data.home.ai.WSResponseGuiDeBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;
import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;
import com.yf.module_data.home.ai.WSResponseJournalBean;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;
import com.yf.module_data.home.ai.WSResponseMedicinesBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;
import com.yf.module_data.home.ai.WSResponseNewDrugsWorldwide;
import com.yf.module_data.home.ai.WSResponseQuickExerciseBean;
import com.yf.module_data.home.ai.WSResponseResearchProgressBean;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;
import com.yf.module_data.home.ai.WSResponseVideoBean;
import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one chat screen: the context it was created with, the isNew flag, an optional
 * SSE client, a conversation-type override, and the evidence-agent lists gathered while history is
 * rebuilt. Only the static maps and getTitleForFunctionId, getHeadUrl and the two marker-removal
 * helpers can be used without an instance.
 */
public class AIChatManager {
    /**
     * Literal marker text that removePptOutline strips from a message, together with at most one
     * whitespace character on each side.
     */
    public static final String ppt_outline = "[ppt-outline]";
    /**
     * Literal marker text that removeDocumentReview strips in the same way as the PPT outline
     * marker.
     */
    public static final String document_review = "[document-review]";
    /**
     * getTitle, getSid and getShowKeyboard cast this to Activity without a check, so calling them
     * on a manager built with a non-Activity context throws ClassCastException. Only
     * getCurrentConversationType tests the type first.
     */
    private final Context context;
    /**
     * 1 until the first sendApiMessage(String) call, then 0; setIsNew and setOldIsNew set it
     * directly. getHandleConversationType and sendApiMessage read this field, while the
     * getSendMessageData overloads take isNew as a parameter instead.
     */
    private int isNew = 1;
    /**
     * Set only by the two-argument constructor. sendApiMessage(AiChartMessageBean) calls it
     * without a null check, so that path needs that constructor.
     */
    private ChatSSEClient client;
    private String titleBatText = "";
    /**
     * Null means no override has been set, and getCurrentConversationType then falls back to the
     * Intent's functionId extra.
     */
    private Integer currentConversationType = null;
    /**
     * Filled by EVIDENCE_AGENTS_LIST history entries of functions 6 and 8, and emptied (reset to
     * null) by the next text answer that consumes it. Because it is an instance field and not
     * local to one response, lists left unconsumed at the end of one history load carry into the
     * next load on the same manager.
     */
    List<WSResponseEvidenceAgentsListBean> mWsResponseEvidenceAgentsListBeanList;

    public static final String chat_think = "<think>";
    public static final String chat_end_think = "</think>";

    /**
     * Builds a manager without an SSE client, so only the EventBus send path can be used.
     */
    public AIChatManager(Context context) {
        this.context = context;
        initResponseTypeSet();
    }

    /**
     * Builds a manager that can also send through the SSE client. Like the other constructor, it
     * fills the two type sets before any history is parsed.
     */
    public AIChatManager(Context context, ChatSSEClient client) {
        this.context = context;
        this.client = client;
        initResponseTypeSet(); // 初始化集合
    }


    /**
     * Model message types that the generic history branch treats as structured tool results (a
     * parsed list or a scientific-statistics card) instead of plain text.
     */
    private Set<Integer> responseTypeSet;
    /**
     * Despite its name, this set is tested against functionId during history rebuild: messages of
     * these six ids get no title or avatar.
     */
    private Set<Integer> homeResponseTypeSet;
    /**
     * Both constructors call this, so both sets exist before getChatDetailBySessionId reads them.
     */
    private void initResponseTypeSet() {
        responseTypeSet = new HashSet<>(Arrays.asList(
                2, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 36
        ));
        homeResponseTypeSet = new HashSet<>(Arrays.asList(
                0, 1, 2, 3, 4, 6
        ));
    }

    /**
     * Static functionId-to-title table, filled once in the static block. A later put with the same
     * key replaces the earlier value. Lookups go through getTitleForFunctionId, which returns ""
     * for any id not listed.
     */
    private static final Map<Integer, String> FUNCTION_ID_TITLE_MAP = new HashMap<>();
    /**
     * Static functionId-to-subtitle table covering fewer ids than the title table. Ids missing
     * here yield "" from getSubTitleForFunctionId.
     */
    private static final Map<Integer, String> FUNCTION_ID_SUBTITLE_MAP = new HashMap<>();

    static {
        // 初始化 functionId -> title 的映射
        FUNCTION_ID_TITLE_MAP.put(8, "智能问答");
        // Ids 0 to 3 and 6 are the home-screen agents; ids 0, 1, 2, 3 and 6 are also in
        // homeResponseTypeSet, so their history messages carry no title.
        FUNCTION_ID_TITLE_MAP.put(6, "循证智能体");
        FUNCTION_ID_TITLE_MAP.put(0, "智能搜索");
        FUNCTION_ID_TITLE_MAP.put(1, "科研智能体");
        FUNCTION_ID_TITLE_MAP.put(2, "企业智能体");
        FUNCTION_ID_TITLE_MAP.put(3, "图书馆智能体");

        // 科研助手
        FUNCTION_ID_TITLE_MAP.put(110, "科研智能体2.0");
        // Three-digit ids are grouped by their leading digits in the comments below; the map
        // itself imposes no such structure.
        FUNCTION_ID_TITLE_MAP.put(111, "文献检索");
        FUNCTION_ID_TITLE_MAP.put(113, "对话PDF");
        FUNCTION_ID_TITLE_MAP.put(112, "文献翻译");
        FUNCTION_ID_TITLE_MAP.put(116, "参会PPT");
        FUNCTION_ID_TITLE_MAP.put(211, "论文润色");
        FUNCTION_ID_TITLE_MAP.put(212, "投稿选刊");
        FUNCTION_ID_TITLE_MAP.put(311, "国自然查找");
        FUNCTION_ID_TITLE_MAP.put(312, "科研统计");
        FUNCTION_ID_TITLE_MAP.put(319, "空白点挖掘");
        FUNCTION_ID_TITLE_MAP.put(319, "空白点挖掘");


        //问答
        FUNCTION_ID_TITLE_MAP.put(413, "疾病谱");
        // Ids 412, 414 and 416 share one title, so the title alone cannot tell these functions
        // apart.
        FUNCTION_ID_TITLE_MAP.put(412, "前沿进展");
        FUNCTION_ID_TITLE_MAP.put(414, "前沿进展");
        FUNCTION_ID_TITLE_MAP.put(416, "前沿进展");
        FUNCTION_ID_TITLE_MAP.put(415, "临床指南");
        // 药品
        FUNCTION_ID_TITLE_MAP.put(511, "药品说明书");
        //课程
        FUNCTION_ID_TITLE_MAP.put(612, "课程学习");
        //会议
        FUNCTION_ID_TITLE_MAP.put(811, "肿瘤会议");
        FUNCTION_ID_TITLE_MAP.put(812, "会议创新");
        // This seven-digit id shares its title with 116 and, in the subtitle map, its subtitle as
        // well.
        FUNCTION_ID_TITLE_MAP.put(5538134, "参会PPT");
        // 指南、资讯与药品
        FUNCTION_ID_TITLE_MAP.put(831, "ASCO指南");
        // Ids 831 to 835 are the guideline and news functions; each also has its own avatar in
        // getHeadUrl.
        FUNCTION_ID_TITLE_MAP.put(832, "实时资讯");
        FUNCTION_ID_TITLE_MAP.put(833, "医药资讯");
        FUNCTION_ID_TITLE_MAP.put(834, "全球洞察");
        FUNCTION_ID_TITLE_MAP.put(835, "政策资讯");
        FUNCTION_ID_TITLE_MAP.put(841, "NMPA药品");
        FUNCTION_ID_TITLE_MAP.put(842, "FDA药品");

        //临床学习
        FUNCTION_ID_TITLE_MAP.put(614, "规培习题");
        // Ids 616 and 617 share a title and, in getHeadUrl, an avatar, but only 617 has a welcome
        // message and a subtitle.
        FUNCTION_ID_TITLE_MAP.put(615, "职称习题");
        FUNCTION_ID_TITLE_MAP.put(617, "手术视频");
        FUNCTION_ID_TITLE_MAP.put(616, "手术视频");
        FUNCTION_ID_TITLE_MAP.put(515, "全球新药");

        //科研助手
        FUNCTION_ID_TITLE_MAP.put(2144, "综述撰写");
        // Ids such as 2144, 3131 and 2142 are four digits and are matched exactly; 2144 and 214
        // also have dedicated branches in getChatDetailBySessionId.
        FUNCTION_ID_TITLE_MAP.put(815, "会议摘要");
        FUNCTION_ID_TITLE_MAP.put(3131, "基金撰写");
        FUNCTION_ID_TITLE_MAP.put(314, "查新评估");
        FUNCTION_ID_TITLE_MAP.put(315, "数据分析方法");
        FUNCTION_ID_TITLE_MAP.put(316, "数据处理与分析");
        FUNCTION_ID_TITLE_MAP.put(411, "智能诊断");
        FUNCTION_ID_TITLE_MAP.put(317, "省自然搜索");
        FUNCTION_ID_TITLE_MAP.put(2142, "综述撰写（工作流）");
        FUNCTION_ID_TITLE_MAP.put(821, "专家洞察");

        // The 10000-series ids appear in the title, subtitle and avatar maps but have no welcome
        // message, so getHandleConversationType returns an empty list for them.
        FUNCTION_ID_TITLE_MAP.put(10000, "热门甄选");
        FUNCTION_ID_TITLE_MAP.put(2131, "论文撰写");
        FUNCTION_ID_TITLE_MAP.put(10001, "医学小视频");
        FUNCTION_ID_TITLE_MAP.put(10003, "靶点分析");
        FUNCTION_ID_TITLE_MAP.put(10004, "国际医学会议");
        FUNCTION_ID_TITLE_MAP.put(10005, "关注前沿动态");

        //客户洞察
        FUNCTION_ID_TITLE_MAP.put(861, "客户洞察");
        // Ids 861 to 864 have entries in all four tables: title, subtitle, avatar and welcome
        // text.
        FUNCTION_ID_TITLE_MAP.put(862, "药物洞察");
        FUNCTION_ID_TITLE_MAP.put(863, "营销物料");
        FUNCTION_ID_TITLE_MAP.put(864, "产品管线分析");


        // 初始化 functionId -> subtitle 的映射
        FUNCTION_ID_SUBTITLE_MAP.put(111, "智能精准检索医学文献");
        // Subtitles are keyed by the same ids as the title map. Callers get "" for ids such as 8,
        // 0 or 413 that have a title but no subtitle.
        FUNCTION_ID_SUBTITLE_MAP.put(112, "多语种专业级文献翻译");
        FUNCTION_ID_SUBTITLE_MAP.put(116, "学术演示材料生成");
        FUNCTION_ID_SUBTITLE_MAP.put(211, "语法校对与语言优化");
        FUNCTION_ID_SUBTITLE_MAP.put(212, "智能匹配投稿期刊");
        FUNCTION_ID_SUBTITLE_MAP.put(311, "搜索基金项目信息");
        FUNCTION_ID_SUBTITLE_MAP.put(312, "检索发现趋势和空白");
        FUNCTION_ID_SUBTITLE_MAP.put(319, "从海量数据中挖掘空白点");
        FUNCTION_ID_SUBTITLE_MAP.put(319, "从海量数据中挖掘空白点");
        FUNCTION_ID_SUBTITLE_MAP.put(612, "各科知识体系化学习");
        FUNCTION_ID_SUBTITLE_MAP.put(811, "ASCO及全球肿瘤会议");
        FUNCTION_ID_SUBTITLE_MAP.put(5538134, "学术演示材料生成");
        FUNCTION_ID_SUBTITLE_MAP.put(833, "前沿研发与行业资讯");
        FUNCTION_ID_SUBTITLE_MAP.put(835, "最新医药政策资讯");
        FUNCTION_ID_SUBTITLE_MAP.put(841, "NMPA批准上市药品");
        FUNCTION_ID_SUBTITLE_MAP.put(842, "FDA批准上市药品");
        FUNCTION_ID_SUBTITLE_MAP.put(614, "住院医规范化培训");
        FUNCTION_ID_SUBTITLE_MAP.put(615, "医学职称考试题库");
        FUNCTION_ID_SUBTITLE_MAP.put(617, "标准医疗操作视频");
        FUNCTION_ID_SUBTITLE_MAP.put(515, "最新临研药物数据");

        // Ids 2144 and 2142 share the same subtitle text, as do 116 and 5538134.
        FUNCTION_ID_SUBTITLE_MAP.put(2144, "文献整合分析撰文");
        FUNCTION_ID_SUBTITLE_MAP.put(815, "国际会议研究成果");
        FUNCTION_ID_SUBTITLE_MAP.put(3131, "基金申请标书初稿");
        FUNCTION_ID_SUBTITLE_MAP.put(314, "创新性评估分析报告");
        FUNCTION_ID_SUBTITLE_MAP.put(317, "查找地方科研信息");
        FUNCTION_ID_SUBTITLE_MAP.put(6, "实时证据助力临床判断");
        FUNCTION_ID_SUBTITLE_MAP.put(2131, ("研究型学术论文撰写"));
        FUNCTION_ID_SUBTITLE_MAP.put(2142, ("文献整合分析撰文"));
        FUNCTION_ID_SUBTITLE_MAP.put(821, ("领域专家观点分析"));
        FUNCTION_ID_SUBTITLE_MAP.put(832, ("前沿研发与行业资讯"));
        FUNCTION_ID_SUBTITLE_MAP.put(10000, ("实时聚合前沿资讯"));
        FUNCTION_ID_SUBTITLE_MAP.put(10001, ("国外医学短视频"));
        FUNCTION_ID_SUBTITLE_MAP.put(10003, ("靶点信息可视化呈"));
        FUNCTION_ID_SUBTITLE_MAP.put(10004, ("国际前沿医学大会"));
        FUNCTION_ID_SUBTITLE_MAP.put(10005, ("实时追踪前沿文献更新动态"));



        // Last subtitle group; nothing else is added to either map after the static block.
        FUNCTION_ID_SUBTITLE_MAP.put(861, ("深入分析客户需求与行为"));
        FUNCTION_ID_SUBTITLE_MAP.put(862, ("多维度分析药品数据"));
        FUNCTION_ID_SUBTITLE_MAP.put(863, ("营销物料智能生成"));
        FUNCTION_ID_SUBTITLE_MAP.put(864, ("了解药物研发竞争格局"));

    }

    /**
     * 获取当前会话的标题
     */
    public String getTitle() {
        // Requires an Activity context; see the context field.
        Activity activity = (Activity) context;
        // A missing functionId extra reads as 0.
        int intExtra = activity.getIntent().getIntExtra("functionId", 0);
        // 0 is treated as "not passed", and only then is the override used. This is the reverse of
        // getCurrentConversationType, which prefers the override. With an Intent id of 111 and an
        // override of 6, getTitle gives the title of 111, while getCurrentConversationType returns
        // 6.
        if (intExtra == 0) {
            intExtra = currentConversationType;
        }
        // Unknown ids give "" rather than null.
        return getTitleForFunctionId(intExtra);
    }

    public void setTitleBatText(String s) {
        titleBatText = s;
    }

    // 设置当前会话类型
    public void setCurrentConversationType(int type) {
        // Once set, this value wins over the Intent extra in getCurrentConversationType, and with
        // it in the welcome-message lookup and the avatar choice.
        this.currentConversationType = type;
    }

    // 获取当前会话类型
    public int getCurrentConversationType() {
        // The override is checked first, so a value set here hides the Intent's functionId.
        if (currentConversationType != null) {
            return currentConversationType;
        }

        // Without an Activity there is no Intent to read, so the method returns 0. That makes the
        // welcome lookup use the entry for id 0.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.getIntent().getIntExtra("functionId", 0);
        }
        return 0;
    }

    /**
     * 获取传入的 sId
     */
    public String getSid() {
        Activity activity = ((Activity) context);
        // getStringExtra returns null when the extra is absent, so callers must handle a null
        // session id. getChatDetailBySessionId treats null and empty alike.
        return activity.getIntent().getStringExtra("sId");
    }

    /**
     * 获取是否显示键盘
     */
    public boolean getShowKeyboard() {
        Activity activity = ((Activity) context);
        // Defaults to false when the extra is missing.
        return activity.getIntent().getBooleanExtra("isShowKeyboard", false);
    }

    /**
     * 获取isNew
     */
    public int getIsNew() {
        // Read by the screen to decide the isNew value passed into the getSendMessageData
        // overloads that take it.
        return isNew;
    }

    /**
     * 设置新的isNew
     */
    public void setIsNew() {
        // Marks the next outgoing message as the first of a new conversation again, for example
        // when a new chat is started on the same screen.
        isNew = 1;
    }

    /**
     * 更改旧的isNew
     */
    public void setOldIsNew() {
        // Same effect as the automatic drop to 0 in sendApiMessage(String), but without sending
        // anything.
        isNew = 0;
    }

    // 欢迎语数据
    private static class MessageData {
        /**
         * Passed on as the functionType of the built message; every shown entry uses 2.
         */
        int type;
        String title;
        String headUrl;
        String content;
        /**
         * Boxed so that entries can leave it null; the receiving overload turns null into false.
         */
        Boolean isClickable;

        // 有 title 和 headUrl 的构造函数
        MessageData(int type, String title, String headUrl, String content, Boolean isClickable) {
            // Used by every entry in getHandleConversationType.
            this.type = type;
            this.title = title;
            this.headUrl = headUrl;
            this.content = content;
            this.isClickable = isClickable;
        }

        // 无 title 和 headUrl 的构造函数
        MessageData(int type, String content, Boolean isClickable) {
            // Leaves title and headUrl null; no shown entry uses this form.
            this.type = type;
            this.content = content;
            this.isClickable = isClickable;
        }
    }

    /**
     * 生成当前会话类型对应的欢迎语
     */
    public List<AiChartMessageBean> getHandleConversationType() {
        // The whole map is rebuilt on every call, and each entry calls getTitle and getHeadUrl
        // while it is built, even though only one list is read at the end. Every entry's avatar
        // comes from getCurrentConversationType, not from its own key, so whichever entry is
        // chosen carries the current screen's avatar.
        Map<Integer, List<MessageData>> messageMap = new HashMap<>();

        // 功能类型8（智能问答）
        messageMap.put(8, Arrays.asList(
                new MessageData(2, getTitle(), "", "", null)
        ));

        // 功能类型0（智能搜索）
        messageMap.put(0, Arrays.asList(
                new MessageData(2, getTitle(), "", "我可以帮您搜文献、国自然、指南、药品、疾病", null)
        ));

        // 功能类型1（科研智能体）
        messageMap.put(1, Arrays.asList(
                new MessageData(2, getTitle(), "", "我可以帮您搜文献、挖掘科研空白、写论文、综述撰写、论文润色", null)
        ));

        // 功能类型2（企业智能体）
        messageMap.put(2, Arrays.asList(
                new MessageData(2, getTitle(), "", "我可以帮您查文献、靶点分析、生成PPT、国际医学会议、客户洞察", null)
        ));

        // 功能类型3（图书馆智能体）
        messageMap.put(3, Arrays.asList(
                new MessageData(2, getTitle(), "", "我可以帮您查文献、规培练习、手术视频、国自然、标书撰写", null)
        ));

        // 科研智能体2.0
        messageMap.put(110, Arrays.asList(
                        new MessageData(2, getTitle(), "", "", null)
                ));

        //智能诊断
        messageMap.put(411, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的智能诊断助手，你可以告诉我患者的症状，我帮你做可能性诊断。", false)
        ));
        //临床指南
        messageMap.put(415, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我关键词，我帮你搜索相关指南；或告诉我科室名称，我为你查找该科室下所有指南", null)
        ));
        //病例报告
        messageMap.put(416, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的病例报告助手，你可以告诉我症状或疾病名称，我为你检索病例报告；帮助你了解既往真实病例，辅助你做临床决策。", false)
        ));
        //检查解读
        messageMap.put(417, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的检查解读助手，你可以拍照或上传检查结果（化验单、检查报告、影像片子等），我会帮你解读分析。", false)
        ));
        // Id 412 has no title comment of its own but maps to the same title as 414 and 416.
        messageMap.put(412, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我疾病名称，我帮你检索最近5年该疾病治疗的相关文献", null)
        ));
        //疾病谱
        messageMap.put(413, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我疾病名称，我帮你检索出疾病知识；\n" +
                        "或告诉我科室名称，我帮你检索科室下的所有疾病。", null)
        ));
        //前沿进展
        messageMap.put(414, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的前沿进展助手，你可以告诉我疾病名称或症状，我帮你查找相关研究进展情况、近5年相关治疗方法、以及病例报告。", null)
        ));
        // From here the entries take the same shape: type 2, the current title and avatar, a fixed
        // welcome text, and isClickable left null (false once converted).
        messageMap.put(515, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的全球新药助手，你可以在这里查看全球新药数据；也可以告诉我药品/企业/适应症/靶点，我帮你检索。", null)
        ));
        messageMap.put(511, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我药品名称或药品首字母缩写，我会帮你找到药品说明书。", null)
        ));
        messageMap.put(512, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我想了解的相互作用的药品名，我帮你分析是否有相互作用", null)
        ));
        messageMap.put(513, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我想了解的配伍禁忌的药品名，我帮你分析是否有配伍禁忌", null)
        ));
        messageMap.put(514, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我药物名称，我帮你提供该药物的专论", null)
        ));
        messageMap.put(614, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "选择要练习的科目后，可以让我帮你搜索题目或者随机组题", null)
        ));
        messageMap.put(615, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "选择要练习的科目后，可以让我帮你搜索题目或者随机组题", null)
        ));
        messageMap.put(617, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的临床操作视频助手，你可以在这里查看国外临床检查或手术操作等类型的视频；也可以告诉我“关键词”，我帮你检索相关视频。", null)
        ));
        messageMap.put(612, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我【科室名称】，我将为你推荐相关课程。", null)
        ));
        messageMap.put(712, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我一些信息，（比如主题或疾病名称等）我会帮你生成一份易于患者理解的材料。\n" +
                        "你告诉我的越详细，我帮你生成的越丰富。", null)
        ));
        messageMap.put(111, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你可以告诉我想搜索的内容【例如：文献标题、关键词、作者、DOI】，我将帮你从文献数据库中查找。", null)
        ));
        messageMap.put(112, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是医学领域专业的翻译助手，你可以输入文本内容，让我帮你翻译成任何语言。", null)
        ));
        // PPT生成
        messageMap.put(116, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是医学领域的PPT助手，你可以告诉我研究主题，采用的方法以及结论，我会帮你生成一份PPT。你描述的越详细，我为你生成的越丰富。", null)
        ));
        messageMap.put(211, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，你可以输入内容，我将会为你润色。同时可以对我提一些要求，我会按照你的要求润色。（仅用于辅助学习、提供写作思路）", null)
        ));
        messageMap.put(212, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的论文投稿助手，我可以为你提供“修改意见”、“审稿回复”、“智能选刊”功能。", null)
        ));
        messageMap.put(311, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，你可以告诉我项目名称、项目负责人、执行时间、项目编号等，我帮你搜索国自然基金项目。", null)
        ));
        messageMap.put(3131, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的基金撰写助手，你可以告诉我“研究方向”以及更多详细信息，我帮你撰写一份国自然基金计划书。（仅用于辅助学习、提供写作思路）", null)
        ));
        messageMap.put(317, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的省自然搜索助手，你可以告诉我项目批准号、项目标题、批准年份、负责人、项目类型、依托单位、申报省市，我帮你搜索地方基金项目。", null)
        ));
        messageMap.put(314, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的查新评估助手，你可以告诉我“研究方向”、“研究的目的及意义”、”研究目标”等，我会帮你生成一份查新报告示例。", null)
        ));
        messageMap.put(2131, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的论文撰写助手，你可以告诉我“研究主题”，我将帮你撰写论文。你可以选择模板，我将按模版为你撰写论文。（仅用于辅助学习、提供写作思路）", null)
        ));
        messageMap.put(2144, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "您好，我是您的综述撰写助手。请输入您想撰写的“综述标题”，我将结合专业文献数据库，为您高效生成高质量的综述内容。", null)
        ));
        messageMap.put(312, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，你可以告诉我研究的主题的关键词，我会生成一份研究分析报告。助力你了解研究主题的趋势。", null)
        ));
        messageMap.put(319, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的空白点挖掘助手，请输入“研究主题”，我将依托多个专业数据库（文献、药物、疾病等）进行智能分析，生成一份全面的研究报告。", null)
        ));
        messageMap.put(319, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的空白点挖掘助手，请输入“研究主题”，我将依托多个专业数据库（文献、药物、疾病等）进行智能分析，生成一份全面的研究报告。", null)
        ));
        messageMap.put(315, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的数据分析方法助手，你可以输入“数据或上传数据文档”；\n" +
                        "也可以“描述你的数据情况”，我将帮你推荐分析方法及具体操作步骤。", null)
        ));
        messageMap.put(316, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好 ，我是你的数据处理与分析助手，你可以输入“数据或上传数据文档”，我将帮你整理数据并分析。", null)
        ));
        // Id 80 has an avatar and welcome text but no title, so its welcome message carries an
        // empty title.
        messageMap.put(80, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "我是你的医学领域的全能助手，在医学领域遇到任何问题都可以问我", null)
        ));

        messageMap.put(811, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的肿瘤会议助手，你可以在这里查看ASCO或世界各地其他组织的肿瘤学相关的会议议程\n" +
                "你也可以告诉我“会议名称、关键词”或“会议日期”，我将帮你检索相关的会议", null)
        ));

        messageMap.put(812, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的会议创新助手，我可以通过阅读你给我的文献或医学文件，帮你解读文献、生成会议话题、话题材料支撑、策划会议方案", null)
        ));

        messageMap.put(5538134, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的会议PPT生成助手，你可以让我帮你检索文献并根据你选择的文献生成PPT；\n" +
                        " 也可以根据你上传的医学领域的文档或输入的主题，帮你生成PPT。", null)
        ));

        messageMap.put(815, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的ASCO国际会议摘要助手，你可以查看历年ASCO会议的摘要。\n" +
                        "也可以告诉我“关键词”，我将帮你检索相关的会议摘要。", null)
        ));

        messageMap.put(831, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的ASCO指南助手，你可以在这里查看ASCO临床实践指南。\n" +
                        "你也可以告诉我“指南标题/关键词”，我将帮你检索相关的指南。", null)
        ));

        messageMap.put(832, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的实时资讯小助手，你可以在这里实时阅读资讯，\n" +
                        "你也可以告诉我“关键词”，我将帮你检索相关的资讯", null)
        ));

        messageMap.put(833, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的医药资讯助手，你可以在这里阅读医药相关资讯，\n" +
                        "你也可以告诉我“关键词”，我将帮你检索相关资讯", null)
        ));

        messageMap.put(834, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的全球医药资讯助手，你可以在这里阅读全球医药相关资讯，\n" +
                        "你也可以告诉我“关键词”，我将帮你检索相关资讯", null)
        ));

        messageMap.put(835, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的政策资讯助手，你可以在这里阅读我国医药政策相关资讯，\n" +
                        "你也可以告诉我“关键词”，我将帮你检索相关资讯", null)
        ));

        messageMap.put(841, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的NMPA批准上市药品查询助手，你可以告诉我“药品名称”，我将帮你检索已上市药品", null)
        ));

        messageMap.put(842, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的FDA批准上市药品查询助手，你可以告诉“药品名称”，我将帮你检索相关药品", null)
        ));

        messageMap.put(861, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的客户洞察助手，你可以告诉我客户信息，我将结合专业数据分析，为你生成客户洞察报告。", null)
        ));

        messageMap.put(862, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的药物洞察助手，你可以告诉我要了解的药品名称，我会结合专业数据分析，为你生成药品洞察报告。", null)
        ));

        messageMap.put(863, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，我是你的营销物料助手，你可以告诉我“创作主题”，我为你生成会议海报、宣传视频。", null)
        ));

        messageMap.put(864, Arrays.asList(new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()),
                "你好，你可以告诉我你关注的治疗领域，我会生成一份该领域的竞争产品管线分析报告。帮助你了解该领域的产品管线竞争格局。", null)
        ));

        // Id 6 combines the current avatar with a fixed capability sentence, like ids 0 to 3,
        // which instead use an empty avatar string.
        messageMap.put(6, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "我可以帮您解决临床问题、提供诊断、治疗方案，并运用循证医学处理复杂病例", null)
        ));


        // Stays empty when the current id has no welcome entry, for example the 10000-series ids.
        List<AiChartMessageBean> result = new ArrayList<>();
        // 处理当前会话类型对应的消息
        List<MessageData> currentMessages = messageMap.get(getCurrentConversationType());
        // Each list in the map holds exactly one MessageData, so the result has zero or one
        // element.
        if (currentMessages != null) {
            for (MessageData data : currentMessages) {
                // The field isNew is passed through, so welcome messages built after the first
                // send carry 0.
                result.add(getSendMessageData(data.type, getCurrentConversationType(),
                        data.title, data.headUrl, data.content, isNew, data.isClickable));
            }
        }
        // A fresh list each call; callers can add to it freely.
        return result;
    }

    /**
     * 获取聊天消息数据
     */
    public AiChartMessageBean createChatMessageBean(WSResponseBean wsResponseBean) {
        // The session id from the response becomes the message id, so all beans from one session
        // share it.
        AiChartMessageBean chartMessageBean = new AiChartMessageBean();
        chartMessageBean.setMessageId(wsResponseBean.getSessionId());
        chartMessageBean.setFunctionId(wsResponseBean.getFunctionId());
        chartMessageBean.setMessageType(wsResponseBean.getMessageType());
        // The server timestamp is stored as its decimal string form.
        chartMessageBean.setTs(String.valueOf(wsResponseBean.getTs()));
        chartMessageBean.setAttachment(wsResponseBean.getAttachment());
        // setFunctionType is a lookup and changes nothing; it picks the view kind from the message
        // type.
        chartMessageBean.setFunctionType(setFunctionType(wsResponseBean));
        // For message types outside the switch this stores null, and a Gson mismatch throws out of
        // this method because the public parse overload has no catch.
        chartMessageBean.setContent(parseContentBasedOnType(wsResponseBean));
        chartMessageBean.setReasoningContent(wsResponseBean.getReasoningContent());
        return chartMessageBean;
    }

    /**
     * 消息第一次显示在页面上的数据
     *
     * @return 需要发送的消息
     */
    public AiChartMessageBean getSendMessageData(int functionType, String content, int functionId) {
        // Minimal overload with no message type, timestamp, user id or isNew, for messages shown
        // locally before any request is built.
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setFunctionType(functionType);
        aiChartMessageBean.setContent(content);
        aiChartMessageBean.setReasoningContent("");
        aiChartMessageBean.setFunctionId(functionId);
        return aiChartMessageBean;
    }

    /**
     * Placeholder with empty content and only the view kind set, for example a loading bubble.
     */
    public AiChartMessageBean getSendMessageData(int functionType) {
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setContent("");
        aiChartMessageBean.setFunctionType(functionType);
        return aiChartMessageBean;
    }

    /**
     * Streamed text message stamped with the current time. The user id is 0 when none is stored;
     * otherwise Integer.parseInt throws NumberFormatException if the stored id is not numeric.
     */
    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String content, int isNew) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(AIChatConstants.TEXT_STREAM);
        messageBean.setAttachment("");
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId((StringUtils.isEmpty(SpzUtils.getUserID())) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setReasoningContent("");
        return messageBean;
    }

    /**
     * Takes arbitrary content and an explicit message type but sets neither isNew, attachment nor
     * reasoning content, so those keep the bean's defaults.
     */
    public AiChartMessageBean getSendMessageData(int functionType, int functionId, int messageType, Object content) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(messageType);
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId((StringUtils.isEmpty(SpzUtils.getUserID())) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        return messageBean;
    }

    /**
     * Plain TEXT message bound to an existing message id, with an empty attachment string.
     */
    public AiChartMessageBean getSendMessageData(String messageId, int functionType, int functionId, String content, int isNew) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setMessageId(messageId);
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(AIChatConstants.TEXT);
        messageBean.setAttachment("");
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId(StringUtils.isEmpty(SpzUtils.getUserID()) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setReasoningContent("");
        return messageBean;
    }

    /**
     * Like the previous overload but with a caller-supplied attachment, such as the map from
     * createDocList.
     */
    public AiChartMessageBean getSendMessageData(String messageId, int functionType, int functionId, String content,
                                                 int isNew, Object attachment) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setMessageId(messageId);
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(AIChatConstants.TEXT);
        messageBean.setAttachment(attachment);
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId(StringUtils.isEmpty(SpzUtils.getUserID()) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setReasoningContent("");
        return messageBean;
    }

    /**
     * The most general text form: the caller chooses the message type as well as the id and
     * attachment.
     */
    public AiChartMessageBean getSendMessageData(String messageId, int functionType, int functionId, int messageType,
                                                 String content, int isNew, Object attachment) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setMessageId(messageId);
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(messageType);
        messageBean.setAttachment(attachment);
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId(StringUtils.isEmpty(SpzUtils.getUserID()) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setReasoningContent("");
        return messageBean;
    }

    /**
     * Used for welcome messages. It marks them TEXT_STREAM and adds title and avatar; a null
     * isClickable becomes false, so the bean never receives null there.
     */
    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String title, String headUrl,
                                                 String content, int isNew , Boolean isClickable) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(AIChatConstants.TEXT_STREAM);
        messageBean.setTitle(title);
        messageBean.setAttachment("");
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId((StringUtils.isEmpty(SpzUtils.getUserID())) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setReasoningContent("");
        messageBean.setHeadUrl(headUrl);
        messageBean.setClickable(isClickable != null ? isClickable : false);
        return messageBean;
    }

    /**
     * Differs from the welcome overload in using TEXT and accepting an attachment object o.
     */
    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String title, String headUrl,
                                                 String content, int isNew, Object o, Boolean isClickable) {
        AiChartMessageBean messageBean = new AiChartMessageBean();
        messageBean.setFunctionType(functionType);
        messageBean.setFunctionId(functionId);
        messageBean.setMessageType(AIChatConstants.TEXT);
        messageBean.setTitle(title);
        messageBean.setContent(content);
        messageBean.setTs(System.currentTimeMillis() + "");
        messageBean.setUserId(StringUtils.isEmpty(SpzUtils.getUserID()) ? 0 : Integer.parseInt(SpzUtils.getUserID()));
        messageBean.setIsNew(isNew);
        messageBean.setHeadUrl(headUrl);
        messageBean.setAttachment(o);
        messageBean.setReasoningContent("");
        messageBean.setClickable(isClickable != null ? isClickable : false);
        return messageBean;
    }

    /**
     * 通过 EventBus 发送过滤后的消息
     */
    public void sendApiMessage(String jsonspot) {
        // The JSON is expected to be a serialized AiChartMessageBean; createFilteredMessageBean
        // turns it into the request form.
        AiChartRequestMessageBean climbingMessageBean = null;
        if (jsonspot != null) {
            // A null argument skips building and posting, but isNew below still drops to 0.
            climbingMessageBean = createFilteredMessageBean(jsonspot);
        }
        if (climbingMessageBean != null) {
            // The bean is serialized again with Gson and posted under SEND_MESSAGE; whichever
            // subscriber handles that code does the actual network send.
            EventBus.getDefault().post(new EventMessageBean(new Gson().toJson(climbingMessageBean), EventBusCode.SEND_MESSAGE));
        }
        // Runs after every call, including ones that posted nothing, so only the first call after
        // setIsNew goes out with isNew 1.
        if (isNew == 1) {
            isNew = 0;
        }
    }

    /**
     * 发送消息使用SSEClient
     */
    public void sendApiMessage(AiChartMessageBean aiChartMessageBean) {
        // Requires the two-argument constructor; with the one-argument constructor client is null
        // here.
        client.sendMessage(aiChartMessageBean);
    }


    /**
     * Strips display-only keys before the JSON becomes a request bean. JSONObject.remove ignores
     * keys that are absent, so partial JSON is accepted. Malformed JSON surfaces as a
     * RuntimeException, not as a null result.
     */
    private AiChartRequestMessageBean createFilteredMessageBean(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.remove("functionType");
            jsonObject.remove("sendType");
            jsonObject.remove("isClickable");
            jsonObject.remove("headUrl");
            jsonObject.remove("typeButton");
            jsonObject.remove("isStop");
            jsonObject.remove("isHistory");
            jsonObject.remove("reasoningContent");
            // The request bean is built from the filtered JSON text; any keys not removed above
            // pass through unchanged.
            return new AiChartRequestMessageBean(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 动态获取head-img的字段
     */
    public static String getHeadUrl(int functionType) {
        // Rebuilt on every call; returns null for ids without an image, and that null then flows
        // into setHeadUrl.
        Map<Integer, String> urlMap = new HashMap<>();

        // 首页智能体
        urlMap.put(1,"https://img.cdn.example/icon_bottom_research_agent_head.png");
        // Ids 1, 40 and 80 all use the same image; ids 2 and 3 each have their own.
        urlMap.put(2,"https://img.cdn.example/icon_bottom_enterpeise_agent_head.png");
        urlMap.put(3,"https://img.cdn.example/icon_bottom_library_agent_head.png");

        // 科研助手
        urlMap.put(111,"https://img.cdn.example/icon_ai_chat_menu.png");
        // Ids 111 and 113 share one image.
        urlMap.put(112,"https://img.cdn.example/icon_ai_chat_menu1.png");
        urlMap.put(113,"https://img.cdn.example/icon_ai_chat_menu.png");
        urlMap.put(116,"https://img.cdn.example/icon_ai_chat_menu2.png");
        urlMap.put(211,"https://img.cdn.example/icon_ai_chat_menu3.png");
        urlMap.put(2131,"https://img.cdn.example/icon_ai_chat_menu45.png");
        urlMap.put(2144,"https://img.cdn.example/icon_ai_chat_menu46.png");

        urlMap.put(212,"https://img.cdn.example/icon_ai_chat_menu47.png");
        // Ids 215 and 216 reuse the image of 212 but have no title or welcome entry.
        urlMap.put(215, "https://img.cdn.example/icon_ai_chat_menu47.png");
        urlMap.put(216, "https://img.cdn.example/icon_ai_chat_menu47.png");
        urlMap.put(311,"https://img.cdn.example/icon_ai_chat_menu5.png");
        urlMap.put(3131,"https://img.cdn.example/icon_ai_chat_menu52.png");
        urlMap.put(314,"https://img.cdn.example/icon_ai_chat_menu50.png");
        urlMap.put(317,"https://img.cdn.example/icon_ai_chat_menu55.png");
        urlMap.put(312,"https://img.cdn.example/icon_ai_chat_menu49.png");
        urlMap.put(315,"https://img.cdn.example/icon_ai_chat_menu51.png");
        urlMap.put(316,"https://img.cdn.example/icon_ai_chat_menu48.png");
        urlMap.put(319,"https://img.cdn.example/icon_ai_chat_menu58.png");

        urlMap.put(40,"https://img.cdn.example/icon_bottom_research_agent_head.png");


        // 41系列
        urlMap.put(411,"https://img.cdn.example/icon_ai_chat_menu8.png");
        // Ids 412, 414 and 416 share one image, matching their shared title.
        urlMap.put(416,"https://img.cdn.example/icon_ai_chat_menu11.png");
        urlMap.put(417, "https://img.cdn.example/icon_ai_chat_menu53.png");
        urlMap.put(412, "https://img.cdn.example/icon_ai_chat_menu11.png");
        urlMap.put(413, "https://img.cdn.example/icon_ai_chat_menu10.png");
        urlMap.put(414, "https://img.cdn.example/icon_ai_chat_menu11.png");
        urlMap.put(415, "https://img.cdn.example/icon_ai_chat_menu12.png");

        // 5系列（药品）
        urlMap.put(515,"https://img.cdn.example/icon_ai_chat_menu40.png");
        urlMap.put(511,"https://img.cdn.example/icon_ai_chat_menu13.png");
        urlMap.put(512,"https://img.cdn.example/icon_ai_chat_menu14.png");
        urlMap.put(513,"https://img.cdn.example/icon_ai_chat_menu15.png");
        urlMap.put(514,"https://img.cdn.example/icon_ai_chat_menu16.png");

        // 6系列（临床学习）
        urlMap.put(614,"https://img.cdn.example/icon_ai_chat_menu18.png");
        urlMap.put(615,"https://img.cdn.example/icon_ai_chat_menu19.png");
        urlMap.put(616, "https://img.cdn.example/icon_ai_chat_menu43.png");
        urlMap.put(617, "https://img.cdn.example/icon_ai_chat_menu43.png");
        urlMap.put(612,"https://img.cdn.example/icon_ai_chat_menu20.png");
        urlMap.put(712,"https://img.cdn.example/icon_ai_chat_menu23.png");

        // Id 80 shares the image used by ids 1 and 40.
        urlMap.put(80, "https://img.cdn.example/icon_bottom_research_agent_head.png");

        // 会议
        urlMap.put(811, "https://img.cdn.example/icon_ai_chat_menu24.png");
        urlMap.put(812, "https://img.cdn.example/icon_ai_chat_menu25.png");
        // The seven-digit PPT id has its own image, separate from the 116 PPT entry.
        urlMap.put(5538134, "https://img.cdn.example/icon_ai_chat_menu26.png");
        urlMap.put(815, "https://img.cdn.example/icon_ai_chat_menu44.png");

        urlMap.put(821, "https://img.cdn.example/icon_ai_chat_menu27.png");
        urlMap.put(831, "https://img.cdn.example/icon_ai_chat_menu28.png");

        // 83系列（资讯）
        urlMap.put(832, "https://img.cdn.example/icon_ai_chat_menu29.png");
        urlMap.put(833, "https://img.cdn.example/icon_ai_chat_menu30.png");
        urlMap.put(834, "https://img.cdn.example/icon_ai_chat_menu31.png");
        urlMap.put(835, "https://img.cdn.example/icon_ai_chat_menu32.png");

        // 84系列（批准上市药品）
        urlMap.put(841, "https://img.cdn.example/icon_ai_chat_menu33.png");
        urlMap.put(842, "https://img.cdn.example/icon_ai_chat_menu34.png");

        // Id 2142 has an image and title but no welcome entry.
        urlMap.put(2142,"https://img.cdn.example/icon_ai_chat_menu57.png"); // 综述撰写（工作流）

        // 86系列
        urlMap.put(861, "https://img.cdn.example/icon_ai_chat_menu61.png");
        urlMap.put(862, "https://img.cdn.example/icon_ai_chat_menu62.png");
        urlMap.put(863, "https://img.cdn.example/icon_ai_chat_menu63.png");
        urlMap.put(864, "https://img.cdn.example/icon_ai_chat_menu64.png");

        // 循证智能体
        urlMap.put(6, "https://img.cdn.example/icon_ai_chat_menu120.png");

        // 10000系列
        urlMap.put(10000, "https://img.cdn.example/icon_ai_chat_menu41.png");
        urlMap.put(10001, "https://img.cdn.example/icon_ai_chat_menu21.png");
        urlMap.put(10003, "https://img.cdn.example/icon_ai_chat_menu56.png");
        urlMap.put(10004, "https://img.cdn.example/icon_ai_chat_menu60.png");
        urlMap.put(10005, "https://img.cdn.example/icon_ai_chat_menu119.png");

        // null, not "", when the id is unmapped.
        return urlMap.get(functionType);
    }

    /**
     * 移除文本中的"[ppt-outline]"字符及其前后的空格
     *
     * @param input 需要处理的输入字符串
     * @return 处理后的字符串，移除了所有"[ppt-outline]"及其周围的空格
     */
    public static String removePptOutline(String input) {
        // 使用正则表达式移除所有"[ppt-outline]"及其前后的空格
        String result = input.replaceAll("\\s?\\[ppt-outline]\\s?", "");


        // The pattern removes every occurrence together with at most one whitespace character on
        // each side. For "a [ppt-outline] b" the match is " [ppt-outline] ", giving "ab". For "a
        // [ppt-outline]", only one of the two spaces goes, giving "a ". A null input throws
        // NullPointerException.
        return result;
    }

    /**
     * 移除文本中的"[document-review]"字符及其前后的空格
     *
     * @param input 需要处理的输入字符串
     * @return 处理后的字符串，移除了所有"[document-review]"及其周围的空格
     */
    public static String removeDocumentReview(String input) {
        // 使用正则表达式移除所有"[document-review]"及其前后的空格
        String result = input.replaceAll("\\s?\\[document-review]\\s?", "");
        // Same rule as removePptOutline: "x [document-review] y" becomes "xy", and runs of more
        // than one space keep all but one.
        return result;
    }


    // 大模型返回的数据类型判断
    public Object parseContentBasedOnType(WSResponseBean wsResponseBean) {
        // The content arrives as a generic object, which is turned back into JSON and re-read with
        // the target type. Because Java rejects duplicate case labels, none of the named constants
        // below equals 3, 7, 8, 17, 18, 25 to 28, 31 to 33, 36, 39 or 52.
        Gson gson = new Gson();
        int messageType = wsResponseBean.getMessageType();
        Object content = wsResponseBean.getContent();

        // Unknown message types return null. Gson errors are not caught here, unlike in the
        // private String overload.
        switch (messageType) {
            case AIChatConstants.LITERATURE_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseLiteratureBean>>() {}.getType());
            // Type 3 and JOURNAL_LIST both decode as journal lists, but setFunctionType gives them
            // different view kinds.
            case 3:
            case AIChatConstants.JOURNAL_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseJournalBean>>() {}.getType());
            // Text-like types pass the object through untouched, so content may be a String or
            // whatever the response model already holds.
            case AIChatConstants.TEXT:
            case 7:
            case 8:
                return content;
            // NATIONAL_NATURAL_LIST and type 36 decode to a single WSResponseNationalBean, not a
            // list.
            case AIChatConstants.NATIONAL_NATURAL_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<WSResponseNationalBean>() {}.getType());
            case AIChatConstants.DISEASE_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDiseaseBean>>() {}.getType());
            case AIChatConstants.RESEARCH_PROGRESS_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseResearchProgressBean>>() {}.getType());
            case AIChatConstants.CLINICAL_GUIDELINE_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseGuiDeBean>>() {}.getType());
            case AIChatConstants.DRUG_INSTRUCTION_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDrugBean>>() {}.getType());
            case AIChatConstants.ACADEMY_VIDEO_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseVideoBean>>() {}.getType());
            case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseInternationalConferenceBean>>() {}.getType());
            case AIChatConstants.ASCO_GUIDELINE_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<AscoGuidelinesBean>>() {}.getType());
            case AIChatConstants.INFORMATION_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseInformationBean>>() {}.getType());
            // Types 17 and 18 have no named constant and decode to drug-market and medicine lists
            // respectively.
            case 17:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDrugMarketBean>>() {}.getType());
            case 18:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseMedicinesBean>>() {}.getType());
            case AIChatConstants.TRAINING_EXAM_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseYkbQuestionBean>>() {}.getType());
            case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseQuickExerciseBean>>() {}.getType());
            case AIChatConstants.GLOBAL_NEW_DRUG_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseNewDrugsWorldwide>>() {}.getType());
            case AIChatConstants.CLINICAL_VIDEO_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseClinicalVideosBean>>() {}.getType());
            case AIChatConstants.CONFERENCE_ABSTRACT_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseConferenceSummaryBean>>() {}.getType());
            // These types keep the raw content. Among them, only type 28 gets a different view
            // kind from setFunctionType; the others fall to the plain message kind.
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
                return content;
            case AIChatConstants.SURGERY_VIDEO_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseSurgeryVideoBean>>() {}.getType());
            case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST:
                return gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseConferenceSummaryBean>>() {}.getType());
            // Same single-object type as NATIONAL_NATURAL_LIST.
            case 36:
                return gson.fromJson(gson.toJson(content), new TypeToken<WSResponseNationalBean>() {}.getType());
            case 39:
                return content;
            case 52:
                return content;
            // Callers store this null as the message content.
            default:
                return null;
        }
    }

    /**
     * Used during history rebuild, where the tool result is already a JSON string. It mirrors the
     * public switch case for case, but parse errors yield an empty ArrayList, even for types that
     * normally decode to a single object.
     */
    private Object parseContentBasedOnType(int messageType, String content) {
        Gson gson = new Gson();

        try {
            switch (messageType) {
                case AIChatConstants.LITERATURE_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseLiteratureBean>>() {}.getType());
                case 3:
                case AIChatConstants.JOURNAL_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseJournalBean>>() {}.getType());
                case 7:
                case 8:
                case AIChatConstants.TEXT:
                    return content;
                case AIChatConstants.NATIONAL_NATURAL_LIST:
                    return gson.fromJson(content, new TypeToken<WSResponseNationalBean>() {}.getType());
                case AIChatConstants.DISEASE_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseDiseaseBean>>() {}.getType());
                case AIChatConstants.RESEARCH_PROGRESS_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseResearchProgressBean>>() {}.getType());
                case AIChatConstants.CLINICAL_GUIDELINE_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseGuiDeBean>>() {}.getType());
                case AIChatConstants.DRUG_INSTRUCTION_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseDrugBean>>() {}.getType());
                case AIChatConstants.ACADEMY_VIDEO_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseVideoBean>>() {}.getType());
                case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseInternationalConferenceBean>>() {}.getType());
                case AIChatConstants.ASCO_GUIDELINE_LIST:
                    return gson.fromJson(content, new TypeToken<List<AscoGuidelinesBean>>() {}.getType());
                case AIChatConstants.INFORMATION_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseInformationBean>>() {}.getType());
                case 17:
                    return gson.fromJson(content, new TypeToken<List<WSResponseDrugMarketBean>>() {}.getType());
                case 18:
                    return gson.fromJson(content, new TypeToken<List<WSResponseMedicinesBean>>() {}.getType());
                case AIChatConstants.TRAINING_EXAM_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseYkbQuestionBean>>() {}.getType());
                case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseQuickExerciseBean>>() {}.getType());
                case AIChatConstants.GLOBAL_NEW_DRUG_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseNewDrugsWorldwide>>() {}.getType());
                case AIChatConstants.CLINICAL_VIDEO_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseClinicalVideosBean>>() {}.getType());
                case AIChatConstants.CONFERENCE_ABSTRACT_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseConferenceSummaryBean>>() {}.getType());
                case 25:
                case 26:
                case 27:
                case 28:
                case 31:
                case 32:
                case 33:
                    return content;
                case AIChatConstants.SURGERY_VIDEO_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseSurgeryVideoBean>>() {}.getType());
                case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST:
                    return gson.fromJson(content, new TypeToken<List<WSResponseConferenceSummaryBean>>() {}.getType());
                case 36:
                    return gson.fromJson(content, new TypeToken<WSResponseNationalBean>() {}.getType());
                case 39:
                    return content;
                case 52:
                    return content;
                default:
                    return null;
            }
        } catch (JsonSyntaxException | JsonIOException e) {
            // The stack trace is the only trace of a failed parse; the caller still adds the
            // entry, with the empty list as its content.
            e.printStackTrace();
            // 解析失败时返回空列表
            return new ArrayList<>();
        }
    }

    /**
     * 通过 messageType 选择 functionType
     *
     * @return functionType
     */
    public int setFunctionType(WSResponseBean wsResponseBean) {
        // Chooses the view kind for a live response from its message type only; functionId plays
        // no part. For example, messageType 28 gives the blank-spot loading kind, and any type not
        // listed gives the plain message kind.
        switch (wsResponseBean.getMessageType()) {
            case AIChatConstants.LITERATURE_LIST: // 文献
            case AIChatConstants.JOURNAL_LIST:
            case AIChatConstants.NATIONAL_NATURAL_LIST:
            case AIChatConstants.DISEASE_LIST: // 疾病谱
            case AIChatConstants.RESEARCH_PROGRESS_LIST: // 研究进展
            case AIChatConstants.CLINICAL_GUIDELINE_LIST:
            case AIChatConstants.DRUG_INSTRUCTION_LIST:
            case AIChatConstants.ACADEMY_VIDEO_LIST:
            case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST:
            case AIChatConstants.ASCO_GUIDELINE_LIST:
            case AIChatConstants.INFORMATION_LIST:
            case 17:
            case 18:
            case AIChatConstants.TRAINING_EXAM_LIST:
            case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST:
            case AIChatConstants.GLOBAL_NEW_DRUG_LIST:
            case AIChatConstants.CLINICAL_VIDEO_LIST:
            case AIChatConstants.CONFERENCE_ABSTRACT_LIST:
            case AIChatConstants.SURGERY_VIDEO_LIST: // 手术视频
            case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST: // 会议摘要
            // Type 36 joins the list kind, matching its single national-fund decode above.
            case 36: // 国自然
            // Type 52 passes its content through unparsed but is still shown with the list kind.
            case 52:
                return AIChatConstants.FROM_USER_LIST;
            // Type 3 returns the literal 5 instead of a named kind, unlike JOURNAL_LIST, which
            // falls in the list group above.
            case 3: // 期刊
                return 5;
            // Type 7 keeps raw content and is shown with the PPT kind.
            case 7:
                return AIChatConstants.FROM_USER_PPT_SHOW;
            // The same kind the history rebuild gives type-28 entries of function 312.
            case 28:
                return AIChatConstants.FROM_USER_BLANK_SPOT_LOADING;
            // Type 39 keeps raw content and is shown with the TZ kind, which history rebuild also
            // uses for PAGE_INENT_MESSAGE entries.
            case 39: // 参会PPT
                return AIChatConstants.FROM_USER_TZ;
            // Covers text types as well as 25 to 27 and 31 to 33.
            default:
                return AIChatConstants.FROM_USER_MSG;
        }
    }


    // 根据 functionId 获取标题
    public static String getTitleForFunctionId(int functionId) {
        // Static, so adapters can resolve titles without a manager; unknown ids give "".
        return FUNCTION_ID_TITLE_MAP.getOrDefault(functionId, "");
    }

    // 根据 functionId 获取副标题
    public String getSubTitleForFunctionId(int functionId) {
        // Reads only static data despite being an instance method.
        return FUNCTION_ID_SUBTITLE_MAP.getOrDefault(functionId, "");
    }

    //历史记录回调接口
    public interface Callback {
        /**
         * Receives null when the session id is empty or the request fails, and otherwise the
         * rebuilt list, which may be empty. It is not called at all when the response body is null
         * or its data list is empty.
         */
        void onResult(List<AiChartMessageBean> result);
    }

    /**
     * @param sessionId 从历史记录传入的sId
     * @param callback  回调中会返回data中的值
     */
    public void getChatDetailBySessionId(String sessionId, Callback callback) {
        // Checked before any request, so the callback runs synchronously with null for a null or
        // empty id.
        if (StringUtils.isEmpty(sessionId)) {
            callback.onResult(null);
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        // Shared by all loop iterations. Some branches read ahead to the next entry, and the 312
        // branch replaces the last element, so the order entries are added in matters.
        List<AiChartMessageBean> messageBean = new ArrayList<>();
        maps.put("sessionId", sessionId);
        // POSTs the session id as form data to the detail endpoint; the callbacks below run when
        // the request finishes.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatDetailBySessionId", maps)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Network or HTTP failure reports null, the same value used for an empty
                        // session id.
                        Log.e("AIChatManager", "onResponse: " + e.toString());
                        callback.onResult(null);
                    }

                    @Override
                    public void onResponse(String data) {
                        LogUtils.d("AIChatManager", "onResponse: " + data);
                        // A null body ends without invoking the callback.
                        if (data != null) {
                            // This map is created once per response and shared by every entry in
                            // the loop. It is cleared when a type-28 message of 312 starts a new
                            // round, so each card carries only the keywords and results (one key
                            // per result type) gathered since that round began.
                            Map<String, Object> attachmentMap = new HashMap<>();
                            // gson parses the outer envelope only; individual entries are decoded
                            // later per message type.
                            Gson gson = new Gson();
                            ChatDetailBySessionIdBean bean = gson.fromJson(data, ChatDetailBySessionIdBean.class);
                            // Also ends without a callback, so a screen waiting on onResult gets
                            // nothing for a session with no messages.
                            if (bean.getData() == null || bean.getData().isEmpty()) {
                                return;
                            }
                            // Entries are processed in server order. The branches split first by
                            // functionId (214, 2144, 6 or 8, everything else) and then by sender:
                            // 0 for the user, 1 for the model.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Each DataBean yields zero, one or two beans, depending on its
                                // type and on the entries around it.
                                ChatDetailBySessionIdBean.DataBean temp = bean.getData().get(i);
                                String sessionId = temp.getSessionId();
                                int functionId = temp.getFunctionId();
                                int sender = temp.getSender();
                                int messageType = temp.getResponseMessageType();
                                String message = temp.getMessage();
                                AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                                // Like live messages, every history bean uses the session id as
                                // its message id, except user messages of functions 6 and 8, which
                                // overwrite it below.
                                aiChartMessageBean.setMessageId(sessionId);
                                aiChartMessageBean.setFunctionId(functionId);
                                // Marks the bean as restored, which the filter in
                                // createFilteredMessageBean removes under the isHistory key if the
                                // bean is resent.
                                aiChartMessageBean.setHistory(true);

                                // 非首页智能体的消息带标题和头像
                                if (!homeResponseTypeSet.contains(functionId)) {
                                    // For ids missing from the maps this sets "" as the title and
                                    // null as the avatar.
                                    aiChartMessageBean.setTitle(getTitleForFunctionId(functionId));
                                    aiChartMessageBean.setHeadUrl(getHeadUrl(functionId));
                                }

                                String attachment = temp.getAttachment();
                                // Branch for function 214: user turns are reshaped into topic and
                                // requirement cards, and model turns are text or the parameter
                                // prompt.
                                if (functionId == 214) {
                                    // Any other sender value produces nothing for this function.
                                    if (sender == 0) {
                                        // 用户
                                        if (messageType == 1 || messageType == 0) {
                                            // Without an attachment, the user's text is reduced to
                                            // the part quoted in a fixed question template.
                                            if (TextUtils.isEmpty(attachment)){
                                                // indexOf returns -1 when the left quote is missing,
                                                // so startIndex becomes 0 and the check below fails.
                                                int startIndex = message.indexOf("“") + 1; // 左引号之后的位置
                                                // The end is the position of the closing quote
                                                // followed by a fixed suffix, not just any closing
                                                // quote.
                                                int endIndex = message.indexOf("”是否是医学相关的");

                                                // For a message where the left quote sits at index 2
                                                // and the closing text starts at 5, startIndex is 3
                                                // and the content becomes the two characters at 3
                                                // and 4. If either marker is missing, the content
                                                // stays unset, but the bean is still added.
                                                if (startIndex > 0 && endIndex > startIndex) {
                                                    aiChartMessageBean.setContent(message.substring(startIndex, endIndex)); // 提取引号中的内容
                                                }
                                                aiChartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                                messageBean.add(aiChartMessageBean);
                                            } else {
                                                // With an attachment, only messages containing this
                                                // phrase produce a card; others are dropped.
                                                if (message.contains("写作语言")) {
                                                    // Looks for a full-width opening parenthesis first
                                                    // and an ASCII one only if that is absent. The
                                                    // closing side is searched separately, so a
                                                    // full-width open paired with an ASCII close also
                                                    // matches.
                                                    int startIndex = temp.getMessage().indexOf("（");
                                                    if (startIndex == -1) {
                                                        startIndex = temp.getMessage().indexOf("(");
                                                    }
                                                    int endIndex = temp.getMessage().indexOf("）");
                                                    if (endIndex == -1) {
                                                        endIndex = temp.getMessage().indexOf(")");
                                                    }
                                                    // Both parts stay "" when no bracket pair is found,
                                                    // yet the card is still built with empty labels.
                                                    String topic = "", requirement = "";
                                                    // For "Topic（rules）", start is 5 and end is 11,
                                                    // giving topic "Topic" and requirement "（rules）",
                                                    // brackets included.
                                                    if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                                                        topic = temp.getMessage().substring(0, startIndex); // 括号前的题目
                                                        requirement = temp.getMessage().substring(startIndex, endIndex + 1); // 括号中的要求
                                                    }
                                                    // Always true in this branch, since the attachment
                                                    // was found non-empty above.
                                                    if (!TextUtils.isEmpty(temp.getAttachment())) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(temp.getAttachment());
                                                            List<LiteratureBean.DataBean> dataBeanList = new ArrayList<>();
                                                            // An empty JSON object yields a text-only card of
                                                            // message type 1 with no documents.
                                                            if (jsonObject.length() != 0) {
                                                                // A missing docList key throws JSONException, which
                                                                // the catch below turns into a dropped entry.
                                                                JSONArray jsonArray = jsonObject.getJSONArray("docList");
                                                                if (jsonArray.length() != 0){
                                                                    for (int z = 0; z < jsonArray.length(); z++) {
                                                                        JSONObject docObject = jsonArray.getJSONObject(z);
                                                                        // Each document object is decoded on its own into
                                                                        // the literature bean used elsewhere in the chat.
                                                                        dataBeanList.add(GsonUtils.fromJson(docObject.toString(), LiteratureBean.DataBean.class));
                                                                    }
                                                                    aiChartMessageBean.setAttachment(dataBeanList);
                                                                    aiChartMessageBean.setContent("题目：" + topic + "\n要求：" + requirement);
                                                                    aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_REVIEW_WRITING);
                                                                    // Message type 5 marks the card that shows the
                                                                    // selected documents; the no-document cards below
                                                                    // use 1.
                                                                    aiChartMessageBean.setMessageType(5);
                                                                    messageBean.add(aiChartMessageBean);
                                                                } else {
                                                                    aiChartMessageBean.setAttachment(null);
                                                                    aiChartMessageBean.setContent("题目：" + topic + "\n要求：" + requirement);
                                                                    aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_REVIEW_WRITING);
                                                                    aiChartMessageBean.setMessageType(1);
                                                                    messageBean.add(aiChartMessageBean);
                                                                }
                                                            } else {
                                                                aiChartMessageBean.setAttachment(null);
                                                                aiChartMessageBean.setContent("题目：" + topic + "\n要求：" + requirement);
                                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_REVIEW_WRITING);
                                                                aiChartMessageBean.setMessageType(1);
                                                                messageBean.add(aiChartMessageBean);
                                                            }
                                                        } catch (JSONException e) {
                                                            // A malformed attachment drops this user turn
                                                            // entirely.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // 模型
                                        if (messageType == 0 || messageType == 1 || messageType == 8) {
                                            // "@@" is a sentinel for the parameter step: the
                                            // ordinary bean is discarded and a stop-flagged prompt
                                            // with button type 2 is shown instead.
                                            if (message.equals("@@")) {
                                                AiChartMessageBean promptBean = new AiChartMessageBean();
                                                promptBean.setTitle(getTitleForFunctionId(functionId));
                                                promptBean.setHeadUrl(getHeadUrl(functionId));
                                                promptBean.setMessageId(sessionId);
                                                promptBean.setFunctionId(functionId);
                                                promptBean.setStop(true);
                                                promptBean.setContent("正在为您打开参数，明确更多的内容。AI将为您撰写~");
                                                promptBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                promptBean.setTypeButton(2);
                                                promptBean.setMessageType(1);
                                                messageBean.add(promptBean);
                                            } else {
                                                // Other model text is shown verbatim with its own
                                                // message type; model turns with any other type are
                                                // dropped.
                                                aiChartMessageBean.setContent(temp.getMessage());
                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                aiChartMessageBean.setMessageType(messageType);
                                                messageBean.add(aiChartMessageBean);
                                            }
                                        }
                                    }
                                } else if (functionId == 2144) {
                                    //综述撰写
                                    if (sender == 0) {
                                        // 用户
                                        if (messageType == 1 || messageType == 0) {
                                            // User turns with an attachment are skipped here
                                            // because the read-ahead after "@@" builds their card.
                                            if (TextUtils.isEmpty(attachment)) {
                                                aiChartMessageBean.setContent(message);
                                                aiChartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                                messageBean.add(aiChartMessageBean);
                                            }
                                        }
                                    } else {
                                        // 模型
                                        if (messageType == 0 || messageType == 1 || messageType == 8) {
                                            // This sentinel adds two beans: the prompt, and then a
                                            // card describing the next entry's topic, language and
                                            // selected documents.
                                            if (message.equals("@@")) {
                                                AiChartMessageBean promptBean = new AiChartMessageBean();
                                                promptBean.setTitle(getTitleForFunctionId(functionId));
                                                promptBean.setHeadUrl(getHeadUrl(functionId));
                                                promptBean.setMessageId(sessionId);
                                                promptBean.setFunctionId(functionId);
                                                promptBean.setStop(true);
                                                promptBean.setContent("正在为您打开参数，明确更多的内容。AI将为您撰写~");
                                                promptBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                promptBean.setTypeButton(2);
                                                promptBean.setMessageType(1);
                                                messageBean.add(promptBean);

                                                // 下一条消息的附件中带有选择的文献和语言
                                                if (i + 1 < bean.getData().size()) {
                                                    // The next entry is the user's submission. Its
                                                    // attachment holds the keys that createDocList
                                                    // writes: selectType, language and docList.
                                                    ChatDetailBySessionIdBean.DataBean nextItem = bean.getData().get(i + 1);
                                                    if (!TextUtils.isEmpty(nextItem.getAttachment())) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(nextItem.getAttachment());
                                                            String selectType = "";
                                                            List<LiteratureBean.DataBean> dataBeanList = new ArrayList<>();
                                                            // getString throws when a key is missing, and the
                                                            // catch below then drops the card, while the prompt
                                                            // stays added.
                                                            selectType = jsonObject.getString("selectType");
                                                            String language = jsonObject.getString("language");
                                                            String chn = "";
                                                            // Only the exact value "chinese" gets the first
                                                            // label; any other language, including an unexpected
                                                            // one, gets the second.
                                                            if (language.equals("chinese")) {
                                                                chn = "中文";
                                                            } else {
                                                                chn = "英文";
                                                            }

                                                            // "hand" is what createDocList writes for a
                                                            // non-empty selection, so only then is docList read.
                                                            // "system" and other values give a card with no
                                                            // documents.
                                                            if (selectType.equals("hand")) {
                                                                JSONArray jsonArray = jsonObject.getJSONArray("docList");
                                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                                    JSONObject docObject = jsonArray.getJSONObject(k);
                                                                    dataBeanList.add(GsonUtils.fromJson(docObject.toString(), LiteratureBean.DataBean.class));
                                                                }
                                                                aiChartMessageBean.setLanguage(language);
                                                                aiChartMessageBean.setAttachment(dataBeanList);
                                                                aiChartMessageBean.setContent("题目：" + nextItem.getMessage() + "\n语言：" + chn);
                                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_REVIEW_WRITING);
                                                                aiChartMessageBean.setMessageType(5);
                                                                messageBean.add(aiChartMessageBean);
                                                            } else {
                                                                aiChartMessageBean.setLanguage(language);
                                                                aiChartMessageBean.setAttachment(null);
                                                                aiChartMessageBean.setContent("题目：" + nextItem.getMessage() + "\n语言：" + chn);
                                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_REVIEW_WRITING);
                                                                aiChartMessageBean.setMessageType(1);
                                                                messageBean.add(aiChartMessageBean);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Non-sentinel model text of types 0, 1 and 8 is
                                                // shown as stored.
                                                aiChartMessageBean.setContent(temp.getMessage());
                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                aiChartMessageBean.setMessageType(messageType);
                                                messageBean.add(aiChartMessageBean);
                                            }
                                        } else if (messageType == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE) {
                                            aiChartMessageBean.setContent(GsonUtils.fromJson(temp.getCalledResult().toString(),
                                                    new TypeToken<AiReviewWriteOutLineBean>() {}.getType()));
                                            if (!TextUtils.isEmpty(temp.getAttachment())) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(temp.getAttachment());
                                                    aiChartMessageBean.setLanguage(jsonObject.getString("language"));
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                            }
                                            aiChartMessageBean.setMessageType(messageType);
                                            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                            messageBean.add(aiChartMessageBean);

                                        } else if (messageType == AIChatConstants.SMART_REVIEW_WRITING_ARTICLE) {
                                            // Once an article arrives, every bean already
                                            // collected with message type 48 loses its
                                            // edit-and-generate controls, so earlier outlines
                                            // cannot be acted on after the article exists.
                                            for (AiChartMessageBean collectedBean : messageBean) {
                                                if (collectedBean.getMessageType() == 48) {
                                                    collectedBean.setShowEditAndGenerate(false);
                                                }
                                            }
                                            aiChartMessageBean.setAttachment(temp.getCalledResult());
                                            String newMessage = "";
                                            // Messages containing "$$" are rewritten with the
                                            // adapter's pattern. Others have footnote marks
                                            // rewritten to links: "see [^12]" becomes "see
                                            // [❞](12)".
                                            if (message.contains("$$")) {
                                                newMessage = message.replaceAll(RecyclerviewChatAdapter.patternNew, "[ $2 ]($1)");
                                            } else {
                                                newMessage = message.replaceAll("\\[\\^([^\\n\\]]+)]", "[❞]($1)");
                                            }
                                            aiChartMessageBean.setContent(newMessage);
                                            aiChartMessageBean.setMessageType(messageType);
                                            aiChartMessageBean.setStop(true);
                                            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                            // An empty rewritten article is not shown, although
                                            // the controls above were already hidden.
                                            if (!StringUtils.isEmpty(newMessage)) {
                                                messageBean.add(aiChartMessageBean);
                                            }
                                        }
                                    }
                                }else if (functionId == 6 || functionId == 8) {
                                    // User turns keep their own message type and attachment.
                                    if (sender == 0) {
                                        // 用户
                                        aiChartMessageBean.setContent(message);
                                        aiChartMessageBean.setMessageType(temp.getResponseMessageType());
                                        // The message id is replaced by the sender value, so these
                                        // user beans carry "0" instead of the session id.
                                        aiChartMessageBean.setMessageId(String.valueOf(sender));
                                        aiChartMessageBean.setAttachment(temp.getAttachment());
                                        aiChartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                        messageBean.add(aiChartMessageBean);
                                    } else if (sender == 1) {
                                        // 模型
                                        aiChartMessageBean.setMessageType(messageType);
                                        // Thinking steps are stored as a JSON array in the message
                                        // text.
                                        if (messageType == AIChatConstants.EVIDENCE_AGENTS_THINKING) {
                                            try {
                                                // 解析整个message字符串为JSONArray
                                                JSONArray jsonArray = new JSONArray(message);

                                                // 仅在长度>1时执行操作
                                                if (jsonArray.length() > 1) {
                                                    // Arrays with one element or none are skipped
                                                    // entirely. Longer ones have every step marked
                                                    // "Done", so restored steps do not appear to be
                                                    // still running.
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject obj = jsonArray.getJSONObject(j);
                                                        obj.put("status", "Done"); // 设置status字段
                                                    }

                                                    // 将JSONArray转换为List<WSResponseEvidenceAgentsThinkingBean>
                                                    Gson gsons = new Gson();
                                                    // The marked array is then decoded into thinking
                                                    // beans and shown with the thought-process view.
                                                    aiChartMessageBean.setFunctionType(AIChatConstants.EVIDENCE_THOUGHT_PROCESSES);
                                                    aiChartMessageBean.setContent(gsons.fromJson(jsonArray.toString(), new TypeToken<List<WSResponseEvidenceAgentsThinkingBean>>() {}.getType()));
                                                    messageBean.add(aiChartMessageBean);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (messageType == AIChatConstants.EVIDENCE_AGENTS_LIST) {
                                            // Agent lists are collected across entries and shown
                                            // only with the next text answer.
                                            if (mWsResponseEvidenceAgentsListBeanList == null){
                                                mWsResponseEvidenceAgentsListBeanList = new ArrayList<>();
                                            }
                                            Gson gson2 = new Gson();
                                            mWsResponseEvidenceAgentsListBeanList.addAll(gson2.fromJson(temp.getMessage(), new TypeToken<List<WSResponseEvidenceAgentsListBean>>() {}.getType()));
                                        } else if (messageType == 0 || messageType == 1) {
                                            // The answer text gets the same "$$" or footnote
                                            // rewrite as review articles.
                                            aiChartMessageBean.setStop(true);
                                            aiChartMessageBean.setContent(message.contains("$$") ? message.replaceAll(RecyclerviewChatAdapter.patternNew, "[ $2 ]($1)") : message.replaceAll("\\[\\^([^\\n\\]]+)]", "[❞]($1)"));
                                            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);

                                            // Collected agents travel with the answer as an
                                            // attachment and also become a separate list card
                                            // added after it.
                                            if (mWsResponseEvidenceAgentsListBeanList != null){
                                                ContentAttachmentBean contentAttachmentBean = new ContentAttachmentBean(mWsResponseEvidenceAgentsListBeanList, null);
                                                aiChartMessageBean.setAttachment(contentAttachmentBean);
                                            }
                                            messageBean.add(aiChartMessageBean);

                                            // The same list object is used by the attachment and
                                            // the card, and the field is then reset so that later
                                            // answers start collecting afresh.
                                            if (mWsResponseEvidenceAgentsListBeanList != null){
                                                AiChartMessageBean agentsCardBean = new AiChartMessageBean();
                                                agentsCardBean.setMessageId(sessionId);
                                                agentsCardBean.setFunctionId(functionId);
                                                agentsCardBean.setHistory(true);
                                                agentsCardBean.setMessageType(AIChatConstants.EVIDENCE_AGENTS_LIST);
                                                agentsCardBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                agentsCardBean.setContent(mWsResponseEvidenceAgentsListBeanList);
                                                messageBean.add(agentsCardBean);

                                                mWsResponseEvidenceAgentsListBeanList = null;
                                            }
                                        } else if (messageType == 61) {
                                            // Type 61 gets a new bean with no title, avatar or
                                            // view kind; only the id, function, history flag, type
                                            // and raw message are set.
                                            AiChartMessageBean aiChartMessageBean22 = new AiChartMessageBean();
                                            aiChartMessageBean22.setMessageId(sessionId);
                                            aiChartMessageBean22.setFunctionId(functionId);
                                            aiChartMessageBean22.setHistory(true);
                                            aiChartMessageBean22.setMessageType(61);
                                            aiChartMessageBean22.setContent(message);
                                            messageBean.add(aiChartMessageBean22);
                                        }
                                    }
                                } else {
                                    // Generic branch for every other function: user turns keep
                                    // message and attachment as stored.
                                    if (sender == 0) {
                                        aiChartMessageBean.setContent(message);
                                        aiChartMessageBean.setAttachment(temp.getAttachment());
                                        aiChartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                        messageBean.add(aiChartMessageBean);
                                    } else if (sender == 1) {
                                        // Other sender values add nothing.
                                        aiChartMessageBean.setMessageType(messageType);
                                        // Plain model text; all other types go through the
                                        // structured checks below or are dropped.
                                        if (messageType == 0 || messageType == 1) {
                                            aiChartMessageBean.setStop(true);
                                            aiChartMessageBean.setContent(message);
                                            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                            messageBean.add(aiChartMessageBean);
                                        } else if (responseTypeSet.contains(messageType)){
                                            //科研
                                            if (functionId == 312){
                                                //科研统计
                                                if (messageType == 28){
                                                    // Type 28 starts a statistics round; the keywords
                                                    // come from the message's arguments object, with ""
                                                    // when the key is absent.
                                                    try {
                                                        String keywords = new JSONObject(message).getJSONObject("arguments")
                                                                .optString("keywords", "");
                                                        // If the JSON lookup throws, the catch below leaves
                                                        // attachmentMap untouched, so results that follow
                                                        // attach to the previous round.
                                                        attachmentMap.clear();
                                                        attachmentMap.put("keywords", keywords);
                                                        aiChartMessageBean.setAttachment(new Gson().toJson(attachmentMap));
                                                        // The fixed text is the card's content; the data the
                                                        // card uses is in the attachment JSON.
                                                        aiChartMessageBean.setContent("成功");
                                                        aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_BLANK_SPOT_LOADING);
                                                        messageBean.add(aiChartMessageBean);
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                } else if (messageType == AIChatConstants.SCIENTIFIC_RESEARCH_SUMMARY || messageType == AIChatConstants.MOLECULAR_MECHANISM_APPLICATION || messageType == AIChatConstants.TOPIC_DIRECTION_ANALYSIS || messageType == AIChatConstants.DATA_MINING_RESULT || messageType == AIChatConstants.RELATED_RESEARCH_CONTEXT || messageType == AIChatConstants.TOP3_CITED_LITERATURE) {
                                                    // Each result is stored under its message type
                                                    // written as a string. After keywords "k", a summary
                                                    // result turns the attachment into JSON holding
                                                    // "keywords":"k" plus the summary under its type
                                                    // number.
                                                    attachmentMap.put(messageType+"", temp.getCalledResult());
                                                    aiChartMessageBean.setAttachment(new Gson().toJson(attachmentMap));
                                                    aiChartMessageBean.setContent("成功");
                                                    aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_BLANK_SPOT_LOADING);
                                                    // The last collected bean is replaced instead of a
                                                    // new one added, so one card grows as results
                                                    // arrive. This needs at least one earlier bean in
                                                    // the list; when the list is empty, set(-1) throws.
                                                    messageBean.set(messageBean.size()-1, aiChartMessageBean);
                                                }
                                         } else {
                                                // The called result is declared a String, so it is
                                                // used directly. The private parse overload then
                                                // returns null for an unknown type, or an empty list
                                                // when the JSON does not match.
                                                String temp2 = temp.getCalledResult();

                                                Gson gson1 = new Gson();
                                                // Serializing a String gives a JSON string literal,
                                                // and getAsString reads it back, so temp2 ends up as
                                                // the same text.
                                                JsonElement jsonElement = JsonParser.parseString(gson1.toJson(temp2));
                                                temp2 = jsonElement.getAsString();

                                                aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                // The parsed list or object becomes the content; the
                                                // private overload supplies null or an empty list
                                                // when the type or JSON does not fit.
                                                aiChartMessageBean.setContent(parseContentBasedOnType(messageType, temp2));

                                                // Every type except 5 also carries the tool
                                                // arguments as a String map. A failure here only
                                                // leaves the attachment unset.
                                                if (messageType != 5) {
                                                    try {
                                                        TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {
                                                        };
                                                        // The message's arguments object is decoded as a
                                                        // flat String map, so arguments with nested objects
                                                        // fail and hit the catch.
                                                        Map<String, String> stringMap = gson1.fromJson(gson1.fromJson(message, JsonObject.class).getAsJsonObject("arguments"), typeToken.getType());

                                                        aiChartMessageBean.setAttachment(stringMap);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Added whether or not the arguments decoded.
                                                messageBean.add(aiChartMessageBean);
                                            }
                                        } else if (messageType == AIChatConstants.PAGE_INENT_MESSAGE) {
                                            // Page-intent results are a JSON object of string
                                            // pairs, shown with the TZ view kind.
                                            String temp2 = temp.getCalledResult();

                                            Gson gson1 = new Gson();
                                            JsonElement jsonElement = JsonParser.parseString(gson1.toJson(temp2));
                                            temp2 = jsonElement.getAsString();
                                            TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {
                                            };
                                            // Decoded into a Map<String, String>; the same string
                                            // round trip as above runs first.
                                            Map<String,String> contentMap  = gson1.fromJson(temp2, typeToken.getType());
                                            aiChartMessageBean.setContent(contentMap);
                                            aiChartMessageBean.setFunctionType(AIChatConstants.FROM_USER_TZ);
                                            messageBean.add(aiChartMessageBean);
                                        }
                                    }
                                }
                            }
                            // Called once per successful response with every collected bean, which
                            // may be an empty list if no entry produced one.
                            callback.onResult(messageBean);
                        }
                    }
                });
    }

    /**
     * 根据选中的文献生成附件参数
     */
    public HashMap<String, Object> createDocList(List<LiteratureBean.DataBean> dataBeanListSelec, String language, String type) {
        // Builds the attachment that the 214 and 2144 history branches read back: type,
        // selectType, language and docList.
        HashMap<String, Object> attachMap = new HashMap<>();
        attachMap.put("type", type);

        // A null or empty selection is recorded as "system", and any non-empty one as "hand".
        if (dataBeanListSelec == null || dataBeanListSelec.isEmpty()) {
            attachMap.put("selectType", "system");
        } else {
            attachMap.put("selectType", "hand");
        }
        attachMap.put("language", language);
        // The list is stored as passed, so docList may be null when selectType is "system".
        attachMap.put("docList", dataBeanListSelec);
        return attachMap;
    }
}
