/*
 * Builds an XPopup center popup that shows a title, a subtitle and a remote image loaded through
 * GlideUtils. Once that image has loaded as a bitmap, a long press on it saves it to the system
 * gallery, and closing the popup cancels any toast still on screen.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class MyCommunityDialog extends CenterPopupView {

    private String mSubTitle;
    private String mTitle;
    private TextView tv_title;
    private Context context;

    public MyCommunityDialog(@NonNull Context context, String title, String subTitle) {
        super(context);
        this.context = context;
        mTitle = title;
        mSubTitle = subTitle;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        TextView tv_subTitle = findViewById(R.id.tv_sub_title);
        tv_title.setText(mTitle);
        tv_subTitle.setText(mSubTitle);
        ImageView longhold = findViewById(R.id.longhold);
        longhold.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Until the image has loaded as a BitmapDrawable, a long press saves nothing.
                if (longhold.getDrawable() instanceof BitmapDrawable) {
                    FileUtils.saveToSystemGallery(getContext(),((BitmapDrawable)longhold.getDrawable()).getBitmap());
                }
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still receive it.
                return false;
            }
        });
        // The image is fetched from a fixed remote address each time the popup is created, after
        // the long-press listener is already set.
        GlideUtils.loadImage(context, "https://img.cdn.example/icon_service_info.png",longhold);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clears any toast still showing when the popup closes.
        ToastUtils.cancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mycommunity_layout;
    }
}
