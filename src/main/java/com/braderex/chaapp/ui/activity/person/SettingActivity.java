/*
 * Builds the settings screen and sends each row tap either to another screen or to a local action.
 * initView fills the labels: the consultant from the intent, the login name from preferences, the
 * version and the current cache size. It then makes this activity the click listener of the rows.
 * initData creates the LoginPresenter that logout needs. Sign-out runs through the presenter and
 * answers through the LoginView callbacks: getOkData(String) wipes the stored login data, posts
 * refresh events and closes the screen, while getNoData only reports the failure.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.AppApplication;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FirstEvent;
import com.braderex.chaapp.login.activity.ConfirmPhoneActivity;
import com.braderex.chaapp.login.activity.RegistrationActivity;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.login.presenter.view.LoginView;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.ui.view.ActivityItem;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * 设置：修改密码、退出登录、注册协议/隐私声明、清除缓存、关于我们、消息设置、我的地址、我的顾问、雷达监控
 * The "workerNumber" extra is the CRM account owner shown as my consultant.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, LoginView {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.msg_setting)
    RelativeLayout mesSetting;
    @BindView(R.id.cache_item)
    RelativeLayout cacheItem;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;
    @BindView(R.id.rl_login)
    RelativeLayout rl_Login;
    @BindView(R.id.textView_cacheSize)
    TextView textViewCacheSize;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.activityitem)
    ActivityItem activityitem;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_my_consultant)
    TextView tv_my_consultant;
    @BindView(R.id.radar_btn)
    RelativeLayout radarBtn;
    @BindView(R.id.rl_zhucexiyi)
    RelativeLayout rlZhucexiyi;
    @BindView(R.id.rl_yisishengming)
    RelativeLayout rlYisishengming;

    private LoginPresenter loginPresenter;
    private String workerNumber;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty extra shows "暂无" instead of a blank label.
        workerNumber = getIntent().getStringExtra("workerNumber");
        if (TextUtils.isEmpty(workerNumber)) {
            tv_my_consultant.setText("暂无");
        } else {
            tv_my_consultant.setText(workerNumber);
        }
        tv_login.setText(PreferenceUtils.getLoginName(getApplicationContext()));
        activityitem.setLeftText("关于我们");
        activityitem.setRightText("V" + AppApplication.getVersionName(this));
        // The size is read here and again after each clear; nothing else refreshes it while the
        // screen stays open.
        textViewCacheSize.setText(formatSize(getCacheSize()));

        // aboutUs and rl_Login get no listener here, so taps on them reach no case of onClick.
        rl_change_pwd.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        cacheItem.setOnClickListener(this);
        mesSetting.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        radarBtn.setOnClickListener(this);
        rlZhucexiyi.setOnClickListener(this);
        rlYisishengming.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_pwd: {
                // The signed-in phone is filled in and locked on the confirm screen (source flag "2").
                Intent intent = new Intent(this, ConfirmPhoneActivity.class);
                intent.putExtra("pwdtitle", "修改密码");
                intent.putExtra("sourceFlag", "2");
                startActivity(intent);
                break;
            }
            case R.id.btn_logout:
                MobclickAgent.onEvent(this, "tuichudenglu");
                // The loading dialog stays up until the presenter answers through
                // getOkData(String) or getNoData; both hide it.
                showLoading();
                loginPresenter.signOut(this);
                break;
            case R.id.cache_item:
                // The size is computed again after deleting, so files that could not be deleted
                // still count in the label.
                clearCache();
                textViewCacheSize.setText(formatSize(getCacheSize()));
                ToastUtils.showHiddenIconToast(this, "清除成功");
                break;
            case R.id.msg_setting:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.rl_address:
                startActivity(new Intent(this, AddressManageActivity.class).putExtra("type", "0"));
                break;
            case R.id.radar_btn:
                startActivity(new Intent(this, RadarActivity.class));
                break;
            case R.id.rl_zhucexiyi: {
                // Both agreement rows open RegistrationActivity and differ only in the int extra
                // "type": 0 for this row, 1 for the next.
                Intent intent = new Intent(this, RegistrationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.rl_yisishengming: {
                Intent intent = new Intent(this, RegistrationActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clears the signed-in user's data kept on the device; vip level -1 is the "not logged in"
     * state every login check reads.
     */
    private void clearLoginData() {
        PreferenceUtils.setTokenId(getApplicationContext(), "");
        PreferenceUtils.setVipLevel(getApplicationContext(), -1);
        PreferenceUtils.setVipName(getApplicationContext(), "");
        PreferenceUtils.setDefaultValue(getApplicationContext(), "");
        PreferenceUtils.setNickName(getApplicationContext(), "");
        PreferenceUtils.setUserEmail(getApplicationContext(), "");
        PreferenceUtils.setBindCompany(getApplicationContext(), "");
        PreferenceUtils.setBindIndustry(getApplicationContext(), "");
        PreferenceUtils.setBindJob(getApplicationContext(), "");
        PreferenceUtils.setLoginName(getApplicationContext(), "");
        PreferenceUtils.setEnterpriseId(getApplicationContext(), "");
    }

    /**
     * Adds the external cache directory only when getExternalCacheDir() returns non-null, as it
     * does when external storage is unavailable.
     */
    private long getCacheSize() {
        long size = folderSize(getCacheDir());
        if (getExternalCacheDir() != null) {
            size += folderSize(getExternalCacheDir());
        }
        return size;
    }

    private void clearCache() {
        deleteContents(getCacheDir());
        if (getExternalCacheDir() != null) {
            deleteContents(getExternalCacheDir());
        }
    }

    /**
     * Counts bytes recursively: a file adds its length and a directory adds the total of its
     * contents. A null dir, or a null listFiles() result such as for a plain file or an unreadable
     * directory, counts as 0.
     */
    private static long folderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? folderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Deletes everything below dir depth-first but keeps dir itself. Children go first because
     * File.delete fails on a directory that is not empty. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Picks the unit by threshold: 1023 gives "1023B", 1536 gives "1.50KB" (1536 / 1024), and
     * 3145728 gives "3.00MB". Locale.CHINA keeps the decimal separator as '.' whatever the device
     * locale.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    // 退出登录成功
    @Override
    public void getOkData(String s) {
        hideLoadingDialog();
        // Login data is cleared before the events are posted, so any subscriber that reads the
        // stored preferences while handling them finds those values already empty.
        clearLoginData();
        MyEventBusModel myEventBusModel = new MyEventBusModel();
        myEventBusModel.Login_And_Refresh = true;
        EventBus.getDefault().post(myEventBusModel);
        EventBus.getDefault().post(new FirstEvent("更新数据"));
        finish();
    }

    @Override
    public void getNoData(String s) {
        hideLoadingDialog();
        // An empty or null message falls back to the generic "退出失败" text.
        ToastUtils.showHiddenIconToast(this, TextUtils.isEmpty(s) ? "退出失败" : s);
    }

    /**
     * The remaining LoginView callbacks are left empty. This screen only starts signOut, whose
     * results arrive through getOkData(String) and getNoData.
     */
    @Override
    public void getOkData(ConfirmPhoneEntity data) {
    }

    @Override
    public void getLoginOk(ResponseData<String> okData) {
    }

    @Override
    public void getOkDataS(InputStream inputS) {
    }

    @Override
    public void onAuthCodeSuccess() {
    }

    @Override
    public void onAuthCodeFailed(String msg) {
    }

    @Override
    public void getVerifyOk(String s) {
    }

    @Override
    public void getOkData(ResponseData<String> b) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initData has created the presenter.
        if (loginPresenter != null) {
            loginPresenter.dispose();
        }
    }
}
