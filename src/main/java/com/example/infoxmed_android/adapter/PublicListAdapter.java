/*
 * One flag, isSelectVisibility, switches every row between viewing and selecting. While selecting,
 * bind shows the tick and removes the row click; otherwise it restores the row click. Selection is
 * stored on the beans themselves, so it survives rebinding, and setItemAllSelect can set every
 * bean at once. After each tick toggle the adapter scans all beans and tells the listener whether
 * every one is now selected.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.VideoByMenuIdBean;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

/**
 * Collected course videos, with the collection page's multi-select mode: while selecting, a tap
 * on the tick toggles the item and reports whether all are selected; otherwise a tap on the row
 * opens the video (OnListener with the row index).
 */
public class PublicListAdapter extends RecyclerView.Adapter<PublicListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, and selection state is written straight into these beans.
     */
    private List<VideoByMenuIdBean.DataBean> data1;
    private boolean isSelectVisibility = false;
    private onListener listener;

    public PublicListAdapter(Context context, List<VideoByMenuIdBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<VideoByMenuIdBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Redraws so every tick shows or hides and every row click is swapped.
     */
    public void setSelectVisibility(boolean selectVisibility) {
        this.isSelectVisibility = selectVisibility;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is left alone and nothing redraws.
     */
    public void setItemAllSelect(boolean isAllSelected) {
        if (data1 != null && !data1.isEmpty()) {
            for (VideoByMenuIdBean.DataBean bean : data1) {
                bean.setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_institute_video_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoByMenuIdBean.DataBean bean = data1.get(position);
        holder.tv_name.setText(bean.getTitle());
        holder.tv_suname.setText(bean.getSubtitle());
        holder.tv_author.setText(bean.getAuthor());
        holder.tv_time.setText(bean.getDuration());
        GlideUtils.loadRoundCircleImage(context, bean.getCover(), holder.iv_id);
        holder.imagevip.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tick's space, so row layout does not shift when
        // selection mode toggles.
        holder.iv_selected.setVisibility(isSelectVisibility ? View.VISIBLE : View.INVISIBLE);
        holder.iv_selected.setImageResource(bean.isSelected() ? R.mipmap.icon_repository_file_selected : R.mipmap.icon_repository_file_select);
        holder.iv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelected(!bean.isSelected());
                // Starts true and turns false at the first unselected bean. With 3 items and the
                // second unselected, the loop stops after two checks.
                boolean isAllSelected = true;
                for (VideoByMenuIdBean.DataBean item : data1) {
                    if (!item.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                if (listener != null) {
                    listener.onSelectAllChanged(isAllSelected);
                }
                // The tapped bean was already flipped above; the full redraw updates its tick
                // image.
                notifyDataSetChanged();
            }
        });
        // While selecting, the open handler is removed, so a row tap cannot report OnListener.
        holder.itemView.setOnClickListener(isSelectVisibility ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return data1 == null ? 0 : data1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_id, iv_selected, imagevip;
        TextView tv_name, tv_suname, tv_author, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_id = itemView.findViewById(R.id.iv_id);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            imagevip = itemView.findViewById(R.id.imagevip);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_suname = itemView.findViewById(R.id.tv_suname);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int index);

        void onSelectAllChanged(boolean isAllSelected);
    }
}
