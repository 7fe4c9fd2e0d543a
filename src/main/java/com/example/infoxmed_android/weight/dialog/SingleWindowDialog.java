/*
 * Builds and shows a one-button dialog from a static method, so no instance of the class is
 * needed. The view is inflated and wired first. Then the AlertDialog is created and shown, and
 * only after that is it resized to a fixed width. The static field holds the dialog from the most
 * recent call.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class SingleWindowDialog {
    private static AlertDialog dialog;

    public static void singledialog(Activity mcontext, String mTitle, String mContent, String mPossitiveText,
                                    boolean isCancelableTouchOut, final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_sing_window_layout, null);
        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        TextView positiveButton = view.findViewById(R.id.positiveButton);
        title.setText(mTitle);
        message.setText(mContent);
        positiveButton.setText(mPossitiveText);
        // The click listener is created before the dialog exists, so it reaches the dialog through
        // this one-element array, filled once create returns; each button therefore dismisses its
        // own dialog even after a later call has replaced the static field.
        final AlertDialog[] ownDialog = new AlertDialog[1];
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so callers must pass one.
                alertDialogBtnClickListener.clickPositive();
                ownDialog[0].dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        ownDialog[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(isCancelableTouchOut);
        dialog.show();
        WindowManager windowManager = mcontext.getWindowManager();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is set after show, with 270 dp converted to pixels for the current screen.
        layoutParams.width = ConvertUtils.dp2px(270);
        dialog.getWindow().setAttributes(layoutParams);

    }

    public interface AlertDialogBtnClickListener {
        void clickPositive();
    }


}
