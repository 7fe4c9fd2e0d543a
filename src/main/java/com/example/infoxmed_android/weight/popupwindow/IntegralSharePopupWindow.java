/*
 * Shows a bottom sheet with a sign-in points card, filled with today's date and weekday and with
 * the user's avatar, name and points from SpzUtils. Tapping either share row turns the card layout
 * into a bitmap and sends it as an image through a UMeng ShareAction. One row shares to WEIXIN,
 * the other to WEIXIN_CIRCLE, and both use one listener that only logs the outcome. Tapping the
 * cancel text or the separate view closes the sheet.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class IntegralSharePopupWindow extends BottomPopupView {


    public IntegralSharePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        TextView tv_day = findViewById(R.id.tv_day);
        TextView tv_year = findViewById(R.id.tv_year);
        CircleImageView circleImageView = findViewById(R.id.circleImageView);
        TextView tvNumberPoint = findViewById(R.id.tv_number_point);
        TextView tvName = findViewById(R.id.tv_name);
        LinearLayout linShareWx = findViewById(R.id.lin_share_wx);
        LinearLayout linShareWxfriend = findViewById(R.id.lin_share_wxfriend);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        View view = findViewById(R.id.view);
        LinearLayout linArrayout = findViewById(R.id.linearlayout);

        //获取当前日期是星期几

        String weekday = TimeUtils.getChineseWeek(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        tv_day.setText(TimeUtils.getSafeDateFormat("dd").format(new Date()));
        tv_year.setText(TimeUtils.getSafeDateFormat("yyyy/MM").format(new Date()) + "  " + weekday);
        // Clips the card's children to its background outline; the background built next has
        // radius 0 and a left-to-right gradient between two colours.
        linearLayout.setClipToOutline(true);
        linearLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(0), getContext().getColor(R.color.color_57AEFF), getContext().getColor(R.color.color_4485FC), GradientDrawable.Orientation.LEFT_RIGHT));


        // The values are read once, when the sheet is created, so later changes in SpzUtils show
        // only in a new instance; points default to 0.
        GlideUtils.loadHeadImage(getContext(), SpzUtils.getString("header"), circleImageView);
        tvNumberPoint.setText(SpzUtils.getInt("signScore", 0) + "");
        tvName.setText(SpzUtils.getString("name") + " " + "已获得积分");


        // Setting an empty click listener makes these layouts clickable, so taps on them are used
        // up there and do nothing.
        linArrayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //微信分享
        linShareWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a bitmap of the card as it is drawn at the moment of the tap, so the
                // shared image is whatever the card shows then.
                Bitmap bm = ImageUtils.view2Bitmap(linearLayout);
                callWxLinkShare(bm);
            }
        });

        linShareWxfriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bm = ImageUtils.view2Bitmap(linearLayout);
                callWxLinkShareCircle(bm);
            }
        });


        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_integral_share_popupwindow;
    }


    /**
     * Differs from callWxLinkShareCircle only in the target platform; both take the activity from
     * getActivity for the ShareAction.
     */
    private void callWxLinkShare(Bitmap bt) {
        //图片分享
        UMImage image = new UMImage(getContext(), bt);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                .setCallback(umShareListener).share();
    }

    private void callWxLinkShareCircle(Bitmap bt) {
        //图片分享
        UMImage image = new UMImage(getContext(), bt);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                .setCallback(umShareListener).share();
    }


    /**
     * Set when the object is built, so it exists before any share starts. It only logs the result,
     * error or cancel and does not close the sheet.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.d("umShareListener", "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.d("umShareListener", "onCancel");
        }
    };

}
