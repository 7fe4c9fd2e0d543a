/*
 * Shows text collapsed to a line limit, with a fixed toggle label pinned over its bottom-right
 * corner, both built in code. setText stores the text and, once the TextView has laid out, shows
 * the label only when the text needs more lines than the limit. Clicking the label switches
 * between the limit and unlimited lines and notifies an optional listener with the new state.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class ExpandTextView extends FrameLayout {
    private TextView tvContent;
    private RelativeLayout layoutMore;
    private TextView tvMore;
    private ImageView ivCover;
    private int textColor;
    private float textLineSpacing = 1.1f;
    private int MAX_COLLAPSED_LINES = 5;
    private boolean isExpanded = false;
    private CharSequence originalText;
    private OnExpandListener onExpandListener;
    public ExpandTextView(@NonNull Context context) {
        super(context);
        textColor = ContextCompat.getColor(context, R.color.color_121826);
        init(context);
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs!= null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
            // Values are read by position in the ExpandTextView styleable, so indices 0, 1 and 2
            // follow the order of its attributes. They must be read before init, which applies
            // them to the new TextView.
            textColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_121826));
            textLineSpacing = typedArray.getFloat(1, 1.1f);
            MAX_COLLAPSED_LINES = typedArray.getInt(2, 5);
            typedArray.recycle();
        }
       init(context);
    }

    /**
     * This constructor keeps the default color, spacing and line limit and does not read attrs.
     */
    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ContextCompat.getColor(context, R.color.color_121826);
        init(context);
    }

    private void init(Context context) {
        // Turning clipping off lets children draw outside this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // 正文 TextView
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // setLineSpacing(0, m) scales line height by m with no extra pixels, so 1.1 adds 10%.
        tvContent.setLineSpacing(0, textLineSpacing);   // 行间距
        tvContent.setTextColor(textColor);
        tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        addView(tvContent, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // “全部” 标签固定区域（始终挂在右下角）
        layoutMore = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_expand_more, this, false);
        tvMore = layoutMore.findViewById(R.id.tv_all);
        ivCover = layoutMore.findViewById(R.id.iv_cover);
        LayoutParams layoutParams = new LayoutParams(
                ConvertUtils.dp2px(40),
                ConvertUtils.dp2px(20), Gravity.BOTTOM | Gravity.END);
        addView(layoutMore, layoutParams);

        // 点击事件
        tvMore.setOnClickListener(v -> toggle());
    }

    public void setText(CharSequence text) {
        originalText = text;
        tvContent.setText(text);
        // Posting defers the check until after layout, when getLineCount reflects the wrapped new
        // text. Read synchronously, the count could still be 0 or belong to the old text.
        tvContent.post(() -> {
            if (tvContent.getLineCount() > MAX_COLLAPSED_LINES) {
                // 文字超过折叠行数才显示 “全部”
                layoutMore.setVisibility(VISIBLE);
                // A long new text always starts collapsed, even if the previous one was expanded.
                // A short one only hides the label and leaves maxLines as it was.
                isExpanded = false;
                tvContent.setMaxLines(MAX_COLLAPSED_LINES);
                tvMore.setText("全部");
                ivCover.setVisibility(VISIBLE);
            } else {
                layoutMore.setVisibility(GONE);
            }
        });
    }

    private void toggle() {
        isExpanded = !isExpanded;
        if (isExpanded) {
            // Integer.MAX_VALUE removes the line limit; the cover image is hidden while expanded
            // and shown again on collapse.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvMore.setText("收起");
            ivCover.setVisibility(GONE);
        } else {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
            tvMore.setText("全部");
            ivCover.setVisibility(VISIBLE);
        }
        // The optional listener receives the new state, where true means expanded.
        if (onExpandListener!= null) {
            onExpandListener.onToggle(isExpanded);
        }
    }

    public interface OnExpandListener {
        void onToggle(boolean isOpen);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }
}
