/*
 * Builds canned histories of streamed step events as lists of org.json objects, one list per
 * round, with no shared state, so each call returns freshly built objects. Each public method adds
 * five steps in a fixed order, wrapping each payload with a private helper. The helper turns the
 * payload into an item whose "progress" and "responseMessage" objects sit side by side. The two
 * helpers differ only in the round number they write. Each step's data has its own type (array,
 * string or object), so a consumer must branch on the flag to read it.
 */
package com.example.infoxmed_android.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no fields, so callers use it without creating an instance.
 */
public class MedicalTestData {

    /**
     * Returns exactly five items in the order of the add calls: a keyword array, an array of
     * search titles, a single string, a verification object and a title/abstract object.
     * JSONException is declared because the org.json put calls can throw it as a checked
     * exception.
     */
    public static List<JSONObject> getMockHistoryList() throws JSONException {
        // ArrayList keeps insertion order, so list position matches step order.
        List<JSONObject> historyList = new ArrayList<>();

// 1. 关键词
        historyList.add(createSseItem(
                "\u5173\u952e\u8bcd",
                new JSONArray(Arrays.asList("AI medical", "image analysis", "deep learning")),
                "0/5"
        ));

// 2. 检索结果
        JSONArray searchResults = new JSONArray();
        // Results are plain title strings, not objects, so this step's data carries no year or
        // note per entry.
        searchResults.put("AI-based applications in medical image computing");
        searchResults.put("A literature review of artificial intelligence (AI)...");
        searchResults.put("Generative AI and foundation models in medical image");
        // Step 1 built its array from a Java list, while this one fills it with put. Both give a
        // JSONArray of strings as data.
        historyList.add(createSseItem("\u68c0\u7d22\u7ed3\u679c", searchResults, "0/5"));

// 3. 发现创新点
        historyList.add(createSseItem(
                "\u53d1\u73b0\u521b\u65b0\u70b9",
                "\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66\u53d1\u73b0\u521b\u65b0\u70b9",
                "0/5"
        ));

// 4. 全网验证
        JSONObject verification = new JSONObject();
        // This verdict lives inside data. The helper separately writes its own "ACCEPT" verdict
        // into responseMessage, so the item carries two verdict fields.
        verification.put("verdict", "ACCEPT");
        verification.put("reason", "\u7ecf\u8fc7\u9488\u5bf9\u56db\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0\u7d22");
        // The score is stored as the string "0.6", not a number, so a reader that expects a
        // numeric type must convert it.
        verification.put("overlap_score", "0.6");

        // In this round, evidence entries are objects with title, publish_time and match_note.
        // Round 2 uses bare strings instead, so evidence parsing has to handle both shapes.
        JSONArray evidence = new JSONArray();
// 4.1 系统综述
        JSONObject paper1 = new JSONObject();
        paper1.put("title", "\u4f60\u672c\u6765\u5c31\u662f\u4e2a\u81ed\u6253\u5de5\u7684\uff0c\u6070\u5de7\u591a\u8bfb\u4e86\u51e0\u5e74\u4e66");
        // publish_time has no single format: some entries hold a year alone and others a full
        // year-month-day string, so it should not be parsed with one fixed pattern.
        paper1.put("publish_time", "2022");
        paper1.put("match_note", "\u7cfb\u7edf\u7efc\u8ff0\u4e86AI\u878d\u5408\u5f71\u50cf+EHR\u7684\u65b9\u6cd5\uff0c\u8986\u76d6\u90e8\u5206\u795e\u7ecf/\u80bf\u7624/\u98ce\u9669\u9884\u6d4b\u573a\u666f\uff0c\u591a\u4e3a\u65e9\u671f\u878d\u5408\u3002\u4f46\u591a\u6570\u4e3a\u6280\u672f\u63a2\u7d22/\u5c0f\u8303\u56f4\u5e94\u7528\uff0c\u672a\u5f62\u6210\u6210\u719f\u4ea7\u54c1\u4e0e\u5e7f\u6cdb\u843d\u5730\uff0c\u4e0e\u5019\u9009\u65b9\u6848\u7684\u201c\u5f00\u53d1\u548c\u4e34\u5e8a\u9a8c\u8bc1\u201d\u8def\u5f84\u6709\u6240\u533a\u5206\u3002");
        evidence.put(paper1);

// 4.2 前列腺癌
        JSONObject paper2 = new JSONObject();
        paper2.put("title", "Multimodal AI Combining Clinical and Imaging Inputs Improves Prostate Cancer Detection");
        paper2.put("publish_time", "2024");
        paper2.put("match_note", "\u6709\u524d\u5217\u817a\u764c\u65b9\u5411\u7684\u5b9e\u8bc1\u7814\u7a76\uff0c\u8bc1\u660eEHR+\u5f71\u50cfAI\u53ef\u63d0\u5347\u8bca\u65ad\u51c6\u786e\u7387\uff0c\u4f46\u5c40\u9650\u4e8e\u5355\u4e00\u75c5\u79cd\u3001\u5355\u4e00\u573a\u666f\u3002\u672a\u89c1\u8de8\u75c5\u79cd\u5927\u89c4\u6a21\u901a\u7528AI\u7cfb\u7edf\u3002");
        evidence.put(paper2);

// 4.3 卒中深度学习
        JSONObject paper3 = new JSONObject();
        // The bracketed prefix is part of the title string itself. No separate identifier field
        // exists.
        paper3.put("title", "[2505.02677] Multimodal Deep Learning for Stroke Prediction and Detection using Retinal Imaging and Clinical Data");
        paper3.put("publish_time", "2025-05-05");
        paper3.put("match_note", "\u9762\u5411\u5352\u4e2d\uff0c\u57fa\u4e8e\u89c6\u7f51\u819c\u6210\u50cf\u548c\u4e34\u5e8a\u6570\u636e\u7684\u591a\u6a21\u6001\u6df1\u5ea6\u5b66\u4e60\u6a21\u578b\uff0c\u5c5e\u5355\u4e00\u79d1\u5ba4/\u75c5\u79cd\u7279\u5b9a\u63a2\u7d22\u3002\u4e0e\u5019\u9009\u65b9\u6848\u7684\u201c\u901a\u7528\u6a21\u578b/\u591a\u75c5\u79cd\u878d\u5408\u201d\u4e0d\u540c\u3002");
        evidence.put(paper3);

// 4.4 Advancing healthcare...
        JSONObject paper4 = new JSONObject();
        paper4.put("title", "Advancing healthcare through multimodal data fusion: a comprehensive review of techniques and applications");
        paper4.put("publish_time", "2024-10-30");
        paper4.put("match_note", "\u7efc\u8ff0\u591a\u6a21\u6001\u878d\u5408AI\uff08\u542b\u5f71\u50cf+\u7ed3\u6784\u5316/\u975e\u7ed3\u6784\u5316\u6570\u636e\uff09\uff0c\u5f3a\u8c03\u5f53\u524d\u5927\u591a\u7814\u7a76\u9650\u4e8e\u7406\u8bba/\u65b9\u6cd5\u5c42\u9762\uff0c\u5b9e\u9645\u5927\u89c4\u6a21\u4e34\u5e8a\u843d\u5730\u4e0e\u8bca\u7597\u4f18\u52bf\u5f85\u9a8c\u8bc1\uff0c\u4e14\u9762\u4e34\u6570\u636e\u534f\u540c\u3001\u6cdb\u5316\u3001\u89e3\u91ca\u6027\u7b49\u96be\u70b9\u3002");
        evidence.put(paper4);

// 将证据列表放入验证对象
        verification.put("evidence", evidence);
        // The evidence array is attached to verification before this wrap, so the wrapped item
        // carries all four papers under "evidence".
        historyList.add(createSseItem("\u5168\u7f51\u9a8c\u8bc1", verification, "0/5"));

// 5. 生成标题及摘要
        JSONObject titleAbstract = new JSONObject();
        // Keys here are escaped non-ASCII strings. A consumer must look them up by exactly these
        // strings. The object ends up with six keys: five strings plus one keyword array.
        titleAbstract.put("\u6807\u9898", "\u6807\u9898\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66");
        titleAbstract.put("\u5047\u8bbe", "\u5f00\u53d1\u9762\u5411\u591a\u6a21\u6001\u548c\u7eb5\u5411\u6570\u636e\u7684\u53ef\u89e3\u91caAI\u6846\u67b6\u5047\u8bbe\u5047\u8bbe\u7eb5\u5411\u6570\u636e\u7684\u53ef\u89e3\u91caAI\u6846\u67b6\u5047\u8bbe\u5047\u8bbe");
        titleAbstract.put("\u4f9d\u636e", "\u73b0\u6709XAI\u65b9\u6cd5\u591a\u805a\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e");
        titleAbstract.put("\u8def\u5f84", "\u8bbe\u8ba1\u5e76\u5b9e\u73b0\u4e00\u4e2a\u652f\u6301\u5f02\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u7edf\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb");

        // Keywords repeat the step-1 idea but as a separate array nested inside this object rather
        // than as the step's whole data.
        JSONArray keywords = new JSONArray();
        keywords.put("explainable AI");
        keywords.put("multimodal medical image");
        keywords.put("longitudinal data");
        titleAbstract.put("\u5173\u952e\u8bcd", keywords);
        titleAbstract.put("\u5907\u6ce8", "\u7ecf\u8fc7\u9488\u5bf9\u56db\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0\u7d22\uff0c\u672a\u53d1\u73b0\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0");
        // This is the only round-1 step with a progress string other than "0/5", so progress
        // advances only at the last step.
        historyList.add(createSseItem("\u751f\u6210\u6807\u9898\u53ca\u6458\u8981", titleAbstract, "1/5"));

        // The returned list always has five entries.
        return historyList;
    }

    /**
     * Builds the round-2 history with createRound2SseItem, so round is 2. The progress strings run
     * "1/5" and then "2/5" in the last step, one step ahead of round 1.
     */
    public static List<JSONObject> getMockRound2HistoryList() throws JSONException {
        // The list uses the same five-step order and flags as round 1, so code that indexes steps
        // by position works for both rounds.
        List<JSONObject> historyList = new ArrayList<>();

// 1. 关键词
        historyList.add(createRound2SseItem("\u5173\u952e\u8bcd", "AI medical image analysis", "1/5"));

// 2. 检索结果
        JSONArray searchResults = new JSONArray();
        // These titles are the same three strings as in round 1.
        searchResults.put("AI-based applications in medical image computing");
        searchResults.put("A literature review of artificial intelligence (AI)...");
        searchResults.put("Generative AI and foundation models in medical image");
        historyList.add(createRound2SseItem("\u68c0\u7d22\u7ed3\u679c", searchResults, "1/5"));

// 3. 发现创新点
        historyList.add(createRound2SseItem("\u53d1\u73b0\u521b\u65b0\u70b9", "\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66\u5f71\u50cfAI\u7684\u4e34\u5e8a\u53ef\u89e3\u91ca\u6027\u7cfb\u7edf", "1/5"));

// 4. 全网验证
        JSONObject verification = new JSONObject();
        // The verdict, reason and score match round 1. Only the evidence shape differs.
        verification.put("verdict", "ACCEPT");
        verification.put("reason", "\u7ecf\u8fc7\u9488\u5bf9\u56db\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0\u7d22");
        verification.put("overlap_score", "0.6");

// 将证据列表放入验证对象
        JSONArray evidence = new JSONArray();
        // Each string begins with the same escaped prefix and a running digit from 1 to 4, then
        // the title text. There is no publish_time or match note.
        evidence.put("\u7ebf\u7d221\u4f60\u672c\u6765\u5c31\u662f\u4e2a\u81ed\u6253\u5de5\u7684\uff0c\u6070\u5de7\u591a\u8bfb\u4e86\u51e0\u5e74\u4e66");
        evidence.put("\u7ebf\u7d222AI-based applications in medical image computing");
        evidence.put("\u7ebf\u7d223A literature review of artificial intelligence (AI)intelligence");
        evidence.put("\u7ebf\u7d224Generative AI and foundation models in medical image");
        verification.put("evidence", evidence);

        // The verification object is wrapped only after evidence is set, as in round 1.
        historyList.add(createRound2SseItem("\u5168\u7f51\u9a8c\u8bc1", verification, "1/5"));

// 5. 生成标题及摘要
        JSONObject titleAbstract = new JSONObject();
        // The six keys are the same as in round 1. The values differ, and some begin by repeating
        // the key's own text.
        titleAbstract.put("\u6807\u9898", "\u6807\u9898\u6807\u9898\u591a\u6a21\u6001\u4e0e\u7eb5\u5411\u533b\u5b66\u5f71\u50cfAI\u7684\u4e34\u5e8a\u53ef\u89e3\u91ca\u6027\u7cfb\u7edf");
        titleAbstract.put("\u5047\u8bbe", "\u5047\u8bbe\u5047\u8bbe\u5f00\u53d1\u9762\u5411\u591a\u6a21\u6001\u548c\u7eb5\u5411\u6570\u636e\u7684\u53ef\u89e3\u91caAI\u6846\u67b6\u5047\u8bbe\u5047\u8bbe\u7eb5\u5411\u6570\u636e\u7684\u53ef\u89e3\u91caAI\u6846\u67b6\u5047\u8bbe\u5047\u8bbe");
        titleAbstract.put("\u4f9d\u636e", "\u4f9d\u636e\u4f9d\u636e\u73b0\u6709XAI\u65b9\u6cd5\u591a\u805a\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e\u7126\u5355\u4e00\u6a21\u6001\u4e0e\u5355\u65f6\u70b9\u6570\u636e");
        titleAbstract.put("\u8def\u5f84", "\u8def\u5f84\u8def\u5f84\u8bbe\u8ba1\u5e76\u5b9e\u73b0\u4e00\u4e2a\u652f\u6301\u5f02\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u7edf\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb\u6784\u3001\u65f6\u5e8f\u5065\u5eb7\u6570\u636e\u7684XAI\u7cfb");

        JSONArray keywords = new JSONArray();
        keywords.put("explainable AI");
        keywords.put("multimodal medical image");
        keywords.put("longitudinal data");

        titleAbstract.put("\u5173\u952e\u8bcd", keywords);
        titleAbstract.put("\u5907\u6ce8", "\u7ecf\u8fc7\u9488\u5bf9\u56db\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0\u7d22\uff0c\u672a\u53d1\u73b0\u4e2a\u6838\u5fc3\u67e5\u8be2\u7684\u6743\u5a01\u6587\u732e\u4e0e\u4ea7\u54c1\u68c0");
        historyList.add(createRound2SseItem("\u751f\u6210\u6807\u9898\u53ca\u6458\u8981", titleAbstract, "2/5"));

        // Five entries, like the round-1 list.
        return historyList;
    }

    // 把 flag + data + progress 包装成并列结构（第 1 轮）
    private static JSONObject createSseItem(String flag, Object data, String progressStr) throws JSONException {
        // The result has the shape {"progress": {"current_title": progressStr, "round": 1},
        // "responseMessage": {"flag": flag, "data": data, "verdict": "ACCEPT"}}. data is typed
        // Object so a string, JSONArray or JSONObject can each be stored as it stands.
        JSONObject item = new JSONObject();

        // 进度信息与响应消息
        JSONObject progress = new JSONObject();
        JSONObject responseMessage = new JSONObject();
        // Despite its key, current_title holds the progress string such as "0/5", not a title.
        progress.put("current_title", progressStr);
        // round is written as an int, while current_title is a string.
        progress.put("round", 1);
        responseMessage.put("flag", flag);
        responseMessage.put("data", data);
        // The verdict is fixed whatever the payload, so no item in either list carries a different
        // value here.
        responseMessage.put("verdict", "ACCEPT");

        // 组合：同级并列
        item.put("progress", progress);
        // progress and responseMessage are siblings at the top level, not nested inside each
        // other.
        item.put("responseMessage", responseMessage);
        return item;
    }

    // 把 flag + data + progress 包装成并列结构（第 2 轮）
    private static JSONObject createRound2SseItem(String flag, Object data, String progressStr) throws JSONException {
        // The body repeats createSseItem with only the round value changed, so any change to the
        // item shape must be made in both helpers.
        JSONObject item = new JSONObject();

        // 进度信息与响应消息
        JSONObject progress = new JSONObject();
        JSONObject responseMessage = new JSONObject();
        progress.put("current_title", progressStr);
        // This round number is the only field that tells round-2 items apart from round-1 items of
        // the same shape.
        progress.put("round", 2);
        responseMessage.put("flag", flag);
        responseMessage.put("data", data);
        responseMessage.put("verdict", "ACCEPT");

        // 组合：同级并列
        item.put("progress", progress);
        item.put("responseMessage", responseMessage);
        return item;
    }

}
