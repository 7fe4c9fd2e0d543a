/*
 * Binds recommendation rows with a title and a picture, and routes taps in one of two ways. The
 * row titled "更多智能体" opens SmartAssistantMenuActivity at a tab chosen by the list type. Any other
 * row hands its functionId to AiChatJumpManager.handleFunctionClick.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.os.Bundle
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.bean.home.ai.AiChatHomeTipBean
import com.example.infoxmed_android.manager.chat.AiChatJumpManager
import com.example.infoxmed_android.util.IntentUtils

/**
 * type only matters for the "更多智能体" row. There it maps 1→0, 3→1, 2→2 and 6→3.
 */
class AIHomeRecommendationsMenuAdapter(context: Context,private val type: Int) : BaseAdapter<AiChatHomeTipBean.DataBean.SecondBean>(context, R.layout.item_ai_home_recommendations_menu, false) {

    override fun bind(viewHolder: BaseViewHolder, itemData: AiChatHomeTipBean.DataBean.SecondBean?, position: Int) {
        itemData?.let {
            viewHolder.setText(R.id.title, it.title)
            viewHolder.setImageUrl(R.id.iv_pic, itemData.subImg)
            viewHolder.itemView.setOnClickListener {
                itemData?.let {
                    if (it.title.equals("更多智能体")){
                        // tab index of the assistant menu for this list type
                        val bundle = Bundle()
                        // For example, type 3 opens tab index 1. Any other type value puts no
                        // "index" in the bundle, so the activity gets an empty one.
                        if (type == 1) {
                            bundle.putInt("index", 0)
                        }else if (type == 3) {
                            bundle.putInt("index", 1)
                        } else if (type == 2) {
                            bundle.putInt("index", 2)
                        }else if (type==6){
                            bundle.putInt("index", 3)
                        }
                        IntentUtils.getIntents()
                            .Intent(context, SmartAssistantMenuActivity::class.java, bundle)
                    }else{
                        // All other rows, whatever the type, share one jump path keyed only by
                        // functionId.
                        AiChatJumpManager.handleFunctionClick(context, it.functionId)
                    }
                }
            }
        }
    }

}
