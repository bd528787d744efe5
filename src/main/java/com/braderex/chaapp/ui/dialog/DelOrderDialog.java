/*
 * Asks the user to confirm deleting an order. The submit button calls the caller's OnCloseListener
 * and closes the dialog, while cancel, the back icon and an outside touch close it without any
 * callback.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braderex.chaapp.R;

/**
 * 删除订单确认：确定后由调用方删除该订单
 */
public class DelOrderDialog extends Dialog {

    private Context context;

    private OnCloseListener closeListener;

    /**
     * Called only from the submit button; closing by cancel, back or an outside touch never calls
     * it.
     */
    public interface OnCloseListener {
        void onClick();
    }

    /**
     * The listener may be null, in which case submit only closes the dialog.
     */
    public DelOrderDialog(Context context, int themeResId, OnCloseListener closeListener) {
        super(context, themeResId);
        this.context = context;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_order);
        setCanceledOnTouchOutside(true);
        // Views exist only after setContentView, so the listeners are attached here rather than in
        // the constructor.
        setClickListeners();
    }

    private void setClickListeners() {
        // The listener runs before the dialog closes; cancel and back only close it.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
