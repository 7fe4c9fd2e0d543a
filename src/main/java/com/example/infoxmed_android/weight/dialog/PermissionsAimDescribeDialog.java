package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Explains why a permission is asked for (title such as "访问相册", then the purpose). Confirming
 * calls OnListener, where the caller requests the permission or opens the app settings; cancel
 * only closes.
 */
public class PermissionsAimDescribeDialog extends BaseDialog implements View.OnClickListener {
    private onListener listener;

    public PermissionsAimDescribeDialog(Context context, String title, String content) {
        super(context);
        ((TextView) mDialog.findViewById(R.id.tv_permission_title)).setText(title);
        ((TextView) mDialog.findViewById(R.id.tv_permission_content)).setText(content);
        mDialog.findViewById(R.id.tv_permission_ok).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_permission_cancel).setOnClickListener(this);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_permission_ok && listener != null) {
            listener.OnListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permissions_aim_describe;
    }

    @Override
    public int getMarginLeftRight() {
        return 160;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }

    public interface onListener {
        void OnListener();
    }
}
