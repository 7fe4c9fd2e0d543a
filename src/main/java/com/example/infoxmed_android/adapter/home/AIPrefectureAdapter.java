/*
 * Binds one literature record per row: title, authors, journal, DOI, PMID, impact factor,
 * publication type, keywords and publish date, each with a Chinese label prefix. Every text field
 * is first filled with the title and then overwritten or hidden by the later steps, so a row
 * recycled from another record shows no values from it. Rows marked as clicked get a faded title
 * colour.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.graphics.Color;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;

public class AIPrefectureAdapter extends BaseAdapter<LiteratureBean.DataBean> {

    public AIPrefectureAdapter(Context context, int layoutResId, Object entity) {
        super(context, layoutResId, entity);
    }

    @Override
    public void bind(BaseViewHolder holder, LiteratureBean.DataBean item, int position) {
        // Only tv_title keeps this value; the other eight fields are replaced below or hidden.
        holder.setText(R.id.tv_title, item.getDocTitle());
        holder.setText(R.id.tv_sbtitle, item.getDocTitle());
        holder.setText(R.id.tv_doo, item.getDocTitle());
        holder.setText(R.id.tv_journal, item.getDocTitle());
        holder.setText(R.id.tv_info, item.getDocTitle());
        holder.setText(R.id.tv_pmid, item.getDocTitle());
        holder.setText(R.id.tv_type, item.getDocTitle());
        holder.setText(R.id.tv_keywords, item.getDocTitle());
        holder.setText(R.id.tv_time, item.getDocTitle());
        // #804B639F carries an alpha byte of 0x80, about half opacity, which marks records already
        // clicked.
        if (item.isClick()) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#804B639F"));
        } else {
            holder.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_000000));
        }
        // Type, keywords and authors are hidden when null or only whitespace, and shown with their
        // prefix otherwise; the visibility is set in both branches because rows are recycled.
        if (item.getDocPublishType() == null || item.getDocPublishType().trim().isEmpty()) {
            holder.setVisibility(R.id.tv_type, false);
        } else {
            holder.setText(R.id.tv_type, "文献类型：" + (item.getDocPublishType().trim().isEmpty() ? "----" : item.getDocPublishType()));
            holder.setVisibility(R.id.tv_type, true);
        }
        if (item.getDocKeywords() == null || item.getDocKeywords().trim().isEmpty()) {
            holder.setVisibility(R.id.tv_keywords, false);
        } else {
            holder.setText(R.id.tv_keywords, "关键词：" + (item.getDocKeywords().trim().isEmpty() ? "----" : item.getDocKeywords()));
            holder.setVisibility(R.id.tv_keywords, true);
        }
        if (item.getDocAuthor() == null || item.getDocAuthor().trim().isEmpty()) {
            holder.setVisibility(R.id.tv_sbtitle, false);
        } else {
            holder.setText(R.id.tv_sbtitle, "作者：" + item.getDocAuthor());
            holder.setVisibility(R.id.tv_sbtitle, true);
        }
        // Journal, DOI and PMID are always shown; a null value would print as the text "null"
        // after the prefix.
        holder.setText(R.id.tv_journal, "来源期刊：" + item.getDocSourceJournal());
        holder.setText(R.id.tv_doo, "DOI：" + item.getDocDoi());
        holder.setText(R.id.tv_pmid, "PMID：" + item.getPmid());
        // An impact factor of exactly 0 is treated as missing and hides that row.
        if (item.getDocIf() == 0) {
            holder.setVisibility(R.id.tv_info, false);
        } else {
            holder.setText(R.id.tv_info, "IF：" + item.getDocIf());
            holder.setVisibility(R.id.tv_info, true);
        }
        // The publish time is formatted at day precision by DateUtils.
        holder.setText(R.id.tv_time, "发表时间：" + DateUtils.formatBusinessTime(item.getDocPublishTime(), DateUtils.FORMAT_DAY));
    }
}
