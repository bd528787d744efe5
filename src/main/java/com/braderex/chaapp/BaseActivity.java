/*
 * Template for the app's screens: onCreate runs a fixed order of setup steps and calls the
 * subclass's getLayoutId, initView and initData, and onDestroy undoes those steps in reverse
 * order. Subclasses change behaviour by overriding the boolean hooks (status bar, EventBus, login
 * check, analytics) and by calling enablePermissionCheck before the base onCreate runs. One
 * loading dialog is created lazily and shared by showLoading, showLoadingDialog and the hide
 * methods, and onDestroy dismisses it. Every live instance is recorded in ActivityStack between
 * onCreate and onDestroy.
 */
package com.braderex.chaapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.common.manager.ActivityStack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: BaseActivity
 * @Package com.braderex.chaapp
 * @Description: Activity基类。onCreate 设置布局、绑定 ButterKnife、设置状态栏，再依次调用 initView、initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 运行时权限请求码
     */
    private static final int REQUEST_CODE_PERMISSION = 0x100;

    /**
     * The activity itself, for code inside listeners that needs a Context or an Activity.
     */
    protected Activity activity;

    /**
     * Returned by ButterKnife.bind in onCreate; released and set to null in onDestroy.
     */
    private Unbinder unbinder;

    private Dialog loadingDialog;

    /**
     * Set by enablePermissionCheck() before super.onCreate; onCreate then asks for the missing
     * permissions.
     */
    private boolean permissionCheck = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Added before the layout is set and removed in onDestroy just before super.onDestroy, so
        // the stack holds the activity for its whole life.
        ActivityStack.addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up the @BindView ids in
        // the layout just inflated.
        unbinder = ButterKnife.bind(this);
        // A subclass that returns false has set the status bar itself (or does it in initView).
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The flag is read only here, so calling enablePermissionCheck after the base onCreate has
        // no effect for this instance.
        if (permissionCheck) {
            requestMissingPermissions();
        }
        // The result is not used: with no login the dialog is shown, yet initView and initData
        // still run.
        if (isLoginRequired()) {
            checkLoginStatus(false);
        }
        // initView runs before initData, so views a subclass assigns in initView are ready when
        // initData wires listeners and starts requests.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking pairs onResume with onPause through the same hook; a subclass returning
        // false skips both.
        if (isFeatureEnabled()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFeatureEnabled()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // An open loading dialog would leak the window once the activity is gone.
        hideLoadingDialog();
        // isRegistered guards against unregistering a subscriber that was never registered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 获取的layoutID
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据，包括监听和对象
     */
    public abstract void initData();

    /**
     * 是否由基类设置状态栏；子类自己设置状态栏时返回 false
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 基类设置状态栏时是否使用透明状态栏；false（默认）时为白色状态栏，内容在状态栏之下。
     * 透明状态栏的页面自己把标题栏下移（setStatusBarTransparent1）
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * 是否在 onCreate/onDestroy 中注册/注销 EventBus
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 打开页面时是否先检查登录（未登录时弹出登录对话框）
     */
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * 是否统计页面（友盟 onResume/onPause）
     */
    protected boolean isFeatureEnabled() {
        return true;
    }

    /**
     * 在 super.onCreate 之前调用，基类在 onCreate 中申请缺少的权限
     */
    protected void enablePermissionCheck() {
        permissionCheck = true;
    }

    /**
     * Sets either a transparent or a white status bar, with dark text in both cases; onCreate
     * calls it only when isImmersionEnabled is true.
     */
    private void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (isStatusBarTransparent()) {
            immersionBar.transparentStatusBar();
        } else {
            immersionBar.statusBarColor(R.color.white);
        }
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 透明状态栏，标题栏（Toolbar 等）下移到状态栏之下，深色状态栏文字
     */
    protected void setStatusBarTransparent1(View titleBar) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(titleBar, false)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 透明状态栏，深色状态栏文字
     */
    protected void setTransparentStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /**
     * Asks only for the storage read and write permissions that are not yet granted; when both are
     * granted no request is made. The user's answer comes back through onRequestPermissionsResult
     * with REQUEST_CODE_PERMISSION.
     */
    private void requestMissingPermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]),
                    REQUEST_CODE_PERMISSION);
        }
    }

    /***
     * 检查登录情况
     */
    protected boolean checkLoginStatus(boolean showTipDialog) {
        // A VIP level of -1 (not logged in) shows the login dialog and returns false. Every other
        // level returns true, whatever showTipDialog is.
        if (PreferenceUtils.getVipLevel(this).intValue() == -1) {
            showLoginDialog();
            return false;
        }
        if (PreferenceUtils.getVipLevel(this).intValue() == 0
                && showTipDialog) {
            return true;
        }
        return true;
    }

    /**
     * 显示登录对话框
     */
    protected void showLoginDialog() {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle(R.string.dialog_tips1);
        builder.setMessage(R.string.login_content);
        builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With request code 3, the login result is delivered to onActivityResult of the
                // subclass that asked for the login.
                startActivityForResult(new Intent(BaseActivity.this, LoginActivity.class), 3);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.btn_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Both buttons dismiss the dialog; only confirm opens LoginActivity.
        builder.create(R.layout.dialog_custom_normal).show();
    }

    protected void showLoading() {
        // Created once and reused; shown only when not already showing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示加载对话框；cancelable 为 true 时可用返回键关闭
     */
    protected void showLoadingDialog(boolean cancelable) {
        // This is the same shared dialog as in showLoading, and the cancelable flag stays on it,
        // so after showLoadingDialog(true) a later showLoading still shows a cancelable dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, which lets
        // onDestroy call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void hideLoading() {
        // Same as hideLoadingDialog; pairs by name with showLoading.
        hideLoadingDialog();
    }
}
