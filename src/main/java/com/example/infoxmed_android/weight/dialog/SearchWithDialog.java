/*
 * Centered picker for the logical operator that joins search terms, with AND, OR and NOT rows.
 * builder inflates the layout, hooks each row to onClick and sets up a 270dp-wide Dialog. It must
 * be called before show or cancle, which skip a null dialog. A tap passes the operator label and
 * its code to the listener, then dismisses the dialog.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class SearchWithDialog  implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private AlertDialogBtnClickListener alertDialogBtnClickListeners;
    /**
     * Last chosen code, from 1 to 3, or 0 before any tap; it is only kept in this field.
     */
    private int TYPE = 0;

    /**
     * 按钮监听接口
     */
    public interface AlertDialogBtnClickListener {
        void clickPositive(String what, int TYPE);
    }

    public SearchWithDialog(Context context) {
        this.context = context;
    }

    public SearchWithDialog builder(AlertDialogBtnClickListener listenerPos) {
        alertDialogBtnClickListeners = listenerPos;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_recyclerview, null);

        RelativeLayout rlWith = view.findViewById(R.id.rl_with);
        RelativeLayout rlor = view.findViewById(R.id.rl_or);
        RelativeLayout rlNon = view.findViewById(R.id.rl_non);


        rlWith.setOnClickListener(this);
        rlor.setOnClickListener(this);
        rlNon.setOnClickListener(this);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Zero padding lets the content use the whole 270dp window width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ConvertUtils.dp2px(270);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return this;
    }

    /**
     * 设置Dialog显示
     */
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


    @Override
    public void onClick(View v) {
        // Codes follow row order: rl_with sends ("与", 1), rl_or sends ("或", 2) and rl_non sends
        // ("非", 3). The listener is called before dismiss, so it runs while the dialog is still
        // showing.
        switch (v.getId()) {
            case R.id.rl_with:
                TYPE = 1;
                alertDialogBtnClickListeners.clickPositive("与", 1);
                dialog.dismiss();
                break;
            case R.id.rl_or:
                TYPE = 2;
                alertDialogBtnClickListeners.clickPositive("或", 2);
                dialog.dismiss();
                break;
            case R.id.rl_non:
                TYPE = 3;
                alertDialogBtnClickListeners.clickPositive("非", 3);
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

}
