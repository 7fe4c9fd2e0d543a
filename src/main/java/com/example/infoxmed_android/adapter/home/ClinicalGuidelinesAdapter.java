/*
 * Binds guideline search results into list rows. For the English title, Chinese title, framer and
 * source, a non-empty highlighted HTML field is shown in place of the plain one. When the item has
 * a file URL, a PDF icon is set in front of the English title. Multi-select visibility and
 * select-all are not held per row by the adapter: they are written onto every bean in mDataList
 * and then all rows are redrawn. getDateOnly cuts the publish time down to its date part.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

/*
 * 适配器
 * */
public class ClinicalGuidelinesAdapter extends BaseAdapter<GuiDeListBean.DataBean> {

    //recyclerview 全局多选是否展示全选框
    private boolean isSelectVisibility = false;
    //recyclerview 全局多选是否全部选中
    private boolean isAllSelected = false;
    /**
     * Set through setOnItemClickListener. It uses GuideAdapter's listener type, not the interface
     * nested in this class.
     */
    private GuideAdapter.OnChangeSelectListener onChangeSelectListener;
    /**
     * drawable and spannableStr are rewritten on each bind of a row with a file URL, so nothing in
     * them carries from one row to the next.
     */
    private Drawable drawable;
    private String spannableStr;

    public ClinicalGuidelinesAdapter(Context context, @LayoutRes int itemLayoutRes, Object o) {
        super(context, itemLayoutRes, o);
    }

    /**
     * Copies the flag onto every bean in mDataList and redraws every row. The adapter's own copy
     * is what getMultipleChoice returns.
     */
    public void setSelectVisibility(boolean visibility) {
        isSelectVisibility = visibility;
        for (int i = 0; i < mDataList.size(); i++) {
            GuiDeListBean.DataBean data = mDataList.get(i);
            data.setSelectVisibility(isSelectVisibility);
        }
        notifyDataSetChanged();
    }

    //设置全选
    public void setItemAllSelect(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
        for (int i = 0; i < mDataList.size(); i++) {
            GuiDeListBean.DataBean data = mDataList.get(i);
            data.setSelected(isAllSelected);
        }
        notifyDataSetChanged();
    }

    public boolean getMultipleChoice() {
        return isSelectVisibility;
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, GuiDeListBean.DataBean data, int position) {
        //在向应的位置加上高亮标签
        data.getHighLightEjks();
        String framer = data.getHighLightFramer();
        String hightProvenance = data.getHighLightProvenance();
        String cnTitle = data.getHighLightTitleCn();
        String enTitle = data.getHighLightTitleEn();
        String titleCn = data.getTitleCn();
        String titleEn = data.getTitleEn();
        String framerReplace = data.getFramer();
        String provenanceReplace = data.getProvenance();
        data.getEjks();
        String solothf = data.getDocPublishTime();
        String qiniuUrl = data.getQiniuUrl();
        // A row with a non-blank URL gets a leading "." placeholder. The image span placed over
        // index 0 to 1 then draws the PDF icon in place of that dot. The highlighted title is
        // preferred and titleEn is the fallback.
        if (qiniuUrl != null && !qiniuUrl.trim().isEmpty()) {
            if (!StringUtils.isEmpty(enTitle)) {
                spannableStr = "." + enTitle;
            } else {
                spannableStr = "." + titleEn;
            }
            drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);
            // An ImageSpan sizes itself from the drawable's bounds. Without setBounds the bounds
            // stay zero and the icon draws at no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, mContext);
            SpannableStringBuilder spannableBuilderByTag = SearchHighlightUtile.parseHtml(spannableStr);
            // The span covers only the first character, the placeholder dot added above.
            spannableBuilderByTag.setSpan(span, 0, 1, 1);
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_en_title)).setText(spannableBuilderByTag);
        } else {
            // Without a URL, the highlighted English title is parsed as HTML if present; otherwise
            // the plain titleEn is set.
            if (!StringUtils.isEmpty(enTitle)) {
                SpannableStringBuilder spannableBuilderByTag = SearchHighlightUtile.parseHtml(enTitle);
                ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_en_title)).setText(spannableBuilderByTag);
            } else {
                baseViewHolder.setText(R.id.tv_en_title, titleEn);
            }
        }

       //对是否查看过进行标识

        if (data.isClick()) {

            // Clicked (viewed) items get a dimmed title colour. Both branches set a colour because
            // row views are recycled, so a reused row must not keep the previous item's colour.
            baseViewHolder.setTextColor(R.id.tv_en_title, mContext.getResources().getColor(R.color.color_804B639F));
        } else {

            baseViewHolder.setTextColor(R.id.tv_en_title, mContext.getResources().getColor(R.color.color_000000));
        }

        //国内外该标识
        TextView status = (TextView) baseViewHolder.getView(R.id.tv_status);
        // cnCtatus 0 labels the item as an international guideline and 1 as a domestic one. Any
        // other value sets nothing, so the status view keeps whatever it showed before.
        switch (data.getCnCtatus()) {
            case 0:
                status.setText("国际指南");
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_13A884));
                baseViewHolder.setBackgroundResource(R.id.tv_status, R.drawable.bg_e9f6f3_shape_4);
                break;
            case 1:
                status.setText("国内指南");
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3B5FBA));
                baseViewHolder.setBackgroundResource(R.id.tv_status, R.drawable.bg_e1eafa_shape_4);
                break;
        }
        //category分类
        String category = data.getCategoryStr();
        // The category tag is shown only when the string is non-empty and is hidden otherwise.
        if (!StringUtils.isEmpty(category)) {
            baseViewHolder.setText(R.id.tv_type, category);
            baseViewHolder.setVisibility(R.id.tv_type, true);
        } else {
            baseViewHolder.setVisibility(R.id.tv_type, false);
        }

        if (!StringUtils.isEmpty(cnTitle)) {
            SpannableStringBuilder spannableBuilderByTag = SearchHighlightUtile.parseHtml(cnTitle);
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_cn_title)).setText(spannableBuilderByTag);
        } else {
            baseViewHolder.setText(R.id.tv_cn_title, titleCn);
        }

        // The highlighted framer wins and is prefixed with the "制定者：" label. Next comes the plain
        // framer with the same label. If both are empty the view is hidden.
        if (!StringUtils.isEmpty(framer)) {
            SpannableStringBuilder spannableBuilderByTag = SearchHighlightUtile.parseHtml(framer);
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_framer)).setText(new SpannableStringBuilder("制定者：").append(spannableBuilderByTag));
            baseViewHolder.setVisibility(R.id.tv_framer, true);
        } else {
            if (!StringUtils.isEmpty(framerReplace)) {
                baseViewHolder.setText(R.id.tv_framer, "制定者：" + framerReplace);
                baseViewHolder.setVisibility(R.id.tv_framer, true);
            } else {
                baseViewHolder.setVisibility(R.id.tv_framer, false);
            }
        }

        // The source follows the same order as the framer. When both source values are empty,
        // placeholder text is set and the view is then hidden.
        if (!StringUtils.isEmpty(hightProvenance)) {
            SpannableStringBuilder spannableBuilderByTag = SearchHighlightUtile.parseHtml(hightProvenance);
            ((TextView) baseViewHolder.itemView.findViewById(R.id.tv_source)).setText(new SpannableStringBuilder("出处：").append(spannableBuilderByTag));
            baseViewHolder.setVisibility(R.id.tv_source, true);

        } else {
            if (provenanceReplace != null && !provenanceReplace.isEmpty()) {
                baseViewHolder.setText(R.id.tv_source, "出处：" + provenanceReplace);
                baseViewHolder.setVisibility(R.id.tv_source, true);
            } else {
                baseViewHolder.setText(R.id.tv_source, "出处：----");
                baseViewHolder.setVisibility(R.id.tv_source, false);
            }

        }

        // A publish time longer than ten characters, such as "yyyy-MM-dd HH:mm:ss", is cut to
        // "yyyy-MM-dd". A null value leaves only the label.
        baseViewHolder.setText(R.id.tv_time, "发表时间：" + getDateOnly(solothf));

        // The Chinese title's visibility depends on the plain titleCn. If titleCn is empty, a
        // highlighted Chinese title set above still ends up hidden.
        baseViewHolder.setVisibility(R.id.tv_cn_title, titleCn != null
                && !titleCn.isEmpty());
    }

    /**
     * 设置多选监听
     */
    public void setOnItemClickListener(GuideAdapter.OnChangeSelectListener classic) {
        // Only stores the multi-select callback; despite the method name, it does not attach any
        // click handling to rows.
        this.onChangeSelectListener = classic;
    }

    /**
     * recyclerview 全局多选接口回调
     * 是否勾选全部
     */
    public interface OnChangeSelectListener {
        /**
         * Reports whether every item is now checked.
         */
        void onSelectAllChanged(boolean isAll);
    }

    /**
     * Null returns "". A string whose trimmed length is under ten is returned trimmed. Otherwise
     * the first ten characters of the untrimmed string are returned, so leading spaces count
     * toward the ten.
     */
    public static String getDateOnly(String fullDateStr) {
        if (fullDateStr == null || fullDateStr.trim().length() < 10) {
            return fullDateStr == null ? "" : fullDateStr.trim();
        }
        // 截取前10个字符（"yyyy-MM-dd"长度正好是10）
        return fullDateStr.substring(0, 10);
    }


}
