/*
 * Binds system-message rows tied to a report: the feedback text, a snapshot of the article, and
 * the modified time. Tapping a row opens a details screen with the whole record.
 */
package com.example.infoxmed_android.adapter.my.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.message.SystemMessagesListDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.message.NewAttentionBean;
import com.example.infoxmed_android.util.IntentUtils;

public class NewSystemMessagesAdapter extends BaseAdapter<NewAttentionBean.DataBean.RecordsBean> {

    public NewSystemMessagesAdapter(Context context, int layoutId, Object mainThread) {
        super(context, layoutId, mainThread);
    }

    @Override
    public void bind(BaseViewHolder holder, NewAttentionBean.DataBean.RecordsBean itemData, int position) {
        // modifiedTime is shown as received, without the relative formatting the other lists
        // apply.
        holder.setText(R.id.tv_time, itemData.getModifiedTime());
        // Falls back to contentLabel when content is null or empty. A report with only a chosen
        // label shows "反馈：" followed by that label.
        holder.setText(R.id.tv_title, "反馈：" + (StringUtils.isEmpty(itemData.getReportData().getContent()) ? itemData.getReportData().getContentLabel() : itemData.getReportData().getContent()));
        holder.setText(R.id.tv_sub_title, "文章：" + itemData.getContentSnapshot());
        TextView textView = (TextView) holder.getView(R.id.tv_sub_title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The record is passed as a Serializable under the key "data", so the whole
                // record, report data included, reaches SystemMessagesListDetailsActivity.
                bundle.putSerializable("data", itemData);
                IntentUtils.getIntents().Intent(getContext(), SystemMessagesListDetailsActivity.class, bundle);
            }
        });
    }

}
