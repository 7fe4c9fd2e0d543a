package com.yf.module_base.constants.eventbus;

/**
 * These are compile-time constants, so their values are copied into every class that uses them.
 * After changing a number, recompile all users, or senders and receivers will disagree.
 */
public interface EventBusCode {

     int MY_PERMISSIONS_REQUEST_PHONE = 1;

     /**
      * The main sequence starts at 1000. 1002 and 1003 are skipped, and the next code used is
      * 1004.
      */
     int OUT_LOGIN = 1000;

     int SUCCESS_LOGIN = 1001;

     /**
      * The small codes 2 to 5 are a separate range from the 1000 sequence, and their numbers don't
      * follow declaration order: pay success is 2, scan is 3, the other pay success is 4 and
      * cancel is 5.
      */
     int WEI_XIN_PAY_SUCCESS = 2;

     int WECHAT_CANCEL_PAYMENT = 5;

     int SCAN = 3;

     int ZFB_PAY_SUCCESS = 4;

     /**
      * 99999 sits far above the 1000 sequence, so codes added one by one from 1000 won't reach it
      * for a long time.
      */
     int SELECT_SET_TYPE_CALLBACK = 99999;

     int UPDATE_SIGN_STATUS = 1004;

     int UPDATE_PERSONAL_INFORMATION = 1005;

     int AI_SEARCH = 1006;

     int MESSAGE_FERD_BACK = 1007;

     int MESSAGE_BACK = 1008;

     int ADD_MESSAGE_BACK = 1009;

     int CHANGE_TODAY = 1010;

     int SET_BIRTHDAY = 1011;

     int SUBJECT_SUBSCRIPTION = 1012;

     int SUBSCRIBE_PERIODICALS = 1013;

     int FULL_TRANSLATED_SUCCESS = 1014;

     int SWITCH_NETWORK = 1015;

     int ANSWER_QUESTIONS = 1016;

     int MEMORIZE_QUESTIONS = 1017;

     int MARQUEE_START = 1018;

     int MARQUEE_PAUSED = 1019;

     int SMART_ASSISTANT = 1020;

     int AI_CHART_FULL_TRANSLATED_SUCCESS = 1021;

     int AI_CHART_PPT = 1022;

     int AI_CHAT_SPEED_READING_SUCCESS = 1023;

     int SEND_MESSAGE = 1024;

     int AI_CHART_PDF = 1025;

     int AI_CHAT_BLANK_POINT_MINING_MESSAGE = 1026;//文献空白点挖掘

     int AI_CHAT_DOWNLOAD_PPT = 1027;

     /**
      * 1028 is skipped before this code and 1030 after it, so the sequence is not contiguous here.
      */
     int AI_CHAT_GET_PPT_TEMPLATE = 1029;

     int AI_CHAT_LITERATURE_READING = 1031;//文献精读

     int AI_CHAT_LITERATURE_SEARCH_ANALYSIS = 1032;//文献检索

     int AI_CHAT_BLANK_POINT_MINING = 1033;//空白点挖掘

     int AI_CHAT_BLANK_POINT_MINING_ANALYSIS_FAILURE = 1034;// 空白点分析失败

     int ENTERPRISE_USER_INFO = 1035;

     int SHOW_MESH_POPUPWINDOWN = 1036;

     /**
      * 1037 and 1038 are skipped between the previous code and this one.
      */
     int JUMP_HOME_PAGE_ASSISTANT_CHAT = 1039;//跳转到首页助手页面

     int MAKEDOWN_FORMAT_TRANSLATION = 1040; //Makedown 格式翻译

     int FIRST_EDITION_TRANSLATION = 1041; //清空文献翻译初版

     int AI_CHART_PPT_PROGRESS = 1042;

     int AI_CHART_TOUCH_REPLACEMENT = 1043;//ppt-触碰或取代法

     int AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION = 1044;//替换内容//ppt-触碰或取代法

     int REFRESH_POPULAR_SCIENCE_VIDEOS = 1045;//小科普视频列表

     int REFRESH_CANCEL_POPULAR_SCIENCE_VIDEOS = 1046;//小科普视频列表

     int REFRESH_POPULAR_SCIENCE_ARTICLES = 1047;//小科普文章列表

     int REFRESH_CANCEL_POPULAR_SCIENCE_ARTICLES = 1048;//小科普文章列表

     int MEDICAL_COURSES_DETAILS_GIVE_LIKE_VIDEOS = 1049;//小科普点赞Or取消点赞

     int MEDICAL_COURSES_DETAILS_CANCEL_GIVE_LIKE_VIDEOS = 1050;//小科普点赞Or取消点赞

     int REVIEW_WRITING_SELECT_LITERATURE_NOTICE = 1051;//综述写作 引用

     int REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE = 1052;//综述写作 引用

     int REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE = 1053;//综述修改选中文献

     int REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE = 1054;//综述修改笔记本选中文献删除

     int FULL_TEXT_TRANSLATION_DEEPL_VERSION = 1055;//全文翻译

     int SELECT_AI_ASSISTANT = 1056;//选择AI小助手

     int REVIEW_WRITINGEDITING_PARAMETER = 1057;//综述写作引用参数

     int REVIEW_WRITINGEDITING_CLEAR_SELECTED_LITERATURE = 1058;//清空选中文献

     int NEW_SSE_RECEIVE_MESSAGE = 1059;//接收 SSE 消息

     int END_SSE_RECEIVE_MESSAGE = 1060;//中断 SSE 消息

     int ENTERPRISE_ASSISTANT_GENERATES_PPT = 1061;

     int SSE_MESSAGE_ERROR = 1062;

     int SSE_MESSAGE_LINKID = 1063;

     int CHAT_CONTINUE_READING = 1064;//继续阅读首页助手页面

     int NEW_CHAT = 1065;//新建对话

     int CALL_END_MESSAGE = 1066;//接收 SSE 停止接收消息

     int PPT_LOAD_COMPLETE = 1067;//接收 PPT 加载完成

     int CANCEL_SSE_RECEIVE_MESSAGE = 1068;//取消 SSE 消息

     int AI_RESPONSE_REGENERATE = 1069;//AI回答重新生成

     int AI_RESPONSE_REGENERATE_FOR_PPT = 1070;//AI-PPT助手回答重新生成

     int AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION = 1071;//二级功能回答重新生成

     int AI_RESPONSE_REGENERATE_FOR_NEW_CHAT = 1072;//纯新建对话重新生成

     int AI_RESPONSE_REGENERATE_FOR_PDF = 1073;//AI-PPT助手回答重新生成  PDF流程

     int PARAMETER_PPT_GENERATED = 1074;//接收 PPT 手动生成参数

     int CANCEL_SSE_RECEIVE_MESSAGE_PPT = 1075;//手动取消 SSE 消息 PPT

     int CANCEL_WORKFLOW_TASK = 1076;//手动取消工作流任务

     int WORKFLOW_TASK_CONTINUE_GENERATING = 1077;//工作流任务继续生成

     int REGENERATE_PPT_DOCUMENT = 1107;//重新生成PPT文档

     int CLEAR_ADVANCED_SEARCH_CONDITIONS = 1078;//清空高级搜索条件

     int REFRESH_FOLLOWING_FRONTIER = 1079;//刷新跟逐前沿

     int REFRESH_USING_ASSISTANT = 1080;//刷新使用助手

     int GENERATE_REVIEW_WRITING = 1081;//一键生成综述写作

     int EDIT_OUTLINE = 1082;//编辑私人助理

     int REFRESH_MY_FINDINGS = 1083;//刷新我的发现

     int REFRESH_HOME_ASSISTANT = 1084;//刷新首页助手

     int DELETE_SEARCH_HISTORY = 1085;//删除搜索历史

     int EDITING_DRAFT_BOX = 1086;//编辑草稿箱

     int PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS = 1087;//文件移动成功刷新

     int SEND_MESSAGES_ANSWER_INTELLIGENT_QUESTIONS = 1088;//发送消息到AI回答 智能追问

     int SEND_BOTTOM_TEXT_CONTENT = 1089;//底部消息发送

     int CLOSE_DRAWER = 1090;//侧拉抽屉关闭

     int REFRESH_CHAT_HISTORY = 1091;//刷新聊天历史记录

     int REFRESH_USING_AGENTS = 1092;//刷新使用新版本助手

     int DETAILS_LITERATURE_MIND_CODE = 1093;//刷新文献详情页码

     int COMMUNITY_MESSAGES_READ_CODE = 1094;//消息已读

     int TRANSFER_PPT_UPGRADE_VERSION_CODE = 1095;//PPT 转接升级版本

     int SUCCESSFUL_AUTHENTICATION = 1096;//认证成功

     int SUBSCRIBE_DISCIPLINES_VIEW_JOURNALS = 1097;//订阅学科，查看期刊

     int SLIDING_PROHIBITED_LITERATURE_DETAILS = 1098;//文献详情页禁止滑动

     int EVIDENCE_CONFIRMATION = 1099;//显示文献与言论验证

     int PROOF_REGENERATED = 1100;//证明重新生成

     int AI_FRAGMENT_SENDS_MESSAGE = 1101;//AIFragment 发送消息

     int CONVERSATION_PDF_HISTORY = 1102;//二级对话 PDF  创建历史记录

     int DIALOG_PDF_DELETION = 1103;//二级对话 PDF  删除

     int NOTIFICATION_PDF_DIALOGUE_REPLY = 1104;//PDF 二级对话  通知回复

     int EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED = 1105;//文献与言论 证明 - 问答 - 推荐问题

     /**
      * This is followed only by REGENERATE_PPT_DOCUMENT (1107) in the 1000 sequence, so the next free number in order is 1108.
      */
     int HIDE_EVIDENCE_CONFIRMATION = 1106;//文献与言论 证明 - 隐藏
}
