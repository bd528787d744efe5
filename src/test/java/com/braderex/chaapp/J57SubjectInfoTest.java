/*
 * Covers filing subject information, both from the My tab and from a pay screen.
 * completeCompanySubject goes through these steps in order. The status first reads 未完善. The person
 * form is refused first on the form, then by the server. The company form is then refused for a
 * missing licence, and finally saved. A new main screen then shows 已完善 and opens the stored
 * information. The first two tests differ only in whether the organisation code picture is picked.
 * The third test starts from J42's confirm-and-pay screen and files the company subject through
 * the shared fillCompany. It then hands the form's result code back to the pay screen by hand.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.text;
import static com.braderex.chaapp.J52CreateCardTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.braderex.chaapp.ui.activity.CompleteDiaogActivity;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.activity.MyQiYeInfoActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.BrandConfirPayActivity;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewTipsDialog;
import com.braderex.chaapp.ui.fragment.home.MyFragment;
import com.braderex.common.util.SharedPrefUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J57: complete my subject information (company, with licence and organisation code pictures, or the licence only) from the My tab, then view it there; or from a pay screen's 去认证. */
public class J57SubjectInfoTest extends AppTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the organisation code picture is read from its decoded pixels
    public void completeCompanySubjectThenViewIt() throws Exception {
        MyQiYeInfoActivity info = completeCompanySubject(true);
        ImageView orgCode = info.findViewById(R.id.iv_shen_fen_zheng_pic_b);   // the organisation code picture in its own view
        // A blue pixel at (0,0) shows that the view holds the decoded picture uploaded by this
        // test, and not some other drawable.
        waitUntil("organisation code picture", () -> orgCode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) orgCode.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE);
    }

    /** The organisation code picture is optional: filed without it, its view is hidden, not a placeholder. */
    @Test
    public void companySubjectWithoutOrganisationCode() throws Exception {
        // No organisation code is picked on this path, so photo() is never called, and this test
        // runs without native graphics.
        assertEquals(View.GONE, completeCompanySubject(false).findViewById(R.id.iv_shen_fen_zheng_pic_b).getVisibility());
    }

    /**
     * Returns the subject information screen still open, so each caller can check its picture
     * view. orgCode decides whether the optional second picture is uploaded.
     */
    private MyQiYeInfoActivity completeCompanySubject(boolean orgCode) throws Exception {
        logIn("13900000057", "abc123");
        MainActivity main = launch(MainActivity.class);
        View my = myTab(main);
        // Before anything is filed, the My tab reports the subject as not completed.
        assertEquals("未完善", text(my.findViewById(R.id.tv_body_status)));
        click(my.findViewById(R.id.tv_company_body));
        CompleteInformationActivity form = follow(main, CompleteInformationActivity.class);

        // The person form is tried first, to show its own check on the form and then a refusal
        // from the server.
        click(form.findViewById(R.id.tv_geren));                                 // person form: ID card both sides needed
        ((EditText) form.findViewById(R.id.tv_xingming)).setText("王五");
        ((EditText) form.findViewById(R.id.tv_shenfenzhenghao)).setText("330106199001011234");
        click(form.findViewById(R.id.tv_submit_info));
        // The first submit is refused on the form before any request, because no ID card pictures
        // were picked.
        assertEquals("请上传身份证正反面", lastToast());
        J56CertifyCompanyTest.pick(form, R.id.iv_shen_fen_zheng_pic_a, "idfront57.jpg");
        J56CertifyCompanyTest.pick(form, R.id.iv_shen_fen_zheng_pic_b, "idback57.jpg");
        ((EditText) form.findViewById(R.id.tv_xingming)).setText("null");     // the server refuses this name
        click(form.findViewById(R.id.tv_submit_info));
        // Polled until the next started activity is the result dialog. peek leaves it in place so
        // that follow can open it.
        waitUntil("answer", () -> CompleteDiaogActivity.class.getName().equals(shadowOf(form).peekNextStartedActivity().getComponent().getClassName()));
        CompleteDiaogActivity refused = follow(form, CompleteDiaogActivity.class);
        assertEquals("完善失败", text(refused.findViewById(R.id.tv_title)));
        assertEquals("请填写主体名称", text(refused.findViewById(R.id.tv_message)));
        // After a refusal the form stays open for corrections. After a success it finishes, as the
        // wait further down expects.
        assertFalse("form left after a refusal", form.isFinishing());
        // Closing the refusal dialog returns to the same form, with its pictures and fields as
        // they were.
        refused.finish();

        fillCompany(form);
        click(form.findViewById(R.id.tv_submit_info));
        // The ID pictures picked on the person form do not count as the licence on the company
        // form, so this submit is refused again.
        assertEquals("请上传营业执照", lastToast());
        J56CertifyCompanyTest.pick(form, R.id.iv_shen_fen_zheng_pic_a, "licence57.jpg");
        if (orgCode) J56CertifyCompanyTest.pick(form, R.id.iv_shen_fen_zheng_pic_b, "orgcode57.png", photo(Color.BLUE));
        click(form.findViewById(R.id.tv_submit_info));
        // On success the form finishes itself and starts the result dialog, which is followed
        // next.
        waitUntil("saved", form::isFinishing);
        CompleteDiaogActivity done = follow(form, CompleteDiaogActivity.class);
        assertEquals("完善成功", text(done.findViewById(R.id.tv_title)));

        // A new MainActivity is launched, so the My tab loads the subject status again instead of
        // showing the one it read before filing.
        main = launch(MainActivity.class);
        my = myTab(main);
        assertEquals("已完善", text(my.findViewById(R.id.tv_body_status)));
        click(my.findViewById(R.id.tv_company_body));
        MyQiYeInfoActivity info = follow(main, MyQiYeInfoActivity.class);
        // The subject name is the company picked from the suggestions in fillCompany, not the
        // typed word.
        waitUntil("subject", () -> text(info.findViewById(R.id.yun_search_view)).equals("杭州云栖数智科技有限公司"));
        assertEquals("王五", text(info.findViewById(R.id.tv_lianxiren)));
        // The contact phone is the logged-in account's number. It is never typed on the form.
        assertEquals("13900000057", text(info.findViewById(R.id.tv_lianxiren_phone)));
        assertEquals("企业信息", text(info.findViewById(R.id.tv_leixing)));
        return info;
    }

    /** 立即支付 asks for the subject; filed through 去认证, the confirmation shows it and asks no more. */
    @Test
    public void completeSubjectFromThePayScreen() throws Exception {
        logIn("13900000057", "abc123");
        // Waits until login has stored info_complete in preferences, either true or false. The tap
        // on 立即支付 then runs after that status is stored.
        waitUntil("subject status", () -> SharedPrefUtils.getBooleanOrNull(RuntimeEnvironment.getApplication(), "info_complete") != null);
        BrandConfirPayActivity confirm = J42ConfirmAndPayTest.confirm();
        click(confirm.tv_pay_now);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("购买商品需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！", text(ask.findViewById(R.id.edit_my_email_txt)));
        click(ask.findViewById(R.id.dialog_confirm_btn));                    // 去认证
        // The request intent is peeked and not consumed. follow can still open the form, and the
        // same intent is used below to answer the request.
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        CompleteInformationActivity form = follow(confirm, CompleteInformationActivity.class);
        fillCompany(form);
        // Only the licence is picked here, since the organisation code picture is optional.
        J56CertifyCompanyTest.pick(form, R.id.iv_shen_fen_zheng_pic_a, "licence57.jpg");
        click(form.findViewById(R.id.tv_submit_info));
        waitUntil("saved", form::isFinishing);
        assertEquals("完善成功", text(follow(form, CompleteDiaogActivity.class).findViewById(R.id.tv_title)));
        // The form's result code is delivered by hand as the answer to the pay screen's request.
        // Without this, the pay screen would get no result.
        shadowOf(confirm).receiveResult(asked, shadowOf(form).getResultCode(), null);
        waitUntil("subject shown", () -> confirm.findViewById(R.id.ll_you_zhuti).getVisibility() == View.VISIBLE);
        click(confirm.tv_pay_now);                                           // the agreement is next
        assertTrue("subject asked again", ShadowDialog.getLatestDialog() instanceof PatentRenewTipsDialog);
    }

    /** 企业信息: 云栖 picked from the suggestions (credit code filled in), contact 王五. */
    private static void fillCompany(CompleteInformationActivity form) {
        // Switches the form to the company kind before the search box is used.
        click(form.findViewById(R.id.tv_qiye_xinxi));
        ((EditText) form.findViewById(R.id.yun_search_view)).setText("云栖");
        RecyclerView suggestions = form.findViewById(R.id.recylerview_association);
        // Two suggestions are expected for the typed word, and the first one is picked.
        waitUntil("suggestions", () -> suggestions.getAdapter().getItemCount() == 2);
        click(item(suggestions, 0));
        // Picking a suggestion fills the credit code asynchronously, so this waits until the field
        // is not empty.
        waitUntil("credit code", () -> !text(form.findViewById(R.id.tv_xinyong_code)).isEmpty());
        ((EditText) form.findViewById(R.id.tv_lianxiren)).setText("王五");
    }

    /** A photo of one colour, as PNG bytes. */
    private static byte[] photo(int colour) {
        // Builds a 40×30 ARGB bitmap filled with one colour. PNG is lossless, so a decoded pixel
        // equals the colour. The quality argument of 100 has no effect for PNG.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static View myTab(MainActivity main) {
        // settle before the tab click lets the main screen finish starting, so the tab button
        // responds.
        settle();
        click(main.rl_my);
        settle();
        waitUntil("subject state", () -> !text(main.findViewById(R.id.tv_body_status)).isEmpty());   // tv_company_body goes by it
        // Returns the view of the first MyFragment found. If none exists it throws an
        // AssertionError instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no My tab");
    }
}
