/*
 * Shows the confirmation after a patent renewal payment: the amount and count passed in by the
 * caller, a contact form, and links to the user's renewal records. initView reads the three string
 * extras and wires the clicks. initData creates the presenter and its callback, which the submit
 * click needs before it can send the name, the phone and the stored order number. A successful
 * submit with a non-empty message toasts it and hides both bottom bars, while an error only
 * toasts.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.PatentRenewalPresenter2;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

/**
 * 包名: com.braderex.chaapp.ui.activity.patentrenewal
 * 描述:   专利 续费成功提交页面
 */
public class RenewSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.renew_edittext_name)
    public EditText renewEditTextName;
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.edittext_busnum)
    public EditText editTextBusNum;
    @BindView(R.id.tv_renew_contact_submit)
    public TextView tvRenewContactSubmit;
    @BindView(R.id.tv_look_order)
    public TextView tvLookOrder;
    @BindView(R.id.tv_look_renewlist)
    public TextView tvLookRenewlist;
    @BindView(R.id.tv_renew_money)
    public TextView tvRenewMoney;
    @BindView(R.id.tv_tips_num)
    public TextView tvTipsNum;
    @BindView(R.id.linear_renewsuccess_bottom)
    public LinearLayout linearRenewSuccessBottom;
    @BindView(R.id.linear_bottom_submit)
    public LinearLayout linearBottomSubmit;
    @BindView(R.id.tv_xinxi)
    public TextView tv_xinxi;

    /**
     * Created in initData; onClick calls it without a null check, so it must be set before the
     * first submit click.
     */
    public PatentRenewalPresenter2 presenter;
    /**
     * Keys under which the caller passes the amount, the count and the order number, all read as
     * strings in initView.
     */
    public static final String EXTRA_MONEY = "money";
    public static final String EXTRA_NUMS = "nums";
    public static final String EXTRA_ORDER_NUM = "order_num";

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_success;
    }

    /**
     * Starts empty and is replaced in initView by the order-number extra, which is then sent along
     * with the contact details.
     */
    private String orderNum = "";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "xufeichenggongactivity");
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the page; no result is set for the caller.
                finish();
            }
        });
        tvRenewContactSubmit.setOnClickListener(this);
        tvLookOrder.setOnClickListener(this);
        tvLookRenewlist.setOnClickListener(this);
        String money = getIntent().getStringExtra(EXTRA_MONEY);
        String tipsnum = getIntent().getStringExtra(EXTRA_NUMS);

        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);

        tvTipsNum.setText(TextFormatUtils.trimOrDash(tipsnum));
        // The amount is shown as received with a yuan sign in front, so an extra of "120.00"
        // displays as "￥120.00".
        tvRenewMoney.setText("￥" + money);
    }

    @Override
    public void initData() {
        presenter = new PatentRenewalPresenter2();
        //设置回调接口
        presenter.setDataCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String welcom = object.toString();
                // An empty success message leaves both bottom bars visible, so the form can still
                // be sent again.
                if (welcom != null && !"".equals(welcom)) {
                    ToastUtils.showHiddenIconToast(RenewSuccessActivity.this, welcom);
                    //提交联系方式成功后，隐藏底部按钮
                    linearBottomSubmit.setVisibility(View.INVISIBLE);
                    linearRenewSuccessBottom.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public void onError(int code, String errorMsg) {
                // An empty error string shows nothing.
                if (!"".equals(errorMsg)) {
                    ToastUtils.showHiddenIconToast(RenewSuccessActivity.this, errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_renew_contact_submit:
                // The checks run in order and stop at the first failure: a name of only spaces
                // trims to empty and shows the name prompt without looking at the phone; only when
                // both are present and isValidPhone accepts the phone does the request go out.
                String name = renewEditTextName.getText().toString().trim();
                String phone = tvPhone.getText().toString().trim();
                if ("".equals(name)) {
                    ToastUtils.showHiddenIconToast(RenewSuccessActivity.this, "请输入您的姓名");
                } else if ("".equals(phone)) {
                    ToastUtils.showHiddenIconToast(RenewSuccessActivity.this, "请输入您的联系方式");
                } else if (!KeyboardUtils.isValidPhone(phone)) {
                    ToastUtils.showHiddenIconToast(RenewSuccessActivity.this, "请输入正确的联系方式");
                } else {
                    presenter.submitContact(this, name, phone, orderNum);
                }
                break;
            case R.id.tv_look_order:
                //我的续费
                Intent intent = new Intent(RenewSuccessActivity.this, MyPatentRenewalActivity.class);
                // Both extras are set to 1 for the target screen to read; no intent flags are
                // added here, unlike the renewal-list link below.
                intent.putExtra("renewlooklist", 1);
                intent.putExtra("whichpage", 1);
                startActivity(intent);
                break;
            case R.id.tv_look_renewlist:
                //我的续费
                Intent intent2 = new Intent(RenewSuccessActivity.this, MyPatentRenewalActivity.class);
                // Opens the same screen with a different extra; one opened before (去支付 from 待支付) is
                // brought back fresh instead of a second one stacked over this page.
                intent2.putExtra("renewlistStatus", 2);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                break;
        }
    }
}
