/*
 * Checks the 知识产权 grid of company 1001's profile. Trademarks, patents and domain records each open
 * a list from their cell, and a row then starts its detail page. The started intents are peeked to
 * check the id each detail receives before the detail is followed.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J13CompanySearchTest.text;
import static com.braderex.chaapp.J14CompanyProfileTest.hub;
import static com.braderex.chaapp.J14CompanyProfileTest.open;
import static com.braderex.chaapp.J14CompanyProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.DomainInfoActivity;
import com.braderex.chaapp.search.activity.DomainScreenActivity;
import com.braderex.chaapp.search.activity.LogoScreenActivity;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.search.activity.PatentScreenActivity;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J16: a company's trademarks, patents and domains, from the 知识产权 grid of its profile. */
public class J16CompanyIpTest extends AppTestCase {

    @Test
    public void trademarksAndPatentsOpenTheirDetail() {
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        LogoScreenActivity brands = open(hub, R.id.ipinfo_gridview, "商标", LogoScreenActivity.class);
        // The list count must read 3, and the row for trademark 20002746 must pass id 3002 to its
        // detail.
        waitUntil("trademarks", () -> text(brands.mRecyclerView).contains("20002746"));
        assertEquals("3", ((TextView) brands.findViewById(R.id.tradelogo_tv_num)).getText().toString());
        click(row(brands.mRecyclerView, "20002746"));
        Intent brand = shadowOf(brands).peekNextStartedActivity();
        assertEquals("3002", brand.getStringExtra("id"));
        follow(brands, LogoDetailInfoActivity.class);

        PatentScreenActivity patents = open(hub, R.id.ipinfo_gridview, "专利", PatentScreenActivity.class);
        waitUntil("patents", () -> text(patents.mRecyclerView).contains("CN202021001583.2"));
        assertEquals("3", ((TextView) patents.findViewById(R.id.tv_patentnum)).getText().toString());
        // a row shows the patent's current (newest) legal status, as its detail does: 4002 was granted
        assertTrue(text(row(patents.mRecyclerView, "CN202021001583.2")).contains("授权|"));
        // The patent detail receives its key as patent_id, not id, and row CN202021001583.2 must
        // pass 4002.
        click(row(patents.mRecyclerView, "CN202021001583.2"));
        Intent patent = shadowOf(patents).peekNextStartedActivity();
        assertEquals("4002", patent.getStringExtra("patent_id"));
        follow(patents, PatentInfoActivity.class);
    }

    @Test
    public void domainsOpenTheirRecord() {
        CompanyDetailInfoActivity hub = hub("1001", "杭州云栖数智科技有限公司");
        DomainScreenActivity domains = open(hub, R.id.ipinfo_gridview, "域名备案", DomainScreenActivity.class);
        // The list is awaited by its domain, but the row is picked by the site name it also shows;
        // the detail must show both the record number and that name.
        waitUntil("domains", () -> text(domains.mRecyclerView).contains("yunqi-data.example"));
        click(row(domains.mRecyclerView, "云栖数智官网"));
        DomainInfoActivity domain = follow(domains, DomainInfoActivity.class);
        waitUntil("domain", () -> text(domain.getWindow().getDecorView()).contains("浙ICP备15012345号-1"));
        assertTrue(text(domain.getWindow().getDecorView()).contains("云栖数智官网"));
    }
}
