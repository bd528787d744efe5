/*
 * Shows one news article. Its id arrives as an intent extra, a presenter fetches the detail, and
 * the result fills the header text views, an embedded WebView holding the article HTML, and a
 * related-company list below it. initView must run before initData, because it creates the
 * presenter and the list adapter that initData and bindNewsDetail use. The WebView keeps link
 * navigation inside itself and drives the progress bar, and Back walks its history before leaving
 * the screen. The share button renders the root layout to a bitmap and offers it through a share
 * dialog.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.chaapp.presenter.news.NewsPresenter;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.adapter.RelatedBusinessListAdapter;
import com.braderex.chaapp.ui.fragment.ShareDialogFragment;
import com.braderex.chaapp.util.BitmapUtil;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Created in initView; initData calls it, so it is null until initView has run.
     */
    private NewsPresenter                     mPresenter;
    @BindView(R.id.tool_bar)
    public Toolbar                            mToolbar;

    @BindView(R.id.ll_subtitle)
    public LinearLayout                       mSubtitle;

    @BindView(R.id.tv_title)
    public TextView                           mTitle;

    @BindView(R.id.tv_source)
    public TextView mSource;

    @BindView(R.id.tv_read_count)
    public TextView mReadCount;

    @BindView(R.id.tv_date)
    public TextView mDate;

    @BindView(R.id.iv_share)
    public ImageView mShare;

    @BindView(R.id.ll_root)
    public LinearLayout mRoot;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.wv)
    public WebView mWebView;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    private RelatedBusinessListAdapter mAdapter;
    /**
     * Backs the related-company list. The adapter is given this same list, so adding to it and
     * then notifying refreshes the rows.
     */
    private List<NewItemBean.NewsItem> mNewsItems = new ArrayList<>();

    /**
     * Stays empty when the intent carries no id, and in that case nothing is loaded.
     */
    private String mNewsId = "";

    public static final String EXTRA_NEWS_ID = "newsId";

    /**
     * Puts newsId in a Bundle under EXTRA_NEWS_ID, the same key initData reads it back from.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NEWS_ID, newsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        mPresenter = new NewsPresenter();
        setStatusBarTransparent1(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown from the start so it is visible before the first progress callback arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        // JavaScript, zoom controls, wide viewport with overview mode and SINGLE_COLUMN layout
        // together let article pages fit the screen width and be zoomed.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //表示当前的webview可以处理打开新网页的请求，不用借助系统浏览器
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Network images are allowed once the page has finished. The null check guards
                // against the callback arriving after unbind has cleared mWebView.
                super.onPageFinished(view, url);
                if (mWebView != null){
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // unbind nulls mProgressBar, so a progress report that arrives after teardown is
                // ignored.
                if (mProgressBar == null){
                    return;
                }
                // At 100 the bar is hidden. Any lower value, for example 40, shows the bar at 40,
                // so a new page load brings it back.
                if (newProgress == 100){
                    mProgressBar.setVisibility(View.GONE);
                }else{
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

                initRecyclerView();
    }

    /**
     * Vertical list of related companies. Nested scrolling is off so the list does not scroll on
     * its own inside its parent, and fixed size tells RecyclerView that content changes do not
     * resize it.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RelatedBusinessListAdapter(this,mNewsItems);
        mAdapter.setClickListener(new RelatedBusinessListAdapter.ClickListener() {
            @Override
            public void onItemClick(NewItemBean.NewsItem item) {
                // Whatever item is tapped, isMonitor is always 0 and the first palette colour is
                // always used. The keyword is sent as both the full and the short name.
                Intent intent = new Intent(NewsDetailActivity.this, CompanyDetailInfoActivity.class);
                //公司id
                intent.putExtra("id", item.enterpriseId);
                //是否监控
                intent.putExtra("isMonitor", 0);
                //传前页面取得的名字
                intent.putExtra("companyName", item.keyword);
                //企业简称
                intent.putExtra("orgNameSimple", item.keyword);
                //底色
                intent.putExtra("bgColor", ColorPalette.BG_COLORS[0]);
                //跳转企业详情
                NewsDetailActivity.this.startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        // getString can return null when the key is missing; TextUtils.isEmpty below treats null
        // like empty.
        if (getIntent() != null){
            Bundle extras = getIntent().getExtras();
            if (extras != null){
                mNewsId = extras.getString(NewsDetailActivity.EXTRA_NEWS_ID);
            }
        }

        if (!TextUtils.isEmpty(mNewsId)){
            // On success the result is cast to NewsItem and bound. Errors are only logged, so the
            // header keeps its layout defaults.
            mPresenter.loadNewsDetail(this,mNewsId);

            mPresenter.setNewsDetailCallback(new IDataCallBack() {
                @Override
                public void onSuccess(Object object) {
                    bindNewsDetail((NewItemBean.NewsItem)object);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogHelper.logError("news_detail","errorCode: "+ errorCode +", msg: "+msg);
                }
            });
        }
    }

    /**
     * A null item is ignored. The body is wrapped in a minimal HTML page whose style caps images
     * at 100% width with auto height, so wide pictures scale down to fit. Empty content leaves the
     * WebView blank.
     */
    private void bindNewsDetail(NewItemBean.NewsItem item) {
        if (item != null){
            String html = "";
            if (!TextUtils.isEmpty(item.content)){
                html = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no><style type=\"text/css\"> </style>" +
                        "<style>\n" +
                        "img{\n" +
                        " max-width:100%;\n" +
                        "height:auto\n" +
                        "}\n" +
                        "</style></header><body>"
                        + item.content
                        + "</body></html>";
                if (mWebView != null){
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
            // The item is listed as its own related company only when both keyword and
            // enterpriseId are present, since the click handler passes both on. Each call appends
            // one more row.
            if (!TextUtils.isEmpty(item.keyword) && !TextUtils.isEmpty(item.enterpriseId)){
                mNewsItems.add(item);
                mAdapter.notifyDataSetChanged();
            }
            if (mTitle != null){
                // The title and subtitle backgrounds become transparent once data arrives. Each
                // view is null-checked because unbind may already have cleared it.
                mTitle.setBackgroundResource(R.color.transparent);
                mTitle.setText(item.title);
            }
            if (mSubtitle != null){
                mSubtitle.setBackgroundResource(R.color.transparent);
            }
            if (mSource != null){
                mSource.setText(item.source);
            }
            if (mReadCount != null){
                mReadCount.setText("阅读 "+ TextFormatUtils.formatFixedTwoDecimals(item.read));
            }
            if (mDate != null){
                mDate.setText(item.publishTime);
            }
        }
    }

    /**
     * Wired by the generated binding, which calls it through a debouncing listener.
     */
    @OnClick(R.id.iv_share)
    public void onShareClick(View view) {

        // ClickFilter is a second gate against repeated taps; when it refuses the tap, nothing is
        // captured.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }

        // The loading dialog wraps a synchronous capture on the UI thread. The bitmap covers mRoot
        // only, not the whole window.
        showLoading();
        Bitmap bitmap = BitmapUtil.createBitmapFromView(mRoot);
        hideLoadingDialog();
        shareBitmap(bitmap);
    }

    /**
     * Shows the share dialog with a fade and then attaches its listener. A null bitmap makes both
     * share buttons do nothing, and the 0 or 1 passed to shareImage tells the two buttons apart.
     */
    private void shareBitmap(final Bitmap bitmap) {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.show(ft, "share");
        dialogFragment.setShareClickListener(new ShareDialogFragment.OnShareClickListener() {
            @Override
            public void onWechatShare() {
                if (bitmap != null) {
                    UmengUtils.shareImage(NewsDetailActivity.this, bitmap, 0);
                }
            }

            @Override
            public void onFriendCircleShare() {
                if (bitmap != null) {
                    UmengUtils.shareImage(NewsDetailActivity.this, bitmap, 1);
                }
            }
        });
    }
    /**
     * Back first steps through the pages opened inside the WebView, one by one, before the
     * activity closes. The toolbar's navigation button goes through this same method.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
