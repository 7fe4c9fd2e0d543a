/*
 * Lets page JavaScript call playAudio, which is marked @JavascriptInterface; the call only shows
 * the received message in a short toast.
 */
package com.example.infoxmed_android.weight.edit

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

class WebAppInterface(private val context: Context) {

    @JavascriptInterface
    fun playAudio(message: String) {
        // 弹出 Toast 来显示 JavaScript 返回的消息
        Toast.makeText(context, "playAudio: $message", Toast.LENGTH_SHORT).show()
    }
}
