/*
 * An EditText that takes the end compound drawable from its layout as a clear icon. The icon is
 * removed from the end slot while hidden and put back while the field has focus and text. Focus
 * changes and every text change recompute its visibility. Releasing a touch over the right padding
 * area empties the text, which fires the watcher again and hides the icon.
 */
package com.example.infoxmed_android.weight.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search input with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field. Without an end drawable in the layout it is a plain
 * EditText.
 */
public class EditTextField extends AppCompatEditText {
    /**
     * Kept in its own field because the end slot is set to null while the icon is hidden. Index 2
     * of the relative drawables is the end drawable.
     */
    private Drawable mClearDrawable;

    public EditTextField(Context context) {
        this(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText look for this
        // subclass.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable != null) {
            // Bounds must be set here because setCompoundDrawablesRelative draws with the
            // drawable's existing bounds, unlike the WithIntrinsicBounds variant.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // If a caller later sets its own focus listener, that listener replaces this one, and
        // focus changes stop toggling the icon.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Rebuilds all four slots, keeping the start, top and bottom drawables as they are.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything right of width minus total right padding, which covers the
        // icon and its padding. For example, with width 600 and total right padding 80, a release
        // at x > 520 clears. Returning true consumes the release, so it is not also handled as a
        // normal tap.
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
