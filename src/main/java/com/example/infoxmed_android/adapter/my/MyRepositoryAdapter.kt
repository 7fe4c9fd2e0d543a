/*
 * Shows a list of repository folders, optionally led by two built-in rows, and marks the current
 * folder with an indicator. setData rebuilds the list. setSelectedFolderId, setSelectedFolderName
 * and the two count setters each change shared state and then redraw every row. A long press on a
 * user folder records its id and opens a small popup menu whose delete and rename entries pass
 * that id to the OnRepositoryListener. A plain tap reports the row's item and position.
 */
package com.example.infoxmed_android.adapter.my

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.bean.my.RepositoryData
import com.example.infoxmed_android.databinding.MyRepositoryItemLayoutBinding
import com.example.infoxmed_android.util.ScreenUtils

class MyRepositoryAdapter : RecyclerView.Adapter<MyRepositoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: MyRepositoryItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var listener: OnRepositoryListener? = null

    /**
     * Rebuilt in place by setData; when defaults are requested, defaultItem1 and defaultItem2 sit
     * at positions 0 and 1, ahead of the caller's items.
     */
    private var mData: MutableList<RepositoryData> = mutableListOf()
    private var currentItem = 0
    /**
     * Id of the folder last long-pressed; the popup's delete and rename handlers read it when
     * tapped, so it must be set before the popup is shown.
     */
    private var id = 0
    private var folderName = ""
    /**
     * Reassigned on every onCreateViewHolder, so all rows show whichever popup was built last; its
     * handlers take the id from the shared field, not from a row.
     */
    private lateinit var popupView: PopupWindow
    /**
     * The same two objects are reused across setData calls, so counts set by setCollectCount and
     * setPDFCount survive a reload; their ids are -1 and -2.
     */
    private val defaultItem1 = RepositoryData("", 0, -1, "", "我的收藏", -1, -1)
    private val defaultItem2 = RepositoryData("", 0, -2, "", "本地PDF", -1, -1)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        val contentView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_popwindow_folfder,
            parent, false
        )

        // 创建PopupWindow
        val width = ConvertUtils.dp2px(80f)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupView = PopupWindow(contentView, width, height, true).apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(
                BitmapDrawable(
                    parent.context.resources,
                    null as Bitmap?
                )
            )
        }
        val delView = contentView.findViewById<View>(R.id.tv_del)
        delView.setOnClickListener {
            listener?.onDelListener(id)
            popupView.dismiss()
        }
        val renameView = contentView.findViewById<View>(R.id.rename)
        renameView.setOnClickListener {
            listener?.onRenameListener(id)
            popupView.dismiss()
        }
        val binding =
            MyRepositoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)


    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]

        holder.binding.tvName.text = data.name
        holder.binding.tvNum.text = "共${data.fileCount}篇文档"
        if (data.modifiedTime.isNotEmpty()) {
            holder.binding.tvTime.text = " | ${data.modifiedTime}"
        } else {
            holder.binding.tvTime.text = ""
        }
        // The id match sets the indicator first, then a non-empty folderName overrides it by name.
        // Example: currentItem 5 and folderName "A": a row with id 5 named "B" ends hidden, and a
        // row named "A" shows it. With folderName empty, only the id match counts.
        if (data.id == currentItem) {
            holder.binding.ivCurrentFolder.visibility = View.VISIBLE
        } else {
            holder.binding.ivCurrentFolder.visibility = View.GONE
        }
        if (folderName.isNotEmpty() && data.name == folderName) {

            holder.binding.ivCurrentFolder.visibility = View.VISIBLE
        } else if (folderName.isNotEmpty()) {
            holder.binding.ivCurrentFolder.visibility = View.GONE
        }
        // Icon and time visibility are chosen by name, not by identity, so any row whose name
        // equals a built-in label gets that built-in icon and no time.
        when (data.name) {
            "我的收藏" -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_item_collect)
                holder.binding.tvTime.visibility = View.GONE
            }

            "本地PDF" -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_item_pdf)
                holder.binding.tvTime.visibility = View.GONE
            }

            else -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.icon_repository_item_default)
                holder.binding.tvTime.visibility = View.VISIBLE
            }
        }
        // The built-in rows that setData may add never get the rename/delete menu.
        if (data !== defaultItem1 && data !== defaultItem2) {
            holder.itemView.setOnLongClickListener {
                id = data.id
                it.height
                val positionInWindow = IntArray(2)
                it.getLocationInWindow(positionInWindow)
                Log.d("TAG", "点击的item的高度:${it.height}x值:${positionInWindow[0]}y值${positionInWindow[1]}")
                // Pixels between the row's top edge and the navigation bar. Example: screen 2400,
                // navigation bar 120, row top at 2250 gives 30, below the 80dp threshold, so the
                // popup opens above the row.
                val yueYu =
                    ScreenUtils.getScreenHeight(holder.itemView.context) - ScreenUtils.getNavigationBarHeight(
                        holder.itemView.context
                    ) - positionInWindow[1]
                // 下方空间不足时显示在item上方
                if (yueYu < ConvertUtils.dp2px(80f)) {

                    // Shifts right by three quarters of the screen width (1080 px: 1080 / 4 = 270,
                    // times 3 = 810) and up by the row height plus 60dp, so it clears the row.
                    popupView.showAsDropDown(
                        it,
                        ScreenUtils.getScreenWidth(holder.itemView.context) / 4 * 3,
                        -it.height - ConvertUtils.dp2px(60f)
                    )
                } else {
                    popupView.showAsDropDown(
                        it,
                        ScreenUtils.getScreenWidth(holder.itemView.context) / 4 * 3 - ConvertUtils.dp2px(40f),
                        -30
                    )
                }
                true
            }
        } else {
            // Rows are recycled, so a listener left over from a user folder must be cleared when
            // the holder shows a built-in row.
            holder.itemView.setOnLongClickListener(null)
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(data, position)
        }


    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<RepositoryData>, isAddDefault: Boolean) {
        this.mData.clear()
        if (isAddDefault) {
            mData.add(defaultItem1)
            mData.add(defaultItem2)
        }
        this.mData.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedFolderId(id: Int) {
        currentItem = id
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedFolderName(name: String) {
        folderName = name
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCollectCount(count: Int) {
        // Mutates the shared built-in object; the count appears only if setData was last called
        // with isAddDefault true, and otherwise is kept for a later reload.
        defaultItem1.fileCount = count
        notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPDFCount(count: Int) {
        defaultItem2.fileCount = count
        notifyDataSetChanged()

    }


    /**
     * 设置监听
     */
    fun setOnRepositoryListener(listener: OnRepositoryListener) {
        this.listener = listener
    }

    interface OnRepositoryListener {
        fun onItemClick(item: RepositoryData, position: Int)
        fun onDelListener(id: Int)
        fun onRenameListener(id: Int)
    }

}
