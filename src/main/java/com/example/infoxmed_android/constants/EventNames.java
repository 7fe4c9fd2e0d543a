/*
 * Declares only string constants and no methods, so the interface works as a shared namespace of
 * fixed identifiers that other code refers to by field name. The values come in two formats:
 * labels that start with "[APP]" followed by Chinese text, and codes of three '$'-separated parts
 * such as AI$011$003. The Chinese heading comments group constants by feature, but a group can mix
 * both formats, and declaration order has no effect on any value. No two constants share a value,
 * so each string leads back to exactly one field.
 */
package com.example.infoxmed_android.constants;

/**
 * Fields of an interface are implicitly public, static and final, so each one is a compile-time
 * constant; Java inlines such constants into the classes that read them, so a changed value only
 * reaches those classes once they are recompiled.
 */
public interface EventNames {
    // 全局页面
    String OPEN_SCREEN = "[APP]全局开屏";
    /**
     * The "[APP]" labels keep the readable Chinese text after the prefix, so code that handles
     * these values cannot assume they all share the AI code shape.
     */
    String GLOBAL_WINDOW = "[APP]全局弹窗";
    String CLICK_OPEN_SCREEN = "[APP]开屏点击";
    String CLICK_GLOBAL_WINDOW = "[APP]弹窗点击";

    String DATABASE_UPDATE = "[APP]数据库更新";

    // 选题助手
    String USE_BLANK_POINT_DISCOVERY = "AI$014$002";
    String CLICK_RESEARCH_TOPIC_ASSISTANT = "AI$014$001";
    // 基金助手
    String CLICK_NATURE_ONE_CLICK_ANALYSIS = "AI$013$003";
    String USE_FUND_WRITING = "AI$013$004";
    String USE_NATIONAL_NATURE_FUND = "AI$013$002";
    String USE_NEW_CHECK_EVALUATION = "AI$013$005";
    String USE_LOCAL_FUND = "AI$013$006";
    String CLICK_FUND_ASSISTANT = "AI$013$001";
    // 数据分析助手
    String USE_DATA_ANALYSIS_METHODS = "AI$015$002";
    String USE_DATA_PROCESSING_ANALYSIS = "AI$015$003";
    String CLICK_DATA_ANALYSIS_ASSISTANT = "AI$015$001";
    // 会议助手
    String USE_INTERNATIONAL_MEETING_AGENDA = "AI$017$002";
    String USE_MEETING_PPT = "AI$017$003";
    String USE_MEETING_SUMMARY = "AI$017$004";
    /**
     * These two codes sit under the meeting heading but have different middle parts, 012 and 019;
     * a heading says nothing about what a code contains.
     */
    String USE_SUBSTITUTION = "AI$012$008";
    String USE_NATIONAL_POLICY = "AI$019$006";
    // 企业营销
    String ENTERPRISE_MARKETING_CONFERENCE_PPT = "AI$017$006";
    String ENTERPRISE_MARKETING_INTERNATIONAL_CONFERENCE = "AI$017$005";
    String CLICK_DOCTOR_ASSISTANT = "AI$006$001";

    // 学习地图
    String LEARNING_MAP = "AI$001$001";
    // 诊疗助手
    String CLICK_DIAGNOSTIC_ASSISTANT = "AI$007$001";
    /**
     * Two constants with nearly the same name carry different codes, 009 and 010, so the caller
     * picks one by the value it needs and cannot treat them as one.
     */
    String CLICK_ONE_CLICK_ANALYSIS1 = "AI$007$009";
    String CLICK_ONE_CLICK_ANALYSIS2 = "AI$007$010";
    // 用药助手
    String CLICK_MEDICATION_ASSISTANT = "AI$008$001";
    String CLICK_RESEARCH_ASSISTANT = "AI$010$001";
    String CLICK_INTELLIGENT_ASSISTANT = "AI$005$001";
    String USE_GLOBAL_NEW_DRUGS_ENTERPRISE = "AI$020$002";
    String CLICK_GLOBAL_DRUG_ASSISTANT = "AI$020$001";
    // 学习助手
    String CLICK_LEARNING_ASSISTANT = "AI$009$001";
    // 文献助手
    String CLICK_LITERATURE_ASSISTANT = "AI$011$001";
    String USE_LITERATURE_SEARCH = "AI$011$002";
    String USE_PPT_GENERATION = "AI$011$005";
    String USE_UNIVERSAL_TRANSLATION = "AI$011$004";
    /**
     * Has a name close to CLICK_ONE_CLICK_ANALYSIS1 and 2 above, but its value is AI$011$003, so
     * the three are three separate identifiers.
     */
    String CLICK_ONE_CLICK_ANALYSIS = "AI$011$003";
    String CLICK_DOCUMENT_ORIGINAL_TEXT = "AI$011$007";
    String CLICK_DOCUMENT_TRANSLATION = "AI$011$008";
    String CLICK_DOCUMENT_PDF_DIALOG = "AI$011$009";
    String CLICK_DOCUMENT_GENERATE_PPT = "AI$011$010";
    String CLICK_DOCUMENT_SPEED_READING = "AI$011$011";
    String CLICK_DOCUMENT_AI_INTERPRETATION = "AI$011$012";
    String CLICK_DOCUMENT_MIND_MAP = "AI$011$013";
    String FOLLOW_FRONTIER_TRENDS_ICON = "AI$011$014";
    String FOLLOW_FRONTIER_TRENDS_SEARCH = "AI$011$015";
    String FOLLOW_FRONTIER_TRENDS_JOURNAL = "AI$011$016";
    String UNFOLLOW_FRONTIER_TRENDS = "AI$011$017";
    String USE_LITERATURE_READING = "AI$009$003";
    String CLICK_CUSTOMER_MANAGEMENT = "AI$018$001";
    // 论文助手
    String CLICK_PAPER_ASSISTANT = "AI$012$001";
    String USE_PAPER_WRITING = "AI$012$002"; // 论文写作
    String USE_INTELLIGENT_JOURNAL_SELECTION = "AI$012$005"; // 智能期刊选择
    String USE_REVIEW_REPLY = "AI$012$007"; // 审稿回复
    String USE_REVISION_COMMENTS = "AI$012$006"; // 修改意见
    String USE_PAPER_POLISHING = "AI$012$003"; // 论文润色
    // 综述写作
    String REVIEW_WRITING_LIBRARY_DOCUMENTS = "AI$012$009";
    String REVIEW_WRITING_LIBRARY_COLLECTION = "AI$012$010";
    String USE_REVIEW_WRITING = "AI$012$004";
    String REVIEW_WRITING_DONES = "AI$012$011";
    String REVIEW_WRITING_CANVAS_EDIT = "AI$012$012";
    String REVIEW_WRITING_FLOW = "AI$012$013";
    // 企业助手
    String CLICK_ENTERPRISE_ASSISTANT = "AI$016$001";
    String CLICK_MEETING_ASSISTANT = "AI$017$001";
    // 医学前沿
    String CLICK_MEDICAL_FRONTIER = "AI$019$001";
    String USE_ASCO_GUIDELINES = "AI$019$002";
    String USE_GLOBAL_INSIGHTS = "AI$019$005";
    String USE_MEDICAL_RESEARCH_AND_DEVELOPMENT = "AI$019$004";
    String USE_REAL_TIME_NEWS = "AI$019$003";
    // 医学科普
    String USE_MEDICAL_SCIENCE_BUTTON = "AI$022$001";
    String USE_MEDICAL_COURSES_CLICK_VIDEO_PLAY = "AI$023$002";
    String USE_CLICK_VIDEO_PLAY = "AI$022$002";
    String USE_POPULAR_SCIENCE_ARTICLE_DETAILS = "AI$022$003";
    String USE_LOCAL_FUND_SEARCH = "AI$021$001";
    /**
     * These three "[APP]" labels sit among AI codes under the same heading, which shows again that
     * the two formats mix within a group.
     */
    String LITERATURE_GUIDE_SECTION_TRANSLATION = "[APP]文献段译";
    String LITERATURE_GUIDE_PDF_TRANSLATION = "[APP]文献PDF译";
    String LITERATURE_GUIDE_DOWNLOAD = "[APP]文献下载";

    // 学习助手
    String USE_COURSE_LEARNING = "AI$009$005";
    String USE_LATEST_POPULAR = "AI$009$004";
    String USE_CLINICAL_OPERATION_VIDEO = "AI$009$007";
    String USE_MEDICAL_SHORT_VIDEO = "AI$009$006";
    String USE_PROFESSIONAL_TITLE_EXAM = "AI$009$009";
    String USE_REGIONAL_TRAINING_EXAM = "AI$009$008";
    String ADD_LITERATURE_READING = "AI$009$002";		// 添加文献阅读
    // AI解读文献
    String CLICK_DETAIL = "AI$029$001"; // 点击文章详情
    String CLICK_ORIGINAL_TEXT = "AI$029$002"; // 点击原文
    String CLICK_TRANSLATION = "AI$029$003"; // 点击翻译
    String CLICK_ORIGINAL_FORMAT_VERSION = "AI$029$004"; // 点击原格式版本
    String CLICK_GRAPHIC_VERSION = "AI$029$005"; // 点击图文版本
    String CLICK_PLAIN_TEXT_VERSION = "AI$029$006"; // 点击纯文版本
    String CLICK_PROFESSIONAL_EDITION = "AI$029$007"; // 点击专业版
    String CLICK_PDF_DIALOG = "AI$029$008"; // 点击pdf对话
    String CLICK_GENERATE_PPT = "AI$029$009"; // 点击生成PPT
    String CLICK_SPEED_READING = "AI$029$010"; // 点击速读
    String CLICK_AI_INTERPRETATION = "AI$029$011"; // 点击ai解读
    String CLICK_MIND_MAP = "AI$029$012"; // 点击思维导图
    String CLICK_VIEW_ORIGINAL_ARTICLE = "AI$029$013"; // 点击查看原文
    /**
     * Which of the three play constants applies depends on the prior playback state: never played
     * gives 017, paused gives 018, completed gives 019.
     */
    String VOICE_PLAY_CLICK_NEVER_PLAYED = "AI$029$017"; // 从未播放时点击播放
    String VOICE_PLAY_CLICK_FROM_PAUSED = "AI$029$018"; // 已暂停时点击播放
    String VOICE_PLAY_CLICK_FROM_COMPLETED = "AI$029$019"; // 已完成时点击播放
    String VOICE_PAUSE_CLICK_WHILE_PLAYING = "AI$029$020"; // 正在播放时点击暂停
    /**
     * The 90% threshold exists only in the name and the note; the constant is a plain string, and
     * whatever fires it has to apply that check itself.
     */
    String VOICE_PLAY_COMPLETE_OVER_90_PERCENT = "AI$029$021"; // 播放进度超过90%
    /**
     * The note limits this event to a seek bar release while audio is playing; a drag released
     * while paused has no constant here.
     */
    String VOICE_SEEKBAR_DRAG_RELEASE_WHILE_PLAYING = "AI$029$022"; // 正在播放时拖动进度条后松开
    String VOICE_SPEED_CHANGE_CLICK = "AI$029$023"; // 倍速点击

    String CLICK_DOCUMENT_DETAIL = "AI$011$006";
    String USE_DOCTOR_MANAGEMENT = "AI$018$003";
    String USE_EXPERT_INSIGHTS = "AI$018$002";
    // 诊疗
    String USE_LATEST_TREATMENTS = "AI$007$006"; // 使用诊疗-最新诊疗
    String USE_DISEASE_SPECTRUM = "AI$007$008"; // 使用诊疗-疾病谱
    String USE_CASE_REPORTS = "AI$007$007"; // 使用诊疗-病例报告
    String USE_CLINICAL_GUIDELINES = "AI$007$003"; // 使用诊疗-临床指南
    String USE_EXAM_INTERPRETATION = "AI$007$004"; // 使用诊疗-检查解读
    String USE_RESEARCH_PROGRESS = "AI$007$005"; // 使用诊疗-研究进展
    String USE_INTELLIGENT_DIAGNOSIS = "AI$007$002"; // 使用诊疗-智能诊断
    // 用药
    String USE_DRUG_INTERACTIONS = "AI$008$004"; // 使用用药-药物相互作用
    String USE_DRUG_CONTRAINDICATIONS = "AI$008$005"; // 使用用药-药物禁忌
    String USE_DRUG_MANUAL = "AI$008$003"; // 使用用药-药物说明书
    String USE_DRUG_DISCUSSIONS = "AI$008$006"; // 使用用药-药物讨论
    String USE_GLOBAL_NEW_DRUGS = "AI$008$002"; // 使用用药-全球新药
    String USE_MARKETED_DRUGS = "AI$020$003";  // 全球用药助手-已上市药物
    String USE_FDA_DRUGS = "AI$020$004";     // 全球用药助手-FDA药物

    String DOCTOR_ASSISTANT_ACCESS = "[APP]医生助手";
    String SMART_QA_ACCESS = "[APP]智能问答";
    String BENEFITS = "[APP]活动福利";
    String NOTIFICATION = "[APP]消息通知";
    String TEAM_INFO = "[APP]Info团队";
    String VIDEO_COURSE = "[APP]视频课程";
    String BRAND_AREA_CLICK = "[APP]品牌专区";
    String JOURNAL_LIBRARY = "[APP]期刊文库";
    String JOURNAL_ACCESS = "[APP]期刊访问";
    String LITERATURE_ACCESS = "[APP]文献访问";
    String COLLEGE_ACCESS = "[APP]学院访问";
    String DRUG_ACCESS = "[APP]药典访问";
    String GUIDE_LATEST_GUIDANCE = "[APP]最新指南";
    String GUIDE_SEARCH = "[APP]指南普通搜索";
    /**
     * Each guide search kind has a plain label and an _EFFICIENT label that adds 有效 to the same
     * text, for example 指南普通搜索 and 指南普通搜索有效; the pairs go on for framer and title searches.
     */
    String GUIDE_SEARCH_EFFICIENT = "[APP]指南普通搜索有效";
    String GUIDE_SEARCH_FRAMER = "[APP]指南制定者搜索";
    String GUIDE_SEARCH_FRAMER_EFFICIENT = "[APP]指南制定者搜索有效";
    String GUIDE_SEARCH_TITLE = "[APP]指南标题搜索";
    String GUIDE_SEARCH_TITLE_EFFICIENT = "[APP]指南标题搜索有效";
    /**
     * Switches back to the AI code format in the middle of the "[APP]" guide labels, so a value's
     * format cannot be told from its neighbours.
     */
    String GUIDE_DETAILS_PAGE = "AI$035$001";
    String EBM_QA = "AI$032$001";
    String EBM_UPTODATE = "AI$032$002";
    String EBM_CLINICAL_GUIDELINE = "AI$032$003";
    String EBM_CLINICAL_PATHWAY = "AI$032$004";
    String EBM_DISEASE_CODE = "AI$032$005";
    String EBM_DISEASE_SPECTRUM = "AI$032$006";
    String EBM_MEDICAL_CALCULATOR = "AI$032$008";
    String EBM_SURGERY_VIDEO = "AI$032$007";
    String EBM_COMMON_MEDICATION = "AI$032$009";

    //证据卡
    String EVIDENCE_CARD_ENTRY_CLICK = "AI$037$001";
    String EVIDENCE_CARD_PREVIEW_CLICK = "AI$037$002";
    String EVIDENCE_CARD_PREVIEW_STAY_TIME = "AI$037$003";
    String EVIDENCE_CARD_CITE_SHARE_SAVE_CLICK = "AI$037$007";
    String EVIDENCE_CARD_VIEW_ORIGINAL_ARTICLE = "AI$037$008";
    String JOURNAL_SEARCH = "[APP]期刊搜索";
    String JOURNAL_INTERNAL_SEARCH = "[APP]刊内搜索";
    String JOURNAL_INTRODUCTION = "[APP]期刊介绍";
    String JOURNAL_SUBSCRIPTION = "[APP]期刊订阅";
    String LITERATURE_SEARCH = "[APP]文献搜索";
    /**
     * Follows the same plain and 有效 pairing as the guide searches: 文献搜索 and 文献搜索有效 are separate
     * values.
     */
    String LITERATURE_SEARCH_EFFICIENT = "[APP]文献搜索有效";
    String LITERATURE_NOTE = "[APP]文献笔记";
    String LITERATURE_FAVORITE = "[APP]文献收藏";
    String LITERATURE_PDF = "[APP]文献PDF";
    String LITERATURE_SHARE = "[APP]文献分享";
    /**
     * The text of these four labels splits its parts with '_' inside the label, for example
     * AI医生_药物访问, so an underscore can occur inside a value.
     */
    String AI_DOCTOR_DRUG_ACCESS = "[APP]AI医生_药物访问";
    String AI_DOCTOR_DRUG_USAGE = "[APP]AI医生_药物使用";
    String AI_DOCTOR_DOCUMENT_ACCESS = "[APP]AI医生_文档访问";
    String AI_DOCTOR_DOCUMENT_USAGE = "[APP]AI医生_文档使用";
    String SMART_QA_USAGE = "[APP]智能问答使用";
    String AI_ACCESS = "[APP]AI访问";
    String AI_MENU_ACCESS = "[APP]AI菜单访问";
    String RESEARCH_ASSISTANT_ACCESS = "[APP]科研助手";
    String COURSE_WATCH = "[APP]课程观看";
    String COURSE_FAVORITE = "[APP]课程收藏";
    String COURSE_SHARE = "[APP]课程分享";
    String COLLEGE_BANNER = "[APP]学院banner";
    String COLLEGE_SEARCH = "[APP]学院搜索";
    String BRAND_CLICK = "[APP]品牌点击";
    String COMMON_MEDICATION = "[APP]常规用药";
    String MEDICATION_SEARCH = "[APP]用药搜索";
    String DOCTOR_ASSISTANT_USAGE = "[APP]医生助手使用";
    String RESEARCH_ASSISTANT_USAGE = "[APP]科研助手使用";
    String NSFC_ACCESS = "[APP]国自然";
    /**
     * The query label is the access label's text with 查询 added, so a prefix match on 国自然 would hit
     * both values.
     */
    String NSFC_QUERY = "[APP]国自然查询";
    String MESSAGE_CONTENT = "[APP]消息内容";
    String MESSAGE_FEEDBACK = "[APP]消息反馈";

    String MEDICAL_QUESTION_BANK = "[APP]医学题库";
    String PRACTICE_QUESTION_BANK = "[APP]练习题库";
    String RESIDENCY_QUESTION = "[APP]规培答题";
    String PRACTICE_QUESTION_ANSWER = "[APP]练习答题";
    /**
     * This label has a '-' inside its Chinese text, so a consumer that splits values on '-' would
     * break it apart.
     */
    String MEMORIZE_QUESTION_BUTTON = "[APP]规培-背题按钮";
    String GUIDE_PDF = "[APP]指南PDF";
}
