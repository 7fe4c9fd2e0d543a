/*
 * Shows an activation prompt whose message embeds the given title, and forwards taps on its three
 * controls to one listener. The constructor stores the title before initView runs, and initView
 * reads mDialog, so it must come after super(context). setListener can be called at any point
 * before a tap, because each click reads the field only when it fires.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;

public class SecretKeyStatusDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private String mTitle;
    private onListener listener;

    public SecretKeyStatusDialog(Context context, String title) {
        super(context);
        mContext = context;
        mTitle = title;
        initView();
    }

    private void initView() {
        TextView text = mDialog.findViewById(R.id.text);
        TextView tvMembershipVip = mDialog.findViewById(R.id.tv_membership_vip);
        TextView tvOpenRights = mDialog.findViewById(R.id.tv_open_rights);
        ImageView cancel = mDialog.findViewById(R.id.cancel);
        // The title sits between two fixed phrases; string concatenation would show a null title
        // as the text "null".
        text.setText("立即激活" + mTitle + "，逾期作废！");

        tvMembershipVip.setOnClickListener(this);
        tvOpenRights.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public int getMarginLeftRight() {
        return 270;
    }

    @Override
    public int getLayoutId() {
        return R.layout.secret_key_status_layout;
    }


    /**
     * No branch dismisses the dialog, not even the cancel icon, so closing it is up to the
     * listener; with no listener set, every tap does nothing.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_membership_vip) {

            if (listener != null) {
                listener.OnJuseSeeListener();
            }

        } else if (vId == R.id.tv_open_rights) {

            if (listener != null) {
                listener.OnOpenRightsListener();
            }

        } else if (vId == R.id.cancel) {
            if (listener != null) {
                listener.OnDismissListener();
            }
        }

    }


    public interface onListener {

        void OnJuseSeeListener();

        void OnOpenRightsListener();

        void OnDismissListener();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
