/*
 * Shows title strings, one per item_views_text row, through RowAdapter and passes the tapped
 * string to an onListener callback. setData2 swaps the list and redraws through
 * RowAdapter.setList.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Second level of the title picker: the titles of one category. A tap returns the title text.
 */
public class SeconDoctorAdapter extends RowAdapter<String> {
    private onListener listener;

    public SeconDoctorAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_views_text);
    }

    public void setData2(List<String> data) {
        setList(data);
    }

    @Override
    protected void bind(ViewHolder holder, String title, int position) {
        holder.tv_title.setText(title);
    }

    @Override
    protected void onRowClick(String title, int position) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.OnListener(title);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String title);
    }
}
