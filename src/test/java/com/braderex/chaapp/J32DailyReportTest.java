/*
 * Checks the risk monitoring daily reports on the home page. A logged-in user who monitors a
 * company sees dated reports newest first, then opens the newest report, its company and the radar
 * management screen. A logged-out user gets a log-in prompt instead. monitorTab finds the home
 * fragment, taps its monitoring tab and returns the view of the monitor fragment among the home
 * fragment's children, failing if none exists. find and texts come from the radar tests.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.ui.activity.JianKongRiBaoActivity;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.radar.MonitorFragment;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J32: the monitoring daily reports (风险监控 on the home page) and one report's companies. */
public class J32DailyReportTest extends AppTestCase {

    /** The home page's 风险监控 tab. */
    static View monitorTab(MainActivity main) {
        // Settles first, since the fragments are read straight from the managers below.
        settle();
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragmentNew) {
                // Taps the clickable view around the tab title, then looks for the monitor
                // fragment in the home fragment's child manager.
                click(J31RadarMonitorTest.find(home.getView(), "风险监控"));
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof MonitorFragment) {
                        return f.getView();
                    }
                }
            }
        }
        // Reached when no home fragment holds a monitor fragment.
        throw new AssertionError("no monitor tab");
    }

    @Test
    public void reportListsTheChangedCompanies() {
        logIn("13900000032", "abc123");
        // One company is monitored through the API first, so the newest report can list it.
        ApiServiceHolder.getAppService().addRadar("1001", PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication())).blockingFirst();
        MainActivity main = launch(MainActivity.class);
        View reports = monitorTab(main);
        waitUntil("reports", () -> !J31RadarMonitorTest.texts(reports, R.id.tv_time).isEmpty());
        List<String> days = J31RadarMonitorTest.texts(reports, R.id.tv_time);
        // Each date must read four digits, two and two, joined by hyphens.
        assertTrue(days.get(0).matches("\\d{4}-\\d{2}-\\d{2}"));
        // Dates in that form sort by day as plain strings, so the first must not sort before the
        // last.
        assertTrue(days.get(0).compareTo(days.get(days.size() - 1)) >= 0);          // newest first

        // The first row opens that day's report; its title carries the date, and its count reads 1
        // for the one monitored company.
        click(reports.findViewById(R.id.line_item));
        JianKongRiBaoActivity report = follow(main, JianKongRiBaoActivity.class);
        assertEquals("监控日报 " + days.get(0), text(report, R.id.tv_title_tou));
        assertEquals("1", text(report, R.id.tv_num));
        click(J31RadarMonitorTest.find(report.findViewById(R.id.recylerview), J31RadarMonitorTest.YUNQI));
        RadarDetailsActivity details = follow(report, RadarDetailsActivity.class);
        assertEquals(J31RadarMonitorTest.YUNQI, text(details, R.id.tv_title));

        click(report.findViewById(R.id.tv_jiankong));              // manage the monitored companies
        follow(report, RadarActivity.class);
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        MainActivity main = launch(MainActivity.class);
        View reports = monitorTab(main);
        // The prompt text and the empty layout appear only after loading, so both are polled
        // together.
        waitUntil("prompt", () -> "点击登录查看风险监控".equals(((TextView) reports.findViewById(R.id.text_1)).getText().toString())
                && reports.findViewById(R.id.layout_empty).isShown());
        View login = reports.findViewById(R.id.login_go_btn);
        assertEquals(View.VISIBLE, login.getVisibility());
        click(login);
        // Tapping log-in shows a dialog rather than starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
