/*
 * Shows one patent's details in a seven-fragment tabbed pager and handles the renewal, hosting and
 * trade actions around it. initView sets the button listeners. initData reads the launch extras,
 * builds the tabs, fragments and pager, creates the presenters and registers their callbacks. A
 * renewal click stores actionType and asks patentServicePresenter to check renewal; the check
 * callback then opens the pay screen or calls addRenewalList. The patent-info callback fills
 * patentType, applicationDate and hostingStatus, which later clicks read, and onDestroy detaches
 * the four presenters.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.PatentDealPresenter;
import com.braderex.chaapp.presenter.PatentInfoPresenter;
import com.braderex.chaapp.presenter.PatentServicePresenter;
import com.braderex.chaapp.presenter.RenewInfoNumPresenter;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PaymentListActivity;
import com.braderex.chaapp.ui.activity.person.PatentRenewPayActivity;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.RenewAddedDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.RenewFailDialog;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentDetailsPdf;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentLawInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentOpenInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentPayInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentSimilarInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentValueReportScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentVerifyScreen;
import com.braderex.chaapp.ui.view.ErrorReportHelper;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.DialogHelper;
import com.braderex.common.util.PhoneUtil;
import com.braderex.common.util.StringUtil;
import com.braderex.common.util.ToastUtil;
import com.braderex.common.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：专利详情
 */
public class PatentInfoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    /**
     * Loaded from R.array.channel_patent_info and handed to TabPagerAdapter together with
     * fragments, so its order should line up with the fragment order; its length also sets the
     * pager's offscreen limit.
     */
    private String[] tabTitles;
    /**
     * Filled by initFragments in a fixed order that onPageSelected depends on: indexes 0 to 3 show
     * the error-report area, 4 and 5 hide it, and 6 hides it only for a logged-in user.
     */
    private List<Fragment> fragments;
    /**
     * 添加续费清单
     */
    @BindView(R.id.patent_info_join_list)
    public TextView patentInfoJoinList;
    /**
     * 立即续费
     */
    @BindView(R.id.patent_info_renew_btn)
    public TextView patentInfoRenewBtn;
    /**
     * 托管按钮
     */
    @BindView(R.id.hosting_btn)
    public TextView hostingBtn;

    /**
     * 立即续费和添加续费清单区域
     */
    @BindView(R.id.linear_bottom_patentarea)
    public LinearLayout linearBottomPatentArea;
    /**
     * Value of the 'type' extra. '2' and '3' hide lyLinear, '3' also shows the trade bottom bar
     * and wires its buttons, and any value other than '2' lets the patent-info callback update the
     * hosting button.
     */
    private String type;
    /**
     * Launch bundle, kept so initFragments can pass it whole to the first two fragments.
     */
    private Bundle extras;
    @BindView(R.id.linear_renewlist)
    public LinearLayout linear_renewlist;

    @BindView(R.id.frame_renew_list)
    public FrameLayout frame_renew_list;
    /**
     * 交易底部区域
     */
    @BindView(R.id.linear_patentinfo_dealbottom)
    public LinearLayout linear_patentinfo_dealbottom;
    /**
     * Read with a null default, so it stays null when the extra is absent and the patent-info
     * request is then skipped. It is used in the renewal and hosting requests and in the trade
     * dialog text.
     */
    private String patentId;
    @BindView(R.id.tv_patentbuy_tips)
    public TextView tvPatentBuyTips;


    /**
     * Created in initData and shared by the renew-now, add-to-list and hosting buttons; its
     * check-renewal, add-renewal-list and hosting callbacks are all registered in initData.
     */
    private PatentServicePresenter patentServicePresenter;
    private PatentInfoPresenter patentInfoPresenter;
    /**
     * Set from the first legal-status entry of the patent info. An empty list or a null status
     * gives a fixed fallback text, while a null list leaves the previous value.
     */
    private String legalStatus = "";
    /**
     * Application type from the patent info, sent to the pay screen; it is still null if renew now
     * is used before the info has arrived.
     */
    private String patentType;
    private RenewAddedDialog renewAddedDialog;
    private RenewFailDialog renewFailDialog;
    /**
     * Sent with addRenewalList and stays empty until the patent info supplies it.
     */
    private String applicationDate = "";
    /**
     * 跳转续费清单
     */
    private static final int REQUEST_CODE_PAYMENT_LIST = 200;
    /**
     * Sent with addRenewalList and appended to the trade dialog text.
     */
    private String patentName = "";
    /**
     * Last result of the renewal-count request, kept only to read renewalListCount for the badge.
     */
    private RenewInfoNumBean renewInfo;
    private RenewInfoNumPresenter renewInfoNumPresenter;
    private PatentDealPresenter dealPresenter;
    private String fromDeal = "";
    /**
     * 首页按钮
     */
    @BindView(R.id.patentdetail_homepage)
    public LinearLayout patentdetail_homepage;
    /**
     * 交易按钮
     */
    @BindView(R.id.patentdetail_deal)
    public LinearLayout patentdetail_deal;

    /**
     * 纠错区域
     */
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linearErrorImageView;
    /**
     * Passed to the similar, verify, value-report and pay-info fragments.
     */
    private String bottomType;
    /**
     * 0 makes the hosting button call addHosting; any other value makes it call cancelHosting. It
     * is set from addStatus in the patent info and from the status the hosting callback returns.
     */
    private int hostingStatus = 0;
    /**
     * Read from the 'postion' extra with a default of 0 and returned under 'postions' in the
     * result that is set after a hosting change.
     */
    private int position = 0;
    /**
     * 1 添加续费清单   2 立即续费
     */
    private int actionType = 0;
    /**
     * Hidden for type '2' and '3' and shown for any other type.
     */
    @BindView(R.id.ly_linear)
    RelativeLayout lyLinear;
    /**
     * Trade contact dialog; a new one is built on each trade click.
     */
    private CommomPatentDialog commomPatentDialog;

    /**
     * Every handler here except back navigation and error reporting first passes checkLoginStatus.
     * The renewal and hosting handlers call patentServicePresenter, which is created in initData,
     * not here.
     */
    @Override
    public void initView() {
        //设置沉浸式状态栏
        setStatusBarTransparent1(toolbar);
        //初始化DataPresenter
        dealPresenter=new PatentDealPresenter();
        ActionBar actionBar = getSupportActionBar();
        // Null when no support action bar is set; the guard only skips hiding the default title.
        if (actionBar != null) {
            //隐藏默认标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //设置返回按钮点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //立即续费
        patentInfoRenewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    // Renew now requires a stored phone: an empty one diverts to the bind-phone
                    // dialog before membership is checked.
                    if (UserInfoUtil.getPhone(PatentInfoActivity.this).equals("")) {
                        showBindPhoneDialog("\u5982\u9700\u8d2d\u4e70\u5546\u54c1\uff0c\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a");
                    } else {
                        // actionType is set before checkRenewal because the shared check callback
                        // reads it to choose between opening the pay screen and adding to the
                        // list.
                        actionType = 2;
                        Boolean have = false;
                        // Scans every entry without stopping early; have becomes true if any entry
                        // equals the required function string.
                        for (String str : LoginActivity.memberFunctions) {
                            if (str.equals("\u4e13\u5229\u7eed\u8d39")) {
                                have = true;
                            }
                        }
                        if (have) {
                            MobclickAgent.onEvent(PatentInfoActivity.this,"lijixufei");
                            // The outcome arrives later in the check-renewal callback registered
                            // in initData.
                            patentServicePresenter.checkRenewal(patentId,PatentInfoActivity.this);
                        } else {
                            showUpgradeDialog("\u60a8\u5f53\u524d\u4f1a\u5458\u7ea7\u522b\u8fc7\u4f4e\uff0c\u4e0d\u80fd\u4f7f\u7528\u4e13\u5229\u7eed\u8d39\u529f\u80fd\uff0c\u8bf7\u5347\u7ea7\u4f1a\u5458\u7b49\u7ea7\uff01");
                        }
                    }
                }

            }
        });
        //添加续费清单
        patentInfoJoinList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingjiaruqingdan");
                    // Adding to the list skips both the phone check and the membership check that
                    // renew now performs; actionType 1 makes the check callback call
                    // addRenewalList.
                    actionType = 1;
                    patentServicePresenter.checkRenewal(patentId,PatentInfoActivity.this);
                }
            }
        });
        //查看续费清单
        linear_renewlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingqingdan");
                    Intent intent = new Intent(PatentInfoActivity.this, PaymentListActivity.class);
                    // A RESULT_OK return from this screen makes onActivityResult request the
                    // renewal count again for the badge.
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT_LIST);
                }
            }

        });
        //托管案件
        hostingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosting passes true to checkLoginStatus while the renewal buttons pass false; the flag
                // is the only difference in how they check login.
                if (checkLoginStatus(true)) {
                    Boolean have = false;
                    for (String str : LoginActivity.memberFunctions) {
                        if (str.equals("\u4e13\u5229\u6258\u7ba1")) {
                            have = true;
                        }
                    }
                    if (have) {

                        // The callback for either request stores the returned status in
                        // hostingStatus and redraws the button, so the next click takes the other
                        // branch.
                        if (hostingStatus == 0) {
                            MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingtuoguan");
                            patentServicePresenter.addHosting(patentId, "2",PatentInfoActivity.this);
                        } else {
                            patentServicePresenter.cancelHosting(patentId, "2",PatentInfoActivity.this);
                        }

                    } else {
                        showUpgradeDialog("\u60a8\u5f53\u524d\u4f1a\u5458\u7ea7\u522b\u8fc7\u4f4e\uff0c\u4e0d\u80fd\u4f7f\u7528\u4f01\u4e1a\u8be6\u60c5\u529f\u80fd\uff0c\u8bf7\u5347\u7ea7\u4f1a\u5458\u7b49\u7ea7\uff01");
                    }

                }
            }
        });
        ErrorReportHelper.setMargins(0,DensityUtil.dp2px(getApplicationContext(),350.0F),30,0);
        // The click opens the error-correction screen with fromType '2'; the area's visibility is
        // later switched per tab in onPageSelected.
        ErrorReportHelper.attach(this, linearErrorImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentInfoActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType","2");
                startActivity(intent);
            }
        });
    }

    /**
     * Everything that depends on the extras (bottom-bar visibility, tabs, fragments and pager)
     * runs only when the intent has extras; the presenters and their callbacks are set up either
     * way.
     */
    @Override
    public void initData() {

        extras = getIntent().getExtras();
        if (extras != null) {
            patentId = extras.getString("patent_id", null);
            patentName = extras.getString("patentName");
            type = extras.getString("type");
            bottomType = extras.getString("bottomType");
            fromDeal = extras.getString("isFromDeal");
            position = extras.getInt("postion",0);
            // equals is called on type directly, so a 'type' extra must be present whenever extras
            // exist.
            if (type.equals("2")) {
                lyLinear.setVisibility(View.GONE);
            } else if (type.equals("3")) {
                lyLinear.setVisibility(View.GONE);
                linear_patentinfo_dealbottom.setVisibility(View.VISIBLE);
                // The homepage and trade buttons are wired only for type '3', the only case that
                // shows their bottom bar.
                patentdetail_homepage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(PatentInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                //为交易界面中的交易按钮的点击事件
                patentdetail_deal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is a fixed prefix followed by patentName and patentId;
                        // showContactDialog submits it only because it contains that prefix.
                        showContactDialog("\u77e5\u4ea7\u4ea4\u6613-\u6211\u8981\u4ea4\u6613\uff1a"+patentName+patentId);
                    }
                });
            } else {
                lyLinear.setVisibility(View.VISIBLE);
                linear_patentinfo_dealbottom.setVisibility(View.GONE);
            }
            //初始化标题
            initTabs();
            //初始化Fragment
            initFragments();
            //初始化ViewPager
            initViewPager();
        }
        // Tabs come before the pager because initViewPager reads tabTitles and fragments; the
        // presenters below are created after, independent of the extras.
        patentServicePresenter = new PatentServicePresenter();
        // Both inner methods run on the info response; onError leaves every field at its earlier
        // value.
        patentInfoPresenter = new PatentInfoPresenter(new IDataCallBack<PatentInfo>() {
            @Override
            public void onSuccess(PatentInfo data) {
                showPatentInfo(data);
            }

            public void showPatentInfo(PatentInfo data) {
                if (data != null) {
                    // A missing application block keeps applicationDate empty and patentType null.
                    if (data.application != null) {
                        applicationDate = data.application.applicationDate;
                        patentType = data.application.applicationType;
                    }

                    if (data.legalStatuses != null) {
                        List<PatentInfo.PtLegalStatus> ptLegalStatusList = data.legalStatuses;
                        // Only the first entry counts, e.g. a list of three statuses uses index 0
                        // alone.
                        if (ptLegalStatusList != null && ptLegalStatusList.size() > 0) {
                            PatentInfo.PtLegalStatus ptLegalStatus = ptLegalStatusList.get(0);
                            if (ptLegalStatus.legalStatus != null) {
                                legalStatus = ptLegalStatus.legalStatus;
                            } else {
                                legalStatus = "\u6cd5\u5f8b\u72b6\u6001\u6b63\u5728\u66f4\u65b0\u4e2d";
                            }
                        } else {
                            legalStatus = "\u6cd5\u5f8b\u72b6\u6001\u6b63\u5728\u66f4\u65b0\u4e2d";
                        }
                    }
                    // addStatus '0' shows the hosting label with hostingStatus 0 and '1' shows the
                    // cancel label with hostingStatus 1; any other value, or type '2', leaves both
                    // unchanged.
                    if (!type.equals("2")) {
                        if (data != null) {
                            if (hostingBtn != null) {
                                if (data.addStatus != null && data.addStatus.equals("0")) {
                                    hostingStatus = 0;
                                    updateHostingButton(true);
                                } else if (data.addStatus != null && data.addStatus.equals("1")) {
                                    hostingStatus = 1;
                                    updateHostingButton(false);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // Without an id nothing is requested, so hostingStatus stays 0 and patentType stays null.
        if (patentId != null) {
            patentInfoPresenter.getPatentInfo(patentId, PatentInfoActivity.this);
        }
        patentServicePresenter.setCheckRenewalCallBack(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onCheckSuccess(data);
            }

            public void onCheckSuccess(String data) {
                // actionType 2 opens the pay screen with the id sent as both patent_id and
                // patent_number; actionType 1 adds the patent to the renewal list; 0 does nothing.
                if (actionType == 2) {
                    Intent intent = new Intent(PatentInfoActivity.this, PatentRenewPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_id", patentId);
                    bundle.putString("patent_number", patentId);
                    bundle.putString("patent_type", patentType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (actionType == 1) {

                    patentServicePresenter.addRenewalList(patentId,patentName, applicationDate, PatentInfoActivity.this);

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Both actions show the same failure dialog; with actionType 0 nothing is shown.
                if (actionType == 2) {
                    renewFailDialog = new RenewFailDialog(PatentInfoActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewFailDialog.dismiss();
                        }
                    });
                    renewFailDialog.show();
                } else if (actionType == 1) {
                    renewFailDialog = new RenewFailDialog(PatentInfoActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewFailDialog.dismiss();
                        }
                    });
                    renewFailDialog.show();
                }
            }
        });
        patentServicePresenter.setAddRenewalListCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null success payload shows nothing and leaves the badge untouched.
                if (data != null) {
                    renewAddedDialog = new RenewAddedDialog(PatentInfoActivity.this, R.style.selfDefDialog,
                            "\u5df2\u6210\u529f\u52a0\u5165\u7eed\u8d39\u6e05\u5355\uff0c\u8bf7\u70b9\u51fb\u53f3\u4e0a\u89d2\u3010\u7eed\u8d39\u6e05\u5355\u3011\u5b8c\u6210\u4e13\u5229\u7f34\u8d39\u4e0b\u4e00\u6b65\u64cd\u4f5c", new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewAddedDialog.dismiss();
                        }
                    });
                    renewAddedDialog.show();
                    // The badge is raised locally rather than requested again, e.g. text '3'
                    // becomes '4'; its text must parse as an integer, which holds once the count
                    // request has set it.
                    tvPatentBuyTips.setVisibility(View.VISIBLE);
                    int num = Integer.parseInt(tvPatentBuyTips.getText().toString());
                    tvPatentBuyTips.setText(String.valueOf(num + 1));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Error code 2 shows the added dialog built without a message; any other code
                // shows msg as a toast.
                if (errorCode == 2) {
                    renewAddedDialog = new RenewAddedDialog(PatentInfoActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewAddedDialog.dismiss();
                        }
                    });
                    renewAddedDialog.show();
                } else {
                    ToastUtil.show(PatentInfoActivity.this, msg.toString());
                }
            }
        });
        patentServicePresenter.setHostingCallBack(new AddTrademarkCallBack() {
            @Override
            public void onSuccess(Object data, String msg, int status) {
                // The payload is cast to String and shown as a toast, so the hosting request is
                // expected to return text.
                onHostingChanged((String) data, msg, status);
            }

            public void onHostingChanged(String data, String msg, int status) {
                ToastUtil.show(getApplicationContext(), data);
                // The returned status replaces hostingStatus, so status 0 restores the hosting
                // label and any other value shows the cancel label.
                hostingStatus = status;
                if (hostingStatus == 0) {
                    updateHostingButton(true);
                } else {
                    updateHostingButton(false);
                }
                Intent intent = new Intent();
                // The same result code 2 and position are set on every toggle, and the caller
                // receives them when this screen finishes.
                intent.putExtra("postions", position);
                setResult(2, intent);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });

        renewInfoNumPresenter = new RenewInfoNumPresenter();

        renewInfoNumPresenter.getRenewInfoNum(PatentInfoActivity.this);

        // The count is requested on the line above and again after the payment list returns OK.
        renewInfoNumPresenter.setCallBack(new IDataCallBack<RenewInfoNumBean>() {
            @Override
            public void onSuccess(RenewInfoNumBean data) {
                // The badge shows renewalListCount unless it is null or '0'; an error response
                // hides it.
                if (data != null) {
                    renewInfo = data;
                    if (null != renewInfo) {
                        String renewalListCount = renewInfo.renewalListCount;
                        if (null != renewalListCount && !renewalListCount.equals("0")) {
                            tvPatentBuyTips.setVisibility(View.VISIBLE);
                            tvPatentBuyTips.setText(renewalListCount);
                        } else {
                            tvPatentBuyTips.setVisibility(View.GONE);
                        }

                    } else {
                        tvPatentBuyTips.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                tvPatentBuyTips.setVisibility(View.GONE);
            }
        });
        // Both paths hide the loading indicator that showContactDialog shows before submitDeal.
        dealPresenter.setSubmitCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                ToastUtil.show(ContextUtil.getContext(),"\u63d0\u4ea4\u6210\u529f");
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                ToastUtil.show(ContextUtil.getContext(),msg);
            }
        });
    }
    /**
     * Only a positive button is set; it closes the dialog and opens WeiXinLoginActivity.
     */
    protected void showBindPhoneDialog(String msg) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setPositiveButton("\u53bb\u7ed1\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent=new Intent(PatentInfoActivity.this, WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    /**
     * The upgrade button opens BrandCloudActivity with a fixed commodityId and an empty
     * commodityName; the negative button only closes the dialog.
     */
    private void showUpgradeDialog(String msg) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setPositiveButton("\u7acb\u5373\u5347\u7ea7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转升级
                Intent intent = new Intent(ContextUtil.getContext(), BrandCloudActivity.class);
                intent.putExtra("commodityId", "2642");
                intent.putExtra("commodityName", "");
                startActivity(intent);

            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create(R.layout.dialog_custom_normal).show();
    }


    /**
     * 设置标题
     */
    private void initTabs() {
        tabTitles = getResources().getStringArray(R.array.channel_patent_info);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
    }

    /**
     * 设置Fragments
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        PatentOpenInfoScreen patentOpenInfoScreen = PatentOpenInfoScreen.newInstance(extras);
        fragments.add(patentOpenInfoScreen);
        PatentLawInfoScreen patentLawInfoScreen = PatentLawInfoScreen.newInstance(extras);
        fragments.add(patentLawInfoScreen);
        PatentSimilarInfoScreen patentSimilarInfoScreen = PatentSimilarInfoScreen.newInstance(patentId,bottomType);
        fragments.add(patentSimilarInfoScreen);
        PatentVerifyScreen patentVerifyScreen = PatentVerifyScreen.newInstance(patentId,bottomType);
        fragments.add(patentVerifyScreen);
        PatentDetailsPdf patentDetailsScreen = PatentDetailsPdf.newInstance(patentId);
        fragments.add(patentDetailsScreen);
        PatentValueReportScreen patentValueReportScreen = PatentValueReportScreen.newInstance(patentId,bottomType);
        fragments.add(patentValueReportScreen);
        PatentPayInfoScreen patentPayInfoScreen = PatentPayInfoScreen.newInstance(patentId, patentId,bottomType);
        fragments.add(patentPayInfoScreen);

    }

    /**
     * 设置ViewPager
     */
    private void initViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        // The limit equals the number of titles, so once created every page stays alive while the
        // user switches tabs; with seven titles none is destroyed.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected does not fire for the starting page, so page 0 keeps the layout's
                // visibility until the user changes tabs.
                switch (position) {
                    case 0:
                        linearErrorImageView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        linearErrorImageView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        linearErrorImageView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        linearErrorImageView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        linearErrorImageView.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        linearErrorImageView.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        // When the login check fails on page 6, the area keeps the visibility it
                        // had on the previous page.
                        if (checkLoginStatus(false)) {
                            linearErrorImageView.setVisibility(View.INVISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called last, after the adapter is set, so the tab strip is built from the adapter's
        // titles and follows page changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_info;
    }

    /**
     * The screen can be opened without logging in; each action checks login itself through
     * checkLoginStatus.
     */
    @Override
    protected boolean isLoginRequired() {
        // 不需要首先进行登录
        return false;
    }

    /**
     * true 显示专利托管   false 显示取消托管
     *
     * @param flag
     */
    private void updateHostingButton(boolean flag) {
        if (flag) {
            hostingBtn.setText("\u4e13\u5229\u6258\u7ba1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_ff6600_19dp, null));
            } else {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_ff6600_19dp));
            }
        } else {
            hostingBtn.setText("\u53d6\u6d88\u6258\u7ba1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_e5e5e5_15dp, null));
            } else {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_e5e5e5_15dp));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is detached only if it exists, and all of them before super.onDestroy.
        if (patentServicePresenter != null) {
            patentServicePresenter.detach();
        }
        if (patentInfoPresenter != null) {
            patentInfoPresenter.detach();
        }
        if (renewInfoNumPresenter != null) {
            renewInfoNumPresenter.detach();
        }
        if (dealPresenter!=null){
            dealPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a result other than RESULT_OK leaves the badge as it is.
        if (requestCode == REQUEST_CODE_PAYMENT_LIST && resultCode == RESULT_OK) {

            renewInfoNumPresenter.getRenewInfoNum(PatentInfoActivity.this);
        }
    }

    /**
     * 交易联系人弹窗
     */
    public void showContactDialog(final String content){
        commomPatentDialog=new CommomPatentDialog(this, R.style.dialog, content, new CommomPatentDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Closing without confirming dismisses the dialog; a confirm through this overload
                // leaves it open.
                if (!confirm){
                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(Dialog dialog, boolean confirm, String name, String phone,String email) {
                if (StringUtil.isEmpty(phone)){
                    ToastUtil.show(getApplicationContext(),"\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                }else if (!PhoneUtil.isMobile(phone)){
                    ToastUtil.show(getApplicationContext(),"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                }else{
                    // Submitted content stays empty unless content holds the trade prefix; the
                    // trade button always builds content with it.
                    String dealContent = "";
                    if (content.contains("\u77e5\u4ea7\u4ea4\u6613-\u6211\u8981\u4ea4\u6613")){
                        dealContent=content;
                    }
                    dialog.dismiss();
                    showLoading();
                    dealPresenter.submitDeal(PatentInfoActivity.this,name,phone,dealContent);
                }
            }
        });
        commomPatentDialog.show();
    }
}
