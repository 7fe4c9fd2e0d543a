// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a full-width popup at the
// bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int measureContentWidth(int maxWidth) {
        return MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
    }

    @Override
    protected void layoutContent(Rect out, int width, int height, int contentWidth, int contentHeight) {
        out.left = (width - contentWidth) / 2;
        out.top = height - contentHeight;
    }
}
