/*
 * Holds the entry-list row's views, found once by id in the constructor.
 * ViewHolderBinder.bindType5Data toggles the registration and certification entries, fills the
 * tv_number badge and sets the help link's listener.
 */
package com.example.infoxmed_android.adapter.my.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

public class EntryViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout lin_medical_tools;
    /**
     * Hidden by bindType5Data for logged-in users whose stored enterpriseId is neither "0" nor "",
     * and so is mCertification.
     */
    public RelativeLayout mRegistration;
    public RelativeLayout mCertification;
    public RelativeLayout lin_message_notification;
    public RelativeLayout mCommunitys;
    public TextView mTvReportingFeedback;
    public LinearLayout mCustomer;
    public RelativeLayout mUsingHelp;
    public RelativeLayout lin_system_settings;
    /**
     * The badge is hidden when the count passed to bindType5Data is 0. Otherwise it shows that
     * count as text.
     */
    public TextView tv_number;
    public EntryViewHolder(@NonNull View itemView) {
        super(itemView);
        lin_medical_tools = itemView.findViewById(R.id.lin_medical_tools);
        mRegistration = itemView.findViewById(R.id.lin_registration);
        mCertification = itemView.findViewById(R.id.rl_certification);
        lin_message_notification = itemView.findViewById(R.id.lin_message_notification);
        mCommunitys = itemView.findViewById(R.id.lin_communitys);
        mCustomer = itemView.findViewById(R.id.lin_customer);
        mUsingHelp = itemView.findViewById(R.id.lin_using_help);
        mTvReportingFeedback = itemView.findViewById(R.id.tv_reporting_feedback);
        lin_system_settings = itemView.findViewById(R.id.lin_system_settings);
        tv_number = itemView.findViewById(R.id.tv_number);

    }
}
