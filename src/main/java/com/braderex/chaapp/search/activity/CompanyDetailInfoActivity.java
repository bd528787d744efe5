/*
 * Company home page. initView reads the extras, sets up four count grids, the shareholder and
 * main-member rows and a list that switches between services and policies, and routes every
 * tappable view to one onClick. initData registers the presenter callbacks, then starts the
 * detail, count, pageview, person, service and risk loads without waiting for each other. Each
 * callback fills its own section, so sections appear in whatever order the responses arrive.
 * companyDetail, companyName, orgNameSimple, orgLogo and isMonitor are shared state: callbacks
 * write them and click handlers read them. Every path that marks the company as monitored updates
 * the button and sets RESULT_OK with the caller's row.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.bean.CompanyPersonInfoBean;
import com.braderex.chaapp.bean.FindServerResultEntity;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.adapter.CompanyInfoAdapter;
import com.braderex.chaapp.search.adapter.CompanyInfoAdapter2;
import com.braderex.chaapp.search.adapter.CompanyInfoAdapter3;
import com.braderex.chaapp.search.adapter.CompanyInfoBasicAdapter;
import com.braderex.chaapp.search.adapter.CompanyPolicyAdapter;
import com.braderex.chaapp.search.adapter.ServiceListAdapter;
import com.braderex.chaapp.search.adapter.ShareholderAdapter;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.chaapp.search.presenter.CompanyInfoPresenter;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.BrandCloudActivity;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.activity.brand.BrandHomeActivity;
import com.braderex.chaapp.ui.activity.brand.HuiXinRiskActivity;
import com.braderex.chaapp.ui.activity.card.DeliveryCardActivity;
import com.braderex.chaapp.ui.activity.company.AttestationCompanyActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PatentRenewalCompanyActivity;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;
import com.braderex.chaapp.ui.view.SendCardPopuWindow;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.UmengUtils;
import com.braderex.common.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情（企业主页）：基本信息、股东与主要人员、知识产权 / 基本信息 / 经营风险 / 企业发展四组入口、
 * 汇信风险概况、图表、推荐服务与政策，以及智能体检、深度体检、托管、加入监控、递名片、认领企业。
 *
 * Extras: "id" (enterprise id, required), "isMonitor" (1 = already monitored), "position" (the row
 * in the caller's list), "companyName", "orgNameSimple", "bgColor" (logo background colour).
 * After the company is added to monitoring (here or on 汇信风险) the screen sets RESULT_OK with the
 * row under "postion", the key the search lists read back.
 */
public class CompanyDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only while the company is unclaimed. Its label follows claimApplyStatus.
     */
    @BindView(R.id.ll_claim_company)
    LinearLayout ll_claim_company;
    @BindView(R.id.tv_claim_company)
    TextView tv_claim_company;
    @BindView(R.id.iv_zs_hx)
    ImageView iv_zs_hx;
    /**
     * Opens the error-correction page.
     */
    @BindView(R.id.linear_update_data)
    LinearLayout linear_update_data;
    /**
     * Label of the unfold toggle. It switches between "展开更多" and "收起".
     */
    @BindView(R.id.tv_more_num)
    TextView tv_more_num;
    /**
     * Arrow of the unfold toggle, rotated 180 degrees while the grid is unfolded.
     */
    @BindView(R.id.iv_comdetail_unfold)
    ImageView iv_comdetail_unfold;
    @BindView(R.id.linear_comdetail_unfold)
    LinearLayout linear_comdetail_unfold;
    /**
     * Its text is also the number dialled, so the "-" shown for a missing phone must match the
     * check in onClick.
     */
    @BindView(R.id.cominfo_tv_phonenum)
    TextView cominfo_tv_phonenum;
    @BindView(R.id.cominfo_email)
    TextView cominfo_email;
    /**
     * Its text is also the address opened, with the same "-" check as the phone.
     */
    @BindView(R.id.cominfo_tv_website)
    TextView cominfo_tv_website;
    @BindView(R.id.linear_parnter_layout)
    LinearLayout linear_parnter_layout;
    @BindView(R.id.linear_mainMember)
    LinearLayout linear_mainMember;
    @BindView(R.id.recycler_company_shareholders)
    RecyclerView recycler_company_shareholders;
    @BindView(R.id.recycler_company_mainPerson)
    RecyclerView recycler_company_mainPerson;
    @BindView(R.id.recycler_basic_cominfo)
    RecyclerView recycler_basic_cominfo;
    @BindView(R.id.ipinfo_gridview)
    RecyclerView ipinfo_gridview;
    @BindView(R.id.buiness_risk_gridview)
    RecyclerView buiness_risk_gridview;
    @BindView(R.id.company_develop_gridview)
    RecyclerView company_develop_gridview;
    @BindView(R.id.tv_switch_service)
    TextView tv_switch_service;
    @BindView(R.id.tv_switch_gov)
    TextView tv_switch_gov;
    /**
     * Shared by the service and policy adapters; showServiceOrPolicy swaps between them.
     */
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.iv_cominfo_logo)
    RoundImageView iv_cominfo_logo;
    @BindView(R.id.cominfo_tv_comname)
    TextView cominfo_tv_comname;
    /**
     * Empty state for whichever tab is showing. text1 holds its message.
     */
    @BindView(R.id.linear_homeservice_empty)
    LinearLayout linearHomeServiceEmpty;
    /**
     * Lower part of the basic info, hidden until linear_comdetail_unfold is tapped.
     */
    @BindView(R.id.linear_basicinfo_bottom)
    LinearLayout linearBasicInfoBottom;
    @BindView(R.id.tv_cominfo_zsz)
    TextView tv_cominfo_zsz;
    @BindView(R.id.tv_cominfo_techcom)
    TextView tv_cominfo_techcom;
    @BindView(R.id.tv_cominfo_status)
    TextView tv_cominfo_status;
    @BindView(R.id.tv_cominfo_viewnum)
    TextView tv_cominfo_viewnum;
    @BindView(R.id.tv_cominfo_legalperson)
    TextView tv_cominfo_legalperson;
    @BindView(R.id.tv_cominfo_registermoney)
    TextView tv_cominfo_registermoney;
    @BindView(R.id.tv_cominfo_growdate)
    TextView tv_cominfo_growdate;
    @BindView(R.id.tv_cominfo_address)
    TextView tv_cominfo_address;
    @BindView(R.id.iv_updateicon)
    ImageView iv_updateicon;
    /**
     * Monitor counts row, visible only while isMonitor is 1.
     */
    @BindView(R.id.lienar_company_state)
    LinearLayout lienar_company_state;
    /**
     * This and the next three views are filled from the person info's monitored counts.
     */
    @BindView(R.id.tv_companystatus)
    TextView tv_companystatus;
    @BindView(R.id.tv_brandstatus)
    TextView tv_brandstatus;
    @BindView(R.id.tv_patentstatus)
    TextView tv_patentstatus;
    @BindView(R.id.tv_waitpay_patentstatus)
    TextView tv_waitpay_patentstatus;
    @BindView(R.id.cominfo_tv_intelligent_check)
    TextView cominfo_tv_intelligent_check;
    @BindView(R.id.cominfo_tv_deepcheck)
    TextView cominfo_tv_deepcheck;
    @BindView(R.id.cominfo_tv_escrow)
    TextView cominfo_tv_escrow;
    /**
     * Disabled once the company is monitored, which blocks a second monitor request.
     */
    @BindView(R.id.cominfo_tv_join_jk)
    TextView cominfo_tv_join_jk;
    /**
     * Shown only when the detail reports hasBusinessCard.
     */
    @BindView(R.id.tv_delivery_card)
    TextView tv_delivery_card;
    @BindView(R.id.company_personnel_info)
    LinearLayout companyPersonnelInfo;
    @BindView(R.id.linear_company_relation_chart)
    LinearLayout linearCompanyRelationChart;
    @BindView(R.id.linear_know_situation_chart)
    LinearLayout linearKnowSituationChart;
    @BindView(R.id.linear_overyears_view_chart)
    LinearLayout linearOveryearsViewChart;
    @BindView(R.id.cominfo_linear_basicinfo)
    LinearLayout cominfoLinearBasicinfo;
    @BindView(R.id.linear_trademark_register)
    LinearLayout linearTrademarkRegister;
    @BindView(R.id.linear_trademark_status_ratio)
    LinearLayout linearTrademarkStatusRatio;
    @BindView(R.id.linear_patentapply_kind_chart)
    LinearLayout linearPatentapplyKindChart;
    @BindView(R.id.linear_patent_value_score)
    LinearLayout linearPatentValueScore;
    @BindView(R.id.cominfo_linear_productinfo)
    LinearLayout cominfoLinearProductinfo;
    @BindView(R.id.cominfo_linear_buiness_riskinfo)
    LinearLayout cominfoLinearBuinessRiskinfo;
    @BindView(R.id.cominfo_linear_company_develop)
    LinearLayout cominfoLinearCompanyDevelop;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.linear_trustall)
    LinearLayout linear_trustall;
    @BindView(R.id.bottom_home_btn)
    TextView bottom_home_btn;
    @BindView(R.id.bottom_brand_btn)
    TextView bottom_brand_btn;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_shareholder_num)
    TextView tv_shareholder_num;
    @BindView(R.id.tv_main_member_num)
    TextView tv_main_member_num;
    @BindView(R.id.linear_companystatus)
    LinearLayout linear_companystatus;
    @BindView(R.id.linear_patentstatus)
    LinearLayout linear_patentstatus;
    @BindView(R.id.linear_brandstatus)
    LinearLayout linear_brandstatus;
    /**
     * Text badge with up to four characters of the name, shown when no logo is set.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_basicinfo_phone)
    ImageView ivBasicinfoPhone;
    @BindView(R.id.tv_brandkind_img)
    TextView tvBrandkindImg;
    @BindView(R.id.tv_brandstatus_img)
    TextView tvBrandstatusImg;
    @BindView(R.id.tv_patenttype_img)
    TextView tvPatenttypeImg;
    @BindView(R.id.tv_patentvalue_img)
    TextView tvPatentvalueImg;
    /**
     * Background behind the text badge, set from the bgColor extra.
     */
    @BindView(R.id.linear_comdetail_icon)
    FrameLayout linearComdetailIcon;
    @BindView(R.id.comdetail_status_lefticon)
    LinearLayout comdetailStatusLefticon;
    @BindView(R.id.tv_knowledge_situation)
    TextView tvKnowledgeSituation;
    @BindView(R.id.linear_know_situation_chart1)
    LinearLayout linearKnowSituationChart1;
    @BindView(R.id.tv_lastyear_view)
    TextView tvLastyearView;
    @BindView(R.id.linear_overyears_view_chart2)
    LinearLayout linearOveryearsViewChart2;
    @BindView(R.id.ll_company_chart)
    LinearLayout llCompanyChart;
    @BindView(R.id.linear_benefit_chart)
    LinearLayout llBenefitChart;
    @BindView(R.id.ll_actual_controller_chart)
    LinearLayout llActualControllerChart;
    @BindView(R.id.ll_brand_home)
    LinearLayout llBrandHome;
    @BindView(R.id.ll_patent_renewal)
    LinearLayout llPatentRenewal;
    @BindView(R.id.ll_qy_fx)
    LinearLayout llQyFx;
    @BindView(R.id.ll_sb_fx)
    LinearLayout llSbFx;
    @BindView(R.id.ll_zl_fx)
    LinearLayout llZlFx;
    @BindView(R.id.iv_share_image)
    ImageView ivShareImage;
    /**
     * This area is captured as the bitmap shared by ivShareImage.
     */
    @BindView(R.id.ll_screenshot)
    LinearLayout llScreenshot;
    /**
     * Product and patent counts, found by name in the count response.
     */
    @BindView(R.id.tv_product_num)
    TextView tv_product_num;
    @BindView(R.id.tv_zhuanli_num)
    TextView tv_zhuanli_num;
    /**
     * Risk counts and their labels for the three risk kinds, filled by showRiskInfo.
     */
    @BindView(R.id.tv_qy_fx)
    TextView tv_qy_fx;
    @BindView(R.id.tv_qyfx_text)
    TextView tv_qyfx_text;
    @BindView(R.id.tv_sb_fx)
    TextView tv_sb_fx;
    @BindView(R.id.tv_sbfx_text)
    TextView tv_sbfx_text;
    @BindView(R.id.tv_zl_fx)
    TextView tv_zl_fx;
    @BindView(R.id.tv_fxzl_text)
    TextView tv_fxzl_text;

    /**
     * Chart pages are H5 pages on the backend, opened in WebCompanyDetails2Activity, which appends
     * "id=..&name=.." to this base.
     */
    private static final String CHART_BASE = "/h5/chart/";

    /**
     * Holds most of the callbacks: detail, counts, pageviews, persons, monitor, trust, services
     * and policies.
     */
    private EnterprisePresenter enterprisePresenter = new EnterprisePresenter();
    /**
     * Used here only for the change-record list.
     */
    private CompanyInfoPresenter changeRecordPresenter = new CompanyInfoPresenter();
    /**
     * Loads the risk summary for the three risk entries.
     */
    private RiskPresenter riskPresenter = new RiskPresenter();

    /**
     * All four grid adapters start with a null list. Their counts arrive later in
     * showCompanyCount.
     */
    private CompanyInfoBasicAdapter ipAdapter;
    private CompanyInfoAdapter basicAdapter;
    private CompanyInfoAdapter2 riskAdapter;
    private CompanyInfoAdapter3 developAdapter;
    private ShareholderAdapter shareholderAdapter;
    private MainMemberAdapter mainMemberAdapter;
    private ServiceListAdapter serviceAdapter;
    private CompanyPolicyAdapter policyAdapter;

    /**
     * The shareholder, service and policy adapters hold these lists by reference, and
     * MainMemberAdapter reads members directly. They are refilled with clear and addAll, never
     * replaced, so the adapters see the new data.
     */
    private List<CompanyPersonInfoBean.PartnerInfoBean> partners = new ArrayList<>();
    private List<CompanyPersonInfoBean.MemberInfoBean> members = new ArrayList<>();
    private List<FindServerResultEntity.ResultEntity> services = new ArrayList<>();
    private List<TechnologyProject.ListBean> policies = new ArrayList<>();

    /**
     * Required extra. Every load and every sub-page uses it.
     */
    private String companyId;
    /**
     * May arrive empty. showCompanyDetail then fills this and orgNameSimple from the detail, while
     * non-empty extras are kept.
     */
    private String companyName;
    private String orgNameSimple;
    /**
     * Empty until the detail arrives. It is passed to the risk page.
     */
    private String orgLogo = "";
    /**
     * Used as a drawable resource id by setBackgroundResource; 0 means no background is set.
     */
    private int bgColor;
    /**
     * 1 means monitored, anything else means not monitored.
     */
    private int isMonitor;
    /**
     * The caller's row, sent back under "postion" once the company is monitored.
     */
    private int position;
    /**
     * Null until the detail loads. Until then IP grid taps do nothing and the policy load uses an
     * empty area.
     */
    private CompanyDetailInfoBean companyDetail;
    private CompanyCountEntity companyCount;
    /**
     * The basic-info grid shows its first row only until it is unfolded.
     */
    private boolean basicUnfolded = false;
    /**
     * true while the recommended services are shown, false while the policies are.
     */
    private boolean showingService = true;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail_info;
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
        // Reading the extras before anything is drawn lets the name, badge and monitor state show
        // before any response arrives.
        Intent intent = getIntent();
        companyId = intent.getStringExtra("id");
        companyName = intent.getStringExtra("companyName");
        orgNameSimple = intent.getStringExtra("orgNameSimple");
        // Missing extras default to 0, which means no badge colour and not monitored.
        bgColor = intent.getIntExtra("bgColor", 0);
        isMonitor = intent.getIntExtra("isMonitor", 0);
        position = intent.getIntExtra("position", 0);
        MobclickAgent.onEvent(this, "qiyexiangqing");

        // Shows the passed-in name at once. The detail's full name replaces it later.
        cominfo_tv_comname.setText(TextFormatUtils.trimOrEmpty(companyName));
        showNameIcon();
        showMonitorState();

        // 知识产权
        ipinfo_gridview.setLayoutManager(new GridLayoutManager(this, 4));
        ipinfo_gridview.setNestedScrollingEnabled(false);
        ipAdapter = new CompanyInfoBasicAdapter(this, null);
        ipAdapter.setOnItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                openIpPage(index);
            }
        });
        ipinfo_gridview.setAdapter(ipAdapter);
        // 基本信息
        recycler_basic_cominfo.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_basic_cominfo.setNestedScrollingEnabled(false);
        basicAdapter = new CompanyInfoAdapter(this, null);
        basicAdapter.setItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                openBasicPage(index);
            }
        });
        recycler_basic_cominfo.setAdapter(basicAdapter);
        // 经营风险
        buiness_risk_gridview.setLayoutManager(new GridLayoutManager(this, 4));
        buiness_risk_gridview.setNestedScrollingEnabled(false);
        riskAdapter = new CompanyInfoAdapter2(this, null);
        riskAdapter.setOnItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                openRiskPage(index);
            }
        });
        buiness_risk_gridview.setAdapter(riskAdapter);
        // 企业发展
        company_develop_gridview.setLayoutManager(new GridLayoutManager(this, 4));
        company_develop_gridview.setNestedScrollingEnabled(false);
        developAdapter = new CompanyInfoAdapter3(this, null);
        developAdapter.setItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                openDevelopPage(index);
            }
        });
        company_develop_gridview.setAdapter(developAdapter);

        // 股东、主要人员
        recycler_company_shareholders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shareholderAdapter = new ShareholderAdapter(this, partners);
        recycler_company_shareholders.setAdapter(shareholderAdapter);
        recycler_company_mainPerson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Reads the members field directly instead of taking a list.
        mainMemberAdapter = new MainMemberAdapter();
        recycler_company_mainPerson.setAdapter(mainMemberAdapter);

        // 推荐服务 / 政策
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceListAdapter(this, services);
        serviceAdapter.setOnItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                // Indexes the same services list the adapter shows, so the tapped row and the item
                // match.
                FindServerResultEntity.ResultEntity item = services.get(index);
                Intent service = new Intent(CompanyDetailInfoActivity.this, BrandCloudActivity.class);
                service.putExtra("commodityId", item.id);
                service.putExtra("commodityName", item.cdName);
                startActivity(service);
            }
        });
        policyAdapter = new CompanyPolicyAdapter(this, policies);
        policyAdapter.setOnItemClickListener(new GridClick() {
            @Override
            public void onItemClick(View view, int index) {
                TechnologyProject.ListBean item = policies.get(index);
                Intent policy = new Intent(CompanyDetailInfoActivity.this, TecProDetailActivity.class);
                // Policy ids go as strings; time and stateStr get fixed values because this list
                // has none to pass.
                policy.putExtra("tecProId", String.valueOf(item.id));
                policy.putExtra("time", "--");
                policy.putExtra("province", item.province);
                policy.putExtra("city", item.city);
                policy.putExtra("stateStr", "");
                startActivity(policy);
            }
        });
        // Starts on services, matching showingService = true.
        recylerview.setAdapter(serviceAdapter);

        // Every id handled in onClick must be listed here. A view left out never reaches the
        // switch.
        View[] clickable = {ll_claim_company, linear_update_data, tv_cominfo_zsz, linear_comdetail_unfold, cominfo_tv_phonenum,
                ivBasicinfoPhone, cominfo_tv_website, linear_parnter_layout, linear_mainMember, tv_switch_service,
                tv_switch_gov, cominfo_tv_intelligent_check, cominfo_tv_deepcheck, cominfo_tv_escrow, cominfo_tv_join_jk,
                tv_delivery_card, linearCompanyRelationChart, linearKnowSituationChart, linearKnowSituationChart1,
                linearOveryearsViewChart, linearOveryearsViewChart2, llCompanyChart, llBenefitChart, llActualControllerChart,
                linearTrademarkRegister, linearTrademarkStatusRatio, linearPatentapplyKindChart, linearPatentValueScore,
                cominfoLinearProductinfo, llBrandHome, llPatentRenewal, llQyFx, llSbFx, llZlFx, ivShareImage,
                bottom_home_btn, bottom_brand_btn, linear_trustall};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
        // Hidden at start, which matches basicUnfolded = false.
        linearBasicInfoBottom.setVisibility(View.GONE);
    }

    /**
     * All callbacks are registered before the loads at the end start, so every response finds its
     * handler.
     */
    @Override
    public void initData() {
        enterprisePresenter.setCompanyDetailCallback(new IDataCallBack<CompanyDetailInfoBean>() {
            @Override
            public void onSuccess(CompanyDetailInfoBean data) {
                // Closes the loading started in initData; the other initial loads never hide it.
                hideLoadingDialog();
                showCompanyDetail(data);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // Falls back to a fixed message when the server sends none. The monitor, trust and
                // change-record callbacks do the same.
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "企业信息加载失败" : msg);
            }
        });
        enterprisePresenter.setCompanyCountCallback(new IDataCallBack<CompanyCountEntity>() {
            @Override
            public void onSuccess(CompanyCountEntity data) {
                showCompanyCount(data);
            }

            // Count failures are ignored, so the grids keep their null counts.
            @Override
            public void onError(int code, String msg) {
            }
        });
        enterprisePresenter.setPageviewsCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                tv_cominfo_viewnum.setText("浏览 " + TextFormatUtils.trimOrZero(data));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        enterprisePresenter.setCompanyPersonCallback(new IDataCallBack<CompanyPersonInfoBean>() {
            @Override
            public void onSuccess(CompanyPersonInfoBean data) {
                showPersons(data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        enterprisePresenter.setMonitorCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                hideLoadingDialog();
                // Set before showMonitorState so the button shows "已监控" and is disabled.
                isMonitor = 1;
                showMonitorState();
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "已加入监控" : msg);
                // The caller marks its row as monitored from this result.
                Intent data = new Intent();
                // "postion" is the key the search lists read back, so keep the spelling.
                data.putExtra("postion", position);
                setResult(RESULT_OK, data);
                // Reloads the person info so the monitor counts in the row that just appeared are
                // refreshed.
                enterprisePresenter.loadCompanyPersonInfo(companyId, CompanyDetailInfoActivity.this);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "加入监控失败" : msg);
            }
        });
        enterprisePresenter.setTrustDirectlyCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "托管成功" : msg);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "托管失败" : msg);
            }
        });
        // Both branches redraw only while the services tab is showing. Otherwise the next tab
        // switch draws the list.
        enterprisePresenter.setServerListCallback(new IDataCallBack<FindServerResultEntity>() {
            @Override
            public void onSuccess(FindServerResultEntity data) {
                // Cleared even when the response is empty, so the empty state shows instead of
                // stale rows.
                services.clear();
                if (data != null && data.list != null) {
                    services.addAll(data.list);
                }
                if (showingService) {
                    showServiceOrPolicy();
                }
            }

            // On error the earlier services are kept, and the empty state shows if there were
            // none.
            @Override
            public void onError(int code, String msg) {
                if (showingService) {
                    showServiceOrPolicy();
                }
            }
        });
        enterprisePresenter.setNewDataPageCallback(new IDataCallBack<TechnologyProject>() {
            @Override
            public void onSuccess(TechnologyProject data) {
                policies.clear();
                // Policies are refilled only from data.data.list; when it is missing the policy
                // tab shows its empty state.
                if (data.data != null && data.data.list != null) {
                    policies.addAll(data.data.list);
                }
                if (!showingService) {
                    showServiceOrPolicy();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!showingService) {
                    showServiceOrPolicy();
                }
            }
        });
        changeRecordPresenter.setChangeRecordCallback(new IDataCallBack<List<ChangeRecordEntity>>() {
            @Override
            public void onSuccess(List<ChangeRecordEntity> data) {
                hideLoadingDialog();
                Intent intent = new Intent(CompanyDetailInfoActivity.this, ChangeRecordInfoActivity.class);
                intent.putExtra("id", companyId);
                // The page takes the list whole. A null result is sent as an empty ArrayList,
                // which is Serializable.
                intent.putExtra("list", (Serializable) (data == null ? new ArrayList<ChangeRecordEntity>() : data));
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(CompanyDetailInfoActivity.this, TextUtils.isEmpty(msg) ? "暂无变更记录" : msg);
            }
        });
        riskPresenter.setHuiXinRiskCallBack(new IDataCallBack<HuiXinRiskInfoBean>() {
            @Override
            public void onSuccess(HuiXinRiskInfoBean data) {
                showRiskInfo(data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        // One loading shown for all initial loads; only the detail callbacks hide it.
        showLoading();
        enterprisePresenter.loadEnterpriseDetail(companyId, this);
        enterprisePresenter.loadEnterpriseCount(companyId, this);
        enterprisePresenter.loadEnterprisePageviews(companyId, this);
        enterprisePresenter.loadCompanyPersonInfo(companyId, this);
        // in findServerList's order: keyword, typeOne, typeTwo, pageSize, pageNo, orderBy, isRecommend
        enterprisePresenter.loadServerList(this, "", "", "", "5", "1", "", "1");
        riskPresenter.loadRiskInfo(this, companyId);
    }

    /**
     * Used again after the detail arrives, since the names may only then be known. For example, a
     * 6-character short name shows its first 4 characters, and a 3-character name shows in full.
     */
    private void showNameIcon() {
        // Without a logo the first characters of the short name are shown on the given colour.
        String name = !TextUtils.isEmpty(orgNameSimple) ? orgNameSimple : companyName;
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name.length() > 4 ? name.substring(0, 4) : name);
        }
        // Skipped when the extra is missing, leaving the layout's own background.
        if (bgColor != 0) {
            linearComdetailIcon.setBackgroundResource(bgColor);
        }
    }

    /**
     * Only 1 counts as monitored. Every other value re-enables the button and hides the counts
     * row.
     */
    private void showMonitorState() {
        if (isMonitor == 1) {
            cominfo_tv_join_jk.setText("已监控");
            cominfo_tv_join_jk.setEnabled(false);
            lienar_company_state.setVisibility(View.VISIBLE);
        } else {
            cominfo_tv_join_jk.setText("加入监控");
            cominfo_tv_join_jk.setEnabled(true);
            lienar_company_state.setVisibility(View.GONE);
        }
    }

    private void showCompanyDetail(CompanyDetailInfoBean data) {
        // A response without an enterprise is ignored and companyDetail stays as it was.
        if (data == null || data.getEnterprise() == null) {
            return;
        }
        companyDetail = data;
        CompanyDetailInfoBean.ComapanyBasicBean enterprise = data.getEnterprise();
        // Extras win. The detail only fills names that came in empty.
        if (TextUtils.isEmpty(companyName)) {
            companyName = enterprise.orgName;
        }
        if (TextUtils.isEmpty(orgNameSimple)) {
            orgNameSimple = enterprise.orgNameSimple;
        }
        // The header always takes the detail's full name, replacing the passed-in one.
        cominfo_tv_comname.setText(TextFormatUtils.trimOrEmpty(enterprise.orgName));
        showNameIcon();
        orgLogo = enterprise.orgLogo;
        // A logo hides the text badge; with no logo the badge comes back.
        if (!TextUtils.isEmpty(orgLogo)) {
            tv_name.setVisibility(View.GONE);
            iv_cominfo_logo.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(this, orgLogo, iv_cominfo_logo);
        } else {
            iv_cominfo_logo.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
        }
        tv_cominfo_status.setText(TextFormatUtils.trimOrDash(enterprise.enterpriseStatus));
        tv_cominfo_techcom.setVisibility(enterprise.gaoXin ? View.VISIBLE : View.GONE);
        tv_cominfo_legalperson.setText(TextFormatUtils.trimOrDash(enterprise.corporation));
        String capital = TextFormatUtils.trimOrEmpty(enterprise.regCapital);
        // For example, regCapital "100" with unit "万元" shows "100万元". An empty capital shows "-"
        // and its unit is ignored.
        tv_cominfo_registermoney.setText(TextUtils.isEmpty(capital) ? "-" : capital + TextFormatUtils.trimOrEmpty(enterprise.regCapitalUnit));
        tv_cominfo_growdate.setText(TextFormatUtils.trimOrDash(enterprise.regDate));
        tv_cominfo_address.setText(TextFormatUtils.trimOrDash(enterprise.address));
        // telphone is converted with toString before trimming; null shows "-".
        cominfo_tv_phonenum.setText(enterprise.telphone == null ? "-" : TextFormatUtils.trimOrDash(enterprise.telphone.toString()));
        cominfo_email.setText(TextFormatUtils.trimOrDash(enterprise.email));
        cominfo_tv_website.setText(TextFormatUtils.trimOrDash(enterprise.website));
        // Only moves to monitored, never back, and only when this page does not already know it.
        if (enterprise.getInMonitor() == 1 && isMonitor != 1) {
            isMonitor = 1;
            showMonitorState();
        }
        // 认领企业: 0 可认领，1 审核中，2 审核未通过; a claimed company shows no entry.
        if (data.claimStatus) {
            ll_claim_company.setVisibility(View.GONE);
        } else {
            ll_claim_company.setVisibility(View.VISIBLE);
            if (data.claimApplyStatus == 1) {
                tv_claim_company.setText("认领审核中");
            } else if (data.claimApplyStatus == 2) {
                tv_claim_company.setText("认领未通过，重新认领");
            } else {
                tv_claim_company.setText("认领企业");
            }
        }
        // The delivery entry depends on the detail's hasBusinessCard.
        tv_delivery_card.setVisibility(data.hasBusinessCard ? View.VISIBLE : View.GONE);
    }

    /**
     * One response fills all four grids; the product and patent counts are looked up by name.
     */
    private void showCompanyCount(CompanyCountEntity data) {
        companyCount = data;
        ipAdapter.setCompanyCount(data);
        basicAdapter.setEntity(data);
        riskAdapter.setCompanyCount(data);
        developAdapter.setCountEntity(data);
        // countOf returns null when no list holds the name, and that null is passed to trimOrZero.
        tv_product_num.setText(TextFormatUtils.trimOrZero(countOf(data, "ProductInformation")));
        tv_zhuanli_num.setText(TextFormatUtils.trimOrZero(countOf(data, "Patent")));
    }

    /**
     * Finds the count of one named entry in any of the entity's lists; null when absent.
     */
    private static String countOf(CompanyCountEntity data, String name) {
        if (data == null) {
            return null;
        }
        // Lists are searched in this order and the first match wins, so a name found in two lists
        // takes the earlier list's count.
        if (data.getIp() != null) {
            for (CompanyCountEntity.IpBean bean : data.getIp()) {
                // Calling equals on name means a bean with a null name never matches.
                if (name.equals(bean.getName())) {
                    return bean.getCount();
                }
            }
        }
        if (data.enterpriseBg != null) {
            for (CompanyCountEntity.EnterpriseBgBean bean : data.enterpriseBg) {
                if (name.equals(bean.getName())) {
                    return bean.getCount();
                }
            }
        }
        if (data.enterpriseDev != null) {
            for (CompanyCountEntity.EnterpriseDevBean bean : data.enterpriseDev) {
                if (name.equals(bean.getName())) {
                    return bean.getCount();
                }
            }
        }
        if (data.manageStatus != null) {
            for (CompanyCountEntity.ManageStatusBean bean : data.manageStatus) {
                if (name.equals(bean.getName())) {
                    return bean.getCount();
                }
            }
        }
        return null;
    }

    private void showPersons(CompanyPersonInfoBean data) {
        // A null response leaves the current people and counts on screen.
        if (data == null) {
            return;
        }
        // clear and addAll keep the list the adapter holds, then the count label is set from the
        // new size.
        partners.clear();
        if (data.getPartnerInfo() != null) {
            partners.addAll(data.getPartnerInfo());
        }
        shareholderAdapter.notifyDataSetChanged();
        tv_shareholder_num.setText(String.valueOf(partners.size()));
        members.clear();
        if (data.getMainMem() != null) {
            members.addAll(data.getMainMem());
        }
        mainMemberAdapter.notifyDataSetChanged();
        tv_main_member_num.setText(String.valueOf(members.size()));
        // The whole people section hides only when both lists are empty.
        companyPersonnelInfo.setVisibility(partners.isEmpty() && members.isEmpty() ? View.GONE : View.VISIBLE);
        // 监控动态：新增企业、商标、专利和待续费专利
        CompanyPersonInfoBean.CompanyStatusBean monitored = data.getMonitored();
        // Counts are kept as they were when the response has no monitored part.
        if (monitored != null) {
            tv_companystatus.setText(TextFormatUtils.trimOrZero(monitored.newEnterpriseCount));
            tv_brandstatus.setText(TextFormatUtils.trimOrZero(monitored.newBrandCount));
            tv_patentstatus.setText(TextFormatUtils.trimOrZero(monitored.newPatentCount));
            tv_waitpay_patentstatus.setText(TextFormatUtils.trimOrZero(monitored.needRenewPatentsCount));
        }
    }

    private void showRiskInfo(HuiXinRiskInfoBean data) {
        if (data == null) {
            return;
        }
        tv_qy_fx.setText(String.valueOf(data.qyfxCount));
        // For example, a count of 0 shows "0" with "暂无自身风险", and a count of 3 shows "3" with
        // "自身风险". The other two risks follow the same rule.
        tv_qyfx_text.setText(data.qyfxCount > 0 ? "自身风险" : "暂无自身风险");
        tv_sb_fx.setText(String.valueOf(data.fxsbCount));
        tv_sbfx_text.setText(data.fxsbCount > 0 ? "商标风险" : "暂无商标风险");
        tv_zl_fx.setText(String.valueOf(data.fxzlCount));
        tv_fxzl_text.setText(data.fxzlCount > 0 ? "专利风险" : "暂无专利风险");
    }

    /**
     * Called on every tab switch and data arrival. It sets the switch labels' selected state,
     * swaps the adapter and shows the list or the empty state.
     */
    private void showServiceOrPolicy() {
        tv_switch_service.setSelected(showingService);
        tv_switch_gov.setSelected(!showingService);
        if (showingService) {
            recylerview.setAdapter(serviceAdapter);
            text1.setText("暂无推荐服务");
        } else {
            // Hands the same policies list back to the adapter before it is attached.
            policyAdapter.setList(policies);
            recylerview.setAdapter(policyAdapter);
            text1.setText("暂无相关政策");
        }
        // For example, with the policy tab showing and no policies, the list hides and "暂无相关政策"
        // shows.
        boolean empty = showingService ? services.isEmpty() : policies.isEmpty();
        linearHomeServiceEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recylerview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 知识产权: 商标, 专利, 软件著作权, 作品著作权, 域名备案, 需要的商标, 需要的专利. The list pages
     * take the whole company detail.
     */
    private void openIpPage(int index) {
        Class<?> page = null;
        switch (index) {
            case 0:
                page = LogoScreenActivity.class;
                break;
            case 1:
                page = PatentScreenActivity.class;
                break;
            case 4:
                page = DomainScreenActivity.class;
                break;
            case 5:
                page = NeedLogoScreenActivity.class;
                break;
            case 6:
                page = NeedPatentScreenActivity.class;
                break;
            default:
                break;
        }
        // Nothing opens before the detail has loaded, because the pages need the whole detail.
        if (page == null || companyDetail == null) {
            return;
        }
        Intent intent = new Intent(this, page);
        // putExtra accepts the detail only as Serializable or Parcelable.
        intent.putExtra("companyinfo", companyDetail);
        startActivity(intent);
    }

    /**
     * 基本信息: 工商信息, 股东信息, 公司年报, 变更记录, 行政许可, 竞品信息, 产品信息, 招投标, 税务评级,
     * 资质认证, 微信公众号 …
     */
    private void openBasicPage(int index) {
        // Indexes 5 and 7, and any index past 10, open nothing. Index 6 opens the same page as
        // cominfoLinearProductinfo.
        switch (index) {
            case 0: {
                Intent intent = new Intent(this, ICBCInfoActivity.class);
                intent.putExtra("id", companyId);
                intent.putExtra("orgNameSimple", orgNameSimple);
                intent.putExtra("bgColor", bgColor);
                startActivity(intent);
                break;
            }
            case 1:
                openShareHolders();
                break;
            case 2:
                openById(AnnualReportActivity.class);
                break;
            case 3:
                // The change list is loaded here and handed to the page whole.
                showLoading();
                changeRecordPresenter.loadChangeRecord(companyId, this);
                break;
            case 4:
                openById(AdministrativeLicensing.class);
                break;
            case 6:
                openById(ProductActivity.class);
                break;
            case 8:
                openById(TaxRateActivity.class);
                break;
            case 9:
                openById(QualityCertificatActivity.class);
                break;
            case 10:
                openById(OfficialAccountActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 经营风险: 行政处罚, 裁判文书, 股权出质, 抽查检查, 法律诉讼, 法院公告, 开庭公告, 司法协助 …
     */
    private void openRiskPage(int index) {
        // Index 3 and any index past 7 open nothing. Index 6 opens the risk page on tab 0 instead
        // of a list page.
        switch (index) {
            case 0:
                openById(AdministrativePenaltyActivity.class);
                break;
            case 1:
                openById(RefereeDocActivity.class);
                break;
            case 2:
                openById(EquityPledgeActivity.class);
                break;
            case 4:
                openById(LawSuitActivity.class);
                break;
            case 5:
                openById(CourtNoticeActivity.class);
                break;
            case 6:
                openRisk(0);
                break;
            case 7:
                openById(JudicialAidActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 企业发展: 融资历史, 核心团队, 公司业务, 投资事件, 招聘, 进出口信用, 对外投资 …
     */
    private void openDevelopPage(int index) {
        // Index 1 opens the same page as the main-member row.
        switch (index) {
            case 0:
                openById(FinanceHistoryActivity.class);
                break;
            case 1:
                openById(CorePersonnelActivity.class);
                break;
            case 2:
                openById(CorporateBusinessActivity.class);
                break;
            case 3:
                openById(ToInvestActivity.class);
                break;
            case 4:
                openById(RecruitActivity.class);
                break;
            case 5:
                openById(ImportExportCreditActivity.class);
                break;
            case 6:
                openById(ForeignInvestorActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends only the company id. Pages that also need a name use their own intents.
     */
    private void openById(Class<?> page) {
        Intent intent = new Intent(this, page);
        intent.putExtra("id", companyId);
        startActivity(intent);
    }

    /**
     * Reached both from grid index 1 and from the shareholder row.
     */
    private void openShareHolders() {
        Intent intent = new Intent(this, ShareHolderActivity.class);
        intent.putExtra("id", companyId);
        intent.putExtra("companyName", companyName);
        startActivity(intent);
    }

    /**
     * For example, "relation.html" gives ApiClient.baseUrl + "/h5/chart/relation.html?". type is
     * "2" for the relation, equity, benefit and controller charts and null for the others.
     */
    private void openChart(String page, String title, String type) {
        Intent intent = new Intent(this, WebCompanyDetails2Activity.class);
        intent.putExtra("baseUrl", ApiClient.baseUrl + CHART_BASE + page + "?");
        intent.putExtra("id", companyId);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Started for request 1. onActivityResult checks its result 40 whatever the request code.
     */
    private void openRisk(int tab) {
        Intent intent = new Intent(this, HuiXinRiskActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("orgLogo", orgLogo);
        intent.putExtra("mOrgName", companyName);
        intent.putExtra("mBgColor", bgColor);
        // Tab 0, 1 or 2 for self, trademark or patent risk.
        intent.putExtra("soureFlag", tab);
        intent.putExtra("isMonitor", isMonitor);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_claim_company:
                // A claim needs a login. Request 2 reloads the detail when it returns.
                if (checkLoginStatus(false)) {
                    startActivityForResult(new Intent(this, AttestationCompanyActivity.class), 2);
                }
                break;
            case R.id.tv_cominfo_zsz:
                // 什么是知产证
                startActivity(new Intent(this, ZSZInfoActivity.class));
                break;
            case R.id.linear_update_data: {
                // 纠错
                Intent intent = new Intent(this, PatentChangeErrorActivity.class);
                // fromType is fixed at "3" for this page.
                intent.putExtra("fromType", "3");
                startActivity(intent);
                break;
            }
            // Each tap flips the flag. Unfolded shows the lower grid, "收起" and the arrow at 180
            // degrees.
            case R.id.linear_comdetail_unfold:
                basicUnfolded = !basicUnfolded;
                linearBasicInfoBottom.setVisibility(basicUnfolded ? View.VISIBLE : View.GONE);
                tv_more_num.setText(basicUnfolded ? "收起" : "展开更多");
                iv_comdetail_unfold.setRotation(basicUnfolded ? 180 : 0);
                break;
            case R.id.cominfo_tv_phonenum:
            case R.id.iv_basicinfo_phone: {
                // The number comes from the shown text, so the "-" placeholder is not dialled.
                String phone = cominfo_tv_phonenum.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !"-".equals(phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            }
            case R.id.cominfo_tv_website: {
                String website = cominfo_tv_website.getText().toString().trim();
                if (!TextUtils.isEmpty(website) && !"-".equals(website)) {
                    if (!website.startsWith("http")) {
                        website = "http://" + website;
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
                }
                break;
            }
            case R.id.linear_parnter_layout:
                openShareHolders();
                break;
            case R.id.linear_mainMember:
                openById(CorePersonnelActivity.class);
                break;
            case R.id.tv_switch_service:
                // Redraws only when the tab actually changes.
                if (!showingService) {
                    showingService = true;
                    showServiceOrPolicy();
                }
                break;
            case R.id.tv_switch_gov:
                if (showingService) {
                    showingService = false;
                    showServiceOrPolicy();
                    // Policies load on the first switch, keyed by company name and the detail's
                    // area code, first page, 5 per page. Later switches reuse them, but an empty
                    // result is fetched again on each switch.
                    if (policies.isEmpty()) {
                        // Falls back to an empty area while the detail or its areaCode is missing.
                        String area = companyDetail == null || companyDetail.getEnterprise() == null ? "" : companyDetail.getEnterprise().areaCode;
                        enterprisePresenter.loadNewDataPage(companyName, area == null ? "" : area, "1", "5", this);
                    }
                }
                break;
            case R.id.cominfo_tv_intelligent_check:
                if (checkLoginStatus(false)) {
                    MobclickAgent.onEvent(this, "qiyetijian");
                    Intent intent = new Intent(this, IntelligentCheckActivity.class);
                    intent.putExtra("company_id", companyId);
                    startActivity(intent);
                }
                break;
            case R.id.cominfo_tv_deepcheck:
                if (checkLoginStatus(false)) {
                    Intent intent = new Intent(this, DepthOfAmedicalActivity.class);
                    intent.putExtra("company_id", companyId);
                    intent.putExtra("companyName", companyName);
                    startActivity(intent);
                }
                break;
            case R.id.cominfo_tv_escrow:
            // Both entries start the same trust request, with its own loading and toast.
            case R.id.linear_trustall:
                if (checkLoginStatus(false)) {
                    showLoading();
                    enterprisePresenter.loadTrustDirectly(companyId, this);
                }
                break;
            case R.id.cominfo_tv_join_jk:
                // No request once monitored, which backs up the disabled button.
                if (checkLoginStatus(false) && isMonitor != 1) {
                    showLoading();
                    enterprisePresenter.saveMonitor3(companyId, this);
                }
                break;
            case R.id.tv_delivery_card:
                if (checkLoginStatus(false)) {
                    Intent intent = new Intent(this, DeliveryCardActivity.class);
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("companyName", companyName);
                    startActivity(intent);
                }
                break;
            case R.id.linear_company_relation_chart:
                openChart("relation.html", "企业关系图", "2");
                break;
            case R.id.linear_know_situation_chart:
            case R.id.linear_know_situation_chart1:
                openChart("knowledge.html", "知识产权概况", null);
                break;
            case R.id.linear_overyears_view_chart:
            case R.id.linear_overyears_view_chart2:
                openChart("overyears.html", "历年知识产权", null);
                break;
            case R.id.ll_company_chart:
                openChart("equity.html", "股权结构", "2");
                break;
            case R.id.linear_benefit_chart:
                openChart("benefit.html", "最终受益人", "2");
                break;
            case R.id.ll_actual_controller_chart:
                openChart("controller.html", "实际控制人", "2");
                break;
            case R.id.linear_trademark_register:
                openChart("brandkind.html", "商标注册类别", null);
                break;
            case R.id.linear_trademark_status_ratio:
                openChart("brandstatus.html", "商标状态占比", null);
                break;
            case R.id.linear_patentapply_kind_chart:
                openChart("patenttype.html", "专利申请类型", null);
                break;
            case R.id.linear_patent_value_score:
                openChart("patentvalue.html", "专利价值评分", null);
                break;
            case R.id.cominfo_linear_productinfo:
                openById(ProductActivity.class);
                break;
            // Both entries open the same brand page.
            case R.id.ll_brand_home:
            case R.id.bottom_brand_btn: {
                Intent intent = new Intent(this, BrandHomeActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("companyName", companyName);
                startActivity(intent);
                break;
            }
            case R.id.ll_patent_renewal:
                if (checkLoginStatus(false)) {
                    Intent intent = new Intent(this, PatentRenewalCompanyActivity.class);
                    intent.putExtra("company_id", companyId);
                    intent.putExtra("companyName", companyName);
                    startActivity(intent);
                }
                break;
            case R.id.ll_qy_fx:
                openRisk(0);
                break;
            case R.id.ll_sb_fx:
                openRisk(1);
                break;
            case R.id.ll_zl_fx:
                openRisk(2);
                break;
            case R.id.iv_share_image:
                // The screenshot is taken when the share is tapped, so it shows the page as it is
                // then.
                showSharePopup(TextFormatUtils.viewToBitmap(llScreenshot));
                break;
            case R.id.bottom_home_btn:
                // Back to the app's home: closes this page, the tabs stay where they were.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Target 0 shares to chat and 1 to moments. A null bitmap only closes the popup.
     */
    private void showSharePopup(final Bitmap bitmap) {
        final SendCardPopuWindow popu = new SendCardPopuWindow(this);
        popu.showAtLocation(toolbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popu.setTitle("分享");
        popu.setReportOnclick(new SendCardPopuWindow.ReportOnclick() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_wei_xin:
                        popu.dismiss();
                        if (bitmap != null) {
                            UmengUtils.shareImage(CompanyDetailInfoActivity.this, bitmap, 0);
                        }
                        break;
                    case R.id.ll_pengyou_quan:
                        popu.dismiss();
                        if (bitmap != null) {
                            UmengUtils.shareImage(CompanyDetailInfoActivity.this, bitmap, 1);
                        }
                        break;
                    default:
                        // Any other view in the popup just closes it.
                        popu.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are separate ifs, so one return can match more than one.
        super.onActivityResult(requestCode, resultCode, data);
        // 40: 汇信风险 added monitoring; as after this page's own monitoring
        if (resultCode == 40) {
            isMonitor = 1;
            showMonitorState();
            setResult(RESULT_OK, new Intent().putExtra("postion", position));
            enterprisePresenter.loadCompanyPersonInfo(companyId, this);
        }
        // Request 2 is the claim: the detail's claim state decides the entry again.
        if (requestCode == 2) {
            // Runs on any result, including a cancelled claim.
            enterprisePresenter.loadEnterpriseDetail(companyId, this);
        }
        // Request 3 is the log-in prompt (result 4): the account's monitor and claim state, and its 监控动态 counts.
        if (requestCode == 3 && resultCode == 4) {
            enterprisePresenter.loadEnterpriseDetail(companyId, this);
            enterprisePresenter.loadCompanyPersonInfo(companyId, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, then each presenter is disposed.
        enterprisePresenter.dispose();
        changeRecordPresenter.dispose();
        riskPresenter.dispose();
    }

    /**
     * Grid taps only; long and sub-view clicks are not used on this page.
     */
    private abstract static class GridClick implements RecyclerViewItemClickListener {
        /**
         * Gives empty long-press and sub-view handlers, so each grid only supplies onItemClick.
         */
        @Override
        public void onItemLongClick(View view, int position) {
        }

        @Override
        public void onItemSubViewClick(View view, int position) {
        }
    }

    /**
     * 主要人员：姓名和职位
     */
    private class MainMemberAdapter extends RecyclerView.Adapter<MemberHolder> {
        /**
         * Reads the activity's members list directly, so showPersons must call
         * notifyDataSetChanged after changing it.
         */
        @Override
        public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberHolder(LayoutInflater.from(CompanyDetailInfoActivity.this).inflate(R.layout.item_company_main_member, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberHolder holder, int index) {
            // A missing name or position shows as a dash.
            CompanyPersonInfoBean.MemberInfoBean member = members.get(index);
            holder.name.setText(TextFormatUtils.trimOrDash(member.memberName));
            holder.position.setText(TextFormatUtils.trimOrDash(member.memPosition));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }

    /**
     * Caches the name and position views of one main-member row.
     */
    private static class MemberHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView position;

        MemberHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_member_name);
            position = itemView.findViewById(R.id.tv_member_position);
        }
    }
}
