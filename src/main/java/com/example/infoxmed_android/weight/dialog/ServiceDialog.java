/*
 * Shows the two-button dialog layout with a title and a message, can replace both button labels,
 * and tells a listener which button was tapped before dismissing. The constructors only store
 * texts and call initView, which reads mDialog as set up by the base constructor. Both listener
 * methods are abstract, so every listener must handle both buttons.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

/**
 * 系统弹出框 工具
 */
public class ServiceDialog extends BaseDialog {

    private String mTitleContent, mSubTitle, mPositiveText, mNegativeText;
    private onListener listener;


    /**
     * No button texts are given here, so mPositiveText and mNegativeText stay null and both labels
     * keep the layout's own text.
     */
    public ServiceDialog(Context context, String title, String subTitle) {
        super(context);
        mTitleContent = title;
        mSubTitle = subTitle;
        initView();
    }


    public ServiceDialog(Context context, String title, String subTitle, String positiveText, String negativeText) {
        super(context);
        mTitleContent = title;
        mSubTitle = subTitle;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        initView();
    }

    private void initView() {
        TextView title = mDialog.findViewById(R.id.title);
        TextView message = mDialog.findViewById(R.id.message);
        TextView subMessage = mDialog.findViewById(R.id.sub_message);
        View view = mDialog.findViewById(R.id.view);
        TextView positiveButton = mDialog.findViewById(R.id.positiveButton);
        TextView negativeButton = mDialog.findViewById(R.id.negativeButton);
        title.setText(mTitleContent);
        message.setText(mSubTitle);
        // StringUtils.isEmpty treats null and "" alike, so either one keeps the layout label,
        // while a label of a single space would replace it.
        if (!StringUtils.isEmpty(mPositiveText)) {
            positiveButton.setText(mPositiveText);
        }
        if (!StringUtils.isEmpty(mNegativeText)) {
            negativeButton.setText(mNegativeText);
        }

        // The positive button reports OnCancelListener and the negative one OnListener; the dialog
        // closes even when no listener is set.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnCancelListener();
                }
                mDialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener();
                }
                mDialog.dismiss();
            }
        });


    }


    @Override
    public int getMarginLeftRight() {
        return 250;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout;
    }


    @Override
    public boolean isTouchCancle() {
        return true;
    }

    public interface onListener {
        void OnListener();
        void OnCancelListener();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
