/*
 * Fills the shared common popup layout with a reason list built in code and a free-text box, and
 * keeps the picked reasons in mSelected between taps. Each reason row toggles its own membership
 * and restyles itself through style(). The submit handler reads mSelected and the trimmed text,
 * checks them, passes both to the listener and dismisses.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * "Dislike" feedback sheet of an AI answer: pick one or more reasons and optionally describe the
 * problem. Submit reports the chosen reasons (joined by ",") and the text, then closes; at least
 * one reason or some text is needed.
 */
public class AiFeedbackPop extends BottomPopupView {
    private static final String[] REASONS = {"内容不准确", "答非所问", "内容不完整", "存在有害信息", "其他"};
    private final OnFeedbackListener mListener;
    /**
     * Holds reasons in tap order, not in REASONS order, and that is the order the joined string
     * keeps.
     */
    private final List<String> mSelected = new ArrayList<>();

    public AiFeedbackPop(@NonNull Context context, OnFeedbackListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("反馈问题");
        ((TextView) findViewById(R.id.tv_content)).setText("请选择不满意的原因");
        EditText etInput = findViewById(R.id.et_input);
        etInput.setVisibility(VISIBLE);
        etInput.setHint("请描述您遇到的问题（选填）");
        LinearLayout linList = findViewById(R.id.lin_list);
        for (String reason : REASONS) {
            TextView item = new TextView(getContext());
            item.setText(reason);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = ConvertUtils.dp2px(10);
            item.setPadding(padding, padding, padding, padding);
            style(item, false);
            item.setOnClickListener(v -> {
                // A tap flips membership: a reason not yet in the list is added and highlighted,
                // and one already in it is removed and shown plain.
                boolean selected = !mSelected.contains(reason);
                if (selected) {
                    mSelected.add(reason);
                } else {
                    mSelected.remove(reason);
                }
                style(item, selected);
            });
            linList.addView(item);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText("提交");
        tvConfirm.setOnClickListener(v -> {
            String detail = etInput.getText().toString().trim();
            // After trim, whitespace-only text counts as empty, so it does not pass on its own;
            // the sheet stays open and shows a toast.
            if (mSelected.isEmpty() && detail.isEmpty()) {
                ToastUtils.show("请选择反馈原因");
                return;
            }
            // With no listener the feedback is dropped, but the sheet still closes.
            if (mListener != null) {
                // Example: tapping "答非所问" and then "其他" gives "答非所问,其他"; with no reason picked but
                // some text typed, the reason is the empty string.
                mListener.onFeedback(String.join(",", mSelected), detail);
            }
            dismiss();
        });
    }

    /**
     * Selected rows get blue text on a light-blue background and others grey text on white; every
     * new row is first styled with false.
     */
    private static void style(TextView item, boolean selected) {
        item.setTextColor(Color.parseColor(selected ? "#286BE7" : "#515767"));
        item.setBackgroundColor(Color.parseColor(selected ? "#ECF2FE" : "#FFFFFF"));
    }

    public interface OnFeedbackListener {
        void onFeedback(String reason, String detail);
    }
}
