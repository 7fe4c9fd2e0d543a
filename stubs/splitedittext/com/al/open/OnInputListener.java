// Stand-in for SplitEditTextView (com.al.open), which no registry here serves: the code typed so far, and the whole code once every box is filled.
package com.al.open;

public interface OnInputListener {
    void onInputFinished(String content);

    void onInputChanged(String content);
}
