/*
 * Shows a web page whose address and title arrive as the "url" and "title" intent extras. initView
 * wires the back arrow, reads both extras, sets the header text, configures the WebView and loads
 * the page. initData does nothing. The back arrow walks the page history before it closes the
 * screen, and onDestroy releases the WebView before the base class tears down.
 */
package com.braderex.chaapp;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * 网页展示（协议等）：显示 "url" 指向的页面，标题取 "title"
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.textView_fileweb)
    public TextView textViewFileweb;
    @BindView(R.id.imageview_back)
    public ImageView imageviewBack;

    private String url;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        imageviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back inside the page history first, then leaves the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        // Without an intent, the title stays unset and the WebView keeps its default settings and
        // loads nothing. The back arrow still works because its listener was attached first.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        textViewFileweb.setText(title);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // A missing "url" extra leaves the view blank instead of passing null to loadUrl.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
