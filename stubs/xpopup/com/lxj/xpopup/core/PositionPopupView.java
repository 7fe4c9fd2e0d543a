// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup at Builder.offsetX /
// offsetY from the window's top-left corner (or centred across when isCenterHorizontal).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void layoutContent(Rect out, int width, int height, int contentWidth, int contentHeight) {
        out.left = popupInfo.isCenterHorizontal ? (width - contentWidth) / 2 + popupInfo.offsetX : popupInfo.offsetX;
        out.top = popupInfo.offsetY;
    }
}
