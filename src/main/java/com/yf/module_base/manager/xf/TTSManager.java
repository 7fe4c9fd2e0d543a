/*
 * Wraps a TextToSpeech engine that initialises asynchronously. Text requested before
 * initialisation is kept in pendingText and spoken once the init callback succeeds. Progress
 * callbacks arrive off the main thread and are posted to the main handler, where they update
 * speaking and currentText and notify the listener. speaking, paused, currentText and pendingText
 * are shared between the public methods and those callbacks.
 */
package com.yf.module_base.manager.xf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech，中文）
 * The system engine cannot pause, so setPauseSpeak stops and remembers the sentence and
 * setResumeSpeak speaks it again from its start. onSpeakStart / onSpeakDone run on the main
 * thread; onSpeakDone is not called for a sentence that was stopped or paused.
 */
public class TTSManager {

    /**
     * A single fixed id, since QUEUE_FLUSH keeps only one utterance active at a time.
     */
    private static final String UTTERANCE_ID = "tts_manager";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TTSListener listener;
    private TextToSpeech textToSpeech;
    /**
     * Becomes true only after successful initialisation; until then speakTxt only stores the text.
     */
    private boolean ready;
    /**
     * Set as soon as speech is requested, even while the engine is still initialising, so
     * isSpeaking reports a request rather than audible output.
     */
    private boolean speaking;
    private String pendingText;
    private String currentText;
    private boolean paused;

    public TTSManager(Context context, TTSListener listener) {
        this.listener = listener;
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            // The null check covers release() running before initialisation finishes.
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.CHINA);
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        handler.post(() -> {
                            if (TTSManager.this.listener != null) TTSManager.this.listener.onSpeakStart();
                        });
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        handler.post(() -> {
                            speaking = false;
                            currentText = null;
                            if (TTSManager.this.listener != null) TTSManager.this.listener.onSpeakDone();
                        });
                    }

                    @Override
                    public void onError(String utteranceId) {
                        // An error clears speaking only; the listener is not called.
                        handler.post(() -> speaking = false);
                    }
                });
                ready = true;
                if (pendingText != null) {
                    String text = pendingText;
                    pendingText = null;
                    // speakTxt sets speaking and currentText again for the pending text.
                    speakTxt(text);
                }
            }
        });
    }

    public void speakTxt(String text) {
        if (TextUtils.isEmpty(text)) return;
        paused = false;
        currentText = text;
        if (!ready) {
            // Only the latest request is kept; an earlier pending text is overwritten.
            pendingText = text;
            speaking = true;
            return;
        }
        speaking = true;
        // QUEUE_FLUSH drops whatever is being spoken, so a new call replaces the current sentence.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setPauseSpeak() {
        // Pausing while the engine is still initialising drops pendingText but keeps currentText,
        // so setResumeSpeak can request it again.
        if (!speaking) return;
        paused = true;
        speaking = false;
        pendingText = null;
        if (textToSpeech != null) textToSpeech.stop();
    }

    public void setResumeSpeak() {
        // Works only after setPauseSpeak; speakTxt then clears paused.
        if (paused && currentText != null) {
            speakTxt(currentText);
        }
    }

    public void setStopSpeak() {
        paused = false;
        speaking = false;
        pendingText = null;
        currentText = null;
        if (textToSpeech != null) textToSpeech.stop();
    }

    /**
     * 释放引擎
     */
    public void release() {
        // Clears all speech state before the engine is shut down and dropped.
        setStopSpeak();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    public interface TTSListener {
        void onSpeakStart();

        void onSpeakDone();
    }
}
