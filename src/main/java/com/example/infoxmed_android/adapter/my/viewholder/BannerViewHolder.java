/*
 * Holds the "my" page's points, coupons, order and activity-center row and binds it from a
 * MyFragmentBean. The constructor looks up the views once, and bindType2Data sets listeners and
 * values on each bind. Most listeners check data.isLogin() when clicked, redirect to login when it
 * is false, and otherwise open an activity or a web page. The points figure and the token count
 * come from SpzUtils preferences, not the bean. The token count goes through formatTokenDisplay,
 * which shortens whole multiples of 10,000 and caps large values.
 */
package com.example.infoxmed_android.adapter.my.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.google.android.material.card.MaterialCardView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Locale;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * At the cap, 10,000,000,000 / 10,000 = 1,000,000, which is what TOKEN_CAP_TEXT shows.
     */
    private static final long TOKEN_CAP_VALUE = 10_000_000_000L;
    private static final String TOKEN_CAP_TEXT = "1,000,000w+";

    public LinearLayout ll_points;
    public LinearLayout ll_coupons;
    public MaterialCardView cl_order;
    public TextView tv_coupons_number;
    public ConstraintLayout cl_activity_center;
    public TextView mTvIntegralNumber;
    public TextView tv_activity_center;
    public RelativeLayout rl_daily_checkin;
    public View view_daily_checkin;
    public ImageView iv_center_activity;
    public ImageView mFunction;

    /**
     * Each field is looked up by id in itemView. A missing id leaves that field null, and binding
     * would then throw when it is used.
     */
    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        ll_points = itemView.findViewById(R.id.ll_points);
        ll_coupons = itemView.findViewById(R.id.ll_coupons);
        cl_order = itemView.findViewById(R.id.cl_order);
        tv_coupons_number = itemView.findViewById(R.id.tv_coupons_number);
        cl_activity_center = itemView.findViewById(R.id.cl_activity_center);
        mTvIntegralNumber = itemView.findViewById(R.id.tv_integral_number);
        tv_activity_center = itemView.findViewById(R.id.tv_activity_center);
        rl_daily_checkin = itemView.findViewById(R.id.rl_daily_checkin);
        view_daily_checkin = itemView.findViewById(R.id.view_daily_checkin);
        iv_center_activity = itemView.findViewById(R.id.iv_center_activity);
    }

    /**
     * Binds the row. Listeners come first, then the check-in marker from content slot 0, then the
     * points and token figures. Logged-out users get "-" placeholders.
     */
    public void bindType2Data(Context context, MyFragmentBean data) {
        ll_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    // Logs the points-hub UA event, then opens the same poster screen as
                    // ViewHolderBinder.bindType4Data.
                    DotUtile.addUserUA(context, context.getResources().getString(R.string.ua_Points_Hub));
                    IntentUtils.getIntents().Intent(context, MovablePosterActivity.class, null);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        // The check-in marker is shown only while today's check-in is still open
        if (data.isLogin()) {
            // Slot 0 must hold a HeadData. The null check covers a null element, but an empty list
            // still throws.
            MyFragmentBean.HeadData headData = (MyFragmentBean.HeadData) data.getContentData().get(0);
            if (headData != null) {
                // INVISIBLE keeps the marker's space, so the row layout does not shift when
                // check-in status changes.
                view_daily_checkin.setVisibility(headData.isCheckIn() ? View.INVISIBLE : View.VISIBLE);
            }
        } else {
            view_daily_checkin.setVisibility(View.INVISIBLE);
        }

        iv_center_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a fixed page with no token attached, shown with title-bar
                // mode 2.
                if (data.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://web.example/app-vue-h5pages/#/shareImgs?pageName=%E6%B7%BB%E5%8A%A0%E4%BC%81%E5%BE%AE%E9%80%81%E4%BC%9A%E5%91%98&contentImg=https%3A%2F%2Fstatic.example%2FwebImg%2FappH5%2FactivityHome%2F20260330%2Fcontent_img.png&shareImg=https%3A%2F%2Fstatic.example%2FwebImg%2FappH5%2FactivityHome%2F20260330%2Fcontent_img.png&isEnd=false&isRouter=false");
                    bundle.putInt("isShowTitleBar", 2);
                    IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        tv_activity_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    Bundle bundle = new Bundle();
                    // The token is read at click time and appended to LinkWeb.activityHome.
                    bundle.putString("url", LinkWeb.activityHome + SpzUtils.getString("token"));
                    bundle.putInt("isShowTitleBar", 2);
                    IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        ll_coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://web.example/newH5pages/#/tokenAccount?token=" + SpzUtils.getString("token") + "&isShowTitle=false");
                    bundle.putInt("isShowTitleBar", 2);
                    // Only the coupons page sets forceFullScreen.
                    bundle.putBoolean("forceFullScreen", true);
                    IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        cl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isLogin()) {
                    JumpUtil.mH5Jump(context, "https://web.example/newH5pages/#/storeHome?token=&isShowTitle=false");
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        if (data.isLogin()) {
            int signIntegral = SpzUtils.getInt("signScore", 0);
            // signScore defaults to 0, which shows "0". Grouping follows the default locale, so
            // 12345 shows "12,345" where the separator is a comma.
            mTvIntegralNumber.setText(String.format("%,d", signIntegral));
            tv_coupons_number.setText(formatTokenDisplay(getTokenValue()));
        } else {
            mTvIntegralNumber.setText("-");
            tv_coupons_number.setText("-");
        }
    }


    private long getTokenValue() {
        // A missing tokenNum reads as 0, which formatTokenDisplay turns into "-".
        return SpzUtils.getLong("tokenNum", 0L);
    }

    // Whole multiples of 10,000 are shown in units of "w" (ten thousand)
    private String formatTokenDisplay(long tokenValue) {
        // Zero and negative values both show "-". Above that, values at or over the cap show
        // TOKEN_CAP_TEXT, and the rest are formatted below.
        if (tokenValue <= 0L) {
            return "-";
        }

        if (tokenValue >= TOKEN_CAP_VALUE) {
            return TOKEN_CAP_TEXT;
        }

        // For example, 50,000 gives "5w", 1,230,000 gives "123w" and 123,456 gives "123,456".
        // Grouping separators follow Locale.getDefault().
        if (tokenValue % 10_000L == 0L) {
            return String.format(Locale.getDefault(), "%,dw", tokenValue / 10_000L);
        }

        return String.format(Locale.getDefault(), "%,d", tokenValue);
    }



}
