/*
 * Shows a prompt for users without membership, with two actions. This class's onClick handles
 * tv_open_rights: users who are not logged in are sent to login, and otherwise an analytics event
 * is recorded and MemberServiceAgreementActivity opens. The label and action of tv_membership_vip
 * are chosen once in init from the stored certificationType, so a later change to that value does
 * not affect an existing view.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

public class NoVipView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept for use by the anonymous listeners below; it is the same context that was passed to
     * super.
     */
    private Context context;


    public NoVipView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.no_vip_layout, this, true);
        TextView tv_open_rights = findViewById(R.id.tv_open_rights);
        TextView tv_membership_vip = findViewById(R.id.tv_membership_vip);
        tv_open_rights.setOnClickListener(this);
        // When certificationType is empty, no label or listener is set, so the button keeps its
        // layout text and does nothing when tapped. "0" leads to the certification screen; any
        // other value offers free membership.
        if (!StringUtils.isEmpty(SpzUtils.getString("certificationType"))) {
            //当type是0的时候显示认证得VIP，其他情况显示免费得会员
            if (SpzUtils.getString("certificationType").equals("0")) {
                tv_membership_vip.setText("认证得VIP");
                tv_membership_vip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.getIntents().Intent(context, AuthenticationActivity.class, null);
                    }
                });
            } else {
                tv_membership_vip.setText("免费得会员");
                tv_membership_vip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch checks the stored token directly instead of calling
                        // SystemUtil.isLogin(). With a token present, the web page URL is
                        // LinkWeb.invitationVip with the token appended.
                        if (SpzUtils.getString("token").isEmpty()) {
                            IntentUtils.getIntents().toLoginActivity(context);
                        } else {
                            //埋点免费成为会员
                            DotUtile.addUserUA(context, context.getResources().getString(R.string.ua_GP_free_membership_button));
                            Bundle bundle = new Bundle();
                            bundle.putString("url", LinkWeb.invitationVip + SpzUtils.getString("token"));
                            IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_open_rights) {
            // Login is checked before the event is recorded, so only taps from logged-in users are
            // counted.
            if (!SystemUtil.isLogin()) {
                IntentUtils.getIntents().toLoginActivity(getContext());
                return;
            }
            //埋点开通会员
            DotUtile.addUserUA(getContext(), getContext().getResources().getString(R.string.ua_GP_open_membership_button));
            IntentUtils.getIntents().Intent(getContext(), MemberServiceAgreementActivity.class, null);
        }
    }
}
