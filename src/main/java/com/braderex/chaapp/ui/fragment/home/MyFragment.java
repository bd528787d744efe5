/*
 * Drives the account tab: it shows a logged-in or logged-out header depending on whether a token
 * is stored, fills the monitor, hosting, unread-message and renewal counters and the info-complete
 * label from presenter callbacks, and sends taps to the matching screens. initData builds both
 * presenters and registers their callbacks, and the callbacks write straight into the bound views.
 * onResume, onVisibleChanged and onActivityResult then start the loads. The callbacks also keep
 * shared state: accountOwner and infoComplete, which click handlers read later, plus the
 * info-complete flag and a chosen enterprise id in preferences. refreshUserView clears that state
 * when no token is stored.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyAuthItemBean;
import com.braderex.chaapp.bean.IsCompleteInfoBean;
import com.braderex.chaapp.bean.PersonCountInfoBean;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.search.presenter.EnterprisePresenter;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.HxProductManageActivity;
import com.braderex.chaapp.ui.activity.MessageActivity;
import com.braderex.chaapp.ui.activity.MyQiYeInfoActivity;
import com.braderex.chaapp.ui.activity.TrusteeshipActivity;
import com.braderex.chaapp.ui.activity.company.MyCompanyActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.chaapp.ui.activity.person.PersonInfoActivity;
import com.braderex.chaapp.ui.activity.person.SettingActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

public class MyFragment extends BaseFragment {

    /**
     * The view fields below are assigned by MyFragment_ViewBinding when the layout is bound and
     * set back to null by its unbind, so callbacks and handlers may only touch them while the
     * binding is live.
     */
    @BindView(R.id.rl_login_root) RelativeLayout rl_login_root;
    @BindView(R.id.iv_avatar) ImageView iv_avatar;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_company) TextView tv_company;
    @BindView(R.id.iv_go) ImageView iv_go;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.iv_my_company) ImageView iv_my_company;
    @BindView(R.id.rl_message_center) RelativeLayout rl_message_center;
    @BindView(R.id.tv_message_count) TextView tv_message_count;
    @BindView(R.id.tv_dot)TextView tv_dot;
    @BindView(R.id.rl_monitor) RelativeLayout rl_monitor;
    @BindView(R.id.tv_monitor_count) TextView tv_monitor_count;
    @BindView(R.id.rl_hosting) RelativeLayout rl_hosting;
    @BindView(R.id.tv_hosting_count) TextView tv_hosting_count;
    //我的订单-续费订单
    @BindView(R.id.rl_renew_order) RelativeLayout rl_renew_order;
    @BindView(R.id.tv_renew_count) TextView tv_renew_count;
    @BindView(R.id.tv_body_status) TextView tv_body_status;
    @BindView(R.id.tv_huixuan) TextView tv_huixuan;
    @BindView(R.id.hx_divider) View hx_divider;
    /**
     * Created in initData; every load call in this class assumes initData has already run.
     */
    private EnterprisePresenter companyAuthPresenter;
    private ApplicationInfoPresenter userPresenter;
    /**
     * Holds the last counters answer; it is replaced on each success and not read elsewhere in
     * this class.
     */
    private PersonCountInfoBean personCountInfo;
    /**
     * Filled by the complete-info callback and reset to "" when refreshUserView finds no token;
     * the settings click passes it on.
     */
    private String accountOwner = "";


    /**
     * Any result for this request code, whatever its resultCode, reloads the counters in
     * onActivityResult.
     */
    private static final int RADAR_REQUEST_CODE = 100;
    /**
     * Mirrors the last approve-status answer and is stored in preferences as well. It stays false
     * until that answer arrives and after a log-out, which sends company-body taps to the
     * completion screen.
     */
    private boolean infoComplete = false;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Only becoming visible triggers loads; hiding the tab does nothing beyond the base class.
        if(isVisibleToUser){
            MobclickAgent.onEvent(getContext(),"wode");
            userPresenter.loadPersonCount(getContext());
            companyAuthPresenter.loadCompanyAuth(getContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Only wires callbacks and sends no request; results arrive once onResume or another caller
     * starts a load, so the views must already be bound when they come back.
     */
    @Override
    public void initData() {
        userPresenter = new ApplicationInfoPresenter();
        userPresenter.setCompleteInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null answer leaves accountOwner unchanged rather than clearing it.
                if (data != null) {
                    IsCompleteInfoBean result = (IsCompleteInfoBean) data;
                    accountOwner = result.userCrmInfo != null ? result.userCrmInfo.accountOwner : "";
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
        userPresenter.setPersonCountCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                personCountInfo = (PersonCountInfoBean) data;
                // Each counter is shown as the text returned by trimOrZero, so a missing value
                // does not leave the previous number on screen unless that helper returns it.
                tv_monitor_count.setText(TextFormatUtils.trimOrZero(personCountInfo.monitorNum));
                tv_hosting_count.setText(TextFormatUtils.trimOrZero(personCountInfo.trustCount));
                int count = 0;
                // The unread count is parsed so it can gate the dot: if the text is not a plain
                // integer (for example "abc"), parseInt throws, count stays 0, the dot is hidden
                // and "0" is shown.
                try {
                    count = Integer.parseInt(TextFormatUtils.trimOrZero(personCountInfo.noReadCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tv_dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tv_message_count.setText(String.valueOf(count));
                tv_renew_count.setText(TextFormatUtils.trimOrZero(personCountInfo.renewOrderCount));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        userPresenter.setApproveInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Unboxing the answer means a null data value would throw here, before the
                // preference is written.
                infoComplete = (Boolean) data;
                PreferenceUtils.setInfoComplete(getContext(),infoComplete);
                // With no token the label is blanked whatever the answer was; otherwise it shows
                // the completed or not-completed text, each with its own color.
                if (TextUtils.isEmpty(PreferenceUtils.getTokenId(getContext()))) {
                    tv_body_status.setText("");
                } else if (infoComplete) {
                    tv_body_status.setText("已完善");
                    tv_body_status.setTextColor(getContext().getResources().getColor(R.color.renew_statusbar));
                } else {
                    tv_body_status.setText("未完善");
                    tv_body_status.setTextColor(getContext().getResources().getColor(R.color.zhuxiao_status_color));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        companyAuthPresenter = new EnterprisePresenter();
        companyAuthPresenter.setCompanyAuthCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                CompanyAuthItemBean result = (CompanyAuthItemBean) data;
                // The row and its divider appear only if the claim, not-verified or forbidden list
                // has an entry. A result whose only entries are in denyList takes this branch, so
                // the stored id is cleared instead of being taken from denyList.
                if (result == null || (result.claimList.isEmpty() && result.notVerifyList.isEmpty() && result.forbiddenList.isEmpty())) {
                    tv_huixuan.setVisibility(View.GONE);
                    hx_divider.setVisibility(View.GONE);
                    saveFirstEnterpriseId(null);
                } else {
                    saveFirstEnterpriseId(result);
                    tv_huixuan.setVisibility(View.VISIBLE);
                    hx_divider.setVisibility(View.VISIBLE);
                }
            }

            // A failed request clears the stored enterprise id but leaves the row visibility as it
            // was.
            @Override
            public void onError(int errorCode, String errorMessage) {
                saveFirstEnterpriseId(null);
            }
        });
    }

    /**
     * Stores one enterprise id, picking lists in the order claim, not-verified, deny, forbidden,
     * and the first non-null item within a list. For example, claimList [null, A] stores A's id
     * even when the other lists are filled. A null result stores "". If every list holds only
     * nulls or is empty, nothing is written and the earlier id stays.
     */
    private void saveFirstEnterpriseId(CompanyAuthItemBean result) {
        if (result == null) {
            PreferenceUtils.setEnterpriseId(context, "");
            return;
        }
        if (!result.claimList.isEmpty()) {
            for (int i = 0; i < result.claimList.size(); i++) {
                CompanyAuthItemBean.AuthItem item = result.claimList.get(i);
                if (item != null) {
                    PreferenceUtils.setEnterpriseId(context, item.enterpriseId);
                    return;
                }
            }
        }
        if (!result.notVerifyList.isEmpty()) {
            for (int i = 0; i < result.notVerifyList.size(); i++) {
                CompanyAuthItemBean.AuthItem item = result.notVerifyList.get(i);
                if (item != null) {
                    PreferenceUtils.setEnterpriseId(context, item.enterpriseId);
                    return;
                }
            }
        }
        if (!result.denyList.isEmpty()) {
            for (int i = 0; i < result.denyList.size(); i++) {
                CompanyAuthItemBean.AuthItem item = result.denyList.get(i);
                if (item != null) {
                    PreferenceUtils.setEnterpriseId(context, item.enterpriseId);
                    return;
                }
            }
        }
        if (!result.forbiddenList.isEmpty()) {
            for (int i = 0; i < result.forbiddenList.size(); i++) {
                CompanyAuthItemBean.AuthItem item = result.forbiddenList.get(i);
                if (item != null) {
                    PreferenceUtils.setEnterpriseId(context, item.enterpriseId);
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment refetches all four answers, then redraws the header from
        // preferences. With a token set, refreshUserView requests company auth once more.
        userPresenter.loadPersonCount(getContext());
        userPresenter.loadCompleteInfo(getContext());
        userPresenter.loadApproveStatus(getActivity());
        companyAuthPresenter.loadCompanyAuth(getContext());
        checkNetwork();
        refreshUserView();
    }

    public void refreshUserView() {
        // An empty token selects the logged-out header. That branch blanks every counter, hides
        // the dot, the row and the divider, and resets accountOwner and infoComplete, so stale
        // values from a previous account are not passed on by clicks.
        if (TextUtils.isEmpty(PreferenceUtils.getTokenId(getContext()))) {
            iv_avatar.setImageResource(R.mipmap.ic_avatar_unlogin);
            tv_name.setText("点击登录汇芯");
            iv_go.setVisibility(View.VISIBLE);
            tv_company.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            iv_my_company.setVisibility(View.GONE);
            tv_message_count.setText("");
            tv_dot.setVisibility(View.GONE);
            tv_monitor_count.setText("");
            tv_hosting_count.setText("");
            tv_renew_count.setText("");
            tv_huixuan.setVisibility(View.GONE);
            hx_divider.setVisibility(View.GONE);
            tv_body_status.setText("");
            accountOwner = "";
            infoComplete = false;
        } else {
            iv_avatar.setImageResource(R.mipmap.ic_avatar_default);
            // The displayed name falls back from nickname to login name to "--", depending on
            // which stored value is non-empty.
            String nickName = PreferenceUtils.getNickName(getContext());
            if (!TextUtils.isEmpty(nickName)) {
                tv_name.setText(nickName);
            } else {
                String userName = PreferenceUtils.getLoginName(getContext());
                if (!TextUtils.isEmpty(userName)) {
                    tv_name.setText(userName);
                } else {
                    tv_name.setText("--");
                }
            }
            iv_go.setVisibility(View.GONE);
            tv_company.setVisibility(View.VISIBLE);
            tv_company.setText(PreferenceUtils.getBindCompany(getContext()));
            tv_login.setVisibility(View.GONE);
            iv_my_company.setVisibility(View.VISIBLE);
            // Only the logged-in branch asks for company auth; its callback decides whether the
            // row and divider reappear.
            companyAuthPresenter.loadCompanyAuth(getContext());
        }
    }

    @Override
    public void initView() {

    }

    /**
     * One handler serves every bound clickable view and dispatches on the view id. Apart from the
     * avatar and the login area, each branch acts only when checkLogin returns true.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_company_body, R.id.rl_hosting, R.id.tv_my_order, R.id.tv_settings,
            R.id.iv_my_company, R.id.rl_login_root, R.id.tv_huixuan, R.id.rl_monitor, R.id.rl_message_center, R.id.rl_renew_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // A stored VIP level of -1 opens LoginActivity with request code 3, whose result
                // onActivityResult handles; any other level opens the personal info screen.
                if (PreferenceUtils.getVipLevel(getContext()) == -1) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 3);
                } else {
                    //个人中心
                    Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_company_body:
                if (checkLogin(true)) {
                    MobclickAgent.onEvent(getContext(),"gongsi");
                    // An empty stored default value shows the bind-phone dialog instead of opening
                    // either info screen.
                    if (PreferenceUtils.getDefaultValue(getContext())
                            .equals("")) {// 未绑定手机号
                        showBindPhoneDialog("如需完善信息，请先绑定手机");
                    } else {
                        // Uses the cached infoComplete from the last approve-status answer; no new
                        // request is made on tap.
                        if (infoComplete) {
                            //已完善
                            Intent toCompanyInfo = new Intent(getContext(), MyQiYeInfoActivity.class);
                            startActivity(toCompanyInfo);
                        } else {
                            //未完善
                            Intent completeInfoIntent = new Intent(getContext(), CompleteInformationActivity.class);
                            startActivity(completeInfoIntent);
                        }
                    }
                }
                break;
            case R.id.rl_hosting:
                if (checkLogin(true)) {
                    MobclickAgent.onEvent(getContext(),"wodetuoguan");
                    Intent hostingIntent = new Intent(getContext(), TrusteeshipActivity.class);
                    startActivity(hostingIntent);
                }
                break;
            case R.id.tv_my_order:
                if (checkLogin(false)) {
                    // Only shows a toast; no screen is opened.
                    Toast.makeText(context, "我的订单", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_renew_order://续费订单
                if(checkLogin(false)){
                    MobclickAgent.onEvent(getContext(),"xufeidingdan");
                    Intent intent = new Intent(getContext(),MyPatentRenewalActivity.class);
                    Bundle bundle = new Bundle();
                    // The renewal screen gets the cached infoComplete under the key "isComplete".
                    bundle.putBoolean("isComplete",infoComplete);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_settings:
                if (checkLogin(false)) {
                    MobclickAgent.onEvent(getContext(),"shezhi");
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    // Passes the CRM account owner. It is "" after a log-out and unless the last
                    // complete-info answer held userCrmInfo.
                    intent.putExtra("workerNumber", accountOwner);
                    startActivity(intent);
                }
                break;
            case R.id.iv_my_company:
                if (checkLogin(false)) {
                    Intent intent = new Intent(getContext(), MyCompanyActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_login_root:
                // Unlike the avatar, this area does nothing when the VIP level is not -1.
                if (PreferenceUtils.getVipLevel(getContext()) == -1) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;

            case R.id.tv_huixuan:
                if (checkLogin(false)) {
                    HxProductManageActivity.start(getContext());
                }
                break;

            case R.id.rl_monitor:
                if (checkLogin(false)) {
                    MobclickAgent.onEvent(getContext(),"wodeleida");
                    Intent intent = new Intent(getContext(), RadarActivity.class);
                    // Started for a result so the counters are refreshed when the radar screen
                    // returns.
                    startActivityForResult(intent, RADAR_REQUEST_CODE);
                }
                break;

            case R.id.rl_message_center:
                if (checkLogin(false)) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 如果没绑定手机则提示绑定
     */
    protected void showBindPhoneDialog(String content) {
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(
                getContext());
        normalDialogBuilder.setTitle("提示");
        normalDialogBuilder.setMessage(content);
        // Only a positive button is set here; it dismisses the dialog before opening
        // WeiXinLoginActivity.
        normalDialogBuilder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        Intent bindIntent = new Intent(getContext(),
                                WeiXinLoginActivity.class);
                        startActivity(bindIntent);
                    }
                });
        // The dialog is built with the custom layout and shown at once; no reference to it is
        // kept.
        normalDialogBuilder.create(R.layout.dialog_custom_normal).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 4 reloads everything and redraws the header; other
        // results for request 3 leave the screen until the next onResume.
        if (requestCode == 3 && resultCode == 4) { // 登录请求
            userPresenter.loadApproveStatus(getActivity());
            userPresenter.loadPersonCount(getContext());
            userPresenter.loadCompleteInfo(getContext());
            companyAuthPresenter.loadCompanyAuth(getContext());
            refreshUserView();
            checkNetwork();
        } else if (requestCode == RADAR_REQUEST_CODE) {
            userPresenter.loadPersonCount(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Both presenters are released before super.onDestroy. The null checks matter when the
        // fragment is destroyed before initData has created them.
        if (userPresenter != null) {
            userPresenter.release();
        }
        if (companyAuthPresenter != null) {
            companyAuthPresenter.release();
        }
        super.onDestroy();
    }

}
