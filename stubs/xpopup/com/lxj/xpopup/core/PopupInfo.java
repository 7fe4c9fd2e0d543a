// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the options a
// XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isTouchThrough;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public boolean isCenterHorizontal;
    public View atView;
    public View watchView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public int animationDuration = -1;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
