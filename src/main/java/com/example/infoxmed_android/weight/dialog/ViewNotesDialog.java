package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Shows one note of a PDF: the document title, the marked original text and the note (type 1 a highlight without note text). "关闭" closes.
 */
public class ViewNotesDialog extends BaseDialog {

    public ViewNotesDialog(Context context, String noteText, int type, String originalText, String title) {
        super(context);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        StringBuilder content = new StringBuilder();
        if (originalText != null && !originalText.isEmpty()) {
            content.append("原文：").append(originalText);
        }
        if (noteText != null && !noteText.isEmpty()) {
            if (content.length() > 0) {
                content.append("\n\n");
            }
            content.append(type == 1 ? "划线：" : "笔记：").append(noteText);
        }
        tvContent.setText(content);
        tvCancel.setVisibility(View.GONE);
        tvConfirm.setText("关闭");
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
