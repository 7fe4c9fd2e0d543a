/*
 * Wraps the iFlytek speech recognizer in one lazily created, app-wide instance that turns
 * microphone speech into Chinese text. The constructor starts the SDK utility, creates the
 * recognizer and applies the dictation settings. startRecognize opens a session whose callbacks
 * send volume levels to OnSpeechChange and recognized text, through printResult, to
 * EvaluateListener. Set the listeners before starting a session, because the callbacks read the
 * fields when they fire. stopListening ends recording and keeps the result, while cancelListening
 * drops the session.
 */
package com.yf.module_base.manager.xf;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.yf.module_base.util.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceToTextManager {
    private static final String TAG = "VoiceToTextManager";

    /**
     * volatile makes a newly created instance visible to other threads reading this field.
     */
    private static volatile VoiceToTextManager instance;
    private Context mContext;
    private SpeechRecognizer speechRecognizer;
    private EvaluateListener evaluateListener;
    private OnSpeechChange onSpeechChange;

    /**
     * The SDK utility is created before createRecognizer, and setParam runs last so the recognizer
     * it configures already exists.
     */
    private VoiceToTextManager(Context context) {
        mContext = context;
        //初始化识别对象
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        speechRecognizer = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        setParam();
    }

    public static VoiceToTextManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the instance does not hold an activity; only the
            // first call's context is used.
            instance = new VoiceToTextManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setEvaluateListener(EvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    public void setOnSpeechChange(OnSpeechChange onSpeechChange) {
        this.onSpeechChange = onSpeechChange;
    }

    /**
     * Applies cloud dictation with JSON results in Mandarin. Both silence timeouts are 10000 ms,
     * punctuation is off, and the audio is saved as iat.wav in the app's msc folder. If the
     * recognizer is null, it only logs.
     */
    public void setParam() {
        if (speechRecognizer != null) {
            // 设置听写引擎
            speechRecognizer.setParameter("engine_type", "cloud");
            // 设置返回结果格式
            speechRecognizer.setParameter("result_type", "json");
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            speechRecognizer.setParameter("vad_bos", "10000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
            // 自动停止录音
            speechRecognizer.setParameter("vad_eos", "10000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            speechRecognizer.setParameter("asr_ptt", "0");

            // 设置音频格式与保存路径
            speechRecognizer.setParameter("audio_format", "wav");
            speechRecognizer.setParameter("request_audio_focus", "true");
            speechRecognizer.setParameter("asr_audio_path", mContext.getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");
        } else {
            LogUtils.d(TAG, "为null");
        }
    }

    public void startRecognize() {
        // A call made while a session is already listening does nothing, so sessions never
        // overlap.
        if (speechRecognizer != null && !speechRecognizer.isListening()) {
            speechRecognizer.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    if (onSpeechChange != null) {
                        onSpeechChange.onVolumeChanged(i);
                    }
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {
                    LogUtils.d(TAG, " onEndOfSpeech：结束说话");
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    printResult(recognizerResult);
                }

                @Override
                public void onError(SpeechError speechError) {
                    // On an error the listener receives an empty string, so the caller still
                    // learns that the session has ended.
                    LogUtils.d(TAG, "speechError" + speechError.getErrorCode());
                    if (evaluateListener != null) evaluateListener.onResult("");
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    /**
     * 停止录音，结束录音
     */
    public void stopListening() {
        // Stops recording but still lets the pending result arrive through onResult.
        if (speechRecognizer != null) speechRecognizer.stopListening();
    }

    public void cancelListening() {
        // Cancel drops the session, so no result is delivered.
        if (speechRecognizer != null) speechRecognizer.cancel();
    }

    /**
     * Each call builds a new map, so the text sent on is keyed only by this result's sn.
     */
    private void printResult(RecognizerResult results) {
        Map<String, String> mIatResults = new HashMap<>();
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String pgs = null;
        String rg = null;
        // 读取json结果中的pgs字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 如果pgs是rpl则进行结果替换
        if ("rpl".equals(pgs)) {
            // An rg of "[2,4]" becomes begin 2 and end 4, and the keys "2", "3" and "4" are
            // removed.
            String[] strings = rg.replace("[", "").replace("]", "").split(",");
            int begin = Integer.parseInt(strings[0]);
            int end = Integer.parseInt(strings[1]);
            for (int i = begin; i <= end; i++) {
                mIatResults.remove(i + "");
            }
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // With no listener to receive the text, the session is stopped instead.
        if (evaluateListener != null) {
            evaluateListener.onResult(resultBuffer.toString());
        } else {
            stopListening();
        }
    }

    /**
     * Receives the volume values reported while the recognizer records.
     */
    public interface OnSpeechChange {
        void onVolumeChanged(int value);

    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = code -> {
        // A non-zero init code is only logged; the recognizer field is still set, and later calls
        // go to it.
        if (code != 0) {
            LogUtils.e(TAG, "SpeechRecognizer init() code = 初始化失败，错误码：" + code);
        }
    };
}
