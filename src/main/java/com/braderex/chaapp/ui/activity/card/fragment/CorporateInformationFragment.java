package com.braderex.chaapp.ui.activity.card.fragment;

import android.widget.EditText;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;

/**
 * 完善名片 - 企业信息：邮箱、公司网址、产品链接。
 * The card being edited comes from the host's "cardBaoBean" extra; PerfectCardActivity reads the
 * input back through callBasicInfoListener when saving.
 */
public class CorporateInformationFragment extends BaseFragment {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_website)
    EditText etWebsite;
    @BindView(R.id.et_product_url)
    EditText etProductUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_corporate_information;
    }

    @Override
    public void initView() {
        CardBaoBean cardBaoBean = (CardBaoBean) getActivity().getIntent().getSerializableExtra("cardBaoBean");
        if (cardBaoBean != null) {
            etEmail.setText(cardBaoBean.getEmail());
            etWebsite.setText(cardBaoBean.getWebsite());
            etProductUrl.setText(cardBaoBean.getProductUrl());
        }
    }

    @Override
    public void initData() {

    }

    public interface CorporateInfoOnClickListener {
        void oCorporateInfoClick(String email, String website, String productUrl);
    }

    /**
     * Hands the current input to the listener at once. Before the page's view exists every value is
     * empty.
     */
    public void callBasicInfoListener(CorporateInfoOnClickListener listener) {
        if (etEmail == null) {
            listener.oCorporateInfoClick("", "", "");
            return;
        }
        listener.oCorporateInfoClick(etEmail.getText().toString().trim(),
                etWebsite.getText().toString().trim(),
                etProductUrl.getText().toString().trim());
    }
}
