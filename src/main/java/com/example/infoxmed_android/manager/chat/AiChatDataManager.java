/*
 * Builds the list of selectable prompt keys for chat functions 8 and 6. A JSON array cached in
 * SPUtils preferences is tried first. When that string is empty, the keys come from a raw JSON
 * resource bundled with the app, parsed with Gson. Both paths return a flat list of the "key"
 * values in source order. The Context given to the constructor is needed only for the resource
 * fallback.
 */
package com.example.infoxmed_android.manager.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ConfirmationSelectDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiChatDataManager {
    /**
     * Used only by getConfirmable to open raw resources. It is held for the life of this manager.
     */
    private Context mContext;

    public AiChatDataManager(Context context) {
        this.mContext = context;
    }
    // 获取问答库数据
    public List<String> getSelectionLibrary(int mFunctionId){
        // 问答库
        if (mFunctionId == 8) {
            // Function 8 reads its cached library from preferences. An empty or missing string
            // falls through to the bundled resource instead of returning an empty list.
            String list_answer=SPUtils.getInstance().getString("intelligent_question_answering_library");
            if (!StringUtils.isEmpty(list_answer)){
                try {
                    // The cached value must be a JSON array of objects that each hold a string
                    // "key". For example, [{"key":"a"},{"key":"b"}] yields ["a","b"]. A malformed
                    // string or an entry without "key" is rethrown as an unchecked
                    // RuntimeException, so the caller never gets a partial list.
                    JSONArray jsonArray = new JSONArray(list_answer);
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String value = jsonObject.getString("key");
                        stringList.add(value);
                    }
                    return stringList;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }else {
                return getConfirmable(mFunctionId);
            }
        } else if (mFunctionId == 6) {
            // Function 6 follows the same steps with its own preference entry. Its fallback reads
            // the confirmable resource.
            String list_answer=SPUtils.getInstance().getString("my_custom_image_group_sp");
            if (!StringUtils.isEmpty(list_answer)){
                try {
                    JSONArray jsonArray = new JSONArray(list_answer);
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String value = jsonObject.getString("key");
                        stringList.add(value);
                    }
                    return stringList;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }else {
                return getConfirmable(mFunctionId);
            }
        }
        // Any other id returns null rather than an empty list, so callers must check for null.
        return null;
    }
    // 通过读取raw资源中的json文件获取选择库
    private List<String> getConfirmable(int mFunctionId) {
        // The string stays empty if reading fails. The IOException is only printed, and the empty
        // check below turns it into a null result.
        String json = "";
        // Id 8 picks intelligent_question_config and any other id picks confirmable.
        // try-with-resources closes both readers.
        try (InputStreamReader reader = new InputStreamReader(
                mContext.getResources().openRawResource(
                        mFunctionId == 8 ? R.raw.intelligent_question_config : R.raw.confirmable
                ),
                StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, which leaves JSON valid because newlines
                // there are only whitespace.
                stringBuilder.append(line);
            }
            json = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(json)) {
            Log.w("getConfirmable", "读取的 JSON 字符串为空");
            return null;
        }

        try {
            Gson gson = new Gson();
            // The resource is a list of groups, each holding nested select entries. Keys from all
            // groups are flattened in order, so groups [[a,b],[c]] give [a,b,c].
            List<ConfirmationSelectDataBean> data = gson.fromJson(json, new TypeToken<List<ConfirmationSelectDataBean>>() {
            }.getType());

            List<String> _key = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getSelectDataBeans().size(); j++) {
                    _key.add(data.get(i).getSelectDataBeans().get(j).getKey());
                }
            }

            return _key;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("getConfirmable", "JSON 解析异常", e);
            // A syntax error returns null, the same as an empty file, instead of throwing like the
            // cached path does.
            return null;
        }
    }
}
