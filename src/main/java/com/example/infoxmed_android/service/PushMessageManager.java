/*
 * Turns each text frame pushed by the server into an in-app reaction: a MessageDialog screen, an
 * EventBus event for screens already open, a toast, or a local database update. handleMessage is
 * the single entry point; it parses the outer JSON, reads "type" and "message", and dispatches on
 * type to a private handler. Several handlers first check whether DocumentDetailsActivity is
 * alive, and then either post an event to it or open a dialog. AI chat frames (type "5") go
 * through a second layer: Gson maps the inner message to WSResponseBean, handleFunctionId picks
 * the event by functionId, and createChatMessageBean, parseContentBasedOnType, setFunctionType and
 * getTitleForFunctionId fill the chat bean from messageType and functionId. The only shared state
 * is the lazily created singleton; Gson instances are created per call.
 */
package com.example.infoxmed_android.service;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.my.message.MessageDialog;
import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.MessageListBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.util.ActivityCollectorUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;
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

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageManager {
    /**
     * Log tag; handleMessage joins it to a label in its error log, while handlePPTMessage and
     * handleChineseTranslationMessage pass a literal tag instead.
     */
    private final String TAG = PushMessageManager.class.getSimpleName();
    /**
     * A plain-text frame that is not JSON; handleMessage returns on it before parsing, so the
     * JSONObject constructor never sees it and no parse error is logged.
     */
    private final String CONNECTION_SUCCESS = "连接成功";
    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static PushMessageManager instance;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * an instance.
     */
    public static PushMessageManager getInstance() {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for each received frame. "type" and "message" are required: if either is
     * missing, getString throws JSONException, which is caught below, so nothing is dispatched.
     * "title" is read with optString, so a frame without it still goes through. A type with no
     * matching case is dropped without a log. Only JSONException is caught here, so exceptions of
     * other types thrown by the handlers, including the RuntimeException wrappers in the
     * translation handlers, reach the caller.
     */
    public void handleMessage(String s) {
        LogUtils.d(TAG, "接收消息的回调---------" + s);
        try {
            // Null, empty and connection-success frames stop here, before any JSON parsing.
            if (StringUtils.isEmpty(s) || s.equals(CONNECTION_SUCCESS)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            String type = jsonObject.getString("type");
            String message = jsonObject.getString("message");
            String title = jsonObject.optString("title");
            // Each case receives "message" as raw JSON text and parses it itself, if it needs to.
            switch (type) {
                case "1": // 系统消息
                    handleSystemMessage(message);
                    break;
                case "3": // ppt消息
                    handlePPTMessage(message);
                    break;
                case "4": // 全文翻译，老版本
                    handleChineseTranslationMessage(message);
                    break;
                case "5": // aiChat
                    handleAiChatMessage(message);
                    break;
                case "6": // 图文版翻译完成
                    // When the document screen exists, the whole message is posted with
                    // MAKEDOWN_FORMAT_TRANSLATION for that screen to handle. Otherwise,
                    // handleGraphicVersionTranslationMessage shows a dialog only when the inner
                    // code is 2.
                    if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                        // 如果 DocumentDetailsActivity 已经开启，通过 EventBus 发送消息
                        EventBus.getDefault().post(new EventMessageBean(message, EventBusCode.MAKEDOWN_FORMAT_TRANSLATION));
                    } else {
                        // 如果 DocumentDetailsActivity 不存在，处理消息并提示用户
                        handleGraphicVersionTranslationMessage(message);
                    }
                    break;
                case "7":
                    // Progress frames are forwarded whether or not any screen is open, with the
                    // raw message as the event payload.
                    EventBus.getDefault().post(new EventMessageBean(message, EventBusCode.AI_CHART_PPT_PROGRESS));
                    break;
                case "8": // 翻译成功
                    // Unlike the other cases, this one unwraps: only the inner "content" string is
                    // posted. A message that is not JSON or has no "content" throws JSONException,
                    // which the catch below logs, and no event is posted.
                    final String content = new JSONObject(message).getString("content");
                    EventBus.getDefault().post(new EventMessageBean(content, EventBusCode.FULL_TEXT_TRANSLATION_DEEPL_VERSION));
                    break;
                case "9": // 原格式专业版翻译完成
                    // Same pattern as type "6", but the fallback shows a dialog only when the code
                    // is 1 and the percent reaches 100.
                    if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                        // 如果 DocumentDetailsActivity 已存在 通过 EventBus 发送消息
                        EventBus.getDefault().post(new EventMessageBean(message, EventBusCode.FIRST_EDITION_TRANSLATION));
                    } else {
                        // 如果 DocumentDetailsActivity 不存在，则处理消息并提示用户
                        handleOriginalProfessionalTranslationMessage(message);
                    }
                    break;
                case "10": //空白点挖掘点击跳转消息
                    handleBlankSpotMessage(message, title);
                    break;
                case "11": //前沿进展点击跳转消息
                    handleLeadingEdgeMessage(message, title);
                    break;
                case "12": //新版本全文原文翻译完成(文献名)
                    // There is no event branch here: if the document screen is open, this type
                    // does nothing at all.
                    if (!ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                        // 如果 DocumentDetailsActivity 不存在，则处理消息并提示用户
                        handleNewOriginalTranslationMessage(message);
                    }
                    break;
            }
        } catch (JSONException e) {
            // JSON errors from this method and from case "8" end here; later frames are still
            // handled normally.
            LogUtils.e(TAG + "JSON解析错误", e);
        }
    }

    /**
     * Shows the blank-spot notice. The outer frame's title fills both contentType and title, and
     * the raw message goes in as "data". FLAG_ACTIVITY_NEW_TASK is added on each dialog start in
     * this class, which Android requires when the starting context is not an Activity. After
     * starting the dialog, an ADD_MESSAGE_BACK event with a null payload is posted.
     */
    private void handleBlankSpotMessage(String message, String title) {
        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
        intent.putExtra("messageSender", "科研空白点挖掘");
        intent.putExtra("contentType", title);
        intent.putExtra("title", title);
        intent.putExtra("data", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContextObject().startActivity(intent);
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.ADD_MESSAGE_BACK));
    }

    /**
     * Same flow as handleBlankSpotMessage, but the outer title becomes the sender and contentType,
     * while the dialog title is fixed text.
     */
    private void handleLeadingEdgeMessage(String message, String title) {
        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
        intent.putExtra("messageSender", title);
        intent.putExtra("contentType", title);
        intent.putExtra("title", "您关注的领域有更新了");
        intent.putExtra("data", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContextObject().startActivity(intent);
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.ADD_MESSAGE_BACK));
    }

    /**
     * Shows the dialog only when the inner code is 2; any other code is ignored. Bad JSON or a
     * missing "code" is wrapped in RuntimeException, which handleMessage's JSONException catch
     * does not stop.
     */
    private void handleGraphicVersionTranslationMessage(String message) {
        try {
            JSONObject messageObject = new JSONObject(message);
            int code = messageObject.getInt("code");
            if (code == 2) {
                Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                intent.putExtra("messageSender", MessageDialog.GRAPHIC_VERSION_TRANSLATION_TITLE);
                intent.putExtra("contentType", "图文版翻译完成");
                intent.putExtra("title", "翻译通知");
                intent.putExtra("data", message);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContextObject().startActivity(intent);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens a dialog only when code is 1 and the nested percent reaches 100. Example:
     * {"code":1,"content":"{\"percent\":100.0}"} parses content as its own JSON text and reads
     * 100.0, which truncates to 100 and opens the dialog. A percent of 99.9 truncates to 99 and
     * shows nothing; any value from 100 up to but not including 101 passes.
     */
    private void handleOriginalProfessionalTranslationMessage(String message) {
        try {
            JSONObject messageObject = new JSONObject(message);
            int code = messageObject.getInt("code");
            if (code == 1) {
                String content = messageObject.getString("content");
                JSONObject contentObject = new JSONObject(content);
                // The cast truncates toward zero, so only the integer part is compared with 100.
                int percent = (int)contentObject.getDouble("percent");
                if (percent == 100) {
                    Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                    intent.putExtra("messageSender", MessageDialog.ORIGINAL_PROFESSIONAL_TRANSLATION_TITLE);
                    intent.putExtra("contentType", "原格式专业版翻译完成");
                    intent.putExtra("title", "翻译通知");
                    intent.putExtra("data", message);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContextObject().startActivity(intent);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike the other translation handlers, this one opens the dialog whenever it is called. The
     * title comes from the inner message, not from the outer frame.
     */
    private void handleNewOriginalTranslationMessage(String message) {
        try {
            JSONObject messageObject = new JSONObject(message);
            String title = messageObject.optString("title");
            Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
            intent.putExtra("messageSender", MessageDialog.ORIGINAL_TRANSLATION_TITLE);
            intent.putExtra("contentType", title);
            intent.putExtra("title", title);
            intent.putExtra("data", message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContextObject().startActivity(intent);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gson maps the message onto MessageListBean, and only sender, contentType and title are
     * passed on; this dialog gets no "data" extra. After starting it, ADD_MESSAGE_BACK is posted,
     * as in the blank-spot and leading-edge handlers.
     */
    private void handleSystemMessage(String message) {
        MessageListBean messageListBean = new Gson().fromJson(message, MessageListBean.class);
        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
        intent.putExtra("messageSender", messageListBean.getMessageSender());
        intent.putExtra("contentType", messageListBean.getContentType());
        intent.putExtra("title", messageListBean.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContextObject().startActivity(intent);
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.ADD_MESSAGE_BACK));
    }

    /**
     * "code" is read with getString, so a JSON number 1 is coerced to "1" and matches too. On code
     * "1" with the document screen open, the raw message is posted as AI_CHART_PPT with pptUrl
     * attached as the object; with the screen closed, a dialog gets pptUrl as its "url" extra.
     * Code "2" shows a failure toast, and other codes are ignored.
     */
    private void handlePPTMessage(String message) {
        try {
            JSONObject object = new JSONObject(message);
            String code = object.getString("code");
            if ("1".equals(code)) {
                if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                    EventMessageBean eventMessageBean = new EventMessageBean(message, EventBusCode.AI_CHART_PPT);
                    // If pptUrl is missing, getString throws before post runs, so the event is
                    // never sent half-filled; the catch below logs it.
                    eventMessageBean.setObject(object.getString("pptUrl"));
                    EventBus.getDefault().post(eventMessageBean);
                } else {
                    Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                    intent.putExtra("messageSender", "PPT");
                    intent.putExtra("contentType", "文本");
                    intent.putExtra("title", "PPT生成成功");
                    intent.putExtra("url", object.getString("pptUrl"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContextObject().startActivity(intent);
                }
            } else if ("2".equals(code)) {
                ToastUtils.show("PPT生成失败");
            }
        } catch (JSONException e) {
            LogUtils.e("PushMessageManager", "JSON解析错误", e);
        }
    }

    /**
     * Handles the older full-text translation notice. With the document screen open, a single
     * success event is posted and nothing else happens.
     */
    private void handleChineseTranslationMessage(String message) {
        if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.AI_CHART_FULL_TRANSLATED_SUCCESS));
        } else {
            // 如果 DocumentDetailsActivity 不存在，处理消息并提示用户
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.FULL_TRANSLATED_SUCCESS));
            try {
                JSONObject object = new JSONObject(message);
                String documentId = object.getString("documentId");
                // The database update runs on a new thread, off the thread that delivered the
                // frame. Both the user id and documentId must be decimal integer text: "12345"
                // becomes pmid 12345. Non-numeric text throws NumberFormatException inside that
                // thread, where the JSONException catch below does not reach it. The row gets
                // status 0 and the current time in milliseconds.
                new Thread(() -> {
                    ChPdfBean chPdfBean = new ChPdfBean();
                    chPdfBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
                    chPdfBean.setStatus(0);
                    chPdfBean.setPmid(Integer.parseInt(documentId));
                    chPdfBean.setTime(System.currentTimeMillis());
                    App.getDatabase().MyDao().updateChPdf(chPdfBean);
                }).start();
                // This runs right after the thread is started, without waiting for the database
                // write to finish.
                if (!ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                    Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                    intent.putExtra("documentId", documentId);
                    intent.putExtra("messageSender", "全文翻译");
                    intent.putExtra("contentType", "文本");
                    intent.putExtra("title", "全文翻译");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContextObject().startActivity(intent);
                }
            } catch (JSONException e) {
                LogUtils.e("PushMessageManager", "JSON解析错误", e);
            }
        }
    }

    /**
     * An empty message, or one that Gson maps to null, produces nothing. Otherwise an event is
     * posted only when handleFunctionId attached an object, so a chat bean rejected by
     * createChatMessageBean is dropped silently.
     */
    private void handleAiChatMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        WSResponseBean wsResponseBean = new Gson().fromJson(message, WSResponseBean.class);
        if (wsResponseBean == null) {
            return;
        }
        EventMessageBean eventMessageBean = handleFunctionId(wsResponseBean);
        if (eventMessageBean.getObject() != null) {
            EventBus.getDefault().post(eventMessageBean);
        }
    }

    /**
     * Chooses the event by functionId. For 114, 1151 and 10, a speed-reading bean is built from
     * the content and attachment. For 113 and any unlisted id, a chat bean is wrapped. For 2111
     * and 2112, the whole WSResponseBean is attached, and the id itself is the event's first
     * argument. The debug line at the start is logged for every functionId, not only for the mind
     * map.
     */
    private EventMessageBean handleFunctionId(WSResponseBean wsResponseBean) {
        LogUtils.d("处理思维导图");
        EventMessageBean eventMessageBean;
        int functionId = wsResponseBean.getFunctionId();
        switch (functionId) {
            case 114:
            case 1151:
                eventMessageBean = handleSpeedReadingOrInterpretation(wsResponseBean, functionId);
                break;
            case 10:
                eventMessageBean = handleMindMap(wsResponseBean);
                break;
            case 113:   //对话pdf
                eventMessageBean = new EventMessageBean(null, EventBusCode.AI_CHART_PDF);
                AiChartMessageBean chartMessageBean = createChatMessageBean(wsResponseBean);
                if (chartMessageBean != null) {
                    eventMessageBean.setObject(chartMessageBean);
                }
                break;
            case 2111:
                // 2111 and 2112 share one event code; receivers tell them apart by the first
                // constructor argument.
                eventMessageBean = new EventMessageBean(2111, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean);
                break;
            case 2112:
                eventMessageBean = new EventMessageBean(2112, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean);
                break;
            default:
                // Any functionId not listed above lands here, including the id that
                // createChatMessageBean filters.
                eventMessageBean = new EventMessageBean(null, EventBusCode.SMART_ASSISTANT);
                AiChartMessageBean chatMessageBean = createChatMessageBean(wsResponseBean);
                if (chatMessageBean != null) {
                    eventMessageBean.setObject(chatMessageBean);
                }
                break;
        }
        return eventMessageBean;
    }

    /**
     * 速读或解读结果
     */
    private EventMessageBean handleSpeedReadingOrInterpretation(WSResponseBean wsResponseBean, int functionId) {
        EventMessageBean eventMessageBean;
        // For 1151 the named speed-reading code is used; for 114 the literal 114 itself serves as
        // the event code.
        eventMessageBean = new EventMessageBean(null, functionId == 1151 ? EventBusCode.AI_CHAT_SPEED_READING_SUCCESS : 114);
        // Preconditions: content must be a String and attachment a String holding an integer, for
        // example "3" becomes 3. Otherwise the cast throws ClassCastException or parseInt throws
        // NumberFormatException, and neither is caught on this path.
        String str = (String) wsResponseBean.getContent();
        int i = Integer.parseInt((String) wsResponseBean.getAttachment());
        com.yf.module_data.home.ai.AiChatSpeedReadingBean speedReadingBean = new AiChatSpeedReadingBean(str, i);
        eventMessageBean.setObject(speedReadingBean);
        return eventMessageBean;
    }

    /**
     * 思维导图
     */
    private EventMessageBean handleMindMap(WSResponseBean wsResponseBean) {
        EventMessageBean eventMessageBean;
        // This path builds the same bean type as speed reading, with the same String and integer
        // preconditions, but uses the single-argument event constructor.
        eventMessageBean = new EventMessageBean(EventBusCode.DETAILS_LITERATURE_MIND_CODE);
        String str = (String) wsResponseBean.getContent();
        int i = Integer.parseInt((String) wsResponseBean.getAttachment());
        com.yf.module_data.home.ai.AiChatSpeedReadingBean speedReadingBean = new AiChatSpeedReadingBean(str, i);
        eventMessageBean.setObject(speedReadingBean);
        return eventMessageBean;
    }

    /**
     * 创建AiChat消息
     */
    private AiChartMessageBean createChatMessageBean(WSResponseBean wsResponseBean) {
        // Copies the routing fields, converts ts to a string, looks up the avatar URL and title by
        // functionId, then parses the content and picks the display kind from messageType. The
        // whole bean is built before the filter at the end is checked.
        AiChartMessageBean chartMessageBean = new AiChartMessageBean();
        chartMessageBean.setTitle(getTitleForFunctionId(wsResponseBean.getFunctionId()));
        chartMessageBean.setFunctionId(wsResponseBean.getFunctionId());
        chartMessageBean.setMessageType(wsResponseBean.getMessageType());
        chartMessageBean.setTs(String.valueOf(wsResponseBean.getTs()));
        chartMessageBean.setAttachment(wsResponseBean.getAttachment());
        chartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(wsResponseBean.getFunctionId()));
        Object object = parseContentBasedOnType(wsResponseBean);
        chartMessageBean.setFunctionType(setFunctionType(wsResponseBean));
        chartMessageBean.setContent(object);
        chartMessageBean.setReasoningContent(wsResponseBean.getReasoningContent());
        // For AI_ANALYSIS_SCIENTIFIC, only TEXT_STREAM frames yield a bean. Other frames return
        // null, so handleFunctionId leaves the event empty and handleAiChatMessage posts nothing.
        if (wsResponseBean.getFunctionId() == AIChatConstants.AI_ANALYSIS_SCIENTIFIC) {
            if (wsResponseBean.getMessageType() == AIChatConstants.TEXT_STREAM) {
              return chartMessageBean;
            } else {
                return null;
            }
        } else {
            return chartMessageBean;
        }
    }

    /**
     * 基于内容类型解析内容
     */
    private Object parseContentBasedOnType(WSResponseBean wsResponseBean) {
        // messageType chooses the shape of the content. Text-like types pass content through
        // unchanged. List types serialize the content back to JSON and re-read it with a
        // TypeToken, which turns a generic value into typed beans. Any type not listed returns
        // null, so the chat bean's content is null.
        Gson gson = new Gson();
        int messageType = wsResponseBean.getMessageType();
        Object content = wsResponseBean.getContent();
        Object object = null;
        switch (messageType) {
            case AIChatConstants.TEXT:
            case 7:
            case 8:
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
            case 39:
                // 原样返回内容
                object = content;
                break;
            case AIChatConstants.LITERATURE_LIST:
                // The anonymous TypeToken subclass keeps the List element type at runtime, which a
                // plain class literal cannot express.
                Type literatureListType = new TypeToken<List<WSResponseLiteratureBean>>() {
                }.getType();
                object = gson.fromJson(gson.toJson(content), literatureListType);
                break;
            case AIChatConstants.NATIONAL_NATURAL_LIST:
            case 36:
                // These two types yield one WSResponseNationalBean, not a list.
                Type nationalBatchType = new TypeToken<WSResponseNationalBean>() {
                }.getType();
                object = gson.fromJson(gson.toJson(content), nationalBatchType);
                break;
            case 3:
            case AIChatConstants.JOURNAL_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseJournalBean>>() {
                }.getType());
                break;
            case AIChatConstants.DISEASE_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDiseaseBean>>() {
                }.getType());
                break;
            case AIChatConstants.RESEARCH_PROGRESS_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseResearchProgressBean>>() {
                }.getType());
                break;
            case AIChatConstants.CLINICAL_GUIDELINE_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseGuiDeBean>>() {
                }.getType());
                break;
            case AIChatConstants.DRUG_INSTRUCTION_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDrugBean>>() {
                }.getType());
                break;
            case AIChatConstants.ACADEMY_VIDEO_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseVideoBean>>() {
                }.getType());
                break;
            case AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseInternationalConferenceBean>>() {
                }.getType());
                break;
            case AIChatConstants.ASCO_GUIDELINE_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<AscoGuidelinesBean>>() {
                }.getType());
                break;
            case AIChatConstants.INFORMATION_LIST:

                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseInformationBean>>() {
                }.getType());
                break;
            case 17:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseDrugMarketBean>>() {
                }.getType());
                break;
            case 18:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseMedicinesBean>>() {
                }.getType());
                break;
            case AIChatConstants.TRAINING_EXAM_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseYkbQuestionBean>>() {
                }.getType());
                break;
            case AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseQuickExerciseBean>>() {
                }.getType());
                break;
            case AIChatConstants.GLOBAL_NEW_DRUG_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseNewDrugsWorldwide>>() {
                }.getType());
                break;
            case AIChatConstants.CLINICAL_VIDEO_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseClinicalVideosBean>>() {
                }.getType());
                break;
            case AIChatConstants.CONFERENCE_ABSTRACT_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
                break;
            case AIChatConstants.SURGERY_VIDEO_LIST:
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseSurgeryVideoBean>>() {
                }.getType());
                break;
            case AIChatConstants.SECOND_EDITION_ABSTRACT_LIST:
                // This shares its bean type with CONFERENCE_ABSTRACT_LIST, so both map to the same
                // list shape.
                object = gson.fromJson(gson.toJson(content), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
                break;
            default:
                break;
        }

        return object;
    }

    /**
     * Checks run top to bottom and the first match wins. For example, 3 is tested before
     * JOURNAL_LIST, so if the two ever held the same value, the literal branch (5) would decide.
     * Types not matched, text included, keep FROM_USER_MSG. Every list type parsed in
     * parseContentBasedOnType has a branch here, so a new list type needs an entry in both
     * methods. The special kinds are for 3, 7, 39 and 28.
     */
    private int setFunctionType(WSResponseBean wsResponseBean) {
        int functionType = AIChatConstants.FROM_USER_MSG;
        int messageType = wsResponseBean.getMessageType();
        if (messageType == AIChatConstants.LITERATURE_LIST) {
            functionType = AIChatConstants.FROM_USER_LIST;
        } else if (messageType == 3) {
            functionType = 5;
        } else if (messageType == AIChatConstants.JOURNAL_LIST
                || messageType == AIChatConstants.NATIONAL_NATURAL_LIST) {
            functionType = AIChatConstants.FROM_USER_LIST;
        } else if (messageType == 7) {
            functionType = AIChatConstants.FROM_USER_PPT_SHOW;
        } else if (messageType == 36) {
            functionType = AIChatConstants.FROM_USER_LIST;
        } else if (messageType == 39) {
            functionType = AIChatConstants.FROM_USER_TZ;
        } else if (messageType == AIChatConstants.DISEASE_LIST
                || messageType == AIChatConstants.RESEARCH_PROGRESS_LIST
                || messageType == AIChatConstants.CLINICAL_GUIDELINE_LIST
                || messageType == AIChatConstants.DRUG_INSTRUCTION_LIST
                || messageType == AIChatConstants.ACADEMY_VIDEO_LIST
                || messageType == AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST
                || messageType == AIChatConstants.ASCO_GUIDELINE_LIST
                || messageType == AIChatConstants.INFORMATION_LIST
                || messageType == 17
                || messageType == 18
                || messageType == AIChatConstants.TRAINING_EXAM_LIST
                || messageType == AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST
                || messageType == AIChatConstants.GLOBAL_NEW_DRUG_LIST
                || messageType == AIChatConstants.CLINICAL_VIDEO_LIST
                || messageType == AIChatConstants.CONFERENCE_ABSTRACT_LIST
        ) {
            functionType = AIChatConstants.FROM_USER_LIST;
        } else if (messageType == 28) {
            functionType = AIChatConstants.FROM_USER_BLANK_SPOT_LOADING;
        } else if (messageType == AIChatConstants.SURGERY_VIDEO_LIST
                || messageType == AIChatConstants.SECOND_EDITION_ABSTRACT_LIST
        ) {
            functionType = AIChatConstants.FROM_USER_LIST;
        }
        return functionType;
    }

    /**
     * 获取标题并返回对应的字符串
     */
    private String getTitleForFunctionId(int functionId) {
        // Maps functionId to the chat title shown with the message; several ids share a title,
        // such as 821 and 832, or 412, 414 and 416. Unknown ids get an empty title, and the
        // message is still built.
        switch (functionId) {
            case 1:
                return "科研智能体";
            case 2:
                return "企业智能体";
            case 3:
                return "图书馆智能体";
            case 811:
                return "国际会议议程";
            case 821:
            case 832:
                return "实时资讯";
            case 831:
                return "ASCO指南";
            case 833:
                return "医药研发";
            case 834:
                return "全球洞察";
            case 835:
                return "国家政策";
            case 812:
                return "会议创新";
            case 815:
                return "会议摘要";
            case 111:
                return "文献搜索";
            case 112:
                return "万能翻译";
            case 113:
                return "对话PDF";
            case 2144:
                return "综述撰写";
            case 3131:
                return "基金撰写";
            case 116:
                return "生成PPT";
            case 211:
                return "论文润色";
            case 212:
                return "投稿助手";
            case 311:
                return "国自然查找";
            case 312:
                return "空白点挖掘";
            case 314:
                return "查新评估";
            case 315:
                return "数据分析方法";
            case 316:
                return "数据处理与分析";
            case 317:
                return "省自然搜索";
            case 411:
                return "智能诊断";
            case 412:
                return "前沿进展";
            case 414:
                return "前沿进展";
            case 416:
                return "前沿进展";
            case 413:
                return "疾病谱";
            case 415:
                return "临床指南";
            case 511:
                return "药品说明书";
            case 515:
                return "全球新药";
            case 5538134:
                return "会议PPT";
            case 612:
                return "课程学习";
            case 614:
                return "规培考试";
            case 615:
                return "职称考试";
            case 616:
            case 617:
                return "临床操作视频";
            case 842:
                return "FDA药品";
            case 841:
                return "上市药品";
            default:
                return "";
        }
    }
}
