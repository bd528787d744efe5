/*
 * Login screen that validates the name and password and calls login3 with a fresh timestamp. It
 * accepts the returned session only if the server's timestamp is later than that one. On
 * acceptance it stores the token, resets callbackCount and fires three requests: the cached
 * account list, the approval flag and the account details. The account list and account details
 * callbacks each call onCallbackDone; once both have reported, the screen hides the dialog, sets
 * result 4 and finishes. The approval callback only stores its flag. initView creates the
 * presenters whose callbacks initData sets, so initView must run first.
 */
package com.braderex.chaapp.login.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.socialize.utils.ContextUtil;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.presenter.AccountInfoPresenter;
import com.braderex.chaapp.login.presenter.view.LoginPresenter;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.LogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @descri 登录页面
 */
public class HuijuYunLoginActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.login_name_txt)
    EditText loginNameTxt;
    @BindView(R.id.login_password_txt)
    EditText loginPasswordTxt;
    @BindView(R.id.login_go_btn)
    TextView loginGoBtn;

    /**
     * The list is static, so it outlives this activity and is shared with any code that reads it.
     * A successful empty result keeps the old entries, while an error clears them.
     */
    public static List<String> cachedAccounts = new ArrayList<>();
    private LoginPresenter loginPresenter;
    private ApplicationInfoPresenter applicationInfoPresenter;
    private AccountInfoPresenter accountPresenter;
    /**
     * Set when login is attempted and compared with the server's timestamp; null until then.
     */
    private Long startTime;
    /**
     * Updated by the approval callback and also saved as a preference.
     */
    boolean infoApproved = false;
    /**
     * Counts finished callbacks since the last successful login; a count of two finishes the
     * screen.
     */
    private int callbackCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huijuyun_login;
    }

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loginPresenter = new LoginPresenter();
        applicationInfoPresenter = new ApplicationInfoPresenter();
    }

    @Override
    public void initData() {

        loginPresenter.setLoginCallback(new IDataCallBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                handleLoginResult(result);
            }

            void handleLoginResult(ResponseData<String> data) {
                // The message field carries the server timestamp as a number string. With
                // startTime 1000, "1500" is accepted, while "900" or "1000" is rejected.
                Long session_start_time = Long.valueOf(data.getMessage());
                if (session_start_time > startTime) {// 检测session时间戳
                    final String session = data.getData();
                    onLoginSuccess(session);
                } else {
                    hideLoadingDialog();
                    // On a rejected timestamp the dialog is hidden and the user is asked to log in
                    // again.
                    ToastUtils.showHiddenIconToast(HuijuYunLoginActivity.this, "登录失效,请重新登录");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                onLoginError(errorMsg);
            }
        });
        loginPresenter.setAccountCallback(new IDataCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                handleCachedAccounts(result);
            }

            void handleCachedAccounts(List<String> accounts) {
                // A null or empty list leaves the earlier accounts in place; either way the
                // callback counts as done.
                if (accounts != null && accounts.size() > 0) {
                    cachedAccounts.clear();
                    cachedAccounts.addAll(accounts);
                }
                onCallbackDone();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the list is emptied but still counts as a finished callback, so the
                // screen can close.
                cachedAccounts.clear();
                onCallbackDone();
            }
        });
    }

    /**
     * 登录失败
     *
     * @param error 错误信息
     */
    public void onLoginError(String error) {
        hideLoadingDialog();
        // A null message hides the dialog without showing a toast.
        if (null != error) {
            ToastUtils.showHiddenIconToast(getApplicationContext(), error);
        }
    }

    /**
     * 等待两个回调都执行完成之后返回
     */
    private void onCallbackDone() {
        callbackCount++;
        // Exactly 2 triggers the exit; a third call would not finish the screen again.
        if (callbackCount == 2) {
            hideLoadingDialog();
            setResult(4);
            finish();
        }
    }

    /**
     * 登陆成功
     */
    public void onLoginSuccess(String session) {
        // A null session with an accepted timestamp is treated as wrong credentials.
        if (session == null) {
            onLoginError("账号或密码错误");
        } else {
            // The token is stored before the follow-up requests are issued.
            PreferenceUtils.setTokenId(getApplication(), session);
            // Reset before issuing the requests so counts from an earlier login attempt do not
            // carry over.
            callbackCount = 0;
            loginPresenter.loadNewAccount(this.getApplicationContext());
            applicationInfoPresenter.loadApproveInfo(ContextUtil.getContext());
            // This callback never calls onCallbackDone, so the approval result does not hold up
            // closing the screen.
            applicationInfoPresenter.setApproveInfoCallback(new IDataCallBack<Boolean>() {

                @Override
                public void onSuccess(Boolean approved) {
                    handleApproveInfo(approved);
                }

                void handleApproveInfo(Boolean approved) {
                    // A null flag leaves infoApproved and the stored preference unchanged.
                    if (null != approved) {
                        HuijuYunLoginActivity.this.infoApproved = approved.booleanValue();
                        PreferenceUtils.setFlagC(ContextUtil.getContext(), infoApproved);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });

            // getOkData and getNoData both count as done, so the screen closes whether or not
            // details arrive.
            accountPresenter = new AccountInfoPresenter(new IUserAccountCB() {
                @Override
                public void getOkData(Object o) {
                    handleAccountInfo((AccountInfoEntity) o);
                }

                private void handleAccountInfo(AccountInfoEntity data) {
                    // With no user info nothing is stored, but the alias is still set from
                    // whatever login name was saved before.
                    if (data != null && data.getUserInfo() != null) {
                        if ("" != data.getUserInfo().getLevelCode() + "") {//会员等级
                            PreferenceUtils.setVipLevel(HuijuYunLoginActivity.this, data.getUserInfo().getLevelCode());
                        }
                        if ("" != data.getUserInfo().getPhone()) {//注册手机号
                            PreferenceUtils.setDefaultValue(HuijuYunLoginActivity.this, data.getUserInfo().getPhone());
                        }
                        if ("" != data.getUserInfo().getLevelName()) {//等级名称
                            PreferenceUtils.setVipName(HuijuYunLoginActivity.this, data.getUserInfo().getLevelName());
                        }
                        if ("" != data.getUserInfo().getNickName()) {//昵称
                            PreferenceUtils.setNickName(HuijuYunLoginActivity.this, data.getUserInfo().getNickName());
                        }
                        if ("" != data.getUserInfo().getEmail()) {//邮箱
                            PreferenceUtils.setUserEmail(HuijuYunLoginActivity.this, data.getUserInfo().getEmail());
                        }
                        if ("" != data.getUserInfo().getUserInfoCompany()) {//公司
                            PreferenceUtils.setBindCompany(HuijuYunLoginActivity.this, data.getUserInfo().getUserInfoCompany());
                        }
                        if ("" != data.getUserInfo().getIndustry()) {//行业
                            PreferenceUtils.setBindIndustry(HuijuYunLoginActivity.this, data.getUserInfo().getIndustry());
                        }
                        if ("" != data.getUserInfo().getJob()) {//职务
                            PreferenceUtils.setBindJob(HuijuYunLoginActivity.this, data.getUserInfo().getJob());
                        }
                        if ("" != data.getUserInfo().getLoginName()) {
                            PreferenceUtils.setLoginName(HuijuYunLoginActivity.this, data.getUserInfo().getLoginName());
                        }
                        if ("" != data.getUserInfo().getEndDate()) {
                            PreferenceUtils.setEndDate(HuijuYunLoginActivity.this, data.getUserInfo().getEndDate());
                        }
                        if ("" != data.getUserInfo().getAvailableMoney()) {
                            PreferenceUtils.setAvailableMonth(HuijuYunLoginActivity.this, data.getUserInfo().getAvailableMoney());
                        }
                    }
                    // 设置别名用loginname
                    String alias = PreferenceUtils.getLoginName(HuijuYunLoginActivity.this.getApplicationContext());
                    // The alias is read back from preferences after the stores above.
                    setAlias(alias);
                    onCallbackDone();
                }


                @Override
                public void getNoData(String noData) {
                    onCallbackDone();
                }

            });

            accountPresenter.requestAccountInfo(getApplicationContext());
        }
    }

    private void setAlias(String alias) {
        // Sends the alias with an empty tag set; the outcome arrives in aliasCallback.
        JPushInterface.setAliasAndTags(this, alias, new HashSet<String>(), aliasCallback);
    }

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only code 0 saves the alias to preferences; 6002 and every other code are only
            // logged.
            switch (code) {
                case 0:
                    LogHelper.logError("TAG", "设置别名成功" + alias);
                    PreferenceUtils.setUserAlias(getApplicationContext(), alias.toString());
                    break;
                case 6002:
                    LogHelper.logError("TAG", "设置别名失败");
                    break;
                default:
                    LogHelper.logError("TAG", "极光推送设置失败，Failed with errorCode = " + code);
                    break;

            }
        }
    };

    @OnClick(R.id.login_go_btn)
    public void onViewClicked(View view) {
        // Only the login button is wired to this handler by the view binding.
        switch (view.getId()) {
            case R.id.login_go_btn:
                attemptLogin();
                break;
        }
    }

    private void attemptLogin() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String userName = loginNameTxt.getText().toString().trim();
        String password = loginPasswordTxt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showHiddenIconToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showHiddenIconToast(this, "密码不能为空");
            return;
        }

        showLoading();
        // Taken just before the request and sent as a string, so the reply's timestamp can be
        // checked against this attempt.
        startTime = System.currentTimeMillis();
        loginPresenter.login3(userName, password, PreferenceUtils.getDeviceId(this), startTime + "", this.getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (null != loginPresenter) {
            loginPresenter.dispose();
        }
        if (null != applicationInfoPresenter) {
            applicationInfoPresenter.dispose();
        }
        // accountPresenter exists only after a successful login, so it may be null here.
        if (null != accountPresenter) {
            accountPresenter.dispose();
        }
        super.onDestroy();
    }
}
