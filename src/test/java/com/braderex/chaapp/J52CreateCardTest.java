/*
 * Exercises business card creation under Robolectric. One test fills every field, picks the
 * company, address and industry on their own screens, uploads a head photo and creates the card.
 * The other checks the refusal toast for each missing or malformed field and confirms that no card
 * was stored. The static helpers cardTab, tap, back and item are shared with the later card tests.
 * tap clears the app's click throttle before clicking, and back hands a finished screen's result
 * to the screen that started it, so it is called after the sub-screen has finished or set its
 * result.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.AffiliatedCompanyActivity;
import com.braderex.chaapp.ui.activity.card.CreateBusinessCardActivity;
import com.braderex.chaapp.ui.activity.card.IndustryActivity;
import com.braderex.chaapp.ui.activity.card.WorkingAddressActivity;
import com.braderex.chaapp.ui.fragment.home.CardBaoFragment;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J52: create my business card from the card tab: name, phone, title, company, address, industry, head photo. */
public class J52CreateCardTest extends AppTestCase {

    @Test
    public void createCardFromCardTab() throws Exception {
        logIn("13900000052", "abc123");
        MainActivity main = launch(MainActivity.class);
        View tab = cardTab(main);
        // A fresh account has no card, so the tab starts on its no-card panel; waiting here also
        // lets the tab finish loading before create is tapped.
        waitUntil("no card yet", () -> tab.findViewById(R.id.ll_no_card).getVisibility() == View.VISIBLE);
        tap(tab.findViewById(R.id.bt_create_card));
        CreateBusinessCardActivity create = follow(main, CreateBusinessCardActivity.class);
        fill(create, "王小明", "13900000052", "技术总监");

        click(create.findViewById(R.id.rl_company));
        AffiliatedCompanyActivity company = follow(create, AffiliatedCompanyActivity.class);
        ((EditText) company.findViewById(R.id.et_search_company)).setText("云栖");
        // Typing into the search field loads suggestions; 云栖 should give two, and the first is
        // picked.
        waitUntil("suggestions", () -> company.recylerview_association.getAdapter().getItemCount() == 2);
        click(item(company.recylerview_association, 0));
        // Picking a suggestion finishes the company screen by itself; back then feeds its result
        // to the create screen, which fills tv_company_name.
        waitUntil("company picked", company::isFinishing);
        back(company, create);
        assertEquals("杭州云栖数智科技有限公司", text(create.findViewById(R.id.tv_company_name)));

        // tap rather than click, so the throttle is cleared and this press is not dropped as too
        // close to an earlier one.
        tap(create.findViewById(R.id.rl_address));
        WorkingAddressActivity address = follow(create, WorkingAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_detailed_address)).setText("文三路100号");
        tap(address.findViewById(R.id.bt_save));
        back(address, create);
        click(create.findViewById(R.id.rl_hang_ye));
        IndustryActivity industry = follow(create, IndustryActivity.class);
        RecyclerView subs = industry.findViewById(R.id.rl_recycle_view_right);
        waitUntil("industries", () -> subs.getAdapter().getItemCount() > 0);
        click(item(subs, 1));
        back(industry, create);
        assertEquals("文三路100号", text(create.findViewById(R.id.tv_address)));
        assertEquals("软件和信息技术服务业 - 信息系统集成服务", text(create.findViewById(R.id.tv_hang_ye)));
        uploadHead(create);

        // a landline typed with a space passes the form's length check; the server refuses it and the form stays open
        ((EditText) create.findViewById(R.id.et_tel_phone)).setText("0571 888888");
        tap(create.findViewById(R.id.bt_create_card));
        // The refusal comes back from the server, so the toast is waited for here, whereas the
        // local checks in the other test are read at once.
        waitUntil("refused", () -> "请正确填写手机号".equals(lastToast()));
        // Settling first lets any finish queued after the toast run before isFinishing is checked.
        settle();
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.et_tel_phone)).setText("13900000052");

        tap(create.findViewById(R.id.bt_create_card));
        // After a successful create the screen finishes itself and shows 创建成功.
        waitUntil("created", create::isFinishing);
        assertEquals("创建成功", lastToast());
        back(create, main);
        // The tab reloads once the create screen's result arrives, switching from the no-card
        // panel to ll_have_card.
        waitUntil("card reloaded", () -> tab.findViewById(R.id.ll_have_card).getVisibility() == View.VISIBLE);
        assertEquals("王小明", text(tab.findViewById(R.id.tv_card_name)));
        assertEquals("杭州云栖数智科技有限公司", text(tab.findViewById(R.id.tv_company)));
    }

    @Test
    public void createRefusesMissingOrMalformedFields() throws Exception {
        logIn("13900000152", "abc123");
        CreateBusinessCardActivity create = launch(CreateBusinessCardActivity.class);
        // Each row holds name, phone, title and the expected toast. Each row leaves one field
        // wrong or empty, and the last row, with all three text fields valid, is stopped only by
        // the missing company.
        String[][] cases = {{"", "13900000152", "经理", "请输入姓名"}, {"王五", "12345", "经理", "请正确填写手机号"},
                {"王五", "13900000152", "", "请输入职位"}, {"王五", "13900000152", "经理", "请选择所属公司"}};
        for (String[] c : cases) {
            fill(create, c[0], c[1], c[2]);
            tap(create.findViewById(R.id.bt_create_card));
            assertEquals(c[3], lastToast());
        }
        ((EditText) create.findViewById(R.id.et_tel_phone)).setText("13900000152  ");   // pasted with spaces: cut to what the trim keeps
        assertEquals("13900000152", text(create.findViewById(R.id.et_tel_phone)));
        click(create.findViewById(R.id.rl_company));
        AffiliatedCompanyActivity company = follow(create, AffiliatedCompanyActivity.class);
        ((EditText) company.findViewById(R.id.et_search_company)).setText("自家小店");   // typed, not picked: kept as typed
        click(company.findViewById(R.id.tv_save));
        back(company, create);
        assertEquals("自家小店", text(create.findViewById(R.id.tv_company_name)));
        tap(create.findViewById(R.id.bt_create_card));
        // With a typed company in place, the head photo is the field still refused.
        assertEquals("请上传头像", lastToast());
        String token = PreferenceUtils.getTokenId(create);
        // A null card for this account confirms that none of the refused attempts stored a card.
        assertNull(SearchApiProvider.getApiService().getBusinessCard(token).blockingFirst().getData());
    }

    private static void fill(Activity a, String name, String phone, String title) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_tel_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_zhi_wei)).setText(title);
    }

    /** 上传头像: the album picker hands back a photo of the device's storage; it is uploaded at once. */
    private static void uploadHead(CreateBusinessCardActivity create) throws Exception {
        // Storage permissions are granted up front so the album option is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(create.findViewById(R.id.iv_add_photo));
        // The popup is a private field of the activity, so it is read by the name photoPopup.
        PopupWindow popup = ReflectionHelpers.getField(create, "photoPopup");
        click(popup.getContentView().findViewById(R.id.popup_upload_album));
        // Takes the intent the album option started, so the result can be delivered to that same
        // request.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/head.png");
        photo.getParentFile().mkdirs();
        // A short file with PNG header bytes is enough here, because only the upload toast is
        // checked.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The chosen paths come back in a string list extra named pathList.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList", paths));
        waitUntil("head uploaded", () -> "图片上传成功".equals(lastToast()));
    }

    /** MainActivity's card tab (卡包), shown. */
    static View cardTab(MainActivity main) {
        // Settling before and after the tab click lets the main screen and then the fragment
        // transaction run before the fragments are searched.
        settle();
        click(main.rl_solution);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first CardBaoFragment found; callers hold on to this view
            // and read it again after reloads.
            if (f instanceof CardBaoFragment) return f.getView();
        }
        // If no CardBaoFragment is attached, the helper fails with this error instead of returning
        // null.
        throw new AssertionError("no card tab");
    }

    /** A tap a second after the last one (the app ignores taps closer than that, through ClickFilter). */
    static void tap(View v) {
        // Setting lastClickTime to 0 makes the previous click look long past, so the click that
        // follows is not filtered out.
        ReflectionHelpers.setStaticField(ClickFilter.class, "lastClickTime", 0L);
        click(v);
    }

    /** The finished screen's result goes back to the screen that started it. */
    static void back(Activity from, Activity to) {
        // Passes the finished screen's own starting intent, result code and result intent to the
        // receiver, and then settles so the receiver's result handling has run.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Item n of a plain RecyclerView. */
    static View item(RecyclerView list, int n) {
        // Shifts the index down by one before delegating to row, so item(list, 0) passes −1 to
        // row.
        return J50SafeBoxTest.row(list, n - 1);
    }
}
