/*
 * Splash screen that waits two seconds, then always opens MainActivity and finishes. Before
 * leaving, it compares the running app version with the one stored in preferences. With none
 * stored it saves the current one; with a different one it first clears all stored preferences and
 * then saves the current one. The delayed step runs on the main thread through a Handler that
 * onDestroy empties.
 */
package com.braderex.chaapp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

public class LaunchActivity extends BaseActivity {

    /**
     * Bound to the main looper, so the posted navigation runs on the UI thread and can start
     * activities.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Cancels any toast still showing.
        ToastUtils.cancelToast();
        // 延迟处理跳转
        scheduleNavigation();
    }

    /**
     * 设置延时跳转逻辑
     */
    private void scheduleNavigation() {
        // Cleared in onDestroy, so a screen closed within the two seconds opens nothing.
        handler.postDelayed(this::checkVersionAndNavigate, 2000);
    }

    /**
     * 检查版本并跳转
     */
    private void checkVersionAndNavigate() {
        // 获取当前应用版本号
        String currentVersion = AppApplication.getVersionName(this);
        // 获取存储的版本号
        String versionApp = PreferenceUtils.getVersionApp(this);

        // When isEmptyOrEmptyJson reports the stored value empty, the launch counts as a first
        // run, and the current version is recorded after MainActivity starts.
        if (TextFormatUtils.isEmptyOrEmptyJson(versionApp)) {
            // 没有存储的版本号，记录当前版本
            startActivity(new Intent(this, MainActivity.class));
            PreferenceUtils.setVersionApp(this, currentVersion);
            LogUtil.e("TAG", "0");
            finish();
        } else if (KeyboardUtils.compareVersion(currentVersion, versionApp) == 0) {
            // 版本相同，直接跳转主页
            startActivity(new Intent(this, MainActivity.class));
            // When compareVersion returns 0, every stored preference is kept as it is.
            LogUtil.e("TAG", "1");
            finish();
        } else {
            // 版本不同，清除本地存储并记录当前版本
            PreferenceUtils.clearAll(getApplicationContext());
            PreferenceUtils.setVersionApp(this, currentVersion);
            startActivity(new Intent(this, MainActivity.class));
            LogUtil.e("TAG", "2");
            finish();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message queued on this handler, not just the
        // navigation one.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
