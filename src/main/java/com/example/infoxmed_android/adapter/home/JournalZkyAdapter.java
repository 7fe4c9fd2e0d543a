/*
 * Shows partition records from ZkyPartitionBean, one item_journal_zky row each: a header ending in
 * sci_date, the big subject, and the first small subject with its partition value.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ZkyPartitionBean;

import java.util.List;

public class JournalZkyAdapter extends RecyclerView.Adapter<JournalZkyAdapter.ViewHolder> {

    private Context mContext;
    private List<ZkyPartitionBean> zkyPartitionList;

    /**
     * The list is stored by reference. The class has no setter, so showing new data means building
     * a new adapter or changing the same list.
     */
    public JournalZkyAdapter(Context context, List<ZkyPartitionBean> zkyAreas) {
        this.mContext = context;
        this.zkyPartitionList = zkyAreas;
    }

    @Override
    public JournalZkyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_journal_zky, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final JournalZkyAdapter.ViewHolder holder, int position) {

        // The fixed prefix "中科院分区" is followed directly by sci_date, with no separator.
        holder.tv_year_title.setText("中科院分区" + zkyPartitionList.get(position).getSci_date());

        // Only the first small subject is shown, even when the record lists several. A null or
        // empty list falls back to "暂无" on both lines.
        List<ZkyPartitionBean.SmallSubjectBean> small_subject = zkyPartitionList.get(position).getSmall_subject();
        if (small_subject == null || small_subject.isEmpty()){
            holder.tv_sub_title.setText("小类学科：暂无");
            holder.tv_partition.setText("分区：暂无");
        }else {
            holder.tv_sub_title.setText("小类学科：" + small_subject.get(0).getSmall_subject_cn());
            holder.tv_partition.setText("分区：" + small_subject.get(0).getSmall_subject_qu());
        }


        // The big subject line is filled last, but it does not depend on the small-subject branch
        // above.
        holder.tv_title.setText("大类学科：" + zkyPartitionList.get(position).getBig_subject());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (zkyPartitionList != null && zkyPartitionList.size() > 0) {
            return zkyPartitionList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_year_title, tv_title, tv_sub_title, tv_partition;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_year_title = itemView.findViewById(R.id.tv_year_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_partition = itemView.findViewById(R.id.tv_partition);
        }
    }
}
