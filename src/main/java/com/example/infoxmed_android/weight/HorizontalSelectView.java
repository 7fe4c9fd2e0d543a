/*
 * A horizontally scrollable row of text chips with single selection. setItems rebuilds one
 * TextView per string inside a horizontal LinearLayout. Each chip's click goes through selectItem,
 * which restyles every child, records selectedIndex and notifies the listener. setSelectedIndex
 * makes the same selection from code and then scrolls so the chip is centered. Child index i
 * matches items index i because setItems rebuilds both together.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalSelectView extends HorizontalScrollView {
    /**
     * The only direct child of this scroll view, since a HorizontalScrollView accepts only one.
     * All chips go in here so they scroll as one row.
     */
    private LinearLayout mContainer;
    private List<String> items;
    /**
     * -1 means nothing is selected. setItems resets it so that a click on a rebuilt chip is not
     * swallowed by the early return in selectItem.
     */
    private int selectedIndex = -1;
    private OnItemSelectedListener listener;

    public HorizontalSelectView(Context context) {
        this(context, null);
    }

    public HorizontalSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        init();
    }

    private void init() {
        // 创建容器
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> items) {
        // Copies the strings into this view's own list instead of keeping the caller's list. Later
        // changes to the argument cannot shift the indexes that selectItem reads.
        this.items.clear();
        this.items.addAll(items);
        mContainer.removeAllViews();
        selectedIndex = -1;

        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(items.get(i));
            textView.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(8), ConvertUtils.dp2px(10), ConvertUtils.dp2px(8));
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.bg_item_normal);
            textView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            // 设置水平margin
            int horizontalMargin = (int) (8 * getResources().getDisplayMetrics().density); // 8dp

            // 设置垂直margin（上下边距）
            int verticalMargin = (int) (10 * getResources().getDisplayMetrics().density); // 10dp

            // Only chips after the first get a left margin. The margin works as a gap between
            // chips, and the first chip sits flush at the row's start.
            if (i != 0) {
                layoutParams.leftMargin = horizontalMargin;
            }

            // 设置上下margin
            layoutParams.topMargin = verticalMargin;
            layoutParams.bottomMargin = verticalMargin;

            textView.setLayoutParams(layoutParams);

            // A lambda needs an effectively final value, so each chip's index is copied out of the
            // loop counter here.
            final int position = i;
            textView.setOnClickListener(v -> selectItem(position));

            mContainer.addView(textView);
        }
    }

    private void selectItem(int position) {
        // Tapping the chip that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (selectedIndex == position)
            return;
        // 更新选中状态
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // Every child is restyled rather than only the old and new chips, so no reference to
            // the previous view is needed. The cast relies on setItems adding nothing but
            // TextViews.
            TextView child = (TextView) mContainer.getChildAt(i);
            if (i == position) {
                child.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0552D5));
                child.setBackgroundResource(R.drawable.bg_item_selected);
            } else {
                child.setTextColor(ContextCompat.getColor(getContext(),R.color.color_515767));
                child.setBackgroundResource(R.drawable.bg_item_normal);
            }
        }
        selectedIndex = position;

        if (listener != null) {
            listener.onItemSelected(position, items.get(position));
        }

    }

    public void setSelectedIndex(int position) {
        // Out-of-range positions, including -1 and any index on an empty list, are ignored.
        if (position >= 0 && position < items.size()) {
            selectItem(position);
            TextView selectedView = (TextView) mContainer.getChildAt(position);
            // Centers the chip in the visible width. For example, a chip with left 400 and width
            // 100 in a 300-wide view gives 400 - (300 - 100) / 2 = 300.
            int scrollX = selectedView.getLeft() - (getWidth() - selectedView.getWidth()) / 2;
            smoothScrollTo(scrollX, 0);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String text);
    }
}
