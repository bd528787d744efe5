/*
 * Runs the intelligent check of a company from its detail page, then follows it to the check
 * result, the report screen and sending that report by e-mail. A second test checks that both
 * check entries on the company page ask a logged-out user to log in. openCompany starts the page
 * with the same extras a company search row uses, and the deep check tests reuse it. The check
 * screen animates, so the test signals window focus and draws frames on every poll until the
 * result layout appears. count walks a view tree and counts text views whose whole text equals a
 * label.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.IntelligentCheckActivity;
import com.braderex.chaapp.search.activity.ZSZReportActivity;
import com.braderex.chaapp.ui.view.DownLoadPDFDialog;
import com.braderex.common.util.HttpUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J29: the intelligent check (智能体检) of a company from its page, its report and the report by e-mail. */
@Config(qualifiers = "w360dp-h1600dp")         // a tall screen lays out every row of the lists
public class J29IntelligentCheckTest extends AppTestCase {

    /** The company page as a company search row opens it. */
    static CompanyDetailInfoActivity openCompany(String id, String name) {
        // The company page reads the company id and name from these two extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailInfoActivity.class);
        i.putExtra("id", id);
        i.putExtra("companyName", name);
        CompanyDetailInfoActivity company = launch(CompanyDetailInfoActivity.class, i);
        settle();
        return company;
    }

    @Test
    public void checkShowsTheRisksAndTheReportGoesByMail() {
        logIn("13900000029", "abc123");
        CompanyDetailInfoActivity company = openCompany("1001", "杭州云栖数智科技有限公司");
        click(company.findViewById(R.id.cominfo_tv_intelligent_check));
        IntelligentCheckActivity check = follow(company, IntelligentCheckActivity.class);
        check.onWindowFocusChanged(true);                       // shown: the item sections start
        waitUntil("check result", () -> {
            // Frames are drawn on every poll so the screen's animations move on between checks.
            drawFrames(check, 320);
            return check.ll_result.getVisibility() == View.VISIBLE;
        });
        settle();
        // Once results show, the first-check panel is hidden and the report button is shown.
        assertEquals(View.GONE, check.rl_first_check.getVisibility());
        assertEquals(View.VISIBLE, check.ll_check_btn.getVisibility());
        // the polled items: each risky one reads 风险, and the title counts them
        int risky = count(check.resultListView, "风险");
        assertTrue(risky > 0 && count(check.resultListView, "安全") > 0);
        // The title is built from the fixed total of 25 and the number of risky rows counted in
        // the list; with 3 risky rows the title would have to carry the number 3.
        assertEquals("当前共检测了25项内容，其中有" + risky + "项存在风险预警：", check.tv_result_title.getText().toString());

        click(check.ll_check_btn);
        ZSZReportActivity report = follow(check, ZSZReportActivity.class);
        waitUntil("report loaded", () -> report.progressBar.getVisibility() == View.GONE);
        // Loading the report stores report.pdf in the download directory, and that file must not
        // be empty.
        assertTrue(new File(HttpUtils.getDownloadDir(), "report.pdf").length() > 0);

        click(report.downLoadBtn);
        DownLoadPDFDialog mail = (DownLoadPDFDialog) report.getSupportFragmentManager().findFragmentByTag("report_pdf_dialog");
        // An empty address is refused with a toast, and the dialog stays open for a second try.
        click(mail.conformBtn);
        assertEquals("请输入您要发送的邮箱地址！", lastToast());
        mail.editText.setText("boss@yunqi.example");
        click(mail.conformBtn);
        waitUntil("mail sent", () -> "报告已发送至boss@yunqi.example".equals(lastToast()));
        // Once sending succeeds, the mail dialog fragment is removed from the manager.
        assertNull(report.getSupportFragmentManager().findFragmentByTag("report_pdf_dialog"));
    }

    @Test
    public void checksFromTheCompanyPageNeedALogin() {
        CompanyDetailInfoActivity company = openCompany("1001", "杭州云栖数智科技有限公司");
        // The intelligent check entry and the deep check entry are tried in turn while logged out.
        for (int id : new int[]{R.id.cominfo_tv_intelligent_check, R.id.cominfo_tv_deepcheck}) {
            click(company.findViewById(id));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());     // the log-in prompt
            ShadowDialog.getLatestDialog().dismiss();
            // Neither entry starts a screen; only the log-in dialog appears.
            assertNull(shadowOf(company).getNextStartedActivity());
        }
    }

    private static int count(View v, String text) {
        // A text view counts 1 only when its whole text equals the label; containing the label is
        // not enough.
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString()) ? 1 : 0;
        }
        int n = 0;
        // For a view that is not a group the loop never runs, so such leaves add 0.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += count(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }
}
