package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.RowAdapter;

import java.util.List;

/**
 * Search field tabs over the literature results (全部, 标题, 作者…). The tab matching the current
 * field starts selected ("全部" when the field is empty); a tap is reported and the host moves the
 * selection with setSelePosition.
 */
public class HomeDocSortAdapter extends RowAdapter<String> {
    private int selePosition;
    private onListener listener;

    public HomeDocSortAdapter(Context context, List<String> list, String field) {
        super(context, list, R.layout.item_views_grid_text);
        int index = TextUtils.isEmpty(field) ? list.indexOf("全部") : list.indexOf(field);
        this.selePosition = Math.max(index, 0);
    }

    public void setSelePosition(int selePosition) {
        this.selePosition = selePosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, String item, int position) {
        holder.tv_title.setText(item);
        showChip(holder, position == selePosition);
    }

    @Override
    protected void onRowClick(String item, int position) {
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
