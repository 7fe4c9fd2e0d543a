package com.example.infoxmed_android.weight.dialog;

import android.content.Context;

/**
 * Confirms that a literature was added to the collection folders; "知道了" closes.
 */
public class CollectionSuccessDialog extends NoticeDialog {

    public CollectionSuccessDialog(Context context) {
        super(context, "收藏成功", "已添加到收藏夹，可在“我的-收藏”中查看");
        onlyConfirm("知道了");
    }
}
