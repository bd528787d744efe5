/*
 * Drives company 1001's and other companies' profile screens under Robolectric against the test
 * backend. Each test opens the profile, either from a real search or straight with the extras a
 * search row sends, then taps cells of its grids and follows the pages they start. It checks what
 * those pages show or what the backend logged. The static helpers below (hub, open, cell, row,
 * shows, offline, logInFromPrompt) are imported by the other profile tests, so their lookup and
 * waiting rules hold there too. A page is only followed after the tap that starts it has been
 * seen.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J13CompanySearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.backend.Backend;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.activity.AnnualReportActivity;
import com.braderex.chaapp.search.activity.AnnualReportDetailActivity;
import com.braderex.chaapp.search.activity.ChangeRecordInfoActivity;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.FinanceHistoryActivity;
import com.braderex.chaapp.search.activity.ForeignInvestorActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.RecruitActivity;
import com.braderex.chaapp.search.activity.ShareHolderActivity;
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.common.network.api.ApiClient;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J14: a company's profile page, opened from a search result, and its sections. */
public class J14CompanyProfileTest extends AppTestCase {

    @Test
    public void profileFromSearchShowsCompanyAndItsSections() {
        // Starts from the home screen: rl_qiye leads to the search history page, and J13's search
        // helper types the name there and returns the result list.
        MainActivity main = launch(MainActivity.class);
        settle();
        click(main.findViewById(R.id.rl_qiye));
        CompanyFragment list = J13CompanySearchTest.search(follow(main, HotSearchHistoryActivity.class), "云栖数智科技");
        waitUntil("results", () -> text(list.mRecyclerView).contains("为您找到 1 家企业"));
        // Rows are only found among laid-out children, so the list is scrolled far enough for the
        // result row to be attached before it is looked up.
        list.mRecyclerView.scrollBy(0, 2000);
        settle();
        // findViewById returns the name label inside the row; the loop climbs from it to the row's
        // own item view, the list's direct child, which is the view the tap goes to.
        View row = list.mRecyclerView.findViewById(R.id.company_name);
        while (row.getParent() != list.mRecyclerView) {
            row = (View) row.getParent();
        }
        click(row);
        // The profile is checked in the screenshot area and in the basic-info grid; the grid part
        // waits for the shareholder count of 2, since its cells only take taps after the counts
        // arrive.
        CompanyDetailInfoActivity hub = follow(list.getActivity(), CompanyDetailInfoActivity.class);
        waitUntil("profile", () -> shows(hub.findViewById(R.id.ll_screenshot),
                "杭州云栖数智科技有限公司|", "陈明远|", "5000万人民币|", "2015-03-18|", "执行董事兼总经理|", "股东信息|2|")
                && shows(hub.findViewById(R.id.recycler_basic_cominfo), "股东信息|2|"));   // the grid takes taps once its counts came

        // Every section opens from the hub itself; open() waits for the started page, so several
        // sections can be opened one after another from the same hub.
        ShareHolderActivity holders = open(hub, R.id.recycler_basic_cominfo, "股东信息", ShareHolderActivity.class);
        waitUntil("shareholders", () -> text(holders.getWindow().getDecorView()).contains("杭州云栖数智投资管理有限公司|40%"));
        AnnualReportActivity reports = open(hub, R.id.recycler_basic_cominfo, "公司年报", AnnualReportActivity.class);
        waitUntil("reports", () -> text(reports.getWindow().getDecorView()).contains("2022 年年报"));
        // The report list's row opens that year's detail, which is checked by the credit code it
        // shows.
        click(row(reports.findViewById(R.id.annualreport_recyclerview), "2022 年年报"));
        AnnualReportDetailActivity year = follow(reports, AnnualReportDetailActivity.class);
        waitUntil("report", () -> text(year.getWindow().getDecorView()).contains("91330001MA210E09F0A"));
        FinanceHistoryActivity money = open(hub, R.id.company_develop_gridview, "融资历史", FinanceHistoryActivity.class);
        waitUntil("financing", () -> text(money.getWindow().getDecorView()).contains("轮次：B轮"));
    }

    @Test
    public void emptySectionsStayClosedAndChangesOpenWithTheirList() {
        // hub() opens company 1001 directly, skipping the search path used in the first test.
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        // 行政许可 has no records for this company: its cell takes no taps
        assertFalse(cell(hub, R.id.recycler_basic_cominfo, "行政许可").hasOnClickListeners());

        // The change list is asserted with no wait, relying on the settle() that open() runs
        // before returning.
        ChangeRecordInfoActivity changes = open(hub, R.id.recycler_basic_cominfo, "变更记录", ChangeRecordInfoActivity.class);
        assertTrue(text(changes.getWindow().getDecorView()).contains("注册资本变更"));

        // 相关政策 asks for the first 5 policies for the company's name
        click(hub.findViewById(R.id.tv_switch_gov));
        // The policy request is first awaited, then its log line is checked field by field; each
        // field is matched with its leading space and trailing comma, so " pageNo=1," cannot also
        // pass for pageNo=10, nor " pageSize=5," for pageSize=50.
        waitUntil("policies asked", () -> backend.requestLog().stream().anyMatch(l -> l.contains("/getNewDataPage {")));
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.contains("/getNewDataPage {") && l.contains(" pageNo=1,")
                && l.contains(" pageSize=5,") && l.contains(" keyword=杭州云栖数智科技有限公司,")));
    }

    @Test
    public void monitoringNeedsALoginAndMarksTheSearchRow() throws Exception {
        // A visitor who is not logged in taps 监控 and must get the log-in dialog first.
        CompanyDetailInfoActivity visitor = hub("1001", "杭州云栖数智科技有限公司");
        click(visitor.findViewById(R.id.cominfo_tv_join_jk));
        assertTrue("login dialog", ShadowDialog.getLatestDialog().isShowing());
        // the prompt's log-in as an account that already monitors the company shows it monitored
        new java.net.URL(backend.url() + "/openapi/V2/monitor/save?enterpriseId=1001&token="
                + signUp("13800000114", "abc12345")).openStream().close();
        // signUp's token was used above to save the monitor directly on the backend, so the 已监控
        // state shown after this log-in comes from the server and not from a tap on this page.
        logInFromPrompt(visitor, "13800000114", "abc12345");
        waitUntil("the account's monitoring", () -> "已监控".equals(((TextView) visitor.findViewById(R.id.cominfo_tv_join_jk)).getText().toString())
                && !"0".equals(((TextView) visitor.findViewById(R.id.tv_brandstatus)).getText().toString()));   // and its 监控动态 counts

        // A second account monitors by tapping, on a fresh profile page.
        logIn("13800000014", "abc12345");
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        click(hub.findViewById(R.id.cominfo_tv_join_jk));
        waitUntil("monitored", () -> "已监控".equals(((TextView) hub.findViewById(R.id.cominfo_tv_join_jk)).getText().toString()));
        // The page sets RESULT_OK with a postion extra of 0, the position extra hub() passed,
        // which is what lets a search list mark that row.
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        assertEquals(0, shadowOf(hub).getResultIntent().getIntExtra("postion", -1));
        // A new page for the same company must open with the button disabled, since the monitor is
        // already saved.
        CompanyDetailInfoActivity again = hub("1001", "杭州云栖数智科技有限公司");
        waitUntil("still monitored", () -> !again.findViewById(R.id.cominfo_tv_join_jk).isEnabled());
    }

    @Test
    public void sectionsShowTheirEmptyViewWhenTheRequestFails() {
        // The hub is loaded online first; only the section pages run with the server unreachable.
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        offline(() -> {
            ForeignInvestorActivity investments = open(hub, R.id.company_develop_gridview, "对外投资", ForeignInvestorActivity.class);
            waitUntil("investments' empty view", () -> investments.linear_empty.getVisibility() == View.VISIBLE);
            RecruitActivity jobs = open(hub, R.id.company_develop_gridview, "招聘", RecruitActivity.class);
            waitUntil("jobs' empty view", () -> jobs.emptyview.getVisibility() == View.VISIBLE);
        });
    }

    /** Runs the steps with the server out of reach (a closed port), as on a phone that lost its network. */
    static void offline(Runnable steps) {
        // Port 0 lets the system pick a free port; closing the socket at the end of the try leaves
        // that port with no listener, so requests to it are refused rather than answered.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The client is reset and the static appService field nulled, so the pages inside steps do
        // not reuse a service built for the running backend.
        ApiClient.reset();
        ReflectionHelpers.setStaticField(ApiServiceHolder.class, "appService", null);
        try {
            steps.run();
        } finally {
            Backend.start();
            ReflectionHelpers.setStaticField(ApiServiceHolder.class, "appService", null);
        }
    }

    /** The open log-in prompt's 确定, and the log-in it opens, as a user logs in; its result goes back to the screen. */
    static void logInFromPrompt(Activity screen, String phone, String password) {
        // The next started intent is peeked before follow() takes it, because receiveResult needs
        // that same intent to route the answer back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Intent request = shadowOf(screen).peekNextStartedActivity();
        LoginActivity login = follow(screen, LoginActivity.class);
        // rl_mima is tapped before the fields are filled and the log-in button is pressed.
        click(login.findViewById(R.id.rl_mima));
        login.nameTxt.setText(phone);
        login.passwordTxt.setText(password);
        click(login.loginGoBtn);
        waitUntil("logged in", login::isFinishing);
        // The login page's result code goes back to the screen with no data, as if the login page
        // had returned there.
        shadowOf(screen).receiveResult(request, shadowOf(login).getResultCode(), null);
    }

    /** The profile page as a search row opens it. */
    static CompanyDetailInfoActivity hub(String id, String name) {
        // The extras copy what a search row sends; position 0 is what the monitoring test expects
        // back as postion.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("companyName", name);
        intent.putExtra("position", 0);
        CompanyDetailInfoActivity hub = launch(CompanyDetailInfoActivity.class, intent);
        // loaded: the name from the detail, and the counts on the grids (every company has trademarks)
        waitUntil("profile", () -> shows(hub.findViewById(R.id.ll_screenshot), name + "|")
                && text(hub.findViewById(R.id.ipinfo_gridview)).matches(".*商标\\|\\d+\\|.*")
                && org.robolectric.util.ReflectionHelpers.getField(hub, "companyDetail") != null);   // the IP pages need it
        return hub;
    }

    /**
     * True only when each text is found in the view's text; with no texts given it returns true.
     */
    static boolean shows(View v, String... texts) {
        String shown = text(v);
        for (String t : texts) {
            if (!shown.contains(t)) return false;
        }
        return true;
    }

    /** Taps a section of one of the profile's grids and follows the page it opens. */
    static <T extends Activity> T open(CompanyDetailInfoActivity hub, int grid, String title, Class<T> page) {
        // The page may be started after the tap returns, so the hub's next started activity is
        // awaited before follow() takes it.
        click(cell(hub, grid, title));
        waitUntil(title + " opened", () -> shadowOf(hub).peekNextStartedActivity() != null);
        T opened = follow(hub, page);
        // settle() lets the opened page run its pending work before it is returned.
        settle();
        return opened;
    }

    static View cell(CompanyDetailInfoActivity hub, int grid, String title) {
        return row(hub.findViewById(grid), title);
    }

    /** The list child showing the text. */
    static View row(View list, String shown) {
        // Only children currently attached to the list are searched, so rows scrolled out of view
        // are not found; the first child whose text contains the string wins, and a miss fails
        // with the whole list's text.
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(shown)) return rv.getChildAt(i);
        }
        throw new AssertionError("no " + shown + " in " + text(rv));
    }
}
