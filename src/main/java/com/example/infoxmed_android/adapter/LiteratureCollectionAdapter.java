/*
 * Shows a user's saved literature in RecyclerView rows inflated from item_collected_literature,
 * with a selection mode for picking several items at once. Selection has state at two levels: the
 * adapter-wide isSelectVisibility flag decides whether tapping a row opens details, while each
 * DataBean's selectVisibility and selected flags decide how its selection icon is drawn.
 * setSelectVisibility and setItemAllSelect write those per-item flags across the list and redraw
 * it. Tapping an icon flips one item and reports through OnItemClickListener whether every item is
 * now selected. Tapping a row outside selection mode marks it clicked and opens the document
 * details screen for its id.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The list may be null for display, since getItemCount returns 0 in that case, but addData1 and
 * the tap handlers need a real list.
 */
public class LiteratureCollectionAdapter extends RecyclerView.Adapter<com.example.infoxmed_android.adapter.LiteratureCollectionAdapter.ViewHolder> {
    private Context context;
    private List<LiteratureBean.DataBean> data1;
    private OnItemClickListener onItemClickListener;
    private Drawable drawable;
    /**
     * isSelectVisibility gates row taps in onBindViewHolder; isAllSelected only records the last
     * value passed to setItemAllSelect.
     */
    private Boolean isSelectVisibility = false, isAllSelected = false;

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setData1(List<LiteratureBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place, so data1 must be non-null and must allow addAll; every
     * row is redrawn, not only the new range.
     */
    public void addData1(List<LiteratureBean.DataBean> data) {
        this.data1.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * The adapter flag is always stored, but per-item flags are written and rows redrawn only when
     * the list has items; an empty or null list leaves nothing to update.
     */
    public void setSelectVisibility(boolean isSelectVisibility) {
        this.isSelectVisibility = isSelectVisibility;
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelectVisibility(isSelectVisibility);
            }
            notifyDataSetChanged();
        }
    }

    public LiteratureCollectionAdapter(Context context, List<LiteratureBean.DataBean> data1) {
        this.context=context;
        this.data1=data1;
    }
    // 实现全选方法
    public void setItemAllSelect(boolean isAll) {
        // Setting every item's selected flag to the same value makes the next icon tap compare
        // against that shared starting state.
        this.isAllSelected = isAll;
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelected(isAll);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collected_literature, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reads each field of the item once into locals and then fills the row; each optional label is
     * given either its value or a "---" placeholder, or is hidden, so recycled holders are fully
     * rewritten.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int citedBy;
        String zkyArea;
        int id = data1.get(position).getId();
        String docTitleZh = data1.get(position).getDocTitleZh();
        String qiniuUrl = data1.get(position).getQiniuUrl();
        String docTitle = data1.get(position).getDocTitle();
        String docAuthor = data1.get(position).getDocAuthor();
        double docIf = data1.get(position).getDocIf();
        String docDoi = data1.get(position).getDocDoi();
        String docKeywords = data1.get(position).getDocKeywords();
        String docPublishType = data1.get(position).getDocPublishType();
        String docSourceJournal = data1.get(position).getDocSourceJournal();

        // Unlike the home list, any non-empty qiniuUrl gets a leading icon span, not only "1".
        if (qiniuUrl != null && !qiniuUrl.isEmpty()) {
            // Html.fromHtml parses markup in the title, but joining it to a String keeps only its
            // plain text, so tags are dropped and no styling reaches the span.
            SpannableString string = new SpannableString("." + Html.fromHtml(docTitle));
            // 设置撤销或PDF标志
            if (docPublishType != null && !docPublishType.isEmpty() && (docPublishType.contains("已撤销出版物") || docPublishType.contains("Retracted Publication")) && !TextUtils.isEmpty(qiniuUrl) && qiniuUrl.equals("1")) {
                drawable = context.getDrawable(R.mipmap.revoke_pdf_yes);
            } else if (docPublishType != null && !docPublishType.isEmpty() && (docPublishType.contains("已撤销出版物") || docPublishType.contains("Retracted Publication"))) {
                drawable = context.getDrawable(R.mipmap.revoke_pdf);
            } else {
                drawable = context.getDrawable(R.mipmap.icon_pdf_span);
            }

            // The drawable needs bounds before the span can measure and draw it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, context);
            string.setSpan(span, 0, 1, 1);
            holder.tv_title.setText(string);
        } else {
            holder.tv_title.setText(docTitle);
        }


        // 显示或隐藏中文标题
        if (docTitleZh != null && !docTitleZh.isEmpty()) {
            holder.tv_zh_title.setText(docTitleZh);
            holder.tv_zh_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zh_title.setVisibility(View.GONE);
        }

        // docIf is a primitive double, so it always prints, for example "IF：0.0" when unset.
        holder.tv_if.setText("IF：" + docIf);

        // 根据数据是否为空来显示或隐藏相应的 TextView
        if (docAuthor != null && !docAuthor.trim().isEmpty()) {
            holder.documentListAuthorTextView.setAuthors(docAuthor);
            holder.documentListAuthorTextView.setVisibility(View.VISIBLE);
        } else {
            holder.documentListAuthorTextView.setVisibility(View.GONE);
        }
        if (docSourceJournal != null && !docSourceJournal.trim().isEmpty()) {
            String displayedJournal = docSourceJournal;
            // Names longer than 17 characters are cut: a 20-character name shows its first 17
            // characters plus "...", 20 characters in all.
            if (docSourceJournal != null && docSourceJournal.length() > 17) {
                displayedJournal = docSourceJournal.substring(0, 17) + "...";
            }
            holder.tv_journal.setText(displayedJournal);
            holder.tv_journal.setVisibility(View.VISIBLE);
        } else {
            holder.tv_journal.setVisibility(View.GONE);
        }
        // Empty DOI, type and keywords show a "---" placeholder rather than hiding the label, so
        // those rows keep their line.
        if (docDoi != null && !docDoi.isEmpty()) {
            holder.tv_doi.setText("DOI：" + docDoi);
        } else {
            holder.tv_doi.setText("DOI：---");
        }
        if (docPublishType != null && !docPublishType.trim().isEmpty()) {
            holder.tv_type.setText("文献类型：" + docPublishType);
        } else {
            holder.tv_type.setText("文献类型：---");
        }
        if (docKeywords != null && !docKeywords.trim().isEmpty()) {
            holder.tv_keywords.setText("关键词：" + docKeywords);
        } else {
            holder.tv_keywords.setText("关键词：---");
        }
        String docPublishTime = data1.get(position).getDocPublishTime();
        holder.tv_time.setText(DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));
        if (data1.get(position).isClick()) {
            holder.tv_title.setTextColor(context.getColor(R.color.color_804B639F));
        } else {
            holder.tv_title.setTextColor(context.getColor(R.color.color_000000));
        }
        // 根据是否可见状态设置选择图标
        if (data1.get(position).isSelectVisibility()) {
            // INVISIBLE keeps the icon's space in the layout, so the row does not shift when
            // selection mode is toggled.
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        citedBy = data1.get(position).getCitedBy();
        zkyArea = data1.get(position).getZkyArea();
        // A zero count or blank zone hides its label, and the divider appears only when both
        // labels show.
        holder.mTvCitedBy.setVisibility(citedBy == 0 ? View.GONE : View.VISIBLE);
        holder.mTvZky.setVisibility(StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE);
        holder.mTvCitedBy.setText("被引用：" + citedBy);
        if (StringUtils.isNotBlank(zkyArea)) {
            holder.mTvZky.setText("中科院分区：" + zkyArea);
        }
        if (citedBy == 0 || !StringUtils.isNotBlank(zkyArea)) {
            holder.view.setVisibility(View.GONE);
        } else if (citedBy != 0 && StringUtils.isNotBlank(zkyArea)) {
            holder.view.setVisibility(View.VISIBLE);
        }
        // 选择按钮点击事件
        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tapped item's flag in the list; the position captured at bind time
                // picks the item.
                boolean newSelected = !data1.get(position).isSelected();
                data1.get(position).setSelected(newSelected);

                // Stops at the first unselected item; for example, with three items, two selected,
                // selecting the third reports true, and clearing any item later reports false.
                boolean allSelected = true;
                for (LiteratureBean.DataBean data : data1) {
                    if (!data.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(allSelected);
                }
                // Every row is redrawn because the reported all-selected state may change other
                // parts of the screen along with this icon.
                notifyDataSetChanged();
            }
        });

        // 根据选择状态更新选择按钮图标.
        if (data1.get(position).isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }

        // 设置列表项点击事件（仅在非选择模式下生效）
        if (!isSelectVisibility) {
            // In selection mode no open-details handler is set, so tapping a row there does
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When NoDoubleClick.check() returns true the tap is dropped before any state
                    // changes.
                    if (NoDoubleClick.check())
                        return;
                    // Marking the item clicked and redrawing only this row switches its title to
                    // the color_804B639F colour before the details screen opens.
                    data1.get(position).setClick(true);
                    notifyItemChanged(position);
                    IntentUtils.getIntents().toDocumentDetailsActivity(context, String.valueOf(id), null);
                }
            });
        } else {
            // Clearing the handler stops a recycled holder from keeping the open-details tap it
            // got while selection mode was off.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return data1 != null && data1.size() > 0 ? data1.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_zh_title, tv_sbtitle, tv_journal, tv_doi, tv_type, tv_keywords, tv_time, tv_if, tv_collect_time;
        DocumentListAuthorTextView documentListAuthorTextView;
        ImageView ivSelected;
        TextView mTvCitedBy;
        TextView mTvZky;
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zh_title = itemView.findViewById(R.id.tv_zh_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sbtitle);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doi = itemView.findViewById(R.id.tv_doi);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_keywords = itemView.findViewById(R.id.tv_keywords);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_if = itemView.findViewById(R.id.tv_if);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            tv_collect_time = itemView.findViewById(R.id.tv_collect_time);
            documentListAuthorTextView = itemView.findViewById(R.id.documentListAuthorTextView); // 初始化
            view = itemView.findViewById(R.id.view);
            mTvZky = itemView.findViewById(R.id.tv_zky);
            mTvCitedBy = itemView.findViewById(R.id.tv_citedBy);
        }
    }

    /**
     * Callers learn here whether all items are selected after each icon tap.
     */
    public interface OnItemClickListener {
        /**
         * 全选状态改变回调
         * @param isAllSelected 是否全选
         */
        void onSelectAllChanged(boolean isAllSelected);
    }

    /**
     * Replaces any earlier listener; with null, icon taps still toggle selection but report
     * nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
