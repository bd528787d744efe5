/*
 * Drives the personal-centre tab. It shows the user's header, counters, wallet balance and a
 * four-item menu, and it sends taps on to other screens. initData wires each presenter's callback
 * to views and fields, and initView builds the menu list and its click listeners. onResume starts
 * the loads and then calls refreshUserState, which redraws the page from stored preferences and
 * the last loaded counts. The callbacks write shared state (isComplete, workerNumber,
 * personCountInfo) that menu clicks and refreshUserState read later, so initView and initData must
 * both run before onResume, onVisibleChanged or onActivityResult, which use the adapter and
 * presenters without null checks.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.IsCompleteInfoBean;
import com.braderex.chaapp.bean.MyAccountInfoBean;
import com.braderex.chaapp.bean.PatentRenewalCountBean;
import com.braderex.chaapp.bean.PersonCountInfoBean;
import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.AccountPresenter;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.presenter.PatentRenewalPresenter;
import com.braderex.chaapp.presenter.RenewPresenter;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.MessageActivity;
import com.braderex.chaapp.ui.activity.MyQiYeInfoActivity;
import com.braderex.chaapp.ui.activity.TrusteeshipActivity;
import com.braderex.chaapp.ui.activity.company.MyCompanyActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PaymentListActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.activity.person.PersonInfoActivity;
import com.braderex.chaapp.ui.activity.person.SettingActivity;
import com.braderex.chaapp.ui.adapter.UserCenterAdapter;
import com.braderex.chaapp.ui.dialog.ContractTipsDialog;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

/**
 * @description 个人中心
 */

public class PersonFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_open_vip)
    public ImageView ivOpenVip;
    @BindView(R.id.iv_open_vip2)
    ImageView ivOpenVip2;
    @BindView(R.id.linear_mine_functionitem)
    public LinearLayout linear_mine_functionitem;
    @BindView(R.id.tv_trustnum)
    public TextView tv_trustnum;
    /**
     * Hidden in both branches of refreshUserState, so it stays GONE after every refresh.
     */
    @BindView(R.id.iv_smart_scan)
    public ImageView sanImage;
    @BindView(R.id.textView_messagecount)
    TextView textViewMessagecount;
    @BindView(R.id.linear_my_wallet)
    public LinearLayout linear_my_wallet;
    @BindView(R.id.rel_mine_layout)
    public RelativeLayout rel_mine_layout;
    @BindView(R.id.view_nologin_status)
    public View view_nologin_status;
    @BindView(R.id.rel_topinfo)
    public RelativeLayout relTopInfo;
    @BindView(R.id.linear_viplevel)
    public LinearLayout linearVipLevel;
    @BindView(R.id.tv_viplevel_unlogin)
    public TextView tvVipLevelUnlogin;
    @BindView(R.id.iv_viplevel_icon)
    ImageView ivViplevelIcon;
    @BindView(R.id.recyclerview_usercenter)
    public RecyclerView recyclerViewUserCenter;
    @BindView(R.id.user_center_msg)
    public LinearLayout user_centerMsg;
    @BindView(R.id.user_center_person)
    public ImageView user_centerPerson;
    @BindView(R.id.rl_renewal_list)
    public LinearLayout rl_renewal_list;
    @BindView(R.id.tv_renewal_list_num)
    public TextView tv_renewal_list_num;
    @BindView(R.id.user_center_idcard)
    public TextView user_centerIdcard;
    @BindView(R.id.user_vip_level)
    public TextView user_vipLevel;
    @BindView(R.id.tv_completed)
    public TextView tv_completed;
    @BindView(R.id.tv_paid)
    public TextView tv_paid;
    @BindView(R.id.tv_todo_paid)
    public TextView tv_todo_paid;
    @BindView(R.id.rl_mypatent_renewlist)
    public LinearLayout rlMypatentRenewList;
    @BindView(R.id.tv_person_monitornum)
    public TextView tv_person_monitornum;
    @BindView(R.id.user_center_knowledge)
    public LinearLayout trusteeship;
    @BindView(R.id.rl_radar)
    public LinearLayout rl_radar;
    @BindView(R.id.tv_alailable_money)
    public TextView tv_alailable_money;
    @BindView(R.id.tv_messagenum_tip)
    public TextView tvMessagenumTip;
    @BindView(R.id.tv_chongzhi_btn)
    public TextView tv_chongzhi_btn;
    @BindView(R.id.userinfo_renew)
    TextView userinfo_renew;
    /**
     * Used with startActivityForResult for RadarActivity; onActivityResult reloads the person
     * counts for this code whatever result code comes back, and it is kept distinct from the login
     * request code 3.
     */
    private static final int RADAR_REQUEST_CODE = 100;
    /**
     * Set by the approve-info callback and also written to preferences. Menu items 0 and 1 and
     * refreshUserState read it; until that callback succeeds it stays false.
     */
    boolean isComplete = false;
    private UserCenterAdapter userCenterAdapter;
    /**
     * Four entries, one per menu position 0 to 3 handled by the item-click switch in initView;
     * adding an icon needs a matching menuTexts entry and a new case.
     */
    private int[] menuIcons = {
            R.mipmap.mine_renew_order,
            R.mipmap.company,
            R.mipmap.ic_message,
            R.mipmap.settings};
    /**
     * Same length as menuIcons; both arrays go to UserCenterAdapter together.
     */
    private String[] menuTexts = {
            "",
            "",
            "",
            ""};
    /**
     * Serves several loads at once: person counts, complete info, approve info and the put-order
     * callback.
     */
    private ApplicationInfoPresenter personInfoPresenter;
    /**
     * Holds the last non-null renew-count result; it is left unchanged when a load returns null.
     */
    public RenewInfoNumBean renewInfoNum;
    private RenewPresenter renewInfoPresenter;
    private PatentRenewalPresenter patentRenewalPresenter;
    /**
     * Null until the first person-count callback. refreshUserState checks it before reading
     * noReadCount.
     */
    PersonCountInfoBean personCountInfo;
    private AccountPresenter accountPresenter;
    private String vipLevel;
    private String vipExpireDate;
    /**
     * Filled from userCrmInfo.accountOwner when complete-info loads. It stays "" if that load
     * fails or has no userCrmInfo, and that value is passed to SettingActivity as-is.
     */
    private String workerNumber = "";

    /**
     * Stores taskId in the arguments bundle under the key "taskId" before returning the new
     * fragment.
     */
    public static PersonFragment newInstance(@NonNull String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each time the tab becomes visible it records the "wode" analytics event and reloads only the
     * person counts. This relies on initData having created personInfoPresenter.
     */
    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            MobclickAgent.onEvent(getContext(), "wode");
            personInfoPresenter.loadPersonCount(getContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_layoutnew;
    }

    @Override
    public void initView() {
        // The adapter must exist before refreshUserState or any callback touches the status or
        // badge, because refreshUserState calls it without a null check.
        userCenterAdapter = new UserCenterAdapter(getContext(), menuIcons, menuTexts);
        recyclerViewUserCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off the list's own nested scrolling so it does not take scroll gestures away from
        // its parent.
        recyclerViewUserCenter.setNestedScrollingEnabled(false);
        recyclerViewUserCenter.setAdapter(userCenterAdapter);
        userCenterAdapter.setOnItemClickListener(new UserCenterAdapter.UserCenterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each item first passes checkLogin; position 1 passes true and the others false,
                // so a change to that flag changes how that item is gated.
                switch (position) {
                    case 0:
                        if(checkLogin(false)){
                            MobclickAgent.onEvent(getContext(), "xufeidingdan");
                            Intent intent1 = new Intent(getContext(), MyPatentRenewalActivity.class);
                            Bundle bundle1 = new Bundle();
                            // Sends the current isComplete value, which is false if the
                            // approve-info load has not yet succeeded.
                            bundle1.putBoolean("isComplete", isComplete);
                            intent1.putExtras(bundle1);
                            startActivity(intent1);
                        }
                        break;
                    case 1:
                        if(checkLogin(true)){
                            MobclickAgent.onEvent(getContext(), "gongsi");
                            // With no value from PreferenceUtils.getDefaultValue, the user is
                            // asked to bind a phone before anything else. Otherwise isComplete
                            // chooses between the company info screen and the completion form.
                            if (PreferenceUtils.getDefaultValue(getContext()).equals("")) {
                                showBindPhoneDialog("如需完善信息，请先绑定手机");
                            } else if (isComplete) {
                                startActivity(new Intent(getContext(), MyQiYeInfoActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), CompleteInformationActivity.class));
                            }
                        }
                        break;
                    case 2:
                        if(checkLogin(false)) {
                            Intent intent = new Intent(getContext(), MessageActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if(checkLogin(false)) {
                            MobclickAgent.onEvent(getContext(), "shezhi");
                            Intent intent = new Intent(getContext(), SettingActivity.class);
                            // Passes whatever workerNumber holds at tap time, "" before
                            // complete-info has loaded.
                            intent.putExtra("workerNumber", workerNumber);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // These views go through this fragment's onClick; ButterKnife's @OnClick handles the
        // header, radar, renewal list and trusteeship views separately.
        user_centerMsg.setOnClickListener(this);
        ivOpenVip.setOnClickListener(this);
        rlMypatentRenewList.setOnClickListener(this);
        userinfo_renew.setOnClickListener(this);
        tv_chongzhi_btn.setOnClickListener(this);
        sanImage.setOnClickListener(this);

        // Gets its own listener; refreshUserState shows this icon only when logged in, and the tap
        // still passes checkLogin.
        ivOpenVip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkLogin(false)) {
                    Intent intent = new Intent(getContext(), MyCompanyActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Creates the presenters and registers callbacks only; nothing loads until onResume,
        // onVisibleChanged or onActivityResult calls a load method.
        personInfoPresenter = new ApplicationInfoPresenter();
        accountPresenter = new AccountPresenter();
        personInfoPresenter.setCompleteInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only a non-null result with non-null userCrmInfo updates workerNumber; errors
                // are ignored, so the previous value stays.
                if (data != null) {
                    IsCompleteInfoBean completeInfoBean = (IsCompleteInfoBean) data;
                    if (completeInfoBean.userCrmInfo != null) {
                        workerNumber = completeInfoBean.userCrmInfo.accountOwner;
                    }
                }
            }

            @Override
            public void onError(int errorNum, String msg) {

            }
        });
        personInfoPresenter.setPersonCountCallback(new IDataCallBack() {


            @Override
            public void onSuccess(Object data) {
                // Stores the result so refreshUserState can later decide whether to show the
                // unread tip, then fills the monitor, trust and unread counters.
                personCountInfo = (PersonCountInfoBean) data;

                tv_person_monitornum.setText(TextFormatUtils.trimOrZero(personCountInfo.monitorNum));//监控专利数量
                tv_trustnum.setText(TextFormatUtils.trimOrZero(personCountInfo.trustCount));
                textViewMessagecount.setText(TextFormatUtils.trimOrZero(personCountInfo.noReadCount));

                // Example: noReadCount "3" parses to 3 and shows the badge with 3. Text that does
                // not parse throws NumberFormatException, which is caught, leaving amount at 0 and
                // hiding the badge.
                int amount = 0;
                try {
                    amount = Integer.parseInt(TextFormatUtils.trimOrZero(personCountInfo.noReadCount));//消息未读数量
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout
                // space instead of collapsing it.
                if (amount > 0) {
                    updateMessageBadge(View.VISIBLE, amount);
                } else {
                    updateMessageBadge(View.INVISIBLE, amount);

                }

            }

            @Override
            public void onError(int errorNum, String msg) {

            }
        });

        //获取续费数
        renewInfoPresenter = new RenewPresenter();
        renewInfoPresenter.setRenewInfoNumCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null result leaves tv_renewal_list_num at its previous text, which is "--"
                // after a logged-out refresh.
                if (data == null) {
                    return;
                }
                renewInfoNum = (RenewInfoNumBean) data;
                if (renewInfoNum != null) {
                    tv_renewal_list_num.setText(TextFormatUtils.trimOrZero(renewInfoNum.renewalListCount));
                }
            }

            @Override
            public void onError(int errorNum, String msg) {
                // Failures are only logged; the counter keeps its previous text.
                if (msg != null) {
                    LogHelper.logError("", msg);
                }
            }
        });

        patentRenewalPresenter = new PatentRenewalPresenter();
        //获取续费待支付数
        patentRenewalPresenter.setRenewalCountCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The three renewal counters are filled with trimOrEmpty rather than trimOrZero,
                // unlike the person counters.
                PatentRenewalCountBean patentRenewalCountBean = (PatentRenewalCountBean) data;
                updatePatentRenewalCount(patentRenewalCountBean);
            }

            @Override
            public void onError(int errorNum, String msg) {

            }

            private void updatePatentRenewalCount(PatentRenewalCountBean renewalCountBean) {
                //待支付
                tv_todo_paid.setText(TextFormatUtils.trimOrEmpty(renewalCountBean.unfinishedCount));
                //续费中
                tv_paid.setText(TextFormatUtils.trimOrEmpty(renewalCountBean.alreadyPaidCount));
                //已续费
                tv_completed.setText(TextFormatUtils.trimOrEmpty(renewalCountBean.alreadyCompletedCount));
            }
        });

        //是否已完善信息
        personInfoPresenter.setApproveInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to Boolean and unboxed when stored into the field.
                setCompleteFlag((Boolean) data);
            }

            @Override
            public void onError(int errorNum, String msg) {

            }

            private void setCompleteFlag(Boolean isComplete) {
                // Writes the outer field so later menu taps and refreshUserState see the new
                // value.
                PersonFragment.this.isComplete = isComplete;
                // Persists the flag through PreferenceUtils.setFlagC so it survives beyond this
                // fragment.
                PreferenceUtils.setFlagC(getContext(), PersonFragment.this.isComplete);
                if (PersonFragment.this.isComplete) {
                    userCenterAdapter.setStatusHighlighted(true);
                } else {
                    userCenterAdapter.setStatusHighlighted(false);
                }
            }
        });

        // A non-null result opens the contract tips dialog; an error shows its message as a toast
        // when there is one.
        personInfoPresenter.setPutOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The dialog is kept in the customDialog field so its own button listener can
                    // reach and dismiss it.
                    customDialog = new ContractTipsDialog(getContext(), R.style.selfDefDialog, new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }

            @Override
            public void onError(int errorNum, String msg) {


                if (msg != null) {
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }

            }
        });


        accountPresenter.setAccountInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                MyAccountInfoBean myaccountinfo = (MyAccountInfoBean) data;
                // When availableMoney is empty or an empty JSON value per isEmptyOrEmptyJson, the
                // view keeps its previous text, such as "--" from a logged-out refresh.
                if (myaccountinfo != null && !TextFormatUtils.isEmptyOrEmptyJson(myaccountinfo.availableMoney)) {
                    String money= KeyboardUtils.getAmountText(myaccountinfo.availableMoney);
                    // The amount is formatted by KeyboardUtils.getAmountText and then by
                    // trimOrDash before display; refreshUserState later sizes the font from this
                    // text's length.
                    tv_alailable_money.setText(TextFormatUtils.trimOrDash(money));
                }
            }

            @Override
            public void onError(int errorNum, String msg) {

            }
        });
    }

    /**
     * Does nothing until initView has created the adapter, so badge updates arriving earlier are
     * dropped.
     */
    private void updateMessageBadge(int visible, int amount) {
        if (userCenterAdapter != null) {
            userCenterAdapter.setBadge(visible, amount);
        }
    }


    /**
     * Replaced each time the put-order callback succeeds, so only the latest dialog is referenced.
     */
    private ContractTipsDialog customDialog;

    /**
     * Redraws the header and counters from preferences. It is called from onResume and after a
     * login result, and it needs initView's adapter and the bound views.
     */
    public void refreshUserState() {
        /*信息中心展示内容*/
        if (PreferenceUtils.getTokenId(getContext()).equals("")) {
            user_centerIdcard.setText("");
            linearVipLevel.setVisibility(View.GONE);
            tvVipLevelUnlogin.setVisibility(View.VISIBLE);
            tvVipLevelUnlogin.setText("登录后可享受更多服务");
            user_centerPerson.setImageResource(R.mipmap.unlogin_icon);
            userinfo_renew.setVisibility(View.INVISIBLE);
            textViewMessagecount.setText("--");
            tv_renewal_list_num.setText("--");
            tv_person_monitornum.setText("--");
            tv_trustnum.setText("--");
            // Hides the adapter's status marker; the logged-in branch shows it again and sets its
            // highlight from isComplete.
            userCenterAdapter.setStatusVisible(false);
            tvMessagenumTip.setVisibility(View.INVISIBLE);
            rel_mine_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.nologin_mine_bg));
            linear_my_wallet.setVisibility(View.GONE);
            linear_mine_functionitem.setVisibility(View.GONE);
            view_nologin_status.setVisibility(View.VISIBLE);
            tv_alailable_money.setText("--");
            sanImage.setVisibility(View.GONE);
            ivOpenVip2.setVisibility(View.GONE);
            updateMessageBadge(View.INVISIBLE, 0);
        } else {
            // Shrinks the balance font by text length: more than 10 characters gives 11, and 6 to
            // 10 gives 13. For example "12,345.67" has 9 characters and gets 13. Nothing here
            // restores the size, so a shorter amount later keeps the smaller font.
            if( tv_alailable_money.getText().length()>10){
                tv_alailable_money.setTextSize(11);
            }else if(tv_alailable_money.getText().length()>5){
                tv_alailable_money.setTextSize(13);
            }
            rel_mine_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.mine_bg_new));
            linear_mine_functionitem.setVisibility(View.VISIBLE);
            ivOpenVip2.setVisibility(View.VISIBLE);
            view_nologin_status.setVisibility(View.GONE);
            // The unread tip is only made visible here; it is hidden again only in the logged-out
            // branch.
            if (personCountInfo != null) {
                if (TextFormatUtils.parseIntOrZero(TextFormatUtils.trimOrZero(personCountInfo.noReadCount)) > 0) {

                    tvMessagenumTip.setVisibility(View.VISIBLE);
                }
            }
            userCenterAdapter.setStatusVisible(true);
            userCenterAdapter.setStatusHighlighted(isComplete);
            // The adapter is refreshed after its status flags change.
            userCenterAdapter.notifyDataSetChanged();
            user_centerPerson.setImageResource(R.mipmap.me_defaulticon);
            sanImage.setVisibility(View.GONE);
            // The level name comes from preferences at each refresh, not from a network call.
            vipLevel = PreferenceUtils.getVipName(getContext());
            if (vipLevel != null && !vipLevel.equals("")) {
                if (vipLevel != null && vipLevel.equals("")) {
                    linearVipLevel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vipstatus1));
                    user_vipLevel.setText(vipLevel.toString());
                    user_vipLevel.setTextColor(getResources().getColor(R.color.white));
                    userinfo_renew.setVisibility(View.INVISIBLE);
                    tvVipLevelUnlogin.setText("");
                } else if (vipLevel != null && vipLevel.equals("")) {
                    linearVipLevel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vipstatus1));
                    user_vipLevel.setText(vipLevel.toString());
                    user_vipLevel.setTextColor(getResources().getColor(R.color.white));
                    userinfo_renew.setVisibility(View.INVISIBLE);
                    tvVipLevelUnlogin.setText("");
                } else if (vipLevel != null && vipLevel.equals("")) {
                    linearVipLevel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vipstatus1));
                    user_vipLevel.setText(vipLevel.toString());
                    user_vipLevel.setTextColor(getResources().getColor(R.color.white));
                    userinfo_renew.setVisibility(View.INVISIBLE);
                    tvVipLevelUnlogin.setText("");
                } else {
                    // For a stored level name, this shows it with the second badge background and
                    // colour and hides the open-VIP icon. vipExpireDate comes from
                    // PreferenceUtils.getMonthCount, and "--" is shown when it is empty.
                    ivOpenVip.setVisibility(View.INVISIBLE);
                    userinfo_renew.setVisibility(View.INVISIBLE);
                    user_vipLevel.setText(vipLevel.toString());
                    linearVipLevel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vipstatus2));
                    user_vipLevel.setTextColor(getContext().getResources().getColor(R.color.jie_jue_fangan));
                    vipExpireDate = PreferenceUtils.getMonthCount(getContext());
                    if (vipExpireDate != null && !"".equals(vipExpireDate)) {
                        tvVipLevelUnlogin.setText(""+vipExpireDate);
                    } else {
                        tvVipLevelUnlogin.setText("--");
                    }
                }
            } else {
                linearVipLevel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vipstatus1));
                user_vipLevel.setText(vipLevel.toString());
                user_vipLevel.setTextColor(getResources().getColor(R.color.white));
                userinfo_renew.setVisibility(View.INVISIBLE);
                tvVipLevelUnlogin.setText("");
            }
            // Runs after the VIP branches, so when logged in, tvVipLevelUnlogin finally shows the
            // bound company or the not-filled placeholder, whatever those branches set.
            String company = PreferenceUtils.getBindCompany(getContext());
            tvVipLevelUnlogin.setText(TextUtils.isEmpty(company) ? "暂未填写所属公司" : company);
            // Shows the nickname when there is one and otherwise falls back to the login name.
            if (!PreferenceUtils.getNickName(getContext()).equals("")) {
                user_centerIdcard.setText(PreferenceUtils.getNickName(getContext()));
            } else if (PreferenceUtils.getNickName(getContext()).equals("")) {
                user_centerIdcard.setText(PreferenceUtils.getLoginName(getContext()));
            } else if (PreferenceUtils.getLoginName(getContext()).equals("")) {
                user_centerIdcard.setText("");
            }
        }
        // The status flag is "0" when ClickUtil.isFastClick returns true and "1" otherwise; this
        // runs in both the logged-in and logged-out states.
        if (ClickUtil.isFastClick("")) {
            userCenterAdapter.setStatusFlag("0");
        } else {
            userCenterAdapter.setStatusFlag("1");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the login screen opened from the header. With result code 4 it reloads
        // counts, complete and approve info, renewal data and user state, but not account info.
        if (requestCode == 3 && resultCode == 4) {
            personInfoPresenter.loadApproveInfo(getActivity());
            patentRenewalPresenter.loadRenewalCount(getContext());
            personInfoPresenter.loadPersonCount(getContext());
            personInfoPresenter.loadCompleteInfo(getContext());
            personInfoPresenter.loadApproveInfo(getActivity());
            renewInfoPresenter.fetchRenewInfoNum(getContext());
            refreshUserState();
            checkNetwork();
        } else if (requestCode == RADAR_REQUEST_CODE) {
            personInfoPresenter.loadPersonCount(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open_vip:
                break;
        }
    }

    /**
     * Bound by ButterKnife, separate from the listeners registered in initView.
     */
    @OnClick({R.id.rel_topinfo, R.id.rl_radar, R.id.rl_renewal_list, R.id.user_center_knowledge})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rel_topinfo:
                // A stored VIP level of -1 opens the login screen for result 3, which
                // onActivityResult handles; any other level opens the profile screen without a
                // checkLogin call.
                if (PreferenceUtils.getVipLevel(getContext()) == -1) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 3);
                } else {
                    startActivity(new Intent(getContext(), PersonInfoActivity.class));
                }
                break;
            case R.id.rl_radar:
                if(checkLogin(false)) {
                    MobclickAgent.onEvent(getContext(), "wodeleida");
                    startActivityForResult(new Intent(getContext(), RadarActivity.class), RADAR_REQUEST_CODE);
                }
                break;
            case R.id.rl_renewal_list:
                if(checkLogin(false)) {
                    MobclickAgent.onEvent(getContext(), "xiangqingqingdan");
                    startActivity(new Intent(getContext(), PaymentListActivity.class));
                }
                break;
            case R.id.user_center_knowledge:
                if(checkLogin(true)) {
                    MobclickAgent.onEvent(getContext(), "wodetuoguan");
                    startActivity(new Intent(getContext(), TrusteeshipActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts six loads whose callbacks update views asynchronously. refreshUserState then draws at
     * once from preferences and the previous personCountInfo, so counters can change again when
     * the callbacks arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        personInfoPresenter.loadPersonCount(getContext());
        renewInfoPresenter.fetchRenewInfoNum(getContext());
        personInfoPresenter.loadCompleteInfo(getContext());
        patentRenewalPresenter.loadRenewalCount(getContext());
        accountPresenter.loadAccountInfo(getContext());
        personInfoPresenter.loadApproveInfo(getActivity());
        refreshUserState();
        checkNetwork();
    }

    @Override
    public void onDestroy() {
        // Each presenter is null-checked because onDestroy can run even if initData never created
        // it; all are disposed before super.onDestroy.
        if (personInfoPresenter != null) {
            personInfoPresenter.dispose();
        }
        if (patentRenewalPresenter != null) {
            patentRenewalPresenter.dispose();
        }
        if (renewInfoPresenter != null) {
            renewInfoPresenter.dispose();
        }
        if (accountPresenter != null) {
            accountPresenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Used by menu item 1 when no phone is bound; the positive button closes the dialog and opens
     * WeiXinLoginActivity.
     */
    protected void showBindPhoneDialog(String reasonStr) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(getContext());
        builder.setTitle("");
        builder.setMessage(reasonStr);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });
        // The dialog is built from the dialog_custom_normal layout and shown at once; no negative
        // button is set here.
        builder.create(R.layout.dialog_custom_normal).show();
    }
}
