/*
 * Builds the chat-bubble beans for an AI assistant screen and sends outgoing chat messages. The
 * screen's title, session id and function id come from extras on the hosting Activity's intent.
 * getHandleConversationType adds a greeting for the current function. Outgoing messages lose their
 * view-only JSON keys and are posted on the default EventBus, after which the new-conversation
 * flag drops to zero. getChatDetailBySessionId fetches a session's stored rows and turns each one
 * into a bean chosen by function id, sender and response type, folding workflow progress rows into
 * one progress card that later rows replace in place. The progress lists, handled flags and card
 * indices are instance fields, so they carry over between history loads made with the same
 * manager.
 */
package com.example.infoxmed_android.manager.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ai.AiReviewWriteOutLineBean;
import com.example.infoxmed_android.bean.home.ai.ChatDetailBySessionIdBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.WSBlankSpotReportResponse;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatDataManager {
    private final Context context;
    /**
     * Starts at 1 for a new conversation. The greeting beans receive this value, and
     * sendApiMessage sets it to 0 after a send. Only setIsNew brings it back to 1.
     */
    private int isNew = 1;
    /**
     * Greeting list that getHandleConversationType appends to and returns. The history loader
     * builds its own local list with the same name, so history rows never land here.
     */
    private List<ChartMessageBean> chatMessageList = new ArrayList<>();
    /**
     * Step list of the blank-spot progress card. A type-1 load row replaces the whole list, and
     * each type-2 row marks the step with the matching id as completed before the card is rebuilt
     * from it.
     */
    private List<WSResponseBlankSpotLoadBean.ProgressBean> totalprogress = new ArrayList<>();;
    /**
     * Same role as totalprogress, but for the PPT document card built from NEW_PPT_LINK_LOAD rows.
     * Both the link branch and the current meeting-PPT branch of the history loader use it.
     */
    private List<WSResponseBlankSpotLoadBean.ProgressBean> pptTotalprogress = new ArrayList<>();;
    /**
     * Same role for the PPT outline card built from NEW_PPT_OUTLINE_LOAD rows, in both the old and
     * the current meeting-PPT branches.
     */
    private List<WSResponseBlankSpotLoadBean.ProgressBean> pptoutLineTotalprogress = new ArrayList<>();;
    /**
     * Set when the first blank-spot load row opens its card. Nothing in this class clears it, so
     * on any later history load with the same manager every blank-spot load row takes the update
     * path.
     */
    boolean hasHandledBlankSpot = false;

    public static final String ppt_outline = "[ppt-outline]";

    public static final String document_review = "[document-review]";

    /**
     * The hasHandle flags record that the opening progress card of a workflow was added. Only
     * hasHandlePPTForOutLine is cleared when a history response arrives; the others hold for the
     * life of the instance.
     */
    boolean hasHandlePPTForOutLine = false;
    boolean hasHandlePPT = false;
    /**
     * List position of the blank-spot progress card. Update rows use it with list.set to replace
     * that card instead of adding another row.
     */
    int blankSpotIndex = 0;
    /**
     * List position of the open PPT progress card. The old outline, link and current meeting-PPT
     * branches all write and read this one field, so updates replace whichever PPT card was opened
     * most recently.
     */
    int pptIndex = 0;
    /**
     * Index of the server row that opened the blank-spot card, not its position in the built list.
     * A value above zero lets the previous row's message become the card's sendContent.
     */
    int firstBlankSpotIndex = -1;
    int firstPPTIndexForOutLine = -1;
    int firstPPTIndex = -1;
    boolean hasHandlePPTForDoc = false;
    int firstPPTIndexForDoc = -1;

    /**
     * Receives the rebuilt history list. It receives null when the session id is empty or the
     * request fails, and an empty list when the server returns no rows.
     */
    public interface Callback {
        void onResult(List<ChartMessageBean> chatMessageList);
    }

    /**
     * The context must be an Activity. The intent getters cast it, and that cast throws
     * ClassCastException for any other Context.
     */
    public ChatDataManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the "title" extra from the hosting Activity's intent. Intent.getStringExtra gives null
     * when the extra is absent.
     */
    public String getTitle() {
        return ((Activity)context).getIntent().getStringExtra("title");
    }

    /**
     * Session id of the screen, read from the "sId" extra. It is null when the extra is absent.
     */
    public String getSid() {
        return ((Activity)context).getIntent().getStringExtra("sId");
    }

    /**
     * Function id read from the "functionId" extra, defaulting to 0. It selects the greeting in
     * getHandleConversationType, and its title and head image.
     */
    public int getCurrentConversationType() {
        return ((Activity)context).getIntent().getIntExtra("functionId",0);
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * Marks the conversation as new again. The next sendApiMessage call sets it back to 0.
     */
    public void setIsNew() {
        this.isNew = 1;
    }

    /**
     * Marks the conversation as existing, so the greeting beans built afterwards carry isNew 0.
     */
    public void setOldIsNew() {
        this.isNew = 0;
    }


    /**
     * Config holder for one greeting bubble. A null isClickable is stored as false when the bean
     * is built from it.
     */
    private static class MessageData {
        int type;
        String title;
        String headUrl;
        String content;
        Boolean isClickable;
        MessageData(int type, String title, String headUrl, String content,Boolean isClickable) {
            this.type = type;
            this.title = title;
            this.headUrl = headUrl;
            this.content = content;
            this.isClickable = isClickable;
        }
    }

    /**
     * Adds the greeting for the current function id to the field list and returns that same list
     * object. Each call therefore appends another greeting after the beans added by earlier calls.
     * A function id with no entry adds nothing and returns the list unchanged.
     */
    public List<ChartMessageBean> getHandleConversationType() {
        // The map is rebuilt on every call. Each entry resolves its title and head url from the
        // current function id, which is also the key looked up below, so an entry's text always
        // matches the screen it is shown on.
        Map<Integer, List<MessageData>> messagesConfig = new HashMap<>();
        messagesConfig.put(AIChatConstants.BLANK_POINT_JUDGMENT, Arrays.asList(
                new MessageData(2, getTitleForFunctionId(getCurrentConversationType()),
                        getHeadUrl(getCurrentConversationType()),
                        "你好，我是你的空白点挖掘助手，请输入“研究主题”，我将依托多个专业数据库（文献、药物、疾病等）进行智能分析，生成一份全面的研究报告。$你可以试着问我以下问题：",
                        null)
        ));

        messagesConfig.put(AIChatConstants.AI_CHAT_MEETING_PPT, Arrays.asList(
                new MessageData(2, getTitleForFunctionId(getCurrentConversationType()),
                        getHeadUrl(getCurrentConversationType()),
                        "你好，我是你的参会PPT助手，你可以告诉我“会议主题”，我将结合专业文献数据库，为您生成PPT。$你可以试着问我以下问题：",
                        null)
        ));


        // A function id with no entry gives null, which the check below turns into "add nothing".
        List<MessageData> messages = messagesConfig.get(getCurrentConversationType());

        if(messages != null){
            for(MessageData msg : messages){
                // Greeting beans use the showTitle-false overload, so they carry function type 2
                // from the config, message type 1, an empty-string attachment and the field's
                // current isNew.
                chatMessageList.add(getSendMessageData(msg.type,false, msg.title, msg.headUrl, msg.content,isNew,msg.isClickable));
            }
        }
        return chatMessageList;
    }


    /**
     * Smallest outgoing bean: message type 1 with content and function id. It sets no title, head
     * url, attachment or clickable flag, so those keep the bean's own defaults.
     */
    public ChartMessageBean getSendMessageData(int functionType,int functionId, String content,int isNew){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(1);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        // The timestamp is the current epoch time in milliseconds, stored as a decimal string.
        // Each overload stamps it the same way.
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        // Each overload parses the stored user id with Integer.parseInt. A missing or non-numeric
        // id throws NumberFormatException before any bean is returned.
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);

        return  chartMessageBean;
    }

    /**
     * Greeting-style bean with an explicit title and head url. It does not set a function id, and
     * showTitle decides whether the title is displayed.
     */
    public ChartMessageBean getSendMessageData(int functionType,boolean showTitle, String title, String headUrl, String content,int isNew,Boolean isClickable){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(1);
        chartMessageBean.setTitle(title);
        // This overload stores an empty string as the attachment, not null.
        chartMessageBean.setAttachment("");
        chartMessageBean.setShowTitle(showTitle);
        chartMessageBean.setContent(content);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setHeadUrl(headUrl);
        // A null isClickable is stored as false. The other overloads that take this parameter do
        // the same.
        chartMessageBean.setClickable(isClickable==null ? false : isClickable);

        return  chartMessageBean;
    }

    /**
     * Bean tied to a server message id that carries any object as attachment. The message type is
     * fixed at 1.
     */
    public ChartMessageBean getSendMessageData(String messageId,int functionType,int functionId, String content,int isNew,Object obj,Boolean isClickable){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setMessageId(messageId);
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(1);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setAttachment(obj);
        chartMessageBean.setClickable(isClickable==null ? false : isClickable);


        return  chartMessageBean;
    }


    /**
     * Same as the overload above, except that the caller chooses the message type.
     */
    public ChartMessageBean getSendMessageData(String messageId,int messageType,int functionType,int functionId, String content,int isNew,Object obj,Boolean isClickable){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setMessageId(messageId);
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(messageType);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setAttachment(obj);
        chartMessageBean.setClickable(isClickable==null ? false : isClickable);



        return  chartMessageBean;
    }

    /**
     * Type-1 bean with a caller-supplied title and head url, plus an attachment object.
     */
    public ChartMessageBean getSendMessageData(int functionType,int functionId, String title, String headUrl, String content,int isNew,Object obj,Boolean isClickable){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setTitle(title);
        chartMessageBean.setHeadUrl(headUrl);
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(1);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setAttachment(obj);
        chartMessageBean.setClickable(isClickable==null ? false : isClickable);

        return  chartMessageBean;
    }

    /**
     * Type-1 bean with an attachment. It is the only overload that sets the need flag.
     */
    public ChartMessageBean getSendMessageData(int functionType,int functionId, String title, String headUrl, String content,int isNew,Object obj,Boolean isClickable,boolean isNeed){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(1);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setAttachment(obj);
        chartMessageBean.setClickable(isClickable==null ? false : isClickable);
        chartMessageBean.setNeed(isNeed);

        return  chartMessageBean;
    }

    /**
     * Builds a bean that keeps the sent text and a link id next to a content object of any type.
     * Unlike the overloads above, it derives title and head url from the function id instead of
     * taking them as arguments.
     */
    public ChartMessageBean getSendMessageData(String sendContent,String linkId,String messageId,int messageType,int functionType,int functionId, Object content,int isNew,Object obj){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setSendContent(sendContent);
        chartMessageBean.setLinkId(linkId);

        chartMessageBean.setMessageId(messageId);
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(messageType);
        chartMessageBean.setContent(content);
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setAttachment(obj);
        // Message type 38 gets an empty title and head url. Any other type uses getHeadUrl and
        // getTitleForFunctionId, which give null and an empty string for ids they do not list.
        if(chartMessageBean.getMessageType()==38){
            chartMessageBean.setHeadUrl("");
            chartMessageBean.setTitle("");
        }else {
            chartMessageBean.setHeadUrl(getHeadUrl(functionId));
            chartMessageBean.setTitle(getTitleForFunctionId(functionId));
        }

        return  chartMessageBean;
    }
    /**
     * Bean with an explicit message type, title and head url. It leaves the message id and the
     * clickable flag unset.
     */
    public ChartMessageBean getSendMessageData(int functionType,int functionId, String title, int messageType,String headUrl, String content,int isNew,Object obj){
        ChartMessageBean chartMessageBean = new ChartMessageBean();
        chartMessageBean.setFunctionId(functionId);
        chartMessageBean.setFunctionType(functionType);
        chartMessageBean.setMessageType(messageType);
        chartMessageBean.setTitle(title);
        chartMessageBean.setContent(content);
        chartMessageBean.setTs(System.currentTimeMillis()+"");
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(isNew);
        chartMessageBean.setHeadUrl(headUrl);
        chartMessageBean.setAttachment(obj);

        return  chartMessageBean;
    }

    /**
     * Removes view-only keys from the serialized message and posts the remaining JSON on the
     * default EventBus with code SEND_MESSAGE. A null message posts nothing but still clears
     * isNew. Malformed JSON throws from createFilteredMessageBean, so isNew stays unchanged in
     * that case.
     */
    public void sendApiMessage(String chatMsg) {
        AiChartRequestMessageBean aiChartRequestMessageBean = null;
        if(chatMsg!=null) {
            aiChartRequestMessageBean = createFilteredMessageBean(chatMsg);
        }
        // createFilteredMessageBean either returns a bean or throws, so this check only skips the
        // post when chatMsg was null.
        if(aiChartRequestMessageBean!=null) {
            EventBus.getDefault().post(new EventMessageBean(new Gson().toJson(aiChartRequestMessageBean), EventBusCode.SEND_MESSAGE));
        }

        // After the first send the conversation counts as existing. Later sends keep isNew at 0
        // until setIsNew is called.
        if(isNew==1) {
            isNew = 0;
        }
    }

    /**
     * Parses the message JSON, drops the keys used only for display and wraps the remaining JSON
     * text in the request bean. JSONObject.remove ignores keys that are absent. For example,
     * {"content":"hi","headUrl":"x","isStop":false} becomes {"content":"hi"}.
     */
    private AiChartRequestMessageBean createFilteredMessageBean(String chatMsg) {
        try {
            JSONObject jsonObject = new JSONObject(chatMsg);
            jsonObject.remove("functionType");
            jsonObject.remove("sendType");
            jsonObject.remove("isClickable");
            jsonObject.remove("headUrl");
            jsonObject.remove("isStop");
            jsonObject.remove("reasoningContent");
            return new AiChartRequestMessageBean(jsonObject.toString());
        } catch (JSONException e) {
            // A parse failure is rethrown as an unchecked exception, so it reaches whoever called
            // sendApiMessage.
            throw new RuntimeException(e);
        }
    }

    /**
     * Static lookup of the avatar image for a function id. The map is rebuilt on each call, and
     * ids other than the two listed give null.
     */
    public static String getHeadUrl(int functionId) {
        Map<Integer, String> headUrlMap = new HashMap<>();
        headUrlMap.put(AIChatConstants.BLANK_POINT_JUDGMENT, "https://img.chatassist.example/icon_ai_chat_menu58.png");
        headUrlMap.put(AIChatConstants.AI_CHAT_MEETING_PPT, "https://img.chatassist.example/icon_ai_chat_menu26.png");
        return headUrlMap.get(functionId);
    }

    /**
     * Display title for a function id. Any id not listed gives an empty string, never null.
     */
    public String getTitleForFunctionId(int functionId) {
        switch (functionId) {
            case AIChatConstants.BLANK_POINT_JUDGMENT:
                return "科研空白点挖掘";
            case AIChatConstants.AI_CHAT_MEETING_PPT:
                return "参会PPT" ;
            default:
                return "";
        }
    }



    /**
     * Fetches a session's stored rows and rebuilds them, in server order, as display beans passed
     * to callback. The blank-spot and PPT workflows rely on this instance's progress lists,
     * handled flags and indices. A second load with the same manager can therefore behave
     * differently from the first.
     */
    public void getChatDetailBySessionId(String sessionId, Callback callback) {
        // An empty or null session id answers null at once, on the calling thread, without making
        // a request.
        if (StringUtils.isEmpty(sessionId)) {
            callback.onResult(null);
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // A fresh list for each request. It shadows the field of the same name, so the greeting
        // list is never mixed into the history.
        List<ChartMessageBean> chatMessageList = new ArrayList<ChartMessageBean>();

        params.put("sessionId", sessionId);

        // Posts sessionId as a form parameter. The result comes back later through one of the two
        // callback methods below.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatDetailBySessionId", params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception mException) {
                        Log.e("TAG", "onResponse: " + mException.toString());
                        callback.onResult(null);
                    }

                    @Override
                    public void onResponse(String str) {
                        if (str != null) {
                            ChatDetailBySessionIdBean detailBySessionIdBean = new Gson().fromJson(str, ChatDetailBySessionIdBean.class);
                            // Only the outline flag is reset for each response. hasHandlePPT and
                            // hasHandledBlankSpot keep whatever earlier loads set.
                            hasHandlePPTForOutLine = false;

                            // Null or empty data skips the loop, so an empty list is delivered.
                            if(detailBySessionIdBean.getData() != null && !detailBySessionIdBean.getData().isEmpty()) {

                            for (int i = 0; i < detailBySessionIdBean.getData().size(); i++) {
                                ChatDetailBySessionIdBean.DataBean data = detailBySessionIdBean.getData().get(i);
                                int functionId = data.getFunctionId();
                                // This shadows the method's sessionId parameter. Each bean takes
                                // its row's own session id as message id, and the database lookups
                                // below use that id as the task id.
                                String sessionId = data.getSessionId();
                                ChartMessageBean chartMessageBean = new ChartMessageBean();

                                chartMessageBean.setMessageId(sessionId);
                                chartMessageBean.setFunctionId(functionId);



                                // Every bean built in this loop is flagged as history and gets the
                                // title and head image for its row's function id.
                                chartMessageBean.setHistory(true);
                                chartMessageBean.setTitle(getTitleForFunctionId(functionId));
                                chartMessageBean.setHeadUrl(getHeadUrl(functionId));

                                int sender = data.getSender();
                                int responseMessageType = data.getResponseMessageType();
                                String message = data.getMessage();
                                String attachment = data.getAttachment();

                                // Old meeting-PPT rows. User rows are cut down to a quoted topic.
                                // Assistant rows rebuild the literature-selection prompt, the
                                // chosen documents, the outline progress card and the outline
                                // text.
                                if(functionId== AIChatConstants.AI_CHAT_MEETING_PPT_OlD) {

                                    if (sender == 0) {

                                        // Only user rows of type 0 or 1 with no attachment are
                                        // shown. Other user rows in this branch add nothing.
                                        if((responseMessageType == 1 ||responseMessageType ==0) && TextUtils.isEmpty(attachment)){
                                            // The topic runs from just after the first opening
                                            // quote to just before the fixed phrase. indexOf gives
                                            // -1 when the quote is missing, so startIndex becomes
                                            // 0 and fails the check below.
                                            int startIndex = message.indexOf("“") + 1;
                                            int endIndex = message.indexOf("是否是医学相关的");
                                            // When either marker is missing, or the phrase comes
                                            // before the quote, the content stays unset, but the
                                            // bean is still added as a user message.
                                            if(startIndex>0 && endIndex>startIndex){
                                                chartMessageBean.setContent(message.substring(startIndex,endIndex));
                                            }
                                            chartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                            chatMessageList.add(chartMessageBean);
                                        }

                                    } else {

                                        if(responseMessageType == 1||responseMessageType ==0) {
                                            // A message equal to "@@" is replaced by a stopped
                                            // prompt bean with button type 2. The row's own bean
                                            // is added only if the next row carries documents. A
                                            // null message would throw NullPointerException here.
                                            if(message.equals("@@")){
                                               ChartMessageBean promptBean = new ChartMessageBean();
                                                promptBean.setTitle(getTitleForFunctionId(functionId));
                                                promptBean.setHeadUrl(getHeadUrl(functionId));
                                                promptBean.setMessageId(sessionId);
                                                promptBean.setFunctionId(functionId);
                                                promptBean.setStop(true);
                                                promptBean.setContent("请选择文献，我将根据文献为您生成PPT大纲");
                                                promptBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                promptBean.setTypeButton(2);
                                                promptBean.setMessageType(1);
                                                chatMessageList.add(promptBean);

                                                // The chosen documents are read from the next row's
                                                // attachment. The loop does not skip that row, so it
                                                // is also processed again on its own pass.
                                                if(i+1 < detailBySessionIdBean.getData().size()) {
                                                    ChatDetailBySessionIdBean.DataBean nextItem = detailBySessionIdBean.getData().get(i+1);
                                                    // When the next row has no attachment, only the
                                                    // prompt bean is added.
                                                    if(!TextUtils.isEmpty(nextItem.getAttachment())){
                                                        JSONObject jsonObject = null;
                                                        try {
                                                            jsonObject = new JSONObject(nextItem.getAttachment());
                                                            List<LiteratureBean.DataBean> chatMessageListTemp = new ArrayList<>();
                                                            // A non-empty attachment object must contain a
                                                            // docList array. getJSONArray throws JSONException
                                                            // when it does not, and the catch below swallows
                                                            // that, so no document bubble is added.
                                                            if (jsonObject.length() != 0) {
                                                                // 获取 docList 数组
                                                                JSONArray docListArray = jsonObject.getJSONArray("docList");

                                                                // 遍历 docList 数组中的每个元素
                                                                for (int j = 0; j < docListArray.length(); j++) {
                                                                    JSONObject docObject = docListArray.getJSONObject(j);
                                                                    // 使用 Gson 将 JSONObject 转换为 LiteratureBean.DataBean
                                                                    LiteratureBean.DataBean dataBean = GsonUtils.fromJson(docObject.toString(), LiteratureBean.DataBean.class);
                                                                    chatMessageListTemp.add(dataBean);
                                                                }
                                                                // Shown as a document-list bubble with function type
                                                                // 13 and message type 5. The parsed documents are
                                                                // the attachment and the next row's message is the
                                                                // text.
                                                                chartMessageBean.setAttachment(chatMessageListTemp);
                                                                chartMessageBean.setContent(nextItem.getMessage());
                                                                chartMessageBean.setFunctionType(13);
                                                                chartMessageBean.setMessageType(5);
                                                                chatMessageList.add(chartMessageBean);
                                                            } else {
                                                                chartMessageBean.setAttachment(null);
                                                                chartMessageBean.setContent(nextItem.getMessage());
                                                                chartMessageBean.setFunctionType(13);
                                                                chartMessageBean.setMessageType(1);
                                                                chatMessageList.add(chartMessageBean);

                                                            }

                                                        } catch (JSONException e) {
                                                            // Parse errors are only printed. The prompt bean
                                                            // added above stays in the list without its document
                                                            // bubble.
                                                            e.printStackTrace();

                                                        }

                                                    }

                                            }

                                            }else {
                                                // Any other assistant text row is shown as received,
                                                // keeping its own response type.
                                                chartMessageBean.setContent(data.getMessage());
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                chartMessageBean.setMessageType(responseMessageType);
                                                chatMessageList.add(chartMessageBean);
                                            }

                                        }else if(responseMessageType == AIChatConstants.NEW_PPT_OUTLINE_LOAD) {

                                            // hasHandlePPTForOutLine is cleared when each response
                                            // arrives. The first type-44 row of a response, and any
                                            // later type-1 row, opens a card. Every other one is
                                            // treated as an update.
                                            // If an opening row is not type 1, a bean with no
                                            // progress content is still added and pptIndex points
                                            // at it.
                                            WSResponseBlankSpotLoadBean outLineProgressBean = new Gson().fromJson(data.getCalledResult().toString(), WSResponseBlankSpotLoadBean.class);
                                            if(!hasHandlePPTForOutLine || outLineProgressBean.getType()==1){
                                                hasHandlePPTForOutLine = true;
                                                pptIndex = chatMessageList.size();

                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = outLineProgressBean;
                                                // Only a type-1 row carries the step list. That list
                                                // becomes the shared outline progress list and is
                                                // also the card's content.
                                                if (wsResponseBlankSpotReportProgressBean.getType()==1){
                                                    pptoutLineTotalprogress = wsResponseBlankSpotReportProgressBean.getProgress();
                                                    chartMessageBean.setMessageType(responseMessageType);
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);

                                                }

                                                chatMessageList.add(chartMessageBean);
                                            }else {
                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = outLineProgressBean;
                                                // In the update path, rows other than type 2 are
                                                // ignored and add nothing.
                                                if (wsResponseBlankSpotReportProgressBean.getType()==2){
                                                    // The first progress entry names the step that
                                                    // finished. An empty progress list throws
                                                    // IndexOutOfBoundsException.
                                                    WSResponseBlankSpotLoadBean.ProgressBean progress = wsResponseBlankSpotReportProgressBean.getProgress().get(0);
                                                    // Step id 3 gives the finished-outline hint. Any
                                                    // other id sets the stop hints and the terminated
                                                    // marker at the bottom.
                                                    if (progress.getId() == 3){
                                                        chartMessageBean.setWorkFlowBottomHint("");
                                                        chartMessageBean.setWorkFlowTopHint("思考完成");
                                                    }else {
                                                        chartMessageBean.setWorkFlowBottomHint("[对话终止]");
                                                        chartMessageBean.setWorkFlowTopHint("已终止为您生成PPT大纲");
                                                    }
                                                    // Marks every step in the shared list whose id
                                                    // matches as completed. For example, with steps 1, 2
                                                    // and 3 and an update for id 2, only step 2 changes,
                                                    // and steps marked by earlier updates stay
                                                    // completed.
                                                    for (int j = 0; j < pptoutLineTotalprogress.size(); j++) {
                                                        if (pptoutLineTotalprogress.get(j).getId() == progress.getId()){
                                                            pptoutLineTotalprogress.get(j).setCompleted(true);
                                                        }
                                                    }

                                                    // The update row is rewritten to carry the whole
                                                    // step list as type 1, so it renders like the
                                                    // opening card it replaces.
                                                    wsResponseBlankSpotReportProgressBean.setProgress(pptoutLineTotalprogress);
                                                    wsResponseBlankSpotReportProgressBean.setType(1);
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                    chartMessageBean.setMessageType(responseMessageType);
                                                    // Replaces the card at pptIndex instead of adding a
                                                    // row, so each run keeps a single progress card.
                                                    chatMessageList.set(pptIndex ,chartMessageBean);
                                                }

                                            }



                                        }else if(responseMessageType == AIChatConstants.PPT_OUTLINE_CONTENT) {

                                        // The outline itself is kept as the raw calledResult JSON
                                        // text.
                                        chartMessageBean.setContent(data.getCalledResult().toString());
                                        chartMessageBean.setMessageType(responseMessageType);
                                        chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                        chatMessageList.add(chartMessageBean);
                                        }


                                    }
                                } else if(functionId== AIChatConstants.AI_CHAT_MEETING_PPT_LINK) {
                                    // Document-link PPT rows. User rows are added with their own
                                    // response type, function type FROM_USER_MSG and the message
                                    // text.
                                    if (sender == 0) {
                                        chartMessageBean.setMessageType(responseMessageType);
                                        chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                        chartMessageBean.setContent(message);
                                        chatMessageList.add(chartMessageBean);
                                    } else {

                                        if(responseMessageType == AIChatConstants.NEW_PPT_LINK_LOAD){
                                            // Only the first link load row seen by this manager
                                            // opens the card, because hasHandlePPT is never
                                            // cleared. Every later one, including those in later
                                            // loads, takes the update path.
                                            if(!hasHandlePPT){
                                                hasHandlePPT = true;
                                                pptIndex = chatMessageList.size();

                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(data.getCalledResult().toString(), WSResponseBlankSpotLoadBean.class);
                                                if (wsResponseBlankSpotReportProgressBean.getType()==1){
                                                    pptTotalprogress = wsResponseBlankSpotReportProgressBean.getProgress();


                                                    chartMessageBean.setMessageType(responseMessageType);
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);

                                                }

                                                chatMessageList.add(chartMessageBean);
                                            }else {
                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(data.getCalledResult().toString(), WSResponseBlankSpotLoadBean.class);
                                                // As with the outline card, only type-2 update rows
                                                // change anything. Rows of any other type add
                                                // nothing.
                                                if (wsResponseBlankSpotReportProgressBean.getType()==2){

                                                    WSResponseBlankSpotLoadBean.ProgressBean progress = wsResponseBlankSpotReportProgressBean.getProgress().get(0);
                                                    // Step id 6 gives the document-generated hint. Any
                                                    // other id sets the stop hints.
                                                    if (progress.getId() == 6){
                                                        chartMessageBean.setWorkFlowBottomHint("");
                                                        chartMessageBean.setWorkFlowTopHint("已为您生成PPT文档");
                                                    }else {
                                                        chartMessageBean.setWorkFlowBottomHint("[对话终止]");
                                                        chartMessageBean.setWorkFlowTopHint("已终止为您生成PPT");
                                                    }
                                                    // Marks the matching step completed in the shared
                                                    // document list, which then becomes the content of
                                                    // the rewritten type-1 card.
                                                    for (int j = 0; j < pptTotalprogress.size(); j++) {
                                                        if (pptTotalprogress.get(j).getId() == progress.getId()){
                                                            pptTotalprogress.get(j).setCompleted(true);
                                                        }
                                                    }

                                                    wsResponseBlankSpotReportProgressBean.setProgress(pptTotalprogress);
                                                    wsResponseBlankSpotReportProgressBean.setType(1);
                                                    chartMessageBean.setMessageType(responseMessageType);
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                    // Replaces the card recorded at pptIndex instead of
                                                    // adding a row.
                                                    chatMessageList.set(pptIndex , chartMessageBean);
                                                }

                                            }
                                        }else if(responseMessageType == 7){
                                            chartMessageBean.setMessageType(responseMessageType);
                                            chartMessageBean.setFunctionType(AIChatConstants.ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW);
                                            chartMessageBean.setContent(data.getCalledResult().toString());
                                            chatMessageList.add(chartMessageBean);

                                        } else if(responseMessageType == 0||responseMessageType == 1) {

                                            // Plain assistant text in the link workflow, kept with
                                            // its own response type.
                                            chartMessageBean.setMessageType(responseMessageType);
                                            chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                            chartMessageBean.setContent(message);
                                            chatMessageList.add(chartMessageBean);
                                        }

                                    }
                                }else if (functionId== AIChatConstants.AI_CHAT_MEETING_PPT) {
                                    // Current meeting-PPT rows. Unlike the old branch, no handled
                                    // flag is used: every type-1 load row opens a new card, and
                                    // every other load row updates the card at pptIndex.
                                    if (sender == 0) {
                                        
                                        // User rows of types 0, 1 and 5 are kept. User rows of any
                                        // other type are dropped.
                                        if (responseMessageType == 1 || responseMessageType ==0|| responseMessageType ==5) {
                                            // Without an attachment the row is a plain user
                                            // message, and its text also serves as sendContent.
                                            if (TextUtils.isEmpty(attachment)) {
                                                chartMessageBean.setContent(message);
                                                chartMessageBean.setSendContent(message);
                                                chartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                                chatMessageList.add(chartMessageBean);
                                            }else if (!TextUtils.isEmpty(attachment)) {
                                                chartMessageBean.setNeed(false);
                                                chartMessageBean.setAttachment(attachment);
                                                chartMessageBean.setContent(message);
                                                chartMessageBean.setFunctionType(13);
                                                chartMessageBean.setMessageType(5);
                                                chartMessageBean.setSendContent(message);
                                                chatMessageList.add(chartMessageBean);
                                            }
                                        }

                                    } else {

                                        if(responseMessageType == 1||responseMessageType ==0) {
                                            // In this branch the "@@" prompt is added without
                                            // looking at the next row for documents.
                                            if(message.equals("@@")){
                                               ChartMessageBean promptBean = new ChartMessageBean();
                                                promptBean.setTitle(getTitleForFunctionId(functionId));
                                                promptBean.setHeadUrl(getHeadUrl(functionId));
                                                promptBean.setMessageId(sessionId);
                                                promptBean.setFunctionId(functionId);
                                                promptBean.setStop(true);
                                                promptBean.setContent("请选择文献，我将根据文献为您生成PPT大纲");
                                                promptBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                promptBean.setTypeButton(2);
                                                promptBean.setMessageType(1);
                                                chatMessageList.add(promptBean);

                                            }else {
                                                // Other assistant text rows are added as received,
                                                // with their response type.
                                                chartMessageBean.setContent(data.getMessage());
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                                chartMessageBean.setMessageType(responseMessageType);
                                                chatMessageList.add(chartMessageBean);
                                            }

                                        }else if(responseMessageType == AIChatConstants.NEW_PPT_OUTLINE_LOAD) {
                                            WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(data.getCalledResult().toString(), WSResponseBlankSpotLoadBean.class);
                                            // A type-1 row opens the outline card with the
                                            // thinking hint and records its list position in
                                            // pptIndex before adding it.
                                            if (wsResponseBlankSpotReportProgressBean.getType()==1){
                                                pptoutLineTotalprogress = wsResponseBlankSpotReportProgressBean.getProgress();
                                                chartMessageBean.setMessageType(responseMessageType);
                                                chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                chartMessageBean.setWorkFlowBottomHint("");
                                                chartMessageBean.setWorkFlowTopHint("思考中");
                                                // sendContent is taken from the latest user row
                                                // before this one, or the first row if none.
                                                chartMessageBean.setSendContent(getLastUserMessage(detailBySessionIdBean.getData(), i));
                                                pptIndex = chatMessageList.size();

                                                chatMessageList.add(chartMessageBean);

                                            }else {
                                                // Any row that is not type 1 counts as an update,
                                                // not only type 2. Its first progress entry names
                                                // the step, and an empty progress list throws
                                                // IndexOutOfBoundsException.
                                                WSResponseBlankSpotLoadBean.ProgressBean progress = wsResponseBlankSpotReportProgressBean.getProgress().get(0);
                                                if (progress.getId() == 3){
                                                    chartMessageBean.setWorkFlowBottomHint("");
                                                    chartMessageBean.setWorkFlowTopHint("思考完成");
                                                }else {
                                                    chartMessageBean.setWorkFlowBottomHint("[对话终止]");
                                                    chartMessageBean.setWorkFlowTopHint("已终止为您生成PPT大纲");
                                                }
                                                // Marks the matching step in the shared outline list
                                                // as completed before the row is rewritten as a
                                                // type-1 card.
                                                for (int j = 0; j < pptoutLineTotalprogress.size(); j++) {
                                                    if (pptoutLineTotalprogress.get(j).getId() == progress.getId()){
                                                        pptoutLineTotalprogress.get(j).setCompleted(true);
                                                    }
                                                }

                                                wsResponseBlankSpotReportProgressBean.setProgress(pptoutLineTotalprogress);
                                                wsResponseBlankSpotReportProgressBean.setType(1);
                                                chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                chartMessageBean.setMessageType(responseMessageType);
                                                // Replaces the open outline card instead of adding a
                                                // new row.
                                                chatMessageList.set(pptIndex ,chartMessageBean);

                                            }

                                        }else if(responseMessageType == AIChatConstants.NEW_PPT_LINK_LOAD){
                                            WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(data.getCalledResult().toString(), WSResponseBlankSpotLoadBean.class);
                                            // A type-1 row opens the document card with the
                                            // generating hint and records its list position in
                                            // pptIndex.
                                            if (wsResponseBlankSpotReportProgressBean.getType()==1){
                                                pptTotalprogress = wsResponseBlankSpotReportProgressBean.getProgress();
                                                chartMessageBean.setMessageType(responseMessageType);
                                                chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                chartMessageBean.setWorkFlowBottomHint("");
                                                chartMessageBean.setWorkFlowTopHint("正在为您生成PPT文档");
                                                // This comes from the latest user row, as in
                                                // the type-44 branch.
                                                chartMessageBean.setSendContent(getLastUserMessage(detailBySessionIdBean.getData(), i));


                                                pptIndex = chatMessageList.size();

                                                chatMessageList.add(chartMessageBean);

                                            }else {
                                                WSResponseBlankSpotLoadBean.ProgressBean progress = wsResponseBlankSpotReportProgressBean.getProgress().get(0);
                                                // Step id 6 marks the document as done. Any other id
                                                // first checks the local workflow task table before
                                                // choosing between the still-generating hint and the
                                                // stopped hint.
                                                if (progress.getId() == 6){
                                                    chartMessageBean.setWorkFlowBottomHint("");
                                                    chartMessageBean.setWorkFlowTopHint("已为您生成PPT文档");
                                                }else {
                                                    // The bean's message id is the row's session id,
                                                    // which serves as the task id for the lookup.
                                                    String messageId = chartMessageBean.getMessageId();
                                                    // The lookup runs through AppThreadManager, and the
                                                    // hints are set only in its completion callback, on
                                                    // the same bean object the code below puts into the
                                                    // list. If the lookup fails, the error is printed
                                                    // and the hints stay unset.
                                                    AppThreadManager.getInstance().executeDbTask(
                                                            () -> App.getDatabase().MyDao().getWorkFlowTaskByTaskId(messageId),
                                                            new AppThreadManager.DbCallback<WorkFlowTaskBean>() {
                                                                @Override
                                                                public void onComplete(WorkFlowTaskBean result) {
                                                                    // A stored task keeps the card in the generating
                                                                    // state. No task gives the terminated hints.
                                                                    if (result != null){
                                                                        chartMessageBean.setWorkFlowBottomHint("");
                                                                        chartMessageBean.setWorkFlowTopHint("正在为您生成PPT文档");
                                                                    }else {
                                                                        chartMessageBean.setWorkFlowBottomHint("[对话终止]");
                                                                        chartMessageBean.setWorkFlowTopHint("已终止生成PPT文档");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                    );

                                                }


                                                // Step completion is marked right away for both
                                                // outcomes of the id check. It does not wait for the
                                                // database lookup.
                                                for (int j = 0; j < pptTotalprogress.size(); j++) {
                                                    if (pptTotalprogress.get(j).getId() == progress.getId()){
                                                        pptTotalprogress.get(j).setCompleted(true);
                                                    }
                                                }

                                                wsResponseBlankSpotReportProgressBean.setProgress(pptTotalprogress);
                                                wsResponseBlankSpotReportProgressBean.setType(1);
                                                chartMessageBean.setMessageType(responseMessageType);
                                                chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                // The rewritten card replaces the one at pptIndex.
                                                chatMessageList.set(pptIndex ,chartMessageBean);

                                            }
                                        }else if(responseMessageType==AIChatConstants.SMART_REVIEW_WRITING_OUTLINE){
                                            // The review-writing outline is parsed into its own
                                            // bean, so the card holds structured data instead of
                                            // text.
                                            chartMessageBean.setContent(GsonUtils.fromJson(data.getCalledResult().toString(), new TypeToken<AiReviewWriteOutLineBean>(){}.getType()));
                                            chartMessageBean.setMessageType(responseMessageType);
                                            chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                            chatMessageList.add(chartMessageBean);


                                        }else if(responseMessageType == 7){
                                            // A type-7 row turns off edit-and-generate on every
                                            // outline card added so far. Outline cards from later
                                            // rows keep it.
                                            for (ChartMessageBean messageBean : chatMessageList) {
                                                if(messageBean.getMessageType()==AIChatConstants.SMART_REVIEW_WRITING_OUTLINE){
                                                    messageBean.setShowEditAndGenerate(false);
                                                }
                                            }

                                            // The result is stored as raw calledResult text with
                                            // the generated-PPT function type.
                                            chartMessageBean.setContent(data.getCalledResult().toString());
                                            chartMessageBean.setMessageType(responseMessageType);
                                            chartMessageBean.setFunctionType(AIChatConstants.ENTERPRISE_ASSISTANT_GENERATES_PPT_SHOW);
                                            chatMessageList.add(chartMessageBean);
                                        }


                                    }
                                } else {

                                    // All other function ids, including blank-spot mining. User
                                    // rows keep the raw attachment string next to their text.
                                    if (sender == 0) {
                                        chartMessageBean.setContent(message);
                                        chartMessageBean.setAttachment(data.getAttachment());
                                        chartMessageBean.setFunctionType(AIChatConstants.TO_USER_MSG);
                                        chatMessageList.add(chartMessageBean);
                                    } else if (sender == 1) {
                                        // The response type is set before the branch, so the
                                        // progress and report beans below also keep it.
                                        chartMessageBean.setMessageType(responseMessageType);

                                        // Plain assistant text is added with the stop flag set.
                                        if(responseMessageType == 0 || responseMessageType == 1){
                                            chartMessageBean.setStop(true);
                                            chartMessageBean.setContent(message);
                                            chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_MSG);
                                            chatMessageList.add(chartMessageBean);

                                        }else if(responseMessageType == AIChatConstants.BLANK_SPOT_REPORT_LOAD) {
                                            // The first blank-spot load row seen by this manager
                                            // opens the progress card. Later ones, including those
                                            // in later history loads, update it.
                                            if (!hasHandledBlankSpot) {
                                                hasHandledBlankSpot = true;

                                                // Unlike the PPT rows, blank-spot progress is parsed
                                                // from the message text, not from calledResult.
                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(message, WSResponseBlankSpotLoadBean.class);
                                                if (wsResponseBlankSpotReportProgressBean.getType() == 1) {
                                                    totalprogress = wsResponseBlankSpotReportProgressBean.getProgress();
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                }
                                                // This records the server row index. A card opened
                                                // by the very first row gets no sendContent.
                                                firstBlankSpotIndex = i;
                                                // The previous server row's message becomes
                                                // sendContent, whichever sender wrote it. For
                                                // example, rows [user topic, load row] give i = 1,
                                                // so sendContent comes from row 0.
                                                if(firstBlankSpotIndex >0){
                                                    chartMessageBean.setSendContent(detailBySessionIdBean.getData().get(i-1).getMessage());

                                                }

                                                // blankSpotIndex is the card's position in the built
                                                // list. It can be lower than i, because dropped rows
                                                // and merged update rows add nothing.
                                                blankSpotIndex = chatMessageList.size();

                                                chatMessageList.add(chartMessageBean);

                                            } else {
                                                // Only type-2 rows update the card. Rows of any
                                                // other type in this path add nothing.
                                                WSResponseBlankSpotLoadBean wsResponseBlankSpotReportProgressBean = new Gson().fromJson(message, WSResponseBlankSpotLoadBean.class);
                                                if (wsResponseBlankSpotReportProgressBean.getType() == 2) {
                                                    WSResponseBlankSpotLoadBean.ProgressBean progress = wsResponseBlankSpotReportProgressBean.getProgress().get(0);
                                                    // Step id 10 means the report is finished. Other ids
                                                    // ask the workflow task table whether the run still
                                                    // exists.
                                                    if (progress.getId() == 10) {
                                                        chartMessageBean.setWorkFlowBottomHint("");
                                                        chartMessageBean.setWorkFlowTopHint("已生成报告");
                                                    } else {
                                                        // The row's session id, held as message id, is the
                                                        // task id for the lookup. The hints are filled in
                                                        // only when the lookup completes.
                                                        String messageId = chartMessageBean.getMessageId();
                                                        AppThreadManager.getInstance().executeDbTask(
                                                                () -> App.getDatabase().MyDao().getWorkFlowTaskByTaskId(messageId),
                                                                new AppThreadManager.DbCallback<WorkFlowTaskBean>() {
                                                                    @Override
                                                                    public void onComplete(WorkFlowTaskBean result) {
                                                                        // An existing task keeps the card in the generating
                                                                        // state with the long-running hint. No task sets the
                                                                        // terminated hints.
                                                                        if (result != null){
                                                                            chartMessageBean.setWorkFlowBottomHint("报告生成共需约 10 步，预计耗时 5-15 分钟，处理时间较长。已加入任务进程,您可以先退出使用其他功能");
                                                                            chartMessageBean.setWorkFlowTopHint("生成报告中");
                                                                        }else {
                                                                            chartMessageBean.setWorkFlowBottomHint("[对话终止]");
                                                                            chartMessageBean.setWorkFlowTopHint("已终止生成报告");
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                        );

                                                    }

                                                    // The completed step is marked in the shared
                                                    // blank-spot list, which the rewritten row then
                                                    // carries as a type-1 card.
                                                    for (int j = 0; j < totalprogress.size(); j++) {
                                                        if (totalprogress.get(j).getId() == progress.getId()){
                                                            totalprogress.get(j).setCompleted(true);
                                                        }
                                                    }

                                                    wsResponseBlankSpotReportProgressBean.setProgress(totalprogress);
                                                    wsResponseBlankSpotReportProgressBean.setType(1);
                                                    chartMessageBean.setContent(wsResponseBlankSpotReportProgressBean);
                                                    // The title is set again to the fixed blank-spot
                                                    // title, whatever getTitleForFunctionId gave for
                                                    // this row.
                                                    chartMessageBean.setTitle("科研空白点挖掘");
                                                    chartMessageBean.setFunctionType(AIChatConstants.FROM_USER_LIST);
                                                    // Replaces the card at blankSpotIndex, so there is
                                                    // one blank-spot progress card per run.
                                                    chatMessageList.set(blankSpotIndex ,chartMessageBean);
                                                }
                                            }
                                        } else if (responseMessageType == AIChatConstants.BLANK_SPOT_REPORT_LOAD_RESULT) {

                                            // The final report is parsed from the message text
                                            // into the report response bean and shown with the
                                            // work-result function type.
                                            Gson gson = new Gson();
                                            chartMessageBean.setContent(gson.fromJson(message, WSBlankSpotReportResponse.class));
                                            chartMessageBean.setFunctionType(AIChatConstants.BLANK_SPOT_WORK_RESULT);
                                            chatMessageList.add(chartMessageBean);

                                        }
                                    }

                                }
                            }
                            }
                        }
                        // This is reached for every response. A null body or empty data gives an
                        // empty list. A null result comes only from an empty session id or a
                        // request error.
                        callback.onResult(chatMessageList);
                    }
                });


    }

    /**
     * Finds the text used as a progress card's sendContent. For example, senders [0, 1, 0, 1] with
     * end 3 check row 2 first and return its message. Senders [1, 1] with end 1 match nothing and
     * return row 0's message.
     */
    private static String getLastUserMessage(List<ChatDetailBySessionIdBean.DataBean> rows, int end) {
        for (int k = end - 1; k >= 0; k--) {
            if (rows.get(k).getSender() == 0) {
                return rows.get(k).getMessage();
            }
        }
        // Reading row 0 assumes a non-empty list, which the loader's emptiness check guarantees.
        return rows.get(0).getMessage();
    }

    /**
     * Builds the parameter map for a document-based generation request. type, language and docList
     * are stored exactly as given, including null.
     */
    public HashMap<String, Object> createDocList(List<LiteratureBean.DataBean> dataBeanListSelec, boolean isRedList, String type,String lang,int sTimeYear,int eTimeYear) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("type", type);

        // A non-empty selection counts as hand-picked. A null or empty selection lets the system
        // choose.
        if(dataBeanListSelec!=null && !dataBeanListSelec.isEmpty()){
            hashMap.put("selectType", "hand");

        }else {
            hashMap.put("selectType", "system");

        }
        // isRestock is sent as the number 1 or 0, not as a boolean.
        hashMap.put("isRestock", isRedList ? 1 : 0);
        hashMap.put("docList", dataBeanListSelec);
        hashMap.put("language", lang);

        // time is a one-element list holding the year range. For example, years s and e give time
        // = [{sTimeYear: s, eTimeYear: e}].
        List<Map<String,Object>> list = new ArrayList<>();
        Map<String,Object> map = new HashMap<>();
        map.put("sTimeYear", sTimeYear);
        map.put("eTimeYear", eTimeYear);
        list.add(map);

        hashMap.put("time",list);
        return hashMap;
    }


}
