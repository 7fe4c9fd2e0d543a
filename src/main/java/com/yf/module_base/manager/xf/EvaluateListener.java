/*
 * Dictation callbacks: the recognised text, or a numeric error code.
 */
package com.yf.module_base.manager.xf;

/**
 * 语音听写结果回调（VoiceToTextManager）
 */
public interface EvaluateListener {

    /**
     * 识别出的文本；出错时为 ""
     */
    void onResult(String result);

    void onError(int errorCode);
}
