/*
 * Drives the invoice form of a renewal order through Robolectric screens and a backend whose
 * request log is read back. The account first gets a saved subject and delivery address, then a
 * renewal order is placed and paid from its confirmation screen. The form's checks, type
 * switching, address pick, reload of a saved invoice, offline start and camera upload across a
 * recreation are then checked. A screen started for a result is only recorded, so each helper
 * peeks the request intent before following it and later hands the finished screen's result back
 * through receiveResult; returnResult is also called from the checkout tests.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.braderex.chaapp.ui.activity.QiYeFaPiaoDiaogActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.activity.person.AddressManageActivity;
import com.braderex.chaapp.ui.activity.person.MyPatentRenewalActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J39: fill in the invoice (发票) of a renewal order: title, tax number, type, delivery address. */
public class J39InvoiceTest extends AppTestCase {

    /** A delivery address in the account, as the address screen saves one. */
    static void saveAddress(String backendUrl) throws Exception {
        // Calls the address-saving endpoint directly with the stored token and URL-encoded fields.
        // Opening and closing the stream is enough to send the GET, and a failing status surfaces
        // as an IOException from openStream.
        new URL(backendUrl + "/ralationMyContract/saveGoodsAddress?flag=1&phone=13900000039&token="
                + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()) + "&userName=" + URLEncoder.encode("王五", "UTF-8")
                + "&region=" + URLEncoder.encode("浙江省杭州市西湖区", "UTF-8") + "&detailAddress=" + URLEncoder.encode("文三路1号", "UTF-8"))
                .openStream().close();
    }

    /** 收票人: the form opens the address list, the first address is picked and handed back. */
    static void pickAddress(QiYeFaPiaoDiaogActivity form) {
        click(form.findViewById(R.id.rl_address));
        // The request is peeked, not taken, so it stays recorded; receiveResult needs this same
        // intent to find the request and reach the form's onActivityResult.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        AddressManageActivity addresses = follow(form, AddressManageActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recylerview);
        // The list loads asynchronously, so the tap waits for at least one row; in
        // invoiceForAnOrderToPay the only row is the address saveAddress created.
        waitUntil("addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(J38RenewalOrdersTest.row(list, 0));
        shadowOf(form).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    /** The started screen finished: its result goes back to the screen that asked for it. */
    static void returnResult(Activity from, Intent asked, Activity done) {
        // A result code and data are only final once the started screen finishes, so delivering
        // from one still open fails here; settle runs before the caller reads the asking screen.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /**
     * True when any logged request hit the path, ended with status 200 and contains every given
     * parameter as a substring; with no parameters only path and status count. Example:
     * sent("/wxpay/infoBatch", "invoice=1") needs one 200 line holding both strings.
     */
    private boolean sent(String path, String... params) {
        for (String line : backend.requestLog()) {
            boolean all = line.contains(path) && line.endsWith("-> 200");
            for (String p : params) {
                all &= line.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * An id absent from the layout gives null from findViewById and ends the test with a
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void invoiceForAnOrderToPay() throws Exception {
        // Everything the form reads from the backend is set up before any screen opens: the
        // subject that becomes the invoice title, the delivery address and an unpaid order.
        logIn("13900000039", "abc123");
        saveSubject("杭州云栖数智科技有限公司");
        saveAddress(backend.url());
        J38RenewalOrdersTest.placeOrder("CN202021001583.2");
        MyPatentRenewalActivity orders = launch(MyPatentRenewalActivity.class);
        RecyclerView toPay = J38RenewalOrdersTest.page(orders, com.braderex.chaapp.ui.fragment.patentrenewal.ToBePaidFragment.class)
                .getView().findViewById(R.id.list_view);
        waitUntil("order to pay", () -> !J38RenewalOrdersTest.firstOrderNo(toPay).isEmpty());
        click(J38RenewalOrdersTest.row(toPay, 1).findViewById(R.id.tv_pay));
        ConfirmOrderActivity confirm = follow(orders, ConfirmOrderActivity.class);
        waitUntil("order lines", () -> ((TextView) confirm.findViewById(R.id.tv_count)).getText().toString().startsWith("共"));

        Switch invoiceOn = ReflectionHelpers.getField(confirm, "invoiceSwitch");
        click(invoiceOn);
        click((View) ReflectionHelpers.getField(confirm, "invoiceTypeText"));
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        QiYeFaPiaoDiaogActivity form = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        // The title comes from the saved subject, so waiting for it proves the form's load
        // finished before its checks are exercised.
        waitUntil("invoice data", () -> text(form, R.id.tv_fapiao_title).equals("杭州云栖数智科技有限公司"));
        click(form.findViewById(R.id.cominfo_check));             // paper invoice (纸质普通发票) by default
        // The checks report one empty field at a time, tax number before recipient, so each is
        // filled in turn to reach the next message.
        assertEquals("纳税人识别号不能为空", lastToast());
        ((TextView) form.findViewById(R.id.tv_fapiao_hao)).setText("91330100MA2B0000XY");
        click(form.findViewById(R.id.cominfo_check));
        assertEquals("收票人信息不能为空", lastToast());
        ViewGroup types = form.findViewById(R.id.id_flowlayout_money);
        click(types.getChildAt(1));                               // 增值税专用发票 asks for more
        click(form.findViewById(R.id.cominfo_check));
        // Under the second type the office-phone check fires while the recipient is still empty,
        // so that type's own fields are checked first.
        assertEquals("客户办公电话不能为空", lastToast());
        click(types.getChildAt(0));
        pickAddress(form);
        // Region and detail address are joined with no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", text(form, R.id.et_address));
        click(types.getChildAt(1));                               // a 开票地址 typed for 增值税专用发票, then paper again
        ((TextView) form.findViewById(R.id.et_kp_dz)).setText("杭州市余杭区文一西路969号");
        click(types.getChildAt(0));
        // A 开票地址 left over from the other type must not stop a paper submission, and the
        // confirmation must show the paper label.
        click(form.findViewById(R.id.cominfo_check));
        returnResult(confirm, asked, form);
        assertEquals("纸质(商品明细-企业)", ((TextView) ReflectionHelpers.getField(confirm, "invoiceTypeText")).getText().toString());

        click(confirm.tv_pay_now);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
        click(confirm.tv_pay_now);                                // the invoice goes first, then the payment
        // By the time this toast appears, both the invoice and the payment requests have been
        // logged.
        waitUntil("WeChat answer", () -> "未安装微信".equals(lastToast()));
        // The invoice request must carry the title from the subject, the typed tax number and the
        // picked recipient and address.
        assertTrue(sent("/invoiceInfo/writeAnInvoice", "invoiceType=3", "invoiceHead=杭州云栖数智科技有限公司",
                "invoiceCode=91330100MA2B0000XY", "user=王五", "address=浙江省杭州市西湖区文三路1号"));
        assertTrue(sent("/wxpay/infoBatch", "invoice=1"));
        click((View) ReflectionHelpers.getField(confirm, "invoiceTypeText"));   // opened again: the saved invoice is filled in
        QiYeFaPiaoDiaogActivity again = follow(confirm, QiYeFaPiaoDiaogActivity.class);
        waitUntil("saved invoice", () -> text(again, R.id.et_address).equals("浙江省杭州市西湖区文三路1号"));
        assertEquals("王五", text(again, R.id.et_sp_name));
    }

    /** The form as the renewal order lists open it (type 2: paper or VAT invoice). */
    private static QiYeFaPiaoDiaogActivity openForm() {
        // The form opens on its own, with no confirmation screen to answer, so tests using it only
        // read the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiYeFaPiaoDiaogActivity.class);
        intent.putExtra("type", 2);
        return launch(QiYeFaPiaoDiaogActivity.class, intent);
    }

    private static int invoiceTypes(Activity form) {
        return ((ViewGroup) form.findViewById(R.id.id_flowlayout_money)).getChildCount();
    }

    /** A saved invoice that names no certificate type keeps the form's own (company): both types are offered. */
    @Test
    public void aSavedInvoiceWithoutCertificateTypeStillOffersTheTypes() throws Exception {
        logIn("13900000391", "abc123");
        String orderNo = J38RenewalOrdersTest.placeOrder("CN202021001583.2");
        // The invoice is saved straight through the backend without certifType, so the form has to
        // load a record that names no certificate type.
        new URL(backend.url() + "/openapi/V2/invoiceInfo/writeAnInvoice?invoiceType=3&orderNo=" + orderNo + "&token="   // no certifType
                + PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()) + "&invoiceHead=" + URLEncoder.encode("王五", "UTF-8"))
                .openStream().close();
        QiYeFaPiaoDiaogActivity form = openForm();
        waitUntil("saved invoice", () -> text(form, R.id.tv_fapiao_title).equals("王五"));
        assertEquals(2, invoiceTypes(form));                        // 纸质普通发票, 增值税专用发票
    }

    /** With no network the saved invoice cannot load: the types are offered all the same and the failure is told. */
    @Test
    public void theTypesAreOfferedAndTheFailureToldWhenTheSavedInvoiceCannotLoad() {
        // Inside J14CompanyProfileTest.offline the type options must still appear, and the failure
        // toast must be the last one shown.
        J14CompanyProfileTest.offline(() -> {
            QiYeFaPiaoDiaogActivity form = openForm();
            waitUntil("invoice types", () -> invoiceTypes(form) == 2);
            assertEquals("连接失败，请检查网络", lastToast());
        });
    }

    /** The form is recreated while the camera app takes the invoice photo: the photo still reaches the slot that asked for it. */
    @Test
    public void aPhotoTakenWhileTheFormWasRecreatedIsUploadedForItsSlot() throws Exception {
        logIn("13900000392", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built through an ActivityController rather than launch, so the same form can be
        // recreated mid-flow.
        ActivityController<QiYeFaPiaoDiaogActivity> c = Robolectric.buildActivity(QiYeFaPiaoDiaogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QiYeFaPiaoDiaogActivity.class).putExtra("type", 2)).setup();
        waitUntil("invoice types", () -> invoiceTypes(c.get()) == 2);
        click(((ViewGroup) c.get().findViewById(R.id.id_flowlayout_money)).getChildAt(1));   // 增值税专用发票 asks for papers
        click(c.get().findViewById(R.id.image_b));                 // 开票资料
        PopupWindow popup = ReflectionHelpers.getField(c.get(), "uploadPopup");
        click(popup.getContentView().findViewById(R.id.popup_upload_photo));
        // get, not peek: the camera start is taken from the queue and kept as the request that the
        // recreated form answers.
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        File shot = ReflectionHelpers.getField(c.get(), "cameraFile");
        // The bytes go to the form's own camera file before recreation, as the camera app would
        // write them.
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        QiYeFaPiaoDiaogActivity form = c.recreate().get();
        // RESULT_OK with null data, as a camera app answers when the output file was given in
        // advance.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("photo uploaded", () -> "图片上传成功".equals(lastToast()));
        // The image lands in the 开票资料 slot and not the taxpayer-proof one, so the recreated form
        // still knows which slot asked.
        assertTrue(!TextUtils.isEmpty(ReflectionHelpers.getField(form, "invoiceDataImgUrl")));
        assertTrue(TextUtils.isEmpty(ReflectionHelpers.getField(form, "taxpayerProofUrl")));
    }
}
