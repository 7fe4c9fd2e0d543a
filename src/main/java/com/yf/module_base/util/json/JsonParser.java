/*
 * Static parser that joins the recognised words of a dictation result into plain text.
 */
package com.yf.module_base.util.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音听写结果解析
 */
public class JsonParser {

    private JsonParser() {
    }

    /**
     * 听写结果 {"ws":[{"cw":[{"w":"词"}]}, ...]} 取每段第一个候选词拼成文本；解析失败返回已拼好的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            // A missing "ws" array throws at once, and the result is "".
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate is used. For ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] the
                // result is "你好"; an empty cw throws and ends the loop.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            // The error is only logged, so callers receive the words gathered before the failure.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
