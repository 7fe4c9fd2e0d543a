/*
 * A RecyclerView adapter for search results that shows each item's term, adds termZh in brackets
 * when it is present, and highlights the current keyword through SearchHighlightUtile. Taps are
 * passed to onItemClick. setData replaces both the list and the keyword and redraws everything,
 * while addData appends to the current list.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.infoxmed_android.R
import com.example.infoxmed_android.util.SearchHighlightUtile
import com.yf.module_data.home.ai.MeshSearchRelevantBean

/**
 * 搜索结果列表 Adapter
 */
class MeshSearchRelevantAdapter(
    private var itemList: List<MeshSearchRelevantBean.DataBean>,
    private val onItemClick: (MeshSearchRelevantBean.DataBean) -> Unit // 点击回调
) : RecyclerView.Adapter<MeshSearchRelevantAdapter.ItemViewHolder>() {

    /**
     * When null or blank, no highlighting is applied; only setData changes it.
     */
    var keyword:String?=null
    fun setData(dataList: List<MeshSearchRelevantBean.DataBean>, keyword:String?) {
        itemList = dataList
        this.keyword=keyword
        // A full refresh is used because both the rows and the keyword can change at once.
        notifyDataSetChanged()
    }

    /** 追加数据 */
    fun addData(newDataList: List<MeshSearchRelevantBean.DataBean>?) {
        if (newDataList==null) return
        // Taken before joining the lists; with 20 items plus 10 new ones, positions 20 to 29 are
        // reported as inserted.
        val insertStart = itemList.size
        // A new list is built instead of changing the old one in place.
        itemList = itemList + newDataList
        notifyItemRangeInserted(insertStart, newDataList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mesh_search_relevant, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // For term A and termZh B the text is "A(B)"; a null or blank termZh leaves only A.
        val name = if (!item.termZh.isNullOrBlank()) {
            "${item.term}(${item.termZh})"
        } else {
            item.term
        }
        // Highlighting runs only when a keyword is set and the name is not blank.
        val highlightedDisplayName = if (!keyword.isNullOrBlank()) {
            if (name!!.isNotBlank()) {
                SearchHighlightUtile.getHighLightSs(name.toString(), keyword)
            } else {
                name
            }
        } else {
            name
        }
        holder.titleTextView.setText(highlightedDisplayName)
        holder.bind(item)
    }

    override fun getItemCount(): Int = itemList.size

    /** ViewHolder */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.textView)
        fun bind(item: MeshSearchRelevantBean.DataBean) {
            // Set again on every bind so a recycled holder reports its current item.
            itemView.setOnClickListener { onItemClick(item) }
        }
    }
}
