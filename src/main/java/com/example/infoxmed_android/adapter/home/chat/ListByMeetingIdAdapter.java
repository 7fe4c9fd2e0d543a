/*
 * Binds one meeting abstract row for the shared BaseAdapter: English and Chinese titles, author,
 * publish date, the owning conference and keywords. The conference line is built from two spans in
 * different colours. It also has its own click, which opens the conference summary screen with a
 * bean rebuilt from the row's fields. A tap anywhere else on the row opens the document details
 * screen for the row's document id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.ConferenceSummaryDetailsActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_data.home.ai.ListByMeetingIdBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

public class ListByMeetingIdAdapter extends BaseAdapter<ListByMeetingIdBean.DataBean> {
    public ListByMeetingIdAdapter(Context context, int itemLayoutRes, Object data) {
        super(context, itemLayoutRes, data);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, ListByMeetingIdBean.DataBean itemData, int position) {
        viewHolder.setText(R.id.tv_title, itemData.getTitle());
        viewHolder.setText(R.id.tv_sub_title, itemData.getTitleCn());
        viewHolder.setText(R.id.tv_author, "作者：" + itemData.getAuthor());
        viewHolder.setText(R.id.tv_time, DateUtils.getDateToMinuteStrings(itemData.getPublishDate(), DateUtils.format_word));

        TextView view = (TextView) viewHolder.getView(R.id.tv_conference_affiliation);
        // An empty conference title, like an empty keyword below, falls back to the placeholder
        // text.
        String conferenceAffiliation = StringUtils.isEmpty(itemData.getAscoPastMeetingTitleCn()) ? "暂无" : itemData.getAscoPastMeetingTitleCn();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("所属会议：");
        // The label colour covers index 0 up to the end of the label; with this five-character
        // label that is 0 to 5.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // length marks where the conference text starts, so the second colour covers only that
        // text; for example, a 10-character title is coloured from 5 to 15.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(conferenceAffiliation);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")), length, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableStringBuilder);
        viewHolder.setText(R.id.tv_keyword, "关键词：" + (StringUtils.isEmpty(itemData.getCategoryDetailCn()) ? "暂无" : itemData.getCategoryDetailCn()));
        // Setting a click listener makes this TextView clickable, so taps on it are handled here
        // and do not reach the row listener below.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is rebuilt on each tap from the row's current fields, and the second
                // argument is always the literal 1.
                WSResponseConferenceSummaryBean bean = new WSResponseConferenceSummaryBean(itemData.getId(), 1, itemData.getDocumentId(), itemData.getAscoPastMeetingId(), itemData.getTitle(), itemData.getTitleCn(), itemData.getAuthor(), itemData.getAscoPastMeetingTitle(), itemData.getAscoPastMeetingTitleCn(), itemData.getCategoryDetailCn(), itemData.getCreatedTime(), itemData.getModifiedTime(), itemData.getPublishDate());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                IntentUtils.getIntents().Intent(getContext(), ConferenceSummaryDetailsActivity.class, bundle);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen is keyed by getDocumentId, not by getId.
                bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(itemData.getDocumentId()));
                IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
            }
        });
    }
}
