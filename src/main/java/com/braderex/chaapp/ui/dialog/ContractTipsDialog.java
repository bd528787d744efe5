/*
 * Shows a two-button tip dialog from the contract_tipsdialog layout, whose title, Spanned body and
 * button labels are supplied at construction. onCreate sets the layout and then bindViews looks up
 * the views and overrides each label only when a non-empty value was given, so null or zero-length
 * values leave the layout's own text. Both buttons route to the same onClick, which reports the
 * tapped view to the CustomDialogListener and then dismisses.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;

public class ContractTipsDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public String noText;
    public String yesText;
    public String title;
    /**
     * Held as Spanned so any spans in the text are kept when it is set on the body view.
     */
    public Spanned content;
    public Button noButton;
    public Button yesButton;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public TextView contentView;
    public TextView titleView;
    CustomDialogListener listener;

    /**
     * Leaves all texts null, so every label comes from the layout.
     */
    public ContractTipsDialog(@NonNull Context context, int themeResId, CustomDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }


    public ContractTipsDialog(Context context, int themeResId, String title, Spanned content, String noText, String yesText, CustomDialogListener listener) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.noText = noText;
        this.yesText = yesText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_tipsdialog);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the content set there.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.dlg_Title);
        contentView = (TextView) findViewById(R.id.dlg_content);
        noButton = (Button) findViewById(R.id.dlg_no);
        yesButton = (Button) findViewById(R.id.dlg_yes);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(noText)) {
            noButton.setText(noText);
        }
        if (!TextUtils.isEmpty(yesText)) {
            yesButton.setText(yesText);
        }
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so both constructors need a non-null
        // listener; callers tell the buttons apart by the id of v. The dialog closes only after
        // the callback returns.
        listener.OnClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
