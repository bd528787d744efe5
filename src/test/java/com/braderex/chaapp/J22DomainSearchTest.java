package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaDomainSearchResultActivity;
import com.braderex.chaapp.search.activity.DomainInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

public class J22DomainSearchTest extends AppTestCase {

    @Test
    public void searchDomainAndOpenOne() {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查域名");
        J18BrandSearchTest.enter(history, "robot");
        ChaDomainSearchResultActivity result = follow(history, ChaDomainSearchResultActivity.class);
        settle(); settle();
        System.out.println("LOG " + backend.requestLog());
        click(J18BrandSearchTest.row(result.findViewById(R.id.list_view), "xinghe-robot"));
        DomainInfoActivity detail = follow(result, DomainInfoActivity.class);
        settle();
    }
}
