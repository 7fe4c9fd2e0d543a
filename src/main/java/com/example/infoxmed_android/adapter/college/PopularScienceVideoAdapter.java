/*
 * Lists popular-science videos with title, like count, play count, duration, rounded cover, and a
 * like icon chosen by ifLike. The two refresh methods let a caller mirror a like or unlike into
 * this list by item id without reloading it. A tap requires login, logs a user action with the
 * item id through DotUtile.addUserUA, and opens PopularScienceVideoDetailsActivity with the id
 * under "id". It then bumps the local view count so the row updates at once.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PopularScienceVideoDetailsActivity;
import com.example.infoxmed_android.bean.RemmendBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;

import java.util.List;

public class PopularScienceVideoAdapter extends RecyclerView.Adapter<PopularScienceVideoAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list directly; addList and both like refreshers change it in place.
     */
    private List<RemmendBean.DataBean.ListBean> list;

    public PopularScienceVideoAdapter(Context context,List<RemmendBean.DataBean.ListBean> list)
    {
        this.context=context;
        this.list=list;
    }


    public void setList(List<RemmendBean.DataBean.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    public void addList(List<RemmendBean.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Walks the whole list and updates every entry with a matching id, e.g. likeCount 4 becomes 5
     * and ifLike becomes 1. If no entry matches, nothing changes, but the list is still redrawn.
     */
    public void refreshGiveLikeState(int id){
        for (int j = 0; j < list.size(); j++) {
            if (id==list.get(j).getId()){
                list.get(j).setLikeCount(list.get(j).getLikeCount()+1);
                list.get(j).setIfLike(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Mirror of refreshGiveLikeState: each matching entry loses one like and gets ifLike 0, e.g. 5
     * becomes 4.
     */
    public void refreshCancelGiveLikeState(int id){
        for (int j = 0; j < list.size(); j++) {
            if (id==list.get(j).getId()){
                list.get(j).setLikeCount(list.get(j).getLikeCount()-1);
                list.get(j).setIfLike(0);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_ attributes are not resolved against the
        // RecyclerView in this call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_science_video, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RemmendBean.DataBean.ListBean itemData = list.get(position);
        holder.tv_title.setText(itemData.getTitle());
        holder.tv_number_likes.setText(("点赞量：") + itemData.getLikeCount());
        holder.tv_number_reading.setText(("播放量：") + itemData.getViewCount());
        holder.tv_formatted_duration.setText(itemData.getFormattedDuration());
        GlideUtils.loadRoundCircleImage(context, itemData.getImgQn(), holder.tv_pic);
        // Only ifLike 0 shows the unliked icon; any other value shows the liked one.
        holder.image_likes.setImageDrawable(ContextCompat.getDrawable(context,itemData.getIfLike() == 0?R.mipmap.icon_image_likes_false:R.mipmap.icon_image_likes_ture));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemUtil.isLogin() == false) {
                    IntentUtils.getIntents().toLoginActivity(context);
                    return;
                }
                // The action is recorded before navigation, with a fixed action code and the item
                // id as text.
                DotUtile.addUserUA(v.getContext(), "AI$022$002", String.valueOf(itemData.getId()));
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(context, PopularScienceVideoDetailsActivity.class, bundle);
                // Increments the count on the bound item and rebinds only this row, e.g. 120 plays
                // becomes "播放量：121", without refetching; position is the one captured at bind
                // time.
                itemData.setViewCount(itemData.getViewCount()+1);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null or empty list.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_number_likes;
        private TextView tv_number_reading;
        private TextView tv_formatted_duration;
        private ImageView tv_pic;
        private ImageView image_likes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_number_likes = itemView.findViewById(R.id.tv_number_likes);
            tv_number_reading = itemView.findViewById(R.id.tv_number_reading);
            tv_formatted_duration = itemView.findViewById(R.id.tv_formatted_duration);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            image_likes = itemView.findViewById(R.id.image_likes);

        }
    }
}
