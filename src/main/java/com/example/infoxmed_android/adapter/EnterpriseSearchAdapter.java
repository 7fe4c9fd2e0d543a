/*
 * Binds enterprise search results to a RecyclerView, one row per document. Each row shows a
 * numbered title, type, keywords, author, journal, DOI, PMID, IF and publish date. Titles are
 * parsed from HTML with MxgsaTagHandler. When a result has a qiniuUrl, a PdfSpan badge replaces a
 * placeholder dot after the number. A multiple-choice mode, switched by ShowSeleChoice, shows or
 * hides a selected icon on each row, and rows marked as clicked are drawn in a translucent color.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.weight.MxgsaTagHandler;
import com.example.infoxmed_android.weight.PdfSpan;
import com.yf.module_data.event.EnterpriseSearchBean;

import java.util.List;

public class EnterpriseSearchAdapter extends RecyclerView.Adapter<EnterpriseSearchAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts false and is read on every bind to decide whether the selected icon shows.
     */
    private boolean mIsMultipleChoice = false;
    private List<EnterpriseSearchBean.DataBean>  data1;



    public EnterpriseSearchAdapter(Context context, List<EnterpriseSearchBean.DataBean> data) {
        mContext = context;
        data1 = data;
    }

    /**
     * Setting the flag alone would not change rows already on screen. notifyDataSetChanged rebinds
     * every row so the icon follows the new mode.
     */
    public void ShowSeleChoice(boolean isMultipleChoice) {
        mIsMultipleChoice = isMultipleChoice;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_sbtitle;
        TextView tv_journal;
        TextView tv_doo;
        TextView tv_time;
        TextView tv_info;
        TextView tv_pmid;
        TextView tv_type;
        TextView tv_keywords;
        ImageView iv_selected_false, iv_selected_true;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sbtitle);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doo = itemView.findViewById(R.id.tv_doo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_pmid = itemView.findViewById(R.id.tv_pmid);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_keywords = itemView.findViewById(R.id.tv_keywords);
            iv_selected_false = itemView.findViewById(R.id.iv_selected_false);
            iv_selected_true = itemView.findViewById(R.id.iv_selected_true);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.enterprise_search_layout, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Displayed numbers start at 1, so the first row reads "1. ".
        int pos = position + 1;
        String title = "";
        if(TextUtils.isEmpty(data1.get(position).getQiniuUrl())){
            // Concatenating the parsed HTML into a String keeps only its plain text.
            // getHighLightSs then receives that text with an empty second argument.
            title = pos + ". " + Html.fromHtml(data1.get(position).getDocTitle(), null, new MxgsaTagHandler(mContext));
            CharSequence highLightS = SearchHighlightUtile.getHighLightSs(title.toString(), "");
            holder.tv_title.setText(highLightS);
        }else{
            // The text is "N. ." plus the title, and PdfSpan replaces the second ".", whose index
            // grows with the digit count of N. For example, 7 gives "7. ." with index 3, 12 gives
            // "12. ." with index 4, and 123 gives "123. ." with index 5. The first branch below
            // covers numbers of three or more digits.
            SpannableString sp = new SpannableString(pos+". ."+Html.fromHtml(data1.get(position).getDocTitle(), null, new MxgsaTagHandler(mContext)));
            // PDF标签替换序号后的"."，其位置随序号位数变化
            if(pos >= 100){
                // The index is the number's digit count plus 2. For example, for 100 the text
                // "100. ." puts the span on index 5 to 6.
                sp.setSpan(new PdfSpan(mContext, data1.get(position).getQiniuUrl(), data1.get(position).getDocPublishType()), String.valueOf(pos).length() + 2, String.valueOf(pos).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(pos >= 10){
                sp.setSpan(new PdfSpan(mContext, data1.get(position).getQiniuUrl(), data1.get(position).getDocPublishType()), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                sp.setSpan(new PdfSpan(mContext, data1.get(position).getQiniuUrl(), data1.get(position).getDocPublishType()), 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The SpannableString itself is passed on, so the PdfSpan survives into the
            // highlighted result.
            CharSequence highLightS = SearchHighlightUtile.getHighLightS(sp, "");
            holder.tv_title.setText(highLightS);
        }

        // LinkMovementMethod lets clickable spans inside the title react to taps.
        holder.tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        // A document marked as clicked gets a semi-transparent title color. Any other document
        // uses the normal color resource, so recycled rows are always reset.
        if (data1.get(position).isClick()) {
            holder.tv_title.setTextColor(Color.parseColor("#804B639F"));
        } else {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_000000));
        }

        //文献类型
        if (!data1.get(position).getDocPublishType().trim().isEmpty()) {
            String docPublishType = !data1.get(position).getDocPublishType().trim().isEmpty() ? data1.get(position).getDocPublishType() : "----";
            holder.tv_type.setText("文献类型：" + docPublishType);
            holder.tv_type.setVisibility(View.VISIBLE);

        }else {
            holder.tv_type.setVisibility(View.GONE);
        }
        //关键词
        if (!data1.get(position).getDocKeywords().trim().isEmpty()) {
            String docKeywords = !data1.get(position).getDocKeywords().trim().isEmpty() ? data1.get(position).getDocKeywords() : "----";
            holder.tv_keywords.setText("关键词：" + docKeywords);
            holder.tv_keywords.setVisibility(View.VISIBLE);
        }else {
            holder.tv_keywords.setVisibility(View.GONE);
        }
        //作者
        if (!data1.get(position).getDocAuthor().trim().isEmpty()) {
            holder.tv_sbtitle.setText("作者：" + data1.get(position).getDocAuthor());
            holder.tv_sbtitle.setVisibility(View.VISIBLE);
        }else {
            holder.tv_sbtitle.setVisibility(View.GONE);
        }
        //期刊
        holder.tv_journal.setText("来源期刊：" + data1.get(position).getDocSourceJournal());
        //DOI
        holder.tv_doo.setText("DOI：" + data1.get(position).getDocDoi());
        //PMID
        holder.tv_pmid.setText("PMID：" + data1.get(position).getPmid());
        //IF
        holder.tv_info.setText("IF：" + data1.get(position).getDocIf());
        //发布时间
        String docPublishTime = data1.get(position).getDocPublishTime();
        // The raw publish time is reformatted to the day format before display.
        holder.tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));


        // Only the selected icon is toggled here. iv_selected_false keeps whatever visibility its
        // layout gives it.
        if (mIsMultipleChoice) {
            holder.iv_selected_true.setVisibility(View.VISIBLE);

        } else {
            holder.iv_selected_true.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data1.size();
    }



}
