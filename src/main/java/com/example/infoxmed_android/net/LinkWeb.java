/*
 * Lists the web page addresses the app opens. Most end in a query key such as "token=", "id=" or
 * "docId=" so that callers can append the value directly. The entries built from
 * Config.getInstance().getBaseWebUrl() are computed once, when the class is first initialized.
 * They keep the web base stored at that moment and ignore any later switchToDebug,
 * switchToRelease, switchToCustom or reset for the rest of the process. Loading this class also
 * creates the Config instance, so App.appContext must be set first.
 */
package com.example.infoxmed_android.net;

public class LinkWeb {
    /**
     * The query string is already complete, so this address is used as is, unlike the entries
     * ending in "=".
     */
    public static final String pdfPage = "https://apph5.portal.example/newLw-h5/#/pdfPage?category=1&isShowTitleBar=1";
    /**
     * Callers append the document id after "docId="; for example, id 42 gives
     * "...guideDetails?docId=42".
     */
    public static final String guideDetails = "https://apph5.portal.example/newH5pages/#/guideDetails?docId=";
    public static final String kPArticleDetail = "https://apph5.portal.example/newLw-h5/#/kpArticleDetails?id=";
    public static final String literatureDetails = "https://apph5.portal.example/newH5pages/#/literatureDetails?docId=";
    /**
     * Plain static pages on a separate host that take no parameters.
     */
    public static final String privacy = "https://h5.portal.example/app/privacy.html";
    public static final String statement = "https://h5.portal.example/app/statement.html";
    public static final String user = "https://h5.portal.example/app/user.html";
    public static final String sdk_list = "https://h5.portal.example/app/SDK.html";
    public static final String logoutText = "https://h5.portal.example/app/logoutText.html";
    public static final String algorithmRecord = "https://h5.portal.example/app/algorithmRecord.html";
    public static final String chartDetails = "https://apph5.portal.example/newH5pages/#/chartDetails?docId=";
    public static final String news = "https://apph5.portal.example/app-news-h5/index.html?newsId=";
    /**
     * Ends in "v=", so a version value is appended.
     */
    public static final String aboutUs = "https://apph5.portal.example/aboutUs/?v=";
    public static final String signonline  = "https://h5.portal.example/app/gongXiang.html";
    /**
     * Differs from PPT_View below only in letter case; that field points at another host and port
     * and takes an id instead of a url.
     */
    public static final String PPT_VIEW  = "https://apph5.portal.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=";
    public static final String AISearchLookHelp  = "https://apph5.portal.example/newH5pages/#/aiSearchGuide";
    public static final String AI_CONVERSATION_SHARING_PAGE  = "https://apph5.portal.example/newH5pages/#/shareAiMessage?id=";
    public static final String PPT_View  = "https://llm.portal.example:9977/app?id=";
    public static final String ebmDetail  = "https://apph5.portal.example/newH5pages/#/ebmDetail?id=";
    /**
     * Same page as aiResultShares below, except that one adds isWx=true before the id.
     */
    public static final String aiResultShare  = "https://apph5.portal.example/newH5pages/#/aiResultShare?category=2&id=";
    public static final String aiResultShares  = "https://apph5.portal.example/newH5pages/#/aiResultShare?category=2&isWx=true&id=";
    public static final String researchTopicAnalysisDetails  = "https://apph5.portal.example/newH5pages/#/researchTopicAnalysisDetails";

    /**
     * Evaluated once at class initialization. With the release default web base, this becomes
     * ".../app-vue-h5pages/#/invitationVip?v=4.2.2&isLogin=true&token=".
     */
    public static final String invitationVip = Config.getInstance().getBaseWebUrl()+"invitationVip?v=4.2.2&isLogin=true&token=";
    public static final String invitationShare = Config.getInstance().getBaseWebUrl()+"invitationShare?token=";
    public static final String OVERVIEW_WRITING_CANVAS = "https://apph5.portal.example/newH5pages/#/wordEdit";
    public static final String activityHome = Config.getInstance().getBaseWebUrl() + "activityHome?token=";
    public static final String birthday_share = Config.getInstance().getBaseWebUrl() + "birthday?categry=1&isLogin=true&token=";
    public static final String userUseTimes = "https://apph5.portal.example/app-vue-h5pages/#/userUseTime?category=2&selectTab=ALL&userId=";
    public static final String AI_CHAT_MARKMAP = "https://apph5.portal.example/app-vue-h5pages/#/markmap";
    /**
     * Served on its own host and port; the token is appended after "token=".
     */
    public static final String caseWritingAgent = "https://ai.portal.example:11443/?token=";
    public static final String NEWLW = "https://apph5.portal.example/newLw-h5/#/?token=";
    public static final String targetAnalysis = "https://apph5.portal.example/newH5pages/#/targetAnalysis?id=";
    public static final String meetingAssistantAgent = "https://ai.portal.example:10443/?token=";
    public static final String pdfFlowRead = "https://apph5.portal.example/newH5pages/#/pdfFlowRead?docId=";
    public static final String blankPointMining = "https://innovation.portal.example/login?isShowTitle=false&token=";
    public static final String inviteOnMiniProgram = "https://apph5.portal.example/app-vue-h5pages/#/inviteOnMiniProgram";
    public static final String newsDetails = "https://apph5.portal.example/newH5pages/#/newsDetails?day=";
    public static final String forumEditor = "https://apph5.portal.example/newH5pages/#/forumEditor";
    public static final String userUseTime = Config.getInstance().getBaseWebUrl() + "userUseTime?isLogin=true&token=";
    /**
     * The entries here and on the next two lines share the aiReply page. They differ only in
     * pageName and category (1, 8 and 5); each ends in "token=".
     */
    public static final String aiReply = Config.getInstance().getBaseWebUrl() + "aiReply?pageName=智能解读&showHead=false&category=1&token=";
    public static final String aiGuideReply = Config.getInstance().getBaseWebUrl() + "aiReply?pageName=智能解读&showHead=false&category=8&token=";
    public static final String aiSearch = Config.getInstance().getBaseWebUrl() + "aiReply?pageName=AI搜索&showHead=false&category=5&token=";
    public static final String aiTranslate = Config.getInstance().getBaseWebUrl() + "aiTranslate?token=";
    public static final String birthday = Config.getInstance().getBaseWebUrl() + "birthday?isShowTitle=false&isLogin=true&token=";
    public static final String studentVip = "https://apph5.portal.example/vip-h5/studentVip/index.html?token=";
    public static final String famousDoctorDetails = "https://apph5.portal.example/newH5pages/#/famousDoctorDetails?token=";
    public static final String analysisResult = "https://apph5.portal.example/newH5pages/#/analysisResult?token=";
    /**
     * The "token=" here is left empty inside the string, so appending a value only fills in the
     * id.
     */
    public static final String newDrugDetails = "https://apph5.portal.example/newH5pages/#/newDrugDetails?token=&id=";
    /**
     * Takes no appended parameter; the address is only the stored web base plus the page name.
     */
    public static final String chatGptServicePage = Config.getInstance().getBaseWebUrl() + "chatGptServicePage";
    public static final String drugInfo = "https://apph5.portal.example/newH5pages/#/drugDetails?token=&barcode=";
    public static final String integral = Config.getInstance().getBaseWebUrl() + "xy?componentName=integral&v=5003011";
    public static final String forumQuestionEditor = "https://apph5.portal.example/newH5pages/#/forumQuestionEditor";
    public static final String AI_SCREENSHOT_SHARING_PAGE = "https://apph5.portal.example/newH5pages/#/aiGenerateImages?id=";
    public static final String historyNews = "https://apph5.portal.example/newH5pages/#/historyNews";
    /**
     * Complete as written, with an empty token, so nothing is appended.
     */
    public static final String MY_SHOPPING = "https://apph5.portal.example/newH5pages/#/storeHome?token=&isShowTitle=false";
    /**
     * The appended value becomes the fileUrl query parameter.
     */
    public static final String fileView = "https://www.portal.example/20/#/fileView?fileUrl=";
    public static final String GENERATE_PPT_BETA = "https://llm.portal.example:9944/";
    public static final String medication_details = "https://apph5.portal.example/newH5pages/#/drugDetails?entryMode=list&token=&drugId=";
    public static final String PROMOTIONRULE_20260320 = "https://apph5.portal.example/app-vue-h5pages/#/20260320?type=&token=&isShowTitle=false";
    public static final String PROMOTIONRULE = "https://apph5.portal.example/app-vue-h5pages/#/promotionRule?token=&isShowTitle=false";
    public static final String DOCTOR_NOTEPAD_LIST = "https://apph5.portal.example/newH5pages/#/doctorNotepadList?token=";
    public static final String CHINESE_TEXT_TRANSLATION = "https://apph5.portal.example/translatePdf/index.html?token=";
    /**
     * Ends in "?", so callers append whole key=value pairs rather than a single value.
     */
    public static final String NEW_MEMBER = "https://apph5.portal.example/newH5pages/#/vipCenter?";
    public static final String BlankSpotLoadResultURL = "https://apph5.portal.example/newH5pages/#/blankPointMining";
    public static final String MEDICAL_SCIENCE_DETAIL_PAGE = "https://h5.portal.example/#/collegeVideo?videoid=";
    public static final String supremeVip = "https://apph5.portal.example/vip-h5/supremeVip/index.html?token=";
    /**
     * Same page as MEDICAL_SCIENCE_DETAIL_PAGE, with videoType=1 placed before videoid.
     */
    public static final String MEDICAL_SCIENCE_DETAIL_PAGE_SHAPE = "https://h5.portal.example/#/collegeVideo?videoType=1&videoid=";
    public static final String DISEASE_NEW_DETAILS = "https://apph5.portal.example/newH5pages/#/diseaseDetails?token=&id=";


}
