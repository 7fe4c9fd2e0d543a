/*
 * Shows a meeting's video in a JZVideo standard player. init inflates the layout, gives the player
 * a rounded outline through JzViewOutlineProvider, and calls setUp with the first content item of
 * type video, in any letter case, with a non-empty resource, using an empty title. When the view
 * leaves the window and the player has a data source, the static Jzvd.releaseAllVideos is called,
 * which is not scoped to this instance.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.MettingByIdBean;

import java.util.List;

public class IMCContentMeetingVideoView extends FrameLayout {
    private Context mContext;
    private List<MettingByIdBean.DataBean.ContentBean> data;
    private JzvdStd jzvdStd;

    public IMCContentMeetingVideoView(Context context, List<MettingByIdBean.DataBean.ContentBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.imc_meeting_video_layout, this, true);
        jzvdStd = view.findViewById(R.id.jz_video);
        // 设置圆角外观
        jzvdStd.setOutlineProvider(new JzViewOutlineProvider(10.0F));
        MettingByIdBean.DataBean.ContentBean videoContent = null;
        if (data != null && !data.isEmpty()) {
            for (MettingByIdBean.DataBean.ContentBean item : data) {
                // Items with an empty resource are skipped even when their type matches, and the
                // first usable one wins.
                if ("video".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getResource())) {
                    videoContent = item;
                    break;
                }
            }
        }
        if (videoContent != null) {
            // Without a match setUp is not called, and the player has no source to play.
            jzvdStd.setUp(videoContent.getResource(), "");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The release runs only when this player has a data source, so a view that never got one
        // leaves other players untouched.
        if (jzvdStd != null && jzvdStd.jzDataSource != null) {
            Jzvd.releaseAllVideos();
        }
    }
}
