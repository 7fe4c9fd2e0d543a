package com.example.infoxmed_android.weight.chat.journal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Journals found for an AI question: a count heading and the first three journal names. The items
 * arrive as parsed JSON (maps or beans), so the name is read by field.
 */
public class AiChatJournalListView extends LinearLayout {
    private static final String[] NAME_FIELDS = {"fullName", "journalName", "title", "shortName", "name"};

    public AiChatJournalListView(Context context, List<?> journals) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ConvertUtils.dp2px(14);
        setPadding(padding, padding, padding, padding);
        if (journals == null || journals.isEmpty()) {
            return;
        }
        TextView heading = new TextView(context);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        heading.setTextColor(Color.parseColor("#999999"));
        heading.setText(journals.size() > 3 ? "已为您找到相关内容 来源：期刊" : "已为您检索" + journals.size() + "条 来源：期刊");
        addView(heading);
        Gson gson = new Gson();
        for (int i = 0; i < Math.min(3, journals.size()); i++) {
            TextView tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(Color.parseColor("#121826"));
            tvName.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
            tvName.setText((i + 1) + ". " + nameOf(gson, journals.get(i)));
            addView(tvName);
        }
    }

    private static String nameOf(Gson gson, Object item) {
        JsonElement element = gson.toJsonTree(item);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String field : NAME_FIELDS) {
                if (object.has(field) && object.get(field).isJsonPrimitive()) {
                    return object.get(field).getAsString();
                }
            }
        }
        return String.valueOf(item);
    }
}
