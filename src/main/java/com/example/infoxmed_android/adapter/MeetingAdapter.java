/*
 * Shows meeting replay entries with title, participant count and cover image, and fixes which
 * badges and sections each row shows. Tapping a row sends signed-out users to the login screen.
 * Signed-in users trigger a tracking call with type "5", the meeting id and the stored user id,
 * and then open the playback details screen with the id.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PlaybackDetailsActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.MeetingListBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

/**
 *   会议回放中心
 */
public class MeetingAdapter extends BaseAdapter<MeetingListBean.DataBean> {
    public MeetingAdapter(Context context, int itemLayoutRes, Object mOnItemClickListener) {
        super(context, itemLayoutRes, mOnItemClickListener);
    }

    @Override
    public void bind(BaseViewHolder holder, MeetingListBean.DataBean data, int layoutPosition) {
        holder.setText(R.id.tv_title, data.getTitle());
        // The count is placed before the label, so 12 shows as "12人参与".
        holder.setText(R.id.tv_num, data.getViewCount() + "人参与");
        holder.setImageUrl(R.id.iv_id, data.getMeetingPic());

        // These five visibility calls use constants on every bind, so every row, recycled or new,
        // ends up with the same badge layout.
        holder.setVisibility(R.id.iv_meeting, false);
        holder.setVisibility(R.id.iv_playback, true);
        holder.setVisibility(R.id.imagevip, true);
        holder.setVisibility(R.id.lin_id, false);
        holder.setVisibility(R.id.view_id, false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //判断登录
                    if(!SystemUtil.isLogin()){
                        IntentUtils.getIntents().Intent(getContext(), OneKeyLoginActivity.class,null);
                        // Returning here skips both the tracking call and the navigation for
                        // signed-out users.
                        return;
                    }

                    DotUtile.requestRetrofit("5",data.getId(), SpzUtils.getStringsUserId());
                    Bundle bundle = new Bundle();
                    // The numeric id is stored as a String under "id" by concatenating it with an
                    // empty string.
                    bundle.putString("id", data.getId()+"");
                    IntentUtils.getIntents().Intent(getContext(), PlaybackDetailsActivity.class,bundle);
            }
        });
    }
}
