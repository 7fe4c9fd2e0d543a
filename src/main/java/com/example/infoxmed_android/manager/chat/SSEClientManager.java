/*
 * Turns raw JSON messages from a streaming chat server into typed message objects and broadcasts
 * them on the default EventBus. handleMessage and handleNewMessage each parse the string into a
 * WSResponseBean with Gson and post an EventMessageBean. The first builds a separate
 * AiChartMessageBean; the second rewrites the response bean in place. Both rely on
 * parseContentBasedOnType, which picks a concrete bean type for the content from the message type,
 * while setFunctionType and getTitleForFunctionId supply a display category and a title. The class
 * keeps no per-message state, so its methods can be called in any order through the shared
 * singleton.
 */
package com.example.infoxmed_android.manager.chat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.bean.EntityRecognitionBean;
import com.example.infoxmed_android.bean.home.ai.AiClientSeeDataBean;
import com.example.infoxmed_android.bean.home.ai.AiReviewWriteOutLineBean;
import com.example.infoxmed_android.bean.home.ai.MedicineSeeDataBean;
import com.example.infoxmed_android.bean.home.ai.ProductPipelineDataBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.WSBlankSpotReportResponse;
import com.yf.module_data.home.ai.AiChartMessageBean;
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
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;
import com.yf.module_data.home.ai.more.WSResponseConfirmableDataBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SSEClientManager {

    /**
     * Log tag used by handleMessage only; handleNewMessage logs under its own literal tag, so
     * filtering on this tag misses its lines.
     */
    private static final String TAG = "SSEClientManager";

    // 单例实例
    private static SSEClientManager instance;

    // 获取单例实例
    public static SSEClientManager getInstance() {
        // Fast path: once the instance exists, callers get it back without taking the class lock.
        if (instance == null) {
            synchronized (SSEClientManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance after the outer check; without this second check two instances could be
                // built.
                if (instance == null) {
                    instance = new SSEClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses one raw message and posts at most one event, choosing the event code and payload by
     * functionId. Null or empty strings are skipped and nothing is posted.
     */
    public void handleMessage(String message) {
        // The full message text is logged at debug level before any check, including empty
        // messages.
        LogUtils.d(TAG, "接收消息的回调---------" + message);
        if (!StringUtils.isEmpty(message)) {
            // Gson fills only the declared fields of WSResponseBean. Content stays in whatever
            // generic form Gson gave it until createChatMessageBean converts it.
            WSResponseBean wsResponseBean = new Gson().fromJson(message, WSResponseBean.class);
            // For functionId 312 only messageType 8 is forwarded. Any other type is dropped
            // without posting, e.g. a 312 message with messageType 5.
            if (wsResponseBean.getFunctionId() == 312) {
                if (wsResponseBean.getMessageType() == 8) {
                    EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.NEW_SSE_RECEIVE_MESSAGE);
                    eventMessageBean.setObject(createChatMessageBean(wsResponseBean));
                    // EventBus.getDefault() is the process-wide bus, so every subscriber
                    // registered for this event code receives the message.
                    EventBus.getDefault().post(eventMessageBean);
                }
            } else if (wsResponseBean.getFunctionId() == 2111) {
                // For 2111 and 2112 the WSResponseBean is posted unconverted. Both branches share
                // the same event code and differ only in the functionId passed as the first
                // constructor argument, which is what lets subscribers tell them apart.
                EventMessageBean eventMessageBean = new EventMessageBean(2111, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean);
                EventBus.getDefault().post(eventMessageBean);
            } else if (wsResponseBean.getFunctionId() == 2112) {
                EventMessageBean eventMessageBean = new EventMessageBean(2112, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean);
                EventBus.getDefault().post(eventMessageBean);
            } else if (wsResponseBean.getFunctionId() == 10) { // 科研智能体2.0
                // functionId 10 is posted under its own event code, so subscribers that listen
                // only for NEW_SSE_RECEIVE_MESSAGE never see it.
                EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.DETAILS_LITERATURE_MIND_CODE);
                eventMessageBean.setObject(createChatMessageBean(wsResponseBean));
                EventBus.getDefault().post(eventMessageBean);
            } else {
                // Every other functionId, including unknown values, is converted and posted as an
                // ordinary chat message.
                EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.NEW_SSE_RECEIVE_MESSAGE);
                eventMessageBean.setObject(createChatMessageBean(wsResponseBean));
                EventBus.getDefault().post(eventMessageBean);
            }
        }
    }

    /**
     * Copies the routing fields of the response into a new chat bean. Note that sessionId is
     * stored as the messageId. If content parsing throws on malformed content, no bean is returned
     * and the caller posts nothing.
     */
    public AiChartMessageBean createChatMessageBean(WSResponseBean wsResponseBean) {
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setLinkId(wsResponseBean.getLinkId());
        aiChartMessageBean.setMessageId(wsResponseBean.getSessionId());
        aiChartMessageBean.setFunctionId(wsResponseBean.getFunctionId());
        aiChartMessageBean.setMessageType(wsResponseBean.getMessageType());
        // ts is turned into its decimal string, e.g. 12345 becomes "12345".
        aiChartMessageBean.setTs(String.valueOf(wsResponseBean.getTs()));
        aiChartMessageBean.setAttachment(wsResponseBean.getAttachment());
        // The display category depends only on messageType, not on functionId.
        aiChartMessageBean.setFunctionType(setFunctionType(wsResponseBean));
        Object content = parseContentBasedOnType(wsResponseBean);
        aiChartMessageBean.setContent(content);
        aiChartMessageBean.setReasoningContent(wsResponseBean.getReasoningContent());
        // The head image is looked up by functionId through AIChatManager.
        aiChartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(wsResponseBean.getFunctionId()));
        // The title is an empty string for any functionId without a case, e.g. the functionId 10
        // branch in handleMessage, since only 110 is listed.
        aiChartMessageBean.setTitle(getTitleForFunctionId(wsResponseBean.getFunctionId()));
        return aiChartMessageBean;
    }

    /**
     * 解析content字段以具体类型
     */
    private Object parseContentBasedOnType(WSResponseBean message) {
        // A fresh Gson is created per call and holds nothing between messages.
        Gson gson = new Gson();
        int messageType = message.getMessageType();
        Object contentObject = message.getContent();
        switch (messageType) {
            case AIChatConstants.TEXT: // 大模型返回的文本流
                return contentObject;
            // Example: a list of two maps is serialized to a JSON array of two objects and rebuilt
            // as a List of two WSResponseLiteratureBean items.
            case AIChatConstants.LITERATURE_LIST: // 检索到的文献新
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseLiteratureBean>>() {
                }.getType());
            // Literal 3 and JOURNAL_LIST both produce journal beans. Switch labels must be
            // distinct, so JOURNAL_LIST holds a number other than 3.
            case 3: // 期刊数据
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseJournalBean>>() {
                }.getType());
            case AIChatConstants.JOURNAL_LIST: // 会话原因
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseJournalBean>>() {
                }.getType());
            case AIChatConstants.NATIONAL_NATURAL_LIST: // 检索到的文献  文献论色
                // This type and 36 expect a single JSON object rather than an array. If an array
                // arrives, Gson throws instead of returning a bean.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSResponseNationalBean>() {
                }.getType());
            // Pass-through types keep Gson's generic value (a string, number, map or list), so
            // subscribers must handle that raw shape themselves.
            case 7: // 疾病数据
                return contentObject;
            case 8: // 诊断数据
                return contentObject;
            case AIChatConstants.DISEASE_LIST: // 疾病数据
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseDiseaseBean>>() {
                }.getType());
            case AIChatConstants.RESEARCH_PROGRESS_LIST: // 科研进展
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseResearchProgressBean>>() {
                }.getType());
            case AIChatConstants.CLINICAL_GUIDELINE_LIST: // 指南
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseGuiDeBean>>() {
                }.getType());
            case AIChatConstants.DRUG_INSTRUCTION_LIST: // 药物
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseDrugBean>>() {
                }.getType());
            case AIChatConstants.ACADEMY_VIDEO_LIST: // 视频
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseVideoBean>>() {
                }.getType());
            case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST: // 国际会议
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseInternationalConferenceBean>>() {
                }.getType());
            case AIChatConstants.ASCO_GUIDELINE_LIST: // ASCO国际会议
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<AscoGuidelinesBean>>() {
                }.getType());
            case AIChatConstants.INFORMATION_LIST: // 资讯
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseInformationBean>>() {
                }.getType());
            case 17: // 药品市场
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseDrugMarketBean>>() {
                }.getType());
            case 18: // 药品NMPA
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseMedicinesBean>>() {
                }.getType());
            case AIChatConstants.TRAINING_EXAM_LIST: // 执业出题
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseYkbQuestionBean>>() {
                }.getType());
            case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST: // 快速练习
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseQuickExerciseBean>>() {
                }.getType());
            case AIChatConstants.GLOBAL_NEW_DRUG_LIST: // 全球新药
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseNewDrugsWorldwide>>() {
                }.getType());
            case AIChatConstants.CLINICAL_VIDEO_LIST: // 临床课程视频
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseClinicalVideosBean>>() {
                }.getType());
            case AIChatConstants.CONFERENCE_ABSTRACT_LIST: // 会议摘要
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
            // Types 25 to 28 are all passed through unchanged; of these, only 28 gets a
            // non-default category in setFunctionType.
            case 25: // 课程学习
                return contentObject;
            case 26: // 课程学习
                return contentObject;
            case 27: // 课程学习
                return contentObject;
            case 28: // 课程学习
                return contentObject;
            case AIChatConstants.SURGERY_VIDEO_LIST: // 手术视频
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseSurgeryVideoBean>>() {
                }.getType());
            case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST: // PPT制作 会议摘要的数据
                // Uses the same item bean as CONFERENCE_ABSTRACT_LIST, and both get
                // FROM_USER_LIST, so only messageType itself tells them apart.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
            case 31: // 临床试验
                return contentObject;
            case 32: //  大模型回复的文本流
                return contentObject;
            case 33: //  FDA审批的数据
                return contentObject;
            case 36: //每日决策
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSResponseNationalBean>() {
                }.getType());
            case 38: // 数据分析
                return contentObject;
            case 39: // 数据分析
                return contentObject;
            case AIChatConstants.BLANK_SPOT_REPORT_LOAD: // 继续加载
                // BLANK_SPOT_REPORT_LOAD, NEW_PPT_OUTLINE_LOAD and NEW_PPT_LINK_LOAD all parse
                // into one WSResponseBlankSpotLoadBean, not a list.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSResponseBlankSpotLoadBean>() {
                }.getType());
            case AIChatConstants.BLANK_SPOT_REPORT_LOAD_RESULT: // 正在加载  文献报告
                // The load result is parsed into a single report object. It has no case in
                // setFunctionType, so it gets the default category.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSBlankSpotReportResponse>() {
                }.getType());
            case AIChatConstants.NEW_PPT_OUTLINE_LOAD: // 继续加载数组
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSResponseBlankSpotLoadBean>() {
                }.getType());
            case AIChatConstants.NEW_PPT_LINK_LOAD: // 继续加载数组
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<WSResponseBlankSpotLoadBean>() {
                }.getType());
            case AIChatConstants.LIST_VERIFIED_DATABASES: // 规律的数据
                // Parsed as a list, so the content must be a JSON array.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<WSResponseConfirmableDataBean>>() {
                }.getType());
            case 47: // 全球药品
                return contentObject;
            case AIChatConstants.SMART_REVIEW_WRITING_OUTLINE: //  PPT制作 文献综述
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<AiReviewWriteOutLineBean>() {
                }.getType());
            case AIChatConstants.EVIDENCE_AGENTS_THINKING: //  PPT制作 文献综述 智能体阶段
                // Here the content arrives as a string of JSON and is parsed directly, with no
                // round trip. Content that is not a String fails the cast with a
                // ClassCastException.
                return gson.fromJson((String) contentObject, new TypeToken<List<WSResponseEvidenceAgentsThinkingBean>>() {
                }.getType());
            case AIChatConstants.EVIDENCE_AGENTS_LIST: //  PPT制作 文献综述 总结阶段
                // Uses the same string-encoded form as the thinking stage. It has no case in
                // setFunctionType, so only the thinking stage gets the thought-process category.
                return gson.fromJson((String) contentObject, new TypeToken<List<WSResponseEvidenceAgentsListBean>>() {
                }.getType());
            case AIChatConstants.CLIENT_SEE_DATA: //  客户洞察
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<AiClientSeeDataBean>>() {
                }.getType());
            case 52: //  用户输入的文本内容
                return contentObject;
            case 53: //  疾病数据，疾病对应 20 个卡片
                return contentObject;
            case AIChatConstants.MEDICINE_SEE_DATA: //  药品洞察列表
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<List<MedicineSeeDataBean>>() {
                }.getType());
            case 55: //  客户洞察 文本流
                return contentObject;
            case AIChatConstants.PRODUCT_PIPELINE_DATA: //  客户洞察 管理分析
                // The pipeline data is a single object, unlike the list returned for the insight
                // types above.
                return gson.fromJson(gson.toJson(contentObject), new TypeToken<ProductPipelineDataBean>() {
                }.getType());
            case AIChatConstants.ENTITY_RECOGNITION: //  查新评估的返回结果数据
                // Also parsed from string content, into one EntityRecognitionBean; the same cast
                // rule applies.
                return gson.fromJson((String) contentObject, EntityRecognitionBean.class);

            case 59: //  查新评估 创新性评估的文本流
                return contentObject;
            case 60: //  查新评估 创新性评估的文本流
                return contentObject;
            case 61: //  查新评估 背景资料
                return contentObject;
            case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE: //  查新评估 查新文献综述
                return contentObject;
            // 999 is treated like the other raw types and passed through unchanged.
            case 999:
                return contentObject;
            case AIChatConstants.BLANK_POINT_MINING_THINKING: // 表数据･
                return contentObject;
        }
        // Reached for any messageType without a case. The caller stores this null as the message
        // content.
        return null;
    }

    /**
     * Picks the display category from messageType. messageType 0, whose case only breaks, and any
     * type without a case, e.g. 8, 25 or 32, all fall through to FROM_USER_MSG.
     */
    private int setFunctionType(WSResponseBean wsResponseBean) {
        int messageType = wsResponseBean.getMessageType();
        switch (messageType) {
            case 0: // json文本流
                break;
            case AIChatConstants.LITERATURE_LIST: // 搜索到的文献 新
                return AIChatConstants.FROM_USER_LIST;
            case 3: // 期刊数据
                // Returns the literal category 5 rather than a named constant; the other list
                // types return FROM_USER_LIST.
                return 5;
            case AIChatConstants.JOURNAL_LIST: // 会话原因
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.NATIONAL_NATURAL_LIST: // 搜索到的文献  文献论色
                return AIChatConstants.FROM_USER_LIST;
            case 7: // 疾病
                // Types 7 and 53 keep raw content in parseContentBasedOnType, yet each gets its
                // own category here.
                return AIChatConstants.FROM_USER_PPT_SHOW;
            case AIChatConstants.DISEASE_LIST: // 疾病数据
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.RESEARCH_PROGRESS_LIST: // 科研进展
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.CLINICAL_GUIDELINE_LIST: // 指南
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.DRUG_INSTRUCTION_LIST: // 药物
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.ACADEMY_VIDEO_LIST: // 临床视频
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST: // 国际会议
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.ASCO_GUIDELINE_LIST: // ASCO国际会议
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.INFORMATION_LIST: // 资讯
                return AIChatConstants.FROM_USER_LIST;
            case 17: // 药品市场
                return AIChatConstants.FROM_USER_LIST;
            case 18: // 药品NMPA
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.TRAINING_EXAM_LIST: // 执业考题
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST: // 快速出题
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.GLOBAL_NEW_DRUG_LIST: // 全球新药
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.CLINICAL_VIDEO_LIST: // 临床视频
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.CONFERENCE_ABSTRACT_LIST: // 会议摘要
                return AIChatConstants.FROM_USER_LIST;
            case 28: // 课程学习
                // Maps to the blank-spot loading category even though its content stays
                // unconverted.
                return AIChatConstants.FROM_USER_BLANK_SPOT_LOADING;
            case AIChatConstants.SURGERY_VIDEO_LIST: // 手术视频
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST: // PPT制作
                return AIChatConstants.FROM_USER_LIST;
            case 36: // FDA药品
                return AIChatConstants.FROM_USER_LIST;
            case 39: // 科研项目基金
                // Only 39 gets FROM_USER_TZ. Type 38, which is passed through the same way in
                // parseContentBasedOnType, ends up as FROM_USER_MSG.
                return AIChatConstants.FROM_USER_TZ;
            case AIChatConstants.BLANK_SPOT_REPORT_LOAD: // 继续加载文献 循证器
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.LIST_VERIFIED_DATABASES: // 疾病 20个规律的数据
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.SMART_REVIEW_WRITING_OUTLINE: // PPT制作 文献综述
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.EVIDENCE_AGENTS_THINKING: //  PPT制作 文献综述 智能体阶段
                return AIChatConstants.EVIDENCE_THOUGHT_PROCESSES;
            case AIChatConstants.CLIENT_SEE_DATA: //  客户洞察
                return AIChatConstants.FROM_USER_LIST;
            case 52: // 客户洞察 文本流
                return AIChatConstants.FROM_USER_LIST;
            case 53: // 疾病数据，疾病对应 20 个卡片
                return AIChatConstants.FROM_USER_QUESTION;
            case AIChatConstants.MEDICINE_SEE_DATA: // 药品洞察
                return AIChatConstants.FROM_USER_LIST;
            case 55: // 药品洞察 文本流
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.PRODUCT_PIPELINE_DATA: // 客户洞察 管理分析
                return AIChatConstants.FROM_USER_LIST;
            case AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE: // 查新评估 查新文献综述
                // The messageType constant itself is returned as the category, so the two
                // numbering schemes share this value; the same holds for
                // BLANK_POINT_MINING_THINKING below.
                return AIChatConstants.CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE;
            case AIChatConstants.BLANK_POINT_MINING_THINKING: // 表数据
                return AIChatConstants.BLANK_POINT_MINING_THINKING;
        }
        // The default category for 0 and for every unlisted type.
        return AIChatConstants.FROM_USER_MSG;
    }

    /**
     * 创建新的消息结构
     */
    public void handleNewMessage(String message) {
        // Unlike handleMessage, this method has no empty check and no routing by functionId. Every
        // message is posted under NEW_SSE_RECEIVE_MESSAGE, and the payload is the WSResponseBean
        // itself rather than an AiChartMessageBean.
        LogUtils.d("ChatSSEClient", "接收消息的回调---------" + message);
        WSResponseBean wsResponseBean = new Gson().fromJson(message, WSResponseBean.class);
        EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.NEW_SSE_RECEIVE_MESSAGE);
        eventMessageBean.setObject(createNewChatMessageBean(wsResponseBean));
        EventBus.getDefault().post(eventMessageBean);
    }

    /**
     * Replaces content on the given bean in place and returns that same object, so any other
     * reference to it also sees the typed content. For a messageType without a case, the content
     * becomes null.
     */
    public WSResponseBean createNewChatMessageBean(WSResponseBean wsResponseBean) {
        Object content = parseContentBasedOnType(wsResponseBean);
        wsResponseBean.setContent(content);
        return wsResponseBean;
    }

    // 根据功能ID获取标题
    public String getTitleForFunctionId(int functionId) {
        // Labels 116 and 5538134, 616 and 617, and 414 and 416 share a title by falling through.
        // Pairs 412/414 and 821/832 return the same text from separate cases.
        switch (functionId) {
            case 112: // 文献翻译
                return "文献翻译";
            case 113: // 文档分析
                return "对话PDF";
            case 116: // 会议PPT
            case 5538134: // 会议PPT
                return "参会PPT";
            case 0: // 智能搜索
                return "智能搜索";
            case 2: // 企业智能体
                return "企业智能体";
            case 1: // 科研智能体
                return "科研智能体";
            case 3: // 图书馆  内部智能体
                return "图书馆智能体";
            case 6: // 循证智能体  内部智能体
                return "循证智能体";
            case 211: // 论文润色
                return "论文润色";
            case 212: // 投稿选刊
                return "投稿选刊";
            case 311: // 国家自然查找
                return "国自然查找";
            case 312: // 科研统计与分析
                return "科研统计与分析";
            case 314: // 查新评估
                return "查新评估";
            case 315: // 数据分析工具
                return "数据分析方法";
            case 411: // 智能诊断
                return "智能诊断";
            case 511: // 药品说明书
                return "药品说明书";
            case 612: // 课程学习
                return "课程学习";
            case 614: // 出题助手
                return "规培习题";
            case 615: // 职称习题
                return "职称习题";
            case 616: // 手术视频
            case 617: // 手术视频
                return "手术视频";
            case 821: // 实时资讯
                return "实时资讯";
            case 815: // 会议摘要
                return "会议摘要";
            case 811: // 肿瘤会议
                return "肿瘤会议";
            case 812: // 会议创新
                return "会议创新";
            case 833: // 医药咨询
                return "医药咨询";
            case 834: // 全球洞察
                return "全球洞察";
            case 835: // 政策资讯
                return "政策资讯";
            case 831: // ASCO指南
                return "ASCO指南";
            case 832: // 实时资讯
                return "实时资讯";
            case 841: // NMPA药品
                return "NMPA药品";
            case 842: // FDA药品
                return "FDA药品";
            case 861: // 客户洞察
                return "客户洞察";
            case 862: // 药品洞察
                return "药物洞察";
            case 863: // 营销物料
                return "营销物料";
            case 864: // 产品管线
                return "产品管线分析";
            case 414: // 前沿进展
            case 416: // 前沿进展
                return "前沿进展";
            case 413: // 疾病谱
                return "疾病谱";
            case 412: // 前沿进展
                return "前沿进展";
            case 319: // 科研空白点挖掘
                return "科研空白点挖掘";
            case 110: // 科研智能体2.0
                return "科研智能体2.0";
            case 111: // 文献检索
                return "文献检索";
            case 316: // 数据处理与分析
                return "数据处理与分析";
            case 2144: // 综述撰写
                return "综述撰写";
            case 3131: // 标书撰写
                return "标书撰写";
            case 317: // 省自然搜索
                return "省自然搜索";
            case 515: // 全球新药
                return "全球新药";
            case 415: // 临床指南
                return "临床指南";
            // An unknown functionId gets an empty string, never null.
            default:
                return "";
        }
    }
}
