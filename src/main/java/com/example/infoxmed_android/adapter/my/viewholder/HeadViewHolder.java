/*
 * Holds the "my" page header's views, found once by id in the constructor.
 * ViewHolderBinder.bindType1Data later fills them with the name, avatar, VIP label, certification
 * label and check-in icon. A view whose id is absent from the layout leaves its field null, and
 * binding would then throw on use.
 */
package com.example.infoxmed_android.adapter.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.MyOpenMembershVipView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeadViewHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public LinearLayout mLinTitle;
    /**
     * bindType1Data adds a top margin equal to the status bar height to this view.
     */
    public RelativeLayout mRlTitle;
    public LinearLayout mLinVip;
    public ImageView mIvVip;
    public TextView mTvVip;
    public CircleImageView mHead;
    public ImageView mScan;
    public ImageView mCheckIn;
    public LinearLayout mLinDegreeHolder;
    public ImageView mIvDegreeHolder;
    public TextView mTvDegreeHolder;
    public RelativeLayout mReBirthday;
    /**
     * After layout, bindType1Data sets its height to mHeadBg's measured height.
     */
    public ImageView mIvBg;
    /**
     * Receives the whole MyFragmentBean through setData during binding.
     */
    public MyOpenMembershVipView mOpenMembershVipView;
    public RelativeLayout mHeadBg;
    /**
     * Opens a web page for logged-in users and the login screen otherwise.
     */
    public ImageView ivPromotionCode;


    public HeadViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvBg = itemView.findViewById(R.id.iv_bg);
        mHeadBg = itemView.findViewById(R.id.head_bg);
        name = itemView.findViewById(R.id.name);
        mLinTitle = itemView.findViewById(R.id.lin_title);
        mRlTitle = itemView.findViewById(R.id.rl_title);
        mLinVip = itemView.findViewById(R.id.lin_vip);
        mIvVip = itemView.findViewById(R.id.iv_vip);
        mTvVip = itemView.findViewById(R.id.tv_vip);
        mHead = itemView.findViewById(R.id.iv_head);
        mScan = itemView.findViewById(R.id.iv_scan);
        mCheckIn = itemView.findViewById(R.id.iv_check_in);
        mLinDegreeHolder = itemView.findViewById(R.id.lin_degree_holder);
        mIvDegreeHolder = itemView.findViewById(R.id.iv_degree_holder);
        mTvDegreeHolder = itemView.findViewById(R.id.tv_degree_holder);
        mReBirthday = itemView.findViewById(R.id.re_birthday);
        ivPromotionCode = itemView.findViewById(R.id.iv_promotion_code);
        mOpenMembershVipView = itemView.findViewById(R.id.openMembershVipView);


    }
}
