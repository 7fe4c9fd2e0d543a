/*
 * Loads share list entries page by page from the server and publishes the growing list as a
 * StateFlow. isLoading and hasMore keep one load in flight and stop paging after a short page.
 * generation lets reset discard answers to requests started before it. deleteItem removes an entry
 * locally once the server answers.
 */
package com.example.infoxmed_android.weight.popupwindow

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.example.infoxmed_android.bean.college.ShareListCgxBean
import com.example.infoxmed_android.bean.college.ShareListCgxBean.DataBean.ListBean
import com.example.infoxmed_android.net.OkHttpUtils
import com.example.infoxmed_android.net.Urls
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ShareListViewModel : ViewModel() {
    private val _items = MutableStateFlow<List<ListBean>>(emptyList())
    val items: StateFlow<List<ListBean>> = _items

    private var pageNum = 1
    private val pageSize = 8

    private var isLoading = false
    private var hasMore = true
    /**
     * Each request keeps the value it started with, and a callback whose value no longer matches
     * returns before touching state. Example: reset moves the value from 0 to 1, so the older
     * response sees 0 != 1 and is dropped.
     */
    private var generation = 0


    fun loadNextPage() {
        if (isLoading || !hasMore) return
        isLoading = true
        val requestGeneration = generation

        val param = mutableMapOf(
            "pageNum" to pageNum,
            "pageSize" to pageSize
        )
        val url = Urls.BASEURL + "infoxmed20/forums/user/getShareListCgx"
        OkHttpUtils.build().postAsync(url, param)
            .setCallback(object : OkHttpUtils.OkHttpCallback {
                override fun onResponse(result: String?) {
                    if (requestGeneration != generation) return
                    isLoading = false
                    // A blank result or a parse failure leaves pageNum unchanged, so the next call
                    // requests the same page.
                    if (result.isNullOrBlank()) return
                    try {
                        val response = Gson().fromJson(result, ShareListCgxBean::class.java)
                        val newItems = response.data?.list ?: emptyList()

                        // With pageSize 8, a page of 5 ends paging. If the total is a multiple of
                        // 8, one extra request gets an empty page and ends it.
                        if (newItems.size < pageSize) {
                            hasMore = false // 没有更多页了
                        }

                        _items.value = _items.value + newItems
                        pageNum++
                    } catch (e: Exception) {
                        LogUtils.e("loadNextPage", "解析失败: ${e.message}", e)
                    }
                }

                override fun onError(e: Exception?) {
                    if (requestGeneration != generation) return
                    isLoading = false
                    LogUtils.e("loadNextPage", "加载失败: ${e?.message}")
                }
            })
    }

    // 删除操作
    fun deleteItem(item: ListBean) {
        val param = mutableMapOf("id" to item.id)
        val url = Urls.BASEURL + "infoxmed20/forums/user/delShareIds"
        OkHttpUtils.build().postAsync(url, param)
            .setCallback(object : OkHttpUtils.OkHttpCallback {
                override fun onResponse(result: String?) {
                    LogUtils.d("deleteItem", "删除成功: $result")
                    // Runs on any onResponse without reading result, and drops every entry with
                    // that id.
                    _items.update { current -> current.filterNot { it.id == item.id } }
                }

                override fun onError(e: Exception?) {
                    LogUtils.e("deleteItem", "删除失败: ${e?.message}")
                }
            })
    }

    fun reset() {
        generation++
        isLoading = false
        _items.value = emptyList()
        pageNum = 1
        hasMore = true
        loadNextPage()
    }
}
