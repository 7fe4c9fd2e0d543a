/*
 * Binds one AI chat message whose content is a structured result into a row made of an
 * avatar-and-title header and a FrameLayout that holds one custom view. The static bind method
 * first decides whether the header shows, using the message's function id and type. It then clears
 * the frame and walks an if/else chain on the message type to build the matching view from the
 * content. Most types carry a List, two carry a WSResponseNationalBean, and the PPT template case
 * carries a JSON string. The PPT template view reports the chosen template id back through the
 * holder's OnAiItemClickListener, together with the message's attachment as the file link.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatVideoView;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.AiChatMedicinesView;
import com.example.infoxmed_android.weight.chat.AiChatAscoGuidelinesView;
import com.example.infoxmed_android.weight.chat.AiChatClinicalConsultantView;
import com.example.infoxmed_android.weight.chat.AiChatClinicalVideosView;
import com.example.infoxmed_android.weight.chat.AiChatConferenceSummaryView;
import com.example.infoxmed_android.weight.chat.AiChatDiseaseView;
import com.example.infoxmed_android.weight.chat.AiChatDrugMarketView;
import com.example.infoxmed_android.weight.chat.AiChatDrugView;
import com.example.infoxmed_android.weight.chat.AiChatGuideView;
import com.example.infoxmed_android.weight.chat.AiChatInformationView;
import com.example.infoxmed_android.weight.chat.AiChatInternationalView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureListView;
import com.example.infoxmed_android.weight.chat.AiChatLocalFundView;
import com.example.infoxmed_android.weight.chat.AiChatNationalListView;
import com.example.infoxmed_android.weight.chat.AiChatNewDrugsWorldwidesView;
import com.example.infoxmed_android.weight.chat.AiChatPPTStencilView;
import com.example.infoxmed_android.weight.chat.AiChatProfessionalView;
import com.example.infoxmed_android.weight.chat.AiChatResearchProgressView;
import com.example.infoxmed_android.weight.chat.AiChatSurgeryVideoView;
import com.example.infoxmed_android.weight.chat.AiChatTrainingAssessmentView;
import com.example.infoxmed_android.weight.chat.AiClientSeeDataView;
import com.example.infoxmed_android.weight.chat.AiMaterialDataView;
import com.example.infoxmed_android.weight.chat.AiMedicineSeeDataView;
import com.example.infoxmed_android.weight.chat.AiProductPipelineDataView;
import com.example.infoxmed_android.weight.chat.AiReviewWriteOutLineView;
import com.example.infoxmed_android.weight.chat.EvidenceAgentsReferencesListView;
import com.example.infoxmed_android.weight.chat.journal.AiChatJournalListView;
import com.google.gson.Gson;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChartPptTemplateBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.List;

/**
 * The holder keeps only view references and the click listener, so the same holder can be rebound
 * to any message type handled by the static bind method.
 */
public class FromUserMsgLiteratureViewHolder extends RecyclerView.ViewHolder {
    private static String TAG = FromUserMsgLiteratureViewHolder.class.getSimpleName();

    private ImageView mIvHead;
    private TextView mTvTitle;
    private FrameLayout mFrameLayout;
    /**
     * The header row that wraps the avatar and title. The whole row is hidden or shown per message
     * by isShouldHideTitle.
     */
    private final LinearLayout linTitle;

    /**
     * Used only by the PPT template callback, and checked for null there before use.
     */
    private OnAiItemClickListener listener;

    /**
     * Looks up the header and frame views once from the item layout. The listener is kept so
     * callbacks built later during binding can reach it.
     */
    public FromUserMsgLiteratureViewHolder(@NonNull View itemView, OnAiItemClickListener listener) {
        super(itemView);
        mIvHead = itemView.findViewById(R.id.imageview);
        this.mTvTitle = itemView.findViewById(R.id.tv_title);
        this.mFrameLayout = itemView.findViewById(R.id.frame_layout);
        linTitle = itemView.findViewById(R.id.linTitle);
        this.listener = listener;
    }


    /**
     * Everything is read from the message. The holder's frame is rebuilt from scratch on each
     * call, and no view is cached between binds.
     */
    public static void fromMsgUserLiteratureLayout(FromUserMsgLiteratureViewHolder holder, AiChartMessageBean tbub, int position, RecyclerviewChatAdapter recyclerviewChatAdapter) {
        int type = tbub.getMessageType();
        int functionType = tbub.getFunctionType();
        //隐藏标题
        boolean isShouldHideTitle = isShouldHideTitle(tbub, type);
        // When the row is shown, the avatar and title are also made visible explicitly. A holder
        // that last bound a PPT template message had those two views set to GONE inside a visible
        // row.
        holder.linTitle.setVisibility(isShouldHideTitle ? View.GONE : View.VISIBLE);
        if (!isShouldHideTitle) {
            holder.mIvHead.setVisibility(View.VISIBLE);
            holder.mTvTitle.setVisibility(View.VISIBLE);
            // The avatar is loaded from the message's head URL into the image view, and the title
            // text is replaced on every bind.
            GlideUtils.loadImage(holder.itemView.getContext(), tbub.getHeadUrl(), holder.mIvHead);
            holder.mTvTitle.setText(tbub.getTitle());
        }

        // Recycled holders still hold the view added for their previous message. Without this
        // clear, the new view would stack on top of the old one.
        holder.mFrameLayout.removeAllViews();
        // A message with null content keeps its header setup but ends with an empty frame.
        if (tbub.getContent() == null) {
            return;
        }
        // Only the first matching branch runs. Each cast assumes the content's runtime class fits
        // the type: a List for list types, a WSResponseNationalBean for the national types, and a
        // String for the PPT template.
        if (type == AIChatConstants.LITERATURE_LIST) {
            List literatureSearchBeans = (List) tbub.getContent();
            // The literature view gets the message as well as the list. The journal view below
            // gets only the list.
            AiChatLiteratureListView literatureListView = new AiChatLiteratureListView(holder.itemView.getContext(), literatureSearchBeans, tbub);
            holder.mFrameLayout.addView(literatureListView);
        } else if (type == AIChatConstants.JOURNAL_LIST) {
            List journalSearchBeans = (List) tbub.getContent();
            AiChatJournalListView journalListView = new AiChatJournalListView(holder.itemView.getContext(), journalSearchBeans);
            holder.mFrameLayout.addView(journalListView);
        } else if (type == AIChatConstants.NATIONAL_NATURAL_LIST) {
            // This branch and type 36 read a single WSResponseNationalBean as content instead of a
            // List.
            WSResponseNationalBean nationalBean = (WSResponseNationalBean) tbub.getContent();
            AiChatNationalListView nationalListView = new AiChatNationalListView(holder.itemView.getContext(), nationalBean, tbub);
            holder.mFrameLayout.addView(nationalListView);
        } else if (type == AIChatConstants.DISEASE_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatDiseaseView aiChatDiseaseView = new AiChatDiseaseView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(aiChatDiseaseView);
        } else if (type == AIChatConstants.RESEARCH_PROGRESS_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatResearchProgressView researchProgressView = new AiChatResearchProgressView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(researchProgressView);
        } else if (type == AIChatConstants.CLINICAL_GUIDELINE_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatGuideView guideView = new AiChatGuideView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(guideView);
        } else if (type == AIChatConstants.DRUG_INSTRUCTION_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatDrugView chatDrugView = new AiChatDrugView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(chatDrugView);
        } else if (type == AIChatConstants.ACADEMY_VIDEO_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatVideoView aiChatVideoView = new AiChatVideoView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(aiChatVideoView);
        } else if (type == AIChatConstants.INTERNATIONAL_CONFERENCE_AGENDA_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatInternationalView chatInternationalView = new AiChatInternationalView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(chatInternationalView);
        } else if (type == AIChatConstants.ASCO_GUIDELINE_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatAscoGuidelinesView ascoGuidelinesView = new AiChatAscoGuidelinesView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(ascoGuidelinesView);
        } else if (type == AIChatConstants.INFORMATION_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatInformationView informationView = new AiChatInformationView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(informationView);
        } else if (type == 17) {
            List radarListBeans = (List) tbub.getContent();
            AiChatDrugMarketView drugMarketView = new AiChatDrugMarketView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(drugMarketView);
        } else if (type == 18) {
            List radarListBeans = (List) tbub.getContent();
            AiChatMedicinesView aiChatMedicinesView = new AiChatMedicinesView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(aiChatMedicinesView);
        } else if (type == AIChatConstants.TRAINING_EXAM_LIST) {
            List aiClinicalCaseBeans = (List) tbub.getContent();
            // The training and professional views below are built from the list alone, without the
            // message.
            AiChatTrainingAssessmentView trainingAssessmentView = new AiChatTrainingAssessmentView(holder.itemView.getContext(), aiClinicalCaseBeans);
            holder.mFrameLayout.addView(trainingAssessmentView);
        } else if (type == AIChatConstants.PROFESSIONAL_TITLE_EXAM_LIST) {//专业考核
            List aiClinicalCaseBeans = (List) tbub.getContent();
            AiChatProfessionalView professionalView = new AiChatProfessionalView(holder.itemView.getContext(), aiClinicalCaseBeans);
            holder.mFrameLayout.addView(professionalView);
        } else if (type == AIChatConstants.GLOBAL_NEW_DRUG_LIST) {//全球新药
            List radarListBeans = (List) tbub.getContent();
            AiChatNewDrugsWorldwidesView drugsWorldwidesView = new AiChatNewDrugsWorldwidesView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(drugsWorldwidesView);
        } else if (type == AIChatConstants.CLINICAL_VIDEO_LIST) {//临床视频
            List radarListBeans = (List) tbub.getContent();
            AiChatClinicalVideosView clinicalVideosView = new AiChatClinicalVideosView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(clinicalVideosView);
        } else if (type == AIChatConstants.SURGERY_VIDEO_LIST) {//手术视频库
            List radarListBeans = (List) tbub.getContent();
            AiChatSurgeryVideoView surgeryVideoView = new AiChatSurgeryVideoView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(surgeryVideoView);
        } else if (type == AIChatConstants.SECOND_EDITION_ABSTRACT_LIST) {
            List radarListBeans = (List) tbub.getContent();
            AiChatConferenceSummaryView conferenceSummaryView = new AiChatConferenceSummaryView(holder.itemView.getContext(), radarListBeans, tbub);
            holder.mFrameLayout.addView(conferenceSummaryView);
        } else if (type == 36) {
            WSResponseNationalBean nationalBean = (WSResponseNationalBean) tbub.getContent();
            AiChatLocalFundView localFundView = new AiChatLocalFundView(holder.itemView.getContext(), nationalBean, tbub);
            holder.mFrameLayout.addView(localFundView);
        } else if (functionType == AIChatConstants.FROM_USER_PPT_STENCIL) {
            String templateJson = (String) tbub.getContent();
            // The content string is parsed with Gson into the template bean. Content is already
            // known to be non-null here.
            AiChartPptTemplateBean templateBean = new Gson().fromJson(templateJson, AiChartPptTemplateBean.class);
            AiChatPPTStencilView aiChatPPTStencilView = new AiChatPPTStencilView(holder.itemView.getContext(), templateBean);
            holder.mFrameLayout.addView(aiChatPPTStencilView);
            // Hides the avatar and title views themselves, not the linTitle row. They are shown
            // again whenever a message binds with its title row visible.
            holder.mIvHead.setVisibility(View.GONE);
            holder.mTvTitle.setVisibility(View.GONE);
            // 使用自定义接口回调模板ID
            aiChatPPTStencilView.setListener(new AiChatPPTStencilView.onListener() {
                @Override
                public void OnListener(String templateId) {
                    String fileLink = (String) tbub.getAttachment();
                    if (holder.listener != null) {
                        holder.listener.onItemPPTClick(fileLink, templateId);
                    }
                }
            });
        } else if (type == 46) {
            List radarListBeans = (List) tbub.getContent();
            AiChatClinicalConsultantView clinicalConsultantView = new AiChatClinicalConsultantView(holder.itemView.getContext(), radarListBeans);
            holder.mFrameLayout.addView(clinicalConsultantView);
        } else if (type == AIChatConstants.SMART_REVIEW_WRITING_OUTLINE) {
            // These views are given the message, the adapter and this row's position instead of a
            // content list, so they read what they need from the message itself.
            AiReviewWriteOutLineView aiReviewWriteOutLineView = new AiReviewWriteOutLineView(holder.itemView.getContext(), tbub, recyclerviewChatAdapter, position);
            holder.mFrameLayout.addView(aiReviewWriteOutLineView);
        } else if (type == AIChatConstants.EVIDENCE_AGENTS_LIST) {
            EvidenceAgentsReferencesListView referencesListView = new EvidenceAgentsReferencesListView(holder.itemView.getContext(), (List) tbub.getContent());
            holder.mFrameLayout.addView(referencesListView);
        } else if (type == AIChatConstants.CLIENT_SEE_DATA) {
            AiClientSeeDataView aiClientSeeDataView = new AiClientSeeDataView(holder.itemView.getContext(), tbub, recyclerviewChatAdapter, position);
            holder.mFrameLayout.addView(aiClientSeeDataView);
        } else if (type == AIChatConstants.MEDICINE_SEE_DATA) {
            AiMedicineSeeDataView medicineSeeDataView = new AiMedicineSeeDataView(holder.itemView.getContext(), tbub, recyclerviewChatAdapter, position);
            holder.mFrameLayout.addView(medicineSeeDataView);
        } else if (type == AIChatConstants.MARKETING_MATERIAL_DATA) {
            AiMaterialDataView knowledgeSystemDataView = new AiMaterialDataView(holder.itemView.getContext(), tbub, recyclerviewChatAdapter, position);
            holder.mFrameLayout.addView(knowledgeSystemDataView);
        } else if (type == AIChatConstants.PRODUCT_PIPELINE_DATA) {
            AiProductPipelineDataView productPipelineDataView = new AiProductPipelineDataView(holder.itemView.getContext(), tbub, recyclerviewChatAdapter, position);
            holder.mFrameLayout.addView(productPipelineDataView);
        }
    }

    /**
     * The function id is checked first: ids 0, 1, 2, 3 and 110 hide the header whatever the type.
     * Otherwise only the three listed types hide it. For example, function id 5 with
     * EVIDENCE_AGENTS_LIST is hidden, while function id 5 with LITERATURE_LIST is shown. This
     * reads getFunctionId, not the getFunctionType used for the PPT branch.
     */
    private static boolean isShouldHideTitle(AiChartMessageBean tbub, int type) {
        int functType = tbub.getFunctionId();
        if (functType == 1) {
            return true;
        } else if (functType == 110) {
            return true;
        } else if (functType == 3) {
            return true;
        } else if (functType == 2) {
            return true;
        } else if(functType == 0){//默认
            return true;
        } else if (type == AIChatConstants.EVIDENCE_AGENTS_LIST) {//专家共识参考文献
            return true;
        } else if (type == AIChatConstants.MEDICINE_SEE_DATA) {//密见知识库
            return true;
        } else if (type == AIChatConstants.PRODUCT_PIPELINE_DATA) {//管线情况
            return true;
        }
        return false;
    }


}
