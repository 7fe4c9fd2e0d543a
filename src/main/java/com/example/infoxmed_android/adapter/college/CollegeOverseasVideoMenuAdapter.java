/*
 * Renders a category strip with one cell per HwVideoMenuBean.DataBean plus one trailing cell, so
 * getItemCount is the list size plus one. Selection lives in each bean's selected flag. The
 * adapter changes that flag only for isSub categories: it clears all flags and sets the tapped one
 * before calling OnOneListener. Categories without isSub pass their sub-list to OnListener and
 * leave the selection to the host, which can replace the data with setData2.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.college.HwVideoMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category strip of the overseas videos. Each first-level category shows its name, or the
 * sub-categories picked for it; the selected one is highlighted. A category with isSub filters at
 * once (OnOneListener with its first sub-category id); the others open the sub-category popup
 * (OnListener). The last cell is the short-video entry (OnShortVideoListener).
 */
public class CollegeOverseasVideoMenuAdapter extends RecyclerView.Adapter<CollegeOverseasVideoMenuAdapter.ViewHolder> {
    private Context context;
    private List<HwVideoMenuBean.DataBean> data;
    private onListener listener;

    public CollegeOverseasVideoMenuAdapter(Context context, List<HwVideoMenuBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData2(List<HwVideoMenuBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any position at or past the list size is the trailing cell, and null data leaves only
        // that cell (0 + 1). Example: 3 categories occupy positions 0-2, and position 3 is the
        // extra cell.
        if (data == null || position >= data.size()) {
            holder.tv_title.setText("短视频");
            // Colours are set on every bind, so a recycled holder that last showed a highlighted
            // category loses that highlight here.
            holder.tv_title.setTextColor(context.getColor(R.color.color_515767));
            holder.tv_title.setBackgroundColor(context.getColor(R.color.color_F5F7FB));
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnShortVideoListener();
                }
            });
            return;
        }
        HwVideoMenuBean.DataBean bean = data.get(position);
        // A non-empty getFirstCategoryShowConte value replaces the plain getFirstCategoryShow name
        // as the cell text.
        String name = TextUtils.isEmpty(bean.getFirstCategoryShowConte()) ? bean.getFirstCategoryShow() : bean.getFirstCategoryShowConte();
        holder.tv_title.setText(name);
        holder.tv_title.setTextColor(context.getColor(bean.isSelected() ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(bean.isSelected() ? R.color.color_ECF2FE : R.color.color_F5F7FB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap changes nothing, not even the selection.
                if (listener == null) {
                    return;
                }
                // The position is read at tap time, because the position this cell was bound with
                // can be stale after later changes.
                int pos = holder.getAdapterPosition();
                List<HwVideoMenuBean.DataBean.SubListBean> subList = bean.getSubList();
                if (bean.isSub()) {
                    List<Integer> ids = new ArrayList<>();
                    // A null or empty sub-list still triggers OnOneListener, just with an empty id
                    // list.
                    if (subList != null && !subList.isEmpty()) {
                        ids.add(subList.get(0).getId());
                    }
                    // Clearing every bean first keeps at most one category highlighted.
                    for (HwVideoMenuBean.DataBean item : data) {
                        item.setSelected(false);
                    }
                    bean.setSelected(true);
                    // Every cell is repainted, because both the previously selected category and
                    // the new one change colour.
                    notifyDataSetChanged();
                    listener.OnOneListener(pos, ids);
                } else {
                    // The sub-list is passed through as is and may be null.
                    listener.OnListener(pos, subList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the trailing short-video cell even when data is null.
        return (data == null ? 0 : data.size()) + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position, List<HwVideoMenuBean.DataBean.SubListBean> subList);

        void OnOneListener(int position, List<Integer> integerList);

        void OnShortVideoListener();
    }
}
