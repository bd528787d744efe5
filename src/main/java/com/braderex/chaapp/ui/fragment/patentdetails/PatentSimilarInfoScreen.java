/*
 * Shows a patent's claims text, fetched through PatentOpenInfoPresenter, as HTML in a scrollable
 * TextView, or an empty panel saying there are no claims. initData reads the patent id and
 * bottomType and sets up the presenter's callback. lazyLoad starts the fetch and sets the text's
 * bottom margin, and the presenter is detached when the view is destroyed.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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

public class PatentSimilarInfoScreen extends BaseFragment{
    /**
     * Claims text; initView makes it scroll by itself, and lazyLoad adjusts its bottom margin.
     */
    @BindView(R.id.pat_info_right_txt)
    public TextView yaoqiuTxt;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.text_1)
    public TextView text_1;

    private PatentOpenInfoPresenter presenter;

    private String patentId = null;
    private String bottomType = null;
   /**
    * Stores the id under "id" next to bottomType, the keys initData reads back.
    */
   public static PatentSimilarInfoScreen newInstance(String patentId,String bottomType){
        Bundle bundle =new Bundle();
        bundle.putString("id",patentId);
        bundle.putString("bottomType",bottomType);
        PatentSimilarInfoScreen screen = new PatentSimilarInfoScreen();
        screen.setArguments(bundle);
        return screen;
    }

    /**
     * Arguments default to "", so patentId and bottomType are non-null afterwards.
     */
    @Override
    public void initData() {
        patentId = getArguments().getString("id","");
        bottomType = getArguments().getString("bottomType","");
        presenter = new PatentOpenInfoPresenter(new IDataCallBack<PatentInfo>() {
            @Override
            public void onSuccess(PatentInfo result) {
                handleResult(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                rl_empty.setVisibility(View.VISIBLE);
                yaoqiuTxt.setVisibility(View.GONE);
                hideLoading();
            }

            // Claims that isEmptyOrEmptyJson rejects show the empty panel; otherwise they are
            // parsed as HTML. A null result changes no visibility and only hides the loading
            // indicator.
            public void handleResult(PatentInfo patentInfo){
                if(patentInfo!=null){
                    if(!TextFormatUtils.isEmptyOrEmptyJson(patentInfo.claims)){
                        yaoqiuTxt.setVisibility(View.VISIBLE);
                        yaoqiuTxt.setText(Html.fromHtml(patentInfo.claims));
                    }else{
                        rl_empty.setVisibility(View.VISIBLE);
                        yaoqiuTxt.setVisibility(View.GONE);
                    }
                }
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        // Sets the empty panel's "no claims yet" message; ScrollingMovementMethod lets the
        // TextView scroll its own text.
        text_1.setText("暂无权利要求");
        yaoqiuTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Fetches with getActivity() as context. bottomType "0" clears the bottom margin and "1" sets
     * 48dp in pixels; the casts require yaoqiuTxt to sit inside a LinearLayout.
     */
    @Override
    protected void lazyLoad() {
        if(patentId!=null){
            showLoading();
            presenter.fetchPatentInfo(patentId,getActivity());
        }
        if (bottomType != null) {
            if (bottomType.equals("0")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) yaoqiuTxt.getLayoutParams();
                layoutParams.bottomMargin = 0;
                yaoqiuTxt.setLayoutParams(layoutParams);
            } else if (bottomType.equals("1")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) yaoqiuTxt.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 48.0F);
                yaoqiuTxt.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The presenter is detached before the parent class tears down the view.
     */
    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_similar_info;
    }
}
