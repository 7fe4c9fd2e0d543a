package com.example.infoxmed_android.weight.dialog;

import android.content.Context;

/**
 * Check-in done: shows the points earned (e.g. "+5积分"); "知道了" closes.
 */
public class SignSuccessDialog extends NoticeDialog {

    public SignSuccessDialog(Context context, String points) {
        super(context, "签到成功", points);
        tvContent.setGravity(android.view.Gravity.CENTER);
        onlyConfirm("知道了");
    }
}
