/*
 * Vertical LinearLayout that sets a click listener on each child as it is added and reports the
 * tapped child's index to one registered listener.
 */
package com.example.infoxmed_android.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container of the test screen's buttons: a tap on any child reports the child's index.
 */
public class TestLinearLayout extends LinearLayout {
    private onListener listener;

    public TestLinearLayout(Context context) {
        this(context, null);
    }

    public TestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any click listener the child already had. The index is looked up at tap
        // time, so it reflects later insertions or removals. Taps before setListener are dropped.
        child.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnListener(indexOfChild(v));
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
