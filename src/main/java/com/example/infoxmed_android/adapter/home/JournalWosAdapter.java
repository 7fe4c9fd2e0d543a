/*
 * Binds ZkyAreasBean entries into item_journal_zky rows, one row per entry, writing a fixed WOS
 * heading and three labelled fields. Each field falls back to 暂无 when empty, through orNone. The
 * list is kept as passed and has no setter, so updates depend on the caller changing it and
 * notifying.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.JournalFullInfoBean;

import java.util.List;

/**
 * WOS partition rows of a journal, in the item_journal_zky layout of JournalZkyAdapter: subject,
 * small subject and quartile.
 */
public class JournalWosAdapter extends RecyclerView.Adapter<JournalWosAdapter.ViewHolder> {
    private Context mContext;
    private List<JournalFullInfoBean.DataBean.ZkyAreasBean> wosAreas;

    public JournalWosAdapter(Context context, List<JournalFullInfoBean.DataBean.ZkyAreasBean> wosAreas) {
        this.mContext = context;
        this.wosAreas = wosAreas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_journal_zky, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This bind runs only for a non-null list, because getItemCount returns 0 when the list is
        // null.
        JournalFullInfoBean.DataBean.ZkyAreasBean bean = wosAreas.get(position);
        holder.tv_year_title.setText("WOS分区");
        // Each label is a Chinese prefix joined to the bean value. For example, a quartile Q1
        // shows 分区：Q1, and a null quartile shows 分区：暂无.
        holder.tv_title.setText("学科：" + orNone(bean.getSubjectd()));
        holder.tv_sub_title.setText("小类学科：" + orNone(bean.getSalSmallCn()));
        holder.tv_partition.setText("分区：" + orNone(bean.getQuartile()));
    }

    private static String orNone(String s) {
        // TextUtils.isEmpty covers both null and the empty string.
        return TextUtils.isEmpty(s) ? "暂无" : s;
    }

    @Override
    public int getItemCount() {
        return wosAreas == null ? 0 : wosAreas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so the layout must contain all four ids for binding
         * to find them.
         */
        TextView tv_year_title, tv_title, tv_sub_title, tv_partition;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_year_title = itemView.findViewById(R.id.tv_year_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_partition = itemView.findViewById(R.id.tv_partition);
        }
    }
}
