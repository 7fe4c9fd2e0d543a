/*
 * Lists the followed keywords by their followWords text. The delete icon of a row reports that
 * row's current position to the listener given through setListener, and the adapter leaves the
 * removal itself to the host.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.AiChatFollowWordsBean;

/**
 * Keywords the user follows for the customized literature feed. The delete mark of a row
 * reports its position so the host deletes that keyword.
 */
public class AiChatFollowWordAdapter extends BaseAdapter<AiChatFollowWordsBean.DataBean> {
    /**
     * Stays null until setListener is called; taps on a delete icon are dropped while it is null.
     */
    private onListener listener;

    public AiChatFollowWordAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, AiChatFollowWordsBean.DataBean itemData, int position) {
        holder.setText(R.id.tv_title, itemData.getFollowWords());
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than taken from bind, so it
                    // stays correct after rows above were removed; it can be
                    // RecyclerView.NO_POSITION (-1) while this row is itself being removed.
                    listener.OnListener(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int checked);
    }
}
