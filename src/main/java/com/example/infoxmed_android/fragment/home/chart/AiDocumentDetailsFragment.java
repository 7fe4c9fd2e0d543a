/*
 * Fills one document-detail tab, choosing the content view by the tab title it is given. Four
 * factory overloads store the title and document plus optional guideline data, a chart list or a
 * supplementary-material map as Serializable arguments. loadData reads all of them back; the ones
 * that were not supplied come back null. It then adds the single view matching the title to a
 * FrameLayout. A Markwon renderer built in initViews, with Glide image loading, is handed to the
 * speed-reading and interpretation views. onDestroy removes whatever view was added.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.weight.chat.AiChatConversationPDFView;
import com.example.infoxmed_android.weight.chat.AiChatInterpretationView;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePPTView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureSpeedReadingView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureTranslationView;
import com.example.infoxmed_android.weight.chat.AiChatMindMappingView;
import com.example.infoxmed_android.weight.chat.AiChatPdfOriginalView;
import com.example.infoxmed_android.weight.literature.DocumentDetailsView;
import com.example.infoxmed_android.weight.literature.DocumentSupplementaryMaterialView;
import com.example.infoxmed_android.weight.literature.LiteratureDetailCharView;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AiDocumentDetailsFragment extends BasesFragment {
    private String title;
    private FrameLayout mFrameLayout;
    private DocumentBean.DataBean documentData;
    private Map<String, String> mMaterialMap;
    private GuidelineByIdBean.DataBean guideDataBean;
    private List<ChartBean> chartBeanData;
    /**
     * Created once in initViews and shared by every markdown-rendering view this fragment adds.
     */
    private Markwon markDown;

    public static AiDocumentDetailsFragment newInstance(String title, DocumentBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", data);
        AiDocumentDetailsFragment aiDocumentDetailsFragment = new AiDocumentDetailsFragment();
        aiDocumentDetailsFragment.setArguments(bundle);
        return aiDocumentDetailsFragment;
    }
    public static AiDocumentDetailsFragment newInstance(String title, DocumentBean.DataBean data, GuidelineByIdBean.DataBean guideDataBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", data);
        bundle.putSerializable("guideDataBean", guideDataBean);
        AiDocumentDetailsFragment aiDocumentDetailsFragment = new AiDocumentDetailsFragment();
        aiDocumentDetailsFragment.setArguments(bundle);
        return aiDocumentDetailsFragment;
    }

    //  图表
    public static AiDocumentDetailsFragment newInstance(String title, DocumentBean.DataBean data, List<ChartBean> chartBeanData) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", data);
        // The cast only changes the static type, so the list passed in must really be Serializable
        // at runtime or a ClassCastException is thrown.
        bundle.putSerializable("chartBeanData", (Serializable) chartBeanData);
        AiDocumentDetailsFragment aiDocumentDetailsFragment = new AiDocumentDetailsFragment();
        aiDocumentDetailsFragment.setArguments(bundle);
        return aiDocumentDetailsFragment;
    }
    public static AiDocumentDetailsFragment newInstance(String title, DocumentBean.DataBean data, Map<String, String> materialMap) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", data);
        // The copy is a LinkedHashMap, which is Serializable and keeps the caller's entry order; a
        // null map is stored as null.
        bundle.putSerializable("materialMap", materialMap == null ? null : new LinkedHashMap<>(materialMap));
        AiDocumentDetailsFragment aiDocumentDetailsFragment = new AiDocumentDetailsFragment();
        aiDocumentDetailsFragment.setArguments(bundle);
        return aiDocumentDetailsFragment;
    }

    @Override
    public void initViews(View view) {
        mFrameLayout = view.findViewById(R.id.frameLayout);
        //  markdown
        markDown = Markwon.builder(getContext())
                .usePlugin(GlideImagesPlugin.create(getContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(getContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {

                    @Override
                    public void cancel(Target<?> target) {
                        Glide.with(getContext()).clear(target);
                    }

                    @Override
                    public RequestBuilder<Drawable> load(AsyncDrawable drawable) {
                        return Glide.with(getContext()).load(drawable.getDestination());
                    }
                })).build();
    }

    @Override
    public void loadData() {
        title = getArguments().getString("title");
        // Keys not set by the chosen overload return null, so guideDataBean, chartBeanData or
        // mMaterialMap may be null depending on which factory built the fragment.
        documentData = (DocumentBean.DataBean) getArguments().getSerializable("data");
        guideDataBean = (GuidelineByIdBean.DataBean) getArguments().getSerializable("guideDataBean");
        chartBeanData = (List<ChartBean>) getArguments().getSerializable("chartBeanData");
        mMaterialMap = (Map<String, String>) getArguments().getSerializable("materialMap");
        // A null or empty title adds no view, leaving the container empty.
        if (!StringUtils.isEmpty(title)) {
            switch (title) {
                //  详情
                case "详情":
                    DocumentDetailsView mDocumentDetailsView = new DocumentDetailsView(getContext(), documentData);
                    mDocumentDetailsView.setSeeDocumentListener(new DocumentDetailsView.onSeeDocumentListener() {
                        @Override
                        public void OnSeeDocumentListener() {
                            // The button only acts when hosted by DocumentDetailsActivity; in any
                            // other activity a tap does nothing.
                            if (getActivity() instanceof DocumentDetailsActivity) {
                                ((DocumentDetailsActivity) getActivity()).seeDocumentPdf();
                            }
                        }
                    });
                    mFrameLayout.addView(mDocumentDetailsView);
                    break;
                //  原文
                case "原文":
                    AiChatPdfOriginalView pdfOriginalView = new AiChatPdfOriginalView(getContext(), documentData, guideDataBean);
                    mFrameLayout.addView(pdfOriginalView);
                    break;
                //  翻译
                case "翻译":
                    if (guideDataBean != null) {
                        // Inside this branch the ternary always yields 1 and passes the guideline
                        // ID; in the else branch it yields 0 and no ID is passed.
                        mFrameLayout.addView(new AiChatLiteratureTranslationView(getContext(), (guideDataBean == null ? 0 : 1), guideDataBean.getId(), documentData));
                    } else {
                        mFrameLayout.addView(new AiChatLiteratureTranslationView(getContext(), (guideDataBean == null ? 0 : 1), documentData));
                    }
                    break;
                //  补充材料
                case "补充材料":
                    DocumentSupplementaryMaterialView supplementaryMaterialView = new DocumentSupplementaryMaterialView(getContext(), mMaterialMap);
                    mFrameLayout.addView(supplementaryMaterialView);
                    break;
                //  图表
                case "图表":
                    // The chart view takes the document ID plus the chart list, which is non-null
                    // only with the chart overload.
                    LiteratureDetailCharView literatureDetailCharView = new LiteratureDetailCharView(getContext(), documentData.getId(), chartBeanData);
                    mFrameLayout.addView(literatureDetailCharView);
                    break;
                //  生成PPT
                case "生成PPT":
                    mFrameLayout.addView(new AiChatLiteraturePPTView(getContext(), documentData));
                    break;
                //  速读
                case "速读":
                    mFrameLayout.addView(new AiChatLiteratureSpeedReadingView(getContext(), documentData, markDown));
                    break;
                //  思维导图
                case "思维导图":
                    mFrameLayout.addView(new AiChatMindMappingView(getContext(), documentData));
                    break;
                //  AI解读
                case "AI解读":
                    mFrameLayout.addView(new AiChatInterpretationView(getContext(), documentData, markDown));
                    break;
                case "对话PDF":
                    // Only this tab gets a transparent container background; the other tabs keep
                    // the layout's default.
                    mFrameLayout.setBackgroundColor(getResources().getColor(R.color.color_00FFFFFF));
                    mFrameLayout.addView(new AiChatConversationPDFView(getContext(), documentData));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.ai_document_details_fragment_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the container after super.onDestroy drops the dynamically added tab view.
        mFrameLayout.removeAllViews();
    }
}
