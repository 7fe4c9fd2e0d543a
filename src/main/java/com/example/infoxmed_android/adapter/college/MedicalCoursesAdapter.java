/*
 * Displays a list of medical course videos, each with two title lines, like and play counts,
 * duration, a rounded cover and a liked or unliked icon. The list can be replaced with setData2,
 * extended with addData2, or updated in place by the two like-refresh methods, and each of these
 * redraws the whole list. Tapping a row requires login; it then records a usage event, opens the
 * course detail screen with the course id, and raises the local play count.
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
import com.example.infoxmed_android.activity.college.MedicalCoursesDetailsActivity;
import com.example.infoxmed_android.bean.college.KcCourseListBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;

import java.util.List;

//医学课程适配器
public class MedicalCoursesAdapter extends RecyclerView.Adapter<MedicalCoursesAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference. addData2 and the like-refresh methods change this same list object, so a
     * list handed in by the caller is modified in place.
     */
    private List<KcCourseListBean.DataBean.ListBean> data2;


    public MedicalCoursesAdapter(Context context, List<KcCourseListBean.DataBean.ListBean> data2) {
        this.context = context;
        this.data2 = data2;
    }

    /**
     * Replaces the list reference rather than copying it. A null list makes getItemCount report 0,
     * but addData2 and the refresh methods need a non-null list.
     */
    public void setData2(List<KcCourseListBean.DataBean.ListBean> data2) {
        this.data2 = data2;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the current list and redraws everything, so rows already shown are
     * rebound too.
     */
    public void addData2(List<KcCourseListBean.DataBean.ListBean> data2) {
        this.data2.addAll(data2);
        notifyDataSetChanged();
    }

    /**
     * Applies a like locally: every row with this id gets likeCount + 1 and ifLike 1, so 12 likes
     * becomes 13. Each call adds one, even when ifLike is already 1. If no row matches, nothing
     * changes but the list is still redrawn.
     */
    public void refreshGiveLikeState(int itemId) {
        for (int i = 0; i < data2.size(); i++) {
            if (itemId == data2.get(i).getId()) {
                data2.get(i).setLikeCount(data2.get(i).getLikeCount() + 1);
                data2.get(i).setIfLike(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The reverse of refreshGiveLikeState: each row with this id loses one like and gets ifLike 0,
     * so 13 becomes 12.
     */
    public void refreshCancelGiveLikeState(int itemId) {
        for (int i = 0; i < data2.size(); i++) {
            if (itemId == data2.get(i).getId()) {
                data2.get(i).setLikeCount(data2.get(i).getLikeCount() - 1);
                data2.get(i).setIfLike(0);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MedicalCoursesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建 item 布局，并设置 ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_science_video, parent, false);
        return new MedicalCoursesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalCoursesAdapter.ViewHolder holder, int position) {
        // 找到所有 item 中子控件的实例，加载数据
        KcCourseListBean.DataBean.ListBean dataBean = data2.get(position);
        holder.tv_title.setText(dataBean.getTitleOne());
        holder.tv_sub_title.setText(dataBean.getTitleTwo());
        // Both counts are shown after their Chinese labels.
        holder.tv_number_likes.setText("点赞量：" + dataBean.getLikeCount());
        holder.tv_number_reading.setText("播放量：" + dataBean.getViewCount());
        holder.tv_formatted_duration.setText(dataBean.getFormattedDuration());
        GlideUtils.loadRoundCircleImage(context, dataBean.getCoverUrl(), holder.tv_pic);

        // Only ifLike 0 shows the unliked icon; any other value shows the liked one.
        if (dataBean.getIfLike() == 0) {
            holder.image_likes.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_image_likes_false));
        } else {
            holder.image_likes.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_image_likes_ture));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemUtil.isLogin()) {
                    IntentUtils.getIntents().toLoginActivity(context);
                } else {
                    // The usage event is recorded with the course id before the detail screen
                    // opens.
                    DotUtile.addUserUA(v.getContext(), "AI$023$002", String.valueOf(dataBean.getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(dataBean.getId()));
                    IntentUtils.getIntents().Intent(context, MedicalCoursesDetailsActivity.class, bundle);
                    // The play count is raised locally right after the detail screen is launched,
                    // and the row is redrawn, so the list shows the new count without reloading;
                    // 99 plays becomes 100.
                    dataBean.setViewCount(dataBean.getViewCount() + 1);
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return data2 != null && !data2.isEmpty() ? data2.size() : 0;
    }

    //因为每个item显示内容不同，所以我们需要一个 ViewHolder 用于找到所有 item 中子控件的实例
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title; // 标题
        private TextView tv_sub_title; // 子标题
        private TextView tv_number_likes; // 点赞量
        private TextView tv_number_reading; // 播放量
        private TextView tv_formatted_duration; // 时长
        private ImageView tv_pic; // 封面
        private ImageView image_likes; // 是否点赞

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_number_likes = itemView.findViewById(R.id.tv_number_likes);
            tv_number_reading = itemView.findViewById(R.id.tv_number_reading);
            tv_formatted_duration = itemView.findViewById(R.id.tv_formatted_duration);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            image_likes = itemView.findViewById(R.id.image_likes);

        }
    }
}
