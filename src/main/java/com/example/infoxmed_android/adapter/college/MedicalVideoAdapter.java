/*
 * Lists short medical videos, each with the author's avatar and name, a rounded cover image, the
 * title, the like count and the publish time. setList replaces the backing list, while addData
 * appends into the existing one. publishedTime may be a string or a numeric timestamp in seconds
 * or milliseconds, and setTime turns either into display text. Tapping a row opens the short-video
 * screen with that row's whole bean passed as a serializable extra.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ShortVideoActivity;
import com.example.infoxmed_android.bean.ShortVideoListBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

// 适配器
public class MedicalVideoAdapter extends RecyclerView.Adapter<MedicalVideoAdapter.ViewHolder> {
    private List<ShortVideoListBean.DataBean> list;
    private Context context;

    /**
     * Replaces the list reference; null is allowed and shows zero rows.
     */
    public void setList(List<ShortVideoListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MedicalVideoAdapter(Context context, List<ShortVideoListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends into the current list object, so that list must be non-null and mutable, and the
     * caller's original list grows too.
     */
    public void addData(List<ShortVideoListBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the item layout's params are
        // resolved by the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShortVideoListBean.DataBean dataBean = list.get(position);
        String userHeader = dataBean.getUserHeader();
        String userName = dataBean.getUserName();
        String videoPic = dataBean.getVideoPic();
        String title = dataBean.getTitle();
        int likeCount = dataBean.getLikeCount();
        Object publishedTimeObj = dataBean.getPublishedTime();

        setTime(holder.tv_time, publishedTimeObj);
        GlideUtils.loadImage(context, userHeader, holder.circleImageView);

        // The cover is center-cropped first, then all four corners are rounded by 8dp, so the
        // rounding applies to the cropped frame. DiskCacheStrategy.ALL caches both the source and
        // the transformed result.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(ConvertUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(videoPic)
                .apply(options)
                .into(holder.iv_pic);

        holder.tv_name.setText(userName);
        holder.tv_title.setText(title);
        // For example, a likeCount of 12 shows as "12 点赞".
        holder.tv_like.setText(likeCount + " 点赞");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry is looked up by the bound position when the tap happens and sent under
                // the key "data".
                bundle.putSerializable("data", list.get(position));
                IntentUtils.getIntents().Intent(context, ShortVideoActivity.class, bundle);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView tv_name, tv_title, tv_like;
        TextView tv_time;
        ImageView iv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Strings are shown as they are, numbers are formatted as dates, and anything else shows blank
     * text.
     */
    private void setTime(TextView tv_time, Object publishedTimeObj) {
        if (tv_time == null) return;
        if (publishedTimeObj == null) {
            // Text is set to empty rather than left alone, so a recycled holder does not keep an
            // earlier row's time.
            tv_time.setText("");
            return;
        }
        try {
            if (publishedTimeObj instanceof String) {
                tv_time.setText((String) publishedTimeObj);
            } else if (publishedTimeObj instanceof Number) {
                // Values below 10,000,000,000 are read as seconds and scaled; for example,
                // 1,700,000,000 becomes 1,700,000,000,000 ms. Larger values are taken as
                // milliseconds already.
                long ts = ((Number) publishedTimeObj).longValue();
                // 秒级时间戳转为毫秒
                if (ts < 10000000000L) {
                    ts *= 1000L;
                }
                // A new formatter is made on each call, using the default locale and the device
                // time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String formatted = format.format(new Date(ts));
                tv_time.setText(formatted);
            } else if (publishedTimeObj instanceof CharSequence) {
                tv_time.setText(publishedTimeObj.toString());
            } else {
                tv_time.setText("");
            }
        } catch (Exception e) {
            // Any failure blanks the field instead of leaving stale text on a reused row.
            e.printStackTrace();
            tv_time.setText("");
        }
    }

}
