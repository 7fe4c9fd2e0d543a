// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: the arrow-and-text row shared by ClassicsHeader and ClassicsFooter, built in code.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the spinner-and-title row in code; given one colour, it changes only the background and
 * leaves the title grey, whereas the library picks a white or grey text colour itself.
 */
public abstract class ClassicsAbstract extends LinearLayout {
    protected final ProgressBar progressView;
    protected final TextView titleText;

    public ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(10);
        addView(progressView, lp);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(0xFF666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    protected void setDrawableSizePx(int px) {
        LayoutParams lp = (LayoutParams) progressView.getLayoutParams();
        lp.width = px;
        lp.height = px;
        progressView.setLayoutParams(lp);
    }

    protected void setDrawableMarginRightPx(int px) {
        LayoutParams lp = (LayoutParams) progressView.getLayoutParams();
        lp.rightMargin = px;
        progressView.setLayoutParams(lp);
    }
}
