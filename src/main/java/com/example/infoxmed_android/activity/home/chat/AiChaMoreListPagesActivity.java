/*
 * Shows the "more results" page for an AI chat card. The card's messageType picks one of several
 * paged search views, each of which loads its own results for the keyword. The chosen view is
 * placed over the recycler view, which is then hidden. For any other type, or a missing message,
 * the recycler instead lists the items embedded in the message's content through a generic JSON
 * row adapter. The title is the section name followed by the keyword when one is given.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.chat.AiChatInternationalConferenceMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatASCOMeetingMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatAscoGuidelinesMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatClinicalGuiDeLinesMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatClinicalVideoMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatTesearchProgressMoreView;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.AiChartMessageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 卡片的「查看更多」。"data" is the chat message; its messageType picks the list: 10 研究进展,
 * 11 临床指南 (with "departmentName"), 14 国际会议 (with "year"/"month"), 15 ASCO指南, 22 临床视频,
 * 30 会议摘要, each a paged search for "keyWords". Other cards show every item the message carries.
 */
public class AiChaMoreListPagesActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        AiChartMessageBean message = (AiChartMessageBean) getIntent().getSerializableExtra("data");
        String keyWords = getIntent().getStringExtra("keyWords");
        // Normalised to an empty string so the views and the title below never receive null.
        if (keyWords == null) {
            keyWords = "";
        }
        // A missing message gives type 0, which falls to the default branch and an empty list.
        int messageType = message == null ? 0 : message.getMessageType();
        FrameLayout container = findViewById(R.id.fl_more_content);
        View moreView = null;
        String title = "更多结果";
        switch (messageType) {
            case 10:
                title = "研究进展";
                moreView = new AiChatTesearchProgressMoreView(this, keyWords);
                break;
            case 11:
                title = "临床指南";
                // A missing department becomes an empty string rather than null.
                String departmentName = getIntent().getStringExtra("departmentName");
                moreView = new AiChatClinicalGuiDeLinesMoreView(this, keyWords, departmentName == null ? "" : departmentName);
                break;
            case 14:
                title = "国际会议";
                // Year and month are passed as read from the extras and may be null when the
                // caller omits them.
                moreView = new AiChatInternationalConferenceMoreView(this, keyWords,
                        getIntent().getStringExtra("year"), getIntent().getStringExtra("month"));
                break;
            case 15:
                title = "ASCO指南";
                moreView = new AiChatAscoGuidelinesMoreView(this, keyWords);
                break;
            case 22:
                title = "临床视频";
                moreView = new AiChatClinicalVideoMoreView(this, keyWords);
                break;
            case 30:
                title = "会议摘要";
                moreView = new AiChatASCOMeetingMoreView(this, keyWords);
                break;
            default:
                break;
        }
        // An empty keyword shows only the section name, e.g. "研究进展"; otherwise it is joined with a
        // full-width colon, e.g. "研究进展：肺癌".
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(keyWords) ? title : title + "：" + keyWords)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (moreView != null) {
            recyclerView.setVisibility(View.GONE);
            container.addView(moreView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Each row's title uses the first of these fields that ScreensJsonAdapter.text
            // resolves, so the adapter can display the item shapes of different card types.
            ScreensJsonAdapter adapter = new ScreensJsonAdapter(this, null, "titleZh", "titleCn", "title", "name", "drugName", "diseaseName", "genericName");
            recyclerView.setAdapter(adapter);
            adapter.refreshAdapter(contentRows(message));
        }
    }

    /**
     * The items a card message carries: its content as a JSON list (a string, or objects Gson turns
     * back into one).
     */
    private static List<JSONObject> contentRows(AiChartMessageBean message) {
        List<JSONObject> rows = new ArrayList<>();
        if (message == null || message.getContent() == null) {
            return rows;
        }
        Object content = message.getContent();
        // A string is parsed as-is; any other object is serialized back to JSON first, so a list
        // of maps or beans becomes a JSON array.
        String json = content instanceof String ? (String) content : new Gson().toJson(content);
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Array entries that are not JSON objects, such as bare strings or numbers, are
                // skipped.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    rows.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    public void initData() {

    }
}
