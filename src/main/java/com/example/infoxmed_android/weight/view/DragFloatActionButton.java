/*
 * Handles its own touch stream in raw screen coordinates, so the deltas are not skewed by the view
 * moving under the finger. DOWN records the start point. MOVE switches to dragging once the finger
 * passes a 10 px threshold, then moves the view by each delta, clamped inside the parent. UP
 * either animates the button to the left or right edge or counts the touch as a click. CANCEL only
 * clears the pressed state.
 */
package com.example.infoxmed_android.weight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button the user can drag anywhere inside its parent; on release it snaps to the nearer
 * side. A touch that hardly moves is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * mDown* holds the touch start and is used for the drag threshold; mLast* holds the previous
     * event and is used for the per-move delta.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = rawX;
                mDownY = mLastY = rawY;
                mDragging = false;
                setPressed(true);
                // Stops ancestors such as a scrolling list from intercepting, so this view
                // receives every MOVE of the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The threshold is 10 pixels from touch-down, measured as a straight-line
                // distance: a move of (6, 8) is exactly 10 and still counts as a tap.
                if (!mDragging && Math.hypot(rawX - mDownX, rawY - mDownY) > 10) {
                    mDragging = true;
                }
                if (mDragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    float x = getX() + rawX - mLastX;
                    float y = getY() + rawY - mLastY;
                    // Keeps the whole button inside the parent: with a 1080 px parent and a 150 px
                    // button, x stays within 0..930.
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                mLastX = rawX;
                mLastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mDragging) {
                    if (getParent() instanceof ViewGroup) {
                        View parent = (View) getParent();
                        // Compares the button centre with the parent centre. In a 1080 px parent
                        // with a 150 px button, a centre at 400 snaps to 0 and a centre at 700
                        // snaps to 930.
                        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(target).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither snaps nor clicks, so the button stays wherever the
                // drag left it.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
