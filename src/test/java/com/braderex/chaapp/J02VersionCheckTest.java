/*
 * Robolectric tests that publish a release on the test backend, launch the main screen and drive
 * the update dialog that appears. For an optional release the cancel button stays visible, and
 * submit closes the dialog and queues one DownloadManager request for the published file URL. For
 * a forced release cancel is gone, and the dialog stays open while its button shows download
 * progress. After a download-complete broadcast the button offers to install, yet no ACTION_VIEW
 * activity may have been started.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J02: a newer release on the server opens the update dialog; the download is installed only if signed alike. */
public class J02VersionCheckTest extends AppTestCase {

    @Test
    public void newerReleaseOffersADownload() {
        // The second argument is false here and true in the forced test; the dialog title is
        // expected to be only the part of the notes before the semicolon.
        backend.publishRelease("9.9.9", false, "v9.9.9;修复登录问题", backend.url() + "/files/app.apk");
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = updateDialog();
        assertEquals("v9.9.9", ((TextView) dialog.findViewById(R.id.tv_updatedialog_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_cancel).getVisibility());
        click(dialog.findViewById(R.id.update_submit));
        assertFalse(dialog.isShowing());
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(backend.url() + "/files/app.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void forcedUpdateStaysOpenAndRefusesAForeignPackage() {
        backend.publishRelease("9.9.9", true, "v9.9.9;必须更新", backend.url() + "/files/app.apk");
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = updateDialog();
        TextView submit = dialog.findViewById(R.id.update_submit);
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
        click(submit);
        assertTrue(dialog.isShowing());
        assertEquals("正在下载…", submit.getText().toString());
        // the download ends; the file is no package signed like this app, so nothing is installed
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        assertEquals("去安装", submit.getText().toString());
        // Drains every started intent, not just the latest, so an install intent started at any
        // point fails the test.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_VIEW, i.getAction());
        }
    }

    private static Dialog updateDialog() {
        // Requiring update_submit, not just any latest dialog, means the helper cannot return a
        // different dialog that happens to be on top.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_submit) != null);
        return ShadowDialog.getLatestDialog();
    }
}
