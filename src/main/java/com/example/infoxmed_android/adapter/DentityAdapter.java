package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MyFunctionBean;

import java.util.List;

/**
 * Identity grid of the certification page. The item whose route is 1 is the chosen one and shows
 * its selected icon; the host changes route and refreshes after a tap.
 */
public class DentityAdapter extends RowAdapter<MyFunctionBean> {
    private onListener listener;

    public DentityAdapter(Context context, List<MyFunctionBean> list) {
        super(context, list, R.layout.item_views_identity);
    }

    @Override
    protected void bind(ViewHolder holder, MyFunctionBean bean, int position) {
        boolean selected = bean.getRoute() == 1;
        holder.iv_icon.setImageDrawable(selected ? bean.getSelectDrawable() : bean.getNoSelectDrawable());
        holder.tv_title.setText(bean.getName());
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
    }

    @Override
    protected void onRowClick(MyFunctionBean bean, int position) {
        if (listener != null) {
            listener.OnListener(position);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int index);
    }
}
