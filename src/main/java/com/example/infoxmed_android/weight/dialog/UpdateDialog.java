/*
 * Shows update notes with an update button and an optional cancel button, wrapping a plain Dialog
 * rather than the shared base class. The constructor only stores values. builder inflates the
 * layout, wires the buttons and creates the Dialog, so it must run before show or cancle, which do
 * nothing while dialog is null. Neither button closes the dialog itself; both only call the
 * listener, which can call cancle.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class UpdateDialog {


    private Context context;
    private Dialog dialog;
    private boolean mCancelable;
    private String mDoc;


    public DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public UpdateDialog(Context context, boolean mCancelable, String mDoc) {
        this.mCancelable = mCancelable;
        this.mDoc = mDoc;
        this.context = context;
    }

    public UpdateDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);

        // 获取自定义Dialog布局中的控件
        TextView tvUpdata = view.findViewById(R.id.tv_update);
        TextView tvDoc = view.findViewById(R.id.tv_doc);
        TextView tvCancelUpdata = view.findViewById(R.id.tv_cancel_updata);
        // Turns each two-character backslash-n sequence into a real line break, so the text Fix
        // A\nFix B becomes two lines; mDoc must not be null here.
        tvDoc.setText(mDoc.replace("\\n", "\n"));
        // A non-cancelable dialog hides the cancel button, and setCancelable(false) below also
        // makes it ignore the back key, leaving the update button as the only control.
        if (!mCancelable) {
            tvCancelUpdata.setVisibility(View.GONE);
        }


        //设置取消确认所点击
        tvUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.update();
                }
            }
        });
        tvCancelUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.dismiss();
                }
            }
        });

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(mCancelable);
        Window window = dialog.getWindow();
        // The 50 dp padding on each side of the decor view, with a full-width window, keeps the
        // dialog away from the screen edges.
        window.getDecorView().setPadding(ConvertUtils.dp2px(50), 0, ConvertUtils.dp2px(50), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setContentView(view);
        // Returning this lets callers chain builder().show().
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }

    }

    public void cancle() {
        if (dialog != null) {
            dialog.cancel();
        }

    }

    public interface DialogClickListener {
        //取消
        void dismiss();

        //确定
        void update();


    }
}
