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

import java.util.List;

/**
 * Base of the small list adapters whose rows are one item layout (item_views_text,
 * item_views_grid_text…) holding tv_title and maybe tv_content, iv_icon, iv_select. The subclass
 * fills a row in bind and handles a tap on it in onRowClick (given the row's item and its
 * current adapter position).
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    protected Context context;
    protected List<T> list;
    private final int layoutId;

    public RowAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the rows and redraws them.
     */
    protected void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected abstract void bind(ViewHolder holder, T item, int position);

    protected void onRowClick(T item, int position) {
    }

    /**
     * False leaves the rows without a click listener.
     */
    protected boolean isRowClickable() {
        return true;
    }

    /**
     * The chip look of item_views_grid_text: blue on light blue when selected, grey on grey
     * otherwise.
     */
    protected void showChip(ViewHolder holder, boolean selected) {
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
        holder.tv_title.setBackgroundColor(context.getColor(selected ? R.color.color_ECF2FE : R.color.color_F5F7FB));
    }

    /**
     * The selected row of a picker's left column: blue text on white, otherwise dark text on grey.
     */
    protected void showColumnRow(ViewHolder holder, boolean selected) {
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.itemView.setBackgroundColor(context.getColor(selected ? R.color.color_FFFFFF : R.color.color_F5F7FB));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        bind(holder, item, position);
        if (isRowClickable()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(item, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Views of a row; the ones the layout does not have are null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        public final TextView tv_content;
        public final ImageView iv_icon;
        public final ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }
}
