/*
 * Supplies the layout, a fixed title and the review-time message for the parent
 * AuthenticationStateFragment to show while certification materials await review, and keeps the
 * re-certification option off.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import com.example.infoxmed_android.R;

/**
 * 认证资料已提交，审核中（认证状态 0，或刚提交完）。「我知道了」closes the certification screen.
 */
public class SubmissionSuccessFragment extends AuthenticationStateFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submission_success;
    }

    @Override
    protected CharSequence getStateTitle() {
        return "提交成功，审核中";
    }

    @Override
    protected CharSequence getStateContent() {
        return "您的认证资料已提交，我们会在1-3个工作日内完成审核，请耐心等待。";
    }

    @Override
    protected boolean showsReCertification() {
        return false;
    }
}
