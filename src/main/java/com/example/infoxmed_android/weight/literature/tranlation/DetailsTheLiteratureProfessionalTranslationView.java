package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;

/**
 * Professional translation of a literature document: the translated-PDF page of
 * NewOriginalFormatTranslationView for that document.
 */
public class DetailsTheLiteratureProfessionalTranslationView extends NewOriginalFormatTranslationView {

    public DetailsTheLiteratureProfessionalTranslationView(Context context, int documentId) {
        super(context, documentId);
    }
}
