/*
 * RecyclerView adapter for a fixed list of similar drugs. Each row shows the related drug's name,
 * then similarity, category, dosage, form and manufacturer, each behind a Chinese label.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.infoxmed_android.bean.home.ai.MedicineSeeDataBean
import com.example.infoxmed_android.databinding.ItemMedicineSeeDataBinding

class MedicineSeeDataAdapter(
    private val context: Context,
    private val data: List<MedicineSeeDataBean.SimilarityDrugListData>
) : RecyclerView.Adapter<MedicineSeeDataAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMedicineSeeDataBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val bind = holder.binding
        bind.tvDrugName.text = data[position].relatedDrug
        // The similarity value is placed between the label and a percent sign. A similarity of 85
        // shows as "相似度:85%".
        bind.tvSimilarity.text = "相似度:" + data[position].similarity + "%"
        bind.tvDrugType.text = "类型:" + data[position].cateName
        bind.tvDrugDose.text = "剂型:" +  data[position].dosage
        bind.tvDrugSpecification.text = "规格:" +  data[position].form
        bind.tvDrugFirm.text = "生产厂商:" + data[position].companyName

    }

    /**
     * Nested rather than inner, since the holder needs only its binding and no reference to the
     * adapter.
     */
    class ItemViewHolder(val binding: ItemMedicineSeeDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
