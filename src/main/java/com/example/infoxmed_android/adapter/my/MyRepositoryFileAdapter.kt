/*
 * Lists the files of one repository folder with a type icon, size and time, and supports a
 * selection mode driven by flags stored on each RepositoryFileData. Outside selection mode a tap
 * opens the file: images in a viewer, everything else in PDFActivity. In selection mode only the
 * check icon reacts. The host switches modes with setItemSelectVisibility, setItemSelect and
 * setItemNoSelect. It reads the checked ids through getSelectedIdList or setDeleteItem and learns
 * the all-selected state through onSelectChange.
 */
package com.example.infoxmed_android.adapter.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.college.PDFActivity
import com.example.infoxmed_android.bean.RepositoryFileData
import com.example.infoxmed_android.databinding.MyRepositoryFileItemLayoutBinding
import com.example.infoxmed_android.manager.glide.ImageViewerManager
import com.example.infoxmed_android.util.GlideUtils
import com.example.infoxmed_android.util.IntentUtils

class MyRepositoryFileAdapter : RecyclerView.Adapter<MyRepositoryFileAdapter.ViewHolder>() {

    class ViewHolder(val binding: MyRepositoryFileItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var listener: OnRepositoryListener? = null

    /**
     * Holds the caller's list itself, not a copy, so the selection flags written below change the
     * caller's objects too.
     */
    private var mData: List<RepositoryFileData> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            MyRepositoryFileItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }


    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]

        holder.binding.tvName.text = data.name
        holder.binding.tvType.text = data.fileType
        // Byte count formatted in a fitting unit with two decimal places.
        val convertSize = ConvertUtils.byte2FitMemorySize(data.fileSize, 2)
        holder.binding.tvSize.text = " | $convertSize | "
        holder.binding.tvTime.text = data.modifiedTime

        // "ppt" and "pptx" share one icon. "image" loads the file's url with the jpg icon as
        // placeholder, and any unlisted type shows that same jpg icon.
        when (data.fileType) {
            "pdf" -> holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_file_pdf)
            "ppt", "pptx" -> holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_file_ppt)
            "word" -> holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_file_word)
            "excel" -> holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_file_excel)
            "image" -> {

                GlideUtils.loadRoundCircleImagePlaceholder(
                    holder.itemView.context,
                    data.url,
                    R.mipmap.icon_repository_file_jpg,
                    holder.binding.ivIcon
                )
            }

            else -> holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_file_jpg)

        }

        // Rows are recycled, so the click listener is set or cleared on every bind to follow the
        // item's current mode.
        if (!data.isSelectVisibility) {
            holder.itemView.setOnClickListener {
                if (data.fileType == "image") {
                    ImageViewerManager.getInstance()
                        .showImage(holder.itemView.context, data.url)
                } else {
                    val bundle = Bundle()
                    bundle.putString("title", data.name)
                    bundle.putString("url", data.url)
                    IntentUtils.getIntents().Intent(
                        holder.itemView.context,
                        PDFActivity::class.java,
                        bundle
                    )
                }
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }

        // Reports only the id of the item just long-pressed. This
        // list is separate from the checked items.
        holder.itemView.setOnLongClickListener {
            listener?.onDelListener(arrayListOf(data.id))
            true
        }
        // Flips the flag on the item, redraws all rows, then reports whether every item is now
        // checked. Example: three items with two checked; tapping the third reports true, and
        // tapping it again reports false.
        holder.binding.ivSelect.setOnClickListener {
            data.isSelected = !data.isSelected
            notifyDataSetChanged()
            val isAllSelect = mData.isNotEmpty() && mData.all { it.isSelected }
            listener?.onSelectChange(isAllSelect)
        }

        // Runs last so the check icon reflects the flags on the bound item.
        setItemSelect(data, holder)


    }

    private fun setItemSelect(item: RepositoryFileData, holder: ViewHolder) {
        if (item.isSelectVisibility) {
            holder.binding.ivSelect.visibility = View.VISIBLE

            if (item.isSelected) {
                holder.binding.ivSelect.setImageResource(R.mipmap.icon_repository_file_selected)
            } else {
                holder.binding.ivSelect.setImageResource(R.mipmap.icon_repository_file_select)
            }
        } else {
            holder.binding.ivSelect.visibility = View.GONE
        }
    }

    /**
     * Ids of checked items in list order, in a new ArrayList; empty when none are checked.
     */
    fun getSelectedIdList(): ArrayList<Int> {
        return ArrayList(mData.filter { it.isSelected }.map { it.id })
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<RepositoryFileData>) {
        this.mData = data
        notifyDataSetChanged()
    }


    /**
     * Shows or hides the check icon on every item without changing which items are checked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItemSelectVisibility(clickSelect: Boolean) {
        mData.forEach {
            it.isSelectVisibility = clickSelect
        }
        notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemSelect(clickAllSelect: Boolean) {
        mData.forEach {
            it.isSelectVisibility = true
            it.isSelected = clickAllSelect
        }
        notifyDataSetChanged()
        listener?.onSelectChange(clickAllSelect && mData.isNotEmpty())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemNoSelect() {
        mData.forEach {
            it.isSelectVisibility = false
            it.isSelected = false
        }
        notifyDataSetChanged()

    }

    /**
     * 设置监听
     */
    fun setOnRepositoryListener(listener: OnRepositoryListener) {
        this.listener = listener
    }

    /**
     * Reports every checked id, while a long press reports only one row. The listener is called
     * even when the list is empty.
     */
    fun setDeleteItem() {
        listener?.onDelListener(getSelectedIdList())
    }

    interface OnRepositoryListener {
        fun onRenameListener(id: Int)

        fun onDelListener(idList: ArrayList<Int>)

        fun onSelectChange(isAllSelected: Boolean)

    }

}
