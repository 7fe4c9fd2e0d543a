/*
 * Builds the whole row in code in the constructor: an 18dp search icon, an EditText that takes the
 * remaining width, and an 18dp clear icon that starts hidden. A text watcher shows the clear icon
 * only while there is text. The editor-action listener handles both the IME search action and a
 * hardware Enter press, and both callbacks go to the one optional listener.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Search box: a search icon, the text field and a clear button. The keyboard's search key reports
 * onSearch with the trimmed text; the clear button empties the field and reports onDeleteClicked.
 */
public class CustomSearchBox extends LinearLayout {
    private final EditText mEditText;
    private final ImageView mIvDelete;
    /**
     * May stay null; both callbacks check it before use.
     */
    private OnSearchBoxClickListener mListener;

    public CustomSearchBox(Context context) {
        // Passing null attrs means no XML attributes are applied.
        this(context, null);
    }

    public CustomSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp2px scales by screen density, so 10dp is 30 px at density 3.
        int padding = ConvertUtils.dp2px(10);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(ConvertUtils.dp2px(36));

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        addView(ivSearch, new LayoutParams(ConvertUtils.dp2px(18), ConvertUtils.dp2px(18)));

        mEditText = new EditText(context);
        // A transparent background removes the EditText's own underline, so the row's background
        // shows through.
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setSingleLine(true);
        // Together with single-line mode this makes the keyboard show a search key instead of a
        // newline key.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(Color.parseColor("#121826"));
        mEditText.setHintTextColor(Color.parseColor("#999999"));
        // Width 0 with weight 1 gives the field all the space left after the two icons and the
        // padding.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        editParams.setMarginStart(ConvertUtils.dp2px(6));
        addView(mEditText, editParams);

        mIvDelete = new ImageView(context);
        mIvDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Starts hidden because the field starts empty; the watcher below shows it once text
        // appears.
        mIvDelete.setVisibility(GONE);
        addView(mIvDelete, new LayoutParams(ConvertUtils.dp2px(18), ConvertUtils.dp2px(18)));

        mIvDelete.setOnClickListener(v -> {
            // Clearing the text fires the watcher, which hides this icon again before
            // onDeleteClicked runs.
            mEditText.setText("");
            if (mListener != null) {
                mListener.onDeleteClicked();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Follows every change, including text set through setTextFont.
                mIvDelete.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter arrives as a key event rather than the search action; only
            // ACTION_DOWN counts, so one press is reported once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                KeyboardUtils.hideSoftInput(mEditText);
                if (mListener != null) {
                    // The text is trimmed, so "  covid  " is reported as "covid", and a blank
                    // field is reported as "".
                    mListener.onSearch(mEditText.getText().toString().trim());
                }
                // Returning true consumes the action; other actions return false and keep their
                // default handling.
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * Puts the text in the field with the cursor at its end.
     */
    public void setTextFont(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end of the new text rather than leaving it at the start.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setOnSearchBoxClickListener(OnSearchBoxClickListener listener) {
        // Replaces any earlier listener; passing null stops both callbacks.
        this.mListener = listener;
    }

    /**
     * Both methods are called from view listeners, so they run on the UI thread.
     */
    public interface OnSearchBoxClickListener {
        void onDeleteClicked();

        void onSearch(String query);
    }
}
