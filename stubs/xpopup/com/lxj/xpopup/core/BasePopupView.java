// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves. A popup is a full-window
// overlay added to its activity's decor view: the overlay draws the dim background, holds the
// popup's content (the layout of getImplLayoutId()) and is removed again on dismiss. Subclasses
// only decide where the content sits (layoutContent) and how wide it may be (measureContent).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the popup's own layout; what getPopupContentView() returns. */
    protected FrameLayout popupContentContainer;
    /** The popup's own view, inflated from getImplLayoutId() or built by createImplView(). */
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private boolean touchStartedOutside;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentContainer = new FrameLayout(context);
        popupContentContainer.setClickable(true);
        addView(popupContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    /** The layout resource of the popup's content; 0 when a subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code by the stand-in's own popups (loading, list, image viewer). */
    protected View createImplView() {
        return null;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Returns true when the popup has handled the back key itself. */
    protected boolean onBackPressed() {
        return false;
    }

    /** Largest content height in px; 0 means no limit besides the window. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Largest content width in px; 0 means no limit besides the window. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Exact content height in px; 0 means the content's own height. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Exact content width in px; 0 means the content's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    public View getPopupContentView() {
        return popupContentContainer;
    }

    /** The popup's own view (the inflated getImplLayoutId()); null before the first show(). */
    public View getPopupImplView() {
        return popupImplView;
    }

    /**
     * Tags of the fragments the popup's content adds to its activity; they are removed from the
     * activity's FragmentManager when the popup is destroyed. Null for none.
     */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    /** The decor view of the window the popup shows in. */
    public View getWindowDecorView() {
        Window window = getHostWindow();
        return window == null ? null : window.getDecorView();
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Attached on the main thread, as the library does (a page's JavaScript calls come on another thread).
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            View implView = getImplLayoutId() != 0
                    ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentContainer, false)
                    : createImplView();
            if (implView != null) {
                popupContentContainer.addView(implView);
            }
            popupImplView = implView;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        showing = true;
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        beforeShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        // Like the real library, onShow comes once the popup is on screen, not inside show().
        post(new Runnable() {
            @Override
            public void run() {
                if (!showing) {
                    return;
                }
                onShow();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onShow(BasePopupView.this);
                }
                if (popupInfo.autoOpenSoftInput) {
                    EditText editText = findFirstEditText(popupContentContainer);
                    if (editText != null) {
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        showing = false;
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            removeInternalFragments();
            onDestroy();
        }
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && !onBackPressed() && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the overlay itself fell outside the content (the content is clickable).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            popupContentContainer.getHitRect(rect);
            touchStartedOutside = !rect.contains((int) event.getX(), (int) event.getY());
            if (popupInfo.isTouchThrough) {
                // The touch goes on to the views below; the outside touch still counts.
                if (touchStartedOutside) {
                    outsideTouched();
                }
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchStartedOutside) {
            outsideTouched();
        }
        return true;
    }

    private void outsideTouched() {
        touchStartedOutside = false;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onClickOutside(this);
        }
        if (popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int maxWidth = getMaxWidth() > 0 ? Math.min(getMaxWidth(), width) : width;
        int maxHeight = getMaxHeight() > 0 ? Math.min(getMaxHeight(), height) : height;
        int childWidthSpec = getPopupWidth() > 0
                ? MeasureSpec.makeMeasureSpec(getPopupWidth(), MeasureSpec.EXACTLY)
                : measureContentWidth(maxWidth);
        int childHeightSpec = getPopupHeight() > 0
                ? MeasureSpec.makeMeasureSpec(Math.min(getPopupHeight(), maxHeight), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        popupContentContainer.measure(childWidthSpec, childHeightSpec);
    }

    /** Width spec of the content; full-width popups override this. */
    protected int measureContentWidth(int maxWidth) {
        return MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = popupContentContainer.getMeasuredWidth();
        int h = popupContentContainer.getMeasuredHeight();
        Rect rect = new Rect();
        layoutContent(rect, right - left, bottom - top, w, h);
        popupContentContainer.layout(rect.left, rect.top, rect.left + w, rect.top + h);
    }

    /** Puts the content's top-left corner into out; centred by default. */
    protected void layoutContent(Rect out, int width, int height, int contentWidth, int contentHeight) {
        out.left = (width - contentWidth) / 2 + popupInfo.offsetX;
        out.top = (height - contentHeight) / 2 + popupInfo.offsetY;
    }

    /** The anchor's bounds in this overlay's coordinates, or null without an anchor. */
    protected Rect anchorRect() {
        View anchor = popupInfo.atView != null ? popupInfo.atView : popupInfo.watchView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return null;
        }
        int[] a = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(a);
        getLocationInWindow(self);
        int l = a[0] - self[0];
        int t = a[1] - self[1];
        return new Rect(l, t, l + anchor.getWidth(), t + anchor.getHeight());
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = getActivity();
        if (names == null || names.isEmpty() || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && names.contains(fragment.getClass().getSimpleName())) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
