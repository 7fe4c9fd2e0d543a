package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.example.infoxmed_android.weight.searchhistory.flowlayout.FlowLayout;

/**
 * Lays its children out in rows, wrapping to a new row when the next child does not fit (the
 * department tags of a guideline). Child margins are respected; the row logic is FlowLayout's.
 */
public class TikuFlowLayout extends FlowLayout {

    public TikuFlowLayout(Context context) {
        super(context);
    }

    public TikuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
