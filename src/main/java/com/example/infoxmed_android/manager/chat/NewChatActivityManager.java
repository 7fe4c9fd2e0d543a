/*
 * Keeps a chat screen's bottom input view and its NestedScrollView usable while the soft keyboard
 * is open. A layout listener on the content root compares the visible frame with the app screen
 * height. It then either lifts the input view with translationY and pads and scrolls the scroll
 * view, or undoes both. The shorter constructor leaves recyclerView and adapter null; the shown
 * methods use neither.
 */
package com.example.infoxmed_android.manager.chat;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;

public class NewChatActivityManager {
    private Activity activity;
    private RecyclerView recyclerView;
    private RecyclerviewChatAdapter adapter;
    private NestedScrollView nestedScrollView;
    private final View rootView;
    private final View customChatBottomView;

    public NewChatActivityManager(Activity activity, RecyclerView recyclerView, RecyclerviewChatAdapter adapter, View customChatBottomView, NestedScrollView nestedScrollView) {
        rootView = activity.findViewById(android.R.id.content);
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.customChatBottomView = customChatBottomView;
        this.nestedScrollView = nestedScrollView;
    }

    public NewChatActivityManager(Activity activity, View customChatBottomView, NestedScrollView nestedScrollView) {
        rootView = activity.findViewById(android.R.id.content);
        this.activity = activity;
        this.customChatBottomView = customChatBottomView;
        this.nestedScrollView = nestedScrollView;
    }

    /**
     * Each call adds another listener that is never removed, and it fires on every global layout,
     * so the hide branch runs repeatedly while no keyboard is shown. For example, a screen height
     * of 2000 and a visible bottom of 1200 give 800, above the 100-pixel threshold, so the
     * keyboard counts as shown.
     */
    public void initKeyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getAppScreenHeight();
                int heightDiff = screenHeight - r.bottom;
                if (heightDiff > 100) {
                    handleKeyboardShow(r, heightDiff);
                } else {
                    handleKeyboardHide();
                }
            }
        });
    }

    private void handleKeyboardShow(Rect r, int heightDiff) {
        // 获取底部输入区域在屏幕上的位置
        int[] location = new int[2];
        customChatBottomView.getLocationOnScreen(location);
        // Subtracting the current translation gives the untranslated bottom. For example, a screen
        // y of 1300, a translation of -500 and a height of 200 give 2000; with a visible bottom of
        // 1200 the view moves up by 800. When the view already fits, its translation resets to 0.
        int inputBottom = location[1] - (int) customChatBottomView.getTranslationY() + customChatBottomView.getHeight();
        if (inputBottom > r.bottom) {
            customChatBottomView.setTranslationY(r.bottom - inputBottom);
        } else {
            customChatBottomView.setTranslationY(0);
        }
        // Posted so that padding and scrolling run after the current layout pass. Padding by
        // heightDiff lets the last content scroll above the keyboard, and getChildAt(0) requires
        // the scroll view to have a child.
        nestedScrollView.post(() -> {
            nestedScrollView.setPadding(0, 0, 0, heightDiff);
            nestedScrollView.smoothScrollTo(0, nestedScrollView.getChildAt(0).getBottom());
            autoScroll();
        });

    }

    private void handleKeyboardHide() {
        nestedScrollView.post(() -> {
            //输入框复位
            customChatBottomView.setTranslationY(0);
            //还原 nestedScrollView 的底部内边距
            nestedScrollView.setPadding(0, 0, 0, 0);
        });

    }

    public void autoScroll() {
        // A one-shot listener that scrolls to the bottom after the next layout, once new content
        // has its height, then removes itself. Each call registers one.
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nestedScrollView.smoothScrollTo(0, nestedScrollView.getChildAt(0).getBottom());
                nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
