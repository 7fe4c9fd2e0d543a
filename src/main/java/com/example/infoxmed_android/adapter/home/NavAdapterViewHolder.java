/*
 * Fills one menu cell of a TransformersLayout holder from a NavBean, setting the title text and
 * loading an icon through GlideUtils. The icon choice depends on the night mode of the context
 * captured at construction. The night image is used only when the bean provides one.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.NavBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * One cell of the home "King Kong" menu (item_nav_list): the icon, the night icon in dark mode,
 * and the title.
 */
public class NavAdapterViewHolder extends Holder<NavBean> {
    private final Context mContext;
    private final ImageView ivIcon;
    private final TextView tvTitle;

    public NavAdapterViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBind(Context context, List<NavBean> list, NavBean data, int position) {
        tvTitle.setText(data.getText());
        // Masking uiMode isolates the night bits; only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined mode uses the day icon.
        boolean night = (mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // An empty night URL falls back to the day pic, so beans without a night icon still show
        // an image.
        String pic = night && !TextUtils.isEmpty(data.getPicNight()) ? data.getPicNight() : data.getPic();
        GlideUtils.loadImage(mContext, pic, ivIcon);
    }
}
