/*
 * Shows one of two agreement pages in a WebView, chosen by the integer "type" extra. initView
 * attaches a back button that simply closes the screen, sets the header text, builds the page
 * address from ApiClient.baseUrl and loads it with JavaScript enabled. Immersion is turned off for
 * this screen, and initData does nothing.
 */
package com.braderex.chaapp.login.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.network.api.ApiClient;

/**
 * 用户注册协议 / 隐私保护协议
 * The "type" extra picks the text: 0 the registration agreement, 1 the privacy agreement. Both
 * pages are served by the backend under ApiClient.baseUrl.
 */
public class RegistrationActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_box_name)
    TextView title_box_name;

    private int type;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration;
    }

    @Override
    public void initView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike WebViewActivity, this button never steps back through page history; it
                // always closes the screen.
                finish();
            }
        });
        // A missing extra defaults to 0. Any value other than 1, such as 2 or -1, falls through to
        // the registration page.
        type = getIntent().getIntExtra("type", 0);
        String url;
        if (type == 1) {
            title_box_name.setText("隐私保护协议");
            url = ApiClient.baseUrl + "/h5/h5_privacy.html";
        } else {
            title_box_name.setText("用户注册协议");
            url = ApiClient.baseUrl + "/h5/h5_register.html";
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The plain client keeps navigation inside this view instead of opening an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }
}
