/*
 * Shows one notice whose id arrives in the "id" extra. initData sets the callback on
 * BrandPresenter, shows the loading dialog and requests the details. On success the title, the
 * prefixed time and the content rendered from HTML fill the three text views. On failure a toast
 * shows the server message or a fallback text.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetailsBean;
import com.braderex.chaapp.presenter.BrandPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

/**
 * 品牌公告（企业新闻）详情：按 "id" 加载一条公告
 */
public class CorporateNewsDetailsActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_time)
    TextView tvNewsTime;
    @BindView(R.id.tv_news_content)
    TextView tvNewsContent;

    /**
     * Created with the activity, so initData can set its callback before loading and onDestroy can
     * dispose it.
     */
    private BrandPresenter presenter = new BrandPresenter();
    private String newsId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_corporate_news_details;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null when the extra is missing; it is passed on to loadBrandDetails as it is.
        newsId = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        presenter.setBrandDetailsCallback(new IDataCallBack<BrandDetailsBean>() {
            @Override
            public void onSuccess(BrandDetailsBean data) {
                hideLoadingDialog();
                // A null body only closes the loading dialog; the views keep their layout text.
                if (data == null) {
                    return;
                }
                tvNewsTitle.setText(TextFormatUtils.trimOrEmpty(data.getTitle()));
                tvNewsTime.setText("发布时间:" + TextFormatUtils.trimOrDash(data.getCreateTime()));
                // The content comes as HTML text from the back office.
                if (!TextUtils.isEmpty(data.getContent())) {
                    // Html.fromHtml turns the markup into styled text; with empty content the view
                    // keeps whatever the layout set.
                    tvNewsContent.setText(Html.fromHtml(data.getContent()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // An empty or null message falls back to a fixed failure text, so the toast never
                // shows blank.
                ToastUtils.showHiddenIconToast(CorporateNewsDetailsActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
            }
        });
        showLoading();
        presenter.loadBrandDetails(this, newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
