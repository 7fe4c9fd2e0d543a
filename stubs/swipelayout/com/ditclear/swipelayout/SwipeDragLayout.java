// Stand-in for SwipeDragLayout (com.ditclear.swipelayout), which no registry here serves: a row
// whose last child is the surface and whose other children are the menu at the right edge behind
// it. Swiping the surface left uncovers the menu; close() covers it again.
package com.ditclear.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Moves the surface only by setting its translation, so open(), close() and the snap on release
 * happen at once, unlike the library, which slides it; a release opens the menu only when more
 * than half its width is uncovered, e.g. more than 100 px of a 200 px menu, and drags are clamped
 * between closed and fully open.
 */
public class SwipeDragLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeDragLayout(Context context) {
        this(context, null);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        int width = right - left;
        surface.layout(0, 0, width, surface.getMeasuredHeight());
        int x = width;
        for (int i = getChildCount() - 2; i >= 0; i--) {
            View menu = getChildAt(i);
            menu.layout(x - menu.getMeasuredWidth(), 0, x, menu.getMeasuredHeight());
            x -= menu.getMeasuredWidth();
        }
    }

    public void open() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(-menuWidth());
        }
    }

    public void close() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                startTranslation = surface() != null ? surface().getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (surface == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = startTranslation + event.getX() - downX;
                surface.setTranslationX(Math.max(-menuWidth(), Math.min(0, t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-surface.getTranslationX() > menuWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }
}
