/*
 * Browses a disease encyclopedia as a chain of copies of this same activity. Each copy carries a
 * "level" and a "parentId": level 0 shows top categories, 1 shows subcategories of parentId, and 2
 * or more shows the diseases of parentId. Clicking a category starts the next level, and clicking
 * a disease opens its detail page. Typing a keyword at any level switches the list to a name
 * search whose rows are diseases. The request and the click behaviour are therefore both derived
 * from the pair of getLevel and getKeyword on every call.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 疾病百科（临床工具）：一级分类（medtools/getDiseaseFisrtLevel）→ 二级分类（medtools/getDiseaseSecondLevel）
 * → 疾病（medtools/getDiseaseList）→ 疾病详情 H5。The level and parent id travel as "level" and
 * "parentId"; a keyword searches diseases by name (medtools/searchByDiseaseName).
 */
public class WikipediaActivity extends ScreensListActivity {

    private int getLevel() {
        // A missing "level" extra means the top level, so the entry screen needs no extras.
        return getIntent().getIntExtra("level", 0);
    }

    private boolean showsDiseases() {
        // Rows are diseases at level 2 and deeper, or whenever a keyword search is active;
        // otherwise they are categories.
        return getLevel() >= 2 || !getKeyword().isEmpty();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_wikipedia;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "疾病百科" : title;
    }

    @Override
    protected boolean isPaged() {
        // Only disease lists are loaded page by page; category levels and a keyword search at a
        // category level are requested as unpaged lists.
        return getLevel() >= 2;
    }

    @Override
    protected String getUrl() {
        // The keyword is checked before the level, so a search replaces the category list at any
        // depth.
        if (!getKeyword().isEmpty()) {
            return ApiContacts.searchByDiseaseName;
        }
        switch (getLevel()) {
            case 0:
                return ApiContacts.getZlbkList;
            case 1:
                return ApiContacts.getDiseaseSecondLevelfirstLevelId;
            default:
                return ApiContacts.getDiseaseList;
        }
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        if (!getKeyword().isEmpty()) {
            map.put("keywords", getKeyword());
            map.put("diseaseName", getKeyword());
        } else if (getLevel() == 1) {
            // Level 1 filters by the category the user clicked at level 0, e.g. parentId "5" is
            // sent as firstLevelId "5".
            map.put("firstLevelId", getIntent().getStringExtra("parentId"));
        } else if (getLevel() >= 2) {
            // Level 0 sends no filter parameters at all.
            map.put("secondLevelId", getIntent().getStringExtra("parentId"));
        }
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, null, "diseaseName", "name", "title");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        String name = ScreensJsonAdapter.text(row, "diseaseName", "name", "title");
        Bundle bundle = new Bundle();
        if (showsDiseases()) {
            bundle.putString(BaseWebViewActivity.WEB_URL, LinkWeb.DISEASE_NEW_DETAILS.replace("token=", "token=" + SpzUtils.getString("token")) + row.optString("id"));
            bundle.putString(BaseWebViewActivity.TITLE, name);
            IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
        } else {
            // Opens another instance one level deeper, using the clicked row's id as the parent,
            // e.g. clicking id "12" at level 1 gives level 2 with secondLevelId "12".
            bundle.putInt("level", getLevel() + 1);
            bundle.putString("parentId", row.optString("id"));
            bundle.putString("title", name);
            IntentUtils.getIntents().Intent(this, WikipediaActivity.class, bundle);
        }
    }
}
