package com.example.infoxmed_android.weight.tiktok;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ShortVideoListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the full-screen short-video list. Each row binds a player, a poster, user info and
 * like, share and album buttons.
 */
public class VideoAdapter extends RecyclerView.Adapter<QuickViewHolder> {
    private final Activity activity;
    private final List<ShortVideoListBean.DataBean> dataList = new ArrayList<>();

    public VideoAdapter(Activity activity, List<ShortVideoListBean.DataBean> dataBeanList) {
        this.activity = activity;
        // The rows are copied, so later changes to the caller's list are not seen. A null list
        // throws here.
        dataList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    // 追加数据（加载更多）
    public void addData(List<ShortVideoListBean.DataBean> newData) {
        if (newData != null && !newData.isEmpty()) {
            int start = dataList.size();
            dataList.addAll(newData);
            // A range insert leaves existing holders, and their players, untouched while more
            // items load.
            notifyItemRangeInserted(start, newData.size());
        }
    }
    // 外部更新整个数据集
    public void setData(List<ShortVideoListBean.DataBean> newData) {
        dataList.clear();
        if (newData != null) {
            dataList.addAll(newData);
        }
        notifyDataSetChanged();
    }
    public ShortVideoListBean.DataBean getItem(int position) {
        if (position < 0 || position >= dataList.size()) return null;
        return dataList.get(position);
    }


    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_video, parent);
    }


    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    private OnItemChildClickListener childClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position) {
        bind(holder, position, dataList.get(position));
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, List<Object> payloads) {
        // Payload 9999 redraws only the like icon and count, so the video is not set up again.
        // Every payload must be an Integer, or the cast throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        ShortVideoListBean.DataBean item = dataList.get(position);
        for (Object p : payloads) {
            if ((Integer) p == 9999) {
                holder.setBackgroundResource(R.id.iv_like, item.getIsLike() == 1 ? R.mipmap.icon_video_like_true : R.mipmap.icon_video_like);
                holder.setText(R.id.tv_count, String.valueOf(item.getLikeCount()));
            }
        }
    }

    private void bind(QuickViewHolder holder, int position, ShortVideoListBean.DataBean item) {
        if (item == null) return;

        View likeBtn = holder.getView(R.id.iv_like);
        View shareBtn = holder.getView(R.id.iv_share);
        View albumBtn = holder.getView(R.id.bt_id);

        View.OnClickListener listener = v -> {
            if (childClickListener != null) {
                // The position is read at click time, so it follows later inserts. It can be -1
                // while the holder is being removed, and getItem returns null for that.
                childClickListener.onItemChildClick(v, holder.getAdapterPosition());
            }
        };

        likeBtn.setOnClickListener(listener);
        shareBtn.setOnClickListener(listener);
        albumBtn.setOnClickListener(listener);

        // --- 绑定基础信息 ---
        Glide.with(activity).load(item.getUserHeader()).into((CircleImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_title, item.getUserName())
                .setText(R.id.tv_count, String.valueOf(item.getLikeCount()))
                .setText(R.id.tv_sub_title, item.getVideoIntroduction().trim());

        ((TextView) holder.getView(R.id.tv_sub_title)).setMovementMethod(ScrollingMovementMethod.getInstance());

        // --- 点赞状态与点击 ---
        likeBtn.setBackgroundResource(item.getIsLike() == 1 ? R.mipmap.icon_video_like_true : R.mipmap.icon_video_like);
        // This replaces the shared listener set above; it hands the click on first (the activity
        // sends the like for the state before the toggle), then toggles locally. Example: isLike 0
        // and count 12 become 1 and 13.
        likeBtn.setOnClickListener(v -> {
            listener.onClick(v);
            boolean isLiked = item.getIsLike() == 1;
            item.setIsLike(isLiked ? 0 : 1);
            item.setLikeCount(item.getLikeCount() + (isLiked ? -1 : 1));
            notifyItemChanged(position, 9999); // 局部刷新
        });

        // --- 专辑显示控制 ---
        holder.setGone(R.id.bt_id, !item.isAlbum());

        // --- 视频播放逻辑 ---
        JzvdStdTikTok jzvdStd = holder.getView(R.id.jz_video);
        Glide.with(activity).load(item.getVideoPic()).into(jzvdStd.posterImageView);

        HttpProxyCacheServer proxy = App.getProxy(activity);
        String videoUrl = item.getVideoUrl();
        // Playback goes through the local caching proxy, not the raw URL.
        setPlay(jzvdStd, proxy.getProxyUrl(videoUrl));

        // --- 预加载下一个 ---
        int nextPos = position + 1;
        // Warms the cache for the next item only. The last item has no next, so nothing is
        // preloaded.
        if (nextPos < dataList.size()) {
            ShortVideoListBean.DataBean nextItem = dataList.get(nextPos);
            if (nextItem != null) {
                proxy.preLoad(nextItem.getVideoUrl(), 10);
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private void setPlay(JzvdStdTikTok jzvdStdTikTok, String url) {
        // These are static Jzvd settings shared by every player. Progress is not saved, so each
        // bind starts from the beginning. The Wi-Fi tip is marked as already shown.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        if (jzvdStdTikTok != null) {
            jzvdStdTikTok.setUp(url, "", 1);
        }
    }
}
