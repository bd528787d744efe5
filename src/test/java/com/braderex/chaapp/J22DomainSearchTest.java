/*
 * Runs domain search end to end: opens 查域名 from the all-services screen, searches "example" for 5
 * hits, searches "robot" again from the result screen's own box, checks the row's highlight and
 * the opened detail, then a keyword with no hits. The result count text is read throughout as the
 * sign that each answer has arrived.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaDomainSearchResultActivity;
import com.braderex.chaapp.search.activity.DomainInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J22: search domain names, narrow the search on the result screen, open one; a search finding none. */
public class J22DomainSearchTest extends AppTestCase {

    @Test
    public void searchDomainsAndOpenOne() {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查域名");
        J18BrandSearchTest.enter(history, "example");
        ChaDomainSearchResultActivity result = follow(history, ChaDomainSearchResultActivity.class);
        TextView count = result.findViewById(R.id.data_nub_txt);
        // Waiting on the count rather than on rows, since the count changes only when the backend
        // answers.
        waitUntil("all", () -> "5".equals(count.getText().toString()));
        J18BrandSearchTest.enter(result, "robot");
        waitUntil("one", () -> "1".equals(count.getText().toString()));
        // its host highlights the new keyword, not the first one
        View list = result.findViewById(R.id.list_view);
        waitUntil("new row", () -> J18BrandSearchTest.find(list, "www.xinghe-robot") != null);
        // Only "robot" is expected as highlighted, so a highlight left over from "example" would
        // fail here.
        assertEquals("robot", J13CompanySearchTest.highlighted(J18BrandSearchTest.find(list, "www.xinghe-robot")));
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "xinghe-robot"));
        DomainInfoActivity detail = follow(result, DomainInfoActivity.class);
        waitUntil("detail", () -> "xinghe-robot.example".equals(J19PatentSearchTest.text(detail, R.id.do_info_name_txt)));
        assertEquals("it@xinghe-robot.example", J19PatentSearchTest.text(detail, R.id.do_info_email_txt));

        // The result screen's box is used again after the detail was opened; a count of 0 and a
        // visible empty view mark a search with no hits.
        J18BrandSearchTest.enter(result, "nosuchdomain");
        waitUntil("none", () -> "0".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.empty_view).getVisibility());
    }
}
