package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Asks an uncertified user to get certified first; "去认证" reports onChecked (the host opens the certification page), "取消" closes.
 */
public class TaskManagementDialog extends BaseDialog {
    private OnListener mListener;

    public void mOnListener(OnListener listener) {
        this.mListener = listener;
    }

    public interface OnListener {
        void onChecked();
    }

    public TaskManagementDialog(Context context) {
        super(context);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText("温馨提示");
        tvContent.setText("该功能需要完成身份认证后使用，是否前往认证？");
        tvConfirm.setText("去认证");
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onChecked();
            }
        });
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
