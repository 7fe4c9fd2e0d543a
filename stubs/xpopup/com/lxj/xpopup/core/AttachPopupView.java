// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup next to its anchor
// view (Builder.atView), below it unless PopupPosition.Top is asked or there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void layoutContent(Rect out, int width, int height, int contentWidth, int contentHeight) {
        Rect anchor = anchorRect();
        if (anchor == null) {
            super.layoutContent(out, width, height, contentWidth, contentHeight);
            return;
        }
        if (popupInfo.isCenterHorizontal) {
            out.left = anchor.centerX() - contentWidth / 2;
        } else if (anchor.left + contentWidth <= width) {
            out.left = anchor.left;
        } else {
            out.left = anchor.right - contentWidth;
        }
        out.left = Math.max(0, Math.min(out.left + popupInfo.offsetX, width - contentWidth));
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + contentHeight > height
                && anchor.top - contentHeight >= 0);
        out.top = (above ? anchor.top - contentHeight : anchor.bottom) + popupInfo.offsetY;
    }
}
