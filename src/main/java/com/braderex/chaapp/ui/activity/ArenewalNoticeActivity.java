/*
 * Shows a notice page whose body text comes from an HTML-formatted string resource, and offers a
 * phone number to dial. initView wires the back button and renders the text, while initData
 * records an analytics event. A tap on the body text, bound through the generated binding class,
 * opens a confirmation dialog. Only on confirm does it launch the dialer with a tel: URI and then
 * dismiss the dialog.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.widgets.CommomPhoneDialog;

public class ArenewalNoticeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_xuefei2)
    TextView tv_xuefei2;

    @Override
    public void initView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String text = getResources().getString(R.string.xufei2);
        // Passes the string through Html.fromHtml so that the markup in the resource becomes
        // styling instead of appearing as text.
        tv_xuefei2.setText(Html.fromHtml(text));
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(),"xufeixuzhi");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * The binding class attaches this to the tv_xuefei2 text view, so the whole body text acts as
     * the call button.
     */
    @OnClick(R.id.tv_xuefei2)
    public void onViewClicked() {
        callPhone("400-0000-000");
    }

    public void callPhone(final String phone) {
        CommomPhoneDialog commomDialog = new CommomPhoneDialog(
                this,
                R.style.dialog,
                phone,
                new CommomPhoneDialog.OnCloseListener() {
                    @Override
                    public void onClick (Dialog dialog, boolean confirm){
                        if (confirm) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
        commomDialog.show();
    }
}
