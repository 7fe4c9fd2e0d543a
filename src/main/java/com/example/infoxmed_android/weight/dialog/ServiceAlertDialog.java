/*
 * Builds a two-button alert with a title, a message and an optional second message, reports button
 * taps to a listener, then closes itself. Both constructors store their texts and then call
 * initView. initView reads mDialog from the base constructor and keeps the two buttons in fields
 * so the colour setters can change them later. The positive button triggers OnCancelListener and
 * the negative one OnListener, and each dismisses the dialog whether or not a listener is set.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

public class ServiceAlertDialog extends BaseDialog {
    private String mTitles;
    private String mMsg;
    private String mSubMsg;
    private boolean mIsSubMsg;
    private final String mPositiveText, mNegativeText;
    private Context mContext;
    private onListener listener;
    private TextView positiveButton, negativeButton;

    public ServiceAlertDialog(Context context, String title, String msg, String positiveText, String negativeText) {
        super(context);
        mContext = context;
        mTitles = title;
        mMsg = msg;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        initView();

    }

    /**
     * Only this constructor can set mIsSubMsg; the five-argument form leaves it false, so the sub
     * message view keeps whatever visibility the layout gives it.
     */
    public ServiceAlertDialog(Context context, String title, String msg, String submsg, boolean issubmsg, String positiveText, String negativeText) {
        super(context);
        mTitles = title;
        mMsg = msg;
        mIsSubMsg = issubmsg;
        mSubMsg = submsg;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        initView();

    }

    private void initView() {
        TextView title = mDialog.findViewById(R.id.title);
        TextView message = mDialog.findViewById(R.id.message);
        TextView subMessage = mDialog.findViewById(R.id.sub_message);
        View view = mDialog.findViewById(R.id.view);
        positiveButton = mDialog.findViewById(R.id.positiveButton);
        negativeButton = mDialog.findViewById(R.id.negativeButton);
        title.setText(mTitles);
        message.setText(mMsg);
        if (mIsSubMsg) {
            subMessage.setVisibility(View.VISIBLE);
            subMessage.setText(mSubMsg);
        }

        // A positive text equal to the literal "隐藏" removes the positive button and its separator
        // view instead of showing that text; positiveText must not be null, since equals is called
        // on it.
        if (mPositiveText.equals("隐藏")) {
            positiveButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            positiveButton.setText(mPositiveText);
        }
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
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }


    /**
     * Takes effect only once initView has bound the button, which both constructors already do.
     */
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
     * OnCancelListener has an empty default, so a caller that only cares about the negative button
     * implements just OnListener.
     */
    public interface onListener {
        void OnListener();

        default void OnCancelListener() {

        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
