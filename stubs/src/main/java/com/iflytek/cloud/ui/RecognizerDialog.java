// Stand-in for iFlytek speech (com.iflytek.cloud): ui.RecognizerDialog, the dictation dialog. Once
// shown it listens through the SpeechRecognizer stand-in (the one created last, with its
// parameters), which hands on to the platform's speech recogniser: a result goes to the listener
// and closes the dialog; an error is shown in the dialog and goes to the listener.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * A dialog with a prompt, a message text (tag "errtxt") and a link text (tag "textlink").
 */
public class RecognizerDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView errorText;
    private RecognizerDialogListener listener;
    private SpeechRecognizer recognizer;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);

        TextView prompt = new TextView(context);
        prompt.setText("请开始说话…");
        prompt.setTextColor(Color.parseColor("#333333"));
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(prompt);

        errorText = new TextView(context);
        errorText.setTag("errtxt");
        errorText.setTextColor(Color.parseColor("#999999"));
        errorText.setGravity(Gravity.CENTER);
        root.addView(errorText);

        TextView link = new TextView(context);
        link.setTag("textlink");
        link.setTextColor(Color.parseColor("#3F7FE0"));
        root.addView(link);

        setContentView(root);
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        errorText.setText("");
        recognizer = SpeechRecognizer.getRecognizer();
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(getContext(), null);
        }
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onError(SpeechError error) {
                errorText.setText(error.getPlainDescription(true));
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                if (listener != null) {
                    listener.onResult(results, isLast);
                }
                if (isLast) {
                    dismiss();
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    @Override
    public void dismiss() {
        if (recognizer != null) {
            recognizer.cancel();
        }
        super.dismiss();
    }
}
