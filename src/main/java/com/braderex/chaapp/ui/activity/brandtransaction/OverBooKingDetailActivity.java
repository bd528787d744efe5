/*
 * Shows the detail of one brand order or contract and lets the user send a contact request about
 * it. initView reads the launch extras into contractPage and scheduleBean and wires the toolbar,
 * the two bottom buttons and the contact dialog. initData then takes one of two paths: for
 * contractPage 1 it fills the views from the serialized bean passed in; otherwise it asks
 * OrderPresenter3 for the detail by billId and orderNo and fills the views in its callback. Both
 * paths store conno, billId and orderNo, which the dialog later joins into the text it submits
 * through ApplicationInfoPresenter. onDestroy disposes whichever presenters were created.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.presenter.OrderPresenter3;
import com.braderex.chaapp.ui.adapter.ScheduleAdapter;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class OverBooKingDetailActivity extends BaseActivity {

    /**
     * Extra keys read only on the network path of initData; the contract path takes these values
     * from the bean in the "detailData" extra instead.
     */
    public static final String CONNO_KEY = "conno";
    public static final String BILL_ID_KEY = "billId";
    public static final String ORDER_NO_KEY = "orderNo";
    /**
     * Set in initView from the "detailData" extra and read only when contractPage is 1; it stays
     * null if the extra is absent, which sends that path to the empty view.
     */
    private CheckScheduleBean scheduleBean;
    /**
     * Holds the progress entries of the detail loaded over the network; the contract path hands
     * scheduleBean.progressJson to the adapter directly instead.
     */
    private List<CheckScheduleBean.ProgressList> progressList;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_hetong_bianhao)
    TextView tvHetongBianhao;


    @BindView(R.id.tv_fuwu_guwen)
    TextView tvFuwuGuwen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dailiren)
    TextView tvDailiren;


    @BindView(R.id.tv_zixun_phone)
    TextView tvZixunPhone;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;//联系客服
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;//找其他服务
    @BindView(R.id.img_find_service)
    ImageView imgFindService;//找其他服务
    @BindView(R.id.tv_find_service)
    TextView tvFindService;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.orderdetail_nestinfo)
    public NestedScrollView orderdetail_nestinfo;
    @BindView(R.id.emptyview)
    public LinearLayout emptyview;
    @BindView(R.id.linear_cominfo_detail)
    public LinearLayout linear_cominfo_detail;
    @BindView(R.id.linear_commodityinfo)
    public LinearLayout linear_commodityinfo;
    private ScheduleAdapter progressAdapter;
    private OrderPresenter3 scheduleDetailPresenter;
    /**
     * Identifiers of the current order, filled by whichever initData path runs and concatenated
     * into the text submitted from the contact dialog.
     */
    private String conno;
    private String billId;
    private String orderNo;
    private ApplicationInfoPresenter submitOrderPresenter;
    /**
     * Created on the first tap of rlPhone and reused afterwards, so the same dialog and listener
     * serve every later tap.
     */
    private CommomPatentDialog dialog;
    private Intent intent;
    /**
     * Selects the data source in initData: 1 means show the bean passed in the intent, any other
     * value (0 when the extra is missing) means load the detail by ids.
     */
    private int contractPage =0;
    @Override
    public void initView() {

        setStatusBarTransparent1(toolBar);
        MobclickAgent.onEvent(this, "anjian_xiangqing_activity");
        intent = getIntent();
        // getIntExtra falls back to 0, so a launch without "contractPage" takes the network path.
        if (intent != null) {
            contractPage = intent.getIntExtra("contractPage",0);
            scheduleBean = (CheckScheduleBean) intent.getSerializableExtra("detailData");
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Closes this screen and opens MainActivity in its place.
        rlKefu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(OverBooKingDetailActivity.this, MainActivity.class));
            }
        });

        rlPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is built lazily on the first tap; later taps only show it again.
                if (dialog == null) {
                    dialog = new CommomPatentDialog(OverBooKingDetailActivity.this, R.style.dialog, "", new CommomPatentDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // In this overload only a cancel (confirm false) dismisses the dialog;
                            // confirm true does nothing here.
                            if (!confirm) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String name, String oldPhone, String content) {
                            // The entered phone is checked before anything is sent: empty or
                            // empty-JSON text and numbers PhoneUtils rejects each show a toast and
                            // return without dismissing, so the dialog stays open for correction.
                            if (TextFormatUtils.isEmptyOrEmptyJson(oldPhone)) {
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                                return;
                            }
                            if (!PhoneUtils.isValidPhone(oldPhone)) {
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                                return;
                            }
                            // Joins the three ids and the user's message with no separators; for
                            // example conno "C1", billId "B2", orderNo "O3" and content "hi" give
                            // "C1B2O3hi".
                            String str = "" + conno + "" + billId + "" + orderNo + "" + content;
                            // The dialog is dismissed and the loading indicator shown before the
                            // request; the submit callback set up in initData hides the indicator
                            // on success or error.
                            dialog.dismiss();
                            showLoading();
                            // Uses submitOrderPresenter, which is assigned in initData, so this
                            // submit works only once initData has run.
                            submitOrderPresenter.submitOrderInfo(getApplicationContext(), name, oldPhone, str, "");
                        }
                    });
                }

                dialog.show();
            }
        });
    }

    @Override
    public void initData() {

        // Contract path: the detail comes entirely from scheduleBean, so no request is made and no
        // loading indicator is shown here.
        if (contractPage != 0 && contractPage == 1){

            // The company and commodity sections are hidden on this path, and their views are not
            // filled.
            linear_cominfo_detail.setVisibility(View.GONE);
            linear_commodityinfo.setVisibility(View.GONE);
            if (scheduleBean != null) {
                // Stores the ids from the bean so the contact dialog can submit them, as the
                // network path does with the intent extras.
                conno = scheduleBean.conno; billId = scheduleBean.billId; orderNo = scheduleBean.orderNo;

                //加载品牌库合同类型的数据
                if (scheduleBean != null){ tvBianhao.setText(TextFormatUtils.trimOrDash(scheduleBean.billId));}
                if (scheduleBean != null){tvHetongBianhao.setText(TextFormatUtils.trimOrDash(scheduleBean.conno));}
                if (scheduleBean != null){tvFuwuGuwen.setText(TextFormatUtils.trimOrDash(scheduleBean.followUserName));}
                if (scheduleBean != null){tvPhone.setText(TextFormatUtils.trimOrDash(scheduleBean.followUserTel));}
                if (scheduleBean != null){tvDailiren.setText(TextFormatUtils.trimOrDash(scheduleBean.billAgentName));}
                if (scheduleBean != null){tvZixunPhone.setText(TextFormatUtils.trimOrDash(scheduleBean.billFollowUser));}
                //设置底层进度
                if (scheduleBean.progressJson != null){
                    recycler.setLayoutManager(new LinearLayoutManager(this));
                    progressAdapter = new ScheduleAdapter(this, scheduleBean.progressJson);
                    recycler.setAdapter(progressAdapter);
                }
            }else {
                // No bean was passed: the detail and the bottom bar are replaced by the empty
                // view.
                orderdetail_nestinfo.setVisibility(View.GONE);
                emptyview.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
            }

        } else {

            //加载品牌转让的数据
            scheduleDetailPresenter = new OrderPresenter3();
            // Registered before loadCaseDetail is called below, so the result reaches these
            // handlers.
            scheduleDetailPresenter.setCaseDetailCallback(new IDataCallBack() {

                @Override
                public void onSuccess(Object object) {
                    showDetail((CheckScheduleBean) object);
                }

                @Override
                public void onError(int error_code, String error_msg) {
                    // On a request error the loading indicator is dismissed and the empty view
                    // replaces the detail and the bottom bar.
                    hideLoadingDialog();
                    orderdetail_nestinfo.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }

                // Called from onSuccess with the cast result: a null result shows the empty view,
                // otherwise the detail and bottom bar are shown and the fields are filled; both
                // branches end by hiding the loading indicator.
                public void showDetail(CheckScheduleBean checkScheduleBean) {
                    if (checkScheduleBean == null) {
                        orderdetail_nestinfo.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                        emptyview.setVisibility(View.VISIBLE);

                    } else {
                        orderdetail_nestinfo.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.GONE);

                        progressList = checkScheduleBean.progressJson;
                        if (progressList != null) {
                            recycler.setLayoutManager(new LinearLayoutManager(OverBooKingDetailActivity.this));
                            progressAdapter = new ScheduleAdapter(OverBooKingDetailActivity.this, progressList);
                            recycler.setAdapter(progressAdapter);
                        }

                        companyName.setText(TextFormatUtils.trimOrDash(checkScheduleBean.custName));
                        tvContent.setText(TextFormatUtils.trimOrDash(checkScheduleBean.followUserName));
                        tvTel.setText(TextFormatUtils.trimOrDash(checkScheduleBean.followUserTel));//顾问电话
                        tvTips.setText(TextFormatUtils.trimOrDash(checkScheduleBean.productName));//订单描述
                        // Price is shown only when present and must be numeric text, since
                        // Double.valueOf throws NumberFormatException on anything else; an empty
                        // price leaves tvMoney as it was.
                        if (!TextFormatUtils.isEmptyOrEmptyJson(checkScheduleBean.price)) {
                            Double price = Double.valueOf(checkScheduleBean.price);
                            tvMoney.setText(TextFormatUtils.formatMoney(price));
                        }
                        tv_order_type.setText(TextFormatUtils.trimOrDash(checkScheduleBean.productName));//订单类型
                        tvHetongBianhao.setText(TextFormatUtils.trimOrDash(checkScheduleBean.conno));//合同编号
                        tvFuwuGuwen.setText(TextFormatUtils.trimOrDash(checkScheduleBean.followUserName));
                        tvPhone.setText(TextFormatUtils.trimOrDash(checkScheduleBean.followUserTel));//服务顾问电话
                        tvDailiren.setText(TextFormatUtils.trimOrDash(checkScheduleBean.billAgentName));//代理人
                        tvZixunPhone.setText(TextFormatUtils.trimOrDash(checkScheduleBean.billFollowUser));//咨询人电话号码
                        // The same placeholder image is shown while loading and when the load
                        // fails.
                        ImageLoaderUtils.loadImageWithPlaceholderAndError(getApplicationContext(),
                                checkScheduleBean.appImag, imgLogo, R.mipmap.brandplaceholder, R.mipmap.brandplaceholder);
                        //订单编号
                        if (checkScheduleBean.progressJson != null && checkScheduleBean.progressJson.size() > 0) {
                            CheckScheduleBean.ProgressList progressList = checkScheduleBean.progressJson.get(0);
                            tvBianhao.setText(TextFormatUtils.trimOrDash(progressList.billId));
                        }

                    }

                    hideLoadingDialog();
                }
            });
            // This local intent shadows the field; the ids read from it are the ones the dialog
            // later submits.
            Intent intent = getIntent();
            if (intent != null) {
                conno = intent.getStringExtra(CONNO_KEY);
                billId = intent.getStringExtra(BILL_ID_KEY);
                orderNo = intent.getStringExtra(ORDER_NO_KEY);
                // The indicator is hidden again in onError or at the end of showDetail.
                showLoading();

                scheduleDetailPresenter.loadCaseDetail(getApplicationContext(), billId, orderNo);
            }
        }

        // Created on both paths, after the detail setup, so the contact dialog can submit in
        // either mode.
        submitOrderPresenter = new ApplicationInfoPresenter();
        submitOrderPresenter.setPutOrderCallback(new IDataCallBack() {

            @Override
            public void onSuccess(Object object) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), "\u63d0\u4ea4\u8ba2\u5355\u6210\u529f");
            }

            @Override
            public void onError(int error_code, String error_msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), error_msg);
            }
        });
    }

    @Override

    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override

    protected void onDestroy() {
        // Each presenter exists only if the code that creates it ran (scheduleDetailPresenter only
        // on the network path), hence the null checks.
        if (scheduleDetailPresenter != null) {
            scheduleDetailPresenter.dispose();
        }
        if (submitOrderPresenter != null) {
            submitOrderPresenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_overbooking_detail;
    }
}
