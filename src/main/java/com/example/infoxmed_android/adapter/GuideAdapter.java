/*
 * Binds guideline results from BaseAdapter's mDataList, preferring the highlighted HTML form of
 * the title, framer, source and department over the plain value. Entries with a PDF link get an
 * icon in front of the English title. A multi-select mode is also supported. setSelectVisibility
 * and setItemAllSelect write a flag into every item and rebind. The select icon on each row
 * toggles one item and tells OnChangeSelectListener whether every item is now selected. The
 * category, framer, source, department and Chinese-title views are hidden when they have no value.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

public class GuideAdapter extends BaseAdapter<GuiDeListBean.DataBean> {
    /**
     * Controls whether bind shows the select icon on each row, and getMultipleChoice reports it.
     */
    private boolean isSelectVisibility = false;
    private boolean isAllSelected = false;

    private OnChangeSelectListener onChangeSelectListener;
    /**
     * A value of 0 keeps the layout's own row background.
     */
    private int mBackgroundRes;

    public GuideAdapter(Context context, int layoutRes, Object dataList) {
        super(context, layoutRes, dataList);
    }
    public GuideAdapter(Context context, int layoutRes, Object dataList, int backgroundRes) {
        super(context, layoutRes, dataList);
        this.mBackgroundRes = backgroundRes;
    }

    /**
     * Stores the mode in the adapter and also in every item, then rebinds all rows.
     */
    public void setSelectVisibility(boolean select) {
        this.isSelectVisibility = select;
        // 给每一个 item 设置选择框是否可见
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelectVisibility(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every item selected or unselected, which drives the icon chosen at the end of bind.
     */
    public void setItemAllSelect(boolean select) {
        this.isAllSelected = select;
        // 给每一个 item 设置选中状态
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(select);
        }
        notifyDataSetChanged();
    }

    public boolean getMultipleChoice() {
        return isSelectVisibility;
    }

    /**
     * Scratch values that are rewritten on every bind of a row that has a PDF link.
     */
    private String spannableStr;
    private Drawable drawable;

    @Override
    public void bind(BaseViewHolder holder, GuiDeListBean.DataBean item, int position) {

        String highLightEjks = item.getHighLightEjks();
        String highLightFramer = item.getHighLightFramer();
        String highLightProvenance = item.getHighLightProvenance();
        String highLightTitleCn = item.getHighLightTitleCn();
        String highLightTitleEn = item.getHighLightTitleEn();
        String titleCn = item.getTitleCn();
        String titleEn = item.getTitleEn();
        String framer = item.getFramer();
        String provenance = item.getProvenance();
        String ejks = item.getEjks();
        String publishTime = item.getDocPublishTime();
        String qiniuUrl = item.getQiniuUrl();
        if (mBackgroundRes != 0) {
            holder.setBackgroundResource(R.id.linearLayout, mBackgroundRes);
        }
        // A non-blank link means a PDF exists, so the English title gets the PDF icon.
        if (qiniuUrl != null && !qiniuUrl.trim().isEmpty()) {
            if (!StringUtils.isEmpty(highLightTitleEn)) {
                // The leading dot gives the image span placed at index 0 a character to cover.
                spannableStr = "." + highLightTitleEn;
            } else {
                spannableStr = "." + titleEn;
            }
            drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);
            // A drawable needs bounds before an image span can draw it, and here it uses its
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 新建一个类继承ImageSpan
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, mContext);
            SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(spannableStr);
            // 将图片span和字符串替换起来
            stringBuilder.setSpan(imageSpan, 0, 1, 1);
            TextView view = holder.itemView.findViewById(R.id.tv_en_title);
            view.setText(stringBuilder);
        } else {
            if (!StringUtils.isEmpty(highLightTitleEn)) {
                SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(highLightTitleEn);
                TextView view = holder.itemView.findViewById(R.id.tv_en_title);
                view.setText(stringBuilder);
            } else {
                holder.setText(R.id.tv_en_title, titleEn);
            }
        }

        // Entries marked as clicked use a translucent blue-grey title, and the others use black.
        if (item.isClick()) {
            holder.setTextColor(R.id.tv_en_title, mContext.getResources().getColor(R.color.color_804B639F));
        } else {
            holder.setTextColor(R.id.tv_en_title, mContext.getResources().getColor(R.color.color_000000));
        }

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        int international = item.getCnCtatus();
        // A value of 0 labels the entry as an international guideline and 1 as a domestic one,
        // each with its own colors. Any other value sets nothing, so the label keeps whatever the
        // view already shows.
        switch (international) {
            case 0:
                holder.setText(R.id.tv_status,"国际指南");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_13A884));
                holder.setBackgroundResource(R.id.tv_status,R.drawable.bg_e9f6f3_shape_4);
                break;
            case 1:
                holder.setText(R.id.tv_status,"国内指南");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3B5FBA));
                holder.setBackgroundResource(R.id.tv_status,R.drawable.bg_e1eafa_shape_4);
                break;
        }
        String categoryStr = item.getCategoryStr();
        if (!StringUtils.isEmpty(categoryStr)) {
            holder.setText(R.id.tv_type,categoryStr);
            holder.setVisibility(R.id.tv_type,true);
        } else {
            holder.setVisibility(R.id.tv_type,false);
        }
        if (!StringUtils.isEmpty(highLightTitleCn)) {
            SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(highLightTitleCn);
            TextView view = holder.itemView.findViewById(R.id.tv_cn_title);
            view.setText(stringBuilder);
        } else {
            holder.setText(R.id.tv_cn_title, titleCn);
        }
        if (!StringUtils.isEmpty(highLightFramer)) {
            SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(highLightFramer);
            TextView view = holder.itemView.findViewById(R.id.tv_framer);
            // The label prefix is inserted after HTML parsing, so it is plain text in front of the
            // highlighted part.
            view.setText(stringBuilder.insert(0, "制定者："));
            holder.setVisibility(R.id.tv_framer,true);
        } else if (!StringUtils.isEmpty(framer)) {
            holder.setText(R.id.tv_framer, "制定者：" + framer);
            holder.setVisibility(R.id.tv_framer,true);
        } else {
            holder.setVisibility(R.id.tv_framer,false);
        }
        if (!StringUtils.isEmpty(highLightProvenance)) {
            SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(highLightProvenance);
            TextView view = holder.itemView.findViewById(R.id.tv_source);
            view.setText(stringBuilder.insert(0, "出处："));
            holder.setVisibility(R.id.tv_source,true);
        } else if (provenance == null || provenance.isEmpty()) {
            holder.setText(R.id.tv_source,"出处：----");
            holder.setVisibility(R.id.tv_source,false);
        } else {
            holder.setText(R.id.tv_source,"出处："+provenance);
            holder.setVisibility(R.id.tv_source,true);
        }
        if (!StringUtils.isEmpty(highLightEjks)) {
            SpannableStringBuilder stringBuilder = SearchHighlightUtile.parseHtml(highLightEjks);
            TextView view = holder.itemView.findViewById(R.id.tv_department);
            view.setText(stringBuilder.insert(0, "科室："));
            holder.setVisibility(R.id.tv_department,true);
        } else if (!StringUtils.isEmpty(ejks)) {
            holder.setText(R.id.tv_department, "科室：" + ejks);
            holder.setVisibility(R.id.tv_department,true);
        } else {
            holder.setVisibility(R.id.tv_department,false);
        }
        // Only the first ten characters of the publish time are shown.
        String time = getDateOnly(publishTime);
        holder.setText(R.id.tv_time,"发表时间："+time);

        // Visibility depends on the plain Chinese title only, so a highlighted title stays hidden
        // when titleCn is empty.
        holder.setVisibility(R.id.tv_cn_title, titleCn != null && !titleCn.isEmpty());
        // 根据 isSelectVisibility 的值 设置单个 item 的状态
        holder.setInVisibility(R.id.iv_selected, isSelectVisibility);
        // 修改单个 item 选中状态，相当于用户点击了 item
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_selected);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置 item 选中状态改变
                GuiDeListBean.DataBean dataBean = mDataList.get(position);
                // Flips the stored flag of the tapped item, found by the position captured at bind
                // time.
                dataBean.setSelected(!mDataList.get(position).isSelected());

                // One unselected item is enough to clear the flag. For example, with three items
                // of which two are selected, tapping the third makes all three selected and the
                // listener receives true.
                boolean allSelected = true;
                for (GuiDeListBean.DataBean data : mDataList) {
                    if (!data.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                if (onChangeSelectListener != null) {
                    onChangeSelectListener.onSelectAllChanged(allSelected);
                }
                // 通知 adapter 刷新
                notifyDataSetChanged();
            }
        });
        // 根据 状态判断设置 item 资源
        if (mDataList.get(position).isSelected()) {
            ivSelect.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_repository_file_select);
        }
    }

    /**
     * Registers the OnChangeSelectListener that the select icon reports to.
     */
    public void setOnItemClickListener(OnChangeSelectListener listener) {
        this.onChangeSelectListener = listener;
    }

    /**
     * 通知全选状态的改变
     */
    public interface OnChangeSelectListener {
        // 选中的接口
        void onSelectAllChanged(boolean isAllSelect);
    }

    /**
     * Returns the first ten characters, such as the date part of "YYYY-MM-DD hh:mm:ss". Null gives
     * "", and input shorter than ten characters after trimming comes back trimmed. Longer input is
     * cut without trimming, so leading spaces count toward the ten.
     */
    public static String getDateOnly(String inputTime) {
        if (inputTime == null || inputTime.trim().length() < 10) {
            return inputTime == null ? "" : inputTime.trim();
        }
        return inputTime.substring(0, 10);
    }


}
