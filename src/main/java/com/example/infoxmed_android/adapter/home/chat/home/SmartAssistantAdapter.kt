/*
 * Lists AI chat menu groups. Each row shows a group title above a two-column grid of that group's
 * second list, drawn by SmartAssistantTwoAdapter with the same type. The recyclerView and
 * smartAssistantTwoAdapter fields hold only the row bound most recently.
 */
package com.example.infoxmed_android.adapter.home.chat.home

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.SmartAssistantTwoAdapter
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.yf.module_data.home.ai.AiChatMenuItemBean

class SmartAssistantAdapter(context: Context?, type: Int) :
    BaseAdapter<AiChatMenuItemBean.DataBean>(context, R.layout.item_smart_sssistant, false) {
    /**
     * Passed unchanged to every inner adapter, where it chooses the card style.
     */
    var typeList: Int = type
    lateinit var recyclerView: RecyclerView
    lateinit var smartAssistantTwoAdapter: SmartAssistantTwoAdapter
    override fun bind(viewHolder: BaseViewHolder, itemData: AiChatMenuItemBean.DataBean?, position: Int) {
        if (itemData != null) {
            val title = itemData.title
            viewHolder.setText(R.id.tv_title, title)
            recyclerView = viewHolder.getView(R.id.twoRecyclerView)

            // This check stops a recycled row from adding a second spacing decoration, which would
            // double the 10dp gap between its two columns.
            if (recyclerView.itemDecorationCount == 0) {
                val spacing = ItemDecorationPowerful(
                    2,
                    ContextCompat.getColor(context, R.color.color_00000000),
                    ConvertUtils.dp2px(10f)
                )
                recyclerView.addItemDecoration(spacing)
            }
            // The layout manager and the adapter are replaced on every bind, so the inner grid is
            // rebuilt each time its row is shown.
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            smartAssistantTwoAdapter = SmartAssistantTwoAdapter(context, typeList)
            recyclerView.adapter = smartAssistantTwoAdapter
            // Fills the inner grid from this group's second list.
            smartAssistantTwoAdapter.refreshAdapter(itemData.second)

        }
    }
}
