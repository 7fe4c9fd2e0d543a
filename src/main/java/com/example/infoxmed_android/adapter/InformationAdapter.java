package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.InformationBean;

import java.util.List;

/**
 * Rows of the certification form (姓名, 医院, 科室, 职称…): the title, then the value or, while empty,
 * its hint. A tap reports the row so the host opens the matching picker.
 */
public class InformationAdapter extends RowAdapter<InformationBean> {
    private onListener listener;

    public InformationAdapter(Context context, List<InformationBean> informationBeans) {
        super(context, informationBeans, R.layout.item_views_text);
    }

    @Override
    protected void bind(ViewHolder holder, InformationBean bean, int position) {
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setVisibility(View.VISIBLE);
        // The hospital row shows the picked hospital name once there is one.
        String content = !TextUtils.isEmpty(bean.getShowHospital()) ? bean.getShowHospital() : bean.getContent();
        if (TextUtils.isEmpty(content)) {
            holder.tv_content.setText(bean.getHint());
            holder.tv_content.setTextColor(context.getColor(R.color.color_999999));
        } else {
            holder.tv_content.setText(content);
            holder.tv_content.setTextColor(context.getColor(R.color.color_121826));
        }
    }

    @Override
    protected void onRowClick(InformationBean bean, int position) {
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
