/*
 * Walks a policy's detail page, its file, video, and apply tabs, and the apply form's checks. The
 * first test reaches policy 101 from the location feed. The other tests open a detail directly
 * through the detail helper with an id and a state string. The bottom tabs are switched by
 * clicking each custom view's parent. The request log and toasts confirm what was sent and what
 * the server answered.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.activity.newpolicy.PolicyFileActivity;
import com.braderex.chaapp.ui.activity.newpolicy.TecVideoPlayActivity;
import com.braderex.chaapp.ui.fragment.PolicyDynamicFragment;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.testing.AppTestCase;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J26: a policy's detail, its files and videos, the consulting product and the apply form. */
@Config(qualifiers = "h2000dp")
public class J26PolicyDetailTest extends AppTestCase {

    @Test
    public void openPolicyFilesVideosAndApply() {
        logIn("13800000026", "abc123");
        MainActivity main = launch(MainActivity.class);
        tapText(shownFragment(main.getSupportFragmentManager(), HomeFragmentNew.class).getView(), "政策动态");
        PolicyDynamicFragment feed = shownFragment(main.getSupportFragmentManager(), PolicyDynamicFragment.class);
        deliverLocation(feed, "浙江省", "杭州市");
        waitUntil("feed", () -> shownText(feed.getView()).contains("2023年杭州市高新技术企业培育项目申报"));
        tapText(feed.getView(), "2023年杭州市高新技术企业培育项目申报");
        // Tapping the feed row opens the detail, whose pager holds the issuing office and the
        // policy text.
        TecProDetailActivity detail = follow(main, TecProDetailActivity.class);
        waitUntil("detail", () -> shownText(detail.mViewPager).contains("杭州市科学技术局"));
        String shown = shownText(detail.mViewPager);
        // The region shows as province·city, followed by the amount.
        assertTrue(shown, shown.contains("浙江省·杭州市|20万元|"));
        assertTrue(shown.contains("在杭州市注册满一年"));
        // The consulting product loads after the detail, so it is awaited separately.
        waitUntil("consulting product", () -> shownText(detail.mViewPager).contains("高新技术企业认定辅导"));

        // The clickable tab view is the parent of the custom view; tab 1 holds the files.
        click((View) detail.mBottomLayout.getTabAt(1).getCustomView().getParent());
        tapText(detail.mViewPager, "申报指南.pdf");
        PolicyFileActivity file = follow(detail, PolicyFileActivity.class);
        assertEquals("申报指南.pdf", file.textView_fileweb.getText().toString());
        // The file view gets a second child only after the download, and that child must be a
        // PDFView.
        waitUntil("file downloaded", () -> file.superFileView.getChildCount() > 1);
        assertTrue(file.superFileView.getChildAt(1) instanceof com.github.barteksc.pdfviewer.PDFView);

        // Tab 2 lists the videos; tapping one opens the player titled with it.
        click((View) detail.mBottomLayout.getTabAt(2).getCustomView().getParent());
        tapText(detail.mViewPager, "申报政策解读");
        TecVideoPlayActivity video = follow(detail, TecVideoPlayActivity.class);
        assertTrue(shownText(video.videoView).contains("申报政策解读"));

        click((View) detail.mBottomLayout.getTabAt(0).getCustomView().getParent());
        click(detail.findViewById(R.id.apply_pro_bt));
        // Applying to policy 101 is refused because its deadline is fewer than 6 working days
        // away.
        assertEquals("由于距离申报截止时间不足6个工作日，很遗憾无法进行申报", lastToast());
    }

    @Test
    public void applyFormChecksAndClosedPolicy() {
        logIn("13800000126", "abc123");
        // This account opens policy 106, whose region has three levels down to the district.
        TecProDetailActivity open = detail("106", "常年培育");
        waitUntil("district whole", () -> shownText(open.mViewPager).contains("江苏省·苏州市·工业园区|"));
        click(open.findViewById(R.id.apply_pro_bt));
        Dialog form = ShadowDialog.getLatestDialog();
        EditText name = form.findViewById(R.id.tv_name);
        EditText phone = form.findViewById(R.id.tv_phone);
        // An empty form is refused before any request, on the missing name first.
        click(form.findViewById(R.id.submit));
        assertEquals("联系人姓名不能为空", lastToast());
        name.setText("王工");
        phone.setText("1380000");
        click(form.findViewById(R.id.submit));
        // A seven-digit phone fails the phone check, and the form stays open.
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(form.isShowing());
        // the server refuses a name of the text "null": its message shows, not 提交成功
        name.setText("null");
        phone.setText("13900000126");
        click(form.findViewById(R.id.submit));
        waitUntil("refused", () -> !form.isShowing());
        // The server's refusal closes the form and shows its own message.
        assertEquals("请填写联系人和联系电话", lastToast());
        // The form is opened again, because the refusal closed it.
        click(open.findViewById(R.id.apply_pro_bt));
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.tv_name)).setText("王工");
        ((EditText) again.findViewById(R.id.tv_phone)).setText("13900000126");
        click(again.findViewById(R.id.submit));
        waitUntil("submitted", () -> !again.isShowing());
        assertEquals("提交成功，稍后工作人员会与您联系，请保持电话畅通~", lastToast());
        // The request carries the policy id with the name and phone.
        assertTrue(backend.requestLog().toString().contains("id=106, memName=王工, memPhone=13900000126"));

        TecProDetailActivity closed = detail("103", "已结束申报");
        // A closed policy's apply button cannot be clicked.
        assertFalse(closed.findViewById(R.id.apply_pro_bt).isClickable());

        // a patent subsidy offers a patent product, not the high-tech consulting of policy 101
        TecProDetailActivity patents = detail("102", "常年培育");
        waitUntil("consulting product", () -> shownText(patents.mViewPager).contains("发明专利申请|"));
        assertFalse(shownText(patents.mViewPager).contains("高新技术企业认定辅导"));
    }

    @Test
    public void leaveVideoTabBeforeConsultAnswers() {
        // No account logs in; the detail page alone is enough to start the consult query.
        TecProDetailActivity open = detail("101", "常年培育");
        // what a device would crash on: an exception thrown in a request's answer on the main thread
        List<Throwable> crashes = new ArrayList<>();
        // Errors are sent to the list rather than thrown, so any of them can be asserted on.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // to the video page and straight back: its view is gone when its consult query answers
        ((View) open.mBottomLayout.getTabAt(2).getCustomView().getParent()).performClick();
        ((View) open.mBottomLayout.getTabAt(0).getCustomView().getParent()).performClick();
        // Settling lets the consult query answer after the video page's view is gone.
        settle();
        // The handler is reset before the assertion so a failure still leaves RxJava's default for
        // other tests.
        RxJavaPlugins.reset();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** The detail page as a list row opens it. */
    private static TecProDetailActivity detail(String id, String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TecProDetailActivity.class);
        // tecProId picks the policy, and stateStr is the state text a list row would pass.
        intent.putExtra("tecProId", id);
        intent.putExtra("stateStr", state);
        TecProDetailActivity detail = launch(TecProDetailActivity.class, intent);
        // The apply button existing marks the page as laid out, ready for the caller to click or
        // read.
        waitUntil("detail " + id, () -> detail.findViewById(R.id.apply_pro_bt) != null);
        return detail;
    }
}
