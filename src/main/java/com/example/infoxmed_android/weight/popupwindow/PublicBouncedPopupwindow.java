/*
 * Wraps a platform PopupWindow, not an XPopup view, around a scrolling vertical list built in
 * code. The constructor builds the window and calls show(), and each show() rebuilds the rows
 * through fill() from mData and mSelected before dropping the window below mAnchor. A row tap
 * updates mSelected, so the next show() highlights that row.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * Drop-down list under a view (the month filter of a journal): one row per entry, the chosen one
 * highlighted. It shows on creation and again with show(); a tap reports the row and closes.
 * selected is the row marked at first, offsetDp the gap below the anchor.
 */
public class PublicBouncedPopupwindow {
    private final View mAnchor;
    private final List<String> mData;
    private final int mOffset;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mList;
    /**
     * Index of the highlighted row; taps change it and it is kept across shows.
     */
    private int mSelected;
    private onListener mListener;

    public PublicBouncedPopupwindow(Context context, View anchor, Activity activity, List<String> data, int selected, int offsetDp) {
        this.mAnchor = anchor;
        this.mData = data;
        this.mSelected = selected;
        // offsetDp is converted to pixels once here for use in showAsDropDown.
        this.mOffset = ConvertUtils.dp2px(offsetDp);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mList);
        // The width is the anchor's width but at least 120dp, which also covers an anchor not yet
        // measured (width 0). The last argument makes the window focusable.
        mPopupWindow = new PopupWindow(scrollView, Math.max(anchor.getWidth(), ConvertUtils.dp2px(120)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show();
    }

    private void fill() {
        // The rows are rebuilt from scratch, so any change to mData or mSelected shows on the next
        // show().
        mList.removeAllViews();
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            TextView row = new TextView(mList.getContext());
            row.setText(mData.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.parseColor(i == mSelected ? "#286BE7" : "#121826"));
            int padding = ConvertUtils.dp2px(12);
            row.setPadding(padding, padding, padding, padding);
            final int position = i;
            row.setOnClickListener(v -> {
                // The selection is stored before the window closes and before the listener runs,
                // so a listener that calls show() sees the new highlight.
                mSelected = position;
                mPopupWindow.dismiss();
                if (mListener != null) {
                    mListener.OnListener(position);
                }
            });
            mList.addView(row);
        }
    }

    public void show() {
        fill();
        // Drops below the anchor, aligned to its left edge and mOffset pixels down.
        mPopupWindow.showAsDropDown(mAnchor, 0, mOffset);
    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public interface onListener {
        void OnListener(int i);
    }
}
