/*
 * Drives the settle-in flow against the test backend: a logged-in merchant opens a product's
 * brand-home link, lands on the submit form, uploads three pictures and submits. The first test
 * checks that the form is prefilled, and that nothing is sent until the pictures and a valid phone
 * are in, using the backend's request log. It then follows the success dialog to a brand home that
 * shows the review state. The second test checks that a refusal from the server leaves the form
 * open with no success dialog. Both tests grant storage permissions before calling pick(), which
 * answers the album picker for one picture slot.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J58ProductsTest.get;
import static com.braderex.chaapp.J58ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.braderex.chaapp.ui.activity.brand.BrandHomeActivity;
import com.braderex.chaapp.ui.activity.brand.ProductDetailsActivity;
import com.braderex.chaapp.ui.activity.brand.SubmitInformationActivity;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** J60: a merchant applies to open the brand home of its (certified) company. */
public class J60SettleInTest extends AppTestCase {

    @Test
    public void applyToOpenABrandHome() throws Exception {
        // The company claim is saved before the product page opens, which gives the form a company
        // name to show at the check further down.
        logIn("13900000060", "abc123");
        get("/openapi/V2/enterprise/claim/saveApplyInfo?enterpriseId=1007&idCardUrl=a.png&businessLicenseUrl=b.png");
        ProductDetailsActivity product = J59BrandHomeTest.product("5006");
        click(product.findViewById(R.id.rl_go_homepage));
        // follow() needs an activity the product screen has already started, and the click starts
        // it asynchronously, so the test polls for it first.
        waitUntil("settle-in form", () -> shadowOf(product).peekNextStartedActivity() != null);
        SubmitInformationActivity form = follow(product, SubmitInformationActivity.class);
        assertEquals("广州南粤食品有限公司", form.tvCompany.getText().toString());
        assertEquals("13900000060", form.etTelPhone.getText().toString());

        // nothing is sent until the three pictures are in, nor with a wrong phone number
        int saves = count("/merchant/save");
        // This first submit has no pictures at all. Its effect is checked only at the request
        // count below, which also covers the short-phone submit, because the baseline was taken
        // before both.
        click(form.btSubmit);
        // Granted before the first pick, because each pick goes through the album picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(form, form.ivYingYe, "licenseUrl");
        pick(form, form.ivCardZheng, "cardFrontUrl");
        pick(form, form.ivCardFan, "cardBackUrl");
        // Seven digits is short of a full number, so the form's phone check rejects it and shows
        // the toast asserted next.
        form.etTelPhone.setText("1390000");
        click(form.btSubmit);
        assertEquals("请输入正确的手机号码", lastToast());
        // An unchanged count of /merchant/save lines shows that neither the empty submit nor the
        // short-phone submit reached the server.
        assertEquals(saves, count("/merchant/save"));

        form.etTelPhone.setText("13900000060");
        click(form.btSubmit);
        // Success is reported as a dialog fragment tagged "submitsuccess", so the test waits for
        // that tag rather than a toast.
        waitUntil("success", () -> form.getSupportFragmentManager().findFragmentByTag("submitsuccess") != null);
        DialogFragment done = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("submitsuccess");
        // Tapping the dialog's button both finishes the form and starts the brand home, and the
        // next two steps check each.
        click(done.getDialog().findViewById(R.id.bt_go_experience));
        assertTrue(form.isFinishing());
        BrandHomeActivity home = follow(form, BrandHomeActivity.class);
        View root = home.getWindow().getDecorView();
        // The brand home fills in the company name after its load, so the test polls the decor
        // view instead of reading it once.
        waitUntil("brand home", () -> text(root, R.id.tv_company_name).equals("广州南粤食品有限公司"));
        assertEquals("审核中", text(root, R.id.tv_go_certification));
        // the certified company's home is open at once
        assertTrue(get("/open/v2/hx/merchant/get?enterpriseId=1007").contains("\"status\":2"));
    }

    @Test
    public void anApplicationTheServerRefusesKeepsTheForm() throws Exception {
        logIn("13900000160", "abc123");
        ProductDetailsActivity product = J59BrandHomeTest.product("5006");
        click(product.findViewById(R.id.rl_go_homepage));
        waitUntil("settle-in form", () -> shadowOf(product).peekNextStartedActivity() != null);
        SubmitInformationActivity form = follow(product, SubmitInformationActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(form, form.ivYingYe, "licenseUrl");
        pick(form, form.ivCardZheng, "cardFrontUrl");
        pick(form, form.ivCardFan, "cardBackUrl");
        // meanwhile the account settles another company (from another device): this application is refused
        get("/open/v2/hx/merchant/save?enterpriseId=1003&contactNumber=13900000160&businessLicense=l.png");
        // The other company was bound after the pictures had uploaded, so the binding is the only
        // reason left for the server to refuse.
        click(form.btSubmit);
        // The refusal arrives as a toast carrying the server's message, matched exactly.
        waitUntil("refused", () -> "已绑定其他企业".equals(lastToast()));
        // Letting pending work run first means that a missing dialog and an unfinished form are
        // results, not timing.
        settle();
        assertNull(form.getSupportFragmentManager().findFragmentByTag("submitsuccess"));
        assertFalse(form.isFinishing());
    }

    /** Chooses a picture for a slot through the album, as the picker answers; waits for its upload. */
    private static void pick(Activity form, View slot, String urlField) throws Exception {
        // Tapping the slot opens a popup window, and the application shadow exposes the latest one
        // to reach its album entry.
        click(slot);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.popup_upload_album));
        // Settling lets the album tap queue its activity-for-result before the test reads it.
        settle();
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        // Each slot gets its own file, named after its field, under DCIM in the test's external
        // storage.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + urlField + ".jpg");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A small three-byte file is written, so the path handed back points at a real file.
            o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The answer goes to the same intent the form started, with the file path under
        // "pathList", as the picker would return it.
        shadowOf(form).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList", paths));
        // The form's field named urlField is read by reflection, and the wait ends once it holds
        // something other than an empty string, which the upload's answer sets.
        waitUntil(urlField, () -> !"".equals(ReflectionHelpers.getField(form, urlField)));
    }

    /**
     * Counts every logged request whose line contains the path anywhere, so query variants count
     * too. The result is zero when none match.
     */
    private int count(String path) {
        int n = 0;
        for (String r : backend.requestLog()) n += r.contains(path) ? 1 : 0;
        return n;
    }
}
