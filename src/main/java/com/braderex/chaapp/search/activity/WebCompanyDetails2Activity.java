/*
 * Shows a company page in a WebView, and lets that page open the native company detail screen
 * through a JavaScript bridge. initView reads baseUrl, id, title and type from the starting
 * intent, sets both title views, configures the WebView and loads the URL built from these values.
 * Calls to androidSubmit from the page start CompanyDetailInfoActivity for the given id. onResume
 * uses type to switch between a landscape full-screen layout, for "2", and the normal toolbar
 * layout.
 */
package com.braderex.chaapp.search.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.common.util.LogHelper;

public class WebCompanyDetails2Activity extends BaseActivity {
    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.linear_toolbar)
    public LinearLayout linear_toolbar;
    @BindView(R.id.tv_landscape_title)
    public TextView tv_landscape_title;
    @BindView(R.id.linear_back_wrap)
    public LinearLayout linear_back_wrap;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * All four values come from intent extras in initView; type starts as "" but is overwritten by
     * getStringExtra, which gives null when the extra is absent.
     */
    private String baseUrl, type = "",title, companyId;

    @Override
    public int getLayoutId() {
        return R.layout.web_companydetails_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent, neither the titles nor the page are set up.
        if (intent == null) {
            return;
        }
        baseUrl = intent.getStringExtra("baseUrl");
        companyId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        tv_title.setText(title);
        tv_landscape_title.setText(title);

        // Without baseUrl the titles are still set, but the WebView is neither configured nor
        // loaded.
        if (baseUrl == null) {
            return;
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The mixed-content setting exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮

        webSettings.setDomStorageEnabled(true);
        // Cached content is used when available, even if expired, and the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Exposes this activity to page scripts under the name "hx_android"; only methods marked
        // @JavascriptInterface, here androidSubmit, can be called.
        mWebView.addJavascriptInterface(this, "hx_android");//添加js监听 这样html就能调用客户端
        mWebView.setWebViewClient(new WebViewClient());
        // baseUrl is followed directly by "id=", so it must already end with "?" or "&". For
        // example baseUrl "x?", id "7" and title "A" give "x?id=7&name=A&from=hjc&equal=phone".
        mWebView.loadUrl(baseUrl+"id="+companyId+"&name="+title+"&from=hjc&equal=phone");
    }

    /**
     * 交互: js调android
     *
     * @param enterpriseId
     */
    @JavascriptInterface
    public void androidSubmit(String enterpriseId) {
        LogHelper.logError("js_chart", "enterpriseId = " + enterpriseId);

        // Opens the native detail screen with the id from the page and the first entry of
        // ColorPalette.BG_COLORS as background colour.
        Intent intent=new Intent(activity, CompanyDetailInfoActivity.class);
        intent.putExtra("id",enterpriseId);
        intent.putExtra("bgColor", ColorPalette.BG_COLORS[0]);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        // Type "2" gives landscape full screen with the toolbar hidden and a separate back button
        // and title shown; another non-null type changes nothing, and only a null type restores
        // the toolbar layout.
        if (type != null ) {
            if(type.equals("2")){
                // Landscape is requested only when it is not already the requested orientation, so
                // it is not requested again on every resume.
                if(this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                linear_toolbar.setVisibility(View.GONE);
                // A rotation of 360 degrees looks the same as 0.
                linear_back_wrap.setRotation(360);
                linear_back_wrap.setVisibility(View.VISIBLE);
                linear_back_wrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                tv_landscape_title.setVisibility(View.VISIBLE);
            }
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            linear_toolbar.setVisibility(View.VISIBLE);
            linear_back_wrap.setVisibility(View.GONE);
            linear_back_wrap.setRotation(0);
            tv_landscape_title.setVisibility(View.GONE);
        }
        // The layout changes are made before the parent's onResume runs.
        super.onResume();
    }
}
