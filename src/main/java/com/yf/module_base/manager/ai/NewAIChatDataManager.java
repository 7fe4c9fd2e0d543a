/*
 * Builds the opening greeting for an AI chat screen and turns outgoing chat text into events. A
 * numeric function id is read from the launching Activity's intent. It selects both a greeting
 * text and an avatar image, and the greeting is wrapped in a message bean appended to the shared
 * chatMessageList. Outgoing text is parsed as JSON, stripped of display-only keys and posted on
 * the default EventBus. The isNew field is shared by all of these: greeting beans carry its
 * current value, and the first send clears it to 0.
 */
package com.yf.module_base.manager.ai;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-screen chat state, so one instance should live with one chat Activity; the Context it
 * wraps must be an Activity or the intent readers fail with a ClassCastException.
 */
public class NewAIChatDataManager {
    /**
     * Kept as a plain Context but cast to Activity on every intent read, so passing an application
     * or service context only fails when getTitle or getCurrentConversationType runs.
     */
    private final Context context;
    /**
     * Starts at 1 and flips to 0 after the first sendApiMessage call; in the shown code it only
     * ever holds 0 or 1.
     */
    private int isNew = 1;
    /**
     * Owned by this manager and returned by reference from getHandleConversationType, so callers
     * and later calls share the same list; entries from earlier calls stay in it.
     */
    private List<NewAiChartMessageBean> chatMessageList = new ArrayList<>();

    /**
     * No copy of state is taken here; the intent is read lazily on each getter call.
     */
    public NewAIChatDataManager(Context activity) {
        this.context = activity;
    }

    /**
     * Returns null when the launching intent has no "title" extra; that null is then copied into
     * every greeting bean's title.
     */
    public String getTitle() {
        return ((Activity) context).getIntent().getStringExtra("title");
    }

    /**
     * Defaults to 0 when the extra is absent, and 0 has no entry in either lookup map, so the
     * greeting list comes back unchanged and getHeadUrl returns null.
     */
    public int getCurrentConversationType() {
        return ((Activity) context).getIntent().getIntExtra("functionId", 0);
    }

    /**
     * Read by callers to tag messages they build themselves with the same new-conversation flag
     * the greeting used.
     */
    public int getIsNew() {
        return isNew;
    }

    /**
     * Puts the flag back to 1 unconditionally, so the next greeting built and the next send are
     * again marked as new until sendApiMessage clears it.
     */
    public void setIsNew() {
        this.isNew = 1;
    }

    /**
     * Builds a table of greeting rows keyed by function id, then appends only the row whose key
     * matches the intent's functionId. The whole table, including every getTitle and getHeadUrl
     * call, is rebuilt on each call even though one row is used. An unknown id adds nothing and
     * the list is returned as it was.
     */
    public List<NewAiChartMessageBean> getHandleConversationType() {
        // 创建消息映射
        Map<Integer, List<MessageData>> messageDataMap = new HashMap<>();

        // Each row passes 2 as the function type; a '$' splits the intro from the lead-in line
        // that follows. Ids 1 and 80 prepend getGreeting(), so their text depends on the clock at
        // the moment this runs.
        messageDataMap.put(1, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), getGreeting() + "我是你的医学全能助手，我几乎拥有医生助手、科研助手、企业助手的所有能力，你在医学领域遇到任何问题都可以问我。$你可以试着问我以下问题：", null)));

        messageDataMap.put(411, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的智能诊断助手，你可以告诉我患者的症状，我帮你做可能性诊断。$你可以试着问我以下问题：", false)));

        messageDataMap.put(415, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我关键词，我帮你搜索相关指南；或告诉我科室名称，我为你查找该科室下所有指南$你可以试着问我以下问题：", null)));

        messageDataMap.put(416, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的病例报告助手，你可以告诉我症状或疾病名称，我为你检索病例报告；帮助你了解既往真实病例，辅助你做临床决策。$你可以试着问我以下问题：", false)));

        messageDataMap.put(417, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的检查解读助手，你可以拍照或上传检查结果（化验单、检查报告、影像片子等），我会帮你解读分析。$你可以尝试按照以下格式发送内容给我：", false)));

        messageDataMap.put(412, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我疾病名称，我帮你检索最近5年该疾病治疗的相关文献$你可以试着这样问我：", null)));

        messageDataMap.put(413, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我疾病名称，我帮你检索出疾病知识；\n或告诉我科室名称，我帮你检索科室下的所有疾病。$你可以试着问我以下问题：", null)));

        messageDataMap.put(414, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的前沿进展助手，你可以告诉我疾病名称或症状，我帮你查找相关研究进展情况、近5年相关治疗方法、以及病例报告。$你可以试着问我以下问题：", null)));

        messageDataMap.put(515, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的全球新药助手，你可以在这里查看全球新药数据；也可以告诉我药品/企业/适应症/靶点，我帮你检索。$你可以试着问我以下问题：", null)));

        messageDataMap.put(511, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我药品名称或药品首字母缩写，我会帮你找到药品说明书。$你可以试着问我以下问题：", null)));

        messageDataMap.put(512, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我想了解的相互作用的药品名，我帮你分析是否有相互作用$你可以试着问我以下问题：", null)));

        messageDataMap.put(513, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我想了解的配伍禁忌的药品名，我帮你分析是否有配伍禁忌$你可以试着问我以下问题：", null)));

        messageDataMap.put(514, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我药物名称，我帮你提供该药物的专论$你可以试着问我以下问题：", null)));

        messageDataMap.put(614, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "选择要练习的科目后，可以让我帮你搜索题目或者随机组题$你可以试着问我以下问题：", null)));

        messageDataMap.put(615, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "选择要练习的科目后，可以让我帮你搜索题目或者随机组题$你可以试着问我以下问题：", null)));

        messageDataMap.put(617, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的临床操作视频助手，你可以在这里查看国外临床检查或手术操作等类型的视频；也可以告诉我“关键词”，我帮你检索相关视频。$你可以试着问我以下问题：", null)));

        messageDataMap.put(612, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我【科室名称】，我将为你推荐相关课程。$你可以试着问我以下问题：", null)));

        messageDataMap.put(712, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我一些信息，（比如主题或疾病名称等）我会帮你生成一份易于患者理解的材料。\n你告诉我的越详细，我帮你生成的越丰富。$你可以试着问我以下问题：", null)));

        messageDataMap.put(111, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你可以告诉我想搜索的内容【例如：文献标题、关键词、作者、DOI】，我将帮你从文献数据库中查找$你可以试着这样问我：", null)));

        messageDataMap.put(112, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是医学领域专业的翻译助手，你可以输入文本内容，让我帮你翻译成任何语言。$你可以试着按以下格式发送内容给我：", null)));

        messageDataMap.put(116, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是医学领域的PPT助手，你可以告诉我研究主题，采用的方法以及结论，我会帮你生成一份PPT。你描述的越详细，我为你生成的越丰富。$你可以试着按以下格式发送内容给我：", null)));

        messageDataMap.put(211, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，你可以输入内容，我将会为你润色。同时可以对我提一些要求，我会按照你的要求润色。（仅用于辅助学习、提供写作思路）$你可以试着这样问我：", null)));

        messageDataMap.put(212, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的论文投稿助手，我可以为你提供“修改意见”、“审稿回复”、“智能选刊”功能。$你可以尝试按照以下格式发送内容给我：", null)));

        messageDataMap.put(311, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，你可以告诉我项目名称、项目负责人、执行时间、项目编号等，我帮你搜索国自然基金项目。$你可以试着这样问我：", null)));

        messageDataMap.put(3131, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的基金撰写助手，你可以告诉我“研究方向”以及更多详细信息，我帮你撰写一份国自然基金计划书。（仅用于辅助学习、提供写作思路）$你可以试着这样问我：", null)));

        messageDataMap.put(317, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的地方基金助手，你可以告诉我项目批准号、项目标题、批准年份、负责人、项目类型、依托单位、申报省市，我帮你搜索地方基金项目。$你可以试着这样问我：", null)));

        messageDataMap.put(314, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的查新评估助手，你可以告诉我“研究名称”、“所属领域”、“项目简介”等，我会帮你生成一份查新报告。请参考示例输入内容。$你可以试着这样问我：", null)));

        messageDataMap.put(2131, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的论文撰写助手，你可以告诉我“研究主题”，我将帮你撰写论文。你可以选择模板，我将按模版为你撰写论文。（仅用于辅助学习、提供写作思路）$你可以试着这样问我：", null)));

        messageDataMap.put(2144, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的综述撰写助手，可以为你提供以下帮助：\n" +
                        "1.文献搜索与综述撰写：我可以通过医学文献数据库帮助你搜索相关文献，并根据检索结果撰写详细的综述。\n" +
                        "2.关键词生成综述：只需提供关键词，我可以为你自动生成一篇基于该主题的综述。$你可以试着这样问我：", null)));

        messageDataMap.put(2142, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的综述撰写助手，我可以帮你逐步完成综述撰写。$你可以试着问我以下问题：", null)));

        messageDataMap.put(312, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，你可以告诉我研究的主题的关键词，我会生成一份研究分析报告。助力你了解研究主题的趋势。$你可以试着问我以下问题：", null)));

        messageDataMap.put(315, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的数据分析方法助手，你可以输入“数据或上传数据文档”；\n也可以“描述你的数据情况”，我将帮你推荐分析方法及具体操作步骤。$你可以试着问我以下问题：", null)));

        messageDataMap.put(316, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好 ，我是你的数据处理与分析助手，你可以输入“数据或上传数据文档”，我将帮你整理数据并分析。$你可以试着问我以下问题：", null)));

        // Like id 1, this row starts with the time-of-day greeting; unlike id 1, its text has no
        // '$' and no lead-in line.
        messageDataMap.put(80, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), getGreeting() + "我是你的医学领域的全能助手，在医学领域遇到任何问题都可以问我", null)));

        messageDataMap.put(811, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的会议议程助手，你可以在这里查看ASCO或世界各地其他组织的肿瘤学相关的会议议程\n你也可以告诉我“会议名称、关键词”或“会议日期”，我将帮你检索相关的会议$你可以试着问我以下问题：", null)));

        messageDataMap.put(812, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的会议创新助手，我可以通过阅读你给我的文献或医学文件，帮你解读文献、生成会议话题、话题材料支撑、策划会议方案$你可以按照以下格式给我内容：", null)));

        // Ids are plain map keys with no range rule, so seven-digit ids like this one work the
        // same as three-digit ones as long as getHeadUrl has a matching key.
        messageDataMap.put(5538134, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的会议PPT生成助手，你可以让我帮你检索文献并根据你选择的文献生成PPT；\n 也可以根据你上传的医学领域的文档或输入的主题，帮你生成PPT。$你可以试着问我以下问题：", null)));

        messageDataMap.put(815, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的ASCO国际会议摘要助手，你可以查看历年ASCO会议的摘要。\n也可以告诉我“关键词”，我将帮你检索相关的会议摘要。$你可以试着这样问我：", null)));

        messageDataMap.put(831, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的ASCO指南助手，你可以在这里查看ASCO临床实践指南。\n你也可以告诉我“指南标题/关键词”，我将帮你检索相关的指南。$你可以试着问我以下问题：", null)));

        messageDataMap.put(832, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的实时资讯小助手，你可以在这里实时阅读资讯，\n你也可以告诉我“关键词”，我将帮你检索相关的资讯$你可以试着问我以下问题：", null)));

        messageDataMap.put(833, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的医药研发资讯助手，你可以在这里阅读医药研发相关资讯，\n你也可以告诉我“关键词”，我将帮你检索相关资讯$你可以试着问我以下问题：", null)));

        messageDataMap.put(834, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的全球医药资讯助手，你可以在这里阅读全球医药相关资讯，\n你也可以告诉我“关键词”，我将帮你检索相关资讯$你可以试着问我以下问题：", null)));

        messageDataMap.put(835, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的国家政策资讯助手，你可以在这里阅读我国医药政策相关资讯，\n你也可以告诉我“关键词”，我将帮你检索相关资讯$你可以试着问我以下问题：", null)));

        messageDataMap.put(841, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的NMPA批准上市药品查询助手，你可以告诉我“药品名称”，我将帮你检索已上市药品$你可以试着问我以下问题：", null)));

        messageDataMap.put(842, Arrays.asList(
                new MessageData(2, getTitle(), getHeadUrl(getCurrentConversationType()), "你好，我是你的FDA批准上市药品查询助手，你可以告诉“药品名称”，我将帮你检索相关药品$你可以试着问我以下问题：", null)));

        // 获取对应的消息列表
        List<MessageData> messageList = messageDataMap.get(getCurrentConversationType());

        // 处理消息列表
        if (messageList != null) {
            // Each map value is a single-element list, so one greeting bean is added per call for
            // a known id.
            for (MessageData messageData : messageList) {
                // The greeting is built with isTitle false and the manager's current isNew, so a
                // greeting built after the first send carries 0 unless setIsNew was called first.
                chatMessageList.add(getSendMessageData(messageData.type, false, messageData.title, messageData.headUrl, messageData.content, isNew, messageData.isClickable));
            }
        }

        // Callers get the live field, not a snapshot; calling this twice for the same id leaves
        // two identical greetings in the list.
        return chatMessageList;
    }


    //获取发送的消息数据
    public NewAiChartMessageBean getSendMessageData(int functionType, boolean isTitle, String title, String headUrl, String content, int isNew, Boolean isClickable) {
        // Builds a display bean with message type fixed to 1, an empty-string attachment and an
        // explicit showTitle flag. The timestamp is the current epoch milliseconds as a string.
        // The user id comes from SpzUtils and must parse as an int, or a NumberFormatException is
        // thrown before the bean is returned.
        NewAiChartMessageBean sendMessageBean = new NewAiChartMessageBean(); //发送的消息实体类
        sendMessageBean.setFunctionType(functionType);
        // Hard-coded here, whereas the other overload takes the message type from its caller.
        sendMessageBean.setMessageType(1);
        sendMessageBean.setTitle(title);
        // Set to an empty string rather than left unset, so code reading the attachment sees ""
        // for beans from this overload.
        sendMessageBean.setAttachment("");
        //设置是否显示标题
        sendMessageBean.setShowTitle(isTitle);
        sendMessageBean.setContent(content);
        // Two beans built in the same millisecond get the same ts string, so ts alone does not
        // order them.
        sendMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        // Parsed on every call; a non-numeric or null stored id makes this overload throw instead
        // of returning a bean.
        sendMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        sendMessageBean.setIsNew(isNew);
        sendMessageBean.setHeadUrl(headUrl);
        // A null isClickable collapses to false, so the greeting table's null and false entries
        // produce the same bean.
        sendMessageBean.setClickable(isClickable!=null?isClickable:false);

        return sendMessageBean;
    }

    /**
     * Same as the overload above, except the attachment is taken from the caller and no showTitle
     * is set. Message type is taken from the caller.
     */
    public NewAiChartMessageBean getSendMessageData(int functionType, int messageType, String title, String headUrl, String content, int isNew, Object attachment, Boolean isClickable) {
        // Shares the timestamp, user-id parsing and null-to-false clickable rules of the first
        // overload. Because showTitle is never set, the bean keeps whatever default
        // NewAiChartMessageBean gives it.
        NewAiChartMessageBean sendMessageBean = new NewAiChartMessageBean(); //发送的消息实体类
        sendMessageBean.setFunctionType(functionType);
        sendMessageBean.setMessageType(messageType);
        sendMessageBean.setTitle(title);
        sendMessageBean.setContent(content);
        sendMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        sendMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        sendMessageBean.setIsNew(isNew);
        sendMessageBean.setHeadUrl(headUrl);
        sendMessageBean.setAttachment(attachment);
        sendMessageBean.setClickable(isClickable!=null?isClickable:false);

        return sendMessageBean;
    }

    /**
     * Builds a fresh map on every call and returns the image address for the id, or null when the
     * id has no entry. Example: 411 yields its own icon, while 0 or any unlisted id yields null,
     * and that null is stored as the bean's headUrl. The map also holds ids that have no greeting
     * row (such as 40, 113, 215, 216, 616 and 821), so those have an avatar but no greeting.
     */
    public static String getHeadUrl(int functionType) {
        Map<Integer, String> headUrlMap = new HashMap<>();


        // Several ids share one image: 1, 40 and 80 all map to the same address, so changing one
        // line does not change the others.
        headUrlMap.put(1, "https://img.assets.example/icon_bottom_research_agent_head.png");
        headUrlMap.put(111, "https://img.assets.example/icon_ai_chat_menu.png");
        headUrlMap.put(112, "https://img.assets.example/icon_ai_chat_menu1.png");
        headUrlMap.put(113, "https://img.assets.example/icon_ai_chat_menu.png");
        headUrlMap.put(116, "https://img.assets.example/icon_ai_chat_menu2.png");

        // 写作辅助
        headUrlMap.put(211, "https://img.assets.example/icon_ai_chat_menu3.png");
        headUrlMap.put(2131, "https://img.assets.example/icon_ai_chat_menu45.png");
        headUrlMap.put(2144, "https://img.assets.example/icon_ai_chat_menu46.png");
        headUrlMap.put(212, "https://img.assets.example/icon_ai_chat_menu47.png");
        headUrlMap.put(215, "https://img.assets.example/icon_ai_chat_menu47.png");
        headUrlMap.put(216, "https://img.assets.example/icon_ai_chat_menu47.png");
        headUrlMap.put(2142, "https://img.assets.example/icon_ai_chat_menu57.png");

        // 科研申报
        headUrlMap.put(311, "https://img.assets.example/icon_ai_chat_menu5.png");
        headUrlMap.put(3131, "https://img.assets.example/icon_ai_chat_menu52.png");
        headUrlMap.put(314, "https://img.assets.example/icon_ai_chat_menu50.png");
        headUrlMap.put(317, "https://img.assets.example/icon_ai_chat_menu55.png");

        // 数据分析
        headUrlMap.put(312, "https://img.assets.example/icon_ai_chat_menu49.png");
        headUrlMap.put(315, "https://img.assets.example/icon_ai_chat_menu51.png");
        headUrlMap.put(316, "https://img.assets.example/icon_ai_chat_menu48.png");

        //医生助手
        headUrlMap.put(40, "https://img.assets.example/icon_bottom_research_agent_head.png");
        headUrlMap.put(411, "https://img.assets.example/icon_ai_chat_menu8.png");

        headUrlMap.put(416, "https://img.assets.example/icon_ai_chat_menu11.png");
        headUrlMap.put(417, "https://img.assets.example/icon_ai_chat_menu53.png");
        headUrlMap.put(412, "https://img.assets.example/icon_ai_chat_menu11.png");
        headUrlMap.put(413, "https://img.assets.example/icon_ai_chat_menu10.png");
        headUrlMap.put(414, "https://img.assets.example/icon_ai_chat_menu11.png");
        headUrlMap.put(415, "https://img.assets.example/icon_ai_chat_menu12.png");

        headUrlMap.put(515, "https://img.assets.example/icon_ai_chat_menu40.png");
        headUrlMap.put(511, "https://img.assets.example/icon_ai_chat_menu13.png");
        headUrlMap.put(512, "https://img.assets.example/icon_ai_chat_menu14.png");
        headUrlMap.put(513, "https://img.assets.example/icon_ai_chat_menu15.png");
        headUrlMap.put(514, "https://img.assets.example/icon_ai_chat_menu16.png");


        //教育助手
        headUrlMap.put(614, "https://img.assets.example/icon_ai_chat_menu18.png");
        headUrlMap.put(615, "https://img.assets.example/icon_ai_chat_menu19.png");

        headUrlMap.put(616, "https://img.assets.example/icon_ai_chat_menu43.png");
        headUrlMap.put(617, "https://img.assets.example/icon_ai_chat_menu43.png");
        headUrlMap.put(612, "https://img.assets.example/icon_ai_chat_menu20.png");
        headUrlMap.put(712, "https://img.assets.example/icon_ai_chat_menu23.png");

        headUrlMap.put(80, "https://img.assets.example/icon_bottom_research_agent_head.png");
        headUrlMap.put(811, "https://img.assets.example/icon_ai_chat_menu24.png");
        headUrlMap.put(812, "https://img.assets.example/icon_ai_chat_menu25.png");
        headUrlMap.put(5538134, "https://img.assets.example/icon_ai_chat_menu26.png");

        headUrlMap.put(815, "https://img.assets.example/icon_ai_chat_menu44.png");
        headUrlMap.put(821, "https://img.assets.example/icon_ai_chat_menu27.png");

        headUrlMap.put(831, "https://img.assets.example/icon_ai_chat_menu28.png");
        headUrlMap.put(832, "https://img.assets.example/icon_ai_chat_menu29.png");
        headUrlMap.put(833, "https://img.assets.example/icon_ai_chat_menu30.png");
        headUrlMap.put(834, "https://img.assets.example/icon_ai_chat_menu31.png");
        headUrlMap.put(835, "https://img.assets.example/icon_ai_chat_menu32.png");
        headUrlMap.put(841, "https://img.assets.example/icon_ai_chat_menu33.png");
        headUrlMap.put(842, "https://img.assets.example/icon_ai_chat_menu34.png");




        // HashMap.get returns null for missing keys, and the method passes that on without any
        // fallback image.
        return headUrlMap.get(functionType);
    }

    /**
     * Removes the "[ppt-outline]" tag together with at most one whitespace character on each side.
     * Example: "a [ppt-outline] b" becomes "ab", and "a  [ppt-outline]" becomes "a " because only
     * one of the two spaces is taken. The argument must not be null, since replaceAll is called on
     * it directly.
     */
    public static String removePptOutline(String text) {
        String regex = "\\s?\\[ppt-outline]\\s?";
        return text.replaceAll(regex, "");
    }

    /**
     * Same pattern as removePptOutline for the "[document-review]" tag. Every occurrence is
     * removed, and text without the tag comes back unchanged.
     */
    public static String removeDocumentReview(String text) {
        String regex = "\\s?\\[document-review]\\s?";
        return text.replaceAll(regex, "");
    }


    /**
     * Holds a different tag string from the one removeDocumentReview strips, so that method does
     * not remove this value from text.
     */
    public static final String document_review = "[full_text_document]";


    /**
     * Picks a greeting from the device's local clock at call time. Boundaries are exclusive on the
     * upper side: 11:59 is morning, exactly 12:00 is afternoon, 17:59 is afternoon and exactly
     * 18:00 is evening.
     */
    public static String getGreeting() {
        LocalTime currentTime = LocalTime.now();

        // 上午时间范围 (0:00-12:00)
        if (currentTime.isBefore(LocalTime.NOON)) {
            // Covers midnight up to but not including noon, because isBefore is strict.
            return "上午好，";
        }
        // 下午时间范围 (12:00-18:00)
        else if (currentTime.isBefore(LocalTime.of(18, 0))) {
            // Reached only when the time is noon or later, so this branch covers 12:00 through
            // 17:59:59.
            return "下午好，";
        }
        // 晚上时间范围 (18:00-24:00)
        else {
            // Covers 18:00 up to midnight; there is no separate late-night case.
            return "晚上好，";
        }
    }

    /**
     * Expects text to be a JSON object string. It strips six keys, serializes the result with Gson
     * and posts it with the SEND_MESSAGE code. Example: null text posts nothing but still clears
     * isNew. Text that is not valid JSON throws before isNew is touched.
     */
    public void sendApiMessage(String text) {
                //发送文本消息
                AiChartRequestMessageBean messageBean = null;
                // Null is skipped here rather than passed on, because new JSONObject(null) would
                // throw.
                if (text != null) {
                    //发送文本消息
                    messageBean = createFilteredMessageBean(text);
                }
                // Guards the post for the null-text path; createFilteredMessageBean itself either
                // returns a bean or throws, never null.
                if (messageBean != null) {
                    //如果是文本消息
                    EventBus.getDefault().post(new EventMessageBean(new Gson().toJson(messageBean), EventBusCode.SEND_MESSAGE));
                }
                // Runs after the post, so the flag is cleared even when nothing was sent. Given
                // the 0/1 values used, this has the same effect as setting it to 0.
                if (isNew == 1) {
                    isNew = 0;
                }

    }


    // 过滤 JSONObject 中的特定字段
    private AiChartRequestMessageBean createFilteredMessageBean(String json) {
        // Any JSONException from parsing is rethrown unchecked, so the caller of sendApiMessage
        // sees a RuntimeException rather than a silent drop.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Removing a key that is absent does nothing, so input that lacks some of these six
            // keys is still accepted.
            jsonObject.remove("functionType");
            jsonObject.remove("sendType");
            jsonObject.remove("isClickable");
            jsonObject.remove("headUrl");
            jsonObject.remove("isStop");
            jsonObject.remove("reasoningContent");

            // Re-serializes the trimmed object. Key order in the output follows JSONObject's own
            // map, not necessarily the input order.
            return new AiChartRequestMessageBean(jsonObject.toString());
        } catch (JSONException e) {
            // The original exception is kept as the cause, so its parse position survives in the
            // stack trace.
            throw new RuntimeException(e);
        }

    }


    /**
     * Holds one greeting row only until getHandleConversationType copies its fields into a
     * NewAiChartMessageBean.
     */
    private static class MessageData {
        int type;
        String title, headUrl, content;
        /**
         * Boxed so a row can leave clickability unset with null; getSendMessageData later turns
         * null into false.
         */
        Boolean isClickable;

        /**
         * Stores the arguments as given with no checks, so null title, headUrl or content values
         * pass straight through to the bean.
         */
        MessageData(int type, String title, String headUrl, String content, Boolean isClickable) {
            this.type = type;
            this.title = title;
            this.headUrl = headUrl;
            this.content = content;

            this.isClickable = isClickable;
        }
    }
}
