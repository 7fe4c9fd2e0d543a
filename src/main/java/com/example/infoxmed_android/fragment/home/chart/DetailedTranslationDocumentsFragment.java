/*
 * Shows one translation mode of a document or guideline, chosen by an index argument from 1 to 5.
 * The factory stores the index, category, document ID and guideline ID as arguments. loadData
 * reads them and adds the single matching translation view to a FrameLayout.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.weight.literature.tranlation.DetailsTheLiteratureProfessionalTranslationView;
import com.example.infoxmed_android.weight.literature.tranlation.LiteratureDetailsPlainTextTranslationView;
import com.example.infoxmed_android.weight.literature.tranlation.LiteratureDetailsTranslatedTranslationView;
import com.example.infoxmed_android.weight.literature.tranlation.NewOriginalFormatTranslationView;
import com.example.infoxmed_android.weight.literature.tranlation.OriginalFormatTranslationView;

public class DetailedTranslationDocumentsFragment extends BasesFragment {
    private FrameLayout mTranslationFrameLayout;
    /**
     * Selects the translation view: 1 is original format, 2 is translation only, 3 is plain text,
     * 4 is professional, and 5 is the newer original-format view.
     */
    private int index;
    //  文献ID
    private int documentId;
    /**
     * Passed through to the translation views; it defaults to 0 when no argument is given.
     */
    private int category = 0;
    //  指南ID
    private int guidelineId = 0;

    /**
     * The index is the first parameter and the guideline ID the last; a caller with no guideline
     * can pass 0.
     */
    public static DetailedTranslationDocumentsFragment newInstance(int mIndex, int category, int documentId, int guidelineId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putInt("index", mIndex);
        bundle.putInt("documentId", documentId);
        bundle.putInt("guidelineId", guidelineId);
        DetailedTranslationDocumentsFragment documentsFragment = new DetailedTranslationDocumentsFragment();
        documentsFragment.setArguments(bundle);
        return documentsFragment;
    }

    @Override
    public void initViews(View view) {
        mTranslationFrameLayout = view.findViewById(R.id.translationFrameLayout);
    }

    @Override
    public void loadData() {
        index = getArguments().getInt("index");
        category = getArguments().getInt("category");
        guidelineId = getArguments().getInt("guidelineId");
        // Any index outside 1 to 5 matches no case, so the container stays empty.
        switch (index) {
            //  原文格式翻译
            case 1:
                OriginalFormatTranslationView originalFormatTranslationView = new OriginalFormatTranslationView(getContext(), category, guidelineId, getArguments().getInt("documentId"));
                mTranslationFrameLayout.addView(originalFormatTranslationView);
                break;
            case 2:
                //  仅译文
                LiteratureDetailsTranslatedTranslationView onlyTheTranslationView = new LiteratureDetailsTranslatedTranslationView(getContext(), category, guidelineId, getArguments().getInt("documentId"));
                mTranslationFrameLayout.addView(onlyTheTranslationView);
                break;
            case 3:
                //  纯文本翻译
                LiteratureDetailsPlainTextTranslationView plainTextTranslationView = new LiteratureDetailsPlainTextTranslationView(getContext(), category, guidelineId, getArguments().getInt("documentId"));
                mTranslationFrameLayout.addView(plainTextTranslationView);
                break;
            case 4:
                //  专业翻译
                DetailsTheLiteratureProfessionalTranslationView detailsTheLiteratureProfessionalTranslationView = new DetailsTheLiteratureProfessionalTranslationView(getContext(), getArguments().getInt("documentId"));
                mTranslationFrameLayout.addView(detailsTheLiteratureProfessionalTranslationView);
                break;
            case 5:
                //  新的原文格式翻译
                NewOriginalFormatTranslationView newOriginalFormatTranslationView = new NewOriginalFormatTranslationView(getContext(), category, guidelineId, getArguments().getInt("documentId"));
                mTranslationFrameLayout.addView(newOriginalFormatTranslationView);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_detailed_translation_documents;
    }
}
