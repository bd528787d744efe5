/*
 * Shows a dialog built from the isrefund_dialog layout with a QR code image loaded from a URL, an
 * optional title and a submit button. The image is fetched through ImageLoaderUtils in initViews,
 * and only when a constructor was given a URL. Submit reports confirm=true to the OnCloseListener
 * and leaves the dialog open, while the back image reports false and dismisses it.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;

public class IsRefundDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String   titleText, submitText, footerText,officialNum,tipText,officialName;
    private String  qrCodeUrl;
    private OnCloseListener listener;
    private TextView titleView, submitView,officialNumView,officialNameView;
    private ImageView qrCodeView,backView;


    public IsRefundDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The single string argument is treated as the QR code URL.
     */
    public IsRefundDialog(Context context, int themeResId, String contentText) {
        super(context, themeResId);
        this.context = context;
        this.qrCodeUrl = contentText;
    }

    /**
     * Main constructor: stores the QR code URL, the official number and name, and the listener.
     */
    public IsRefundDialog(Context context, int themeResId,String qrCodeUrl,String officialNum,String  officialName, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.qrCodeUrl = qrCodeUrl;
        this.officialNum=officialNum;
        this.officialName=officialName;
        this.listener = listener;

    }

    protected IsRefundDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Chained setters must run before show, because initViews reads their fields only once, in
     * onCreate.
     */
    public IsRefundDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public IsRefundDialog setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public IsRefundDialog setFooterText(String  text) {
        footerText = text;
        return this;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isrefund_dialog);
        // Outside taps close the dialog without any OnCloseListener callback.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        officialNumView=(TextView) findViewById(R.id.official_num);
        officialNameView=(TextView)findViewById(R.id.official_name);
        submitView.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.im_back);
        backView.setOnClickListener(this);
        // Skips loading when the URL is null or empty, leaving whatever image the layout defines.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
         ImageLoaderUtils.loadImage(getContext(),qrCodeUrl,qrCodeView);
        }
        // Empty submit or title texts keep the layout defaults.
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);

        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Submit does not dismiss; the listener must close the dialog itself.
                if (null != listener) {
                    listener.onClick(this,true);
                }
                break;
            case R.id.im_back:
                if (null != listener) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            default:
                break;

        }

    }

    /**
     * confirm is true for submit and false for the back image.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
