/*
 * Shows a list of paper records that supports a selection mode. Each record carries its own flags
 * for whether its select box is shown and whether it is checked. setSelectVisibility and
 * setItemAllSelect write those flags to every record and redraw. Tapping a box toggles one record,
 * rechecks whether all records are selected and reports the result to the registered listener. The
 * adapter-level isSelectVisibility decides whether row taps navigate, while each record's own flag
 * decides whether its box is visible.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.service.NationalNaturalCollectionActivity;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class NaturalCollectionAdapter extends RecyclerView.Adapter<NaturalCollectionAdapter.ViewHolder> {
    private Context context;
    private List<NaturalrelevantpapersBean.DataBean> data1;
    /**
     * When true, rows get no click listener, so taps in selection mode do nothing but box
     * toggling.
     */
    private Boolean isSelectVisibility = false;
    //选择的是否为全选
    private Boolean isAllSelected = false;

    public NaturalCollectionAdapter(Context context, List<NaturalrelevantpapersBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }


    public void setData1(List<NaturalrelevantpapersBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();

    }

    /**
     * Adds to the existing list object and redraws all rows. New records keep whatever selection
     * flags they already carry.
     */
    public void addData1(List<NaturalrelevantpapersBean.DataBean> data) {
        data1.addAll(data);
        notifyDataSetChanged();
    }

    /*
     * 设置是否显示选择框
     * */
    public void setSelectVisibility(boolean isVisibility) {
        isSelectVisibility = isVisibility;
        // The adapter flag is stored even when the list is null or empty. Only records present
        // right now get the per-record flag and trigger a redraw.
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelectVisibility(isVisibility);
            }
            notifyDataSetChanged();
        }
    }


    /*
     * 设置item是否是全选
     * @param isAllSelected 是否是全选
     * */
    public void setItemAllSelect(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
        // Marks every current record selected or unselected. The checked icons update on the
        // following full rebind.
        if (data1 != null && !data1.isEmpty()) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_natural_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data1.get(position).getTitleZh());
        holder.tvSubtitle.setText("项目名称："+data1.get(position).getFundProject());
        holder.tvSubjectAreas.setText("学科领域："+data1.get(position).getFieldCodeName());
        holder.tvSupportType.setText("资助类型："+data1.get(position).getSupportTypeName());
        holder.tvAuthors.setText("作者："+data1.get(position).getAuthorsStr());
        holder.tvJournalName.setText("期刊："+data1.get(position).getJournalName());
        holder.tvOrganization.setText("研究机构："+data1.get(position).getOrganization());
        holder.tvTime.setText("发表时间："+data1.get(position).getPublishDate());
        // 设置item点击的监听事件
        if (isSelectVisibility){
            // Clears any listener left from an earlier bind of this recycled holder. Without this,
            // a reused row would still navigate while in select mode.
            holder.itemView.setOnClickListener(null);
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole record is passed serialized under the key "data", so the target
                    // screen receives every field at once.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data1.get(position));
                    IntentUtils.getIntents().Intent(context, NationalNaturalCollectionActivity.class, bundle);
                }
            });
        }

        //判断是否显示选择框
        if (data1.get(position).isSelectVisibility()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the box's space, so row layout does not shift when
            // select mode toggles.
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this record, then scans for any unselected one, stopping at the first.
                // With three records where only the second is unchecked, the result is false. The
                // listener is optional and skipped when null.
                data1.get(position).setSelected(!data1.get(position).isSelected());
                //判断是否全部选中，并通知监听者
                boolean isItemAllSelect = true;
                for (NaturalrelevantpapersBean.DataBean bean : data1) {
                    if (!bean.isSelected()) {
                        isItemAllSelect = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isItemAllSelect);
                }
                // A full refresh is needed so the tapped row's icon and any other rows pick up the
                // new flags.
                notifyDataSetChanged();
            }
        });
        // The icon is chosen on every bind from the record's flag, so the checked state survives
        // recycling.
        if (data1.get(position).isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }
    }

    @Override
    public int getItemCount() {
        if (data1 != null && data1.size() > 0) {
            return data1.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvSupportType;
        TextView tvSubjectAreas;
        TextView tvAuthors;
        TextView tvJournalName;
        TextView tvOrganization;
        TextView tvTime;
        ImageView ivSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_sbtitle);
            tvSupportType = itemView.findViewById(R.id.tv_support_type);
            tvSubjectAreas = itemView.findViewById(R.id.tv_subject_areas);
            tvAuthors = itemView.findViewById(R.id.tv_authors);
            tvJournalName = itemView.findViewById(R.id.tv_journal_name);
            tvOrganization = itemView.findViewById(R.id.tv_organization);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }

    /*
     * item点击的接口
     * */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*
     * 点击的接口
     * */
    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAllSelected);
    }
}
