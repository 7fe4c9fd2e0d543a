/*
 * Shows a bottom popup that inflates popup_ai_char_home_menu, hides its list view and adds a
 * ComposeView to the popup's root view. The Compose content is set again each time the popup
 * shows. The composable reads items from a ShareListViewModel and calls reset when it enters
 * composition. It draws either an empty-state message or a list in which tapping an entry deletes
 * it. While the list is shown, a flag derived from the scroll state and items drives calls to
 * loadMore.
 */
package com.example.infoxmed_android.weight.popupwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView

class AiCharHomeMenuPopupWindow(context: Context) : BottomPopupView(context) {
    private lateinit var composeView: ComposeView


    override fun onCreate() {
        super.onCreate()
        // The drafts are drawn by Compose below the title, in the place of the layout's list view.
        composeView = ComposeView(context)
        findViewById<View>(R.id.customRefreshRecyclerView).visibility = View.GONE
        (popupImplView as ViewGroup).addView(composeView)
    }

    override fun onShow() {
        super.onShow()
        // composeView is assigned in onCreate, which the popup runs before it shows.
        composeView.setContent {
            // UI 逻辑
            LoadMoreLazyColumn()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_ai_char_home_menu
    }
    override fun getMaxHeight(): Int {
        // Leaves 120 dp of the screen uncovered. On a 2400 px screen at density 3, 120 dp is 360
        // px, so the popup is at most 2040 px tall.
        return ScreenUtils.getScreenHeight(context) - ConvertUtils.dp2px(120f)
    }
    /**
     * 弹出框内部fragment的tag列表
     */
    override fun getInternalFragmentNames(): List<String> {
        return mutableListOf("SmartAssistantsFragment")
    }
    @Composable
    fun LoadMoreLazyColumn(model: ShareListViewModel  = viewModel()) {
        // Each emission of the model's items recomposes this function, so deletions and loads
        // appear without further calls.
        val items by model.items.collectAsState()
        val listState = rememberLazyListState()

        LaunchedEffect(Unit) {
            model.reset()
        }

        // While the list is empty, neither the list nor the load-more effect is composed, so
        // loadMore is never started from this state.
        if (items.isEmpty()) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(top = 50.dp), contentAlignment = Alignment.TopCenter){
                Text(text = "暂无数据", color = colorResource(id = R.color.color_999999), fontSize = 16.sp)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState
            ) {
                items(items) { item ->
                    // 点击条目即删除
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .clickable { model.deleteItem(item) }
                        .padding(16.dp)) {
                        // A null title renders as an empty row instead of failing.
                        Text(text = item.title ?: "", fontSize = 16.sp)
                    }
                }
            }
            val shouldLoadMore = remember {
                derivedStateOf {
                    shouldLoadMore(listState, items)
                }
            }
            // The effect is keyed on the flag's value, so it runs when this branch first appears
            // and again on every change, to true or to false. loadMore receives the state object,
            // not the boolean.
            LaunchedEffect(shouldLoadMore.value) {
                loadMore(shouldLoadMore, model)
            }
        }

    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun onDestroy() {
        super.onDestroy()

    }



}
