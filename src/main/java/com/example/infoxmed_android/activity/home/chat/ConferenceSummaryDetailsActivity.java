/*
 * Lists the abstracts of the meeting that the opened abstract belongs to, in tabs. The "data"
 * extra supplies the meeting id, the title and the abstract's category. When the category is
 * present it becomes the first tab, filtered to that category, and a "全部" tab for the whole
 * meeting always follows. Both tabs use ConferenceSummaryFragment with the same meeting id.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.TitledFragmentPagerAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.home.chart.ConferenceSummaryFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.android.material.tabs.TabLayout;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议摘要详情：点开摘要所属的会议，列出该会议的摘要（infoxmed20/getListByMeetingId）。"data" is the
 * summary the user came from; its category is the first tab, the whole meeting the second.
 */
public class ConferenceSummaryDetailsActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_conference_summary_details;
    }

    @Override
    public void initView() {
        // A missing extra leaves bean null: the title stays "会议摘要" and the pager gets no tabs.
        WSResponseConferenceSummaryBean bean = (WSResponseConferenceSummaryBean) getIntent().getSerializableExtra("data");
        String title = "会议摘要";
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        if (bean != null) {
            // The Chinese meeting title is preferred and the original title is the fallback.
            if (!TextUtils.isEmpty(bean.getAscoPastMeetingTitleCn())) {
                title = bean.getAscoPastMeetingTitleCn();
            } else if (!TextUtils.isEmpty(bean.getAscoPastMeetingTitle())) {
                title = bean.getAscoPastMeetingTitle();
            }
            // The id is turned into a string for the fragment arguments, e.g. 305 becomes "305".
            String meetingId = String.valueOf(bean.getAscoPastMeetingId());
            // With category "肺癌" the tabs are ["肺癌", "全部"]; without a category only "全部" is shown.
            if (!TextUtils.isEmpty(bean.getCategoryDetailCn())) {
                titles.add(bean.getCategoryDetailCn());
                fragments.add(ConferenceSummaryFragment.newInstance(meetingId, bean.getCategoryDetailCn()));
            }
            titles.add("全部");
            fragments.add(ConferenceSummaryFragment.newInstance(meetingId, ""));
        }
        new TitleBuilder(this).setTitleText(title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }
}
