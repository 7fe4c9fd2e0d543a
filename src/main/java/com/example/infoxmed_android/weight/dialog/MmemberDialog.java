/*
 * Builds and shows a plain Android Dialog that promotes membership, without using BaseDialog.
 * Callers construct it, call builder() to inflate the layout, wire the buttons and size the
 * window, and then call show(). show and cancle do nothing until builder has created the dialog.
 * The second button's label and action depend on the stored certificationType: "0" leads to
 * authentication, any other non-empty value leads to an invitation web page, and an empty value
 * leaves the button unwired. The open-rights and invitation paths both send a user with no token
 * to login first, and they record a UA event only when a UA title has been set.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

public class MmemberDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;

        /**
         * When this is non-null and non-empty, the two member buttons also log a UA event through
         * DotUtile.
         */
        private String mUaTitle;

        public void setUaTitle(String ua_title){
            mUaTitle =ua_title;
        }

    public MmemberDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so the calls can be chained, as in new MmemberDialog(ctx).builder().show().
     */
    public MmemberDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mmember, null);

        ImageView cancel = view.findViewById(R.id.cancel);
        TextView opening_rights = view.findViewById(R.id.tv_open_rights);
        TextView membership_VIP = view.findViewById(R.id.tv_membership_vip);

        cancel.setOnClickListener(this);
        opening_rights.setOnClickListener(this);

        // With an empty or missing type, the label and click handling are left as the layout
        // defines them.
        if (!StringUtils.isEmpty(SpzUtils.getString("certificationType"))){
            if (SpzUtils.getString("certificationType").equals("0")){
                membership_VIP.setText("认证得VIP");
                membership_VIP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.getIntents().Intent(context, AuthenticationActivity.class,null);
                    }
                });
            }else {
                membership_VIP.setText("免费得会员");
                membership_VIP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The token is checked at click time; when it is empty, only the login
                        // screen opens and the handler returns.
                        if (SpzUtils.getString("token").isEmpty()) {
                            IntentUtils.getIntents().toLoginActivity(context);
                            return;
                        }
                        if (mUaTitle != null && !mUaTitle.isEmpty()) {
                            DotUtile.addUserUA(context, context.getResources().getString(R.string.ua_GP_free_membership_button));
                        }

                        Bundle bundle = new Bundle();
                        // The stored token is appended directly to the invitation base URL, which
                        // BaseWebViewActivity reads from the "url" extra.
                        bundle.putString("url", LinkWeb.invitationVip + SpzUtils.getString("token"));
                        IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class,bundle);
                    }
                });
            }
        }

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // 50dp of padding on each side of the decor view, together with MATCH_PARENT width, leaves
        // a centered content box 100dp narrower than the window.
        window.getDecorView().setPadding(ConvertUtils.dp2px(50),0,ConvertUtils.dp2px(50),0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Uses Dialog.cancel(), which unlike dismiss() also fires any cancel listener before closing.
     */
    public void cancle() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancle();
                break;
           case R.id.tv_open_rights:
               // Same login gate as the invitation button: an empty token opens login and skips
               // the UA log and the agreement screen.
               if (SpzUtils.getString("token").isEmpty()) {
                   IntentUtils.getIntents().toLoginActivity(context);
                   return;
               }
                if (mUaTitle != null && !mUaTitle.isEmpty()) {
                    DotUtile.addUserUA(context, context.getResources().getString(R.string.ua_GP_open_membership_button));
                }
                // Opens the agreement screen without closing this dialog.
                IntentUtils.getIntents().Intent(context, MemberServiceAgreementActivity.class,null);
                break;
            default:
                break;
        }
    }

}
