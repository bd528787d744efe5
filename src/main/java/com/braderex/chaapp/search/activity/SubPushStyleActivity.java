/*
 * initView reads the three settings from the launching Intent, sets both switches and the phone
 * row, and only then attaches the listeners. Because of that order, the initial setChecked calls
 * never report a result. Each later change updates a field, refreshes the phone row where needed,
 * and calls updateResult with the full current state. Leaving without any change sets no result,
 * so the caller gets RESULT_CANCELED. The phone number is edited in PushSetPhoneActivity, which is
 * started for a result and read back in onActivityResult.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

/**
 * 推送方式：短信推送（"open"）、消息推送（"openMessage"）和接收短信的手机号（"mobilePhone"）。
 * Nothing is sent from here: every change is handed back to SubscribeContentActivity as
 * RESULT_OK with "pushphone", "open" and "openMessage" ("1" on, "0" off), which it submits with the
 * subscription.
 */
public class SubPushStyleActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.switch_sms_push)
    public Switch switchSmsPush;
    @BindView(R.id.switch_message_push)
    public Switch switchMessagePush;
    @BindView(R.id.rl_push_phone)
    public RelativeLayout rlPushPhone;
    @BindView(R.id.tv_push_phone)
    public TextView tvPushPhone;

    /**
     * Matched in onActivityResult to pick out the reply from PushSetPhoneActivity.
     */
    private static final int REQUEST_PHONE = 1;

    /**
     * These defaults are overwritten in initView, and getStringExtra yields null for any missing
     * extra.
     */
    private String pushPhone = "";
    private String open = "0";
    private String openMessage = "0";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_push_style;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The phone arrives under "mobilePhone" but goes back under "pushphone".
        pushPhone = intent.getStringExtra("mobilePhone");
        open = intent.getStringExtra("open");
        openMessage = intent.getStringExtra("openMessage");
        // "1".equals tolerates null, so a missing "open" extra simply leaves the switch off.
        switchSmsPush.setChecked("1".equals(open));
        switchMessagePush.setChecked("1".equals(openMessage));
        showPhone();
        // Attached after setChecked, so the initial state does not trigger updateResult.
        switchSmsPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                open = isChecked ? "1" : "0";
                // The SMS switch also shows or hides the phone row, so the row is refreshed here.
                showPhone();
                updateResult();
            }
        });
        switchMessagePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The message switch does not affect the phone row, so only the result is updated.
                openMessage = isChecked ? "1" : "0";
                updateResult();
            }
        });
        rlPushPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(SubPushStyleActivity.this, PushSetPhoneActivity.class);
                // Sent as "cellphone"; the answer comes back under "phone".
                phoneIntent.putExtra("cellphone", pushPhone);
                startActivityForResult(phoneIntent, REQUEST_PHONE);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The phone row only matters while SMS push is on.
     */
    private void showPhone() {
        // The row is visible only when open is exactly "1"; "0" or null hide it.
        rlPushPhone.setVisibility("1".equals(open) ? View.VISIBLE : View.GONE);
        // An empty or null number shows the prompt 设置手机号 instead, for example when "mobilePhone"
        // was not passed.
        tvPushPhone.setText(TextUtils.isEmpty(pushPhone) ? "设置手机号" : pushPhone);
    }

    private void updateResult() {
        Intent data = new Intent();
        data.putExtra("pushphone", pushPhone);
        data.putExtra("open", open);
        data.putExtra("openMessage", openMessage);
        // Each call replaces the previous result, so the caller receives the last full state
        // rather than only the latest change.
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves both the number and the pending result unchanged.
        if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK && data != null) {
            // A reply without "phone" sets pushPhone to null, which showPhone treats as unset.
            pushPhone = data.getStringExtra("phone");
            showPhone();
            updateResult();
        }
    }
}
