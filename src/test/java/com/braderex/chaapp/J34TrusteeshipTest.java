package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.chaapp.ui.activity.TrusteeshipActivity;
import com.braderex.chaapp.ui.activity.TrusteeshipInfoActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J34: IP trusteeship (托管): host a company, browse its hosted IP by kind, cancel hosting. */
@Config(qualifiers = "w360dp-h1600dp")         // a tall screen lays out every hosted item
public class J34TrusteeshipTest extends AppTestCase {

    private static TrusteeshipActivity openHosting() {
        MainActivity main = launch(MainActivity.class);
        click(openMyTab(main).findViewById(R.id.rl_hosting));
        TrusteeshipActivity hosting = follow(main, TrusteeshipActivity.class);
        settle();
        return hosting;
    }

    private static int hosted() {
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        return ApiServiceHolder.getAppService().trustEnterprises(token).blockingFirst().getData().size();
    }

    @Test
    public void hostACompanyBrowseItsIpAndCancel() {
        logIn("13900000034", "abc123");
        CompanyDetailInfoActivity company = J29IntelligentCheckTest.openCompany("1001", J31RadarMonitorTest.YUNQI);
        click(company.findViewById(R.id.cominfo_tv_escrow));
        waitUntil("hosted", () -> lastToast() != null && lastToast().startsWith("托管成功"));

        TrusteeshipActivity hosting = openHosting();
        waitUntil("listed", () -> J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI) != null);
        click(J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI));
        Intent request = shadowOf(hosting).peekNextStartedActivityForResult().intent;
        TrusteeshipInfoActivity info = follow(hosting, TrusteeshipInfoActivity.class);
        assertEquals(J31RadarMonitorTest.YUNQI, ((TextView) info.findViewById(R.id.tv_company_name)).getText().toString());
        // normal and risky trademarks, normal and risky patents, software, works, domains
        List<String> brands = new ArrayList<>(tab(info, 0, R.id.trust_logo_name_txt));
        brands.addAll(tab(info, 1, R.id.trust_logo_name_txt));
        Collections.sort(brands);
        assertEquals(Arrays.asList("YUNQI", "云栖数智", "云栖数智"), brands);
        assertEquals(3, tab(info, 2, R.id.trust_patent_name).size() + tab(info, 3, R.id.trust_patent_name).size());
        assertTrue(tab(info, 4, R.id.item_patent_name).contains("云栖数据中台软件"));
        assertEquals(Arrays.asList("云栖数智品牌标识"), tab(info, 5, R.id.item_patent_name));
        assertEquals(Arrays.asList("yunqi-data.example"), tab(info, 6, R.id.tv_domain_name));
        assertEquals(3, tab(info, 0, R.id.trust_logo_name_txt).size() + tab(info, 1, R.id.trust_logo_name_txt).size());   // seen again

        click(info.findViewById(R.id.tv_cancel_trust));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil("cancelled", info::isFinishing);
        assertEquals(0, hosted());
        shadowOf(hosting).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        settle();
        assertNull(J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI));
        assertEquals(View.VISIBLE, hosting.noDataTxt.getVisibility());

        // hosted again through the screen's own search box: coming back, the list shows it
        click(hosting.findViewById(R.id.seach_edit));
        Intent search = shadowOf(hosting).peekNextStartedActivityForResult().intent;
        HotSearchHistoryActivity hot = follow(hosting, HotSearchHistoryActivity.class);
        CompanyFragment results = J13CompanySearchTest.search(hot, "云栖数智科技");
        waitUntil("found", () -> results.mRecyclerView.findViewById(R.id.company_name) != null);
        click(J31RadarMonitorTest.find(results.mRecyclerView.findViewById(R.id.company_name), J31RadarMonitorTest.YUNQI));
        CompanyDetailInfoActivity found = follow(results.getActivity(), CompanyDetailInfoActivity.class);
        settle();
        click(found.findViewById(R.id.cominfo_tv_escrow));
        waitUntil("hosted again", () -> hosted() == 1);
        shadowOf(hosting).receiveResult(search, shadowOf(hot).getResultCode(), shadowOf(hot).getResultIntent());
        waitUntil("listed again", () -> J31RadarMonitorTest.find(hosting.recyclerView, J31RadarMonitorTest.YUNQI) != null);
        assertEquals(View.GONE, hosting.noDataTxt.getVisibility());
    }

    @Test
    public void listRowCancelsAfterConfirmingAndScanNeedsOcr() {
        logIn("13900000134", "abc123");
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"1001", "1002"}) {
            ApiServiceHolder.getAppService().getTrustDirectly(token, id).blockingFirst();
        }
        TrusteeshipActivity hosting = openHosting();
        waitUntil("listed", () -> J31RadarMonitorTest.texts(hosting.recyclerView, R.id.tv_delete).size() == 2);

        while (shadowOf(hosting).getNextStartedActivity() != null) {
            continue;
        }
        click(hosting.scan);                                     // the OCR service gave no token: no camera
        assertEquals("token还未成功获取", lastToast());
        assertNull(shadowOf(hosting).getNextStartedActivity());

        click(hosting.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.cancel));                 // changed my mind
        assertTrue(!confirm.isShowing() && hosted() == 2);
        click(hosting.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil("cancelled", () -> "已取消托管".equals(lastToast()));
        assertEquals(1, hosted());
        assertEquals(Arrays.asList("深圳星河智能装备有限公司"), J31RadarMonitorTest.texts(hosting.recyclerView, R.id.trust_name_txt));
    }

    /** Shows one tab of the hosted IP (as a tap on it does) and returns the texts of its rows. */
    private static List<String> tab(TrusteeshipInfoActivity info, int index, int id) {
        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(index).select();
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) info.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
        waitUntil("tab " + index, () -> page.getView() != null && (page.getView().findViewById(R.id.linear_trustempty).isShown()
                || !J31RadarMonitorTest.texts(page.getView(), id).isEmpty()));
        return J31RadarMonitorTest.texts(page.getView(), id);
    }
}
