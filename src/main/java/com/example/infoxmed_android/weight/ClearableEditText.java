package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.example.infoxmed_android.weight.edittext.EditTextField;

/**
 * Text field with a clear button at its end; the same behaviour as EditTextField.
 */
public class ClearableEditText extends EditTextField {

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
