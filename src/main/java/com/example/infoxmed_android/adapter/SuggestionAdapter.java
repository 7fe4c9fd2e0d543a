/*
 * Shows text suggestions as plain TextViews built in code, each rendering highlighted HTML in an
 * accent colour. A tap hands that suggestion's unparsed text to the registered click listener.
 * setData replaces the list and redraws all rows.
 */
package com.example.infoxmed_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.college.SuggesTionBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.VH> {
    /**
     * Starts as an empty list, so the adapter shows nothing before the first setData call.
     */
    private List<SuggesTionBean.DataBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the given list reference as is. A null list also results in zero rows because
     * getItemCount checks for it.
     */
    public void setData(List<SuggesTionBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // No layout is inflated: each row is a full-width TextView padded 10 dp on the sides and
        // 16 dp at the top and bottom.
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(16), ConvertUtils.dp2px(10), ConvertUtils.dp2px(16));
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new VH(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The same highlighted string is parsed for display and also returned on click, so the
        // listener gets the raw text, including any markup, not the styled version.
        final String text = data.get(position).getHighlightedText();
        TextView textView = (TextView) holder.itemView;
        textView.setText(SearchHighlightUtile.parseHtml(text, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_4B639F)));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data != null && !data.isEmpty()) {
            return data.size();
        }
        return 0;
    }

    /**
     * Holds no view references, because the item view itself is the TextView that binding casts
     * to.
     */
    static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(String textSuggestion);
    }
}
