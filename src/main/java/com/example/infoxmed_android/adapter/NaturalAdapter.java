/*
 * Turns a list of funded-project records into RecyclerView rows. Each row gets labelled text
 * fields plus one combined classification line. Tapping a row opens NaturalrelevantpapersActivity
 * with that record's id. The list is held by reference: setData1 swaps it and addData1 appends to
 * it, and both then refresh every row. ViewHolder looks up the nine text views once per inflated
 * row, so binding only sets text.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class NaturalAdapter extends RecyclerView.Adapter<NaturalAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list. It is the caller's own list object, not a copy. getItemCount treats null as
     * empty.
     */
    private List<NaturalBean.DataBean> data1;

    public NaturalAdapter(Context context, List<NaturalBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }


    public void setData1(List<NaturalBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the list the caller handed in grows too. The whole
     * list is then redrawn, not just the new range. Calling this before any list is set means
     * data1 is null.
     */
    public void addData1(List<NaturalBean.DataBean> data) {
        data1.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_atural, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText("题目：" + data1.get(position).getTitle());
        holder.tvSubtitle.setText("负责人：" + data1.get(position).getOwner());
        holder.tvProjectNumber.setText("项目编号：" + data1.get(position).getProjectId());
        // Start and end are joined with a plain hyphen, so a start of 2019 and an end of 2022 show
        // as 2019-2022. Null values print as "null" because of string concatenation.
        holder.tvSubjectAreas.setText("执行时间：" + data1.get(position).getStartTime() + "-" + data1.get(position).getEndTime());
        holder.tvSupportType.setText("批准年份：" + data1.get(position).getApproveYear());
        holder.tvAuthors.setText("项目类型：" + data1.get(position).getProjectType());
        holder.tvAmount.setText("金额：" + data1.get(position).getAmount() + "万");
        holder.tvJournalName.setText("单位：" + data1.get(position).getOrganization());
        // Collects up to three category levels. A null name skips its level entirely. A non-empty
        // name adds the label, the name and "; ". An empty name adds only the label. For example,
        // level 1 "A", level 2 "" and level 3 null give the level-1 label, "A; ", then the level-2
        // label.
        StringBuilder builder = new StringBuilder();
        if (data1.get(position).getCategoryName1() != null) {
            builder.append("一级分类：");
            if (!data1.get(position).getCategoryName1().isEmpty()) {
                builder.append(data1.get(position).getCategoryName1() + "; ");
            } else {
               builder.append(data1.get(position).getCategoryName1());
            }

        }
        if (data1.get(position).getCategoryName2() != null) {
            builder.append("二级分类：");
            if (!data1.get(position).getCategoryName2().isEmpty()) {
                builder.append( data1.get(position).getCategoryName2() + "; ");
            } else {
                builder.append( data1.get(position).getCategoryName2());
            }
        }
        if (data1.get(position).getCategoryName3() != null) {
            builder.append("三级分类：");
            if (!data1.get(position).getCategoryName3().isEmpty()) {
                builder.append( data1.get(position).getCategoryName3() + "; ");
            } else {
                builder.append( data1.get(position).getCategoryName3());
            }
        }
        holder.tvOrganization.setText("学科分类：" + builder.toString());
        // 设置item点击的监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bind-time position, so it reads the record at that
                // index of data1 when tapped. The id travels as a String under the key "gzrID".
                Bundle bundle = new Bundle();
                bundle.putString("gzrID", String.valueOf(data1.get(position).getId()));
                IntentUtils.getIntents().Intent(context, NaturalrelevantpapersActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no rows are bound and onBindViewHolder never
        // indexes into null.
        return data1 != null && !data1.isEmpty() ? data1.size() : 0;
    }

    /**
     * Holds the row's text views. The names differ from what they show: for example,
     * tvSubjectAreas shows the execution period and tvOrganization shows the classification line.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvProjectNumber;
        TextView tvAmount;
        TextView tvSupportType;
        TextView tvSubjectAreas;
        TextView tvAuthors;
        TextView tvJournalName;
        TextView tvOrganization;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvProjectNumber = itemView.findViewById(R.id.tv_project_number);
            tvSubtitle = itemView.findViewById(R.id.tv_sbtitle);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvSupportType = itemView.findViewById(R.id.tv_support_type);
            tvSubjectAreas = itemView.findViewById(R.id.tv_subject_areas);
            tvAuthors = itemView.findViewById(R.id.tv_authors);
            tvJournalName = itemView.findViewById(R.id.tv_journal_name);
            tvOrganization = itemView.findViewById(R.id.tv_organization);
        }
    }

}
