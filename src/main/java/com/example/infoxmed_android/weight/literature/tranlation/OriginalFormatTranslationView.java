package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;

/**
 * Original-format translation of a document or guideline: the NewOriginalFormatTranslationView
 * page (translated PDF, requested and polled until ready).
 */
public class OriginalFormatTranslationView extends NewOriginalFormatTranslationView {

    public OriginalFormatTranslationView(Context context, int category, int guidelineId, int documentId) {
        super(context, category, guidelineId, documentId);
    }
}
