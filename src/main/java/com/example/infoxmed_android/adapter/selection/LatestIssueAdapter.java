/*
 * Shows a list of literature records in a RecyclerView, one item_latest_issue row per record.
 * onCreateViewHolder inflates the row and MyViewHodel caches its text views. onBindViewHolder
 * fills those views with Chinese-labelled values and makes the row open the document details
 * screen. The list passed to the constructor is kept by reference and read on every bind and
 * count, so callers that change it must notify the adapter.
 */
package com.example.infoxmed_android.adapter.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class LatestIssueAdapter extends RecyclerView.Adapter<LatestIssueAdapter.MyViewHodel> {
    private Context mContext;
    /**
     * Backing records; getItemCount returns its size, so the list must not be null.
     */
    private List<LiteratureBean.DataBean> data1;

    public LatestIssueAdapter( Context mContext, List<LiteratureBean.DataBean> data1) {
        this.mContext = mContext;
        this.data1 = data1;
    }

    @Override
    public MyViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_latest_issue, parent,
                false);
        return new MyViewHodel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodel holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_title.setText(data1.get(position).getDocTitle());
        // Values are concatenated directly, so a null field shows as the text "null" after its
        // label.
        holder.tv_sbtitle.setText("作者：" + data1.get(position).getDocAuthor());
        holder.tv_journal.setText("来源期刊：" + data1.get(position).getDocSourceJournal());
        holder.tv_pmid.setText("PMID：" + data1.get(position).getPmid());

        holder.tv_doo.setText("DOI：" + data1.get(position).getDocDoi());
        holder.tv_info.setText("IF：" + data1.get(position).getDocIf());
        String docPublishType = data1.get(position).getDocPublishType();

        // The type row is shown only when the value has non-space characters; a null, empty or
        // blank value such as "  " hides it with GONE, so it takes no space.
        if (docPublishType != null && !data1.get(position).getDocPublishType().trim().isEmpty()) {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText("文献类型：" + (data1.get(position).getDocPublishType().trim().isEmpty() ? "----" : data1.get(position).getDocPublishType()));
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }

        // Keywords follow the same rule: a null or blank value hides the row.
        if (data1.get(position).getDocKeywords() != null && !data1.get(position).getDocKeywords().trim().isEmpty()) {
            holder.tv_keywords.setVisibility(View.VISIBLE);
            holder.tv_keywords.setText( "关键词：" +  (data1.get(position).getDocKeywords().trim().isEmpty() ? "----" : data1.get(position).getDocKeywords()));
        } else {
            holder.tv_keywords.setVisibility(View.GONE);
        }

        String docPublishTime = data1.get(position).getDocPublishTime();
        // The raw publish time string is formatted to day precision by DateUtils before it is
        // labelled.
        holder.tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details screen with the record id turned into a string by
                // String.valueOf; the record is read from the list at click time, using the
                // position bound here.
                IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(data1.get(position).getId()),null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    public class MyViewHodel extends RecyclerView.ViewHolder {

        /**
         * The lookups are done once per holder, so binding only sets text and visibility.
         */
        TextView tv_doo,tv_journal,tv_sbtitle,tv_title,tv_time,tv_info,tv_pmid,tv_type,tv_keywords;
        public MyViewHodel(@NonNull View itemView) {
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
        }
    }

}
