/*
 * Exercises the document safe box screens. Root folders lead to sub-folders, and sub-folders lead
 * to file lists, each reached by tapping a named row. One test enters from the patent material
 * page, uploads a picture through the system chooser and picks it, then checks the downloaded
 * bytes and the path handed back. The other test opens the box as the company form does. It covers
 * manage mode and its delete bar, paging, folder counts after going back, and the upload history
 * with pull-to-refresh. openFolder stores the sub-folder screen in a field so the second test can
 * step back through it.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.SubmitMaterialPatantActivity;
import com.braderex.chaapp.ui.activity.box.FileLIstActivity;
import com.braderex.chaapp.ui.activity.box.FileUploadHistoryActivity;
import com.braderex.chaapp.ui.activity.newsafebox.MySafeBoxActivity;
import com.braderex.chaapp.ui.activity.newsafebox.WorkMaterialActivity;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J50: the document safe box — folders, sub-folders, files; upload from the device, pick (download), delete, upload history. */
public class J50SafeBoxTest extends AppTestCase {

    /**
     * These bytes are written as an image file and compared after the download, so the file must
     * come back byte for byte.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    @Test
    public void materialPageUploadsToSafeBoxAndPicksTheFileBack() throws Exception {
        logIn("13900000050", "abc123");
        // The permissions are granted up front so the material page goes straight to the sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitMaterialPatantActivity material = launch(SubmitMaterialPatantActivity.class,
                new Intent().putExtra(SubmitMaterialPatantActivity.KEY_ORDER_NUM, "HX1").putExtra(SubmitMaterialPatantActivity.KEY_ORDER_DETAIL, "D1"));
        // The first cell of the picture grid is the add cell, and its sheet offers the safe box.
        click(J52CreateCardTest.item(material.recycler_picselect, 0).findViewById(R.id.ll_add));   // the add-picture cell
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_safebox_select));
        MySafeBoxActivity box = follow(material, MySafeBoxActivity.class);
        FileLIstActivity files = openFolder(box, "工作资料", "合同资料");
        // The sub-folder starts out empty for this account.
        assertEquals(View.VISIBLE, files.empty_view.getVisibility());

        upload(files, "contract.png", PNG);
        assertEquals("上传成功", lastToast());
        assertEquals("1", text(files.findViewById(R.id.tv_count)));
        // The row shows the file name without its extension.
        assertEquals("contract", text(row(files.mRecyclerView, 0).findViewById(R.id.tv_title)));

        click(row(files.mRecyclerView, 0));                       // an image: downloaded, handed to the material page
        waitUntil("downloaded", files::isFinishing);
        File saved = new File(AppConstants.downDir, "contract.png");
        // The picked file is downloaded into AppConstants.downDir under its uploaded name.
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
        assertTrue(box.isFinishing());
        // The page keeps its picks in a private field, read here by reflection. The first entry
        // starts with the saved path in brackets, followed by "#".
        List<String> picked = ReflectionHelpers.getField(material, "pickedPaths");
        assertTrue(picked.toString(), picked.get(0).startsWith("[" + saved.getPath() + "]#"));
    }

    @Test
    public void manageDeletesCheckedFilesAndHistoryListsUploads() throws Exception {
        logIn("13900000150", "abc123");
        MySafeBoxActivity box = launch(MySafeBoxActivity.class,   // as the company material form opens it
                new Intent().putExtra("sub_mat_company", "company").putExtra("sub_mat_company_brand_patent", "company_brand"));
        FileLIstActivity files = openFolder(box, "工作资料", "其他资料");
        upload(files, "plan.pdf", "%PDF-1.4".getBytes());
        // tv_filter toggles manage mode, and the delete bar is visible only while manage mode is
        // on.
        View bar = files.findViewById(R.id.linear_bottom_delete);
        click(files.findViewById(R.id.tv_filter));
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(row(files.mRecyclerView, 0).findViewById(R.id.checkbox_fileitem));
        upload(files, "logo.png", PNG);                            // the list reloads with nothing ticked
        assertEquals("删除", text(files.findViewById(R.id.tv_delete_filelist)));
        assertFalse(((CheckBox) row(files.mRecyclerView, 0).findViewById(R.id.checkbox_fileitem)).isChecked());
        click(row(files.mRecyclerView, 1));                       // the brand form takes pictures only
        assertEquals("请选择图片", lastToast());
        // The request count before the tap lets the next assertion prove that an empty delete
        // sends nothing.
        int requests = backend.requestLog().size();
        click(bar);                                                // nothing checked: nothing sent
        assertEquals(requests, backend.requestLog().size());
        click(row(files.mRecyclerView, 1).findViewById(R.id.checkbox_fileitem));
        // The delete label counts the checked files.
        assertEquals("删除(1)", text(files.findViewById(R.id.tv_delete_filelist)));
        flingToEnd(files);                                         // page 2 is empty: paging ends
        click(bar);
        // Three adapter items are the one file left plus the two extra rows that openFolder's ">
        // 2" check also allows for.
        waitUntil("deleted", () -> files.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("已删除1个文件", lastToast());
        // Of the two uploads, the deleted one was row 1, so logo stays first.
        assertEquals("logo", text(row(files.mRecyclerView, 0).findViewById(R.id.tv_title)));
        int asked = backend.requestLog().size();
        flingToEnd(files);                                         // the delete's reload starts paging again at page 2
        assertTrue(backend.requestLog().subList(asked, backend.requestLog().size()).stream()
                .anyMatch(l -> l.contains("querySafedDiffConditionList") && l.contains("pageNo=2")));
        click(files.findViewById(R.id.tv_filter));
        assertEquals(View.GONE, bar.getVisibility());
        files.finish();                                            // back: the folders count the file left
        J52CreateCardTest.back(files, work);
        // Counts are reloaded when each screen is shown again, so the test waits for them.
        waitUntil("sub-folder count", () -> "1".equals(text(rowNamed(work.mRecyclerView, "其他资料").findViewById(R.id.tv_folder_count))));
        work.finish();
        J52CreateCardTest.back(work, box);
        waitUntil("folder count", () -> "1".equals(text(rowNamed(box.mRecyclerView, "工作资料").findViewById(R.id.tv_folder_count))));

        click(box.right_upload_history);
        FileUploadHistoryActivity history = follow(box, FileUploadHistoryActivity.class);
        waitUntil("history", () -> history.mRecyclerView.getAdapter() != null);
        // After the history's first load the list holds three adapter items.
        assertEquals(3, history.mRecyclerView.getAdapter().getItemCount());
        assertEquals("logo", text(row(history.mRecyclerView, 0).findViewById(R.id.tv_upload_his_patname)));
        assertEquals("0.01", text(history.tv_count));              // KB in use
        for (int i = 0; i < 3; i++) {                              // each pull asks page 1 again and shows the upload once
            pull(history.mRecyclerView);
            assertEquals(3, history.mRecyclerView.getAdapter().getItemCount());
        }
        // Four requests are the first load plus one for each of the three pulls, all asking for
        // page 1.
        assertEquals(4, backend.requestLog().stream().filter(l -> l.contains("queryMyUplodFilerecord") && l.contains("pageNo=1")).count());
    }

    /** A finger on a row pulls the list down from its top and lets go: a refresh, answered while the list still moves. */
    private static void pull(RecyclerView list) {
        // Presses the middle of row 0 at x 500 and moves down ten times, 30 ms and 60 px apart,
        // for 600 px in all. The finger lifts one second after the press.
        View from = row(list, 0);
        int y = from.getTop() + from.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 500, y + i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, y + 600, 0));
        settle();
    }

    private static void flingToEnd(FileLIstActivity files) {
        flingToEnd(files.mRecyclerView);
    }

    /**
     * A downward fling at 20000 px/s, then three seconds of main-looper time so the scroll ends
     * and load-more fires. settle lets the page request answer.
     */
    static void flingToEnd(RecyclerView list) {
        list.fling(0, 20000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
    }

    /**
     * openFolder sets this field, and the second test steps back through it.
     */
    private WorkMaterialActivity work;

    /** Opens a root folder, then one of its sub-folders, as the user taps them. */
    private FileLIstActivity openFolder(MySafeBoxActivity box, String folder, String sub) {
        // The root screen has four adapter items. A fling to the end asks for page 2, and the
        // count must stay at four, so no folder appears twice.
        waitUntil("folders", () -> box.mRecyclerView.getAdapter().getItemCount() == 4);
        flingToEnd(box.mRecyclerView);                             // one page: load-more asks page 2, no folder twice
        assertEquals(4, box.mRecyclerView.getAdapter().getItemCount());
        click(rowNamed(box.mRecyclerView, folder));
        work = follow(box, WorkMaterialActivity.class);
        // The sub-folder screen has five adapter items, and flinging to the end must not add to
        // them.
        waitUntil("sub-folders", () -> work.mRecyclerView.getAdapter().getItemCount() == 5);
        flingToEnd(work.mRecyclerView);
        assertEquals(5, work.mRecyclerView.getAdapter().getItemCount());
        click(rowNamed(work.mRecyclerView, sub));
        FileLIstActivity files = follow(work, FileLIstActivity.class);
        // The file list is ready once it shows the empty view or more than its two extra rows.
        waitUntil("files", () -> files.empty_view.getVisibility() == View.VISIBLE || files.mRecyclerView.getAdapter().getItemCount() > 2);
        return files;
    }

    /** 上传: the system file picker hands back a file of the device's storage. */
    private static void upload(FileLIstActivity files, String name, byte[] content) throws Exception {
        // The file is placed under external storage's Download folder, and its file Uri is
        // returned as the chooser's data.
        File f = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        // The row count is taken first so the wait can require exactly one more item.
        int rows = files.mRecyclerView.getAdapter().getItemCount();
        click(files.findViewById(R.id.tv_upload));
        Intent chooser = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(files).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitUntil("uploaded " + name, () -> files.mRecyclerView.getAdapter().getItemCount() == rows + 1);
    }

    private static View rowNamed(RecyclerView list, String name) {
        // Scans from row 0 with no upper bound. A name missing from the list ends the scan with an
        // exception from row.
        for (int i = 0; ; i++) {
            View r = row(list, i);
            if (name.equals(text(r.findViewById(R.id.tv_folder_name)))) return r;
        }
    }

    /** Row n of a list (an LRecyclerView has a header row before its own rows: n counts from it). */
    static View row(RecyclerView list, int n) {
        // The list is measured and laid out at 1080 by 20000 px so rows up to that height are
        // bound. n + 1 then skips the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(n + 1).itemView;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
