/*
 * Shows a password-recovery page. The title bar's back icon closes it, the url intent extra is
 * displayed as text, and the next-step button opens that same url through JumpUtil.mNewJump.
 */
package com.example.infoxmed_android.activity.my.login;

import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {

        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("Info X Med - 安全中心")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // The url is read once and captured by the click listener, so the displayed text and the
        // opened target are always the same value, including null when no extra was passed.
        String url = getIntent().getStringExtra("url");
        TextView mTvLink = findViewById(R.id.tv_link);
        TextView mTvNextStep = findViewById(R.id.tv_next_step);

        mTvLink.setText(url);

        mTvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.mNewJump(RetrievePasswordActivity.this,url);
            }
        });
    }

    @Override
    public void initData() {

    }
}
