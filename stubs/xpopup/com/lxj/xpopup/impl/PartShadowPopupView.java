// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a full-width drop-down
// under its anchor view (above it with PopupPosition.Top); only the part of the window on that
// side of the anchor is dimmed.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    private final Rect shadowRect = new Rect();

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {
        BasePopupView view = super.show();
        setBackgroundColor(0);
        return view;
    }

    @Override
    protected int measureContentWidth(int maxWidth) {
        return MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
    }

    @Override
    protected void layoutContent(Rect out, int width, int height, int contentWidth, int contentHeight) {
        Rect anchor = anchorRect();
        out.left = 0;
        if (anchor == null) {
            out.top = popupInfo.offsetY;
            shadowRect.set(0, out.top, width, height);
        } else if (popupInfo.popupPosition == PopupPosition.Top) {
            out.top = anchor.top - contentHeight + popupInfo.offsetY;
            shadowRect.set(0, 0, width, anchor.top);
        } else {
            out.top = anchor.bottom + popupInfo.offsetY;
            shadowRect.set(0, anchor.bottom, width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.save();
            canvas.clipRect(shadowRect);
            canvas.drawColor(0x7F000000);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
