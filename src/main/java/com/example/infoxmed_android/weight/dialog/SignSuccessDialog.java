package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Check-in done: shows the points earned (e.g. "+5积分"); "知道了" closes.
 */
public class SignSuccessDialog extends BaseDialog {

    public SignSuccessDialog(Context context, String points) {
        super(context);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText("签到成功");
        tvContent.setText(points);
        tvContent.setGravity(android.view.Gravity.CENTER);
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
