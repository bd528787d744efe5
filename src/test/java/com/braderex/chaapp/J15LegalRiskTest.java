/*
 * Checks the 经营风险 grid of two companies' profile pages on the test backend. Lists open from their
 * cells and rows open their details, a cell with no records takes no taps, and a list run offline
 * shows its empty view. It reuses the profile helpers from J14CompanyProfileTest, so pages are
 * reached through open() and rows through row().
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J13CompanySearchTest.text;
import static com.braderex.chaapp.J14CompanyProfileTest.cell;
import static com.braderex.chaapp.J14CompanyProfileTest.hub;
import static com.braderex.chaapp.J14CompanyProfileTest.offline;
import static com.braderex.chaapp.J14CompanyProfileTest.open;
import static com.braderex.chaapp.J14CompanyProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.AdministrativePenaltyActivity;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.CourtNoticeActivity;
import com.braderex.chaapp.search.activity.CourtNoticeDetailActivity;
import com.braderex.chaapp.search.activity.JudicialAidActivity;
import com.braderex.chaapp.search.activity.LawSuitActivity;
import com.braderex.chaapp.search.activity.RefereeDocActivity;
import com.braderex.chaapp.search.activity.RefereeDocDetailActivity;
import com.braderex.chaapp.ui.activity.brand.HuiXinRiskActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J15: a company's legal-risk records, from the 经营风险 grid of its profile. */
public class J15LegalRiskTest extends AppTestCase {

    @Test
    public void judgmentsAndCourtNoticesOpenWithTheirDetail() {
        // Company 1002 has two judgments, so the count label must read exactly 2, and the patent
        // dispute row opens the full judgment title.
        CompanyDetailInfoActivity hub = hub("1002", "深圳星河智能装备有限公司");
        RefereeDocActivity docs = open(hub, R.id.buiness_risk_gridview, "裁判文书", RefereeDocActivity.class);
        waitUntil("judgments", () -> text(docs.mRecyclerView).contains("（2022）粤03民初3310号"));
        assertEquals("2", ((TextView) docs.findViewById(R.id.tv_referee_num)).getText().toString());
        click(row(docs.mRecyclerView, "侵害发明专利权纠纷"));
        RefereeDocDetailActivity doc = follow(docs, RefereeDocDetailActivity.class);
        waitUntil("judgment", () -> text(doc.getWindow().getDecorView()).contains("某自动化公司与深圳星河智能装备有限公司侵害发明专利权纠纷一审民事判决书"));

        CourtNoticeActivity notices = open(hub, R.id.buiness_risk_gridview, "法院公告", CourtNoticeActivity.class);
        waitUntil("notices", () -> text(notices.mRecyclerView).contains("起诉状副本及开庭传票"));
        click(row(notices.mRecyclerView, "起诉状副本及开庭传票"));
        CourtNoticeDetailActivity notice = follow(notices, CourtNoticeDetailActivity.class);
        assertTrue(text(notice.getWindow().getDecorView()).contains("深圳市中级人民法院"));

        // 开庭公告 opens the company's risk overview, whose answer comes after the page is drawn
        click(cell(hub, R.id.buiness_risk_gridview, "开庭公告"));
        // follow() runs while holding the backend object's lock, so any reply that needs that lock
        // is held back until the page has been created; the hearing list is then awaited.
        HuiXinRiskActivity risks;
        synchronized (backend) {
            risks = follow(hub, HuiXinRiskActivity.class);
        }
        waitUntil("hearings", () -> text(risks.findViewById(R.id.rl_recycle_view_two)).contains("侵害发明专利权纠纷"));
    }

    @Test
    public void onlySectionsWithRecordsOpen() {
        // Company 1007 has penalties and lawsuits but no judgments, so its 裁判文书 cell is expected
        // to have no click listener.
        CompanyDetailInfoActivity hub = hub("1007", "广州南粤食品有限公司");
        AdministrativePenaltyActivity penalties = open(hub, R.id.buiness_risk_gridview, "行政处罚", AdministrativePenaltyActivity.class);
        waitUntil("penalty", () -> text(penalties.mRecyclerView).contains("穗天市监处罚〔2021〕88号"));
        LawSuitActivity suits = open(hub, R.id.buiness_risk_gridview, "法律诉讼", LawSuitActivity.class);
        waitUntil("lawsuit", () -> text(suits.mRecyclerView).contains("（2022）粤0106执1288号"));
        assertFalse(cell(hub, R.id.buiness_risk_gridview, "裁判文书").hasOnClickListeners());
    }

    @Test
    public void judicialAidShowsItsEmptyViewWhenTheRequestFails() {
        // Launched straight with only the id extra, inside offline(), so the page's own request is
        // the one that fails.
        Intent intent = new Intent();
        intent.putExtra("id", "1002");   // as the 经营风险 grid opens it
        offline(() -> {
            JudicialAidActivity aids = launch(JudicialAidActivity.class, intent);
            waitUntil("empty view", () -> aids.emptyview.getVisibility() == View.VISIBLE);
        });
    }
}
