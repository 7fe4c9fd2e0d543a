/*
 * Holds, as public static final strings, the request paths the app's network code addresses, plus
 * one on-device directory path and one plain name. Nearly every value is a relative path with no
 * leading slash. Three values start with a slash, and two are complete https URLs that the caller
 * finishes by appending a value. The String literals are compile-time constants, so the compiler
 * copies each one into every class that reads it, and reading one does not initialise this class.
 * Only FILE_PATH is computed at class initialisation, from the application context, and there are
 * no methods or mutable state.
 */
package com.example.infoxmed_android.net;

import com.example.infoxmed_android.App;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance carries
 * nothing because every field is static. Because each literal field is a constant variable, an
 * edited value reaches a calling class only after that class is recompiled, since its copy of the
 * literal sits in its own bytecode.
 */
public class ApiContacts {

    /**
     * Computed once, when this class is first initialised, so App.appContext must already be
     * non-null then. Otherwise the NullPointerException surfaces as ExceptionInInitializerError,
     * and later uses of the class fail with NoClassDefFoundError. Reading a literal constant does
     * not start that initialisation, but reading this field does. The value is a plain path
     * string, not a File, so a child needs its own separator, e.g. FILE_PATH + "/" + name.
     */
    public static final String FILE_PATH = App.appContext.getFilesDir().getPath();//手机内存路径

    /**
     * Appended to a base address ending in a slash, a path with no leading slash extends that
     * base: a base ending in api/ plus this gives api/user/login. The same holds for every entry
     * below written without a leading slash.
     */
    public static final String LOGIN = "user/login";//登录
    /**
     * The only relative path here that already carries a query string, with bucket fixed inside
     * the constant. Any further parameter must therefore be joined with & rather than a second ?.
     */
    public static final String getTokenBybucket = "system/getTokenBybucket?bucket=infoxmed";//获得文件token
    public static final String UploadFile = "system/upload";//上传文件
    /**
     * A complete https URL rather than a path, so it does not depend on any base address. It ends
     * with an empty token= parameter, which the caller completes by appending the token, e.g.
     * endpoint2 + t. A token holding &, = or # would need percent-encoding first, or it would
     * split into extra parameters.
     */
    public static final String endpoint2 = "https://api.medapp.example/ws/endpoint2?token=";
    /**
     * Also a complete URL, ending in a slash so that one path segment can be appended directly:
     * messages_stop + "abc" gives .../chat-messages/abc.
     */
    public static final String messages_stop = "https://chat.medapp.example/v1/chat-messages/";
    public static final String GETCODE = "user/sendVerifyCode";
    public static final String CHANGEPNAME = "user/changeName";
    public static final String FEEDBACK = "system/feedback/insertSysFeedback";//意见反馈
    public static final String getMyFeedback = "system/feedback/getMyFeedback";
    public static final String GETLISTBANER = "system/getBannerList";//banner
    public static final String VIDEOUPDATE = "college/video/recentUpdate";
    public static final String VIDEOTOP = "college/video/videoTop10";
    public static final String VIDEOGUESSLIKE = "college/video/videoGuessYouLike";
    public static final String USERINFO = "user/getUserInfo";
    public static final String CHANGEPHONE = "user/changePhone";
    public static final String CHANGEHeader = "user/changeHeader";
    public static final String CHANGESEX = "user/changeSex";
    public static final String VIDEOID = "college/video/getById";
    public static final String documentgetTop = "college/document/getTop10";
    public static final String documentTranslate = "document/translate";
    public static final String GETBYCLASSIFY = "college/document/getByClassify";
    public static final String documentGETALLCATEORY = "college/document/getAllCategory";
    /**
     * Not to be confused with VIDEOID: both paths end in getById, but this one sits under
     * college/document/ and VIDEOID under college/video/.
     */
    public static final String getById = "college/document/getById";
    /**
     * Sits under tiku/, unlike getCategoryList under home/ and getGuidelinesCategoryList, whose
     * value ends in getCategoryList under guideline/.
     */
    public static final String getCategory = "tiku/getCategory";
    public static final String getWords = "tiku/getWords";
    public static final String tikusearch = "tiku/search";
    public static final String getDownloadRecords = "user/getDownloadRecords";
    public static final String changeTodayMood = "user/changeTodayMood";
    public static final String activity38 = "user/activity38";
    public static final String getVipdayGift = "user/getVipdayGift";
    public static final String getVipdayGiftStatus = "user/getVipdayGiftStatus";
    public static final String getRecentRead = "user/getRecentRead";
    public static final String putPageView = "system/putPageView";
    public static final String putPageShare = "system/putPageShare";
    public static final String search = "home/search";
    /**
     * Its segments run search/home/, the reverse of the home/search held by the constant just
     * above, and the two are separate endpoints.
     */
    public static final String literature_search = "search/home/keywords";
    public static final String keywordsCheck = "search/keywords/check";
    /**
     * The value ends in getDocumentByIdNew, a suffix the name leaves out. The next two constants
     * differ from it only by a trailing Yy or Ck, so choose by the exact value required.
     */
    public static final String getDocumentById = "search/getDocumentByIdNew";
    public static final String getDocumentByIdNewYy = "search/getDocumentByIdNewYy";
    public static final String getDocumentByIdNewCk = "search/getDocumentByIdNewCk";
    public static final String identityGetInfo = "identity/getInfoNew";
    public static final String uploadStudentInfo = "identity/uploadInfo";
    public static final String addFolder = "system/collect/addFolder";
    public static final String getDefaultFolderCollectAllCount = "system/collect/getDefaultFolderCollectAllCount";
    public static final String addCollectToFolder = "system/collect/addCollectToFolder";
    public static final String getCollectStatus = "system/getCollectStatus";
    public static final String getFolderList = "system/collect/getFolderList";
    public static final String searchFolde = "system/collect/searchFolder";
    /**
     * The value is system/collect/getFolderCollectList, not a path ending in getCollectList. That
     * one is held by getCreateCollectList under system/.
     */
    public static final String getCollectList = "system/collect/getFolderCollectList";
    public static final String removeCollect = "system/removeCollect";

    public static final String getStatsById = "home/getStatsById";
    public static final String getReferenceList = "home/getReferenceList";
    public static final String getMeetingById = "meeting/getMeetingById";
    public static final String shareWxSave = "infoxmed20/forums/shareWxSave";
    public static final String shareSave = "infoxmed20/forums/shareSave";
    public static final String journalSearch = "home/journalSearch";
    public static final String hotDocument = "home/hotDocument";
    public static final String hotSearch = "home/hotSearch";
    public static final String journalSearchSuggest = "home/journalSearchSuggest";
    public static final String getDocumentByPmid = "home/getDocumentByPmid";
    public static final String getUserCheck = "identity/getUserCheck";
    /**
     * Sits directly under system/, while addCollectToFolder and the folder operations sit under
     * system/collect/. The two add paths are separate endpoints.
     */
    public static final String addCollect = "system/addCollect";
    public static final String getCollectDocumentListByJournal = "home/getCollectDocumentListByJournal";
    public static final String getUserInfoAll = "user/getUserInfoAll";
    public static final String getQiniuUploadToken = "infoxmed20/getQiniuUploadToken";
    /**
     * The name says cancel while the value ends in deleteChatFeedback. Its counterpart
     * dialogueFeedback holds chatFeedback, so the pair matches by value, not by name.
     */
    public static final String cancelDialogueFeedback = "infoxmed20/deleteChatFeedback";
    public static final String addLike = "system/addLike";
    public static final String removeLike = "system/removeLike";
    public static final String getDownloadDocumentListByJournal = "home/getDownloadDocumentListByJournal";
    public static final String getViewDocumentListByJournal = "home/getViewDocumentListByJournal";
    public static final String literatureAnalysis = "home/literatureAnalysis";
    public static final String getLatestNewsByCategory = "news/getLatestNewsByCategory";
    public static final String getCitationFormat = "home/getCitationFormat";
    public static final String getDocumentSearchHistory = "home/getDocumentSearchHistory";
    public static final String deleteDocumentSearchHistory = "home/deleteDocumentSearchHistory";

    public static final String getProductList = "sign/getProductList";
    public static final String getSignRecord = "sign/getSignRecord";
    public static final String deleteFolder = "system/collect/deleteFolder";
    public static final String saveZszxHistory = "infoxmed20/saveZszxHistory";
    public static final String updateZszxHistory = "infoxmed20/updateZszxHistory";
    public static final String getZszxHistory = "infoxmed20/getZszxHistory";
    public static final String getInitInfo = "system/getInitInfo";
    /**
     * Starts with a slash. Concatenated to a base ending in a slash, it yields a double slash, as
     * in api//projectList/getOLpenVipList. Resolved as a relative reference under RFC 3986, it
     * replaces the base's whole path instead of extending it. getOLpenVipList below and
     * getGeneratedPpt behave the same way.
     */
    public static final String getProjectListOLpenVipList = "/projectList/getOLpenVipList";
    /**
     * Shares its last segment with the line above but sits under user/ instead of projectList/, so
     * the two reach different endpoints.
     */
    public static final String getOLpenVipList = "/user/getOLpenVipList";
    public static final String buyCardByWxPay = "wallet/buyCardByWxPay";
    public static final String buyCardByZfbPay = "wallet/buyCardByZfbPay";
    public static final String saveMySubtoDocumentJournal = "infoxmed20/saveMySubtoDocumentJournal";
    public static final String saveMySubtoDocumentJournalDayUser = "infoxmed20/saveMySubtoDocumentJournalDayUser";

    public static final String delMySubtoDocumentJournal = "infoxmed20/delMySubtoDocumentJournal";

    public static final String getMySubtoDocumentJournal = "infoxmed20/getMySubtoDocumentJournal";

    public static final String getCitedByList = "home/getCitedByList";
    public static final String getCitedNet = "home/getCitedNet";
    public static final String getCitedNetList = "home/getCitedNetList";

    /**
     * The constant named getChinesePdf holds the value ending in getChinesePdfPro. The value
     * ending in plain getChinesePdf sits in getChinesePdfs on the next line, so match endpoints by
     * value.
     */
    public static final String getChinesePdf = "home/getChinesePdfPro";
    public static final String getChinesePdfs = "home/getChinesePdf";
    public static final String getChinesePdfProMax = "home/getChinesePdfProMax";
    /**
     * Differs from getChinesePdfProMax above only by its TaskStatus suffix.
     */
    public static final String getChinesePdfProMaxTaskStatus = "home/getChinesePdfProMaxTaskStatus";
    public static final String getChinesePdfMarkdown = "home/getChinesePdfMarkdown";
    public static final String getChinesePdfMarkdownDeepl = "home/getChinesePdfMarkdownDeepl";

    public static final String getChinesePdfUltra = "home/getChinesePdfUltra";
    /**
     * One of three department lists: this one under system/, getAllDepartment under
     * college/meeting/, and getDepartmentListnew under a forums/ path.
     */
    public static final String getDepartmentList = "system/getDepartmentList";
    public static final String searchDepartment = "system/searchDepartment";
    public static final String getLibHospitalList = "system/getLibHospitalList";
    public static final String searchLibHospital = "system/searchLibHospital";
    public static final String getLibSchoolList = "system/getLibSchoolList";
    public static final String searchLibSchool = "system/searchLibSchool";
    public static final String getLibMajorList = "system/getLibMajorList";

    public static final String checkCerifyCode = "user/checkCerifyCode";
    public static final String resetPassword = "user/resetPassword";
    public static final String deleteAccount = "user/deleteAccount";

    public static final String upsertDevice = "user/upsertDevice";
    public static final String getLoginDeviceList = "userTokens/getLoginDeviceList";
    public static final String removeLoginDevice = "userTokens/removeLoginDevice";
    public static final String getPdfFileLinkView = "home/getPdfFileLinkView";

    /**
     * The name is shorter than the value, which ends in getFigureListByDocId under document/.
     */
    public static final String getFigures= "document/getFigureListByDocId";

    public static final String getSimilarDocument= "home/getSimilarDocument";

    public static final String getGlobalMeetingList = "college/meeting/getGlobalMeetingList";
    /**
     * The value ends in getAllCountry, which is longer than the name.
     */
    public static final String getAllCountr = "college/meeting/getAllCountry";
    public static final String getAllDepartment = "college/meeting/getAllDepartment";
    public static final String getMeetingList = "college/meeting/getMeetingList";
    public static final String searchMeeting = "college/meeting/searchMeeting";
    public static final String getPlaybackList = "college/meeting/getPlaybackList";
    public static final String getPlaybackById = "college/meeting/getPlaybackById";

    public static final String subscribeMeeting = "college/meeting/subscribeMeeting";
    public static final String getSubscribeStatus = "college/meeting/getSubscribeStatus";
    public static final String getHarvardNews = "harvard/getNewsBySource";
    public static final String bindInviteCode = "user/bindInviteCode";
    /**
     * Sits under home/, while documentTranslate holds document/translate. translateByDocumentId,
     * on the next line, is a third separate endpoint.
     */
    public static final String translate = "home/translate";
    public static final String translateByDocumentId = "home/translateByDocumentId";
    public static final String getMyInviter = "user/getMyInviter";
    public static final String getInviteCode = "user/getInviteCode";
    /**
     * The name ends in Count while the value ends in getInvitedList.
     */
    public static final String getInvitedCount = "user/getInvitedList";
    public static final String latestGuide = "home/latestGuide";
    public static final String getGuideList = "home/getGuideList";
    public static final String enterprise_search = "enterprise/search";

    public static final String getPdfFileLink = "home/getPdfFileLink";
    public static final String enterprise_getContentByDocumentIds = "enterprise/getContentByDocumentIds";
    public static final String getEnterpriseInfo = "enterprise/getEnterpriseInfo";
    public static final String ascoMeetingSearch = "infoxmed20/ascoMeetingSearch";
    public static final String getMettingList = "infoxmed20/getMettingList";
    public static final String getMettingByTypeList = "infoxmed20/getMettingByTypeList";
    /**
     * The name says SessionList while the value ends in getMettingAndAgendaList.
     * getMettingSessionById, on the next line, does keep the Session wording.
     */
    public static final String getMettingSessionList = "infoxmed20/getMettingAndAgendaList";
    public static final String getMettingSessionById = "infoxmed20/getMettingSessionById";
    public static final String getScheduledMettingList = "infoxmed20/getScheduledMettingList";
    public static final String getScheduledMettingById = "infoxmed20/getScheduledMettingById";
    public static final String getMessageList = "infoxmed20/forums/app/getMessageList";
    public static final String getMessageCount = "infoxmed20/forums/app/getMessageCount";
    /**
     * The value ends in getReleasedMessageNewCount, while the next constant,
     * getReleasedMessageNew, holds the same path without Count.
     */
    public static final String getReleasedMessage = "system/message/getReleasedMessageNewCount";
    public static final String getReleasedMessageNew = "system/message/getReleasedMessageNew";

    public static final String addReport = "infoxmed20/forums/app/addReport";
    /**
     * Spelled Metting in both name and value, under a different prefix from getMeetingById, which
     * holds meeting/getMeetingById. The two differ in both spelling and prefix.
     */
    public static final String getMettingById = "infoxmed20/getMettingById";
    public static final String uploadCertification = "identity/uploadCertification";
    public static final String validateCode = "user/validateCode";
    public static final String getVideoByCategoryId2 = "college/video/getVideoByCategoryId2";
    public static final String advancedSearch = "home/advancedSearchPubMed";
    public static final String advancedSearchPubMedCheck = "home/advancedSearchPubMedCheck";
    public static final String onelogin = "user/onelogin";
    public static final String changeProfile = "user/changeProfile";
    public static final String getAdvanceSearchField = "home/getAdvanceSearchField";
    public static final String getPartnerIpInfo = "system/getPartnerIpInfo";
    /**
     * Holds home/getMeshSearchWords as one segment, while getSearchWords two lines down holds
     * home/mesh/getSearchWords, with mesh as its own segment.
     */
    public static final String getUserSearchWords = "home/getMeshSearchWords";
    public static final String getStreamingInfo = "system/getStreamingInfo";
    public static final String getSearchWords = "home/mesh/getSearchWords";
    /**
     * Leading slash again, with the same effects described at getProjectListOLpenVipList.
     */
    public static final String getGeneratedPpt = "/home/getGeneratedPpt";
    /**
     * Several sign-in paths sit under user/: LOGIN, onelogin, this one and loginByEnterpriseId,
     * each a separate endpoint.
     */
    public static final String loginByPassword = "user/loginByPassword";
    public static final String loginByEnterpriseId = "user/loginByEnterpriseId";
    public static final String getJournalInfo = "home/getJournalInfo";
    public static final String getAllCategory2 = "college/video/getAllCategory2";
    public static final String getAllByDepartmentName = "college/video/getAllByDepartmentName";
    public static final String getRetractInfo = "home/getRetractInfo";
    public static final String getJournalFullInfo = "home/getJournalFullInfo";

    public static final String isRegister = "user/isRegister";
    public static final String registerByPassword = "user/registerByPassword";
    public static final String exchangeProduct = "sign/exchangeProduct";
    public static final String getListByDate = "todayBrief/getListByDate";
    public static final String getListByMeetingId = "infoxmed20/getListByMeetingId";
    public static final String getMettingTypeList = "infoxmed20/getMettingTypeList";
    public static final String getMettingEditionById = "infoxmed20/getMettingEditionById";
    public static final String getOperationVideoList = "infoxmed20/getOperationVideoList";
    public static final String getOperationVideoById = "infoxmed20/getOperationVideoById";
    public static final String searchOperationVideo = "infoxmed20/searchOperationVideo";
    public static final String getClinicalVideoList = "infoxmed20/getClinicalVideoList";
    public static final String getClinicalVideoById = "infoxmed20/getClinicalVideoById";
    public static final String getChatDetailBySessionId = "infoxmed20/getChatDetailBySessionId";
    public static final String deleteChatBySessionId = "infoxmed20/deleteChatBySessionId";
    /**
     * The name says Conversation while the value ends in searchChatHistory2.
     */
    public static final String searchConversationHistory = "infoxmed20/searchChatHistory2";
    public static final String getWenxianjiedu = "infoxmed20/getWenxianjiedu";
    public static final String getWenxiansudu = "infoxmed20/getWenxiansudu";
    public static final String getPromptExamples = "infoxmed20/getPromptExamples";
    public static final String saveChatDetailPartBySid = "infoxmed20/saveChatDetailPartBySid";
    /**
     * Holds the value ending in getChatHistoryList3. The constant named getChatHistoryList3
     * further down holds the value ending in getChatHistoryList4, so the digit in a name does not
     * match the digit in its value.
     */
    public static final String getChatHistoryList = "infoxmed20/getChatHistoryList3";
    public static final String getRecordsList = "guideline/getRecordsList";
    public static final String getKeshi = "guideline/getKeshi";
    public static final String getKeshiDis = "guideline/getKeshiDis";
    public static final String getKeshiNew = "guideline/getKeshiNew";
    /**
     * The names speak of attention, while the values under forums/user/ end in addGz here, delGz
     * for cancelCreateCollectAttention and isGz for isCreateCollectAttention.
     */
    public static final String createCollectAttention = "infoxmed20/forums/user/addGz";
    public static final String getByGzUserIdList = "infoxmed20/forums/user/getByGzUserIdList";
    public static final String getByUserIdListAll = "infoxmed20/forums/user/getByUserIdListAll";
    public static final String cancelCreateCollectAttention = "infoxmed20/forums/user/delGz";

    public static final String isCreateCollectAttention = "infoxmed20/forums/user/isGz";
    public static final String changeFolder = "system/collect/changeFolder";
    public static final String renameFolder = "system/collect/renameFolder";
    public static final String getGuidelineTop10 = "guideline/getGuidelineTop10";
    public static final String getGuidelineById = "guideline/getGuidelineById";
    public static final String getGuidelinesCategoryList = "guideline/getCategoryList";
    public static final String getJigou = "guideline/getJigou";
    public static final String searchJigou = "guideline/searchJigou";
    public static final String getYears = "guideline/getYears";
    /**
     * The constant named getList holds guideline/searchEs, and guidelinesearch holds
     * guideline/searchEsList. Neither value contains getList.
     */
    public static final String getList = "guideline/searchEs";
    /**
     * The value's last segment, putDownRead, does not appear in the name.
     */
    public static final String guideline_put = "guideline/putDownRead";
    public static final String guidelinesearch = "guideline/searchEsList";
    public static final String getClinicList = "home/getClinicList";
    public static final String getTodayLatestDocumentByJournal = "today/getTodayLatestDocumentByJournal";
    public static final String getTodayLatestJournal = "today/getTodayLatestJournal";
    public static final String getTodayOnlineNo = "today/getTodayOnlineNo";
    public static final String getTodayHotJournal = "today/getTodayHotJournal";
    public static final String getTodayHotDocument = "today/getTodayHotDocument";
    public static final String getTodayLatestNews = "today/getTodayLatestNews";
    /**
     * The name ends in Guide while the value ends in getTodayLatestGuideline.
     */
    public static final String getTodayLatestGuide = "today/getTodayLatestGuideline";
    public static final String getTodayDrugs = "today/getTodayDrugs";
    public static final String updateIsRead = "system/feedback/updateIsRead";

    public static final String checkSecretKeyStatus = "system/checkSecretKeyStatus";
    public static final String scanqr = "system/scanqr";

    /**
     * Under identity/, beside getUserCheck, which is also under identity/ but ends in
     * getUserCheck.
     */
    public static final String getCheckStatus = "identity/getCheckStatus";
    public static final String keyPointList = "tiku/keyPointList";
    public static final String keyPointExercise = "tiku/keyPointExercise";
    public static final String continueExercise = "tiku/guipei/continueExercise";
    public static final String getUserStatisticsInfo = "tiku/getUserStatisticsInfo";
    /**
     * Sits directly under tiku/. getUserErrorQuestionList, further down, lives under tiku/guipei/
     * and is a different endpoint.
     */
    public static final String getWrongQuestions = "tiku/getWrongQuestions";
    public static final String getNotifications = "tiku/getNotifications";
    public static final String newYkbExerciseSession = "tiku/guipei/newYkbExerciseSession";
    /**
     * Under tiku/guipei/, while tikusearch holds tiku/search without the extra segment.
     */
    public static final String guipei_search = "tiku/guipei/search";
    public static final String insertDocumentFeedback = "system/feedback/insertDocumentFeedback";
    public static final String upsertUsedTime = "system/upsertUsedTime";
    public static final String getTaskStatus = "sign/getTaskStatus";
    public static final String finishNewhandTask = "sign/finishNewhandTask";
    public static final String finishDailyTask = "sign/finishDailyTask";
    public static final String upsertUserCategoryId = "tiku/upsertUserCategoryId";
    public static final String upsertGuipeiCategoryName = "tiku/guipei/upsertGuipeiCategoryName";
    public static final String quickExercise = "tiku/quickExercise";
    public static final String uploadExerciseRecord = "tiku/uploadExerciseRecord";
    public static final String uploadYkbExerciseRecord = "tiku/guipei/uploadYkbExerciseRecord";
    public static final String userCollectQuestion = "tiku/guipei/userCollectQuestion";
    public static final String uploadYkbCollectRecord = "tiku/guipei/uploadYkbCollectRecord";
    /**
     * Pairs with userCollectQuestion two lines up. Both sit under tiku/guipei/, although only this
     * name carries the guipei prefix.
     */
    public static final String guipeiuserCancelCollectQuestion = "tiku/guipei/userCancelCollectQuestion";
    public static final String getUserErrorQuestionList = "tiku/guipei/getUserErrorQuestionList";
    public static final String getUserErrorStatistics = "tiku/guipei/getUserErrorStatistics";
    public static final String getYkbUserErrorMenu = "tiku/guipei/getYkbUserErrorMenu";
    public static final String getUserCollectQuestionList = "tiku/guipei/getUserCollectQuestionList";
    public static final String getUserCollectStatistics = "tiku/guipei/getUserCollectStatistics";

    public static final String getYkbUserCollectMenu = "tiku/guipei/getYkbUserCollectMenu";
    public static final String getYkbQuestionList = "tiku/guipei/getYkbQuestionList";
    public static final String getYkbMenu = "tiku/guipei/getYkbMenu";
    public static final String getLastExerciseInfo = "tiku/guipei/getLastExerciseInfo";
    public static final String getExerciseStatistics = "tiku/guipei/getExerciseStatistics";
    public static final String getSparkPptTemplate = "infoxmed20/getSparkPptTemplate";
    public static final String getSparkPpt = "infoxmed20/getSparkPpt";
    public static final String putSign = "todayBrief/putSign";
    public static final String getTitle = "identity/getTitle";
    public static final String todayStatistics = "tiku/guipei/todayStatistics";
    public static final String getExchangeList = "sign/getExchangeList";
    public static final String getHwVideoMenu = "college/new/getHwVideoMenu";
    public static final String getHwVideoList = "college/new/getHwVideoList";
    public static final String getKpVideoList = "college/new/getKpVideoList";
    public static final String getKpVideoInfo = "college/new/getKpVideoInfo";
    public static final String getKpArticleList = "college/new/getKpArticleList";
    /**
     * The name says KpArticleInfo while the value ends in getKcCourseInfo under college/new/.
     */
    public static final String getKpArticleInfo = "college/new/getKcCourseInfo";
    public static final String getKcCourseType = "college/new/getKcCourseType";
    public static final String getKcCourseList = "college/new/getKcCourseList";
    public static final String getMasterList = "college/meetMaster/getMasterList";
    public static final String searchCourse = "college/searchCourse";
    public static final String subscribeMaster = "college/meetMaster/subscribeMaster";
    public static final String cancelSubscribeMaster = "college/meetMaster/cancelSubscribeMaster";
    /**
     * The doubled s separates this constant from getSubscribeStatus. This one holds
     * college/meetMaster/getSubscribeStatus, the other college/meeting/getSubscribeStatus.
     */
    public static final String getSubscribeStatuss = "college/meetMaster/getSubscribeStatus";
    public static final String getShortVideoAlbum = "college/shortVideo/getShortVideoAlbum";
    public static final String getShortVideoList = "college/shortVideo/getShortVideoList";
    public static final String searchShortVideo = "college/shortVideo/searchShortVideo";
    public static final String likedShortVideo = "college/shortVideo/likedShortVideo";

    public static final String getSubscribedJournalList = "home/getSubscribedJournalList";
    public static final String doctorSearchQuoteByIdList = "infoxmed20/doctorSearchQuoteByIdList";
    public static final String saveAllCanvasDoc = "infoxmed20/saveAllCanvasDoc";
    public static final String getAllCanvasDocList = "infoxmed20/getAllCanvasDocList";
    public static final String getAllCanvasDocById = "infoxmed20/getAllCanvasDocById";
    public static final String delAllCanvasDoc = "infoxmed20/delAllCanvasDoc";
    public static final String updateAllCanvasDoc = "infoxmed20/updateAllCanvasDoc";
    public static final String generateDocx = "system/generateDocx";
    public static final String getSpecialList = "userEnterprise/getSpecialList";
    /**
     * The value ends in getGzrjjList, which carries letters the name leaves out.
     */
    public static final String getGzrList = "medtools/gzr/getGzrjjList";
    public static final String getGzrjjFieldDict = "medtools/gzr/getGzrjjFieldDict";
    public static final String getGzrjjDetail = "medtools/gzr/getGzrjjDetail";
    public static final String getDocumentListByFzrAndDwmc = "medtools/gzr/getDocumentListByFzrAndDwmc";
    public static final String getGzrListByFzrAndDwmc = "medtools/gzr/getGzrListByFzrAndDwmc";
    /**
     * Holds gzrjjSearch, while gzrjjSearch2 on the next line is a separate endpoint.
     */
    public static final String searchGzr = "medtools/gzr/gzrjjSearch";
    public static final String gzrjjSearch2 = "medtools/gzr/gzrjjSearch2";
    public static final String getAiModelList = "infoxmed20/getAiModelList";
    public static final String getUserSpecialStatistics = "userEnterprise/getUserSpecialStatistics";
    public static final String getDfjjFieldDict = "medtools/gzr/getDfjjFieldDict";
    public static final String getDocumentListByXmpzh = "medtools/gzr/getDocumentListByXmpzh";
    public static final String dfjjSearch = "medtools/gzr/dfjjSearch";
    public static final String getDocumentListByFzrAndYtdw = "medtools/gzr/getDocumentListByFzrAndYtdw";
    public static final String getWxydFollowWordsList = "infoxmed20/getWxydFollowWordsList";
    public static final String getWxydDocumentList = "infoxmed20/getWxydDocumentList";
    public static final String addWxydFollowWords = "infoxmed20/addWxydFollowWords";
    /**
     * The name says remove while the value ends in deleteWxydFollowWords.
     */
    public static final String removeWxydFollowWords = "infoxmed20/deleteWxydFollowWords";
    /**
     * Its value ends in getList, yet the constant actually named getList holds guideline/searchEs.
     */
    public static final String getFamousDoctorsList = "publicAccounts/getList";
    public static final String getLabelList = "infoxmed20/forums/app/getLabelList";
    public static final String addComment = "infoxmed20/forums/app/addComment";
    public static final String getComment = "infoxmed20/forums/app/getComment";
    public static final String delComment = "infoxmed20/forums/app/delComment";
    public static final String getMyCommentList = "infoxmed20/forums/user/getMyCommentList";
    public static final String getShareList = "infoxmed20/forums/user/getShareList";
    public static final String getShareListCgx = "infoxmed20/forums/user/getShareListCgx";
    public static final String getByUserIdList = "infoxmed20/forums/user/getByUserIdList";
    public static final String getDepartmentListnew = "infoxmed20/forums/getDepartmentList";
    /**
     * Holds system/getCollectList, a different endpoint from the one in the constant named
     * getCollectList, which holds system/collect/getFolderCollectList.
     */
    public static final String getCreateCollectList = "system/getCollectList";
    public static final String getCreateLikeList = "system/getLikeList";
    /**
     * The value is a forums/ path ending in shareById, not one ending in getCreationContent.
     */
    public static final String getCreationContent = "infoxmed20/forums/shareById";
    /**
     * The value ends in appGetShareNewList, which the name does not spell out.
     */
    public static final String getAppShareList = "infoxmed20/forums/app/appGetShareNewList";
    public static final String getHomeCustomMenu2 = "system/getHomeCustomMenu2";
    public static final String getClinicTestFisrtLevel = "medtools/getClinicTestFisrtLevel";
    public static final String getClinicTestSecondLevel = "medtools/getClinicTestSecondLevel";
    public static final String getClinicTestList = "medtools/getClinicTestList";
    public static final String getNmpaDrugsList = "medtools/getNmpaDrugsList";
    public static final String getFdaDrugsList = "medtools/getFdaDrugsList";
    public static final String getResearchProgressList = "medtools/getResearchProgressList";
    public static final String getDiseaseList = "medtools/getDiseaseList";
    /**
     * The value ends in getDiseaseSecondLevel. The trailing firstLevelId in the name is not part
     * of the path.
     */
    public static final String getDiseaseSecondLevelfirstLevelId = "medtools/getDiseaseSecondLevel";
    public static final String searchResearchProgress = "medtools/searchResearchProgress";
    public static final String searchFda = "medtools/searchFda";
    public static final String searchNmpa = "medtools/searchNmpa";
    /**
     * The name says Fourth while the value ends in getCgyy3Menu. getYysmMenu holds getCgyy2Menu
     * under the same medtools/ prefix.
     */
    public static final String getCgyyFourthMenu = "medtools/getCgyy3Menu";
    /**
     * The value ends in searchNewCgyy, and getCgyyDetailList on the next line likewise holds a New
     * segment its name omits.
     */
    public static final String searchCgyy = "medtools/searchNewCgyy";
    public static final String getCgyyDetailList = "medtools/getNewCgyyDetailList";
    public static final String getSimilarDocumentByName = "medtools/getSimilarDocumentByName";
    public static final String getAuthorAddrById = "home/getAuthorAddrById";
    public static final String getAuthorAddrCnById = "home/getAuthorAddrCnById";
    /**
     * Holds the same string as getDetailByIdAndType a few lines down. They are separate fields, so
     * editing one leaves the other on the old value.
     */
    public static final String getDetailByIdAndTypes = "medtools/getDetailByIdAndType";
    public static final String searchClinicByKeywords = "medtools/searchClinicByKeywords";
    public static final String getYysmMenu = "medtools/getCgyy2Menu";
    public static final String getYysmList = "medtools/getYysmList";
    public static final String getDetailByIdAndType = "medtools/getDetailByIdAndType";
    public static final String getByDrugName = "medtools/getByDrugName";
    public static final String searchAll = "medtools/searchAll";
    public static final String searchAllByDiseaseName = "medtools/searchAllByDiseaseName";
    public static final String searchClinicalDocs = "medtools/searchClinicalDocs";
    public static final String getClinicalDocsList = "medtools/getClinicalDocsList";
    public static final String searchByDiseaseName = "medtools/searchByDiseaseName";
    public static final String getHarvardVideo = "harvard/getHarvardVideo";

    /**
     * Holds no slash-separated path, unlike the entries around it.
     */
    public static final String DOWNLOADTBL_NAME = "download_1db";

    public static final String serviceRegister = "infoService/serviceRegister";

    public static final String getDocumentListByJournal = "home/getDocumentListByJournal";

    public static final String getDocumentList = "home/getDocumentList";
    public static final String getDocumentListByCategory = "home/getDocumentListByCategory";
    public static final String getJournalListByCategory = "home/getJournalListByCategory";

    public static final String getCategoryList = "home/getCategoryList";
    public static final String getCategoryGroupList = "home/getCategoryGroupList";
    public static final String uploadCustomCategory = "home/uploadCustomCategory";
    /**
     * The value ends in getCustomCategoryList2, with a trailing 2 absent from the name.
     */
    public static final String getCustomCategoryList = "home/getCustomCategoryList2";
    public static final String getSubscribedJournalListByMenuId = "home/getSubscribedJournalListByMenuId";
    public static final String getAllPublishTypes = "home/getAllPublishTypes";
    public static final String getCustomPublishTypes = "home/getCustomPublishTypes";
    public static final String uploadCustomPublishTypes = "home/uploadCustomPublishTypes";
    public static final String getJournalSubscribeStatus = "home/getJournalSubscribeStatus";
    /**
     * Pairs with cancelSubscribeJournal on the next line and getJournalSubscribeStatus above. All
     * three sit under home/.
     */
    public static final String subscribeJournal = "home/subscribeJournal";
    public static final String cancelSubscribeJournal = "home/cancelSubscribeJournal";

    /**
     * The value sits under activity/ and ends in translateCount.
     */
    public static final String getTranslateCount = "activity/translateCount";
    public static final String getUserChinesePdfRecordss = "user/getUserChinesePdfRecordss";
    public static final String getRecommendJournalList = "home/getRecommendJournalList";
    /**
     * Sits under newsFda/, as do getNewsList and getNewsListByCategoryId, while getNewsById and
     * searchNews sit under news/.
     */
    public static final String getMenuList = "newsFda/getMenuList";
    public static final String getNewsList = "newsFda/getNewsList";
    public static final String getNewsById = "news/getNewsById";
    public static final String searchNews = "news/searchNews";
    public static final String getNewsListByCategoryId = "newsFda/getNewsListByCategoryId";

    public static final String getDoctorSearchByIdNewList = "infoxmed20/getDoctorSearchByIdNewList";
    public static final String dialogueFeedback = "infoxmed20/chatFeedback";
    /**
     * Under system/ beside putPageView and putPageShare, but with a lowercase c in Viewcount. Path
     * segments are case-sensitive in general, so the value must stay exactly as written.
     */
    public static final String putViewcount = "system/putViewcount";
    public static final String delZszxHistory = "infoxmed20/delZszxHistory";

    public static final String getdocumentMaterialById = "home/getdocumentMaterialById";

    //获取个人机构
    public static final String getDeptTree = "system/dept/getDeptTree";
    /**
     * Sits under system/dept/ with getDeptTree above, both covered by the preceding comment.
     */
    public static final String getids = "system/dept/getids";

    public static final String note_uploadNote = "home/note/uploadNote";
    public static final String note_getNotedDocuments = "home/note/getNotedDocuments";
    public static final String note_getNotesByDocumentId = "home/note/getNotesByDocumentId";
    public static final String note_deleteNote = "home/note/deleteNote";
    /**
     * Holds enterprise/getInviteCode, while getInviteCode holds user/getInviteCode.
     */
    public static final String inviteCode = "enterprise/getInviteCode";
    public static final String getEmployeeList = "enterprise/getEmployeeList";
    public static final String removeEmployee = "enterprise/removeEmployee";
    public static final String getUserEnterpriseInfo = "userEnterprise/getUserEnterpriseInfo";

    /**
     * Distinct from getFolderList, which holds system/collect/getFolderList. Each knowledge/
     * constant here carries the ForRepository suffix, except saveOrUpdateFolder.
     */
    public static final String getFolderListForRepository = "knowledge/getFolderList";
    public static final String saveOrUpdateFolder = "knowledge/saveOrUpdateFolder";
    public static final String removeFolderForRepository = "knowledge/removeFolder";
    public static final String getFileListForRepository = "knowledge/getFileList";
    public static final String saveOrUpdateFileForRepository = "knowledge/saveOrUpdateFile";
    public static final String removeFileForRepository = "knowledge/removeFile";
    public static final String moveFilesForRepository = "knowledge/moveFiles";

    /**
     * Shares the tiku/guipei/ prefix of uploadYkbExerciseRecord and uploadYkbCollectRecord but
     * ends in ErrorRecord.
     */
    public static final String uploadYkbErrorRecord = "tiku/guipei/uploadYkbErrorRecord";

    public static final String getChatHistoryFunctionCount = "infoxmed20/getChatHistoryFunctionCount";

    public static final String getJfCount = "todayBrief/getJfCount";
    /**
     * Its first segment ends in sse, so it does not share the prefix of the chat paths around it.
     */
    public static final String cancelSse = "infoxmed20sse/cancelSse";
    public static final String getTtdDataList = "infoxmed20/getTtdDataList";

    /**
     * Holds the value ending in getChatHistoryList4, while the value ending in getChatHistoryList3
     * is in getChatHistoryList.
     */
    public static final String getChatHistoryList3 = "infoxmed20/getChatHistoryList4";

    public static final String getMySubtoDocumentKeywordsCount = "infoxmed20/getMySubtoDocumentKeywordsCount";
    /**
     * The value ends in getMySubtoDocumentJournalListNew21, with a trailing 21 absent from the
     * name.
     */
    public static final String getMySubtoDocumentJournalListNew = "infoxmed20/getMySubtoDocumentJournalListNew21";
    public static final String getMySubtoDocumentJournalByIdList = "infoxmed20/getMySubtoDocumentJournalByIdList";
    /**
     * The value ends in getMySubtoDocumentJournalListNewCount, with a List segment the name leaves
     * out.
     */
    public static final String getMySubtoDocumentJournalNewCount = "infoxmed20/getMySubtoDocumentJournalListNewCount";
    public static final String getZjdcList = "infoxmed20/getZjdcList";
    public static final String getMySubtoJournalSearch = "infoxmed20/getMySubtoJournalSearch";
    public static final String searchQqxy = "infoxmed20/searchQqxy";
    public static final String searchProteinTargetHuman = "infoxmed20/searchProteinTargetHuman";

    public static final String delShareIds = "infoxmed20/forums/user/delShareIds";
    public static final String getOperationVideoCategory = "infoxmed20/getOperationVideoCategory";
    public static final String getOperationVideoListByCategory = "infoxmed20/getOperationVideoListByCategory";
    public static final String getMeetingCategoryDict = "infoxmed20/getMeetingCategoryDict";
    public static final String getAscoPostMeetingCategoryDict = "infoxmed20/getAscoPostMeetingCategoryDict";
    public static final String getAscoGuidelinesContents = "infoxmed20/getAscoGuidelinesContents";
    public static final String searchAscoGuideline = "infoxmed20/searchAscoGuideline";
    public static final String getAscoGuidelinesByContentsId = "infoxmed20/getAscoGuidelinesByContentsId";
    public static final String getAscoPostMeetingHomeList = "infoxmed20/getAscoPostMeetingHomeList";
    public static final String searchAscoPostMeeting = "infoxmed20/searchAscoPostMeetingAbstract";
    public static final String getAscoPostMeetingList = "infoxmed20/getAscoPostMeetingList";
    public static final String getAscoPostMeetingListByCategory = "infoxmed20/getAscoPostMeetingListByCategory";
    public static final String addShareNum = "infoxmed20/forums/app/addShareNum";

    /**
     * Under home/ like literatureAnalysis, with search prefixed to the last segment.
     */
    public static final String searchLiteratureAnalysis = "home/searchLiteratureAnalysis";

    /**
     * The name says Zlbk while the value ends in getDiseaseFisrtLevel under medtools/, next to
     * getDiseaseList and getDiseaseSecondLevelfirstLevelId.
     */
    public static final String getZlbkList = "medtools/getDiseaseFisrtLevel";

    /**
     * Under the same prefix as getClinicalVideoList and getClinicalVideoById, with the search word
     * placed after the subject instead of before it.
     */
    public static final String clinicalVideoSearch = "infoxmed20/clinicalVideoSearch";

}
