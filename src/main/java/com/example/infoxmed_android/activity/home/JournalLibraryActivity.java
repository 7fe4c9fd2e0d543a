/*
 * Builds a tabbed pager of PeriodicalFragment pages. initData asks for the user's custom
 * categories only when the user is logged in and the stored "hasCustomCategory" flag is true.
 * Every other path, including an empty reply or an error, ends in showCategories(null). Each time
 * showCategories runs, it rebuilds the title and fragment lists and sets a new adapter.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.TitledFragmentPagerAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CustomCategoryListBean;
import com.example.infoxmed_android.fragment.home.PeriodicalFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 期刊库：按学科分类的推荐期刊，每个分类一页 PeriodicalFragment。
 * Like JournalFragment, only logged-in users with "hasCustomCategory" get their own subjects;
 * everyone else sees one "全部" page (category 0).
 */
public class JournalLibraryActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * mTitles and mFragments are parallel: index i of one is the tab label of index i of the
     * other. They are always cleared and refilled together.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_journal_library;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? "期刊库" : title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTabLayout = findViewById(R.id.tab_journal_library);
        mViewPager = findViewById(R.id.vp_journal_library);
    }

    @Override
    public void initData() {
        if (SystemUtil.isLogin() && SpzUtils.getBoolean("hasCustomCategory", false)) {
            // The request body is an empty map; a failure falls back to the single page and shows
            // no error message.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getCustomCategoryList2", new HashMap<>()).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onResponse(String result) {
                    List<CustomCategoryListBean.DataBean> data = null;
                    if (!TextUtils.isEmpty(result)) {
                        CustomCategoryListBean bean = new Gson().fromJson(result, CustomCategoryListBean.class);
                        // A null bean or null data both lead to the single "全部" page.
                        data = bean == null ? null : bean.getData();
                    }
                    showCategories(data);
                }

                @Override
                public void onError(Exception e) {
                    showCategories(null);
                }
            });
        } else {
            showCategories(null);
        }
    }

    private void showCategories(@Nullable List<CustomCategoryListBean.DataBean> data) {
        // The callback can land after the screen is closing, so no pages are built then.
        if (isFinishing()) {
            return;
        }
        mTitles.clear();
        mFragments.clear();
        // Example: two categories in the reply give three tabs: "推荐", then the two secondCategory
        // names. The 推荐 page uses category 0, the same as the lone 全部 page.
        if (data == null || data.isEmpty()) {
            mTitles.add("全部");
            mFragments.add(PeriodicalFragment.newInstance(0));
        } else {
            mTitles.add("推荐");
            mFragments.add(PeriodicalFragment.newInstance(0));
            for (CustomCategoryListBean.DataBean bean : data) {
                mTitles.add(bean.getSecondCategory());
                mFragments.add(PeriodicalFragment.newInstance(bean.getId()));
            }
        }
        // A new adapter replaces any earlier pages, and setupWithViewPager takes the tab labels
        // from the adapter's page titles.
        mViewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
