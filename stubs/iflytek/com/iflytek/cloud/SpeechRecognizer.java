// Stand-in for iFlytek speech (com.iflytek.cloud), which no registry here serves. There is no microphone or speech cloud to listen with: a session "hears" the text the tester
// sets in the system property standin.speech.text. startListening reports the begin of speech;
// the session ends on stopListening() or after the vad_eos parameter's milliseconds, with the end
// of speech and then the text as one final result, or without the property a no-speech error
// (10118). cancel() ends it without callbacks. Callbacks come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final String TEXT_PROPERTY = "standin.speech.text";
    private static final int ERROR_NO_SPEECH = 10118;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private final Runnable endOfSpeech = new Runnable() {
        @Override
        public void run() {
            finishSession();
        }
    };

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public boolean isListening() {
        return listener != null;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        if (listener != null) {
            return 0;
        }
        listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == recognizerListener) {
                    recognizerListener.onBeginOfSpeech();
                    recognizerListener.onVolumeChanged(0, new byte[0]);
                }
            }
        });
        long eos = 10000;
        try {
            if (params.get("vad_eos") != null) {
                eos = Long.parseLong(params.get("vad_eos"));
            }
        } catch (NumberFormatException ignored) {
            // keep the default
        }
        handler.postDelayed(endOfSpeech, eos);
        return 0;
    }

    public void stopListening() {
        if (listener != null) {
            handler.removeCallbacks(endOfSpeech);
            handler.post(endOfSpeech);
        }
    }

    public void cancel() {
        handler.removeCallbacks(endOfSpeech);
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void finishSession() {
        RecognizerListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        current.onEndOfSpeech();
        String text = System.getProperty(TEXT_PROPERTY);
        if (text == null || text.isEmpty()) {
            current.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text).put("sc", 0);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws));
            current.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            current.onError(new SpeechError(ERROR_NO_SPEECH, e.toString()));
        }
    }
}
