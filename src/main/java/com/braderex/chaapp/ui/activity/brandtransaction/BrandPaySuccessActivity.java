/*
 * Payment-success screen. The header text shows the item name passed in the intent, and the
 * buttons lead to the transaction record list, back home, or to the information-completion screen.
 * initView records an analytics event and wires the click handlers. The main button's label and
 * target depend on whether the user's information is already complete. initData fills in the
 * success message from the "name" extra. Both rely on the bound view fields being set before they
 * run.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.common.util.PreferenceUtils;

/* 支付成功  */

public class BrandPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The intent extra key read in initData for the item name.
     */
    public static final String EXTRA_NAME = "name";
    @BindView(R.id.tv_look_order)
    TextView tv_look_order;
    @BindView(R.id.tv_look_renewlist)
    TextView tv_look_renewlist;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.linear_toolbar)
    LinearLayout linearToolbar;
    @BindView(R.id.linear_tips)
    LinearLayout linearTips;
    @BindView(R.id.linear_xinxi)
    LinearLayout linearXinxi;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected boolean isImmersionEnabled() {
        // Disables the base class's immersive mode for this screen. The status bar is handled by
        // setStatusBarTransparent1 instead.
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        // Reports a fixed event ID to the Umeng analytics each time the view is set up.
        MobclickAgent.onEvent(this,"shangbiao_zhifuchenggong_activity");
        tv_look_renewlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_2 = new Intent(BrandPaySuccessActivity.this,TransactionRecordActivity.class);
                // Passes "1" as the ordertype string to the record list. This screen is then
                // finished, so back navigation skips it.
                intent_2.putExtra("ordertype","1");
                startActivity(intent_2);
                finish();
            }
        });

        toolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The preference flag decides the branch. When it is true, the info-prompt block is hidden
        // and the button returns to the main screen. When it is false, the block is shown and the
        // button opens the completion form.
        if(PreferenceUtils.isInformationComplete(this)){
            linearXinxi.setVisibility(View.GONE);
            tv_look_order.setText("回首页");
            tv_look_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(BrandPaySuccessActivity.this, MainActivity.class);
                    // finish runs before startActivity here. The activity stays a valid context
                    // until it is destroyed, so the launch still proceeds.
                    finish();
                    startActivity(intent2);
                }
            });
        }else{
            linearXinxi.setVisibility(View.VISIBLE);
            tv_look_order.setText("完善信息");
            tv_look_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(BrandPaySuccessActivity.this, CompleteInformationActivity.class);
                    // No finish here, so the user returns to this screen after completing the
                    // information.
                    startActivity(intent2);
                }
            });
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing name becomes "", so the text still reads "订单已支付成功". With name "X" it shows
            // "X订单已支付成功". Without any extras, tv_name keeps its layout text.
            String name = bundle.getString(EXTRA_NAME, "");
            tv_name.setText(name+"订单已支付成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_pay_success;
    }

    @Override
    public void onClick(View view) {

    }
}
