/*
 * Prompts the user to continue a payment. It shows a remote header image, a cancel button that
 * just closes the dialog and a pay button that goes through a listener. initView runs in the
 * constructor, after the base class has prepared mDialog and mContext.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.util.GlideUtils;

public class UnpaidPromptDialog extends BaseDialog {

    private ImageView mIvHead;
    private TextView mTvCancel, mTvPay;


    public UnpaidPromptDialog(Context context) {
        super(context);

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.unpaid_prompt_layout;
    }

    @Override
    public int getMarginLeftRight() {
        // The margin is derived from 60 dp, so the pixel value returned depends on screen density.
        return ConvertUtils.dp2px(60);
    }

    private void initView() {
        mIvHead = mDialog.findViewById(R.id.iv_head);
        mTvCancel = mDialog.findViewById(R.id.tv_cancel);
        mTvPay = mDialog.findViewById(R.id.tv_pay);

        GlideUtils.loadImage(mContext, "https://img.example/icon_unpaid_prompt.png", mIvHead);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the pay button does nothing at all, not even closing the
                // dialog.
                if (mOnListener != null) {
                    mOnListener.onContinuePay();
                    dismiss();
                }
            }
        });

    }

    public interface OnListener {
        void onContinuePay();
    }

    public OnListener mOnListener;

    /**
     * Despite its name, this method sets the listener; the public field can also be assigned
     * directly.
     */
    public void mOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }
}
