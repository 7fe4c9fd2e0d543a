/*
 * Fills the state page from locally stored profile values rather than server data, listing
 * identity, name, unit and department one per line. Empty values are skipped, so the text is blank
 * when nothing is stored.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 认证信息已添加（认证状态 3）：显示已保存的身份、姓名与单位。「重新认证」only shows inside
 * AuthenticationActivity, which it returns to the form.
 */
public class AuthenticationAddedFragment extends AuthenticationStateFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_added;
    }

    @Override
    protected CharSequence getStateTitle() {
        return "认证信息已添加";
    }

    @Override
    protected CharSequence getStateContent() {
        StringBuilder content = new StringBuilder();
        append(content, "身份", SpzUtils.getString("certificationTypeValue"));
        append(content, "姓名", SpzUtils.getString("trueName"));
        // The 单位 line reads the "hospital" key, which HospitalActivity writes after a successful
        // save.
        append(content, "单位", SpzUtils.getString("hospital"));
        append(content, "科室", SpzUtils.getString("departmentName"));
        // trim removes the newline the last line leaves. For example, "姓名：A\n" becomes "姓名：A".
        return content.toString().trim();
    }

    @Override
    protected boolean showsReCertification() {
        return getActivity() instanceof AuthenticationActivity;
    }

    private static void append(StringBuilder builder, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(label).append("：").append(value).append("\n");
        }
    }
}
