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

/**
 * 认证未通过（认证状态 2），显示审核意见；「重新认证」回到认证表单。
 */
public class AuthenticationFailedFragment extends Fragment {

    private static final String KEY_MSG = "msg";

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authentication_failed, container, false);
        String msg = getArguments() == null ? null : getArguments().getString(KEY_MSG);
        ((TextView) rootView.findViewById(R.id.tv_state_title)).setText("认证未通过");
        ((TextView) rootView.findViewById(R.id.tv_state_content)).setText(TextUtils.isEmpty(msg) ? "请核对资料后重新提交认证。" : "原因：" + msg);
        rootView.findViewById(R.id.tv_state_left).setOnClickListener(new View.OnClickListener() {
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
}
