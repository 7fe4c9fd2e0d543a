/*
 * Fills a read-only detail screen from the Serializable MeetingNoticeBean.DataBean passed as
 * "data", building one text block from the fields that are set; no request is made.
 */
package com.example.infoxmed_android.activity.college;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.MeetingNoticeBean;
import com.example.infoxmed_android.util.TitleBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 会议预告详情（学院 → 会议预告）：显示 "data" 中会议的名称、时间、国家/地区与科室。
 */
public class PublicListActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_public_list;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("会议预告")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        MeetingNoticeBean.DataBean data = (MeetingNoticeBean.DataBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            // Without "data" only the title bar is shown.
            return;
        }
        ((TextView) findViewById(R.id.tv_detail_title)).setText(data.getMeetingTitle());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        StringBuilder content = new StringBuilder();
        // Times are treated as epoch milliseconds. A start of 0 or less drops the whole time line,
        // even when an end is set, and an end is shown only after a start.
        if (data.getMeetingStart() > 0) {
            content.append("会议时间：").append(format.format(new Date(data.getMeetingStart())));
            if (data.getMeetingEnd() > 0) {
                content.append(" 至 ").append(format.format(new Date(data.getMeetingEnd())));
            }
            content.append("\n");
        }
        if (!TextUtils.isEmpty(data.getMeetingCountry())) {
            content.append("国家/地区：").append(data.getMeetingCountry()).append("\n");
        }
        // Department is the last line and has no trailing newline; when it is missing, the trim
        // below removes the newline left by an earlier line.
        if (!TextUtils.isEmpty(data.getMeetingDepartment())) {
            content.append("科室：").append(data.getMeetingDepartment());
        }
        ((TextView) findViewById(R.id.tv_detail_content)).setText(content.toString().trim());
    }

    @Override
    public void initData() {

    }
}
