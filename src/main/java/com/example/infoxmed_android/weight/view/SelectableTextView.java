/*
 * Keeps a plain copy of the text in mPlainText, plus the current selection in mSelStart/mSelEnd
 * (-1 when there is none). A tap is resolved to a character offset through the Layout. The word
 * around that offset comes from BreakIterator, and the sentence from a scan for end punctuation.
 * highlight rebuilds a SpannableString from the plain copy with one background span and sends it
 * through super.setText, so the copy and the selection survive. The public setText clears both.
 */
package com.example.infoxmed_android.weight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.BreakIterator;

/**
 * Text of a paper paragraph where a tap selects the word (WORD mode) or the sentence (SENTENCE
 * mode) under the finger and highlights it. The listener gets the word and its sentence, or the
 * sentence and null. replaceSelection puts a replacement in place of the current selection.
 */
public class SelectableTextView extends AppCompatTextView {

    public enum SelectionMode {
        WORD, SENTENCE
    }

    private SelectionMode mMode = SelectionMode.WORD;
    private int mSelStart = -1;
    private int mSelEnd = -1;
    private String mPlainText;
    private OnTextSelectedListener mListener;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every public setText, including the one inside replaceSelection, resets the copy and the
        // selection. highlight and clearHighlight call super.setText to bypass this.
        mPlainText = text == null ? "" : text.toString();
        mSelStart = mSelEnd = -1;
        super.setText(text, type);
    }

    public void setSelectionMode(SelectionMode mode) {
        this.mMode = mode;
        clearHighlight();
    }

    public void setOnTextSelectedListener(OnTextSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the selected word or sentence with the given text; nothing happens without a
     * selection.
     */
    public void replaceSelection(String replacement) {
        if (mSelStart < 0 || mSelEnd > mPlainText.length() || replacement == null) {
            return;
        }
        String newText = mPlainText.substring(0, mSelStart) + replacement + mPlainText.substring(mSelEnd);
        // Saved because setText resets mSelStart to -1.
        int start = mSelStart;
        setText(newText);
        highlight(start, start + replacement.length());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection happens on finger up. Returning true for DOWN claims the gesture so that UP
        // arrives; other actions go to TextView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int offset = offsetAt(event.getX(), event.getY());
            // A tap past the end of the last line can map to an offset equal to the length; that
            // offset is skipped.
            if (offset >= 0 && offset < mPlainText.length()) {
                select(offset);
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    private int offsetAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }
        // Converts view coordinates to layout coordinates by removing padding and adding the
        // scroll offset.
        int line = layout.getLineForVertical((int) (y - getTotalPaddingTop() + getScrollY()));
        return layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
    }

    private void select(int offset) {
        int[] sentence = sentenceAround(offset);
        if (mMode == SelectionMode.SENTENCE) {
            highlight(sentence[0], sentence[1]);
            if (mListener != null) {
                mListener.onTextSelected(mPlainText.substring(sentence[0], sentence[1]), null);
            }
            return;
        }
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(mPlainText);
        int end = words.following(offset);
        int start = words.previous();
        // A tap on the space between words yields a whitespace-only span, which is ignored.
        if (start == BreakIterator.DONE || end == BreakIterator.DONE || mPlainText.substring(start, end).trim().isEmpty()) {
            return;
        }
        highlight(start, end);
        if (mListener != null) {
            mListener.onTextSelected(mPlainText.substring(start, end), mPlainText.substring(sentence[0], sentence[1]));
        }
    }

    private int[] sentenceAround(int offset) {
        // Sentence terminators: ASCII and full-width punctuation, plus newline.
        String ends = ".!?。！？\n";
        int start = offset;
        while (start > 0 && ends.indexOf(mPlainText.charAt(start - 1)) < 0) {
            start--;
        }
        int end = offset;
        while (end < mPlainText.length() && ends.indexOf(mPlainText.charAt(end)) < 0) {
            end++;
        }
        // The terminator itself belongs to the sentence.
        if (end < mPlainText.length()) {
            end++;
        }
        // In "Hi. Go!", a tap on 'G' (offset 4) walks start back to 3 and end forward to the '!'
        // at 5, then to 6. Skipping the space moves start to 4, which gives "Go!".
        while (start < end && Character.isWhitespace(mPlainText.charAt(start))) {
            start++;
        }
        return new int[]{start, end};
    }

    private void highlight(int start, int end) {
        mSelStart = start;
        mSelEnd = end;
        // Rebuilding from the plain copy each time means only one highlight exists at once.
        SpannableString spannable = new SpannableString(mPlainText);
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#4D286BE7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void clearHighlight() {
        mSelStart = mSelEnd = -1;
        super.setText(mPlainText, BufferType.NORMAL);
    }

    public interface OnTextSelectedListener {
        void onTextSelected(String selectedText, String sentence);
    }
}
