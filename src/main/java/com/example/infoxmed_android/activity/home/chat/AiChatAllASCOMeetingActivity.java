/*
 * Browses post-meeting abstracts split into tabs by cancer category. initData fetches the category
 * dictionary, and the response is reduced to a list of names. One ASCOMeetingFragment tab is built
 * per name. A failed request, a response that cannot be parsed, or an empty dictionary all lead to
 * a single "全部" tab that applies no category filter.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.TitledFragmentPagerAdapter;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.home.chart.ASCOMeetingFragment;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部会议摘要（肿瘤会议卡片的「更多」）：按癌种分类（infoxmed20/getAscoPostMeetingCategoryDict）
 * 分页浏览会后摘要，每类一页 ASCOMeetingFragment。
 */
public class AiChatAllASCOMeetingActivity extends BaseActivity {

    /**
     * mTitles and mFragments are kept index-aligned: entry i of each describes the same tab, and
     * both are rebuilt together in showCategories.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_chat_all_asco_meeting;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("会议摘要")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + ApiContacts.getAscoPostMeetingCategoryDict, new HashMap<String, Object>())
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // The response is parsed inside the callback, so a parse failure still
                        // ends in showCategories with an empty list.
                        showCategories(categoryNames(result));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network failure still builds the pager, using the fallback single tab.
                        showCategories(new ArrayList<String>());
                    }
                });
    }

    /**
     * The dictionary is a list of names, or of objects carrying the name.
     */
    private static List<String> categoryNames(String result) {
        List<String> names = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            // A response without a "data" array yields no names.
            JSONArray array = json.optJSONArray("data");
            if (array == null) {
                return names;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // An object entry takes its name from the first of these keys that resolves; a
                // plain entry is read as a string, so ["肺癌","乳腺癌"] and [{"name":"肺癌"}] both give
                // "肺癌".
                String name = item != null ? ScreensJsonAdapter.text(item, "name", "categoryName", "category", "label", "value") : array.optString(i);
                // Empty names are dropped so no blank tab appears.
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    private void showCategories(List<String> names) {
        // The request may finish after the user has left; building fragments for a finishing
        // activity is skipped.
        if (isFinishing()) {
            return;
        }
        mTitles.clear();
        mFragments.clear();
        if (names.isEmpty()) {
            // names is always a fresh mutable list from categoryNames or onError, so adding the
            // fallback here is allowed.
            names.add("全部");
        }
        for (String name : names) {
            mTitles.add(name);
            // "全部" maps to an empty category, which the fragment takes as no filter; a server
            // category literally named "全部" is treated the same way.
            mFragments.add(ASCOMeetingFragment.newInstance("全部".equals(name) ? "" : name));
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Tabs take their labels from the adapter's titles, so setupWithViewPager must run after
        // the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
