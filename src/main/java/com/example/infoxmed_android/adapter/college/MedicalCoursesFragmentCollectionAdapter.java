/*
 * Binds a folder's saved course entries into a recycler list that has an optional multi-select
 * mode. Selection state lives on each DataBean (its selectVisibility and selected flags), so the
 * adapter writes into the same bean objects the owning fragment later reads back. Tapping a row's
 * check icon flips that bean's flag, scans the whole list to see whether every entry is now
 * selected, and reports the result through the listener. When select mode is off, tapping a row
 * opens the course details screen for that entry's id instead.
 */
package com.example.infoxmed_android.adapter.college;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.MedicalCoursesDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.bean.KcCourseListCollectionBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

/**
 * 课程 相关 适配器
 */
public class MedicalCoursesFragmentCollectionAdapter extends RecyclerView.Adapter<MedicalCoursesFragmentCollectionAdapter.ViewHolder> {
    private Context context;
    private List<KcCourseListCollectionBean.DataBean> data2;
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;
    /**
     * Adapter-wide copy of the select-mode flag; row binding uses it to decide whether a row tap
     * navigates or does nothing.
     */
    private boolean isSelectVisibility; // 是否显示选择框

    public MedicalCoursesFragmentCollectionAdapter(Context context, List<KcCourseListCollectionBean.DataBean> data2) {
        this.context = context;
        this.data2 = data2;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later selection changes land in the
     * caller's beans.
     */
    public void setData2(List<KcCourseListCollectionBean.DataBean> data2) {
        this.data2 = data2;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectVisibility(boolean isSelectVisibility) {
        this.isSelectVisibility = isSelectVisibility;
        if (data2 != null && !data2.isEmpty()) {
            for (int i = 0; i < data2.size(); i++) {
                data2.get(i).setSelectVisibility(isSelectVisibility);
            }
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItemAllSelect(boolean isItemAllSelect) {
        if (data2 != null && !data2.isEmpty()) {
            for (int i = 0; i < data2.size(); i++) {
                data2.get(i).setSelected(isItemAllSelect);
            }
            notifyDataSetChanged();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_popular_science_video, null);
        return new ViewHolder(v);
    }

    // 加载数据
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        KcCourseListCollectionBean.DataBean dataBean = data2.get(position);

        holder.tv_title.setText(dataBean.getTitleOne());
        holder.tv_sub_title.setText(dataBean.getTitleTwo());
        holder.tv_number_likes.setText("点赞量：" + dataBean.getLikeCount());
        holder.tv_number_reading.setText("播放量：" + dataBean.getViewCount());
        holder.tv_formatted_duration.setText(dataBean.getFormattedDuration());

        GlideUtils.loadRoundCircleImage(context, dataBean.getCoverUrl(), holder.tv_pic);
        // An ifLike value of 0 shows the not-liked icon; any other value shows the liked icon.
        holder.image_likes.setImageDrawable(ContextCompat.getDrawable(context,
                dataBean.getIfLike() == 0 ? R.mipmap.icon_image_likes_false : R.mipmap.icon_image_likes_ture));

        // INVISIBLE rather than GONE keeps the icon's space reserved, so row content does not
        // shift when select mode toggles.
        if (data2.get(position).isSelectVisibility()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }

        // Flips this entry, then stops the scan at the first unselected bean. For example, with
        // three entries and two already selected, tapping the third makes isAll true; tapping a
        // selected one makes it false.
        holder.ivSelected.setOnClickListener(view -> {
            boolean isSelected = data2.get(position).isSelected();
            data2.get(position).setSelected(!isSelected);
            boolean isAll = true;
            for (KcCourseListCollectionBean.DataBean b : data2) {
                if (!b.isSelected()) {
                    isAll = false;
                    break;
                }
            }
            if (onItemClickListener != null) {
                onItemClickListener.onSelectAllChanged(isAll);
            }
            // Full refresh so the tapped icon redraws with its new selected or unselected image.
            notifyDataSetChanged();
        });

        if (data2.get(position).isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }
        // The listener is cleared explicitly because holders are reused; otherwise a recycled row
        // could keep navigation attached while select mode is on.
        if (isSelectVisibility){
            holder.itemView.setOnClickListener(null);
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is sent as a string under the key "id".
                    bundle.putString("id", String.valueOf(dataBean.getId()));
                    IntentUtils.getIntents().Intent(context, MedicalCoursesDetailsActivity.class, bundle);
                }
            });
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivSelected;
        private TextView tv_title, tv_sub_title, tv_number_likes, tv_number_reading, tv_formatted_duration;
        private ImageView tv_pic, image_likes;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_number_likes = itemView.findViewById(R.id.tv_number_likes);
            tv_number_reading = itemView.findViewById(R.id.tv_number_reading);
            tv_formatted_duration = itemView.findViewById(R.id.tv_formatted_duration);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            image_likes = itemView.findViewById(R.id.image_likes);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if (data2 == null || data2.isEmpty()) {
            return 0;
        } else {
            return data2.size();
        }
    }

    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAll);
    }

    /**
     * The listener receives onSelectAllChanged after each check-icon tap.
     */
    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
