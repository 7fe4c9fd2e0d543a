// Stand-in for SplitEditTextView (com.al.open), which no registry here serves: an EditText for a 6-digit code, drawn as six boxes with one digit in each.
package com.al.open;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Takes at most six digits and highlights the next empty box while focused, and with a listener
 * set, reports every edit to onInputChanged and a full code to onInputFinished as well; unlike the
 * library view, it ignores its XML attributes, so box count, style and colours cannot be set
 * there.
 */
public class SplitEditTextView extends EditText {
    private static final int CONTENT_NUMBER = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                String content = s.toString();
                onInputListener.onInputChanged(content);
                if (content.length() == CONTENT_NUMBER) {
                    onInputListener.onInputFinished(content);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = 8 * density;
        float size = Math.min((getWidth() - spacing * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER, getHeight() - density);
        float left = (getWidth() - size * CONTENT_NUMBER - spacing * (CONTENT_NUMBER - 1)) / 2;
        float top = (getHeight() - size) / 2;
        CharSequence text = getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CONTENT_NUMBER; i++) {
            float l = left + i * (size + spacing);
            box.set(l, top, l + size, top + size);
            boxPaint.setColor(i == text.length() && isFocused() ? 0xFF4B639F : 0xFFCCCCCC);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
