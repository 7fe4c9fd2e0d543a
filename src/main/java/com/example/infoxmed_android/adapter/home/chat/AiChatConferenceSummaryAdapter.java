/*
 * Binds conference-summary items through the shared BaseAdapter. It fills the title, translated
 * title, author, publish time, meeting and keywords, and shows "暂无" wherever the author, meeting
 * or keyword text is empty. The meeting line is a two-color span, and the card border depends on
 * the item's type. There are two click targets: the meeting line opens the conference summary
 * details with the whole bean, and the rest of the card opens the document details by document id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.ConferenceSummaryDetailsActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

public class AiChatConferenceSummaryAdapter extends BaseAdapter<WSResponseConferenceSummaryBean> {
    public AiChatConferenceSummaryAdapter(Context mContext, int nodeValue, Object type) {
        super(mContext, nodeValue, type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BaseViewHolder viewHolder, WSResponseConferenceSummaryBean itemData, int position) {
        viewHolder.setText(R.id.tv_title, itemData.getTitle());
        viewHolder.setText(R.id.tv_sub_title, itemData.getTitleCn());
        // An empty or null author falls back to "作者：暂无" instead of showing a blank value.
        viewHolder.setText(R.id.tv_author, StringUtils.isEmpty(itemData.getAuthor()) ? "作者：暂无" : "作者：" + itemData.getAuthor());
        viewHolder.setText(R.id.tv_time, DateUtils.getDateToMinuteStrings(itemData.getPublishDate(), DateUtils.format_word));

        TextView tvmeeting = (TextView) viewHolder.getView(R.id.tv_conference_affiliation);
        // meetingContent is never empty, so the blue span below always covers at least the
        // fallback text.
        String meetingContent = StringUtils.isEmpty(itemData.getAscoPastMeetingTitleCn()) ? "暂无" : itemData.getAscoPastMeetingTitleCn();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The gray label span covers indices 0 to 5, the length of "所属会议：". start then equals 5,
        // and the meeting text spans from there to the end.
        spannableStringBuilder.append("所属会议：");
        // 设置 "所属会议：" 的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0,
                "所属会议：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加会议内容
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(meetingContent);
        // 设置会议内容的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")),
                start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置到 TextView
        tvmeeting.setText(spannableStringBuilder);

        // The same empty-text fallback applies to the keyword line.
        viewHolder.setText(R.id.tv_keyword, "关键词：" + (StringUtils.isEmpty(itemData.getCategoryDetailCn()) ? "暂无" : itemData.getCategoryDetailCn()));


        LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayout);
        // Type 1 gets a 1 dp gray stroke. Any other type gets a white stroke with a width of 1 px
        // on a white fill, which shows no visible border.
        if (itemData.getType() == 1) {
            linearLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        } else {
            linearLayout.setBackground(ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_FFFFFF), 1));
        }

        // 点击所属会议跳转到会议详情
        tvmeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole bean goes under "data" through putSerializable, so
                // WSResponseConferenceSummaryBean has to remain Serializable for this line to
                // compile.
                bundle.putSerializable("data", itemData);
                IntentUtils.getIntents().Intent(getContext(), ConferenceSummaryDetailsActivity.class, bundle);
            }
        });
        // 点击条目跳转到文献详情
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The document id is sent as a string under DocumentDetailsActivity.DOCUMENT_ID.
                // The meeting line has its own listener, so taps on it open the conference screen
                // instead of this one.
                bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(itemData.getDocumentId()));
                IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
            }
        });
    }
}
