/*
 * Drives a patent's detail screen through its full-text PDF tab and its value report tab. The
 * first test logs in, opens the welding robot patent through the shared patent search helper,
 * checks that a file in the app's download directory begins with the PDF header, then sends the
 * report by e-mail: the dialog stays open on a malformed address and closes on a valid one. The
 * second test, with no log-in, expects the report tab's empty state and an invisible send button.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentDetailsPdf;
import com.braderex.chaapp.ui.fragment.patentdetails.PatentValueReportScreen;
import com.braderex.common.util.HttpUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J20: a patent's full text PDF and its value report, the report sent to an e-mail address. */
public class J20PatentPdfReportTest extends AppTestCase {

    @Test
    public void viewPdfAndReportThenMailTheReport() throws Exception {
        logIn("13800000020", "pass1234");
        PatentInfoActivity detail = J19PatentSearchTest.openPatent("机器人", "焊接机器人");
        // 专利全文: the PDF is downloaded and opened in the viewer
        detail.viewPager.setCurrentItem(4);
        // The tab's view comes from its fragment, found by type, so lookups stay inside that page
        // rather than the whole pager.
        View pdfTab = J23UnifiedSearchTest.page(detail, PatentDetailsPdf.class).getView();
        waitUntil("pdf shown", () -> pdfTab.findViewById(R.id.tv_page).getVisibility() == View.VISIBLE);
        File[] files = HttpUtils.getDownloadDir().listFiles();
        assertTrue(files.length > 0);
        // ISO-8859-1 maps each byte to one char, so startsWith checks the raw %PDF magic bytes
        // without any decoding errors.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));

        // 价值报告: shown, then sent by e-mail; a malformed address is refused in the dialog
        detail.viewPager.setCurrentItem(5);
        View reportTab = J23UnifiedSearchTest.page(detail, PatentValueReportScreen.class).getView();
        View send = reportTab.findViewById(R.id.tv_download);
        waitUntil("report shown", () -> send.getVisibility() == View.VISIBLE);
        click(send);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.report_edittext);
        email.setText("someone@");
        click(dialog.findViewById(R.id.report_submit));
        assertEquals("请输入正确的邮箱地址", lastToast());
        // The refused address leaves the dialog showing, so the same input box is reused for the
        // second attempt.
        assertTrue(dialog.isShowing());
        email.setText("someone@example.com");
        click(dialog.findViewById(R.id.report_submit));
        // The dialog is gone as soon as the valid address is submitted; the sent toast comes
        // later, so it is awaited.
        assertFalse(dialog.isShowing());
        waitUntil("sent", () -> "报告已发送至someone@example.com".equals(lastToast()));
    }

    @Test
    public void reportNeedsLogIn() {
        PatentInfoActivity detail = J19PatentSearchTest.openPatent("机器人", "焊接机器人");
        detail.viewPager.setCurrentItem(5);
        View reportTab = J23UnifiedSearchTest.page(detail, PatentValueReportScreen.class).getView();
        // With no log-in the tab is expected to reach its empty panel instead of showing the send
        // button.
        waitUntil("no report", () -> reportTab.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无专利价值评价", ((TextView) reportTab.findViewById(R.id.text_1)).getText().toString());
        assertEquals(View.INVISIBLE, reportTab.findViewById(R.id.tv_download).getVisibility());
    }
}
