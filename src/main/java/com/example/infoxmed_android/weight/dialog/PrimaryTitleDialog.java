/*
 * Centered picker for the field a search targets, with six rows: publication date, author, title,
 * keyword, journal and abstract. builder inflates the layout, wires each row to onClick and
 * configures the Dialog window. builder must run before show or cancle, because both do nothing
 * while dialog is null. A tap passes the row's label and a code from 1 to 6 to the listener, then
 * dismisses the dialog.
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

public class PrimaryTitleDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private AlertDialogBtnClickListener alertDialogBtnClickListeners;
    /**
     * Code of the last row tapped, 0 until a choice is made; it is only written here, because the
     * listener receives the same code directly.
     */
    private int TYPE = 0;
    /**
     * 按钮监听接口
     */
    public interface AlertDialogBtnClickListener {
        void clickPositive(String message,int TYPE);
    }
    public PrimaryTitleDialog(Context context) {
        this.context = context;
    }
    /**
     * Returns this so calls can chain, as in new PrimaryTitleDialog(ctx).builder(listener).show().
     * Calling it again replaces the listener and builds a new Dialog.
     */
    public PrimaryTitleDialog builder(AlertDialogBtnClickListener listenerPos) {
        alertDialogBtnClickListeners = listenerPos;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seracg_primary, null);

        RelativeLayout rlTime = view.findViewById(R.id.rl_time);
        RelativeLayout rlAuthor = view.findViewById(R.id.rl_author);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        RelativeLayout rlKeyword = view.findViewById(R.id.rl_keyword);
        RelativeLayout rlJournal = view.findViewById(R.id.rl_journal);
        RelativeLayout rlabstract = view.findViewById(R.id.rl_abstract);


        rlTime.setOnClickListener(this);
        rlAuthor.setOnClickListener(this);
        rlTitle.setOnClickListener(this);
        rlKeyword.setOnClickListener(this);
        rlJournal.setOnClickListener(this);
        rlabstract.setOnClickListener(this);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Clearing the decor view padding lets the content fill the window width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is a fixed 270dp converted to pixels, for example 810 px at a density of 3,
        // and the height follows the content.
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
        // Each row maps to one label and one code; tapping rl_journal, for example, sends ("期刊",
        // 5). The listener runs before the dialog is dismissed.
        switch (v.getId()) {
            case R.id.rl_time:
                TYPE = 1;
                alertDialogBtnClickListeners.clickPositive("发表日期",1);
                dialog.dismiss();
                break;
            case R.id.rl_author:
                TYPE = 2;
                alertDialogBtnClickListeners.clickPositive("作者",2);
                dialog.dismiss();
                break;
            case R.id.rl_title:
                TYPE = 3;
                alertDialogBtnClickListeners.clickPositive("标题",3);
                dialog.dismiss();
                break;
            case R.id.rl_keyword:
                TYPE = 4;
                alertDialogBtnClickListeners.clickPositive("关键字",4);
                dialog.dismiss();
                break;
            case R.id.rl_journal:
                TYPE = 5;
                alertDialogBtnClickListeners.clickPositive("期刊",5);
                dialog.dismiss();
                break;
            case R.id.rl_abstract:
                TYPE = 6;
                alertDialogBtnClickListeners.clickPositive("摘要",6);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
