package com.example.infoxmed_android.weight.chat;

import com.example.infoxmed_android.adapter.EvidenceAdapter;

/**
 * The first-line dot span of EvidenceAdapter, taken by radius: a dot of the given radius, then the
 * margin before the text. The stroke width only nudges the dot down, as the evidence cards do.
 */
public class AlignTextDotSpan extends EvidenceAdapter.AlignTextDotSpan {

    public AlignTextDotSpan(float dotRadius, float marginRight, int color, float strokeWidth) {
        super(dotRadius * 2, marginRight, color, strokeWidth);
    }
}
