/*
 * After every edit, removes each character the regex matches and puts the cursor at the end of
 * what is left.
 */
package com.example.infoxmed_android.weight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入限制：只保留中文、字母和数字（文件夹名不允许特殊字符），其它字符输入后立即去掉
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * Matches one character that is not an ASCII letter, a digit or in the CJK range; each match
     * is replaced with nothing.
     */
    private static final String DEFAULT_REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5]";

    private final EditText et;
    private final String regex;

    public LimitInputTextWatcher(EditText et) {
        this(et, DEFAULT_REGEX);
    }

    public LimitInputTextWatcher(EditText et, String regex) {
        this.et = et;
        this.regex = regex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(regex, "");
        if (!str.equals(inputStr)) {
            // editable.replace would call afterTextChanged again from inside itself, so the
            // watcher is detached for the rewrite and attached again afterwards.
            et.removeTextChangedListener(this);
            editable.replace(0, editable.length(), inputStr);
            et.setSelection(Math.min(et.length(), inputStr.length()));
            et.addTextChangedListener(this);
        }
    }
}
