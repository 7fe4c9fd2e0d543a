package com.example.infoxmed_android.weight.dialog;

import android.content.Context;

/**
 * Asks an uncertified user to get certified first; "去认证" reports onChecked (the host opens the certification page), "取消" closes.
 */
public class TaskManagementDialog extends NoticeDialog {
    private OnListener mListener;

    public void mOnListener(OnListener listener) {
        this.mListener = listener;
    }

    public interface OnListener {
        void onChecked();
    }

    public TaskManagementDialog(Context context) {
        super(context, "温馨提示", "该功能需要完成身份认证后使用，是否前往认证？");
        tvConfirm.setText("去认证");
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onChecked();
            }
        });
    }
}
