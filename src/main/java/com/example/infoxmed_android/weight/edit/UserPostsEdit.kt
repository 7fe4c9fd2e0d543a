/*
 * Builds a post-editing screen in which a web page inside a WebView serves as the editor and
 * native Compose UI adds an image-insertion row below it. UserPostsEdit hosts ComposableWebView,
 * which configures the WebView, loads the editor page and reports back when a page finishes
 * loading. That callback stores the WebView in the top-level myWebView and reveals the image row.
 * Tapping the row opens a multi-select gallery through showPhoto, which passes the chosen local
 * paths to UploadFileHelper together with the shared listener. Each successful upload calls a
 * JavaScript function in the page to insert the returned URL, so uploads reach the editor only
 * while myWebView is set, from page load until the screen leaves composition.
 */
package com.example.infoxmed_android.weight.edit

import android.content.Context
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.example.infoxmed_android.R
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper
import com.example.infoxmed_android.util.GlideEngine
import com.example.infoxmed_android.util.LogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import kotlinx.coroutines.launch

/**
 *
 * 帖子编辑
 * **/
var myWebView : WebView? = null //编辑器

/**
 * One top-level object serves every upload started from showPhoto; it holds no screen reference
 * and reaches the editor only through myWebView.
 */
val listener = object : UploadFileHelper.UploadFileListener {
    override fun uploadSuccess(url: String) {
        LogUtil.d("uploadSuccess",url)
        // Builds a call to the page's $insertNode function with the uploaded URL as a
        // single-quoted string argument; the backslash stops Kotlin from reading $insertNode as a
        // string template.
        val strCallJs = "javascript:\$insertNode('${url}')"
        // While myWebView is null, either before the page has loaded or after dispose, the safe
        // call skips the script and the URL is only logged.
        myWebView?.evaluateJavascript(strCallJs) {
                result ->
            Log.d("JS调用结果", result)  // 这里的result是JS返回的结果
        }
    }

    // Only logged; this callback inserts nothing into the editor.
    override fun uploadParsingSuccess(url: String) {
        LogUtil.d("uploadParsingSuccess",url)
    }

    // Failures are only logged, and the editor is left unchanged.
    override fun uploadFailed(message: String, requestCode: Int) {
        LogUtil.d("uploadFailed",message)
    }

    override fun uploadProgress(percent: Double) {

    }
}

/**
 * Splits the column into the editor box with weight 9 and, once the page has loaded, the image row
 * with weight 1, so the row takes a tenth of the height. title is shown as the row's label.
 */
@Composable
fun UserPostsEdit(
    title : String,
    onTitleChange : (String) -> Unit,
    subtitle : String,
    onChangeSubTitle : (String) -> Unit,
    onChangeWebView : (Boolean) -> Unit
) {
    //是否初始化好了
    val showImage = remember {
        // Starts false so that picking images is offered only after the editor page has finished
        // loading and myWebView has been set.
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // remember keeps a single UploadFileHelper across recompositions, built from the composition's
    // context.
    val uploadFileHelper = remember {
        UploadFileHelper(context)
    }
    // Keyed on Unit, so it runs once per entry into composition; on leaving, it clears the global
    // so that later upload callbacks cannot reach a discarded WebView.
    DisposableEffect(Unit) {
        onDispose {
            myWebView = null
        }
    }
    //主容器
    Column(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.color_F5F7FB)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //编辑器
        Box(modifier = Modifier
            .weight(9f), contentAlignment = Alignment.TopStart) {
            // onWebViewReady runs after every finished page load, so a reload can call
            // onChangeWebView(true) again and reassign myWebView.
            ComposableWebView(url = "http://192.168.0.120:8080/#/forumEditor?type=dark1",
                onWebViewReady = {
                    WebView ->
                    myWebView = WebView
                    showImage.value = true
                    onChangeWebView(true)
                }
            )
        }

        // Until this turns true, the weight-9 box is the only weighted child and fills the whole
        // column.
        if(showImage.value){
            //插入图片
            IconWithText(iconRes = R.mipmap.icon_user_pose_photo, text = title, modifier = Modifier.weight(1f), onclick = {
                showPhoto(context,uploadFileHelper)
            })
        }
    }
}

@Composable
fun ComposableWebView(url: String, onWebViewReady: (WebView) -> Unit = {}) {
    val webView = remember { mutableStateOf<WebView?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // The factory runs once per AndroidView node and there is no update block, so a later change
    // to url does not reload the page.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webView.value = this
            }.apply {
                settings.apply {
                    // JavaScript must be on for the editor page and for evaluateJavascript in
                    // listener; DOM storage lets the page use localStorage.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = true
                    allowContentAccess = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    // Together with overview mode, the page is laid out at its viewport width and
                    // then zoomed out to fit the screen.
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // Lets the page load http resources even when the page itself is served over
                    // https.
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }

                // Page scripts can call the @JavascriptInterface methods of WebAppInterface
                // through the global object named info.
                addJavascriptInterface(WebAppInterface(context), "info")

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view : WebView?, url : String?){
                        // Runs the callback in the composition's scope; that scope is cancelled
                        // when ComposableWebView leaves composition, so a page that finishes
                        // afterwards no longer reports.
                        coroutineScope.launch {
                            // this@apply is the WebView under construction, not the WebViewClient.
                            onWebViewReady(this@apply)
                        }
                    }
                }
                webChromeClient = object : WebChromeClient(){

                }

                // Loading starts only after both clients are attached, so the first onPageFinished
                // cannot be missed.
                loadUrl(url)
            }
        }
    )
}

@Composable
fun IconWithText(
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
    onclick: () -> Unit
) {

    // Modifier order matters here: the outer 10/8 dp padding sits outside the click area, while
    // clip and background come after clickable, so the white rounded card is drawn within that
    // margin and the final 20 dp padding insets the content.
    val mod =  modifier
        .padding(10.dp, 8.dp, 10.dp,8.dp)
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() }, // 必须要有交互源
            indication = null, // 去掉默认效果（如波纹）
            onClick = { onclick() } // 点击事件
        )
        .clip(RoundedCornerShape(8.dp))
        .background(colorResource(R.color.color_FFFFFF))
        .padding(20.dp)

    Row(
        modifier = mod,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            color = colorResource(R.color.color_000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // Takes up the leftover width, which pushes the trailing icon to the row's right end.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(R.mipmap.icon_user_post_photos),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Styles the picker UI, then opens it; the chosen images go straight to upload without further
 * confirmation.
 */
fun showPhoto(context: Context,uploadFileHelper: UploadFileHelper){

    val selectorStyle = PictureSelectorStyle()

    val selectMainStyle = SelectMainStyle()
    selectMainStyle.setSelectText("完成")
    selectMainStyle.setSelectTextColor(ContextCompat.getColor(context,R.color.ffffff))
    selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context,R.color.color_393A3E))


    val bottomNavBarStyle = BottomNavBarStyle()
    bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context,R.color.ffffff))//设置预览选中的文字颜色
    bottomNavBarStyle.setBottomSelectNumTextColor( ContextCompat.getColor(context,R.color.color_393A3E))
    bottomNavBarStyle.setBottomSelectNumResources(R.drawable.bottom_select_num_shape)
    selectorStyle.bottomBarStyle = bottomNavBarStyle

    val windowAnimationStyle = PictureWindowAnimationStyle()
    windowAnimationStyle.activityEnterAnimation = R.anim.ps_anim_up_in
    windowAnimationStyle.activityExitAnimation = R.anim.ps_anim_down_out
    selectorStyle.windowAnimationStyle = windowAnimationStyle


    // If the context is not a ComponentActivity, showPhoto returns without opening the picker or
    // signalling anything.
    PictureSelector.create(context as? ComponentActivity ?: return)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.MULTIPLE)
        .setSelectorUIStyle(selectorStyle)
        .isOriginalControl(true)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(9)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // A pick with no items uploads nothing.
                if (result.isEmpty()){ return }
                val uploadFileList = mutableListOf<String>()
                // Items without a realPath are dropped, so the list can be shorter than the
                // selection, for example 9 picked and 8 paths.
                result.forEach { media ->
                    media?.realPath?.let { realPath ->
                        uploadFileList.add(realPath)
                    }
                }
                // The spread operator turns the list into vararg arguments; each path that uploads
                // successfully reaches listener and is inserted into the editor.
                uploadFileHelper.uploadFile(listener, *uploadFileList.toTypedArray())
            }

            override fun onCancel() {

            }

        })
}
