package com.example.infoxmed_android.activity.college

import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils

/**
 * Starts loading url into the WebView built by AsyncWebViewScreen. Runs on the main thread, once
 * the view's settings and clients are in place.
 */
fun loadAsyncWebView(webView: WebView, url: String) {
    webView.loadUrl(url)
}

/**
 * The "发布" button of the compose TitleBar. This draft screen keeps no post content of its own
 * (the editor page lives in the WebView), so there is nothing to send from here; the tap is only
 * logged.
 */
fun onPublishClick() {
    LogUtils.d("UserPostsEdit1", "publish clicked")
}
