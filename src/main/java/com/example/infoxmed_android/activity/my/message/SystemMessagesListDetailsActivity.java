/*
 * Shows a single feedback notice passed in by the caller as the serializable "data" extra, a
 * NewAttentionBean record. initView fills three labelled text views from that record's report data
 * and snapshots. Tapping the article line opens CreationDetailsActivity for the record's forum
 * post.
 */
package com.example.infoxmed_android.activity.my.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.message.NewAttentionBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 系统通知详情
 */
public class SystemMessagesListDetailsActivity extends BaseActivity {

    private TextView mQuestionContent, mRebackQuestionContent, mQuestionLiterature;
    /**
     * Set once in initView from the intent and read again by the article click handler.
     */
    private NewAttentionBean.DataBean.RecordsBean dataBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_system_messages_list_details;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("反馈通知")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Precondition: the intent must carry a RecordsBean under "data"; a missing extra leaves
        // this null and the next lines would throw.
        dataBean = (NewAttentionBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");

        mQuestionContent = findViewById(R.id.question_content);
        mRebackQuestionContent = findViewById(R.id.reback_question_content);
        mQuestionLiterature = findViewById(R.id.question_literature);

        // StringUtils.isEmpty is true for both null and empty text, so a report with content ""
        // shows its contentLabel instead.
        mQuestionContent.setText("反馈：" + (StringUtils.isEmpty(dataBean.getReportData().getContent()) ? dataBean.getReportData().getContentLabel() : dataBean.getReportData().getContent()));
        mQuestionLiterature.setText("文章：" + dataBean.getContentSnapshot());
        mRebackQuestionContent.setText("举报结果：" + dataBean.getActorContentSnapshot());
        mQuestionLiterature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Appending to an empty string converts the forum post id to text, because
                // CreationDetailsActivity receives it as a String extra named "id".
                bundle.putString("id", dataBean.getChatForumsId()+"");
                IntentUtils.getIntents().Intent(SystemMessagesListDetailsActivity.this, CreationDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {

    }

}
