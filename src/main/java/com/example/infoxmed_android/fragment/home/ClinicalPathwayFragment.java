/*
 * Fills the fragment's container with one research-progress view for the keyword stored in the
 * arguments. The view is built once loadData runs and stretched to fill the container.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.weight.chat.more.AiChatTesearchProgressMoreView;

/**
 * 科研检索「研究进展」：关键词的研究进展结果（medtools/searchResearchProgress），列表与分页即
 * AiChatTesearchProgressMoreView。ResearchSeachActivity shows it as its third tab.
 */
public class ClinicalPathwayFragment extends BasesFragment {

    /**
     * Set in initViews; loadData adds the progress view to it, so initViews must run first.
     */
    private FrameLayout mContainer;

    public static ClinicalPathwayFragment newInstance(String keywords) {
        ClinicalPathwayFragment fragment = new ClinicalPathwayFragment();
        Bundle bundle = new Bundle();
        // The keyword stays in the arguments, so it is read again when the data loads.
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clinical_pathway;
    }

    @Override
    public void initViews(View view) {
        mContainer = view.findViewById(R.id.fl_clinical_pathway);
    }

    @Override
    public void loadData() {
        // Missing arguments give null, which TextUtils.isEmpty treats like an empty string.
        String keywords = getArguments() == null ? null : getArguments().getString("keywords");
        // Without a keyword there is nothing to search, as in the other tabs.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Built with the fragment's context and the keyword, then added as a child sized
        // MATCH_PARENT in both directions.
        mContainer.addView(new AiChatTesearchProgressMoreView(getContext(), keywords),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
