/*
 * Binds rows of a comment notification list: the commenter's name and avatar, a snapshot of the
 * comment text, the first attached image as a rounded thumbnail, and the relative time. Binding
 * only fills the views; no click handlers are set here.
 */
package com.example.infoxmed_android.adapter.my.message;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.message.NewCommentsBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewCommentsAdapter extends BaseAdapter<NewCommentsBean.DataBean.RecordsBean> {

    public NewCommentsAdapter(Context context, int layoutId, Object mainThread) {
        super(context, layoutId, mainThread);
    }

    @Override
    public void bind(BaseViewHolder holder, NewCommentsBean.DataBean.RecordsBean itemData, int position) {
        holder.setText(R.id.tv_name, itemData.getUserData().getName());
        holder.setText(R.id.tv_content, itemData.getActorContentSnapshot());
        // Only action type 5 sets this label; other types leave tv_type with whatever text it
        // already showed.
        if (itemData.getActionType() == 5) {
            holder.setText(R.id.tv_type, "评论了");
        }
        ImageView imageView = (ImageView) holder.getView(R.id.iv_map);
        TextView tv_reply = (TextView) holder.getView(R.id.tv_reply);
        // The reply background is rebuilt on every bind as an 8dp rounded rectangle.
        tv_reply.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FBS)));
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_head);
        Glide.with(getContext())
                .load(itemData.getUserData().getHeader())
                .placeholder(R.mipmap.icon_head) // 设置占位图
                .error(R.mipmap.icon_head) // 设置加载错误时的占位图
                .into(circleImageView); // 加载到 ImageView 中
        // Only the first image is shown. A null or empty list clears the
        // thumbnail.
        if (itemData.getImages() != null && itemData.getImages().size() > 0) {
            GlideUtils.loadRoundCircleImage(getContext(), itemData.getImages().get(0), imageView);
        } else {
            // Clearing first cancels any load still pending from an earlier bind of this recycled
            // view, so an old image cannot arrive after the drawable is set to null.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
        // Same time handling as the other lists: createdTime is parsed to a timestamp, then shown
        // as a relative time.
        holder.setText(R.id.tv_time, DateUtils.formatCommunityTime(DateUtils.parseToTimestamp(itemData.getCreatedTime())));
    }

}
