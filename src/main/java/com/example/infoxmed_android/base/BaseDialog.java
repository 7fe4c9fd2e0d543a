package com.example.infoxmed_android.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.infoxmed_android.R;

/**
 * Base of the app's plain dialogs. The constructor builds mDialog with the subclass layout, so a
 * subclass can look up its views with mDialog.findViewById right after super(context).
 * getLayoutId and the overridable getters are called from this constructor: they must not read
 * subclass fields.
 */
public abstract class BaseDialog {
    protected Context mContext;
    protected Dialog mDialog;

    public BaseDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.DialogStyle);
        mDialog.setContentView(getLayoutId());
        mDialog.setCancelable(isTouchCancle());
        mDialog.setCanceledOnTouchOutside(isTouchCancle());
        Window window = mDialog.getWindow();
        if (window != null) {
            // The side margin is in pixels and split evenly left and right.
            int margin = getMarginLeftRight();
            window.getDecorView().setPadding(margin / 2, 0, margin / 2, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = getGravity();
            window.setAttributes(layoutParams);
            if (getAnimations() != 0) {
                window.setWindowAnimations(getAnimations());
            }
        }
    }

    public abstract int getLayoutId();

    public boolean isTouchCancle() {
        return false;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getMarginLeftRight() {
        return 0;
    }

    public int getAnimations() {
        return 0;
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
