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
            ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // 通知外部
        if (onInputChanged != null) {
            onInputChanged.run();
        }

        if (isChanging) return;

        isChanging = true;
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < raw.length(); i++) {
            sb.append(raw.charAt(i));
            if ((i == 2 || i == 6) && i != raw.length() - 1) {
                sb.append(" ");
            }
        }

        editText.removeTextChangedListener(this);
        editText.setText(sb.toString());
        editText.setSelection(sb.length());
        editText.addTextChangedListener(this);
        isChanging = false;
    }
}
