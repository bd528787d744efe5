/*
 * Shows the outcome of a completion request from the launch intent's msg extra and offers ways
 * out. When msg equals the success literal, the success title, hint and waiting text show and the
 * renew button is hidden. Any other non-empty msg is shown as the message under a failure title
 * and failure image, and an empty msg keeps the layout's defaults. The toolbar and renew buttons
 * just finish, while the order button opens MainActivity with type 1 and then finishes.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

public class CompleteDiaogActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_look_renewlist)
    TextView tvLookRenewlist;
    @BindView(R.id.linear_toolbar)
    LinearLayout linearToolbar;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_applysuccess_txt)
    TextView tvApplysuccessTxt;
    /**
     * Replaced by the msg extra when an intent exists, and checked with isEmptyOrEmptyJson before
     * equals is called.
     */
    String messageText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wanshan;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        // The whole toolbar is a click target that closes the screen, not only its navigation
        // icon.
        toolBar.setOnClickListener(this);
        tvLookOrder.setOnClickListener(this);
        tvLookRenewlist.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            messageText = intent.getStringExtra("msg");
            if (!TextFormatUtils.isEmptyOrEmptyJson(messageText)) {
                // Only an exact match counts as success; any other text, including a differently
                // worded success, takes the failure branch.
                if (messageText.equals("完善成功")) {
                    tvTitle.setText("完善成功");
                    tvApplysuccessTxt.setVisibility(View.VISIBLE);
                    tvMessage.setText("等待审核");
                    tvLookRenewlist.setVisibility(View.GONE);
                } else {
                    tvMessage.setText(messageText);
                    tvTitle.setText("完善失败");
                    tvApplysuccessTxt.setVisibility(View.GONE);
                    ImageLoaderUtils.loadResourceImage(this, R.mipmap.renzheng_shibai, imageBg);
                }
            }
        }
    }

    @Override
    public void initData() {
        //---友盟统计----
        MobclickAgent.onEvent(getApplicationContext(), "wanshanxinxichenggong");
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar:
                finish();
                break;
            case R.id.tv_look_order:
                //查看所有订单
                Intent intent = new Intent(this, MainActivity.class);
                // The type extra of 1 goes to MainActivity; finishing afterward keeps this screen
                // out of the back stack.
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_look_renewlist:
                finish();
                break;

        }
    }
}
