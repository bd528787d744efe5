/*
 * Shows the patent's claims text, rendered from HTML, with an empty-state block when there are no
 * claims. initData reads the fragment arguments and builds a PatentOpenInfoPresenter. lazyLoad
 * starts the fetch and sets the text's bottom margin. initView sets the empty-state text and lets
 * the text scroll. onDestroyView releases the presenter.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

/**
 * 权利要求
 */
public class PatentSimilarInfoScreen extends BaseFragment {
    @BindView(R.id.pat_info_right_txt)
    public TextView yaoqiuTxt;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.text_1)
    public TextView text_1;
    
    private PatentOpenInfoPresenter presenter;
    /**
     * These stay null until initData runs. After that they hold the argument values, or "" when an
     * argument is missing.
     */
    private String patentId = null;
    private String bottomType = null;

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_similar_info;
    }

    /**
     * 权利要求
     */
    public static PatentSimilarInfoScreen newInstance(String patent_id, String bottomType) {
        Bundle args = new Bundle();
        args.putString("id", patent_id);
        args.putString("bottomType", bottomType);
        PatentSimilarInfoScreen fragment = new PatentSimilarInfoScreen();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Once initData has run, patentId is never null, so the fetch starts even when the id is
        // an empty string.
        if (patentId != null) {
            showLoading();
            presenter.fetchPatentInfo(patentId, getActivity());//权利要求
        }
        if (bottomType != null) {
            if (bottomType.equals("0")) {
                // "0" removes the bottom margin and "1" sets 48 dp, converted to pixels; other
                // values leave the layout margin unchanged. The cast requires the text's parent to
                // be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) yaoqiuTxt.getLayoutParams();
                linearParams.bottomMargin = 0;
                yaoqiuTxt.setLayoutParams(linearParams);
            } else if (bottomType.equals("1")) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) yaoqiuTxt.getLayoutParams();
                linearParams.bottomMargin = DensityUtil.dip2px(getContext(), 48.0F);
                yaoqiuTxt.setLayoutParams(linearParams);
            }
        }
    }

    @Override
    public void initData() {
        patentId = getArguments().getString("id", "");
        bottomType = getArguments().getString("bottomType", "");
        presenter = new PatentOpenInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                showInfo((PatentInfo) obj);
            }

            // A null result changes neither view and only ends the loading state.
            public void showInfo(final PatentInfo obj) {
                if (obj != null) {
                    // Claims that TextFormatUtils.isEmptyOrEmptyJson counts as empty switch the
                    // screen to the empty block. Otherwise Html.fromHtml renders the claims markup
                    // as styled text.
                    if (!TextFormatUtils.isEmptyOrEmptyJson(obj.claims)) {
                        yaoqiuTxt.setVisibility(View.VISIBLE);
                        yaoqiuTxt.setText(Html.fromHtml(obj.claims));
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        yaoqiuTxt.setVisibility(View.GONE);
                    }
                }
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                rl_empty.setVisibility(View.VISIBLE);
                yaoqiuTxt.setVisibility(View.GONE);
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        // Sets the empty-state text to "no claims available".
        text_1.setText("暂无权利要求");
        // Makes the claims text scroll inside its own bounds.
        yaoqiuTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        // The presenter is created in initData, so initData must have run before the view is
        // destroyed. The presenter is released before the superclass tears the view down.
        presenter.dispose();
        super.onDestroyView();
    }
}
