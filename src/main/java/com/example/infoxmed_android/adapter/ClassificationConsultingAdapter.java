/*
 * Renders a list of category labels as selectable chips with exactly one highlighted index. A tap
 * reports the tapped index to the listener. Calling setI or setList rebinds every item, so the
 * highlight moves only when the owner passes the new index back.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

import java.util.List;

public class ClassificationConsultingAdapter extends RecyclerView.Adapter<ClassificationConsultingAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * Index of the highlighted chip; a value outside the list range leaves every chip
     * unhighlighted.
     */
    private int selected;

    public ClassificationConsultingAdapter(Context context, List<String> list, int selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;
    }


    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Changes only the highlight; a full rebind is used because both the old and the new chip must
     * be restyled.
     */
    public void setI(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassificationConsultingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lassificationconsulting, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        if (selected == i) {
            viewHolder.tv_id.setBackgroundResource(R.drawable.lassification_true_shape);
            viewHolder.tv_id.setTextColor(context.getColor(R.color.color_3B5FBA));
        } else {
            viewHolder.tv_id.setBackgroundResource(R.drawable.lassification_shape);
            viewHolder.tv_id.setTextColor(context.getColor(R.color.color_515767));
        }
        viewHolder.tv_id.setText(list.get(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the bound index; the adapter does not change selected itself.
                    listener.OnListener(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
        }
    }


    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int i);
    }
}
