// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: an image in the viewer was long-pressed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
