/*
 * Binds rows for favorites and likes on the user's notes: the actor's name and avatar, the action
 * label, the first note image as a thumbnail, and the relative time. It uses the same record type
 * as the follow list but has no follow button or click handling.
 */
package com.example.infoxmed_android.adapter.my.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.message.NewAttentionBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceivedLikesFavoritesAdapter extends BaseAdapter<NewAttentionBean.DataBean.RecordsBean> {

    public ReceivedLikesFavoritesAdapter(Context context, int layoutId, Object mainThread) {
        super(context, layoutId, mainThread);
    }

    @Override
    public void bind(BaseViewHolder holder, NewAttentionBean.DataBean.RecordsBean itemData, int position) {
        holder.setText(R.id.tv_name, itemData.getUserData().getName());
        // Type 3 reads as a favorite (收藏) and type 4 as a like (赞). Other types set no text,
        // leaving the recycled view's previous label.
        if (itemData.getActionType() == 3) {
            holder.setText(R.id.tv_type, "收藏了你的笔记");
        } else if (itemData.getActionType() == 4) {
            holder.setText(R.id.tv_type, "赞了你的笔记");
        }
        ImageView imageView = (ImageView) holder.getView(R.id.iv_map);
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_head);

        // Only the first image is loaded. A null or empty list clears
        // the thumbnail.
        if (itemData.getImages() != null && itemData.getImages().size() > 0) {
            GlideUtils.loadRoundCircleImage(getContext(), itemData.getImages().get(0), imageView);
        } else {
            // Clearing cancels a load still pending from an earlier bind of this reused view
            // before the image is set to null.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
        Glide.with(getContext())
                .load(itemData.getUserData().getHeader())
                .placeholder(R.mipmap.icon_head) // 设置占位图
                .error(R.mipmap.icon_head) // 设置加载错误时的占位图
                .into(circleImageView); // 加载到 ImageView 中
        // createdTime is converted to a timestamp and shown as a relative time, as in the other
        // message lists.
        holder.setText(R.id.tv_time, DateUtils.formatCommunityTime(DateUtils.parseToTimestamp(itemData.getCreatedTime())));

    }

}
