/*
 * Shows the VIP membership card and an optional identity authentication row in the personal
 * centre. Both constructors call initView, which inflates the layout and looks up the views.
 * setData then sets the title and subtitle from the login and VIP state, decides whether the
 * authentication row is shown, and attaches the click handlers. getVipExpireText turns the stored
 * expiry string into the subtitle for VIP users. Until setData is called, the text stays as the
 * layout defines it and no click handlers are attached.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 个人中心
 * 点击会员
 */
public class MyOpenMembershVipView extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvVipCenter;
    private RelativeLayout mRlMemberCente;
    private Context mContext;
    /**
     * Bean from the last setData call, read by the member-card click handler. It is null before
     * setData.
     */
    private MyFragmentBean data;
    private RelativeLayout mRlAuthentication;

    public MyOpenMembershVipView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MyOpenMembershVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setData(MyFragmentBean myFragmentBean) {
        this.data = myFragmentBean;
        if (myFragmentBean.isLogin()) {
            if (myFragmentBean.isVip()) {
                mTvTitle.setText("VIP 会员");
                // The subtitle is derived from the locally stored "userExpire" string, not from
                // the bean.
                mTvSubTitle.setText(getVipExpireText(SpzUtils.getString("userExpire")));
            } else {
                mTvTitle.setText("开通 VIP 会员");
                mTvSubTitle.setText("开通VIP，享超级大优惠");
            }
        } else {
            mTvTitle.setText("开通 VIP 会员");
            mTvSubTitle.setText("开通VIP，享超级大优惠");
        }
        if (!myFragmentBean.isLogin()) {
            mRlAuthentication.setVisibility(View.GONE);
        } else {
            // The authentication row is hidden when the stored certificationType is a non-empty
            // integer other than 0. If it is missing, empty or "0", the row is shown. A
            // non-numeric value makes parseInt throw NumberFormatException.
            if (SpzUtils.getString("certificationType") != null && !SpzUtils.getString("certificationType").isEmpty() && Integer.parseInt(SpzUtils.getString("certificationType")) != 0) {
                mRlAuthentication.setVisibility(View.GONE);
            } else {
                // The height is read inside post() so that it runs after layout, when the member
                // card has a measured height. The row's top padding then equals the card's height.
                mRlMemberCente.post(new Runnable() {
                    @Override
                    public void run() {
                        mRlAuthentication.setPadding(0, mRlMemberCente.getHeight(), 0, 0);
                    }
                });
                mRlAuthentication.setVisibility(View.VISIBLE);
                mRlAuthentication.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myFragmentBean.isLogin()) {
                            IntentUtils.getIntents().Intent(getContext(), AuthenticationActivity.class, null);
                        } else {
                            IntentUtils.getIntents().toLoginActivity(getContext());
                        }
                    }
                });
            }
        }
        // Each setData call replaces this listener, and the handler reads the latest data field at
        // click time.
        mRlMemberCente.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    if (data.isLogin()) {
                        IntentUtils.getIntents().Intent(getContext(), MemberServiceAgreementActivity.class, null);
                    } else {
                        IntentUtils.getIntents().toLoginActivity(getContext());
                    }
                } else {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_my_open_membersh_vip, this, true);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mTvVipCenter = findViewById(R.id.tv_vip_center);
        mRlMemberCente = findViewById(R.id.rl_member_cente);
        mRlAuthentication = findViewById(R.id.rl_authentication);
    }

    /**
     * Strips the "会员有效期至:" prefix, parses a date such as "yyyy年MM月dd日", and compares it with the
     * current time. A null input or a string that fails to parse is caught and gives "".
     */
    public static String getVipExpireText(String userExpireStr) {
        try {
            // 去掉“会员有效期至:”前缀
            String dateStr = userExpireStr.replace("会员有效期至:", "").trim();
            // 解析到期时间
            Date expireDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(dateStr);
            // 当前时间
            Date now = new Date();
            // 计算剩余天数（向上取整）
            long diffMillis = expireDate.getTime() - now.getTime();
            // Partial days round up. For example, 36 hours left is 1.5 days, which becomes 2. A
            // gap of -0.5 days becomes 0, which falls into the "today" branch.
            long diffDays = (long) Math.ceil(diffMillis / (1000.0 * 60 * 60 * 24));

            // More than 15 days left shows the expiry date as yyyy-MM-dd. Between 1 and 15 days
            // shows a countdown, for example "VIP会员将在 4 天后过期". Zero or less always reads as
            // expiring today, even if the date is already past.
            if (diffDays > 15) {
                return "会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expireDate);
            } else if (diffDays > 0) {
                return "VIP会员将在 " + diffDays + " 天后过期";
            } else {
                return "VIP会员将在今天到期";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
