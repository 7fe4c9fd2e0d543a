/*
 * Shows meeting notices with title, country, department and a date range built from two formatted
 * timestamps. Tapping a row sends signed-out users to login; otherwise the whole item is passed as
 * a Serializable under "data" to the list screen.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PublicListActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.MeetingNoticeBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;

public class MeetingNoticeAdapter extends BaseAdapter<MeetingNoticeBean.DataBean> {
    public MeetingNoticeAdapter(Context context, int itemLayoutRes, Object mOnItemClickListener) {
        super(context, itemLayoutRes, mOnItemClickListener);
    }

    @Override
    public void bind(BaseViewHolder holder, MeetingNoticeBean.DataBean data, int layoutPosition) {
        holder.setText(R.id.tv_tilte,data.getMeetingTitle());
        holder.setText(R.id.tv_countries,data.getMeetingCountry());
        holder.setText(R.id.tv_department,data.getMeetingDepartment());
        String start = DateUtils.getDateToMinuteStrings(data.getMeetingStart());
        String end = DateUtils.getDateToMinuteStrings(data.getMeetingEnd());
        // The range is the two formatted times joined by "至", so start A and end B show as "A至B".
        holder.setText(R.id.tv_yean,start +"至"+ end);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if(!SystemUtil.isLogin()){
                    IntentUtils.getIntents().toLoginActivity(getContext());
                    return;
                }
                Bundle bundle = new Bundle();
                // putSerializable accepts only Serializable values, so this compiles only because
                // DataBean implements Serializable.
                bundle.putSerializable("data",data);
                IntentUtils.getIntents().Intent(getContext(), PublicListActivity.class,bundle);
            }
        });
    }
}
