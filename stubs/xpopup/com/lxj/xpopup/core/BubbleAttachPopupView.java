// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: an attached popup on a
// rounded bubble background in the colour the subclass sets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    private final GradientDrawable bubble = new GradientDrawable();
    /**
     * The arrow sizes are only stored; this stub draws no arrow, unlike XPopup's bubble, which
     * points an arrow at its anchor.
     */
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.setColor(0xFFFFFFFF);
        bubble.setCornerRadius(getResources().getDisplayMetrics().density * 6);
        popupContentContainer.setBackground(bubble);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        popupContentContainer.setElevation(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            popupContentContainer.setOutlineSpotShadowColor(color);
        }
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }
}
