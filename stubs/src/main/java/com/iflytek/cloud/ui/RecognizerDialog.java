// Stand-in for iFlytek speech (com.iflytek.cloud): ui.RecognizerDialog, the dictation dialog.
// Recognition needs the speech service, which cannot be reached here: once shown, the dialog
// reports an error "no speech service" to its listener and shows it.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/**
 * A dialog with a prompt, a message text (tag "errtxt") and a link text (tag "textlink").
 */
public class RecognizerDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView errorText;
    private RecognizerDialogListener listener;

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
        handler.post(new Runnable() {
            @Override
            public void run() {
                SpeechError error = new SpeechError(SpeechError.NO_SPEECH_SERVICE, "没有可用的语音服务 (no speech service)");
                errorText.setText(error.getPlainDescription(true));
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
