/*
 * Fills one literature card of an AI chat answer from a WSResponseLiteratureBean. It covers the
 * title, Chinese title, citation count, CAS partition, authors, keywords, journal, type, DOI,
 * impact factor and date, and each empty field is hidden or replaced with dashes. Tapping the
 * header opens the document details page. A bottom action bar is chosen by whether the bean has a
 * PDF link. Its labels are kept in list so that a tapped position can be turned back into the
 * label passed to DocumentDetailsActivity.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LiteratureTitleHelper;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * AI对话中的文献卡片视图，底部附带原文、翻译等按钮
 */
public class AiChatLiteratureView extends LinearLayout implements AiChatLiteraturePdfBottomView.onListener {

    /**
     * Source data for the card. It is read only during init and again for its id on clicks.
     */
    private WSResponseLiteratureBean wsResponseLiteratureBean;
    /**
     * The labels currently shown in the bottom bar. OnListener indexes into this list, so it must
     * match the order passed to AiChatLiteraturePdfBottomView.
     */
    List<String>list;
    private int number;
    public AiChatLiteratureView(Context context, WSResponseLiteratureBean wsResponseLiteratureBean, int number) {
        super(context);
        this.wsResponseLiteratureBean = wsResponseLiteratureBean;
        // Stored one-based for display, so a card built with number 0 is titled as item 1.
        this.number = number + 1;
        init();

    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_literaturec_layout, this, true);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_zh_title = findViewById(R.id.tv_zh_title);
        TextView zky = findViewById(R.id.tv_zky);
        TextView citedBy = findViewById(R.id.tv_citedBy);
        TextView author = findViewById(R.id.tv_author);
        TextView journal = findViewById(R.id.tv_journal);
        TextView type = findViewById(R.id.tv_type);
        TextView Keywords = findViewById(R.id.tv_keywords);
        TextView tv_doi = findViewById(R.id.tv_doi);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_info = findViewById(R.id.tv_info);
        View mView = findViewById(R.id.view);
        DocumentListAuthorTextView documentListAuthorTextView = findViewById(R.id.documentListAuthorTextView);

        // Gives the card rounded corners with a white fill and a light grey border.
        linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        //文献标题相关字段
        String qiniuUrl = wsResponseLiteratureBean.getQiniuUrl();
        String highLightDocTitle = wsResponseLiteratureBean.getHighLightDocTitle();
        wsResponseLiteratureBean.getHighLightDocAuthor();
        String highLightDocKeywords = wsResponseLiteratureBean.getHighLightDocKeywords();

        String tv_title_zh = wsResponseLiteratureBean.getDocTitleZh();
        int citedBya = wsResponseLiteratureBean.getCitedBy();
        String zkyAreaa = wsResponseLiteratureBean.getZkyArea();
        String tv_typea = wsResponseLiteratureBean.getDocPublishType();
        String tv_keywords = wsResponseLiteratureBean.getDocKeywords();
        String tv_author = wsResponseLiteratureBean.getDocAuthor();
        String tv_journal = wsResponseLiteratureBean.getDocSourceJournal();
        String tv_doi_a = wsResponseLiteratureBean.getDocDoi();
        double tv_info_a = wsResponseLiteratureBean.getDocIf();
        String tv_time_a = wsResponseLiteratureBean.getDocPublishTime();

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), String.valueOf(wsResponseLiteratureBean.getId()), null);
            }
        });

        tv_title.setText(LiteratureTitleHelper.getFormattedTitle(getContext(),number,wsResponseLiteratureBean.getDocTitle(), highLightDocTitle,qiniuUrl,tv_typea));

        // The divider is shown only when both the citation count and the CAS partition are
        // present.
        if (citedBya != 0 && StringUtils.isNotBlank(zkyAreaa)) {
            mView.setVisibility(VISIBLE);
        } else {
            mView.setVisibility(GONE);
        }

        // A missing Chinese title hides the row and clears its text, so no stale text remains.
        tv_zh_title.setVisibility(StringUtils.isEmpty(tv_title_zh) ? GONE : VISIBLE);
        tv_zh_title.setText(StringUtils.isEmpty(tv_title_zh) ? "" : tv_title_zh);

        citedBy.setVisibility((citedBya == 0) ? GONE : VISIBLE);
        citedBy.setText(citedBya == 0 ? "" : "被引用：" + citedBya);

        zky.setVisibility(StringUtils.isEmpty(zkyAreaa) ? GONE : VISIBLE);
        zky.setText(!StringUtils.isEmpty(zkyAreaa) ? "中科院分区：" + zkyAreaa : "");

        if (!StringUtils.isEmpty(tv_author)) {
            documentListAuthorTextView.setAuthors(tv_author);
            documentListAuthorTextView.setVisibility(VISIBLE);
        } else {
            documentListAuthorTextView.setVisibility(GONE);
        }


        // Highlighted keywords, parsed as HTML, take precedence. Without them the plain keywords
        // are used, and with neither a dash placeholder is shown.
        if (highLightDocKeywords == null || highLightDocKeywords.isEmpty()) {
            if (!StringUtils.isEmpty(tv_keywords)) {
                Keywords.setText("关键词：" + tv_keywords);
            } else {
                Keywords.setText("关键词：----");
            }

        } else {
            Spanned spanned = SearchHighlightUtile.parseHtml("关键词：" + highLightDocKeywords);
            Keywords.setText(spanned);
        }


        if (StringUtils.isEmpty(tv_journal)) {
            tv_journal = "---";
        }
        journal.setText(tv_journal);
        type.setText(StringUtils.isEmpty(tv_typea) ? "文献类型：---" : "文献类型：" + tv_typea);
        tv_doi.setText(StringUtils.isEmpty(tv_doi_a) ? "DOI：---" : "DOI：" + tv_doi_a);
        // The impact factor is printed as a raw double with no placeholder, so 3.5 shows as
        // "IF：3.5" and 0 shows as "IF：0.0".
        tv_info.setText("IF：" + tv_info_a);
        tv_time.setText(DateUtils.formatBusinessTime(tv_time_a, DateUtils.FORMAT_DAY));

        FrameLayout frameLayoutBottom = findViewById(R.id.frameLayoutBottom);
        // Clears the bottom container before the one action bar is added.
        frameLayoutBottom.removeAllViews();

        if (!TextUtils.isEmpty(qiniuUrl) && (qiniuUrl.equals("1") || qiniuUrl.indexOf("https") != -1)){//查到PDF
            list = getLists();
        }else {
            list = getList();
        }

        AiChatLiteraturePdfBottomView aiChatLiteraturePdfBottomView = new AiChatLiteraturePdfBottomView(getContext(),list);
        aiChatLiteraturePdfBottomView.setListener(AiChatLiteratureView.this);
        frameLayoutBottom.addView(aiChatLiteraturePdfBottomView);

    }

    private List<String> getList(){
        List<String> list =new ArrayList<>();
        list.add("详情");
        return list;
    }

    /**
     * The label order defines the positions passed to OnListener. Reordering it changes which
     * action each button opens.
     */
    private List<String> getLists(){
        List<String> list =new ArrayList<>();
        list.add("原文");
        list.add("翻译");
        list.add("对话PDF");
        list.add("生成PPT");
        list.add("AI解读");
        list.add("思维导图");
        return list;
    }


    @Override
    public void OnListener(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(DocumentDetailsActivity.ITEM_TITLE, list.get(position));
        bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(wsResponseLiteratureBean.getId()));
        IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
    }


}
