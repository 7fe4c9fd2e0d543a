package com.example.infoxmed_android.weight.searchhistory.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag flow of the AI literature PDF bar; the same as ZFlowLayout.
 */
public class ZFlowAiLayout extends ZFlowLayout {

    public ZFlowAiLayout(Context context) {
        super(context);
    }

    public ZFlowAiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowAiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
