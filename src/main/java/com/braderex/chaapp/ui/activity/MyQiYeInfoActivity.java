/*
 * Shows the certification details returned by EquitiesCompanyPresenter, laid out either as
 * enterprise or as personal information. initView checks connectivity and then either shows the
 * content panel and starts the load, or shows only the no-network panel. initData registers the
 * callback that receives the result. onSuccess casts the payload to QiYeBean, and
 * bindCertificateInfo fills the shared set of bound views, choosing the layout from getCertiftype
 * and showing up to two material images. Errors dismiss the loading indicator and show the error
 * message as a toast when one is present.
 */
package com.braderex.chaapp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.QiYeBean;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.util.NetworkUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;

/**
 * @describe :我的企业信息
 */
public class MyQiYeInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_lianxi_name)
    LinearLayout linearLianxiName;
    @BindView(R.id.linear_lianxi_phone)
    LinearLayout linearLianxiPhone;
    @BindView(R.id.linear_lianxi_youxiang)
    LinearLayout linearLianxiYouxiang;
    @BindView(R.id.tv_lianxiren_youxiang)
    TextView tvLianxirenYouxiang;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tv_lianxiren_phone)
    TextView tvLianxirenPhone;
    @BindView(R.id.yun_search_view)
    TextView yunSearchView;
    @BindView(R.id.tv_xinyong_code)
    TextView tvXinyongCode;
    @BindView(R.id.tv_gonghao)
    TextView tvGonghao;
    @BindView(R.id.iv_shen_fen_zheng_pic_a)
    ImageView ivShenFenZhengPicA;
    @BindView(R.id.iv_shen_fen_zheng_pic_b)
    ImageView ivShenFenZhengPicB;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_shenfenzhenghao)
    TextView tvShenfenzhenghao;
    @BindView(R.id.tv_xingming)
    TextView tvXingming;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.linear_myphone)
    LinearLayout linearMyphone;
    @BindView(R.id.linear_shenfenzhenghao)
    LinearLayout linearShenfenzhenghao;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.line_qiye)
    LinearLayout lineQiye;
    @BindView(R.id.line_xingyong)
    LinearLayout lineXingyong;
    @BindView(R.id.tv_cailiao)
    TextView tvCailiao;
    @BindView(R.id.tv_youxiang)
    TextView tvYouxiang;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view_you)
    View viewYou;
    @BindView(R.id.line_cailiao)
    LinearLayout lineCailiao;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.line_leixing)
    LinearLayout lineLeixing;
    @BindView(R.id.tv_qyhint)
    TextView tvQyhint;
    @BindView(R.id.ll_have_network)
    LinearLayout llHaveNetwork;
    @BindView(R.id.ll_no_network_all)
    LinearLayout llNoNetworkAll;
    /**
     * Created in initView and used in initData; if initData ran first, setQiYeCallback would be
     * called on a null presenter.
     */
    EquitiesCompanyPresenter presenter;

    @Override
    protected boolean isImmersionEnabled() {
        // Sets a white status bar with dark icons here, then returns false to the base class.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qiye_info;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        // The whole toolbar is the click target, handled by onClick below, not just its navigation
        // icon.
        toolBar.setOnClickListener(this);
        MobclickAgent.onEvent(getApplicationContext(), "wodeqiyexinxi");
        presenter = new EquitiesCompanyPresenter();
        // With no network the load is never started and the loading indicator is never shown; only
        // the no-network panel appears.
        if (NetworkUtil.isNetworkConnected(activity)) {
            llHaveNetwork.setVisibility(View.VISIBLE);
            llNoNetworkAll.setVisibility(View.GONE);
            showLoading();
            // The application context is passed rather than the activity.
            presenter.loadQiYeInfo(getApplicationContext());
        } else {
            llHaveNetwork.setVisibility(View.GONE);
            llNoNetworkAll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        // Dismisses the loading indicator when the callback is registered; onSuccess does not
        // dismiss it again, only onError does.
        hideLoadingDialog();
        presenter.setQiYeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: a payload that is not a QiYeBean throws ClassCastException here.
                bindCertificateInfo((QiYeBean) data);
            }


            public void bindCertificateInfo(QiYeBean data) {
                // The certificate type selects the layout: "2" gives enterprise, "1" gives
                // personal, and null is treated as enterprise. Any other value binds nothing, so
                // the layout's defaults remain.
                if (data.getCertiftype() != null) {
                    if ("2".equals(data.getCertiftype())) {

                        tvTitle.setText("我的认证信息");
                        tvLeixing.setText("企业信息");

                        // Each enterprise value passes through TextFormatUtils.trimOrDash before
                        // display.
                        yunSearchView.setText(TextFormatUtils.trimOrDash(data.getEtpname()));
                        tvXinyongCode.setText(TextFormatUtils.trimOrDash(data.getLicensenumber()));
                        tvLianxiren.setText(TextFormatUtils.trimOrDash(data.getEtplinkman()));
                        tvLianxirenPhone.setText(TextFormatUtils.trimOrDash(data.getContactmobile()));
                        tvGonghao.setText(TextFormatUtils.trimOrDash(data.getReferee()));
                        tvLianxirenYouxiang.setText(TextFormatUtils.trimOrDash(data.getCustMail()));


                        // Materials rule: if both image URLs are null, the section is hidden and
                        // tvQyhint is shown. Otherwise each non-null URL is loaded through
                        // ImageLoaderUtils with its mipmap resource, and the slot for a null URL
                        // is hidden. An empty string counts as present. Example: getBusLnsUrl set
                        // and getOrgLnsUrl null gives a visible section, picture A loading and
                        // picture B gone.
                        if (data.getBusLnsUrl() == null && data.getOrgLnsUrl() == null) {
                            lineCailiao.setVisibility(View.GONE);
                            tvQyhint.setVisibility(View.VISIBLE);
                        } else {
                            lineCailiao.setVisibility(View.VISIBLE);
                            tvQyhint.setVisibility(View.GONE);

                            if (data.getBusLnsUrl() != null)
                                ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getBusLnsUrl(), ivShenFenZhengPicA, R.mipmap.yingyezhizhao);

                            else
                                ivShenFenZhengPicA.setVisibility(View.GONE);

                            if (data.getOrgLnsUrl() != null)
                                ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getOrgLnsUrl(), ivShenFenZhengPicB, R.mipmap.zozhijiguodama);
                            else
                                ivShenFenZhengPicB.setVisibility(View.GONE);
                        }


                    } else if ("1".equals(data.getCertiftype())) {


                        tvTitle.setText("我的认证信息");
                        // Personal layout hides linearLianxiName, linearLianxiPhone, lineQiye and
                        // lineXingyong and shows linearName, linearMyphone and
                        // linearShenfenzhenghao.
                        linearLianxiName.setVisibility(View.GONE);
                        linearLianxiPhone.setVisibility(View.GONE);
                        lineQiye.setVisibility(View.GONE);
                        lineXingyong.setVisibility(View.GONE);
                        linearName.setVisibility(View.VISIBLE);
                        linearMyphone.setVisibility(View.VISIBLE);
                        linearShenfenzhenghao.setVisibility(View.VISIBLE);

                        tvLeixing.setText("个人信息");
                        view1.setVisibility(View.VISIBLE);
                        tvXingming.setText(TextFormatUtils.trimOrDash(data.getEtpname()));
                        // The ID number is written only when non-null and non-empty; otherwise
                        // tvShenfenzhenghao keeps its layout text, unlike the other values, which
                        // always go through trimOrDash.
                        if (data.getIdentityno() != null && data.getIdentityno().length() > 0) {
                            tvShenfenzhenghao.setText(TextFormatUtils.trimOrDash(data.getIdentityno()));
                        }
                        view2.setVisibility(View.VISIBLE);
                        tvMyPhone.setText(TextFormatUtils.trimOrDash(data.getMobile()));
                        view3.setVisibility(View.VISIBLE);

                        // Email and referee reuse the same TextViews that the enterprise layout
                        // fills.
                        tvLianxirenYouxiang.setText(TextFormatUtils.trimOrDash(data.getCustMail()));
                        tvGonghao.setText(TextFormatUtils.trimOrDash(data.getReferee()));

                        // Relabels the shared materials and email sections for the personal case
                        // and hides viewYou and view4.
                        tvCailiao.setText("个人材料");
                        tvYouxiang.setText("邮箱");
                        tvLianxirenYouxiang.setHint("请输入邮箱");
                        viewYou.setVisibility(View.GONE);
                        view4.setVisibility(View.GONE);

                        // Same materials rule as the enterprise branch, applied to the two ID
                        // images: getIdRevUrl goes into picture A and getIdFrtUrl into picture B.
                        if (data.getIdRevUrl() == null && data.getIdFrtUrl() == null) {
                            lineCailiao.setVisibility(View.GONE);
                            tvQyhint.setVisibility(View.VISIBLE);
                        } else {
                            lineCailiao.setVisibility(View.VISIBLE);
                            tvQyhint.setVisibility(View.GONE);
                            if (data.getIdRevUrl() != null) {
                                ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getIdRevUrl(),
                                        ivShenFenZhengPicA, R.mipmap.shenfenzhengrenxiang);
                            } else
                                ivShenFenZhengPicA.setVisibility(View.GONE);

                            if (data.getIdFrtUrl() != null) {
                                ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getIdFrtUrl(),
                                        ivShenFenZhengPicB, R.mipmap.shenfenzhengbeimian);
                            } else
                                ivShenFenZhengPicB.setVisibility(View.GONE);
                        }


                    }


                } else {

                    // A null certificate type repeats the "2" branch line for line, so any change
                    // to the enterprise binding has to be made in both places.
                    tvTitle.setText("我的认证信息");
                    tvLeixing.setText("企业信息");

                    yunSearchView.setText(TextFormatUtils.trimOrDash(data.getEtpname()));
                    tvXinyongCode.setText(TextFormatUtils.trimOrDash(data.getLicensenumber()));
                    tvLianxiren.setText(TextFormatUtils.trimOrDash(data.getEtplinkman()));
                    tvLianxirenPhone.setText(TextFormatUtils.trimOrDash(data.getContactmobile()));
                    tvGonghao.setText(TextFormatUtils.trimOrDash(data.getReferee()));
                    tvLianxirenYouxiang.setText(TextFormatUtils.trimOrDash(data.getCustMail()));


                    if (data.getBusLnsUrl() == null && data.getOrgLnsUrl() == null) {
                        lineCailiao.setVisibility(View.GONE);
                        tvQyhint.setVisibility(View.VISIBLE);
                    } else {
                        lineCailiao.setVisibility(View.VISIBLE);
                        tvQyhint.setVisibility(View.GONE);

                        if (data.getBusLnsUrl() != null)
                            ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getBusLnsUrl(), ivShenFenZhengPicA, R.mipmap.yingyezhizhao);
                        else
                            ivShenFenZhengPicA.setVisibility(View.GONE);

                        if (data.getOrgLnsUrl() != null)
                            ImageLoaderUtils.loadImageWithPlaceholder(MyQiYeInfoActivity.this, data.getOrgLnsUrl(), ivShenFenZhengPicB, R.mipmap.zozhijiguodama);
                        else
                            ivShenFenZhengPicB.setVisibility(View.GONE);
                    }

                }


            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                // TextUtils.isEmpty is true for both null and empty messages, so neither produces
                // a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showHiddenIconToast(activity, errorMsg);
                }

            }

        });

    }

    @Override
    public void onClick(View v) {
        // Within this class only the toolbar is registered with this listener, so the single case
        // covers every click bound here.
        switch (v.getId()) {
            case R.id.tool_bar:
                finish();
                break;
        }
    }
}
