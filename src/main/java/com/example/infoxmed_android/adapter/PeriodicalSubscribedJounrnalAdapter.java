/*
 * Two view types share one list. getItemViewType asks each bean's isHead flag, onCreateViewHolder
 * inflates the head or the journal layout to match, and onBindViewHolder either rebuilds the
 * subscribed strip from subscribedList or fills a journal card. The journal list and the
 * subscribed list are set separately, and every setter redraws all rows. Journal taps go to the
 * listener, while a tap on a subscribed cover opens JournalDetailsActivity directly.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.bean.SubscribedJournalList;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

/**
 * Journal list of the journal tab. A first item flagged head (a placeholder bean the host puts at
 * index 0) shows the subscribed journals instead of a journal; the rest are journals, reported to
 * the listener when tapped.
 */
public class PeriodicalSubscribedJounrnalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two values only need to differ; the head is recognized by the bean flag, not by its
     * index.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_JOURNAL = 0;
    private Context context;
    private List<PeriodicalBean.DataBean> data1;
    /**
     * May be null, and the head strip then stays empty.
     */
    private List<SubscribedJournalList.DataDTO> subscribedList;
    private onListener listener;

    public PeriodicalSubscribedJounrnalAdapter(Context context, List<PeriodicalBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<PeriodicalBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Sets both lists before a single redraw, so the head and the journals update together.
     */
    public void setData1(List<PeriodicalBean.DataBean> data1, List<SubscribedJournalList.DataDTO> subscribedList) {
        this.data1 = data1;
        this.subscribedList = subscribedList;
        notifyDataSetChanged();
    }

    /**
     * The subscribed journals shown in the head row.
     */
    public void setData2(List<SubscribedJournalList.DataDTO> subscribedList) {
        this.subscribedList = subscribedList;
        notifyDataSetChanged();
    }

    /**
     * Delegates to setData2, so the whole list redraws, not just the head.
     */
    public void refreshHead(List<SubscribedJournalList.DataDTO> subscribedList) {
        setData2(subscribedList);
    }

    /**
     * Appends a further page; the host may pass the list it already gave, which is then kept as is.
     */
    public void updateList(List<PeriodicalBean.DataBean> data) {
        // With no list yet, the first page becomes the list itself.
        if (data1 == null) {
            data1 = data;
        } else if (data != null && data != data1) {
            data1.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, which is 0 while data1 is null,
        // so this is never reached with a null list.
        return data1.get(position).isHead() ? TYPE_HEAD : TYPE_JOURNAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_views_journal_head, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_journal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch, matching what onCreateViewHolder built for the view
        // type.
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // The bean is captured at bind time, but the position sent on tap is read from the holder
        // at that moment.
        PeriodicalBean.DataBean dataBean = data1.get(position);
        GlideUtils.loadRoundCircleImage(context, dataBean.getCover(), viewHolder.iv_cover);
        viewHolder.tv_title.setText(dataBean.getFullName());
        // A null ISSN or IF prints as "null" through string concatenation.
        viewHolder.tv_issn.setText("ISSN：" + dataBean.getIssn());
        viewHolder.tv_if.setText("IF：" + dataBean.getImportFactor());
        // Null tags give empty text; any other value is shown via String.valueOf.
        viewHolder.tv_tags.setText(dataBean.getTags() == null ? "" : String.valueOf(dataBean.getTags()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(holder.getAdapterPosition(), dataBean);
                }
            }
        });
    }

    private void bindHead(HeadHolder holder) {
        // Cleared first because a recycled head holder still holds the strip from its last bind;
        // without this, every rebind would append duplicates.
        holder.lin_subscribed.removeAllViews();
        if (subscribedList == null) {
            return;
        }
        for (SubscribedJournalList.DataDTO journal : subscribedList) {
            // Each entry is a vertical column with a 60×80 dp cover above a one-line name 60 dp
            // wide, and 12 dp of right padding spaces the entries.
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(0, 0, ConvertUtils.dp2px(12), 0);
            ImageView cover = new ImageView(context);
            cover.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(60), ConvertUtils.dp2px(80)));
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadRoundCircleImage(context, journal.getCover(), cover);
            TextView name = new TextView(context);
            name.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT));
            name.setMaxLines(1);
            name.setTextSize(11);
            name.setText(journal.getFullName());
            item.addView(cover);
            item.addView(name);
            item.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The journal id is passed as a String under the key "id".
                bundle.putString("id", String.valueOf(journal.getId()));
                IntentUtils.getIntents().Intent(context, JournalDetailsActivity.class, bundle);
            });
            holder.lin_subscribed.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows at all, the head included.
        return data1 == null ? 0 : data1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title, tv_issn, tv_if, tv_tags;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_issn = itemView.findViewById(R.id.tv_issn);
            tv_if = itemView.findViewById(R.id.tv_if);
            tv_tags = itemView.findViewById(R.id.tv_tags);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_subscribed;

        public HeadHolder(View itemView) {
            super(itemView);
            lin_subscribed = itemView.findViewById(R.id.lin_subscribed);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position, PeriodicalBean.DataBean dataBean);
    }
}
