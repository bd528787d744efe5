// Stand-in for NetEase captcha (com.netease.nis.captcha): Captcha. The slider page comes from the
// captcha service, which cannot be reached here, so validate() shows a plain check in its place:
// a small dialog with one 验证 button. 验证 answers the listener's onValidate with a fresh token;
// closing the dialog otherwise (back) is onCancel.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * {@code Captcha.getInstance().init(configuration).validate();}
 */
public class Captcha {

    private static Captcha sInstance;
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (sInstance == null) {
            sInstance = new Captcha();
        }
        return sInstance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Shows the check over the configuration's screen (onReady once shown). */
    public void validate() {
        final CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        Context context = configuration.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 24);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("安全验证");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView verify = new TextView(context);
        verify.setText("验证");
        verify.setTextColor(Color.WHITE);
        verify.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        verify.setGravity(Gravity.CENTER);
        verify.setBackgroundColor(Color.parseColor("#3F7FE0"));
        verify.setPadding(dp(context, 40), dp(context, 10), dp(context, 40), dp(context, 10));
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onValidate("true", UUID.randomUUID().toString(), "验证通过");
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 16);
        root.addView(verify, lp);

        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        dialog.show();
        listener.onReady();
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
