/*
 * Shows translated guidelines as a two-level list: each outer row is a day heading ("翻译时间：" plus
 * the day) above a nested vertical RecyclerView of that day's entries, drawn by
 * MyGuidelinesTranslatorLevelTwoAdapter. Each ViewHolder builds its own inner adapter, and
 * onBindViewHolder hands the day's sub-list to that adapter through refreshAdapter. setDataBeans
 * swaps the whole list, while addDataBean appends to the current list in place, so a non-null,
 * mutable list must already be set.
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
import com.example.infoxmed_android.bean.my.MyGuideTranslationBean;

import java.util.List;

/**
 *指南翻译
 */
public class MyGuidelinesTranslatorAdapter extends RecyclerView.Adapter<MyGuidelinesTranslatorAdapter.ViewHolder> {

    private List<MyGuideTranslationBean.DataBean> dataBeans;
    private Context context;
    /**
     * Overwritten by every ViewHolder constructor, so it refers only to the newest holder's inner
     * adapter; binding reads each holder's adapter from its own RecyclerView instead.
     */
    private MyGuidelinesTranslatorLevelTwoAdapter myTranslatorLevelTwoAdapter;
    private MyGuidelinesTranslatorAdapter.onListener listener;

    public MyGuidelinesTranslatorAdapter(Context context, List<MyGuideTranslationBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * Keeps the given list reference and redraws every row; passing null makes getItemCount return
     * 0.
     */
    public void setDataBeans(List<MyGuideTranslationBean.DataBean> mDataBeans) {
        this.dataBeans = mDataBeans;
        notifyDataSetChanged();
    }

    public void addDataBean(List<MyGuideTranslationBean.DataBean> mDataBeans) {
        // The old size is the first new index, e.g. 5 existing days plus 3 appended announce an
        // insert at position 5 with count 3.
        int positionStart = dataBeans.size();
        // Grows the list held by reference, so the caller's list from the constructor or
        // setDataBeans grows too.
        dataBeans.addAll(mDataBeans);
        notifyItemRangeInserted(positionStart, mDataBeans.size());
    }

    @NonNull
    @Override
    public MyGuidelinesTranslatorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_translator_first_level, viewGroup, false);
        return new MyGuidelinesTranslatorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyGuidelinesTranslatorAdapter.ViewHolder viewHolder, int i) {
        viewHolder.name.setText("翻译时间：" + dataBeans.get(i).getDay());
        List<MyGuideTranslationBean.DataBean.SubListBean> bean = dataBeans.get(i).getSubList();
        // A null or empty sub-list hides the inner list instead of binding it; the cast below
        // holds because each ViewHolder installs this adapter type in its constructor.
        if (bean != null && !bean.isEmpty()) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            ((MyGuidelinesTranslatorLevelTwoAdapter) viewHolder.recyclerView.getAdapter()).refreshAdapter(bean, true);
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        // Only the first row gets the left inset; the else branch resets it to zero because a
        // recycled holder may still carry the first row's padding.
        if (i == 0) {
            // Converts 10dp to pixels with the display density, e.g. 30 px at density 3.0; the int
            // cast truncates fractions.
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
        // A null list and an empty list both give zero rows.
        return dataBeans != null && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    /**
     * Non-static so the constructor can read context and write the outer adapter field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Starts with no data; rows appear only after onBindViewHolder passes a sub-list.
            myTranslatorLevelTwoAdapter = new MyGuidelinesTranslatorLevelTwoAdapter(context, R.layout.layout_item_guide, null);
            recyclerView.setAdapter(myTranslatorLevelTwoAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    public interface onListener {
        void OnListener(String str);
    }

    public void setListener(MyGuidelinesTranslatorAdapter.onListener listener) {
        this.listener = listener;
    }
}
