package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Confirms that the free member gift of the Wednesday special was claimed; "知道了" closes.
 */
public class ServiceVipDialog extends BaseDialog {

    public ServiceVipDialog(Context context) {
        super(context);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText("领取成功");
        tvContent.setText("会员权益已发放到您的账户，快去体验吧");
        tvCancel.setVisibility(View.GONE);
        tvConfirm.setText("知道了");
        tvConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_views_message;
    }

    @Override
    public int getMarginLeftRight() {
        return 160;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }
}
