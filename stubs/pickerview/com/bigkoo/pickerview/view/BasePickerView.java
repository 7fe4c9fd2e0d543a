// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a dialog with a cancel / confirm bar above the wheels (NumberPickers) a subclass adds.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheelsLayout;
    protected String submitText = "确定";
    protected String cancelText = "取消";
    protected int submitColor = 0xFF057DFF;
    protected int cancelColor = 0xFF057DFF;
    protected boolean isDialog;
    protected boolean outSideCancelable = true;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
    }

    public void setDialogMode(boolean isDialog) {
        this.isDialog = isDialog;
    }

    public void setButtons(String submitText, int submitColor, String cancelText, int cancelColor) {
        this.submitText = submitText;
        this.submitColor = submitColor;
        this.cancelText = cancelText;
        this.cancelColor = cancelColor;
    }

    public void setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
    }

    /** The confirm button was tapped: report the choice. */
    protected abstract void returnData(View submitView);

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Outside dialog mode, Android-PickerView adds its layout to the activity's decor view and
     * slides it in, but this stub always builds a Dialog and, when isDialog is false, pins it full
     * width to the bottom of the screen.
     */
    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (15 * density);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelColor);
        cancel.setTextSize(17);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, cancelLp);
        final TextView submit = new TextView(context);
        submit.setText(submitText);
        submit.setTextColor(submitColor);
        submit.setTextSize(17);
        submit.setPadding(pad, pad / 2, pad, pad / 2);
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(submit, submitLp);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(outSideCancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isDialog) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                d.dismiss();
            }
        });
        return d;
    }
}
