/*
 * Binds one translated guideline into layout_item_guide through BaseAdapter's bind hook: English
 * title, optional Chinese title, framer, provenance, department, publish date, a
 * domestic/international badge and an optional category tag. Entries with a non-blank qiniu_url
 * get an icon image span in front of the English title. MyGuidelinesTranslatorAdapter creates one
 * instance per outer row and feeds it that day's sub-list. Tapping a row opens
 * GuideDetailsActivity with the entry id as the "guide_id" string extra, then reports the tap
 * through DotUtile with code "7" and the stored user id.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.MyGuideTranslationBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.yf.module_base.util.sp.SpzUtils;

public class MyGuidelinesTranslatorLevelTwoAdapter extends BaseAdapter<MyGuideTranslationBean.DataBean.SubListBean> {
    /**
     * Scratch values rewritten on every bind that takes the icon branch; nothing in them is read
     * across binds.
     */
    private Drawable drawable;
    private String spannableStr;
    private OnChangeSelectListener onChangeSelectListener;

    public MyGuidelinesTranslatorLevelTwoAdapter(Context context, int itemLayout, Object type) {
        super(context, itemLayout, type);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, final MyGuideTranslationBean.DataBean.SubListBean itemData, final int position) {
        String title = itemData.getTitle_en(); //英文标题
        String title_cn = itemData.getTitle_cn(); //中文标题
        String documentListAuthorTextView = itemData.getFramer();//制定者
        String documentListBottomCitedStatusTv = itemData.getProvenance(); //出处
        String documentListJournalTextView = itemData.getEjks();//科室
        long timestamp = itemData.getDoc_publish_time(); //时间
        // Null, empty or whitespace-only qiniu_url shows the plain English title; any other value
        // takes the icon branch.
        String isFanyi = itemData.getQiniu_url();
        if (isFanyi == null || isFanyi.trim().isEmpty()) {
            viewHolder.setText(R.id.tv_en_title, title);
        } else {
            // The leading "." is a one-character placeholder that the image span covers at index 0
            // to 1, so the icon appears before the title, e.g. "Sepsis" becomes ".Sepsis" with the
            // dot drawn as the icon.
            spannableStr = "." + title;
            //添加翻译标识
            drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);
            //此处必须设置边界，否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //添加对齐方式
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, mContext);
            //处理标签
            SpannableStringBuilder builder = SearchHighlightUtile.parseHtml(spannableStr);
            //占位符到图片跨度
            builder.setSpan(imageSpan, 0, 1, 1);
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_en_title)).setText(builder);
        }
        viewHolder.setText(R.id.tv_cn_title, title_cn);
        viewHolder.setText(R.id.tv_framer, "制定者：" + documentListAuthorTextView);
        // Null or empty provenance falls back to a dashed placeholder so the row keeps its label.
        if (documentListBottomCitedStatusTv != null && !documentListBottomCitedStatusTv.isEmpty()) {
            viewHolder.setText(R.id.tv_source, "出处：" + documentListBottomCitedStatusTv);
        } else {
            viewHolder.setText(R.id.tv_source, "出处：----");
        }
        viewHolder.setText(R.id.tv_department, "科室：" + documentListJournalTextView);
        // The long timestamp is formatted to a day-level string with DateUtils.format_day.
        viewHolder.setText(R.id.tv_time, "发表时间：" + DateUtils.getDateToMinuteString(DateUtils.format_day, timestamp));
        viewHolder.setVisibility(R.id.tv_cn_title, title_cn != null && !title_cn.isEmpty());
        TextView tvType = (TextView) viewHolder.getView(R.id.tv_status);
        int status = itemData.getCn_status();
        // Only status 0 (international, green on light green) and 1 (domestic, blue on light blue)
        // are handled; other values leave the badge's text, color and background unchanged.
        switch (status) {
            case 0:
                viewHolder.setText(R.id.tv_status, "国际指南");
                tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_13A884));
                viewHolder.setBackgroundResource(R.id.tv_status, R.drawable.bg_e9f6f3_shape_4);
                break;
            case 1:
                viewHolder.setText(R.id.tv_status, "国内指南");
                tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3B5FBA));
                viewHolder.setBackgroundResource(R.id.tv_status, R.drawable.bg_e1eafa_shape_4);
                break;
        }
        String category_str = itemData.getCategory_str(); //分类
        // blankj StringUtils.isEmpty treats null and "" as empty, so a whitespace-only category is
        // still shown.
        if (!StringUtils.isEmpty(category_str)) {
            viewHolder.setText(R.id.tv_type, category_str);
            viewHolder.setVisibility(R.id.tv_type, true);
        } else {
            viewHolder.setVisibility(R.id.tv_type, false);
        }

        //条目点击监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemData is captured as final, so each bind installs a listener tied to that
                // row's entry and replaces the one from the holder's previous bind.
                Bundle bundle = new Bundle();
                bundle.putString("guide_id", String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
                // Runs after the navigation call, passing the numeric entry id and the user id
                // read from SpzUtils.
                DotUtile.requestRetrofit("7", itemData.getId(), SpzUtils.getStringsUserId());
            }
        });
    }

    /**
     * item监听事件：
     *
     * @param selectListener 接口
     */
    public void setOnItemClickListener(OnChangeSelectListener selectListener) {
        this.onChangeSelectListener = selectListener;
    }

    public interface OnChangeSelectListener {
        void onSelectAllChanged(boolean isSelected);
    }
}
