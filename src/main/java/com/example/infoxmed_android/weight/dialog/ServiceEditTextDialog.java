/*
 * Asks the user for one line of text, a folder name going by the toast, and hands the trimmed text
 * to a listener when the confirm button is tapped. initView binds the title, the input and the two
 * buttons once the base constructor has prepared mDialog. It keeps the buttons in fields so their
 * colours can be changed afterwards. Cancelling reports OnCancelListener and closes; confirming
 * with blank input shows a toast and keeps the dialog open.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.hjq.toast.ToastUtils;

public class ServiceEditTextDialog extends BaseDialog {
    private String mTitles;
    private final String mPositiveText, mNegativeText;
    private Context mContext;
    private onListener listener;
    private TextView positiveButton, negativeButton;
    private EditText editContent;

    public ServiceEditTextDialog(Context context, String title, String positiveText, String negativeText) {
        super(context);
        mContext = context;
        mTitles = title;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        initView();

    }


    private void initView() {

        TextView title = mDialog.findViewById(R.id.tv_title);
        editContent = mDialog.findViewById(R.id.edit_content);
        // The field named positiveButton is bound to the tv_cancel view and negativeButton to
        // tv_sure, so the positive text labels the cancel control.
        positiveButton = mDialog.findViewById(R.id.tv_cancel);
        negativeButton = mDialog.findViewById(R.id.tv_sure);
        title.setText(mTitles);
        positiveButton.setText(mPositiveText);
        negativeButton.setText(mNegativeText);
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
                // Because of the trim, input made only of spaces counts as empty; for "  Notes "
                // the listener receives "Notes".
                if (editContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入文件夹名字");
                } else {
                    if (listener != null) {

                        listener.OnListener(editContent.getText().toString().trim());
                    }
                    // The dialog closes only on this valid path, so the user can fix empty input
                    // without reopening it.
                    mDialog.dismiss();

                }


            }
        });
    }

    @Override
    public int getMarginLeftRight() {
        return 250;
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_edittext_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }


    public void setPositiveTextColor(int color) {
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }

    }

    public void setNegativeTextColor(int color) {
        if (negativeButton != null) {
            negativeButton.setTextColor(color);
        }

    }

    /**
     * OnCancelListener does nothing by default, so a caller needs to implement only OnListener.
     */
    public interface onListener {
        void OnListener(String content);

        default void OnCancelListener() {

        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
