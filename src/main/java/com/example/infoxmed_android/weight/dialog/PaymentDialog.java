/*
 * Builds its content in code as a white vertical column with a heading and three 50dp rows: WeChat
 * Pay, Alipay and cancel. onStart then stretches the window to full width and docks it at the
 * bottom. Each payment row dismisses the sheet before calling the listener. With no listener set,
 * a tap only closes the sheet.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Bottom sheet to choose how to pay for a membership card: WeChat Pay or Alipay. The choice is
 * reported to the listener and the sheet closes; the host starts the payment.
 */
public class PaymentDialog extends DialogFragment {
    /**
     * A plain field that is not saved in the fragment's arguments. A fragment recreated by the
     * system therefore has no listener, and its payment taps only dismiss.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = ConvertUtils.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        // The heading passes a null click listener, so row() leaves it without a click handler.
        root.addView(row("选择支付方式", 16, Color.parseColor("#121826"), null));
        root.addView(row("微信支付", 15, Color.parseColor("#121826"), v -> {
            dismiss();
            if (listener != null) {
                listener.OnWxListener();
            }
        }));
        root.addView(row("支付宝支付", 15, Color.parseColor("#121826"), v -> {
            dismiss();
            if (listener != null) {
                listener.OnZfbListener();
            }
        }));
        root.addView(row("取消", 15, Color.parseColor("#999999"), v -> dismiss()));
        return root;
    }

    /**
     * Creates one centred TextView that spans the width and is 50dp tall. Its size is set in sp,
     * so it follows the user's font scale. The click listener is attached only when it is
     * non-null.
     */
    private TextView row(String text, int sizeSp, int color, View.OnClickListener onClick) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }
        return row;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, hence the check
        // before touching the window.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window background removes the default dialog frame, so only the white
            // column shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Bottom gravity plus MATCH_PARENT width makes this a full-width bottom sheet. The
            // window height is left unchanged.
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public interface onListener {
        void OnWxListener();

        void OnZfbListener();
    }
}
