/*
 * Shows news rows with one extra footer row after the data. Rows show title, subtitle, view count,
 * date and a rounded cover. setData1 replaces the list, updateList appends a page in place and
 * records whether more pages remain, and a tap reports the position and bean to the listener.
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
import com.example.infoxmed_android.bean.ConsultingBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

/**
 * News list of one category with a footer row after the data, as in HomeLiteratureAdapter. The
 * host loads the next page when the footer is reached.
 */
public class ConsultingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ConsultingBean.DataBean> data1;
    /**
     * Row view types: getItemViewType returns footType for the last position and normalType for
     * every other one.
     */
    private int normalType = 0;     // 普通布局
    private int footType = 1;       // 脚布局
    /**
     * Becomes true when updateList is told there are no more pages. Bind does not use it; it is
     * only read through isFadeTips.
     */
    private boolean fadeTips = false;
    private onListener listener;

    public ConsultingAdapter(Context context, List<ConsultingBean.DataBean> data1) {
        this.context = context;
        // The list is kept by reference, so updateList appends into the caller's own list.
        this.data1 = data1;
    }

    public void setData1(List<ConsultingBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Returns the data count, which is also the footer's position; 10 items put the footer at 10.
     */
    public int getRealLastPosition() {
        return data1 == null ? 0 : data1.size();
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Appends a page in place; a null page adds nothing but still refreshes.
     */
    public void updateList(List<ConsultingBean.DataBean> datas, boolean isHasMore) {
        // If no list was ever set, the page is dropped but the footer flag is still updated.
        if (datas != null && data1 != null) {
            data1.addAll(datas);
        }
        fadeTips = !isHasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items getItemCount is 11, so position 10 gets the footer layout.
        return position == getItemCount() - 1 ? footType : normalType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collectconsulting, parent, false));
        } else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ConsultingBean.DataBean dataBean = data1.get(position);
        viewHolder.tv_title.setText(dataBean.getTitle());
        viewHolder.tv_sutitle.setText(dataBean.getSubtitle());
        viewHolder.tv_reading.setText("阅读量：" + dataBean.getViewcount());
        String publishDate = dataBean.getPublishDate();
        // The date comes in milliseconds; the last three digits are dropped for times2.
        if (publishDate != null && publishDate.length() > 3) {
            // A 13-digit value keeps its first 10 digits. Values of three characters or fewer
            // leave tv_time untouched.
            viewHolder.tv_time.setText(DateUtils.times2(publishDate.substring(0, publishDate.length() - 3)));
        }
        GlideUtils.loadRoundCircleImage(context, dataBean.getCover(), viewHolder.iv_id);
        // The selection mark in the shared row layout is never shown here.
        viewHolder.iv_selected.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time, not read when the tap
                    // happens.
                    listener.OnListener(position, dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no footer appears on its own.
        return data1 != null && data1.size() > 0 ? data1.size() + 1 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sutitle, tv_reading, tv_time;
        ImageView iv_id, iv_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sutitle = itemView.findViewById(R.id.tv_sutitle);
            tv_reading = itemView.findViewById(R.id.tv_reading);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_id = itemView.findViewById(R.id.iv_id);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position, ConsultingBean.DataBean dataBean);
    }
}
