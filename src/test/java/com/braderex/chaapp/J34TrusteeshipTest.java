/*
 * Exercises hosting a company's IP through the app's screens and the test backend. openHosting
 * goes from the main screen's my tab to the hosting list, and hosted reads the hosted count
 * straight from the API, so each step is checked beyond what the screen shows. Results of screens
 * the list starts are handed back with receiveResult, using the request intent captured before
 * follow, and the list is then expected to reload. scan draws a card into the photo file the
 * camera screen asks for and feeds the result back up the chain; scanToSearch builds on it, and
 * tab selects one page of hosted IP and waits for it to settle.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.SearchActivity;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.chaapp.ui.activity.TrusteeshipActivity;
import com.braderex.chaapp.ui.activity.TrusteeshipInfoActivity;
import com.braderex.chaapp.ui.dialog.CommomCardDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J34: IP trusteeship (托管): host a company, browse its hosted IP by kind, cancel hosting, scan a card. */
@Config(qualifiers = "w360dp-h1600dp")         // a tall screen lays out every hosted item
public class J34TrusteeshipTest extends AppTestCase {

    /**
     * Shared with other tests in the package; it leaves the app on a freshly settled hosting list.
     */
    static TrusteeshipActivity openHosting() {
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.rl_hosting));
        TrusteeshipActivity hosting = follow(main, TrusteeshipActivity.class);
        settle();
        return hosting;
    }

    /**
     * Asks the API for the hosted companies with the saved token and blocks for the first answer,
     * so the count reflects the backend rather than the list on screen.
     */
    private static int hosted() {
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        return ApiServiceHolder.getAppService().trustEnterprises(token).blockingFirst().getData().size();
    }

    @Test
    public void hostACompanyBrowseItsIpAndCancel() {
        logIn("13900000034", "abc123");
        // Opens company 1001 through another test's helper; the escrow button then hosts it from
        // the company page.
        CompanyDetailInfoActivity company = J29IntelligentCheckTest.openCompany("1001", J31RadarMonitorTest.YUNQI);
        click(company.findViewById(R.id.cominfo_tv_escrow));
        // The toast is matched by prefix only, and null is ruled out first since no toast may have
        // shown yet.
        waitUntil("hosted", () -> lastToast() != null && lastToast().startsWith("托管成功"));

        TrusteeshipActivity hosting = openHosting();
        waitUntil("listed", () -> J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI) != null);
        click(J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI));
        // Peeked before follow so it can later be passed to receiveResult as the request the
        // hosting list started.
        Intent request = shadowOf(hosting).peekNextStartedActivityForResult().intent;
        TrusteeshipInfoActivity info = follow(hosting, TrusteeshipInfoActivity.class);
        assertEquals(J31RadarMonitorTest.YUNQI, ((TextView) info.findViewById(R.id.tv_company_name)).getText().toString());
        // normal and risky trademarks, normal and risky patents, software, works, domains
        List<String> brands = new ArrayList<>(tab(info, 0, R.id.trust_logo_name_txt));
        brands.addAll(tab(info, 1, R.id.trust_logo_name_txt));
        // Sorting makes the check independent of row order and of which of the first two tabs
        // holds which trademark name.
        Collections.sort(brands);
        assertEquals(Arrays.asList("YUNQI", "云栖数智", "云栖数智"), brands);
        // Tabs 2 and 3 between them hold three patents.
        assertEquals(3, tab(info, 2, R.id.trust_patent_name).size() + tab(info, 3, R.id.trust_patent_name).size());
        assertTrue(tab(info, 4, R.id.item_patent_name).contains("云栖数据中台软件"));
        assertEquals(Arrays.asList("云栖数智品牌标识"), tab(info, 5, R.id.item_patent_name));
        assertEquals(Arrays.asList("yunqi-data.example"), tab(info, 6, R.id.tv_domain_name));
        // Re-selecting the first two tabs after visiting the others must bring the same three
        // names back.
        assertEquals(3, tab(info, 0, R.id.trust_logo_name_txt).size() + tab(info, 1, R.id.trust_logo_name_txt).size());   // seen again

        click(info.findViewById(R.id.tv_cancel_trust));
        // Only the confirm dialog's submit button goes on to cancel hosting.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil("cancelled", info::isFinishing);
        // The backend, not the screen, must show no hosted company once the detail screen
        // finishes.
        assertEquals(0, hosted());
        // The detail screen's own result code and intent go back to the hosting list, which then
        // reloads without the company and shows its no-data text.
        shadowOf(hosting).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
        assertNull(J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI));
        assertEquals(View.VISIBLE, hosting.noDataTxt.getVisibility());

        // hosted again through the screen's own search box: coming back, the list shows it
        click(hosting.findViewById(R.id.seach_edit));
        // Captured before follow for the same reason: this request is the one whose result the
        // hosting list receives later.
        Intent search = shadowOf(hosting).peekNextStartedActivityForResult().intent;
        HotSearchHistoryActivity hot = follow(hosting, HotSearchHistoryActivity.class);
        // The search helper runs on the history screen and returns the company results page.
        CompanyFragment results = J13CompanySearchTest.search(hot, "云栖数智科技");
        waitUntil("found", () -> results.mRecyclerView.findViewById(R.id.company_name) != null);
        click(J31RadarMonitorTest.find(results.mRecyclerView.findViewById(R.id.company_name), J31RadarMonitorTest.YUNQI));
        CompanyDetailInfoActivity found = follow(results.getActivity(), CompanyDetailInfoActivity.class);
        settle();
        click(found.findViewById(R.id.cominfo_tv_escrow));
        // Hosting from the found company's page is checked through the backend count, since the
        // hosting list is not in front.
        waitUntil("hosted again", () -> hosted() == 1);
        // The history screen's result, whatever code it set, is what makes the hosting list reload
        // and show the company again.
        shadowOf(hosting).receiveResult(search, shadowOf(hot).getResultCode(), shadowOf(hot).getResultIntent());
        waitUntil("listed again", () -> J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI) != null);
        assertEquals(View.GONE, hosting.noDataTxt.getVisibility());
    }

    @Test
    public void listRowCancelsAfterConfirming() {
        logIn("13900000134", "abc123");
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // Both companies are hosted straight through the API, so the list starts with two rows
        // without visiting any company page.
        for (String id : new String[]{"1001", "1002"}) {
            ApiServiceHolder.getAppService().getTrustDirectly(token, id).blockingFirst();
        }
        TrusteeshipActivity hosting = openHosting();
        // The two rows are counted by their delete buttons.
        waitUntil("listed", () -> J31RadarMonitorTest.texts(hosting.recyclerView, R.id.tv_delete).size() == 2);

        // findViewById returns the first delete button in the view tree, so the first row is the
        // one cancelled.
        click(hosting.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.cancel));                 // changed my mind
        // Tapping cancel closes the dialog and leaves both companies hosted on the backend.
        assertTrue(!confirm.isShowing() && hosted() == 2);
        click(hosting.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil("cancelled", () -> "已取消托管".equals(lastToast()));
        assertEquals(1, hosted());
        // After the confirmed delete only the other company's row is left in the list.
        assertEquals(Arrays.asList("深圳星河智能装备有限公司"), J31RadarMonitorTest.texts(hosting.recyclerView, R.id.trust_name_txt));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the card's words are drawn into its picture
    public void scanFindsTheCompanyOnACardAndSearchesIt() throws IOException {
        logIn("13900000234", "abc123");
        TrusteeshipActivity hosting = openHosting();
        // This card has a name line and a phone line but no company line.
        Dialog none = scan(hosting, "张伟 总经理", "电话 13900000034");
        assertEquals("未能识别到公司信息", ((TextView) none.findViewById(R.id.content)).getText().toString());
        click(none.findViewById(R.id.submit));                   // nothing to search for
        // After submit with nothing read, the dialog closes and the hosting screen starts no
        // activity.
        assertTrue(!none.isShowing() && shadowOf(hosting).getNextStartedActivity() == null);

        SearchActivity search = scanToSearch(hosting, J31RadarMonitorTest.YUNQI);
        // Taken after scanToSearch so that the later receiveResult has the search screen's request
        // to deliver against.
        Intent request = shadowOf(hosting).getNextStartedActivityForResult().intent;
        assertEquals(J31RadarMonitorTest.YUNQI, search.mSearchView.getText().toString());

        // hosted from that search: coming back, the list shows it
        CompanyFragment results = (CompanyFragment) J23UnifiedSearchTest.page(search, CompanyFragment.class);
        waitUntil("found", () -> results.mRecyclerView.findViewById(R.id.company_name) != null);
        click(J31RadarMonitorTest.find(results.mRecyclerView.findViewById(R.id.company_name), J31RadarMonitorTest.YUNQI));
        click(follow(search, CompanyDetailInfoActivity.class).findViewById(R.id.cominfo_tv_escrow));
        waitUntil("hosted", () -> hosted() == 1);
        // The list is expected to reload on return even though the result delivered is
        // RESULT_CANCELED with no data.
        shadowOf(hosting).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitUntil("listed", () -> J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI) != null);
    }

    /** 扫一扫 a card with a title line and the company's name, confirm the company: the unified search on it. */
    static SearchActivity scanToSearch(TrusteeshipActivity hosting, String company) throws IOException {
        // The first line is the same title line as in the scan with no company, so only the
        // company line can supply the name offered.
        Dialog offer = scan(hosting, "张伟 总经理", company);
        assertEquals(company, ((TextView) offer.findViewById(R.id.content)).getText().toString());
        click(offer.findViewById(R.id.submit));
        return follow(hosting, SearchActivity.class);
    }

    /**
     * 扫一扫: the system camera, which the camera screen hands on to, writes a photo of a card with
     * these lines (large black words on white, one line each); returns the dialog of what was read.
     */
    static Dialog scan(TrusteeshipActivity hosting, String... lines) throws IOException {
        // Clearing recorded dialogs makes the later wait see only the dialog this scan opens.
        ShadowDialog.reset();
        while (shadowOf(hosting).getNextStartedActivity() != null) {
            continue;                                            // earlier starts (the start's permission requests)
        }
        // Clicking the screen's scan control starts the camera screen for a result.
        click(hosting.scan);
        Intent request = shadowOf(hosting).peekNextStartedActivityForResult().intent;
        CameraActivity camera = follow(hosting, CameraActivity.class);
        // The camera screen must ask the system camera to capture, and that request carries the
        // output file location.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The card is 900 px wide and 60 px plus 90 px per line tall; baselines sit at 100 plus 90
        // per line, so two lines give a 240 px bitmap with baselines at 100 and 190, leaving 50 px
        // under the last one.
        Bitmap card = Bitmap.createBitmap(900, 60 + 90 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) {
            // Text starts 40 px from the left at size 56, in Paint's default black on the white
            // card.
            canvas.drawText(lines[i], 40, 100 + 90 * i, paint);
        }
        // The photo is written to the path of the EXTRA_OUTPUT URI, the place the capture request
        // named, as the system camera would.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera screen gets the capture result first, then its own result code and intent are
        // handed on to the hosting list with the request captured at the start.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(hosting).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Reading the card is done once the latest dialog is a CommomCardDialog, the dialog that
        // holds what was read.
        waitUntil("card read", () -> ShadowDialog.getLatestDialog() instanceof CommomCardDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Shows one tab of the hosted IP (as a tap on it does) and returns the texts of its rows. */
    private static List<String> tab(TrusteeshipInfoActivity info, int index, int id) {
        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // The fragment comes from the pager's FragmentPagerAdapter at the same index as the tab,
        // so tab index and page index must agree.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) info.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
        // The wait ends when the page has a view and either its empty marker shows or at least one
        // text with this id is present, so an empty tab yields an empty list instead of a timeout.
        waitUntil("tab " + index, () -> page.getView() != null && (page.getView().findViewById(R.id.linear_trustempty).isShown()
                || !J31RadarMonitorTest.texts(page.getView(), id).isEmpty()));
        // The texts are read again after the wait, once the page has settled.
        return J31RadarMonitorTest.texts(page.getView(), id);
    }
}
