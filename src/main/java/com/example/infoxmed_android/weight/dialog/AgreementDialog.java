package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.weight.AgreementTextView;

/**
 * First-launch dialog with the user agreement and privacy terms. It can't be closed by tapping
 * outside or back; the user has to agree (OnListeneOk) or decline (OnListenerNo).
 */
public class AgreementDialog extends BaseDialog implements View.OnClickListener {
    private onListener listener;

    public AgreementDialog(Context context) {
        super(context);
        TextView tvContent = mDialog.findViewById(R.id.tv_privacy);
        tvContent.setText(R.string.views_agreement_content);
        // Makes the three titles in the text open their pages.
        new AgreementTextView(context, tvContent, null);
        mDialog.findViewById(R.id.tv_agree).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_no_agree).setOnClickListener(this);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_agree) {
            listener.OnListeneOk();
        } else {
            listener.OnListenerNo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_alert;
    }

    @Override
    public int getMarginLeftRight() {
        return 120;
    }

    public interface onListener {
        void OnListeneOk();

        void OnListenerNo();
    }
}
