/*
 * Shows the rejection reason from the fragment arguments, and always shows 重新认证.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.R;

/**
 * 认证未通过（认证状态 2），显示审核意见；「重新认证」回到认证表单。
 */
public class AuthenticationFailedFragment extends AuthenticationStateFragment {

    /**
     * Keeping the reason in the arguments means it is still there when the system re-creates the
     * fragment through the empty constructor.
     */
    private static final String KEY_MSG = "msg";

    /**
     * Empty constructor for the system's re-creation; the arguments set earlier are restored with
     * it.
     */
    public AuthenticationFailedFragment() {
    }

    /**
     * @param msg 审核未通过的原因
     */
    public AuthenticationFailedFragment(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MSG, msg);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_failed;
    }

    @Override
    protected CharSequence getStateTitle() {
        return "认证未通过";
    }

    @Override
    protected CharSequence getStateContent() {
        String msg = getArguments() == null ? null : getArguments().getString(KEY_MSG);
        // Missing arguments or an empty msg give the generic prompt. Otherwise msg "X" becomes
        // "原因：X".
        return TextUtils.isEmpty(msg) ? "请核对资料后重新提交认证。" : "原因：" + msg;
    }

    @Override
    protected boolean showsReCertification() {
        return true;
    }
}
