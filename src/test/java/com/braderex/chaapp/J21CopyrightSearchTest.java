package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;

import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaCopyrightSearchResultActivity;
import com.braderex.chaapp.search.activity.CopyRightInfoActivity;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J21: copyrights of software and of works in two tabs, one of them opened; a search finding none. */
public class J21CopyrightSearchTest extends AppTestCase {

    @Test
    public void searchBothKindsAndOpenAWork() {
        SearchHistoryActivity history = J18BrandSearchTest.openSearch("查版权");
        J18BrandSearchTest.enter(history, "云栖");
        ChaCopyrightSearchResultActivity result = follow(history, ChaCopyrightSearchResultActivity.class);
        waitUntil("software", () -> J18BrandSearchTest.find(result.findViewById(R.id.viewPager), "云栖数据中台软件") != null);
        click(J18BrandSearchTest.row(result.findViewById(R.id.viewPager), "云栖数据中台软件"));   // its last row shows the first publication date
        assertEquals("首次发表日期", J19PatentSearchTest.text(follow(result, CopyRightInfoActivity.class), R.id.cr_info_code));
        click(J18BrandSearchTest.row(result.findViewById(R.id.tab_layout), "作品著作权"));
        waitUntil("works", () -> J18BrandSearchTest.find(result.findViewById(R.id.viewPager), "云栖数智品牌标识") != null);
        click(J18BrandSearchTest.row(result.findViewById(R.id.viewPager), "云栖数智品牌标识"));
        CopyRightInfoActivity detail = follow(result, CopyRightInfoActivity.class);
        assertEquals("作品著作权详情", J19PatentSearchTest.text(detail, R.id.tv_title));
        assertEquals("云栖数智品牌标识", J19PatentSearchTest.text(detail, R.id.cr_info_name_txt));
        assertEquals("美术作品", J19PatentSearchTest.text(detail, R.id.cr_info_type_txt));
        assertEquals("登记号", J19PatentSearchTest.text(detail, R.id.cr_info_code));

        // another keyword typed on the result screen: its rows highlight it, not the first one
        J18BrandSearchTest.enter(result, "澜图");
        waitUntil("new works", () -> J18BrandSearchTest.find(result.findViewById(R.id.viewPager), "澜图城市漫游纪录片") != null);
        assertEquals("澜图", J13CompanySearchTest.highlighted(J18BrandSearchTest.find(result.findViewById(R.id.viewPager), "澜图城市漫游纪录片")));
        // and one that finds nothing in either tab
        J18BrandSearchTest.enter(result, "不存在的版权");
        waitUntil("none", () -> J18BrandSearchTest.find(result.findViewById(R.id.viewPager), "暂无数据") != null);
    }
}
