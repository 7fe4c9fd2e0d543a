/*
 * Formats an EditText as a phone number in 3-4-4 groups while the user types. It also shows or
 * hides a delete view and calls a callback on every change. afterTextChanged strips spaces and
 * adds them back after the 3rd and 7th characters. It then writes the text back with this watcher
 * detached and restores the cursor by counting non-space characters.
 */
package com.example.infoxmed_android.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**手机号输入3-4-4处理*/
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    private final View ivDelete;
    private final Runnable onInputChanged;
    /**
     * Guards against re-entry while this watcher rewrites the text itself.
     */
    private boolean isChanging = false;

    public PhoneTextWatcher(EditText editText, View ivDelete, Runnable onInputChanged) {
        this.editText = editText;
        this.ivDelete = ivDelete;
        this.onInputChanged = onInputChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // 控制删除按钮显隐
        if (ivDelete != null) {
            // INVISIBLE rather than GONE keeps the view's layout space when the field is empty.
            ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // 通知外部
        if (onInputChanged != null) {
            // Runs before reformatting, so the callback sees the text as typed, before spaces are
            // regrouped.
            onInputChanged.run();
        }

        if (isChanging) return;

        isChanging = true;
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < raw.length(); i++) {
            sb.append(raw.charAt(i));
            // Only spaces are removed and added back, so "13812345678" becomes "138 1234 5678"; no
            // space follows a final character, and characters beyond the 11th get no further
            // spaces.
            if ((i == 2 || i == 6) && i != raw.length() - 1) {
                sb.append(" ");
            }
        }

        // Detaching first keeps setText from calling afterTextChanged again on the rewritten text.
        editText.removeTextChangedListener(this);
        int sel = Math.max(0, Math.min(editText.getSelectionEnd(), s.length()));
        // The cursor is tracked by how many non-space characters come before it, since spaces
        // shift when the text is regrouped.
        int digitsBefore = s.subSequence(0, sel).toString().replace(" ", "").length();
        editText.setText(sb.toString());
        int pos = 0;
        // Walks the new text until that many non-space characters are passed; typing "5" after
        // "138 1234" gives 8 characters before the cursor and lands it at 10, after the "5" in
        // "138 1234 5".
        for (int d = 0; pos < sb.length() && d < digitsBefore; pos++) {
            if (sb.charAt(pos) != ' ') d++;
        }
        editText.setSelection(pos);
        editText.addTextChangedListener(this);
        isChanging = false;
    }
}
