package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The search history block of weight.home.search.HistorySearchView, placed from a layout and fed
 * by its host: setHistoryData gives the entries (from any thread), a tap on an entry goes to the
 * item listener and the clear button to the delete listener.
 */
public class HistorySearchView extends com.example.infoxmed_android.weight.home.search.HistorySearchView {
    // The parent also keeps history under a key; this view's entries come from its host instead.
    private static final String HISTORY_KEY = "college_search_history";
    private HistorySearchDeleteClickListener mDeleteListener;
    private HistorySearchItemClickListener mItemListener;

    public HistorySearchView(Context context, AttributeSet attrs) {
        super(context, HISTORY_KEY);
        // The parent's constructor takes no attributes, so the layout's android:id is applied here.
        setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID));
        mOnListener(new OnListener() {
            @Override
            public void onHistorySearchClear() {
                if (mDeleteListener != null) {
                    mDeleteListener.onDeleteClick();
                }
            }

            @Override
            public void onHistorySearchContent(String content) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(content);
                }
            }
        });
    }

    public void setHistoryData(List<String> history) {
        post(() -> setHistorySearchContent(history));
    }

    public void setOnHistorySearchDeleteClickListener(HistorySearchDeleteClickListener listener) {
        this.mDeleteListener = listener;
    }

    public void setOnHistorySearchItemClickListener(HistorySearchItemClickListener listener) {
        this.mItemListener = listener;
    }

    public interface HistorySearchDeleteClickListener {
        void onDeleteClick();
    }

    public interface HistorySearchItemClickListener {
        void onItemClick(String keyword);
    }
}
