package com.example.infoxmed_android.activity;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of item_screens_text for the list screens written in the screens part whose replies have
 * no bean of their own: each row shows the first non-empty title key and, if given, a second line.
 */
public class ScreensJsonAdapter extends BaseAdapter<JSONObject> {

    private final String[] titleKeys;
    private final String contentKey;

    public ScreensJsonAdapter(Context context, String contentKey, String... titleKeys) {
        super(context, R.layout.item_screens_text, null);
        this.contentKey = contentKey;
        this.titleKeys = titleKeys;
    }

    @Override
    public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
        holder.setText(R.id.tv_title, text(itemData, titleKeys));
        String content = contentKey == null ? "" : itemData.optString(contentKey);
        holder.setVisibility(R.id.tv_content, !TextUtils.isEmpty(content) && !"null".equals(content));
        holder.setText(R.id.tv_content, content);
    }

    /**
     * The first key with a non-empty value, or "".
     */
    public static String text(JSONObject object, String... keys) {
        for (String key : keys) {
            String value = object.optString(key);
            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Reads the rows of a {code,msg,data} reply: data itself when it is a list, otherwise
     * data.records or data.list. A reply whose code is not 0, or that cannot be read, gives no rows.
     */
    public static List<JSONObject> rows(String result) {
        List<JSONObject> list = new ArrayList<>();
        if (TextUtils.isEmpty(result)) {
            return list;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("code", -1) != 0) {
                return list;
            }
            JSONArray array = json.optJSONArray("data");
            if (array == null) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    array = data.optJSONArray("records");
                    if (array == null) {
                        array = data.optJSONArray("list");
                    }
                }
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
