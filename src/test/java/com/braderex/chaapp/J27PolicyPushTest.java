/*
 * Drives the policy subscription flow end to end. It goes from the home policy entry through a
 * keyword search and the result list's filter button into the subscription screen, then picks a
 * region, opens the push-style screen and verifies a new push phone, and finally reopens the
 * subscription to check what was stored. The second test feeds the phone screen and the
 * subscription screen bad input and checks each refusal toast and the cap on regions. Child
 * screens started for a result are followed, and their results are passed back by hand through
 * back, which needs the request intent peeked before the child is followed.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.braderex.chaapp.search.activity.ChaPolicySearchResultActivity;
import com.braderex.chaapp.search.activity.PushSetPhoneActivity;
import com.braderex.chaapp.search.activity.SubPushStyleActivity;
import com.braderex.chaapp.search.activity.SubscribeContentActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J27: policy push subscription by region, push switches and a verified push phone. */
public class J27PolicyPushTest extends AppTestCase {

    /**
     * Log-in number of the test account. The push-style screen is expected to offer it as the push
     * phone as soon as SMS push is switched on.
     */
    private static final String PHONE = "13800000027";

    @Test
    public void subscribeRegionsWithPushPhone() {
        logIn(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        // The policy entry on the home fragment leads into the search history screen.
        click(shownFragment(main.getSupportFragmentManager(), HomeFragmentNew.class).getView().findViewById(R.id.rl_zhengce));
        TechSearchHistoryActivity history = follow(main, TechSearchHistoryActivity.class);
        history.mSearch.setText("企业");
        // Releasing Enter in the search box submits the keyword and starts the policy result
        // screen.
        history.mSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ChaPolicySearchResultActivity result = follow(history, ChaPolicySearchResultActivity.class);
        PolicyFragment list = shownFragment(result.getSupportFragmentManager(), PolicyFragment.class);
        // The filter button of the result list opens the subscription screen.
        click(list.btn_filter);
        SubscribeContentActivity subscribe = follow(result, SubscribeContentActivity.class);
        // Regions are only picked once the subscription list has an adapter, so the picks land on
        // a loaded screen.
        waitUntil("subscription loaded", () -> subscribe.recyclerSubscribeContent.getAdapter() != null);

        pickRegion(subscribe, "浙江省", "杭州市", "滨江区");
        // The chosen levels appear in the list joined by hyphens, one level per part.
        assertTrue(shownText(subscribe.recyclerSubscribeContent).contains("浙江省-杭州市-滨江区"));

        click(subscribe.tv_push_style);
        // Peeked before follow, because back() needs this request intent to deliver the style
        // screen's result to the subscription screen.
        Intent styleRequest = shadowOf(subscribe).peekNextStartedActivityForResult().intent;
        SubPushStyleActivity style = follow(subscribe, SubPushStyleActivity.class);
        // The push phone row is hidden until SMS push is switched on; switching it on fills the
        // row with the logged-in number.
        assertEquals(View.GONE, style.rlPushPhone.getVisibility());
        click(style.switchSmsPush);
        assertEquals(PHONE, style.tvPushPhone.getText().toString());
        click(style.rlPushPhone);
        Intent phoneRequest = shadowOf(style).peekNextStartedActivityForResult().intent;
        PushSetPhoneActivity phone = follow(style, PushSetPhoneActivity.class);
        phone.editPushSetPhone.setText("13912345678");
        click(phone.verification_code_btn);
        // The code is read from the test backend's record of SMS sent to the new number, after
        // polling until one exists.
        waitUntil("sms sent", () -> backend.lastSmsCode("13912345678") != null);
        phone.edit_push_authcode.setText(backend.lastSmsCode("13912345678"));
        // a number typed after the code was sent is not the one the code verified
        phone.editPushSetPhone.setText("13900000000");
        // Confirming must still store the number the code was sent to, not the one typed
        // afterwards, as the assertion after back() shows.
        click(phone.tvConfirmSubscribe);
        waitUntil("phone verified", phone::isFinishing);
        // The phone screen has finished, so its result code and intent go to the style screen,
        // which then shows the verified number.
        back(style, phoneRequest, phone);
        assertEquals("13912345678", style.tvPushPhone.getText().toString());
        back(subscribe, styleRequest, style);

        click(subscribe.tv_confirm_subscribe);
        waitUntil("subscribed", subscribe::isFinishing);
        assertEquals("订阅成功", lastToast());
        // A fresh launch has only the server's copy to show, so the region, SMS push on, message
        // push off and the verified phone below prove they were saved.
        SubscribeContentActivity again = launch(SubscribeContentActivity.class);
        waitUntil("saved subscription", () -> shownText(again.recyclerSubscribeContent).contains("浙江省-杭州市-滨江区"));
        click(again.tv_push_style);
        SubPushStyleActivity saved = follow(again, SubPushStyleActivity.class);
        assertTrue(saved.switchSmsPush.isChecked());
        assertFalse(saved.switchMessagePush.isChecked());
        assertEquals("13912345678", saved.tvPushPhone.getText().toString());
    }

    @Test
    public void pushPhoneAndRegionChecks() {
        logIn(PHONE, "abc123");
        PushSetPhoneActivity phone = launch(PushSetPhoneActivity.class);
        click(phone.verification_code_btn);
        // With no number at all the code button refuses at once; the short number's refusal is
        // polled for instead.
        assertEquals("请输入您的手机号", lastToast());
        phone.editPushSetPhone.setText("1391234");
        click(phone.verification_code_btn);
        waitUntil("refused", () -> "请输入正确的手机号".equals(lastToast()));
        phone.editPushSetPhone.setText("13912345678");
        // A code that was never sent is refused with the wrong-code toast, and the screen stays
        // open.
        phone.edit_push_authcode.setText("000000");
        click(phone.tvConfirmSubscribe);
        waitUntil("wrong code", () -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(phone.isFinishing());

        SubscribeContentActivity subscribe = launch(SubscribeContentActivity.class);
        waitUntil("subscription loaded", () -> subscribe.recyclerSubscribeContent.getAdapter() != null);
        // Confirming with no region picked is refused straight away with a toast.
        click(subscribe.tv_confirm_subscribe);
        assertEquals("请选择您要订阅的地区", lastToast());
        // Eleven picks of the same four-level region: the eleventh is refused with the limit
        // toast, so the list ends with exactly 10 rows, repeats included.
        for (int i = 0; i < 11; i++) {
            pickRegion(subscribe, "北京市", "北京市", "海淀区", "中关村街道");
        }
        assertEquals("最多只能添加10个地区", lastToast());
        assertEquals(10, subscribe.recyclerSubscribeContent.getAdapter().getItemCount());
    }

    /** Picks province, city and district in the bottom address sheet. */
    private static void pickRegion(SubscribeContentActivity subscribe, String... names) {
        // Each tap on the area chooser shows a dialog, and the newest one is taken as the sheet.
        click(subscribe.tv_choose_area);
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (String name : names) {
            // The list is found again for each name, so each level's entries are searched after
            // the previous tap.
            ListView areas = sheet.findViewById(R.id.lv_address);
            int at = -1;
            // Every row is scanned and the last match kept; a name missing from the level fails
            // with that name in the message.
            for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                if (name.equals(areas.getAdapter().getItem(i).toString())) at = i;
            }
            assertTrue("no area " + name, at >= 0);
            tapItem(areas, at);
        }
        settle();
    }

    /** The finished screen hands its result back to the one that started it. */
    private static void back(Activity to, Intent request, Activity from) {
        // Hands the finished child's result code and intent to the parent through Robolectric, as
        // a return to the parent would.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }
}
