package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.R;

/**
 * 认证资料已提交，审核中（认证状态 0，或刚提交完）。「我知道了」closes the certification screen.
 */
public class SubmissionSuccessFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_submission_success, container, false);
        ((TextView) rootView.findViewById(R.id.tv_state_title)).setText("提交成功，审核中");
        ((TextView) rootView.findViewById(R.id.tv_state_content)).setText("您的认证资料已提交，我们会在1-3个工作日内完成审核，请耐心等待。");
        rootView.findViewById(R.id.tv_state_left).setVisibility(View.GONE);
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
