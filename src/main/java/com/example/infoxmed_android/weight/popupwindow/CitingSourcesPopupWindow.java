/*
 * Shows a cited passage in a bottom sheet no taller than two thirds of the screen, with the
 * matched sentence highlighted between its prefix and tail sentences, and lets the user open its
 * source. Tapping the full-article button searches typedList for the first data entry whose match
 * sentences include the shown sentence's id. That entry is paired with its group's evidence_db
 * label, or the group's name when the label is null, and navigateToActivity picks a screen from
 * the label. The close button only dismisses.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class CitingSourcesPopupWindow extends BottomPopupView
{
    /**
     * The sentence on display; its id is the key used to find the source entry.
     */
    private WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean matchSentence;

    /**
     * Source groups in search order; each holds DataBean entries, and each entry holds its own
     * match sentences.
     */
    private List<WSResponseEvidenceAgentsListBean> typedList;

    public CitingSourcesPopupWindow(@NonNull Context context, WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean matchSentence, List<WSResponseEvidenceAgentsListBean> typedList)
    {
        super(context);
        this.matchSentence=matchSentence;
        this.typedList=typedList;
    }

    @Override
    protected int getMaxHeight()
    {
        // For example, a 2400px screen gives a maximum of 1600px.
        return (int) (ScreenUtils.getScreenHeight() * 2.0 / 3.0);
    }

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.layout_citing_sources;
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_shut_down = findViewById(R.id.tv_shut_down);
        TextView tv_full_article = findViewById(R.id.tv_full_article);

        String id = matchSentence.getId();
        String sentence = matchSentence.getSentence();
        String shutSentence = matchSentence.getPrefix_sentence();
        String tailSentence = matchSentence.getTail_sentence();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 添加前部分句子
        spannableStringBuilder.append(shutSentence);
        // 设置背景颜色
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_E1ECFF)); // 背景颜色
        // Taking the length before and after appending the sentence makes the span cover exactly
        // its characters; a 12-character prefix and an 8-character sentence give 12 to 20.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the tail appended next out of the highlight.
        int startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append(sentence);
        int endIndex = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(backgroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加后部分句子
        spannableStringBuilder.append(tailSentence);
        tv_content.setText(spannableStringBuilder);

        tv_full_article.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleMatchSentence(matchSentence.getId());
            }
        });
        tv_shut_down.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(20), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
        tv_shut_down.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    private void handleMatchSentence(String targetId)
    {
        // Groups are walked in list order and the search stops at the first hit; if nothing
        // matches, nothing happens and the popup stays open.
        typedList.stream().flatMap(this::flatMapToEntries).filter(entry -> hasMatchingSentence(entry.getValue(), targetId)).findFirst().ifPresent(this::navigateToMatchedEntry);
    }

    private Stream<Map.Entry<String, WSResponseEvidenceAgentsListBean.DataBean>> flatMapToEntries(WSResponseEvidenceAgentsListBean item)
    {
        // Each DataBean is paired with its group's key so the key survives the flattening;
        // evidence_db wins over name whenever it is set.
        return item.getData().stream().map(dataBean -> new AbstractMap.SimpleEntry<>(item.getEvidence_db() != null ? item.getEvidence_db() : item.getName(), dataBean));
    }

    private boolean hasMatchingSentence(WSResponseEvidenceAgentsListBean.DataBean dataBean, String targetId)
    {
        // targetId.equals is called on the target, so a sentence with a null id never matches,
        // while targetId itself must be non-null.
        return dataBean.getMatch_sentences().stream().anyMatch(sentence -> targetId.equals(sentence.getId()));
    }

    private void navigateToMatchedEntry(Map.Entry<String, WSResponseEvidenceAgentsListBean.DataBean> entry)
    {
        String key = entry.getKey();
        WSResponseEvidenceAgentsListBean.DataBean dataBean = entry.getValue();
        // The DataBean's own id, not the sentence id, selects the record that is opened.
        navigateToActivity(key, dataBean.getId());
    }

    private void navigateToActivity(String evidenceDb, int id)
    {
        Bundle bundle = new Bundle();
        // The label picks the target: knowledge-base labels open a web page, literature labels
        // open DocumentDetailsActivity and guideline labels open GuideDetailsActivity, each with
        // the id as a string, and disease and drug labels go through JumpUtil. A label matching no
        // case does nothing, and only a null label shows the toast.
        if (evidenceDb != null)
            switch (evidenceDb)
        {
            /**
             * 循证知识库
             */
            case "循证知识库":
            case "循证":
            case "循证库":
                // The id goes into the page's query string, and the full url travels in the bundle
                // under "url" to BaseWebViewActivity.
                String concatUrl = "https://h5.example/pages/#/ebmDetail?id=" + id;
                bundle.putString("url", concatUrl);
                IntentUtils.getIntents().Intent(getContext(), BaseWebViewActivity.class, bundle);
                break;
            /**
             * 文献库
             */
            case "Meta分析库":
            case "search_review_db":
            case "RCT":
            case "文献":
            case "文献库":
            case "系统评价库":
            case "search_clinical_db":
            case "search_meta_db":
            case "系统评价和meta分析":
                bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(id));
                IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
                break;
            /**
             * 指南库
             */
            case "指南":
            case "指南库":
            case "search_evidence_db":
            case "中文指南":
            case "英文指南":
            case "search_guideline_db":

                bundle.putString("guide_id", String.valueOf(id));
                IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
                break;
            /**
             * 疾病库
             */
            case "疾病":
            case "疾病库":
                JumpUtil.mNewJump(getContext(), "https://h5.example/pages/#/diseaseDetails?token=&id=" + id);
                break;
            /**
             * 药品库
             */
            case "药品":
            case "药品库":
                JumpUtil.mH5Jump(getContext(), "https://h5.example/pages/#/drugDetails?entryMode=list&token=&drugId=" + id);
                break;
        }
        else
        {
            ToastUtils.showShort("暂无原文");
        }
    }
}
