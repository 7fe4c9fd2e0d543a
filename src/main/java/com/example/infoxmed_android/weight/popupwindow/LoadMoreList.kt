package com.example.infoxmed_android.weight.popupwindow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * True once the last item of items is visible in the list, i.e. the list is scrolled to its end.
 * Reads listState.layoutInfo, so inside derivedStateOf it is re-evaluated as the list scrolls.
 */
fun shouldLoadMore(listState: LazyListState, items: List<*>): Boolean {
    if (items.isEmpty()) return false
    val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return lastVisible.index >= items.size - 1
}

/**
 * Asks the model for the next page when the flag is set. The model itself skips the request
 * while a page is loading or after the last page.
 */
fun loadMore(shouldLoadMore: State<Boolean>, model: ShareListViewModel) {
    if (shouldLoadMore.value) {
        model.loadNextPage()
    }
}
