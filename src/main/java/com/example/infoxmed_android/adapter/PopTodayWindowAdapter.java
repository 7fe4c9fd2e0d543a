/*
 * Builds on the project's BaseAdapter, filling each status row by view id: the text goes into
 * tv_title and, when the item has a drawable id, the icon goes into iv_icon. The click listener is
 * set inside bind, so each rebind replaces it.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.PopTodayMode;

/**
 * Rows of the "today" status drop-down (正在学习, 努力搬砖…): an optional icon and the text. A tap
 * reports the row.
 */
public class PopTodayWindowAdapter extends BaseAdapter<PopTodayMode> {
    private onListener listener;

    public PopTodayWindowAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, PopTodayMode itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getText());
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // 0 stands for no icon. The else branch matters for recycled rows that showed an icon
        // before.
        if (itemData.getImageId() != 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(itemData.getImageId());
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, and can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.OnListener(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }
}
