/*
 * Collects a title and an introduction for a community post, then submits them together with a
 * share type and body content. The type and the starting title come from the launching intent. The
 * body and the starting introduction are read from DataHolder's static fields. Text watchers on
 * the two inputs copy each edit back into share_title and share_introduction, so the release
 * handler sends what is currently typed. Release checks both fields, shows a loading popup and
 * calls OkHttpUtil.shareSave. On a zero result code it opens a dialog whose two buttons both close
 * the screen, and one of them also opens MyCreationActivity.
 */
package com.example.infoxmed_android.activity.college;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyCreationActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.constants.DataHolder;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;

/**
 * 发布到社区
 */
public class PublishingCommunitiesActivity extends BaseActivity {
    /**
     * Extra key for the share type, read in initData together with SHARE_TITLE.
     */
    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_INTRODUCTION = "share_introduction";

    /**
     * Shows the title as it was read at launch; it is set once in initData and does not follow
     * later edits.
     */
    private TextView mTvTitle;
    private EditText mEtTitle;
    private EditText mEtSubTitle;
    private TextView mTvRelease;
    private TextView mTvSubTitle;
    /**
     * Counters show the current length against 20 for the introduction and title fields and are
     * hidden while their field is empty.
     */
    private TextView mTvSubTitleNumber;
    private TextView mTvTitleNumber;

    /**
     * Values sent on release: share_title and share_introduction follow the inputs through the
     * text watchers, while share_type and share_content stay as set at launch.
     */
    private String share_type;
    private String share_title;
    private String share_content;
    private String share_introduction;
    /**
     * Created in initData, shown before the request and dismissed in both network callbacks.
     */
    private LoadingPopupManager mLoadingPopupManager;


    @Override
    public int intiLayout() {
        return R.layout.activity_publishing_communities;
    }

    @Override
    public void initView() {
        // The back arrow closes the screen without submitting anything.
        new TitleBuilder(this)
                .setTitleText("发布到社区")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        RelativeLayout mRelativeLayoutTitle = findViewById(R.id.relativeLayouttitle);
        LinearLayout mRelativeLayoutSubTitle = findViewById(R.id.relativeLayout_sub_title);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitleNumber = findViewById(R.id.tv_title_number);
        mTvSubTitle = findViewById(R.id.tv_sub_title);

        mEtTitle = findViewById(R.id.et_title);
        mEtSubTitle = findViewById(R.id.et_sub_title);
        mTvSubTitleNumber = findViewById(R.id.tv_sub_title_number);
        mTvRelease = findViewById(R.id.tv_release);
        // 标题
        mRelativeLayoutTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(this, R.color.color_F5F7FB)));
        // 副标题
        mRelativeLayoutSubTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(this, R.color.color_F5F7FB)));
        // The edit text gets the same rounded fill as its container, so the input area matches the
        // box around it.
        mEtSubTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(this, R.color.color_F5F7FB)));

        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked first, so when both fields are empty only the title prompt
                // appears; StringUtils.isEmpty treats null and zero length as empty, so text made
                // only of spaces passes.
                if (StringUtils.isEmpty(share_title)) {
                    ToastUtils.showShort("请输入标题");
                } else if (StringUtils.isEmpty(share_introduction)) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    // The popup stays up until onSuccess or onError dismisses it.
                    mLoadingPopupManager.showLoadingPopup(0L);
                    // The introduction comes from the edit field, and the body content goes
                    // through unchanged from DataHolder.
                    OkHttpUtil.shareSave(String.valueOf(share_type), share_title, share_introduction, share_content, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mLoadingPopupManager.dismissLoadingPopup();
                            // The callback data is cast straight to SuccessBean; code 0 means the
                            // post was accepted for review, and any other code shows the server's
                            // msg as an error toast.
                            SuccessBean successBean = (SuccessBean) data;
                            if (successBean.getCode() == 0) {
                                ServiceAlertDialog alertDialog = new ServiceAlertDialog(PublishingCommunitiesActivity.this, "提示", "提交成功，等待审核\n审核成功后，自动发布到社区",
                                        "确定", "前往查看");
                                alertDialog.setListener(new ServiceAlertDialog.onListener() {
                                    @Override
                                    public void OnCancelListener() {
                                        finish();
                                    }

                                    @Override
                                    public void OnListener() {
                                        // The screen is finished before MyCreationActivity starts,
                                        // so going back from there does not return to this form.
                                        finish();
                                        IntentUtils.getIntents().Intent(PublishingCommunitiesActivity.this, MyCreationActivity.class, null);
                                    }
                                });
                                alertDialog.show();
                            } else {
                                ToastUtil.showTextErrorToast(PublishingCommunitiesActivity.this, successBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // On a network error the popup is closed, the user is told the post was
                            // not submitted and the input is kept, so the user can tap release again.
                            mLoadingPopupManager.dismissLoadingPopup();
                            ToastUtil.showTextErrorToast(PublishingCommunitiesActivity.this, "网络异常，请稍后重试");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        // The release click listener uses mLoadingPopupManager, so it must exist before any tap reaches
        // it.
        mLoadingPopupManager = new LoadingPopupManager(this);

        // This relies on initView having already looked up the views, because watchers and text
        // are set on them below.
        Intent intent = getIntent();
        share_type = intent.getStringExtra(SHARE_TYPE);
        share_title = intent.getStringExtra(SHARE_TITLE);
        share_content = DataHolder.sharingContent;
        share_introduction = DataHolder.sharingIntroduction;
        // The watchers are attached before the setText calls at the end, so the starting values
        // also pass through them, which fills the counters and re-syncs the fields.
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String messages = s.toString();
                share_title = messages;
                // Example: typing five characters makes the counter read 5/20, and clearing the
                // field makes it INVISIBLE, so it keeps its layout space.
                if (messages.length() == 0) {
                    mTvTitleNumber.setVisibility(View.INVISIBLE);
                } else {
                    mTvTitleNumber.setText(messages.length() + "/20");
                    mTvTitleNumber.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSubTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String messages = s.toString();
                share_introduction = messages;
                if (messages.length() == 0) {
                    mTvSubTitleNumber.setVisibility(View.INVISIBLE);
                } else {
                    mTvSubTitleNumber.setText(messages.length() + "/200");
                    mTvSubTitleNumber.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvTitle.setText(share_title);
        // This setText fires afterTextChanged, which writes the text back into share_title; a
        // missing title extra comes back as an empty string, because TextView treats null as
        // empty.
        mEtTitle.setText(share_title);
        mTvSubTitle.setText(share_introduction);
        mEtSubTitle.setText(share_introduction);
    }
}
