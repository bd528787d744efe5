// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechRecognizer. Recognition needs the speech
// service, which cannot be reached here, so a started recognition reports an error
// "no speech service".
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation without UI; listeners are called on the main thread after the call returns.
 */
public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** Creates the recognizer; initListener is told 0 (created). */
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

    /** Sets a parameter; "params" with null clears them all, a null value removes one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Starts a recognition (returns 0); it ends with onError: no speech service. */
    public int startListening(RecognizerListener recognizerListener) {
        this.listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    RecognizerListener current = listener;
                    listener = null;
                    current.onError(SpeechError.noService());
                }
            }
        });
        return 0;
    }

    /** Stops the running recognition without further callbacks. */
    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
