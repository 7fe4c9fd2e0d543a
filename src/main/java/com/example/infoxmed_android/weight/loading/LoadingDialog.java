/*
 * Builds the dialog's whole content in code, with no layout file: a vertical, rounded, dark panel
 * holding an indeterminate ProgressBar above the message text. The dialog is created once in the
 * constructor and reused, so show() and close() can be called repeatedly on the same instance.
 */
package com.example.infoxmed_android.weight.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Small blocking "加载中" dialog: a spinner over the message. show() opens it, close() dismisses
 * it; back does not close it.
 */
public class LoadingDialog {
    /**
     * Built once per instance; show() and close() only change its visibility and never rebuild it.
     */
    private final Dialog mDialog;

    public LoadingDialog(Context context, String message) {
        mDialog = new Dialog(context);
        // Neither back nor a touch outside dismisses it, so close() is the only way it goes away,
        // and a caller that never calls close() leaves the screen blocked.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.dp2px(20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ConvertUtils.dp2px(10));
        // Black at partial alpha (ARGB form), drawn with 10dp rounded corners behind the spinner
        // and the text.
        bg.setColor(Color.parseColor("#CC000000"));
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        content.addView(tvMessage);
        mDialog.setContentView(content);
        // The dialog window has its own background; making it transparent leaves only the rounded
        // panel visible.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        // The guard stops repeated show() calls from reopening a dialog that is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void close() {
        // Dismissing only while showing makes close() harmless when it is called twice or before
        // show().
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
