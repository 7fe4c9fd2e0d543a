/*
 * Binds AiChatSmartBottomFunctionBean items into chips through BaseAdapter, setting the title, the
 * colours and an optional icon on each bind. The highlight is computed from the bean, so changing
 * the bean's flags and binding again is how a chip's look changes.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

/**
 * Function chips above the chat input (深度思考, 联网搜索…): icon and title, highlighted while
 * selected (isClick). Taps go to the listener set with setOnItemClickListener, which does the
 * selecting.
 */
public class AiCharAssistantAdapter extends BaseAdapter<AiChatSmartBottomFunctionBean> {

    public AiCharAssistantAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes, type);
    }

    @Override
    public void bind(BaseViewHolder holder, AiChatSmartBottomFunctionBean itemData, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(itemData.getTitle());
        // Both isCheck and isClick must be true: a bean that is clickable but unchecked, or
        // checked but not clickable, gets the grey style.
        boolean selected = itemData.isCheck() && itemData.isClick();
        tvTitle.setTextColor(getContext().getColor(selected ? R.color.color_286BE7 : R.color.color_515767));
        // The background goes on the whole item view, while the text colour goes only on the
        // title.
        holder.itemView.setBackgroundColor(getContext().getColor(selected ? R.color.color_ECF2FE : R.color.color_F5F7FB));
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // The given layout may lack an icon view, in which case the icon step is skipped.
        if (ivIcon != null) {
            // An empty icon hides the view. VISIBLE is set explicitly in the other branch because
            // a recycled view may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(itemData.getIcon())) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), itemData.getIcon(), ivIcon);
            }
        }
    }
}
