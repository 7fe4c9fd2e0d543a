// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: an attach-list entry was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
