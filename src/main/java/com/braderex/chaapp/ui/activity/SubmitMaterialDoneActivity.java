/*
 * Shows the result screen after materials are submitted, choosing its content from the "protype"
 * extra. With "0" it shows a success text and runs a three-second countdown that then closes this
 * screen together with those registered as UploadProxyActivity and OrderDetailActivity. With "1"
 * it shows a text and a button that close the same screens. With any other value or no extra, the
 * layout stays as inflated. The toolbar back arrow and the back key close the same screens.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.ActivityManagerApplication;

public class SubmitMaterialDoneActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;


    @BindView(R.id.tv_submit_material_line1)
    public TextView tv_submit_material_line1;
    @BindView(R.id.tv_material_submit)
    public TextView tv_material_submit;

    @BindView(R.id.tv_countdown)
    public TextView tv_countdown;

    @BindView(R.id.linear_submit_material_line2)
    public LinearLayout linear_submit_material_line2;

    private Intent intent;

    private void startCountdown() {
        // Runs for 3000 ms with a tick every 1000 ms, so the label counts down whole seconds
        // before onFinish.
        CountDownTimer timer = new CountDownTimer(3000L, 1000L) {

            public void onTick(long millisUntilFinished) {
                // The binding's unbind sets this field to null, so the check keeps a tick that
                // arrives afterward from throwing.
                if (tv_countdown != null) {
                    // Integer division drops the remainder: 2400 ms left shows as 2s.
                    tv_countdown.setText(TextFormatUtils.formatText(millisUntilFinished / 1000 + "s"));
                }
            }

            public void onFinish() {
                //finish Activity
                ActivityManagerApplication.finishActivity("UploadProxyActivity");
                ActivityManagerApplication.finishActivity("OrderDetailActivity");
                finish();
            }
        };
        timer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_material_done;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The back arrow closes this screen and the upload and order detail screens, the same as
        // the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityManagerApplication.finishActivity("SubmitMaterialDoneActivity");
                ActivityManagerApplication.finishActivity("UploadProxyActivity");
                ActivityManagerApplication.finishActivity("OrderDetailActivity");
            }
        });
        intent = getIntent();
        if (intent != null) {
            String protype = intent.getStringExtra("protype");
            // The null check comes first so equals is never called on null; only exactly "0" takes
            // this branch.
            if (protype != null && !"".equals(protype) && protype.equals("0")) {
                tv_submit_material_line1.setText("恭喜你，材料提交成功");
                tv_material_submit.setVisibility(View.INVISIBLE);
                //启动倒计时
                startCountdown();

            } else if (protype != null && protype.equals("1")) {
                // No countdown starts in this branch; the screen stays until the button, the back
                // arrow or the back key closes it.
                linear_submit_material_line2.setVisibility(View.INVISIBLE);
                tv_submit_material_line1.setVisibility(View.VISIBLE);
                tv_submit_material_line1.setText("您的商标注册基本信息已填写完成 请尽块在【我的案件】上传委托书");
                tv_material_submit.setVisibility(View.VISIBLE);
                tv_material_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        ActivityManagerApplication.finishActivity("SubmitMaterialDoneActivity");
                        ActivityManagerApplication.finishActivity("UploadProxyActivity");
                        ActivityManagerApplication.finishActivity("OrderDetailActivity");
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        // Records an analytics event under this fixed event id each time initData runs.
        MobclickAgent.onEvent(getApplicationContext(), "tijiaocailiaowancheng");
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the press, not the release, of the back key closes the screens; other keys go
            // straight to the superclass.
            finish();
            ActivityManagerApplication.finishActivity("SubmitMaterialDoneActivity");
            ActivityManagerApplication.finishActivity("UploadProxyActivity");
            ActivityManagerApplication.finishActivity("OrderDetailActivity");
        }
        // The superclass still receives the event, including the back press just handled.
        return super.onKeyDown(keyCode, event);
    }
}
