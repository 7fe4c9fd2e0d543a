/*
 * Lists recorded meeting playbacks with a rounded thumbnail and a title, and supports a
 * multi-select mode. setSelectVisibility stores the mode and copies it onto every record, which
 * shows or hides each row's check icon. In select mode, row taps do nothing. Tapping the check
 * icon toggles that record and reports to the listener whether every record is now selected.
 * Outside select mode, a row tap opens PlaybackDetailsActivity with the record id.
 * setItemAllSelect selects or clears every record.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PlaybackDetailsActivity;
import com.example.infoxmed_android.bean.RecordingCollectionBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class InstitutePlaybackAdapter extends RecyclerView.Adapter<InstitutePlaybackAdapter.ViewHolder> {

    /**
     * Adapter-level mode flag. It decides whether a row tap opens details; the per-record flag
     * decides whether the check icon shows.
     */
    private Boolean isSelectVisibility = false;

    private Context context;

    private List<RecordingCollectionBean.DataBean> recordingCollectionBeans;

    /**
     * Uses LiteratureCollectionAdapter's listener type, which receives the all-selected result
     * after each toggle.
     */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;
    public InstitutePlaybackAdapter(List<RecordingCollectionBean.DataBean> recordingCollectionBeans, Context context) {
        this.recordingCollectionBeans = recordingCollectionBeans;
        this.context = context;
    }

    public void setRecordingCollectionBeans(List<RecordingCollectionBean.DataBean> recordingCollectionBeans) {
        this.recordingCollectionBeans = recordingCollectionBeans;
        this.notifyDataSetChanged();
    }

    /**
     * The flag is stored even for an empty list. The per-record flags and the refresh only run
     * when there are records.
     */
    public void setSelectVisibility(boolean selectVisibility) {
        isSelectVisibility = selectVisibility;
        if (recordingCollectionBeans != null && !recordingCollectionBeans.isEmpty()){
            for (int i = 0; i < recordingCollectionBeans.size(); i++) {
                recordingCollectionBeans.get(i).setSelectVisibility(selectVisibility);
            }
            notifyDataSetChanged();
        }
    }

    public void setItemAllSelect(boolean isAllSelected) {
        if (recordingCollectionBeans != null && !recordingCollectionBeans.isEmpty()){
            for (int i = 0; i < recordingCollectionBeans.size(); i++) {
                recordingCollectionBeans.get(i).setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_instituteplayback, null);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.loadRoundCircleImage(context,recordingCollectionBeans.get(position).getMeetingPic(),holder.ivId);
        holder.tv_title.setText(recordingCollectionBeans.get(position).getTitle());

        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when select mode
        // turns on.
        if(recordingCollectionBeans.get(position).isSelectVisibility()){
            holder.ivSelected.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }

        holder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the record, then scans the whole list for any unselected entry. With 3
                // records, 2 already selected, tapping the third gives true.
                boolean isSelected = recordingCollectionBeans.get(position).isSelected();
                recordingCollectionBeans.get(position).setSelected(!isSelected);
                boolean isItemAllSelected = true;
                for (RecordingCollectionBean.DataBean data : recordingCollectionBeans) {
                    if (!data.isSelected()){
                        isItemAllSelected = false;
                        break;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isItemAllSelected);
                }
                // A full refresh redraws every row's check icon, not just the tapped one.
                notifyDataSetChanged();
            }
        });

        if (recordingCollectionBeans.get(position).isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }
        // Clearing the listener removes a details listener left on a recycled view from a bind
        // made before select mode.
        if (isSelectVisibility) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Sends type "2", the id as a string, and a fixed "会议回放" title to the details
                    // screen.
                    bundle.putString("type", "2");
                    bundle.putString("id",recordingCollectionBeans.get(position).getId()+"");
                    bundle.putString("title", "会议回放");
                    IntentUtils.getIntents().Intent(context, PlaybackDetailsActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Assumes the list is non-null; setRecordingCollectionBeans must not be given null.
        return recordingCollectionBeans.size();
    }

    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivId,ivSelected;
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            ivId = itemView.findViewById(R.id.iv_id);
            tv_title = itemView.findViewById(R.id.tv_title);
            ivSelected=itemView.findViewById(R.id.iv_selected);
        }
    }

    public interface OnItemClickListener{
        void onSelectAllChanged(boolean isSelected);
    }

    public interface OnChangeSelectListener extends LiteratureCollectionAdapter.OnItemClickListener {
    }
}
