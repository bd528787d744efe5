/*
 * Tests the data-error form opened from a company profile's linear_update_data entry. A text-only
 * report and then one with a picked picture are sent and close the form, while a blank one is
 * refused with a toast and sends nothing. The last test launches the separate ui.activity form
 * directly, only to check how its text box keeps typed spaces. openForm() builds a fresh profile
 * each time, so each report starts from a new form.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J14CompanyProfileTest.hub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/** J17: reporting a data error with text only, then with text and a picture, from a company's profile. */
public class J17DataErrorReportTest extends AppTestCase {

    @Test
    public void reportWithTextAndPictureIsSent() throws IOException {
        // Logged in before the form opens; the blank-report test below runs without a log-in.
        logIn("13800000017", "abc12345");
        PatentChangeErrorActivity form = openForm();
        form.editPatentErrorinfo.setText("注册资本有误");
        click(form.tvPatentErrorSubmit);
        // The form finishing marks the first report as sent; a second form is opened for the
        // picture case.
        waitUntil("text-only report sent", form::isFinishing);
        form = openForm();
        form.editPatentErrorinfo.setText("股东出资比例有误");
        // The counter shows typed length over the limit: 股东出资比例有误 is 8 characters, so 8/500.
        assertEquals("8/500", form.tvPatentErrorDescNum.getText().toString());

        click(form.imgPatentError);
        // getNextStartedActivity takes the chooser off the queue, and the same intent is later
        // handed back to receiveResult.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A 40 by 30 PNG is written to the form's cache directory and returned as the chooser's
        // data, as a picked image would be.
        File picture = new File(form.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        click(form.tvPatentErrorSubmit);
        waitUntil("sent", form::isFinishing);
        assertEquals("提交成功", lastToast());
        // The whole request log is joined into one string; it must hold the errorCorrectionInfo
        // call with typeId=3 and the second description.
        String sent = backend.requestLog().toString();
        assertTrue(sent, sent.contains("/openapi/V2/open/activity/errorCorrectionInfo") && sent.contains("typeId=3")
                && sent.contains("股东出资比例有误"));
    }

    @Test
    public void emptyReportIsNotSent() {
        PatentChangeErrorActivity form = openForm();
        // A text of only spaces counts as empty: the form shows 请输入纠错内容, stays open, and no
        // errorCorrectionInfo request appears.
        form.editPatentErrorinfo.setText("   ");
        click(form.tvPatentErrorSubmit);
        settle();
        assertEquals("请输入纠错内容", lastToast());
        assertFalse(form.isFinishing());
        assertFalse(backend.requestLog().toString().contains("errorCorrectionInfo"));
    }

    @Test
    public void spacesTypedBetweenWordsStayInThePatentForm() {
        // the patent detail's 纠错 (ui/activity version): typing "发明人 " then "有误" keeps the space
        com.braderex.chaapp.ui.activity.PatentChangeErrorActivity form = launch(
                com.braderex.chaapp.ui.activity.PatentChangeErrorActivity.class, new Intent().putExtra("fromType", "2"));
        // Two appends mimic typing in steps; the space ending the first must survive the second.
        form.editPatentErrorinfo.append("发明人 ");
        form.editPatentErrorinfo.append("有误");
        assertEquals("发明人 有误", form.editPatentErrorinfo.getText().toString());
    }

    /**
     * Each call opens a new profile for company 1001 and follows the form that its
     * linear_update_data entry starts.
     */
    private static PatentChangeErrorActivity openForm() {
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        click(hub.findViewById(R.id.linear_update_data));
        return follow(hub, PatentChangeErrorActivity.class);
    }
}
