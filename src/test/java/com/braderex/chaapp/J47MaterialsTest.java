/*
 * Drives a paid order's material submission through the company form and then the power of
 * attorney. A test account with a saved subject gets a mall order, which is marked paid on the
 * backend; the order detail then opens the form. Submit is tapped after each field is filled, and
 * each time the toast must name the next missing field. Service items are chosen in three separate
 * visits to the chooser. The form gets each chooser's result only when the test passes it back
 * with receiveResult. After the save, the proxy page uploads a letter and leads to the done page.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braderex.chaapp.ui.SubmitInfoActivity;
import com.braderex.chaapp.ui.activity.ChooseServiceItemActivity;
import com.braderex.chaapp.ui.activity.SubmitMaterialDoneActivity;
import com.braderex.chaapp.ui.activity.UploadProxyActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OrderDetailActivity;
import com.braderex.chaapp.ui.activity.serviceitem.ServiceItemDialog;
import com.braderex.chaapp.ui.fragment.SubmitMaterialFragment;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J47: the trademark application materials of a paid order (company form), then the power of attorney. */
public class J47MaterialsTest extends AppTestCase {

    @Test
    public void submitTheCompanyMaterialsAndThePowerOfAttorney() throws Exception {
        logIn("13900000047", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        // The order is marked paid before the detail opens, so the detail is the paid order's one
        // line with its submit button.
        String order = J44MyOrdersTest.mallOrder(backend, "2");
        backend.markOrderPaid(order);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        i.putExtra("order_num", order);
        i.putExtra("orderStatus", "0");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, i);
        RecyclerView lines = detail.findViewById(R.id.recylerview);
        waitUntil("order lines", () -> lines.getChildCount() == 1);
        click(lines.getChildAt(0).findViewById(R.id.tv_btn_submit));
        SubmitInfoActivity form = follow(detail, SubmitInfoActivity.class);
        settle();
        // The form requests runtime permissions as soon as it opens. Robolectric records that
        // request as a started activity, and getNextStartedActivity consumes it, so the next
        // follow sees a real screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivity().getAction());   // the camera
        View page = companyPage(form);

        // With nothing filled in, submit stops at the first check, the trademark name.
        click(page.findViewById(R.id.tv_material_submit));
        assertEquals("请输入商标名称", lastToast());
        ((EditText) page.findViewById(R.id.edit_brandname)).setText("云栖");
        EditText desc = page.findViewById(R.id.edit_desc_trademark);
        // The description is generated from the brand name after a delay. The test waits for it to
        // begin with the quoted name instead of reading it at once.
        waitUntil("description", () -> desc.getText().toString().startsWith("“云栖”为文字商标"));
        // A single brand picture moves the first failing check on to the service items.
        pick(form, ((RecyclerView) page.findViewById(R.id.recycler_brand_picselect)).getChildAt(0));
        click(page.findViewById(R.id.tv_material_submit));
        assertEquals("请选择服务项目", lastToast());

        click(page.findViewById(R.id.rel_choose_serviceitem));
        ChooseServiceItemActivity items = follow(form, ChooseServiceItemActivity.class);
        pickGroup(items, 0);                                                 // [0901] of the first class
        RecyclerView grid = items.findViewById(R.id.recycler_serviceitem);
        waitUntil("items", () -> grid.getChildCount() > 0);
        click(grid.getChildAt(0));
        pickGroup(items, 1);                                                 // then [0907]: its item only
        // shownText joins the grid's texts with bars. Only the second group's single item may
        // show, so switching groups replaces the grid and does not add to it.
        waitUntil("the other group's items", () -> shownText(grid).equals("数据处理设备|"));
        click(grid.getChildAt(0));
        click(items.findViewById(R.id.tv_serviceitem_btn));
        // The chooser returns its own start intent, result code and data to the form.
        shadowOf(form).receiveResult(items.getIntent(), shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());

        click(page.findViewById(R.id.rel_choose_serviceitem));               // again: a pick, then 智能生成, is what is sent
        ChooseServiceItemActivity again = follow(form, ChooseServiceItemActivity.class);
        pickGroup(again, 0);
        RecyclerView grid2 = again.findViewById(R.id.recycler_serviceitem);
        waitUntil("items", () -> grid2.getChildCount() > 0);
        click(grid2.getChildAt(0));
        // The generate button fills the grid with both generated items, in this order, and they
        // replace the single hand pick.
        click(again.findViewById(R.id.tv_intelligent_generated));
        waitUntil("generated items", () -> shownText(grid2).equals("计算机程序（可下载软件）|数据处理设备|"));
        click(again.findViewById(R.id.tv_serviceitem_btn));
        assertEquals(6, shadowOf(again).getResultCode());                   // the generated items, not the hand pick
        shadowOf(form).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());

        click(page.findViewById(R.id.rel_choose_serviceitem));               // a fresh screen: the class dialog closed unpicked, then 智能生成
        ChooseServiceItemActivity fresh = follow(form, ChooseServiceItemActivity.class);
        click(fresh.findViewById(R.id.tv_choose_kind));
        // Waits for the class dialog and for its list to fill, then closes it with the close icon
        // so that nothing is picked before generating.
        waitUntil("classes", () -> ShadowDialog.getLatestDialog() instanceof ServiceItemDialog && levels(ShadowDialog.getLatestDialog()).getCount() > 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_colse));
        click(fresh.findViewById(R.id.tv_intelligent_generated));
        waitUntil("generated items", () -> shownText(fresh.findViewById(R.id.recycler_serviceitem)).equals("计算机程序（可下载软件）|数据处理设备|"));
        click(fresh.findViewById(R.id.tv_serviceitem_btn));
        shadowOf(form).receiveResult(fresh.getIntent(), shadowOf(fresh).getResultCode(), shadowOf(fresh).getResultIntent());

        ((EditText) page.findViewById(R.id.tv_applypeople_name)).setText("杭州云栖数智科技有限公司");
        ((EditText) page.findViewById(R.id.edit_business_license_address)).setText("浙江省杭州市西湖区创新路01号");
        click(page.findViewById(R.id.tv_material_submit));
        // Now that the applicant name and address are typed, submit stops at the missing licence
        // pictures.
        assertEquals("请上传材料信息图片", lastToast());
        pick(form, ((RecyclerView) page.findViewById(R.id.recycler_picselect)).getChildAt(0));
        pick(form, ((RecyclerView) page.findViewById(R.id.recycler_picselect)).getChildAt(1));   // two pictures of the licence
        click(page.findViewById(R.id.tv_material_submit));
        // Saving waits on the backend. The proxy page starts only after the answer arrives.
        waitUntil("materials saved", () -> shadowOf(form).peekNextStartedActivity() != null);
        UploadProxyActivity proxy = follow(form, UploadProxyActivity.class);
        // Splitting on the quoted key with limit -1 gives one more piece than the key has
        // occurrences. Three pieces therefore mean two picture entries, and both generated item
        // codes must also appear.
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.startsWith("POST /openapi/V1/order/itemData/saveOrUpdate")
                && l.split("\"tm_2\"", -1).length == 3                  // one entry for each picture
                && l.contains("090101") && l.contains("090701")));        // both generated items

        click(proxy.findViewById(R.id.tv_submit_proxy));
        // Submitting the proxy page without a letter is refused with a toast.
        assertEquals("请上传委托书", lastToast());
        click(proxy.findViewById(R.id.rel_upload_proxy));
        pickIn(proxy);
        // The letter counts as uploaded once the page hides its progress bar.
        waitUntil("letter uploaded", () -> proxy.findViewById(R.id.progress_bar_proxy).getVisibility() == View.GONE);
        click(proxy.findViewById(R.id.tv_submit_proxy));
        waitUntil("sent", () -> shadowOf(proxy).peekNextStartedActivity() != null);
        follow(proxy, SubmitMaterialDoneActivity.class);
        assertTrue(form.isFinishing());                                  // the filled-in form is not left under the done page
        // The final sync request must have returned status 200.
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.startsWith("POST /openapi/V1/order/synch/syncitem") && l.endsWith("-> 200")));
    }

    /**
     * Returns the view of the first attached SubmitMaterialFragment, and fails the test when the
     * form has none.
     */
    private static View companyPage(SubmitInfoActivity form) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubmitMaterialFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no company form");
    }

    /** Opens the class dialog and taps a group of the first class (a reopened dialog still shows its groups). */
    private static void pickGroup(ChooseServiceItemActivity items, int group) {
        // The dialog first lists classes, and groups appear after a class is tapped. A reopened
        // dialog may still show groups, and tapping row 0 there would pick a group, so the class
        // tap is skipped in that case.
        click(items.findViewById(R.id.tv_choose_kind));
        waitUntil("classes", () -> ShadowDialog.getLatestDialog() instanceof ServiceItemDialog && levels(ShadowDialog.getLatestDialog()).getCount() > 0);
        ListView levels = levels(ShadowDialog.getLatestDialog());
        if (!groupsShown(levels)) {
            tapItem(levels, 0);                                              // a class
            waitUntil("groups", () -> groupsShown(levels));
        }
        tapItem(levels, group);
    }

    private static ListView levels(Dialog dialog) {
        return dialog.findViewById(R.id.listView);
    }

    /**
     * Returns true only when the adapter has rows, the first row is laid out, and its text starts
     * with a bracketed four-digit code such as "[0901]". The test takes that shape as a group row.
     */
    private static boolean groupsShown(ListView levels) {
        return levels.getAdapter().getCount() > 0 && levels.getChildAt(0) != null
                && ((TextView) levels.getChildAt(0).findViewById(R.id.textView)).getText().toString().matches("^\\[\\d{4}\\].*");
    }

    /** Taps an add-picture cell, then 相册 in the sheet, and picks one image file in the picker. */
    private static void pick(SubmitInfoActivity form, View addCell) throws Exception {
        // The add cell opens the picture sheet, and pickIn answers it.
        click(addCell.findViewById(R.id.ll_add));
        pickIn(form);
    }

    /**
     * Taps the sheet's album entry and takes the picker intent that was started. It then writes a
     * few fixed bytes to a temp file and returns that file's path as a RESULT_OK result.
     */
    private static void pickIn(Activity activity) throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("material", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The path is handed back as a one-element string list under the extra name selectItems.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        settle();
    }
}
