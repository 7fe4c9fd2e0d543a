/*
 * Shows the screen confirming a passed certification. It inflates the layout and gives both
 * buttons rounded backgrounds with a 19 dp radius. The re-certify button sends the host activity
 * back to its not-certified view, and the acknowledge button opens AuthenticationAddedActivity. It
 * then calls OkHttpUtil.getUser and, on success, sets the title from the stored certificationType
 * value.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationAddedActivity;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 认证成功
 */
public class AuthenticationSuccessFragment extends Fragment {

    /**
     * Holds the inflated view that onCreateView returns at the end; the click listeners below look
     * up their buttons through it a second time.
     */
    View rootView; // 1. 存储根视图的成员变量

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 2. 在 onCreateView 中使用 inflater 创建视图
        rootView = inflater.inflate(R.layout.fragment_authentication_success, container, false);
        // The three views are found once here, and mTvSuccessTitle is effectively final so the
        // network callback below can capture it.
        TextView mTvSuccessTitle = rootView.findViewById(R.id.tv_success_title);
        TextView tvReCertification = rootView.findViewById(R.id.tv_re_certification);
        TextView tvKnow = rootView.findViewById(R.id.tv_know);
        //重新认证
        tvReCertification.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(19),
                ContextCompat.getColor(getContext(), R.color.color_EAEEFD)));
        //我知道了
        tvKnow.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(19),
                ContextCompat.getColor(getContext(), R.color.color_4B639F)));

        //重新认证
        rootView.findViewById(R.id.tv_re_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host is AuthenticationActivity; the null check covers a
                // click that arrives after the fragment has been detached.
                AuthenticationActivity activity = (AuthenticationActivity) getActivity();
                if (activity != null) activity.showNoAuthentication();
            }
        });

        //我知道了
        rootView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.getIntents().Intent(getActivity(), AuthenticationAddedActivity.class, null);
            }
        });

        // The response data is not read, so a successful call only triggers a read of
        // certificationType from SpzUtils, and the title reflects whatever value is stored there
        // at that moment.
        OkHttpUtil.getUser(new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                // The stored string is parsed to an int and mapped from 1 to 8 onto a role. For
                // example, a stored "3" sets the nurse title, while any other number matches no
                // case and leaves the layout's title text unchanged.
                switch (Integer.parseInt(SpzUtils.getString("certificationType"))) {
                    case 1:
                        mTvSuccessTitle.setText("您已成功认证为医生！");
                        break;
                    case 2:
                        mTvSuccessTitle.setText("您已成功认证为药师！");
                        break;
                    case 3:
                        mTvSuccessTitle.setText("您已成功认证为护士！");
                        break;
                    case 4:
                        mTvSuccessTitle.setText("您已成功认证为技师！");
                        break;
                    case 5:
                        mTvSuccessTitle.setText("您已成功认证为研究员！");
                        break;
                    case 6:
                        mTvSuccessTitle.setText("您已成功认证为教学！");
                        break;
                    case 7:
                        mTvSuccessTitle.setText("您已成功认证为学生！");
                        break;
                    case 8:
                        mTvSuccessTitle.setText("您已成功认证为企业！");
                        break;
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

        // 3. 返回创建的视图
        return rootView;
    }
}
