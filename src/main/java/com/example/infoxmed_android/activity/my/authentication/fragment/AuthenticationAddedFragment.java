package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 认证信息已添加（认证状态 3）：显示已保存的身份、姓名与单位。「重新认证」only shows inside
 * AuthenticationActivity, which it returns to the form.
 */
public class AuthenticationAddedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authentication_added, container, false);
        ((TextView) rootView.findViewById(R.id.tv_state_title)).setText("认证信息已添加");
        StringBuilder content = new StringBuilder();
        append(content, "身份", SpzUtils.getString("certificationTypeValue"));
        append(content, "姓名", SpzUtils.getString("trueName"));
        append(content, "单位", SpzUtils.getString("hospital"));
        append(content, "科室", SpzUtils.getString("departmentName"));
        ((TextView) rootView.findViewById(R.id.tv_state_content)).setText(content.toString().trim());
        View tvReCertification = rootView.findViewById(R.id.tv_state_left);
        tvReCertification.setVisibility(getActivity() instanceof AuthenticationActivity ? View.VISIBLE : View.GONE);
        tvReCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof AuthenticationActivity) {
                    ((AuthenticationActivity) getActivity()).showNoAuthentication();
                }
            }
        });
        rootView.findViewById(R.id.tv_state_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }

    private static void append(StringBuilder builder, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(label).append("：").append(value).append("\n");
        }
    }
}
