/*
 * Builds a centred dialog from the shared message layout with the original text, its translation,
 * a close button and a button that copies the translation to the clipboard. The Dialog object is
 * created only inside builder(), so show() does nothing before builder() runs. Calling builder()
 * again replaces the dialog held by the field.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.hjq.toast.ToastUtils;

/**
 * Translation of the text selected in a PDF: the original and its translation, with a button that
 * copies the translation. As with the app's other builder dialogs, builder() must be called
 * before show().
 */
public class InterpretDialog {
    private final Context context;
    private final String original;
    private final String translation;
    /**
     * Null until builder() assigns it. The click lambdas read it when a button is tapped, which
     * happens after builder() has set it.
     */
    private Dialog dialog;

    public InterpretDialog(Context context, String original, String translation) {
        this.context = context;
        this.original = original;
        this.translation = translation;
    }

    public InterpretDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_views_message, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("翻译");
        ((TextView) view.findViewById(R.id.tv_content)).setText("原文：" + original + "\n\n译文：" + translation);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setText("关闭");
        tvConfirm.setText("复制译文");
        // Both buttons dismiss through the field, so they act on the dialog built by the most
        // recent builder() call.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // "translation" is only the clip's label. The copied text is the translation given
                // to the constructor.
                clipboard.setPrimaryClip(ClipData.newPlainText("translation", translation));
                ToastUtils.show("复制成功");
            }
            // Runs whether or not a clipboard service was found, so the dialog closes even when
            // nothing was copied and no toast appeared.
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Padding the decor view by 30dp on each side, together with the MATCH_PARENT width
            // set below, leaves a 30dp gap between the dialog and each screen edge.
            window.getDecorView().setPadding(ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(30), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        return this;
    }

    public void show() {
        // Guards the case where builder() was never called.
        if (dialog != null) {
            dialog.show();
        }
    }
}
