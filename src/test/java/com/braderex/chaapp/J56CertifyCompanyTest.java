/*
 * Drives company certification through the UI. The path runs from a company profile to the intro
 * screen, then to the form, where the company is chosen from type-ahead suggestions and two
 * pictures are picked. A submit without a licence is refused on the form, and a full submit opens
 * the success dialog. That dialog leads to 我的公司, which then lists the company. A fresh form for
 * the same company is then refused, with no dialog. The pick helpers stand in for the image
 * picker: they write a file into external storage and return its path as the picker's result under
 * selectItems. J57 reuses them.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.text;
import static com.braderex.chaapp.J52CreateCardTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.company.AttestationCompany2Activity;
import com.braderex.chaapp.ui.activity.company.AttestationCompanyActivity;
import com.braderex.chaapp.ui.activity.company.MyCompanyActivity;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

/** J56: certify (claim) my company from its profile: pick it, upload licence and ID card, submit; a second claim is refused. */
public class J56CertifyCompanyTest extends AppTestCase {

    @Test
    public void claimCompanyWithLicenceAndIdCard() throws Exception {
        logIn("13900000056", "abc123");
        // The profile is opened directly, with the company id and name as intent extras.
        CompanyDetailInfoActivity profile = launch(CompanyDetailInfoActivity.class,
                new Intent().putExtra("id", "1004").putExtra("companyName", "上海澜图文化传媒有限公司"));
        settle();
        click(profile.findViewById(R.id.ll_claim_company));
        AttestationCompanyActivity intro = follow(profile, AttestationCompanyActivity.class);
        click(intro.findViewById(R.id.btn_renzheng));
        AttestationCompany2Activity form = follow(intro, AttestationCompany2Activity.class);
        // The company is chosen before the first submit, so the refusal checked next concerns only
        // the missing licence.
        choose(form);

        click(form.findViewById(R.id.btn_renzheng));                    // no licence picture yet: refused
        assertEquals("请上传营业执照", text(form.findViewById(R.id.tv_error)));
        upload(form);
        click(form.findViewById(R.id.btn_renzheng));
        // The success dialog is found by its fragment tag. It is polled because the submit's
        // answer arrives asynchronously.
        waitUntil("certified", () -> form.getSupportFragmentManager().findFragmentByTag("certification_dialog") != null);
        assertEquals("认证成功", lastToast());

        DialogFragment done = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("certification_dialog");
        // The dialog's button is what opens MyCompanyActivity from the form.
        click(done.getDialog().findViewById(R.id.bt_go_experience));
        MyCompanyActivity mine = follow(form, MyCompanyActivity.class);
        // The intro screen must already be finishing, so going back from 我的公司 does not land on it.
        assertTrue("intro left under 我的公司", intro.isFinishing());
        // as the system does: only a form started with FORWARD_RESULT answers the profile's request
        if ((form.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            // Robolectric delivers no result by itself. The profile gets the form's result code
            // under the intent it started the intro with, which is the request that result
            // answers.
            shadowOf(profile).receiveResult(intro.getIntent(), shadowOf(form).getResultCode(), null);
        }
        // The profile's claim entry is expected to hide once the claim is recorded.
        waitUntil("认领企业 gone", () -> profile.findViewById(R.id.ll_claim_company).getVisibility() == View.GONE);
        RecyclerView certified = mine.findViewById(R.id.recycler);
        waitUntil("my companies", () -> certified.getAdapter().getItemCount() == 1);
        assertEquals("上海澜图文化传媒有限公司", text(item(certified, 0).findViewById(R.id.tv_title)));

        // A new form, launched without extras, for a company this user has already certified. The
        // server's refusal shows in tv_error.
        AttestationCompany2Activity again = launch(AttestationCompany2Activity.class);   // claimed already: refused
        choose(again);
        upload(again);
        click(again.findViewById(R.id.btn_renzheng));
        waitUntil("refused", () -> text(again.findViewById(R.id.tv_error)).equals("已提交过认证"));
        // After the refusal, no success dialog may exist on the second form.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("certification_dialog"));
    }

    /** 澜图 typed, the company picked from the suggestions. */
    private static void choose(AttestationCompany2Activity form) {
        ((EditText) form.findViewById(R.id.et_qiye)).setText("澜图");
        RecyclerView suggestions = form.findViewById(R.id.recylerview_association);
        // Exactly one suggestion is expected for the typed word, so picking index 0 is
        // unambiguous.
        waitUntil("suggestions", () -> suggestions.getAdapter().getItemCount() == 1);
        click(item(suggestions, 0));
        // settle lets the pick close the suggestions and fill the form before anything else is
        // clicked.
        settle();
    }

    /** The licence and ID card pictures picked and uploaded. */
    private static void upload(AttestationCompany2Activity form) throws Exception {
        // Each picture is confirmed uploaded by its status text before the next is picked, so the
        // two uploads never overlap.
        pick(form, R.id.image_zhizhao, "licence.jpg");
        waitUntil("licence", () -> text(form.findViewById(R.id.tv_zhizhao)).equals("营业执照已上传"));
        pick(form, R.id.image_shenfenzheng, "idcard.jpg");
        waitUntil("id card", () -> text(form.findViewById(R.id.tv_shenfenzheng)).equals("身份证已上传"));
    }

    /** The image picker hands back a photo of the device's storage. */
    static void pick(Activity a, int view, String name) throws Exception {
        // Delegates with a fixed four-byte content. Callers that need decodable pixels, as J57
        // does, pass their own bytes to the overload below.
        pick(a, view, name, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0});
    }

    /** The image picker hands back a photo file with these bytes. */
    static void pick(Activity a, int view, String name, byte[] photo) throws Exception {
        click(a.findViewById(view));
        // The click must have started an activity for result. Its intent is kept so that
        // receiveResult answers exactly that request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The file goes under DCIM in the emulated external storage. Callers use distinct names so
        // pictures do not overwrite one another.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // mkdirs creates DCIM on first use, and does nothing when it already exists.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The picker's answer is RESULT_OK with a list holding the one path under the extra
        // selectItems.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }
}
