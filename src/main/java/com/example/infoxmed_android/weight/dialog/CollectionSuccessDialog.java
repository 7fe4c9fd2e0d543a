package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * Confirms that a literature was added to the collection folders; "知道了" closes.
 */
public class CollectionSuccessDialog extends BaseDialog {

    public CollectionSuccessDialog(Context context) {
        super(context);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_confirm);
        tvTitle.setText("收藏成功");
        tvContent.setText("已添加到收藏夹，可在“我的-收藏”中查看");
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
