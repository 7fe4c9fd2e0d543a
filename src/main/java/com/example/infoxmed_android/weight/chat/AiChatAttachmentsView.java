package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Chip of a file attached to a chat question: file name, upload / parsing state, and (when the
 * chip belongs to the input box) a delete mark that reports onDeleteAttachmentsListener. In a sent
 * message (deletable false) it only shows the file.
 */
public class AiChatAttachmentsView extends LinearLayout {
    private final TextView mTvState;
    private onAttachmentsListener mListener;

    public AiChatAttachmentsView(Context context, String path) {
        this(context, path, true);
    }

    public AiChatAttachmentsView(Context context, String path, boolean deletable) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ConvertUtils.dp2px(10);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ConvertUtils.dp2px(8));
        bg.setColor(Color.parseColor("#F5F7FB"));
        setBackground(bg);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView tvName = new TextView(context);
        tvName.setSingleLine(true);
        tvName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvName.setMaxWidth(ConvertUtils.dp2px(220));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvName.setTextColor(Color.parseColor("#121826"));
        tvName.setText(fileName(path));
        texts.addView(tvName);
        mTvState = new TextView(context);
        mTvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTvState.setTextColor(Color.parseColor("#999999"));
        mTvState.setVisibility(GONE);
        texts.addView(mTvState);
        addView(texts);

        if (deletable) {
            ImageView ivDelete = new ImageView(context);
            ivDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            LayoutParams lp = new LayoutParams(ConvertUtils.dp2px(18), ConvertUtils.dp2px(18));
            lp.setMarginStart(ConvertUtils.dp2px(8));
            addView(ivDelete, lp);
            ivDelete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteAttachmentsListener();
                }
            });
        }
    }

    private static String fileName(String path) {
        if (path == null) {
            return "";
        }
        String clean = path;
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        int slash = clean.lastIndexOf('/');
        return slash >= 0 ? clean.substring(slash + 1) : clean;
    }

    /**
     * Upload progress, as a fraction (0–1) or a percentage.
     */
    public void setAnimationViewProgress(double progress) {
        int percent = (int) (progress <= 1 ? progress * 100 : progress);
        mTvState.setVisibility(VISIBLE);
        mTvState.setText(percent >= 100 ? "上传完成" : "上传中 " + percent + "%");
    }

    /**
     * The file is uploaded and being parsed by the server.
     */
    public void setParsingState() {
        mTvState.setVisibility(VISIBLE);
        mTvState.setText("解析中…");
    }

    public void setDeleteAttachmentsListener(onAttachmentsListener listener) {
        this.mListener = listener;
    }

    public interface onAttachmentsListener {
        void onDeleteAttachmentsListener();
    }
}
