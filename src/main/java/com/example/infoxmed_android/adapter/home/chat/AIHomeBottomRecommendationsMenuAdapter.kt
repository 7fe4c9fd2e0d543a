/*
 * Binds AI menu items into rows with a title, a picture and a white rounded background. A tap
 * opens AiChatRecycleViewActivity with the item's functionId and a title for signed-in users, or
 * the login screen otherwise.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.SystemUtil
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.yf.module_data.home.ai.AiChatMenuItemBean

class AIHomeBottomRecommendationsMenuAdapter(context: Context) : BaseAdapter<AiChatMenuItemBean.DataBean>(context, R.layout.item_ai_home_bottom_recommendations_menu, false) {

    override fun bind(viewHolder: BaseViewHolder, itemData: AiChatMenuItemBean.DataBean?, position: Int) {
        itemData?.let {
            viewHolder.setText(R.id.textView, it.title)
            viewHolder.setImageUrl(R.id.iv_pic, it.subImg)
            // A new 6dp rounded white drawable is built on each bind. dp2px turns 6dp into pixels
            // for the screen density.
            viewHolder.itemView.background = ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(6f),
                context.getColor(
                R.color.color_FFFFFF
            ))
            viewHolder.itemView.setOnClickListener {
                 // The nested let re-reads the same item captured at bind time, so the click
                 // always acts on the row's own data.
                 itemData?.let {
                     // Login is checked when the row is tapped, not when it is bound, so signing
                     // in later takes effect without a rebind.
                     if (SystemUtil.isLogin()) {
                         val extras = Bundle()
                         extras.putInt("functionId", it.functionId)
                         // Only an exact title match gets the keyboard flag and the fixed title
                         // "智能对话". Every other item passes its own title.
                         if (it.title.equals("DeepSeek-R1 满血版")){
                             extras.putBoolean("isShowKeyboard", true)
                             extras.putString("title", "智能对话")
                         }else{
                             extras.putString("title", it.title)
                         }
                         IntentUtils.getIntents().Intent(
                             context,
                             AiChatRecycleViewActivity::class.java,
                             extras
                         )
                     } else {
                         IntentUtils.getIntents().toLoginActivity(context)
                     }
                 }
            }
        }
    }

}
