/*
 * Binds guideline cards showing the English and Chinese titles, framer, source, department and
 * publish time, on a white card with a 1 dp gray border. When the item has a non-blank qiniuUrl, a
 * PDF icon is placed in front of the English title. Tapping a card opens GuideDetailsActivity with
 * the guide id, and repeated taps are filtered.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.yf.module_data.home.ai.WSResponseGuiDeBean;

/**
 * 智能对话-指南
 */
public class AiChatGuiDeAdapter extends BaseAdapter<WSResponseGuiDeBean> {

    /**
     * Holds the PDF icon drawable most recently loaded; it is replaced on each bind that shows the
     * icon.
     */
    private Drawable drawable;

    public AiChatGuiDeAdapter(Context mContext, int nodeValue, Object type) {
        super(mContext, nodeValue, type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BaseViewHolder viewHolder, WSResponseGuiDeBean itemData, int position) {
        viewHolder.itemView.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        String title = itemData.getTitleCn();
        String titleEn = itemData.getTitleEn();
        String framer = itemData.getFramer();
        String provenance = itemData.getProvenance();
        String department = itemData.getEjks();
        long publishTime = itemData.getDocPublishTime();
        String qiniuUrl = itemData.getQiniuUrl();

        // A null, empty or whitespace-only qiniuUrl counts as absent, and the English title is
        // shown as plain text.
        if (qiniuUrl == null || qiniuUrl.trim().isEmpty()) {
            viewHolder.setText(R.id.tv_en_title, titleEn);
        } else {
            // The leading "." is a placeholder that the image span over indices 0 to 1 replaces,
            // so the icon sits before the title text.
            SpannableString stringBuilder = new SpannableString("." + titleEn);
            drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);
            // The bounds use the drawable's minimum width and height, so the icon keeps its
            // natural size instead of being scaled to the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 用居中对齐的图片替换开头的占位字符
            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, mContext);
            stringBuilder.setSpan(centerAlignImageSpan, 0,
                    1, 1);

            TextView textView = viewHolder.itemView.findViewById(R.id.tv_en_title);
            textView.setText(stringBuilder);
        }

        viewHolder.setText(R.id.tv_cn_title, title);
        viewHolder.setText(R.id.tv_framer, "制定者：" + framer);
        // A null or empty provenance shows "----" in its place.
        if (provenance == null || provenance.isEmpty()) {
            viewHolder.setText(R.id.tv_source, "出处：----");
        } else {
            viewHolder.setText(R.id.tv_source, "出处：" + provenance);
        }
        viewHolder.setText(R.id.tv_department, "科室：" + department);
        viewHolder.setText(R.id.tv_time, "发表时间：" + DateUtils.getDateToMinuteStrings(publishTime));

        // The Chinese title view is hidden when the title is null or empty. setText above still
        // runs, so only this visibility call decides whether it appears.
        viewHolder.setVisibility(R.id.tv_cn_title, (title == null || title.isEmpty()) ? false : true);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored whenever NoDoubleClick.check(500) returns true.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The id is converted to a string and sent under the key "guide_id".
                bundle.putString("guide_id", String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
            }
        });
    }
}
