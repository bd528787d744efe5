/*
 * Runs the postal address flow from settings: the list opens empty, the form adds a default
 * address, then reopens it to edit and finally deletes it, with the list checked after each step.
 * The list learns of a result only when saveAndReturn hands it over through receiveResult, using
 * the intent openForm recorded. Each save must therefore follow an openForm on the same list. A
 * second test renders with native graphics and walks the form's checks one field at a time.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.person.AddOrEditAddressActivity;
import com.braderex.chaapp.ui.activity.person.AddressManageActivity;
import com.braderex.chaapp.ui.activity.person.SettingActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J10: my postal addresses from the settings page: add one, edit it, delete it. */
public class J10AddressTest extends AppTestCase {

    static final String PHONE = "13800000010";

    @Test
    public void addEditAndDeleteAnAddress() {
        logIn(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.tv_settings));
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings.findViewById(R.id.rl_address));
        AddressManageActivity manage = follow(settings, AddressManageActivity.class);
        // cl_emplty showing proves the account starts with no address, so the later single-row
        // checks see only the one added here.
        waitUntil("empty list", () -> manage.findViewById(R.id.cl_emplty).getVisibility() == View.VISIBLE);

        AddOrEditAddressActivity form = openForm(manage, manage.findViewById(R.id.tv_empty_add));
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText(PHONE);
        // The region label joins province, city and district with hyphens.
        pickRegion(form);
        assertEquals("浙江省-杭州市-上城区", text(form, R.id.tv_region));
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("解放路1号");
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(true);
        saveAndReturn(manage, form, R.id.tv_save);
        // The 默认 prefix marks the default address; the edit below unchecks it, so the next row
        // text has no prefix.
        View row = row(manage, "默认浙江省-杭州市-上城区解放路1号");

        AddOrEditAddressActivity edit = openForm(manage, row);
        // The edit form fills its fields after opening; waiting for the name keeps the typing
        // below from racing that load.
        waitUntil("address loaded", () -> "王小明".equals(text(edit, R.id.et_name)));
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("解放路2号");
        ((CheckBox) edit.findViewById(R.id.cb_default)).setChecked(false);
        saveAndReturn(manage, edit, R.id.tv_save);
        row = row(manage, "浙江省-杭州市-上城区解放路2号");

        // the paper-contract page's 地址管理 opens the list with no "type": a row tap edits there too
        AddressManageActivity fromContract = launch(AddressManageActivity.class);
        // Opened without extras, the list still shows the saved address, so its row can be tapped.
        View contractRow = row(fromContract, "浙江省-杭州市-上城区解放路2号");
        click(contractRow);
        Intent editor = shadowOf(fromContract).getNextStartedActivity();
        while (editor != null && editor.getComponent() == null) editor = shadowOf(fromContract).getNextStartedActivity();   // (a permission request)
        assertTrue("the row tap opened nothing", editor != null && AddOrEditAddressActivity.class.getName().equals(editor.getComponent().getClassName()));

        // linear_bainji is the row's edit target; the form opened there is closed with its delete
        // button, and its RESULT_OK makes the list reload to empty.
        saveAndReturn(manage, openForm(manage, row.findViewById(R.id.linear_bainji)), R.id.tv_delete);
        waitUntil("empty list", () -> manage.findViewById(R.id.cl_emplty).getVisibility() == View.VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text metrics: the sizes a finger meets
    public void formChecksEveryField() {
        logIn(PHONE, "abc123");
        AddOrEditAddressActivity form = launch(AddOrEditAddressActivity.class);
        assertEquals("新增收货地址", text(form, R.id.tv_title));
        // 40 dp in pixels: at density 1 that is 40 px, at density 2 it is 80 px.
        assertTrue(form.findViewById(R.id.tv_region).getHeight() >= 40 * form.getResources().getDisplayMetrics().density);   // a finger can hit it
        View save = form.findViewById(R.id.tv_save);
        // Each press reports only the first field still wrong, so the fields are filled in order:
        // name, phone, region, detail.
        click(save);
        assertEquals("请输入收货人姓名", lastToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        // Seven digits is too short for a mobile number.
        click(save);
        assertEquals("请输入正确的手机号码", lastToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText(PHONE);
        click(save);
        assertEquals("请选择所在地区", lastToast());
        pickRegion(form);
        click(save);
        assertEquals("请输入详细地址", lastToast());
    }

    /** The form's start, to hand its result back to the list. */
    private Intent request;

    private AddOrEditAddressActivity openForm(AddressManageActivity manage, View tapped) {
        click(tapped);
        // peek leaves the started intent in place for follow, which opens the form next; a copy is
        // kept to send the result back.
        request = shadowOf(manage).peekNextStartedActivityForResult().intent;
        return follow(manage, AddOrEditAddressActivity.class);
    }

    /** Saves (or deletes), and hands the form's result back to the list, which reloads. */
    private void saveAndReturn(AddressManageActivity manage, AddOrEditAddressActivity form, int button) {
        click(form.findViewById(button));
        waitUntil("saved", form::isFinishing);
        // The form must have set RESULT_OK itself; the value sent to the list is fixed, so this
        // check is what ties the two together.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // No data intent is passed, so the list's reload cannot depend on anything the form
        // returned.
        shadowOf(manage).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** The list row showing this address (waits for the reload). */
    private View row(AddressManageActivity manage, String address) {
        RecyclerView list = manage.findViewById(R.id.recylerview);
        // Exactly one child is required, so a stale row left beside the new one keeps the wait
        // going until it times out.
        waitUntil("row " + address, () -> list.getChildCount() == 1
                && address.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString()));
        return list.getChildAt(0);
    }

    /** 浙江省, 杭州市, 上城区 (which has no streets) in the region picker. */
    private static void pickRegion(AddOrEditAddressActivity form) {
        click(form.findViewById(R.id.tv_region));
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        // One tap per level, province then city then district; idling after each lets the next
        // level's list load before it is tapped.
        for (int position : new int[]{2, 0, 0}) {
            tapItem(levels, position);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
