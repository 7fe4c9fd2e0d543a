/*
 * Shows literature search results as numbered rows. Each row builds a title from the highlighted
 * or plain HTML title, inserts an optional PDF or retraction icon, and fills the metadata lines:
 * Chinese title, citation count, CAS zone, authors, keywords, type, journal, DOI, impact factor
 * and date. Each optional line is hidden when its value is empty, and visibility is set in both
 * branches so recycled holders don't keep old state. setData swaps the list, while addData and del
 * change the current list in place. A click marks the item read and is forwarded to the listener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewholder.DocViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 文献搜索  数据适配
 */
public class LiteratureSearchAdapter extends RecyclerView.Adapter<DocViewHolder> {

    private Context mContext;
    private List<LiteratureBean.DataBean> data1;
    /**
     * Optional. Until setListener is called, a tap does nothing at all, not even marking the item
     * read.
     */
    private onListener listener;


    public LiteratureSearchAdapter(Context context, List<LiteratureBean.DataBean> data1) {
        this.mContext = context;
        this.data1 = data1;
    }


    /**
     * Keeps the caller's list reference, so later addData and del calls change that same list.
     */
    public void setData(List<LiteratureBean.DataBean> newDatas) {
        this.data1 = newDatas;
        notifyDataSetChanged();
    }

    /**
     * A null argument is skipped but still triggers a refresh. If data1 itself is null, addAll
     * fails.
     */
    public void addData(List<LiteratureBean.DataBean> newDatas) {
        if (newDatas != null) {
            data1.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 绑定布局
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_homeliterature, null);
        // The row was inflated with a null parent, so layout_ attributes on the item's root are
        // not applied and RecyclerView supplies default layout params.
        return new DocViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(DocViewHolder holder, int position) {
        // Display numbers start at 1, so position 0 shows "1. ".
        int index = position + 1;
        LiteratureBean.DataBean share = data1.get(position);
        //中文标题
        String docName = share.getDocTitleZh();
        //影响因子
        double docBuyTime = share.getDocIf();
        //是否已读
        boolean click = share.isClick();
        //引用次数
        int reviewNum = share.getCitedBy();
        //分区
        String zkyArea = share.getZkyArea();
        //DOI
        String docDoi = share.getDocDoi();
        //全文
        String docImage = share.getQiniuUrl();
        //作者
        String docAuthor = share.getDocAuthor();
        //关键词
        String docType = share.getDocKeywords();
        //发表日期
        String docTime = share.getDocPublishTime();
        //文献类型
        String docPublishType = share.getDocPublishType();
        //来源期刊
        String docSourceJournal = share.getDocSourceJournal();
        //关键词高亮
        String highKeywords = share.getHighLightDocKeywords();
        //作者高亮
        String highLightDocAuthor = share.getHighLightDocAuthor();

        // Read items get a translucent blue and unread items black; both branches run so recycled
        // rows are reset.
        if (click) {
            holder.mTvTitle.setTextColor(Color.parseColor("#804B639F"));
        } else {
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }



        SpannableStringBuilder spannableString;
        // A non-empty highlighted title wins; otherwise the plain title is parsed the same way.
        if (share.getHighLightDocTitle() != null && !share.getHighLightDocTitle().isEmpty()) {
            spannableString = SearchHighlightUtile.parseHtml(share.getHighLightDocTitle());
        } else {
            spannableString = SearchHighlightUtile.parseHtml(share.getDocTitle());
        }

        // When a full-text value exists, an extra "." is added as the icon placeholder. For
        // example, position 2 with docImage "1" gives "3. .", and iconIndex = 4 - 1 = 3 points at
        // that last dot.
        String prefix = index + ". ";
        if (!TextUtils.isEmpty(docImage)) {
            prefix = prefix + ".";
        }
        spannableString.insert(0, prefix);

        if (!TextUtils.isEmpty(docImage)) {
            // An item counts as retracted when its publish type contains either the Chinese or the
            // English retraction label.
            boolean isRevoke = share.getDocPublishType() != null && !share.getDocPublishType().isEmpty() && (share.getDocPublishType().contains("已撤销出版物") || share.getDocPublishType().contains("Retracted Publication"));

            // -1 means no icon. That happens when docImage is non-empty, is not "1" and the item
            // is not retracted; the placeholder dot then stays as plain text.
            int pdfImage = -1;
            if (isRevoke && docImage.equals("1")) {
                pdfImage = R.mipmap.revoke_pdf_yes;
            } else if (docImage.equals("1")) {
                pdfImage = R.mipmap.icon_pdf_span;
            } else if (isRevoke) {
                pdfImage = R.mipmap.revoke_pdf;
            }

            if (pdfImage != -1) {
                //img span
                Drawable d = mContext.getDrawable(pdfImage);
                // Gives the drawable its intrinsic size as bounds; the image span draws within
                // those bounds, so without this it would have zero size.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(d, mContext);

                int iconIndex = prefix.length() - 1;
                // The span covers exactly the one placeholder character at the end of the prefix.
                spannableString.setSpan(imageSpan, iconIndex, iconIndex + 1, 1);
            }
        }
        holder.mTvTitle.setText(spannableString);

        // The text is cleared as well as hidden so a recycled row never briefly shows another
        // item's Chinese title.
        if (docName != null && !docName.isEmpty()) {
            holder.mTvZhTitle.setText(docName);
            holder.mTvZhTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTvZhTitle.setText("");
            holder.mTvZhTitle.setVisibility(View.GONE);
        }


        // A count of 0 hides the citation line, but its text is still set below.
        holder.mTvCitedBy.setVisibility(reviewNum == 0 ? View.GONE : View.VISIBLE);
        holder.mTvZky.setVisibility(StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE);
        holder.mTvCitedBy.setText("被引用：" + reviewNum);
        // The zone text is updated only when present; when blank, the view was hidden just above,
        // so stale text is never visible.
        if (StringUtils.isNotBlank(zkyArea)) {
            holder.mTvZky.setText("中科院分区：" + zkyArea);
        }

        // The separator view appears only when both the citation and zone lines are visible.
        if (reviewNum != 0 && StringUtils.isNotBlank(zkyArea)) {
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.GONE);
        }

        // The author view is looked up from itemView on every bind rather than kept in the holder.
        if (docAuthor != null && !docAuthor.trim().isEmpty()) {
            DocumentListAuthorTextView df = holder.itemView.findViewById(R.id.documentListAuthorTextView);
            df.setAuthors(docAuthor);
            holder.itemView.findViewById(R.id.documentListAuthorTextView).setVisibility(View.VISIBLE);
            holder.mTvAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.documentListAuthorTextView).setVisibility(View.GONE);
            holder.mTvAuthor.setVisibility(View.GONE);
        }



        // Highlighted keywords are parsed as HTML. Otherwise raw keywords have ";" replaced by
        // "、", so "a;b" shows as "关键词：a、b".
        if (highKeywords != null && !highKeywords.isEmpty()) {
            holder.mTvKeywords.setText(SearchHighlightUtile.parseHtml("关键词：" + highKeywords));
            holder.mTvKeywords.setVisibility(View.VISIBLE);
        } else if (docType != null && !docType.trim().isEmpty()) {
            String docTypeText = docType != null ? docType.replace(";", "、") : docType;
            holder.mTvKeywords.setText("关键词：" + docTypeText);
            holder.mTvKeywords.setVisibility(View.VISIBLE);
        } else {
            holder.mTvKeywords.setVisibility(View.GONE);
        }


        if (docPublishType != null && !docPublishType.trim().isEmpty()) {
            holder.mTvType.setText("文献类型：" + docPublishType);
            holder.mTvType.setVisibility(View.VISIBLE);
        } else {
            holder.mTvType.setVisibility(View.GONE);
        }

        if (docSourceJournal != null && !docSourceJournal.isEmpty()) {
            // Names longer than 17 characters are cut to their first 17 plus "...". A 20-character
            // name shows 17 characters and then the ellipsis.
            String docSourceJournalText = docSourceJournal != null && docSourceJournal.length() > 17 ? docSourceJournal.substring(0, 17) + "..." : docSourceJournal;
            holder.mTvJournal.setText(docSourceJournalText);
            holder.mTvJournal.setVisibility(View.VISIBLE);
        } else {
            holder.mTvJournal.setVisibility(View.GONE);
        }


        // A missing DOI shows a dash placeholder instead of an empty value.
        String doiText = "DOI：" + (docDoi != null && !docDoi.isEmpty() ? docDoi : "-----");
        holder.mTvDoi.setText(doiText);

        // An impact factor of 0 is treated as absent and shows "---". Otherwise the double is
        // appended, so 3.5 gives "IF：3.5".
        String buyText = "IF：" + (share.getDocIf() != 0 ? docBuyTime : "---");
        holder.mTvInfo.setText(buyText);

        holder.mTvTime.setText(docTime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click is ignored entirely.
                if (listener != null) {
                    share.setClick(true);
                    // position is the value captured when this row was bound. Only this row is
                    // refreshed, to apply the read color.
                    notifyItemChanged(position);
                    listener.OnListener(position, share);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, although addData, del and binding still dereference data1.
        return data1 != null && !data1.isEmpty() ? data1.size() : 0;
    }

    /**
     * Clears the list in place, which also empties a list the caller passed to setData or the
     * constructor.
     */
    public void del() {
        this.data1.clear();
        notifyDataSetChanged();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }


    public interface onListener {
        /**
         * Receives the adapter position and the item that was tapped.
         */
        void OnListener(int pos, LiteratureBean.DataBean dataBean);
    }
}
