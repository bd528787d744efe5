/*
 * Collects a name and phone number in a dialog built from the comm_person_diaog layout.
 * TextWatchers mirror each EditText into nameValue and phoneValue, and submit passes both to the
 * listener's four-argument onClick without dismissing. Back and cancel call the two-argument
 * onClick with false and then dismiss. Setter texts apply only if set before the dialog is shown,
 * because onCreate reads them once.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class CommomPersonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText, titleText, submitText, cancelText;
    private OnCloseListener listener;
    private TextView contentView, titleView, submitView, cancelView;
    private EditText nameEdit,phoneEdit;
    /**
     * Hold the latest text of each field; each is null until the user edits it, so submit may pass
     * null.
     */
    private String  nameValue,phoneValue;
    private ImageView backView;

    public CommomPersonDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommomPersonDialog(Context context, int themeResId, String contentText) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
    }

    public CommomPersonDialog(Context context, int themeResId, String contentText, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.listener = listener;

    }

    protected CommomPersonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Chained setter; it must be called before show for the text to reach the view.
     */
    public CommomPersonDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public CommomPersonDialog setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public CommomPersonDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_person_diaog);
        // Outside taps close the dialog through cancel, bypassing the OnCloseListener.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /**
     * Binds title, submit, cancel, both EditTexts and the back image; each id must exist in the
     * layout or the listener registrations throw.
     */
    private void initViews() {

        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.tv_name);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        backView = (ImageView) findViewById(R.id.im_back);
        backView.setOnClickListener(this);

        // Empty or null setter texts keep the layout's defaults.
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);

        }if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // afterTextChanged runs after each edit, so nameValue tracks the full current text.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {               }
            @Override
            public void afterTextChanged(Editable s) {
                nameValue=s.toString();
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {               }
            @Override
            public void afterTextChanged(Editable s) {
                phoneValue=s.toString();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel share the same outcome: false to the listener, then dismiss.
            case R.id.im_back:
                if (null != listener) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            // No dismiss here; the listener must close the dialog after using the name and phone.
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(this,true,nameValue,phoneValue);
                }
                break;
            case R.id.cancel:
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
     * Both methods must be implemented; the two-argument form is used for back and cancel, and the
     * four-argument form only for submit.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
        void onClick(Dialog dialog, boolean confirm,String name,String phone);
    }
}
