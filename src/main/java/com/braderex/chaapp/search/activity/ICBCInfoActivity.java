/*
 * Shows one company's registration details on a read-only screen. initView reads the company id,
 * short name and a background color resource from the launching intent, then wires the toolbar and
 * a draggable error-report button. initData asks an EnterprisePresenter for the company detail,
 * and its callback fills each bound text view and the logo. The name and color are kept in fields
 * because the logo failure listener needs them later, after the reply arrives. The loading
 * indicator shown in initView is hidden on both the success and error paths, and onDestroy
 * releases the presenter.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.search.BaseRequestListener;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

public class ICBCInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.im_icon)
    RoundImageView imIcon;
    @BindView(R.id.tv_yingye_date)
    TextView tvYingyeDate;
    @BindView(R.id.tv_icbc_name)
    TextView tvIcbcName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_zuzhijigou_code)
    TextView tvZuzhijigouCode;
    @BindView(R.id.tv_yw_name)
    TextView tvYwName;
    @BindView(R.id.tv_shibie)
    TextView tvShibie;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_xinyong_code)
    TextView tvXinyongCode;
    @BindView(R.id.tv_icbc_code)
    TextView tvIcbcCode;
    @BindView(R.id.tv_fanwei)
    TextView tvFanwei;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_zhunhe_date)
    TextView tvZhunheDate;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Short company name from the intent; shown in tv_title only when the logo image fails to
     * load.
     */
    private String orgName;
    /**
     * Background resource id for tv_title in that same failure case; it is 0 when the extra is
     * absent, and setBackgroundResource(0) clears the background.
     */
    private int bgColor;

    /**
     * Created in initData rather than initView, so it is null until then; onDestroy checks for
     * that.
     */
    EnterprisePresenter companyPresenter;
    /**
     * Read from the "id" extra and passed unchanged to loadEnterpriseDetail; stays null if the
     * activity was started without an intent.
     */
    private String companyId;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        showLoading();
        Intent intent = getIntent();
        // With no intent, the method returns before the extras, the toolbar listener and the error
        // button are set up, so the toolbar does not close the screen and companyId stays null for
        // initData.
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");
        orgName = intent.getStringExtra("orgNameSimple");
        bgColor = intent.getIntExtra("bgColor", 0);
        // The activity itself is the toolbar's click listener, and onClick finishes only for the
        // tool_bar id.
        toolBar.setOnClickListener(this);

        // Margins are set on DraggableLogoButton before addToLayout places it in
        // linear_errorimageview; the last two are 8dp and 118dp converted to pixels for this
        // device's density.
        DraggableLogoButton.setMargins(0,0,DensityUtil.dpToPx(this,8.0F),DensityUtil.dpToPx(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error button opens PatentChangeErrorActivity with fromType "1"; the
                // import/export credit screen passes "3" instead.
                Intent intent = new Intent(ICBCInfoActivity.this,PatentChangeErrorActivity.class);
                intent.putExtra("fromType","1");
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        // Records a Umeng analytics event each time this data load starts.
        MobclickAgent.onEvent(getApplicationContext(),"gongshangxinxiyemian");
        companyPresenter = new EnterprisePresenter();
        // The result of this load is handled by the IDataCallBack set on the next statement:
        // onSuccess fills the views, while onError only hides the loading indicator and leaves the
        // layout's own texts in place.
        companyPresenter.loadEnterpriseDetail(companyId, this);
        companyPresenter.setCompanyDetailCallback(new IDataCallBack<CompanyDetailInfoBean>() {
            @Override
            public void onSuccess(CompanyDetailInfoBean data) {
                bindCompanyDetail(data);
            }

            @Override
            public void onError(int errorType, String message) {
                hideLoadingDialog();
            }

            // The loading indicator is hidden first, so it disappears even when data is null and
            // nothing else is filled in.
            private void bindCompanyDetail(CompanyDetailInfoBean data) {
                hideLoadingDialog();
                if (data == null) {
                    return;
                }
                if (data != null) {
                    String orgLogo = TextFormatUtils.trimOrDash(data.enterprise.orgLogo);
                    // Loads the logo into imIcon, using company_default2 as the placeholder
                    // resource; BaseRequestListener is given orgName.
                    ImageLoaderUtils.loadImageWithListener(ICBCInfoActivity.this, orgLogo, imIcon, R.mipmap.company_default2, new BaseRequestListener(orgName) {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            tv_title.setVisibility(View.VISIBLE);
                            tv_title.setText(orgName);
                            tv_title.setBackgroundResource(bgColor);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                    tvYingyeDate.setText(TextFormatUtils.trimOrDash(data.enterprise.businessTerm));
                    tvIcbcName.setText(TextFormatUtils.trimOrDash(data.enterprise.orgName));
                    tvName.setText(TextFormatUtils.trimOrDash(data.enterprise.corporation));
                    tvStartTime.setText(TextFormatUtils.trimOrDash(data.enterprise.regDate));
                    // Registered capital is built from regCapital and regCapitalUnit. An empty
                    // value or the literal text "null" shows "--" whatever the unit is; for
                    // example, regCapital "null" gives "--".
                    if (!TextUtils.isEmpty(data.enterprise.regCapital) && !data.enterprise.regCapital.equals("null")) {
                        // "0" and "-" keep their own text and add the unit, or the fixed suffix
                        // below when the unit is empty or "null"; for example, "0" with unit
                        // "null" shows "0万元".
                        if (data.enterprise.regCapital.equals("0")) {
                            if (!TextUtils.isEmpty(data.enterprise.regCapitalUnit) && !data.enterprise.regCapitalUnit.equals("null")) {
                                tvMoney.setText("0" + data.enterprise.regCapitalUnit);
                            } else {
                                tvMoney.setText("0万元");
                            }
                        } else if (data.enterprise.regCapital.equals("-")) {
                            if (!TextUtils.isEmpty(data.enterprise.regCapitalUnit) && !data.enterprise.regCapitalUnit.equals("null")) {
                                tvMoney.setText("-" + data.enterprise.regCapitalUnit);
                            } else {
                                tvMoney.setText("-万元");
                            }
                        } else {
                            // Any other value is joined with the unit as it stands; for example,
                            // "500" and "万元" give "500万元".
                            tvMoney.setText(data.enterprise.regCapital + data.enterprise.regCapitalUnit);
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.enterprise.regCapitalUnit) && !data.enterprise.regCapitalUnit.equals("null")) {
                            tvMoney.setText("--");
                        } else {
                            tvMoney.setText("--");
                        }
                    }
                    // Each remaining field is copied from data.enterprise through
                    // TextFormatUtils.trimOrDash, one text view per field.
                    tvZuzhijigouCode.setText(TextFormatUtils.trimOrDash(data.enterprise.orgCode));
                    tvYwName.setText(TextFormatUtils.trimOrDash(data.enterprise.orgNameEn));
                    tvShibie.setText(TextFormatUtils.trimOrDash(data.enterprise.taxpayerIdNo));
                    tvDateTime.setText(TextFormatUtils.trimOrDash(data.enterprise.registrationAuthority));
                    tvHangye.setText(TextFormatUtils.trimOrDash(data.enterprise.industry));
                    tvType.setText(TextFormatUtils.trimOrDash(data.enterprise.enterpriseType));
                    tvXinyongCode.setText(TextFormatUtils.trimOrDash(data.enterprise.creditCode));
                    tvIcbcCode.setText(TextFormatUtils.trimOrDash(data.enterprise.businessRegCode));
                    tvFanwei.setText(TextFormatUtils.trimOrDash(data.enterprise.businessScope));
                    tvAddress.setText(TextFormatUtils.trimOrDash(data.enterprise.address));
                    tvCode.setText(TextFormatUtils.trimOrDash(data.enterprise.enterpriseStatus));
                    tvZhunheDate.setText(TextFormatUtils.trimOrDash(data.enterprise.checkDate));

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before initData created the presenter.
        if (companyPresenter != null) {
            companyPresenter.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar is registered with this listener, so any other id falls through with no
        // action.
        if (v.getId() == R.id.tool_bar) {
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        // Layout given to BaseActivity; every @BindView id above must exist in it, because each
        // binding is required.
        return R.layout.activity_icbc;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
