/*
 * Binds AI chat menu entries into cards. For each non-null DataBean it shows the title, subtitle
 * and icon URL. It shows the VIP badge when functionId is 10004 and the hot badge when it is 111,
 * 2144 or 6. The card background depends on the constructor type. A tap passes the functionId to
 * AiChatJumpManager.handleFunctionClick.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.manager.chat.AiChatJumpManager
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.yf.module_data.event.EventMessageBean
import com.yf.module_data.home.ai.AiChatMenuItemBean

class SmartAssistantTwoAdapter(context: Context, type: Int) : BaseAdapter<AiChatMenuItemBean.DataBean?>(context, R.layout.item_smart_sssistant_two, false) {
    /**
     * Set once in init from the constructor's type. A value of 0 gives a white card with a 10dp
     * corner radius; any other value gives a color_F5F7FB card with a 12dp radius.
     */
    private var typeList: Int
    lateinit  var eventMessageBean: EventMessageBean
    override fun bind(viewHolder: BaseViewHolder, itemData: AiChatMenuItemBean.DataBean?, position: Int) {

        // For a null item nothing is set, so the view keeps whatever it showed before.
        if (itemData != null) {
            viewHolder.setText(R.id.tv_title, itemData.title)
            viewHolder.setText(R.id.tv_sub_title, itemData.subTitle)
            viewHolder.setImageUrl(R.id.iv_icon, itemData.subImg)
            viewHolder.setVisibility(R.id.iv_vip, itemData.functionId == 10004)
            viewHolder.setVisibility(R.id.iv_hot, itemData.functionId == 111 || itemData.functionId == 2144  || itemData.functionId == 6 )
            // dp2px turns the radius into pixels for the screen density before the rounded shape
            // is drawn.
            if (typeList == 0) {
                (viewHolder.getView<View>(R.id.linearlayout) as LinearLayout).background = ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(10f).toFloat(),
                    context.getColor(R.color.color_FFFFFF)
                )
            } else {
                (viewHolder.getView<View>(R.id.linearlayout) as LinearLayout).background = ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(12f).toFloat(),
                    context.getColor(R.color.color_F5F7FB)
                )
            }
            // The click passes only functionId, so the menu item's other fields play no part in
            // where the tap leads.
            viewHolder.itemView.setOnClickListener { AiChatJumpManager.handleFunctionClick(context, itemData.functionId) }
        }
    }

    init {
        typeList = type
    }
}
