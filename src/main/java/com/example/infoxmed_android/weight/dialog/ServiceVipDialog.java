package com.example.infoxmed_android.weight.dialog;

import android.content.Context;

/**
 * Confirms that the free member gift of the Wednesday special was claimed; "知道了" closes.
 */
public class ServiceVipDialog extends NoticeDialog {

    public ServiceVipDialog(Context context) {
        super(context, "领取成功", "会员权益已发放到您的账户，快去体验吧");
        onlyConfirm("知道了");
    }
}
