/*
 * Checks the news tab of the main screen on a tall screen. The tests cover the default list order,
 * opening an article and sharing it, sorting by date and filtering by one news source. newsTab
 * switches to the tab, finds the inner list fragment and waits for a known headline, so each test
 * starts from a loaded list. Order is checked by comparing where two titles first appear in the
 * joined shown text.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.braderex.chaapp.ui.activity.NewsDetailActivity;
import com.braderex.chaapp.ui.fragment.NewsListFragment;
import com.braderex.chaapp.ui.fragment.home.CompanyNewsFragment;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J28: the news list on the news tab, an article and sharing it. */
@Config(qualifiers = "h2000dp")
public class J28NewsTest extends AppTestCase {

    @Test
    public void readAndShareArticle() {
        MainActivity main = launch(MainActivity.class);
        NewsListFragment news = newsTab(main);
        // The default order puts the first known headline above the second; indexOf on the joined
        // text compares their positions.
        assertTrue(shownText(news.getView()).indexOf("澜图文化纪录片") < shownText(news.getView()).indexOf("蜀锦新材阻燃纤维"));
        tapText(news.getView(), "蜀锦新材阻燃纤维入选首批次目录");
        NewsDetailActivity article = follow(main, NewsDetailActivity.class);
        // The article header is expected as title then source, each followed by a bar in the
        // joined text.
        waitUntil("article", () -> shownText(article.mRoot).contains("蜀锦新材阻燃纤维入选首批次目录|四川日报|"));
        assertTrue(shownText(article.mRecyclerView).contains("蜀锦新材"));

        click(article.mShare);
        // The share sheet is a dialog fragment tagged share; picking a channel must dismiss it, so
        // it is no longer added.
        DialogFragment share = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share.getDialog().isShowing());
        click(share.getDialog().findViewById(R.id.ll_wechat));
        settle();
        assertFalse(share.isAdded());
    }

    @Test
    public void sourceFilterAndDateOrder() {
        MainActivity main = launch(MainActivity.class);
        NewsListFragment news = newsTab(main);
        // Tapping the date header flips the order, so the older item must now come before the
        // newer one.
        click(news.getView().findViewById(R.id.tv_date));
        waitUntil("oldest first", () -> shownText(news.getView()).indexOf("国家知识产权局发布") < shownText(news.getView()).indexOf("澜图文化纪录片"));
        // the reordered rows' badges show their own company (badge, then the company's name)
        assertTrue(shownText(news.getView()), shownText(news.getView()).contains("|云栖数智|云栖数智|"));

        click(news.getView().findViewById(R.id.filter_data_source));
        // The source filter is a popup window whose source names load later, so the test waits for
        // the wanted one before tapping it.
        View sources = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("sources", () -> shownText(sources).contains("知识产权报|"));
        tapText(sources, "知识产权报");
        click(sources.findViewById(R.id.tv_confirm));
        // After confirming, items from other sources disappear, and both items of the chosen
        // source stay.
        waitUntil("one source", () -> !shownText(news.getView()).contains("澜图文化纪录片"));
        assertTrue(shownText(news.getView()).contains("专利年费减缴政策解读"));
        assertTrue(shownText(news.getView()).contains("国家知识产权局发布2022年知识产权统计数据"));
        // A longer source name that contains the chosen one must not appear, so the filter matches
        // the whole source name.
        assertFalse(shownText(news.getView()).contains("中国知识产权报"));
    }

    private static NewsListFragment newsTab(MainActivity main) {
        // Switches to the news tab and digs the list fragment out of the tab fragment's child
        // manager.
        click(main.rl_news);
        CompanyNewsFragment tab = shownFragment(main.getSupportFragmentManager(), CompanyNewsFragment.class);
        NewsListFragment news = shownFragment(tab.getChildFragmentManager(), NewsListFragment.class);
        waitUntil("news", () -> shownText(news.getView()).contains("澜图文化纪录片获创意产业扶持"));
        return news;
    }
}
