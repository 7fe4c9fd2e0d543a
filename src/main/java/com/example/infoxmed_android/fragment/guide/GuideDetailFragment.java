/*
 * Builds one view into a FrameLayout, picked by matching the "title" argument against fixed
 * strings. Most cases wrap the guideline's pmid and docId in a new DocumentBean.DataBean before
 * building the view; the translation case sets only the docId, and the original-text and details
 * cases take the guideline itself. initViews builds a Markwon renderer with Glide image loading,
 * which only the interpretation case uses, so it must run before loadData. The details case
 * forwards its "see document" callback to the hosting GuideDetailsActivity.
 */
package com.example.infoxmed_android.fragment.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.weight.chat.AiChatConversationPDFView;
import com.example.infoxmed_android.weight.chat.AiChatInterpretationView;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePPTView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureTranslationView;
import com.example.infoxmed_android.weight.chat.AiChatMindMappingView;
import com.example.infoxmed_android.weight.guide.GuideDetailsView;
import com.example.infoxmed_android.weight.guide.GuidePdfOriginalView;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

/**
 * Shows one tab of a guideline's details, chosen by the "title" argument.
 */
public class GuideDetailFragment extends BasesFragment {

    /**
     * loadData adds at most one child here, and a title matching no case leaves it empty.
     */
    private FrameLayout mFrameLayout;
    private Markwon markDown;
    /**
     * This is deserialized from the arguments in loadData, and every matching case dereferences
     * it.
     */
    private GuidelineByIdBean.DataBean guideData;
    public static final String SOURCE = "出处：";
    public static final String CREATOR = "制定者：";
    public static final String PUBLISH_TIME = "发表时间：";

    @Override
    public int getLayout() {
        return R.layout.fragment_ai_chatintelligent_assistant;
    }

    /**
     * title must equal one of the case strings in loadData for anything to show; data is stored as
     * a Serializable.
     */
    public static GuideDetailFragment newInstance(String title, GuidelineByIdBean.DataBean data) {
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putSerializable("data1", data);
        GuideDetailFragment fragment = new GuideDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mFrameLayout = view.findViewById(R.id.frameLayout);
        // Three GlideImagesPlugin instances are registered, and the last one supplies its own
        // GlideStore that loads and cancels through getContext().
        markDown = Markwon.builder(getContext())
                .usePlugin(GlideImagesPlugin.create(getContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(getContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(Target<?> target) {
                        // Clearing the target stops its pending Glide request.
                        Glide.with(getContext()).clear(target);
                    }

                    @Override
                    public RequestBuilder<Drawable> load(AsyncDrawable drawable) {
                        // Each markdown image is loaded from its AsyncDrawable destination.
                        return Glide.with(getContext()).load(drawable.getDestination());
                    }
                }))
                .build();
    }

    @Override
    public void loadData() {
        String title = getArguments().getString("title");
        guideData = (GuidelineByIdBean.DataBean) getArguments().getSerializable("data1");
        // A null or empty title adds no view.
        if (!StringUtils.isEmpty(title)) {
            switch (title) {
                case "对话PDF":
                    DocumentBean.DataBean dataPDF = new DocumentBean.DataBean();
                    dataPDF.setPmid(guideData.getPmid());
                    dataPDF.setId(guideData.getDocId());
                    // Only this case sets the frame background to color_00FFFFFF.
                    mFrameLayout.setBackgroundColor(getResources().getColor(R.color.color_00FFFFFF));
                    mFrameLayout.addView(new AiChatConversationPDFView(getContext(), dataPDF));
                    break;
                case "生成PPT":
                    DocumentBean.DataBean dataPPT = new DocumentBean.DataBean();
                    dataPPT.setPmid(guideData.getPmid());
                    dataPPT.setId(guideData.getDocId());
                    mFrameLayout.addView(new AiChatLiteraturePPTView(getContext(), dataPPT));
                    break;
                case "翻译":
                    DocumentBean.DataBean dataTransl = new DocumentBean.DataBean();
                    dataTransl.setId(guideData.getDocId());
                    // The translation view gets a DataBean holding only the docId, the literal 1
                    // and the guideline id.
                    AiChatLiteratureTranslationView aiChatIntentTransl = new AiChatLiteratureTranslationView(getContext(), 1, guideData.getId(), dataTransl);
                    mFrameLayout.addView(aiChatIntentTransl);
                    break;
                case "AI解读":
                    DocumentBean.DataBean dataIntent = new DocumentBean.DataBean();
                    dataIntent.setPmid(guideData.getPmid());
                    dataIntent.setId(guideData.getDocId());
                    // Only the interpretation view also takes the category string and the shared
                    // Markwon renderer.
                    AiChatInterpretationView aiChatInterpretationView = new AiChatInterpretationView(getContext(), guideData.getCategoryStr(), dataIntent, markDown);
                    mFrameLayout.addView(aiChatInterpretationView);
                    break;
                case "思维导图":
                    DocumentBean.DataBean dataMind = new DocumentBean.DataBean();
                    dataMind.setPmid(guideData.getPmid());
                    dataMind.setId(guideData.getDocId());
                    AiChatMindMappingView aiChatMindMapping = new AiChatMindMappingView(getContext(), dataMind);
                    mFrameLayout.addView(aiChatMindMapping);
                    break;
                case "原文":
                    // The original-text view takes the whole guideline plus its docId instead of a
                    // DataBean.
                    GuidePdfOriginalView guidePdfOriginalView = new GuidePdfOriginalView(getContext(), guideData, guideData.getDocId());
                    mFrameLayout.addView(guidePdfOriginalView);
                    break;
                case "详情":
                    GuideDetailsView guideDetailMore = new GuideDetailsView(getContext(), guideData);
                    guideDetailMore.setSeeDocumentListener(new GuideDetailsView.onSeeDocumentListener() {
                        @Override
                        public void OnSeeDocumentListener() {
                            // The callback only acts when the host is a GuideDetailsActivity; in
                            // any other host the click does nothing.
                            if (getActivity() instanceof GuideDetailsActivity) {
                                ((GuideDetailsActivity) getActivity()).seeDocumentPdf();
                            }
                        }
                    });
                    mFrameLayout.addView(guideDetailMore);
                    break;
            }
        }
    }

}
