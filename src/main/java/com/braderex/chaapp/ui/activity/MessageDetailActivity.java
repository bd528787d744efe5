/*
 * Shows the text of one message. initView records an analytics event and builds a MessagePresenter
 * with a callback that writes the loaded content into the text view or toasts the error message.
 * It then asks the presenter to load the message named by the "listId" extra. Leaving by the
 * toolbar button or by the hardware back key both set result code 4 before finishing, and every
 * finish plays a slide-out-to-right animation; onDestroy tells the presenter to unsubscribe.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.MessagePresenter;
import com.braderex.chaapp.ui.mine.MessageDetail;
import com.braderex.common.network.callback.IDataCallBack;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    //初始化toolbar控件
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.textView_message_detail)
    public TextView textView_messageDetail;
    /**
     * Created in initView, so it stays null if the activity is destroyed before that runs.
     */
    private MessagePresenter presenter;

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    protected boolean isImmersionEnabled() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(getApplicationContext(), "xitongxiaoxi");
        setStatusBarTransparent1(toolbar);
        Intent intent = getIntent();
        // Null if the caller set no listId; the value is passed to the presenter unchanged.
        String listId = intent.getStringExtra("listId");
        presenter = new MessagePresenter();
        // Registered before the load call below, which reports back through this callback.
        presenter.setMessageDetailCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter hands back an Object; the cast means any type other than
                // MessageDetail throws ClassCastException here.
                MessageDetail messageDetail =(MessageDetail)data;
                textView_messageDetail.setText(messageDetail.getMessageContent());
            }
            @Override
            public void onError(int status, String errorMessage) {
                Toast.makeText(MessageDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });
        presenter.loadMessageDetail(listId,this);
        //拿到actionbar
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);

        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns result code 4 with an empty Intent; the back-key path below sends the
                // same code, so the caller gets one result whichever way the user leaves.
                setResult(4, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on key down and returns true so the default back handling does not also
        // run; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(4, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when initView never created a presenter.
        if (presenter != null) {
            presenter.onUnsubscribe();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so that the exit uses no_slide for the screen coming in and
        // out_to_right for this one.
        overridePendingTransition(R.anim.no_slide, R.anim.out_to_right);
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_detail;
    }

}
