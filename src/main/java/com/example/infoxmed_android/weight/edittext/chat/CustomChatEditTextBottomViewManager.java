/*
 * Keeps a context and an attachment ImageView handed in by the caller, both stored once by the
 * constructor in private fields.
 */
package com.example.infoxmed_android.weight.edittext.chat;

import android.content.Context;
import android.widget.ImageView;

/**
 * 底部被添加的按钮管理类
 * 1、附件
 */
public class CustomChatEditTextBottomViewManager {
    private Context context;
    private ImageView mIvAttachments;

    public CustomChatEditTextBottomViewManager(Context context, ImageView mIvAttachments) {
        this.context = context;
        this.mIvAttachments = mIvAttachments;
    }

}
