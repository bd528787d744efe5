/*
 * Shows business card details fetched from the server and sends that card, with a typed
 * cooperation intention, to the company named in the launching intent. initView reads companyId
 * and companyName from the intent, wires the character counter and starts the card fetch through
 * BusinessCardRequest. initData registers two callbacks on that same request object: one fills the
 * card views and one handles the send result. A tap on the send image checks the text, shows
 * loading and calls sendBusinessCard2. The send callback then hides loading and toasts the
 * returned text, and on success it also closes the screen.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.BusinessCardRequest;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.view.CircleImageView;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.ActivityUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

public class DeliveryCardActivity extends BaseActivity {


    @BindView(R.id.tv_delivery_record)
    TextView tvDeliveryRecord;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_zhi_wei)
    TextView tvZhiWei;
    @BindView(R.id.tv_tel_phone)
    TextView tvTelPhone;
    @BindView(R.id.et_cooperation_intention)
    EditText etCooperationIntention;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.iv_delivery_card)
    ImageView ivDeliveryCard;

    /**
     * Single request object shared by the fetch in initView and the send in onViewClicked; both
     * report back through the callbacks registered on it in initData.
     */
    private BusinessCardRequest model = new BusinessCardRequest();
    @BindView(R.id.iv_card_image)
    CircleImageView ivCardImage;
    /**
     * The empty defaults survive only when there is no intent; if the intent lacks these extras,
     * getStringExtra sets them to null, and they are passed to sendBusinessCard2 as they are.
     */
    private String companyId = "";
    private String companyName = "";

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        ActivityUtil.fitActivity(this);
        // The back arrow closes the screen at once, discarding any typed intention.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent i = getIntent();
        if (i != null) {
            companyId = i.getStringExtra("companyId");
            companyName = i.getStringExtra("companyName");
        }

        etCooperationIntention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character of the whole field after each edit, leading and trailing
                // spaces included; for example, "hello" shows 5/150字.
                int length = etCooperationIntention.getText().toString().length();
                tvTextNum.setText( length + "/150字");
            }
        });
        model.fetchBusinessCard(activity);
    }

    @Override
    public void initData() {
        model.setCardCallback(new IDataCallBack<CardBaoBean>() {

            @Override
            public void onSuccess(CardBaoBean data) {
                showCardInfo(data);
            }

            @Override
            public void onError(int code, String message) {

            }

            private void showCardInfo(CardBaoBean data) {
                // A null card is ignored and the views keep their layout contents; otherwise the
                // four text fields are filled and Glide loads the avatar from the head URL.
                if (data != null) {

                    tvCardName.setText(data.getBName());
                    tvCompany.setText(data.getCompanyName());
                    tvZhiWei.setText(data.getPosition());
                    tvTelPhone.setText(data.getPhone());

                    Glide.with(activity).load(data.getHeadUrl())
                            .into(ivCardImage);



                }
            }
        });

        model.setSendCallback(new IDataCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                handleSendSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                // Failure clears the loading shown in onViewClicked and shows the server message,
                // leaving the screen open so the intention can be sent again.
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(activity, message);
            }

            private void handleSendSuccess(String data) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(activity, data);
                // The success string from the server is toasted before the screen closes.
                finish();
            }
        });
    }

    @OnClick({R.id.iv_delivery_card, R.id.tv_delivery_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delivery_card:
                // The whole branch runs only when ClickFilter.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (ClickFilter.isFastClick()) {
                    // Trimmed, so an intention of only spaces counts as empty and is rejected with
                    // a toast before any loading is shown or any request is made.
                    String intention = etCooperationIntention.getText().toString().trim();
                    if (TextUtils.isEmpty(intention)) {
                        ToastUtils.showHiddenIconToast(activity, "请输入合作意向");
                        return;
                    }
                    showLoading();
                    // The trimmed text is sent, not the raw field content; the result arrives in
                    // the send callback set in initData.
                    model.sendBusinessCard2(activity, companyId, companyName, intention);
                }
                break;
            case R.id.tv_delivery_record:
                if (ClickFilter.isFastClick()) {
                    // Opens the delivery record list without passing any extras.
                    startActivity(new Intent(activity, DeliveryRecordActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_card;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
