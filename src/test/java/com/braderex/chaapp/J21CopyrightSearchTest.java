package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaCopyrightSearchResultActivity;
import com.braderex.chaapp.search.activity.CopyRightInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

public class J21CopyrightSearchTest extends AppTestCase {

    @Test
    public void searchCopyrightAndOpenOne() {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查版权");
        J18BrandSearchTest.enter(history, "云栖");
        ChaCopyrightSearchResultActivity result = follow(history, ChaCopyrightSearchResultActivity.class);
        settle(); settle();
        System.out.println("LOG " + backend.requestLog());
        click(J18BrandSearchTest.row(result.findViewById(R.id.viewPager), "云栖数据中台软件"));
        CopyRightInfoActivity detail = follow(result, CopyRightInfoActivity.class);
        settle();
    }
}
