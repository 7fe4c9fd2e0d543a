/*
 * Shows journal hits for the keywords set by newInstance. The base search screen loads the rows
 * from the journal-search endpoint. Each row shows the full name as its title and a subtitle built
 * from the short name and the impact factor. A tap opens the journal detail screen with the row's
 * id.
 */
package com.example.infoxmed_android.fragment.search;

import android.os.Bundle;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensSearchFragment;
import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.IntentUtils;

import org.json.JSONObject;

/**
 * 搜索页「期刊」：按关键词检索期刊（home/journalSearch），点开 JournalDetailsActivity。
 */
public class PeriodicalSearchFragment extends ScreensSearchFragment {

    /**
     * Passes a new fragment and the keywords to the base class's withKeywords, and returns the
     * result of that call.
     */
    public static PeriodicalSearchFragment newInstance(String keywords) {
        return withKeywords(new PeriodicalSearchFragment(), keywords);
    }

    @Override
    protected String getUrl() {
        return ApiContacts.journalSearch;
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        // The base adapter gets null and the fields fullName and shortName. The bind override runs
        // the base bind first, then rewrites only the tv_content line.
        return new ScreensJsonAdapter(getContext(), null, "fullName", "shortName") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                super.bind(holder, itemData, position);
                // For example, shortName "ABC" with importFactor "12.3" gives "ABC  IF: 12.3".
                // With an empty short name, trim leaves "IF: 12.3". With both empty, the line is
                // hidden.
                StringBuilder info = new StringBuilder(text(itemData, "shortName"));
                String factor = text(itemData, "importFactor");
                if (!factor.isEmpty()) {
                    info.append("  IF: ").append(factor);
                }
                String content = info.toString().trim();
                holder.setVisibility(R.id.tv_content, !content.isEmpty());
                holder.setText(R.id.tv_content, content);
            }
        };
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        // Only the id is handed on, under the key "id". optString gives an empty string when the
        // row has no id.
        bundle.putString("id", row.optString("id"));
        IntentUtils.getIntents().Intent(getContext(), JournalDetailsActivity.class, bundle);
    }
}
