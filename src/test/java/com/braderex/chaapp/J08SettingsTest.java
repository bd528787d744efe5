/*
 * Drives the settings screen end to end under Robolectric. The first test logs in and opens the
 * main shell, then follows the My tab's settings link to check the agreement pages, cache
 * clearing, the change-password screen and log-out. It then checks that the My tab and the home
 * reports fall back to their logged-out state. The second test checks that the consultant shown on
 * settings is the account owner the My tab fetched. After a switch of accounts, settings must not
 * show the previous account's value, even while the lock on backend holds the new account's
 * answers back.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.ConfirmPhoneActivity;
import com.braderex.chaapp.login.activity.RegistrationActivity;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.person.SettingActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J08: settings from the My tab: agreements, cache, change password, my consultant, log out. */
public class J08SettingsTest extends AppTestCase {

    static final String PHONE = "13800000008";

    @Test
    public void settingsPagesAndLogOut() throws Exception {
        logIn(PHONE, "abc123");
        // Adds one monitored company for this account so the reports list has rows; blockingFirst
        // waits for the call, so the later wait on tv_time can see them.
        ApiServiceHolder.getAppService().addRadar("1001", PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication())).blockingFirst();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View reports = J32DailyReportTest.monitorTab(main);
        // The reports view is kept so that, after log-out, the same view can be checked for being
        // emptied.
        waitUntil("reports", () -> !J31RadarMonitorTest.texts(reports, R.id.tv_time).isEmpty());
        View my = openMyTab(main);
        click(my.findViewById(R.id.tv_settings));
        SettingActivity settings = follow(main, SettingActivity.class);
        assertEquals(PHONE, text(settings, R.id.tv_login));
        // The account has no consultant yet, so the placeholder is expected.
        assertEquals("暂无", text(settings, R.id.tv_my_consultant));

        // Both agreement rows open the same screen class; only the title tells them apart.
        click(settings.findViewById(R.id.rl_zhucexiyi));
        assertEquals("用户注册协议", text(follow(settings, RegistrationActivity.class), R.id.title_box_name));
        click(settings.findViewById(R.id.rl_yisishengming));
        assertEquals("隐私保护协议", text(follow(settings, RegistrationActivity.class), R.id.title_box_name));

        // A 2048-byte file in the cache dir gives the clear action something to delete; the checks
        // then need the file gone and the size label at exactly 0B.
        File cached = new File(settings.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(settings.findViewById(R.id.cache_item));
        assertEquals("清除成功", lastToast());
        assertFalse(cached.exists());
        assertEquals("0B", text(settings, R.id.textView_cacheSize));

        click(settings.findViewById(R.id.rl_change_pwd));
        ConfirmPhoneActivity confirm = follow(settings, ConfirmPhoneActivity.class);
        assertEquals("修改密码", confirm.tv_forget_pwd_title.getText().toString());
        assertEquals(PHONE, text(confirm, R.id.forget_phone_edit));
        assertFalse(confirm.findViewById(R.id.forget_phone_edit).isEnabled());

        // The token is read before log-out so it can be replayed afterwards; the assertThrows
        // shows the service no longer answers it.
        String token = PreferenceUtils.getTokenId(settings);
        click(settings.findViewById(R.id.btn_logout));
        waitUntil("logged out", settings::isFinishing);
        assertEquals("", PreferenceUtils.getTokenId(settings));
        assertEquals(-1, PreferenceUtils.getVipLevel(settings).intValue());
        assertEquals("", PreferenceUtils.getLoginName(settings));
        assertEquals("", PreferenceUtils.getNickName(settings));
        assertThrows(RuntimeException.class, () -> LoginServiceHolder.getService().userAccount(token).blockingFirst());
        // Cycling the shell through pause and resume, then settling, is what lets the My tab show
        // the logged-out header checked next.
        c.pause().resume();
        settle();
        assertEquals("点击登录汇芯", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());
        click(main.rl_home);                    // the home page's 风险监控 no longer lists the account's reports
        // Both the empty list and the login prompt are needed: an empty list alone would also
        // match a logged-in account with no reports.
        waitUntil("reports reloaded", () -> "点击登录查看风险监控".equals(((TextView) reports.findViewById(R.id.text_1)).getText().toString()));
        assertEquals("[]", J31RadarMonitorTest.texts(reports, R.id.tv_time).toString());
        assertEquals("点击登录查看风险监控", ((TextView) reports.findViewById(R.id.text_1)).getText().toString());
        assertTrue(reports.findViewById(R.id.login_go_btn).isShown());
    }

    @Test
    public void myConsultantIsTheCrmOwner() throws Exception {
        logIn("13800000018", "abc123");
        // Saving a certification for this account over the backend's HTTP endpoint gives it a
        // subject with its own contact name, so the consultant check can tell that contact from
        // the owner.
        new URL(backend.url() + "/openapi/V2/user/account/certification/save?token=" + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication())
                + "&etpname=" + URLEncoder.encode("青禾科技有限公司", "UTF-8") + "&etplinkman=" + URLEncoder.encode("王小明", "UTF-8")).openStream().close();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View my = openMyTab(main);
        // Reads the My fragment's accountOwner field by reflection; waiting until it is non-empty
        // makes sure settings opens only after the tab has its answer.
        waitUntil("consultant", () -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(   // the tab's answer, which 设置 is handed
                shownFragment(main.getSupportFragmentManager(), com.braderex.chaapp.ui.fragment.home.MyFragment.class), "accountOwner")));
        click(my.findViewById(R.id.tv_settings));
        SettingActivity settings = follow(main, SettingActivity.class);
        assertTrue(text(settings, R.id.tv_my_consultant).matches("顾问\\d"));   // not the subject's 联系人

        click(settings.findViewById(R.id.btn_logout));   // 退出登录, then account B, without a subject, logs in
        waitUntil("logged out", settings::isFinishing);
        c.pause().resume();
        settle();
        logIn("13800000028", "abc123");
        // Holding the lock on backend keeps B's answers back until the block ends, so the company
        // link and settings are tapped while the tab has only what it held before.
        synchronized (backend) {   // B's answers come after 设置 is opened, as over a slow network
            c.pause().resume();
            click(my.findViewById(R.id.tv_company_body));   // B has no subject: not A's 企业信息
            // The company link is checked inside the lock, so the tab must already treat B as
            // having no subject before any answer for B arrives.
            assertEquals(CompleteInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            click(my.findViewById(R.id.tv_settings));
        }
        assertEquals("暂无", text(follow(main, SettingActivity.class), R.id.tv_my_consultant));   // not A's 顾问
        // settle lets B's delayed answers land; the second opening then checks the value the tab
        // keeps once they are in.
        settle();
        click(my.findViewById(R.id.tv_settings));
        assertEquals("暂无", text(follow(main, SettingActivity.class), R.id.tv_my_consultant));   // nor once B's answer is in
    }

    /**
     * The cast throws ClassCastException if the id is not a TextView, which fails the test.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
