/*
 * TextView that sets its line spacing multiplier from the text size it has when constructed; later
 * size changes do not re-run the rule.
 */
package com.example.infoxmed_android.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
        applyLineHeightRule();
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLineHeightRule();
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLineHeightRule();
    }

    /**
     * 字号不超过15sp时行距1.5倍，否则1.4倍
     */
    private void applyLineHeightRule() {
        float lineMultiplier;

        // The comparison is in pixels: with scaledDensity 3, 15sp is 45px, so 42px text gets 1.5
        // and 48px text gets 1.4.
        if (getTextSize() <= sp2px(15)) {
            lineMultiplier = 1.5f;
        } else {
            lineMultiplier = 1.4f;
        }

        // No extra spacing is added; only the multiplier changes.
        setLineSpacing(0f, lineMultiplier);
    }

    private float sp2px(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
