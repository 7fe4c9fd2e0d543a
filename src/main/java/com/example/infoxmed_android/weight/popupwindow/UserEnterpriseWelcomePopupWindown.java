package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * Welcome sheet shown once to a user who joined through an enterprise: greets them with the
 * enterprise name (stored as "enterpriseName") and closes on "开始使用".
 */
public class UserEnterpriseWelcomePopupWindown extends BottomPopupView {

    public UserEnterpriseWelcomePopupWindown(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String enterprise = SpzUtils.getString("enterpriseName");
        ((TextView) findViewById(R.id.tv_title)).setText("欢迎加入");
        ((TextView) findViewById(R.id.tv_content)).setText(enterprise == null || enterprise.isEmpty()
                ? "您已加入企业版，可使用企业为您开通的全部功能。"
                : "您已加入" + enterprise + "，可使用企业为您开通的全部功能。");
        findViewById(R.id.tv_cancel).setVisibility(GONE);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText("开始使用");
        tvConfirm.setOnClickListener(v -> dismiss());
    }
}
