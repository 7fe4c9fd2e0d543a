/*
 * Binds a message that offers a generated PPT file. The header shows only when a head URL is
 * present. A fixed icon is loaded, and a display name is built from the attachment URL. Rounded
 * backgrounds are applied, and tapping the item posts a download event on the default EventBus
 * carrying the attachment URL.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.EncryptUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Each bind sets or resets header visibility, the file name and the click listener, so recycled
 * holders do not keep values from an earlier message.
 */
public class FromUserMsgPptShowViewHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    ImageView mIvHead;
    LinearLayout linearlayout;
    ImageView imageview1;
    TextView tv_name;
    TextView tv_share;

    private static String fileName;

    private final LinearLayout linTitle;

    public FromUserMsgPptShowViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvHead = itemView.findViewById(R.id.imageview);
        linearlayout = itemView.findViewById(R.id.linearlayout);
        imageview1 = itemView.findViewById(R.id.imageview1);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_share = itemView.findViewById(R.id.tv_share);
        linTitle = itemView.findViewById(R.id.linTitle);
    }

    public static void fromMsgUserPptShowLayout(FromUserMsgPptShowViewHolder holder, AiChartMessageBean tbub, int position) {
        // A non-empty head URL is the only test for showing the header. Title text is set only in
        // that case.
        if (!TextUtils.isEmpty(tbub.getHeadUrl())) {
            holder.linTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(tbub.getTitle());
            // The avatar is loaded as a circle here. The literature holder loads its avatar with
            // plain loadImage.
            GlideUtils.loadCircleImage(holder.itemView.getContext(), tbub.getHeadUrl(), holder.mIvHead);
        } else {
            holder.linTitle.setVisibility(View.GONE);
        }
        String pptUrl = "https://img.cdn.example/icon_ai_chat_ppt_show.png";

        GlideUtils.loadImage(holder.itemView.getContext(), pptUrl, holder.imageview1);
        // The file name comes from the last part of the attachment URL, through FileUtils. An
        // attachment that is not a String leaves it null.
        String fileName = null;
        if (tbub.getAttachment() instanceof String) {
            fileName = FileUtils.getNameFromUrl((String) tbub.getAttachment());
        }
        // The shown name is the MD5 of the URL's file name plus ".ppt", so two attachments whose
        // URLs end in the same file name show the same name. With no name the text is set to
        // empty, which clears any name left from a previous bind.
        holder.tv_name.setText(fileName == null ? "" : EncryptUtils.encryptMD5(fileName) + ".ppt");
        // Both backgrounds use the same fill color, with 12dp corners on the share label and 8dp
        // corners on the file card.
        holder.tv_share.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), holder.itemView.getContext().getColor(R.color.color_F5F7FB)));
        holder.linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), holder.itemView.getContext().getColor(R.color.color_F5F7FB)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment is checked again when tapped, so a message whose attachment is
                // not a String ignores clicks.
                if (tbub.getAttachment() instanceof String) {
                    EventBus.getDefault().post(new EventMessageBean((String) tbub.getAttachment(), EventBusCode.AI_CHAT_DOWNLOAD_PPT));
                }
            }
        });
    }
}
