package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Base of the small message dialogs on dialog_views_message: a title, a text and cancel/confirm
 * buttons, both of which close the dialog unless the subclass sets its own click listener.
 * Touching outside closes it too.
 */
public abstract class NoticeDialog extends BaseDialog {
    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvCancel;
    protected final TextView tvConfirm;

    public NoticeDialog(Context context, CharSequence title, CharSequence content) {
        super(context);
        tvTitle = mDialog.findViewById(R.id.tv_title);
        tvContent = mDialog.findViewById(R.id.tv_content);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> dismiss());
    }

    /**
     * Hides the cancel button; the confirm button, with this text, is the only one.
     */
    protected void onlyConfirm(String confirmText) {
        tvCancel.setVisibility(View.GONE);
        tvConfirm.setText(confirmText);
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
