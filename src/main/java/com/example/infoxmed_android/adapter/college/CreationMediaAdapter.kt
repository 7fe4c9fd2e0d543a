/*
 * RecyclerView adapter for a fixed list of media URL strings. Each row shows either a video player
 * or a rounded image, chosen by the text of the URL.
 */
package com.example.infoxmed_android.adapter.college

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.infoxmed_android.databinding.CreationMediaItemLayoutBinding
import com.example.infoxmed_android.util.GlideUtils

class CreationMediaAdapter(val context: Context, private val mediaList: List<String>) :
    RecyclerView.Adapter<CreationMediaAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CreationMediaItemLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns before indexing when the list is empty.
        if (mediaList.isEmpty()) return
        // Any URL that contains "mp4" anywhere, such as ".../clip.mp4", goes to the video player.
        // Everything else loads as a rounded image through GlideUtils. Both views have their
        // visibility set on every bind because recycled holders may still carry the other kind.
        if (mediaList[position].contains("mp4")) {
            holder.binding.ivImage.visibility = View.GONE
            holder.binding.jzVideo.visibility = View.VISIBLE
            holder.binding.jzVideo.setUp(mediaList[position], "")
        } else {
            holder.binding.jzVideo.visibility = View.GONE
            holder.binding.ivImage.visibility = View.VISIBLE
            GlideUtils.loadRoundImage(context, mediaList[position], holder.binding.ivImage)
        }

    }

    /**
     * Row count follows mediaList directly. The list is taken as given and never changed here.
     */
    override fun getItemCount(): Int = mediaList.size

    inner class ViewHolder(val binding: CreationMediaItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

}
