/*
 * Shows one keyword line with an arrow icon; a tap expands it to the full text and the next tap
 * collapses it back to one line. setText sets the text and, once it has been laid out, shows the
 * arrow only when the text does not fit on one line. toggle flips isExpanded, switching maxLines
 * and the arrow rotation inside a short auto transition on the parent.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;

public class DocumentSearchExpandableKeywordView extends LinearLayout {
    private TextView tvKeyword;
    private ImageView ivOpen;
    private boolean isExpanded = false;

    public DocumentSearchExpandableKeywordView(Context context) {
        this(context, null);
    }

    public DocumentSearchExpandableKeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.TOP);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp_8);
        setPadding(padding, verticalPadding, padding, verticalPadding);

        // 关键词文本与展开图标
        tvKeyword = new TextView(context);
        // With width 0 and the only weight in the row, the text takes all the width left after the
        // 14dp icon and its own 12dp right margin.
        LayoutParams lpKeyword = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 9); // Set weight to 9
        lpKeyword.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        tvKeyword.setLayoutParams(lpKeyword);
        tvKeyword.setTextColor(ContextCompat.getColor(context, R.color.color_121826));
        tvKeyword.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
        // With one line and end ellipsizing, overflow shows up as an ellipsis rather than as extra
        // lines, which is what isTextOverflow detects.
        tvKeyword.setEllipsize(TextUtils.TruncateAt.END);
        tvKeyword.setMaxLines(1); // 限制最多显示1行

        ivOpen = new ImageView(context);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_14);
        LayoutParams lpOpen = new LayoutParams(size, size);
        ivOpen.setLayoutParams(lpOpen);
        ivOpen.setImageResource(R.mipmap.icon_ai_document_search_open);

        addView(tvKeyword);
        addView(ivOpen);

        setOnClickListener(v -> toggle());
    }

    public void setText(String text) {
        tvKeyword.setText(text);
        // 检查文本是否超过一行
        tvKeyword.post(() -> {
            // The check is posted so it runs after the TextView is laid out; before that,
            // getLayout may be null and the line counts are not final.
            if (tvKeyword.getLineCount() > 1 || isTextOverflow(tvKeyword)) {
                ivOpen.setVisibility(VISIBLE);
            } else {
                ivOpen.setVisibility(GONE);
            }
        });
    }

    private void toggle() {
        // 展开/收起动画，时长 100ms
        AutoTransition transition = new AutoTransition();
        transition.setDuration(100);
        // Requires the view to be attached to a ViewGroup parent; animating the parent lets
        // sibling views move smoothly with the height change.
        TransitionManager.beginDelayedTransition((ViewGroup) getParent(), transition);
        if (isExpanded) {
            tvKeyword.setMaxLines(1);
            ivOpen.setRotation(0);
        } else {
            // Integer.MAX_VALUE removes the line limit, and rotating the arrow 180 degrees marks
            // the expanded state.
            tvKeyword.setMaxLines(Integer.MAX_VALUE);
            ivOpen.setRotation(180);
        }
        isExpanded = !isExpanded;
    }

    // 检查文本是否溢出
    private boolean isTextOverflow(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // With maxLines at 1, only the last laid-out line can carry the end ellipsis, so a
                // positive count there means text was cut off.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                return ellipsisCount > 0;
            }
        }
        return false;
    }
}
