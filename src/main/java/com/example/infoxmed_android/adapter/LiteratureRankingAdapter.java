/*
 * Renders sort options as RowAdapter text rows and keeps a single selected index. For each
 * position, bind compares against that index to pick the title color and to decide whether the
 * tick icon shows.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.View;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Sort choices of the literature list (默认, 相关性…); the current one is highlighted. A tap moves
 * the highlight and reports the position.
 */
public class LiteratureRankingAdapter extends RowAdapter<String> {
    /**
     * Starts at 0, so the first option is highlighted until something changes it.
     */
    private int selectPosition = 0;
    private onListener listener;

    public LiteratureRankingAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_views_text);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, so both the old and the new selection repaint.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, String item, int position) {
        holder.tv_title.setText(item);
        boolean selected = position == selectPosition;
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.iv_select.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.iv_select.setImageResource(R.mipmap.icon_repository_file_selected);
    }

    @Override
    protected void onRowClick(String item, int position) {
        // Only records the index; this method does not redraw itself.
        selectPosition = position;
        if (listener != null) {
            listener.OnListener(selectPosition);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
