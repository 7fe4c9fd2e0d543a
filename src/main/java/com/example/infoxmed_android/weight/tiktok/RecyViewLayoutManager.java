/*
 * Turns a vertical LinearLayoutManager into a pager that shows one page at a time. The
 * PagerSnapHelper snaps every fling to a single child. scrollVerticallyBy records the direction of
 * the last scroll. Child attach and detach callbacks, together with the idle scroll state, become
 * page events for the listener. Nothing is registered until onAttachedToWindow runs, so no events
 * arrive before the manager is attached to a RecyclerView.
 */
package com.example.infoxmed_android.weight.tiktok;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical pager layout for the short-video feed: one page per screen, snapping like a pager.
 * The listener hears when the first page is ready, when a page settles and when one leaves.
 */
public class RecyViewLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnRecyViewListener mListener;
    private RecyclerView mRecyclerView;
    /**
     * Holds the last dy that scrollVerticallyBy received. A positive value means the content moved
     * towards later items, so a detach reads mDrift >= 0 as a forward swipe.
     */
    private int mDrift;

    public RecyViewLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnRecyViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
        // Removing before adding keeps a single registration when the manager is attached to a
        // window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View snap = mSnapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // isBottom compares against the last index: with 5 items, settling on position 4
                // reports true.
                mListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires whenever a child attaches while it is the only child; at startup that child is the
        // first page.
        if (mListener != null && getChildCount() == 1) {
            mListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mListener != null && mRecyclerView != null) {
            // The position comes from the RecyclerView and can be RecyclerView.NO_POSITION if the
            // view no longer has an adapter position.
            mListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
        }
    }
}
