/*
 * Drives the risk overview reached from a company page through the Robolectric harness and checks
 * it against the test backend. openRisks launches the company screen with its extras, taps the
 * risk entry and waits for the counts. Each test then opens record screens through the two open
 * helpers, which tap the first laid-out row of a list and follow the screen it starts. rows and
 * text read the shown views, and patentList reaches the patent page's list, whose id is shared.
 * The company field keeps the company screen so a test can hand it the risk screen's result and
 * check it afterwards.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.HearAnnounceDetailActivity;
import com.braderex.chaapp.ui.activity.brand.CaiPanWenShuActivity;
import com.braderex.chaapp.ui.activity.brand.FaYuanGongGaoActivity;
import com.braderex.chaapp.ui.activity.brand.HuiXinRiskActivity;
import com.braderex.chaapp.ui.activity.brand.KaiTingGongGaoActivity;
import com.braderex.chaapp.ui.activity.brand.ShangBiaoFengxianActivity;
import com.braderex.chaapp.ui.activity.brand.XingZhengChuFaActivity;
import com.braderex.chaapp.ui.activity.brand.ZhuanLiFengXianActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J33: a company's risk overview (汇信风险): own, trademark and patent risks, their records, monitoring it. */
public class J33RiskOverviewTest extends AppTestCase {

    /**
     * Set by openRisks and read after the risk screen returns; JUnit makes a new instance for each
     * test, so it never carries over between tests.
     */
    private CompanyDetailInfoActivity company;

    /** From the company page's risk entry; the page is drawn before the answer comes, as on a device. */
    private HuiXinRiskActivity openRisks(String id, String name, int isMonitor) {
        // These are the company screen's extras as these tests pass them: the company id, its name
        // and isMonitor, given as 0 or 1 here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailInfoActivity.class);
        i.putExtra("id", id);
        i.putExtra("companyName", name);
        i.putExtra("isMonitor", isMonitor);
        company = launch(CompanyDetailInfoActivity.class, i);
        // Lets the company screen finish loading before its risk entry is tapped.
        settle();
        click(company.findViewById(R.id.ll_qy_fx));
        HuiXinRiskActivity risks;
        // follow runs while the backend object's monitor is held, so any backend code that
        // synchronizes on that same object waits until the risk screen has been created.
        synchronized (backend) {
            risks = follow(company, HuiXinRiskActivity.class);
        }
        // The count label only matches once a number follows the prefix, so this waits for the
        // answer behind the first draw instead of reading a half-filled screen.
        waitUntil("risk counts", () -> text(risks, R.id.tv_zi_shen).matches("自身风险 \\d+"));
        return risks;
    }

    @Test
    public void ownTrademarkAndPatentRisksAndMonitoring() {
        logIn("13900000033", "abc123");
        HuiXinRiskActivity risks = openRisks("1002", "深圳星河智能装备有限公司", 0);
        assertEquals("深圳星河智能装备有限公司", text(risks, R.id.tv_company_name));
        assertEquals("自身风险 4", text(risks, R.id.tv_zi_shen));              // 2 judgments, a hearing, a court notice
        assertTrue(text(risks, R.id.tv_shang_biao).startsWith("商标风险 "));

        // Each open taps the first row of one of the risk screen's lists and follows the records
        // screen it starts; the wait after it polls until that screen's list shows rows.
        CaiPanWenShuActivity judgments = open(risks, R.id.rl_recycle_view_one, CaiPanWenShuActivity.class);
        waitUntil("judgments", () -> rows(judgments) > 0);
        KaiTingGongGaoActivity hearings = open(risks, R.id.rl_recycle_view_two, KaiTingGongGaoActivity.class);
        // Exactly one hearing is expected, and tapping that row must start the hearing detail
        // screen, which follow checks.
        waitUntil("hearings", () -> rows(hearings) == 1);
        click(((RecyclerView) hearings.findViewById(R.id.rl_recycle_view)).getChildAt(0));
        follow(hearings, HearAnnounceDetailActivity.class);
        FaYuanGongGaoActivity notices = open(risks, R.id.rl_recycle_view_four, FaYuanGongGaoActivity.class);
        waitUntil("court notices", () -> rows(notices) == 1);
        assertEquals("起诉状副本及开庭传票", text(notices, R.id.tv_notice_kind));

        click(risks.findViewById(R.id.rl_shang_biao));
        ShangBiaoFengxianActivity brands = open(risks, R.id.rl_recycle_view, ShangBiaoFengxianActivity.class);
        waitUntil("risky trademarks", () -> rows(brands) > 0);
        click(risks.findViewById(R.id.rl_zhuan_li));
        ZhuanLiFengXianActivity patents = open(risks, patentList(risks), ZhuanLiFengXianActivity.class);
        waitUntil("risky patents", () -> rows(patents) > 0);
        assertTrue(text(patents, R.id.patent_applystatus).matches("有效|失效|审中"));   // the legal status, not the patent type

        // Monitoring is asked for from the risk screen itself; success hides the monitor button
        // and sets result code 40 on the screen, and both are checked below.
        click(risks.findViewById(R.id.ll_monitor));
        waitUntil("monitored", () -> "监控成功".equals(lastToast()));
        assertEquals(View.GONE, risks.findViewById(R.id.ll_monitor).getVisibility());
        assertEquals(40, shadowOf(risks).getResultCode());
        // receiveResult hands the company screen the risk screen's own starting intent with code
        // 40, as Android does when the risk screen finishes and the company screen gets its
        // result.
        shadowOf(company).receiveResult(risks.getIntent(), 40, null);                // back on the company page
        assertEquals("已监控", text(company, R.id.cominfo_tv_join_jk));
        waitUntil("监控动态 counts", () -> !"0".equals(text(company, R.id.tv_brandstatus)));   // as after monitoring on the page
        assertEquals(Activity.RESULT_OK, shadowOf(company).getResultCode());      // the result that marks its search row
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // The radar list is read straight from the API with the stored token and the arguments "1"
        // and "10"; its first entry must be company 1002, so the monitoring reached the backend
        // and not just the screen.
        assertEquals("1002", ApiServiceHolder.getAppService().getRadarCompany("1", "10", token).blockingFirst().getData().get(0).enterpriseId);
    }

    @Test
    public void monitoredCompanyWithPenaltiesOnly() {
        logIn("13900000133", "abc123");
        // Passing isMonitor 1 opens the company as already monitored.
        HuiXinRiskActivity risks = openRisks("1007", "广州南粤食品有限公司", 1);
        assertEquals(View.GONE, risks.findViewById(R.id.ll_monitor).getVisibility());     // monitored already
        assertEquals("自身风险 1", text(risks, R.id.tv_zi_shen));
        // With only one own risk, each of these three sections is hidden, while the penalties list
        // still opens.
        for (int section : new int[]{R.id.ll_cai_pan, R.id.ll_kai_ting, R.id.ll_fa_yuan}) {
            assertEquals(View.GONE, risks.findViewById(section).getVisibility());
        }
        XingZhengChuFaActivity penalties = open(risks, R.id.rl_recycle_view_three, XingZhengChuFaActivity.class);
        waitUntil("penalty", () -> rows(penalties) == 1);
        assertEquals("警告；罚款", text(penalties, R.id.tv_punish_type));
        // The penalty screen stays open after showing its one record.
        assertFalse(penalties.isFinishing());
    }

    /** Taps the first row of a risk list and opens the records screen it starts. */
    private static <T extends Activity> T open(HuiXinRiskActivity risks, int list, Class<T> screen) {
        // Only the id lookup and cast happen here; a view that is not a RecyclerView fails with
        // ClassCastException.
        return open(risks, (RecyclerView) risks.findViewById(list), screen);
    }

    private static <T extends Activity> T open(HuiXinRiskActivity risks, RecyclerView list, Class<T> screen) {
        // getChildAt(0) is the first laid-out child view, not adapter position 0, and on a list
        // with no children it returns null.
        click(list.getChildAt(0));
        return follow(risks, screen);
    }

    /** The patent page's list (the trademark page's list has the same id and comes first). */
    private static RecyclerView patentList(HuiXinRiskActivity risks) {
        // getChildAt(2) counts the pager's child views in the order the pager holds them, and the
        // id lookup is then confined to that child's subtree.
        View patents = ((android.support.v4.view.ViewPager) risks.findViewById(R.id.viewPager)).getChildAt(2);
        return patents.findViewById(R.id.rl_recycle_view);
    }

    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.rl_recycle_view);
        // Counts laid-out child views, not adapter items, and reports 0 while the list or a parent
        // is hidden, so a wait on rows > 0 needs the list both visible and laid out.
        return list.isShown() ? list.getChildCount() : 0;
    }

    private static String text(Activity a, int id) {
        // Fails with ClassCastException if the id is not a TextView; the text is copied to a
        // String so equals and regex checks work on it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
