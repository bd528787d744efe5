/*
 * Edits a personal signature. The caller's text arrives in the textString extra, and a counter
 * shows its length against 100. Save hands the trimmed text back as the signatureString extra with
 * result code 20. The toolbar's back icon closes without setting a result.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.common.util.ToastUtils;

public class PersonalSignatureActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.bt_save)
    Button btSave;
    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String textString = intent.getStringExtra("textString");
        etSignature.setText(textString);
        // The counter is filled only when text arrived; otherwise it keeps the layout's own text
        // until the first edit.
        if (!TextUtils.isEmpty(textString)) {
            tvTextNum.setText(textString.length()+"/100");
        }
    }

    @Override
    public void initData() {
        // Updates the counter after every edit. The 100 is only shown here, not enforced by this
        // code. The count also includes spaces that the save step trims: "ab " shows 3/100 but
        // saves "ab".
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etSignature.getText().toString();
                int contentNum = content.length();
                tvTextNum.setText(contentNum + "/100");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_signature;
    }

    @OnClick(R.id.bt_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (ClickFilter.isFastClick()) {
                    // Text that is empty or only whitespace is rejected with a toast, and the
                    // screen stays open.
                    String signatureString = etSignature.getText().toString().trim();
                    if (TextUtils.isEmpty(signatureString)) {
                        ToastUtils.showHiddenIconToast(activity, "请输入签名");
                        return;
                    }
                    Intent toChaEditIntent = new Intent();
                    toChaEditIntent.putExtra("signatureString", signatureString);
                    // The caller reads result code 20 and the signatureString extra.
                    setResult(20, toChaEditIntent);
                    finish();
                }
                break;
        }
    }
}
