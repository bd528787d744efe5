// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechRecognizer, dictation without UI. There is
// no iFlytek service here, so a recognition hands on to the platform's speech recogniser
// (android.speech.SpeechRecognizer), in the language of the "language" parameter (zh_cn asks for
// zh-CN). Its best text comes back as one json result {"sn":1,"ws":[{"cw":[{"w":text}]}]}, marked
// last; no match or a platform error comes back as a SpeechError.
package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dictation without UI; listeners are called on the main thread. The recognizer created last is
 * the one the dictation dialog listens with, so the parameters set on it apply there too.
 */
public class SpeechRecognizer {

    private static SpeechRecognizer sRecognizer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private final Context context;
    private android.speech.SpeechRecognizer platform;
    private RecognizerListener listener;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    /** Creates the recognizer; initListener is told 0 (created). */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        sRecognizer = recognizer;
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

    /** The recognizer created last and not destroyed, or null. */
    public static SpeechRecognizer getRecognizer() {
        return sRecognizer;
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

    /** Starts a recognition on the platform's recogniser (returns 0); it ends with one onResult or onError. */
    public int startListening(RecognizerListener recognizerListener) {
        cancel();
        this.listener = recognizerListener;
        platform = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        platform.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                if (listener != null) {
                    listener.onEndOfSpeech();
                }
            }

            @Override
            public void onError(int error) {
                RecognizerListener current = listener;
                listener = null;
                if (current != null) {
                    current.onError(SpeechError.fromPlatform(error));
                }
            }

            @Override
            public void onResults(Bundle results) {
                List<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts == null || texts.isEmpty() || texts.get(0).isEmpty()) {
                    onError(android.speech.SpeechRecognizer.ERROR_NO_MATCH);
                    return;
                }
                RecognizerListener current = listener;
                listener = null;
                if (current != null) {
                    current.onResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":"
                            + JSONObject.quote(texts.get(0)) + "}]}]}"), true);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        String language = parameters.get("language");
        if (language != null) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.forLanguageTag(language.replace('_', '-')).toLanguageTag());
        }
        platform.startListening(intent);
        return 0;
    }

    /** Stops the running recognition without further callbacks. */
    public void cancel() {
        listener = null;
        if (platform != null) {
            platform.destroy();
            platform = null;
        }
    }

    public boolean destroy() {
        cancel();
        handler.removeCallbacksAndMessages(null);
        if (sRecognizer == this) {
            sRecognizer = null;
        }
        return true;
    }
}
