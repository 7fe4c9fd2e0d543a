package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Search field tabs over the literature results (全部, 标题, 作者…). The tab matching the current
 * field starts selected ("全部" when the field is empty); a tap is reported and the host moves the
 * selection with setSelePosition.
 */
public class HomeDocSortAdapter extends RecyclerView.Adapter<HomeDocSortAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private int selePosition;
    private onListener listener;

    public HomeDocSortAdapter(Context context, List<String> list, String field) {
        this.context = context;
        this.list = list;
        int index = TextUtils.isEmpty(field) ? list.indexOf("全部") : list.indexOf(field);
        this.selePosition = Math.max(index, 0);
    }

    public void setSelePosition(int selePosition) {
        this.selePosition = selePosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position));
        boolean selected = position == selePosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(selected ? R.color.color_ECF2FE : R.color.color_F5F7FB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return list == null ? 0 : list.size();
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
        void OnListener(int position);
    }
}
