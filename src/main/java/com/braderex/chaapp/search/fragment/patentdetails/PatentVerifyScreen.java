/*
 * Shows a patent's specification HTML in a WebView. lazyLoad shows loading, requests PatentInfo by
 * id, and sets the WebView's bottom margin from bottomType. The callback renders
 * description.content or shows the empty layout, and hides loading on every path. The report-error
 * icon opens PatentChangeErrorActivity with fromType "2", and the presenter is released in
 * onDestroyView.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

public class PatentVerifyScreen extends BaseFragment {
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.verify_changemistake)
    public ImageView verifyChangeMistake;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.text_1)
    public TextView text_1;


    private PatentOpenInfoPresenter infoPresenter;
    private WebSettings webSettings;


    private String patentId = null;
    private String bottomType = null;

    /**
     * This screen stores the id under "id", not "patent_id", and initData reads the same key.
     */
    public static PatentVerifyScreen newInstance(String patentId,String bottomType){
        Bundle bundle = new Bundle();
        bundle.putString("id",patentId);
        bundle.putString("bottomType",bottomType);
        PatentVerifyScreen fragment = new PatentVerifyScreen();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The "" defaults make both fields non-null after this, so lazyLoad's null checks pass.
        patentId = getArguments().getString("id","");
        bottomType = getArguments().getString("bottomType","");
        infoPresenter =new PatentOpenInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showPatentInfo((PatentInfo)data);
            }

            @Override
            public void onError(int error, String msg) {
                rl_empty.setVisibility(View.VISIBLE);
                hideLoading();
            }
            // The empty layout appears for a null PatentInfo, a null description, or blank
            // content; otherwise the trimmed content is rendered.
            public void showPatentInfo(PatentInfo patentInfo){
                if(patentInfo == null){
                    rl_empty.setVisibility(View.VISIBLE);
                }else{
                    if(patentInfo.description != null){
                        if(!TextFormatUtils.isEmptyOrEmptyJson(patentInfo.description.content)){
                            String content = TextFormatUtils.trimOrEmpty(patentInfo.description.content);
                            webSettings = web_view.getSettings();
                            webSettings.setSupportZoom(true);//是否可以缩放
                            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                            // The HTML string is loaded directly as UTF-8 text/html with an empty
                            // base URL and an empty history URL.
                            web_view.loadDataWithBaseURL("",content,"text/html","UTF-8","");
                        }else{
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        // Empty-state message shown in rl_empty when no specification is available.
        text_1.setText("暂无说明书");
        verifyChangeMistake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getContext(), PatentChangeErrorActivity.class);
                //传递fromType
                intent.putExtra("fromType", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if(patentId != null){
            showLoading();
            infoPresenter.fetchPatentInfo(patentId,getActivity());
        }
        if(bottomType != null){
            if(bottomType.equals("0")){
                // The cast assumes the WebView's parent is a FrameLayout. "0" clears the margin,
                // "1" reserves 48dp, and other values leave it unchanged.
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)web_view.getLayoutParams();
                layoutParams.bottomMargin = 0;
                web_view.setLayoutParams(layoutParams);

            }else if(bottomType.equals("1")){
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)web_view.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dip2px(getContext(),48.0f);
                web_view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter when the view is torn down; initData creates a new one.
        infoPresenter.release();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_verify;
    }

}
