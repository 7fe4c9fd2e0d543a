/*
 * Shows a one-button centred notice on the shared common popup layout, with the title taken from
 * the drug name, the body from the target text, and the cancel button hidden.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.yf.module_data.home.ai.WSResponseNewDrugsWorldwide;

/**
 * Targets of a new drug in the worldwide new-drug list: the drug name and its target text.
 */
public class AiChatSeeTargetPopupWindow extends CenterPopupView {
    private final WSResponseNewDrugsWorldwide mData;

    public AiChatSeeTargetPopupWindow(@NonNull Context context, WSResponseNewDrugsWorldwide data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(mData == null ? "靶点" : mData.getDrugName() + " 靶点");
        // A null bean or an empty target both show "暂无"; a null bean also drops the drug name from
        // the title, which leaves just "靶点".
        String target = mData == null ? null : mData.getTarget();
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(target) ? "暂无" : target);
        // Only the confirm button remains, relabelled "知道了", and it does nothing but dismiss.
        findViewById(R.id.tv_cancel).setVisibility(GONE);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText("知道了");
        tvConfirm.setOnClickListener(v -> dismiss());
    }
}
