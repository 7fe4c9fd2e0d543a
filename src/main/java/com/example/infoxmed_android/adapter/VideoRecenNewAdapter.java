/*
 * Shows folder names as chips and keeps a single selected index in the adapter itself. A tap moves
 * that index, repaints every row and then reports the folder name. setData1 resets the index to 0
 * together with the new list.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.FolderListBean;

import java.util.List;

/**
 * Horizontal tabs of the collection folders; the chosen folder is highlighted and a tap reports
 * its name. The first folder starts selected.
 */
public class VideoRecenNewAdapter extends RowAdapter<FolderListBean.DataBean> {
    /**
     * Index into the current list: 0 highlights the first folder, and with an empty list no row
     * matches.
     */
    private int selectPosition = 0;
    private onListener listener;

    public VideoRecenNewAdapter(Context context, List<FolderListBean.DataBean> data1) {
        super(context, data1, R.layout.item_views_grid_text);
    }

    public void setData1(List<FolderListBean.DataBean> data1) {
        // Reset before setList so that the redraw it triggers already highlights the first folder
        // of the new list.
        this.selectPosition = 0;
        setList(data1);
    }

    @Override
    protected void bind(ViewHolder holder, FolderListBean.DataBean bean, int position) {
        holder.tv_title.setText(bean.getFolderName());
        showChip(holder, position == selectPosition);
    }

    @Override
    protected void onRowClick(FolderListBean.DataBean bean, int position) {
        selectPosition = position;
        // A full redraw is used because both the previously selected chip and the new one must
        // repaint; a position of -1 would leave no chip highlighted.
        notifyDataSetChanged();
        if (listener != null) {
            listener.OnListener(bean.getFolderName());
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String name);
    }
}
