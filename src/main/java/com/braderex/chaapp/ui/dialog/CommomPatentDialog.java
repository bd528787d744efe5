/*
 * Collects a name, phone number and card value in a dialog built from the comm_patent_diaog
 * layout. Three TextWatchers copy each EditText's text into a matching field after every edit, and
 * the submit button hands those fields to the listener's five-argument onClick. Back and cancel
 * report confirm=false through the two-argument onClick and then dismiss; content reports true;
 * submit leaves the dialog open. Texts from the chained setters must be set before the dialog is
 * shown, since onCreate applies them once.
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

public class CommomPatentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText, titleText, submitText, cancelText;
    private OnCloseListener listener;
    private TextView contentView, titleView, submitView, cancelView;
    private EditText nameEdit,phoneEdit,cardEdit;
    /**
     * Last text seen in each EditText; each stays null until the user edits that field, so submit
     * can pass nulls.
     */
    private String  nameValue,phoneValue,cardValue;
    private ImageView backView;

    public CommomPatentDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommomPatentDialog(Context context, int themeResId, String contentText) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
    }

    public CommomPatentDialog(Context context, int themeResId, String contentText, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.listener = listener;

    }

    protected CommomPatentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CommomPatentDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public CommomPatentDialog setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public CommomPatentDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initViews looks up, or the setOnClickListener and
        // addTextChangedListener calls fail.
        setContentView(R.layout.comm_patent_diaog);
        // Outside taps cancel the dialog without calling the OnCloseListener.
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
        nameEdit = (EditText) findViewById(R.id.tv_name);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        cardEdit = (EditText) findViewById(R.id.tv_mingpian);
        backView = (ImageView) findViewById(R.id.im_back);
        backView.setOnClickListener(this);

        // Empty or null setter texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);

        }if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // Only afterTextChanged does work; it runs after each change, so the field holds the
        // latest full text.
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
        cardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {               }
            @Override
            public void afterTextChanged(Editable s) {
                cardValue=s.toString();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Content taps report confirm=true without any entered values.
            case R.id.content:
                if (null != listener) {
                    listener.onClick(this, true);
                }
                break;
            // Back behaves like cancel: it reports false, then dismisses.
            case R.id.im_back:
                if (null != listener) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            // Submit does not dismiss, so the listener must close the dialog once it has used the
            // values.
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(this,true,nameValue,phoneValue,cardValue);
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
     * Implementers must provide both methods: the two-argument form serves content, back and
     * cancel, and the five-argument form serves submit with the captured name, phone and card
     * text.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
        void onClick(Dialog dialog, boolean confirm,String name,String phone,String card);
    }
}
