/*
 * Shows the detail screen for one patent and the actions a user can take on it. initData reads the
 * patent id and display flags from the intent extras, picks which bottom bar is visible and builds
 * seven tab pages in a ViewPager. Presenter callbacks then fill fields with application data,
 * legal status, hosting state and the renewal-list count, and the renew, add-to-list, hosting and
 * deal buttons read those fields later. The shared requestCode field records which button started
 * a patent verification, so one verify callback can choose between opening the payment screen and
 * adding to the renewal list. Hosting changes go back to the caller through setResult, and
 * onDestroy disposes the presenters.
 */
package com.braderex.chaapp.search.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.presenter.RenewInfoNumPresenter;
import com.braderex.chaapp.presenter.PatentRenewVerifyPresenter;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.ui.activity.patentrenewal.PaymentListActivity;
import com.braderex.chaapp.ui.activity.person.PatentRenewPayActivity;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRemindDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewDialog2;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentDetailsPdf;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentLawInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentOpenInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentPayInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentSimilarInfoScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentValueReportScreen;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentVerifyScreen;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专利详情
 */
public class PatentInfoActivity extends BaseActivity {
    /**
     * Request code for the renewal-list screen; onActivityResult refreshes the count badge only
     * when that screen returns with this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_PAYMENT_LIST = 200;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linearErrorImageView;
    @BindView(R.id.linear_bottom_patentarea)
    public LinearLayout linearBottomPatentArea;
    @BindView(R.id.patent_info_renew_btn)
    public TextView patentInfoRenewBtn;
    @BindView(R.id.ly_linear)
    RelativeLayout lyLinear;
    @BindView(R.id.linear_patentinfo_dealbottom)
    public LinearLayout linear_patentinfo_dealbottom;
    @BindView(R.id.patentdetail_homepage)
    public LinearLayout patentdetail_homepage;
    @BindView(R.id.patentdetail_deal)
    public LinearLayout patentdetail_deal;
    @BindView(R.id.patent_info_join_list)
    public TextView patentInfoJoinList;
    @BindView(R.id.hosting_btn)
    public TextView hostingBtn;
    @BindView(R.id.frame_renew_list)
    public FrameLayout frame_renew_list;
    @BindView(R.id.tv_patentbuy_tips)
    public TextView tvPatentBuyTips;
    @BindView(R.id.linear_renewlist)
    public LinearLayout linear_renewlist;

    /**
     * Tab titles loaded from R.array.channel_patent_info. The adapter pairs them by index with
     * fragmentList, and their count also sets the pager's offscreen limit.
     */
    private String[] tabNames;
    private String patentId;
    /**
     * Starts empty, but initData replaces it with the "patentName" extra, which is null when that
     * key is absent.
     */
    private String patentName = "";
    private String patentType;
    /**
     * Read from the "bottomType" extra and passed unchanged to several tab fragments.
     */
    private String patentBottomType;
    private String legalStatus = "";
    private String applicationDate = "";
    /**
     * Filled only from the patent info response and sent as "patent_type" to the renewal payment
     * screen, so it is still null if renewal starts before that response arrives.
     */
    private String applicationType;

    /**
     * Kept so initFragments can give the whole bundle to the first two tab pages.
     */
    private Bundle intentExtras = null;
    private List<Fragment> fragmentList;
    private String isFromDeal = "";
    private int hostingStatus = 0;    // 托管状态 0：加入   1：取消托管
    private int position = 0;        // 托管所在列表position值
    private PatentRenewVerifyPresenter renewPresenter;
    private PatentOpenInfoPresenter patentInfoPresenter;
    private RenewInfoNumPresenter renewNumPresenter;
    private RenewInfoNumBean renewInfo;
    /**
     * Dialogs are held in fields so their own click listeners can dismiss them; each new dialog
     * replaces the previous reference.
     */
    private PatentRemindDialog renewTipDialog;
    private PatentRenewDialog2 renewErrorDialog;
    /**
     * Which button started the current verification: 1 means add to the renewal list, 2 means
     * renew now, and 0 means neither. onActivityResult has a parameter with the same name that
     * hides this field there.
     */
    private int requestCode = 0;
    /**
     * Created in initView because showContactDialog submits through it and initData attaches its
     * callback.
     */
    private EquitiesCompanyPresenter submitPresenter;
    private CommomPatentDialog contactDialog;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        submitPresenter = new EquitiesCompanyPresenter();
        ActionBar mActionBar = getSupportActionBar();
        // Hides the action bar's default title text.
        if (mActionBar != null)
            mActionBar.setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        patentInfoRenewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    //判断是否绑定了手机，没有绑定则提示去绑定
                    if (PreferenceUtils.getDefaultValue(PatentInfoActivity.this).equals("")) {
                        showBindPhoneDialog("如需购买商品，请先绑定手机");
                        return;
                    }
                    // Must be set before verifyPatent, because the verify callbacks read it to
                    // choose between the payment screen and the error dialog.
                    requestCode = 2;
                    MobclickAgent.onEvent(PatentInfoActivity.this, "lijixufei");
                    renewPresenter.verifyPatent(patentId, PatentInfoActivity.this);
                }

            }
        });
        patentInfoJoinList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingjiaruqingdan");
                    // Marks this verification as an add-to-list request, so a verify success calls
                    // addRenewList instead of opening the payment screen.
                    requestCode = 1;
                    renewPresenter.verifyPatent(patentId, PatentInfoActivity.this);
                }
            }
        });
        linear_renewlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(false)) {
                    MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingqingdan");
                    Intent intent = new Intent(PatentInfoActivity.this, PaymentListActivity.class);
                    // Started for a result so that a RESULT_OK return can trigger a refresh of the
                    // renewal-list count.
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT_LIST);

                }
            }
        });
        hostingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginStatus(true)) {
                    // hostingStatus 0 means the patent is not hosted, so a tap adds hosting; any
                    // other value cancels it. The hosting callback updates the field once the
                    // change succeeds.
                    if (hostingStatus == 0) {
                        MobclickAgent.onEvent(PatentInfoActivity.this, "xiangqingtuoguan");
                        renewPresenter.addHosting(patentId, "2", PatentInfoActivity.this);
                    } else {
                        renewPresenter.cancelHosting(patentId, "2", PatentInfoActivity.this);
                    }
                }
            }
        });

        // Converts 350 dp to pixels for the current screen density before setting the margins used
        // for the floating button.
        DraggableLogoButton.setMargins(0, DensityUtil.dip2px(this.getApplicationContext(), 350.0F), 30, 0);
        //DraggableLogoButton的监听
        DraggableLogoButton.addToLayout(this, linearErrorImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentInfoActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Opts this screen out of the base activity's immersion handling.
        return false;
    }

    @Override
    public void initData() {
        intentExtras = getIntent().getExtras();
        // Without extras, no tabs or pages are built and patentId stays null, so patent info is
        // not requested. The presenters and their callbacks are still created.
        if (null != intentExtras) {
            patentId = intentExtras.getString("patent_id", null);
            patentName = intentExtras.getString("patentName");
            patentType = intentExtras.getString("type");
            patentBottomType = intentExtras.getString("bottomType");
            isFromDeal = intentExtras.getString("isFromDeal");
            // The key is read exactly as spelled, with a default of 0, and the value is sent back
            // unchanged in the hosting result.
            position = intentExtras.getInt("postion", 0);     // position为托管按钮在列表中的位置
            // Type "3" shows the deal bar with its home and deal buttons in place of the renewal
            // area. Every other type shows the renewal area, and only type "1" also shows the
            // renew button.
            if ("3".equals(patentType)) {
                lyLinear.setVisibility(View.GONE);
                linear_patentinfo_dealbottom.setVisibility(View.VISIBLE);
                patentdetail_homepage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PatentInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                patentdetail_deal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message starts with the fixed deal label followed by the name and
                        // id. showContactDialog checks for that label to decide what text to
                        // submit.
                        showContactDialog("知产交易-我要交易：" + patentName + patentId);
                    }
                });
            } else {
                lyLinear.setVisibility(View.VISIBLE);
                linear_patentinfo_dealbottom.setVisibility(View.GONE);
                if ("1".equals(patentType)) {
                    patentInfoRenewBtn.setVisibility(View.VISIBLE);
                } else {
                    patentInfoRenewBtn.setVisibility(View.GONE);
                }
            }
            // initTabs must run before initViewPager, because tabNames supplies the adapter titles
            // and the offscreen limit; initFragments fills the list the adapter shows.
            initTabs();
            initFragments();
            initViewPager();
        }
        // The click listeners set in initView call this presenter, so it must exist before any of
        // those buttons is tapped.
        renewPresenter = new PatentRenewVerifyPresenter();
        patentInfoPresenter = new PatentOpenInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                PatentInfo info = (PatentInfo) obj;
                // On a null response nothing changes, and the fields keep their defaults: empty
                // date and status, null type.
                if (info == null) return;
                //绑定申请日，申请类型
                if (info.application != null) {
                    applicationDate = info.application.applicationDate;
                    applicationType = info.application.applicationType;
                }
                //绑定法律状态
                if (info.legalStatuses != null) {
                    // Only the first entry counts. An empty list, or a null status on that entry,
                    // gives the placeholder text. When the list itself is null, legalStatus stays
                    // empty.
                    List<PatentInfo.PtLegalStatus> legalStatuses = info.legalStatuses;
                    if (legalStatuses != null && legalStatuses.size() > 0) {
                        PatentInfo.PtLegalStatus status = legalStatuses.get(0);
                        if (status.legalStatus != null) {
                            legalStatus = status.legalStatus;
                        } else {
                            legalStatus = "法律状态正在更新中";
                        }
                    } else {
                        legalStatus = "法律状态正在更新中";
                    }
                }
                // Hosting state is applied only when the patent type is not "2". An addStatus of
                // "0" shows the join label and "1" the cancel label; any other value leaves the
                // button and hostingStatus unchanged.
                if (!"2".equals(patentType) && info != null && hostingBtn != null) {
                    if (info.addStatus != null && info.addStatus.equals("0")) {
                        hostingStatus = 0;
                        updateHostingButton(true);
                    } else if (info.addStatus != null && info.addStatus.equals("1")) {
                        hostingStatus = 1;
                        updateHostingButton(false);
                    }
                }
            }

            @Override
            public void onError(int error, String errMsg) {

            }
        });
        // Patent info is requested only when an id was passed.
        if (patentId != null) {
            patentInfoPresenter.getPatentInfo(patentId, this);
        }
        //专利认证返回的数据绑定
        renewPresenter.setVerifyCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                //立即续费请求
                if (requestCode == 2) {
                    // Renew now: opens the payment screen with patentId as both the id and the
                    // number, plus the application type loaded earlier. When requestCode is 0, a
                    // verify success does nothing.
                    Intent intent = new Intent(PatentInfoActivity.this, PatentRenewPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_id", patentId);
                    bundle.putString("patent_number", patentId);
                    bundle.putString("patent_type", applicationType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (requestCode == 1) {
                    //加入续费清单请求
                    renewPresenter.addRenewList(patentId, patentName, applicationDate, PatentInfoActivity.this);
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                // Both request kinds show the same error dialog, and its listener dismisses it
                // through the field.
                if (requestCode == 2) {
                    //立即续费请求
                    renewErrorDialog = new PatentRenewDialog2(PatentInfoActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewErrorDialog.dismiss();
                        }
                    });
                    renewErrorDialog.show();
                } else if (requestCode == 1) {
                    renewErrorDialog = new PatentRenewDialog2(PatentInfoActivity.this, R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            renewErrorDialog.dismiss();
                        }
                    });
                    renewErrorDialog.show();
                }
            }
        });
        //加入续费清单后绑定
        renewPresenter.setAddRenewListCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // A null result is treated as nothing added, so no dialog appears and the badge is
                // unchanged.
                if (null != obj) {
                    renewTipDialog = new PatentRemindDialog(PatentInfoActivity.this, R.style.selfDefDialog,
                            "已成功加入续费清单，请点击右上角【续费清单】完成专利缴费下一步操作",
                            new CustomDialogListener() {
                                @Override
                                public void OnClick(View v) {
                                    renewTipDialog.dismiss();
                                }
                            });
                    renewTipDialog.show();
                    tvPatentBuyTips.setVisibility(View.VISIBLE);
                    // Adds one to the number shown in the badge, so "3" becomes "4". This relies
                    // on the badge text being numeric; the count callback writes "0" when it hides
                    // the badge.
                    tvPatentBuyTips.setText(String.valueOf(Integer.parseInt(tvPatentBuyTips.getText().toString()) + 1));
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // Code 2 shows the remind dialog with its default message. Any other code shows
                // the server's message as a toast.
                if (code == 2) {
                    renewTipDialog = new PatentRemindDialog(PatentInfoActivity.this, R.style.selfDefDialog,
                            new CustomDialogListener() {
                                @Override
                                public void OnClick(View v) {
                                    renewTipDialog.dismiss();
                                }
                            });
                    renewTipDialog.show();
                } else {
                    ToastUtils.showHiddenIconToast(PatentInfoActivity.this, errMsg.toString());
                }
            }
        });
        renewPresenter.setHostingCallBack(new AddTrademarkCallBack() {
            @Override
            public void onSuccess(Object object, String extraType, int postions) {
                // The result object is taken as the message to toast. The int argument becomes the
                // new hosting state: 0 shows the join label, and any other value shows the cancel
                // label.
                String string = (String) object;
                ToastUtils.showHiddenIconToast(getApplicationContext(), string);
                hostingStatus = postions;
                if (hostingStatus == 0) {
                    updateHostingButton(true);
                } else {
                    updateHostingButton(false);
                }

                // 将点击的position和新的托管状态带回上一页面
                Intent intent = new Intent();
                intent.putExtra("postions", position);
                intent.putExtra("hostingStatus", hostingStatus);
                // Result code 2 carries the list position and the new hosting state back, so the
                // caller can set that row. The result is only set after a successful hosting change.
                setResult(2, intent);
            }

            @Override
            public void onError(int errorCode, String errMsg) {

            }
        });
        // Loads the renewal-list count for the badge next to the list button.
        renewNumPresenter = new RenewInfoNumPresenter();
        renewNumPresenter.getRenewInfoNum(this);
        renewNumPresenter.setRenewInfoNumCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    renewInfo = (RenewInfoNumBean) obj;
                    if (null != renewInfo) {
                        String renewalListCount = renewInfo.renewalListCount;
                        // A null or "0" count hides the badge and resets its text to "0", which
                        // keeps the add-to-list increment working. A count of "5" shows the badge
                        // with 5.
                        if (renewalListCount != null && !renewalListCount.equals("0")) {
                            tvPatentBuyTips.setVisibility(View.VISIBLE);
                            tvPatentBuyTips.setText(renewalListCount);
                        } else {
                            tvPatentBuyTips.setVisibility(View.GONE);
                            tvPatentBuyTips.setText("0");
                        }
                    } else {
                        tvPatentBuyTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                // On error the badge is hidden but its text is left unchanged.
                tvPatentBuyTips.setVisibility(View.GONE);
            }
        });
        submitPresenter.setSubmitCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Hides the loading dialog that showContactDialog opens before submitting, on both
                // success and failure.
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(ContextUtil.getContext(), "提交成功");
            }

            @Override
            public void onError(int error, String errMsg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(ContextUtil.getContext(), errMsg);
            }
        });
    }

    /**
     * 绑定手机号提示弹框
     *
     * @param content
     */
    protected void showBindPhoneDialog(String content) {
        // Has only a confirm button. Confirming dismisses the dialog and opens
        // WeiXinLoginActivity; the renew action is not resumed afterwards.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转到绑定页面
                Intent intent = new Intent(PatentInfoActivity.this, WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    /**
     * 提示升级弹框
     */
    private void showUpgradeDialog(String content) {
        // Both buttons only dismiss the dialog.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    private void initTabs() {
        // One tab is added per string in the array, in array order.
        tabNames = getResources().getStringArray(R.array.channel_patent_info);
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabNames[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * The order must match the tab titles and the indices in onPageSelected: 0 open info, 1 legal
     * info, 2 similar, 3 verify, 4 PDF, 5 value report, 6 payment info. The first two pages get
     * the whole extras bundle, the others get patentId and bottom type, and the payment page gets
     * patentId twice.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();
        PatentOpenInfoScreen openScreen = PatentOpenInfoScreen.newInstance(intentExtras);
        fragmentList.add(openScreen);
        PatentLawInfoScreen lawScreen = PatentLawInfoScreen.newInstance(intentExtras);
        fragmentList.add(lawScreen);

        PatentSimilarInfoScreen similarScreen = PatentSimilarInfoScreen.newInstance(patentId, patentBottomType);
        fragmentList.add(similarScreen);
        PatentVerifyScreen verifyScreen = PatentVerifyScreen.newInstance(patentId, patentBottomType);
        fragmentList.add(verifyScreen);
        PatentDetailsPdf pdf = PatentDetailsPdf.newInstance(patentId);
        fragmentList.add(pdf);
        PatentValueReportScreen valueScreen = PatentValueReportScreen.newInstance(patentId, patentBottomType);
        fragmentList.add(valueScreen);
        PatentPayInfoScreen payScreen = PatentPayInfoScreen.newInstance(patentId, patentId, patentBottomType);
        fragmentList.add(payScreen);
    }

    private void initViewPager() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentList, Arrays.asList(tabNames), this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so once pages are created they stay alive
        // while the user swipes.
        viewPager.setOffscreenPageLimit(tabNames.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 to 3 show the floating error button, and pages 4 and 5 hide it. Page 6
                // hides it only when checkLoginStatus passes; otherwise the button keeps its
                // current visibility.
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
                        if (checkLoginStatus(false)) {
                            linearErrorImageView.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the tab strip to the pager; TabLayout repopulates its tabs from the adapter's page
        // titles, replacing the tabs that initTabs added.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * true shows the join-hosting label and its drawable, and false shows the cancel label and the
     * other drawable. Lollipop and later use the theme-aware getDrawable overload; older versions
     * use the one-argument form.
     */
    private void updateHostingButton(boolean isHosting) {
        if (isHosting) {
            hostingBtn.setText("专利托管");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_3d7eff_19dp, null));
            } else {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_3d7eff_19dp));
            }
        } else {
            hostingBtn.setText("取消托管");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_e5e5e5_15dp, null));
            } else {
                hostingBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_e5e5e5_15dp));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_info;
    }

    @Override
    protected void onDestroy() {
        // Each presenter is disposed only if it was created; all four are null if initView and
        // initData never ran.
        if (renewPresenter != null) renewPresenter.dispose();
        if (patentInfoPresenter != null) patentInfoPresenter.dispose();
        if (renewNumPresenter != null) renewNumPresenter.dispose();
        if (submitPresenter != null) submitPresenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the badge count after returning from the renewal-list screen.
        if (requestCode == REQUEST_CODE_PAYMENT_LIST && resultCode == RESULT_OK) {
            // 从续费清单页返回后刷新清单数量
            renewNumPresenter.getRenewInfoNum(this);
        }
        // Request 3 is the log-in prompt (result 4): the account's hosting state and 续费清单 count.
        if (requestCode == 3 && resultCode == 4) {
            patentInfoPresenter.getPatentInfo(patentId, this);
            renewNumPresenter.getRenewInfoNum(this);
        }
    }

    public void showContactDialog(final String pn) {
        // The pn text is shown in the dialog and checked again when it is submitted.
        contactDialog = new CommomPatentDialog(this,
                R.style.dialog, pn,
                new CommomPatentDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Cancelling only dismisses the dialog; a confirm through this overload
                        // does nothing.
                        if (!confirm) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String name, String phone, String requirement) {
                        // An empty phone or one that fails the mobile-number check shows a toast,
                        // and the dialog stays open for correction.
                        if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), "联系人手机号码不能为空");
                            return;
                        }
                        if (!PhoneUtils.isMobileNumber(phone)) {
                            ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                            return;
                        }
                        // The requirement text is pn only when it contains the deal label, as it
                        // does from the deal button; otherwise an empty string is submitted.
                        String trimName = "";
                        if (pn.contains("知产交易-我要交易")) {
                            trimName = pn;
                        }
                        // The dialog is dismissed before the loading indicator appears; the submit
                        // callback hides that indicator whatever the outcome.
                        dialog.dismiss();
                        showLoading();
                        submitPresenter.submitRequirement(PatentInfoActivity.this, name, phone, trimName);
                    }
                });
        contactDialog.show();
    }
}
