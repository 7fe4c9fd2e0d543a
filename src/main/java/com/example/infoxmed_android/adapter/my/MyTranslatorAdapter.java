/*
 * Shows translated documents from DownloadRecordsBean as a two-level list: each outer row is a
 * "翻译时间：" day heading above a nested vertical list drawn by MyTranslatorLevelTwoAdapter. Each
 * ViewHolder creates its own inner adapter, and binding passes a non-empty sub-list to it through
 * updateData, which replaces the inner list and redraws it. setDataBeans swaps the whole outer
 * list, while addDataBean appends to the current list in place and notifies only the new range.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DownloadRecordsBean;

import java.util.List;

/**
 * 顶层
 * 翻译文献
 */
public class MyTranslatorAdapter extends RecyclerView.Adapter<MyTranslatorAdapter.ViewHolder> {

    private List<DownloadRecordsBean.DataBean> dataBeans;
    private Context context;
    /**
     * Reassigned by each new ViewHolder, so it holds only the latest holder's inner adapter;
     * binding reads the holder's own adapter from its RecyclerView.
     */
    private MyTranslatorLevelTwoAdapter myTranslatorLevelTwoAdapter;
    private onListener listener;

    public MyTranslatorAdapter(Context context, List<DownloadRecordsBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * Stores the reference as given and redraws all rows; null yields an empty list through
     * getItemCount.
     */
    public void setDataBeans(List<DownloadRecordsBean.DataBean> mDataBeans) {
        this.dataBeans = mDataBeans;
        notifyDataSetChanged();
    }

    public void addDataBean(List<DownloadRecordsBean.DataBean> mDataBeans) {
        // New rows start at the old size, e.g. 4 days plus 2 appended notify positions 4 and 5.
        int positionStart = dataBeans.size();
        dataBeans.addAll(mDataBeans);
        notifyItemRangeInserted(positionStart, mDataBeans.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_translator_first_level, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.name.setText("翻译时间：" + dataBeans.get(i).getDay());
        List<DownloadRecordsBean.DataBean.SubListBean> bean = dataBeans.get(i).getSubList();
        // Null or empty sub-lists hide the inner list; the cast holds because the ViewHolder
        // constructor sets a MyTranslatorLevelTwoAdapter.
        if (bean !=null && !bean.isEmpty()){
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            ((MyTranslatorLevelTwoAdapter) viewHolder.recyclerView.getAdapter()).updateData(bean);
        }else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        // Only position 0 gets the 10dp left inset; other positions reset to zero so recycled
        // holders drop an inset left over from the first row.
        if (i == 0) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            viewHolder.name.setPadding(padding, 0, 0, 0);
            viewHolder.recyclerView.setPadding(padding, 0, 0, 0);
        } else {
            viewHolder.name.setPadding(0, 0, 0, 0);
            viewHolder.recyclerView.setPadding(0, 0, 0, 0);
        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        return dataBeans != null && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Created with a null list, so the inner list shows nothing until updateData runs
            // during binding.
            myTranslatorLevelTwoAdapter = new MyTranslatorLevelTwoAdapter(context, null);
            recyclerView.setAdapter(myTranslatorLevelTwoAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    public interface onListener {
        void OnListener(String str);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

}
