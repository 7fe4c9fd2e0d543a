package com.example.infoxmed_android.weight.searchhistory.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Flow of tags (search history, document types) that is refilled with setChildren. A tap on a
 * tag reports the tag and its index in the list given. After layout it tells how many rows the
 * tags took and how many fit in the first one or two rows, so the host can fold the list.
 */
public class ZFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildren(List<View> children) {
        removeAllViews();
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            if (child.getParent() != null) {
                ((android.view.ViewGroup) child.getParent()).removeView(child);
            }
            final int position = i;
            // Views that already handle their own taps (the fold/unfold icon) keep them.
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(v -> {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position);
                    }
                });
            }
            addView(child);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public int getLineCount() {
        return mLineChildCounts.size();
    }

    public int getmOneLineViewCount() {
        return mLineChildCounts.isEmpty() ? 0 : mLineChildCounts.get(0);
    }

    public int getTwoLineViewCount() {
        int count = 0;
        for (int i = 0; i < Math.min(2, mLineChildCounts.size()); i++) {
            count += mLineChildCounts.get(i);
        }
        return count;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
