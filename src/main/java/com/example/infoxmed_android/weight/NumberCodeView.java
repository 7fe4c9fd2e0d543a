/*
 * Lays six equal rounded boxes in a row and, on top of them in the FrameLayout, a number field of
 * the same size with transparent text and no cursor, so touches and typing go to the field. After
 * every edit the watcher copies the field's characters into the boxes, then tells the listener
 * whether the code is complete. The field is the only store of the code; the boxes just mirror it.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Six-box verification code input. Typing goes to a transparent field over the boxes, which show
 * one digit each. The listener hears every change (onInputIng) and the sixth digit
 * (onInputFinish); getInputCode returns what was typed.
 */
public class NumberCodeView extends FrameLayout {
    /**
     * Sets the number of boxes, the field's length cap and the length that counts as finished, so
     * changing it changes all three together.
     */
    private static final int CODE_LENGTH = 6;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnNumberInputListener mListener;

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = ConvertUtils.dp2px(44);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            // Width 0 with weight 1 splits the row equally among the boxes, with 4 dp of margin on
            // each side of each box.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(ConvertUtils.dp2px(4), 0, ConvertUtils.dp2px(4), 0);
            box.setLayoutParams(lp);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#121826"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(ConvertUtils.dp2px(6));
            bg.setColor(Color.parseColor("#F5F7FB"));
            box.setBackground(bg);
            mBoxes[i] = box;
            boxes.addView(box);
        }
        // The field is added after the row and has the same width and 44 dp height, so it lies
        // over the boxes and receives the taps.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts off any input beyond six characters, a long paste included, so
        // the field never holds more than six.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // The transparent text hides the field's own digits; only the boxes show them.
        mEditText.setTextColor(Color.TRANSPARENT);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i, or is blank past the end. Example: with "123",
                    // boxes 0-2 show 1, 2 and 3, and boxes 3-5 are cleared, so deleting also
                    // blanks the trailing box.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are updated before this check, so they follow the input even when no
                // listener is set.
                if (mListener == null) {
                    return;
                }
                // onInputFinish fires after every edit that leaves six characters, not just the
                // first one. Going back from six to five calls onInputIng.
                if (s.length() == CODE_LENGTH) {
                    mListener.onInputFinish();
                } else {
                    mListener.onInputIng();
                }
            }
        });
    }

    /**
     * Returns whatever was typed so far, which may be shorter than six or empty.
     */
    public String getInputCode() {
        return mEditText.getText().toString();
    }

    public void setOnNumberInputListener(OnNumberInputListener listener) {
        this.mListener = listener;
    }

    public interface OnNumberInputListener {
        void onInputFinish();

        void onInputIng();
    }
}
