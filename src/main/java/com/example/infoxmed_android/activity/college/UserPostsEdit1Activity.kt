/*
 * Two Compose pieces for a screen titled "发帖": a full-screen WebView and a white 56dp title bar.
 * AsyncWebViewScreen builds the WebView once inside AndroidView, applies its settings, starts the
 * load through loadAsyncWebView in a coroutine, and reports each finished page through
 * onWebViewReady on the same composition-bound scope. TitleBar passes the back tap to its caller,
 * opens a bottom popup from the draft icon and sends the publish label to onPublishClick, with the
 * title laid over the row rather than placed in it.
 */
package com.example.infoxmed_android.activity.college

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.infoxmed_android.R
import com.example.infoxmed_android.weight.popupwindow.AiCharHomeMenuPopupWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AsyncWebViewScreen(
    url: String = "https://www.google.com", // 默认URL
    onWebViewReady: (WebView) -> Unit = {}
) {
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    // This scope is tied to the composition, so if the screen leaves composition, pending loads
    // and onWebViewReady callbacks are cancelled instead of running against a discarded view.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // factory runs only when the AndroidView first enters composition, so the WebView and its
        // settings are created once. A later change to url does not reload the page, because only
        // this block reads it.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    // 保存WebView实例
                    webViewState.value = this

                    // 性能优化配置
                    settings.run {
                        // 基础配置
                        javaScriptEnabled = true // 启用JS
                        domStorageEnabled = false
                        allowFileAccess = false // 禁用文件访问
                        allowContentAccess = false // 禁用内容访问

                        // 缩放控制
                        setSupportZoom(false) // 禁用缩放
                        // Together with setSupportZoom(false), this keeps both pinch and on-screen
                        // zoom off.
                        builtInZoomControls = false

                        // 视口设置
                        useWideViewPort = true
                        // Paired with useWideViewPort, the page is laid out at its viewport width
                        // and then scaled down so that its full width fits the screen.
                        loadWithOverviewMode = true

                        // 缓存策略
                        cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存

                        // 混合内容
                        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                        // 渲染设置
                        setRenderPriority(WebSettings.RenderPriority.HIGH) // 高渲染优先级
                        // Together with loadsImagesAutomatically, this lets network images load
                        // without any extra call.
                        blockNetworkImage = false //  加载所有图片
                        loadsImagesAutomatically = true
                        databaseEnabled = true

                        // User-Agent优化
                        userAgentString = "Mozilla/5.0 (Linux; Android 10; SM-G975F) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) " +
                                "Chrome/91.0.4472.120 Mobile Safari/537.36"
                    }

                    // 异步WebViewClient
                    webViewClient = object : WebViewClient() {
                        // This runs after every page finish, including later navigations, so
                        // onWebViewReady can fire more than once for one WebView.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // 页面加载完成后回调
                            coroutineScope.launch {
                                // this@apply is the WebView built here and is never null, unlike
                                // the nullable view parameter.
                                onWebViewReady(this@apply)
                            }
                        }
                    }

                    // WebChromeClient
                    webChromeClient = object : WebChromeClient() {}

                    // 预加载
                    coroutineScope.launch(Dispatchers.Main) {
                        // 异步初始化
                        loadAsyncWebView(this@apply, url)
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )

    }
}

@Composable
fun TitleBar(
    onLeftClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null
) {
    // The context is read here during composition because the click lambdas below cannot read
    // composition locals.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(id = R.color.color_FFFFFF))
    ) {
        // With SpaceBetween, the back icon sits at the start and the right-hand group sits at the
        // end of the 56dp bar.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Every clickable gets its own remembered source with indication = null, so taps show
            // no ripple.
            val backInteractionSource = remember { MutableInteractionSource() }

            // Because clickable comes after padding(10.dp), only the inner 28dp of the 48dp box
            // responds to taps.
            Icon(painter = painterResource(id = R.drawable.icon_back),
                contentDescription = "left",
                modifier = Modifier
                    .size(48.dp)
                    .padding(10.dp)
                    .clickable(interactionSource = backInteractionSource, indication = null,
                        onClick = { onLeftClick?.invoke()}))

            // offset moves the group 15dp to the left when drawn without changing layout, so it
            // ends 15dp short of the right edge.
            Row(
                modifier = Modifier.offset(x = (-15).dp, y = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val interactionSource = remember { MutableInteractionSource() }

                // Each tap creates a new popup bound to the captured context and shows it at the
                // bottom with dragging off.
                Icon(painter = painterResource(id = R.mipmap.icon_draft_box),
                    contentDescription = "right",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(20.dp)
                        .clickable(
                            interactionSource = interactionSource, indication = null,
                            onClick = { XPopup.Builder(context)
                                .isViewMode(true)
                                .popupPosition(PopupPosition.Bottom)
                                .enableDrag(false)
                                .asCustom(AiCharHomeMenuPopupWindow(context))
                                .show() })
                )

                val publishInteractionSource = remember { MutableInteractionSource() }

                // clickable follows padding, so only the text area inside the 16dp and 5dp insets
                // reacts, not the whole pill background.
                Text(
                    text = "发布",
                    modifier = Modifier
                        .clip(RoundedCornerShape(21.dp))
                        .background(colorResource(id = R.color.color_F5F7FB))
                        .padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 5.dp)
                        .clickable(interactionSource = publishInteractionSource, indication = null,
                            onClick = { onPublishClick() }),
                    color = colorResource(id = R.color.color_999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // As the Box's last child it draws over the Row and is centered on the full bar width, so
        // the icons on either side do not shift it.
        Text(
            text = "发帖",
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.color_000000),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
