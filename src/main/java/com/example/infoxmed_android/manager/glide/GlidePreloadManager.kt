/*
 * Preloads every URL from ImageUrlProvider into Glide's caches through one RequestManager tied to
 * the given Context, and lets callers clear Glide's memory or disk cache.
 */
package com.example.infoxmed_android.manager.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class GlidePreloadManager(private val context: Context) {
    private val requestManager: RequestManager = Glide.with(context)

    /**
     * 预加载所有图片
     */
    fun preloadAllImages() {
        val imageUrls = ImageUrlProvider.getAllImageUrls()
        imageUrls.forEach { url ->
            requestManager.load(url).preload()
        }
    }

    /**
     * 清除内存缓存
     */
    fun clearMemoryCache() {
        Glide.get(context).clearMemory()
    }

    /**
     * 清除磁盘缓存
     */
    fun clearDiskCache() {
        // Glide requires this call to run on a background thread.
        Glide.get(context).clearDiskCache()
    }
}
