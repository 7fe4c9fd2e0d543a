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

/**
 * Sort choices of the literature list (默认, 相关性…); the current one is highlighted. A tap moves
 * the highlight and reports the position.
 */
public class LiteratureRankingAdapter extends RecyclerView.Adapter<LiteratureRankingAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private int selectPosition = 0;
    private onListener listener;

    public LiteratureRankingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position));
        boolean selected = position == selectPosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.iv_select.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.iv_select.setImageResource(R.mipmap.icon_repository_file_selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.OnListener(selectPosition);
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
        android.widget.ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
