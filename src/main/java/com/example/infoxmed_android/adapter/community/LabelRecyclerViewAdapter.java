/*
 * Shows a list of string tags as "# tag" chips, with at most one of them marked as selected. The
 * selection lives in the index field. setLabelData picks it by matching text, and a tap picks it
 * by position. Each change redraws the whole list through notifyDataSetChanged so the old and new
 * chips swap colours. After a tap, the tapped string goes to the listener registered with
 * setListener.
 */
package com.example.infoxmed_android.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class LabelRecyclerViewAdapter extends RecyclerView.Adapter<LabelRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<String> data;
    private onListener listener;
    /**
     * Position of the selected tag, or -1 when none is chosen. setData does not reset it, so it
     * keeps pointing at the same position in a new list.
     */
    private int index = -1;

    public LabelRecyclerViewAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //赋值选选中标签
    public void setLabelData(String label) {
        // Null or empty data, or an empty label, leaves the current selection untouched.
        if (data == null || data.isEmpty() || StringUtils.isEmpty(label)) {
            return;
        }
        //选中标签
        for (int i = 0; i < data.size(); i++) {
            // The first exact, case-sensitive match wins. With no match, index keeps its previous
            // value, though the list is still redrawn.
            if (label.equals(data.get(i))) {
                index = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_label.setText("# " + data.get(position));
        //状态
        if (index == position) {
            holder.tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_286BE7));
            holder.tv_label.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(context, R.color.color_E1EAFA)));
        } else {
            holder.tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_515767));
            holder.tv_label.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(context, R.color.color_F5F7FB)));
        }
        holder.tv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound. The full refresh rebinds
                // every row, which also renews these captured positions.
                index = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnListener(data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder is never reached without data.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String title);
    }
}
