// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the animation names the
// callers pass. This stand-in shows and hides popups without animating them.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    ScrollAlphaFromRightBottom,
    TranslateAlphaFromTop
}
