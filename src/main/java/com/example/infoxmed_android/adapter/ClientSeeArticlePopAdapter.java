/*
 * Binds search-result literature records into numbered cards. Each title is numbered from 1, and
 * when qiniuUrl is non-empty a "." placeholder after the number is replaced by a PDF or retraction
 * icon. Highlighted title, author and keyword strings take priority over the plain fields, and
 * blank plain fields fall back to dash placeholders. Tapping a card opens the document detail
 * screen by id. setNewData swaps the list and addData appends to it, and both rebind all items.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewholder.DocViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClientSeeArticlePopAdapter extends RecyclerView.Adapter<DocViewHolder> {
    private Context mContext;
    private List<LiteratureBean.DataBean> data;

    public ClientSeeArticlePopAdapter(Context mContext, List<LiteratureBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public DocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocViewHolder(LayoutInflater.from(mContext).inflate(R.layout.client_see_article_pop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocViewHolder holder, int position) {
        // Display numbering starts at 1, so the item at position 0 is shown as "1. ".
        int index = position + 1;

        LiteratureBean.DataBean dataBean = data.get(position);
        String docTitleZh = dataBean.getDocTitleZh();
        double docIf = dataBean.getDocIf();
        boolean click = dataBean.isClick();
        int citedBy = dataBean.getCitedBy();
        String zkyArea = dataBean.getZkyArea();

        String docDoi = dataBean.getDocDoi();
        String qiniuUrl = dataBean.getQiniuUrl();

        String docAuthor = dataBean.getDocAuthor();
        String docKeywords = dataBean.getDocKeywords();
        String docPublishTime = dataBean.getDocPublishTime();
        String docPublishType = dataBean.getDocPublishType();
        String docSourceJournal = dataBean.getDocSourceJournal();
        String highLightDocKeywords = dataBean.getHighLightDocKeywords();
        String highLightDocAuthor = dataBean.getHighLightDocAuthor();


        // Items already opened (click true) get a translucent title colour so they stand out from
        // unread results.
        if (click) {
            holder.mTvTitle.setTextColor(Color.parseColor("#804B639F"));
        } else {
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }
        String content;
        if (dataBean.getHighLightDocTitle() != null && !dataBean.getHighLightDocTitle().isEmpty()) {
            if (TextUtils.isEmpty(qiniuUrl)) {
                content = index + ". " + dataBean.getHighLightDocTitle();
            } else {
                // The extra "." is a one-character slot that an icon span may cover later; without
                // an icon it is removed below.
                content = index + ". ." + dataBean.getHighLightDocTitle();
            }
        } else {
            if (TextUtils.isEmpty(qiniuUrl)) {
                content = index + ". " + dataBean.getDocTitle();

            } else {
                content = index + ". ." + dataBean.getDocTitle();

            }
        }
        if (docTitleZh != null && !docTitleZh.isEmpty()) {
            holder.mTvZhTitle.setText(docTitleZh);
            holder.mTvZhTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTvZhTitle.setText("");
            holder.mTvZhTitle.setVisibility(View.GONE);
        }
        // The citation count is hidden when it is 0, but the text is still set, so a recycled view
        // never shows an old number.
        holder.mTvCitedBy.setVisibility(citedBy != 0 ? View.VISIBLE : View.GONE);
        holder.mTvZky.setVisibility(StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE);
        holder.mTvCitedBy.setText("被引用：" + citedBy);
        if (StringUtils.isNotBlank(zkyArea)) {
            holder.mTvZky.setText("中科院分区：" + zkyArea);
        }

        SpannableStringBuilder s;

        // Without a qiniuUrl no placeholder was inserted, so the title is parsed as is.
        if (TextUtils.isEmpty(qiniuUrl)) {
            s = SearchHighlightUtile.parseHtml(content);
        } else {
            Drawable drawable = null;
            // Icon choice runs in this order. A Chinese retracted type, or an English retracted
            // type with qiniuUrl "1", gives revoke_pdf_yes. Otherwise qiniuUrl "1" gives the PDF
            // icon. Otherwise a retracted type gives revoke_pdf. A null type counts as not
            // retracted.
            if (docPublishType != null && ((!dataBean.getDocPublishType().isEmpty() && dataBean.getDocPublishType().contains("已撤销出版物")) || (dataBean.getDocPublishType().contains("Retracted Publication") && !TextUtils.isEmpty(qiniuUrl) && qiniuUrl.equals("1")))) {
                drawable = mContext.getDrawable(R.mipmap.revoke_pdf_yes);
            } else if (!TextUtils.isEmpty(qiniuUrl) && qiniuUrl.equals("1")) {
                drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);
            } else if (docPublishType != null && ((!dataBean.getDocPublishType().isEmpty() && dataBean.getDocPublishType().contains("已撤销出版物")) || dataBean.getDocPublishType().contains("Retracted Publication"))) {
                drawable = mContext.getDrawable(R.mipmap.revoke_pdf);
            }
            if (drawable == null) {
                // No icon applies, so the "." placeholder after the "N. " prefix is dropped.
                s = SearchHighlightUtile.parseHtml(content.replaceFirst("\\. \\.", ". "));
            } else {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, mContext);
                s = SearchHighlightUtile.parseHtml(content);
                s.setSpan(imageSpan, 0, 1, 1);
                // the icon replaces the "." placeholder that follows the "N. " prefix
                if (index >= 100) {
                    s.setSpan(imageSpan, String.valueOf(index).length() + 2, String.valueOf(index).length() + 3, 1);
                } else if (index >= 10) {
                    s.setSpan(imageSpan, 4, 5, 1);
                } else {
                    s.setSpan(imageSpan, 3, 4, 1);
                }
            }
        }

        holder.mTvTitle.setText(s);
        // Highlighted author text goes through modifyTextWithColor and Html.fromHtml, while the
        // plain author is shown as is; a blank plain author shows "----".
        if (highLightDocAuthor != null && !highLightDocAuthor.isEmpty()) {
            holder.mTvAuthor.setText(Html.fromHtml(SearchHighlightUtile.modifyTextWithColor("作者：" + highLightDocAuthor)));
        } else {
            if (docAuthor != null && !docAuthor.trim().isEmpty()) {
                holder.mTvAuthor.setText("作者：" + docAuthor);
            } else {
                holder.mTvAuthor.setText("作者：----");
            }
        }
        // Same order as the author: highlighted keywords first, then plain keywords, then the
        // "----" placeholder.
        if (highLightDocKeywords != null && !highLightDocKeywords.isEmpty()) {
            holder.mTvKeywords.setText(SearchHighlightUtile.parseHtml("关键词：" + highLightDocKeywords));
        } else {
            if (docKeywords != null && !docKeywords.trim().isEmpty()) {
                holder.mTvKeywords.setText("关键词：" + docKeywords);
            } else {
                holder.mTvKeywords.setText("关键词：----");
            }
        }

        String docType = "文献类型：" + (docPublishType != null && !docPublishType.trim().isEmpty() ? docPublishType : "----");

        holder.mTvType.setText(docType);
        String sourceJournal = "来源期刊：" + (!docSourceJournal.isEmpty() ? docSourceJournal : "-----");
        holder.mTvJournal.setText(sourceJournal);
        String doi = "DOI：" + (docDoi.isEmpty() ? "-----" : docDoi);
        holder.mTvDoi.setText(doi);
        // An impact factor of exactly 0 is treated as unknown and shown as "---".
        String info = "IF：" + (dataBean.getDocIf() != 0 ? docIf : "---");
        holder.mTvInfo.setText(info);

        // The publish time is formatted to day precision by DateUtils.
        holder.mTvTime.setText("发表时间：" + DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the list when clicked, so it reflects whatever list the
                // adapter holds at that moment.
                IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(data.get(position).getId()), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<LiteratureBean.DataBean> d) {
        // Replaces the list reference itself; later addData calls append to this new list.
        data = d;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list held by the adapter must support addAll.
     */
    public void addData(List<LiteratureBean.DataBean> dataBeans) {
        data.addAll(dataBeans);
        notifyDataSetChanged();
    }
}
