/*
 * Binds guideline rows that show a rank starting at 1 with English and Chinese titles. A tap opens
 * the guideline detail screen and records a view event.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.home.GuidelineTopBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.yf.module_base.util.sp.SpzUtils;

public class GuidelineTopAdapter extends BaseAdapter<GuidelineTopBean.DataBean> {
    public GuidelineTopAdapter(Context context, int layoutResId, Object data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bind(BaseViewHolder holder, GuidelineTopBean.DataBean itemData, int position) {
        // position + 1 gives the 1-based rank; appending "" turns the number into a String.
        holder.setText(R.id.number, position + 1 + "");
        holder.setText(R.id.tv_title, itemData.getTitleEn());
        holder.setText(R.id.tv_sub_title, itemData.getTitleCn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NoDoubleClick.check(500) returns true, the tap is dropped before any screen
                // opens or any event is recorded.
                if (NoDoubleClick.check(500)) return;
                Bundle bundle = new Bundle();
                // The detail screen receives the id as a String under the key "guide_id".
                bundle.putString("guide_id", String.valueOf(itemData.getId()));
                IntentUtils.getIntents().Intent(mContext, GuideDetailsActivity.class, bundle);
                // Sent after navigation with type "4", the guideline id and the stored user id.
                DotUtile.requestRetrofit("4", itemData.getId(), SpzUtils.getStringsUserId());
            }
        });

    }
}
