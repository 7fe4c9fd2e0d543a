/*
 * Shows a RecyclerView list of documents from RetractInfoBean data, each drawn into the
 * item_homeliterature layout. When a document's qiniu url is exactly "1", its title gets an icon
 * span whose image depends on whether the publish type marks it as retracted; otherwise the title
 * is parsed with MxgsaTagHandler. Author, journal, DOI, PMID, IF and publish time are written as
 * labelled text, and a tap opens the document's detail screen by id.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.RetractInfoBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.MxgsaTagHandler;

import java.util.List;

public class ReferenceListAdapter extends RecyclerView.Adapter<ReferenceListAdapter.ViewHolder> {

    private Context context;
    private List<RetractInfoBean.DataBean> list;
    /**
     * Shared by all binds; because the outer test already requires url "1", the second branch
     * below catches every document the retracted test rejects, so each PDF-branch bind sets it
     * before use.
     */
    Drawable drawable;

    public ReferenceListAdapter(Context context, List<RetractInfoBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homeliterature, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (list.get(position).getQiniuUrl()!= null&&
                !list.get(position).getQiniuUrl().isEmpty()&& list.get(position).getQiniuUrl().equals("1")) {
            // The leading "." is a one-character slot that the image span below covers at range
            // 0..1.
            SpannableString spannableString = new SpannableString("."+Html.fromHtml(list.get(position).getDocTitle()));
            // && binds tighter than ||. This reads as (non-empty type containing the Chinese
            // label) OR (English label AND url "1"). A null type counts as not retracted.
            if (list.get(position).getDocPublishType() != null && (!list.get(position).getDocPublishType().isEmpty() && list.get(position).getDocPublishType().contains("已撤销出版物") || list.get(position).getDocPublishType().contains("Retracted Publication") && !TextUtils.isEmpty(list.get(position).getQiniuUrl()) && list.get(position).getQiniuUrl().equals("1"))){
                drawable=context.getDrawable(R.mipmap.revoke_pdf_yes);
            }else if (!TextUtils.isEmpty(list.get(position).getQiniuUrl()) && list.get(position).getQiniuUrl().equals("1")){
                drawable=context.getDrawable(R.mipmap.icon_pdf_span);
            }else if (!list.get(position).getDocPublishType().isEmpty() && list.get(position).getDocPublishType().contains("已撤销出版物") || list.get(position).getDocPublishType().contains("Retracted Publication")){
                drawable=context.getDrawable(R.mipmap.revoke_pdf);
            }
            // An ImageSpan draws its drawable inside the drawable's bounds, so these are set to
            // its minimum size; without them the icon would have zero size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            spannableString.setSpan(new CenterAlignImageSpan(drawable, context), 0, 1, 1);
            holder.tv_title.setText(spannableString);
        }else {
            holder.tv_title.setText(Html.fromHtml(list.get(position).getDocTitle(), null, new MxgsaTagHandler(context)));
        }
        // Lets ClickableSpans inside the title text respond to taps.
        holder.tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_sbtitle.setText("作者：" + list.get(position).getDocAuthor());
        holder.tv_journal.setText("来源期刊：" + list.get(position).getDocSourceJournal());
        holder.tv_doo.setText("DOI：" + list.get(position).getDocDoi());
        holder.tv_pmid.setText("PMID：" + list.get(position).getPmid());

        // IF arrives as a string: null or exactly "0.0" leaves the field empty, and any other
        // value such as "2.1" shows as "IF：2.1".
        if (list.get(position).getDocIf()!= null && list.get(position).getDocIf().equals("0.0")) {
            holder.tv_info.setText("");
        } else if (list.get(position).getDocIf() != null) {
            holder.tv_info.setText("IF：" + list.get(position).getDocIf());
        } else {
            holder.tv_info.setText("");
        }

        String docPublishTime = list.get(position).getDocPublishTime();

        holder.tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position passed to this bind, which the lint suppression on that
                // parameter allows; the id is passed on as a String.
                IntentUtils.getIntents().toDocumentDetailsActivity(context, String.valueOf(list.get(position).getId()), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the seven TextViews once per inflated row so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_journal;
        TextView tv_sbtitle;
        TextView tv_doo;
        TextView tv_time;
        TextView tv_info;
        TextView tv_pmid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sbtitle);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doo = itemView.findViewById(R.id.tv_doo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_pmid = itemView.findViewById(R.id.tv_pmid);
        }
    }
}
