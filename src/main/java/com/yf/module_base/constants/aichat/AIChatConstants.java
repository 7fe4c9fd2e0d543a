/*
 * Gathers the fixed values that the AI chat code shares: int codes in blocks separated by blank
 * lines, string keys, and full https image addresses. There are no methods and no mutable state.
 * Every field is public static final, so callers read the values directly and nothing has to be
 * set up or called first. Values repeat across blocks (TO_USER_MSG and TEXT are both 1), so a
 * number only means something together with the field it is compared against.
 */
package com.yf.module_base.constants.aichat;

/**
 * Every int and String field here is a compile-time constant, so javac copies its value into each
 * class that reads it. After changing a number or string, the classes that use it must be
 * recompiled too, or they keep the old value.
 */
public class AIChatConstants {

    /**
     * The codes in this block run from 0 to 14 but are not declared in numeric order. 6 does not
     * appear among them.
     */
    public static final int FROM_USER_MSG = 0;
    public static final int TO_USER_MSG = 1;
    /**
     * Declared before 2 and 3. Java constants do not depend on declaration order, so the position
     * of a field in this list says nothing about its value.
     */
    public static final int FROM_USER_LIST = 4;
    public static final int FROM_USER_HINT = 2;
    public static final int FROM_USER_QUESTION = 3;
    public static final int FROM_USER_LITERATURE_PDF = 5;
    public static final int FROM_USER_INSTRUCTIONS_EXAMPLE = 7;
    public static final int FROM_USER_PPT_STENCIL = 8;
    public static final int FROM_USER_PPT_SHOW = 9;
    public static final int FROM_USER_STATISTICS_DAY = 10;
    public static final int FROM_USER_EXAMINATION = 11;
    public static final int FROM_USER_BLANK_SPOT_LOADING = 12;
    public static final int FROM_USER_REVIEW_WRITING = 13;
    public static final int FROM_USER_GENERATE_PPT_PROGRESS = 14;
    public static final int FROM_USER_TZ = 14;


    /**
     * This block's codes run from 1 to 62, plus 999 further down. The highest number below 999 is
     * 62, so 63 is the next value above the block that is not yet taken.
     */
    public static final int TEXT = 1;
    public static final int EVIDENCE_THOUGHT_PROCESSES = 6;
    public static final int ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW = 7;
    public static final int TEXT_STREAM = 8;
    /**
     * The PPT-related codes in this block are spread out rather than contiguous: 24, 38, 40, 41,
     * 44 and 45. Search by value, not by neighbouring lines, before choosing a new number.
     */
    public static final int PPT_LOAD = 41;
    public static final int PPT_OUTLINE_LOAD = 40;
    /**
     * 38 sits just below PAGE_INENT_MESSAGE (39) and PPT_OUTLINE_LOAD (40), which are declared
     * elsewhere in the block.
     */
    public static final int PPT_OUTLINE_CONTENT = 38;
    public static final int PDF_LINK = 3;
    public static final int IMAGE_LINK = 4;
    public static final int JOURNAL_LIST = 5;
    public static final int NATIONAL_NATURAL_LIST = 6;
    public static final int PPT_LINK = 7;
    public static final int DIALOGUE_PDF2 = 11;
    public static final int CLINICAL_VIDEO_LIST = 22;
    public static final int CONFERENCE_ABSTRACT_LIST = 23;
    public static final int PPT_GENERATION_PROGRESS = 24;
    public static final int DATA_MINING_RESULT = 25;
    public static final int ACADEMY_VIDEO_LIST = 13;
    public static final int RELATED_RESEARCH_CONTEXT = 26;
    public static final int TOP3_CITED_LITERATURE = 27;
    public static final int REPORT_FORMAT = 28;
    public static final int SURGERY_VIDEO_LIST = 29;
    public static final int SECOND_EDITION_ABSTRACT_LIST = 30;
    public static final int SCIENTIFIC_RESEARCH_SUMMARY = 31;
    public static final int MOLECULAR_MECHANISM_APPLICATION = 32;
    public static final int TOPIC_DIRECTION_ANALYSIS = 33;
    /**
     * 59 and 60 fill the gap between REVIEW_WRITING_CITATION (58) and CONFIRMATION_EVIDENCE_CARD
     * (61), which are both declared further down.
     */
    public static final int FUND_WRITING = 59;
    public static final int FUND_WRITING_STREAMING_OUTPUT = 60;
    /**
     * The field name is used exactly as spelled here, so any reference to it must match that
     * spelling.
     */
    public static final int PAGE_INENT_MESSAGE = 39;
    public static final int NEW_PPT_OUTLINE_LOAD = 44;
    public static final int NEW_PPT_LINK_LOAD = 45;
    public static final int BLANK_SPOT_REPORT_LOAD = 42;
    public static final int BLANK_SPOT_REPORT_LOAD_RESULT = 43;
    /**
     * The other BLANK_SPOT codes, 42 and 43, sit far from this 15 in numeric order. Code that
     * checks for these results needs all three values listed explicitly.
     */
    public static final int BLANK_SPOT_WORK_RESULT = 15;
    public static final int LIST_VERIFIED_DATABASES = 46;
    public static final int CLINICAL_TEXT_STREAM = 47;
    public static final int SMART_REVIEW_WRITING_OUTLINE = 48;
    public static final int EVIDENCE_AGENTS_THINKING = 49;
    public static final int EVIDENCE_AGENTS_LIST = 50;
    public static final int CLIENT_SEE_DATA = 51;
    public static final int SMART_REVIEW_WRITING_ARTICLE = 52;
    public static final int SMART_REVIEW_WRITING_QUESTION_TEMPLATE = 53;
    public static final int MEDICINE_SEE_DATA = 54;
    public static final int MARKETING_MATERIAL_DATA = 55;
    public static final int PRODUCT_PIPELINE_DATA = 56;
    public static final int ENTITY_RECOGNITION = 57;
    public static final int REVIEW_WRITING_CITATION = 58;
    public static final int CONFIRMATION_EVIDENCE_CARD = 61;
    public static final int CONFIRMATION_EVIDENCE_QUESTION_TEMPLATE = 62;
    /**
     * 999 is set far above the block's other codes, whose maximum is 62. New sequential codes can
     * keep growing from 63 without meeting it.
     */
    public static final int TOKEN_CONSUMPTION_TIP = 999;

    //智能检索
    public static final int INTELLIGENT_SEARCH = 0;
    /**
     * This short block holds three codes: 0, 2 and the 10 declared just below.
     */
    public static final int LITERATURE_LIST = 2;
    //详情-文献思维导图
    public static final int DETAILS_LITERATURE_MIND_MAP = 10;


    /**
     * The list codes in this block run from 9 to 21, one apart, except that 13 is absent here.
     */
    public static final int RESEARCH_PROGRESS_LIST = 10;
    public static final int DISEASE_LIST = 9;
    public static final int CLINICAL_GUIDELINE_LIST = 11;
    public static final int DRUG_INSTRUCTION_LIST = 12;
    public static final int INTERNATIONAL_CONFERENCE_AGENDA_LIST = 14;
    public static final int ASCO_GUIDELINE_LIST = 15;
    public static final int INFORMATION_LIST = 16;
    public static final int NMPA_DRUG_LIST = 17;
    public static final int FDA_DRUG_LIST = 18;
    public static final int TRAINING_EXAM_LIST = 19;
    public static final int PROFESSIONAL_TITLE_EXAM_LIST = 20;
    public static final int GLOBAL_NEW_DRUG_LIST = 21;

    /****管理员****/
    //今日精选
    public static final int AI_CHAT_TODAY_SELECTION = 10000;
    //短视频
    public static final int AI_CHAT_SHORT_VIDEO = 10001;
    //医生管理
    public static final int AI_CHAT_DOCTOR_MANAGEMENT = 10002;
    //靶点分析
    public static final int AI_CHAT_TARGET_ANALYSIS = 10003;
    //医学会议
    public static final int AI_CHAT_MEDICAL_CONFERENCE = 10004;
    //前沿跟踪
    public static final int AI_CHAT_FRONTIER_TRACKING = 10005;
    //会议助手
    public static final int MEETING_ASSISTANT_AGENT = 10006;

    /***临床研究****/
    //临床病例总结
    public static final int AI_CHAT_CASE_REPORT = 416;
    //影像检验解读
    public static final int AI_CHAT_CHECK_INTERPRETATION = 417;
    //临床指南助手
    public static final int AI_CHAT_CLINICAL_GUIDELINES = 415;
    //药品手册查询
    public static final int AI_CHAT_DRUG_MANUAL = 511;
    //药物相互作用查询
    public static final int AI_CHAT_DRUG_INTERACTION = 512;
    //药物配伍查询
    public static final int AI_CHAT_DRUG_INCOMPATIBILITY = 513;
    //药物
    public static final int AI_CHAT_DRUG_DRUG_MONOGRAPH = 514;
    //新药快报
    public static final int AI_CHAT_DRUG_NEW_DRUGS_WORLDWIDE = 515;
    //疾病百科
    public static final int AI_CHAT_DISEASE_ENCYCLOPEDIA = 413;
    //最新研究进展
    public static final int AI_CHAT_RESEARCH_PROGRESS = 414;
    //创新诊疗方法
    public static final int AI_CHAT_INNOVATIVE_TREATMENTS = 412;
    //诊断方向速递
    public static final int AI_CHAT_DIAGNOSIS = 411;
    //AI对话
    public static final int AI_DIALOG_PDF = 113;
    //英文医学术语翻译润色
    public static final int AI_PAPER_POLISHING = 211;
    //得到该词汇统一翻译
    public static final int AI_PAPER_POLISHING_WORD_SUBSTITUTION = 2111;
    //直接替换翻译句子
    public static final int AI_PAPER_POLISHING_SENTENCE_SUBSTITUTION = 2112;
    //智能投稿选刊
    public static final int AI_SMART_MAGAZINE_SELECTION = 212;
    //智能函审回复
    public static final int AI_SMART_REVIEW_REPLY = 216;
    //智能综述写作
    public static final int AI_SMART_REVIEW_WRITING_OLD = 214;
    /**
     * 215 lies between the neighbouring 214 and 216 codes. In this block the three-digit codes
     * cluster by their leading digits: 11x, 21x, 31x, 41x and 51x.
     */
    public static final int AI_SMART_SUGGESTIONS_MODIFICATION = 215;
    //AI自然语言分析
    public static final int AI_NATIONAL_NATURAL = 311;
    //AI科研观点分析
    public static final int AI_ANALYSIS_SCIENTIFIC = 312;
    //关键分析流程方法
    public static final int AI_CHAT_ANALYSIS_METHODS = 315;
    //关键分析及实验处理流程方法
    public static final int AI_CHAT_PROCESSING_ANALYSIS = 316;
    //创新性评估
    public static final int AI_CHAT_NOVELTY_LOCAL_FUND = 317;
    //AI科研观点分析流程化
    public static final int AI_ANALYSIS_SCIENTIFIC_WORKFLOW = 319;
    //找空点判断流程化
    public static final int BLANK_POINT_JUDGMENT = 319;
    /**
     * The four-digit value 1001 does not start with the code of any neighbouring constant. That is
     * unlike 2111, 2112 and 1151, which add one digit to 211 and 115.
     */
    public static final int BLANK_POINT_MINING_THINKING = 1001;
    //智能快审
    public static final int AI_SPEED_READING_LITERATURE = 115;
    //智能快审详情
    public static final int AI_SPEED_READING_LITERATURE_DETAIL = 1151;
    //PPT共创-旧版本
    public static final int AI_PPT_GENERATE = 116;
    //文献AI分析
    public static final int AI_LITERATURE_ANALYSIS = 117;
    //通用翻译
    public static final int AI_UNIVERSAL_TRANSLATION = 112;
    //AI会议PPT
    public static final int AI_CHAT_MEETING_PPT = 5538134;
    //AI会议PPT-旧
    public static final int AI_CHAT_MEETING_PPT_OlD = 5538132;
    //AI会议PPT-带链接
    public static final int AI_CHAT_MEETING_PPT_LINK = 5538133;
    //AI文档查询
    public static final int AI_DOCUMENT_SEARCH = 111;
    //智能创新知识库
    public static final int AI_CHAT_NOVELTY_EVALUATION = 314;



    //文献解析
    public static final int AI_LITERATURE_INTERPRETATION = 114;
    //智能写文
    public static final int AI_SMART_PAPER_WRITING = 2131;
    //智能综述写作流程化
    public static final int AI_SMART_REVIEW_WRITING_FLOW = 2142;
    /**
     * The three review-writing names use 214, 2142 and 2144. A comparison against any one of them
     * does not match the others, so code handling every variant has to test each value.
     */
    public static final int AI_SMART_REVIEW_WRITING = 2144;



    /**
     * The two background fields hold the same address but are separate constants. Editing one does
     * not change the other.
     */
    public static final String ICON_AI_CHAT_HOME_BG = "https://img.assets.example/icon_ai_chart_home_bg.png";
    /**
     * Both names stay usable, and a caller may read either one.
     */
    public static final String AI_HOME_BG = "https://img.assets.example/icon_ai_chart_home_bg.png";


    //聊天
    public static final int AI_CHAT = 1;
    //无限流
    public static final int AI_CHAT2 = 110;
    /**
     * The digit in these names need not equal the value. AI_CHAT2 is 110 and AI_CHAT5 is 6, while
     * AI_CHAT8 happens to be 8.
     */
    public static final int AI_CHAT5 = 6;
    public static final int AI_CHAT8 = 8;
    /**
     * 2 and 3 sit next to AI_CHAT (1) in the low range, which ends at 8 before jumping to 40 and
     * 80.
     */
    public static final int AI_CHAT_ENTERPRISE_AGENT = 2;
    public static final int AI_CHAT_LIBRARY_AGENT = 3;
    public static final int AI_CHAT_ROUND_ASSISTANT = 40;
    public static final int AI_CHAT_ENTERPRISE_ASSISTANT = 80;
    /**
     * 712 shares no leading digits with the 8xx codes that follow.
     */
    public static final int AI_CHAT_PATIENT_ASSISTANCE = 712;
    //会议创新
    public static final int AI_CHAT_MEETING_INNOVATION = 812;

    /**
     * The 8xx codes are not contiguous: 811, 812 and 815, then 821, 831 to 835 without 836, and
     * 841, 842, 861 to 864.
     */
    public static final int AI_CHAT_INTERNATIONAL_CONFERENCE = 811;
    //临床大会总结
    public static final int AI_CHAT_CONFERENCE_SUMMARY = 815;
    //新药上市信息速递
    public static final int AI_CHAT_REAL_TIME_INFORMATION = 832;
    //ASCO指南速递
    public static final int AI_CHAT_ASCO_GUIDELINES = 831;
    //研发数据
    public static final int AI_CHAT_PHARMACEUTICAL_DEVELOPMENT = 833;
    //国家政策速递
    public static final int AI_CHAT_NATIONAL_POLICY = 835;


    //药品规范性开展
    public static final int AI_CHAT_DRUG_MARKET = 841;
    //FDA新药上市速递
    public static final int AI_CHAT_FDA_DRUGS = 842;
    //产品管线分析
    public static final int AI_CHAT_PRODUCT_PIPELINE_ANALYSIS = 864;

    //专家洞察
    public static final int AI_CHAT_EXPERT_INSIGHT = 821;
    //全球洞察
    public static final int AI_CHAT_GLOBAL_INSIGHT = 834;

    //客户见数
    public static final int AI_CHAT_CLIENT_SEE = 861;

    //医院见数
    public static final int AI_CHAT_DRUG_SEE = 862;
    //医学素材创作
    public static final int AI_CHAT_MATERIAL_CREATION = 863;
    //基金写作
    public static final int AI_CHAT_FUND_WRITING = 3131;
    //手术视频分析
    public static final int AI_CHAT_SURGERY_VIDEO = 617;



    //标准化培训考试
    public static final int AI_CHAT_STANDARDIZED_TRAINING_EXAMINATION = 614;

    /**
     * 615 is one of the 6xx codes, which run from 612 to 617 across this part of the class.
     */
    public static final int AI_CHAT_PROFESSIONAL_EXAMINATION = 615;


    //博导个人专属课程讲座
    public static final int AI_CHAT_STUDY_COURSE_STUD = 612;
    //线上直播短视频
    public static final int AI_CHAT_STUDY_SHORT_VIDEO = 613;
    //临床案例OSCE陪练
    public static final int AI_CHAT_OPERATION_VIDEO = 616;


    //消息的对话框
    public static final String CHAT_CONTENT = "chatContent";

    /**
     * The stored key text is "functionId", not the field name. Any code that reads or writes this
     * entry by literal string must use exactly that text, including its case.
     */
    public static final String TYPE = "functionId";
    /**
     * The key is the lowercase word "title".
     */
    public static final String TITLE = "title";

    /**
     * Keys are compared case-sensitively, so this entry is found only under the camel-case text
     * "isShowKeyboard".
     */
    public static final String ISSHOWKEYBOARD = "isShowKeyboard";
    /**
     * The key text is "sId", with a capital I. A reader using "sid" would not find the value.
     */
    public static final String SID = "sId";

    /**
     * Holds a complete https address rather than a bundled resource id. The field keeps its
     * mixed-case name as spelled.
     */
    public static final String ICON_AI_CHAT_Blank_Spot_WorkFlow = "https://img.assets.example/icon_ai_chat_menu58.png";
    /**
     * Like the field above, this holds a full address. The number of the image it names is not
     * part of the field name.
     */
    public static final String ICON_AI_CHAT_PPT_SHOW = "https://img.assets.example/icon_ai_chat_ppt_show.png";

    /**
     * The two agent head images point to separate files, one for each agent name.
     */
    public static final String ICON_AI_CHAT_ENTERPRISE_AGENT_HEAD_URL = "https://img.assets.example/icon_bottom_enterpeise_agent_head.png";
    public static final String ICON_AI_CHAT_LIBRARY_AGENT_HEAD_URL = "https://img.assets.example/icon_bottom_library_agent_head.png";
    //临床大会
    public static final String ICON_AI_CHAT_HEAD_URL36 = "https://img.assets.example/icon_ai_chat_menu36.png";
    //国际大会
    public static final String ICON_AI_CHAT_HEAD_URL35 = "https://img.assets.example/icon_ai_chat_menu35.png";
    /**
     * In every numbered ICON_AI_CHAT_HEAD_URL field, the number at the end of the name matches the
     * number in the image file name its address ends with.
     */
    public static final String ICON_AI_CHAT_HEAD_URL34 = "https://img.assets.example/icon_ai_chat_menu34.png";
    /**
     * Lines in this part of the class run downward (36, 35, 34, 33, 32) and then jump to 1 and 40.
     * Order in the class is not numeric.
     */
    public static final String ICON_AI_CHAT_HEAD_URL33 = "https://img.assets.example/icon_ai_chat_menu33.png";
    /**
     * Several neighbouring icon fields carry the same Chinese label while pointing to different
     * image numbers, so the field name, not the label, decides which image is used.
     */
    public static final String ICON_AI_CHAT_HEAD_URL32 = "https://img.assets.example/icon_ai_chat_menu32.png";
    //asco
    public static final String ICON_AI_CHAT_HEAD_URL1 = "https://img.assets.example/icon_ai_chat_menu1.png";
    //信息
    public static final String ICON_AI_CHAT_HEAD_URL40 = "https://img.assets.example/icon_ai_chat_menu40.png";
    //nmpa药品审批速递
    public static final String ICON_AI_CHAT_HEAD_URL29 = "https://img.assets.example/icon_ai_chat_menu29.png";
    //nmpa药品审批速递
    public static final String ICON_AI_CHAT_HEAD_URL30 = "https://img.assets.example/icon_ai_chat_menu30.png";
    //培训考试系统-
    public static final String ICON_AI_CHAT_HEAD_URL31 = "https://img.assets.example/icon_ai_chat_menu31.png";
    //职称考试
    public static final String ICON_AI_CHAT_HEAD_URL55 = "https://img.assets.example/icon_ai_chat_menu55.png";
    //标准化培训考试
    public static final String ICON_AI_CHAT_HEAD_URL52 = "https://img.assets.example/icon_ai_chat_menu52.png";
    //职称考试
    public static final String ICON_AI_CHAT_HEAD_URL53 = "https://img.assets.example/icon_ai_chat_menu53.png";
    //药品规范性开展
    public static final String ICON_AI_CHAT_HEAD_URL51 = "https://img.assets.example/icon_ai_chat_menu51.png";

    //一带一路
    public static final String ICON_AI_CHAT_HEAD_URL8 = "https://img.assets.example/icon_ai_chat_menu8.png";

    //闪电检索
    public static final String icon_ai_chat_menu122 = "https://img.assets.example/icon_ai_chat_menu122.png";
    //asco
    public static final String ICON_AI_CHAT_HEAD_URL3 = "https://img.assets.example/icon_ai_chat_menu3.png";
    //PPT共创
    public static final String ICON_AI_CHAT_HEAD_URL4 = "https://img.assets.example/icon_ai_chat_menu4.png";

    /**
     * 63 sits between 4 and the lowercase menu121 field. To find an icon by its number, search for
     * the number rather than relying on position.
     */
    public static final String ICON_AI_CHAT_HEAD_URL63 = "https://img.assets.example/icon_ai_chat_menu63.png";
    //实验方案
    public static final String icon_ai_chat_menu121 = "https://img.assets.example/icon_ai_chat_menu121.png";
    //综述写作
    public static final String ICON_AI_CHAT_HEAD_URL10 = "https://img.assets.example/icon_ai_chat_menu10.png";
    //疾病百科
    public static final String ICON_AI_CHAT_HEAD_URL11 = "https://img.assets.example/icon_ai_chat_menu11.png";
    //创新医疗
    public static final String ICON_AI_CHAT_HEAD_URL12 = "https://img.assets.example/icon_ai_chat_menu12.png";
    //前沿诊疗
    public static final String ICON_AI_CHAT_HEAD_URL13 = "https://img.assets.example/icon_ai_chat_menu13.png";
    //疾病诊断
    public static final String ICON_AI_CHAT_HEAD_URL9 = "https://img.assets.example/icon_ai_chat_menu9.png";
    //病历总结
    public static final String ICON_AI_CHAT_HEAD_URL16 = "https://img.assets.example/icon_ai_chat_menu16.png";
    //文档查询
    public static final String ICON_AI_CHAT_HEAD_URL2 = "https://img.assets.example/icon_ai_chat_menu2.png";
    //智能创新知识库
    public static final String ICON_AI_CHAT_HEAD_URL47 = "https://img.assets.example/icon_ai_chat_menu47.png";
    //智能快审
    public static final String ICON_AI_CHAT_HEAD_URL46 = "https://img.assets.example/icon_ai_chat_menu46.png";
    /**
     * Apart from the two home background fields, each image address in this class differs from
     * every other one.
     */
    public static final String ICON_AI_CHAT_HEAD_URL45 = "https://img.assets.example/icon_ai_chat_menu45.png";
    //新药速递
    public static final String ICON_AI_CHAT_HEAD_URL14 = "https://img.assets.example/icon_ai_chat_menu14.png";
    //化合物成药性分析
    public static final String ICON_AI_CHAT_HEAD_URL15 = "https://img.assets.example/icon_ai_chat_menu15.png";
    //邮件生成
    public static final String ICON_AI_CHAT_HEAD_URL41 = "https://img.assets.example/icon_ai_chat_menu41.png";
    //PPT生成
    public static final String ICON_AI_CHAT_HEAD_URL39 = "https://img.assets.example/icon_ai_chat_menu39.png";
    //英文医学术语翻译润色
    public static final String ICON_AI_CHAT_HEAD_URL44 = "https://img.assets.example/icon_ai_chat_menu44.png";
    //智能函审
    public static final String ICON_AI_CHAT_HEAD_URL42 = "https://img.assets.example/icon_ai_chat_menu42.png";
    //AI对话
    public static final String ICON_AI_CHAT_HEAD_URL = "https://img.assets.example/icon_bottom_research_agent_head.png";
    //消息框打开
    public static final String ICON_AI_CHAT_DOCUMENT_HEAD_URL = "https://img.assets.example/icon_ai_chat_menu.png";
    //智能写文
    public static final String ICON_AI_CHAT_HEAD_URL49 = "https://img.assets.example/icon_ai_chat_menu49.png";
    //文档查询
    public static final String ICON_AI_CHAT_HEAD_URL48 = "https://img.assets.example/icon_ai_chat_menu48.png";
    //下面是机器人
    public static final String  AI_HOME_ROBOT = "https://img.assets.example/icon_ai_chart_robot.png";

    //药物监测
    public static final String ICON_AI_CHAT_HEAD_URL27 = "https://img.assets.example/icon_ai_chat_menu27.png";
    //智能雷达
    public static final String ICON_AI_CHAT_HEAD_URL28 = "https://img.assets.example/icon_ai_chat_menu28.png";
    //搜索知识库
    public static final String ICON_AI_CHAT_HEAD_URL18 = "https://img.assets.example/icon_ai_chat_menu18.png";

    //知识图谱
    public static final String ICON_AI_CHAT_HEAD_URL17 = "https://img.assets.example/icon_ai_chat_menu17.png";

    /**
     * The numbers in this part run from 57 to 64 and then fall back to 5, 6, 119 and 120. File
     * number 58 has no numbered HEAD_URL field, because ICON_AI_CHAT_Blank_Spot_WorkFlow uses it.
     */
    public static final String ICON_AI_CHAT_HEAD_URL57 = "https://img.assets.example/icon_ai_chat_menu57.png";


    //核糖核酸配对结构预测
    public static final String ICON_AI_CHAT_HEAD_URL60 = "https://img.assets.example/icon_ai_chat_menu60.png";
    //蛋白质空间结构预测
    public static final String ICON_AI_CHAT_HEAD_URL61 = "https://img.assets.example/icon_ai_chat_menu61.png";
    //分子对接
    public static final String ICON_AI_CHAT_HEAD_URL62 = "https://img.assets.example/icon_ai_chat_menu62.png";
    //蛋白质性质预测
    public static final String ICON_AI_CHAT_HEAD_URL59 = "https://img.assets.example/icon_ai_chat_menu59.png";
    //针对性提纯分析
    public static final String ICON_AI_CHAT_HEAD_URL64 = "https://img.assets.example/icon_ai_chat_menu64.png";
    //临床研究
    public static final String ICON_AI_CHAT_HEAD_URL5 = "https://img.assets.example/icon_ai_chat_menu5.png";
    //自然语言分析
    public static final String ICON_AI_CHAT_HEAD_URL6 = "https://img.assets.example/icon_ai_chat_menu6.png";
    //药品临床试验分析
    public static final String ICON_AI_CHAT_HEAD_URL119 = "https://img.assets.example/icon_ai_chat_menu119.png";
    //会议舆情分析
    public static final String ICON_AI_CHAT_HEAD_URL120 = "https://img.assets.example/icon_ai_chat_menu120.png";
    //会议PPT
    public static final String ICON_AI_CHAT_HEAD_URL50 = "https://img.assets.example/icon_ai_chat_menu50.png";
    //临床试验证据链
    public static final String icon_ai_chat_menu56 = "https://img.assets.example/icon_ai_chat_menu56.png";
    //临床试验证据链速递
    public static final String ICON_AI_CHAT_HEAD_URL19 = "https://img.assets.example/icon_ai_chat_menu19.png";
    //寻找空点（研究知识库）
    public static final String ICON_AI_CHAT_HEAD_URL20 = "https://img.assets.example/icon_ai_chat_menu20.png";
    //分析思路
    public static final String ICON_AI_CHAT_HEAD_URL21 = "https://img.assets.example/icon_ai_chat_menu21.png";
    //生成问题
    public static final String ICON_AI_CHAT_HEAD_URL22 = "https://img.assets.example/icon_ai_chat_menu22.png";
    //生成实验设计
    public static final String ICON_AI_CHAT_HEAD_URL23 = "https://img.assets.example/icon_ai_chat_menu23.png";
    //信息搜集
    public static final String ICON_AI_CHAT_HEAD_URL24 = "https://img.assets.example/icon_ai_chat_menu24.png";
    //数据分析
    public static final String ICON_AI_CHAT_HEAD_URL25 = "https://img.assets.example/icon_ai_chat_menu25.png";
    //新药速递
    public static final String ICON_AI_CHAT_HEAD_URL26 = "https://img.assets.example/icon_ai_chat_menu26.png";


}
