/*
 * Binds literature records from a caller-supplied list into RecyclerView rows inflated from
 * item_homeliterature, and reports row taps to one registered onListener. Each bind reads every
 * field straight from data1.get(position) and writes all labels, visibilities and the title colour
 * for that row. Every optional field is hidden with GONE when missing and set back to VISIBLE when
 * present, so a recycled holder never keeps an earlier row's state. The caller owns the list: the
 * adapter keeps the reference it was given and reads its size for the row count.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

public class LiteratureAdapter extends RecyclerView.Adapter<LiteratureAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes made by the caller show after they call a notify method; it
     * must not be null because getItemCount reads its size directly.
     */
    private List<LiteratureBean.DataBean> data1;
    private onListener listener;
    /**
     * Shared across binds: each span bind overwrites it before using it, so it only carries the
     * icon picked for the row being bound.
     */
    Drawable drawable;


    public LiteratureAdapter(Context context, List<LiteratureBean.DataBean> data1) {
        this.context=context;
        this.data1=data1;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_journal, tv_doo, tv_time, tv_pmid, tv_type, tv_keywords, tv_info;
        TextView tv_citedBy;
        TextView tv_zky;
        View view;
        public TextView mTvAuthor;
        TextView tv_zh_title;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zh_title = itemView.findViewById(R.id.tv_zh_title);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doo = itemView.findViewById(R.id.tv_doo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_pmid = itemView.findViewById(R.id.tv_pmid);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_keywords = itemView.findViewById(R.id.tv_keywords);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_citedBy = itemView.findViewById(R.id.tv_citedBy);
            tv_zky = itemView.findViewById(R.id.tv_zky);
            // The author label view; it is shown and hidden together with the author list view
            // found in onBindViewHolder.
            mTvAuthor = itemView.findViewById(R.id.tv_sbtitle);
            view =  itemView.findViewById(R.id.view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homeliterature, parent, false);
        return new MyViewHolder(view);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
         final int citedBy;
         final String zkyArea;

        // The icon span is built only when qiniuUrl is exactly "1"; any other value, including
        // null or empty, shows the plain title.
        if (data1.get(position).getQiniuUrl() != null && !data1.get(position).getQiniuUrl().isEmpty() && data1.get(position).getQiniuUrl().equals("1")) {
       // The leading "." is a one-character slot that the image span covers, so the icon replaces
       // it in front of the title text.
       SpannableString string = new SpannableString("." + data1.get(position).getDocTitle());
       // 设置撤销或PDF标志
       if (data1.get(position).getDocPublishType() != null && (!data1.get(position).getDocPublishType().isEmpty() &&data1.get(position).getDocPublishType().contains("已撤销出版物") || data1.get(position).getDocPublishType().contains("Retracted Publication") && !TextUtils.isEmpty(data1.get(position).getQiniuUrl()) && data1.get(position).getQiniuUrl().equals("1"))){
           // A publish type containing either the Chinese or the English retracted-publication
           // label gets revoke_pdf_yes; since qiniuUrl is already "1" here, other types get
           // icon_pdf_span.
           drawable = context.getDrawable(R.mipmap.revoke_pdf_yes);
       }else if (!TextUtils.isEmpty(data1.get(position).getQiniuUrl()) && data1.get(position).getQiniuUrl().equals("1")){
           drawable=context.getDrawable(R.mipmap.icon_pdf_span);
       }else if (!data1.get(position).getDocPublishType().isEmpty() &&data1.get(position).getDocPublishType().contains("已撤销出版物") || data1.get(position).getDocPublishType().contains("Retracted Publication")){
           drawable = context.getDrawable(R.mipmap.revoke_pdf);
       }


        // An ImageSpan draws nothing without bounds, so the drawable is sized to its own minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable,context) ;
        string.setSpan(span, 0, 1, 1);
        holder.tv_title.setText(string);
    } else {
            holder.tv_title.setText(data1.get(position).getDocTitle());

       }

        // 设置中文标题
        if (!StringUtils.isEmpty(data1.get(position).getDocTitleZh())) {
            holder.tv_zh_title.setText(data1.get(position).getDocTitleZh());
            holder.tv_zh_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zh_title.setVisibility(View.GONE);
        }

         citedBy = data1.get(position).getCitedBy();
        zkyArea = data1.get(position).getZkyArea();

        // The check after the else always finds a non-blank type, so the row shows the type as
        // given.
        if (data1.get(position).getDocPublishType() == null || data1.get(position).getDocPublishType().trim().isEmpty()) {
            holder.tv_type.setVisibility(View.GONE);
        } else {
            holder.tv_type.setText("文献类型：" + (!data1.get(position).getDocPublishType().trim().isEmpty() ? data1.get(position).getDocPublishType() : "----"));
            holder.tv_type.setVisibility(View.VISIBLE);
        }
        if (data1.get(position).getDocKeywords() == null || data1.get(position).getDocKeywords().trim().isEmpty()) {
            holder.tv_keywords.setVisibility(View.GONE);
        } else {
            holder.tv_keywords.setText("关键词：" + (!data1.get(position).getDocKeywords().trim().isEmpty() ? data1.get(position).getDocKeywords() : "----"));
            holder.tv_keywords.setVisibility(View.VISIBLE);
        }

        String docAuthor = data1.get(position).getDocAuthor();

        // The author view is looked up on each bind rather than held in MyViewHolder, and it is
        // cast to DocumentListAuthorTextView to take the raw author string.
        if(docAuthor != null && !docAuthor.trim().isEmpty()) {
            DocumentListAuthorTextView author = (DocumentListAuthorTextView) holder.itemView.findViewById(R.id.documentListAuthorTextView);
            author.setAuthors(docAuthor);
            author.setVisibility(View.VISIBLE);
            holder.mTvAuthor.setVisibility(View.VISIBLE);
        }else {
            holder.itemView.findViewById(R.id.documentListAuthorTextView).setVisibility(View.GONE);
            holder.mTvAuthor.setVisibility(View.GONE);
        }
        // The cited-by label is hidden at zero but its text is still set, so a later bind can just
        // make it visible.
        holder.tv_citedBy.setVisibility(citedBy == 0 ? View.GONE : View.VISIBLE);
        holder.tv_zky.setVisibility(org.apache.commons.lang3.StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE);
        holder.tv_citedBy.setText("被引用：" + citedBy);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(zkyArea)) {
            holder.tv_zky.setText("中科院分区：" + zkyArea);
        }
        // The divider shows only when both metrics are shown; for example citedBy 5 with a blank
        // zkyArea hides it, and citedBy 5 with zkyArea "1" shows it.
        if (citedBy == 0 || !org.apache.commons.lang3.StringUtils.isNotBlank(zkyArea) ) {
            holder.view.setVisibility(View.GONE);
        }     else if (citedBy != 0 && org.apache.commons.lang3.StringUtils.isNotBlank(zkyArea)){
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.tv_journal.setText("来源期刊：" + data1.get(position).getDocSourceJournal());
        if (StringUtils.isEmpty(data1.get(position).getDocDoi())) {
            holder.tv_doo.setVisibility(View.GONE);
        } else {
            holder.tv_doo.setText("DOI：" + data1.get(position).getDocDoi());
            holder.tv_doo.setVisibility(View.VISIBLE);
        }
        holder.tv_info.setText("IF：" + data1.get(position).getDocIf());
        holder.tv_pmid.setText("PMID：" + data1.get(position).getPmid());
        String docPublishTime = data1.get(position).getDocPublishTime();
        holder.tv_time.setText("发表时间："+DateUtils.formatBusinessTime(docPublishTime , DateUtils.FORMAT_DAY));
        // Rows flagged as clicked get the color_4D4B639F title colour; others are set back to
        // black so recycled holders do not keep it.
        if (data1.get(position).isClick()) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_4D4B639F));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
            // The listener gets the position captured at this bind, not one looked up at tap time;
            // with no listener set, taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnListener(position);
                    }

                }
            });
        }

    @Override
    public int getItemCount() {
        // The row count follows the list that was passed in.
        return data1.size();
    }


    /**
     * The single callback for row taps; it takes only the adapter position.
     */
    public interface onListener{
        void OnListener(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns off tap reporting.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

}
