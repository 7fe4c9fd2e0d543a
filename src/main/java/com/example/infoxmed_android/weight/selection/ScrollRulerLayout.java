/*
 * Builds one TextView per entry of LABELS inside a horizontal LinearLayout and tracks the chosen
 * index in mSelected. Taps and setCurrentItem both go through select. select restyles every label
 * with update, scrolls the chosen one toward the centre, and calls the listener only for taps.
 */
package com.example.infoxmed_android.weight.selection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Horizontal ruler of the today's-selection categories. A tap on a label (or setCurrentItem with
 * its text) selects it; each change reports OnListenerChanger (a tick, for the vibration) and then
 * OnListener with the label. setScope keeps the ruler's value range for callers that set one; the
 * labels do not depend on it.
 */
public class ScrollRulerLayout extends HorizontalScrollView {
    /**
     * The array order is both the selection index and the child order in mContainer.
     */
    private static final String[] LABELS = {"热门文献", "热门期刊", "精选指南", "最新发表", "资讯速递", "药品知识"};
    private final LinearLayout mContainer;
    private int mSelected = 0;
    private int mMin, mMax, mPerCount;
    private onListener mListener;

    public ScrollRulerLayout(Context context) {
        this(context, null);
    }

    public ScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        // A HorizontalScrollView holds a single child, so the labels live in this container.
        addView(mContainer);
        for (int i = 0; i < LABELS.length; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            int padding = ConvertUtils.dp2px(14);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            final int index = i;
            label.setOnClickListener(v -> select(index, true));
            mContainer.addView(label);
        }
        // mSelected starts at 0, so the first label is styled as selected before any call.
        update();
    }

    public void setScope(int min, int max, int perCount) {
        this.mMin = min;
        this.mMax = max;
        this.mPerCount = perCount;
    }

    /**
     * Selects the label with this text without reporting it; other values are ignored.
     */
    public void setCurrentItem(String item) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(item)) {
                select(i, false);
                return;
            }
        }
    }

    private void select(int index, boolean report) {
        // A tap on the label already selected does nothing. A silent select always restyles and
        // rescrolls, even for the same index.
        if (index == mSelected && report) {
            return;
        }
        mSelected = index;
        update();
        TextView label = (TextView) mContainer.getChildAt(index);
        // Posted so the label position and view width are read after layout. Example: a 400 px
        // view and a label at 500 px, 100 px wide, scroll to 500 - 150 = 350, which centres the
        // label; the max keeps early labels from asking for a negative scroll.
        post(() -> smoothScrollTo(Math.max(0, label.getLeft() - (getWidth() - label.getWidth()) / 2), 0));
        if (report && mListener != null) {
            // On every reported change the tick callback comes before the label callback.
            mListener.OnListenerChanger();
            mListener.OnListener(LABELS[index]);
        }
    }

    private void update() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView label = (TextView) mContainer.getChildAt(i);
            boolean selected = i == mSelected;
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 14);
            label.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            label.setTextColor(selected ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        }
    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public interface onListener {
        void OnListener(String position);

        void OnListenerChanger();
    }
}
