package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.OrientationBean;

import java.util.List;

/**
 * Search field chips (全部, 标题, 作者…) of the home search; the selected one is highlighted. The
 * host moves the selection and hands the list back with setOrientationData.
 */
public class OrientationAdapter extends RowAdapter<OrientationBean> {
    private onListener listener;

    public OrientationAdapter(Context context, List<OrientationBean> list) {
        super(context, list, R.layout.item_views_grid_text);
    }

    public void setOrientationData(List<OrientationBean> list) {
        setList(list);
    }

    @Override
    protected void bind(ViewHolder holder, OrientationBean bean, int position) {
        holder.tv_title.setText(bean.getTitle());
        showChip(holder, bean.isSele());
    }

    @Override
    protected void onRowClick(OrientationBean bean, int position) {
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int positon);
    }
}
