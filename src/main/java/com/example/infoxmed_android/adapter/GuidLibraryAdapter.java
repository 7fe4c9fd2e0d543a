/*
 * Lists literature entries, showing title, author, source journal, DOI, impact factor and
 * publication date. Titles of entries marked as clicked are drawn in a different color. setData1
 * replaces the list and addData1 appends more entries to it, and both rebind every row. A tap
 * reports only the row position to the listener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;

import java.util.List;

public class GuidLibraryAdapter extends RecyclerView.Adapter<GuidLibraryAdapter.ViewHolder> {
    private Context context;
    private List<LiteratureBean.DataBean> data1;

    public GuidLibraryAdapter(Context context, List<LiteratureBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;

    }
    /**
     * Keeps the given list itself, so a later addData1 appends into that same list.
     */
    public void setData1(List<LiteratureBean.DataBean> dataBeans) {
        this.data1 = dataBeans;
        notifyDataSetChanged();
    }
    /**
     * Appends into the current list, so the list must be non-null and modifiable.
     */
    public void addData1(List<LiteratureBean.DataBean> dataBeans) {
        this.data1.addAll(dataBeans);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout parameters on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homeliterature, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(data1.get(position).getDocTitle());
        holder.tv_sbtitle.setText("作者："+data1.get(position).getDocAuthor());
        holder.tv_journal.setText("来源期刊："+data1.get(position).getDocSourceJournal());
        holder.tv_doo.setText("DOI："+data1.get(position).getDocDoi());
        // An impact factor of exactly 0.0 is treated as absent and leaves the label empty.
        if (data1.get(position).getDocIf() != 0.0) {
            holder.tv_info.setText("IF："+data1.get(position).getDocIf());
        } else {
            holder.tv_info.setText("");
        }
        // Entries marked as clicked get a blue-grey title, and the others get black.
        if (data1.get(position).isClick()) {
            holder.tv_title.setTextColor(context.getColor(R.color.color_4B639F));
        } else {
            holder.tv_title.setTextColor(context.getColor(R.color.color_000000));
        }
        String inputTime = data1.get(position).getDocPublishTime();
        // The raw publish time is reformatted with DateUtils.FORMAT_DAY before the "发表时间："
        // (published) label is added.
        String time = DateUtils.formatBusinessTime(inputTime, DateUtils.FORMAT_DAY);
        holder.tv_time.setText("发表时间："+time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Reports the position captured when this row was bound.
                    listener.OnListener(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return data1 != null && data1.size() > 0 ? data1.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_doo,tv_title,tv_sbtitle,tv_journal,tv_time,tv_info;
        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_sbtitle = (TextView) view.findViewById(R.id.tv_sbtitle);
            tv_journal = (TextView) view.findViewById(R.id.tv_journal);
            tv_doo = (TextView) view.findViewById(R.id.tv_doo);
            tv_time = view.findViewById(R.id.tv_time);
            tv_info = view.findViewById(R.id.tv_info);
        }
    }
    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener(int pos);
    }
}
