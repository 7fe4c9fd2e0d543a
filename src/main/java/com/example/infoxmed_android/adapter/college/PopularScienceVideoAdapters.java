/*
 * Shows video collection entries as rows with title, like count, play count, duration and a
 * rounded thumbnail, and adds a multi-select mode. setSelectVisibility turns the mode on or off.
 * It keeps an adapter-wide flag, which decides whether a row tap opens the details screen, and
 * copies the flag into each item, where it decides whether the selection icon shows. In that mode,
 * tapping the icon flips that item's selected flag, checks whether every item is now selected,
 * reports the result to the listener and redraws all rows. setItemAllSelect sets every item's flag
 * in one pass.
 */
package com.example.infoxmed_android.adapter.college;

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
import com.example.infoxmed_android.activity.college.PopularScienceVideoDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.bean.college.RemmendCollectionBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class PopularScienceVideoAdapters extends RecyclerView.Adapter<PopularScienceVideoAdapters.ViewHolder>{

    private Context context;
    private List<RemmendCollectionBean.DataBean> list;
    /**
     * The adapter-wide mode flag. Only the row-click choice in onBindViewHolder reads it; icon
     * visibility comes from each item's own copy.
     */
    private Boolean isSelectVisibility = false;

    public PopularScienceVideoAdapters(Context context, List<RemmendCollectionBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference and redraws. The new items keep whatever visibility and
     * selected flags they already carry.
     */
    public void setList(List<RemmendCollectionBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The flag is stored even when the list is null or empty, so rows bound later still use it.
     * The per-item copy is written only when there are items.
     */
    public void setSelectVisibility(boolean isSelectVisibility) {
        this.isSelectVisibility = isSelectVisibility;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelectVisibility(isSelectVisibility);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the same selected state on every item and redraws. It does not call onSelectAllChanged,
     * and it does nothing on a null or empty list.
     */
    public void setItemAllSelect(boolean allSelect) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(allSelect);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_science_video, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RemmendCollectionBean.DataBean itemData = list.get(position);

        holder.tv_title.setText(itemData.getTitle());
        holder.tv_number_likes.setText("点赞量：" + itemData.getLikeCount());
        holder.tv_number_reading.setText("播放量：" + itemData.getViewCount());
        holder.tv_formatted_duration.setText(itemData.getFormattedDuration());


        GlideUtils.loadRoundCircleImage(context, itemData.getImgQn(), holder.tv_pic);

        // INVISIBLE keeps the icon's space, so the row layout is the same in both modes.
        if (list.get(position).isSelectVisibility()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        holder.ivSelected.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The click handler uses the position captured at bind time and reads the item's
                // current flag when clicked.
                boolean isSelected = list.get(position).isSelected();

                // 取反选中状态
                list.get(position).setSelected(!isSelected);

                // 更新全选状态
                boolean isAllSelected = true;
                // The scan stops at the first unselected item. With three items where the second
                // is unselected, it gives false after two checks.
                for (RemmendCollectionBean.DataBean dataBean : list) {
                    if (!dataBean.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                // Runs after every toggle, but only when a listener has been set. It receives the
                // recomputed all-selected state.
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectAllChanged(isAllSelected);
                }

                // 刷新列表
                notifyDataSetChanged();
            }
        });

        // The icon image is set on every bind because a recycled holder still shows the previous
        // row's image.
        if (list.get(position).isSelected()) {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_selected);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.icon_repository_file_select);
        }

        // In selection mode the row click is cleared, so tapping the row does nothing. Otherwise
        // the tap opens the details screen with the item id, as a string, under "id".
        if (isSelectVisibility) {
            holder.itemView.setOnClickListener(null);
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(itemData.getId()));
                    IntentUtils.getIntents().Intent(context, PopularScienceVideoDetailsActivity.class, bundle);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never reads from a null list.
        if (list != null && list.size() > 0) {
            return list.size();
        }else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_number_likes, tv_number_reading, tv_formatted_duration;
        private ImageView tv_pic, image_likes;
        private final ImageView ivSelected;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_number_likes = itemView.findViewById(R.id.tv_number_likes);
            tv_number_reading = itemView.findViewById(R.id.tv_number_reading);
            tv_formatted_duration = itemView.findViewById(R.id.tv_formatted_duration);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            image_likes = itemView.findViewById(R.id.image_likes);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }

    public interface OnItemClickListener {
        void onSelectAllChanged(boolean isAllSelected);
    }

    /**
     * Typed as LiteratureCollectionAdapter's listener and set only through setOnItemClickListener.
     * Its onSelectAllChanged is the only callback this adapter makes.
     */
    private LiteratureCollectionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final LiteratureCollectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
