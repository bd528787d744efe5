/*
 * Shows one court judgment document. initView reads the writId extra sent by the list screen, and
 * initData asks the presenter for that document. The callback then renders the document's HTML
 * body in a WebView alongside its title and publish date; errors leave the screen as laid out.
 */
package com.braderex.chaapp.search.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RefereeDetailBean;
import com.braderex.chaapp.search.presenter.JudgmentPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

/**
 * 裁判文书详情
 * */
public class RefereeDocDetailActivity extends BaseActivity {
    @BindView(R.id.tv_referee_detailcontent)
    public WebView tvRefereeDetailContent;
    @BindView(R.id.refereedetail_title)
    public TextView refereedetailTitle;
    @BindView(R.id.publish_date)
    public TextView publishDate;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    private JudgmentPresenter presenter;
    private String writId = "";
    private WebSettings webSettings;

    @Override
    public void initView() {

        setStatusBarTransparent1(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefereeDocDetailActivity.this.finish();
            }
        });

        // A missing extra leaves writId null, and that value is passed unchanged to
        // getRefereeDetail.
        writId = getIntent().getStringExtra("writId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refereedoc_detail;
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(getApplicationContext(), "caipanwenshuxiangqing");

        presenter = new JudgmentPresenter();
        // The callback is registered before getRefereeDetail is called below, so a handler is in
        // place before the request is sent.
        presenter.setRefereeDetailCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {

                RefereeDetailBean refereeDetailBean = (RefereeDetailBean) data;

                    // These WebView settings are applied again on every success; they only change
                    // how the HTML loaded below is displayed.
                    webSettings = tvRefereeDetailContent.getSettings();
                    webSettings.setSupportZoom(true);//设置可以支持缩放
                    tvRefereeDetailContent.setHorizontalScrollBarEnabled(false);//水平滚动条
                    tvRefereeDetailContent.setVerticalScrollBarEnabled(false);//垂直滚动条
                    webSettings.setTextSize(WebSettings.TextSize.SMALLER);//设置文字大小
                // The content passes through TextFormatUtils.trimOrDash and is loaded as UTF-8
                // HTML with an empty base URL.
                tvRefereeDetailContent.loadDataWithBaseURL("", TextFormatUtils.trimOrDash(refereeDetailBean.content), "text/html", "UTF-8", "");
                refereedetailTitle.setText(TextFormatUtils.trimOrDash(refereeDetailBean.writName));
                // The label is joined before trimOrDash runs, so a null date becomes the text
                // "null" after the label.
                publishDate.setText(TextFormatUtils.trimOrDash("发布日期："+ refereeDetailBean.pubilishDate));
            }

            // Failures are ignored, and the views keep whatever the layout gives them.
            @Override
            public void onError(int code, String msg) {

            }
        });
        presenter.getRefereeDetail(writId ,this );
    }


    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // presenter is null if the activity is destroyed before initData ran.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
