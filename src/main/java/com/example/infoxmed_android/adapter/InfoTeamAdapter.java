/*
 * Shows a list of messages in one of three layouts, picked from each message's content type. "图片"
 * uses the image-only layout, "图文H5" uses title plus subtitle plus image, and anything else uses
 * title only. Every row shows the modified time formatted with DateUtils.format_message. When the
 * adapter's type is 1, every row's corner icon is swapped. A tap records a user action through
 * DotUtile and opens the message's androidUrl through JumpUtil. The exception is an image message
 * with no URL, which opens the image in the image viewer.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MessageListBean;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;

import java.util.List;

public class InfoTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder maps each one to its own
     * layout.
     */
    public static final int ITEMONE = 1, ITEMTWO = 2, ITEMTHREE = 3;

    private List<MessageListBean> messageListBeans;
    private Context context;
    /**
     * Defaults to 0. Only the value 1 changes anything: it replaces the corner icon in every
     * layout.
     */
    private int type = 0;

    public InfoTeamAdapter(List<MessageListBean> messageListBeans, Context context) {
        this.messageListBeans = messageListBeans;
        this.context = context;
    }

    public InfoTeamAdapter(List<MessageListBean> messageListBeans, int type, Context context) {
        this.messageListBeans = messageListBeans;
        this.type = type;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any code other than the three constants; getItemViewType only returns
        // those three.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEMONE:
                holder = new OneItemHolder(LayoutInflater.from(context).inflate(R.layout.info_team_one_item, parent, false));
                break;
            case ITEMTWO:
                holder = new TwoItemHolder(LayoutInflater.from(context).inflate(R.layout.info_team_two_item, parent, false));
                break;
            case ITEMTHREE:
                holder = new ThreeItemHolder(LayoutInflater.from(context).inflate(R.layout.info_team_three_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneItemHolder) {
            ((OneItemHolder) holder).tv_title.setText(messageListBeans.get(position).getTitle());
            long modifiedTime = messageListBeans.get(position).getModifiedTime();
            ((OneItemHolder) holder).tv_time.setText(DateUtils.getDateToMinuteString(DateUtils.format_message, modifiedTime));
            // The type is fixed for the adapter's lifetime, so recycled rows always get the same
            // icon choice.
            if (type == 1) {
                ((OneItemHolder) holder).iv_message_info.setImageResource(R.mipmap.icon_activity_benefits);
            }
        } else if (holder instanceof TwoItemHolder) {
            long modifiedTime = messageListBeans.get(position).getModifiedTime();
            // Glide loads the message's image URL into the row's image view.
            Glide.with(context).load(messageListBeans.get(position).getImg()).into(((TwoItemHolder) holder).image);
            ((TwoItemHolder) holder).tv_time.setText(DateUtils.getDateToMinuteString(DateUtils.format_message, modifiedTime));
            if (type == 1) {
                ((TwoItemHolder) holder).iv_message_info.setImageResource(R.mipmap.icon_activity_benefits);
            }
        } else if (holder instanceof ThreeItemHolder) {
            long modifiedTime = messageListBeans.get(position).getModifiedTime();
            ((ThreeItemHolder) holder).tv_title.setText(messageListBeans.get(position).getTitle());
            ((ThreeItemHolder) holder).tv_sub_title.setText(messageListBeans.get(position).getSubtitle());
            Glide.with(context).load(messageListBeans.get(position).getImg()).into(((ThreeItemHolder) holder).iv_img);
            ((ThreeItemHolder) holder).tv_time.setText(DateUtils.getDateToMinuteString(DateUtils.format_message, modifiedTime));
            if (type == 1) {
                ((ThreeItemHolder) holder).iv_message_info.setImageResource(R.mipmap.icon_activity_benefits);
            }
        }
        // Set for every layout type. The holder captured here decides which click path runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder instanceof TwoItemHolder) {
                    // A null or empty androidUrl means there is nowhere to jump, so the image is
                    // shown full-size instead.
                    if (messageListBeans.get(position).getAndroidUrl() == null || messageListBeans.get(position).getAndroidUrl().isEmpty()) {
                        // 点击图片放大显示
                        ImageViewerManager.getInstance().showImage(context, messageListBeans.get(position).getImg());
                    } else {
                        // Records the tap under the "[APP]消息内容" label with the message id as a
                        // string, before jumping.
                        DotUtile.addUserUA(context, "[APP]消息内容", messageListBeans.get(position).getId() + "");
                        JumpUtil.mNewJump(context, messageListBeans.get(position).getAndroidUrl());
                    }
                } else {
                    // 其他图文 跳转页面
                    DotUtile.addUserUA(context, "[APP]消息内容", messageListBeans.get(position).getId() + "");
                    // Title-only and picture-plus-text messages always record the tap and then
                    // jump, whatever the URL is.
                    JumpUtil.mNewJump(context, messageListBeans.get(position).getAndroidUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws here.
        return messageListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getContentType must be non-null, since equals is called on it directly.
        if (messageListBeans.get(position).getContentType().equals("图片")) {
            return ITEMTWO;
        }
        if (messageListBeans.get(position).getContentType().equals("图文H5")) {
            return ITEMTHREE;
        } else {
            return ITEMONE;
        }
    }

    /**
     * 标题消息
     */
    private class OneItemHolder extends RecyclerView.ViewHolder {
        private ImageView iv_message_info;
        private TextView tv_title;
        private TextView tv_time;

        public OneItemHolder(View itemView) {
            super(itemView);
            iv_message_info = itemView.findViewById(R.id.iv_message_info);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 图片消息
     */
    private class TwoItemHolder extends RecyclerView.ViewHolder {
        private ImageView iv_message_info;
        private ImageView image;
        private TextView tv_time;

        public TwoItemHolder(View itemView) {
            super(itemView);
            iv_message_info = itemView.findViewById(R.id.iv_message_info);
            image = itemView.findViewById(R.id.iv_img);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 图文H5
     */
    private class ThreeItemHolder extends RecyclerView.ViewHolder {
        private ImageView iv_message_info;
        private TextView tv_title;
        private TextView tv_sub_title;
        private ImageView iv_img;
        private TextView tv_time;

        public ThreeItemHolder(View itemView) {
            super(itemView);
            iv_message_info = itemView.findViewById(R.id.iv_message_info);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}
