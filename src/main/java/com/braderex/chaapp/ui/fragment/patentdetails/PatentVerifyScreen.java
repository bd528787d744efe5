/*
 * Shows a patent's description as HTML in a WebView. initData reads the id and creates a
 * presenter, and lazyLoad shows the loading and starts the fetch. The presenter's callback either
 * renders the description content or shows the empty view, and hides the loading on every path.
 * Tapping the correction icon opens the error-report activity. The fetch is cancelled in
 * onDestroyView.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.ui.activity.PatentChangeErrorActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

/**
 * 专利详情 -》说明书
 */

public class PatentVerifyScreen extends BaseFragment {


    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.verify_changemistake)
    public ImageView verifyChangeMistake;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.text_1)
    public TextView text_1;

    private PatentOpenInfoPresenter verifyPresenter;

    private String patentId = null;

    private WebSettings webSettings;

    private String bottomType=null;

    /**
     * 说明书页
     *
     * @param id 专利id
     */
    public static PatentVerifyScreen newInstance(String id, String bottomType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("bottomType", bottomType);
        PatentVerifyScreen fragment = new PatentVerifyScreen();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        // The keys match those written by newInstance; absent or null values fall back to the
        // empty string.
        patentId = getArguments().getString("id","");
        bottomType = getArguments().getString("bottomType","");
        verifyPresenter = new PatentOpenInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to PatentInfo, so any other type throws here.
                handleInfo((PatentInfo) result);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed fetch shows the empty view and ends the loading.
                rl_empty.setVisibility(View.VISIBLE);
                hideLoading();
            }

            public void handleInfo(PatentInfo patentInfo) {
                // The empty view appears when the info, its description, or the description
                // content is absent. Every branch reaches hideLoading below.
                if (patentInfo == null) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    if (patentInfo.description != null) {
                        if (!TextFormatUtils.isEmptyOrEmptyJson(patentInfo.description.content)) {
                            // The content is trimmed before loading, zoom is enabled, and the text
                            // is drawn one size smaller than the default.
                            String description = TextFormatUtils.trimOrEmpty(patentInfo.description.content);
                            webSettings = web_view.getSettings();
                            webSettings.setSupportZoom(true);
                            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                            // Rendered from an HTML string in UTF-8 rather than fetched from a
                            // URL; the base and history URLs are empty.
                            web_view.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }
                hideLoading();
            }

        });

    }

    @Override
    public void initView() {
        text_1.setText("暂无说明书");
        verifyChangeMistake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转纠错页面
                Intent intent = new Intent(getContext(), PatentChangeErrorActivity.class);
                // fromType "2" is the only extra passed to the correction activity.
                intent.putExtra("fromType","2");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void lazyLoad() {
        // patentId is set by initData, so this depends on initData having run; the loading is
        // shown before the fetch starts.
        if (patentId != null) {
            showLoading();
            verifyPresenter.fetchPatentInfo(patentId, getActivity());
        }

    }

    @Override
    public void onDestroyView() {
        // Cancels the fetch in onDestroyView, so the request ends with the view rather than with
        // the fragment.
        verifyPresenter.cancel();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_verify;
    }
}
