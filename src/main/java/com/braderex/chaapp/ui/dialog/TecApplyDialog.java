/*
 * Shows a form with name, phone and card inputs, plus optional custom title, submit and cancel
 * labels, and reports actions through OnCloseListener. The builder-style setters must be called
 * before the dialog is first shown, because initViews reads titleText, submitText and cancelText
 * once in onCreate; empty values keep the layout's text. Each input's TextWatcher copies its text
 * into a field after every edit. Submit passes those three fields to the five-argument callback
 * without dismissing. A tap on the content view sends a plain confirm, while cancel and back send
 * false and then dismiss.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class TecApplyDialog extends Dialog implements View.OnClickListener {
    private ImageView backButton;
    private String submitText;
    private String titleText;
    private String cancelText;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText cardInput;

    private TextView contentView;
    private TextView titleView;
    private TextView submitView;
    private TextView cancelView;

    /**
     * Both overloads must be implemented: submit uses the five-argument one, and content, cancel
     * and back use the two-argument one.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
        void onClick(Dialog dialog, boolean confirm, String name, String phone, String card);
    }

    private Context context;
    private OnCloseListener closeListener;
    private String extra;

    public TecApplyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TecApplyDialog(Context context, int themeResId,String extra) {
        super(context, themeResId);
        this.context = context;
        this.extra = extra;
    }

    public TecApplyDialog(Context context, int themeResId,String extra, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.extra = extra;
        this.closeListener = listener;
    }

    /**
     * Leaves closeListener null, so clicks only dismiss on cancel or back and notify nobody.
     */
    protected TecApplyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Returns this so setters can be chained; the value takes effect only if set before onCreate
     * runs.
     */
    public TecApplyDialog setTitleText(String title) {
        titleText = title;
        return this;
    }

    public TecApplyDialog setSubmitText(String submit) {
        submitText = submit;
        return this;
    }

    public TecApplyDialog setCancelText(String cancel) {
        cancelText = cancel;
        return this;
    }

    /**
     * These stay null until the user edits the matching input, so an untouched field is submitted
     * as null, while a field typed into and then cleared is submitted as "".
     */
    private String name;
    private String phone;
    private String card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tec_apply_dialog);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.content);
        contentView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.tv_name);
        phoneInput = (EditText) findViewById(R.id.tv_phone);
        cardInput = (EditText) findViewById(R.id.tv_mingpian);

        backButton = (ImageView) findViewById(R.id.im_back);
        backButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so the field always holds the input's
                // full current text.
                name = s.toString();
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });

        cardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                card = s.toString();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Submit leaves the dialog open; the caller gets the dialog in the callback and
                // can validate the values before dismissing.
                if (closeListener != null) {
                    closeListener.onClick(this, true,name,phone,card);
                }
                    break;
            // A tap on the content view confirms through the two-argument overload, without the
            // input values and without dismissing.
            case R.id.content:
                if (closeListener != null) {
                    closeListener.onClick(this, true);
                }
                break;
            // Cancel and the back icon share one branch: report false, then dismiss even with no
            // listener.
            case R.id.cancel:
            case R.id.im_back:
                if (closeListener != null) {
                    closeListener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }


}
