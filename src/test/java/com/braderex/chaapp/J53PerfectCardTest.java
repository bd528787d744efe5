/*
 * Covers completing an existing business card on the perfect card screen and taking a head photo
 * with the camera. createCard stores a card through the search API before the main screen
 * launches, so each test starts from an account that already has a card. The first test sets
 * e-mail, WeChat, job type (two levels of screens), tags and signature, saves, and checks the card
 * tab. It then reopens the screen to show that a refused phone is not saved while tags saved on
 * their own screen are. Sub-screens return through back, innermost first.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.text;
import static com.braderex.chaapp.J52CreateCardTest.back;
import static com.braderex.chaapp.J52CreateCardTest.item;
import static com.braderex.chaapp.J52CreateCardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.JobTypeActivity;
import com.braderex.chaapp.ui.activity.card.JobTypeTwoActivity;
import com.braderex.chaapp.ui.activity.card.LabelActivity;
import com.braderex.chaapp.ui.activity.card.PerfectCardActivity;
import com.braderex.chaapp.ui.activity.card.PersonalSignatureActivity;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J53: view my card on the card tab and complete it: e-mail, WeChat, job type, tags, signature. */
public class J53PerfectCardTest extends AppTestCase {

    /** A card as the create screen saves it (name, phone, title, company, head photo). */
    static void createCard(String token, String name, String phone, String company) {
        // The JSON is built by concatenation, so name, phone and company go in unescaped, while
        // position and head path are fixed; blockingFirst makes sure the card exists before any
        // screen loads it.
        SearchApiProvider.getApiService().createCardInfo(token, EncryptUtils.encrypt("{\"bName\":\"" + name + "\",\"phone\":\"" + phone
                + "\",\"position\":\"经理\",\"companyName\":\"" + company + "\",\"headUrl\":\"/img/head.png\"}")).blockingFirst();
    }

    @Test
    public void completeCardAndSeeItOnCardTab() {
        logIn("13900000053", "abc123");
        createCard(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), "李华", "13900000053", "杭州云栖数智科技有限公司");
        MainActivity main = launch(MainActivity.class);
        View tab = J52CreateCardTest.cardTab(main);
        waitUntil("card", () -> "李华".equals(text(tab.findViewById(R.id.tv_card_name))));   // 完善信息 hands this card on
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_no_message).getVisibility());   // nothing personal yet
        tap(tab.findViewById(R.id.bt_improve_information));
        PerfectCardActivity perfect = follow(main, PerfectCardActivity.class);
        assertEquals("李华", text(perfect.findViewById(R.id.et_name)));

        ((EditText) perfect.findViewById(R.id.et_email)).setText("li-at-example");
        tap(perfect.findViewById(R.id.bt_save_info));
        // Without an @ the e-mail fails the format check, and the same screen is then given a
        // valid address.
        assertEquals("请输入正确的邮箱格式", lastToast());
        ((EditText) perfect.findViewById(R.id.et_email)).setText("li@example.com");
        ((EditText) perfect.findViewById(R.id.et_wechat)).setText("lihua_wx");

        click(perfect.findViewById(R.id.rl_job_type));
        JobTypeActivity job = follow(perfect, JobTypeActivity.class);
        RecyclerView groups = job.findViewById(R.id.rl_recycle_view);
        // The job type list holds a single group; inner finds the RecyclerView nested in that
        // group's view, and picking from it opens the second level.
        waitUntil("job types", () -> groups.getAdapter().getItemCount() == 1);
        click(item(inner((ViewGroup) item(groups, 0)), 0));                    // 企业管理
        JobTypeTwoActivity jobs = follow(job, JobTypeTwoActivity.class);
        click(item(jobs.findViewById(R.id.rl_recycle_view), 1));               // 总经理
        // Results go back one level at a time, first to the job type screen and then to the
        // perfect card screen, which shows 总经理.
        back(jobs, job);
        back(job, perfect);
        assertEquals("总经理", text(perfect.findViewById(R.id.tv_job_type)));

        click(perfect.findViewById(R.id.rl_label));
        LabelActivity label = follow(perfect, LabelActivity.class);
        ViewGroup tags = label.findViewById(R.id.flow_layout);
        // Six tags are offered; of the four taps, the fourth hits the three-tag limit, so the
        // first three children stay selected.
        waitUntil("tags", () -> tags.getChildCount() == 6);
        for (int i = 0; i < 4; i++) click(tags.getChildAt(i));
        assertEquals("最多选择3个标签", lastToast());
        tap(label.findViewById(R.id.bt_save));
        waitUntil("tags saved", label::isFinishing);
        back(label, perfect);
        // The chosen tags are shown joined by commas, in the order of the first three children.
        assertEquals("知识产权,技术合作,投融资", text(perfect.findViewById(R.id.tv_label)));

        click(perfect.findViewById(R.id.rl_signature));
        PersonalSignatureActivity sign = follow(perfect, PersonalSignatureActivity.class);
        tap(sign.findViewById(R.id.bt_save));
        // An empty signature is refused, and the screen stays open for the text.
        assertEquals("请输入签名", lastToast());
        ((EditText) sign.findViewById(R.id.et_signature)).setText("专注知识产权服务");
        tap(sign.findViewById(R.id.bt_save));
        back(sign, perfect);

        tap(perfect.findViewById(R.id.bt_save_info));
        // The screen finishes once the save succeeds, and back lets the main screen reload the
        // card.
        waitUntil("saved", perfect::isFinishing);
        back(perfect, main);
        waitUntil("card reloaded", () -> "lihua_wx".equals(text(tab.findViewById(R.id.tv_wei_xin))));
        assertEquals("总经理", text(tab.findViewById(R.id.tv_position_type)));
        assertEquals("专注知识产权服务", text(tab.findViewById(R.id.tv_personal_signature)));
        // One tag view is drawn for each of the three saved tags.
        assertEquals(3, ((ViewGroup) tab.findViewById(R.id.flow_layout)).getChildCount());
        assertEquals("li@example.com", text(tab.findViewById(R.id.tv_emali)));

        // a phone the server refuses (a landline typed with a space) is not saved: left without saving, the card keeps its number
        tap(tab.findViewById(R.id.bt_improve_information));
        PerfectCardActivity again = follow(main, PerfectCardActivity.class);
        ((EditText) again.findViewById(R.id.et_tel_phone)).setText("0571 888888");
        tap(again.findViewById(R.id.bt_save_info));
        waitUntil("refused", () -> "请正确填写手机号".equals(lastToast()));
        assertFalse(again.isFinishing());
        // the tags save at once (保存成功), so leaving the card unsaved still shows them on the card tab
        click(again.findViewById(R.id.rl_label));
        LabelActivity relabel = follow(again, LabelActivity.class);
        ViewGroup retags = relabel.findViewById(R.id.flow_layout);
        waitUntil("tags again", () -> retags.getChildCount() == 6);
        // Unticking the first child leaves two of the three tags, which is the count the card tab
        // shows later.
        click(retags.getChildAt(0));                                           // 知识产权 unticked
        tap(relabel.findViewById(R.id.bt_save));
        waitUntil("tags saved again", relabel::isFinishing);
        back(relabel, again);
        // Pressing back here opens a confirm dialog, and its confirm button finishes the screen
        // without saving the refused phone.
        again.onBackPressed();
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertTrue(again.isFinishing());
        back(again, main);
        waitUntil("two tags on the card", () -> ((ViewGroup) tab.findViewById(R.id.flow_layout)).getChildCount() == 2);
        // Switching to another tab and back to the card tab reloads the card, and the phone is
        // still the account's number, not the refused landline.
        click(main.rl_news);
        J52CreateCardTest.cardTab(main);
        waitUntil("card shown again", () -> "13900000053".equals(text(tab.findViewById(R.id.tv_tel_phone))));
    }

    @Test
    public void headPhotoTakenWithTheCameraIsUploaded() throws Exception {
        logIn("13900000253", "abc123");
        createCard(PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication()), "赵六", "13900000253", "杭州云栖数智科技有限公司");
        MainActivity main = launch(MainActivity.class);
        View tab = J52CreateCardTest.cardTab(main);
        waitUntil("card", () -> "赵六".equals(text(tab.findViewById(R.id.tv_card_name))));
        tap(tab.findViewById(R.id.bt_improve_information));
        PerfectCardActivity perfect = follow(main, PerfectCardActivity.class);
        // Camera and storage permissions are granted before the photo button is pressed, so the
        // camera option can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo controls belong to a fragment held in a private field; bottomPopup and
        // cameraFile are that fragment's private fields, read by name.
        Fragment basic = ReflectionHelpers.getField(perfect, "basicInfoFragment");
        click(basic.getView().findViewById(R.id.iv_add_photo));
        PopupWindow popup = ReflectionHelpers.getField(basic, "bottomPopup");
        click(popup.getContentView().findViewById(R.id.popup_upload_photo));
        Intent camera = shadowOf(perfect).getNextStartedActivityForResult().intent;
        // cameraFile is the path the fragment handed to the camera; a few JPEG header bytes are
        // written there, as the camera would write its photo.
        File shot = ReflectionHelpers.getField(basic, "cameraFile");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        shadowOf(perfect).receiveResult(camera, Activity.RESULT_OK, null);   // the camera wrote the file and returns no data
        waitUntil("head uploaded", () -> "图片上传成功".equals(lastToast()));
    }

    /**
     * Depth-first search for the first RecyclerView under g: a direct child is returned at once,
     * otherwise the first child group that contains one. The matching subtree is searched twice,
     * once to test and once to return, and null means the subtree holds no RecyclerView.
     */
    private static RecyclerView inner(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof RecyclerView) return (RecyclerView) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup && inner((ViewGroup) g.getChildAt(i)) != null) return inner((ViewGroup) g.getChildAt(i));
        }
        return null;
    }
}
